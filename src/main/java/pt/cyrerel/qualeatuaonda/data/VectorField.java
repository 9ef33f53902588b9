package pt.cyrerel.qualeatuaonda.data;

import java.util.ArrayList;

import pt.cyrerel.qualeatuaonda.gdx.renderer.Global;

/**
 * Grid of wind vectors, laid out like OceanField: the first index is the row (15), the second the
 * column (10).
 */
public class VectorField {
   // Array to spatially save the information about the Wind Vector Field (Speed and Direction)
   private Vector field[][];
   private int x0, x1, y0, y1;
   private int width, height;
   private double maxLength;

   public VectorField() {
      field = new Vector[Global.ARRAY_SIZE_I][Global.ARRAY_SIZE_J];
   }

   public VectorField(Vector field[][], int x0, int x1, int y0, int y1) {
      this.x0 = x0;
      this.x1 = x1;
      this.y0 = y0;
      this.y1 = y1;

      this.field = field;

      // width counts columns and height counts rows.
      this.width = field[0].length;
      this.height = field.length;

      // Finds the maximum length among all vectors
      this.maxLength = 0;
      // maxLength is fixed here from the given grid; setField does not update it. It starts at 0,
      // so an all-zero field yields 0, and a null cell throws.
      for(int i = 0; i < this.height; i++) {
         for(int j = 0; j < this.width; j++) {
            maxLength = Math.max(maxLength, field[i][j].getLength());
         }
      }
   }

   /*
    * Creates and returns a WindMotion object
    */
   public WindMotion createWindField(ArrayList<DataBundle> visualizationData, int width, int heigth) {
      // Row-major like OceanField, reading bundle i*10 + j; fewer than 150 bundles throws
      // IndexOutOfBoundsException.
      Vector field[][] = new Vector[Global.ARRAY_SIZE_I][Global.ARRAY_SIZE_J];

      for(int i = 0; i < Global.ARRAY_SIZE_I; i++)  {
         for(int j = 0; j < Global.ARRAY_SIZE_J; j++) {
            double vx = visualizationData.get(i*Global.ARRAY_SIZE_J + j).getWindX();
            double vy = visualizationData.get(i*Global.ARRAY_SIZE_J + j).getWindY();
            Vector v = new Vector(vx, vy);

            field[i][j] = v;
         }
      }

      VectorField vec = new VectorField(field, 0, width, 0, heigth);
      WindMotion motion = new WindMotion(Global.NUM_PARTICLES, vec);

      return motion;
   }

   /**
    * Half-open: x1 and y1 themselves are out of bounds.
    */
   public boolean inBounds(double x, double y) {
      return x >= x0 && x < x1 && y >= y0 && y < y1;
   }

   /*
    * Bilinear interpolation helper method
    * boolean parameter defines values to be returned (x-axis or y-axis vector component)
    * doubles (x, y) are the points to be interpolated
    */
   public double bilinearInterpolation(boolean param, double x, double y) {
      // Same weights as OceanField.bilinearInterpolation: x is the row index, y the column, and an
      // integer coordinate collapses to one row or column.
      int ix = (int)Math.floor(x);
      int iy = (int)Math.floor(y);
      int nx = (int)Math.ceil(x);
      int ny = (int)Math.ceil(y);

      final double sx = x - ix;
      final double sy = y - iy;

      if(param) { // return x-axis vector component
         return field[ix][iy].getX() * (1-sx) * (1-sy) + field[nx][iy].getX() * sx * (1-sy) +
                 field[ix][ny].getX() * (1-sx) * sy + field[nx][ny].getX() * sx * sy;
      }
      else { // return y-axis vector component
         return field[ix][iy].getY() * (1-sx) * (1-sy) + field[nx][iy].getY() * sx * (1-sy) +
                 field[ix][ny].getY() * (1-sx) * sy + field[nx][ny].getY() * sx * sy;
      }
   }

   /*
    * Gets the interpolation values of the vector component of each point in the wind field
    */
   public Vector getValue(double x, double y) {
      // The 1e-6 keeps ceil at most width-1 and height-1 for points just inside x1 and y1. yy is
      // passed first below because it indexes rows.
      final double xx = ((this.width  - 1) - 1e-6) * (x - this.x0) / ((double)(this.x1 - this.x0)); // Returns in [0; width-1]
      final double yy = ((this.height - 1) - 1e-6) * (y - this.y0) / ((double)(this.y1 - this.y0)); // Returns in [0; height-1]

      // Gets the interpolated values for each vector component
      double vx = bilinearInterpolation(true, yy, xx);
      double vy = bilinearInterpolation(false, yy, xx);

      return new Vector(vx, vy);
   }

   public int getX0() {
      return x0;
   }

   public void setX0(int x0) {
      this.x0 = x0;
   }

   public int getX1() {
      return x1;
   }

   public void setX1(int x1) {
      this.x1 = x1;
   }

   public int getY0() {
      return y0;
   }

   public void setY0(int y0) {
      this.y0 = y0;
   }

   public int getY1() {
      return y1;
   }

   public void setY1(int y1) {
      this.y1 = y1;
   }

   public int getWidth() {
      return width;
   }

   public void setWidth(int width) {
      this.width = width;
   }

   public int getHeight() {
      return height;
   }

   public void setHeight(int height) {
      this.height = height;
   }

   public Vector[][] getField() {
      return field;
   }

   public void setField(Vector[][] field) {
      this.field = field;
   }

   public double getMaxLength() {
      return maxLength;
   }

   public void setMaxLength(int maxLength) {
      this.maxLength = maxLength;
   }
}
