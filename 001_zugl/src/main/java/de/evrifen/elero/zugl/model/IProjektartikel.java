package de.evrifen.elero.zugl.model;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * One article line in a project: the chosen article plus application, location, quantity, width,
 * height, weight, shaft, type and article number as entered. Width, height and quantity are
 * Integer, so each of them may be null.
 */
public interface IProjektartikel extends Serializable {

    /***************************************************************************
     * Liefert den ausgewählten Artikel.
     * 
     * @return Artikel.
     **************************************************************************/
    IArtikel getArtikel();

    /***************************************************************************
     * Liefert den Einbauort.
     * 
     * @return Einbauort.
     **************************************************************************/
    String getEinbauort();

    /***************************************************************************
     * Liefert die Anzahl.
     * 
     * @return Anzahl.
     **************************************************************************/
    Integer getAnzahl();

    /***************************************************************************
     * Liefert die Bestellinformation.
     * 
     * @return Bestellinformation.
     **************************************************************************/
    String getBestellinfo();

    /***************************************************************************
     * Liefert die Breite.
     * 
     * @return Breite.
     **************************************************************************/
    Integer getBreite();

    /***************************************************************************
     * Liefert die Höhe.
     * 
     * @return Höhe.
     **************************************************************************/
    Integer getHoehe();

    /***************************************************************************
     * Liefert die Welle.
     * 
     * @return Welle.
     **************************************************************************/
    String getWelle();

    /***************************************************************************
     * Liefert die Anwendung.
     * 
     * @return Anwendung.
     **************************************************************************/
    String getAnwendung();

    /***************************************************************************
     * Liefert das Gewicht.
     * 
     * @return Gewicht.
     **************************************************************************/
    BigDecimal getGewicht();

    /***************************************************************************
     * Liefert den Typ.
     * 
     * @return Typ.
     **************************************************************************/
    String getTyp();

    /***************************************************************************
     * Liefert die Artikelnummer.
     * 
     * @return Artikelnummer.
     **************************************************************************/
    String getArtikelnummer();
}
