/*
 * Checks reading the article workbook, the article search for the Markise configurator, and how
 * single search parameters compare values, all against the data written by Testdaten.
 */
package de.evrifen.elero.zugl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.evrifen.elero.zugl.Testdaten;
import de.evrifen.elero.zugl.domains.EnumSuchart;
import de.evrifen.elero.zugl.mapping.excel.ArtikelSingleton;
import de.evrifen.elero.zugl.model.IArtikel;
import de.evrifen.elero.zugl.util.VerschluesselungsUtil;
import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OParameter;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.BeforeClass;
import org.junit.Test;

public class ArtikelServiceTest {

	@BeforeClass
	public static void init() throws Exception {
		Testdaten.init();
	}

	@Test
	public void workbookLiefertArtikelBisZurLeerzeileUndFruehestesAuslaufdatum() throws Exception {
		ArtikelSingleton artikel = ArtikelSingleton.getInstance();
		// Six articles are found: reading stops at the empty row, so X9 below it is not counted.
		assertEquals(6, artikel.getArtikel().size());
		// The stored 10.001 comes back as 10.00, so the torque is read with two decimal places.
		assertEquals(new BigDecimal("10.00"), artikel.getArtikel("A1").getDrehmoment());
		// das spaetere Datum unter "Auslaufdatum:" ersetzt das fruehere eines Artikels nicht
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").parse("2099-01-01"), artikel.getMinimalesAuslaufdatum());
	}

	@Test
	public void sucheWaehltKleinstesDrehmomentErweitertUmPrioUndSortiert() throws Exception {
		String pfad = new File(Testdaten.DIR, "Markise.xml").getPath();
		// The configurator file is encrypted like all test data, so it is read through
		// entschluessle.
		Q2OConfigurator konfigurator = new Q2OConfigurator(pfad,
			VerschluesselungsUtil.entschluessle(new FileInputStream(pfad)), Locale.GERMAN, null, "UTF8");
		// calculate fills maxDrehmoment from gewicht * 2, which gives 8 with the default weight of
		// 4.
		konfigurator.calculate();
		List<IArtikel> gefunden = ArtikelService.erzeugeService().sucheArtikel(
			new Suchanfrage(konfigurator.getParameterList(), "Markise"));
		// Collects the article numbers in result order, so that both the selection and the sorting
		// are checked as one string.
		List<String> nummern = new ArrayList<String>();
		for (IArtikel a : gefunden) {
			nummern.add(a.getArtikelnummer());
		}
		// A4 zu schwach, A5 falsche Spannung, A6 weder kleinstes Drehmoment noch hoehere Prio
		assertEquals("[A3, A1, A2]", nummern.toString());
	}

	@Test
	public void suchparameterVergleichen() {
		// Decimal values compare by value, so 230 equals 230.00. The art text is matched in any
		// case, which is why "gleich" works.
		assertTrue(sp("Decimal", "230", "gleich").istGueltig((Object) new BigDecimal("230.00")));
		assertFalse(sp("Decimal", "230", "UNGLEICH").istGueltig((Object) new BigDecimal("230.00")));
		// The comma text "8,5" is read as 8.5 and passes GROESSER_GLEICH against 8.
		assertTrue(sp("Decimal", "8", "GROESSER_GLEICH").istGueltig((Object) "8,5"));
		assertTrue(sp("Integer", "40", "GLEICH").istGueltig((Object) new BigDecimal("40.00")));
		// 41 is not less than or equal to 40, so the check fails.
		assertFalse(sp("Integer", "40", "KLEINER_GLEICH").istGueltig((Object) "41"));
		assertTrue(sp("String", "RolTop", "STARTS_WITH").istGueltig((Object) "RolTop-868"));
		// For String with GLEICH, the asserted result is that "j" accepts "NHK". In the next line,
		// a Boolean true accepts "Ja".
		assertTrue(sp("String", "j", "GLEICH").istGueltig((Object) "NHK"));
		assertTrue(sp("Boolean", "true", "GLEICH").istGueltig((Object) "Ja"));
		// A symbol is not a constant name, so no comparison type is found.
		assertNull(EnumSuchart.getFromTextValue(">="));
	}

	private static Suchparameter sp(String aTyp, String aWert, String aArt) {
		Q2OParameter parameter = new Q2OParameter();
		parameter.setName("p");
		parameter.setDataType(aTyp);
		parameter.setValue(aWert);
		// The Q2OParameter is attached after construction. Its value is the side that istGueltig
		// compares the given object against.
		Suchparameter result = new Suchparameter("p", "a", aArt, null);
		result.setParameter(parameter);
		return result;
	}
}
