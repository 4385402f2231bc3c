package de.evrifen.fnd.util.properties;

/**
 * Property-Zugriff. Einheitlicher Zugriff für diverse Property-Implementationen.
 */
public interface IGhsProperty
    {
    /**
     * Property-Wert lesen.
     *
     * @param key Schlüssel für Property.
     * @return Wert.
     * @exception GhsPropertyException wenn die Property nicht gefunden wird.
     */
    public String getProperty(String key)
    throws GhsPropertyException;

    /**
     * Property-Wert mit Default lesen.
     *
     * @param key Schlüssel für Property.
     * @param defaultValue Default für Property.
     * @return Wert.
     */
    public String getProperty(String key, String defaultValue);//kein Exception; Rueckgabewert defaultValue wenn Property nicht gefunden

    /**
     * Property setzen.
     *
     * @param key Name.
     * @param value Wert.
     * @exception GhsPropertyException falls beim Speichern der Property Fehler auftreten.
     */
    public void setProperty(String key, String value)
    throws GhsPropertyException;
    }
