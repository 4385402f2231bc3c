/*
 * WerbeeinstellungService whose save method has an empty body, so the passed setting and Benutzer
 * are ignored.
 */
package de.evrifen.elero.zugl.service.web.impl;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IWerbeeinstellung;
import de.evrifen.elero.zugl.service.WerbeeinstellungService;

public class WerbeeinstellungServiceImpl extends WerbeeinstellungService {

	@Override
	public void speichereWerbeeinstellung(IWerbeeinstellung aWerbeeinstellung, IBenutzer aBenutzer) {
	}
	
}
