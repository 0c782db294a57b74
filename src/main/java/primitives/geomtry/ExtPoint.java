package primitives.geomtry;

import java.awt.Point;

/**
 A Point that converts back to a Coordinate.
*/
public class ExtPoint extends Point {
	/**
		Constructs an ExtPoint at (x, y).
	 */
	public ExtPoint(int x, int y) {
		super(x, y);
	}
	/**
		Returns this point as a Coordinate.
	 */
	public Coordinate toCoordinate() {
		return new Coordinate(x, y);
	}
}
