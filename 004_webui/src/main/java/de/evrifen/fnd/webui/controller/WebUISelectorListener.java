/*
 * Listener contract with one callback for a selector action on a component.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUISelectorListener extends WebUIListener{
	public void actionSelectorPerformed(WebUIActionEventComponent actionEvent);
}
