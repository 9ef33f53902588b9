/*
 * Android activity that starts libGDX for the forecast view. It stores the screen size in Global
 * and builds a DataContainer from the data the last FileParser.parse call left behind. It then
 * hands that container and a base folder to a new GdxRenderer.
 */
package pt.cyrerel.qualeatuaonda.gdx;

import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.io.File;

import pt.cyrerel.qualeatuaonda.R;
import pt.cyrerel.qualeatuaonda.data.DataContainer;
import pt.cyrerel.qualeatuaonda.gdx.renderer.GdxRenderer;
import pt.cyrerel.qualeatuaonda.gdx.renderer.Global;
import pt.cyrerel.qualeatuaonda.parser.FileParser;

/**
 * Starts the GDX renderer with the parsed data, sized to the screen
 */
public class GdxRendererCreator extends AndroidApplication {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Kept in shared static fields, which are passed on to the container below.
        Global.ANDROID_WIDTH = metrics.widthPixels;
        Global.ANDROID_HEIGHT = metrics.heightPixels;

        // External storage folder named after app_name_short, which the renderer receives as its
        // base directory.
        String baseDirPath = Environment.getExternalStorageDirectory().toString() + File.separator + getString(R.string.app_name_short);
        // A new FileParser only reads back the list kept by the last static parse, so this
        // activity needs AsyncDataFetcher to have finished first, or it sees whatever was parsed
        // before.
        DataContainer container = new DataContainer(new FileParser().getVisualizationData(), Global.ANDROID_WIDTH, Global.ANDROID_HEIGHT);

        initialize(new GdxRenderer(container, baseDirPath), new AndroidApplicationConfiguration());
    }
}
