/*
 * Models one node of a server-side web UI tree and turns its state into a text protocol for a
 * browser client. Each pair is written as key, char 5, value, char 6, and a complete message ends
 * with char 7. doLayout writes the full description of a component. Once layoutDone is true,
 * setters append only the changed pairs to the update string, which doUpdateLayout hands out and
 * clears. Positions come from per-edge framing attachments: doCalculateFramingSpec resolves them
 * into posx, posy, width and height over repeated passes, and doOutFramingSpec then queues those
 * values as updates. Listeners and WebUIEvent registrations are held per component, while one NLS
 * controller is static and shared by all instances.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.util.nls.GhsNlsException;
import de.evrifen.fnd.util.nls.GhsNlsServerController;
import de.evrifen.fnd.util.regexp.GHSRegExp;
import de.evrifen.fnd.util.type.GhsGuid;
import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.fnd.webui.controller.WebUIDefaultActionListener;
import de.evrifen.fnd.webui.controller.WebUIDropListener;
import de.evrifen.fnd.webui.controller.WebUIFocusGainedListener;
import de.evrifen.fnd.webui.controller.WebUIFocusLostListener;
import de.evrifen.fnd.webui.controller.WebUIKeyboardListener;
import de.evrifen.fnd.webui.controller.WebUIListener;
import de.evrifen.fnd.webui.controller.WebUIMouseWheelListener;
import de.evrifen.fnd.webui.controller.WebUISelectorListener;
import de.evrifen.fnd.webui.controller.WebUITableHeadListener;

import java.util.ArrayList;
import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Each component is also a container, and every use of getComponents() casts its elements to
 * WebUIComponent, so any child that is neither null nor a WebUIComponent ends in a
 * ClassCastException.
 */
public class WebUIComponent extends de.evrifen.fnd.webui.WebUIContainer {

	private static final Logger logger = 
		Logger.getLogger(WebUIComponent.class);
	
	/**
	 * Event type strings that the add*Listener methods pass to WebUIEvent and that doSendEvents
	 * writes into the event stream.
	 */
	public static final String 
		KeyboardAction = "keyevent";
	public static final String 
		MouseWheelAction = "wheelevent";
	public static final String 
		DropAction = "drop";
	
	/**
	 * Static, so one controller is shared by every component; while it is null, translateText
	 * returns its default text unchanged.
	 */
	private static GhsNlsServerController 
		nlsController = null;
	
	private String frameId;
	private int posx;
	private int posy;
	/**
	 * -1 means no explicit size; setWidth and setHeight turn -1 into a detached edge instead of a
	 * size attachment.
	 */
	private int width = -1;
	private int height = -1;
	private String name;
	private String hoverHelp;
	private String className;
	private String accessKey;
	private String mnemonic;
	private WebUIFramingSpec framingSpec;
	/**
	 * Scratch edges that the parent's doCalculateFramingSpec writes directly, with -1 meaning not
	 * resolved yet; they are reset at the start of every calculation.
	 */
	private int top;
	private int left;
	private int bottom;
	private int right;
	/**
	 * Tab chain; doLayout and the focus setters send the names of these components, not the
	 * objects.
	 */
	private WebUIComponent nextFocusableComponent = null;
	private WebUIComponent prevFocusableComponent = null;
	private boolean enabled = true;
	private boolean visible = true;
	private boolean showHoverHelp = false;
	private boolean autoTextSelection = true;
	private boolean focusable = false;
	/**
	 * While false, setters only change fields and doLayout will send everything later; while true,
	 * setters also append their pair to the update string.
	 */
	private boolean layoutDone = false;
	private WebUIComponent parent;
	/**
	 * Holds WebUIEvent objects; created lazily by getEventList, so always read it through that
	 * method.
	 */
	private ArrayList eventList;
	private Locale locale;
	private String textNLS;
	/**
	 * Kept non-null because doLayout checks its length; the empty string means no eventWait pair
	 * is sent.
	 */
	private String eventWaitElement = "";
	private WebUIPopUpMenu popUpMenu;
	private WebUIListener actionListener;
	private WebUIDefaultActionListener defaultActionListener;
	private WebUIChangedListener changedListener;
	private WebUISelectorListener selectorListener;
	private WebUIFocusLostListener focusLostListener;
	private WebUIFocusGainedListener focusGainedListener;
	private WebUIKeyboardListener keyBoardListener;
	private WebUIMouseWheelListener mouseWheelListener;
	private WebUIDropListener dropListener;
	private boolean ignoreFocusManager = false;
	private WebUITableHeadListener tableHeadListener;
	
	
	
	public WebUITableHeadListener getTableHeadListener() {
		return tableHeadListener;
	}

	public int getHeight() {
		return height;
	}

	public String getName() {
		return name;
	}

	public int getPosx() {
		return posx;
	}

	public int getPosy() {
		return posy;
	}

	public int getWidth() {
		return width;
	}

	// Framing edges: 0 top, 1 left, 2 bottom, 3 right
	public void setHeight(int height) {
		// -1 detaches the bottom edge with attachment type 0; any other value attaches it as type
		// 6, so framing computes bottom = top + height, e.g. top 20 and height 30 give bottom 50.
		if (height == -1) {
			getFramingSpec().setAttachment(2,
				0,
				0);
		}
		else {
			getFramingSpec().setAttachment(2,
				6,
				height);
		}		
		this.height = height;
		// Before the first layout no update is queued, since doLayout will send the height anyway.
		if (layoutDone) {
			setUpdateStringComponent(getUpdateStringComponent() +
				"height" + (char) 5 +
				(new Integer(this.height)).toString() +
				(char) 6);
		}
	}
	
	/**
	 * Sends the current height field, not the argument, so the field must already hold the value
	 * to send, as doCalculateFramingSpec ensures.
	 */
	protected void updateHeight ( int height ) {
		if (layoutDone) {
			setUpdateStringComponent(getUpdateStringComponent() +
				"height" + (char) 5 +
				(new Integer(this.height)).toString() +
				(char) 6);
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosx(int posx) {
		// Attaches the left edge as type 1 with offset posx, which framing resolves as left =
		// posx.
		getFramingSpec().setAttachment(1,
			1,
			posx);
		this.posx = posx;
		if (layoutDone) {
			setUpdateStringComponent(getUpdateStringComponent() +
				"posx" + (char) 5 +
				(new Integer(this.posx)).toString() +
				(char) 6);
		}
	}
	
	protected void updatePosx ( int posx ) {
		if (layoutDone) {
			setUpdateStringComponent(getUpdateStringComponent() +
				"posx" + (char) 5 +
				(new Integer(this.posx)).toString() +
				(char) 6);
		}
	}

	public void setPosy(int posy) {
		// Attaches the top edge as type 1, so framing resolves top = posy.
		getFramingSpec().setAttachment(0,
			1,
			posy);
		this.posy = posy;
		if (layoutDone) {
			setUpdateStringComponent(getUpdateStringComponent() +
				"posy" + (char) 5 +
				(new Integer(this.posy)).toString() +
				(char) 6);
		}
	}
	
	protected void updatePosy ( int posy ) {
		if (layoutDone) {
			setUpdateStringComponent(getUpdateStringComponent() +
				"posy" + (char) 5 +
				(new Integer(this.posy)).toString() +
				(char) 6);
		}
	}

	public void setWidth(int width) {
		// Same rule as setHeight for the right edge: a non -1 width gives right = left + width.
		if (width == -1) {
			getFramingSpec().setAttachment(3,
				0,
				0);
		}
		else {
			getFramingSpec().setAttachment(3,
				6,
				width);
		}		
		this.width = width;
		if (layoutDone) {
			setUpdateStringComponent(getUpdateStringComponent() +
				"width" + (char) 5 +
				(new Integer(this.width)).toString() +
				(char) 6);
		}		
	}
	
	protected void updateWidth ( int width ) {
		if (layoutDone) {
			setUpdateStringComponent(getUpdateStringComponent() +
				"width" + (char) 5 +
				(new Integer(this.width)).toString() +
				(char) 6);
		}		
	}

	/**
	 * Order matters only for the queued update pairs; for example setBounds(10, 20, 100, 30)
	 * resolves to left 10, top 20, right 110 and bottom 50.
	 */
	public void setBounds(int posx, int posy, int width, int height) {
		setPosx(posx);
		setPosy(posy);
		setWidth(width);
		setHeight(height);
	}

	public WebUIComponent getParent() {
		return parent;
	}

	public void setParent(WebUIComponent parent) {
		this.parent = parent;
	}

	/**
	 * A dialog that is not yet open gets the output of openDialogController placed before its
	 * layout; the flag is set first, so later calls send only the layout.
	 */
	public String getLayoutString() {
		StringBuffer str = new StringBuffer();
		if ((this instanceof de.evrifen.fnd.webui.WebUIDialog) && !isDialogOpen()) {
			setDialogOpen(true);
			str.append(((WebUIDialog) this).openDialogController());
		}
		str.append(doLayout());
		return str.toString();
	}

	/**
	 * Builds the full pair list for this component and clears pending partial updates, because the
	 * full description replaces them.
	 */
	protected StringBuffer doLayout() {
		String strTabindex = "";
		// A GUID name is given before the name is used as an identifier here, and before it is
		// used as the target of focus links and popup references.
		if (getName() == null) {
			setName(GhsGuid.getGuidString());
		}
		if (getNextFocusableComponent() != null) {
			strTabindex = "nextFocus" + (char) 5 +
				 getNextFocusableComponent().getName() +
				 (char) 6;
		}
		if (getPrevFocusableComponent() != null) {
			strTabindex += "prevFocus" + (char) 5 +
				 		   getPrevFocusableComponent().getName() +
				 		   (char) 6;
		}
		StringBuffer retval = new StringBuffer();
		retval.append("parent");
		retval.append((char) 5);
		// getParent() must be non-null here, so a component can only be laid out after it has been
		// added to a container.
		retval.append(getParent().getName());
		retval.append((char) 6);	
		retval.append("name");
		retval.append((char) 5);
		retval.append(getName());
		retval.append((char) 6);
		retval.append("frameId");
		retval.append((char) 5);
		retval.append(getFrameId());
		retval.append((char) 6);
		// A popup menu that has not been laid out yet is added to the parent, so it is laid out as
		// a sibling, and only its name is referenced below.
		if ((getPopUpMenu() != null) &&
			(! getPopUpMenu().isLayoutDone())) {
			getParent().add(getPopUpMenu());
		}
		retval.append("posx");
		retval.append((char) 5);
		retval.append((new Integer(getPosx())).toString());
		retval.append((char) 6);
		retval.append("posy");
		retval.append((char) 5);
		retval.append((new Integer(getPosy())).toString());
		retval.append((char) 6);
		retval.append("width");
		retval.append((char) 5);
		retval.append((new Integer(getWidth())).toString());
		retval.append((char) 6);
		retval.append("height");
		retval.append((char) 5);
		retval.append((new Integer(getHeight())).toString());
		retval.append((char) 6);
		retval.append(strTabindex);
		retval.append("visible");
		retval.append((char) 5);
		retval.append((isVisible() ? "true" : "false"));
		retval.append((char) 6);
		retval.append("enabled");
		retval.append((char) 5);
		retval.append((isEnabled() ? "true" : "false"));
		retval.append((char) 6);
		retval.append((getHoverHelp() != null) ?
			"hover" + (char) 5 + getHoverHelp() + (char) 6 : "");
		retval.append((getEventWaitElement().length() > 0) ?
			"eventWait" + (char) 5 + getEventWaitElement() + (char) 6 : "");
	
		retval.append("showHover");
		retval.append((char) 5);
		retval.append((isShowHoverHelp() ? "true" : "false"));
		retval.append((char) 6);
		retval.append("autoSelect");
		retval.append((char) 5);
		retval.append((isAutoTextSelection() ? "true" : "false"));
		retval.append((char) 6);
		retval.append("accessKey");
		retval.append((char) 5);
		// Always written; getAccessKey turns a null key into "", so the value is never the text
		// "null".
		retval.append(getAccessKey());
		retval.append((char) 6);
		retval.append((getMnemonic() != null) ?
			 "mnemonic" + (char) 5 + getMnemonic() + (char) 6 : "");
		retval.append("class");
		retval.append((char) 5);
		retval.append(getClassName());
		retval.append((char) 6);
		retval.append(
			(getPopUpMenu() != null) ? 
				"popupmenu" + (char) 5 + getPopUpMenu().getName() + (char) 6 : "" );
		// Partial updates queued before this full layout are dropped, since every value they
		// carried is already in retval.
		setUpdateStringComponent("");
		return retval;
	}

	/**
	 * Returns the queued update pairs and clears them, so each change is sent once.
	 */
	protected String doUpdateLayout() {
		String retval =  getUpdateStringComponent();
		setUpdateStringComponent("");
		return retval;
	}

	public void setComponentInvalid() {
		doSetLayoutChanged(false);
	}
	
    /**
     * Clears layoutDone for the whole subtree, children first, so the next layout pass sends full
     * descriptions again; any exception is printed and swallowed, which leaves the rest of the
     * pass undone.
     */
    protected void doSetLayoutChanged(boolean reorderTabOrder) {
        try{
            for (	int i = 0; i < getComponents().size(); i++) {
				if (getComponents().get(i) != null) {
					((WebUIComponent) getComponents().get(i)).doSetLayoutChanged(reorderTabOrder);
				}
            }
            setLayoutDone(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (isLayoutDone()) {		
			setUpdateStringComponent(getUpdateStringComponent() +
				"enabled" + (char) 5 +
				(this.enabled ? "true" : "false") +
				(char) 6);
		}	
	}

	/**
	 * Stores the listener and registers a keyboard event; the name is read now, so a component
	 * whose name is still null registers a null name and does not receive the GUID that doLayout
	 * assigns later.
	 */
	public void addKeyboardListener(WebUIKeyboardListener keyboardListener, 
		String[] dataList, String[] keys) {
		setKeyboardListener(keyboardListener);
		WebUIEvent event = new WebUIEvent(KeyboardAction, getName(), 
			dataList, null, keys);
		getEventList().add(event);
	}

	public void addDropListener(WebUIDropListener dropListener, 
		String[] dataList, String[] commands) {
		setDropListener(dropListener);
		WebUIEvent event = new WebUIEvent(DropAction, getName(), 
			dataList, null, commands);
		getEventList().add(event);
	}

	public void addMouseWheelListener(WebUIMouseWheelListener mouseWheelListener, 
		String[] dataList) {
		setMouseWheelListener(mouseWheelListener);
		WebUIEvent event = new WebUIEvent(MouseWheelAction, getName(), 
			dataList, null);
		getEventList().add(event);
	}

	public void addEvent(
		String eventType, String eventMethod, String[] dataList) {
		WebUIEvent event = new WebUIEvent(eventType, getName(), 
			dataList, eventMethod);
		getEventList().add(event);
	}

	/**
	 * Lazily creates the list, so callers never see null.
	 */
	public ArrayList getEventList() {
		if (eventList == null)
			eventList = new ArrayList();
		return eventList;
	}

	private void setEventList(ArrayList list) {
		eventList = list;
	}
	
	/**
	 * Writes every registered event as one record: a fixed prefix, then type, name and each data
	 * value, each followed by char 6, then char 5 and the optional values if there are any, then
	 * char 7.
	 */
	protected String doSendEvents() {
		
		String retval = "";
		for (int i = 0; i < getEventList().size(); i++) {
			WebUIEvent event = (WebUIEvent) getEventList().get(i);
			// For example, type "keyevent", name "b1" and data ["x"] give 0190keyevent(6)b1(6)x(6)
			// before the optional part and the closing char 7.
			retval += "0190"
				+ event.getEventType()
				+ (char) 6
				+ event.getEventName()
				+ (char) 6;
			for (int j = 0; j < event.getDataList().size(); j++) {
				retval += (String) event.getDataList().get(j)
						+ (char) 6;
			}
			if (!event.getOptionalList().isEmpty()) {
				retval += (char) 5;
				for (int j = 0; j < event.getOptionalList().size(); j++) {
					retval += (String) event.getOptionalList().get(j)
							+ (char) 6;
				}
			}
			// Text has always been appended by this point, so every event record ends with char 7.
			if (retval.length() > 0) {
				retval += (char) 7;
			}
		}
		return retval;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		if (isLayoutDone()) {
			setUpdateStringComponent(getUpdateStringComponent()+"visible"+(char)5+(isVisible()?"true":"false")+(char)6);
		}
	}
	
	/**
	 * Sets the parent after the container add, because doLayout reads getParent().
	 */
	@Override
	public WebUIComponent add(WebUIComponent comp) {
		super.add(comp);
		comp.setParent(this);
		// A child that was already laid out, for example one moved from another container, has its
		// subtree marked for a full layout again.
		if (comp.isLayoutDone()) {
			comp.doSetLayoutChanged(false);
		}
		return comp;
	}

	public void setFocus() {
		// Queues a complete message with an empty value, terminated by char 7, through addUpdate
		// instead of the pair-based update string.
		addUpdate("0203id"+(char)5+getName()+(char)6+"value"+(char)5+(char)6+(char)7);
	}

	public String getHoverHelp() {
		if (hoverHelp != null) {
			// The converted text is stored back, so later reads and the layout see spaces instead
			// of "&nbsp;".
			hoverHelp = (new GHSRegExp("&nbsp;")).replaceAll(hoverHelp, " ");
		}
		return hoverHelp;
	}

	public void setHoverHelp(String hoverHelp) {
		this.hoverHelp = hoverHelp;
		// The queued pair carries the argument as given, while doLayout sends the text returned by
		// getHoverHelp.
		if (layoutDone) {		
			setUpdateStringComponent(getUpdateStringComponent() +
				"hover" + (char) 5 +
				hoverHelp +
				(char) 6);
		}	
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
		if (layoutDone) {
			setUpdateStringComponent(getUpdateStringComponent() +
				"class" + (char) 5 +
				getClassName() +
				(char) 6);
		}
	}


	/**
	 * Lazily created, so the position and size setters can attach edges before any spec exists.
	 */
	protected WebUIFramingSpec getFramingSpec() {
		if (framingSpec == null) {
			framingSpec = new WebUIFramingSpec();
		}
		return framingSpec;
	}

	protected void setFramingSpec(WebUIFramingSpec spec) {
		framingSpec = spec;
	}

	/**
	 * Lays out the children of this component against this component's own width and height, then
	 * recurses into each child.
	 */
	public void calculateFraming() {
		doCalculateFramingSpec(this);
	} 

	/**
	 * The parent argument supplies the width and height for parent-relative attachments and the
	 * scope for named-part lookups; both call sites pass the receiver itself.
	 */
	protected String doCalculateFramingSpec(WebUIComponent parent) {
		WebUIAttachmentSpec attach = null;
		WebUIFramingSpec spec = null;
		WebUIComponent comp;
		String retval = "";
		

		// Resetting every edge to -1 makes edges from an earlier calculation count as unresolved,
		// so they cannot satisfy dependencies.
		for (int i = 0; i < getComponents().size(); i++) {
			comp = (WebUIComponent) getComponents().get(i);			
			if (comp != null) {
				comp.top = -1;
				comp.bottom = -1;
				comp.left = -1;
				comp.right = -1;
				// Names are needed because doSearchComponent compares names, and a null name there
				// would throw.
				if (comp.getName() == null) {
					comp.setName(GhsGuid.getGuidString());
				}
			}	
		}
	
		// repeat until every edge is resolved, since edges may depend on other components
		boolean isNotCalculated = true;
		// An edge can depend on a sibling edge that is resolved later in the same pass, so passes
		// repeat; after 50 passes any edge still unresolved stays -1.
		int maxCnt = 50;
		WebUIComponent part = null;
		for (int cnt = 0; isNotCalculated && (cnt<maxCnt); cnt++) {
			isNotCalculated = false;
			for (int i = 0; i < getComponents().size(); i++) {
				if (getComponents().get(i) != null) {
					comp = (WebUIComponent) getComponents().get(i);				
					// Wait cursors are excluded from resolution.
					if (comp instanceof WebUIWaitCursor) continue;
					spec = ((WebUIComponent) getComponents().get(i)).getFramingSpec();						

					attach = spec.getAttachment()[0];
					// Only a top attachment that is present makes the component take part; without
					// it the component is left unresolved and does not keep the loop running.
					if (attach != null) {
						// Type 1 is an absolute offset from the parent's top, so offset 20 gives
						// top 20.
						if (attach.getType() == 1) {
							comp.top = attach.getOffset();
						}
						else if (attach.getType() == 6) {
							// Type 6 on top depends on bottom, which is resolved later in the
							// pass, so it takes at least one extra pass.
							if (comp.bottom != -1) {
								comp.top = comp.bottom - attach.getOffset();
							}
						}
						else if (attach.getType() == 5) {
							// Type 5 is a percentage of the parent size, so parent height 400 and
							// offset 25 give top 100, using integer division.
							comp.top = (parent.getHeight() * attach.getOffset()) / 100;
						}
						else if (attach.getType() == 3) {
							// Type 3 places this edge relative to the named sibling's opposite
							// edge and waits until that edge is resolved.
							part = doSearchComponent(parent, attach.getPart());
							if ((part != null) && (part.bottom != -1)) {
								comp.top = part.bottom + attach.getOffset();
							}
						}
						else if (attach.getType() == 7) {
							// Type 7 centres the component on its current height field; parent
							// height 400 and component height 30 give top 185 and bottom 215.
							comp.top = (parent.getHeight()/2) - (comp.height/2);
						}

						attach = spec.getAttachment()[1];
						if (attach.getType() == 1) {
							comp.left = attach.getOffset();
						}
						else if (attach.getType() == 5) {
							comp.left = (parent.getWidth() * attach.getOffset()) / 100;
						}
						else if (attach.getType() == 6) {
							if (comp.right != -1) {
								comp.left = comp.right - attach.getOffset();
							}
						}
						else if (attach.getType() == 3) {
							part = doSearchComponent(parent, attach.getPart());
							if ((part != null) && (part.right != -1)) {
								comp.left = part.right + attach.getOffset();
							}
						}
						else if (attach.getType() == 7) {
							comp.left = (parent.getWidth()/2) - (comp.width/2);
						}

						attach = spec.getAttachment()[2];
						// Unlike top, type 1 on the bottom edge is measured from the parent's
						// bottom, so parent height 400 and offset 10 give bottom 390.
						if (attach.getType() == 1) {
							comp.bottom = parent.getHeight() - attach.getOffset();
						}
						else if (attach.getType() == 6) {
							if (comp.top != -1) {
								comp.bottom = comp.top + attach.getOffset();
							}
						}
						else if (attach.getType() == 5) {
							comp.bottom = (parent.getHeight() * attach.getOffset()) / 100;
						}
						else if (attach.getType() == 3) {
							part = doSearchComponent(parent, attach.getPart());
							if ((part != null) && (part.top != -1)) {
								comp.bottom = part.top - attach.getOffset();
							}
						}
						else if (attach.getType() == 7) {
							comp.bottom = (parent.getHeight()/2) + (comp.height/2);
						}

						attach = spec.getAttachment()[3];
						if (attach.getType() == 1) {
							// Type 1 on the right edge counts back from the parent width, so width
							// 800 and offset 20 give right 780.
							comp.right = parent.getWidth() - attach.getOffset();
						}
						else if (attach.getType() == 6) {
							if (comp.left != -1) {
								comp.right = comp.left + attach.getOffset();
							}
						}
						else if (attach.getType() == 5) {
							comp.right = (parent.getWidth() * attach.getOffset()) / 100;
						}
						else if (attach.getType() == 3) {
							part = doSearchComponent(parent, attach.getPart());
							if ((part != null) && (part.left != -1)) {
								comp.right = part.left - attach.getOffset();
							}
						}
						else if (attach.getType() == 7) {
							comp.right = (parent.getWidth()/2) + (comp.width/2);
						}

						// Any edge still at -1 forces another pass.
						if ((comp.top == -1) || (comp.left == -1) ||
							(comp.right == -1) || (comp.bottom == -1)) {
							isNotCalculated = true;
						}
						
					}
				}
			}
		}

		// Copies the resolved edges into position and size only after every pass is done, so
		// parent-relative values always use the parent's size as it was at the start.
		for (int i = 0; i < getComponents().size(); i++) {
			comp = (WebUIComponent) getComponents().get(i);			
			if (comp != null) {
				// Forms, menus and menu items keep their own position and size, and their computed
				// edges are discarded.
				if ((comp instanceof de.evrifen.fnd.webui.WebUIForm) ||
					(comp instanceof de.evrifen.fnd.webui.WebUIMenu) ||
					(comp instanceof de.evrifen.fnd.webui.WebUIMenuItem)) {
				}
				else {
					comp.posx = comp.left;
					comp.posy = comp.top;
					// For example, left 10 and right 110 give width 100.
					comp.width = comp.right - comp.left;
					comp.height = comp.bottom - comp.top;
				}
			}
		}
		
		// Children are framed only after their own size is set, because they use it as their
		// parent size.
		for (int i = 0; i < getComponents().size(); i++) {
			comp = (WebUIComponent) getComponents().get(i);			
			if (comp != null) {
				retval += comp.doCalculateFramingSpec(comp);
			}
		}
		return retval;
	}

	/**
	 * Queues the framing results of the whole subtree as partial updates; cookies and windows,
	 * together with their children, are skipped.
	 */
	protected void doOutFramingSpec(WebUIComponent parent) {
		WebUIComponent comp;

		for (int i = 0; i < this.getComponents().size(); i++) {
			comp = (WebUIComponent) getComponents().get(i);
			if ((comp == null) ||
				(comp instanceof WebUICookie) ||
				(comp instanceof WebUIWindow)) {
			}
			else {
				// The update methods send the fields that doCalculateFramingSpec has just written,
				// and only for components already laid out.
				comp.updatePosx(comp.getPosx());
				comp.updatePosy(comp.getPosy());
				comp.updateWidth(comp.getWidth());
				comp.updateHeight(comp.getHeight());

				// Tables and lists that are already laid out get their full layout appended
				// instead; that layout clears the pairs just queued, whose values it already
				// carries.
				if ((comp instanceof de.evrifen.fnd.webui.WebUIDynTable) ||
					 (comp instanceof de.evrifen.fnd.webui.WebUITable) ||
					(comp instanceof de.evrifen.fnd.webui.WebUIList)) {
					if (comp.layoutDone) {
						comp.setUpdateString(
							comp.getUpdateString()+comp.doLayout());
					}
				}
				comp.doOutFramingSpec(comp);
			}
		}
	}

	public void setFraming(int edge, int type, int offset) {
		getFramingSpec().setAttachment(edge, type, offset);
	}

	public void setFraming(int edge, int type, String part, int offset) {
		getFramingSpec().setAttachment(edge, type, part, offset);
	}

	/**
	 * Searches only the direct children of the given parent and returns the first one whose name
	 * matches, or null if none does.
	 */
	public WebUIComponent doSearchComponent(WebUIComponent parent, String name) {
		for (int i = 0; i < parent.getComponents().size(); i++) {
			if ((parent.getComponents().get(i) != null) &&
				(((WebUIComponent) parent.getComponents().get(i)).getName().equals(name))) {
				return (WebUIComponent) parent.getComponents().get(i);
			}
		}
		return null;
	}

	public boolean isLayoutDone() {
		return layoutDone;
	}

	public void setLayoutDone(boolean b) {
		layoutDone = b;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public String getTextNLS() {
		return textNLS;
	}

	public void setTextNLS(String string) {
		textNLS = string;
	}

	/**
	 * Falls back to defaultText when there is no controller, no locale, or a failed lookup.
	 */
	protected String translateText(String defaultText) {
		if (nlsController == null | getLocale() == null) {
			return defaultText;
		}
		String ret = defaultText;
		try {
			// The lookup key is the component name, not the default text, so each component needs
			// a stable name for translation.
			ret = nlsController.getTranslation(getLocale(),getName());
		} catch (GhsNlsException e) {
			ret = defaultText;
		}
		return ret;
	}

	public static GhsNlsServerController getNlsController() {
		return nlsController;
	}

	public static void setNlsController(GhsNlsServerController controller) {
		nlsController = controller;
	}

	public String getAccessKey() {
		if (accessKey == null) accessKey = "";
		return accessKey;
	}

	/**
	 * Null is ignored and the previous key is kept; an "Alt-" or "Ctrl-" prefix, matched without
	 * regard to case and with Alt checked first, is encoded as a prefix plus the character code of
	 * the uppercased next character.
	 */
	public void setAccessKey(String string) {
		if (string == null) return;
		int ind1 = string.toUpperCase().indexOf("ALT-");
		int ind2 = string.toUpperCase().indexOf("CTRL-");
		int c = 0;
		if (ind1 > -1) {
			// For example, "Alt-x" takes 'X', code 88, giving "01088", and "Ctrl-s" gives "00183";
			// a string that ends right after the dash throws StringIndexOutOfBoundsException.
			c = Character.valueOf(
				string.substring(
				ind1 + 4).toUpperCase().charAt(0)
			).charValue();
			accessKey = "010" + (new Integer(c).toString());
		}
		else if (ind2 > -1) {
			c = Character.valueOf(
				string.substring(ind2 + 5).toUpperCase().charAt(0)
			).charValue();
			accessKey = "001" + (new Integer(c).toString());
		}
		else {
			// Any other text is stored verbatim.
			accessKey = string;
		}
	}

	public boolean isFocusable() {
		return focusable;
	}

	public void setFocusable(boolean focusable) {
		this.focusable = focusable;
	}

	public WebUIComponent getNextFocusableComponent() {
		return nextFocusableComponent;
	}

	/**
	 * Links both ways, so the target's previous link points back at this component.
	 */
	public void setNextFocusableComponent(WebUIComponent nextFocusableComponent) {
		setNextFocusableComponentOnly(nextFocusableComponent);
		if (nextFocusableComponent != null)
			nextFocusableComponent.setPrevFocusableComponent(this);
	}

	/**
	 * Sets only the forward link; a null target is stored but no update is queued.
	 */
	public void setNextFocusableComponentOnly(WebUIComponent nextFocusableComponent) {
		boolean changed = true;
		// Compares by name, so swapping in a different object with the same name queues no update.
		if (nextFocusableComponent != null && this.nextFocusableComponent != null)
			changed = !(this.nextFocusableComponent.getName().equals(nextFocusableComponent.getName()));
		this.nextFocusableComponent = nextFocusableComponent;
		if ((nextFocusableComponent != null) && layoutDone && changed) {
			setUpdateStringComponent(getUpdateStringComponent() +
				"nextFocus" + (char) 5 +
				this.nextFocusableComponent.getName() +
				(char) 6);
		}
	}

	public WebUIComponent getPrevFocusableComponent() {
		return prevFocusableComponent;
	}

	/**
	 * Mirrors setNextFocusableComponentOnly for the backward link and is protected, so the link is
	 * normally set through setNextFocusableComponent.
	 */
	protected void setPrevFocusableComponent(WebUIComponent prevFocusableComponent) {
			boolean changed = true;
			if (prevFocusableComponent != null && this.prevFocusableComponent != null)
				changed = !(this.prevFocusableComponent.getName().equals(prevFocusableComponent.getName()));
		this.prevFocusableComponent = prevFocusableComponent;
		if ((prevFocusableComponent != null) && layoutDone && changed) {
			setUpdateStringComponent(getUpdateStringComponent() +
				"prevFocus" + (char) 5 +
				this.prevFocusableComponent.getName() +
				(char) 6);
		}
	}

	public WebUIListener getActionListener() {
		return actionListener;
	}

	public void setActionListener(WebUIListener actionListener) {
		this.actionListener = actionListener;
	}

	public WebUIDefaultActionListener getDefaultActionListener() {
		return defaultActionListener;
	}

	public void setDefaultActionListener(WebUIDefaultActionListener defaultActionListener) {
		this.defaultActionListener = defaultActionListener;
	}

	public WebUIChangedListener getChangedListener() {
		return changedListener;
	}

	public void setKeyboardListener(WebUIKeyboardListener keyboardListener) {
		this.keyBoardListener = keyboardListener;
	}

	public void setMouseWheelListener(WebUIMouseWheelListener mouseWheelListener) {
		this.mouseWheelListener = mouseWheelListener;
	}

	public void setChangedListener(WebUIChangedListener changedListener) {
		this.changedListener = changedListener;
	}

	public void setTableHeadListener(WebUITableHeadListener tableHeadListener) {
		this.tableHeadListener = tableHeadListener;
	}

	public WebUISelectorListener getSelectorListener() {
		return selectorListener;
	}

	public void setSelectorListener(WebUISelectorListener selectorListener) {
		this.selectorListener = selectorListener;
	}

	public WebUIPopUpMenu getPopUpMenu() {
		return popUpMenu;
	}

	public void setPopUpMenu(WebUIPopUpMenu popUpMenu) {
		this.popUpMenu = popUpMenu;
	}

	public void removePopUpMenu() {
		this.popUpMenu = null;
	}

	public String getMnemonic() {
		return mnemonic;
	}

	public void setMnemonic(String mnemonic) {
		this.mnemonic = mnemonic;
	}

	public WebUIFocusLostListener getFocusLostListener() {
		return focusLostListener;
	}

	public WebUIKeyboardListener getKeyboardListener() {
		return keyBoardListener;
	}

	public WebUIMouseWheelListener getMouseWheelListener() {
		return mouseWheelListener;
	}

	public void setFocusLostListener(
		WebUIFocusLostListener focusLostListener) {
		this.focusLostListener = focusLostListener;
	}

	public WebUIFocusGainedListener getFocusGainedListener() {
		return focusGainedListener;
	}

	public void setFocusGainedListener(
		WebUIFocusGainedListener focusGainedListener) {
		this.focusGainedListener = focusGainedListener;
	}

	public boolean isShowHoverHelp() {
		return showHoverHelp;
	}

	public void setShowHoverHelp(boolean showHoverHelp) {
		this.showHoverHelp = showHoverHelp;
	}

	public String getEventWaitElement() {
		return eventWaitElement;
	}

	public void setEventWaitElement(String eventWaitElement) {
		this.eventWaitElement = eventWaitElement;
	}

	public boolean isAutoTextSelection() {
		return autoTextSelection;
	}

	public void setAutoTextSelection(boolean autoTextSelection) {
		this.autoTextSelection = autoTextSelection;
	}

	public String getFrameId() {
		return frameId;
	}

	public void setFrameId(String frameId) {
		this.frameId = frameId;
	}

	public boolean isIgnoreFocusManager() {
		return ignoreFocusManager;
	}
	public void setIgnoreFocusManager(boolean ignoreFocusManager) {
		this.ignoreFocusManager = ignoreFocusManager;
	}
	public WebUIDropListener getDropListener() {
		return dropListener;
	}
	public void setDropListener(WebUIDropListener dropListener) {
		this.dropListener = dropListener;
	}
}
