/*
 * Drives the program from its start through the master-data pages and checks that the saved values
 * take effect and survive a restart. The first test saves user data with a locale choice, then
 * technical data and the advertising setting, calculates once, and checks the result text against
 * the saved friction and voltage. It then calls starte() and reads everything back from the
 * controller. The second test attaches a log4j appender to the controller's logger to see the
 * shell command for the manufacturer link, and expects the help button to fail inside
 * Runtime.exec.
 */
package de.evrifen.elero.zugl.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.evrifen.elero.zugl.ProgrammTestBasis;
import de.evrifen.elero.zugl.domains.EnumFrequenz;
import de.evrifen.elero.zugl.domains.EnumSpannung;
import de.evrifen.elero.zugl.model.IBenutzer;

import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import javax.swing.JFrame;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.SimpleLayout;
import org.apache.log4j.WriterAppender;
import org.junit.Test;

/**
 * Stammdaten (Benutzer, Technik, Werbung, Sprache) sowie Hilfe und Herstellerlink vom
 * Programmstart an. Das Hauptfenster (wie EleroZugleistungMain) braucht ein Display.
 */
public class StammdatenTest extends ProgrammTestBasis {

	@Test
	public void stammdatenSpeichernUndSpracheWechseln() throws Exception {
		// The frame is handed to the controller as main view so that the title change caused by
		// the locale switch can be checked on it at 41.
		JFrame fenster = new JFrame(controller.getTranslation("tx_MainTitle"));
		controller.setHauptView(fenster);
		klick("p0000_pbStammdaten");
		// Locale choice "1" selects English, which the title at 41 and the locale at 59 confirm.
		klick("pbSpeichernBenutzer", feld("p0001_tfKundennummer", "4711"), feld("p0001_tfName", "Meier"),
				feld("p0001_tfFirmenname", "Firma"), feld("p0001_taAnschrift", "Weg 1"),
				feld("p0001_tfTelefon", "07"), feld("p0001_tfTelefax", "08"), feld("p0001_tfEMail", "m@x.example"),
				feld("p0001_cbLocale", "1"));
		assertEquals("elero drive calculation", fenster.getTitle());
		klick("p0001_pbTechnik");
		// Friction 12 and voltage choice "1" are what the result text must show at 52 ("12 %", "24
		// V DC"); the value 21 for the Jalousie part is read back at 60 and frequency "1" at 62.
		klick("pbSpeichernTechnik", feld("p0001_tfReibungAnlage", "12"), feld("p0001_tfReibungTeil", "6"),
				feld("p0001_tfReibungJalousieAnlage", "31"), feld("p0001_tfReibungJalousieTeil", "21"),
				feld("p0001_tfSpannung", "1"), feld("p0001_cbFrequenz", "1"));
		klick("p0001_pbWerbung");
		klick("pbSpeichernWerbung", feld("p0001_cbWerbung", "true"));
		// Going back to the article search page makes the calculate button reachable again, now
		// labelled in English.
		klick("p0000_pbArtikelsuche");
		assertEquals("Calculate", wert("p0000_pbBerechnen", "text"));
		klick("p0000_pbBerechnen");
		String text = wert("ParameterArea", "text");
		assertTrue(text, text.contains("12 %") && text.contains("24 V DC"));

		// Everything asserted from here on must come from what the three save buttons stored,
		// since the controller is started again.
		starte();
		IBenutzer benutzer = controller.getBenutzer();
		assertEquals(Arrays.asList("4711", "Meier", "Firma", "Weg 1", "07", "08", "m@x.example"),
				Arrays.asList(benutzer.getKundennummer(), benutzer.getName(), benutzer.getFirmenname(),
						benutzer.getAnschrift(), benutzer.getTelefon(), benutzer.getTelefax(), benutzer.getEMail()));
		assertEquals(Locale.ENGLISH, controller.getLocale());
		// compareTo is used instead of equals because BigDecimal.equals also compares the scale,
		// so 21 and 21.00 would differ.
		assertEquals(0, new BigDecimal("21").compareTo(benutzer.getTechnikdaten().getReibungJalousieTeil()));
		assertEquals(EnumSpannung.NIEDERSPANNUNG, benutzer.getTechnikdaten().getSpannung());
		assertEquals(EnumFrequenz.F433, benutzer.getTechnikdaten().getFrequenz());
		assertTrue(benutzer.getWerbeeinstellung().isEinmaligAnzeigen());
		assertEquals("Calculate", wert("p0000_pbBerechnen", "text"));
		// The label component is named by its German text, but after the restart its shown text is
		// English, so translations are applied again at start.
		assertEquals("Width&nbsp;[mm]", wert("Breite [mm]", "text"));
	}

	@Test
	public void hilfeUndHerstellerlinkGehenAnDieWindowsShell() throws Exception {
		StringWriter log = new StringWriter();
		Logger logger = Logger.getLogger(EleroDialogController.class);
		logger.setLevel(Level.INFO);
		// The appender is added at INFO level so the logged shell command can be read from the
		// StringWriter.
		logger.addAppender(new WriterAppender(new SimpleLayout(), log));
		klick("tx_InfoButton");
		assertTrue(log.toString(), log.toString().contains("cmd /C start www.hersteller.example"));
		// Hilfe: cmd /C start "" "<Programmordner>/hilfe/Hilfe_de.pdf" (sonst .../hilfe/Hilfe.pdf); cmd fehlt hier
		try {
			klick("p0000_pbHilfe");
			fail();
		} catch (RuntimeException e) {
			Throwable ursache = e;
			// The failure reaches the test wrapped in other exceptions, so the loop walks to the
			// innermost cause to see where the command was actually run.
			while (ursache.getCause() != null) {
				ursache = ursache.getCause();
			}
			String stelle = Arrays.toString(ursache.getStackTrace());
			// Both frames must be on the stack: the help handler was entered and got as far as
			// starting an external process.
			assertTrue(stelle.contains("EleroDialogController.openHilfe(") && stelle.contains("Runtime.exec("));
		}
	}
}
