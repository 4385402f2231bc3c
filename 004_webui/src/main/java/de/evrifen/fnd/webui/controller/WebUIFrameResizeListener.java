/*
 * actionAboutToResize answers a proposed width and height with a boolean; actionResized receives
 * the dialog controller.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIFrameResizeListener extends WebUIListener {
	boolean actionAboutToResize(int newWidth, int newHeight);
	public void actionResized(WebUIDialogControllerInterface dialogController);
}
