package de.evrifen.q2o.configurator;

import de.evrifen.q2o.configurator.layout.Q2OLayoutView;

/**
 * Callers set the input parameters, call calculate, then read results through getLayoutView;
 * checkAll returns an empty list when nothing is wrong.
 */
public interface IQ2OConfigurator {
    /**
     * Führt alle Berechnungen durch, die aufgrund der gesetzten Eingabeparameter möglich sind.
     *
     */
    public void calculate();
    /**
     * Liefert das Objekt, mit dem auf die Ausgangsparameter zugegriffen werden kann.
     * @return Q2OLayoutView
     */
    public Q2OLayoutView getLayoutView();
    /**
     * Ermittelt alle Fehler des Eingabe-Layouts.
     * @return Q2OAlertList Liste der gefundenen Fehler. Die Liste ist leer, wenn keine gefunden wurden.
     */
    public Q2OAlertList checkAll();
}
