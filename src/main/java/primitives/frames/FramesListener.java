package primitives.frames;

/**
 An applet that TextBox tells of its frame changes.
*/
public interface FramesListener {
	/**
		Called when the frame shown changes.
		@param frame The index of the frame now shown
	 */
	void changeFrame(int frame);
}
