package de.evrifen.elero.zugl.model;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A project owned by exactly one user. Constructing it adds it to that user's project set.
 */
public class Projekt implements IProjekt {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -5083280279157657588L;
    private boolean gespeichert;
    private String name;
    private IBenutzer benutzer;
    private Date letzteAenderung;
    private List<IProjektartikel> artikel;

    /***************************************************************************
     * Liefert das GESPEICHERT-Flag.
     * 
     * @return GESPEICHERT-Flag.
     **************************************************************************/
    public boolean isGespeichert() {
        return gespeichert;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IProjekt#
     * setGespeichert(boolean)
     */
    @Override
    public void setGespeichert(final boolean aGespeichert) {
        gespeichert = aGespeichert;
    }

    /**
     * Instantiiert ein neues {@link Projekt}-Objekt.<br>
     * 
     * 
     */
    private Projekt() {
        // New projects start with an empty article list and count as unsaved.
        setArtikel(new ArrayList<IProjektartikel>());
        setGespeichert(false);
    }

    /**
     * Instantiiert ein neues {@link Projekt}-Objekt.
     * 
     * @param aName Name des Projektes.
     * @param aDatumLetzteAenderung Datum der letzten Änderung.
     * @param aBenutzer Benutzer.
     */
    public Projekt(final String aName, final Date aDatumLetzteAenderung, final IBenutzer aBenutzer) {
        // this() runs first so the article list exists. setBenutzer comes last and registers the
        // project with its user.
        this();
        setName(aName);
        setLetzteAenderung(aDatumLetzteAenderung);
        setBenutzer(aBenutzer);
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IProjekt#getName()
     */
    @Override
    public String getName() {
        return name;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IProjekt#setName(java.lang.String)
     */
    @Override
    public void setName(final String aName) {
        name = aName;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IProjekt#getBenutzer()
     */
    @Override
    public IBenutzer getBenutzer() {
        return benutzer;
    }

    /**
     * {@code setBenutzer}.
     * 
     * @param aBenutzer {@link IBenutzer}
     */
    private void setBenutzer(final IBenutzer aBenutzer) {
        // The user must be a non-null Benutzer. Any other IBenutzer implementation makes this cast
        // throw ClassCastException.
        benutzer = aBenutzer;
        ((Benutzer)aBenutzer).addProjekt(this);
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IProjekt#addArtikel(de.evrifen.elero
     * .zugl.model.IArtikel, java.lang.String, java.lang.String,
     * java.lang.String, java.lang.Integer, java.lang.Integer,
     * java.lang.Integer, java.math.BigDecimal, java.lang.String,
     * java.lang.String, java.lang.String)
     */
    @Override
    public void addArtikel(final IArtikel aArtikel, final String aEinbauort, final String aAnwendung,
            final String aBestellinfo, final Integer aAnzahl, final Integer aBreite, final Integer aHoehe,
            final BigDecimal aGewicht, final String aWelle, final String aTyp, final String aArtikelnummer) {

        // Only addArtikel resets the saved flag. removeArtikel and aktualisiereArtikel leave it
        // unchanged.
        setGespeichert(false);
        // Arguments are given in the Projektartikel constructor order, which differs from this
        // method's parameter order.
        IProjektartikel projektartikel = new Projektartikel(aAnwendung, aAnzahl, aBestellinfo, aBreite, aEinbauort,
                aHoehe, aGewicht, aWelle, aArtikel, aTyp, aArtikelnummer);
        getArtikel().add(projektartikel);

    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IProjekt#getLetzteAenderung()
     */
    @Override
    public Date getLetzteAenderung() {
        return letzteAenderung;
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IProjekt#setLetzteAenderung(java.util
     * .Date)
     */
    @Override
    public void setLetzteAenderung(final Date aLetzteAenderung) {
        letzteAenderung = aLetzteAenderung;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IProjekt#getArtikel()
     */
    @Override
    public List<IProjektartikel> getArtikel() {
        return artikel;
    }

    /**
     * {@code setArtikel}.
     * 
     * @param aArtikel {@link List}
     */
    private void setArtikel(final List<IProjektartikel> aArtikel) {
        artikel = aArtikel;
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IProjekt#removeArtikel(de.evrifen.elero
     * .zugl.model.IProjektartikel)
     */
    @Override
    public void removeArtikel(final IProjektartikel aProjektartikel) {
        // Removes only the first entry equal to the argument.
        getArtikel().remove(aProjektartikel);
    }

    /***************************************************************************
     * Aktualisiert die Artikelliste des Projektes.
     * 
     * @param aArtikel Aktualisierte Artikelliste.
     **************************************************************************/
    public void aktualisiereArtikel(final List<IProjektartikel> aArtikel) {

        // Clears and refills so the project keeps the same list object. Passing this project's own
        // list would empty it before the copy.
        getArtikel().clear();
        for (IProjektartikel projektartikel : aArtikel) {
            getArtikel().add(projektartikel);
        }
    }
}
