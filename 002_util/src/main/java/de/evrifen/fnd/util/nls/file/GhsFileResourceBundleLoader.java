package de.evrifen.fnd.util.nls.file;

import de.evrifen.fnd.util.nls.GhsNlsLoaderException;
import de.evrifen.fnd.util.nls.IGhsResourceBundleLoader;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * GhsFileResourceBundleLoader bespricht das Laden von Sprach-Resourcen aus einem Verzeichnis des Filesystems. 
 * Die Resourcen werden dabei aus Dateien vom Typ *.properties geladen. Diese sind wiederum spezielle Textdateien. 
 * Die Dateinamen dieser Sprachpakete setzen sich dem Basisnamen unter welche die Resource bezeichnet und die
 * zwei ISO Sprachbezeichner für Land und Sprache zusammensetzt.
 * eg: application_CH_de.properties das schweizerdeutsche Sprachpaket für die Ressource application
 *     application_CA_fr.properties das kanadische Sprachpaket für die Ressource application
 *  Zur besseren Lesbarkeit werden wir im folgenden das .properties weg lassen.
 */
public class GhsFileResourceBundleLoader implements IGhsResourceBundleLoader {
	
	/**
	 * Basisname der Resource.
	 */
	private final String filename;
	/**
	 * Pfad zu den Ressourcen.
	 */
	private final String path;
	/**
	 * Der Zeichensatz mit dem die PropertiesBundles gelesen werden.
	 */
	private String charSet = null;

	/**
	 * Erzeugt einen leeren Ressource-Bundleloader der auf den übergebenen Basisname und Pfad
	 * operiert.
	 * @param aFilename Basisname
	 * @param aPath Pfad
	 */
	public  GhsFileResourceBundleLoader(String aFilename, String aPath){
		super();
		filename = aFilename;
		path = aPath;
	}

	/**
         * Erzeugt einen leeren Ressource-Bundleloader der auf den übergebenen Basisname und Pfad
         * operiert und mit einem bestimmten Zeichensatz liest
         * @param aFilename Basisname
         * @param aPath Pfad
	 * @param aCharSet Zeichensatz
         */
        public  GhsFileResourceBundleLoader(String aFilename, String aPath, String aCharSet){
        this(aFilename, aPath);
	// With the two-argument constructor charSet stays null, which selects reading from the raw
	// stream.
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

			// Path and base name are joined with the platform separator. Example: path "C:\res" and name
			// "app" give "C:\res\app.properties" on Windows.
			try {
				// Zuerst für den eigentlichen Basisnamen suchen.
				String fileName = path + File.separator + filename + ".properties";
				// Jedesmal neu erzeugen
				resourceBundle = erzeugeResourceBundle(fileName);
			} catch (Exception ex) {
				// Any failure, including a missing file, is wrapped in GhsNlsLoaderException, and
				// the outer catch then passes it on unchanged.
				throw new GhsNlsLoaderException(ex);
			}

			return resourceBundle;
		} catch (Throwable ex) {
			// rethrow passes the Throwable on unchanged and never returns.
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
	public ResourceBundle loadResourceBundle(String aSprache) throws GhsNlsLoaderException {
		try {
			ResourceBundle resourceBundle = null;

			try {		
				// Example: name "app" and language "de" give "<path>\app_de.properties".
				String fileName = path + File.separator + filename + "_" + aSprache+ ".properties";
				// Jedesmal neu erzeugen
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
	private ResourceBundle erzeugeResourceBundle(String aFileName) throws IOException {

		FileInputStream fileInput;
		ResourceBundle resourceBundle = null;

		// Without a charset, PropertyResourceBundle decodes the byte stream with its own default
		// encoding. With a charset, the reader decodes with that name, and an unknown name throws
		// UnsupportedEncodingException, which is an IOException.
		if (charSet == null) {
			fileInput = new FileInputStream(aFileName);
			try {
				resourceBundle = new PropertyResourceBundle(fileInput);
			} finally {
				fileInput.close();
			}
		} else {
			FileInputStream fis = new FileInputStream(aFileName);
			try {
				InputStreamReader isr = new InputStreamReader(fis, charSet);
				Reader reader = new BufferedReader (isr);
				resourceBundle = new PropertyResourceBundle(reader);
			} finally {
				fis.close();
			}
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

		// Fallback order is country and language, then language alone, then the base file.
		// Example: "app_CH_de", "app_de", "app". The call fails only when the base file also
		// fails, and then with the GhsNlsLoaderException from loadResourceBundle().
		try {
			// Zuerst für Land und Sprache probieren

			String fileName =
				path + File.separator + filename + "_" + aLand + "_" + aSprache+ ".properties";
			resourceBundle = erzeugeResourceBundle(fileName);
		} catch (Exception ex) 
		{
			// Any Exception from the first attempt, not only a missing file, leads to the
			// language-only attempt.
			try {
				// Nun alles ohne das Land, nur die Sprache.
				resourceBundle = loadResourceBundle(aSprache);
			} catch (GhsNlsLoaderException ex2)
			{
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
		throw (T) aThrown;
	}
}
