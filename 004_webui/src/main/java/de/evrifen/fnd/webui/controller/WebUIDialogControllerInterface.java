package de.evrifen.fnd.webui.controller;

import de.evrifen.fnd.webui.WebUIComponent;

import java.util.Locale;

/**
 * WebUIDialog.doResize stores the client's new window size through setWindowWidth and
 * setWindowHeight.
 */
public interface WebUIDialogControllerInterface {
	
	// Getter Setter für das Attribut sessionId
	public String getSessionId();
	public void setSessionId(String sessionId);
	
	public WebUIComponent getActPage();

	public void setActPage(WebUIComponent actPage);

	public Locale getLocale();

	public void setWindowHeight(int i);

	public void setWindowWidth(int i);

	public void handleException(Exception e);
}
