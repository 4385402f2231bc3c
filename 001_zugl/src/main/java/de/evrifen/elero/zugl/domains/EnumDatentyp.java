/*
 * Lists the four value types an article attribute can have.
 */
package de.evrifen.elero.zugl.domains;

/**
 * Datentyp eines Artikelattributs.
 */
public enum EnumDatentyp {
	STRING, BIGDECIMAL, INTEGER, DATE
}
