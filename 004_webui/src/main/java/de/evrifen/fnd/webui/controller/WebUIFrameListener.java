/*
 * Listener contract with one callback for a request to close.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIFrameListener extends WebUIListener{
	public void actionCloseRequest(WebUIActionEventComponent actionEvent);
}
