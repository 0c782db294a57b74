/*
 * Drives an N-arm machine around by itself: start places the center and picks a target at the
 * farthest reachable point along a random direction, then each changeFrames call steps the center
 * toward that target, and after the last step a new target is chosen.
 */
import primitives.frames.Frames;
import primitives.geomtry.Coordinate;
import primitives.geomtry.Geomtry;
import primitives.machines.NarmsMachine;

/*
 * Demo use of the NarmsMachine class.
 *
 * Runs an N arms machine with autopilot.
 */

public class NarmsAutoPilot extends Frames {
  final double	       dalpha = 0.05;
  double 	       alpha;
  double	       newAngle;
  Coordinate	       oldPoint, newPoint;
  NarmsMachine	       machine;
  int		       strechedLeg=-1;
	
  public NarmsAutoPilot(){}
	
  public void start() {
    run = true;
    machine = new NarmsMachine(frames[0].drawArea.getSize(), 
			       getParam("arms",5), 1.3);
    frames[0].drawArea.setCurrentObject(machine);
    oldPoint = machine.center.toCoordinate();
    // The starting direction lies between pi/2 and 3pi/2 radians.
    newAngle = Math.random()*Math.PI+Math.PI/2;
    newPoint = machine.getMaxPoint(newAngle);
    startThread();
  }
	
  public void stop() {
    super.stop();
    machine = null ;
    newPoint = null;
    oldPoint = null;
  }
	
  public void changeFrames() {
    Coordinate out;
    out = Geomtry.getMidPoint(oldPoint, newPoint, 1-alpha);
    // Each call adds 0.05 to alpha, so one leg spans about twenty calls before the else branch
    // runs.
    if (alpha <= 1+dalpha) {
      // Moves by the gap between the current center (index -1) and out; the result is the last arm
      // that could not be placed, or -1.
      strechedLeg = machine.moveCenterEx(out.x-machine.getJointEx(-1).x,
					 out.y-machine.getJointEx(-1).y);
      alpha+=dalpha;
      frames[0].drawArea.repaint();
    } else {
      alpha = 0;
      if (strechedLeg >-1) machine.switchBend(strechedLeg);
      oldPoint.move(out.x, out.y);
      // Turns a further pi/4 to pi radians, so the next leg heads a new way.
      newAngle += Math.random()*Math.PI*3/4+Math.PI/4;
      newPoint = machine.getMaxPoint(newAngle);
    }
  }
}
