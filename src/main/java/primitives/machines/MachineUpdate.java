package primitives.machines;

import java.awt.Graphics;

/**
 What a draw area draws: first update, the background, then redraw.
*/
public interface MachineUpdate {
	/**
		Draws the object on a drawing area.
		@param g Graphics A graphics context of the drawing area
	 */
	void redraw(Graphics g);
	/**
		Draws the background under the object.
		@param g Graphics A graphics context of the drawing area
	 */
	void update(Graphics g);
}
