package primitives.geomtry;

/**
 Plane geometry on Coordinate objects.
*/
public class Geomtry {
	// A point closer than this (in pixels) to a line lies on it.
	private static final double EPSILON = 1e-9;
	/**
		Returns the distance between a and b.
	 */
	public static double distance(Coordinate a, Coordinate b) {
		return Math.hypot(b.x-a.x, b.y-a.y);
	}
	/**
		Returns the direction, in radians, of the vector from <i>from</i>
		to <i>to</i>.
	 */
	public static double getAngle(Coordinate from, Coordinate to) {
		return Math.atan2(to.y-from.y, to.x-from.x);
	}
	/**
		Returns a new Coordinate at t*a + (1-t)*b: a for t = 1, b for t = 0.
	 */
	public static Coordinate getMidPoint(Coordinate a, Coordinate b, double t) {
		return new Coordinate(t*a.x+(1-t)*b.x, t*a.y+(1-t)*b.y);
	}
	/**
		Returns a new Coordinate at distance r1 from p1 and r2 from p2. Of
		the two such points it is the one on ref's side of the line p1-p2,
		or on ref2's side where ref lies on that line.
		@exception ArithmeticException where the two circles don't meet
	 */
	public static Coordinate getTriPointEx(Coordinate p1, double r1,
			Coordinate p2, double r2, Coordinate ref, Coordinate ref2) {
		double d = distance(p1, p2);
		// a: distance from p1, along p1-p2, to the chord joining the two points.
		double a = (r1*r1-r2*r2+d*d)/(2*d);
		double h = Math.sqrt(r1*r1-a*a);
		if (d == 0 || Double.isNaN(h)) {
			throw new ArithmeticException("The circles don't meet");
		}
		double ux = (p2.x-p1.x)/d, uy = (p2.y-p1.y)/d;
		double side = ux*(ref.y-p1.y)-uy*(ref.x-p1.x);
		if (Math.abs(side) < EPSILON && ref2 != null) {
			side = ux*(ref2.y-p1.y)-uy*(ref2.x-p1.x);
		}
		if (side < 0) h = -h;
		return new Coordinate(p1.x+a*ux-h*uy, p1.y+a*uy+h*ux);
	}
}
