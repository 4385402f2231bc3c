package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIDialogControllerInterface;
import de.evrifen.fnd.webui.controller.WebUIFrameInterface;

import java.io.Serializable;

import org.apache.log4j.Logger;

/**
 * Frame that can be resized from a client event through WebUIFrameInterface.
 */
public class WebUIWidget extends WebUIMainFrame implements WebUIFrameInterface, Serializable {
	private static final Logger logger = Logger.getLogger(WebUIWidget.class);

	private WebUIDialogControllerInterface dialogcontroller;

	public WebUIWidget(WebUIDialogControllerInterface dialogcontroller) {
		this.dialogcontroller = dialogcontroller;
	}

	public StringBuffer openDialogController() {
		throw new Error(
				"Unresolved compilation problems: \n\tdialogId cannot be resolved to a variable\n\tdialogId cannot be resolved to a variable\n");

	}

	public void dispose() {
		logger.debug("dispose dialog: " + getClass().getName());
		setCloseDialog(true);
		setLayoutDone(false);
	}

	public StringBuffer doLayout() {
		throw new Error(
				"Unresolved compilation problems: \n\tdialogId cannot be resolved to a variable\n\towner cannot be resolved\n\towner cannot be resolved to a variable\n\tThe method doSetRootContainer(WebUIWidget, WebUIWidget) is undefined for the type WebUIWidget\n");
	}

	public void setWindowHeight(int height) {
		setHeight(height);
		// untere Seite mit fester Hoehe anhaengen
		getFramingSpec().setAttachment(2, 6, height);
	}

	public void setWindowWidth(int width) {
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
