package de.evrifen.elero.zugl.model;

import java.io.Serializable;
import java.util.Locale;

/***************************************************************************
 * Bildet eine Sprache innerhalb dieses Testtools ab.
 * 
 **************************************************************************/
public interface ISprache extends Serializable {

    /***************************************************************************
     * Liefert den Index der selektierten Sprache.
     * 
     * @return Index.
     **************************************************************************/
    int getIndex();

    /***************************************************************************
     * Liefert das Locale.
     * 
     * @return Locale.
     **************************************************************************/
    Locale getLocale();

    /***************************************************************************
     * Liefert den Namen.
     * 
     * @return Name.
     **************************************************************************/
    String getName();
}
