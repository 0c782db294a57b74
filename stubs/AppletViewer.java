/*
 * A stand-in for the applet host, which JDK 17 no longer has. It opens one
 * HTML page and runs each <applet> on it, with its <param>s, in one window:
 *
 *   java -cp target/classes stubs/AppletViewer.java target/classes/NarmsAutoPilot.html
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("removal")
public class AppletViewer implements AppletContext {
  private static final Pattern APPLET =
    Pattern.compile("<applet\\b([^>]*)>(.*?)</applet>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);
  private static final Pattern PARAM = Pattern.compile("<param\\b([^>]*)>", Pattern.CASE_INSENSITIVE);
  private static final Pattern ATTRIBUTE =
    Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");
  /** The page's applets, in page order. */
  public final List<Applet> applets = new ArrayList<>();
  /** The window that holds them. */
  public final Frame window = new Frame();
  private final Map<String, Applet> names = new HashMap<>();
  private final Map<String, InputStream> streams = new HashMap<>();

  public static void main(String[] args) throws Exception {
    AppletViewer viewer = open(new File(args[0]));
    viewer.window.addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        viewer.close();
        System.exit(0);
      }
    });
  }

  /** Opens a page: creates its applets, puts them in the window, inits, shows and starts them. */
  public static AppletViewer open(File page) throws Exception {
    // MouseEvent's class init takes the AWT lock, which the X11 event thread holds while it makes
    // a MouseEvent for the pointer entering a new window: loaded first, they can't deadlock.
    Class.forName("java.awt.event.MouseEvent");
    AppletViewer viewer = new AppletViewer();
    URL base = page.getAbsoluteFile().getParentFile().toURI().toURL();
    viewer.window.setTitle(page.getName());
    viewer.window.setLayout(new FlowLayout());
    Matcher applet = APPLET.matcher(Files.readString(page.toPath()));
    while (applet.find()) {
      Map<String, String> attributes = attributes(applet.group(1));
      Map<String, String> params = new HashMap<>();
      Matcher param = PARAM.matcher(applet.group(2));
      while (param.find()) {
        Map<String, String> p = attributes(param.group(1));
        params.put(p.get("name").toLowerCase(), p.get("value"));
      }
      Applet a = (Applet)Class.forName(attributes.get("code").replaceAll("\\.class$", ""))
        .getDeclaredConstructor().newInstance();
      a.setStub(viewer.stub(base, params));
      Dimension size = new Dimension(Integer.parseInt(attributes.get("width")),
                                     Integer.parseInt(attributes.get("height")));
      a.setPreferredSize(size);
      a.setSize(size);
      viewer.applets.add(a);
      if (attributes.containsKey("name")) viewer.names.put(attributes.get("name"), a);
      viewer.window.add(a);
    }
    // On the event thread, as clicks are, so that no paint runs while an applet starts or stops.
    EventQueue.invokeAndWait(() -> {
      for (Applet a : viewer.applets) a.init();
      viewer.window.pack();
      viewer.window.setVisible(true);
      for (Applet a : viewer.applets) a.start();
    });
    return viewer;
  }

  /** Stops and destroys the applets and closes the window; called on the event thread. */
  public void close() {
    for (Applet a : applets) {
      a.stop();
      a.destroy();
    }
    window.dispose();
  }

  private static Map<String, String> attributes(String tag) {
    Map<String, String> attributes = new HashMap<>();
    Matcher m = ATTRIBUTE.matcher(tag);
    while (m.find()) {
      String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
      attributes.put(m.group(1).toLowerCase(), value);
    }
    return attributes;
  }

  private AppletStub stub(URL base, Map<String, String> params) {
    return new AppletStub() {
      public boolean isActive() { return true; }
      public URL getDocumentBase() { return base; }
      public URL getCodeBase() { return base; }
      public String getParameter(String name) { return params.get(name.toLowerCase()); }
      public AppletContext getAppletContext() { return AppletViewer.this; }
      public void appletResize(int width, int height) { }
    };
  }

  public Applet getApplet(String name) { return names.get(name); }
  public Enumeration<Applet> getApplets() { return Collections.enumeration(applets); }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  public AudioClip getAudioClip(URL url) { return null; }
  public void showDocument(URL url) { }
  public void showDocument(URL url, String target) { }
  public void showStatus(String status) { }
  public void setStream(String key, InputStream stream) { streams.put(key, stream); }
  public InputStream getStream(String key) { return streams.get(key); }
  public Iterator<String> getStreamKeys() { return streams.keySet().iterator(); }
}
