package de.evrifen.fnd.util.nls;

import java.util.ResourceBundle;

/**
  * Dieses Interface dient zum Laden von Sprache-spezifischen Ressourceobjekten.
 */
public interface IGhsResourceBundleLoader {

	/**
	 * Lädt die Texte fuer das angegebene Land und Sprache.
	 * @param aLand Bezeichner fuer das land
	 * @param aSprache Bezeichner fuer die sprache
	 * @throws GhsNlsLoaderException wenn die Texte nicht geladen werden können.
	 */
	public ResourceBundle loadResourceBundle(String aLand, String aSprache) throws GhsNlsLoaderException;


}
