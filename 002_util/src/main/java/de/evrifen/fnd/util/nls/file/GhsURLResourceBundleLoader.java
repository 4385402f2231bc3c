package de.evrifen.fnd.util.nls.file;

import de.evrifen.fnd.util.nls.GhsNlsLoaderException;
import de.evrifen.fnd.util.nls.IGhsResourceBundleLoader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
*
 * GhsURLResourceBundleLoader bespricht das Laden von Sprach-Resourcen über den Klassenpfad. 
 * Die Resourcen werden dabei aus Dateien vom Typ *.properties geladen. Diese sind wiederum spezielle Textdateien. 
 * Die Dateinamen dieser Sprachpakete setzen sich dem Basisnamen unter welche die Resource bezeichnet und die
 * zwei ISO Sprachbezeichner für Land und Sprache zusammensetzt.
 * eg: application_CH_de.properties das schweizerdeutsche Sprachpaket für die Ressource application
 *     application_CA_fr.properties das kanadische Sprachpaket für die Ressource application
 *  Zur besseren Lesbarkeit werden wir im folgenden das .properties weg lassen.
 * 
 */
public class GhsURLResourceBundleLoader implements IGhsResourceBundleLoader {
	/**
	 * Basisname der Resource.
	 */
	private final String filename;
	private String charSet;
	/**
	 * Holds this class, loaded by name once, which is used to resolve the resource names.
	 */
	static Class cachedClass;


	/**
	 * Erzeugt einen neue Instanz des Ressourceloaders, der auf einen Basisname operiert.
	 * @param aFilename Basisname
	 */
	public GhsURLResourceBundleLoader(String aFilename) {
		super();
		filename = aFilename;
	}


/**
         * Erzeugt einen neue Instanz des Ressourceloaders, der auf einen Basisname operiert.
         * @param aFilename Basisname
	 * @param aCharSet der verwendete Zeichensatz beim Laden allgemeiner Ressourcedateien
         */
        public GhsURLResourceBundleLoader(String aFilename, String aCharSet) {
        this(aFilename);
        charSet = aCharSet;
        }


	/**
	 * Liefert das PropertyResourceBundle zum definierten Basics-Sprache, alle Unterbessere Resourcen
	 * bleiben dabei ungenutzt.
	 * Siehe alle Erlaeuterungen unter {@link #loadResourceBundle(String, String)}.
	 * 
	 * @return PropertyResourceBundle
	 * @throws GhsNlsLoaderException
	 * @see #loadResourceBundle(String, String)
	 */
	public ResourceBundle loadResourceBundle() throws GhsNlsLoaderException {
		try {
			ResourceBundle resourceBundle = null;
			// The name has no leading slash, so Class.getResource resolves it relative to this
			// class's package.
			try {
				// Zuerst für den eigentlichen Basisnamen suchen.
				String fileName = filename + ".properties";
				resourceBundle = erzeugeResourceBundle(fileName);
			} catch (Exception ex) {
				// Any failure, including a missing resource, is wrapped in GhsNlsLoaderException,
				// and the outer catch passes it on unchanged.
				throw new GhsNlsLoaderException(ex);
			}

			return resourceBundle;
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * Liefert das PropertyResourceBundle zum Definierte Basics und der angegebene Sprache,
	 * speziellere Ressourcen bleiben dabei unberücksichtigt.
	 * Siehe Erlaeuterungen unter {@link #loadResourceBundle(String, String)}.
	 * 
	 * @return PropertyResourceBundle
	 * @throws GhsNlsLoaderException
	 * @see #loadResourceBundle(String, String)
	 */
	public ResourceBundle loadResourceBundle(String aSprache)
		throws GhsNlsLoaderException {
		try {
			ResourceBundle resourceBundle = null;
			try {
				// Example: name "app" and language "de" give "app_de.properties".
				String fileName = filename + "_" + aSprache + ".properties";
				resourceBundle = erzeugeResourceBundle(fileName);
			} catch (Exception ex) {
				throw new GhsNlsLoaderException(ex);
			}

			return resourceBundle;
		} catch (Throwable ex) {
			throw rethrow(ex);
		}
	}

	/**
	 * Erzeugt ein neues Resource-Bundle.
	 * @param aFileName Name der Properties-Datei
	 * @return  Resourcebundle
	 * @throws IOException
	 */
	private ResourceBundle erzeugeResourceBundle(String aFileName) throws IOException, UnsupportedEncodingException {

		InputStream fileInput;
		ResourceBundle resourceBundle = null;

		
		Class cl = cachedClass;
		if (cl==null)
			try {
				cl =
					cachedClass = Class.forName("de.evrifen.fnd.util.nls.file.GhsURLResourceBundleLoader");
			} catch (java.lang.ClassNotFoundException ex) {
				throw new java.lang.NoClassDefFoundError(ex.getMessage());
			}

		// When the resource is absent, getResource yields null and the next call throws. The
		// callers catch any Exception, so this counts as not found.
		URL url = cl.getResource(aFileName);
		fileInput = url.openStream();
		try {
		// Without a charset the stream is decoded by PropertyResourceBundle's default. With one,
		// an unknown charset name throws UnsupportedEncodingException.
		if (charSet == null) {
			resourceBundle = new PropertyResourceBundle(fileInput);
		} else {
			BufferedReader reader = new BufferedReader( new InputStreamReader(fileInput, charSet));
			resourceBundle = new PropertyResourceBundle(reader);
		}
		} finally {
			fileInput.close();
		}
		return resourceBundle;
	}

	/**
	 * Liefert das PropertyResourceBundle unter Berücksichtigung der höchsten Priorisierung von Sprache und Land.
	 * Zunächst wird das Sprachpaket für Land und Sprache gesucht, danach das Sprachpaket nur für die Sprache.
	 * Kann keine dieser Kombinationen gefunden werden wird die leere Basics-Sprache verwendet.
	 * @param aLand Land
	 * @param aSprache Sprache
	 * @return  PropertyResourceBundle
	 * @throws GhsNlsLoaderException
	 */
	public ResourceBundle loadResourceBundle(String aLand, String aSprache)
		throws GhsNlsLoaderException {

		ResourceBundle resourceBundle = null;

		// Fallback order is country and language, then language alone, then the base name.
		// Example: "app_CH_de", "app_de", "app". Only a failing base resource makes the call fail.
		try {
			// Zuerst für Land und Sprache probieren

			String fileName = filename + "_" + aLand + "_" + aSprache + ".properties";
			resourceBundle = erzeugeResourceBundle(fileName);
		} catch (Exception ex) {
			// Any Exception from the first attempt, not only a missing resource, leads to the
			// language-only attempt.
			try {
				// Nun alles ohne das Land, nur die Sprache.
				resourceBundle = loadResourceBundle(aSprache);
			} catch (GhsNlsLoaderException ex2) {
				// Nun nur das Std-Sprachpaket laden!
				resourceBundle = loadResourceBundle();
			}
		}

		return resourceBundle;
	}

	/* (Kein Javadoc)
	 * @see java.lang.Object#toString()
	 */
	public String toString() {
		// The base name is this loader's identity in the server controller's cache keys, so two
		// loaders with the same base name share cached bundles.
		return filename;
	}

	/**
	 * Wirft die übergebene Exception weiter, auch wenn sie nicht deklariert ist.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable aThrown) throws T {
		// The cast to T is erased at runtime, so any Throwable passes through undeclared. It never
		// returns.
		throw (T) aThrown;
	}
}
