/*
 * Table that starts in page-wise mode; everything else is inherited from WebUITable.
 */
package de.evrifen.fnd.webui;

/**
 * Tabelle, die seitenweise geblaettert wird: WebUITable mit PAGE_ORIENTATION. Der Client
 * blaettert mit dem Ereignis "nextDynPage" (siehe WebUIServletImpl).
 */
public class WebUIDynTable extends WebUITable {

	private static final long serialVersionUID = 1L;

	public WebUIDynTable() {
		super();
		setOrientationModel(PAGE_ORIENTATION);
	}
}
