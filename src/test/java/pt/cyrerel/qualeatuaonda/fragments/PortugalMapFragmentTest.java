/*
 * Robolectric tests of the Porto hotspot on the Portugal map. Native graphics mode gives the map
 * ImageView a real image matrix. A press on Porto shows the highlight, and the release hides it
 * and starts GdxRendererCreator with Porto's four bounds as float extras. A touch elsewhere, or a
 * press on Porto released off the map, starts nothing.
 */
package pt.cyrerel.qualeatuaonda.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import pt.cyrerel.qualeatuaonda.R;
import pt.cyrerel.qualeatuaonda.activities.MapsFragments;
import pt.cyrerel.qualeatuaonda.gdx.GdxRendererCreator;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PortugalMapFragmentTest {

    private MapsFragments activity;
    private ImageView map;
    private View highlight;

    @Before
    public void launch() {
        activity = Robolectric.setupActivity(MapsFragments.class);
        map = activity.findViewById(R.id.map_pt);
        highlight = activity.findViewById(R.id.map_pt_porto_selected);
    }

    /** Sends one event at a point given in the map image's own pixels. */
    private void touch(int action, float imageX, float imageY) {
        float[] point = {imageX, imageY};
        // Maps image pixels to view coordinates through the view's own matrix, so the tests do not
        // depend on how the image is scaled.
        map.getImageMatrix().mapPoints(point);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, point[0], point[1], 0));
    }

    @Test
    public void pressAndReleaseOnPortoStartsTheRendererWithItsBounds() {
        // Image point (75, 90) lies inside the Porto area.
        touch(MotionEvent.ACTION_DOWN, 75, 90);
        assertEquals(View.VISIBLE, highlight.getVisibility());
        touch(MotionEvent.ACTION_UP, 75, 90);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(GdxRendererCreator.class.getName(), started.getComponent().getClassName());
        // These are the same bounds that GeographicAreas gives for Porto in UtilsTest.
        assertEquals(-8.9f, started.getFloatExtra("leftBoudaryLongitude", 0), 0f);
        assertEquals(-8.6f, started.getFloatExtra("rightBoudaryLongitude", 0), 0f);
        assertEquals(41.5f, started.getFloatExtra("topBoudaryLatitude", 0), 0f);
        assertEquals(41.0f, started.getFloatExtra("bottomBoudaryLatitude", 0), 0f);
        assertEquals(View.INVISIBLE, highlight.getVisibility());
    }

    @Test
    public void touchOutsidePortoStartsNothing() {
        // Image point (120, 300) is outside Porto, so the press shows no highlight.
        touch(MotionEvent.ACTION_DOWN, 120, 300);
        assertEquals(View.INVISIBLE, highlight.getVisibility());
        touch(MotionEvent.ACTION_UP, 120, 300);
        // pressed on Porto, then dragged off the map and released there
        touch(MotionEvent.ACTION_DOWN, 75, 90);
        // These are raw view coordinates, not mapped, and they lie left of and below the view.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -20, map.getHeight() + 20, 0));

        // Neither touch sequence may start an activity, and the highlight has to end up hidden.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(View.INVISIBLE, highlight.getVisibility());
    }
}
