/*
 * Reads Benutzer records by Kundennummer through the factory. When no record is found, a new
 * Benutzer holding only that number is returned. Saving does nothing here, so changes to a
 * Benutzer are not written from this class.
 */
package de.evrifen.elero.zugl.service.web.impl;

import de.evrifen.elero.zugl.factory.PersistenzFactory;
import de.evrifen.elero.zugl.model.Benutzer;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.persistenz.IBenutzerFactory;
import de.evrifen.elero.zugl.service.BenutzerService;

import org.apache.log4j.Logger;

public class BenutzerServiceImpl extends BenutzerService {
	private final static Logger LOGGER = Logger.getLogger(BenutzerServiceImpl.class);

	@Override
	public IBenutzer getBenutzer(String aKundennummer) {
		IBenutzerFactory benutzerfactory = PersistenzFactory.makeBenutzerFactory();

		IBenutzer benutzer = benutzerfactory.getBenutzer(aKundennummer);
		LOGGER.info("Lese Benutzer: "+aKundennummer);		
		// Throws ClassCastException if the factory returns a different IBenutzer type.
		return benutzer != null ? (Benutzer) benutzer : new Benutzer(aKundennummer);
	}

	@Override
	public IBenutzer getBenutzer() {
		return getBenutzer(null);
	}

	@Override
	public void speichereBenutzer(IBenutzer aBenutzer) {
		// empty
	}

}
