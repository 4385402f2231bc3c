package de.evrifen.elero.zugl.model;

import java.util.List;

/***************************************************************************
 * Beschreibt ein Sprachen-Objekt.
 * 
 **************************************************************************/
public interface ISprachen {

    /***************************************************************************
     * Liefert die Sprachen.
     * 
     * @return Sprachen.
     **************************************************************************/
    List<ISprache> getSprachen();
}
