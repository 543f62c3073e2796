/*
 * Maps a Xihai longitude/latitude pair to GCJ02 by interpolating across a rectangle of four source
 * corners. Their GCJ02 targets are shifted by small fixed offsets before use.
 */
package com.synovel;

public class Xihai_GCJ02 {

	public static LonLatInfo xihai_to_gcj02(double x_E, double y_E) {
		//西海区中心
		double x_A = 116.373293;
		double y_A = 39.948319; //v=116.371460,39.947900
		//x,y: 边拐点
		double x_B = 116.379361;
		double y_B = 39.948319; //v=116.376560,39.950420
		//v: 中心拐点
		double x_C = 116.373293;
		double y_C = 39.943984; //v=116.376391,39.941420
		double x_D = 116.379361;
		double y_D = 39.943984; //v=116.381493,39.943940

		//西海区中心
		double vx_A = 116.371460;
		double vy_A = 39.947900; //v=116.371460,39.947900
		//x,y: 边拐点
		double vx_B = 116.376560;
		double vy_B = 39.950420; //v=116.376560,39.950420
		//v: 中心拐点
		double vx_C = 116.376391;
		double vy_C = 39.941420; //v=116.376391,39.941420
		double vx_D = 116.381493;
		double vy_D = 39.943940; //v=116.381493,39.943940
		
		// The offsets apply to the targets, so trailing comments show pre-offset values; vx_D is
		// left unchanged. E at corner A returns (116.371410, 39.947850).
		vy_A=vy_A-0.00005;
		vy_B=vy_B-0.00015;
		vy_C=vy_C-0.00020;
		vy_D=vy_D+0.00012;
						
		vx_A=vx_A-0.00005;
		vx_B=vx_B+0.00025;
		vx_C=vx_C-0.00030;
						
		// AB and CD are horizontal, so y_E1 and y_E2 stay at 39.948319 and 39.943984.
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
