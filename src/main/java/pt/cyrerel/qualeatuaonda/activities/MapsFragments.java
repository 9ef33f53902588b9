/*
 * Activity that shows the fragments_map layout and puts a PortugalMapFragment into its pager
 * container.
 */
package pt.cyrerel.qualeatuaonda.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import pt.cyrerel.qualeatuaonda.R;
import pt.cyrerel.qualeatuaonda.fragments.PortugalMapFragment;

/**
 * Hosts the map fragments
 */
public class MapsFragments extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragments_map);

        // Adds the fragment only on a fresh start, because after recreation the fragment manager
        // restores it and a second add would stack a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.pager, new PortugalMapFragment()).commit();
        }
    }
}
