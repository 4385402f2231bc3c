/*
 * Builds a Swing popup menu from a table of string properties, setting its bounds, style name,
 * parent name, visibility and enabled state, while setCSS later copies font and colours from a
 * style object.
 */
package de.evrifen.fnd.webui.swing;

import java.util.Hashtable;

import javax.swing.JPopupMenu;

public class WebUISwingPopupMenu extends JPopupMenu {
	private static final long serialVersionUID = 1L;
	protected int posx = 0;
	protected int posy = 0;
	protected int width = 0;
	protected int height = 0;
	protected String cssName;
	public String parent;

	public WebUISwingPopupMenu(Hashtable pair) {
		this.setName((String) pair.get("name"));
		setCommon(pair);
	}

	public void setCommon(Hashtable pair) {
		if (pair.containsKey("posx")) {
			// Values must be decimal integer strings, or a NumberFormatException is thrown; absent
			// keys keep the current value, 0 at first.
			posx = new Integer((String) pair.get("posx")).intValue();
		}
		if (pair.containsKey("posy")) {
			posy = new Integer((String) pair.get("posy")).intValue();
		}
		if (pair.containsKey("width")) {
			width = new Integer((String) pair.get("width")).intValue();
			// Only width is flipped to positive, so "-120" becomes 120, while a negative height
			// stays as given.
			if (width < 0) {
				this.width = this.width * -1;
			}
		}
		if (pair.containsKey("height")) {
			height = new Integer((String) pair.get("height")).intValue();
		}
		// Bounds are set once all four numbers are read.
		this.setBounds(posx, posy, width, height);
		if (pair.containsKey("class")) {
			this.setCssName((String) pair.get("class"));
		}
		if (pair.containsKey("parent")) {
			this.parent = (String) pair.get("parent");
		}
		if (pair.containsKey("visible")) {
			// Any text other than "true", in any case, hides the menu.
			this.setVisible(((String) pair.get("visible")).equalsIgnoreCase("true"));
		}
		if (pair.containsKey("enabled")) {
			this.setEnabled(((String) pair.get("enabled"))
					.equalsIgnoreCase("true"));
		}
	}

	public void setCssName(String name) {
		cssName = name;
	}

	public String getCssName() {
		return cssName;
	}
	
	public void setCSS(WebUISwingCSS css){
		this.setFont(css.getFont() );
		this.setForeground( css.getForeground() );
		this.setBackground(css.getBackground() );
	}
	
	public void add(WebUISwingButton button){
		super.add(button);
	}
}
