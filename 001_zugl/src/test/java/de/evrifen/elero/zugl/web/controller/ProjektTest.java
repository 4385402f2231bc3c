/*
 * Drives the running program to create, open and delete projects, and to save, edit and remove
 * drives within a project. Results are checked both in the latest layout stream and through
 * ProjektService.
 */
package de.evrifen.elero.zugl.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.evrifen.elero.zugl.ProgrammTestBasis;
import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.IProjektartikel;
import de.evrifen.elero.zugl.service.ProjektService;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * Vom Programmstart an: Antrieb ins Projekt speichern, Projektseite.
 */
public class ProjektTest extends ProgrammTestBasis {

	@Before
	public void kunde() {
		// JUnit runs the base class's @Before first, so this applies to the freshly restarted
		// program.
		controller.getBenutzer().setKundennummer("4711");
	}

	private void legeProjektAn(String aName) throws Exception {
		klick("p0000_pbProjekt");
		// Neu is sent with an empty name field, then Speichern is sent with the name, which
		// creates the project.
		klick("pbProjektNeu", feld("tfProjektname", ""));
		klick("pbProjektSpeichern", feld("tfProjektname", aName));
	}

	/** Berechnet auf der Startseite und speichert die Zeile aZeile der Ergebnistabelle im Projekt. */
	private String speichereAntrieb(int aZeile, String aOrt) throws Exception {
		klick("p0000_pbArtikelsuche");
		klick("p0000_pbBerechnen");
		// The table data is a flat list of cells, and index aZeile * 10 is the first cell of that
		// row. For example, row 1 gives index 10.
		String artikel = wert("tblArtikel", "Data").split(String.valueOf(P))[aZeile * 10];
		// The row is selected with a changed event before the save button sends the same row
		// again.
		ereignis("tblArtikel", "changed", zeile("tblArtikel", aZeile));
		klick("p0000_pbErgebnisSpeichern", zeile("tblArtikel", aZeile));
		// The count field starts at 1 before the entry is confirmed with 3.
		assertEquals("1", wert("p0002_nfStueck", "value"));
		klick("pbProjektArtikelOk", feld("p0002_tfEinbauort", aOrt), feld("p0002_nfStueck", "3"),
				feld("p0002_tfBestellinfo", "eilig"));
		return artikel;
	}

	private List<IProjekt> projekte() {
		return ProjektService.erzeugeService().getProjekte(controller.getBenutzer());
	}

	@Test
	public void antriebInsProjektSpeichern() throws Exception {
		legeProjektAn("Haus");
		String artikel = speichereAntrieb(1, "Bad");
		List<IProjektartikel> gespeichert = projekte().get(0).getArtikel();
		assertEquals(1, gespeichert.size());
		IProjektartikel pa = gespeichert.get(0);
		// The saved article keeps the table's first cell as its number pattern.
		assertEquals(artikel, pa.getArtikel().getArtikelnummerPattern());
		assertEquals("Bad", pa.getEinbauort());
		assertEquals(Integer.valueOf(3), pa.getAnzahl());
		assertEquals("eilig", pa.getBestellinfo());
		// The stored application and width show what the start page had set: Rollladen and 1200.
		assertEquals("txProjektRollladen", pa.getAnwendung());
		assertEquals(Integer.valueOf(1200), pa.getBreite());
	}

	@Test
	public void projekteAnlegenOeffnenLoeschen() throws Exception {
		legeProjektAn("A");
		legeProjektAn("B");
		assertEquals(2, projekte().size());
		klick("pbProjektOeffnen");
		// The selection table lists project A first, so row 0 opens A.
		assertTrue(wert("tblProjektauswahl", "Data").startsWith("A" + P));
		ereignis("tblProjektauswahl", "changed", zeile("tblProjektauswahl", 0));
		klick("pbProjektauswahlOk", zeile("tblProjektauswahl", 0));
		assertEquals("A", controller.getProjekt().getName());
		assertEquals("A", wert("tfProjektname", "value"));

		klick("pbProjektOeffnen");
		ereignis("tblProjektauswahl", "changed", zeile("tblProjektauswahl", 0));
		klick("pbProjektauswahlLoeschen", zeile("tblProjektauswahl", 0));
		assertEquals(1, projekte().size());
		assertEquals("B", projekte().get(0).getName());
		// Deleting the open project also clears the controller's current project.
		assertNull(controller.getProjekt());
		klick("pbProjektauswahlAbbrechen");
		// After cancel, no component in the latest stream reports a parent for tblProjektauswahl.
		assertNull(wert("tblProjektauswahl", "parent"));
	}

	@Test
	public void projektartikelBearbeitenUndLoeschen() throws Exception {
		legeProjektAn("Haus");
		// ohne Artikel ist keine Zeile gewaehlt: Loeschen tut nichts
		klick("pbProjektLoeschen");
		speichereAntrieb(0, "Bad");
		speichereAntrieb(1, "Flur");
		klick("p0000_pbProjekt");
		ereignis("tblArtikel", "changed", zeile("tblArtikel", 1));
		// A double-click on row 1 opens the edit dialog filled with Flur.
		ereignis("tblArtikel", "doubleClick", zeile("tblArtikel", 1));
		assertEquals("Flur", wert("p0002_tfEinbauort", "value"));
		klick("pbProjektArtikelAbbrechen");
		// Cancel leaves both entries unchanged.
		assertEquals(2, projekte().get(0).getArtikel().size());

		ereignis("tblArtikel", "doubleClick", zeile("tblArtikel", 1));
		// Confirming with new values changes only the second entry, so there are still 2 entries.
		klick("pbProjektArtikelOk", feld("p0002_tfEinbauort", "Kueche"), feld("p0002_nfStueck", "2"),
				feld("p0002_tfBestellinfo", ""));
		List<IProjektartikel> artikel = projekte().get(0).getArtikel();
		assertEquals(2, artikel.size());
		assertEquals("Kueche", artikel.get(1).getEinbauort());

		// Deleting row 0 removes Bad, which leaves Kueche as the only entry.
		klick("pbProjektLoeschen", zeile("tblArtikel", 0));
		artikel = projekte().get(0).getArtikel();
		assertEquals(1, artikel.size());
		assertEquals("Kueche", artikel.get(0).getEinbauort());
	}
}
