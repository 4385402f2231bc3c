package de.evrifen.fnd.webui.cms;

import de.evrifen.fnd.webui.WebUIImage;

/**
 * align, href and data are only stored here. Unlike tree or window setters, changing them sends no
 * client update.
 */
public class WebUICmsImage extends WebUIImage{

	/*
	 * Attribute
	 */

	private String align;
	private String href;
	private String data;

	/*
	 * Getter / Setter
	 */

	/**
	 * Ausrichtung des Bildes
	 * @return	Ausrichtung
	 */
	public String getAlign() {
		return align;
	}
	/**
	 * Ausrichtung des Bildes auf der Seite setzen
	 * @param align	Ausrichtung ("top","bottom",...)
	 */
	public void setAlign(String align) {
		this.align = align;
	}
	/**
	 * URL für Imagemaps
	 * @return	Referenz-URL
	 */
	public String getHref() {
		return href;
	}
	/**
	 * URL auf Bild setzen
	 * @param ref
	 */
	public void setHref(String ref) {
		this.href = ref;
	}
	/**
	 * Datei für ein Objekt
	 * @return	DateiName / URL
	 */
	public String getData() {
		return data;
	}
	/**
	 * Setzt URL für ein Objekt
	 * @param data	URL / Dateiname
	 */
	public void setData(String data) {
		this.data = data;
	}
}
