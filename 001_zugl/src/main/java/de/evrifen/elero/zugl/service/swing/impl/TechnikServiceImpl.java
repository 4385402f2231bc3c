/*
 * Saves Technikdaten for a Benutzer by passing both to a Technik factory, which is obtained from
 * PersistenzFactory on each call; nothing is checked or changed here.
 */
package de.evrifen.elero.zugl.service.swing.impl;

import de.evrifen.elero.zugl.factory.PersistenzFactory;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.ITechnikdaten;
import de.evrifen.elero.zugl.model.persistenz.ITechnikFactory;
import de.evrifen.elero.zugl.service.TechnikService;

public class TechnikServiceImpl extends TechnikService {

	@Override
	public void speichereTechnikdaten(ITechnikdaten aTechnikdaten, IBenutzer aBenutzer) {
		ITechnikFactory technikFactory = PersistenzFactory.makeTechnikFactory();
		technikFactory.speichereTechnikdaten(aTechnikdaten, aBenutzer);
	}
}
