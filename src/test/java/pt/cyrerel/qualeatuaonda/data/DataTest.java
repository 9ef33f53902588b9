/*
 * Tests of the data layer. They cover parsing text lines into DataBundles through the static,
 * replacing list of FileParser, and splitting a DataContainer by date into 15x10 grids. They also
 * check the bilinear sampling and half-open bounds of OceanField and VectorField, and where
 * WindMotion places its particles. The gzip stub holds two dates of 150 bundles each.
 */
package pt.cyrerel.qualeatuaonda.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import pt.cyrerel.qualeatuaonda.parser.FileParser;

/** FileParser, DataContainer, OceanField, VectorField and WindMotion. */
public class DataTest {

    private static ArrayList<DataBundle> parse(String text) {
        // FileParser.parse is static and returns the list it just stored.
        return FileParser.parse(new ByteArrayInputStream(text.getBytes()));
    }

    private static DataContainer stubContainer() throws IOException {
        try (InputStream in = new GZIPInputStream(new FileInputStream("stubs/raw_data.dat.gz"))) {
            // 480x690 is the screen size that DesktopLauncher also uses.
            return new DataContainer(FileParser.parse(in), 480, 690);
        }
    }

    @Test
    public void parserReadsTheFieldsInOrder() {
        // Field order: the quoted date, longitude, latitude, wave height, period and rotation,
        // wind x, wind y, then the IQS.
        DataBundle b = parse("'20141020_06' -8.72496 41.12345 1.5 9.0 270.0 3.0 -4.0 2.0\n").get(0);

        assertEquals("20141020_06", b.getDate());
        // Coordinates are cut to two decimals: -8.72496 becomes -8.72 and 41.12345 becomes 41.12.
        // The quotes are stripped from the date.
        assertEquals(-8.72f, b.getCoordX(), 1e-6f);
        assertEquals(41.12f, b.getCoordY(), 1e-6f);
        assertEquals(1.5f, b.getWaveHeight(), 0f);
        assertEquals(9.0f, b.getWavePeriod(), 0f);
        assertEquals(270.0f, b.getWaveRotation(), 0f);
        assertEquals(3.0f, b.getWindX(), 0f);
        assertEquals(-4.0f, b.getWindY(), 0f);
        assertEquals(2.0, b.getIqs(), 0);
    }

    @Test(expected = ArrayIndexOutOfBoundsException.class)
    public void parserRefusesALineWithTooFewFields() {
        // A line with only four fields makes the parser index past the split, and the exception
        // reaches the caller.
        parse("'20141020_06' -8.7 41.1 1.5\n");
    }

    @Test
    public void aSecondParseReplacesTheFirst() {
        parse("'A' 0 0 1 1 1 1 1 1\n'A' 0 0 1 1 1 1 1 1\n");
        parse("'B' 0 0 1 1 1 1 1 1\n");

        // The first parse stored two rows. The second parse leaves one, so it replaces the stored
        // list rather than adding to it.
        assertEquals(1, new FileParser().getVisualizationData().size());
        assertEquals("B", new FileParser().getVisualizationData().get(0).getDate());
    }

    @Test
    public void containerSplitsTheDataByDate() throws IOException {
        DataContainer container = stubContainer();

        // The timestamps come out as distinct dates in this order.
        assertEquals(Arrays.asList("20141020_06", "20141020_12"), container.getTimestamps());
        ArrayList<DataBundle> second = container.getDatafromTimestamp("20141020_12");
        // 150 bundles per date fill a 15-row by 10-column grid.
        assertEquals(150, second.size());
        assertEquals("20141020_12", second.get(149).getDate());
        assertEquals(2, container.getAllOceanFields().size());
        assertEquals(2, container.getAllWindMotions().size());
        // row 2, column 3 of the grid is the date's bundle 23
        assertEquals(second.get(23).getWaveHeight(), container.getAllOceanFields().get(1).getField()[2][3].getWaveHeight(), 0f);
    }

    @Test(expected = IndexOutOfBoundsException.class)
    public void aDateWithFewerThan150BundlesThrows() throws IOException {
        DataContainer container = stubContainer();
        // With one bundle removed, the first date has only 149, so filling its 150-cell grid runs
        // past the list.
        container.getAllData().remove(0);

        // The exception appears here rather than at construction, so the fields are built from the
        // current list when they are requested.
        container.getAllOceanFields();
    }

    /** Rows 0-14 and columns 0-9 over 0..90 x 0..140, so a grid step is 10 px either way. */
    @Test
    public void oceanFieldSamplesBilinearlyInsideHalfOpenBounds() {
        WavePoint[][] grid = new WavePoint[15][10];
        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < 10; j++) {
                // Wave height is 10*row+column, period is the column and IQS is the row, so any
                // sampled value can be checked by hand.
                grid[i][j] = new WavePoint(i * 10 + j, j, 0, (double) i);
            }
        }
        // X runs from 0 to 90 over 10 columns and y from 0 to 140 over 15 rows, so each cell is 10
        // px wide and 10 px high.
        OceanField ocean = new OceanField(grid, 0, 90, 0, 140);

        WavePoint p = ocean.getValue(12, 27); // column 1.2, row 2.7
        // Height at row 2.7, column 1.2 is 10*2.7+1.2 = 28.2, and the period is the column, 1.2.
        assertEquals(28.2, p.getWaveHeight(), 1e-3);
        assertEquals(1.2, p.getWavePeriod(), 1e-3);
        assertEquals(2.0, p.getIqs(), 0); // nearest lower grid point
        assertTrue(ocean.inBounds(0, 0));
        assertTrue(ocean.inBounds(89.9, 139.9));
        // 90 and 140 themselves fall outside the field.
        assertFalse(ocean.inBounds(90, 0));
        assertFalse(ocean.inBounds(0, 140));
        assertFalse(ocean.inBounds(-0.1, 0));
    }

    @Test
    public void vectorFieldSamplesBilinearlyInsideHalfOpenBounds() {
        Vector[][] grid = new Vector[15][10];
        for (int i = 0; i < 15; i++) {
            for (int j = 0; j < 10; j++) {
                // Components are (column, -row), so a sample's x is its column and its y is minus
                // its row.
                grid[i][j] = new Vector(j, -i);
            }
        }
        VectorField field = new VectorField(grid, 0, 90, 0, 140);

        Vector v = field.getValue(15, 25);
        // At x 15 and y 25 the sample sits at column 1.5 and row 2.5, which gives the vector (1.5,
        // -2.5).
        assertEquals(1.5, v.getX(), 1e-3);
        assertEquals(-2.5, v.getY(), 1e-3);
        // The longest vector is the far corner (9, -14), which has length hypot(9, 14), about
        // 16.64.
        assertEquals(Math.hypot(9, 14), field.getMaxLength(), 1e-9);
        assertFalse(field.inBounds(90, 0));
        assertFalse(field.inBounds(0, 140));
        assertTrue(field.inBounds(0, 0));
    }

    @Test
    public void windParticlesStartInsideTheField() throws IOException {
        WindMotion motion = stubContainer().getAllWindMotions().get(0);

        // There are 300 particles on a 150-cell grid, so the particle count does not follow the
        // grid size.
        assertEquals(300, motion.getWindParticles().size());
        for (Particle p : motion.getWindParticles()) {
            assertTrue(motion.getField().inBounds(p.getX(), p.getY()));
            // No particle has moved yet, so each one still has -1 as its previous x.
            assertEquals(-1, p.getOldX(), 0);
        }
        // a field whose bounds do not start at zero
        WindMotion offset = new WindMotion(50, new VectorField(motion.getField().getField(), 100, 190, 50, 190));
        for (Particle p : offset.getWindParticles()) {
            assertTrue(offset.getField().inBounds(p.getX(), p.getY()));
        }
    }
}
