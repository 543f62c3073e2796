/*
 * Holds the gov and GCJ02 WKT texts from convertGeometryString; unset fields stay null.
 */
package com.synovel;

public class GeometryStringResult {
	public String geometry_gov;
	public String geometry_gcj02;
	
	public GeometryStringResult() {
		
	}
	
	public GeometryStringResult(String wkt_gov, String wkt_gcj02) {
		geometry_gov = wkt_gov;
		geometry_gcj02 = wkt_gcj02;
	}
}
