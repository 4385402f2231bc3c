package de.evrifen.elero.zugl.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * Read view of an article. In Artikel, the numeric getters, the electronics value and the
 * end-of-life date return null when the attribute is missing. getTyp needs its attribute to be
 * present. getArtikelnummerPattern formats the number as 2 + space + 3 + dot + 4 characters.
 * getPrioForAnwendung looks up the attribute "Anwendung " followed by the given name.
 */
public interface IArtikel extends Serializable {

    /***************************************************************************
     * Liefert das Drehmoment.
     * 
     * @return Drehmoment.
     **************************************************************************/
    BigDecimal getDrehmoment();

    /***************************************************************************
     * Liefert den Endschalterbereich.
     * 
     * @return Endschalterbereich.
     **************************************************************************/
    BigDecimal getEndschalter();

    /***************************************************************************
     * Liefert die Drehzahl.
     * 
     * @return Drehzahl.
     **************************************************************************/
    BigDecimal getDrehzahl();

    /***************************************************************************
     * Liefert die Leistung.
     * 
     * @return Leistung.
     **************************************************************************/
    BigDecimal getLeistung();

    /***************************************************************************
     * Liefert die Artikelnummer.
     * 
     * @return Artikelnummer.
     **************************************************************************/
    String getArtikelnummer();

    /*
     * Liefert die Artikelnummernpattern
     */
    String getArtikelnummerPattern();

    /***************************************************************************
     * Liefert den Typ.
     * 
     * @return Typ.
     **************************************************************************/
    String getTyp();

    /***************************************************************************
     * Liefert ein bestimmtes Artikelattribut.
     * 
     * @param aAttributname Artikelattributname.
     * @return Artikelattribut.
     **************************************************************************/
    IArtikelattribut getAttribut(String aAttributname);

    /***************************************************************************
     * Fügt dem Artikel ein Artikelattribut hinzu.
     * 
     * @param aAttributname Attributname.
     * @param aAttribut Artikelattribut.
     **************************************************************************/
    void addAttribut(final String aAttributname, final IArtikelattribut aAttribut);

    /***************************************************************************
     * Liefert, ob der Artikel einen festen Anschlag benötigt.
     * 
     * 
     * @return {@code true} wenn der Artikel einen festen Anschlag benötigt,
     *         sonst {@code false}.
     **************************************************************************/
    boolean benoetigtFestenAnschlag();

    /***************************************************************************
     * Liefert die Motorlänge.
     * 
     * 
     * @return Motorlaenge
     **************************************************************************/
    BigDecimal getMotorlaenge();

    /***************************************************************************
     * Liefert das Auslaufdatum.
     * 
     * 
     * @return Auslaufdatum
     **************************************************************************/
    Date getAuslaufdatum();

    /*
     * Liefert Priorität des Artikels abhaengig von Anwendung
     */
    BigDecimal getPrioForAnwendung(String xmlNameAnwendung);

    /**
     * True when the electronics value starts with "RolTop/D+". benoetigtFestenAnschlag covers the
     * ACS, RolSmart, CSM and CSJR-DMI families, except CSM-F.
     */
    boolean benoetigtFestenAnschlagInBeidenEndlagen();

}
