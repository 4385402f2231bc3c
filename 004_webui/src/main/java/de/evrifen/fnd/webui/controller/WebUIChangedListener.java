/*
 * Listener contract with one callback for a selection change on a component.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIChangedListener extends WebUIListener {
	public void actionSelectionChanged(WebUIActionEventComponent actionEvent);
}
