package primitives.frames;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextArea;

/**
 A panel holding a read-only text area.
*/
public class FrameAreaEx extends Panel {
	/**
		The text shown.
		@serial
	 */
	public TextArea text = new TextArea("", 0, 0, TextArea.SCROLLBARS_VERTICAL_ONLY);
	/**
		Constructs a FrameAreaEx filled by its text area.
	 */
	public FrameAreaEx() {
		super(new BorderLayout());
		text.setEditable(false);
		add(text);
	}
	/**
		Sets the style of the text's font.
		@param style Font.PLAIN, Font.BOLD or Font.ITALIC
	 */
	public void setTextFont(int style) {
		Font font = text.getFont();
		text.setFont(font == null ? new Font(Font.DIALOG, style, 12) : font.deriveFont(style));
	}
}
