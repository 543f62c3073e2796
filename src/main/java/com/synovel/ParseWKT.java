/*
 * Parses WKT, then rewrites every vertex in place through ConvertPosition.convert. It keeps the
 * gov pair when outputCoordSys is COOR_GOVERNMENT and the GCJ02 pair for any other value.
 */
package com.synovel;

import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.CoordinateFilter;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.ParseException;
import com.vividsolutions.jts.io.WKTReader;

/**
 * Reads WKT given in inputCoordSys and moves every coordinate to outputCoordSys, which is
 * COOR_GOVERNMENT or COOR_GCJ02.
 */
public class ParseWKT {
	private int inputCoordSys;
	private int outputCoordSys;
	private WKTReader reader = new WKTReader();
	
	public ParseWKT(int inputCoordSys, int outputCoordSys) {
		this.inputCoordSys = inputCoordSys;
		this.outputCoordSys = outputCoordSys;
	}
	
	/**
	 * A ParseException from the reader propagates before any coordinate is converted.
	 */
	public Geometry read(String wellKnownText) throws ParseException {
		Geometry geometry = reader.read(wellKnownText);
		geometry.apply(new CoordinateFilter() {
			public void filter(Coordinate coord) {
				// convert produces both output pairs for each vertex, and only one pair is copied
				// back.
				LocationResult pos = ConvertPosition.convert(inputCoordSys, coord.x, coord.y);
				if(outputCoordSys == ConvertPosition.COOR_GOVERNMENT) {
					coord.x = pos.x_gov;
					coord.y = pos.y_gov;
				} else {
					coord.x = pos.x_gcj02;
					coord.y = pos.y_gcj02;
				}
			}
		});
		// The filter changed coordinates directly, so the geometry's cached state, such as its
		// envelope, is reset before it is returned.
		geometry.geometryChanged();
		return geometry;
	}
}
