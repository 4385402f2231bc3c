/*
 * Stores projects in one encrypted XML file: each write decrypts and parses the whole file with
 * JDOM, changes the tree, and writes the whole tree back encrypted through VerschluesselungsUtil.
 * Saving matches Projekt elements by their Name attribute, while deleting matches name plus
 * last-change time. Reading returns the Projekt elements, filtered by the Kunde child when a user
 * is given, and rebuilds their article rows through ArtikelSingleton. Dates are written by
 * formatiereDatum and read back by leseDatum with the same German medium date-time format, so the
 * LetzteAenderung text must round-trip through both.
 */
package de.evrifen.elero.zugl.mapping.xml;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.mapping.excel.ArtikelSingleton;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.IProjektartikel;
import de.evrifen.elero.zugl.model.Projekt;
import de.evrifen.elero.zugl.model.persistenz.IProjektFactory;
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
import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.filter.ElementFilter;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

public class ProjektFactory implements IProjektFactory {

	/**
	 * These element and attribute names form the file format shared by the write path
	 * (erzeugeXMLDaten, aktualisisereProjektartikel) and the read path (getProjekte,
	 * leseProjektartikel); renaming one on only one side leaves existing files unreadable.
	 */
	private final static String XML_KUNDE = "Kunde";

	private final static String XML_LETZTE_AENDERUNG = "LetzteAenderung";

	private static final Logger LOGGER = Logger.getLogger(ProjektFactory.class);

	private final static String XML_PROJEKTARTIKEL = "Projektartikel";

	private final static String XML_PROJEKTE = "Projekte";

	private final static String XML_PROJEKT = "Projekt";

	private final static String XML_NAME = "Name";

	/**
	 * Updates an existing Projekt element in place and expects its LetzteAenderung and Kunde
	 * children to exist, as erzeugeXMLDaten creates them; if either is absent, getChild returns
	 * null and the setText call throws.
	 */
	private void aktualisierteXMLDaten(Element aElProjekt, IProjekt aProjekt) {
		Element elLetzteAenderung = aElProjekt.getChild(XML_LETZTE_AENDERUNG);
		elLetzteAenderung.setText(formatiereDatum(aProjekt
				.getLetzteAenderung()));
		Element elKunde = aElProjekt.getChild(XML_KUNDE);
		elKunde.setText(aProjekt.getBenutzer().getKundennummer());
		
		aktualisisereProjektartikel(aElProjekt, aProjekt);
		
	}

	/**
	 * Removes every Projektartikel child first and then rebuilds the rows from the project's
	 * current list, so rows deleted in memory vanish from the file and repeated saves add no
	 * duplicates.
	 */
	private void aktualisisereProjektartikel(Element aElProjekt, IProjekt aProjekt) {
		aElProjekt.removeContent(new ElementFilter(XML_PROJEKTARTIKEL));

		for (IProjektartikel projektartikel : aProjekt.getArtikel()) {
			Element elProjektartikel = new Element(XML_PROJEKTARTIKEL);
			elProjektartikel.setAttribute("anwendung", projektartikel.getAnwendung());
			// Numbers are stored as decimal text, e.g. anzahl 3 becomes "3", which
			// leseProjektartikel turns back into an Integer with Integer.valueOf.
			elProjektartikel.setAttribute("anzahl", String
					.valueOf(projektartikel.getAnzahl()));
			elProjektartikel.setAttribute("bestellinfo", projektartikel
					.getBestellinfo());
			elProjektartikel.setAttribute("breite", String
					.valueOf(projektartikel.getBreite()));
			elProjektartikel.setAttribute("einbauort", projektartikel
					.getEinbauort());
			elProjektartikel.setAttribute("hoehe", String
					.valueOf(projektartikel.getHoehe()));
			// gewicht is optional: it is left out when null, and leseProjektartikel turns a
			// missing attribute back into null.
			if(projektartikel.getGewicht() != null) {
				elProjektartikel.setAttribute("gewicht", String
						.valueOf(projektartikel.getGewicht()));				
			}
			elProjektartikel.setAttribute("welle", projektartikel.getWelle());
			// Type and article number come from the linked catalogue article when one is set,
			// otherwise from the values kept on the row itself.
			elProjektartikel.setAttribute("typ", projektartikel
					.getArtikel() != null ? projektartikel.getArtikel().getTyp() : projektartikel.getTyp());
			// The article number is the element text, not an attribute; leseProjektartikel reads
			// it with getValue.
			elProjektartikel.addContent(projektartikel
					.getArtikel() != null ? projektartikel.getArtikel()
					.getArtikelnummer() : projektartikel.getArtikelnummer());
			aElProjekt.addContent(elProjektartikel);
		}
	}

	/**
	 * Returns the same Document it was given after merging the project into it: every Projekt
	 * element whose Name equals the project's name is updated, and a new element is appended only
	 * when none matched.
	 */
	private Document ergaenzeXMLDaten(IProjekt aProjekt, Document aDocument) {
		Document result = aDocument;
		boolean neuErzeugen = true;
		Element rootElement = result.getRootElement();
		if (rootElement == null) {
			neuErzeugen = true;
			rootElement = new Element(XML_PROJEKTE);
		} else {
			List<Element> elProjekte = rootElement.getChildren(XML_PROJEKT);
			// The loop does not stop at the first hit, so if the file holds several projects with
			// the same name, each one is overwritten with the same content.
			for (Element elProjekt : elProjekte) {
				String name = elProjekt.getAttributeValue(XML_NAME);
				if (name.equals(aProjekt.getName())) {
					neuErzeugen = false;
					aktualisierteXMLDaten(elProjekt, aProjekt);
				}
			}
		}

		if (neuErzeugen) {
			Element elProjekt = erzeugeXMLDaten(aProjekt);
			rootElement.addContent(elProjekt);
		}
		return result;
	}

	/**
	 * Builds a new Projekt element with the Name attribute, the LetzteAenderung and Kunde
	 * children, and the article rows, in the layout that aktualisierteXMLDaten later updates.
	 */
	private Element erzeugeXMLDaten(IProjekt aProjekt) {

		Element result = new Element(XML_PROJEKT);
		result.setAttribute(XML_NAME, aProjekt.getName());

		Element elDatum = new Element(XML_LETZTE_AENDERUNG);
		elDatum.addContent(formatiereDatum(aProjekt.getLetzteAenderung()));
		result.addContent(elDatum);

		Element elKunde = new Element(XML_KUNDE);
		elKunde.addContent(aProjekt.getBenutzer().getKundennummer());
		result.addContent(elKunde);

		aktualisisereProjektartikel(result, aProjekt);

		return result;
	}

	/**
	 * The German medium date-time format keeps whole seconds, so the milliseconds of the Date are
	 * lost when it is written.
	 */
	private String formatiereDatum(Date aDate) {

		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
				DateFormat.MEDIUM, Locale.GERMAN).format(aDate);
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<IProjekt> getProjekte(IBenutzer aBenutzer) {

		List<IProjekt> result = new ArrayList<IProjekt>();
		File datei = StorageUtil.getProjectDataFile();
		if (datei.exists()) {
			try {
				// The file stream is decrypted before parsing, matching the encrypting output used
				// when saving and deleting.
				InputStream inputStream = VerschluesselungsUtil.entschluessle(new FileInputStream(
						datei));
				SAXBuilder builder = new SAXBuilder();
				// keine externen Entitäten auflösen
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document document = builder.build(inputStream);
				Element rootElement = document.getRootElement();
				List<Element> elProjekte = rootElement
						.getChildren(XML_PROJEKT);
				for (Element elProjekt : elProjekte) {
					
					// Skips projects whose Kunde text differs from the user's customer number.
					if(aBenutzer != null &&
							!(elProjekt.getChildText(XML_KUNDE)).equals(aBenutzer.getKundennummer())) {
						
						//TODO: Dies stimmt so nicht. Die Einschränkung muss direkt auf der Datei geschehen!!!
						continue;
					}
					
					
					// One unparsable date raises a ParseException, which is turned into a runtime
					// exception below, so the whole read fails rather than skipping that project.
					Date letzteAenderung = leseDatum(elProjekt
							.getChildText(XML_LETZTE_AENDERUNG));
					IProjekt projekt = new Projekt(elProjekt
							.getAttributeValue(XML_NAME), letzteAenderung, aBenutzer);

					leseProjektartikel(elProjekt, projekt);

					result.add(projekt);
				}
				inputStream.close();
			} catch (FileNotFoundException e) {
				LOGGER.error("Fehler beim Lesen der Projektdatei.", e);
				throw new EleroZuglRuntimeException(
						"Fehler beim Lesen der Projektdatei.", e);
			} catch (JDOMException e) {
				LOGGER.error("Fehler beim Parsen der Projektdatei.", e);
				throw new EleroZuglRuntimeException(
						"Fehler beim Lesen der Projektdatei.", e);
			} catch (IOException e) {
				LOGGER.error("Fehler beim Lesen der Projektdatei.", e);
				throw new EleroZuglRuntimeException(
						"Fehler beim Lesen der Projektdatei.", e);
			} catch (ParseException e) {
				LOGGER
						.error("Fehler beim Lesen des Datums eines Projekts.", e);
				throw new EleroZuglRuntimeException(
						"Fehler beim Lesen des Datums eines Projekts.", e);
			}
		}

		return result;
	}

	/**
	 * Inverse of formatiereDatum; it expects exactly the text that formatiereDatum produces.
	 */
	private Date leseDatum(String aString) throws ParseException {
		return DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
				DateFormat.MEDIUM, Locale.GERMAN).parse(aString);
	}

	@SuppressWarnings("unchecked")
	private void leseProjektartikel(Element aElProjekt, IProjekt aProjekt) {
		List<Element> elProjektartikel = aElProjekt
				.getChildren(XML_PROJEKTARTIKEL);
		ArtikelSingleton artikelSingleton = ArtikelSingleton.getInstance();
		for (Element elArtikel : elProjektartikel) {
			String artikelnummer = elArtikel.getValue();
			aProjekt.addArtikel(artikelSingleton.getArtikel(artikelnummer), 
					elArtikel.getAttributeValue("einbauort"),
					elArtikel.getAttributeValue("anwendung"),
					elArtikel.getAttributeValue("bestellinfo"),
					Integer.valueOf(elArtikel.getAttributeValue("anzahl")),
					Integer.valueOf(elArtikel.getAttributeValue("breite")),
					Integer.valueOf(elArtikel.getAttributeValue("hoehe")),
					elArtikel.getAttributeValue("gewicht") != null ? new BigDecimal(elArtikel.getAttributeValue("gewicht")) : null,
					elArtikel.getAttributeValue("welle"),
					elArtikel.getAttributeValue("typ"),
					artikelnummer);
		}
	}

	@SuppressWarnings("unchecked")
	@Override
	public void loescheProjekt(IProjekt aProjekt) {
		File datei = StorageUtil.getProjectDataFile();
		if (datei.exists()) {
			try {
				Element zuEntfernendesProjekt = null;
				InputStream inputStream = VerschluesselungsUtil.entschluessle(new FileInputStream(
						datei));
				SAXBuilder builder = new SAXBuilder();
				// keine externen Entitäten auflösen
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				Document document = builder.build(inputStream);
				// The input is closed before the same file is opened again for writing below.
				inputStream.close();
				Element rootElement = document.getRootElement();
				List<Element> elProjekte = rootElement
						.getChildren(XML_PROJEKT);
				for (Element elProjekt : elProjekte) {
					// A project is removed only if both name and date match. The stored date has
					// second precision, so letzteAenderung is truncated the same way before comparing.
					// Only the first match is removed.
					if (elProjekt.getAttributeValue(XML_NAME).equals(
							aProjekt.getName())
							&& leseDatum(
									elProjekt
											.getChildText(XML_LETZTE_AENDERUNG))
									.equals(leseDatum(formatiereDatum(aProjekt.getLetzteAenderung())))) {
						zuEntfernendesProjekt = elProjekt;
						break;
					}
				}
				if (zuEntfernendesProjekt != null) {
					rootElement.removeContent(zuEntfernendesProjekt);
				}
				// Output is pretty-printed and then encrypted, in the same format speichereProjekt
				// writes.
				XMLOutputter outputter = new XMLOutputter(Format
						.getPrettyFormat());
				OutputStream outputStream = VerschluesselungsUtil.verschluessle(new FileOutputStream(
						datei));
				outputter.output(document, outputStream);
				outputStream.flush();
				outputStream.close();
			} catch (FileNotFoundException e) {
				LOGGER.error("Fehler beim Lesen der Projektdatei.", e);
				throw new EleroZuglRuntimeException(
						"Fehler beim Lesen der Projektdatei.", e);
			} catch (JDOMException e) {
				LOGGER.error("Fehler beim Parsen der Projektdatei.", e);
				throw new EleroZuglRuntimeException(
						"Fehler beim Lesen der Projektdatei.", e);
			} catch (IOException e) {
				LOGGER.error("Fehler beim Lesen der Projektdatei.", e);
				throw new EleroZuglRuntimeException(
						"Fehler beim Lesen der Projektdatei.", e);
			} catch (ParseException e) {
				LOGGER.error("Fehler beim Lesen des Datums der Projektdatei.",
						e);
				throw new EleroZuglRuntimeException(
						"Fehler beim Lesen des Datums der Projektdatei.", e);
			}
		}
	}

	@Override
	public void speichereProjekt(IProjekt aProjekt) {
		aProjekt.setLetzteAenderung(new Date());
		Document document;
		try {
			File datei = StorageUtil.getProjectDataFile();
			if (!datei.exists()) {
				datei.createNewFile();
				document = new Document();
				document.addContent(new Element(XML_PROJEKTE));
			} else {
				InputStream inputStream = VerschluesselungsUtil.entschluessle(new FileInputStream(
						datei));
				SAXBuilder builder = new SAXBuilder();
				// keine externen Entitäten auflösen
				builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
				builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				document = builder.build(inputStream);
				inputStream.close();
			}
			document = ergaenzeXMLDaten(aProjekt, document);
			XMLOutputter outputter = new XMLOutputter(Format.getPrettyFormat());
			OutputStream outputStream = VerschluesselungsUtil.verschluessle(new FileOutputStream(
					datei));
			outputter.output(document, outputStream);
			outputStream.flush();
			outputStream.close();
		} catch (IOException e) {
			LOGGER.error("Fehler beim Erzeugen der Projektdaten.", e);
			throw new EleroZuglRuntimeException(
					"Fehler beim Erzeugen der Projektdaten.", e);
		} catch (JDOMException e) {
			LOGGER.error("Fehler beim Lesen der Projektdaten.", e);
			throw new EleroZuglRuntimeException(
					"Fehler beim Lesen der Projektdaten.", e);
		}

		// The saved flag is set only after the write completes; any exception above leaves the
		// flag unchanged.
		aProjekt.setGespeichert(true);
	}
}
