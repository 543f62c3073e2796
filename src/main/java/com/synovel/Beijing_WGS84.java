/*
 * Converts a point between Beijing-system x,y values and WGS84 longitude/latitude by interpolating
 * across four fixed corner pairs, then applying a local correction. Both public methods call
 * fixWGS84Pos. It picks a triangle made of a fixed centre and two anchors near the point, and
 * getTriangleValue, via intersection, interpolates each correction component inside that triangle.
 * Nothing is kept between calls.
 */
package com.synovel;

public class Beijing_WGS84 {
	public class point
	{
		public double x;
		public double y;
	}
	/**
	 * Intersects the unbounded line through u1,u2 with the one through v1,v2 and returns u1 +
	 * t*(u2-u1), with t unclamped. Example: u (0,0) to (2,2) and v (0,2) to (2,0) give denominator
	 * -8, numerator -4, t=0.5, result (1,1).
	 */
	point intersection(double x_u1,double y_u1,double x_u2,double y_u2,
						 double x_v1,double y_v1,double x_v2,double y_v2)
	{
		 point ret = new point();  
		  ret.x=x_u1;  
		  ret.y=y_u1;  
		  // A zero determinant means parallel or degenerate lines, so u1 is returned instead of
		  // dividing by zero.
		  if((x_u1-x_u2)*(y_v1-y_v2)-(y_u1-y_u2)*(x_v1-x_v2)==0)  
		  {  
		   return ret;
		  }  
		  double t=((x_u1-x_v1)*(y_v1-y_v2)-(y_u1-y_v1)*(x_v1-x_v2))/  
		     ((x_u1-x_u2)*(y_v1-y_v2)-(y_u1-y_u2)*(x_v1-x_v2));  
		  ret.x+=(x_u2-x_u1)*t;  
		  ret.y+=(y_u2-y_u1)*t;  
		  return ret;  
	}
	
	//阴影区三角型内插值：
	double getTriangleValue(double x_Center,double y_Center,
							  double x_E,double y_E,
							  double x_1,double y_1,
							  double x_2,double y_2,
							  double v_1,double v_2,double v_center)
	{
		double x_side=0,y_side=0;
		point ret = intersection(x_Center,y_Center,x_E, y_E,x_1,y_1,x_2,y_2);
		x_side=ret.x;
		y_side=ret.y;
		double v_side=0;
		// The side point is where the line from the centre through E meets edge 1-2, and its value
		// is interpolated by x fraction only. Example: v_1=-0.8, v_2=4.6, halfway in x gives 1.9.
		v_side=v_1+(x_side-x_1)/(x_2-x_1)*(v_2-v_1);
		double v_E=0;
		// When centre and side share x, or their values match, the centre value is returned.
		// Otherwise E is interpolated by x from side to centre: side 1.9, centre 0, E halfway
		// gives 0.95.
		if((x_Center-x_side)*(v_center-v_side)==0)
			v_E=v_center;
		else
			v_E=v_side+(x_E-x_side)/(x_Center-x_side)*(v_center-v_side);
		return v_E;		
	}

	/**
	 * Returns a correction vector, not a position, for a Beijing-system x,y point; the centre
	 * carries zero correction.
	 */
	point fixWGS84Pos(double x_E,double y_E) {
		double x_A = 497867.830 ;
		double y_A = 307905.730;

		double x_B = 502872.540;
		double y_B = 311192.500;

		double x_C = 497194.390;
		double y_C = 301155.610;
		double x_D = 503377.020;
		double y_D = 300551.480;

		double x_Center = 501965.560;
		double y_Center = 307259.900;

		double vx_A = -0.800;
		double vy_A = -0.700;

		double vx_B = 4.600;
		double vy_B = -1.100;

		double vx_C = 8.600;
		double vy_C = -4.200;
		double vx_D = 3.000;
		double vy_D = -2.500;

		double vx_Center = 0; //v=0
		double vy_Center = 0; //v=0
		 
		 double disA=Math.sqrt((x_E-x_A)*(x_E-x_A)+(y_E-y_A)*(y_E-y_A));
		  double disB=Math.sqrt((x_E-x_B)*(x_E-x_B)+(y_E-y_B)*(y_E-y_B));
		  double disC=Math.sqrt((x_E-x_C)*(x_E-x_C)+(y_E-y_C)*(y_E-y_C));
		  double disD=Math.sqrt((x_E-x_D)*(x_E-x_D)+(y_E-y_D)*(y_E-y_D));

		  double vx_E=0;
		  double vy_E=0;
		  boolean bNearAB=false,bNearAC=false,bNearBD=false,bNearCD=false;
		  // The strictly nearest anchor is paired with the nearer of its two neighbours (A with B
		  // or C, B with A or D, C with A or D). D nearest, and any tie for nearest, fall to the
		  // last branch.
		  if(disA<disB && disA<disC && disA<disD)
		  {
		    if(disB<disC)
		      bNearAB=true;
		    else
		      bNearAC=true;
		  }
		  else if(disB<disA && disB<disC && disB<disD)
		  {
		    if(disA<disD)
		      bNearAB=true;
		    else
		      bNearBD=true;
		  }
		  else if(disC<disA && disC<disB && disC<disD)
		  {
		    if(disA<disD)
		      bNearAC=true;
		    else
		      bNearCD=true;
		  }
		  else
		  {
		    if(disB<disC)
		      bNearBD=true;
		    else
		      bNearCD=true;
		  }

		  if(bNearAB)
		  {
			vx_E=getTriangleValue(x_Center,y_Center, x_E, y_E,x_A,y_A,x_B,y_B,vx_A,vx_B,vx_Center);
		    vy_E=getTriangleValue(x_Center,y_Center, x_E, y_E,x_A,y_A,x_B,y_B,vy_A,vy_B,vy_Center);
		  }
		  else if(bNearAC)
		  {
			  vx_E=getTriangleValue(x_Center,y_Center, x_E, y_E,x_A,y_A,x_C,y_C,vx_A,vx_C,vx_Center);
			  vy_E=getTriangleValue(x_Center,y_Center, x_E, y_E,x_A,y_A,x_C,y_C,vy_A,vy_C,vy_Center);
		  }
		  else if(bNearBD)
		  {
			  vx_E=getTriangleValue(x_Center,y_Center, x_E, y_E,x_B,y_B,x_D,y_D,vx_B,vx_D,vx_Center);
			  vy_E=getTriangleValue(x_Center,y_Center, x_E, y_E,x_B,y_B,x_D,y_D,vy_B,vy_D,vy_Center);
		  }
		  else
		  {
			  vx_E=getTriangleValue(x_Center,y_Center, x_E, y_E,x_C,y_C,x_D,y_D,vx_C,vx_D,vx_Center);
			  vy_E=getTriangleValue(x_Center,y_Center, x_E, y_E,x_C,y_C,x_D,y_D,vy_C,vy_D,vy_Center);
		  }
		  
		  point ret=new point();
		  ret.x=vx_E;
		  ret.y=vy_E;
		  return ret;
	}

	//北京54转WGS84
	public LonLatInfo convertBeijingToWGS84Pos(double x_E, double y_E) 
	{
		double x_A = 495647.840;
		double y_A = 312647.890; //v=116.3,39.98
		double x_B = 504198.660;
		double y_B = 312649.590; //v=116.4,39.98
		double x_C = 495651.270;
		double y_C = 298213.820; //v=116.3,39.85
		double x_D = 504202.090;
		double y_D = 298215.530; //v=116.4,39.85

		double vx_A = 116.3;
		double vy_A = 39.98; //v=116.3,39.98
		double vx_B = 116.4;
		double vy_B = 39.98; //v=116.4,39.98
		double vx_C = 116.3;
		double vy_C = 39.85; //v=116.3,39.85
		double vx_D = 116.4;
		double vy_D = 39.85; //v=116.4,39.85
		  
		// y_E1 and y_E2 are the y of edges AB and CD at x_E; values are taken along each edge by x
		// fraction, then blended by where y_E lies between them. E at corner A yields 116.3, 39.98
		// before correction.
		double y_E1=y_A+(x_E-x_A)/(x_B-x_A)*(y_B-y_A);
		double y_E2=y_C+(x_E-x_C)/(x_D-x_C)*(y_D-y_C);

		double vx_E1=vx_A+(x_E-x_A)/(x_B-x_A)*(vx_B-vx_A);
		double vx_E2=vx_C+(x_E-x_C)/(x_D-x_C)*(vx_D-vx_C);
		double vx_E=vx_E1+(y_E-y_E1)/(y_E2-y_E1)*(vx_E2-vx_E1);
		  
		double vy_E1=vy_A+(x_E-x_A)/(x_B-x_A)*(vy_B-vy_A);
		double vy_E2=vy_C+(x_E-x_C)/(x_D-x_C)*(vy_D-vy_C);
		double vy_E=vy_E1+(y_E-y_E1)/(y_E2-y_E1)*(vy_E2-vy_E1);

		// The correction is divided by 85200 and 111190 before being added: a 4.6 x correction
		// adds about 0.000054.
		point ret=fixWGS84Pos(x_E, y_E);
		ret.x=vx_E+ret.x/85200;
		ret.y=vy_E+ret.y/111190;
		
		LonLatInfo locateInfo = new LonLatInfo(ret.x, ret.y);
		return locateInfo;	
	}
	
	public LonLatInfo convertWGS84ToBeijingPos(double x_E, double y_E)
	{
		double vx_A = 495647.840;
		double vy_A = 312647.890; //v=116.3,39.98
		double vx_B = 504198.660;
		double vy_B = 312649.590; //v=116.4,39.98
		double vx_C = 495651.270;
		double vy_C = 298213.820; //v=116.3,39.85
		double vx_D = 504202.090;
		double vy_D = 298215.530; //v=116.4,39.85
		 
		double x_A = 116.3;
		double y_A = 39.98; //v=116.3,39.98
		double x_B = 116.4;
		double y_B = 39.98; //v=116.4,39.98
		double x_C = 116.3;
		double y_C = 39.85; //v=116.3,39.85
		double x_D = 116.4;
		double y_D = 39.85; //v=116.4,39.85
		  
		// AB lies at 39.98 and CD at 39.85, so y_E1 and y_E2 are constant. Example: 116.35, 39.915
		// gives x about 499924.97.
		double y_E1=y_A+(x_E-x_A)/(x_B-x_A)*(y_B-y_A);
		double y_E2=y_C+(x_E-x_C)/(x_D-x_C)*(y_D-y_C);

		double vx_E1=vx_A+(x_E-x_A)/(x_B-x_A)*(vx_B-vx_A);
		double vx_E2=vx_C+(x_E-x_C)/(x_D-x_C)*(vx_D-vx_C);
		double vx_E=vx_E1+(y_E-y_E1)/(y_E2-y_E1)*(vx_E2-vx_E1);
		  
		double vy_E1=vy_A+(x_E-x_A)/(x_B-x_A)*(vy_B-vy_A);
		double vy_E2=vy_C+(x_E-x_C)/(x_D-x_C)*(vy_D-vy_C);
		double vy_E=vy_E1+(y_E-y_E1)/(y_E2-y_E1)*(vy_E2-vy_E1);

		// Here the correction is looked up at the interpolated x,y and subtracted unscaled.
		point ret=fixWGS84Pos(vx_E, vy_E);
		ret.x=vx_E-ret.x;
		ret.y=vy_E-ret.y;
		
		LonLatInfo locateInfo = new LonLatInfo(ret.x, ret.y);
		return locateInfo;
	}
}
