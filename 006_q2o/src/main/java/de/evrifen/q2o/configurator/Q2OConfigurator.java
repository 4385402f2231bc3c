/*
 * Loads a product configurator from an XML model into objects for tables, forms, parameters,
 * layout and verification rules. It then overlays texts from a language-specific copy of that file
 * and can write the objects back out as XML. Construction runs createConfigurator, which parses
 * the stream, sets up the translation lookup and builds the parts in a fixed order, because later
 * parts receive earlier ones; fillLanguageDependent runs after it. At run time calculate resets
 * parameters and recomputes them in repeated passes before computing the layout, and checkAll
 * validates parameters and runs the verifications. checkConfiguration runs all of these to detect
 * calculations that cannot finish, and the locale, the text lookup and the part collections are
 * instance state shared by every step.
 */
package de.evrifen.q2o.configurator;

import de.evrifen.fnd.util.nls.GhsNlsServerController;
import de.evrifen.fnd.util.nls.file.GhsFileResourceBundleLoader;
import de.evrifen.q2o.configurator.exceptions.Q2OCalculationAbortedException;
import de.evrifen.q2o.configurator.exceptions.Q2OConfigurationInvalidException;
import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;
import de.evrifen.q2o.configurator.layout.Q2OLayoutComponent;
import de.evrifen.q2o.configurator.layout.Q2OLayoutParameterWidget;
import de.evrifen.q2o.configurator.layout.Q2OLayoutView;
import de.evrifen.q2o.exceptions.Q2OException;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.jdom.Namespace;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Dieses Objekt beinhaltet alle zum Ausführen des Konfigurators notwendigen Informationen.
 * Es enthält im Einzelnen die Parameterliste, die Parameterlayoutliste sowie die Formularliste.
 */
@SuppressWarnings("javadoc")
public class Q2OConfigurator implements IQ2OConfigurator {

	/**
	 * Base directory put in front of textPath when non-empty, joined with a backslash; the
	 * constructors store it before createConfigurator runs, because that is where the prefix is
	 * read.
	 */
	private String webRealPath;
	/**
	 * Read from the root element's textPath attribute; null when the attribute is absent, and
	 * writeXml then leaves the attribute out as well.
	 */
	private String textPath;
	/**
	 * Read from the root element's textFileName attribute and passed to the resource loader
	 * together with the full text path.
	 */
	private String textFileName;
	
    public String getWebRealPath() {
		return webRealPath;
	}

	public void setWebRealPath(String webRealPath) {
		this.webRealPath = webRealPath;
	}

	public String getTextPath() {
		return textPath;
	}

	private void setTextPath(String textPath) {
		this.textPath = textPath;
	}

	public String getTextFileName() {
		return textFileName;
	}

	private void setTextFileName(String textFileName) {
		this.textFileName = textFileName;
	}

	private final static Logger logger = Logger.getLogger(Q2OConfigurator.class);
	
    /**
     * Stays null when the XML has no Q2OParameterList element, because the private constructor
     * does not create one; writeXml skips the parameter section in that case.
     */
    private Q2OParameterList parameterList;
    
    /**
     * Keyed by form name; when createFormularlist reads two forms with the same name, the later
     * one replaces the earlier.
     */
    private Map<String, Q2OFormular> formularList;
    
    /**
     * Keyed by each table's id attribute; createTablelist replaces this map with a fresh one
     * before filling it.
     */
    private Map<String, Q2OTable> tables;

    /**
     * Starts as the empty list made by the private constructor and is replaced only when the XML
     * contains a Q2OVerificationList element.
     */
    private Q2OVerificationList verificationList;

    /**
     * Translation lookup built in createConfigurator; every part read after it uses this lookup to
     * turn description keys into texts.
     */
    private ConfiguratorNls konfiguratorNls;

    /**
     * A non-static inner class, so each lookup reads the enclosing configurator's current locale
     * through getLocale.
     */
    public class ConfiguratorNls {

        private GhsNlsServerController konfiguratorNls;

        private GhsNlsServerController getKonfiguratorNls() {
            return konfiguratorNls;
        }

        private void setKonfiguratorNls(
                GhsNlsServerController konfiguratorNls) {
            this.konfiguratorNls = konfiguratorNls;
        }

        public ConfiguratorNls(GhsNlsServerController nlsServer) {
            setKonfiguratorNls(nlsServer);
        }

        /**
         * Falls back to the key itself on any exception; for example, a failed lookup of key
         * lbl.size returns lbl.size, so a missing text shows its key instead of stopping the load.
         */
        @SuppressWarnings("boxing")
        public String getKonfiguratorTranslation(String key) {
            try {
                return getKonfiguratorNls().getTranslation(getLocale(), key);
            } catch (Exception e) {
                return key;
            }

        }

    }

    /**
     * @return Liefert den Logger
     */
    public static final Logger getLogger() {
        return Q2OConfigurator.logger;
    }

    /**
     *
     * @return Liefert die Parameterliste
     */
    public Q2OParameterList getParameterList() {
        return this.parameterList;
    }

    /**
     * Setzt die Parameterliste
     * @param theParameterList die Parameterliste
     */
    public void setParameterList(Q2OParameterList theParameterList) {
        this.parameterList = theParameterList;
    }

    /**
     * @return Die Liste mit allen Formularen
     */
    public Map<String, Q2OFormular> getFormularList() {
        return this.formularList;
    }

    /**
     * @param theFormularList Die Liste mit allen Formularen
     */
    public void setFormularList(Map<String, Q2OFormular> theFormularList) {
        this.formularList = theFormularList;
    }

    private ConfiguratorNls getKonfiguratorNls() {
        return konfiguratorNls;
    }

    private void setKonfiguratorNls(ConfiguratorNls konfiguratorNls) {
        this.konfiguratorNls = konfiguratorNls;
    }

    /**
     * Path the configurator was loaded from; it also yields the language file name in
     * fillLanguageDependent and is the file that writeXml overwrites.
     */
    private String source;

    /**
     * Character set for the text files; null unless the five-argument constructor set it, and null
     * selects the resource loader constructor without a charset.
     */
    private String charSet;

    private String getSource() {
        return source;
    }

    private void setSource(String aSource) {
        source = aSource;
    }

    /**
     * @return Liefert den File-Namen ohne Pfad.
     */
    public String getXmlFilename() {
        // Takes everything after the last backslash, so C:\conf\model.xml gives model.xml; with no
        // backslash lastIndexOf yields -1, and the whole string is returned.
        return this.getSource().substring(this.getSource().lastIndexOf('\\') + 1);
    }

    /**
     * @return Liefert die Liste aller definierten Tabellen-Verweise.
     */
    public Map<String, Q2OTable> getTables() {
        return this.tables;
    }

    /**
     * Setzt die Liste aller definierten Tabellen-Verweise.
     * @param theTableList Die Liste aller definierten Tabellen-Verweise.
     */
    public void setTableList(Map<String, Q2OTable> theTableList) {
        tables = theTableList;
    }

    /**
     * Parses the model and builds every part from it. The stream is closed here whether or not
     * parsing succeeds, and any failure is logged and rethrown as Q2OException.
     */
    private void createConfigurator(InputStream is) throws Q2OException {
        //Modell laden
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        try {
            // keine externen Entitaeten aufloesen
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            // With both entity features off, the parser does not load content from external
            // entities that the document references.
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //parse the XML-document into a DOM-tree
            Document document = db.parse(is);

            //Configurator
            Node configurator = document.getElementsByTagName("Q2OConfigurator").item(0);

            //          name keyword
            Node attributeName = configurator.getAttributes().getNamedItem("name");
            // The node read here is the first Q2OConfigurator element in the document; if there is
            // none, item(0) is null, the attribute access throws, and the catch below turns that
            // into Q2OException.
            this.setName((attributeName != null) ? attributeName.getNodeValue() : null);

            Node attributeTextPath = configurator.getAttributes().getNamedItem("textPath");
            this.setTextPath((attributeTextPath != null) ? attributeTextPath.getNodeValue() : null);

            Node attributeTextFileName = configurator.getAttributes().getNamedItem("textFileName");
            this.setTextFileName((attributeTextFileName != null) ? attributeTextFileName.getNodeValue() : null);


            String fullTextPath = getTextPath();
            // For example, web path C:\web and textPath texts give C:\web\texts; a null or empty
            // web path leaves textPath unchanged.
            if(getWebRealPath() != null && getWebRealPath().length() > 0) fullTextPath = getWebRealPath()+"\\"+getTextPath();
            
            GhsFileResourceBundleLoader resourceLoader = null;
            
            // A null charSet means the stream constructor without a charset was used.
            if(charSet == null) resourceLoader = new GhsFileResourceBundleLoader(getTextFileName(), fullTextPath);
            else resourceLoader = new GhsFileResourceBundleLoader(getTextFileName(), fullTextPath, charSet);
            
            // The lookup must exist before the parts below are read, because tables, verification
            // codes, layout and parameters translate their descriptions through it. The order
            // after it also matters: tables and forms are handed to the parameter list, and the
            // layout reads forms and parameters, so it is built after them. On a fresh instance
            // layoutView is therefore still null when the parameter list is built.
            setKonfiguratorNls(new ConfiguratorNls(new GhsNlsServerController(resourceLoader)));

            //Tables
            createTablelist(document);

            //Formulare
            createFormularlist(document);

            //Parameters
            createParameterlist(document, getFormularList(), getLayoutView(), getTables());

            //Layout
            createLayout(document);

            //Verifikationen
            createVerificationList(document);

        } catch (Exception e) {
            // Catches everything, including the Q2OException thrown by the builder steps, so those
            // reach the caller wrapped once more.
            e.printStackTrace();
            Q2OConfigurator.getLogger().error("Q2OConfigurator.createConfigurator", e);
            throw new Q2OException("Anwendungsfehler",
                    new String[] { getClass().getName(), "createConfigurator" }, e);
        } finally {
            try {
                if (is != null) {
                    // Closes even a stream the caller opened, so the caller cannot read from it
                    // after construction.
                    is.close();
                }
            } catch (IOException e) {
                Q2OConfigurator.getLogger().error("Q2OConfigurator.createConfigurator", e);
                throw new Q2OException("Anwendungsfehler",
                        new String[] { getClass().getName(), "createConfigurator" }, e);
            }
        }
    }

    /**
     * Reads the verification codes first, then the list that refers to them; when the document has
     * no list, the empty one from the constructor stays in place.
     */
    private void createVerificationList(Document document) throws Q2OException {
        try {
            Map<String, Q2OVerificationCode> verificationCodes = new HashMap<String, Q2OVerificationCode>();
            NodeList nlVerificationCodes = document.getElementsByTagName(XML_Q2OVERIFICATIONCODE_LIST);
            if (nlVerificationCodes != null && nlVerificationCodes.getLength() > 0) {
                // Only the first code list element is used, and codes are collected from any depth
                // below it.
                Element eNode = (Element) nlVerificationCodes.item(0);
                NodeList nlVerificationCode = eNode.getElementsByTagName(XML_Q2OVERIFICATIONCODE);
                for (int iCount = 0; iCount < nlVerificationCode.getLength(); iCount++) {
                    Node nodeVerificationCode = nlVerificationCode.item(iCount);
                    Q2OVerificationCode verificationCode = new Q2OVerificationCode();
                    verificationCode.fillFromXml(nodeVerificationCode);
                    verificationCode.setDescription(getKonfiguratorNls().getKonfiguratorTranslation(
                            verificationCode.getDescription()));
                    // Codes are keyed by their code value, so a repeated code replaces the earlier
                    // entry before the verification list sees the map.
                    verificationCodes.put(verificationCode.getCode(), verificationCode);
                }
            }
            NodeList nlVerificationList = document.getElementsByTagName(XML_Q2OVERIFICATION_LIST);
            if (nlVerificationList != null && nlVerificationList.getLength() > 0) {
                Node appList = nlVerificationList.item(0);
                // The new list replaces the constructor's empty list only because a verification
                // list element was found.
                this.setVerificationList(new Q2OVerificationList());
                this.getVerificationList().fillFromXml((Element) appList, verificationCodes);
            }
        } catch (Exception e) {
            getLogger().error(this.getClass().getName() + ".createVerificationList", e);
            throw new Q2OException("Anwendungsfehler",
                    new String[] { this.getClass().getName(), "createVerificationList" }, e);
        }

    }

    private void createLayout(Document document) throws Q2OException {
        try {
            NodeList nlLayoutList = document.getElementsByTagName(XML_Q2OLAYOUT);
            if (nlLayoutList != null && nlLayoutList.getLength() > 0) {
                Node appList = nlLayoutList.item(0);
                // Without a Q2OLayout element layoutView stays null; calculateLayout later creates
                // an empty view on demand.
                this.setLayoutView(new Q2OLayoutView());
                this.getLayoutView().fillFromXml(appList, this.getFormularList(), this.getParameterList(),
                        this.getKonfiguratorNls());
            }
        } catch (Exception e) {
            getLogger().error(this.getClass().getName() + ".createLayout", e);
            throw new Q2OException("Anwendungsfehler", new String[] { this.getClass().getName(),
                    "createLayout" }, e);
        }

    }

    /**
     *
     * @param document Das XML-Dokument
     */
    private void createTablelist(Document document) throws Q2OException {
        try {
            // A fresh map, so tables from any earlier reading are discarded.
            this.tables = new HashMap<String, Q2OTable>();
            Node eNode = null;
            Node aktNode = null;
            String tabellenName = null;
            NamedNodeMap attributes = null;
            NodeList nlTables = document.getElementsByTagName(XML_Q2OTABLES);
            if (nlTables != null && nlTables.getLength() > 0) {
                Node tablesNode = nlTables.item(0);
                NodeList tList = tablesNode.getChildNodes();
                for (int i = 0; i < tList.getLength(); i++) {
                    aktNode = tList.item(i);
                    // Only element nodes are read; whitespace text and comments between elements are skipped.
                    if (aktNode.getNodeType() == Node.ELEMENT_NODE) {
                        attributes = aktNode.getAttributes();
                        // Table elements without an id attribute are skipped together with all
                        // their entries.
                        Node node = attributes.getNamedItem(XML_TABLE_ID);
                        if (node != null) {
                            tabellenName = node.getNodeValue();
                            Q2OTable table = new Q2OTable();
                            NodeList eList = aktNode.getChildNodes();
                            for (int eCount = 0; eCount < eList.getLength(); eCount++) {
                                eNode = eList.item(eCount);
                                if (eNode.getNodeType() == Node.ELEMENT_NODE) {
                                    Q2OTableEntry tableEntry = new Q2OTableEntry();
                                    tableEntry.fillFromXml(eNode);
                                    tableEntry.setDescription(getKonfiguratorNls().getKonfiguratorTranslation(
                                            tableEntry.getDescription()));
                                    // Entries keep document order, and each description is
                                    // translated while it is read.
                                    table.addEntry(tableEntry);
                                }
                            }
                            table.setName(tabellenName);
                            // A later table with the same id replaces the earlier one in the map.
                            this.tables.put(tabellenName, table);
                        }
                    }
                }
            }
        } catch (Exception e) {
            getLogger().error(this.getClass().getName() + ".createTablelist", e);
            throw new Q2OException("Anwendungsfehler",
                    new String[] { this.getClass().getName(), "createTablelist" }, e);

        }
    }

    /**
     * Gives every instance an empty form map, table map and verification list, so these getters
     * return objects even when the XML lacks those sections; parameterList and layoutView are left
     * null.
     */
    private Q2OConfigurator() {
        super();
        setFormularList(new HashMap<String, Q2OFormular>());
        setTableList(new HashMap<String, Q2OTable>());
        setVerificationList(new Q2OVerificationList());
    }

    /**
     * Erzeugt den Konfigurator aus der angegebenen XML-Datei.
     */
    public Q2OConfigurator(String aSource, Locale aLocale, String webRealPath) throws Q2OException,
            FileNotFoundException {
        // Opens the file at aSource and hands both the path and the stream on; a missing file
        // raises FileNotFoundException before any other work, and createConfigurator closes the
        // stream.
        this(aSource, new FileInputStream(aSource), aLocale, webRealPath);
    }

    /**
     * Erzeugt den Konfigurator aus dem angegebenen Stream.
     */
    public Q2OConfigurator(String aSource, InputStream aInputStream, Locale aLocale, String webRealPath) throws Q2OException {
        this();
        long time = System.currentTimeMillis();
        // Construction is serialized on the runtime class object, so two configurators of the same
        // class are never built at the same time.
        synchronized (this.getClass()) {
            // A null or empty source or a null locale throws the runtime exception before any
            // parsing starts.
            if (aSource == null || aSource.length() <= 0) {
                throw new Q2OIllegalValueRuntimeException("aSource", String.valueOf(aSource));
            }
            if (aLocale == null) {
                throw new Q2OIllegalValueRuntimeException("aLocale", String.valueOf(aLocale));
            }
            // uebernehmen der DateiPfadBezeichnung.
            this.setSource(aSource);
            // setzt die Locale.
            this.setLocale(aLocale);
            
            // Locale and web path must be stored before createConfigurator, because the
            // translation lookup and the parameter list read the locale and the text path is built
            // from the web path.
            this.setWebRealPath(webRealPath);
            // Konfigurator mit der objektorientierten Struktur desXML-Configurators belegen
            this.createConfigurator(aInputStream);
            //Sprachabhängige Werte
            this.fillLanguageDependent(aSource, aLocale);

        }
        // Elapsed milliseconds are divided by 1000 in integer arithmetic, so 1500 ms logs 1 and
        // anything under a second logs 0.
        Q2OConfigurator.getLogger().debug(
                "Erzeugung Configurator: " + ((System.currentTimeMillis() - time) / 1000));
    }

    /**
     * Erzeugt den Konfigurator aus dem angegebenen Stream mit dem Zeichensatz fuer die Textdateien.
     */
    public Q2OConfigurator(String aSource, InputStream aInputStream, Locale aLocale, String webRealPath, String aCharSet) throws Q2OException {
        this();
        long time = System.currentTimeMillis();
        // Stored before createConfigurator so that the text resource loader is created with this
        // character set; otherwise this constructor runs the same steps as the four-argument one.
        charSet = aCharSet;
        synchronized (this.getClass()) {
            if (aSource == null || aSource.length() <= 0) {
                throw new Q2OIllegalValueRuntimeException("aSource", String.valueOf(aSource));
            }
            if (aLocale == null) {
                throw new Q2OIllegalValueRuntimeException("aLocale", String.valueOf(aLocale));
            }
            // uebernehmen der DateiPfadBezeichnung.
            this.setSource(aSource);
            // setzt die Locale.
            this.setLocale(aLocale);
            
            this.setWebRealPath(webRealPath);
            // Konfigurator mit der objektorientierten Struktur desXML-Configurators belegen
            this.createConfigurator(aInputStream);
            //Sprachabhängige Werte
            this.fillLanguageDependent(aSource, aLocale);

        }
        Q2OConfigurator.getLogger().debug(
                "Erzeugung Configurator: " + ((System.currentTimeMillis() - time) / 1000));
    }    

    /**
     * Reads the language copy of the source file from disk even when the model came from a stream,
     * and applies its texts to parts already built; the translate steps look those parts up, so
     * createConfigurator must run first.
     */
    private void fillLanguageDependent(String aSource, Locale aLocale) throws Q2OException {
        // The language code goes before the last dot, so conf/model.xml with a German locale
        // becomes conf/model_de.xml; a source without a dot makes the insert throw outside the try
        // block.
        StringBuilder path = new StringBuilder(aSource);
        InputStream inputStream = null;
        Document document = null;
        //Modell laden
        //get a factory
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        // Sprachkennung vor der Dateiendung einfuegen
        path.insert(path.lastIndexOf("."), "_" + aLocale.getLanguage());
        try {
            inputStream = new FileInputStream(path.toString());
            // keine externen Entitaeten aufloesen
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            //get a new instance of parser
            DocumentBuilder db = dbf.newDocumentBuilder();
            //parse the XML-document into a DOM-tree
            document = db.parse(inputStream);
            
            //Table
            this.translateTablelist(document);
            //Formular
            this.translateFormularlist(document);
            //Layout
            this.translateLayout(document);
            //Parameter Liste
            this.translateParameterlist(document);
            //Verification List
            this.translateVerificationList(document);
        } catch (FileNotFoundException e) {
            // A missing language file is not an error: it is only logged, and the texts from the
            // base file and text bundle remain.
            Q2OConfigurator.getLogger().info("No language dependent file " + path + " found.");
        } catch (Exception e) {
            e.printStackTrace();
            getLogger().error("Q2OConfigurator.fillLanguageDependent", e);
            throw new Q2OException("Anwendungsfehler", new String[] { this.getClass().getName(),
                    "createConfigurator" }, e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                Q2OConfigurator.getLogger().error("Q2OConfigurator.fillLanguageDependent", e);
                throw new Q2OException("Anwendungsfehler", new String[] { this.getClass().getName(),
                        "createConfigurator" }, e);
            }
        }
    }

    /**
     * Re-reads the codes from the language file without the translation lookup used at load time,
     * and hands them to the existing verification list to update its texts.
     */
    private void translateVerificationList(Document aDocument) throws Q2OException {
        try {
            Map<String, Q2OVerificationCode> verificationCodes = new HashMap<String, Q2OVerificationCode>();
            NodeList nlVerificationCodes = aDocument.getElementsByTagName(XML_Q2OVERIFICATIONCODE_LIST);
            if (nlVerificationCodes != null && nlVerificationCodes.getLength() > 0) {
                Element eNode = (Element) nlVerificationCodes.item(0);
                NodeList nlVerificationCode = eNode.getElementsByTagName(XML_Q2OVERIFICATIONCODE);
                for (int iCount = 0; iCount < nlVerificationCode.getLength(); iCount++) {
                    Node nodeVerificationCode = nlVerificationCode.item(iCount);
                    Q2OVerificationCode verificationCode = new Q2OVerificationCode();
                    verificationCode.fillFromXml(nodeVerificationCode);
                    verificationCodes.put(verificationCode.getCode(), verificationCode);
                }
            }
            // Runs even when the language file has no code list, in which case the map passed on
            // is empty.
            this.getVerificationList().translate(verificationCodes);
        } catch (Exception e) {
            getLogger().error(this.getClass().getName() + ".translateVerificationList", e);
            throw new Q2OException("Anwendungsfehler",
                    new String[] { this.getClass().getName(), "translateVerificationList" }, e);
        }

    }

    private void translateParameterlist(Document aDocument) throws Q2OException {
        try {
            NodeList nlParaList = aDocument.getElementsByTagName(XML_Q2OPARAMETER_LIST);
            if (nlParaList != null && nlParaList.getLength() > 0) {
                // Only the first parameter list element is used, and it is applied to the list
                // built from the base file, so that list must exist when the language file has
                // this element.
                getParameterList().translate((Element) nlParaList.item(0));
            }
        } catch (Exception e) {
            getLogger().error(this.getClass().getName() + ".translateParameterlist", e);
            throw new Q2OException("Anwendungsfehler",
                    new String[] { this.getClass().getName(), "translateParameterlist" }, e);
        }
    }

    private void translateLayout(Document aDocument) throws Q2OException {
        try {
            NodeList nlLayoutList = aDocument.getElementsByTagName(XML_Q2OLAYOUT);
            if (nlLayoutList != null && nlLayoutList.getLength() > 0) {
                Node appList = nlLayoutList.item(0);
                // Applies the texts to the existing view; layoutView is null here if the base file
                // had no Q2OLayout element.
                getLayoutView().translate(appList);
            }
        } catch (Exception e) {
            getLogger().error(this.getClass().getName() + ".translateLayout", e);
            throw new Q2OException("Anwendungsfehler",
                    new String[] { this.getClass().getName(), "translateLayout" }, e);
        }

    }

    /**
     *
     * @param aDocument Das XML-Dokument
     */
    private void translateFormularlist(Document aDocument) {
        // Ein Formular hat als einziges keine Texte zum uebersetzen
    }

    /**
     *
     * @param aDocument Das XML-Dokument
     */
    private void translateTablelist(Document aDocument) {
        // Unlike the other translate steps, this one has no try block, so a runtime failure
        // reaches the generic catch in fillLanguageDependent, which wraps it as Q2OException.
        NodeList nlTables = aDocument.getElementsByTagName(XML_Q2OTABLES);
        if (nlTables.getLength() > 0) {
            Node tablesNode = nlTables.item(0);
            NodeList tList = tablesNode.getChildNodes();
            for (int i = 0; i < tList.getLength(); i++) {
                Node aktNode = tList.item(i);
                if (aktNode.getNodeType() == Node.ELEMENT_NODE) {
                    NamedNodeMap attributes = aktNode.getAttributes();
                    Node node = attributes.getNamedItem(XML_TABLE_ID);
                    if (node != null) {
                        String tabellenName = node.getNodeValue();
                        // Looks the table up by id among the tables loaded from the base file; an
                        // id unknown there gives null.
                        Q2OTable table = this.getTables().get(tabellenName);
                        NodeList eList = aktNode.getChildNodes();
                        for (int eCount = 0; eCount < eList.getLength(); eCount++) {
                            Node eNode = eList.item(eCount);
                            if (eNode.getNodeType() == Node.ELEMENT_NODE) {
                                // Each element child of the table in the language file is offered
                                // to every entry of the loaded table, and each entry's translate
                                // handles the element.
                                for (Q2OTableEntry tableEntry : table.getDataRows()) {
                                    tableEntry.translate(eNode);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private void createFormularlist(Document document) throws Q2OException {
        try {
            Node aktNode = null;
            Q2OFormular formularEntry = null;
            String recursive = null;
            formularList = new HashMap<String, Q2OFormular>();
            // getElementsByTagName finds form elements at any depth in the document, not only
            // under one parent.
            NodeList nlFormularList = document.getElementsByTagName(XML_Q2OFORMULAR);
            for (int fCount = 0; fCount < nlFormularList.getLength(); fCount++) {
                aktNode = nlFormularList.item(fCount);
                // getAttribute returns an empty string when recursive is absent, and parseBoolean
                // ignores case, so only true in any case selects Q2ORecursiveFormular; an empty
                // value or yes gives a plain form.
                recursive = ((Element) aktNode).getAttribute("recursive");
                if (Boolean.parseBoolean(recursive)) {
                    formularEntry = new Q2ORecursiveFormular();
                } else {
                    formularEntry = new Q2OFormular();
                }
                formularEntry.fillFromXml(aktNode);
                // The map key is the name read by fillFromXml, so it must be filled before the
                // form is stored.
                this.getFormularList().put(formularEntry.getName(), formularEntry);
            }
        } catch (Exception e) {
            getLogger().error(this.getClass().getName() + ".createFormularlist", e);
            throw new Q2OException("Anwendungsfehler",
                    new String[] { this.getClass().getName(), "createFormularlist" }, e);
        }

    }

    /***
     * @param document Das XML-Dokument.
     * @param aFormularList Die Formularliste
     * @param aLayout Das Layout
     * @param aTableList Die Tabellenliste
     * @throws Q2OException
     */
    private void createParameterlist(Document document, Map<String, Q2OFormular> aFormularList,
            Q2OLayoutView aLayout, Map<String, Q2OTable> aTableList) throws Q2OException {
        try {
            NodeList nlParaList = document.getElementsByTagName(XML_Q2OPARAMETER_LIST);
            if (nlParaList != null && nlParaList.getLength() > 0) {
                // The list is created with the configurator's locale, which is why setLocale has
                // to run before construction reaches this step; without the element parameterList
                // stays null.
                setParameterList(new Q2OParameterList(getLocale()));
                getParameterList().fillFromXml((Element) nlParaList.item(0), aFormularList, aLayout,
                        aTableList, this.getKonfiguratorNls());
            }
        } catch (Exception e) {
            getLogger().error(this.getClass().getName() + ".createParameterlist", e);
            throw new Q2OException("Anwendungsfehler",
                    new String[] { this.getClass().getName(), "createParameterlist" }, e);
        }

    }

    /**
     * Führt die Berechnungen für alle Parameter und Layouts durch.
     */
    public void calculate() {
        logger.debug("Start calculation");
        // Resetting first forces a full recalculation, because calculateParameters only touches
        // parameters not yet marked as calculated.
        this.resetParameters();
        try {
            this.calculateParameters();
            // The layout is calculated after the parameters because it reads the finished
            // parameter list.
            this.calculateLayout();
        } catch (Q2OUnknownDataTypException e) {
            this.getLogger().error(e);
            throw new Q2ORuntimeException(e);
        } catch (Q2OParameterNotAvailableException e) {
            this.getLogger().error(e);
            throw new Q2ORuntimeException(e);
        }
    }

    private void calculateParameters() throws Q2OUnknownDataTypException, Q2OParameterNotAvailableException {
        boolean allCalculated = false;
        boolean calcOK = false;
        int count = 0;
        long millis = System.currentTimeMillis();
        // Runs at most 50 passes, and each pass tries every uncalculated parameter, so
        // dependencies resolve across passes. For example, if A depends on B listed after it, pass
        // 0 fails A and computes B, leaving allCalculated false but calculationHappened true. Pass
        // 1 computes A, allCalculated stays true, and the loop ends after two passes.
        while (!allCalculated && count < 50) {
            boolean calculationHappened = false;
            allCalculated = true;
            logger.debug("Start caculation itaration: " + count);
            Q2OParameterList parameters = this.getParameterList();
            List<Q2OParameter> listParameter = parameters.getParameter();
            for (Iterator<Q2OParameter> iterator = listParameter.iterator(); iterator.hasNext();) {
                Q2OParameter parameter = iterator.next();
                logger.debug("Test caculation for parameter: " + parameter.getName());
                if (!parameter.isCalculated()) {
                    logger.debug("Start caculation for parameter: " + parameter.getName());
                    // A false result marks this pass as incomplete, and the parameter is tried
                    // again in the next pass.
                    calcOK = parameter.calculate(this.getParameterList());
                    if (!calcOK) {
                        allCalculated = false;
                    } else {
                        calculationHappened = true;
                    }
                }
            }
            // A pass that leaves parameters pending and calculates none would repeat unchanged, so
            // it aborts here instead.
            if (!allCalculated && !calculationHappened) {
                throw new Q2OCalculationAbortedException(this);
            }
            count++;
        }
        logger.debug((System.currentTimeMillis() - millis) + " dauerte die Berechnung");
    }

    private void calculateLayout() throws Q2OUnknownDataTypException, Q2OParameterNotAvailableException {
        // An empty view is created when the XML had no layout, so layout calculation works either
        // way.
        if (this.getLayoutView() == null) {
            this.setLayoutView(new Q2OLayoutView());
        }
        this.getLayoutView().calculate(this.getParameterList());
    }

    private void resetParameters() {
        this.getParameterList().resetParameters();
    }

    /**
     * Null until createLayout finds a Q2OLayout element or calculateLayout creates an empty view.
     */
    private Q2OLayoutView layoutView;

    /**
     * @return the layoutView
     */
    public Q2OLayoutView getLayoutView() {
        return layoutView;
    }

    /**
     * @param layoutView
     *            the layoutView to set
     */
    public void setLayoutView(Q2OLayoutView layoutView) {
        this.layoutView = layoutView;
    }

    /**
     * @return the verificationList
     */
    public Q2OVerificationList getVerificationList() {
        return verificationList;
    }

    /**
     * @param verificationList
     *            the verificationList to set
     */
    public void setVerificationList(Q2OVerificationList verificationList) {
        this.verificationList = verificationList;
    }

    /**
     * Ausführen aller Verification Codes.
     * @return Die Fehlerliste
     */
    public Q2OAlertList checkAll() {
        // Logs the two checked exceptions and wraps them in Q2ORuntimeException, as calculate
        // does.
        try {
            Q2OAlertList result = checkAllIntern();
            return result;
        } catch (Q2OUnknownDataTypException e) {
            this.getLogger().error(e);
            throw new Q2ORuntimeException(e);
        } catch (Q2OParameterNotAvailableException e) {
            this.getLogger().error(e);
            throw new Q2ORuntimeException(e);
        }
    }

    /**
     * Works on the parameter values as they currently stand and does not recalculate them.
     * Parameter validation results come first in the list, followed by verification alerts in list
     * order.
     */
    private Q2OAlertList checkAllIntern() throws Q2OUnknownDataTypException, Q2OParameterNotAvailableException {
        Q2OAlertList result = new Q2OAlertList();
        // Validieren aller Parameter entsprechend der maximal und minimal Werte
        for (Q2OParameter parameter : this.getParameterList().getParameter()) {
            result.addAll(parameter.validate());
        }
        // Verifizieren aller VerificationLogiken
        for (Q2OVerification verification : this.getVerificationList().getVerification()) {
            Q2OAlert alert = verification.verify(this.getParameterList());
            // A null alert means the verification passed, so nothing is added.
            if (alert != null) {
                result.add(alert);
            }
        }
        return result;
    }

    private Locale locale;

    /**
     *
     * @return Liefert die im Konfigurator konfigurierte Locale.
     */
    public Locale getLocale() {
        return this.locale;
    }
    
    /**
     *
     * @return Liefert den default Name.
     */
    public String getName() {
        return name;
    }
    
    public static final Locale DEFAULT_LOCALE = Locale.GERMAN;

    /**
     * Setzt die Locale
     * @param locale
     *            the locale to set
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
    }

    private String name;
    
    /**
     * @param name
     *            the name to set
     */
    private void setName(String name) {
        this.name = name;
    }
    
	/**
	 * Element and attribute names looked up in the model; XML_Q2OTABLES is also used by writeXml
	 * for the tables section.
	 */
	private static final String XML_Q2OLAYOUT = "Q2OLayout";
	private static final String XML_Q2OPARAMETER_LIST = "Q2OParameterList";
	private static final String XML_Q2OVERIFICATION_LIST = "Q2OVerificationList";
	private static final String XML_Q2OVERIFICATIONCODE_LIST = "Q2OVerificationCodeList";
	private static final String XML_Q2OVERIFICATIONCODE = "Q2OVerificationCode";
	private static final String XML_Q2OFORMULAR = "Q2OFormular";
	private static final String XML_TABLE_ID = "id";
	private static final String XML_Q2OTABLES = "Q2OTables";

    /**
     * Diese Methode schreibt den Konfigurator in die im Konstruktor übergebene Datei.
     */
    @SuppressWarnings("nls")
    public void writeXml() {
        // Overwrites the file at source with the current state, writing the sections in this
        // order: parameters, forms, tables, verifications, layout.
        try {
            //Das JDOM-Dokument
            org.jdom.Document document =  new org.jdom.Document();

            //Der root-Knoten: Q2OConfigurator
            org.jdom.Element element =  new org.jdom.Element("Q2OConfigurator");
            document.addContent(element);

            //Namespace von Q2OConfigurator XML (default ns)
            Namespace xmlns = Namespace.getNamespace("", "http://www.example.org/ConfiguratorSchema");
            element.setNamespace(xmlns);

            //Zusätzlicher Namespace: XMLSchema-instance
            Namespace xsi = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
            element.addNamespaceDeclaration(xsi);

            //Das Hinzufügen des XSD-Namespaces
            Namespace schemaLocation = Namespace.getNamespace("schemaLocation", "http://www.example.org/ConfiguratorSchema /de/evrifen/q2o/configurator/xml/ConfiguratorSchema.xsd");
            element.addNamespaceDeclaration(schemaLocation);

            //name setzen
            if(this.getName() !=  null) element.setAttribute("name", this.getName());
			
			//TextPath
            if(this.getTextPath() !=  null) element.setAttribute("textPath", this.getTextPath());

			//TextFileName
            if(this.getTextFileName() !=  null) element.setAttribute("textFileName", this.getTextFileName());
			
            createXMLParameterList(element);

            createXMLFormularList(element);

            createXMLTables(element);

            createXMLVerificationList(element);

            createXMLLayoutView(element);

            // try-with-resources closes the stream even if output fails, and that IOException then
            // reaches the catch below.
            try (FileOutputStream outputStream  =  new FileOutputStream(getSource())) {
                XMLOutputter outputter  =  new XMLOutputter(Format.getPrettyFormat());
                outputter.output(document, outputStream);
            }

        } catch (FileNotFoundException e) {
            // FileNotFoundException is caught before IOException because it is a subclass; both
            // end as Q2ORuntimeException.
            getLogger().error("Fehler beim Erzeugen der Ausgabe-Datei", e);
            e.printStackTrace();
            throw new Q2ORuntimeException(e);
        } catch (IOException e) {
            getLogger().error("Fehler beim Schreiben der XML-Datei", e);
            e.printStackTrace();
            throw new Q2ORuntimeException(e);
        }
    }

    private void createXMLLayoutView(org.jdom.Element aElement) {
        if(this.getLayoutView() != null) {
            this.getLayoutView().createXML(aElement);
        }
    }

    private void createXMLVerificationList(org.jdom.Element aElement) {
        if (this.getVerificationList() != null) {
            this.getVerificationList().createXML(aElement);
        }
    }

    private void createXMLTables(org.jdom.Element aElement) {
        // The tables section is left out when no tables exist; the call relies on getTables being
        // non-null, which the constructor and createTablelist provide unless setTableList is given
        // null.
        if (this.getTables().size() > 0) {
            org.jdom.Element elTables = new org.jdom.Element(XML_Q2OTABLES);
            aElement.addContent(elTables);
            for (Q2OTable table : this.getTables().values()) {
                table.createXML(elTables);
            }
        }
    }

    private void createXMLFormularList(org.jdom.Element aElement) {
        // Forms are written directly under the root in the map's iteration order, which need not
        // match the order in the source file.
        for (Q2OFormular formular : this.getFormularList().values()) {
            formular.createXML(aElement);
        }
    }

    private void createXMLParameterList(org.jdom.Element aElement) {
        if (this.getParameterList() != null) {
            // Tables and forms are passed along with the parameter list when it writes itself.
            this.getParameterList().createXML(aElement, getTables(), getFormularList());
        }
    }

    /**
     * Runs the whole calculate-and-check cycle to test the model itself. The alert list from
     * checkAllIntern is discarded, so only exceptions matter here. An abort from a pass without
     * progress is rethrown as Q2OConfigurationInvalidException.
     */
    public void checkConfiguration() throws Q2OConfigurationInvalidException {
        try {
            this.resetParameters();
            this.calculateParameters();
            this.calculateLayout();
            this.checkAllIntern();
        } catch (Q2OCalculationAbortedException e) {
            this.getLogger().warn(e);
            throw new Q2OConfigurationInvalidException(
                    "The calculation did not end after 50 iterations. Pleas check for loops.", e);
        }
    }

    public Q2OParameter getParameterFromLayoutComponentName(String aLayoutName) {
        Q2OParameter result = null;
        // Requires a layout view; the result is null when no component has that name or the
        // component is not a parameter widget.
        Q2OLayoutComponent layoutComponent = this.getLayoutView().getComponentMap().get(aLayoutName);
        if (layoutComponent != null && layoutComponent instanceof Q2OLayoutParameterWidget) {
            result = ((Q2OLayoutParameterWidget)layoutComponent).getParameter();
        }
        return result;
    }
}
