/*
 * Checks that users, their technical data and their projects survive a save and reload through the
 * persistence factories, and that EnumSpannung maps its indicator value back to the constant. The
 * class setup builds the shared test data and deletes the project file, so the project list starts
 * empty.
 */
package de.evrifen.elero.zugl.mapping.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.evrifen.elero.zugl.Testdaten;
import de.evrifen.elero.zugl.domains.EnumFrequenz;
import de.evrifen.elero.zugl.domains.EnumSpannung;
import de.evrifen.elero.zugl.factory.PersistenzFactory;
import de.evrifen.elero.zugl.mapping.excel.ArtikelSingleton;
import de.evrifen.elero.zugl.model.Benutzer;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.IProjektartikel;
import de.evrifen.elero.zugl.model.Projekt;
import de.evrifen.elero.zugl.model.Sprache;
import de.evrifen.elero.zugl.model.Technikdaten;
import de.evrifen.elero.zugl.model.persistenz.IProjektFactory;
import de.evrifen.elero.zugl.util.StorageUtil;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class PersistenzTest {

	@BeforeClass
	public static void init() throws Exception {
		Testdaten.init();
		StorageUtil.getProjectDataFile().delete();
	}

	@Test
	public void benutzerTechnikUndProjektWerdenGespeichertUndGelesen() {
		IBenutzer benutzer = new Benutzer("Name", "Firma", "K1", "Weg 1", "0711", "0712",
			new Sprache(0, "de", "Deutsch"), "a@b.de");
		PersistenzFactory.makeBenutzerFactory().speichereBenutzer(benutzer);
		// The fourth number, 6, is the one later read back through getReibungTeil. The voltage and
		// frequency are chosen as the non-first constants, so the round trip cannot pass by
		// falling back to the first constant.
		PersistenzFactory.makeTechnikFactory().speichereTechnikdaten(new Technikdaten(new BigDecimal("31"),
			new BigDecimal("21"), new BigDecimal("11"), new BigDecimal("6"), EnumSpannung.NIEDERSPANNUNG, EnumFrequenz.F433), benutzer);

		// Reading with null still returns the user saved above, including address, language and
		// the technical data stored separately.
		IBenutzer gelesen = PersistenzFactory.makeBenutzerFactory().getBenutzer(null);
		assertEquals("K1", gelesen.getKundennummer());
		assertEquals("Weg 1", gelesen.getAnschrift());
		assertEquals("de", gelesen.getSprache().getLocale().getLanguage());
		assertEquals(new BigDecimal("6"), gelesen.getTechnikdaten().getReibungTeil());
		assertSame(EnumSpannung.NIEDERSPANNUNG, gelesen.getTechnikdaten().getSpannung());
		assertSame(EnumFrequenz.F433, gelesen.getTechnikdaten().getFrequenz());

		IProjektFactory projekte = PersistenzFactory.makeProjektFactory();
		IProjekt projekt = new Projekt("P1", new Date(), gelesen);
		// A1 comes from the workbook that Testdaten built, so this lookup depends on init having
		// run.
		projekt.addArtikel(ArtikelSingleton.getInstance().getArtikel("A1"), "Kueche", "txProjektMarkise", "Info",
			2, 1200, 1500, new BigDecimal("4.5"), "40", "Typ 0", "A1");
		projekte.speichereProjekt(projekt);
		List<IProjekt> liste = projekte.getProjekte(gelesen);
		assertEquals(1, liste.size());
		IProjektartikel artikel = liste.get(0).getArtikel().get(0);
		// Project name, article number, place, the count 2 and the third size value 1500 are
		// joined into one string so a single assertion checks them all.
		assertEquals("P1 A1 Kueche 2 1500", liste.get(0).getName() + " " + artikel.getArtikel().getArtikelnummer()
			+ " " + artikel.getEinbauort() + " " + artikel.getAnzahl() + " " + artikel.getHoehe());
		// A user with a different customer number sees none of these projects.
		assertTrue(projekte.getProjekte(new Benutzer("K2")).isEmpty());
		projekte.loescheProjekt(liste.get(0));
		// Deleting the only project leaves the list empty again.
		assertTrue(projekte.getProjekte(gelesen).isEmpty());
	}

	@Test
	public void spannungUeberKonfiguratorwertZurueck() {
		for (EnumSpannung spannung : EnumSpannung.values()) {
			// Round trip for every constant: the indicator text, turned into a BigDecimal, must
			// lead back to the same constant.
			assertSame(spannung, EnumSpannung.getFromDecimalValue(new BigDecimal(spannung.toIndicatorValue())));
		}
		// A null text matches no constant.
		assertNull(EnumSpannung.getFromTextValue(null));
	}
}
