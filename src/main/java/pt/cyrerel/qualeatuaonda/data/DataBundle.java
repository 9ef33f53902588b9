/*
 * Holds one forecast record for a single date and grid position: the position, wave height, period
 * and rotation, wind components and a nullable iqs value. Instances are plain mutable holders that
 * the grid-building code reads through getters.
 */
package pt.cyrerel.qualeatuaonda.data;

public class DataBundle {
   private String date;
   private float coordX;
   private float coordY;
   private float waveHeight;
   private float wavePeriod;
   private float waveRotation;
   private float windX;
   private float windY;
   /**
    * Boxed so a record may carry no iqs value; unlike the float fields, it can be null.
    */
   private Double iqs;

   public DataBundle(String date, float coordX, float coordY, float waveHeight, float wavePeriod, float waveRotation, float windX, float windY, Double iqs) {
      this.date = date;
      // Only the constructor rounds; the setters store coordinates as given. Example: 38.7163
      // becomes 3871.63, rounds to 3872, then 38.72.
      this.coordX = (float) (Math.round(coordX * 100.0) / 100.0); // rounds coordX to 2 decimal places
      this.coordY = (float) (Math.round(coordY * 100.0) / 100.0); // rounds coordY to 2 decimal places
      this.waveHeight = waveHeight;
      this.wavePeriod = wavePeriod;
      this.waveRotation = waveRotation;
      this.windX = windX;
      this.windY = windY;
      this.iqs = iqs;
   }

   public String getDate() { return date; }
   public void setDate(String date) { this.date = date; }

   public float getCoordX() {
      return coordX;
   }
   /**
    * Stores the value unrounded, unlike the constructor.
    */
   public void setCoordX(float coordX) {
      this.coordX = coordX;
   }

   public float getCoordY() {
      return coordY;
   }
   public void setCoordY(float coordY) {
      this.coordY = coordY;
   }

   public float getWaveHeight() { return waveHeight; }
   public void setWaveHeight(float waveHeight) { this.waveHeight = waveHeight;  }

   public float getWavePeriod() {
      return wavePeriod;
   }
   public void setWavePeriod(float wavePeriod) {
      this.wavePeriod = wavePeriod;
   }

   public float getWaveRotation() {
      return waveRotation;
   }
   public void setWaveRotation(float waveRotation) {
      this.waveRotation = waveRotation;
   }

   public float getWindX() { return windX; }
   public void setWindX(float windX) { this.windX = windX; }

   public float getWindY() {
      return windY;
   }
   public void setWindY(float windY) {
      this.windY = windY;
   }

   public Double getIqs() {
      return iqs;
   }
   public void setIqs(Double iqs) {
      this.iqs = iqs;
   }
}
