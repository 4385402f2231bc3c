/*
 * Saves a Werbeeinstellung for a Benutzer by passing both to a factory made fresh from
 * PersistenzFactory on every call. Nothing is checked or transformed in between.
 */
package de.evrifen.elero.zugl.service.swing.impl;

import de.evrifen.elero.zugl.factory.PersistenzFactory;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IWerbeeinstellung;
import de.evrifen.elero.zugl.model.persistenz.IWerbeeinstellungFactory;
import de.evrifen.elero.zugl.service.WerbeeinstellungService;

public class WerbeeinstellungServiceImpl extends WerbeeinstellungService {

	@Override
	public void speichereWerbeeinstellung(IWerbeeinstellung aWerbeeinstellung, IBenutzer aBenutzer) {
		IWerbeeinstellungFactory werbungFactory = PersistenzFactory.makeWerbeeinstellungFactory();
		werbungFactory.speichereWerbeeinstellung(aWerbeeinstellung, aBenutzer);
	}
}
