package de.evrifen.fnd.util.nls;

/**
 * Diese Klasse dient dazu eine {@link IGhsNlsTranslator} im System bekannt zu machen um NLS-Sprachpakete zu übersetzen.
 * Siehe {@link #getInstance()} und {@link #setInstance(GhsNlsController)} - um einen Nlscontroller im System bekannt zu machen
 * {@link #getTranslation(Locale, String)} - um im System vorhandene Texte zu übersetzen
 */
public abstract class GhsNlsController implements IGhsNlsTranslator {
	/**
	 * There is one controller shared by all callers. It stays null until a subclass calls
	 * setInstance, so callers of getInstance must handle null.
	 */
	private static GhsNlsController instance = null;

	/**
	 * Liefert einen GhsNlsController zurück bzw. null, wenn dieser noch nicht gesetzt wurde.
	 * @return instanz der NlsController oder null
	 */
	public static GhsNlsController getInstance() {
		return instance;
	}

	/**
	 * Setzt den NLS-Controller, welcher durch die Engine verwendet wird.
	 * @param aNlsController
	 */
	protected static void setInstance(GhsNlsController aNlsController) {
		// This replaces any controller set earlier, so the last call wins.
		instance = aNlsController;
	}

}
