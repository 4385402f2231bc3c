/*
 * Listener contract with one callback for a component losing focus.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIFocusLostListener extends WebUIListener {
	public void actionLostFocus(WebUIActionEventComponent actionEvent);
}
