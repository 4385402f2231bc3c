/*
 * Saves, lists and deletes Projekte. Each call goes straight to a project factory made fresh from
 * PersistenzFactory.
 */
package de.evrifen.elero.zugl.service.swing.impl;

import de.evrifen.elero.zugl.factory.PersistenzFactory;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.persistenz.IProjektFactory;
import de.evrifen.elero.zugl.service.ProjektService;

import java.util.ArrayList;
import java.util.List;

public class ProjektServiceImpl extends ProjektService {

	@Override
	public void speichereProjekt(IProjekt aProjekt) {
		IProjektFactory projektFactory = PersistenzFactory.makeProjektFactory();
		projektFactory.speichereProjekt(aProjekt);		
	}

	@Override
	public List<IProjekt> getProjekte(IBenutzer aBenutzer) {
		// The factory's list is copied into a new ArrayList, so callers can change the result
		// without changing the factory's list. A null list from the factory would throw
		// NullPointerException in the loop.
		List<IProjekt> result = new ArrayList<>();

		IProjektFactory projektFactory = PersistenzFactory.makeProjektFactory();
		List<IProjekt> projekte = projektFactory.getProjekte(aBenutzer);
		for (IProjekt projekt : projekte) {
			result.add(projekt);
		}
		return result;
	}

	@Override
	public void loescheProjekt(IProjekt aProjekt) {
		IProjektFactory projektFactory = PersistenzFactory.makeProjektFactory();
		projektFactory.loescheProjekt(aProjekt);
	}
}
