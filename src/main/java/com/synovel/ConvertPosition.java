/*
 * Routes one point, or one WKT geometry, from any COOR_ input system to two outputs, gov and
 * GCJ02. convert chains the single-step converters through the Beijing system and WGS84 as needed.
 * convertGeometryString hands each geometry to ParseWKT once per output system.
 */
package com.synovel;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;

public class ConvertPosition {
	public static final int COOR_GOVERNMENT = 1;
	public static final int COOR_BEIJING = 2;
	public static final int COOR_WGS84 = 3;
	public static final int COOR_GCJ02 = 4;
	public static final int COOR_BD09 = 5;
	public static final int COOR_XIHAI = 6;
	
	public static void main(String[] args) {
	}

	/**
	 * Codes 1 to 6 fill both output pairs; any other code returns all four fields at 0.0. Gov
	 * input goes to Beijing, WGS84, then GCJ02. Beijing input goes to gov directly and via WGS84
	 * to GCJ02. WGS84 input goes via Beijing to gov and straight to GCJ02.
	 */
	public static LocationResult convert(int inputCoordSys, double coord_x, double coord_y) {
		LocationResult locationResult = new LocationResult();
		
		// Its methods are instance methods, so one instance is made per call.
		Beijing_WGS84 beijing_wgs84 = new Beijing_WGS84();

		switch (inputCoordSys) {
		case COOR_GOVERNMENT:
		{
			locationResult.x_gov = coord_x;
			locationResult.y_gov = coord_y;

			LonLatInfo beijingPos = Gov_Beijing.gov_to_beijing(coord_x, coord_y);
			LonLatInfo wgs84Pos = beijing_wgs84.convertBeijingToWGS84Pos(beijingPos.getLongitude(), beijingPos.getLatitude());
			// Every GCJ02_WGS84 call in this method passes latitude before longitude.
			LonLatInfo gcj02Pos = GCJ02_WGS84.wgs84_To_Gcj02(wgs84Pos.getLatitude(), wgs84Pos.getLongitude());
			locationResult.x_gcj02 = gcj02Pos.getLongitude();
			locationResult.y_gcj02 = gcj02Pos.getLatitude();
		}
			break;
		case COOR_BEIJING:
		{
			LonLatInfo govPos = Gov_Beijing.beijing_to_gov(coord_x, coord_y);
			locationResult.x_gov = govPos.getLongitude();
			locationResult.y_gov = govPos.getLatitude();
			
			LonLatInfo wgs84Pos = beijing_wgs84.convertBeijingToWGS84Pos(coord_x, coord_y);
			LonLatInfo gcj02Pos = GCJ02_WGS84.wgs84_To_Gcj02(wgs84Pos.getLatitude(), wgs84Pos.getLongitude());
			locationResult.x_gcj02 = gcj02Pos.getLongitude();
			locationResult.y_gcj02 = gcj02Pos.getLatitude();
		}
			break;
		case COOR_WGS84:
		{
			LonLatInfo beijingPos = beijing_wgs84.convertWGS84ToBeijingPos(coord_x, coord_y);
			LonLatInfo govPos = Gov_Beijing.beijing_to_gov(beijingPos.getLongitude(), beijingPos.getLatitude());
			locationResult.x_gov = govPos.getLongitude();
			locationResult.y_gov = govPos.getLatitude();
			
			LonLatInfo gcj02Pos = GCJ02_WGS84.wgs84_To_Gcj02(coord_y, coord_x);
			locationResult.x_gcj02 = gcj02Pos.getLongitude();
			locationResult.y_gcj02 = gcj02Pos.getLatitude();
		}
			break;
		case COOR_GCJ02:
		case COOR_BD09:
		case COOR_XIHAI:
		{
			// BD09 and Xihai input are first rewritten into GCJ02 in coord_x/coord_y, so both the
			// gov path and the GCJ02 output use the rewritten values.
			if(inputCoordSys == COOR_BD09)
			{
				LonLatInfo gcj02pos=GCJ02_BD09.baidu_to_gcj02(coord_x, coord_y);
				coord_x=gcj02pos.getLongitude();
				coord_y=gcj02pos.getLatitude();
			}
			else if(inputCoordSys == COOR_XIHAI)
			{
				LonLatInfo gcj02pos=Xihai_GCJ02.xihai_to_gcj02(coord_x, coord_y);
				coord_x=gcj02pos.getLongitude();
				coord_y=gcj02pos.getLatitude();				
			}
			
			LonLatInfo wgs84Pos = GCJ02_WGS84.gcj02_To_Wgs84(coord_y, coord_x);
			LonLatInfo beijingPos = beijing_wgs84.convertWGS84ToBeijingPos(wgs84Pos.getLongitude(), wgs84Pos.getLatitude());
			LonLatInfo govPos = Gov_Beijing.beijing_to_gov(beijingPos.getLongitude(), beijingPos.getLatitude());
			locationResult.x_gov = govPos.getLongitude();
			locationResult.y_gov = govPos.getLatitude();
			
			locationResult.x_gcj02 = coord_x;
			locationResult.y_gcj02 = coord_y;
		}
		
		default:
			break;	
		}
		
		return locationResult;
	}
	
	/**
	 * On a ParseException the trace is printed and the result returned with unfilled fields null,
	 * so a failure on the second read still keeps geometry_gov.
	 */
	public static GeometryStringResult convertGeometryString(int inputCoordSys, String inputGeometryString) {
		GeometryStringResult result = new GeometryStringResult();
		
        try {
        	ParseWKT parseWKT = new ParseWKT(inputCoordSys,COOR_GOVERNMENT);
            Geometry geometry = parseWKT.read(inputGeometryString);
            result.geometry_gov = geometry.toText();
            
        	parseWKT = new ParseWKT(inputCoordSys,COOR_GCJ02);
            geometry = parseWKT.read(inputGeometryString);
            result.geometry_gcj02 = geometry.toText();
        } catch (ParseException e) {
            e.printStackTrace();
        }
 
		return result;
	}
}
