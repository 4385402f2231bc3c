/*
 * Pairs each radio frequency with its MHz number and its display text. toString gives the text and
 * getFromTextValue maps that text back, so the two must stay in step.
 */
package de.evrifen.elero.zugl.domains;

/**
 * Funkfrequenz. Der Indikatorwert ist der Wert des Konfiguratorparameters
 * "funkfrequenz" (MHz).
 */
public enum EnumFrequenz {
	F868(868, "868 MHz"), F433(433, "433 MHz");

	private final int indikator;
	private final String text;

	private EnumFrequenz(final int aIndikator, final String aText) {
		this.indikator = aIndikator;
		this.text = aText;
	}

	public int toIndicatorValue() {
		return this.indikator;
	}

	@Override
	public String toString() {
		return this.text;
	}

	/**
	 * Liefert die Frequenz zum Text (toString) oder null.
	 */
	public static EnumFrequenz getFromTextValue(final String aText) {
		for (EnumFrequenz frequenz : values()) {
			// The match is exact and case-sensitive, so "868 MHz" finds F868, while "868" or null
			// ends in null.
			if (frequenz.toString().equals(aText)) {
				return frequenz;
			}
		}
		return null;
	}
}
