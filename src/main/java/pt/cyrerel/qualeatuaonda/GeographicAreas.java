/*
 * Maps the exact, case-sensitive name "Porto" to one fixed bounding box; any other name, including
 * null, gives null.
 */
package pt.cyrerel.qualeatuaonda;

import pt.cyrerel.qualeatuaonda.interfaces.IGeographicArea;

public class GeographicAreas {
	private AreaBoudaries porto = new AreaBoudaries("Porto", -8.9f, -8.6f, 41.5f, 41.0f);
	
	public IGeographicArea getArea(final String name){
		return (("Porto".equals(name)) ? porto: null);
	}
}
