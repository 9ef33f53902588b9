/*
 * Holds one named rectangular area as four float edges, with longitudes for left and right and
 * latitudes for top and bottom. The values are set once in the constructor and read back through
 * the IGeographicArea getters.
 */
package pt.cyrerel.qualeatuaonda;

import pt.cyrerel.qualeatuaonda.interfaces.IGeographicArea;

class AreaBoudaries implements IGeographicArea {
	
	private String name = null;
	private float leftBoudaryLongitude;
	private float rightBoudaryLongitude;
	private float topBoudaryLatitude;
	private float bottomBoudaryLatitude;
	
	/**
	 * Values are stored as given, with no ordering check. For example, GeographicAreas passes left
	 * -8.9, right -8.6, top 41.5 and bottom 41.0.
	 */
	public AreaBoudaries(final String name, float left, float right, float top, float bottom){
		this.name = name;
		this.leftBoudaryLongitude   = left;
		this.rightBoudaryLongitude  = right;
		this.topBoudaryLatitude     = top;
		this.bottomBoudaryLatitude  = bottom;
	}

	@Override
	public float getLeftBoudaryLongitude() {
		return leftBoudaryLongitude;
	}

	@Override
	public float getRightBoudaryLongitude() {
		return rightBoudaryLongitude;
	}

	@Override
	public float getTopBoudaryLatitude() {
		return topBoudaryLatitude;
	}

	@Override
	public float getBottomBoudaryLatitude() {
		return bottomBoudaryLatitude;
	}

	@Override
	public String getName() {
		return name;
	}

}
