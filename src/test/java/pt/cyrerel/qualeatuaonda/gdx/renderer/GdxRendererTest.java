package pt.cyrerel.qualeatuaonda.gdx.renderer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.BufferUtils;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;

import pt.cyrerel.qualeatuaonda.gdx.DesktopLauncher;
import pt.cyrerel.qualeatuaonda.parser.FileParser;

/**
 * Runs GdxRenderer in libGDX's desktop host, joined as DesktopLauncher joins it, on the forecast
 * stub. Needs a display: run under xvfb-run.
 */
public class GdxRendererTest {

    /** Cells that no wave, arrow, barb or coast covers, as {row, column}. */
    private static final int[][] BARE_CELLS = {{3, 1}, {5, 3}, {9, 5}, {11, 1}};

    private final float[][] colorMap = new float[BARE_CELLS.length][];
    private float[] stripBefore, stripOpened, stripClosed;

    /** Plays Gdx.input: a pointer at x, y (from the top) that is touched or not. */
    private static Input pointer(int x, int y, boolean touched) {
        return (Input) Proxy.newProxyInstance(Input.class.getClassLoader(), new Class<?>[] {Input.class},
                (proxy, method, args) -> method.getName().equals("getX") ? x : method.getName().equals("getY") ? y : touched);
    }

    private static float[] pixel(int x, int y) {
        ByteBuffer rgba = BufferUtils.newByteBuffer(4);
        Gdx.gl.glReadPixels(x, y, 1, 1, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, rgba);
        return new float[] {(rgba.get(0) & 0xff) / 255f, (rgba.get(1) & 0xff) / 255f, (rgba.get(2) & 0xff) / 255f};
    }

    @Test
    public void drawsBothModesAndOpensAndClosesTheInfoBox() throws Exception {
        GdxRenderer renderer = DesktopLauncher.createRenderer("stubs/raw_data.dat.gz");
        new Lwjgl3Application(new ApplicationAdapter() {
            int frame = 0;

            @Override
            public void create() {
                renderer.create();
            }

            @Override
            public void render() {
                Global.animatedVisualization = frame < 3; // waves and particle trails first
                Global.currentDateSet = frame < 4 ? 0 : 1; // the second date's wind passes 25 m/s
                if (frame >= 5) {
                    int x = frame < 18 ? 200 : 470; // a touch on the map opens, one at the right edge closes
                    Gdx.input = pointer(x, 300, frame == 5 || frame == 18 || frame == 19);
                }
                renderer.render();

                if (frame == 3) {
                    for (int k = 0; k < BARE_CELLS.length; k++) {
                        colorMap[k] = pixel(48 * BARE_CELLS[k][1] + 24, 46 * BARE_CELLS[k][0] + 23);
                    }
                }
                if (frame == 4) stripBefore = pixel(470, 100);
                if (frame == 17) stripOpened = pixel(470, 100);
                if (frame == 31) {
                    stripClosed = pixel(470, 100);
                    Gdx.app.exit();
                }
                frame++;
            }
        }, DesktopLauncher.configuration());

        for (int k = 0; k < BARE_CELLS.length; k++) {
            Color expected = Utils.getWaveHeightColor(new FileParser().getVisualizationData().get(BARE_CELLS[k][0] * 10 + BARE_CELLS[k][1]).getWaveHeight());
            assertArrayEquals(new float[] {expected.r, expected.g, expected.b}, colorMap[k], 0.02f);
        }
        for (int c = 0; c < 3; c++) {
            assertTrue(stripOpened[c] < stripBefore[c] * 0.6f);
        }
        assertArrayEquals(stripBefore, stripClosed, 0.02f);
    }
}
