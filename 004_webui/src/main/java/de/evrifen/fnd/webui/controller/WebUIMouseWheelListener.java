/*
 * Listener contract with one callback for a mouse wheel event.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIMouseWheelListener  extends WebUIListener {
	public void actionMouseWheel(WebUIActionEventComponent actionEvent);
}
