/*
 * Shows a map of Portugal and turns touches into a region pick by reading the colour of a mask
 * image at the touch point. A press on a near-red mask pixel shows the highlight image and sets
 * pressed. A release on near-red while pressed starts the renderer activity, passing the Porto
 * area's four boundary values as extras. Every release then hides the highlight and clears
 * pressed, so a gesture counts only if it starts and ends on the region.
 */
package pt.cyrerel.qualeatuaonda.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import pt.cyrerel.qualeatuaonda.GeographicAreas;
import pt.cyrerel.qualeatuaonda.R;
import pt.cyrerel.qualeatuaonda.gdx.GdxRendererCreator;

public class PortugalMapFragment extends Fragment {

    /**
     * Set by a qualifying press and cleared by every release, so both ends of one gesture must
     * land on red.
     */
    boolean pressed = false;

    GeographicAreas portugal = new GeographicAreas();

	public PortugalMapFragment() {}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_portugal_map, container, false);

		return rootView;
	}

    /*TODO testar melhor o toque em todos os dispositivos*/
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // Looked up through the activity, which works only once the layout inflated in
        // onCreateView is attached.
        ImageView mapPortugal = (ImageView) getActivity().findViewById(R.id.map_pt);
        mapPortugal.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent ev)
            {
                final int evX = (int) ev.getX();
                final int evY = (int) ev.getY();

                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    int touchColor = getColor(evX, evY);
                    // Each channel may differ by up to 50: a mask pixel of (230, 40, 30) matches
                    // red (255, 0, 0), but (200, 0, 0) fails because its red differs by 55.
                    int tolerance = 50;

                    if (closeColor(Color.RED, touchColor, tolerance)) {
                        //highlight selected area
                        ImageView img = (ImageView) getView().findViewById(R.id.map_pt_porto_selected);
                        img.setVisibility(View.VISIBLE);

                        pressed = true;
                    }
                }

                if (ev.getAction() == MotionEvent.ACTION_UP) {
                    int touchColor = getColor(evX, evY);
                    int tolerance = 50;

                    if (closeColor(Color.RED, touchColor, tolerance) && pressed) {
                        Intent intent = new Intent(getActivity(), GdxRendererCreator.class);
                        intent.putExtra("leftBoudaryLongitude", portugal.getArea("Porto").getLeftBoudaryLongitude());
                        intent.putExtra("rightBoudaryLongitude", portugal.getArea("Porto").getRightBoudaryLongitude());
                        intent.putExtra("topBoudaryLatitude", portugal.getArea("Porto").getTopBoudaryLatitude());
                        intent.putExtra("bottomBoudaryLatitude", portugal.getArea("Porto").getBottomBoudaryLatitude());
                        startActivity(intent);

                        ImageView img = (ImageView) getView().findViewById(R.id.map_pt_porto_selected);
                        img.setVisibility(View.VISIBLE);

                        pressed = false;
                    }

                    ImageView img = (ImageView) getView().findViewById(R.id.map_pt_porto_selected);
                    img.setVisibility(View.INVISIBLE);

                    pressed = false;
                }

                // Consuming ACTION_DOWN is what makes the view go on to deliver the matching
                // ACTION_UP.
                return true;
            }
        });
    }

    /**
     * Copies the mask view's drawing cache on each call, so x and y are view pixels, not
     * source-image pixels.
     */
    private int getColor(int x, int y){
        //get touched color
        ImageView img = (ImageView) getView().findViewById(R.id.map_pt_mask);
        img.setDrawingCacheEnabled(true);

        Bitmap hotspots = Bitmap.createBitmap(img.getDrawingCache());
        img.setDrawingCacheEnabled(false);

        // A release dragged off the map has no mask pixel, so it counts as outside every region.
        if (x < 0 || y < 0 || x >= hotspots.getWidth() || y >= hotspots.getHeight()) return Color.TRANSPARENT;
        return hotspots.getPixel(x, y);
    }

    /**
     * Alpha is not compared; all three colour channels must fall within tolerance independently.
     */
    private boolean closeColor(int color1, int color2, int tolerance){
        return ((Math.abs(Color.red(color1) - Color.red(color2)) <= tolerance) &&
                (Math.abs(Color.green(color1) - Color.green(color2)) <= tolerance) &&
                (Math.abs(Color.blue(color1) - Color.blue(color2)) <= tolerance));
    }
}
