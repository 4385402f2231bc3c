package de.evrifen.elero.zugl.model;

import java.io.Serializable;
import java.util.Set;

/**
 * User data as kept by Benutzer. Address and e-mail start out empty rather than null, and the
 * language starts as the default language. The project set is returned live, not copied.
 * getIndexAusgewaehlteSprache reads the index of the current language, so a language must be set.
 */
public interface IBenutzer extends Serializable {

    /***************************************************************************
     * Liefert die Anschrift.
     * 
     * @return Anschrift.
     **************************************************************************/
    String getAnschrift();

    /***************************************************************************
     * Liefert den Firmennamen.
     * 
     * @return Firmenname.
     **************************************************************************/
    String getFirmenname();

    /***************************************************************************
     * Liefert die Kundennummer.
     * 
     * @return Kundennummer.
     **************************************************************************/
    String getKundennummer();

    /***************************************************************************
     * Liefert den Benutzernamen.
     * 
     * @return Benutzername.
     **************************************************************************/
    String getName();

    /***************************************************************************
     * Liefert die Projekteliste.
     * 
     * @return Projekteliste.
     **************************************************************************/
    Set<IProjekt> getProjekte();

    /***************************************************************************
     * Liefert die Sprache.
     * 
     * @return Sprache.
     **************************************************************************/
    ISprache getSprache();

    /***************************************************************************
     * Liefert die Telefaxnummer.
     * 
     * @return Telefax.
     **************************************************************************/
    String getTelefax();

    /***************************************************************************
     * Liefert die E-Mail-Adresse.
     * 
     * @return E-Mail.
     **************************************************************************/
    String getEMail();

    /***************************************************************************
     * Liefert die Telefonnummer.
     * 
     * @return Telefon.
     **************************************************************************/
    String getTelefon();

    /***************************************************************************
     * Speichert die Technikdaten.
     * 
     * @param aTechnikdaten Technikdaten.
     **************************************************************************/
    void setTechnikdaten(ITechnikdaten aTechnikdaten);

    /***************************************************************************
     * Liefert die Werbeeinstellungen.
     * 
     * @return Werbeeinstellung.
     **************************************************************************/
    IWerbeeinstellung getWerbeeinstellung();

    /***************************************************************************
     * Speichert die Werbeeinstellungen
     * 
     * @param aWerbeeinstellung Werbeeinstellung.
     **************************************************************************/
    void setWerbeeinstellung(IWerbeeinstellung aWerbeeinstellung);

    /***************************************************************************
     * {@code getIndexAusgewaehlteSprache}.
     * 
     * @return {@link int}
     **************************************************************************/
    int getIndexAusgewaehlteSprache();

    /***************************************************************************
     * Liefert die Technikdaten.
     * 
     * @return Technikdaten.
     **************************************************************************/
    ITechnikdaten getTechnikdaten();

    /***************************************************************************
     * Speichert die Anschrift.
     * 
     * @param aAnschrift Anschrift.
     **************************************************************************/
    void setAnschrift(String aAnschrift);

    /***************************************************************************
     * Speichert den Firmennamen.
     * 
     * @param aFirmenname Firmenname.
     **************************************************************************/
    void setFirmenname(String aFirmenname);

    /***************************************************************************
     * Speichert die Kundennummer.
     * 
     * @param aKundennummer Kundennummer.
     **************************************************************************/
    void setKundennummer(String aKundennummer);

    /***************************************************************************
     * Speichert den Benutzernamen.
     * 
     * @param aName Benutzername.
     **************************************************************************/
    void setName(String aName);

    /***************************************************************************
     * Speichert die Projekteliste.
     * 
     * @param aProjekte Projekteliste.
     **************************************************************************/
    void setProjekte(Set<IProjekt> aProjekte);

    /***************************************************************************
     * Speichert die Sprache.
     * 
     * @param aSprache Sprache.
     **************************************************************************/
    void setSprache(ISprache aSprache);

    /***************************************************************************
     * Speichert die Telefaxnummer.
     * 
     * @param aTelefax Telefaxnummer.
     **************************************************************************/
    void setTelefax(String aTelefax);

    /***************************************************************************
     * Speichert die E-Mail-Adresse.
     * 
     * @param eMail E-Mail-Adresse.
     **************************************************************************/
    void setEMail(String eMail);

    /***************************************************************************
     * Speichert die Telefonnummer.
     * 
     * @param aTelefon Telefonnummer.
     **************************************************************************/
    void setTelefon(String aTelefon);
}
