/*
 * Maps an x,y point to a new x,y pair, gov to 25d as named, by interpolating across four corners,
 * A and B with larger y, C and D with smaller, each carrying a target pair. Points outside the
 * quad are linearly extrapolated.
 */
package com.synovel;

public class Gov_25d {
	public static LonLatInfo gov_to_25d(double x_E, double y_E) {
		double x_A = 497873.690;
		double y_A = 307933.080; //v=134306.510,284935.670
		double x_B = 502682.790;
		double y_B = 311666.610; //v=135067.770,287949.080
		double x_C = 497446.090;
		double y_C = 301207.080; //v=138770.830,282402.900
		double x_D = 503384.810;
		double y_D = 300558.830; //v=143415.960,284263.680

		double vx_A = 134306.510;
		double vy_A = 284935.670; //v=134306.510,284935.670
		double vx_B = 135067.770;
		double vy_B = 287949.080; //v=135067.770,287949.080
		double vx_C = 138770.830;
		double vy_C = 282402.900; //v=138770.830,282402.900
		double vx_D = 143415.960;
		double vy_D = 284263.680; //v=143415.960,284263.680
				
		// y_E1 and y_E2 are the y of edges AB and CD at x_E; E at corner A returns exactly
		// (134306.510, 284935.670).
		double y_E1=y_A+(x_E-x_A)/(x_B-x_A)*(y_B-y_A);
		double y_E2=y_C+(x_E-x_C)/(x_D-x_C)*(y_D-y_C);

		double vx_E1=vx_A+(x_E-x_A)/(x_B-x_A)*(vx_B-vx_A);
		double vx_E2=vx_C+(x_E-x_C)/(x_D-x_C)*(vx_D-vx_C);
		double vx_E=vx_E1+(y_E-y_E1)/(y_E2-y_E1)*(vx_E2-vx_E1);


		double vy_E1=vy_A+(x_E-x_A)/(x_B-x_A)*(vy_B-vy_A);
		double vy_E2=vy_C+(x_E-x_C)/(x_D-x_C)*(vy_D-vy_C);
		double vy_E=vy_E1+(y_E-y_E1)/(y_E2-y_E1)*(vy_E2-vy_E1);
		
		LonLatInfo result = new LonLatInfo(vx_E, vy_E);
		return result;
	}
}
