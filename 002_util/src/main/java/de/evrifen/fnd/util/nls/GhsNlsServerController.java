package de.evrifen.fnd.util.nls;

import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Implementierung eines serverseitigen NLS-Controllers. Der GhsNlsServerControler kann für die übersetzungen mehrsprachige Resource-Bundles
 * analysieren.
 */
public class GhsNlsServerController extends GhsNlsController {
	
	private final IGhsResourceBundleLoader resourceLoader;
	/**
	 * This table is static, so every controller instance shares it. Keys are prefixed with the
	 * loader's toString, which keeps bundles of loaders with different base names apart.
	 */
	private static Hashtable resourceBundles = null;
	
	/**
	 * Erzeugt einen neuen GhsNlsControler für einen bestimmten ResourceBundleLoader.
	 * @param aResourceLoader
	 */
	public GhsNlsServerController(IGhsResourceBundleLoader aResourceLoader) {
		super();
		resourceLoader = aResourceLoader;
	}
	/**
	 * Liefert das bereits geladene ResourceBundle zu dem übergebenen Land und der Sprache oder null.
	 * @param aLand Ländercode der Sprache
	 * @param aSprache Sprache
	 * @return ResourceBundle oder null
	 */
	private ResourceBundle doGetRessourceBundle(String aLand, String aSprache) {
		ResourceBundle resource = null;

		// Lookup order is loader_country_language, then loader_language, then the loader name
		// alone. Example: loader "app" with locale de_CH tries "app_CH_de", then "app_de", then
		// "app".
		resource =
			(ResourceBundle) getResourceBundles().get(
				resourceLoader.toString() + "_" + aLand + "_" + aSprache); // für das Land
		if (resource == null) {
			// nicht vorhanden, also für die Sprache probieren!
			resource =
				(ResourceBundle) getResourceBundles().get(
					resourceLoader.toString() + "_" + aSprache); // für die Sprache
			if (resource == null) {
				// Nicht vorhanden, also Standard!
				resource = (ResourceBundle) getResourceBundles().get(resourceLoader.toString());
			}
		}

		return resource;
	}


	/**
	 * Liefert die PropertyResourceBundle für die angegebene Sprache.
	 * @param aSprache Sprache
	 * @return PropertyResourceBundle
	 * @throws GhsNlsLoaderException 
	 */
	private ResourceBundle doLadenRessourceBundle(String aLand, String aSprache) throws GhsNlsLoaderException {
		return resourceLoader.loadResourceBundle(aLand, aSprache);
	}

	/**
	 * Liefert eine static-Hashtable aller PropertyResourceBundles zurück. Diese wird durch diese Methode bei Bedarf initialisiert.
	 * @return Hashtable der ResourceBundles
	 */
	private Hashtable getResourceBundles() {
		if (resourceBundles == null) {
			resourceBundles = new Hashtable();
		}
		return resourceBundles;
	}

	/* (Kein Javadoc)
	 * @see de.evrifen.fnd.util.nls.IGhsNlsTranslator#getTranslation(java.lang.String)
	 */
	public String getTranslation(String aTextId) throws GhsNlsException {
		// Translates with the JVM default locale.
		return getTranslation(Locale.getDefault(), aTextId);
	}

	/* (Kein Javadoc)
	 * @see de.evrifen.fnd.util.nls.IGhsNlsTranslator#getTranslation(java.util.Locale, java.lang.String)
	 */
	public String getTranslation(Locale aLocale, String aTextId)
			throws GhsNlsException {
		try {
				ResourceBundle resource;
		
				resource = doGetRessourceBundle(aLocale.getCountry(), aLocale.getLanguage());
				if (resource == null) {
					String land = aLocale.getCountry();
					String sprache = aLocale.getLanguage();
					resource = doLadenRessourceBundle(land, sprache);
					// The bundle is stored only under the full country-language key, even when the
					// loader fell back to a language or base file, so later lookups for this
					// locale hit the first key. The field can be used directly here because the
					// lookup above has already created the table.
					resourceBundles.put(resourceLoader.toString() + "_" + land + "_" + sprache, resource);
				}
		
				try {
					String translation = resource.getString(aTextId);
					return translation;
				} catch (MissingResourceException ex) {
					// A missing key is reported as GhsMissingResourceException, which wraps the
					// MissingResourceException.
					throw new GhsMissingResourceException(ex);
				}
		} catch (Throwable ex) {
			// Every Throwable, checked or not, is passed on unchanged without further wrapping.
			throw rethrow(ex);
		}
	}

	/**
	 * Hilfsfunktion um eine neue Instanz eines Servercontroller zu erzeugen.
	 * @return instanz der NLS-Runtime
	 */
	public static GhsNlsController instance(IGhsResourceBundleLoader aResourceLoader) {
		GhsNlsController nlsController = new GhsNlsServerController(aResourceLoader);
		// Creating a controller here also registers it as the shared instance, replacing any
		// earlier one.
		GhsNlsController.setInstance(nlsController);
		return nlsController;
	}

	/**
	 * Wirft die übergebene Exception weiter, auch wenn sie nicht deklariert ist.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable aThrown) throws T {
		// The cast to T is erased at runtime, so any Throwable passes through while the compiler
		// treats the call as throwing nothing checked. It never returns; the return type only lets
		// callers write "throw rethrow(...)".
		throw (T) aThrown;
	}
}
