/*
 * Keeps one lazily created instance, whose locale methods read and replace the JVM-wide default
 * Locale rather than any state of their own.
 */
package de.evrifen.fnd.util.appstate;

import java.util.Locale;

public class GhsAppState
{
	private static GhsAppState myInstance;

	private GhsAppState()
	{
		// Constructor private, Singleton
	}

	public static GhsAppState getInstance()
	{
		if (myInstance == null)
		{
			myInstance = new GhsAppState();
		}
		return myInstance;
	}

	public Locale getLocale()
	{
		return Locale.getDefault();
	}

	public static void init(Locale aLocale)
	{
		getInstance();
		Locale.setDefault(aLocale);
	}

	/**
	 * Returns the previous default, so a caller can restore it afterwards.
	 */
	public Locale setLocale(Locale aLocale)
	{
		Locale oldLocale = Locale.getDefault();
		Locale.setDefault(aLocale);
		return oldLocale;
	}

}
