/*
 * Holds one product as a map from attribute name to IArtikelattribut and derives typed properties
 * from fixed attribute names. Values go in through addAttribut. Each getter looks its name up with
 * getAttribut and converts the value with getAsString, getAsBigDecimal or getAsDate; most of them
 * return null when the name is absent. Identity rests on the "ArtNr" attribute, which equals,
 * hashCode and getArtikelnummerPattern all read, so it should be added before the object goes into
 * a hashed collection or an Artikeldatenbank, which keys on it.
 */
package de.evrifen.elero.zugl.model;

import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Artikel implements IArtikel {
    
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = 8908819318282193721L;
    /**
     * Keyed by attribute name. Because it is a HashMap, adding a second attribute under an
     * existing name replaces the first.
     */
    private Map<String, IArtikelattribut> attribute;

    @Override
    public boolean equals(final Object aArtikel) {

        // Only another Artikel can be equal, and only when both article numbers match; for any
        // other argument the result stays false.
        boolean result = false;
        if (aArtikel instanceof Artikel) {
            result = getArtikelnummer().equals(((Artikel)aArtikel).getArtikelnummer());
        }
        else {
            super.equals(aArtikel);
        }
        return result;
    }

    /**
     * Consistent with equals: derived from the article number only.
     */
    @Override
    public int hashCode() {
        final String artikelnummer = getArtikelnummer();
        return artikelnummer != null ? artikelnummer.hashCode() : 0;
    }

    /***************************************************************************
     * Instantiiert ein neues {@link Artikel}-Objekt.
     **************************************************************************/
    public Artikel() {
        // The map is created here so that addAttribut and getAttribut always have a map to work
        // on.
        setAttribute(new HashMap<String, IArtikelattribut>());
    }

    /***************************************************************************
     * Liefert die Artikelattribute.
     * 
     * @return Die Artikelattribute.
     **************************************************************************/
    private Map<String, IArtikelattribut> getAttribute() {
        return attribute;
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IArtikel#addAttribut(java.lang.String,
     * de.evrifen.elero.zugl.model.IArtikelattribut)
     */
    @Override
    public void addAttribut(final String aAttributname, final IArtikelattribut aAttribut) {
        getAttribute().put(aAttributname, aAttribut);
    }

    /***************************************************************************
     * Setzt die Artikelattribute.
     * 
     * @param aAttribute Zu setzende Artikelattribute.
     **************************************************************************/
    private void setAttribute(Map<String, IArtikelattribut> aAttribute) {
        attribute = aAttribute;
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IArtikel#getAttribut(java.lang.String)
     */
    @Override
    public IArtikelattribut getAttribut(final String aAttributname) {
        // Returns null for an unknown name; the null checks in the getters below rely on that to
        // report a missing value.
        return getAttribute().get(aAttributname);
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IArtikel#getTyp()
     */
    @Override
    public String getTyp() {
        // The type is read from the attribute "Text Berechnungsprogramm", trimmed by getAsString.
        return getAttribut("Text Berechnungsprogramm").getAsString();
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IArtikel#getArtikelnummer()
     */
    @Override
    public String getArtikelnummer() {
        // The lookup runs twice, once for the null check and once for the value, which getAsString
        // trims.
        return getAttribut("ArtNr") != null ? getAttribut("ArtNr").getAsString() : null;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IArtikel#getEndschalter()
     */
    @Override
    public BigDecimal getEndschalter() {
        // Like the other numeric getters, this accepts a comma as decimal separator in the stored
        // text, so "1,5" becomes 1.5.
        IArtikelattribut attribut = getAttribut("max. EndschalterBer. []");
        return attribut != null ? attribut.getAsBigDecimal() : null;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IArtikel#getDrehmoment()
     */
    @Override
    public BigDecimal getDrehmoment() {
        IArtikelattribut attribut = getAttribut("Drehmoment [Nm]");
        return attribut != null ? attribut.getAsBigDecimal() : null;
    }

    /***************************************************************************
     * {@inheritDoc}
     * @see de.evrifen.elero.zugl.model.IArtikel#getDrehzahl()
     **************************************************************************/
    @Override
    public BigDecimal getDrehzahl() {
        IArtikelattribut attribut = getAttribut("Drehzahl [1/min]");
        return attribut != null ? attribut.getAsBigDecimal() : null;
    }

    /***************************************************************************
     * {@inheritDoc}
     * @see de.evrifen.elero.zugl.model.IArtikel#getLeistung()
     **************************************************************************/
    @Override
    public BigDecimal getLeistung() {
        IArtikelattribut attribut = getAttribut("Leistung [W]");
        return attribut != null ? attribut.getAsBigDecimal() : null;
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Goes through getTyp, so the type attribute is read here as well.
        return "Artikelnr.: " + getArtikelnummer() + " Typ: " + getTyp() + " Drehmoment: " + getDrehmoment();
    }

    /***************************************************************************
     * Liefert die Elektronik des Artikels.
     * 
     * @return Elektronik oder {@code null}.
     **************************************************************************/
    public String getElektronik() {
        IArtikelattribut attribut = getAttribut("Elektronik [J/N]");
        return attribut != null ? attribut.getAsString() : null;
    }

    /**
     * Returns true when the Elektronik attribute starts with one of the listed prefixes but not
     * with CSM-F, and false when the attribute is missing.
     */
    @Override
    public boolean benoetigtFestenAnschlag() {

        boolean result = false;
        final String elektronik = getElektronik();
        // The longer prefixes in this list begin with ACS, RolSmart or CSM and are already matched
        // by those shorter ones, so in effect any value starting with ACS, RolSmart, CSM or
        // CSJR-DMI passes.
        if (elektronik != null && ((elektronik.startsWith("ACS")) || (elektronik.startsWith("ACS-E")) || (elektronik.startsWith("ACS-868"))
                || (elektronik.startsWith("ACS-SMI")) || (elektronik.startsWith("ACS-DMI"))
                || (elektronik.startsWith("RolSmart K")) || (elektronik.startsWith("RolSmart"))
                || (elektronik.startsWith("RolSmart-868")) || (elektronik.startsWith("CSM"))
                || (elektronik.startsWith("CSM-E")) || (elektronik.startsWith("CSM-868"))
                || (elektronik.startsWith("CSM-DMI")) || (elektronik.startsWith("CSM-SMI"))
                || (elektronik.startsWith("CSJR-DMI")))) {
            // Values starting with CSM-F pass the CSM prefix test above and are excluded here, so
            // a value starting with "CSM-E" yields true and one starting with "CSM-F" yields
            // false.
            if (!elektronik.startsWith("CSM-F")) {
                result = true;
            }
        }
        return result;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IArtikel#getMotorlaenge()
     */
    @Override
    public BigDecimal getMotorlaenge() {
        final IArtikelattribut attribut = getAttribut("Motorlaenge [mm]");
        return attribut != null ? attribut.getAsBigDecimal() : null;
    }

    @Override
    public String getArtikelnummerPattern() {

        // Forces the article number to exactly nine characters, then formats it as two characters,
        // a space, three characters, a dot and the rest.
        String artikel = getArtikelnummer();

        // Shorter numbers get leading spaces, so "1234567" becomes "  1234567" and is formatted as
        // "   123.4567".
        while (artikel.length() < 9) {
            artikel = " " + artikel;
        }

        // Longer numbers keep only their first nine characters, so "12345678901" gives "12
        // 345.6789".
        if (artikel.length() > 9) {
            artikel = artikel.substring(0, 9);
        }

        return artikel.substring(0, 2) + " " + artikel.substring(2, 5) + "." + artikel.substring(5, artikel.length());
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IArtikel#getAuslaufdatum()
     */
    @Override
    public Date getAuslaufdatum() {
        // The stored text must be in the form dd.MM.yyyy, because that is how
        // Artikelattribut.getAsDate parses it.
        final IArtikelattribut attribut = getAttribut("Auslaufdatum");
        return attribut != null ? attribut.getAsDate() : null;
    }

    @Override
    public BigDecimal getPrioForAnwendung(final String xmlNameAnwendung) {
        // The attribute name is built from the application name, so for "X" the key is "Anwendung
        // X". A missing attribute yields null.
        final IArtikelattribut attribut = getAttribut("Anwendung " + xmlNameAnwendung);
        return attribut != null ? attribut.getAsBigDecimal() : null;
    }

    @Override
    public boolean benoetigtFestenAnschlagInBeidenEndlagen() {

        boolean result = false;

        // This checks only the prefix "RolTop/D+" and is independent of benoetigtFestenAnschlag,
        // which tests other prefixes.
        final String elektronik = getElektronik();
        final String elektroText = "RolTop/D+";

        if (elektronik != null && elektronik.startsWith(elektroText)) {
            result = true;
        }

        return result;
    }
}
