package pt.cyrerel.qualeatuaonda.interfaces;

/**
 * Interface to represent a data grid geographic area
 */
public interface IGeographicArea {

    /**
     * Implementations return the area's edges as longitudes and latitudes.
     */
    float getLeftBoudaryLongitude();

    float getBottomBoudaryLatitude();

    float getTopBoudaryLatitude();

    float getRightBoudaryLongitude();

    String getName();
}
