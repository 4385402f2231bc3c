package de.evrifen.fnd.webui.controller;

import de.evrifen.fnd.webui.WebUIComponent;

import java.io.Serializable;
import java.util.Locale;

/**
 * Holds per-session state: session id, current page, locale and window size. Every field starts
 * null or zero until its setter is called.
 */
public class WebUIDialogController implements WebUIDialogControllerInterface, Serializable {

	/** Aktuelle DRUIDE-Version **/
	public static final String DRUIDEVersion = "2.2.4";

	/** Aktuelle Session-Id **/
	private String sessionId;

	/** aktuelle Seite auf der eine Transaktion läuft **/
	private WebUIComponent actPage;

	private Locale locale;

	/** Enthält die aktuelle Breite des Fensters auf dem DRUIDE läuft. **/
	private int windowWidth;

	/** Enthält die aktuelle Höhe des Fensters auf dem DRUIDE läuft. **/
	private int windowHeight;

	public int getWindowHeight() {
		return windowHeight;
	}

	public int getWindowWidth() {
		return windowWidth;
	}

	public void setWindowHeight(int height) {
		this.windowHeight = height;
	}

	public void setWindowWidth(int width) {
		this.windowWidth = width;
	}

	public Locale getLocale() {
		return locale;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	/** Ermöglicht es Exceptions applikationsspezifisch zu behandeln**/
	public void handleException(Exception ex) {
		// Does nothing by default; override it to handle exceptions for a given application.
		;
	}
	
	/**
	 * This method is not declared in WebUIDialogControllerInterface, so callers holding only the
	 * interface cannot reach it.
	 */
	public void handleExceptionAlt(Exception ex) {
		;
	}

	public WebUIComponent getActPage() {
		return actPage;
	}

	public void setActPage(WebUIComponent actPage) {
		this.actPage = actPage;
	}

	/**~returns the value of attribute sessionId
	 * @return the sessionId
	 */
	public String getSessionId() {
		return sessionId;
	}

	/**~assigns a value to attribute sessionId
	 * @param sessionId the sessionId to set
	 */
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
