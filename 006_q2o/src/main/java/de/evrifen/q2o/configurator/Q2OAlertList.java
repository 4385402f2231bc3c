/*
 * Sorts alerts by verification type into two lists: type E goes to the error list, type W to the
 * warning list, and any other type raises an exception. The constructor creates both lists, and
 * the getters hand out those same lists, so callers see and can change the stored alerts directly.
 */
package de.evrifen.q2o.configurator;

import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;

import java.util.ArrayList;
import java.util.List;

/**
 * Container für Fehler und Warnungen, die bei der Ermittlung der Abhängigkeiten zwischen den Parametern und
 * Positionen auftreten.
 */
public class Q2OAlertList {

    private List<Q2OAlert> error;
    private List<Q2OAlert> warning;


    public Q2OAlertList() {

        super();
        this.setError(new ArrayList<Q2OAlert>());
        this.setWarning(new ArrayList<Q2OAlert>());
    }


    public List<Q2OAlert> getError() {

        return this.error;
    }


    public List<Q2OAlert> getWarning() {

        return this.warning;
    }


    private void setError(List<Q2OAlert> error) {

        this.error = error;
    }


    private void setWarning(List<Q2OAlert> warning) {

        this.warning = warning;
    }


    /**
     * Returns true only when both lists are empty, so a list holding only warnings counts as
     * non-empty.
     */
    public boolean isEmpty() {

        if (this.getError().isEmpty() && this.getWarning().isEmpty()) {
            return true;
        }
        return false;
    }


    public void add(Q2OAlert alert) {

        if (alert.getVerificationType() == Q2OVerificationType.E) {
            this.getError().add(alert);
        }
        else if (alert.getVerificationType() == Q2OVerificationType.W) {
            this.getWarning().add(alert);
        }
        else {
            // The Q2OAlert constructor rejects a null type, so this branch is only reached for a
            // type other than E or W.
            throw new Q2OIllegalValueRuntimeException("alert.verificationType", String.valueOf(alert.getVerificationType()));
        }
    }


    /**
     * Copies the entries already sorted in aList without checking their types again; aList itself
     * is left unchanged.
     */
    public void addAll(Q2OAlertList aList) {

        this.getError().addAll(aList.getError());
        this.getWarning().addAll(aList.getWarning());
    }
}
