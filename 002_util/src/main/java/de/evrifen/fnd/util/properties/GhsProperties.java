package de.evrifen.fnd.util.properties;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

/**
 * Ermöglicht das Zugreifen auf eine Datei, in der Peroperties
 * gespeichert sind. Es können Werte auf Grundlage eines
 * Schlüssels aus der Datei gelesen werden.
 */
public class GhsProperties implements Serializable
	{
    /**
     * Beinhaltet die Properties
     */
    private Properties prop = null;

    /**
     * Belegt mit dem Dateinamen des Property-Files
     */
    private String fileName;

    /**
     * Belegt mit dem Dateipfad des Property-Files
     */
    private String filePath;

    /**
     * C-tor.<p>
     */
    public GhsProperties()
    {
    }


    /**
     * Liefert den Wert zu einem Schlüssel aus der Datei.
     * Wurde kein Wert gefunden, wird null zurückgegeben.
     * @param aKey
     *          Hierbei handelt es sich um den Schüssel für die Bestimmung des Wertes.
     * @return
     *          WertName ist der Wert fuer den Schlüssel
     */
    public String getWert(String aKey)
    throws IOException
        {
        // Reads the file only on the first call after construction or after a setter. Later calls
        // answer from memory, so changes made to the file from outside are not seen. Unknown keys
        // give null.
        ladenProperties();
        String wert;
        wert = prop.getProperty(aKey);
        return wert;
        }


    /**
     * Das Property-Objekt wird mit aktuellen Werten geladen.
     * (Pre-Condition:<br>
     * &lt;filePath&gt; und &lt;fileName&gt; muss gesetzt sein.)
     * <p>
     *
     * Wurde das Property-Objekt bereits mit Datensatz geladen,
     * wird der Dateizugriff übersprungen.
     *
     * @return Die Properties mit allen Datensätzen
     *
     */
    public Properties ladenProperties()
    throws IOException
        {
        // Prüfen ob das Array schon einmal geladen wurde
        if (prop == null)
            {
            Properties neu = new Properties();
            // With filePath null, java.io.File resolves fileName on its own, relative to the
            // working directory. A missing file makes the FileInputStream throw
            // FileNotFoundException.
            File propfile = new File (filePath, fileName);

            FileInputStream inStream = new FileInputStream (propfile);
            neu.load (inStream);

            inStream.close();
            prop = neu;
            }
        return prop;
        }


    /**
     * Löscht das Property-File, das über &lt;filePath&gt; und
     * &lt;fileName&gt; angegeben ist.
     * <p>
     * @return Die bisher geladenen Properties
     */
    public Properties loeschenPropertiefile()
        {
       File propfile = new File (filePath, fileName);
       propfile.delete();

       // Deleting the file does not clear prop, so getWert keeps returning the cached values until
       // setFileName or setFilePath is called.
       return prop;
        }


    /**
     * Setzt den Namen des FileName-Properties auf einen neuen Wert
     * <p>
     * @param fileName
     *   Name des Property-Files, das nun auf dem
     *   Arbeitsspeicher geladen werden soll.
     */
    public void setFileName(String fileName)
        {
        this.fileName = fileName;
        // Dropping the cache makes the next access read the newly named file.
        prop =null;
        }


  /**
     * Setzt den Pfad des Property-Files auf einen
     * neuen Wert
     * <p>
     * @param filePath
     *   Pfad des Property-Files, das nun auf dem
     *   Arbeitsspeicher geladen werden soll.
     */
    public void setFilePath(String filePath)
        {
        this.filePath = filePath;
        // Same reset as in setFileName.
        prop =null;
        }


    /**
     * Schreibt den Wert für einen Schlüssel in die Datei.
     * (Pre-Condition:<br>
     * &lt;aKey&gt; ist nicht null.)<br>
     * (Post-Condition:<br>
     * Der Wert &lt;strDaten&gt; wurde eingesetzt.)
     * <p>
     *
     * @param aKey
     *          Hierbei handelt es sich um den Schüssel für den Datensatz
     * @param strDaten
     *          Hierbei handelt es sich um den neuen Wert des Datensatzes
     */
    public void setWert(String aKey,
    				    String strDaten)
    throws IOException
        {
        // The existing entries are loaded first because store rewrites the whole file; without
        // this, only the new key would remain.
        ladenProperties();
        // Properties rejects a null key or value with a NullPointerException before the file is
        // touched.
        prop.setProperty (aKey, strDaten);

        File propfile = new File (filePath, fileName);
        FileOutputStream outStream = new FileOutputStream (propfile);
        // The file is rewritten from memory. Its former comments and key order are lost, and a
        // date comment line is written at the top.
        prop.store (outStream, "");
        outStream.close();
        }
	};
