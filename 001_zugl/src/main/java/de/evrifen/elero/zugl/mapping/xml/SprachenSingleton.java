/*
 * Loads the application's language lists from encrypted XML files whose base path comes from the
 * system property sprachen. The file base.xml lists the supported languages, and for each of them
 * base_xx.xml, where xx is its language code, lists languages with names in that language. Both
 * getters load lazily through init, which fills possibleLanguages and the per-language map in one
 * pass, so the first call to either getter reads every file.
 */
package de.evrifen.elero.zugl.mapping.xml;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.model.ISprache;
import de.evrifen.elero.zugl.model.Sprache;
import de.evrifen.elero.zugl.util.VerschluesselungsUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.DataConversionException;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Singleton die eine Liste für jede Sprache hält.
 */
public class SprachenSingleton {

	private static Logger LOGGER = Logger.getLogger(SprachenSingleton.class);
	/**
	 * Languages from the base file in file order; null until init has run.
	 */
	private static List<ISprache> possibleLanguages;
	/**
	 * Maps a language code such as "de" to the list read from that language's file; each get and
	 * put on the map is synchronized.
	 */
	private static final Map<String, List<ISprache>> singleton = Collections
			.synchronizedMap(new HashMap<String, List<ISprache>>());

	/**
	 * Liefert eine Liste mit allen möglichen Sprachen der Applikation.
	 * 
	 * @param aLocale
	 *            die Sprache, in der die Sprachnamen geliefert werden.
	 * @return eine Liste mit allen möglichen Sprachen der Applikation.
	 */
	public static List<ISprache> getSprachen(Locale aLocale) {
		// Loading runs only while the map is empty. A Locale whose language was not listed in the
		// base file yields null; e.g. getSprachen(Locale.CHINESE) looks up "zh".
		if (singleton.size() == 0) {
			init();
		}
		return singleton.get(aLocale.getLanguage());
	}

	/**
	 * Liefert eine Liste mit allen möglichen Sprachen der Applikation.
	 * @return die Liste mit den Sprachen
	 */
	public static List<ISprache> getSprachen() {
		// Reloads when the base list is missing or empty, and that reload also rebuilds every
		// per-language list.
		if (possibleLanguages == null || possibleLanguages.size() == 0) {
			init();
		}
		return possibleLanguages;
	}

	@SuppressWarnings("unchecked")
	private static void init() {
		// für jede mögliche Sprache stellen wir eine Liste her
		String pfad = System.getProperty("sprachen");
		try {
			possibleLanguages = loadPossibleLanguages(pfad + ".xml");
			for (ISprache sprache : possibleLanguages) {
				// Keys use the language code only, so two locales sharing a language, such as
				// de_DE and de_AT, map to the same entry.
				singleton.put(sprache.getLocale().getLanguage(),
						initLocaleLanguageList(pfad, sprache.getLocale()
								.getLanguage()));

			}
		} catch (FileNotFoundException e) {
			LOGGER.error("Sprachdatei nicht gefunden.", e);
			throw new EleroZuglRuntimeException("Sprachdatei nicht gefunden.", e);
		} catch (JDOMException e) {
			LOGGER.error("Fehler beim Parsen der Sprachdatei.", e);
			throw new EleroZuglRuntimeException("Fehler beim Parsen der Sprachdatei.",
					e);
		} catch (IOException e) {
			LOGGER.error("Fehler beim Lesen der Sprachdatei.", e);
			throw new EleroZuglRuntimeException("Fehler beim Lesen der Sprachdatei.",
					e);
		}
	}

	/**
	 * Each sprache element needs integer index and locale attributes, and its text becomes the
	 * displayed name. If an attribute is missing, getAttribute returns null and the following call
	 * throws.
	 */
	private static List<ISprache> initLocaleLanguageList(String aPfad,
			String aLanguage) {
		List<ISprache> localeLanguages = new ArrayList<ISprache>();
		try {
			SAXBuilder builder = new SAXBuilder();
			// keine externen Entitäten auflösen
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			InputStream inputStream = VerschluesselungsUtil.entschluessle(new FileInputStream(aPfad + "_"
					+ aLanguage + ".xml"));
			Document document = builder.build(inputStream);
			Element rootElement = document.getRootElement();
			@SuppressWarnings("unchecked")
			List<Object> elSprachen = rootElement.getChildren("sprache");
			for (Object o : elSprachen) {
				Element elSprache = (Element) o;
				// A non-integer index raises DataConversionException, a JDOMException, and is
				// handled by the JDOMException catch below.
				int index = elSprache.getAttribute("index").getIntValue();
				String locale = elSprache.getAttribute("locale").getValue();
				String name = elSprache.getValue();
				localeLanguages.add(new Sprache(index, locale, name));
			}
			inputStream.close();
		} catch (FileNotFoundException e) {
			LOGGER.error(
					"Sprachdatei für " + aLanguage + " nicht gefunden.", e);
			throw new EleroZuglRuntimeException("Sprachdatei für "
					+ aLanguage + " nicht gefunden.", e);
		} catch (JDOMException e) {
			LOGGER.error("Fehler beim Parsen der Sprachdatei.", e);
			throw new EleroZuglRuntimeException("Fehler beim Parsen der Sprachdatei.",
					e);
		} catch (IOException e) {
			LOGGER.error("Fehler beim Lesen der Sprachdatei.", e);
			throw new EleroZuglRuntimeException("Fehler beim Lesen der Sprachdatei.",
					e);
		}
		return localeLanguages;
	}

	/**
	 * Reads the same sprache layout as the per-language files, but lets its exceptions propagate
	 * so that init wraps them.
	 */
	private static List<ISprache> loadPossibleLanguages(String pfad)
			throws FileNotFoundException, JDOMException, IOException,
			DataConversionException {
		final List<ISprache> sprachen = new ArrayList<ISprache>();
		InputStream inputStream = VerschluesselungsUtil.entschluessle(new FileInputStream(pfad));
		SAXBuilder builder = new SAXBuilder();
		// keine externen Entitäten auflösen
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = builder.build(inputStream);
		Element rootElement = document.getRootElement();
		@SuppressWarnings("unchecked")
		List<Object> elSprachen = rootElement.getChildren("sprache");
		for (Object o : elSprachen) {
			Element elSprache = (Element) o;
			int index = elSprache.getAttribute("index").getIntValue();
			String locale = elSprache.getAttribute("locale").getValue();
			String name = elSprache.getValue();
			ISprache sprache = new Sprache(index, locale, name);
			sprachen.add(sprache);
		}
		inputStream.close();
		return sprachen;
	}

}
