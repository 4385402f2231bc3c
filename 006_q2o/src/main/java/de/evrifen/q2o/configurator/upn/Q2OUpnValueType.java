package de.evrifen.q2o.configurator.upn;

/**
 * Typ-Auswahl fuer Q2OValue.
 */
public enum Q2OUpnValueType {
    /**
     * A value is either numeric or text; there is no other kind.
     */
    NUMERIC,
    TEXT
}
