/*
 * Declares read and write access to a user's technical settings: four friction values as
 * BigDecimal, a voltage and a frequency.
 */
package de.evrifen.elero.zugl.model;

import de.evrifen.elero.zugl.domains.EnumFrequenz;
import de.evrifen.elero.zugl.domains.EnumSpannung;

import java.io.Serializable;
import java.math.BigDecimal;

public interface ITechnikdaten extends Serializable {

    /**
     * The friction values come in an Anlage and a Teil variant, and each of these also exists for
     * Jalousie.
     */
    BigDecimal getReibungAnlage();

    BigDecimal getReibungJalousieAnlage();

    BigDecimal getReibungJalousieTeil();

    BigDecimal getReibungTeil();

    EnumSpannung getSpannung();

    EnumFrequenz getFrequenz();

    void setFrequenz(final EnumFrequenz aFrequenz);

    void setReibungAnlage(final BigDecimal aReibungAnlage);

    void setReibungTeil(final BigDecimal aReibungTeil);

    void setReibungJalousieAnlage(final BigDecimal aReibungJalousieAnlage);

    void setReibungJalousieTeil(final BigDecimal aReibungJalousieTeil);

    void setSpannung(EnumSpannung aSpannung);

}
