package primitives.frames;

import java.applet.Applet;
import java.awt.GridLayout;

/**
 The base of the demo applets: a row of frames, each a FrameArea, and
 an animation thread that calls changeFrames() while run is true.
*/
public abstract class Frames extends Applet implements FramesListener {
	// The pause between two calls of changeFrames, in milliseconds.
	private static final int PAUSE = 50;
	/**
		The frames, side by side, as many as the "frames" parameter asks.
		@serial
	 */
	protected FrameArea[] frames;
	/**
		Keeps the animation thread going.
		@serial
	 */
	protected volatile boolean run;
	// The animation thread, null when none runs.
	private Thread thread;
	/**
		Lays out the frames.
	 */
	public void init() {
		frames = new FrameArea[getParam("frames", 1)];
		setLayout(new GridLayout(1, frames.length));
		for (int i=0; i<frames.length; i++) {
			frames[i] = new FrameArea();
			add(frames[i]);
		}
		validate();
	}
	/**
		Called again and again by the animation thread.
	 */
	public abstract void changeFrames();
	/**
		Starts the animation thread, unless one runs.
	 */
	public synchronized void startThread() {
		if (thread == null) {
			thread = new Thread(() -> {
				try {
					while (run) {
						changeFrames();
						Thread.sleep(PAUSE);
					}
				} catch (InterruptedException e) { }
			});
			thread.start();
		}
	}
	/**
		Starts the animation.
	 */
	public void start() {
		startThread();
	}
	/**
		Ends the animation thread and returns once it has ended.
	 */
	public void stop() {
		Thread t;
		synchronized (this) {
			run = false;
			t = thread;
			thread = null;
		}
		if (t != null) {
			t.interrupt();
			try {
				t.join();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}
	/**
		Returns the page's parameter as an int, or def where it is missing
		or not a whole number.
	 */
	public int getParam(String name, int def) {
		try {
			return Integer.parseInt(getParameter(name));
		} catch (NumberFormatException e) {
			return def;
		}
	}
	/**
		Restarts the demo.
		@param frame The index of the frame now shown
	 */
	public void changeFrame(int frame) {
		stop();
		start();
	}
}
