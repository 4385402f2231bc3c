/*
 * Abstract base for saving, listing and deleting projects; erzeugeService chooses the Swing or web
 * subclass from the local system property.
 */
package de.evrifen.elero.zugl.service;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.Projekt;
import de.evrifen.elero.zugl.service.swing.impl.ProjektServiceImpl;

import java.util.Date;
import java.util.List;

public abstract class ProjektService
{


	public static ProjektService erzeugeService()
	{
		ProjektService result = null;
		if (System.getProperty("local").equals("Swing"))
		{
			result = new ProjektServiceImpl();
		}
		else
		{
			result = new de.evrifen.elero.zugl.service.web.impl.ProjektServiceImpl();
		}
		return result;
	}


	public abstract void speichereProjekt(IProjekt aProjekt);


	public abstract List<IProjekt> getProjekte(IBenutzer aBenutzer);


	/**
	 * Only builds a Projekt with the given name, user and the current time; nothing here stores
	 * it.
	 */
	public IProjekt legeProjektAn(String aProjektname, IBenutzer aBenutzer)
	{
		IProjekt result = new Projekt(aProjektname, new Date(), aBenutzer);
		return result;
	}


	public abstract void loescheProjekt(IProjekt aProjekt);

}
