/*
 * Base for text-entry components built on a layered pane. It sizes and styles an inner text field
 * from attribute tables, overlays an error marker, filters typed characters, enforces a length
 * limit and forwards focus, blur, changed and enter events to a view. Subclasses supply the text
 * field, the allowed characters and the keepValue and valueChanged pair; focusGained stores the
 * value and focusLost compares it, so changed fires only after an edit between gaining and losing
 * focus. Background, bounds, enabled, visible and preferred size are passed on to textField so
 * pane and field stay in step.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Set;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLayeredPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.text.AbstractDocument;

/**
 * Layered pane holding textField on layer 1, with the error icon label on layer 2 above it.
 * Subclasses must create textField before calling setCommon, setBounds, setEnabled or setVisible, which
 * dereference it.
 */
public abstract class WebUISwingField extends JLayeredPane implements FocusListener, KeyListener {
	private static final long serialVersionUID = 1L;
	protected int alignment;
	protected JTextField textField;
	protected int posx = 0, posy = 0, width = 0, height = 0, maxLength = 0;
	protected String cssName;
	public String parent;
	protected boolean error;
	protected WebUISwingLabel errorLabel = null;
	protected Icon errorIcon = null;
	/**
	 * Characters keyTyped accepts; an empty or null set lets every character through.
	 */
	protected Set allowedChars;
	protected Hashtable eventList;
	protected WebUISwingViewInterface oView;
	/**
	 * Values of the align attribute; any other number leaves the alignment unchanged.
	 */
	protected static final int ALIGN_LEFT=0;
	protected static final int ALIGN_CENTER=1;
	protected static final int ALIGN_RIGHT=2;

	/**
	 * Cell renderer that subclasses may update with the field's text.
	 */
	protected WebUISwingTextCellRenderer tableRenderer = null;
	protected abstract boolean valueChanged();
	public void addActionListener (ActionListener listener){
		textField.addActionListener(listener);
	}
	/**
	 * Unlike the combo box, no action listener is added here, so events arrive only through the
	 * focus and key handlers.
	 */
	public void addEvent(WebUISwingViewInterface view, String key, ArrayList ifList) {
		oView = view;
		getEventList().put(key,ifList);
	}
	public void focusGained(FocusEvent event) {
		// Only the textField style switches to focusField with a shaded background; focusLost
		// reverses it.
		if (this.getCssName() != null && getCssName().equals("textField")){
			this.setCssName("focusField");
			this.setBackground(new Color(230,229,219));
		}
		// Selecting all text lets the first typed key replace the value.
		textField.selectAll();
		if(getEventList().get("focus")!=null){
			oView.doEvent(getName(),"focus");
		}
		// The value is stored only when a changed event is wanted, since only then does focusLost
		// compare against it.
		if (getEventList().containsKey("changed")){
			keepValue();
		}
	}
	public void focusLost(FocusEvent event) {
		if (this.getCssName() != null && getCssName().equals("focusField")){
			this.setCssName("textField");
			this.setBackground(new Color(255,255,255));
		}
			if(getEventList().get("blur")!=null){
				oView.doEvent(getName(),"blur");
			}
		if(getEventList().containsKey("changed")){
			if (valueChanged()) {
				oView.doEvent(getName(),"changed");
				// The current value becomes the new baseline, so a second focus loss without edits
				// sends nothing.
				keepValue();
			}
		}
	}	
	protected abstract Set getAllowedChars ();
	public String getCssName() {
		return cssName;
	}
	public Hashtable getEventList() {
		if (eventList == null){
			eventList = new Hashtable();
		}
		return eventList;
	}
	public int getMaxLength() {
		return maxLength;
	}
	public void grabFocus() {
		textField.grabFocus();
	}
	/**
	 * The pane itself takes no focus; textField gets focus and this listener. The error icon starts
	 * hidden.
	 */
	protected void initPaneContents(){
		this.setFocusable(false);
		errorIcon = new ImageIcon(getClass().getResource("/imgDruide/error.gif"));
		errorLabel = new WebUISwingLabel();
		errorLabel.setIcon(errorIcon);
		// Layer 2 lies above layer 1, so the error icon is drawn over the right end of the text
		// field.
		add(errorLabel,new Integer(2));
		setError(false, null);
		// Without a text field only the error label is added.
		if(textField != null){
			textField.addFocusListener(this);
			add(textField,new Integer(1));
		}
	}
	public boolean isError() {
		return error;
	}
	protected abstract void keepValue();
	/**
	 * Enter is forwarded and consumed only when an enterAction event is registered; otherwise it
	 * is left for textField.
	 */
	public void keyPressed(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.VK_ENTER &&
			getEventList().containsKey("enterAction")){
			oView.doEvent(getName(),"enterAction");
			event.consume();
		}
	}
	public void keyReleased(KeyEvent event) {
	}
	/**
	 * Checks the length limit first, then the allowed set. At the limit a key is dropped unless it
	 * is backspace or text is selected, since typing then replaces the selection; e.g. with
	 * maxLength 5 and five characters, x is dropped but backspace passes.
	 */
	public void keyTyped(KeyEvent e) {
		char c = e.getKeyChar();
		if (maxLength > 0 && textField.getText().length() >= maxLength && c != 8 && textField.getSelectionStart() == textField.getSelectionEnd()){
			e.consume();
			return;
		}
		if (getAllowedChars() == null){
			return;
		}
		// An empty set means no restriction.
		if (getAllowedChars().size() > 0 && !getAllowedChars().contains(new Character (c))){
			e.consume();
		}
	}
	public void setBackground (Color bg){
		super.setBackground(bg);
		textField.setBackground(bg);
	}
	/**
	 * Only textField gets the border.
	 */
	public void setBorder(Border border){
		textField.setBorder(border);
	}
	/**
	 * textField always fills the pane from its origin.
	 */
	public void setBounds (int aX, int y, int width, int height){
		super.setBounds(aX,y,width,height);
				textField.setBounds(0,0,width,height);
	}
	public void setCommon(Hashtable pair) {
		// Numeric attributes must be integer strings; a negative width is made positive, a
		// negative height is not.
		if (pair.containsKey("posx")){posx = new Integer((String)pair.get("posx")).intValue();}
		if (pair.containsKey("posy")){posy = new Integer((String)pair.get("posy")).intValue();}
		if (pair.containsKey("width")){
			width = new Integer((String)pair.get("width")).intValue();
				if (width < 0){
					width = width * -1;
				}
		}
		if (pair.containsKey("height")){height = new Integer((String)pair.get("height")).intValue();}
		if (pair.containsKey("maxLength")){setMaxLength(Integer.parseInt((String)pair.get("maxLength")));}
		if(pair.containsKey("hover"))  
			{this.setToolTipText((String)pair.get("hover"));}
		if(pair.containsKey("align")){
			// A non-numeric align throws NumberFormatException.
			switch(Integer.parseInt((String)pair.get("align"))){
			case ALIGN_LEFT:
				textField.setHorizontalAlignment(SwingConstants.LEFT);
				break;
			case ALIGN_CENTER:
				textField.setHorizontalAlignment(SwingConstants.CENTER);
				break;
			case ALIGN_RIGHT:
				textField.setHorizontalAlignment(SwingConstants.RIGHT);
				break;
			}
		}
		this.setBounds(posx,posy,width,height);
		// Puts the error label at the pane's right edge, e.g. width 100 with an icon 16 wide
		// places it at x 84; errorLabel must exist, so initPaneContents has to run first.
		errorLabel.setBounds(width-errorIcon.getIconWidth(),0,errorIcon.getIconWidth(),errorIcon.getIconHeight());
		if (pair.containsKey("class")){
			setCssName((String)pair.get("class"));
		}
		if (pair.containsKey("parent")) {
			parent = (String)pair.get("parent");
		}
		if (pair.containsKey("visible")) {
			setVisible(((String)pair.get("visible")).equalsIgnoreCase("true"));
		}
		if (pair.containsKey("enabled")) {
			setEnabled(((String)pair.get("enabled")).equalsIgnoreCase("true"));
		}
	}
	public void setCssName(String cssName) {
		this.cssName = cssName;
	}
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		textField.setEnabled(enabled);
	}
	/**
	 * The text becomes textField's tooltip only while in error; clearing the error clears the tooltip.
	 */
	public void setError(boolean aError, String anErrText) {
		this.error = aError;
		if(!error){ anErrText = null; }
		if(textField != null){
			textField.setToolTipText(anErrText);
		}
		// initPaneContents creates errorLabel before its first call here.
		this.errorLabel.setVisible(aError);
	}
	public void setEventList(Hashtable hashtable) {
		eventList = hashtable;
	}
	/**
	 * Also installs a size filter on textField's document, replacing any earlier filter.
	 */
	public void setMaxLength (int aMaxLength){
		// The length is kept for keyTyped's check and also handed to the document filter.
		maxLength = aMaxLength;
		AbstractDocument doc = (AbstractDocument)textField.getDocument();
		doc.setDocumentFilter(new WebUISwingDocumentSizeFilter(aMaxLength));
	}
	public void setPreferredSize(Dimension preferredSize) {
		super.setPreferredSize(preferredSize);
		textField.setPreferredSize(preferredSize);

	}
	public void setVisible(boolean aFlag) {
		super.setVisible(aFlag);
		textField.setVisible(aFlag);
	}
	 /**
	  * Only textField gets the font; the null check allows calls before textField exists.
	  */
	 public void setFont(Font font) {
        if (textField != null){
        	textField.setFont(font);
        }
    }
	
	public JTextField getTextField(){
		return this.textField;
	}

	public void setTableRenderer(WebUISwingTextCellRenderer renderer){
		this.tableRenderer = renderer;
	}
	public WebUISwingTextCellRenderer getTableRenderer (){
		return this.tableRenderer;
	}
	
	/**
	 * Unlike the combo box, the background is also taken from the style.
	 */
	public void setCSS(WebUISwingCSS oCSS) {
		textField.setFont(oCSS.getFont());
		textField.setForeground(oCSS.getForeground());
		textField.setBackground(oCSS.getBackground());
	}
}
