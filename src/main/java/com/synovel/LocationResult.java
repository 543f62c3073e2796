/*
 * Holds one point in gov and GCJ02 form, as filled by ConvertPosition.convert; unset fields stay
 * 0.0.
 */
package com.synovel;

public class LocationResult {
	public double x_gov;
	public double y_gov;
	
	public double x_gcj02;
	public double y_gcj02;
	
	public LocationResult() {
		
	}
	
	public LocationResult(double x_gov, double y_gov, double x_gcj02, double y_gcj02) {
		this.x_gov = x_gov;
		this.y_gov = y_gov;
				
		this.x_gcj02 = x_gcj02;
		this.y_gcj02 = y_gcj02;
	}
}
