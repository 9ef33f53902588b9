/*
 * Stores one timestamp's wave data as a grid of points and maps screen positions in [x0, x1) by
 * [y0, y1) onto that grid. createOceanField fills the grid row by row from a flat record list.
 * getValue rescales a position to grid indices and blends the four surrounding points for height,
 * period and rotation, while iqs comes from the lower corner point.
 */
package pt.cyrerel.qualeatuaonda.data;

import java.util.ArrayList;

import pt.cyrerel.qualeatuaonda.gdx.renderer.Global;

public class OceanField {
   // Array to spatially save the wave information of the ocean
   private WavePoint field[][];
   private int x0, x1, y0, y1;
   private int width, height;

   public OceanField() {
      field = new WavePoint[Global.ARRAY_SIZE_I][Global.ARRAY_SIZE_J];
   }

   public OceanField(WavePoint field[][], int x0, int x1, int y0, int y1) {
      this.x0 = x0;
      this.x1 = x1;
      this.y0 = y0;
      this.y1 = y1;

      this.field = field;

      // The first index runs over rows and the second over columns, so width counts columns and
      // height counts rows; field needs at least one row.
      this.width = field[0].length;
      this.height = field.length;
   }

   /*
    * Creates and returns an OceanField object
    */
   public OceanField createOceanField(ArrayList<DataBundle> visualizationData, int width, int heigth) {
      WavePoint field[][] = new WavePoint[Global.ARRAY_SIZE_I][Global.ARRAY_SIZE_J];

      for (int i = 0; i < Global.ARRAY_SIZE_I; i++) {
         for (int j = 0; j < Global.ARRAY_SIZE_J; j++) {
            // Records are read in row-major order, so the list needs at least ARRAY_SIZE_I times
            // ARRAY_SIZE_J entries; with four columns, row 2 column 1 reads entry 9.
            int index = i*Global.ARRAY_SIZE_J + j;

            float wH = visualizationData.get(index).getWaveHeight();
            float wP = visualizationData.get(index).getWavePeriod();
            float wR = visualizationData.get(index).getWaveRotation();
            Double iqs = visualizationData.get(index).getIqs();
            WavePoint waveP = new WavePoint(wH, wP, wR, iqs);

            field[i][j] = waveP;
         }
      }

      // The new grid spans screen positions 0 to width and 0 to heigth.
      return new OceanField(field, 0, width, 0, heigth);
   }

   public boolean inBounds(double x, double y) {
      // Half-open bounds: x0 is inside, x1 is not.
      return x >= x0 && x < x1 && y >= y0 && y < y1;
   }

   public double bilinearInterpolation(int param, double x, double y) {
      int ix = (int)Math.floor(x);
      int iy = (int)Math.floor(y);
      int nx = (int)Math.ceil(x);
      int ny = (int)Math.ceil(y);

      // The fractional offsets weight the four corners; at an integer coordinate floor equals ceil
      // and the offset is 0, so one point gets all the weight.
      final double sx = x - ix;
      final double sy = y - iy;

      if(param == 0) { // Wave Height
         return field[ix][iy].getWaveHeight() * (1-sx) * (1-sy) + field[nx][iy].getWaveHeight() * sx * (1-sy) +
                 field[ix][ny].getWaveHeight() * (1-sx) * sy + field[nx][ny].getWaveHeight() * sx * sy;
      }
      else if(param == 1) { // Wave Period
         return field[ix][iy].getWavePeriod() * (1-sx) * (1-sy) + field[nx][iy].getWavePeriod() * sx * (1-sy) +
                 field[ix][ny].getWavePeriod() * (1-sx) * sy + field[nx][ny].getWavePeriod() * sx * sy;
      }
      else if(param == 2) { // Wave Rotation
         return field[ix][iy].getWaveRotation() * (1-sx) * (1-sy) + field[nx][iy].getWaveRotation() * sx * (1-sy) +
                 field[ix][ny].getWaveRotation() * (1-sx) * sy + field[nx][ny].getWaveRotation() * sx * sy;
      }
      else { // iqs (value of the nearest lower grid point)
         // The Double is unboxed here, so this point's iqs must not be null.
         return field[ix][iy].getIqs();
      }
   }

   /*
    * Gets the interpolation values of each wave point
    */
   public WavePoint getValue(double x, double y) {
      // Subtracting 1e-6 keeps the result below width-1 for any x under x1, so ceil never passes
      // the last column; with 10 columns over 0 to 800, x=799 gives about 8.989, blending columns
      // 8 and 9.
      double xx = ((this.width  - 1) - 1e-6) * (x - this.x0) / (double)(this.x1 - this.x0); // Returns in [0; width-1]
      // This is scaled by the row count, as xx is by the column count; yy is passed as the first
      // interpolation argument because the first array index picks the row.
      double yy = ((this.height - 1) - 1e-6) * (y - this.y0) / (double)(this.y1 - this.y0); // Returns in [0; height-1]

      // Gets the interpolated values for each parameter (Wave Height, Wave Period and Wave Rotation)
      float waveHeight = (float)bilinearInterpolation(0, yy, xx); // Interpolated Wave Height value
      float wavePeriod = (float)bilinearInterpolation(1, yy, xx); // Interpolated Wave Period value
      float waveRotation = (float)bilinearInterpolation(2, yy, xx); // Interpolated Wave Rotation (Mean direction) value
      Double iqs = bilinearInterpolation(3, yy, xx); // IQS value

      return new WavePoint(waveHeight, wavePeriod, waveRotation, iqs);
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

   public WavePoint[][] getField() {
      return field;
   }
   public void setField(WavePoint[][] field) {
      this.field = field;
   }
}
