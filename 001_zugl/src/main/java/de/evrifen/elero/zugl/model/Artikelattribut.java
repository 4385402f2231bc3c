/*
 * Stores one attribute value as text, together with an EnumDatentyp tag that records which kind of
 * value was put in. Constructors and the setValue overloads turn the input into a string and set
 * the tag. get() uses the tag to choose a typed reader, while getAsString, getAsBigDecimal,
 * getAsInteger and getAsDate can also be called directly on any stored text. Dates are written and
 * read with the pattern dd.MM.yyyy, so only day, month and year survive a round trip.
 */
package de.evrifen.elero.zugl.model;

import de.evrifen.elero.zugl.domains.EnumDatentyp;
import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Artikelattribut implements IArtikelattribut {
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -2991292067506147375L;
    /**
     * Text form of the value; every typed reader parses it again on each call.
     */
    private String value;
    /**
     * Chooses which reader get() uses; setValue(String) resets it to STRING.
     */
    private EnumDatentyp datentyp;

    /***************************************************************************
     * Instantiiert ein neues {@link Artikelattribut}-Objekt.
     * 
     * @param aValue Attributwert.
     **************************************************************************/
    public Artikelattribut(final String aValue) {
        setValue(aValue);
        setDatentyp(EnumDatentyp.STRING);
    }

    /***************************************************************************
     * Instantiiert ein neues {@link Artikelattribut}-Objekt.
     * 
     * @param aValue Attributwert.
     **************************************************************************/
    public Artikelattribut(final BigDecimal aValue) {
        // This calls setValue(String), which sets the tag to STRING, so the tag must be set
        // afterwards; swapping these two lines would leave the attribute tagged as STRING. A null
        // argument is stored as the text "null".
        setValue(String.valueOf(aValue));
        setDatentyp(EnumDatentyp.BIGDECIMAL);
    }

    /***************************************************************************
     * Instantiiert ein neues {@link Artikelattribut}-Objekt.
     * 
     * @param aValue Attributwert.
     **************************************************************************/
    public Artikelattribut(final Integer aValue) {
        setValue(String.valueOf(aValue));
        setDatentyp(EnumDatentyp.INTEGER);
    }

    /***************************************************************************
     * Instantiiert ein neues {@link Artikelattribut}-Objekt.
     * 
     * @param aValue Attributwert.
     **************************************************************************/
    public Artikelattribut(final Date aValue) {
        // Keeps only the day, a two-digit month and a four-digit year as text, so the time of day
        // is dropped.
        setValue(new SimpleDateFormat("dd.MM.yyyy").format(aValue));
        setDatentyp(EnumDatentyp.DATE);
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IArtikelattribut#getAsString()
     */
    @Override
    public String getAsString() {
        // Trims surrounding whitespace; this is the only reader that trims.
        return (getValue() != null) ? getValue().trim() : null;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IArtikelattribut
     * #getAsBigDecimal()
     */
    @Override
    public BigDecimal getAsBigDecimal() {
        // A comma is swapped for a dot so that "12,5" gives 12.5. Text that is not a number, or
        // null, makes this throw.
        return new BigDecimal(getValue().replace(',', '.'));
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IArtikelattribut#getAsInteger()
     */
    @Override
    public Integer getAsInteger() {
        // Parses whole decimal numbers only; a comma or a fractional part makes it throw
        // NumberFormatException.
        return new Integer(getValue());
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IArtikelattribut#getValue()
     */
    @Override
    public String getValue() {
        return value;
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IArtikelattribut#getDatentyp()
     */
    @Override
    public EnumDatentyp getDatentyp() {
        return datentyp;
    }

    /***************************************************************************
     * Setzt den Datentyp.
     * 
     * @param aDatentyp Zu setzender Datentyp.
     **************************************************************************/
    private void setDatentyp(final EnumDatentyp aDatentyp) {
        this.datentyp = aDatentyp;
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IArtikelattribut#setValue(java.lang.String)
     */
    @Override
    public void setValue(final String aValue) {
        // Every setValue overload also updates the tag, so get() follows the type of the most
        // recent setter.
        this.value = aValue;
        setDatentyp(EnumDatentyp.STRING);
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IArtikelattribut#setValue(java.math.BigDecimal)
     */
    @Override
    public void setValue(final BigDecimal aValue) {
        this.value = String.valueOf(aValue);
        setDatentyp(EnumDatentyp.BIGDECIMAL);
    }

    /*
     * (non-Javadoc)
     * @see
     * de.evrifen.elero.zugl.model.IArtikelattribut#setValue(java.lang.Integer)
     */
    @Override
    public void setValue(final Integer aValue) {
        this.value = String.valueOf(aValue);
        setDatentyp(EnumDatentyp.INTEGER);
    }

    /*
     * (non-Javadoc)
     * @see de.evrifen.elero.zugl.model.IArtikelattribut#get()
     */
    @Override
    public Object get() {

        Object result;
        // Dispatches on the tag, so a value built from a BigDecimal comes back as a BigDecimal and
        // one built from a Date comes back as a Date parsed again from the text.
        switch (getDatentyp()) {
            case BIGDECIMAL:
                result = getAsBigDecimal();
                break;
            case INTEGER:
                result = getAsInteger();
                break;
            case STRING:
                result = getAsString();
                break;
            case DATE:
                result = getAsDate();
                break;
            default:
                // Reached only for a tag value that none of the cases above handles.
                throw new EleroZuglRuntimeException("Der Datentyp " + getDatentyp() + " ist nicht bekannt.");
        }
        return result;
    }

    @Override
    public Date getAsDate() {
        try {
            // A new SimpleDateFormat is created on each call, so no formatter object is shared. A
            // ParseException is rethrown unchecked, with the cause attached.
            return new SimpleDateFormat("dd.MM.yyyy").parse(getValue());
        }
        catch (final ParseException e) {
            throw new EleroZuglRuntimeException("Fehler beim Umwandeln eines Datums.", e);
        }
    }
}
