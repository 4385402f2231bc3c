/*
 * Translates message keys into a requested locale through one class-wide GhsNlsServerController,
 * which is created on first use and reads the EleroNlsTexte resource bundles as UTF8. Any lookup
 * failure is logged and answered with a fixed placeholder instead of an exception.
 */
package de.evrifen.elero.zugl.util;

import de.evrifen.fnd.util.nls.GhsNlsException;
import de.evrifen.fnd.util.nls.GhsNlsServerController;
import de.evrifen.fnd.util.nls.file.GhsURLResourceBundleLoader;

import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Methoden für die Übersetzung von Texten.
 * 
 */
public class EleroNLSController {

	private final static Logger LOGGER = Logger.getLogger(EleroNLSController.class);
	
	/**
	 * Stays null until the first getTranslation call. If the controller constructor throws, the
	 * assignment never happens, so the field stays null and the next call tries again.
	 */
	private static GhsNlsServerController nlsServerController;

	private static GhsNlsServerController getNlsServerController() {
		return nlsServerController;
	}

	/**
	 * Liefert die Übersetzung eines Textes. Beim ersten Aufruf werden die Texte geladen.
	 * @param aLocale
	 *            Sprache der Übersetzung
	 * @param msg
	 *            Schlüssel des zu übersetzenden Textes
	 * @return Die Übersetzung oder "????", wenn keine Übersetzung gefunden wurde.
	 */
	public static String getTranslation(Locale aLocale, String msg) {
		try {
			// The check and the creation are not synchronized. Concurrent first calls can each
			// build a controller, and the last assignment wins.
			if (getNlsServerController() == null) {
				GhsURLResourceBundleLoader loader = new GhsURLResourceBundleLoader("/de/evrifen/elero/zugl/util/EleroNlsTexte",
                                                                                   "UTF8");
				nlsServerController = new GhsNlsServerController(loader);
			}
			return getNlsServerController().getTranslation(aLocale, msg);
		} catch (GhsNlsException e) {
			// Also reached when loading the bundles fails, not only when a key is missing, so
			// "????" can mean either case.
			LOGGER.warn("Keine Übersetzung für "+ msg + " in der Sprache " + aLocale);
			return "????";
		}
	}
}
