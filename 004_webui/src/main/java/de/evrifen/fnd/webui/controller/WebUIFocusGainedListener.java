/*
 * Listener contract with one callback for a component gaining focus.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIFocusGainedListener  extends WebUIListener {
	public void actionGainedFocus(WebUIActionEventComponent actionEvent);
}
