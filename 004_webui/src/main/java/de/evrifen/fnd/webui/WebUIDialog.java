/*
 * Modal dialog that makes itself the controller's current page when constructed and hands that
 * role back to its owner when it closes. doLayout works in two modes. After dispose it sends 0151
 * and the owner's pending layout. Otherwise it computes framing and tab order and sends the 0100
 * frame record on the first layout only. After that it sends the queued updates, the layout of its
 * components and the deferred strings, and doSetRootContainer rebinds every descendant to this
 * dialog. doResize stores the new size and recomputes the framing.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIDialogControllerInterface;
import de.evrifen.fnd.webui.controller.WebUIFrameInterface;

import de.evrifen.fnd.util.type.GhsGuid;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Modaler Dialog ueber der aktuellen Seite (owner): Satz 0150 oeffnet ihn beim Client,
 * nach dispose() schliesst ihn Satz 0151.
 */
public class WebUIDialog extends WebUIMainFrame implements WebUIFrameInterface, Serializable {
	private static final Logger logger = Logger.getLogger(WebUIDialog.class);

	private WebUIDialogControllerInterface dialogcontroller;

	private String dialogId;

	/**
	 * Seite unter dem Dialog; sie wird beim Schliessen wieder aktuelle Seite.
	 */
	public WebUIComponent owner;

	public WebUIDialog(WebUIDialogControllerInterface dialogcontroller) {
		this.dialogcontroller = dialogcontroller;
		owner = dialogcontroller.getActPage();
		// A fresh GUID for each dialog gives the client a distinct frame id for both the 0150 and
		// the 0100 records.
		dialogId = GhsGuid.getGuidString();
		setFrameId(dialogId);
		setComponentTable(new HashMap());
		setName("Frame"); // wie beim Frame heisst das Panel beim Client "Frame"
		// From here on the controller treats the dialog as the current page until doLayout, after
		// dispose, restores owner.
		dialogcontroller.setActPage(this);
	}

	public StringBuffer openDialogController() {
		// Fields are separated by TILDE; width and height must already be set, otherwise their
		// current values, 0 by default, are sent.
		return new StringBuffer("0150" + dialogId + TILDE + getWindowWidth() + TILDE + getWindowHeight() + TILDE + HASH);
	}

	/**
	 * Walks the component tree depth first. Every descendant is put into root's table under its
	 * name, pointed at root and given root's frame id. A later component with the same name
	 * replaces the earlier map entry.
	 */
	private void doSetRootContainer(WebUIComponent root, WebUIComponent comp) {
		for (int i = 0; i < comp.getComponents().size(); i++) {
			WebUIComponent ele = (WebUIComponent) comp.getComponents().get(i);
			root.getComponentTable().put(ele.getName(), ele);
			ele.setRootContainer(root);
			ele.setFrameId(root.getFrameId());
			doSetRootContainer(root, ele);
		}
		// Root's own deferred string is the target, so it is not appended to itself; each
		// component's deferred text lands after that of its children.
		if (comp != root) {
			root.getDeferProcessString().append(comp.getDeferProcessString());
		}
	}

	public void dispose() {
		logger.debug("dispose dialog: " + getClass().getName());
		// Nothing is sent here: the next doLayout sees the flag and closes. Because layout is
		// marked undone, a further doLayout after the close would send the 0100 record again.
		setCloseDialog(true);
		setLayoutDone(false);
	}

	public StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		if (isCloseDialog()) { // Rest des Streams gilt wieder dem Hauptfenster
			setCloseDialog(false);
			setDialogOpen(false);
			retval.append("0151" + HASH);
			if (owner != null) {
				// The owner becomes the current page again before its pending changes are read.
				dialogcontroller.setActPage(owner);
				retval.append(owner.getLayoutString()); // Aenderungen am Hauptfenster
			}
			return retval;
		}
		doCalculateFramingSpec(this);
		// Tab order is rebuilt on every layout; the result says whether any focusable component
		// exists and goes out in the 0224 record below.
		boolean focusAvailable = doBuildTabOrder(this);
		if (!isLayoutDone()) {
			WebUIComponent first = getFocusTraversalPolicy().getFirstComponent(this);
			WebUIComponent last = getFocusTraversalPolicy().getLastComponent(this);
			// firstFocus and lastFocus are left out when the policy has none, and key falls back
			// to the application key when no session key is set.
			retval.append("0100name" + POINT + "Frame" + TILDE + "frameId" + POINT + dialogId + TILDE
				+ "width" + POINT + getWindowWidth() + TILDE + "height" + POINT + getWindowHeight() + TILDE
				+ (first == null ? "" : "firstFocus" + POINT + first.getName() + TILDE)
				+ (last == null ? "" : "lastFocus" + POINT + last.getName() + TILDE) + "key" + POINT
				+ (getSelectorKey() == null ? getApplicationSelectorKey() : getSelectorKey()) + TILDE + HASH);
		}
		// The table is emptied here and refilled by doSetRootContainer at the end, so components
		// removed since the last layout drop out of it.
		setComponentTable(new HashMap());
		addUpdate("0224focus" + POINT + focusAvailable + TILDE + HASH);
		setLayoutDone(true);
		// Reset before the component layout, so that only what this pass collects is appended at
		// the end.
		setDeferProcessString(new StringBuffer());
		retval.append(getUpdateString());
		retval.append(doComponentLayout(this));
		// Pending updates were already copied into retval, so clearing them keeps them from being
		// sent twice.
		setUpdateString("");
		doSetRootContainer(this, this);
		return retval.append(getDeferProcessString());
	}

	public void setWindowHeight(int height) {
		super.setWindowHeight(height);
		setHeight(height);
		// untere Seite mit fester Hoehe anhaengen
		getFramingSpec().setAttachment(2, 6, height);
	}

	public void setWindowWidth(int width) {
		super.setWindowWidth(width);
		setWidth(width);
		// rechte Seite mit fester Breite anhaengen
		getFramingSpec().setAttachment(3, 6, width);
	}

	public void setLayoutChanged(boolean reorderTabOrder) {
		doSetLayoutChanged(reorderTabOrder);
	}

	public String doResize(int width, int height) {
		setWindowWidth(width);
		setWindowHeight(height);
		setWidth(width);
		setHeight(height);
		// The attachments are set above before this call, so the framing calculation works from
		// the new size. Its result is returned after the spec has been output.
		String retval = doCalculateFramingSpec(this);
		doOutFramingSpec(this);
		return retval;
	}

	public String doResize(String[] event, WebUIDialogControllerInterface dialogController) {
		// event[2] is the width and event[3] the height; {.., .., "800", "600"} gives 800 x 600.
		// Non-numeric text throws NumberFormatException, and fewer than four entries throw
		// ArrayIndexOutOfBoundsException.
		int width = new Integer(event[2]).intValue();
		int height = new Integer(event[3]).intValue();
		// The controller records the new size before the frame itself is resized.
		dialogController.setWindowWidth(width);
		dialogController.setWindowHeight(height);
		return doResize(width, height);
	}

}
