/*
 * Adds Artikel to a Projekt or removes them, and saves the whole Projekt right after each change.
 * Each method gets its own project factory from PersistenzFactory. Adding looks the Artikel up by
 * number in ArtikelSingleton and hands it, with the entered details, to the Projekt. Removing
 * detaches the given Projektartikel before saving.
 */
package de.evrifen.elero.zugl.service.swing.impl;

import de.evrifen.elero.zugl.factory.PersistenzFactory;
import de.evrifen.elero.zugl.mapping.excel.ArtikelSingleton;
import de.evrifen.elero.zugl.model.IArtikel;
import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.IProjektartikel;
import de.evrifen.elero.zugl.model.persistenz.IProjektFactory;
import de.evrifen.elero.zugl.service.ArtikelService;

import java.math.BigDecimal;

public class ArtikelServiceImpl extends ArtikelService {

	@Override
	public void übernehmeArtikel(IProjekt aProjekt, String aArtikelnummer, String aEinbauort, String aAnwendung, String aBestellinfo, Integer aAnzahl, Integer aBreite, Integer aHoehe, BigDecimal aGewicht, String aWelle, String aTyp) {
		IProjektFactory projektFactory = PersistenzFactory.makeProjektFactory();

		IArtikel artikel = ArtikelSingleton.getInstance().getArtikel(aArtikelnummer);
		// The Artikelnummer is passed to addArtikel as well as the looked-up Artikel.
		aProjekt.addArtikel(artikel, aEinbauort, aAnwendung, aBestellinfo, aAnzahl, aBreite, aHoehe, aGewicht, aWelle, aTyp, aArtikelnummer);

		// Saving comes last, so the stored Projekt includes the change just made.
		projektFactory.speichereProjekt(aProjekt);
	}

	@Override
	public void entferneArtikel(IProjekt aProjekt, IProjektartikel aProjektartikel) {
		IProjektFactory projektFactory = PersistenzFactory.makeProjektFactory();

		aProjekt.removeArtikel(aProjektartikel);

		projektFactory.speichereProjekt(aProjekt);
	}
}
