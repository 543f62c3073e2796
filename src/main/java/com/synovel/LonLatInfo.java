package com.synovel;

/**
 * One point as longitude/latitude. Projected x/y travel in the same two slots.
 */
public class LonLatInfo {
	private double longitude;
	private double latitude;
	
	public LonLatInfo(double longitude, double latitude) {
		this.longitude = longitude;
		this.latitude = latitude;
	}
	
	public double getLongitude() {
		return longitude;
	}
	
	public double getLatitude() {
		return latitude;
	}
}
