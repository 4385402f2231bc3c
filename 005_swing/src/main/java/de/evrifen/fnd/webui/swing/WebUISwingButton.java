/*
 * A button built from a map of string attributes: position, size, style class, text with an
 * underlined mnemonic, icons, enabled state, tooltip and keyboard shortcut. setCommon does the
 * parsing and sets the bounds last, after images have enlarged the button. initKeyAction binds the
 * shortcut so it triggers actionPerformed like a click. addEvent stores the view that
 * actionPerformed reports clicks to, or, for "defaultActionPerformed", makes the button the root
 * pane default. setCSS applies style values and removes the painted border and fill; with a style
 * set, the border shows only while the mouse is over the button.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Container;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ComponentInputMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

public class WebUISwingButton extends JButton implements
		WebUISwingComponentInterface, ActionListener, MouseListener,
		FocusListener {

	private Hashtable eventList;

	private WebUISwingViewInterface oView;

	public String parent;

	private String cssName;

	/**
	 * Base URL for image attributes; when it is null, images are loaded as classpath resources
	 * instead.
	 */
	private URL codebase = null;

	private int posx = 0;

	private int posy = 0;

	private int width = 0;

	private int height = 0;

	private boolean mouseOver = false;

	private JMenuItem jMenuItem;

	/**
	 * True after updateLayout when the applied style defines a border.
	 */
	boolean paintBorder;

	/**
	 * Style from setCSS; while it is null, mouse enter and exit leave the border alone.
	 */
	private WebUISwingCSS css;

	private WebUISwingCSS cssSelected;

	private WebUISwingCSS cssFocus;

	public WebUISwingButton() {
		this.addMouseListener(this);
		this.addFocusListener(this);
	}

	public WebUISwingButton(Hashtable pair) {

		if (pair.containsKey("name"))
			setName((String) pair.get("name"));

		setMargin(new Insets(1, 1, 1, 1));
		setCommon(pair);

		this.addMouseListener(this);
		this.addFocusListener(this);

	}

	public WebUISwingButton(Hashtable pair, URL codebase) {

		this.codebase = codebase;

		setName((String) pair.get("name"));
		setMargin(new Insets(1, 1, 1, 1));
		setCommon(pair);

		this.addMouseListener(this);
		this.addFocusListener(this);
	}

	private static final String ACTION_KEY = "keyAction";

	private Action keyAction;

	/**
	 * Builds the shortcut from a code whose optional prefix "010" means Alt and "001" means Ctrl,
	 * followed by a decimal character code. E.g. "01065" becomes the keystroke text "alt A", bound
	 * to Alt+A.
	 */
	private void initKeyAction(String accessKey) {
		if (accessKey == null || accessKey.trim().length() == 0)
			return;
		StringBuffer keyStr = new StringBuffer("");
		if (accessKey.startsWith("010")) { // means alt+
			keyStr.append("alt ");
			accessKey = accessKey.substring(3);
		}
		else if (accessKey.startsWith("001")) { // means ctrl+
			keyStr.append("ctrl ");
			accessKey = accessKey.substring(3);
		}
		// A remainder that is not a number throws NumberFormatException, which setCommon catches
		// and prints; setBounds is then skipped.
		int c = Integer.parseInt(accessKey);
		WebUISwingButton button = this;

		// Delegates to actionPerformed so the shortcut behaves exactly like a click.
		keyAction = new AbstractAction() {

			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent actionEvent) {

				button.actionPerformed(actionEvent);
			}
		};

		keyStr.append((char) c);

		KeyStroke keyStroke = KeyStroke.getKeyStroke((keyStr).toString());
		InputMap inputMap = getInputMap();
		// This map covers the case where the button has focus; the window map below makes the
		// stroke work anywhere in the focused window.
		inputMap.put(keyStroke, ACTION_KEY);

		ComponentInputMap cim = new ComponentInputMap(this);
		cim.put(keyStroke, ACTION_KEY);
		SwingUtilities.replaceUIInputMap(this,
				JComponent.WHEN_IN_FOCUSED_WINDOW, cim);

		ActionMap actionMap = getActionMap();
		actionMap.put(ACTION_KEY, keyAction);
		setActionMap(actionMap);
	}

	public void setCommon(Hashtable pair) {

		try {
			if (pair.containsKey("posx"))
				posx = new Integer((String) pair.get("posx")).intValue();
			if (pair.containsKey("posy"))
				posy = new Integer((String) pair.get("posy")).intValue();
			if (pair.containsKey("width"))
				width = new Integer((String) pair.get("width")).intValue();
			if (pair.containsKey("height"))
				height = new Integer((String) pair.get("height")).intValue();
			if (pair.containsKey("class"))
				setCssName((String) pair.get("class"));
			if (pair.containsKey("parent"))
				parent = (String) pair.get("parent");

			if (pair.get("text") != null
					&& ((String) pair.get("text")).length() > 0) {
				String text = (String) pair.get("text");
				String neuText = "";
				// Text between "<u>" and "</u>" is kept without the tags, and its first letter
				// becomes the mnemonic, e.g. "<u>S</u>ave" shows "Save" with mnemonic S. A "<u>"
				// with no later "</u>" makes substring throw an exception that is not caught here.
				int i = text.indexOf("<u>");
				if (i > -1) {
					// mnemonic
					int x = text.indexOf("</u>");
					if (i > 0)
						neuText = text.substring(0, i);
					String m = text.substring(i + 3, x);
					neuText += m;
					neuText += text.substring(x + 4, text.length());
					this.setMnemonic(m.charAt(0));
				}
				else
					neuText = text;
				this.setText(neuText);
			}
			// With a codebase an image is a URL relative to it; otherwise it is a classpath
			// resource from the root. Each image grows the button by 4 by 2 pixels.
			if (pair.containsKey("image")) {
				if (codebase != null)
					this.setIcon(new ImageIcon(
							new URL(
									codebase,
									(String) pair
											.get("image"))));
				else {
					URL imageUrl = this.getClass().getResource("/" + pair.get("image").toString());
					if (imageUrl != null)
						this.setIcon(new ImageIcon(imageUrl));
				}

				// Each image drops the margin and grows the button by 4 by 2 pixels, so an 80 by
				// 20 button with both images ends up 88 by 24.
				this.setMargin(new Insets(0, 0, 0, 0));
				width = width + 4;
				height = height + 2;
				// When textY is greater than imageY, the text is placed under the icon and
				// centered.
				int textY = 0;
				if (pair.get("textY") != null)
					textY = new Integer((String) pair.get("textY"))
							.intValue();
				int imageY = 0;
				if (pair.get("imageY") != null)
					imageY = new Integer((String) pair.get("imageY"))
							.intValue();
				if (textY > imageY) {
					this.setVerticalTextPosition(SwingConstants.BOTTOM);
					this.setHorizontalTextPosition(SwingConstants.CENTER);
				}
			}
			if (pair.containsKey("disabledImage")) {
				if (codebase != null)
					this.setDisabledIcon(new ImageIcon(
							new URL(
									codebase,
									pair
											.get(
													"disabledImage")
											.toString())));
				else {
					URL imageUrl = this.getClass().getResource("/" + pair.get("disabledImage").toString());
					if (imageUrl != null)
						this.setDisabledIcon(new ImageIcon(imageUrl));
				}

				this.setMargin(new Insets(0, 0, 0, 0));
				width = width + 4;
				height = height + 2;
			}
			// Only exact "true" or "false" change the state; other values are ignored.
			if (pair.containsKey("enabled")) {
				String enabled = pair.get("enabled").toString();
				if (enabled.equals("false"))
					setEnabled(false);
				if (enabled.equals("true"))
					setEnabled(true);
			}
			if (pair.containsKey("hover")) {
				setToolTipText((String)pair.get("hover"));
			}
			if (pair.containsKey("accessKey")) {
				initKeyAction((String)pair.get("accessKey"));
			}
			// An explicit mnemonic is applied after the text, so it wins over one taken from
			// "<u>".
			if (pair.containsKey("mnemonic")) {
			 String mnemonicStr =(String) pair.get("mnemonic");
			 this.setMnemonic(mnemonicStr.charAt(0));
		}
			
			// Set last so that the image growth above is included.
			setBounds(posx, posy, width, height);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}

		// Outside the try, so an image button is left-aligned even when parsing failed.
		if (pair.containsKey("image"))
			this.setHorizontalAlignment(SwingConstants.LEFT);
	}

	/**
	 * A button inside a WebUISwingPopupMenu closes that menu first. oView is only set by addEvent,
	 * so addEvent must have run before any click or shortcut arrives.
	 */
	public void actionPerformed(ActionEvent event) {
		if(this.getParent() instanceof WebUISwingPopupMenu){
			this.getParent().setVisible(false);
		}
		oView.doEvent(getName(), "click", this);
	}

	public void setCSS(WebUISwingCSS aCss) {
		css = aCss;
		updateLayout(aCss);
	}

	/**
	 * A null style changes nothing. Otherwise fill and border are switched off, icon buttons align
	 * left and text buttons center, and the button is opaque only when the style has a background.
	 */
	private void updateLayout(WebUISwingCSS aCss) {
		if (aCss != null) {
			if (this.getIcon() != null)
				this.setHorizontalAlignment(SwingConstants.LEFT);
			else
				this.setHorizontalAlignment(SwingConstants.CENTER);
			this.setContentAreaFilled(false);

			this.setBorderPainted(false);

			paintBorder = false;
			setFont(aCss.getFont());
			setForeground(aCss.getForeground());
			if (aCss.getBackground() != null) {
				setBackground(aCss.getBackground());
				setOpaque(true);
			}
			else
				setOpaque(false);

			if (aCss.getBorder() != null)
				paintBorder = true;
		}
	}

	public void setCssSelected(WebUISwingCSS aCss) {
		cssSelected = aCss;
	}

	public void setCssFocus(WebUISwingCSS aCss) {
		cssFocus = aCss;
	}

	public void addEvent(WebUISwingViewInterface view, String action,
			ArrayList datalist) {
		oView = view;
		getEventList().put(action, datalist);

		// Regular actions register this button as its own action listener exactly once. The
		// default action instead needs the button already added to a WebUISwingPanel; otherwise
		// nothing is bound.
		if (!action.equals("defaultActionPerformed")) {
			removeActionListener(this);
			addActionListener(this);
		}
		else {
			Container parentPanel = this.getParent();
			if (parentPanel instanceof WebUISwingPanel) {
				WebUISwingPanel swingParent = (WebUISwingPanel) parentPanel;
				swingParent.getRootPane().setDefaultButton(this);
			}
		}
	}

	public Hashtable getEventList() {
		if (eventList == null)
			eventList = new Hashtable();

		return eventList;
	}

	public void setEventList(Hashtable events) {
		eventList = events;
	}

	public String getCssName() {
		return cssName;
	}

	public void setCssName(String name) {
		cssName = name;
	}

	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * The border appears on hover only for visible, enabled buttons with a style, undoing
	 * updateLayout's border removal until the mouse leaves.
	 */
	public void mouseEntered(MouseEvent e) {
		if (this.isVisible() && this.isEnabled() && css != null) {
			this.setBorderPainted(true);
		}
		mouseOver = true;
	}

	public void mouseExited(MouseEvent e) {
		if (this.isVisible() && this.isEnabled() && css != null) {
			this.setBorderPainted(false);
		}
		mouseOver = false;
	}

	public void mousePressed(MouseEvent arg0) {
	}

	public void mouseReleased(MouseEvent arg0) {
	}

	public void focusGained(FocusEvent e) {
	}

	public void focusLost(FocusEvent e) {
	}

	public List getData() {
		return null;
	}

	public void setHoverHelp(String text) {
		this.setToolTipText(text);
	}

	public JMenuItem getJMenuItem() {
		return jMenuItem;
	}

	public void setJMenuItem(JMenuItem menuItem) {
		jMenuItem = menuItem;
	}

}
