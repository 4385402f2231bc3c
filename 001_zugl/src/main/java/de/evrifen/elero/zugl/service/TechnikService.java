/*
 * Chooses the implementation that saves ITechnikdaten for an IBenutzer: the system property local
 * must be set, and the value Swing selects the Swing implementation while any other value selects
 * the web one.
 */
package de.evrifen.elero.zugl.service;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.ITechnikdaten;

public abstract class TechnikService {
	public static TechnikService erzeugeService(){
		TechnikService service;
		if (System.getProperty("local").equals("Swing"))
			service = new de.evrifen.elero.zugl.service.swing.impl.TechnikServiceImpl();
		else
			service = new de.evrifen.elero.zugl.service.web.impl.TechnikServiceImpl();
		return service;
	}
	public abstract void speichereTechnikdaten(ITechnikdaten aTechnikdaten, IBenutzer aBenutzer);

}
