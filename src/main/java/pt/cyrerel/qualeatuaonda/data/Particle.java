/*
 * Mutable record of one wind particle: its position, its age, its previous position and its
 * current speed, each read and written through a getter and setter pair.
 */
package pt.cyrerel.qualeatuaonda.data;

/**
 * A wind particle. OldX and OldY start at -1: no previous position yet.
 */
public class Particle {
   private double x;
   private double y;
   private double age;
   private double oldX = -1;
   private double oldY = -1;
   /**
    * The constructor does not set this field, so it reads 0.0 until setCurrentSpeed is called.
    */
   private double currentSpeed;

   public Particle(double x, double y, double age) {
      this.x = x;
      this.y = y;
      this.age = age;
   }

   /**
    * Positions are plain doubles with no range check here, so keeping a particle inside its field
    * is up to the caller.
    */
   public double getX() { return x; }
   public void setX(double x) { this.x = x; }

   public double getY() { return y; }
   public void setY(double y) { this.y = y; }

   public double getAge() { return age; }
   public void setAge(double age) { this.age = age; }

   public double getOldX() { return oldX; }
   public void setOldX(double oldX) { this.oldX = oldX; }

   public double getOldY() { return oldY; }
   public void setOldY(double oldY) { this.oldY = oldY; }

   public double getCurrentSpeed() { return currentSpeed; }
   public void setCurrentSpeed(double currentSpeed) { this.currentSpeed = currentSpeed; }
}
