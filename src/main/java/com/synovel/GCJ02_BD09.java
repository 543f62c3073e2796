/*
 * Takes a BD09 point back to GCJ02. It removes the fixed 0.0065/0.006 shift, then trims the radius
 * and the angle by small sine and cosine terms.
 */
package com.synovel;

public class GCJ02_BD09 {
	private static final double x_pi = Math.PI * 3000.0 / 180.0;

	//百度BD09转GCJ02，经度在前
	public static LonLatInfo baidu_to_gcj02(double bd_lon, double bd_lat) {
		double x = bd_lon - 0.0065;
		double y = bd_lat - 0.006;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		return new LonLatInfo(z * Math.cos(theta), z * Math.sin(theta));
	}
}
