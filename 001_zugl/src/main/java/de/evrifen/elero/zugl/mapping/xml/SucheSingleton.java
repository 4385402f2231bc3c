/*
 * Holds search parameter lists keyed by application name, read from the encrypted XML file named
 * by the system property suche. The single instance is created eagerly and loads the file in its
 * constructor. refresh reloads the same file into the same instance: it installs an empty map
 * first and then fills it entry by entry. Callers get copies of the cached lists.
 */
package de.evrifen.elero.zugl.mapping.xml;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.service.Suchparameter;
import de.evrifen.elero.zugl.util.VerschluesselungsUtil;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Singleton, das die Suchparameter je Anwendung hält.
 */
public class SucheSingleton {
	// muss vor der Instanz initialisiert werden, da init() bereits loggt
	private static Logger LOGGER = Logger.getLogger(SucheSingleton.class);
	/**
	 * Created during class initialization; a missing or broken file makes init throw there, so the
	 * first use of the class fails with an ExceptionInInitializerError.
	 */
	private static final SucheSingleton singleton = new SucheSingleton();
	private Map<String, List<Suchparameter>> suchparameter;

	private Map<String, List<Suchparameter>> getSuchparameter() {
		return suchparameter;
	}

	private void setSuchparameter(Map<String, List<Suchparameter>> aSuchparameter) {
		suchparameter = aSuchparameter;
	}

	/**
	 * Liefert die Singleton Instanz
	 * @return die Singleton Instanz
	 */
	public static SucheSingleton getInstance() {
		return singleton;
	}

	private SucheSingleton() {
		init();
	}
	
	/**
	 * Rereads the file. If reading fails, the map keeps whatever entries were added before the
	 * error.
	 */
	public static final void refresh(){
		getInstance().init();
	}

	@SuppressWarnings("unchecked")
	private void init() {
		setSuchparameter(new HashMap<String, List<Suchparameter>>());
		String pfad = System.getProperty("suche");
		try {
			InputStream inputStream = VerschluesselungsUtil.entschluessle(new FileInputStream(pfad));
			SAXBuilder builder = new SAXBuilder();
			// keine externen Entitäten auflösen
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document document = builder.build(inputStream);
			Element rootElement = document.getRootElement();
			// Each Suchanfrage element yields one list keyed by its anwendung attribute; a later
			// element with the same anwendung replaces the earlier list.
			List<Element> elSuchanfragen = rootElement.getChildren("Suchanfrage");
			for (Element elSuchanfrage : elSuchanfragen) {
				List<Suchparameter> listSuchparameter = new ArrayList<Suchparameter>();
				String anwendung = elSuchanfrage.getAttributeValue("anwendung");
				List<Element> parameters = elSuchanfrage.getChildren("Parameter");
				for (Element para : parameters) {
					// A parameter is built from the name attribute, the element text, and the art
					// and condition attributes; a missing attribute is passed on as null.
					Suchparameter tmpParameter = new Suchparameter(
							para.getAttributeValue("name"), para.getValue(), 
							para.getAttributeValue("art"), para.getAttributeValue("condition"));
					listSuchparameter.add(tmpParameter);
				}
				getSuchparameter().put(anwendung, listSuchparameter);
			}
			inputStream.close();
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
	 * Liefert die Suchparameter für eine Anwendung als Liste.
	 * @param aAnwendung die Anwendung
	 * @return die Suchparameter für eine Anwendung als Liste.
	 */
	public List<Suchparameter> getSuchparameter(String aAnwendung) {
		// Returns a copy, so callers can change the list without touching the cache. An unknown
		// anwendung makes get return null, and the ArrayList constructor then throws
		// NullPointerException.
		return new ArrayList<>(getSuchparameter().get(aAnwendung));
	}

}
