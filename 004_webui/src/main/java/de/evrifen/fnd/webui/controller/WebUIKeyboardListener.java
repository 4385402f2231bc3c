/*
 * Listener contract with one callback for a keyboard event on a component.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIKeyboardListener extends WebUIListener {
	public void actionKeyEvent(WebUIActionEventComponent actionEvent);
}
