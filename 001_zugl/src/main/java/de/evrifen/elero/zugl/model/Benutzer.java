/*
 * Represents a customer account identified by its customer number, with contact fields, a
 * language, technical data, advertising settings and a set of projects. The private constructor
 * fills in defaults, and both public constructors call it before storing their own arguments.
 * Projekt registers itself through addProjekt, which adds to the set that getProjekte returns, so
 * that set has to stay mutable. Equality and the hash code depend on the customer number alone.
 */
package de.evrifen.elero.zugl.model;

import de.evrifen.elero.zugl.service.SprachService;

import java.util.HashSet;
import java.util.Set;

public class Benutzer implements IBenutzer {

    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -1501923295296678621L;
    /**
     * The private constructor creates a fresh instance for each user; setTechnikdaten can replace
     * it.
     */
    private ITechnikdaten technikdaten;
    private IWerbeeinstellung werbeeinstellung;
    private ISprache sprache;
    private String kundennummer;
    private String name;
    private String firmenname;
    private String telefon;
    private String telefax;
    private String anschrift;
    /**
     * Stored in a HashSet. Projekt does not override equals, so each Projekt instance counts once,
     * even when two projects share a name.
     */
    private Set<IProjekt> projekte;
    private String eMail;

    @Override
    public boolean equals(final Object aBenutzer) {

        // Only another Benutzer can be equal, and only when the customer numbers match; any other
        // argument gives false.
        boolean result = false;
        if (aBenutzer instanceof Benutzer) {
            result = getKundennummer().equals(((Benutzer)aBenutzer).getKundennummer());
        }
        else {
            super.equals(aBenutzer);
        }
        return result;
    }

    /**
     * The hash code depends on the customer number alone, matching equals.
     */
    @Override
    public int hashCode() {
        return getKundennummer() == null ? 0 : getKundennummer().hashCode();
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IBenutzer#getWerbeeinstellung()
     */
    @Override
    public IWerbeeinstellung getWerbeeinstellung() {
        return werbeeinstellung;
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IBenutzer#setWerbeeinstellung(de.evrifen.elero
     * .zugl.model.IWerbeeinstellung)
     */
    @Override
    public void setWerbeeinstellung(final IWerbeeinstellung aWerbeeinstellung) {
        werbeeinstellung = aWerbeeinstellung;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#getTechnikdaten()
     */
    @Override
    public ITechnikdaten getTechnikdaten() {
        return technikdaten;
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IBenutzer#setTechnikdaten(de.evrifen.elero.zugl
     * .model.ITechnikdaten)
     */
    @Override
    public void setTechnikdaten(final ITechnikdaten aTechnikdaten) {
        technikdaten = aTechnikdaten;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#getSprache()
     */
    @Override
    public ISprache getSprache() {
        return sprache;
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IBenutzer#setSprache(de.evrifen.elero.zugl.model
     * .ISprache)
     */
    @Override
    public void setSprache(final ISprache aSprache) {
        // getIndexAusgewaehlteSprache reads the index from whatever language is set here.
        sprache = aSprache;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#getKundennummer()
     */
    @Override
    public String getKundennummer() {
        return kundennummer;
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IBenutzer#setKundennummer(java.lang
     * .String)
     */
    @Override
    public void setKundennummer(final String aKundennummer) {
        // Changing the customer number changes equals and hashCode, so set it before the object is
        // put into hashed collections.
        kundennummer = aKundennummer;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#getName()
     */
    @Override
    public String getName() {
        return name;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#setName(java.lang.String)
     */
    @Override
    public void setName(final String aName) {
        name = aName;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#getFirmenname()
     */
    @Override
    public String getFirmenname() {
        return firmenname;
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IBenutzer#setFirmenname(java.lang.String)
     */
    @Override
    public void setFirmenname(final String aFirmenname) {
        firmenname = aFirmenname;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#getTelefon()
     */
    @Override
    public String getTelefon() {
        return telefon;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#setTelefon(java.lang.String)
     */
    @Override
    public void setTelefon(final String aTelefon) {
        telefon = aTelefon;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#getTelefax()
     */
    @Override
    public String getTelefax() {
        return telefax;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#setTelefax(java.lang.String)
     */
    @Override
    public void setTelefax(final String aTelefax) {
        telefax = aTelefax;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#getAnschrift()
     */
    @Override
    public String getAnschrift() {
        return anschrift;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#setAnschrift(java.lang
     * .String)
     */
    @Override
    public void setAnschrift(final String aAnschrift) {
        anschrift = aAnschrift;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#getProjekte()
     */
    @Override
    public Set<IProjekt> getProjekte() {
        // Returns the live set, not a copy, so addProjekt and callers work on the same set.
        return projekte;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IBenutzer#setProjekte(java.util.Set)
     */
    @Override
    public void setProjekte(final Set<IProjekt> aProjekte) {
        // Replaces the set that addProjekt writes into, so the new set must accept additions.
        projekte = aProjekte;
    }

    /***************************************************************************
     * Instantiiert ein neues {@link Benutzer}-Objekt.
     **************************************************************************/
    private Benutzer() {
        // Defaults are an empty project set, new Technikdaten and Werbeeinstellung objects, the
        // standard language from SprachService, and empty strings for address and e-mail. Name,
        // company, customer number, phone and fax stay null here.
        setProjekte(new HashSet<IProjekt>());
        setTechnikdaten(new Technikdaten());
        setWerbeeinstellung(new Werbeeinstellung());
        setSprache(SprachService.erzeugeService().getStandardSprache());
        setAnschrift("");
        setEMail("");
    }

    /***************************************************************************
     * Instantiiert ein neues {@link Benutzer}-Objekt.
     * 
     * @param aName Benutzername.
     * @param aFirmenname Firmenname.
     * @param aKundennummer Kundennummer.
     * @param aAnschrift Anschrift.
     * @param aTelefon Telefon.
     * @param aTelefax Telefax.
     * @param aSprache Sprache.
     * @param aEmail E-Mail
     **************************************************************************/
    public Benutzer(final String aName, final String aFirmenname, final String aKundennummer, final String aAnschrift,
            final String aTelefon, final String aTelefax, final ISprache aSprache, final String aEmail) {
        // Defaults are set first and then overwritten by the arguments, so a null aSprache,
        // aAnschrift or aEmail replaces the default with null.
        this();
        setName(aName);
        setFirmenname(aFirmenname);
        setKundennummer(aKundennummer);
        setAnschrift(aAnschrift);
        setTelefon(aTelefon);
        setTelefax(aTelefax);
        setSprache(aSprache);
        setEMail(aEmail);
    }

    /***************************************************************************
     * Instantiiert ein neues {@link Benutzer}-Objekt.
     * 
     * @param aKundennummer Kundennummer.
     **************************************************************************/
    public Benutzer(final String aKundennummer) {
        // Only the customer number is set; name, company, phone and fax stay null.
        this();
        setKundennummer(aKundennummer);
    }

    /***************************************************************************
     * Fügt dem Benutzer ein Projekt hinzu.
     * 
     * @param aProjekt Projekt.
     **************************************************************************/
    protected void addProjekt(final IProjekt aProjekt) {
        // Called by Projekt when a user is assigned to it, so every Projekt built with this user
        // appears in the set.
        getProjekte().add(aProjekt);
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IBenutzer#getIndexAusgewaehlteSprache()
     */
    @Override
    public int getIndexAusgewaehlteSprache() {
        // Delegates to the index of the current language.
        return getSprache().getIndex();
    }
    @Override
    public String getEMail() {
        return eMail;
    }
    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IBenutzer#setEMail(java.lang.String)
     */
    @Override
    public void setEMail(final String eMail) {
        this.eMail = eMail;
    }

}
