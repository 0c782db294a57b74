/*
 * Checks getTriPointEx on two circles of radius sqrt(50) about (0, 0) and (10, 0), which meet at
 * (5, 5) and (5, -5): the point returned follows ref's side, or ref2's when ref is on the line,
 * and the method throws where the circles don't meet.
 */
package primitives.geomtry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class GeomtryTest {
	private final Coordinate p1 = new Coordinate(0, 0), p2 = new Coordinate(10, 0);
	/**
	 * Traced: d = 10, a = (50-50+100)/20 = 5, h = sqrt(50-25) = 5.
	 */
	private final double r = Math.sqrt(50);

	private static void assertAt(double x, double y, Coordinate c) {
		assertEquals(x, c.x, 1e-9);
		assertEquals(y, c.y, 1e-9);
	}

	@Test
	public void triPointTakesRefsSide() {
		assertAt(5, 5, Geomtry.getTriPointEx(p1, r, p2, r, new Coordinate(3, 4), null));
		assertAt(5, -5, Geomtry.getTriPointEx(p1, r, p2, r, new Coordinate(3, -4), null));
		// A ref on the line p1-p2 leaves the choice to ref2.
		assertAt(5, -5, Geomtry.getTriPointEx(p1, r, p2, r, new Coordinate(7, 0),
				new Coordinate(0, -1)));
	}

	@Test
	public void triPointWhereCirclesDontMeet() {
		// Radius 4 twice is short of the distance 10, so h is NaN.
		assertThrows(ArithmeticException.class,
				() -> Geomtry.getTriPointEx(p1, 4, p2, 4, p1, null));
		// Equal centers give d = 0.
		assertThrows(ArithmeticException.class,
				() -> Geomtry.getTriPointEx(p1, 4, p1, 4, p2, null));
	}
}
