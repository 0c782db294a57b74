/*
 * Shows a two-arm machine in frame 0 and, in frame 1, a red half-ellipse that slides across a
 * sphere image as joint 1 rotates. When a rotation throws MachineException, sign flips and both
 * the joint and the arc reverse.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import primitives.frames.Frames;
import primitives.machines.MachineException;
import primitives.machines.MachineUpdate;
import primitives.machines.TwoArmsMachine;

/*
 * Demo use of the TwoArmsMachine machine 
 * 
 */

public class TwoArmsSpaceDemo extends Frames implements MachineUpdate {
    TwoArmsMachine machine;
    Dimension d;
    int r, k;
    double ik, dk;
    static final double dalpha = 0.05;
    double ir;
    int sign, l;
    MediaTracker tracker;
    Color bg;
    public Image sphere;
    
    public TwoArmsSpaceDemo() {}
    
    public void start() {
	run = true;
	sign = 1;
	tracker = new MediaTracker(frames[0].drawArea);
	sphere = 
	  getImage(getCodeBase(), getParameter("image"));
	tracker.addImage(sphere, 0);
	machine = new TwoArmsMachine(frames[0].drawArea.getSize(), 
				     1.3, 1);
	d = frames[1].drawArea.getSize();
	frames[1].drawArea.setCurrentObject(this);
	frames[0].drawArea.setCurrentObject(machine);
	r = Math.min(d.width, d.height)/2-5;
	// Scaled so that ik moves r while the joint turns through the gap between angles[0] and
	// angles[1].
	dk = r*dalpha/Math.abs(machine.angles[1]-machine.angles[0]);
	ik = -r;
	ir = r;
	try {
	    // Blocks start until the image loads; an interruption is rethrown unchecked.
	    tracker.waitForID(0);
	} catch (InterruptedException e) {
	    throw new RuntimeException(e.getMessage());
	}
	bg = frames[1].drawArea.getBackground();
	super.start();
    }
    
    public void stop() {
	super.stop();
	machine = null;
	sphere.flush();
	sphere = null;
	d = null;
	tracker = null;
	bg = null;
    }
    
    public void changeFrames() {
	try {
	    for (int i=0; i<2; i++) {
		frames[i].drawArea.repaint();
	    }
	    ik = ik+dk*sign;
	    k = (int)ik;
	    // Half-width of the circle of radius r at height k, rounded: r=100, k=60 gives
	    // sqrt(40*160)=80.
	    ir = Math.rint(Math.sqrt((r-Math.abs(k))*(r+Math.abs(k))));
	    // Half-height of the arc: with r=100, k=60, ir=80 it is (int)(40*80*10/10000)+3 = 3+3 = 6.
	    l = (int)((r-k)*ir*10/(r*r))+3;
	    // ik and k advance before this call, so a throw only flips sign and the next call steps
	    // back.
	    machine.rotateJoint(1, dalpha*sign);
	} catch (MachineException e) {
	    sign = -sign;
	}
    }
    
    public void redraw(Graphics g) {
	g.setColor(Color.red);
	// Angles 0 to -180 sweep clockwise through the bottom, drawing the lower half of an ellipse
	// 2*ir wide and 2*l tall, centered k below the middle.
	g.drawArc(d.width/2-(int)ir, d.height/2+k-l, 
		  2*(int)ir, l*2, 0, -180);
    }
    
    public void update(Graphics gr) {
	// Passing true also starts loading if needed; until the image is ready, a wait message is
	// shown instead.
	if (tracker.checkID(0, true)) {
	    if (d != null) {
		gr.drawImage(sphere, d.width/2-(r+5), d.height/2-(r+5), 
			     2*r+10, 2*r+10, bg, frames[1].drawArea);
	    }
	} else {
	    if (d != null) {
		gr.clearRect(0, 0, d.width, d.height);
		gr.drawString("Please wait...", 0, d.height/2);
	    }
	}
    }
}
