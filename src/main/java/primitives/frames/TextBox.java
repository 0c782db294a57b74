package primitives.frames;

import java.applet.Applet;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Vector;

/**
   An applet for displaying texts inside a default window controlled by
   buttons for forward and backward motion. The applet reads one or more 
   parameters named <tt>frame?</tt> where ? runs from 0 up to the number 
   of frames. If there is a 'reciever' parameter, then the applet
   informs the reciever applet of the changes that occur
   via the method <a href="FramesListener.html#changeFrame">
   changeFrame()</a>. Note that the reciever applet's name must be set 
   manually thus the reciever is not automatically detected. 
*/
public class TextBox extends Applet implements MouseListener {
  /**
     The only frame in the applet, an FrameAreaEx object to store the
     displayed text.
     @serial
     */
  FrameAreaEx framed;
  /**
     A vector providing an internal storage for all the different frames
     contents.
     @serial
     */
  Vector textFrames;
  /**
     The name of the reciever applet on the other side, if any.
     @serial
     */
  String recieverName;
  /**
     The index of the frame currently shown in the text area.
     @serial
     */
  int currentFrame;
  /**
     An implementation to the <a href="FramesListener.html">FramesListener</a>
	 interface.
  	 @serial
     */
  Applet reciever;
  // Indices of the different buttons
  private final static int  Next     = 0;
  /**
   * Indices into both buttons and bLabels; the two arrays must keep this order.
   */
  private final static int  Back    = 1;
  private final static int  Restart = 2;
  private final static int  Current = 3;
  /**
  	 The four buttons used to control the applet's displayed text.
  	 @serial
  	 */
  Button [] buttons = new Button[4];
  private static final String bLabels[] = {"Next", "Back", "Restart",
					   "Restart Current"};
  /**
     Initializes the applet. Adds two components: the button panel
	 and a resizable text panel.
  	 */
  public void init() {
    // Layout manager and its constraints
    GridBagLayout layout = new GridBagLayout();
    GridBagConstraints constraints = new GridBagConstraints();
    // Create four buttos
    for (int i = 0; i<4; i++) {
      buttons[i] = new Button(bLabels[i]);
      buttons[i].addMouseListener(this);
    }
    // --- Initialize the applet's layout ---    
    setLayout(layout);
    // The text area fills its row and takes all extra height; the button panel below gets weighty
    // 0 and keeps its own height.
    constraints.fill = GridBagConstraints.BOTH;
    constraints.weightx = 1;
    constraints.weighty = 1;
    constraints.gridwidth = GridBagConstraints.REMAINDER;
    framed = new FrameAreaEx();
    layout.setConstraints(framed, constraints);
    add(framed);
    constraints.gridwidth = GridBagConstraints.RELATIVE;
    constraints.weighty = 0;
    ExPanel bPanel = new ExPanel(buttons, new FlowLayout(FlowLayout.CENTER));
    layout.setConstraints(bPanel, constraints);
    add(bPanel);
    validate();
    framed.setTextFont(Font.BOLD);
    int i = 0;  String param = null;
    textFrames = new Vector(1,1);
    // Reads frame0, frame1, ... up to the first missing parameter. The null that ends the loop is
    // stored too, so it is removed at once; with no frame0 the vector ends up empty.
    do {
      param = getParameter("frame"+(i++));
      textFrames.addElement(param);
    } while (param != null);
    textFrames.removeElementAt(textFrames.size()-1);
    if (textFrames.size() > 0) {
      framed.text.setText((String)textFrames.firstElement());
    }
    currentFrame = 0;
    // Starting on frame 0, there is nothing to go back or restart to.
    buttons[Restart].setEnabled(false);
    buttons[Back].setEnabled(false);
  }
  /**
     When destroying the applet, we need to release all the buttons, and 
     any nonprimitive data types associated with the applet.
  	 */
  public void destroy() {
    for (int i=0; i<4; i++) {
      buttons[i].removeMouseListener(this);
      buttons[i] = null;
    }
    framed = null;
    textFrames = null;
    recieverName = null;
    reciever = null;
  }
  /**
  	 Reads the reciever's name and shows the current frame.
  	 */
  public void start() {
    recieverName = getParameter("reciever");
    try {
      // A synthetic click on the "Restart Current" button. Its label matches none of the branches
      // in mouseClicked, so the index stays and the current frame is re-sent to the receiver. Any
      // failure is ignored.
      mouseClicked(new MouseEvent(buttons[Current], ActionEvent.ACTION_PERFORMED, 
	    1000, 0, 0, 0, 1, false));
    } catch (Exception e){}
  }
  /**
  	 Release immediately the links to other applets, if there are.
  	 */
  public void stop() {
    recieverName = null;
    reciever = null;
  }
  /**
     Monitors the only kind of MouseEvents, i.e. when a user clicks one of
 	 the buttons, and performs the correct action.
  	 */
  public void mouseClicked(MouseEvent c) {
    if (reciever == null) {
      try {
	// Looked up on each click until found; a null name may raise NullPointerException, which is
	// swallowed. stop() clears it, so the lookup repeats after a restart.
	reciever = getAppletContext().getApplet(recieverName);
      }
      catch (NullPointerException e) { }
    }
    int tFrame = currentFrame;
    // Labels are compared by reference against bLabels, not by content.
    if (((Button)c.getComponent()).getLabel() == bLabels[Next] &&
	currentFrame < textFrames.size()-1) {
      currentFrame++;
    } else if (((Button)c.getComponent()).getLabel() == bLabels[Back] &&
	currentFrame > 0) {
      currentFrame--;
    } else if (((Button)c.getComponent()).getLabel() == bLabels[Restart]) {
      currentFrame = 0;
    }
    // The shown frame changes only when the receiver is a FramesListener. In every other case
    // currentFrame reverts to tFrame and the view is left alone. If changeFrame throws, the index
    // reverts but text and buttons are still refreshed.
    if (reciever != null) {
      if (reciever instanceof FramesListener) {
	try {
	  ((FramesListener)reciever).changeFrame(currentFrame);
	} catch (Exception e) {
	  // If the applet don't accept the change of frames, then return!
	  currentFrame = tFrame;
	}
	framed.text.setText((String)textFrames.elementAt(currentFrame));
	framed.text.setCaretPosition(1);
	// Back and Restart are enabled only past the first frame, Next only before the last.
	buttons[Restart].setEnabled(currentFrame > 0);
	buttons[Back].setEnabled(currentFrame > 0);
	buttons[Next].setEnabled(currentFrame < textFrames.size()-1);
      } else {
	// The reciever can't accept the change of frames, so return!
	currentFrame = tFrame;
      }
    } else {
      // There is no reciever for the change of frames, so return!
      currentFrame = tFrame;
    }
  }
  public void mousePressed(MouseEvent e){}
  public void mouseReleased(MouseEvent e){}
  public void mouseEntered(MouseEvent e){}
  public void mouseExited(MouseEvent e){}
}
