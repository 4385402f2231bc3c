/*
 * Checks the rules of the date, time and period types through examples. Dates are parsed with and
 * without separators, and rolled over or shifted by durations. Periods include their end date and
 * reject a reversed order, and times compare and format by time of day alone.
 */
package de.evrifen.fnd.util.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.text.DateFormat;
import java.util.Locale;

import org.junit.Test;

import de.evrifen.fnd.util.type.formatter.GhsPeriodFormatter;
import de.evrifen.fnd.util.type.formatter.GhsTimeFormatter;

/**
 * Regeln der Datums-, Zeit- und Periodentypen, auf denen die Datums- und Zeitfelder ruhen.
 */
public class GhsTypesTest
{
	@Test
	public void datumLesenRechnenUndAusgeben()
	{
		// A one-digit month is accepted and printed with two digits.
		GhsDate d = GhsDate.parseDDMMYYYY("31.1.2001", ".");
		assertEquals("31.01.2001", d.toString());
		// nachsichtiger Kalender: 31.02. rollt in den Maerz
		assertEquals("03.03.2001", GhsDate.parseDDMMYYYY("31022001").toString());
		// Adding one month to 31 January yields 28 February: the day is cut to the month's end,
		// unlike parsing at 536, which rolls over into March.
		assertEquals("28.02.2001", d.add(new GhsDuration(0, 1)).toString());
		assertEquals("31.01.2002", d.add(new GhsDuration(1, 0)).format());
	}

	@Test
	public void periodeIstInklusivUndPrueftReihenfolge()
	{
		GhsDate von = new GhsDate(2020, GhsDate.MAERZ, 1);
		GhsDate bis = new GhsDate(2020, GhsDate.MAERZ, 31);
		GhsPeriod p = new GhsPeriod(von, bis);
		assertTrue(p.includes(new GhsDate(2020, GhsDate.MAERZ, 31)));
		assertFalse(p.includes(new GhsDate(2020, GhsDate.APRIL, 1)));
		// A period built from only a start date and false still includes a 1999 date, long before
		// that start.
		assertTrue(new GhsPeriod(von, false).includes(new GhsDate(1999, GhsDate.JANUAR, 1)));
		assertEquals("01.03.2020 - 31.03.2020", new GhsPeriodFormatter(p, "dd.MM.yyyy").format());
		try
		{
			// An end before the start must be rejected with a RuntimeException.
			new GhsPeriod(bis, von);
			fail();
		}
		catch (RuntimeException erwartet)
		{
		}
	}

	@Test
	public void zeitVergleichtNurUhrzeitUndFormatiert()
	{
		Locale alt = Locale.getDefault();
		// The default locale is set to Germany for parsing and formatting and restored in finally,
		// so other tests keep their own locale.
		Locale.setDefault(Locale.GERMANY);
		try
		{
			GhsTime t = new GhsTime("14:05:30");
			assertEquals(new GhsTime(14, 5, 30), t);
			assertTrue(new GhsTime(14, 5, 31).after(new GhsTime(14, 5, 30)));
			assertEquals("14:05", new GhsTimeFormatter(t, DateFormat.SHORT).format(Locale.GERMANY));
		}
		finally
		{
			Locale.setDefault(alt);
		}
	}
}
