package pt.cyrerel.qualeatuaonda.data;

import java.util.ArrayList;

import pt.cyrerel.qualeatuaonda.gdx.renderer.Global;

public class WindMotion {
   private VectorField field;
   private double maxLength;

   private ArrayList<Particle> windParticles;
   private int numParticles = 0;

   private int x0, x1, y0, y1;

   /**
    * Bounds and maxLength are copied once, so later changes to the VectorField are not seen.
    * Particles are made last because createParticle reads the copied bounds.
    */
   public WindMotion(int numParticles, VectorField field) {
      this.numParticles = numParticles;

      setField(field);

      x0 = field.getX0();
      x1 = field.getX1();
      y0 = field.getY0();
      y1 = field.getY1();

      setMaxLength(field.getMaxLength());

      createNewParticles();
   }

   /*
    * Creates and saves the wind particles to the ArrayList windParticles
    */
   public void createNewParticles() {
      windParticles = new ArrayList<>();

      for(int i = 0; i < numParticles; i++) {
         windParticles.add(createParticle());
      }
   }

   /*
    * Creates a particle in a random x and y
    */
   public Particle createParticle() {
      // 1-a lies in (0, 1], so x falls in (x0, x1], x1 included; the same holds for y.
      // The third argument lies in [1, 101).
      double a = Math.random();
      double b = Math.random();

      double x = x0 + (1-a) * (x1 - x0);
      double y = y0 + (1-b) * (y1 - y0);

      return new Particle(x, y, 1 + Global.AGE * Math.random());
   }

   public VectorField getField() {
      return field;
   }
   public void setField(VectorField field) {
      this.field = field;
   }

   public ArrayList<Particle> getWindParticles() {
      return windParticles;
   }

   public double getMaxLength() {
      return maxLength;
   }
   public void setMaxLength(double length) {
      this.maxLength = length;
   }
}
