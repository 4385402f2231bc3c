/*
 * Supplies Sprachen from SprachenSingleton, with or without a Locale, and chooses a default
 * Sprache.
 */
package de.evrifen.elero.zugl.service.swing.impl;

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
		// Looks up the Sprache named by the system property lang through
		// SprachService.erzeugeService(). If that yields null, the first listed Sprache is used
		// instead.
		ISprache result = SprachService.erzeugeService().getSprache(System.getProperty("lang"));
		if (result == null) {
			result = getSprachen().get(0);
		}
		return result;
	}
}
