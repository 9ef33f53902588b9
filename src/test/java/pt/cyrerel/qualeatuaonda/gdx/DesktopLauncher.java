package pt.cyrerel.qualeatuaonda.gdx;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;

import pt.cyrerel.qualeatuaonda.data.DataContainer;
import pt.cyrerel.qualeatuaonda.gdx.renderer.GdxRenderer;
import pt.cyrerel.qualeatuaonda.gdx.renderer.Global;
import pt.cyrerel.qualeatuaonda.parser.FileParser;

/**
 * Desktop host of the renderer (libGDX LWJGL3), in place of Android's GdxRendererCreator: parses
 * a forecast file as AsyncDataFetcher does, then builds DataContainer and GdxRenderer as
 * GdxRendererCreator does, in a 480x690 window. Argument: the forecast file, by default
 * stubs/raw_data.dat.gz.
 */
public class DesktopLauncher {

    public static GdxRenderer createRenderer(String forecastPath) throws IOException {
        try (InputStream in = new GZIPInputStream(new FileInputStream(forecastPath))) {
            FileParser.parse(in);
        }
        DataContainer container = new DataContainer(new FileParser().getVisualizationData(), Global.ANDROID_WIDTH, Global.ANDROID_HEIGHT);
        return new GdxRenderer(container, new File(forecastPath).getAbsoluteFile().getParent());
    }

    public static Lwjgl3ApplicationConfiguration configuration() {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Qual é a tua onda");
        config.setWindowedMode(Global.ANDROID_WIDTH, Global.ANDROID_HEIGHT);
        config.setResizable(false);
        config.disableAudio(true);
        return config;
    }

    public static void main(String[] args) throws IOException {
        new Lwjgl3Application(createRenderer(args.length > 0 ? args[0] : "stubs/raw_data.dat.gz"), configuration());
    }
}
