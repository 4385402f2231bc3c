/*
 * Names how a search parameter compares its value. The text form is the constant name, in any
 * case.
 */
package de.evrifen.elero.zugl.domains;

/**
 * Vergleichsart eines Suchparameters (Attribut "art" in suche.xml).
 * Der Textwert ist der Name der Konstanten, Gross-/Kleinschreibung egal.
 */
public enum EnumSuchart {
	GLEICH, UNGLEICH, GROESSER_GLEICH, KLEINER_GLEICH, STARTS_WITH;

	/**
	 * Liefert die Vergleichsart zum Textwert oder null, wenn es keine gibt.
	 */
	public static EnumSuchart getFromTextValue(final String aText) {
		for (EnumSuchart suchart : values()) {
			// equalsIgnoreCase lets "gleich" find GLEICH, while a symbol such as ">=" or null
			// finds nothing.
			if (suchart.name().equalsIgnoreCase(aText)) {
				return suchart;
			}
		}
		return null;
	}
}
