/*
 * Pairs each supply voltage with the volt number of the configurator parameter "spannung" and with
 * a display text. Lookups go from the text or from a decimal value back to the constant and return
 * null when nothing matches.
 */
package de.evrifen.elero.zugl.domains;

import java.math.BigDecimal;

/**
 * Netzspannung des Antriebs. Der Indikatorwert ist der Wert des
 * Konfiguratorparameters "spannung" (Volt).
 */
public enum EnumSpannung {
	HOCHSPANNUNG("230", "230 V AC"), NIEDERSPANNUNG("24", "24 V DC");

	/**
	 * Kept as text and turned into a BigDecimal only when compared, so toIndicatorValue returns
	 * "230" or "24".
	 */
	private final String indikator;
	private final String text;

	private EnumSpannung(final String aIndikator, final String aText) {
		this.indikator = aIndikator;
		this.text = aText;
	}

	public String toIndicatorValue() {
		return this.indikator;
	}

	@Override
	public String toString() {
		return this.text;
	}

	/**
	 * Liefert die Spannung zum Text (toString) oder null.
	 */
	public static EnumSpannung getFromTextValue(final String aText) {
		for (EnumSpannung spannung : values()) {
			if (spannung.toString().equals(aText)) {
				return spannung;
			}
		}
		return null;
	}

	/**
	 * Liefert die Spannung zum Wert des Parameters "spannung" oder null.
	 */
	public static EnumSpannung getFromDecimalValue(final BigDecimal aWert) {
		for (EnumSpannung spannung : values()) {
			// compareTo ignores scale, so both 230 and 230.00 match HOCHSPANNUNG. A null value
			// skips every constant and ends in null.
			if (aWert != null && new BigDecimal(spannung.indikator).compareTo(aWert) == 0) {
				return spannung;
			}
		}
		return null;
	}
}
