/*
 * Lists the units that can be shown beside input fields, each with the symbol text that getUnit
 * returns.
 */
package de.evrifen.elero.zugl.web.util;

public enum EnumFieldUnit {

	LEER(""),
	EUROZEICHEN("\u20ac"),
	PROZENTZEICHEN("%"),
	PROMILLEZEICHEN("\u2030"),
	ZENTIMETER("cm"),
	FEET("ft"),
	MILLIMETER("mm"),
	KILOGRAMM("kg"),
	QUADRATMETER("m\u00b2"),
	KUBIKMETER("m\u00b3"),
	EURO_M2("\u20ac/m\u00b2"),
	EURO_M3("\u20ac/m\u00b3");
	
	private String unit; 
	
	private EnumFieldUnit(String unit) {
		this.unit = unit;
	}
	
	public String getUnit() {
		return this.unit;
	}
}
