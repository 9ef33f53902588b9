package pt.cyrerel.qualeatuaonda.data;

/**
 * A wind vector: its x and y components in m/s.
 */
public class Vector {
   private double x;
   private double y;

   public Vector(double x, double y) {
      this.x = x;
      this.y = y;
   }

   public double getX() {
      return x;
   }

   public double getY() {
      return y;
   }

   /*
    * Magnitude of the vector
    */
   public double getLength() {
      return Math.sqrt(x * x + y * y);
   }

   /*
    * Direction of the vector in degrees, counterclockwise from the x axis, as a sprite rotation
    */
   public double getAngle() {
      return Math.toDegrees(Math.atan2(y, x));
   }
}
