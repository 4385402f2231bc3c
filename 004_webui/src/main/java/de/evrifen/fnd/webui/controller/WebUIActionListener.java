/*
 * Listener contract with one callback that receives the event's source string and component.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIActionListener extends WebUIListener{
	public void actionPerformed(WebUIActionEventComponent actionEvent);
}
