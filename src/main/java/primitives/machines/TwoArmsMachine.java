package primitives.machines;

import java.awt.Dimension;

import primitives.geomtry.Coordinate;
import primitives.geomtry.Geomtry;

/**
 A two arms machine driven by one of its joints: the driven joint turns
 about its anchor while the other joint stays, and the center follows
 at barLength from both joints.
*/
public class TwoArmsMachine extends NarmsMachine {
	/**
		The two angles about its anchor between which the driven joint can
		turn while the other joint stays.
		@serial
	 */
	public double[] angles = new double[2];
	// The side of the line joint 0 - joint 1 that the center keeps: 1 or -1,
	// and 0 until the arms first bend.
	private int side;
	/**
		Constructs a TwoArmsMachine inside a frame of size <i>drawSize</i>,
		with the driven joint at angles[0] and the center midway between
		the joints.
		@param drawSize The drawing frame Dimension
		@param ratio Bar length relative to half the anchor circle radius
		@param joint The index of the driven joint
	 */
	public TwoArmsMachine(Dimension drawSize, double ratio, int joint) {
		super(drawSize, 2, ratio);
		Coordinate anchor = dAnchors[joint], other = dJoints[1-joint];
		double d = Geomtry.distance(anchor, other);
		// The law of cosines: the joints are 2*barLength apart where the driven
		// arm is phi off the direction of the other joint.
		double phi = Math.acos((d*d-3*barLength*barLength)/(2*barLength*d));
		angles[0] = Geomtry.getAngle(anchor, other)-phi;
		angles[1] = angles[0]+2*phi;
		dJoints[joint] = new Coordinate(anchor.x+barLength*Math.cos(angles[0]),
				anchor.y+barLength*Math.sin(angles[0]));
		dCenter = Geomtry.getMidPoint(dJoints[0], dJoints[1], 0.5);
		center = dCenter.toPoint();
	}
	/**
		Turns joint i about its anchor and places the center at barLength
		from both joints, on the side it was.
		@param i Index of the joint (0 or 1)
		@param angle The rotation amount in angle radians
		@exception MachineException where no center joins the joints; the
		  machine stays as it was
	 */
	public void rotateJoint(int i, double angle) throws MachineException {
		savePoints();
		rotateJoint(dAnchors[i], dJoints[i], angle);
		Coordinate a = dJoints[0], b = dJoints[1];
		// The joints' midpoint, moved off their line to the center's side.
		Coordinate ref = new Coordinate((a.x+b.x)/2-side*(b.y-a.y),
				(a.y+b.y)/2+side*(b.x-a.x));
		try {
			dCenter = Geomtry.getTriPointEx(a, barLength, b, barLength, ref, null);
		} catch (ArithmeticException e) {
			restorePoints();
			throw new MachineException(i);
		}
		if (side == 0) {
			side = (int)Math.signum((b.x-a.x)*(dCenter.y-a.y)-(b.y-a.y)*(dCenter.x-a.x));
		}
		center = dCenter.toPoint();
	}
}
