package de.evrifen.fnd.webui.controller;

import de.evrifen.fnd.webui.WebUIComponent;

/**
 * Klasse welche ein Event für eine GUI Komponente enthält.
 */
public class WebUIActionEventComponent {

	/*===================================================================
		Attribute
	===================================================================*/

	/**
	 * Source der Parameter, die zum Auslösen des Events geschickt werden.
	 */
	private String source;

	/**
	 * GUI Komponente
	 */
	private WebUIComponent component;

	/**
	 * Optionaler String zum Speichern von Daten
	 */
	private String optional;

	/*===================================================================
		Konstruktor
	===================================================================*/

	/** 
	* Konstruktor für ActionEvent welche vom client geschickt werden
	* ohne zusätzliche Daten
	*
	*@param source : Source der Parameter, die zum Auslösen des Events geschickt werden.
	 * @param sourceComponent : GUI Komponente
	*/
	public WebUIActionEventComponent(String source, WebUIComponent sourceComponent) {
		// With this constructor getOptional returns null.
		super();
		this.source = source;
		this.component = sourceComponent;
	}

	/** 
	 * Konstruktor für ActionEvent welche vom client geschickt werden
	 * mit zusätzlichen Daten
	 *
	 *@param source : Source der Parameter, die zum Auslösen des Events geschickt werden.
	 * @param sourceComponent : GUI Komponente
	 * @param optional : Optionaler String zum Speichern von Daten
	 */
	public WebUIActionEventComponent(String source, WebUIComponent sourceComponent, String optional) {
		// optional can only be set here, since there is no setter for it, unlike source and
		// component.
		super();
		this.source = source;
		this.component = sourceComponent;
		this.optional = optional;
	}

	/*===================================================================
		Setter / Getter
	===================================================================*/

	/**
	 * Liefert die Source der Parameter, die zum Auslösen des Events geschickt werden.
	 * @return Liefert die Source der Parameter, die zum Auslösen des Events geschickt werden.
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Setzt die Source der Parameter, die zum Auslösen des Events geschickt werden.
	 * @param source String der Source.
	 */
	public void setSource(String source) {
		this.source = source;
	}

	/**
	 * Liefert die Komponente.
	 * @return Liefert die Komponente.
	 */
	public WebUIComponent getComponent() {
		return component;
	}

	/**
	 * Setzt die GUI Komponente.
	 * @param newComponent neue Komponente.
	 */
	public void setComponent(WebUIComponent newComponent) {
		component = newComponent;
	}

	/**
	 * Liefert die Optionalen Parameter.
	 * @return Liefert die Optionalen Parameter.
	 */
	public String getOptional() {
		// Returns null when the two-argument constructor was used. The value never changes after
		// construction.
		return optional;
	}

}
