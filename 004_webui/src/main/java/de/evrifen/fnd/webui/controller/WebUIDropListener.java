/*
 * Listener contract with one callback for a drop onto a component.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIDropListener extends WebUIListener{
	public void dropEvent(WebUIActionEventComponent actionEvent);
}
