/*
 * Shifts points between WGS84 and GCJ02 by adding or subtracting one offset. delta builds that
 * offset from two polynomial-plus-sine series taken relative to 105°E, 35°N. It treats their
 * values as distances along the ellipsoid and turns them into degrees with the radii of curvature
 * at the point's latitude.
 */
package com.synovel;

public class GCJ02_WGS84 {
	// Krasovsky 1940 ellipsoid
	private static final double a = 6378245.0;
	private static final double ee = 0.00669342162296594323;

	/**
	 * Both take latitude first and return the point as (longitude, latitude).
	 */
	public static LonLatInfo wgs84_To_Gcj02(double lat, double lon) {
		double[] d = delta(lat, lon);
		return new LonLatInfo(lon + d[1], lat + d[0]);
	}

	// One-step inverse: the offset is looked up at the GCJ02 point itself, good to about a metre.
	public static LonLatInfo gcj02_To_Wgs84(double lat, double lon) {
		double[] d = delta(lat, lon);
		return new LonLatInfo(lon - d[1], lat - d[0]);
	}

	//偏移量 {dLat, dLon}，单位度
	private static double[] delta(double lat, double lon) {
		// x is lon-105 and y is lat-35. At exactly 105°E, 35°N every sine and root term is zero,
		// so transformLat gives -100 and transformLon gives 300.
		double dLat = transformLat(lon - 105.0, lat - 35.0);
		double dLon = transformLon(lon - 105.0, lat - 35.0);
		double radLat = lat / 180.0 * Math.PI;
		double magic = Math.sin(radLat);
		magic = 1 - ee * magic * magic;
		double sqrtMagic = Math.sqrt(magic);
		// The meridian radius is a(1-ee)/magic^1.5. A distance d along it spans d*180/(radius*π)
		// degrees of latitude.
		dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
		// The parallel radius is a/sqrt(magic) times cos(lat). The same distance gives more
		// degrees of longitude the further the point is from the equator.
		dLon = (dLon * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
		return new double[] { dLat, dLon };
	}

	private static double transformLat(double x, double y) {
		// Math.abs keeps the square root defined west of 105°E, where x is negative.
		double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
		return ret;
	}

	private static double transformLon(double x, double y) {
		double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
		ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
		ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
		ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
		return ret;
	}
}
