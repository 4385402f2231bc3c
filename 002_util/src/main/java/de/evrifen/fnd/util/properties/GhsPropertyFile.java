package de.evrifen.fnd.util.properties;

/**
 * Property-Implementation für Property-Dateien.
 * Die Datei wird nur beim Erzeugen gelesen; wenn das File von außen geändert wurde,
 * muss ein neuer Property-Handle erzeugt werden.
 */
public final class GhsPropertyFile implements IGhsProperty
    {
    /** Property-Datei. */
    private java.io.File propertyFile;

    /** Properties mit Daten aus Datei. <b style="color: red;">Achtung</b>: Änderungen an der Datei von außen werden nicht nachgeladen. */
    private java.util.Properties properties = new java.util.Properties();

    /**
     * C-tor für ein File.
     *
     * @param filename Dateiname und Speicherort.
     * @exception java.io.IOException bei IO-Fehlern.
     */
    public GhsPropertyFile(String filename)
    throws java.io.IOException
        {
        // The file is read once here. A missing file throws FileNotFoundException from the
        // constructor, so no instance exists without loaded contents.
        this.propertyFile = new java.io.File(filename);

        java.io.FileInputStream in = new java.io.FileInputStream(propertyFile);
        properties.load(in);
        in.close();
        }

    /**
     * Property-Wert lesen.
     *
     * @param key Schlüssel für Property.
     * @return Wert.
     * @exception GhsPropertyException wenn die Property nicht gefunden wird.
     */
    public String getProperty(String key)
    throws GhsPropertyException
        {
        String result = properties.getProperty(key);
        // null means the key is absent; an empty value is returned as the empty string.
        if(result == null)
            {
            // Created without a cause, so its printStackTrace methods print nothing.
            throw new GhsPropertyException(new StringBuffer("key \"").append(key).append("\" not found").toString(), null);
            }
        return result;
        }

    /**
     * Property-Wert mit Default lesen.
     *
     * @param key Schlüssel für Property.
     * @param defaultValue Default für Property.
     * @return Wert.
     */
    public String getProperty(String key,
                              String defaultValue)
        {
        // The default is returned only when the key is absent, never for an empty value.
        String result = properties.getProperty(key, defaultValue);
        return result;
        }

    /**
     * Property setzen.
     *
     * @param key Name.
     * @param value Wert.
     * @exception GhsPropertyException falls beim Speichern der Property-Datei Fehler auftreten.
     */
    public synchronized void setProperty(String key,
                                         String value)
    throws GhsPropertyException
        {
        // Memory is updated before writing; if the write fails, getProperty still sees the new
        // value although the file lacks it. synchronized keeps two setters on this instance from
        // writing the file at once.
        properties.setProperty(key, value);
        try
            {
            java.io.FileOutputStream out = new java.io.FileOutputStream(propertyFile);
            // Rewrites the whole file from memory, including every earlier change.
            properties.store(out, "");
            out.close();
            }
        catch(java.io.IOException e)
            {
            throw new GhsPropertyException(new StringBuffer("Property /").append(key).append(":").append(value).append("/ not set.").toString(), e);
            }
        }
    }
