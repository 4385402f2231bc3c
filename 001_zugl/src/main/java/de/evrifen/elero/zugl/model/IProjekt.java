package de.evrifen.elero.zugl.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Repräsentiert ein Projekt.
 * 
 */
public interface IProjekt extends Serializable {

    /**
     * Creates a project article from these values and appends it. In Projekt, this also marks the
     * project as unsaved.
     */
    void addArtikel(IArtikel aArtikel, String aEinbauort, String aAnwendung, String aBestellinfo, Integer aAnzahl,
            Integer aBreite, Integer aHoehe, BigDecimal aGewicht, String aWelle, String aTyp, String aArtikelnummer);

    /**
     * The user given at construction. The project is also registered in that user's project set.
     */
    IBenutzer getBenutzer();

    /**
     * {@code getLetzteAenderung}.
     * 
     * @return {@link Date}
     */
    Date getLetzteAenderung();

    /**
     * {@code getName}.
     * 
     * @return {@link String}
     */
    String getName();

    /**
     * {@code setLetzteAenderung}.
     * 
     * @param aLetzteAenderung {@link Date}
     */
    void setLetzteAenderung(Date aLetzteAenderung);

    /***************************************************************************
     * Setzt das GESPEICHERT-Flag.
     * 
     * @param aGespeichert GESPEICHERT-Flag.
     **************************************************************************/
    void setGespeichert(boolean aGespeichert);

    /**
     * In Projekt this is the live list. Changes made through it change the project.
     */
    List<IProjektartikel> getArtikel();

    /**
     * Removes the first entry equal to the argument. Nothing happens if there is none.
     */
    void removeArtikel(IProjektartikel aProjektartikel);

    void setName(String aName);

}
