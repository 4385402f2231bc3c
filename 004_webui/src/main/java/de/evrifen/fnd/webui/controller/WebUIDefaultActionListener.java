/*
 * Listener contract with one callback for a component's default action.
 */
package de.evrifen.fnd.webui.controller;

public interface WebUIDefaultActionListener  extends WebUIListener {
	public void actionDefaultPerformed(WebUIActionEventComponent actionEvent);
}
