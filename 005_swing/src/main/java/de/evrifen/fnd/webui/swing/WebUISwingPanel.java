/*
 * Swing container that mirrors a host panel. setCommon places it at absolute bounds read from
 * string keys. setCSS applies font, colours, border, scroll flag and background image. Because the
 * layout is null, each child keeps the bounds it sets itself. addImpl puts each new child in
 * front, and optimized drawing is off, so overlapping children paint correctly. getPreferredSize
 * measures how far the children reach, so a scroll pane around the panel can show every child.
 * addEvent keeps the view and records the action in a table that is created on first use and can
 * be replaced through setEventList.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/**
 * Container placed by absolute bounds. Children are placed by the bounds the host sends, so the
 * layout is null. Tables, lists and float panels build on it.
 */
public class WebUISwingPanel extends JPanel implements WebUISwingComponentInterface, MouseListener {
	private static final long serialVersionUID = 1L;

	/**
	 * Maps action name to its data list; it is created on first use or replaced whole by
	 * setEventList.
	 */
	private Hashtable eventList;
	private WebUISwingViewInterface oView;

	/**
	 * The last bounds received; keeping them lets a partial update, such as only "width", leave
	 * the rest as it was.
	 */
	private int posx = 0;
	private int posy = 0;
	private int width = 0;
	private int height = 0;
	public String parent;
	private String cssName;
	/**
	 * Set by setCSS and read through isScrollArea.
	 */
	private boolean scrollArea = false;
	/**
	 * Null when the CSS names no image or the resource is not found; every setCSS resets it.
	 */
	private ImageIcon backgroundImage = null;

	public WebUISwingPanel() {
		super();
		// With no layout manager, setBounds on a child is final, which is why getPreferredSize
		// adds up the children itself.
		setLayout(null);
	}

	public WebUISwingPanel(Hashtable pair) {
		this();
		setName((String) pair.get("name"));
		setCommon(pair);
	}

	/**
	 * A child added later lies on top, as in the browser: Swing paints index 0 topmost, so new
	 * children go to the front.
	 */
	protected void addImpl(Component comp, Object constraints, int index) {
		// An index of -1 means "append"; turning it into 0 puts the child in front. After adding A
		// and then B, B sits at index 0 and is painted over A.
		super.addImpl(comp, constraints, index == -1 ? 0 : index);
	}

	/** Children may overlap, so a child repaints together with what lies over it. */
	public boolean isOptimizedDrawingEnabled() {
		return false;
	}

	/**
	 * Keys absent from this call keep their earlier values, initially 0. A negative width is made
	 * positive.
	 */
	public void setCommon(Hashtable pair) {
		// The values must be decimal integer text; anything else makes new Integer throw
		// NumberFormatException.
		if (pair.containsKey("posx")) {posx = new Integer((String) pair.get("posx")).intValue();}
		if (pair.containsKey("posy")) {posy = new Integer((String) pair.get("posy")).intValue();}
		if (pair.containsKey("width")) {
			width = new Integer((String) pair.get("width")).intValue();
			// For example, "-200" becomes 200. Height is not adjusted this way.
			if (width < 0) {width = width * -1;}
		}
		if (pair.containsKey("height")) {height = new Integer((String) pair.get("height")).intValue();}
		// The bounds are reapplied on every call, even when no geometry key was sent.
		this.setBounds(posx, posy, width, height);

		if (pair.containsKey("class")) {this.setCssName((String) pair.get("class"));}
		if (pair.containsKey("parent")) {parent = (String) pair.get("parent");}
		if (pair.containsKey("hover")) {this.setToolTipText((String) pair.get("hover"));}
		if (pair.containsKey("visible")) {
			this.setVisible(((String) pair.get("visible")).equalsIgnoreCase("true"));
		}
		if (pair.containsKey("enabled")) {
			this.setEnabled(((String) pair.get("enabled")).equalsIgnoreCase("true"));
		}
	}

	/**
	 * Without a background (and without "opaque") the panel is transparent. "scroll" auto makes the
	 * view wrap the panel in a scroll pane. A background image is a classpath resource from the
	 * root; a missing one is left out.
	 */
	public void setCSS(WebUISwingCSS css) {
		this.setFont(css.getFont());
		this.setForeground(css.getForeground());

		// A background colour always makes the panel opaque, whatever "opaque" says.
		if (css.getBackground() != null) {
			this.setBackground(css.getBackground());
			this.setOpaque(true);
		} else {
			this.setOpaque(css.isOpaque());
		}
		if (css.getBorder() != null) {this.setBorder(css.getBorder());}

		scrollArea = css.isScrollArea();

		backgroundImage = null;
		if (css.getBackgroundImage() != null) {
			// The leading "/" resolves the name from the classpath root rather than from this
			// class's package.
			URL url = getClass().getResource("/" + css.getBackgroundImage().trim());
			if (url != null) {
				backgroundImage = new ImageIcon(url);
			}
		}
	}

	protected void paintComponent(Graphics g) {
		// The background is painted first. The image is drawn over it at its natural size, at the
		// top-left corner inside the border.
		super.paintComponent(g);
		if (backgroundImage != null) {
			Insets insets = getInsets();
			backgroundImage.paintIcon(this, g, insets.left, insets.top);
		}
	}

	public boolean isScrollArea() {
		return scrollArea;
	}

	/**
	 * With the null layout the preferred size covers all children, so a scroll pane around the
	 * panel can reach every child. A size set explicitly or a layout manager takes precedence.
	 */
	public Dimension getPreferredSize() {
		// The null-layout sum is used only when no size is set, the layout is null and there is at
		// least one child.
		if (isPreferredSizeSet() || getLayout() != null || getComponentCount() == 0) {
			return super.getPreferredSize();
		}
		int w = 0;
		int h = 0;
		Component[] comps = getComponents();
		for (int i = 0; i < comps.length; i++) {
			// For example, a child at y 150 with height 20 gives h = 170; with zero insets, the
			// preferred height is 170.
			w = Math.max(w, comps[i].getX() + comps[i].getWidth());
			h = Math.max(h, comps[i].getY() + comps[i].getHeight());
		}
		Insets insets = getInsets();
		return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
	}

	public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist) {
		oView = view;
		this.getEventList().put(action, datalist);
	}

	public Hashtable getEventList() {
		if (eventList == null) {eventList = new Hashtable();}
		return eventList;
	}

	public void setEventList(Hashtable events) {
		this.eventList = events;
	}

	public String getCssName() {
		return cssName;
	}

	public void setCssName(String name) {
		cssName = name;
	}

	/**
	 * A panel holds no value of its own; the fields inside it report theirs.
	 */
	public List getData() {
		return null;
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}
}
