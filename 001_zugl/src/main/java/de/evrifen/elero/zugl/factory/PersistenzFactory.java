/*
 * Hands out the persistence factories for users, technical data, advertising settings and
 * projects. Each one is the XML-mapping implementation, returned behind its interface from the
 * model package. BenutzerFactory, for example, gets its technical-data and advertising factories
 * here instead of constructing them itself. Every call creates a new factory object, and nothing
 * is cached or shared between calls.
 */
package de.evrifen.elero.zugl.factory;

import de.evrifen.elero.zugl.mapping.xml.BenutzerFactory;
import de.evrifen.elero.zugl.mapping.xml.ProjektFactory;
import de.evrifen.elero.zugl.mapping.xml.TechnikFactory;
import de.evrifen.elero.zugl.mapping.xml.WerbeeinstellungFactory;
import de.evrifen.elero.zugl.model.persistenz.IBenutzerFactory;
import de.evrifen.elero.zugl.model.persistenz.IProjektFactory;
import de.evrifen.elero.zugl.model.persistenz.ITechnikFactory;
import de.evrifen.elero.zugl.model.persistenz.IWerbeeinstellungFactory;

public class PersistenzFactory
{

    //===============================================================================
    // Methoden
    //-------------------------------------------------------------------------------

	public static final IBenutzerFactory makeBenutzerFactory()
	{
		IBenutzerFactory result = null;

		// A new instance is created on every call.
		result = new BenutzerFactory();

		return (result);
	}

	public static final ITechnikFactory makeTechnikFactory()
	{
		ITechnikFactory result = null;

		result = new TechnikFactory();

		return (result);
	}

	public static final IWerbeeinstellungFactory makeWerbeeinstellungFactory()
	{
		IWerbeeinstellungFactory result = null;

		result = new WerbeeinstellungFactory();

		return (result);
	}

	/**
	 * Same pattern as the other three methods: a new XML-based factory on each call.
	 */
	public static IProjektFactory makeProjektFactory()
	{
		IProjektFactory result = null;

		result = new ProjektFactory();

		return (result);
	}

}
