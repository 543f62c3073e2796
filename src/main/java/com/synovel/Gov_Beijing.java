/*
 * Converts x,y between the Beijing and gov systems by four-corner interpolation: edges AB and CD
 * are each interpolated by x fraction, then blended by where y lies between them. gov_to_beijing
 * uses the target corners of beijing_to_gov, truncated to two decimals, as its source corners, and
 * the round corners as its targets.
 */
package com.synovel;

public class Gov_Beijing {
	
	/**
	 * Corner A maps to (496001.378, 313001.270). AB spans 9000 in x but CD only 8000, so at
	 * x=500500 the top fraction is 0.5 and the bottom 0.5625.
	 */
	public static LonLatInfo beijing_to_gov(double x_E, double y_E) {
		
		double x_A = 496000.000;
		double y_A = 313000.000; //v=  496001.378,313001.270
		double x_B = 505000.000;
		double y_B = 313000.000; //v=  505011.497,313008.140
		double x_C = 496000.000;
		double y_C = 300000.000; //v=  496001.369,300001.890
		double x_D = 504000.000;
		double y_D = 300000.000; //v=  504010.589,300008.159

		double vx_A = 496001.378;
		double vy_A = 313001.270; //v=  496001.378,313001.270
		double vx_B = 505011.497;
		double vy_B = 313008.140; //v=  505011.497,313008.140
		double vx_C = 496001.369;
		double vy_C = 300001.890; //v=  496001.369,300001.890
		double vx_D = 504010.589;
		double vy_D = 300008.159; //v=  504010.589,300008.159
			
		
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
	
	/**
	 * These source corners are not axis-aligned, so y_E1 and y_E2 shift slightly with x_E; E at
	 * (496001.370, 313001.270) returns (496000, 313000).
	 */
	public static LonLatInfo gov_to_beijing(double x_E, double y_E) {
		double x_A = 496001.370;
		double y_A = 313001.270; //v=496000.000,313000.000
		double x_B = 505011.490;
		double y_B = 313008.140; //v=505000.000,313000.000
		double x_C = 496001.360;
		double y_C = 300001.890; //v=496000.000,300000.000
		double x_D = 504010.580;
		double y_D = 300008.150; //v=504000.000,300000.000

		double vx_A = 496000.000;
		double vy_A = 313000.000; //v=496000.000,313000.000
		double vx_B = 505000.000;
		double vy_B = 313000.000; //v=505000.000,313000.000
		double vx_C = 496000.000;
		double vy_C = 300000.000; //v=496000.000,300000.000
		double vx_D = 504000.000;
		double vy_D = 300000.000; //v=504000.000,300000.000
				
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
