/*
 * Listener contract with one callback for a keep-alive event.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIKeepAliveListener  extends WebUIListener {
	public void actionKeepAlive(WebUIActionEventComponent actionEvent);
}
