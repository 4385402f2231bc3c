/*
 * Listener contract with one callback for a completed frame event.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIFrameCompleteListener extends WebUIListener {
	public void actionFrameComplete(WebUIActionEventComponent actionEvent);
}
