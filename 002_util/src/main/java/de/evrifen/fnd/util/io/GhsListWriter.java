/*
 * Collects text as list entries instead of writing it out: each overridden print, println and
 * write call appends one string to the supplied list. toStringArray returns those entries in
 * order.
 */
package de.evrifen.fnd.util.io;

import java.io.PrintWriter;
import java.util.List;

public class GhsListWriter extends PrintWriter
{
	private List liste;

	public GhsListWriter(List aListe)
	{
		super(new GhsNullWriter());
		liste = aListe;
	}

	public void print(char[] chars)
	{
		liste.add(new String(chars));
	}

	public void print(Object o)
	{
		liste.add(o.toString());
	}

	public void print(String s)
	{
		liste.add(s);
	}

	/**
	 * Adds no line separator and stores the same entry that print would.
	 */
	public void println(char[] chars)
	{
		liste.add(new String(chars));
	}

	public void println(Object o)
	{
		liste.add(o.toString());
	}

	public void println(String s)
	{
		liste.add(s);
	}

	public String[] toStringArray()
	{
		return (String[]) liste.toArray(new String[0]);
	}

	public void write(char[] chars)
	{
		liste.add(new String(chars));
	}

	public void write(char[] chars, int off, int len)
	{
		liste.add(new String(chars, off, len));
	}

	public void write(String s)
	{
		liste.add(s);
	}

	public void write(String s, int off, int len)
	{
		// Stores the characters from off up to off + len; for example, write("abcdef", 1, 3) adds
		// "bcd".
		liste.add(s.substring(off, off + len));
	}
}
