/*
 * Drives the running program through client events: printing a result, filling the order form and
 * printing a project. With no printer, each print ends in an exception whose innermost cause is
 * checked for the expected call. The order form written to the temp directory is read back with
 * POI.
 */
package de.evrifen.elero.zugl.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.evrifen.elero.zugl.ProgrammTestBasis;
import de.evrifen.elero.zugl.util.StorageUtil;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.Test;

/**
 * Vom Programmstart an: Ergebnis drucken, Bestellformular fuellen, Projekt drucken.
 * Gedruckt wird nach dem Laden, der Textdatei des Berichts und dem Fuellen ueber
 * JasperPrintManager.printReport(print, true). Hier gibt es keinen Drucker: dort endet der Druck
 * mit "No printer available." (mit Drucker kaeme der Druckdialog, ohne Display HeadlessException).
 */
public class DruckenBestellenTest extends ProgrammTestBasis {

	@Test
	public void ergebnisDrucken() throws Exception {
		klick("p0000_pbBerechnen");
		// After a calculation, the latest layout stream must report the print button as enabled.
		assertEquals("true", wert("p0000_pbErgebnisDrucken", "enabled"));
		druckeBis("p0000_pbErgebnisDrucken");
	}

	@Test
	public void bestellformularUndProjektDrucken() throws Exception {
		controller.getBenutzer().setKundennummer("4711");
		controller.getBenutzer().setFirmenname("Firma");
		controller.getBenutzer().setAnschrift("Weg 1");
		klick("p0000_pbProjekt");
		// Neu with an empty name field, then Speichern with a name, creates the project Haus.
		klick("pbProjektNeu", feld("tfProjektname", ""));
		klick("pbProjektSpeichern", feld("tfProjektname", "Haus"));
		klick("p0000_pbArtikelsuche");
		klick("p0000_pbBerechnen");
		// Field 0 of the table data is the first cell of row 0, which the form must later show as
		// the article.
		String artikel = wert("tblArtikel", "Data").split(String.valueOf(P))[0];
		ereignis("tblArtikel", "changed", zeile("tblArtikel", 0));
		klick("p0000_pbErgebnisSpeichern", zeile("tblArtikel", 0));
		klick("pbProjektArtikelOk", feld("p0002_tfEinbauort", "Bad"), feld("p0002_nfStueck", "3"),
				feld("p0002_tfBestellinfo", "eilig"));
		klick("p0000_pbProjekt");

		// Das gefuellte Formular wird der Windows-Shell uebergeben ("cmd /C start"); die fehlt hier.
		try {
			// Ordering must fail inside Runtime.exec called from BestellService.bestelle, which
			// happens after the form file has been written.
			klick("pbProjektBestellen");
			fail();
		} catch (RuntimeException e) {
			assertTrue(stelle(e).contains("BestellService.bestelle(") && stelle(e).contains("Runtime.exec("));
		}
		// Exactly one file must exist, named bestellung followed by digits and .xls, for example
		// bestellung123.xls.
		File[] dateien = new File(StorageUtil.getTempDirectory()).listFiles();
		assertEquals(1, dateien.length);
		assertTrue(dateien[0].getName().matches("bestellung\\d+\\.xls"));
		FileInputStream in = new FileInputStream(dateien[0]);
		HSSFSheet blatt = new HSSFWorkbook(in).getSheetAt(0);
		in.close();
		// Rows and columns are zero-based, so the customer number sits in row 9, column 2.
		assertEquals("4711", text(blatt, 9, 2));
		// Company and address share one cell, joined by a line break.
		assertEquals("Firma\nWeg 1", text(blatt, 10, 2));
		// Row 18 holds position 1 with its count, article and order info. Rows 19 and 20 below it
		// are numbered 1.1 and 1.2.
		assertEquals("1", text(blatt, 18, 0));
		assertEquals("3", text(blatt, 18, 1));
		assertEquals(artikel, text(blatt, 18, 2));
		assertEquals("eilig", text(blatt, 18, 4));
		assertEquals("1.1", text(blatt, 19, 0));
		assertEquals("1.2", text(blatt, 20, 0));

		druckeBis("pbProjektDrucken");
	}

	private static String text(HSSFSheet aBlatt, int aZeile, int aSpalte) {
		return aBlatt.getRow(aZeile).getCell(aSpalte).getStringCellValue();
	}

	/** Die Aufrufkette, in der die innerste Ursache von aFehler entstand. */
	private static String stelle(Throwable aFehler) {
		// Recurses to the deepest cause and returns its stack as text, so that the checks look at
		// the frames where the failure began.
		return aFehler.getCause() == null ? Arrays.toString(aFehler.getStackTrace()) : stelle(aFehler.getCause());
	}

	/** Klickt aButton: der gefuellte Bericht muss bei JasperPrintManager.printReport ankommen (siehe oben). */
	private void druckeBis(String aButton) throws Exception {
		try {
			klick(aButton);
			fail();
		} catch (RuntimeException e) {
			// Only the stack of the innermost cause is searched for the printReport frame.
			assertTrue(stelle(e).contains("JasperPrintManager.printReport("));
		}
	}
}
