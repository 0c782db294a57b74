/*
 * Sweeps joint 1 of a TwoArmsMachine in steps of 0.05 radians from angles[0] until rotateJoint
 * throws, checking at each step the three bar lengths, the drawn center and that the center keeps
 * its side of the line joint 0 - joint 1. The step count must equal (angles[1]-angles[0])/0.05
 * truncated, and a turn past either end must throw for index 1 with nothing moved.
 */
package primitives.machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Dimension;

import org.junit.Test;

import primitives.geomtry.Coordinate;
import primitives.geomtry.Geomtry;

public class TwoArmsMachineTest {
	private final TwoArmsMachine m = new TwoArmsMachine(new Dimension(400, 400), 1.3, 1);

	// Turns joint 1 and expects a MachineException that leaves the machine as it was.
	private void assertStops(double angle) {
		Coordinate c = new Coordinate(m.dCenter.x, m.dCenter.y);
		Coordinate j = new Coordinate(m.dJoints[1].x, m.dJoints[1].y);
		try {
			m.rotateJoint(1, angle);
			fail("turned past its range");
		} catch (MachineException e) {
			assertEquals(1, e.index);
		}
		assertEquals(0, Geomtry.distance(c, m.dCenter), 0);
		assertEquals(0, Geomtry.distance(j, m.dJoints[1]), 0);
	}

	@Test
	public void sweepsBetweenItsAngles() throws MachineException {
		// Joint 0 is never turned here, so this reference stays the fixed joint.
		Coordinate fixed = m.dJoints[0];
		// At angles[0] the joints are 2*barLength apart, the arms stretched, so turning back by
		// 0.05 must fail.
		assertEquals(2*m.barLength, Geomtry.distance(fixed, m.dJoints[1]), 1e-6);
		assertStops(-0.05);
		int steps = 0;
		double side = 0;
		try {
			while (true) {
				m.rotateJoint(1, 0.05);
				steps++;
				assertEquals(m.barLength, Geomtry.distance(m.dAnchors[1], m.dJoints[1]), 1e-6);
				assertEquals(m.barLength, Geomtry.distance(fixed, m.dCenter), 1e-6);
				assertEquals(m.barLength, Geomtry.distance(m.dJoints[1], m.dCenter), 1e-6);
				assertEquals(m.dCenter.toPoint(), m.center);
				double s = Math.signum((m.dJoints[1].x-fixed.x)*(m.dCenter.y-fixed.y)
						-(m.dJoints[1].y-fixed.y)*(m.dCenter.x-fixed.x));
				assertTrue(side == 0 || s == side);
				side = s;
			}
		} catch (MachineException e) {
			assertEquals(1, e.index);
		}
		assertEquals((int)((m.angles[1]-m.angles[0])/0.05), steps);
		assertStops(0.05);
	}
}
