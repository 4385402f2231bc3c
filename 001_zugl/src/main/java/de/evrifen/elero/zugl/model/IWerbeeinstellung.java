package de.evrifen.elero.zugl.model;

import java.io.Serializable;

/***************************************************************************
 * Repräsentiert die Werbeeinstellungen des Benutzers.
 * 
 **************************************************************************/
public interface IWerbeeinstellung extends Serializable {

    /***************************************************************************
     * Liefert, ob der Benutzer die Werbung regulär angezeigt haben möchte
     * 
     * @return {@code true} wenn der Benutzer die Werbung regulär angezeigt
     *         haben möchte, sonst {@code false}.
     **************************************************************************/
    boolean isEinmaligAnzeigen();

    /***************************************************************************
     * Vermerkt, ob die Werbung vom Benutzer beim nächsten Start des Tools erneut
     * angezeigt werden soll.
     * 
     **************************************************************************/
    void setWerbungAngezeigt();

    /***************************************************************************
     * {@code istWerbungAnzuzeigen}:<br>
     * 1. Tool-Start bei diesem Benutzer mit der lokalen Installation<br>
     * 2. Benutzer hat bei vorhergegangener Nutzung des Tools den Haken bei
     * "nur einmalig Anzeigen" nicht gesetzt<br>
     * => Werbung anzeigen
     * 
     * @return {@code true} wenn die Werbung regulär angezeigt werden soll,
     *         sonst {@code false}.
     **************************************************************************/
    boolean istWerbungAnzuzeigen();

    /***************************************************************************
     * Setzt, ob die Werbung regulär angezeigt werden soll.
     * 
     * @param aEinmaligAnzeigen Zu setzender Wert.
     **************************************************************************/
    void setEinmaligAnzeigen(boolean aEinmaligAnzeigen);
}
