/*
 * Reads and saves Benutzer records by Kundennummer through a Benutzer factory from
 * PersistenzFactory. A read never returns null: an unknown number yields a new Benutzer that holds
 * only that number. Saving writes the passed object if a record with its Kundennummer exists;
 * otherwise it writes a new Benutzer copied from its fields.
 */
package de.evrifen.elero.zugl.service.swing.impl;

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
		LOGGER.info("Lese Benutzer: " + aKundennummer);
		// The cast throws ClassCastException if the factory returns some other IBenutzer type.
		return benutzer != null ? (Benutzer) benutzer : new Benutzer(aKundennummer);
	}

	@Override
	public IBenutzer getBenutzer() {
		// Delegates with a null Kundennummer; if nothing is found, the result is a Benutzer built
		// with null.
		return getBenutzer(null);
	}

	@Override
	public void speichereBenutzer(IBenutzer aBenutzer) {
		IBenutzerFactory benutzerfactory = PersistenzFactory.makeBenutzerFactory();
		IBenutzer benutzer = benutzerfactory.getBenutzer(aBenutzer.getKundennummer());
		if (benutzer != null) {
			benutzer = aBenutzer;
		} else {
			benutzer = new Benutzer(aBenutzer.getName(), aBenutzer.getFirmenname(), aBenutzer.getKundennummer(), aBenutzer.getAnschrift(), aBenutzer.getTelefon(),
					aBenutzer.getTelefax(), aBenutzer.getSprache(), aBenutzer.getEMail());
		}
		benutzerfactory.speichereBenutzer(benutzer);
	}
}
