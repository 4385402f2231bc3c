/*
 * Stores the advertising setting, a single boolean flag, as an XML document whose root element is
 * Werbung, and reads it back. speichereWerbeeinstellung builds the document in erzeugeXMLDaten and
 * writes it through a stream wrapped by VerschluesselungsUtil.verschluessle. getWerbeeinstellung
 * reads it back through VerschluesselungsUtil.entschluessle. Both methods find the file through
 * StorageUtil.getWerbeeinstellungDataFile and share the element-name constants, so writer and
 * reader stay in step. The user is used only to supply the customer number when saving.
 */
package de.evrifen.elero.zugl.mapping.xml;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IWerbeeinstellung;
import de.evrifen.elero.zugl.model.Werbeeinstellung;
import de.evrifen.elero.zugl.model.persistenz.IWerbeeinstellungFactory;
import de.evrifen.elero.zugl.util.StorageUtil;
import de.evrifen.elero.zugl.util.VerschluesselungsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Ermöglicht das persistente Speichern und Abrufen der
 * Werbeeinstellungen.
 */
public class WerbeeinstellungFactory implements IWerbeeinstellungFactory {

	/**
	 * These names are used both for writing and for reading. Renaming one would make files saved
	 * earlier unreadable for that value.
	 */
	private static final String XML_WERBUNG = "Werbung";
	private static final String XML_KUNDE = "Kunde";
	private static final String XML_EINMALIG = "Einmalig";
    private static final Logger LOGGER = Logger.getLogger(WerbeeinstellungFactory.class);
    
    /**
     * Erzeugt ein XML-Dokument auf Basis der Werbeeinstellung.
     * @param aWerbeeinstellung die Werbeeinstellung.
     * @param aKundennummer die Kundennummer (darf null sein).
     * @return das Dokument.
     */
    private Document erzeugeXMLDaten(IWerbeeinstellung aWerbeeinstellung, String aKundennummer) {
        Document result = new Document();

        // Werbung
        Element elWerbung = new Element(XML_WERBUNG);
        result.addContent(elWerbung);
        
        // Kunde
        if (aKundennummer != null) {
            // The customer number is written only when present, and getWerbeeinstellung never
            // reads it back.
            elWerbung.setAttribute(XML_KUNDE, aKundennummer);
        }

        // Einmalig
        Element elEinmalig = new Element(XML_EINMALIG);
        // String.valueOf(boolean) always yields "true" or "false", which Boolean.parseBoolean in
        // getWerbeeinstellung turns back into the same value.
        elEinmalig.setText(String.valueOf(aWerbeeinstellung.isEinmaligAnzeigen()));
        elWerbung.addContent(elEinmalig);

        return result;
    }
    
    @Override
    public IWerbeeinstellung getWerbeeinstellung(IBenutzer aBenutzer) {
        // Without a stored file, the default Werbeeinstellung is returned.
        IWerbeeinstellung result = new Werbeeinstellung();
        File datei = StorageUtil.getWerbeeinstellungDataFile();
        if (datei.exists()) {
            try {
                // Entschlüssele Datei
                InputStream inputStream = VerschluesselungsUtil.entschluessle(new FileInputStream(datei));
                
                SAXBuilder builder = new SAXBuilder();
                // Keine externen Entitäten auflösen
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document document = builder.build(inputStream);
                Element elWerbung = document.getRootElement();
                // Boolean.parseBoolean returns true only for "true", ignoring case. A missing
                // Einmalig element gives null, and text such as "yes" also gives false; neither
                // throws.
                result = new Werbeeinstellung(Boolean.parseBoolean(elWerbung.getChildText(XML_EINMALIG)));
                
                inputStream.close();
            }
            catch (FileNotFoundException e) {
                LOGGER.error("Fehler beim Lesen der Werbeeinstellungen.", e);
                throw new EleroZuglRuntimeException("Fehler beim Lesen der Werbeeinstellungen.", e);
            }
            catch (JDOMException e) {
                LOGGER.error("Fehler beim Parsen der Werbeeinstellungen.", e);
                throw new EleroZuglRuntimeException("Fehler beim Lesen der Werbeeinstellungen.", e);
            }
            catch (IOException e) {
                LOGGER.error("Fehler beim Lesen der Werbeeinstellungen.", e);
                throw new EleroZuglRuntimeException("Fehler beim Lesen der Werbeeinstellungen.", e);
            }
        }
        return result;
    }

    @Override
    public void speichereWerbeeinstellung(IWerbeeinstellung aWerbeeinstellung, IBenutzer aBenutzer) {
        try {
            File datei = StorageUtil.getWerbeeinstellungDataFile();
            // Makes sure the storage file exists before it is opened for writing.
            if (!datei.exists()) {
                datei.createNewFile();
            }

            // aBenutzer must not be null, because its customer number is read here.
            Document document = erzeugeXMLDaten(aWerbeeinstellung, aBenutzer.getKundennummer());

            XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
            
            // Verschlüssele Datei
            OutputStream outputStream = VerschluesselungsUtil.verschluessle(new FileOutputStream(datei));
            outputter.output(document, outputStream);
            
            outputStream.flush();
            outputStream.close();
        }
        catch (IOException e) {
            // Every IOException from creating, writing or closing the file is logged and then
            // rethrown unchecked, so callers need no checked exception handling.
            LOGGER.error("Fehler beim Erzeugen der Benutzerdaten.", e);
            throw new EleroZuglRuntimeException("Fehler beim Erzeugen der Benutzerdaten.", e);
        }
    }
}
