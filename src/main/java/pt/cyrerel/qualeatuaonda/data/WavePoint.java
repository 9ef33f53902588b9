/*
 * Holds the wave values of one grid point: height, period, rotation and iqs, taken from a record.
 * Ocean fields store these in their grid and return them from interpolation.
 */
package pt.cyrerel.qualeatuaonda.data;

public class WavePoint {
   /**
    * Boxed so it can be null, but the ocean field unboxes it when reading iqs.
    */
   private Double iqs;

   private float waveHeight;
   private float wavePeriod;
   private float waveRotation;

   public WavePoint(float waveHeight, float wavePeriod, float waveRotation, Double iqs) {
      setWaveHeight(waveHeight);
      setWavePeriod(wavePeriod);
      setWaveRotation(waveRotation);
      setIqs(iqs);
   }

   public float getWaveHeight() {
      return waveHeight;
   }
   public void setWaveHeight(float waveHeight) {
      this.waveHeight = waveHeight;
   }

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

   public Double getIqs() {
      return iqs;
   }
   public void setIqs(Double iqs) {
      this.iqs = iqs;
   }
}
