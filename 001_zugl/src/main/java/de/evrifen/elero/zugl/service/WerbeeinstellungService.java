/*
 * Chooses the implementation that saves an IWerbeeinstellung for an IBenutzer: the system property
 * local must be set, the value Swing selects the Swing implementation, and any other value selects
 * the web one.
 */
package de.evrifen.elero.zugl.service;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IWerbeeinstellung;

public abstract class WerbeeinstellungService {
	public static WerbeeinstellungService erzeugeService(){
		WerbeeinstellungService service;
		if (System.getProperty("local").equals("Swing"))
			service = new de.evrifen.elero.zugl.service.swing.impl.WerbeeinstellungServiceImpl();
		else
			service = new de.evrifen.elero.zugl.service.web.impl.WerbeeinstellungServiceImpl();
		return service;
	}
	public abstract void speichereWerbeeinstellung(IWerbeeinstellung aWerbeeinstellung, IBenutzer aBenutzer);

}
