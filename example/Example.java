/*
 * Converts one WGS84 point, given longitude then latitude, and a two-vertex WKT line string
 * through ConvertPosition. It prints each result's gov and GCJ02 forms, as carried by
 * LocationResult and GeometryStringResult.
 */
import com.synovel.ConvertPosition;
import com.synovel.GeometryStringResult;
import com.synovel.LocationResult;

public class Example {
	public static void main(String[] args) {
		// Tian'anmen in WGS84, longitude then latitude
		LocationResult point = ConvertPosition.convert(ConvertPosition.COOR_WGS84, 116.3913, 39.9075);
		System.out.println("gov:   " + point.x_gov + " " + point.y_gov);
		System.out.println("gcj02: " + point.x_gcj02 + " " + point.y_gcj02);

		GeometryStringResult line = ConvertPosition.convertGeometryString(ConvertPosition.COOR_WGS84,
				"LINESTRING (116.38 39.90, 116.40 39.92)");
		System.out.println("gov:   " + line.geometry_gov);
		System.out.println("gcj02: " + line.geometry_gcj02);
	}
}
