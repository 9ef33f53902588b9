/*
 * Static helpers for the renderer. They sort wind speed into 2.5-wide bins, which drive both the
 * wind layer alpha and the barb texture index, and map wave height to a colour band and a drawing
 * scale. They also format axis coordinates and date strings, and convert between screen pixels and
 * geographic coordinates over a fixed area that starts at longitude -8.9 and latitude 41.0.
 */
package pt.cyrerel.qualeatuaonda.gdx.renderer;

import com.badlogic.gdx.graphics.Color;

import pt.cyrerel.qualeatuaonda.data.Point;

/**
 * Utils class
 */
public class Utils {

    /**
     * Public, mutable and shared by every caller. With getWindSpeedIndex returning 0 to 10, the
     * wind alpha spans 0.5 to 0.5 + 10 * 0.05 = 1.0.
     */
    public static float MINIMUN_WIND_ALPHA = 0.5f;
    public static float STEP_WIND_ALPHA = 0.05f;

    /**
     * Get the wind layer color
     */
    public static float getWindIntensityColor(double v) {
        int windSpeedIndex = getWindSpeedIndex(v);
        // Example: v = 6.0 falls in bin 2, so the alpha is 0.5 + 2 * 0.05 = 0.6.
        float windAlpha = MINIMUN_WIND_ALPHA + windSpeedIndex * STEP_WIND_ALPHA;

        return windAlpha;
    }

    /**
     * Wave scaling to fit the grid
     */
    public static float getWaveScaling(double scaleValue) {
        // Each band is closed at its upper bound, so 1.3 gives 0.5 and 1.31 gives 0.6. NaN fails
        // every comparison and reaches the final 0.0.
        if(scaleValue >= 0.0 && scaleValue <= 0.5) {
            return 0.3f;
        } else if(scaleValue <= 0.9) {
            return 0.4f;
        } else if(scaleValue <= 1.3) {
            return 0.5f;
        } else if(scaleValue <= 1.7) {
            return 0.6f;
        } else if(scaleValue <= 2.1) {
            return 0.7f;
        } else if(scaleValue <= 2.5) {
            return 0.8f;
        } else if(scaleValue <= 3.0) {
            return 0.9f;
        } else if(scaleValue <= 4.0) {
            return 1.0f;
        } else if(scaleValue > 4.0) {
            return 1.1f;
        }

        return 0.0f;
    }

    /**
     * Get the wave height color
     */
    public static Color getWaveHeightColor(float height) {
        // Negative heights are drawn grey, and every other band includes its upper bound. Example:
        // 2.2 passes the 2.0 test and stops at 2.5, giving green.
        if(height < 0.0f) {
            return new Color(0.5f, 0.5f, 0.5f, 1f);
        } else if(height >= 0.0f && height <= 0.5) {
            // #00009B
            return new Color(0f, 0f, 0.6f, 1f);
        } else if(height <= 1.0) {
            // #002BD8
            return new Color(0f, 0.16f, 0.85f, 1f);
        } else if(height <= 1.5) {
            // #006DD8
            return new Color(0f, 0.43f, 0.85f, 1f);
        } else if(height <= 2.0f) {
            // #00B2D8
            return new Color(0f, 0.70f, 0.85f,1f);
        } else if(height <= 2.5) {
            // #00D800
            return new Color(0f, 0.85f, 0f,1f);
        } else if(height <= 3.0f) {
            // #92D800
            return new Color(0.57f, 0.85f, 0f,1f);
        } else if(height <= 4.0f) {
            // #D8D800
            return new Color(0.85f, 0.85f, 0f,1f);
        } else if(height <= 5.0f) {
            // #D8AE00
            return new Color(0.85f, 0.68f, 0f,1f);
        } else if(height <= 6.0f) {
            // #D88300
            return new Color(0.85f, 0.51f, 0f,1f);
        } else if(height <= 7.0f) {
            // #D85700
            return new Color(0.85f, 0.34f, 0f,1f);
        } else if(height <= 8.0f) {
            // #D80000
            return new Color(0.85f, 0f, 0f,1f);
        } else if(height <= 10.0f) {
            // #8c0000
            return new Color(0.55f, 0f, 0f,1f);
        } else if(height <= 12.0f) {
            // #540000
            return new Color(0.33f, 0f, 0f,1f);
        } else {
            // #470047
            return new Color(0.28f, 0f, 0.28f,1f);
        }
    }

    /**
     * Get the wind barb texture index
     */
    public static int getWindBarb(float indexValue) {
        // The barb index is the wind bin minus one, so it runs from -1 (speeds below 2.5) to 9.
        // Example: 6.0 is in bin 2, giving texture 1.
        int windSpeedIndex = getWindSpeedIndex(indexValue);
        return windSpeedIndex - 1;
    }

    /**
     * Get the wind bin value
     */
    public static int getWindSpeedIndex(double indexValue) {
        // Up to 15 the upper bounds are exclusive (15.0 gives 6). From there they are inclusive
        // (17.5 still gives 6). Anything above 25.0, or NaN, gives 10.
        if(indexValue < 2.5) {
            return 0;
        } else if(indexValue < 5.0) {
            return 1;
        } else if(indexValue < 7.5) {
            return 2;
        } else if(indexValue < 10.0) {
            return 3;
        } else if(indexValue < 12.5) {
            return 4;
        } else if(indexValue < 15.0) {
            return 5;
        } else if(indexValue <= 17.5) {
            return 6;
        } else if(indexValue <= 20.0) {
            return 7;
        } else if(indexValue <= 22.5) {
            return 8;
        } else if(indexValue <= 25.0) {
            return 9;
        }

        return 10;
    }

    /**
     * Coordinate formatter for axis display
     */
    public static String coordinateFormatter(float currentCoordinate, boolean isLongitude) {
        String toReturn = "";
        // The sign picks the hemisphere letter and only the absolute value is printed. Example:
        // longitude -8.5 becomes "8.5 W".
        if(currentCoordinate < 0.0f && isLongitude) {
            toReturn = Math.abs(currentCoordinate) + " W";
        } else if(currentCoordinate > 0.0f && isLongitude) {
            toReturn = currentCoordinate + " E";
        } else if(currentCoordinate < 0.0f && !isLongitude) {
            toReturn = Math.abs(currentCoordinate) + " S";
        } else {
            toReturn = currentCoordinate + " N";
        }

        return toReturn;
    }

    /**
     * Date formatter
     */
    public static String dateFormatter(String date) {
        // Expects at least 11 characters: year, month and day in the first eight, one skipped
        // character, then two hour digits. Shorter input throws StringIndexOutOfBoundsException.
        String year = date.substring(0, 4);
        String month = date.substring(4, 6);
        String day = date.substring(6, 8);
        String hour = date.substring(9, 11);
        return day + "/" + month + "/" + year + "  " + hour + ":00";
    }

    /**
     * Tranform a pixel value to a Point describing an intersection coordinate
     */
    public static Point pixelToCoordinate(float pixelX, float pixelY, int screenWidth, int screenHeight) {
        //coordinate = startCoordinate + pixel / pixelsPerLine * areaSpan

        float coordinateX = (float) (-8.9 + pixelX / screenWidth * 0.46089725200000053);
        // Pixel offsets are scaled to a span of about 0.4609 degrees of longitude and 0.5 of
        // latitude. Example: pixelY at half the screen height gives 41.0 + 0.25 = 41.25.
        float coordinateY = (float) (41.0 + pixelY / screenHeight * 0.5);

        //round to three decimal places
        coordinateX = (float) (Math.round(coordinateX * 1000d) / 1000d);
        // Rounds to three decimal places by scaling by 1000, rounding and dividing back. Example:
        // 41.2504 becomes 41.25.
        coordinateY = (float) (Math.round(coordinateY * 1000d) / 1000d);
        return new Point(coordinateX, coordinateY);
    }

    /**
     * Transform a coordinate Point to a pixel Point
     */
    public static Point coordinateToPixel(float coordX, float coordY, int screenWidth, int screenHeight) {
        // Inverse of pixelToCoordinate, without rounding. Example: coordY 41.25 on an
        // 800-pixel-high screen gives (0.25 / 0.5) * 800 = 400.
        float pixelX = (float) ((coordX - -8.9) / 0.46089725200000053 * screenWidth);
        float pixelY = (float) ((coordY - 41.0) / 0.5 * screenHeight);
        return new Point(pixelX, pixelY);
    }
}
