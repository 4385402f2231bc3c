/*
 * Produces no layout or update output of its own; each message goes out only as a queued 0153
 * record.
 */
package de.evrifen.fnd.webui;

/**
 * Meldungsfenster eines Frames. Hat kein eigenes Layout; jede Meldung geht als Satz 0153
 * an den Client, der sie in einem Informationsdialog zeigt.
 */
public class WebUIMessageBox extends WebUIComponent {

	private static final long serialVersionUID = 1L;

	private String message;

	public WebUIMessageBox() {
		super();
		setIgnoreFocusManager(true);
	}

	protected StringBuffer doLayout() {
		return new StringBuffer();
	}

	protected String doUpdateLayout() {
		return "";
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
		// Each call queues its own record, so two calls send two messages, even with the same
		// text.
		addUpdate("0153" + "message" + POINT + message + TILDE + HASH);
	}
}
