/*
 * Checks ConvertPosition around one WGS84 point. Each input system must land on matching gov and
 * GCJ02 values, and the Beijing 54 and Xihai control points must give their listed values. An
 * unknown system code must give zeros, and WKT conversion must match the point path or give nulls
 * on bad text. Gov_25d is checked at one control corner.
 */
package com.synovel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.io.WKTReader;

public class ConvertPositionTest {
	// Tian'anmen in WGS84
	private static final double LON = 116.3913, LAT = 39.9075;

	@Test
	public void convertsEachSystem() {
		LocationResult wgs = ConvertPosition.convert(ConvertPosition.COOR_WGS84, LON, LAT);
		// GCJ02 lies some 530 m east and 155 m north of WGS84 in Beijing
		double dLon = wgs.x_gcj02 - LON, dLat = wgs.y_gcj02 - LAT;
		assertTrue(dLon > 0.0055 && dLon < 0.0070, "dLon " + dLon);
		assertTrue(dLat > 0.0008 && dLat < 0.0020, "dLat " + dLat);
		assertTrue(Math.abs(wgs.x_gov - 503460) < 100 && Math.abs(wgs.y_gov - 304610) < 100);

		LocationResult gov = ConvertPosition.convert(ConvertPosition.COOR_GOVERNMENT, wgs.x_gov, wgs.y_gov);
		// Feeding gov back in must return x_gov with no tolerance at all, while the GCJ02 pair
		// need only agree to 1e-6.
		assertEquals(wgs.x_gov, gov.x_gov);
		assertEquals(wgs.x_gcj02, gov.x_gcj02, 1e-6);
		assertEquals(wgs.y_gcj02, gov.y_gcj02, 1e-6);

		LocationResult gcj = ConvertPosition.convert(ConvertPosition.COOR_GCJ02, wgs.x_gcj02, wgs.y_gcj02);
		assertEquals(wgs.x_gcj02, gcj.x_gcj02);
		// Starting from GCJ02, the gov pair may differ by up to 1 from the one reached from WGS84.
		assertEquals(wgs.x_gov, gcj.x_gov, 1);
		assertEquals(wgs.y_gov, gcj.y_gov, 1);

		// BD09 made from the GCJ02 point by the forward formula
		double x_pi = Math.PI * 3000.0 / 180.0, x = wgs.x_gcj02, y = wgs.y_gcj02;
		// This is the mirror of baidu_to_gcj02: the sine and cosine corrections change sign and
		// the 0.0065/0.006 shift is added afterwards. Converting from BD09 should therefore
		// recover the GCJ02 point.
		double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
		LocationResult bd = ConvertPosition.convert(ConvertPosition.COOR_BD09, z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
		assertEquals(x, bd.x_gcj02, 1e-6);
		assertEquals(y, bd.y_gcj02, 1e-6);
		assertEquals(wgs.x_gov, bd.x_gov, 1);

		// Beijing 54 corner A and Xihai corner A give their listed values
		LocationResult bj = ConvertPosition.convert(ConvertPosition.COOR_BEIJING, 496000, 313000);
		// The 1e-9 tolerance asks for the listed values in full, not an approximation.
		assertEquals(496001.378, bj.x_gov, 1e-9);
		assertEquals(313001.270, bj.y_gov, 1e-9);
		LocationResult bjGov = ConvertPosition.convert(ConvertPosition.COOR_GOVERNMENT, bj.x_gov, bj.y_gov);
		// Both routes must meet in GCJ02: Beijing 54 input directly, and its gov result fed back
		// in.
		assertEquals(bjGov.x_gcj02, bj.x_gcj02, 1e-6);
		LocationResult xihai = ConvertPosition.convert(ConvertPosition.COOR_XIHAI, 116.373293, 39.948319);
		assertEquals(116.371410, xihai.x_gcj02, 1e-9);
		assertEquals(39.947850, xihai.y_gcj02, 1e-9);

		// Code 7 is expected to match no system, leaving all four outputs at 0.0.
		LocationResult unknown = ConvertPosition.convert(7, LON, LAT);
		assertArrayEquals(new double[4], new double[] { unknown.x_gov, unknown.y_gov, unknown.x_gcj02, unknown.y_gcj02 });
	}

	@Test
	public void convertsAGeometry() throws Exception {
		GeometryStringResult result = ConvertPosition.convertGeometryString(ConvertPosition.COOR_WGS84,
				"LINESTRING (116.38 39.90, 116.3913 39.9075, 116.40 39.92)");
		Coordinate[] gov = new WKTReader().read(result.geometry_gov).getCoordinates();
		Coordinate[] gcj02 = new WKTReader().read(result.geometry_gcj02).getCoordinates();
		// The middle vertex is the same point as LON, LAT, so it can be checked against a direct
		// convert call.
		assertEquals(3, gov.length);
		LocationResult point = ConvertPosition.convert(ConvertPosition.COOR_WGS84, LON, LAT);
		assertEquals(point.x_gov, gov[1].x, 1e-6);
		assertEquals(point.y_gov, gov[1].y, 1e-6);
		assertEquals(point.x_gcj02, gcj02[1].x, 1e-9);
		assertEquals(point.y_gcj02, gcj02[1].y, 1e-9);

		// Truncated WKT cannot be parsed, and the result must then carry nulls rather than throw.
		GeometryStringResult bad = ConvertPosition.convertGeometryString(ConvertPosition.COOR_WGS84, "LINESTRING (116.38");
		assertNull(bad.geometry_gov);
		assertNull(bad.geometry_gcj02);
	}

	@Test
	public void gov25dGivesItsControlCorner() {
		// One listed gov corner must map onto its 2.5D control values, returned in LonLatInfo's
		// two slots.
		LonLatInfo c = Gov_25d.gov_to_25d(497446.090, 301207.080);
		assertEquals(138770.830, c.getLongitude(), 1e-6);
		assertEquals(282402.900, c.getLatitude(), 1e-6);
	}
}
