package de.evrifen.fnd.webui.controller;

/**
 * WebUIDialog's doResize reads the width from h[2] and the height from h[3].
 */
public interface WebUIFrameInterface {

	/**
	 * Layout gültig / ungültig checken um so bei UpdateOutput zu erkennen, wann ein Layout ungültig ist.
	 * @param reorderTabOrder
	 */
	public void setLayoutChanged(boolean reorderTabOrder);

	/**
	 * Resize des Frames
	 * @param h Event-Parameter
	 * @param dialogController Dialog Controller
	 */
	public String doResize(String[] h, WebUIDialogControllerInterface dialogController);
}
