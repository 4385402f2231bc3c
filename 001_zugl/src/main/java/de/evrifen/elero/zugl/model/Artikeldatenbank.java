/*
 * Keeps an in-memory catalogue of articles in two views: a TreeMap for lookup by article number
 * and a list in insertion order for listing and searching. addArtikel fills both views. getArtikel
 * returns either a copy of the list or a single article by number, and suche filters the list
 * against the parameters of a Suchanfrage.
 */
package de.evrifen.elero.zugl.model;

import de.evrifen.elero.zugl.service.Suchanfrage;
import de.evrifen.elero.zugl.service.Suchparameter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class Artikeldatenbank {
    /**
     * Sorted by article number. A second article with the same number replaces the first here,
     * while both stay in artikelliste.
     */
    private Map<String, IArtikel> artikelnummerDB;
    private List<IArtikel> artikelliste;

    /***************************************************************************
     * Instantiiert ein neues {@link Artikeldatenbank}-Objekt.
     **************************************************************************/
    public Artikeldatenbank() {
        setArtikelnummerDB(new TreeMap<String, IArtikel>());
        setArtikelliste(new ArrayList<IArtikel>());
    }

    /**
     * 
     * {@code addArtikel}.
     * 
     * @param aArtikel {@link Artikel}
     */
    public void addArtikel(final IArtikel aArtikel) {
        // A null article number throws here, because a TreeMap with natural ordering rejects null
        // keys; the list is then left unchanged because the map is written first.
        getArtikelnummerDB().put(aArtikel.getArtikelnummer(), aArtikel);
        getArtikelliste().add(aArtikel);
    }

    /***************************************************************************
     * Liefert alle Artikel.
     * 
     * @return Alle Artikel.
     **************************************************************************/
    public List<IArtikel> getArtikel() {
        // Returns a copy, so callers can change the returned list without affecting the catalogue.
        return new ArrayList<IArtikel>(getArtikelliste());
    }

    /**
     * 
     * {@code getArtikel}.
     * 
     * @param aArtikelnummer Artikelnummer.
     * @return {@link Artikel}
     */
    public IArtikel getArtikel(final String aArtikelnummer) {
        // Returns null when no article has that number.
        return getArtikelnummerDB().get(aArtikelnummer);
    }

    /**
     * 
     * {@code getArtikelliste}.
     * 
     * @return {@link List}
     */
    private List<IArtikel> getArtikelliste() {
        return artikelliste;
    }

    /**
     * 
     * {@code getArtikelnummerDB}.
     * 
     * @return {@link Map}
     */
    private Map<String, IArtikel> getArtikelnummerDB() {
        return artikelnummerDB;
    }

    /**
     * 
     * {@code setArtikelliste}.
     * 
     * @param aArtikelliste {@link List}
     */
    private void setArtikelliste(final List<IArtikel> aArtikelliste) {
        artikelliste = aArtikelliste;
    }

    /***************************************************************************
     * Setz die Artikelnummer-Datenbank.
     * 
     * @param aArtikelnummerDB {@link Map} der Artikelnummern.
     **************************************************************************/
    private void setArtikelnummerDB(final Map<String, IArtikel> aArtikelnummerDB) {
        artikelnummerDB = aArtikelnummerDB;
    }

    /***************************************************************************
     * Führt eine Suchanfrage über alle Artikel durch.
     * 
     * @param aSuchanfrage Suchanfrage.
     * @return Liste aller evtl. gefundenen Artikel.
     **************************************************************************/
    public List<IArtikel> suche(final Suchanfrage aSuchanfrage) {

        List<IArtikel> result = new ArrayList<IArtikel>();
        IArtikelattribut artikelattribut = null;
        // An article is kept only if every parameter that istZuPruefen marks as active for the
        // query's Q2O list accepts the attribute value from get(). A missing attribute fails an
        // active parameter. An empty or fully inactive parameter list returns all articles, in
        // insertion order.
        for (IArtikel artikel : getArtikelliste()) {
            boolean artikelGueltig = true;
            for (Suchparameter suchparameter : aSuchanfrage.getParameterListe()) {
                artikelattribut = artikel.getAttribut(suchparameter.getArtikelattribut());
                if (suchparameter.istZuPruefen(aSuchanfrage.getQ2OParameterList())
                        && (artikelattribut == null || !suchparameter.istGueltig(artikelattribut.get()))) {
                    artikelGueltig = false;
                    // The first failing parameter is enough to reject the article.
                    break;
                }
            }
            if (artikelGueltig) {
                result.add(artikel);
            }
        }

        return result;

    }
}
