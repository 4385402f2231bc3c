package de.evrifen.elero.zugl.model;

import de.evrifen.elero.zugl.domains.EnumDatentyp;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * One attribute value, stored as text with a type tag. getValue returns the raw text and
 * getAsString the trimmed text. getAsBigDecimal accepts a comma as the decimal separator;
 * getAsInteger does not. getAsDate expects dd.MM.yyyy. get() returns the type that matches the
 * tag. Each setValue overload also resets the tag to its own type.
 */
public interface IArtikelattribut extends Serializable {

    /***************************************************************************
     * Liefert den Artikelattributwert als BigDecimal.
     * 
     * @return Artikelattributwert als BigDecimal.
     **************************************************************************/
    BigDecimal getAsBigDecimal();

    /***************************************************************************
     * Liefert den Artikelattributwert als Integer.
     * 
     * @return Artikelattributwert als Integer.
     **************************************************************************/
    Integer getAsInteger();

    /***************************************************************************
     * Liefert den Artikelattributwert als String.
     * 
     * @return Artikelattributwert als String.
     **************************************************************************/
    String getAsString();

    /***************************************************************************
     * Liefert den Datentyp.
     * 
     * @return Datentyp.
     **************************************************************************/
    EnumDatentyp getDatentyp();

    /***************************************************************************
     * Liefert den Attributwert.
     * 
     * @return Attributwert.
     **************************************************************************/
    String getValue();

    /***************************************************************************
     * Setzt den Artikelattributwert als String.
     * 
     * @param aValue Artikelattributwert als String.
     **************************************************************************/
    void setValue(String aValue);

    /***************************************************************************
     * Setzt den Artikelattributwert als BigDecimal.
     * 
     * @param aValue Artikelattributwerte als BigDecimal.
     **************************************************************************/
    void setValue(BigDecimal aValue);

    /***************************************************************************
     * Setzt den Artikelattributwert als Integer.
     * 
     * @param aValue Artikelattributwert als Integer.
     **************************************************************************/
    void setValue(Integer aValue);

    /***************************************************************************
     * Liefert den Artikelattributwert.
     * 
     * @return Artikelattributwert.
     **************************************************************************/
    Object get();

    /*
     * Liefert Artikelattributwert als Date
     */
    Date getAsDate();

}
