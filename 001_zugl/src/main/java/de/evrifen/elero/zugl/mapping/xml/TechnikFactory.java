/*
 * Stores the technical data (four friction values, voltage and frequency) as an XML document whose
 * root element is Technik, and reads it back into a Technikdaten object. speichereTechnikdaten
 * builds the document in erzeugeXMLDaten and writes it through a stream wrapped by
 * VerschluesselungsUtil.verschluessle. getTechnikdaten reads the same file back through
 * VerschluesselungsUtil.entschluessle and rebuilds the object from the child element texts. Both
 * methods find the file through StorageUtil.getTechnikDataFile, so the element names used when
 * writing must match the names read. The user is used only to supply the customer number when
 * saving; reading ignores it and never reads that attribute.
 */
package de.evrifen.elero.zugl.mapping.xml;

import de.evrifen.elero.zugl.domains.EnumFrequenz;
import de.evrifen.elero.zugl.domains.EnumSpannung;
import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.ITechnikdaten;
import de.evrifen.elero.zugl.model.Technikdaten;
import de.evrifen.elero.zugl.model.persistenz.ITechnikFactory;
import de.evrifen.elero.zugl.util.StorageUtil;
import de.evrifen.elero.zugl.util.VerschluesselungsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Ermöglicht das persistente Speichern und Abrufen der
 * Technikdaten.
 */
public class TechnikFactory implements ITechnikFactory {

    /**
     * Shared by both public methods: each I/O or parse failure is logged here first and then
     * rethrown as an unchecked EleroZuglRuntimeException.
     */
    private static final Logger LOGGER = Logger.getLogger(TechnikFactory.class);
    
    /**
     * Erzeugt ein XML-Dokument auf Basis der Technikdaten.
     * @param aTechnikdaten die Technikdaten.
     * @param aKundennummer die Kundennummer (darf null sein).
     * @return das Dokument.
     */
    private Document erzeugeXMLDaten(ITechnikdaten aTechnikdaten, String aKundennummer) {
        // Each value becomes the text of one child element of Technik, made with String.valueOf. A
        // BigDecimal value of 30, for example, is written as "30" and read back with new
        // BigDecimal("30").
        Document result = new Document();

        // Technik
        Element elTechnik = new Element("Technik");
        result.addContent(elTechnik);
        
        // Kunde
        if (aKundennummer != null) {
            // The customer number is written only when one is present. getTechnikdaten never reads
            // this attribute back.
            elTechnik.setAttribute("Kunde", aKundennummer);
        }

        // JalousieAnlage
        Element elReibungJalousieAnlage = new Element("JalousieAnlage");
        // JalousieAnlage and JalousieTeil are the only elements that are optional when reading;
        // missing ones fall back to defaults in getTechnikdaten.
        elReibungJalousieAnlage.setText(String.valueOf(aTechnikdaten.getReibungJalousieAnlage()));
        elTechnik.addContent(elReibungJalousieAnlage);
        
        // JalousieTeil
        Element elReibungJalousieTeil = new Element("JalousieTeil");
        elReibungJalousieTeil.setText(String.valueOf(aTechnikdaten.getReibungJalousieTeil()));
        elTechnik.addContent(elReibungJalousieTeil);
        
        // Teil
        Element elReibungTeil = new Element("Teil");
        elReibungTeil.setText(String.valueOf(aTechnikdaten.getReibungTeil()));
        elTechnik.addContent(elReibungTeil);
        
        // Anlage
        Element elReibungAnlage = new Element("Anlage");
        elReibungAnlage.setText(String.valueOf(aTechnikdaten.getReibungAnlage()));
        elTechnik.addContent(elReibungAnlage);

        // Spannung
        Element elSpannung = new Element("Spannung");
        // The reader parses this text with EnumSpannung.getFromTextValue, and Frequenz with
        // EnumFrequenz.getFromTextValue, so the text written here must be one those methods
        // accept.
        elSpannung.setText(String.valueOf(aTechnikdaten.getSpannung()));
        elTechnik.addContent(elSpannung);

        // Frequenz
        Element elFrequenz = new Element("Frequenz");
        elFrequenz.setText(String.valueOf(aTechnikdaten.getFrequenz()));
        elTechnik.addContent(elFrequenz);
        
        return result;
    }
    
    @Override
    public ITechnikdaten getTechnikdaten(IBenutzer aBenutzer) {
        // Without a stored file, the caller gets a freshly constructed Technikdaten rather than
        // null or an exception.
        ITechnikdaten result = new Technikdaten();
        File datei = StorageUtil.getTechnikDataFile();
        if (datei.exists()) {
            try {
                // Entschlüssele Datei
                InputStream inputStream = VerschluesselungsUtil.entschluessle(new FileInputStream(datei));
                
                SAXBuilder builder = new SAXBuilder();
                // Keine externen Entitäten auflösen
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document document = builder.build(inputStream);
                Element elTechnik = document.getRootElement();
                
                // Fehlen JalousieAnlage bzw. JalousieTeil in der Datei,
                // gelten Standardwerte.
                BigDecimal jalousieAnlage = new BigDecimal("30");
                if (elTechnik.getChildText("JalousieAnlage") != null) {
                    jalousieAnlage = new BigDecimal(elTechnik.getChildText("JalousieAnlage"));
                }
                BigDecimal jalousieTeil = new BigDecimal("20");
                if (elTechnik.getChildText("JalousieTeil") != null) {
                    jalousieTeil = new BigDecimal(elTechnik.getChildText("JalousieTeil"));
                }
                
                // The arguments are passed in the order JalousieAnlage, JalousieTeil, Anlage,
                // Teil. Anlage, Teil, Spannung and Frequenz are mandatory: if Anlage or Teil is
                // missing, getChildText returns null and new BigDecimal(null) throws a
                // NullPointerException. Non-numeric text throws a NumberFormatException. Neither
                // exception is caught by the clauses below.
                result = new Technikdaten(jalousieAnlage, 
                						  jalousieTeil, 
                						  new BigDecimal(elTechnik.getChildText("Anlage")), 
                						  new BigDecimal(elTechnik.getChildText("Teil")),
                            			  EnumSpannung.getFromTextValue(elTechnik.getChildText("Spannung")),
                            			  EnumFrequenz.getFromTextValue(elTechnik.getChildText("Frequenz")));
                
                inputStream.close();
            }
            catch (FileNotFoundException e) {
                LOGGER.error("Fehler beim Lesen der Technikdaten.", e);
                throw new EleroZuglRuntimeException("Fehler beim Lesen der Technikdaten.", e);
            }
            catch (JDOMException e) {
                // JDOMException covers malformed XML content, for example input that fails to
                // parse after the stream has been unwrapped.
                LOGGER.error("Fehler beim Parsen der Technikdaten.", e);
                throw new EleroZuglRuntimeException("Fehler beim Lesen der Technikdaten.", e);
            }
            catch (IOException e) {
                LOGGER.error("Fehler beim Lesen der Technikdaten.", e);
                throw new EleroZuglRuntimeException("Fehler beim Lesen der Technikdaten.", e);
            }
        }
        return result;
    }

    @Override
    public void speichereTechnikdaten(ITechnikdaten aTechnikdaten, IBenutzer aBenutzer) {
        try {
            File datei = StorageUtil.getTechnikDataFile();
            // Makes sure the storage file exists before it is opened for writing.
            if (!datei.exists()) {
                datei.createNewFile();
            }

            // aBenutzer must not be null, because its customer number is read here.
            Document document = erzeugeXMLDaten(aTechnikdaten, aBenutzer.getKundennummer());

            XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
            
            // Verschlüssele Datei
            OutputStream outputStream = VerschluesselungsUtil.verschluessle(new FileOutputStream(datei));
            outputter.output(document, outputStream);
            
            // Flushing and then closing the wrapping stream pushes all buffered output to the file
            // before the method returns.
            outputStream.flush();
            outputStream.close();
        }
        catch (IOException e) {
            LOGGER.error("Fehler beim Erzeugen der Benutzerdaten.", e);
            throw new EleroZuglRuntimeException("Fehler beim Erzeugen der Benutzerdaten.", e);
        }
    }
}
