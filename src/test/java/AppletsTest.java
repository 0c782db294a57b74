/*
 * Drives the demo pages end to end: each test opens a page with AppletViewer.open, which inits and
 * starts its applets on the event thread, then reads applet fields or clicks TextBox buttons and
 * checks what they show. The viewer field is set by open and read by the @After method, which
 * closes that page after each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;

import primitives.frames.FrameAreaEx;
import primitives.frames.TextBox;
import primitives.geomtry.Coordinate;
import primitives.geomtry.Geomtry;
import primitives.machines.NarmsMachine;

// Opens the pages through the stand-in applet host, as a user does.
public class AppletsTest {
  private AppletViewer viewer;

  private AppletViewer open(String page) throws Exception {
    return viewer = AppletViewer.open(new File(page));
  }

  @After
  public void close() throws Exception {
    // Runs close on the event thread, so the applets' stop and destroy don't run alongside a paint
    // or a click handler.
    EventQueue.invokeAndWait(viewer::close);
  }

  @Test
  public void narmsAutoPilotMovesTheCenter() throws Exception {
    NarmsAutoPilot demo = (NarmsAutoPilot)open("target/classes/NarmsAutoPilot.html").getApplet("demo");
    // Half a second of running before the center is read, so a demo whose animation doesn't move
    // the machine fails.
    Thread.sleep(500);
    assertFalse(demo.machine.center.equals(demo.machine.origin.toPoint()));
  }

  @Test
  public void twoArmsSpaceDemoSwingsJoint1() throws Exception {
    TwoArmsSpaceDemo demo = (TwoArmsSpaceDemo)open("target/classes/TwoArmsSpaceDemo.html").getApplet("demo");
    Coordinate anchor = demo.machine.dAnchors[1];
    // start recomputes where joint 1 sits at angles[0], its starting angle; after half a second it
    // must be more than a pixel away from there.
    Coordinate start = new Coordinate(anchor.x+demo.machine.barLength*Math.cos(demo.machine.angles[0]),
                                      anchor.y+demo.machine.barLength*Math.sin(demo.machine.angles[0]));
    Thread.sleep(500);
    assertTrue(Geomtry.distance(start, demo.machine.dJoints[1]) > 1);
    assertTrue(demo.ik > -demo.r);
  }

  // Clicks a TextBox button on the event thread and returns the text shown.
  private static String click(TextBox box, int button) throws Exception {
    // Component 0 of a TextBox is its FrameAreaEx and component 1 the container of its buttons;
    // button is an index in that container.
    Button b = (Button)((Container)box.getComponent(1)).getComponent(button);
    // Calls mouseClicked directly with the button as source and waits on the event thread, so the
    // text is read only after the handler has finished.
    EventQueue.invokeAndWait(() -> box.mouseClicked(new MouseEvent(b, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
    return ((FrameAreaEx)box.getComponent(0)).text.getText();
  }

  @Test
  public void textBoxWalksTheFramesAndRestartsTheDemo() throws Exception {
    open("target/classes/NarmsAutoPilot.html");
    NarmsAutoPilot demo = (NarmsAutoPilot)viewer.getApplet("demo");
    TextBox box = (TextBox)viewer.getApplet("text");
    Container buttons = (Container)box.getComponent(1);
    NarmsMachine first = demo.machine;
    // The trace: button 0 from frame 0 shows frame1, button 1 goes back to frame0 and is then
    // disabled, two clicks of 0 reach frame2 where 0 is disabled, and 2 returns to frame0 and is
    // disabled there.
    assertEquals(box.getParameter("frame1"), click(box, 0));
    // A new machine object after the click shows the demo was told of the frame change.
    assertNotSame(first, demo.machine);
    assertTrue(buttons.getComponent(1).isEnabled());
    assertEquals(box.getParameter("frame0"), click(box, 1));
    assertFalse(buttons.getComponent(1).isEnabled());
    click(box, 0);
    assertEquals(box.getParameter("frame2"), click(box, 0));
    assertFalse(buttons.getComponent(0).isEnabled());
    assertEquals(box.getParameter("frame0"), click(box, 2));
    assertFalse(buttons.getComponent(2).isEnabled());
  }

  @Test
  public void textBoxWithoutRecieverKeepsItsFrame() throws Exception {
    File page = File.createTempFile("text", ".html");
    page.deleteOnExit();
    // A page with a TextBox and no demo applet: the click must still leave the text at frame0.
    Files.writeString(page.toPath(), "<applet code=\"primitives.frames.TextBox\" name=\"text\" width=300 height=100>"
                      + "<param name=\"frame0\" value=\"one\"><param name=\"frame1\" value=\"two\"></applet>");
    TextBox box = (TextBox)open(page.getPath()).getApplet("text");
    assertEquals("one", click(box, 0));
  }
}
