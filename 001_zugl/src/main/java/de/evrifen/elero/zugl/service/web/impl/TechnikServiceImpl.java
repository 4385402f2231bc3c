/*
 * TechnikService whose save method does nothing, so passed Technikdaten are neither checked nor
 * stored.
 */
package de.evrifen.elero.zugl.service.web.impl;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.ITechnikdaten;
import de.evrifen.elero.zugl.service.TechnikService;

public class TechnikServiceImpl extends TechnikService {

	@Override
	public void speichereTechnikdaten(ITechnikdaten aTechnikdaten, IBenutzer aBenutzer) {
		// empty
	}

}
