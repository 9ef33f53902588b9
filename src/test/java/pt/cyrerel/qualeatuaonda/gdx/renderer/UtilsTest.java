/*
 * Tests Utils at the edges of its bands: wave colour and scaling, wind speed index, barb sprite
 * and alpha. They also cover coordinate and date text, the round trip from pixel to coordinate,
 * and the areas known to GeographicAreas.
 */
package pt.cyrerel.qualeatuaonda.gdx.renderer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.badlogic.gdx.graphics.Color;

import org.junit.Test;

import pt.cyrerel.qualeatuaonda.GeographicAreas;
import pt.cyrerel.qualeatuaonda.data.Point;
import pt.cyrerel.qualeatuaonda.interfaces.IGeographicArea;

/** Utils at its band edges, and GeographicAreas. */
public class UtilsTest {

    @Test
    public void waveColoursIncludeTheirUpperBound() {
        // A negative height gets grey.
        assertEquals(new Color(0.5f, 0.5f, 0.5f, 1f), Utils.getWaveHeightColor(-0.1f));
        // 0.5 still falls in the first band and 0.51 falls in the next, so each upper bound
        // belongs to its own band.
        assertEquals(new Color(0f, 0f, 0.6f, 1f), Utils.getWaveHeightColor(0.5f));
        assertEquals(new Color(0f, 0.16f, 0.85f, 1f), Utils.getWaveHeightColor(0.51f));
        assertEquals(new Color(0f, 0.70f, 0.85f, 1f), Utils.getWaveHeightColor(2.0f));
        // Anything above 12 gets the last colour.
        assertEquals(new Color(0.28f, 0f, 0.28f, 1f), Utils.getWaveHeightColor(12.01f));
    }

    @Test
    public void waveScalingHasNoGapAboveFourMetres() {
        assertEquals(0.3f, Utils.getWaveScaling(0.5), 0f);
        assertEquals(0.4f, Utils.getWaveScaling(0.51), 0f);
        assertEquals(1.0f, Utils.getWaveScaling(4.0), 0f);
        // 4.0 gives 1.0, and both 4.5 and 5.1 give 1.1, so heights between 4 and 5 have a scale
        // too.
        assertEquals(1.1f, Utils.getWaveScaling(4.5), 0f);
        assertEquals(1.1f, Utils.getWaveScaling(5.1), 0f);
    }

    @Test
    public void windBinsBarbsAndAlpha() {
        // 2.5 already falls in bin 1 while 17.5 stays in bin 6 and 25.0 in bin 9; only 25.1 gives
        // bin 10.
        assertEquals(0, Utils.getWindSpeedIndex(2.49));
        assertEquals(1, Utils.getWindSpeedIndex(2.5));
        assertEquals(6, Utils.getWindSpeedIndex(15.0));
        assertEquals(6, Utils.getWindSpeedIndex(17.5));
        assertEquals(9, Utils.getWindSpeedIndex(25.0));
        assertEquals(10, Utils.getWindSpeedIndex(25.1));
        // -1 means a speed below the first barb, and 30 m/s gets the last sprite.
        assertEquals(-1, Utils.getWindBarb(1.0f));
        assertEquals(Global.WINDBARBS_SPRITES - 1, Utils.getWindBarb(30f));
        // 6 m/s gives an alpha of 0.6.
        assertEquals(0.6f, Utils.getWindIntensityColor(6.0), 1e-6f);
    }

    @Test
    public void coordinateAndDateText() {
        // The sign picks the letter, W or E for longitude and S or N for latitude, and the
        // absolute value is printed with one decimal.
        assertEquals("8.5 W", Utils.coordinateFormatter(-8.5f, true));
        assertEquals("8.5 E", Utils.coordinateFormatter(8.5f, true));
        assertEquals("8.5 S", Utils.coordinateFormatter(-8.5f, false));
        assertEquals("41.0 N", Utils.coordinateFormatter(41.0f, false));
        // yyyyMMdd_HH becomes dd/MM/yyyy, two spaces, then HH:00.
        assertEquals("20/10/2014  06:00", Utils.dateFormatter("20141020_06"));
    }

    @Test
    public void pixelToCoordinateAndBack() {
        // On a 480x690 screen, x 0 is the left bound, -8.9. Y 345 is half the height, which gives
        // 41.25, midway between 41.0 and 41.5.
        Point coordinate = Utils.pixelToCoordinate(0, 345, 480, 690);
        assertEquals(-8.9f, coordinate.getX(), 1e-6f);
        assertEquals(41.25f, coordinate.getY(), 1e-6f);

        coordinate = Utils.pixelToCoordinate(240, 100, 480, 690);
        Point pixel = Utils.coordinateToPixel(coordinate.getX(), coordinate.getY(), 480, 690);
        // The round trip may drift by up to 1.5 px.
        assertEquals(240, pixel.getX(), 1.5f);
        assertEquals(100, pixel.getY(), 1.5f);
    }

    @Test
    public void onlyPortoHasBounds() {
        IGeographicArea porto = new GeographicAreas().getArea("Porto");
        assertEquals(-8.9f, porto.getLeftBoudaryLongitude(), 0f);
        assertEquals(-8.6f, porto.getRightBoudaryLongitude(), 0f);
        assertEquals(41.5f, porto.getTopBoudaryLatitude(), 0f);
        assertEquals(41.0f, porto.getBottomBoudaryLatitude(), 0f);
        // A name with no area returns null.
        assertNull(new GeographicAreas().getArea("Lisboa"));
    }
}
