package primitives.frames;

import java.awt.BorderLayout;
import java.awt.Panel;

/**
 A panel holding one DrawArea.
*/
public class FrameArea extends Panel {
	/**
		The area drawn on.
		@serial
	 */
	public DrawArea drawArea = new DrawArea();
	/**
		Constructs a FrameArea filled by its DrawArea.
	 */
	public FrameArea() {
		super(new BorderLayout());
		add(drawArea);
	}
}
