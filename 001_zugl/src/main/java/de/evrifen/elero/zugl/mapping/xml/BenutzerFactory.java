/*
 * Stores one user's data as an encrypted XML file at the location StorageUtil provides, and reads
 * it back. speichereBenutzer builds the document with erzeugeXMLDaten and writes it through an
 * encrypting stream. getBenutzer decrypts and parses the file, builds a Benutzer from the child
 * elements, and then attaches technical data and advertising settings loaded through the
 * PersistenzFactory factories. The element names written here must match the ones getBenutzer
 * reads.
 */
package de.evrifen.elero.zugl.mapping.xml;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.factory.PersistenzFactory;
import de.evrifen.elero.zugl.model.Benutzer;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.ITechnikdaten;
import de.evrifen.elero.zugl.model.IWerbeeinstellung;
import de.evrifen.elero.zugl.model.Sprache;
import de.evrifen.elero.zugl.model.persistenz.IBenutzerFactory;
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

public class BenutzerFactory
implements IBenutzerFactory
{

    //===============================================================================
    // Konstanten
    //-------------------------------------------------------------------------------

	private static final Logger LOGGER = Logger.getLogger(BenutzerFactory.class);

    //===============================================================================
    // Methoden
    //-------------------------------------------------------------------------------

    private static Document erzeugeXMLDaten(IBenutzer aBenutzer)
    {
		Document result = new Document();

		Element elBenutzer = new Element("Benutzer");
        result.addContent(elBenutzer);

        Element elAnschrift = new Element("Anschrift");
        elAnschrift.setText(aBenutzer.getAnschrift());
        elBenutzer.addContent(elAnschrift);

        Element elFirmenname = new Element("Firmenname");
        elFirmenname.setText(aBenutzer.getFirmenname());
        elBenutzer.addContent(elFirmenname);

        Element elKundennummer = new Element("Kundennummer");
        elKundennummer.setText(aBenutzer.getKundennummer());
        elBenutzer.addContent(elKundennummer);

        Element elName = new Element("Name");
        elName.setText(aBenutzer.getName());
        elBenutzer.addContent(elName);

        Element elSprache = new Element("Sprache");
        elSprache.setText(aBenutzer.getSprache().getName());
        elSprache.setAttribute("index", String.valueOf(aBenutzer.getSprache().getIndex()));
        // Only the language part of the locale is written. For example, a German-Germany locale is
        // stored as "de", and the country is lost on reload.
        elSprache.setAttribute("locale", aBenutzer.getSprache().getLocale().getLanguage());
        elBenutzer.addContent(elSprache);

        Element elTelefax = new Element("Telefax");
        elTelefax.setText(aBenutzer.getTelefax());
        elBenutzer.addContent(elTelefax);

        Element elTelefon = new Element("Telefon");
        elTelefon.setText(aBenutzer.getTelefon());
        elBenutzer.addContent(elTelefon);

        Element elEMail = new Element("EMail");
        elEMail.setText(aBenutzer.getEMail());
        elBenutzer.addContent(elEMail);

        return (result);
    }

	@Override
	public final IBenutzer getBenutzer(String aKundennummer)
	{
		// Stays null when no user data file exists yet.
		IBenutzer result = null;

		// Xml-Datei mit den Benutzerdaten auslesen.
		File datei = StorageUtil.getUserDataFile();
        if (datei.exists())
        {
            // Datei wird ueber den Inputstream geladen.
            try
            {
                //
                // XML-Datei.
                //
                InputStream inputStream = VerschluesselungsUtil.entschluessle(new FileInputStream(datei));
                SAXBuilder builder = new SAXBuilder();
                // Keine externen Entitaeten aufloesen.
                builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document document = builder.build(inputStream);



                Element elBenutzer = document.getRootElement();
                // EMail is optional, so files written without that element still load, with an
                // empty address. The other elements are read without a check: if one is missing,
                // getChild returns null and a NullPointerException escapes uncaught.
                String eMail = elBenutzer.getChild("EMail") != null
                    ? elBenutzer.getChild("EMail").getValue()
                    : "";
                result = new Benutzer(elBenutzer.getChild("Name").getValue(),
                                      elBenutzer.getChild("Firmenname").getValue(),
                                      elBenutzer.getChild("Kundennummer").getValue(),
                                      elBenutzer.getChild("Anschrift").getValue(),
                                      elBenutzer.getChild("Telefon").getValue(),
                                      elBenutzer.getChild("Telefax").getValue(),
                                      new Sprache(elBenutzer.getChild("Sprache").getAttribute("index").getIntValue(),
                                                  elBenutzer.getChild("Sprache").getAttributeValue("locale"),
                                                  elBenutzer.getChild("Sprache").getValue()),
                                      eMail);
                // The user has to exist before these calls, because both factories take it as
                // their argument. Technical data is attached first, then the advertising settings.
                ITechnikdaten technikdaten = PersistenzFactory.makeTechnikFactory().getTechnikdaten(result);
                result.setTechnikdaten(technikdaten);

                IWerbeeinstellung werbung = PersistenzFactory.makeWerbeeinstellungFactory().getWerbeeinstellung(result);
                result.setWerbeeinstellung(werbung);

                inputStream.close();
            }
            catch (FileNotFoundException e)
            {
                LOGGER.error("Fehler beim Lesen der Benutzerdaten.", e);
                throw new EleroZuglRuntimeException("Fehler beim Lesen der Benutzerdaten.", e);
            }
            catch (JDOMException e)
            {
                LOGGER.error("Fehler beim Parsen der Benutzerdaten.", e);
                throw new EleroZuglRuntimeException("Fehler beim Lesen der Benutzerdaten.", e);
            }
            catch (IOException e)
            {
                LOGGER.error("Fehler beim Lesen der Benutzerdaten.", e);
                throw new EleroZuglRuntimeException("Fehler beim Lesen der Benutzerdaten.", e);
            }
        }

		return (result);
	}

	@Override
    public void speichereBenutzer(IBenutzer aBenutzer)
    {
	    try
	    {
    	    File datei = StorageUtil.getUserDataFile();
    	    if (! datei.exists())
    	    {
    	        datei.createNewFile();
    	    }

    		Document document = erzeugeXMLDaten(aBenutzer);

    		XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
    		// The file is written through the encrypting stream so that getBenutzer's decryption
    		// can read it. FileOutputStream truncates the existing file, so the new document
    		// replaces the old one completely.
    		OutputStream outputStream = VerschluesselungsUtil.verschluessle(new FileOutputStream(datei));
    		outputter.output(document, outputStream);
    		outputStream.flush();
    		outputStream.close();
	    }
        catch (IOException e)
        {
            // Failures when creating or writing the file are logged and rethrown unchecked, so
            // callers never handle a checked IOException.
            LOGGER.error("Fehler beim Erzeugen der Benutzerdaten.", e);
            throw new EleroZuglRuntimeException("Fehler beim Erzeugen der Benutzerdaten.", e);
        }
    }

}
