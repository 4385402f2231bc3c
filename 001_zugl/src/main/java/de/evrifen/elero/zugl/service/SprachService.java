/*
 * Resolves languages: subclasses supply the available ISprache lists and the standard language,
 * while this class maps three-letter codes to locales, searches those lists and falls back to
 * German. erzeugeService picks the Swing or web subclass from the local system property.
 */
package de.evrifen.elero.zugl.service;

import de.evrifen.elero.zugl.model.ISprache;
import de.evrifen.elero.zugl.service.swing.impl.SprachServiceImpl;

import java.util.List;
import java.util.Locale;

public abstract class SprachService
{


	public static SprachService erzeugeService()
	{
		SprachService result = null;
		if (System.getProperty("local").equals("Swing"))
		{
			result = new SprachServiceImpl();
		}
		else
		{
			result = new de.evrifen.elero.zugl.service.web.impl.SprachServiceImpl();
		}
		return result;
	}


	public abstract List<ISprache> getSprachen(Locale aLocale);

	public abstract List<ISprache> getSprachen();

	/**
	 * Codes are compared ignoring case, e.g. ENG gives the English entry and ned the nl one. A
	 * null or unknown code, or a language absent from the list, falls back to German, and null is
	 * returned if German is absent too.
	 */
	public ISprache getSprache(String aSprache)
	{
		ISprache result = null;
		if (aSprache != null)
		{
			if (aSprache.equalsIgnoreCase("deu"))
			{
				result = getSprache(Locale.GERMAN);
			}
			else if (aSprache.equalsIgnoreCase("eng"))
			{
				result = getSprache(Locale.ENGLISH);
			}
			else if (aSprache.equalsIgnoreCase("fra"))
			{
				result = getSprache(Locale.FRENCH);
			}
			else if (aSprache.equalsIgnoreCase("ita"))
			{
				result = getSprache(Locale.ITALIAN);
			}
			else if (aSprache.equalsIgnoreCase("ned"))
			{
				result = getSprache(new Locale("nl"));
			}
			else if (aSprache.equalsIgnoreCase("pol"))
			{
				result = getSprache(new Locale("pl"));
			}
			else if (aSprache.equalsIgnoreCase("spa"))
			{
				result = getSprache(new Locale("es"));
			}
			else if (aSprache.equalsIgnoreCase("tur"))
			{
				result = getSprache(new Locale("tr"));
			}
		}
		if (result == null)
		{
			result = getSprache(Locale.GERMAN);
		}
		return result;
	}

	/**
	 * Asks getSprachen for the list in that locale and returns the first entry whose locale equals
	 * it exactly, or null.
	 */
	private ISprache getSprache(Locale locale)
	{
		ISprache result = null;
		for (ISprache sprache : getSprachen(locale))
		{
			if (sprache.getLocale().equals(locale))
			{
				result = sprache;
				break;
			}
		}
		return result;
	}


	public abstract ISprache getStandardSprache();
}
