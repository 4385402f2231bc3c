package de.evrifen.fnd.util.nls;

import java.util.Locale;

/**
 * Dieses Interface dient zum Übersetzen der NLS-Sprachtexte.
 */
public interface IGhsNlsTranslator {
	/**
	 * Liefert einen übersetzten String für den übergebenen ID. 
	 * @param aTextId 
	 * @return translation fuer den behandelten Text id
	 */
	public abstract String getTranslation(String aTextId)
		throws GhsNlsException;

	/**
	 * Liefert einen übersetzten String für das uebergebene Language und TextID.
	 * @param aLocale 
	 * @param aTextId 
	 * @return translation fuer den behandelten Text id
	 */
	public abstract String getTranslation(Locale aLocale, String aTextId)
		throws GhsNlsException;

}
