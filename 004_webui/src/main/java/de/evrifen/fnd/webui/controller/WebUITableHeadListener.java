/*
 * Listener contract with one callback for an action on a table head.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUITableHeadListener extends WebUIListener {
	public void actionTableHeadPerformend(WebUIActionEventComponent actionEvent);
}
