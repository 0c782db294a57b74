/*
 * Checks NarmsMachine on five arms in a 400 by 400 frame with ratio 1.3: after each move every
 * joint must stay a bar's length from both the center and its anchor, and a move that fails must
 * throw MachineException and leave the center, joint 2 and the drawn center exactly as they were.
 * It also checks getMaxPoint against moveCenterEx, the points of findConstraintsEx and switchBend.
 */
package primitives.machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;

import org.junit.Test;

import primitives.geomtry.Coordinate;
import primitives.geomtry.Geomtry;

public class NarmsMachineTest {
	private final NarmsMachine m = new NarmsMachine(new Dimension(400, 400), 5, 1.3);

	// Each joint is a bar's length from the center and from its anchor.
	private void assertPlaced() {
		for (int i=0; i<m.arms; i++) {
			assertEquals(m.barLength, Geomtry.distance(m.dCenter, m.dJoints[i]), 1e-6);
			assertEquals(m.barLength, Geomtry.distance(m.dAnchors[i], m.dJoints[i]), 1e-6);
		}
	}

	// The sign of q's side of the line a-b.
	private static double side(Coordinate a, Coordinate b, Coordinate q) {
		// Cross product of b-a and q-a: its sign tells which side of the line a-b q lies on, 0 on
		// the line.
		return Math.signum((b.x-a.x)*(q.y-a.y)-(b.y-a.y)*(q.x-a.x));
	}

	private void assertUnchangedBy(ThrowingRunnable failing) {
		Coordinate c = new Coordinate(m.dCenter.x, m.dCenter.y);
		Coordinate j = new Coordinate(m.dJoints[2].x, m.dJoints[2].y);
		assertThrows(MachineException.class, failing::run);
		// Tolerance 0: the rollback must give back the very doubles, not recomputed ones.
		assertEquals(0, Geomtry.distance(c, m.dCenter), 0);
		assertEquals(0, Geomtry.distance(j, m.dJoints[2]), 0);
		assertEquals(c.toPoint(), m.center);
		assertPlaced();
	}

	private interface ThrowingRunnable { void run() throws MachineException; }

	@Test
	public void movesKeepCenterAndJoints() throws MachineException {
		assertPlaced();
		m.moveCenter(10.4, -5.2);
		// Read between two moves with no repaint.
		assertEquals(new Coordinate(210.4, 194.8).toPoint(), m.center);
		m.moveCenter(3, 3);
		assertEquals(new Coordinate(213.4, 197.8).toPoint(), m.center);
		assertPlaced();
		// A step of 200 must fail and change nothing.
		assertUnchangedBy(() -> m.moveCenter(200, 0));
	}

	@Test
	public void rotationAboutAnAnchor() throws MachineException {
		double r = Geomtry.distance(m.dAnchors[1], m.dCenter);
		m.rotateCenter(1, 0.1);
		// Turning about anchor 1 keeps the center's distance to that anchor; a turn by pi must
		// fail.
		assertEquals(r, Geomtry.distance(m.dAnchors[1], m.dCenter), 1e-9);
		assertEquals(m.dCenter.toPoint(), m.center);
		assertPlaced();
		assertUnchangedBy(() -> m.rotateCenter(1, Math.PI));
	}

	@Test
	public void maxPointIsTheReach() {
		Coordinate c = m.getMaxPoint(0.3);
		assertEquals(m.origin.toPoint(), m.center);
		double d = Geomtry.distance(m.origin, c);
		// With the center at the origin, a move along angle 0.3 to one pixel short of
		// getMaxPoint's distance must return a negative value, and a following move of 2 more in
		// that direction a non-negative one.
		assertTrue(m.moveCenterEx((d-1)*Math.cos(0.3), (d-1)*Math.sin(0.3)) < 0);
		assertTrue(m.moveCenterEx(2*Math.cos(0.3), 2*Math.sin(0.3)) >= 0);
	}

	@Test
	public void constraintsAreStretchedArmsOnTheOriginsSide() {
		Coordinate[] st = m.findConstraintsEx();
		for (int i=0; i<m.arms; i++) {
			Coordinate a = m.dAnchors[i], b = m.dAnchors[(i+1)%m.arms];
			// Each st[i] is 2*barLength from anchors i and i+1, the last one pairing with anchor 0
			// through the modulo, on the origin's side of their line.
			assertEquals(2*m.barLength, Geomtry.distance(a, st[i]), 1e-6);
			assertEquals(2*m.barLength, Geomtry.distance(b, st[i]), 1e-6);
			assertEquals(side(a, b, m.origin), side(a, b, st[i]), 0);
		}
	}

	@Test
	public void switchBendMirrorsTheJoint() {
		double before = side(m.dCenter, m.dAnchors[3], m.dJoints[3]);
		m.switchBend(3);
		// Mirroring joint 3 across the line center-anchor flips its side and sets its bend to 1,
		// with the joint still placed; a center on the anchor throws.
		assertEquals(-before, side(m.dCenter, m.dAnchors[3], m.dJoints[3]), 0);
		assertEquals(1, m.bendStates[3]);
		assertPlaced();
		assertThrows(ArithmeticException.class,
				() -> Machine.switchBend(m.dCenter, m.dCenter, m.dJoints[0]));
	}
}
