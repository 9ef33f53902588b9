/*
 * Groups a flat list of records by their date string and turns each group into one ocean field and
 * one wind motion, ordered by where each date first appears. The timestamp list drives both
 * builders, and each group must be laid out as a full grid for them.
 */
package pt.cyrerel.qualeatuaonda.data;

import java.util.ArrayList;

/*
 * Class to create an iterable object of all the data, by timestamp
 */
public class DataContainer {
   /**
    * Kept by reference, so changes to the caller's list show through here.
    */
   private ArrayList<DataBundle> allData;
   private int width;
   private int heigth;

   public DataContainer(ArrayList<DataBundle> data, int gdxWidth, int gdxHeight) {
      this.setAllData(data);
      this.width = gdxWidth;
      this.heigth = gdxHeight;
   }

   public ArrayList<DataBundle> getDatafromTimestamp(String timestamp) {
      ArrayList<DataBundle> data = new ArrayList<>();

      for (int i = 0; i < allData.size(); i++) {
         if (allData.get(i).getDate().equals(timestamp)) {
            data.add(allData.get(i));
         }
      }

      return data;
   }

   /**
    * Adds a date only when it differs from the previous record's date, so records must be grouped
    * by date; dates A,A,B,A give [A, B, A].
    */
   public ArrayList<String> getTimestamps() {
      ArrayList<String> dates = new ArrayList<>();
      String currentDate = "";

      for (int i = 0; i < allData.size(); i++) {
         if (!allData.get(i).getDate().equals(currentDate)) {
            currentDate = allData.get(i).getDate();
            dates.add(allData.get(i).getDate());
         }
      }

      return dates;
   }

   public ArrayList<OceanField> getAllOceanFields() {
      ArrayList<OceanField> allOceans = new ArrayList<>();

      ArrayList<String> timestamps = getTimestamps(); // Gets all timestamps of the data

      // This instance serves only as a factory; each call returns a new field.
      OceanField ocean = new OceanField();
      for (int i = 0; i < timestamps.size(); i++) {
         allOceans.add(ocean.createOceanField(getDatafromTimestamp(timestamps.get(i)), this.width, this.heigth));
      }

      return allOceans;
   }

   public ArrayList<WindMotion> getAllWindMotions() {
      ArrayList<WindMotion> allWinds = new ArrayList<>();

      ArrayList<String> timestamps = getTimestamps(); // Gets all timestamps of the data

      VectorField wind = new VectorField();
      for (int i = 0; i < timestamps.size(); i++) {
         allWinds.add(wind.createWindField(getDatafromTimestamp(timestamps.get(i)), this.width, this.heigth));
      }

      return allWinds;
   }

   public ArrayList<DataBundle> getAllData() {
      return allData;
   }

   public void setAllData(ArrayList<DataBundle> allData) {
      this.allData = allData;
   }
}
