/*
 * Adds Artikel to a Projekt or removes them, and persists the Projekt after each change through a
 * project factory obtained anew in every method. Adding resolves the Artikelnummer against the
 * ArtikelSingleton catalogue first. The Projekt then receives that Artikel together with the
 * entered details and the number itself.
 */
package de.evrifen.elero.zugl.service.web.impl;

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
		aProjekt.addArtikel(artikel, aEinbauort, aAnwendung, aBestellinfo, aAnzahl, aBreite, aHoehe, aGewicht, aWelle, aTyp, aArtikelnummer);

		projektFactory.speichereProjekt(aProjekt);
	}

	@Override
	public void entferneArtikel(IProjekt aProjekt, IProjektartikel aProjektartikel) {
		IProjektFactory projektFactory = PersistenzFactory.makeProjektFactory();

		// The removal must happen before speichereProjekt, or the saved Projekt would still
		// contain the Projektartikel.
		aProjekt.removeArtikel(aProjektartikel);

		projektFactory.speichereProjekt(aProjekt);
	}
}
