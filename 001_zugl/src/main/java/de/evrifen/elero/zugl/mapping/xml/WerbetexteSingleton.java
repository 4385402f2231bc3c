package de.evrifen.elero.zugl.mapping.xml;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.model.ISprache;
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
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Stellt die Werbetexte je Sprache bereit.
 * 
 * Die Werbetexte werden in einer verschlüsselten Konfigurationsdatei abgelegt.
 */
public class WerbetexteSingleton {

	/**
	 * Speichert Werbeinformationen
	 */
	public class WerbeInfo {
	
		/** der Werbetext */
		private String text;
		/** das Werbebild */
		private String bild;

		/**
		 * Konstruktor.
		 * @param aText der Text
		 * @param aBild das Bild
		 */
		public WerbeInfo(String aText, String aBild) {
			setText(aText);
			setBild(aBild);
		}

		/** Getter-Methode */
		public String getText() {
			return text;
		}

		/** Setter-Methode */
		private void setText(String text) {
			this.text = text;
		}

		/** Getter-Methode */
		public String getBild() {
			return bild;
		}

		/** Setter-Methode */
		private void setBild(String bild) {
			this.bild = bild;
		}
		
	}
	
    /** der Logger */
    private static Logger LOGGER = Logger.getLogger(WerbetexteSingleton.class);
	
    /** speichert je Sprache eine Singleton-Instanz */
    private static final Map<String, WerbetexteSingleton> singleton = Collections.synchronizedMap(new HashMap<String, WerbetexteSingleton>());
    
    /** speichert die Werbetexte ("Anwendung" --> Liste von Werbetexten) */
    private Map<String, List<WerbeInfo>> werbetexte;
    
	/**
	 * @return the werbetexte
	 */
	private Map<String, List<WerbeInfo>> getWerbetexte() {
		return werbetexte;
	}

	/**
	 * @param aWerbetexte the werbetexte to set
	 */
	private void setWerbetexte(Map<String, List<WerbeInfo>> aWerbetexte) {
		werbetexte = aWerbetexte;
	}

	/**
     * Liefert die Instanz zur gewünschten Sprache. Beim ersten Aufruf
     * werden die Instanzen aller verfügbaren Sprachen erzeugt.
     * @param aLocale die gewünschte Lokalisierung.
     * @return die Texte
     */
    public static WerbetexteSingleton getInstance(Locale aLocale) {
    	if (singleton.size() == 0) {
    		initSingletons(aLocale);
    	}
    	return singleton.get(aLocale.getLanguage());
    }
    
    /**
     * Initialisiert die Singletons für jede verfügbare Sprache.
     * @param aLocale die Sprache.
     */
    private static void initSingletons(Locale aLocale) {
    	// aLocale only selects the list of languages. Each language then gets its own instance,
    	// read from its own file.
    	List<ISprache> sprachen = SprachenSingleton.getSprachen(aLocale);
    	for (ISprache sprache : sprachen) {
			singleton.put(sprache.getLocale().getLanguage(), new WerbetexteSingleton(sprache.getLocale().getLanguage()));
		}
    }
	
    /**
     * Privater Konstruktor.
     * @param aLanguage die Sprache.
     */
    private WerbetexteSingleton(String aLanguage) {
    	init(aLanguage);
    }
    
	/**
	 * Initialisiert die Werbetexte aus der Konfigurationdatei.
	 * @param aLanguage die Sprache.
	 */
	private void init(String aLanguage) {
		// A fresh map per instance, so the languages never share text lists.
		setWerbetexte(new HashMap<String, List<WerbeInfo>>());
		String pfad = System.getProperty("werbetexte");
		try {
			SAXBuilder builder = new SAXBuilder();
			// Keine externen Entitäten auflösen
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// Entschlüssele Datei
			InputStream inputStream = VerschluesselungsUtil.entschluessle(new FileInputStream(pfad + "_" + aLanguage + ".xml"));
			Document document = builder.build(inputStream);
			Element rootElement = document.getRootElement();
			// JDOM returns a raw List here, which is why each entry is cast to Element.
			List<Object> elementsWerbung = rootElement.getChildren("Werbung");
			for (Object o : elementsWerbung) {
				Element elWerbung = (Element) o;
				String anwendung = elWerbung.getAttributeValue("anwendung");
				// getValue returns the text of the element including all its descendants. It is
				// kept as the text of the WerbeInfo.
				String werbetextId = elWerbung.getValue();
				String bildId = elWerbung.getAttributeValue("bild");
				WerbeInfo info = new WerbeInfo(werbetextId, bildId);
				// Entries sharing the same "anwendung" are grouped in file order. A missing
				// attribute groups them under the key null, which HashMap allows.
				List<WerbeInfo> werbetexteAnwendung = getWerbetexte().get(anwendung);
				if (werbetexteAnwendung == null) {
					werbetexteAnwendung = new ArrayList<WerbeInfo>();
					getWerbetexte().put(anwendung, werbetexteAnwendung);
				}
				werbetexteAnwendung.add(info);
			}
			inputStream.close();
		}
        catch (FileNotFoundException e) {
            LOGGER.error("Sprachdatei nicht gefunden.", e);
            throw new EleroZuglRuntimeException("Sprachdatei nicht gefunden.", e);
        }
		catch (JDOMException e) {
			LOGGER.error("Fehler beim Parsen der Sprachdatei.", e);
			throw new EleroZuglRuntimeException("Fehler beim Parsen der Sprachdatei.", e);
		}
		catch (IOException e) {
			LOGGER.error("Fehler beim Lesen der Sprachdatei.", e);
			throw new EleroZuglRuntimeException("Fehler beim Lesen der Sprachdatei.", e);
		}
	}
	
	/**
	 * Ermittelt die Texte zu einer Anwendung.
	 * @param aAnwendung die Anwendung
	 * @return eine Liste von Werbetexten für eine Anwendung.
	 */
	public List<WerbeInfo> getWerbetexte(String aAnwendung) {
		return getWerbetexte().get(aAnwendung);
	}
}
