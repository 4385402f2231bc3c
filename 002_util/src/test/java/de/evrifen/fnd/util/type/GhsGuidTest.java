/*
 * Runs GhsGuid.main as a command and parses its output. run() swaps System.out for a buffer,
 * restores it in finally even if main throws, and splits the trimmed output into lines. The test
 * checks numbering, the 32-digit hex form, that two GUIDs differ, and that passing one form back
 * to main prints the other.
 */
package de.evrifen.fnd.util.type;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * GhsGuid als Kommando: N GUIDs ausgeben, eine GUID zwischen ihren Formen umwandeln.
 */
public class GhsGuidTest
{
	private static String[] run(String arg)
	{
		PrintStream alt = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out));
		try
		{
			GhsGuid.main(new String[] { arg });
		}
		finally
		{
			System.setOut(alt);
		}
		return out.toString().trim().split("\\r?\\n");
	}

	@Test
	public void druecktNummerierteGuidsUndWandeltFormenUm()
	{
		String[] zeilen = run("3");
		assertEquals(3, zeilen.length);
		// Each output line is "n:", the hex form and the dashed form, separated by spaces, so
		// teile[2] is the dashed form used at 505.
		String[] teile = zeilen[2].split(" +");
		assertEquals("3:", teile[0]);
		assertTrue(teile[1].matches("[0-9A-Fa-f]{32}"));
		assertTrue(!teile[1].equals(zeilen[0].split(" +")[1]));

		// Strichform -> Hex, Hex -> Strichform
		assertEquals(teile[1], run(teile[2])[0]);
		assertEquals(teile[2], run(teile[1])[0]);
	}
}
