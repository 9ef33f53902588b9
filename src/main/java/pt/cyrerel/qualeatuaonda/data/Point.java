package pt.cyrerel.qualeatuaonda.data;

/**
 * A point on the screen or on the map: pixels or coordinates.
 */
public class Point {
   private float x;
   private float y;

   public Point(float x, float y) {
      this.x = x;
      this.y = y;
   }

   public float getX() {
      return x;
   }

   public float getY() {
      return y;
   }
}
