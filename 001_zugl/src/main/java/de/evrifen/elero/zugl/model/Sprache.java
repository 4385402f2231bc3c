/*
 * Pairs a numeric index and a name with a Locale built from a string, all set once by the
 * constructor. toString returns the name.
 */
package de.evrifen.elero.zugl.model;

import java.util.Locale;

public class Sprache implements ISprache {
	private static final long serialVersionUID = -5972692603612222597L;
	private int index;
	private Locale locale;
	private String name;
	
	public Sprache(int aIndex, String aLocale, String aName) {
		this.setIndex(aIndex);
		this.setLocale(aLocale);
		this.setName(aName);
	}
	
	@Override
	public int getIndex() {
		return index;
	}

	private void setIndex(int aIndex) {
		this.index = aIndex;
	}

	@Override
	public Locale getLocale() {
		return locale;
	}

	/**
	 * new Locale(String) takes the whole string as the language with no country, so "de" gives
	 * language de.
	 */
	private void setLocale(String aLocale) {
		this.setLocale(new Locale(aLocale));
	}
	
	private void setLocale(Locale aLocale) {
		this.locale = aLocale;
	}

	@Override
	public String getName() {
		return name;
	}

	private void setName(String aName) {
		this.name = aName;
	}

	@Override
	public String toString() {
		return this.getName();
	}
}
