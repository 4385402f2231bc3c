package de.evrifen.fnd.webui.controller;

import de.evrifen.fnd.webui.WebUIComponent;

import java.io.Serializable;

/**
 * Plain holder of three component references. All start null, and nothing here keeps them
 * consistent with each other.
 */
public class WebUIFocusDataBean implements Serializable {
	
	/**
	 * A fixed serialVersionUID keeps serialized instances readable while the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 0L;
	
	/*===================================================================
	    Attribute
 ===================================================================*/	
 	/**
 	 * Erste Komponente, die den Fokus bekommen darf
 	 */
 	private WebUIComponent firstFocus;
 	/**
 	 * Letzte Komponente, die den Fokus bekommen darf
 	 */
 	private WebUIComponent lastFocus;
 	/**
 	 * Kommponente für den Fokus
 	 */
 	private WebUIComponent focusChain;
	
	public WebUIComponent getFirstFocus() {
		return firstFocus;
	}

	/**
	 * @param firstFocus
	 */
	public void setFirstFocus(WebUIComponent firstFocus) {
		this.firstFocus = firstFocus;
	}

	public WebUIComponent getFocusChain() {
		return focusChain;
	}

	/**
	 * setzen an welche Cmponente der Fokus weiter geleitet wird
	 * @param focusChain
	 */
	public void setFocusChain(WebUIComponent focusChain) {
		this.focusChain = focusChain;
	}

	public WebUIComponent getLastFocus() {
		return lastFocus;
	}

	public void setLastFocus(WebUIComponent lastFocus) {
		this.lastFocus = lastFocus;
	}

}
