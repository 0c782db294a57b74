package primitives.machines;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Polygon;

import primitives.geomtry.Coordinate;
import primitives.geomtry.ExtPoint;
import primitives.geomtry.Geomtry;

/**
 
 Controls an N arms machine, around a common center point. Each arm
 includes 2 bars at a predefined length. The origin of the center
 point is at the middle of the window.<br><b>Note: changing  
 the value of the arms field is not reflected in the machine controls.
 Adding / Removing arm have to be applied manually using these fields:
 <ul>
 <li> <a href="Machine.html#dAnchors">Machine.dAnchors</a></li>
 <li> <a href="Machine.html#dJoints">Machine.dJoints</a></li>
 <li> <a href="Machine.html#bendStates">Machine.bendStates</a></li></ul></b>
*/

public class NarmsMachine extends Machine {

	// (x, y) current center floating point coordinate (for calculation purposes 
	// only).
	/**
		@serial
	 */
	protected Coordinate dCenter;
	// (x, y) Current center point (an extension of the Point class).
	/**
		This field is equivelent to the dCenter field, it's only a 
		'wrapper' for it. That is, each time the 
		dCenter is changed, this field should be initialized with the new value as
		a Point object.
	 	@serial
	 */
	public ExtPoint center;
	// tempCenter -- A stored center Coordinate point of the old center
	/**
		@serial
	 */
	public Coordinate tempCenter;
	// Counts the number of initiated arms in the machine.
	/**
		@serial
	 */
	public int arms;
	// x, y Initial coordinates
	/**
		@serial
	 */
	public Coordinate origin;
	// Inner bound used while searching for the maximum point
	/**
		@serial
	 */
	private Coordinate in = new Coordinate();
	/**
		Constructs a NarmsMachine object that contains N arms 
		inside a frame of size <i>drawSize</i>. The anchors are
		placed on a circle around the center of the drawing window.
		@param drawSize The drawing frame Dimension 
		@param n The number of arms
		@param ratio Bar length relative to half the anchor circle radius
	 */
	public NarmsMachine(Dimension drawSize, int n, double ratio) {
		super(n, n, drawSize);
		arms = n;
		// dCenter and tempCenter are separate objects; savePoints copies into tempCenter.
		dCenter = new Coordinate(drawSize.width/2, drawSize.height/2); 
		tempCenter = new Coordinate(drawSize.width/2, drawSize.height/2);
		// Calculate the maximum size for the length, on the inscribed
		// circle of the the canvas.
		int circleSize = Math.min(drawSize.height, drawSize.width)/4-4;
		barLength = (int)(circleSize*ratio);
		for (int i=0; i<n; i++) {
			// Anchor i sits at angle 2πi/n, so anchors are evenly spaced.
			dAnchors[i] = new Coordinate(dCenter.x+2*circleSize*
					Math.cos(i*2*Math.PI/n),
					dCenter.y+2*circleSize*
					Math.sin(i*2*Math.PI/n));
			integrizeAnchors();
			// Joint i uses the previous anchor as its reference, so joint 0 must wait until anchor
			// n-1 exists.
			if (i>0) {
				dJoints[i] = Geomtry.getTriPointEx(dCenter, barLength, dAnchors[i], 
						barLength, dAnchors[i-1], null);
			}        
			// -1 makes each arm reference anchor i-1 in the joint solvers; switchBend toggles it
			// to +1.
			bendStates[i] = -1;
		}
		dJoints[0] = Geomtry.getTriPointEx(dCenter, barLength, dAnchors[0], 
				barLength, dAnchors[n-1], null);        
		Machine.updatePoints(dAnchors, anchors);
		origin = new Coordinate(dCenter.x, dCenter.y);
		center = dCenter.toPoint();
	}
	public double getCurrentAngle() {
		// Angle of the current center as seen from its starting position.
		return Geomtry.getAngle(origin, dCenter);
	}
	public double getRatioDistance(double angle) {
		// Example: a center 46 from origin with a reach of 92 at this angle gives 0.5. Each call
		// runs the full getMaxPoint search.
		return  Geomtry.distance(dCenter, origin)/getMaxDistance(angle);
	}
	public double getMaxDistance(double angle) {
		return Geomtry.distance(getMaxPoint(angle), origin);
	}
	// Binary search along the ray at the given angle for the farthest
	// reachable center position; the machine state is restored afterwards.
	public Coordinate getMaxPoint(double angle) {
		Coordinate mid;
		// moveCenterEx below moves dCenter and the joints, so they are saved here and restored
		// after the search.
		savePoints();
		Coordinate c = 
		  new Coordinate(origin.x+barLength*Math.cos(angle),
				 origin.y+barLength*Math.sin(angle));
		in.move(origin.x, origin.y);
		mid = Geomtry.getMidPoint(in, c, 0.5);
		// Bisection: a center counts as reachable when moveCenterEx places every arm (returns -1).
		// It stops once the bracket is under half a pixel; for barLength 92 that takes 8 halvings.
		while (Geomtry.distance(c, in) > 0.5) {
			dCenter.move(mid.x, mid.y);
			if (moveCenterEx(0,0) < 0) in.move(mid.x, mid.y);
			else c.move(mid.x, mid.y);
			mid = Geomtry.getMidPoint(in, c, 0.5);
		}
		restorePoints();
		// This is the midpoint of the last bracket, which was itself never tested.
		return mid;
	}
	public int moveToMaxCoordinate(Coordinate c) {
		// dCenter is replaced by the Coordinate getMaxPoint returns, and the joints are then
		// re-solved for it.
		dCenter = getMaxPoint(Geomtry.getAngle(origin, c));
		return moveCenterEx(0,0);
	}
  public Polygon findConstraints() {
  	Polygon a = new Polygon();
  	Coordinate st;
  	for (int i=0; i<arms; i++) {
  		// Each vertex is 2*barLength, a fully stretched arm, from two neighbouring anchors, with
  		// origin passed as the side reference; the last pair wraps to anchor 0.
  		st = Geomtry.getTriPointEx(dAnchors[i], 2*barLength,
  		  dAnchors[(i+1)%arms], 2*barLength, origin,
        null);
  		a.addPoint(st.toPoint().x, st.toPoint().y);
  	}
  	return a;
  }

  public Coordinate[] findConstraintsEx() {
    Coordinate[] st = new Coordinate[arms];
    for (int i=0; i<arms; i++) {
    	st[i] = Geomtry.getTriPointEx(dAnchors[i], 2*barLength,
        dAnchors[(i+1)%arms], 2*barLength, origin,
        null);
    }
    return st;
  }
  
  public Coordinate[] findConstraintAngles() {
    return findConstraintsEx();
  }
  
	/**
    Redraws the current instance of the machine on a drawing area.
    @param g Graphics A graphics context of the drawing area
	 */
	public void redraw(Graphics g) {
		g.setColor(Color.black);
		center = dCenter.toPoint();
		updatePoints(dJoints, joints);
		for (int i=0; i<arms; i++) {
			drawLine(g, center, joints[i]);
			drawLine(g, anchors[i], joints[i]);
		}
		super.redraw(g);
		g.setColor(Color.green);
		g.fillOval(center.x-3, center.y-3, 6, 6);
	}
	protected void savePoints() {
		super.savePoints();
		tempCenter.move(dCenter.x, dCenter.y);
	}
	protected void restorePoints() {
		super.restorePoints();
		dCenter.move(tempCenter.x, tempCenter.y);
		center = dCenter.toPoint();
	}
	private int[] moveJointsA() {
		int out[] = new int[arms];
		center = dCenter.toPoint();
		for (int i=0; i<arms; i++) {
			try {
				// (i + bendStates[i] + arms) % arms picks the neighbour anchor, and adding arms
				// keeps it non-negative; e.g. i=0, bend -1, 5 arms gives 4.
				dJoints[i] = Geomtry.getTriPointEx(dCenter, barLength, 
						dAnchors[i], barLength, dJoints[i], 
						dAnchors[(i+bendStates[i]+arms)%arms]);
				out[i] = 0;
			} catch (ArithmeticException e) {
				// An unsolvable arm is drawn straight, its joint halfway between center and
				// anchor, and flagged 1; the remaining arms are still solved.
				dJoints[i] = Geomtry.getMidPoint(dCenter, 
						dAnchors[i], 0.5);
				out[i] = 1;
			}
		}
		return out;
	}
	/**
    Returns the i'th arm 'vertex' point on the applet's current
    situation, or the center point for a negative index.
    @param i Index (between 0 and number of arms)
	 */
	public Point getJoint(int i) {
		// A negative index returns the center.
		if (i < 0) 
			return dCenter.toPoint();
		
		return dJoints[i].toPoint();
	}
  public Coordinate getJointEx(int i) {
  	// Returns the internal Coordinates themselves, so moving them moves the machine.
  	if (i < 0)
  		return dCenter;
  	return dJoints[i];
  }
  
	/**
	 Rotates the center about the i'th anchor and repositions the joints.
	 If there is no solution for a joint (or mathematical errors occur)
	 then that joint is set to the midpoint between the center and
	 its anchor.
	 @param i Index (between 0 and number of arms)
	 @param angle The rotation amount in angle radians
	 @return an array of integers holding 1 for each arm that could not
	 be placed and 0 otherwise
	 */
	public int[] rotateCenterA(int i, double angle) {
		rotateJoint(dAnchors[i], dCenter, angle);
		return moveJointsA();
	}
	/**
    Refreshes center and repositions every joint for the current center. Returns the index of
    the last arm that could not be placed, or -1.
	 */
	private int moveJointsEx() {
		// Every arm is tried even after a failure; only the last failing index is reported.
		int dRet = -1;
		center = dCenter.toPoint();
		for (int i=0; i<arms; i++) {
			try {
				dJoints[i] = Geomtry.getTriPointEx(dCenter, barLength, 
						dAnchors[i], barLength, dJoints[i], 
						dAnchors[(i+bendStates[i]+arms)%arms]);
			} catch (ArithmeticException e) {
				dJoints[i] = Geomtry.getMidPoint(dCenter, dAnchors[i], 0.5);
				dRet = i;
			}
		}
		return dRet;
	}
	/**
    Change the <b>current</b> position of this machine. If there 
    is no solution for a joint (or mathematical errors occur) then
    that joint is set to the midpoint between the center and its anchor.
    @see #moveJointsEx
	 @param dx The X direction for the movement
	 @param dy The Y direction for the movement
	 @return -1 on success, otherwise the index of the last arm that
	   could not be placed
	 @see #moveCenter
	 */
	public int moveCenterEx(double dx, double dy) {
    // Nothing is rolled back here, so dCenter and the joints stay changed on failure. moveCenter
    // wraps this with save and restore.
    dCenter.translate(dx, dy);
		return moveJointsEx();
	}
	/**
   Performs transaction of the center position. The method throws 
   a MachineException object when an error is occurd and restores
   the previous position.
   @see #savePoints
   @see #moveCenterEx
	 @param dx The X direction for the movement
	 @param dy The Y direction for the movement
	 */
	public void moveCenter(double dx, double dy) throws MachineException {
		savePoints();
		int dRet = moveCenterEx(dx, dy);
		// Restore before throwing, so a failed move leaves the machine where it was.
		if (dRet > -1) {
			restorePoints();
			throw new MachineException(dRet);
		}
	}
	/**
	 Rotates the center about an anchor(i).
	 @param i Index (between 0 and number of arms)
	 @param angle The rotation amount in angle radians
	 @return -1 on success, otherwise the index of the last arm that
	   could not be placed
	 */
	public int rotateCenterEx(int i, double angle) {
		rotateJoint(dAnchors[i], dCenter, angle);  
		return moveJointsEx();
	}
	/**
	 Rotates the center about an anchor(i). The difference from 
	  rotateCenterEx() is that a failure throws a MachineException
	  instead of returning an integer value.
	 @param i Index (between 0 and number of arms)
	 @param angle The rotation amount in angle radians
	 @see #rotateCenterEx
	 */
	public void rotateCenter(int i, double angle) throws MachineException {
		savePoints();
		int dRet = rotateCenterEx(i, angle);
		// Restore before throwing, so a failed rotation leaves the machine where it was.
		if (dRet > -1) {
			restorePoints();
			throw new MachineException(dRet);
		}
	}
	/**
	 Flips the state of a bend. If the operation fails, then the joint
	 is set to the midpoint between the center and its anchor; the
	 bendState value is flipped in either case.
	 @param i Index (between 0 and number of arms)
	 */
	public void switchBend(int i) {
		try {
			dJoints[i] = Machine.switchBend(dCenter, dAnchors[i], dJoints[i]);
		} catch (ArithmeticException e) {
			dJoints[i] = Geomtry.getMidPoint(dCenter, dAnchors[i], 0.5);
		} finally {
			// The bend state flips even when the switch fails and the arm is straightened.
			bendStates[i] = -1*bendStates[i];
		}
	}
	/**
	 Strechs a particular arm  -- getting the midpoint
	 @param i Index (between 0 and number of arms)
	 */
	public void strechArm(int i) {
		dJoints[i] = Geomtry.getMidPoint(dCenter, dAnchors[i], 0.5);
	}
	/**
   Checks whether the i-th arm of the machine strached to its maximum
   length
	 @param i Index (between 0 and number of arms)
	 @return true if the arm of the I-th index is streached to its maximum length
	 */
	public boolean armStreched(int i) {
		// Stretched means the anchor is at least two bar lengths from the center, so no bent joint
		// exists.
		return (2*barLength <= Geomtry.distance(dAnchors[i], dCenter));
	}
	/**
   Clears internal data elements.
	 */
	public void finalize() throws Throwable {
		dCenter = null;
		center = null;
		tempCenter = null;
		origin = null;
		super.finalize();
	}
}
