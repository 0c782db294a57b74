package primitives.machines;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;

import primitives.geomtry.Coordinate;

/**
 The base of the machines: anchors fixed in the drawing frame and
 joints that bars of a predefined length join to them.
*/
public abstract class Machine implements MachineUpdate {
	/**
		The anchors' floating point coordinates.
		@serial
	 */
	public Coordinate[] dAnchors;
	/**
		The joints' floating point coordinates.
		@serial
	 */
	public Coordinate[] dJoints;
	/**
		The bend of each arm, -1 or 1.
		@serial
	 */
	public int[] bendStates;
	/**
		The length of every bar.
		@serial
	 */
	public int barLength;
	/**
		The anchors as drawn.
		@serial
	 */
	public Point[] anchors;
	/**
		The joints as drawn.
		@serial
	 */
	public Point[] joints;
	// The joints kept by savePoints.
	private Coordinate[] tempJoints;
	// The size of the drawing frame.
	private Dimension drawSize;
	/**
		Constructs a machine with room for its anchors and joints.
		@param anchors The number of anchors
		@param joints The number of joints
		@param drawSize The drawing frame Dimension
	 */
	public Machine(int anchors, int joints, Dimension drawSize) {
		dAnchors = new Coordinate[anchors];
		this.anchors = new Point[anchors];
		dJoints = new Coordinate[joints];
		tempJoints = new Coordinate[joints];
		this.joints = new Point[joints];
		bendStates = new int[joints];
		this.drawSize = drawSize;
	}
	/**
		Rounds the anchors placed so far to whole pixels.
	 */
	public void integrizeAnchors() {
		for (int i=0; i<dAnchors.length; i++) {
			if (dAnchors[i] != null) {
				dAnchors[i].move(Math.rint(dAnchors[i].x), Math.rint(dAnchors[i].y));
			}
		}
	}
	/**
		Sets each point to its coordinate, rounded.
	 */
	public static void updatePoints(Coordinate[] c, Point[] p) {
		for (int i=0; i<c.length; i++) {
			p[i] = c[i].toPoint();
		}
	}
	/**
		Draws a line between two points.
	 */
	public void drawLine(Graphics g, Point a, Point b) {
		g.drawLine(a.x, a.y, b.x, b.y);
	}
	/**
		Marks the anchors and the joints on a drawing area.
		@param g Graphics A graphics context of the drawing area
	 */
	public void redraw(Graphics g) {
		g.setColor(Color.blue);
		for (int i=0; i<anchors.length; i++) {
			g.fillRect(anchors[i].x-3, anchors[i].y-3, 6, 6);
		}
		g.setColor(Color.red);
		for (int i=0; i<joints.length; i++) {
			g.fillOval(joints[i].x-2, joints[i].y-2, 4, 4);
		}
	}
	/**
		Clears the drawing frame.
		@param g Graphics A graphics context of the drawing area
	 */
	public void update(Graphics g) {
		g.clearRect(0, 0, drawSize.width, drawSize.height);
	}
	/**
		Keeps the joints, for restorePoints.
	 */
	protected void savePoints() {
		for (int i=0; i<dJoints.length; i++) {
			tempJoints[i] = new Coordinate(dJoints[i].x, dJoints[i].y);
		}
	}
	/**
		Puts back the joints kept by savePoints.
	 */
	protected void restorePoints() {
		for (int i=0; i<dJoints.length; i++) {
			dJoints[i].move(tempJoints[i].x, tempJoints[i].y);
		}
	}
	/**
		Turns p about pivot, in place.
		@param angle The rotation amount in angle radians
	 */
	protected void rotateJoint(Coordinate pivot, Coordinate p, double angle) {
		double dx = p.x-pivot.x, dy = p.y-pivot.y;
		double cos = Math.cos(angle), sin = Math.sin(angle);
		p.move(pivot.x+dx*cos-dy*sin, pivot.y+dx*sin+dy*cos);
	}
	/**
		Returns the joint mirrored across the line center-anchor.
		@exception ArithmeticException where center and anchor coincide
	 */
	public static Coordinate switchBend(Coordinate center, Coordinate anchor,
			Coordinate joint) {
		double dx = anchor.x-center.x, dy = anchor.y-center.y;
		if (dx == 0 && dy == 0) {
			throw new ArithmeticException("The center is on the anchor");
		}
		// t: where the joint's foot falls along center-anchor.
		double t = ((joint.x-center.x)*dx+(joint.y-center.y)*dy)/(dx*dx+dy*dy);
		return new Coordinate(2*(center.x+t*dx)-joint.x, 2*(center.y+t*dy)-joint.y);
	}
}
