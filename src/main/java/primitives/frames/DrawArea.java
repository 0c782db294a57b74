package primitives.frames;

import java.awt.Canvas;
import java.awt.Graphics;

import primitives.machines.MachineUpdate;

/**
 A canvas that paints one object, its background first.
*/
public class DrawArea extends Canvas {
	/**
		The object painted.
		@serial
	 */
	private MachineUpdate current;
	/**
		Sets the object painted from now on.
	 */
	public void setCurrentObject(MachineUpdate object) {
		current = object;
		repaint();
	}
	/**
		Paints without clearing first: the current object draws its own
		background.
	 */
	public void update(Graphics g) {
		paint(g);
	}
	/**
		Paints the current object: its update, then its redraw.
	 */
	public void paint(Graphics g) {
		MachineUpdate object = current;
		if (object != null) {
			object.update(g);
			object.redraw(g);
			// Sends the drawing to the screen now, not at some later paint.
			getToolkit().sync();
		}
	}
}
