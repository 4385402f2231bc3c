/*
 * Supplies Sprachen from SprachenSingleton, with or without a Locale. The default Sprache is the
 * first entry in the full list, and no system property is consulted.
 */
package de.evrifen.elero.zugl.service.web.impl;

import de.evrifen.elero.zugl.mapping.xml.SprachenSingleton;
import de.evrifen.elero.zugl.model.ISprache;
import de.evrifen.elero.zugl.service.SprachService;

import java.util.List;
import java.util.Locale;

public class SprachServiceImpl extends SprachService {

	@Override
	public List<ISprache> getSprachen(Locale aLocale) {
		List<ISprache> sprachen = SprachenSingleton.getSprachen(aLocale);
		return sprachen;
	}

	@Override
	public List<ISprache> getSprachen() {
		List<ISprache> sprachen = SprachenSingleton.getSprachen();
		return sprachen;
	}

	@Override
	public ISprache getStandardSprache() {
		// Throws IndexOutOfBoundsException if the list is empty.
		return getSprachen().get(0);
	}
}
