package primitives.geomtry;

/**
 A point of the plane in floating point coordinates, used for the
 calculations of the machines.
*/
public class Coordinate {
	/**
		@serial
	 */
	public double x, y;
	/**
		Constructs a Coordinate at (0, 0).
	 */
	public Coordinate() {}
	/**
		Constructs a Coordinate at (x, y).
	 */
	public Coordinate(double x, double y) {
		this.x = x;
		this.y = y;
	}
	/**
		Sets this Coordinate to (x, y).
	 */
	public void move(double x, double y) {
		this.x = x;
		this.y = y;
	}
	/**
		Adds (dx, dy) to this Coordinate.
	 */
	public void translate(double dx, double dy) {
		x += dx;
		y += dy;
	}
	/**
		Returns this Coordinate rounded to whole pixels.
	 */
	public ExtPoint toPoint() {
		return new ExtPoint((int)Math.round(x), (int)Math.round(y));
	}
}
