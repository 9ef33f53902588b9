/*
 * Reads text lines, splits each on whitespace into nine columns, and builds one DataBundle per
 * line. The list is kept in a static field that each parse call replaces. getVisualizationData, an
 * instance method, returns that same static list.
 */
package pt.cyrerel.qualeatuaonda.parser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;

import pt.cyrerel.qualeatuaonda.data.DataBundle;

/**
 * File parser
 */
public class FileParser {

    /**
     * The records of the last parse. Each parse starts a new list, which getVisualizationData
     * then returns.
     */
    private static ArrayList<DataBundle> visualizationData = new ArrayList<>();

    /**
     * Parse the given file
     */
    public static ArrayList<DataBundle> parse(InputStream inputStream) {
        // A fresh list for each call, so lists returned earlier are not changed by a later parse.
        visualizationData = new ArrayList<>();
        InputStreamReader iReader = new InputStreamReader(inputStream);
        try {
            BufferedReader reader = new BufferedReader(iReader);
            String line = null;
            while((line = reader.readLine()) != null) {
                // Runs of whitespace act as one separator. Fewer than nine tokens throws
                // ArrayIndexOutOfBoundsException. A non-numeric column throws
                // NumberFormatException, and neither is caught here.
                String[] splitted = line.split("\\s+");

                // The date stays a string, with single quotes removed.
                String date = splitted[0].replace("'", "");
                String coordX = splitted[1];
                String coordY = splitted[2];
                String waveHeight = splitted[3];
                String wavePeriod = splitted[4];
                String waveRotation = splitted[5];
                String windX = splitted[6];
                String windY = splitted[7];
                String iqs = splitted[8];


                //Create the bundle
                float coordXf = Float.parseFloat(coordX);
                float coordYf = Float.parseFloat(coordY);
                float waveHeightf = Float.parseFloat(waveHeight);
                float wavePeriodf = Float.parseFloat(wavePeriod);
                float waveRotationf = Float.parseFloat(waveRotation);
                float windXf = Float.parseFloat(windX);
                float windYf = Float.parseFloat(windY);
                Double SQI = Double.parseDouble(iqs);

                visualizationData.add(new DataBundle(date, coordXf, coordYf, waveHeightf, wavePeriodf, waveRotationf, windXf, windYf, SQI));
            }
            reader.close();
            iReader.close();
        } catch(IOException e) {
            e.printStackTrace();
            // Rethrown unchecked, so callers need not declare IOException.
            throw new UncheckedIOException(e);
        }

        return visualizationData;
    }

    /**
     * Reads the static list, so it returns whatever the most recent parse built, across all
     * instances.
     */
    public ArrayList<DataBundle> getVisualizationData() {
        return visualizationData;
    }
}
