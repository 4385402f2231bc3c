/*
 * Runs the encryption tool on a small UTF-8 file. It checks that the output hides the text and
 * that entschluessle returns the same bytes, and that a wrong number of arguments is rejected.
 */
package de.evrifen.elero.zugl.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * VerschluesselungsUtil als Kommando "quelle ziel"; das Programm liest das Ergebnis mit entschluessle.
 */
public class VerschluesselungsUtilTest {

	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	@Test
	public void verschluesseltDateiUndEntschluessleLiestSieZurueck() throws Exception {
		byte[] klartext = "<sprachen><sprache index=\"0\" locale=\"de\">Deutsch – äöü</sprache></sprachen>".getBytes("UTF-8");
		File quelle = ordner.newFile("sprachen_klar.xml");
		File ziel = new File(ordner.getRoot(), "sprachen.xml");
		Files.write(quelle.toPath(), klartext);

		VerschluesselungsUtil.main(new String[] { quelle.getPath(), ziel.getPath() });

		byte[] verschluesselt = Files.readAllBytes(ziel.toPath());
		// Decoded as ISO-8859-1 so that every byte maps to exactly one char, whatever its value.
		// The tag name must not appear in the encrypted bytes.
		assertFalse(new String(verschluesselt, "ISO-8859-1").contains("sprache"));
		InputStream in = VerschluesselungsUtil.entschluessle(new FileInputStream(ziel));
		ByteArrayOutputStream gelesen = new ByteArrayOutputStream();
		// Reads byte by byte until -1, so the whole decrypted stream is compared, including the
		// multi-byte dash and umlauts.
		for (int b = in.read(); b != -1; b = in.read()) {
			gelesen.write(b);
		}
		in.close();
		assertArrayEquals(klartext, gelesen.toByteArray());
	}

	@Test(expected = RuntimeException.class)
	public void falscheParameteranzahlWirdAbgewiesen() {
		// A single argument instead of source and target must end in a RuntimeException.
		VerschluesselungsUtil.main(new String[] { "nur-eine-datei" });
	}
}
