package primitives.frames;

import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.Panel;

/**
 A panel holding the given components.
*/
public class ExPanel extends Panel {
	/**
		Constructs a panel with the given layout holding the components.
	 */
	public ExPanel(Component[] components, LayoutManager layout) {
		super(layout);
		for (int i=0; i<components.length; i++) {
			add(components[i]);
		}
	}
}
