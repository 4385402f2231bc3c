/*
 * Checks the start page the program opens with and the reactions of its first controls. The tests
 * read component properties by name to verify which panel holds a component, default values, and
 * labels. They switch the application to Jalousie, fire focus and change events on the width
 * field, and trigger a calculation to inspect the result text and the drive table. The last test
 * counts advertising dialogs opened by calculations, before and after the user's "show once"
 * setting is switched on.
 */
package de.evrifen.elero.zugl.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.evrifen.elero.zugl.ProgrammTestBasis;
import de.evrifen.elero.zugl.web.swing.EleroWerbeeinblendungDialog;

import java.awt.Window;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * Vom Programmstart an: Startseite, Anwendung waehlen und ausfuellen, berechnen, Werbung
 * (Swing-Dialog: braucht ein Display, z. B. Xvfb).
 */
public class StartseiteTest extends ProgrammTestBasis {

	@Test
	public void startseiteZeigtAnwendungenFormularUndErgebnisbereich() {
		for (String anwendung : new String[] {"Rollladen", "Jalousie", "Markise", "Rollo", "Rolltor"}) {
			// Every application button must be placed in the navigation panel.
			assertEquals("NaviPanel", wert(anwendung, "parent"));
		}
		// The button of the active application is disabled, so Rollladen is the one active at
		// start; after the switch at 128, the same holds for Jalousie at 130.
		assertEquals("false", wert("Rollladen", "enabled"));
		assertEquals("configuratorPanel", wert("nfBreite", "parent"));
		assertEquals("1200", wert("nfBreite", "value"));
		assertEquals("Funkempfänger", wert("Funkempfänger", "text"));
		assertTrue(wert("ParameterArea", "text").contains("230 V"));
		assertEquals("Berechnen", wert("p0000_pbBerechnen", "text"));
		// The table has ten columns; berechnenZeigtErgebnistextUndAntriebe relies on this to turn
		// the cell count into a row count.
		assertEquals("10", wert("tblArtikel", "columns"));
	}

	@Test
	public void anwendungWechselnBeschreibungUndBereichsmeldung() throws Exception {
		klick("Jalousie");
		assertEquals("configuratorPanel", wert("nfAnzahlTeile", "parent"));
		assertEquals("false", wert("Jalousie", "enabled"));
		assertEquals("1500", wert("nfBreite", "value"));

		// Gaining focus puts the field's description into the status line, with spaces sent as
		// &nbsp;.
		ereignis("nfBreite", "focus", feld("nfBreite", "1500"));
		assertEquals("Breite&nbsp;des&nbsp;Behangs&nbsp;in&nbsp;mm.", wert("statusMessage", "text"));
		// The message panel has no parent until a range error occurs.
		assertNull(wert("messagePanel", "parent"));

		// A width of 99999 is out of range, so the change event attaches the message panel to the
		// configurator.
		ereignis("nfBreite", "changed", feld("nfBreite", "99999"), feld("nfHoehe", "1500"));
		assertEquals("configuratorPanel", wert("messagePanel", "parent"));
	}

	@Test
	public void berechnenZeigtErgebnistextUndAntriebe() throws Exception {
		klick("p0000_pbBerechnen", feld("nfBreite", "1200"), feld("nfHoehe", "1500"), feld("dfGewicht", "4,5"));
		String text = wert("ParameterArea", "text");
		for (String teil : new String[] {"Umdrehungen = ", "Max. Drehmoment = ", "Max. Haltemoment = ",
				"Reibung Anlage: 10 %", "Reibung Teil: 5 %", "Spannung: 230 V AC"}) {
			assertTrue(text, text.contains(teil));
		}
		// The table data is one string of cells; with ten cells per row, 30 cells mean three
		// drives, which the result text must report as "Es wurden 3 passende Antriebe gefunden.".
		String[] zellen = wert("tblArtikel", "Data").split(String.valueOf(P));
		assertTrue(text, text.contains("Es wurden " + zellen.length / 10 + " passende Antriebe gefunden."));
		assertTrue(zellen.length >= 20);
		// Index 9 is the last cell of the first row and 19 the last cell of the second, so the
		// first drive is the recommendation and the second an alternative.
		assertEquals("Empfehlung", zellen[9]);
		assertEquals("Alternative", zellen[19]);
		assertEquals("true", wert("p0000_pbErgebnisSpeichern", "enabled"));
	}

	@Test
	public void werbungNachBerechnungWieEingestellt() throws Exception {
		// Windows that already exist are remembered so that only dialogs opened by this test are
		// counted.
		List<Window> vorher = Arrays.asList(Window.getWindows());
		klick("p0000_pbBerechnen");
		assertEquals(1, neueWerbedialoge(vorher));
		// With "show once" switched on, the second calculation must not open another dialog; the
		// count stays 1 because the first dialog is still showing.
		controller.getBenutzer().getWerbeeinstellung().setEinmaligAnzeigen(true);
		klick("p0000_pbBerechnen");
		assertEquals(1, neueWerbedialoge(vorher));
	}

	/**
	 * Counts advertising dialogs that are visible and were not in the given list.
	 */
	private static int neueWerbedialoge(List<Window> aVorher) {
		int anzahl = 0;
		for (Window fenster : Window.getWindows()) {
			if (fenster instanceof EleroWerbeeinblendungDialog && fenster.isShowing() && !aVorher.contains(fenster)) {
				anzahl++;
			}
		}
		return anzahl;
	}
}
