package de.evrifen.elero.zugl.web.controller;

import de.evrifen.elero.zugl.domains.EnumSpannung;
import de.evrifen.elero.zugl.model.IArtikel;
import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.ITechnikdaten;
import de.evrifen.elero.zugl.service.ArtikelService;
import de.evrifen.elero.zugl.service.Suchanfrage;
import de.evrifen.elero.zugl.util.VerschluesselungsUtil;
import de.evrifen.elero.zugl.web.dialog.EleroDialogMode;
import de.evrifen.elero.zugl.web.dialog.EleroZugleistungNachfrageDialog;
import de.evrifen.elero.zugl.web.dialog.EleroZugleistungProjektArtikelDialog;
import de.evrifen.elero.zugl.web.page.EleroZugleistungStartPage;
import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUICheckBox;
import de.evrifen.fnd.webui.WebUIComboBox;
import de.evrifen.fnd.webui.WebUIComponent;
import de.evrifen.fnd.webui.WebUIField;
import de.evrifen.fnd.webui.WebUIImage;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITable;
import de.evrifen.fnd.webui.WebUITableColumn;
import de.evrifen.fnd.webui.WebUITextarea;
import de.evrifen.fnd.webui.WebUIWindow;
import de.evrifen.fnd.webui.controller.WebUIActionEventComponent;
import de.evrifen.fnd.webui.controller.WebUIActionListener;
import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.fnd.webui.controller.WebUIDefaultActionListener;
import de.evrifen.fnd.webui.controller.WebUIFocusGainedListener;
import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OParameter;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.configurator.druide.IQ2OConfiguratorUICallBackListener;
import de.evrifen.q2o.configurator.druide.Q2OConfiguratorUserInterface;
import de.evrifen.q2o.exceptions.Q2OException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Controller, der den Start panel im Web steuert
 */
public class EleroZugleistungStartController
	implements WebUIActionListener, WebUIDefaultActionListener, IEleroZugleistungTemplateComtroller, WebUIFocusGainedListener,
	WebUIChangedListener, IQ2OConfiguratorUICallBackListener {
    private static final Logger logger = Logger.getLogger(EleroZugleistungStartController.class);

    /**
     * Ergebnistabelle
     */
    private ArrayList<Object[]> data;

    /**
     * Hier werden die gefundenen Antriebe vorgehalten, damit man im weiteren auf die Eigenschaften der angezeigten
     * Antriebe zugreifen kann.
     */
    private List<IArtikel> artikelliste;
    /**
     * XmlName der aktuellen Anwendung
     */
    private String xmlNameAnwendung;
    /**
     * Kommunikation mit DialogController
     */
    private EleroDialogController dialogController = null;
    /**
     * Im Konfigurator werden alle Daten zur einer Anwendung gesammelt
     */
    private Q2OConfigurator configurator;
    private WebUIPanel anwendungsPanel;
    private WebUIPanel configuratorPanel;
    /**
     * Das Textfeld zeigt die Details der gewählten Anwendung bzw. den Text beim Überfahren eines Druide Felder
     */
    private WebUITextarea taParameter;
    /**
     * Der Button führt die Antriebsberechnung aus
     */
    private WebUIButton pbBerechnen;
    /**
     * Der Button zum Speichern der ausgewählten im Projekt
     */
    private WebUIButton pbErgebnisSpeichern;
    /**
     * Der Button zum Drucken des aus den gewählten Parametern ermittelten Ergebnisses
     */
    private WebUIButton pbErgebnisDrucken;
    /**
     * In der Ergebnis-Tabelle werden die so ermittelten Artikel angezeigt
     */
    private WebUITable tblArtikel;
    /**
     * Zugriff auf die Druide-Komponente
     */
    private Q2OConfiguratorUserInterface druideMapper;
    /**
     * In Abhängigkeit der Suchparameter erfolgt die Suche der Antriebe
     */
    private ArtikelService artikelService;
    /**
     * Die View als einfaches WebView
     */
    private EleroZugleistungStartPage oView = null;
    /**
     * Dialog zum Speichern ausgewählten Antriebs im Projekt
     */
    private EleroZugleistungProjektArtikelDialog projektArtikelDialog;
    /**
     * Dialog zum Informieren des Benutzers, wenn keine Artikel ausgewählt wurde.
     */
    private EleroZugleistungNachfrageDialog zugleistungNachfrageDialog;
    private List<WebUIButton> buttonList = new ArrayList<WebUIButton>();

    /**
     * @param dialogController
     */
    public EleroZugleistungStartController(EleroDialogController dialogController) {
	this.dialogController = dialogController;
    }

    /**
     * Wenn man mit dem Mouse über ein gemeldetes Feld fährt, werden die Beschreibung angezeigt
     */
    public void actionDefaultPerformed(WebUIActionEventComponent event) {
	performDisplayMessage(event);
    }

    /**
     * Zeigt die Beschreibung die zu einem Driude-Feld eingegeben werden kann
     */
    public void actionGainedFocus(WebUIActionEventComponent pEvent) {
	performDisplayMessage(pEvent);
    }

    /**
     * Wenn auf einen Button geklickt wird, wird die entsprechende Aktion ausgeführt.
     */
    public void actionPerformed(WebUIActionEventComponent event) {
	try {
	    if (event.getComponent() == oView.getPbProjekt()) {
		getDialogController().goProjektPage();
	    } else if (event.getComponent() == oView.getPbStammdaten()) {
		getDialogController().goStammdatenPage();
	    } else if (event.getComponent() == oView.getPbHilfe()) {
		getDialogController().openHilfe();
	    } else if (event.getComponent() == pbBerechnen) {
		doBerechnen();
		// Abfrage, ob ein Zusatzinfo-Button angezeigt wird
		oView.doShowAddInfo(getXmlNameAnwendung());
		// Abfrage, ob eine Zusatzseite angezeigt wird
		getDialogController().doShowWerbePage(getXmlNameAnwendung(), getConfigurator());
	    } else if (event.getComponent() == getPbErgebnisSpeichern()) {
		// Dialog zum Speichern des ausgewählten Artikels wird geöffnet. Das Eigentliche Speicher wird
		// über EleroZugleistungProjektArtikelDialog ausgelöst.
		goProjektartikelDialog();
	    } else if (event.getComponent() == getPbErgebnisDrucken()) {
		doDrucken();
	    } else if (getProjektArtikelDialog() != null && event.getComponent() == getProjektArtikelDialog().getPbAbbrechen()) {
		getProjektArtikelDialog().dispose();
		projektArtikelDialog = null;
	    } else if (getProjektArtikelDialog() != null && event.getComponent() == getProjektArtikelDialog().getPbOk()) {
		// Saving reads the installation place, order info and quantity from the dialog, so it has
		// to run before dispose.
		doSpeichernArtikel();
		getProjektArtikelDialog().dispose();
		projektArtikelDialog = null;
	    } else if(getZugleistungNachfrageDialog() != null && event.getComponent() == getZugleistungNachfrageDialog().getPbOk()) {
		getZugleistungNachfrageDialog().dispose();
		setZugleistungNachfrageDialog(null);
	    } else if (getButtonList().contains(event.getComponent())) {
		// Der Konfigurator wird für die entsprechende Anwendung durch xml-setup
		// konfiguriert
		setXmlNameAnwendung(event.getSource());
		doStartKonfigurator(getXmlNameAnwendung());
		doAddFocusListener();
	    } else if (event.getComponent() == oView.getInfoButton()) {
		getDialogController().openEleroWebsite();
	    }
	} catch (Exception e) {
	    // Any failure in a handler is logged and rethrown wrapped in a RuntimeException.
	    e.printStackTrace();
	    logger.error("Exception: " + e.getMessage());
	    throw new RuntimeException(e);
	}
    }

    public void actionSelectionChanged(WebUIActionEventComponent aEvent) {
    }

    /**
     * Setzt Ergebnistabelle zurück auf leer
     */
    public void clearResultTable() {
	getTblArtikel().setRows(new ArrayList());
    }

    /**
     * The Druide reports changed selections here. Save and print are then disabled until
     * doBerechnen enables them again. Other event names are ignored.
     */
    public void configuratorCallBack(String aEvent) {
	if (aEvent.equals("selectionChanged")) {
	    getPbErgebnisSpeichern().setEnabled(false);
	    getPbErgebnisDrucken().setEnabled(false);
	}
    }

    /**
     * Beim Auswählen eines Druide-Feldes wird über diesen Listener die Beschreibung angezeigt
     */
    private void doAddFocusListener() {
	// Each Druide field, combo box and check box reports focus here so its description is shown.
	// Combo boxes and check boxes register with "submit", fields without. Other component types
	// get no listener.
	HashMap<String, WebUIComponent> componentMap = druideMapper.getComponentMap();
	for (WebUIComponent component : componentMap.values()) {
	    if (component instanceof WebUIField) {
		((WebUIField) component).addFocusGainedListener(this, new String[] { "" });
	    } else if (component instanceof WebUIComboBox) {
		((WebUIComboBox) component).addFocusGainedListener(this, new String[] { "submit" });
	    } else if (component instanceof WebUICheckBox)
		((WebUICheckBox) component).addFocusGainedListener(this, new String[] { "submit" });
	}
    }

    private void doBerechnen() {
	Formatter formatter = new Formatter(getDialogController().getLocale());
	logger.info("Start Berechnung");
	// Info-Text für festen Anschlag
	StringBuilder textFesterAnschlag = new StringBuilder();
	StringBuilder zusatztext = new StringBuilder();
	// Ergebnisse werden angezeigt
	StringBuilder text = new StringBuilder(getDialogController().getTranslation("tx_Ergebnisse"));
	text.append("\n");
	// Eingaben werden geprüft
	druideMapper.validateConfigurator();
	// Der Configurator wird gestartet
	configurator.calculate();
	logger.info("Berechnung beendet. Baue Ergebnisse auf.");
	Q2OParameter parameter;
	BigDecimal umdrehungen = null;
	boolean ersterArtikel = true;
	// Ergebnis auf Textfeld schreiben:
	// -----------------------------------------------------------
	// Anzahl Umdrehungen
	// Drehmomente
	// berechnete Reibung
	// -----------------------------------------------------------
	Q2OParameterList parameterListErgebnis = configurator.getParameterList();
	parameter = parameterListErgebnis.getParameter("umdrehungen");
	if (parameter != null) {
	    text.append("\n");
	    text.append(parameter.getDescription());
	    text.append(" = ");
	    // Example: 12.3456 becomes 12.35, and 12345.6 becomes 1.235E+4, which BigDecimal prints in
	    // this exponent form.
	    umdrehungen = new BigDecimal(parameter.getValue()).round(new MathContext(4)); // auf 4 signifikante Stellen
	    text.append(umdrehungen);
	}
	parameter = parameterListErgebnis.getParameter("maxDrehmoment");
	if (parameter != null) {
	    text.append("\n");
	    text.append(parameter.getDescription());
	    text.append(" = ");
	    // format returns the Formatter itself, so its whole buffered output is appended. The value
	    // is rounded twice, half up: 12.345 first becomes 12.35 and then prints with one decimal
	    // as 12.4, using the decimal separator of the dialog locale.
	    text.append(formatter.format("%1$3.1f", new BigDecimal(parameter.getValue()).round(new MathContext(4))));
	    text.append(" " + parameter.getUnit());
	}
	parameter = parameterListErgebnis.getParameter("maxHaltemoment");
	if (parameter != null) {
	    text.append("\n");
	    text.append(parameter.getDescription());
	    text.append(" = ");
	    // neuer Formatter, da ein Formatter die bisherigen Ausgaben behält
	    formatter = new Formatter(getDialogController().getLocale());
	    text.append(formatter.format("%1$3.1f", new BigDecimal(parameter.getValue()).round(new MathContext(4))));
	    text.append(" " + parameter.getUnit());
	}
	parameter = parameterListErgebnis.getParameter("reibungGesamt");
	if (parameter != null) {
	    text.append("\n");
	    text.append(parameter.getDescription());
	    text.append(": ");
	    // Friction values are shown as whole numbers rounded half up, e.g. 12.5 becomes 13. A
	    // total friction parameter replaces the separate values for system and part shown below.
	    text.append(new BigDecimal(parameter.getValue()).setScale(0, RoundingMode.HALF_UP));
	    text.append(" " + parameter.getUnit());
	} else {
	    parameter = parameterListErgebnis.getParameter("reibungAnlage");
	    if (parameter != null) {
		text.append("\n");
		text.append(parameter.getDescription());
		text.append(": ");
		text.append(new BigDecimal(parameter.getValue()).setScale(0, RoundingMode.HALF_UP));
		text.append(" " + parameter.getUnit());
	    }
	    parameter = parameterListErgebnis.getParameter("reibungTeil");
	    if (parameter != null) {
		text.append("\n");
		text.append(parameter.getDescription());
		text.append(": ");
		text.append(new BigDecimal(parameter.getValue()).setScale(0, BigDecimal.ROUND_HALF_UP));
		text.append(" " + parameter.getUnit());
	    }
	    if (parameterListErgebnis.getParameter("reibungJalousieAnlage") != null) {
		parameter = parameterListErgebnis.getParameter("reibungJalousieAnlage");
		text.append("\n");
		text.append(parameter.getDescription());
		text.append(": ");
		text.append(new BigDecimal(parameter.getValue()).setScale(0, RoundingMode.HALF_UP));
		text.append(" " + parameter.getUnit());
	    }
	    if (parameterListErgebnis.getParameter("reibungJalousieTeil") != null) {
		parameter = parameterListErgebnis.getParameter("reibungJalousieTeil");
		text.append("\n");
		text.append(parameter.getDescription());
		text.append(": ");
		text.append(new BigDecimal(parameter.getValue()).setScale(0, RoundingMode.HALF_UP));
		text.append(" " + parameter.getUnit());
	    }
	}
	// Spannung
	parameter = parameterListErgebnis.getParameter("spannung");
	if (parameter != null) {
	    text.append("\n");
	    text.append(parameter.getDescription());
	    text.append(": ");
	    text.append(EnumSpannung.getFromDecimalValue(new BigDecimal(parameter.getValue())).toString());
	}
	parameter = parameterListErgebnis.getParameter("antrieb");
	// Übersetzungverhältnis bei Kettenradantrieb darstellen
	if (parameter != null && parameter.getValue().equals("kettenradantrieb")) {
	    zusatztext.append("\n");
	    zusatztext.append(getDialogController().getTranslation("tx_Uebersetzungsverhaeltnis1"));
	    zusatztext.append("\n");
	    zusatztext.append(getDialogController().getTranslation("tx_Uebersetzungsverhaeltnis2"));
	}
	// ==========================================================================
	// Antriebe
	// ==========================================================================
	logger.info("Starte Artikelsuche");
	Q2OParameterList parameterList = configurator.getParameterList();
	String xmlNameAnwendung = null;
	// Bei folgenden Anwendungen nicht vor xmlDatei, sondern Parameter auswerten:
	// Rollo: Innenrollo oder Rollo
	// Jalousie: Verbundjalousie
	if (getXmlNameAnwendung().equalsIgnoreCase("Rollo") || getXmlNameAnwendung().equalsIgnoreCase("Jalousie")) {
	    if (getXmlNameAnwendung().equalsIgnoreCase("Rollo")) {
		// Es gibt 2 xml-Dateien für Rollo, eine normale und Innen, welche aus der Druide ausgelesen wird. Diese
		// String muss dasselbe sein wie in der anwendungen.xml:
		String innenrollo = "Innenrollo";
		if (!Boolean.valueOf(parameterList.getParameter(innenrollo).getValue())) {
		    xmlNameAnwendung = getXmlNameAnwendung();
		} else {
		    xmlNameAnwendung = innenrollo;
		}
	    } else if (getXmlNameAnwendung().equalsIgnoreCase("Jalousie")) {
		if (!Boolean.valueOf(parameterList.getParameter("verbundjalousie").getValue())) {
		    xmlNameAnwendung = getXmlNameAnwendung();
		} else {
		    // Es gibt 2 xml-Dateien für Jalousie
		    xmlNameAnwendung = "Verbund-jalousie";
		}
	    }
	} else {
	    xmlNameAnwendung = getXmlNameAnwendung();
	}
	// artikelliste keeps the found articles in table row order. doSpeichernArtikel maps the
	// selected row index straight into this list and doDrucken prints it, so each article must
	// produce exactly one row, in the same order.
	artikelliste = getArtikelService().sucheArtikel(new Suchanfrage(parameterList, xmlNameAnwendung));
	logger.info("Suche beendet");
	// Tabelle mit neu gefundenen Artikeln befüllen
	data = null;
	data = new ArrayList<Object[]>();
	BigDecimal drehmoment;
	// Without a maxDrehmoment parameter no reserve is computed, and the reserve cell is left out.
	if (parameterList.getParameter("maxDrehmoment") != null)
	    drehmoment = new BigDecimal(parameterList.getParameter("maxDrehmoment").getValue());
	else
	    drehmoment = null;
	BigDecimal wellendurchmesser;
	if (parameterList.getParameter("wellendurchmesser") != null)
	    wellendurchmesser = new BigDecimal(parameterList.getParameter("wellendurchmesser").getValue());
	else
	    wellendurchmesser = null;
	// The selection is cleared while rows are rebuilt and afterwards set to the first row, the
	// recommendation.
	getTblArtikel().setSelectionIndex(-1);
	boolean festerAnschlagBeideEndlagen = false;
	for (IArtikel artikel : artikelliste) {
	    // Cell order must match the header built in initArtikelHeader: article number, type,
	    // torque, reserve, Wellendurchmesser (Trommeldurchmesser for Sektionaltor), limit switch,
	    // speed, wind-up time, power, recommendation. Sektionaltor has no reserve cell, hence 9
	    // slots instead of 10.
	    Object row[];
	    if (!getXmlNameAnwendung().equals("Sektionaltor")) {
		row = new Object[10];
	    } else {
		row = new Object[9];
	    }
	    int i = 0;
	    row[i++] = artikel.getArtikelnummerPattern();
	    StringBuffer typ = new StringBuffer(artikel.getTyp());
	    // Beim fester Anschlag einen Zusatztext "Info-Text" erzeugen.
	    if (artikel.benoetigtFestenAnschlag()) {
		textFesterAnschlag.append("\n");
		textFesterAnschlag.append(typ.toString());
		textFesterAnschlag.append(getDialogController().getTranslation("txFesterAnschlag"));
		textFesterAnschlag.append("\n");
		textFesterAnschlag.append("\n");
	    }
	    if (artikel.benoetigtFestenAnschlagInBeidenEndlagen()) {
		festerAnschlagBeideEndlagen = true;
	    }
	    // Anzeige für die Prio
	    if (System.getProperty("showPrio") != null && System.getProperty("showPrio").equalsIgnoreCase("true")) {
		row[i++] = typ.toString() + " ;Prio: " + artikel.getPrioForAnwendung(xmlNameAnwendung);
	    } else {
		row[i++] = typ.toString();
	    }
	    // Torque always uses a dot as decimal separator, whatever the dialog locale, with at most
	    // two decimals: 12.5 prints as 12.5 and 10.00 as 10.
	    row[i++] = new DecimalFormat("#0.##", DecimalFormatSymbols.getInstance(new Locale("en")))
		    .format(artikel.getDrehmoment());
	    if (!getXmlNameAnwendung().equals("Sektionaltor")) {
		if (drehmoment != null) {
		    BigDecimal drehmomentReserve = artikel.getDrehmoment().subtract(drehmoment);
		    // Reserve is the share of the article's torque left over after the required torque, in
		    // percent. Example: article 20 Nm and required 15 Nm give (20 - 15) / 20 = 0.25, shown
		    // as "25 %". An article weaker than required gives a negative reserve. An article
		    // torque of zero makes divide throw ArithmeticException.
		    drehmomentReserve = drehmomentReserve.divide(artikel.getDrehmoment(), 10, RoundingMode.HALF_UP);
		    drehmomentReserve = drehmomentReserve.multiply(new BigDecimal("100"));
		    row[i++] = String.valueOf(drehmomentReserve.setScale(0, RoundingMode.HALF_UP)) + " %";
		} else
		    row[i++] = "";
		StringBuffer wd = new StringBuffer(String.valueOf(wellendurchmesser));
		Q2OParameter wellentyp = parameterList.getParameter("wellentyp");
		if (wellentyp != null) {
		    wd.append(" ");
		    wd.append(wellentyp.getValueDescription());
		}
		row[i++] = wd.toString();
	    } else {
		// A fresh Formatter is needed per row, since format returns the accumulated buffer and
		// would carry the earlier rows' text. %1$4.0f pads to four characters with no decimals,
		// e.g. 120.6 becomes " 121".
		formatter = new Formatter(getDialogController().getLocale());
		row[i++] = formatter.format("%1$4.0f", new BigDecimal(parameterList.getParameter("trommeldurchmesser").getValue()));
	    }
	    row[i++] = artikel.getEndschalter();
	    NumberFormat numberFormat = NumberFormat.getInstance(getDialogController().getLocale());
	    row[i++] = artikel.getDrehzahl() != null ? numberFormat.format(artikel.getDrehzahl()) : null;
	    // Seconds per turn is 60 divided by the speed in rpm, kept to 5 decimals. Example: 15 rpm
	    // gives 4.00000 s, and with 20 turns the wind-up time cell becomes 80. Articles without a
	    // speed get an empty speed and wind-up time cell.
	    BigDecimal sekundenUmdrehung = artikel.getDrehzahl() != null ? new BigDecimal("60.0").divide(artikel.getDrehzahl(), 5,
		    RoundingMode.HALF_UP) : null;
	    if (umdrehungen != null && sekundenUmdrehung != null)
		row[i++] = sekundenUmdrehung.multiply(umdrehungen).setScale(0, RoundingMode.HALF_UP);
	    else
		row[i++] = null;
	    row[i++] = artikel.getLeistung();
	    // The first article returned by the search is labelled as the recommendation and all later
	    // ones as alternatives, so the service's result order decides the recommendation.
	    if (ersterArtikel) {
		row[i++] = getDialogController().getTranslation("tx_Empfehlung");
		ersterArtikel = false;
	    } else {
		row[i++] = getDialogController().getTranslation("tx_Alternative");
	    }
	    data.add(row);
	}
	getTblArtikel().setRows(data);
	// erste Zeile selektieren
	getTblArtikel().setSelectionIndex(0);
	// Speicherfunktion am Platz nur für Swing freigeben
	if (data.size() > 0 && System.getProperty("local").equals("Swing")) {
	    getPbErgebnisSpeichern().setEnabled(true);
	}
	getPbErgebnisDrucken().setEnabled(true); // Drucken in jedem Fall freigeben...

	// The note for a fixed stop in both end positions is added once, however many articles need
	// it.
	if (festerAnschlagBeideEndlagen) {
	    textFesterAnschlag.append(getDialogController().getTranslation("txFesterAnschlagBeideEndlagen"));
	    textFesterAnschlag.append("\n");
	}
	text.append("\n\n");
	// The count is passed as a String so MessageFormat inserts it unchanged. A number argument
	// would be formatted with grouping, e.g. 1000 as 1,000.
	text
		.append(MessageFormat.format(getDialogController().getTranslation("tx_AnzahlAntriebeGefunden"), String
			.valueOf(artikelliste.size())));
	text.append("\n");
	text.append(textFesterAnschlag);
	text.append(zusatztext);
	getTaParameter().setText(text.toString());
	oView.getStatusMessage().setText(getDialogController().getTranslation("tx_BeschreibungAufwickelzeit"));
    }

    private void doBuildMenu() {
	// erzeugt eine DocumentBuilderFactory
	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	InputStream is = null;
	try {
	    // keine externen Entities und DTDs laden
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
	    // erzeugt einen neuen DocumentBuilder
	    DocumentBuilder builder = factory.newDocumentBuilder();

	    // Eingabedatei entschlüsseln und parsen
	    is = VerschluesselungsUtil.entschluessle(new FileInputStream(getDialogController().getXmlPath() + "/anwendungen.xml"));
	    Document document = builder.parse(is);
	    String anwendung = null;
	    String xmlName = null;
	    // Cleared first so buttons from an earlier menu build no longer match in actionPerformed.
	    getButtonList().clear();
	    NamedNodeMap attributes = null;
	    Node node;
	    // Holt NodeList fuer Elemente "Anwendungen"
	    NodeList tablesList = document.getElementsByTagName("Anwendungen");
	    // in Element "Anwendungen" traversieren
	    Node tablesNode = tablesList.item(0);
	    // Alle Nodeknoten des Wurzelknotens werden der Liste zugeordnet
	    NodeList tList = tablesNode.getChildNodes();
	    // Buttons are stacked from y = 15 in steps of 35. Each is 25 high, which leaves 10 px
	    // gaps: 15, 50, 85 and so on.
	    int posy = 15;
	    Node tableNode;
	    for (int i = 0; i < tList.getLength(); ++i) {
		// Nodeknoten wird geholt
		tableNode = tList.item(i);
		// #text spielt keine Rolle
		if (tableNode.getNodeType() != Node.TEXT_NODE) {
		    attributes = tableNode.getAttributes();
		    node = attributes.getNamedItem("xml");
		    xmlName = node.getNodeValue();
		    node = attributes.getNamedItem("text");
		    if (node != null) {
			anwendung = node.getNodeValue();
			WebUIButton button = new WebUIButton(getDialogController().getLocale());
			button.setName(xmlName);
			button.setBounds(10, posy, 170, 25);
			button.setText(anwendung);
			button.setClassName("usrButtonAnwendung");
			button.addActionListener(this, new String[] { "" });
			getButtonList().add(button);
			// ---------------------------------------------------------------------------------
			if (getXmlNameAnwendung() == null) {
			    // wenn es keine Vorbelegung gibt, wird der ERSTE Button aktiviert
			    setXmlNameAnwendung(xmlName);
			    button.setFocus();
			}
			oView.getNaviPanel().add(button);
			posy = posy + 35;
		    }
		}
	    }
	} catch (Exception e) {
	    e.printStackTrace();
	    logger.error(e);
	    throw new RuntimeException(e);
	} finally {
	    // The stream is closed even after a parse error. A failing close is logged and rethrown.
	    if (is != null) {
		try {
		    is.close();
		} catch (IOException e) {
		    logger.error(e);
		    throw new RuntimeException(e);
		}
	    }
	}
    }

    public void doDrucken() {
	getDialogController().getProjekt();
	String pfadPDF = getArtikelService().druckErgebnis(getXmlNameAnwendung(), artikelliste, configurator.getParameterList(),
		getDialogController().getLocale(), EleroDialogController.getWebRealPath());
	// Only in web mode, compared ignoring case, does the PDF open in a window. Otherwise the file
	// is only created.
	if (System.getProperty("local").equalsIgnoreCase("web")) {
	    // PDF im neuen Fenster ausgeben
	    WebUIWindow pdfOutputWindow = oView.getNewWindow();
	    pdfOutputWindow.setWinFeatures("");
	    // A name taken from the current time gives each print its own window instead of reusing
	    // the previous one.
	    pdfOutputWindow.setWinName(String.valueOf(System.currentTimeMillis()));
	    // Damit der absolute Pfad auf der Installation ausgeblendet bleibt, den bekannten Teil entfernen
	    pfadPDF = pfadPDF.substring(EleroDialogController.getWebRealPath().length());
	    // Windows-Backslashes in URL-Slashes umwandeln
	    pfadPDF = pfadPDF.replace('\\', '/');
	    pdfOutputWindow.setSourceURL(pfadPDF);
	    pdfOutputWindow.setFocus();
	}
    }

    /**
     * Belegt Parameter entsprechend der Technikdaten in diversen Parametern vor.
     */
    private void doFillDefaultParameters() { // Benutzerdaten übernehmen
	// Only parameters the current application defines are overwritten with the user's technical
	// settings. Voltage and frequency are left untouched when the user has none set.
	ITechnikdaten technikeinstellungen = getDialogController().getBenutzer().getTechnikdaten();
	// Parameter "Reibung Anlage" wird gesucht:
	Q2OParameter parameterReibungAnlage = getConfigurator().getParameterList().getParameter("reibungAnlage");
	if (parameterReibungAnlage != null) {
	    parameterReibungAnlage.setValue(String.valueOf(technikeinstellungen.getReibungAnlage()));
	}
	// Parameter "Reibung Teil" wird gesucht:
	Q2OParameter parameterReibungTeil = getConfigurator().getParameterList().getParameter("reibungTeil");
	if (parameterReibungTeil != null) {
	    parameterReibungTeil.setValue(String.valueOf(technikeinstellungen.getReibungTeil()));
	}
	// Parameter "Reibung Jalousie Anlage" wird gesucht:
	Q2OParameter parameterReibungJalousieAnlage = getConfigurator().getParameterList().getParameter(
		"reibungJalousieAnlage");
	if (parameterReibungJalousieAnlage != null) {
	    parameterReibungJalousieAnlage.setValue(String.valueOf(technikeinstellungen.getReibungJalousieAnlage()));
	}
	// Parameter "Reibung Jalousie Teil" wird gesucht:
	Q2OParameter parameterReibungJalousieTeil = getConfigurator().getParameterList().getParameter(
		"reibungJalousieTeil");
	if (parameterReibungJalousieTeil != null) {
	    parameterReibungJalousieTeil.setValue(String.valueOf(technikeinstellungen.getReibungJalousieTeil()));
	}
	// Parameter "Spannung" wird gesucht:
	Q2OParameter parameterSpannung = getConfigurator().getParameterList().getParameter("spannung");
	if (parameterSpannung != null && technikeinstellungen.getSpannung() != null) {
	    parameterSpannung.setValue(technikeinstellungen.getSpannung().toIndicatorValue());
	}
	// Parameter "Frequenz" wird gesucht:
	Q2OParameter parameterFrequenz = getConfigurator().getParameterList().getParameter("funkfrequenz");
	if (parameterFrequenz != null && technikeinstellungen.getFrequenz() != null) {
	    parameterFrequenz.setValue(String.valueOf(technikeinstellungen.getFrequenz().toIndicatorValue()));
	}
    }

    private void doSpeichernArtikel() {
	BigDecimal gewicht = null;
	String welle = "";
	IProjekt projekt = getDialogController().getProjekt();
	// Relies on table row i showing artikelliste entry i. goProjektartikelDialog only opens the
	// dialog when the selection index is not negative.
	IArtikel artikel = artikelliste.get(getTblArtikel().getSelectionIndex());
	String artikelnummer = artikel.getArtikelnummer();
	String einbauort = getProjektArtikelDialog().getTfEinbauort().getValue();
	// Translation key for the application, e.g. txProjektRollo for Rollo.
	String anwendung = "txProjekt" + getXmlNameAnwendung();
	String bestellinfo = getProjektArtikelDialog().getTfBestellinfo().getValue();
	Integer anzahl = getProjektArtikelDialog().getNfStueck().getValue();
	Q2OParameterList parameterList = getConfigurator().getParameterList();
	// breite and hoehe must exist and hold whole numbers. Integer.valueOf throws
	// NumberFormatException on a value like 1200.5.
	Integer breite = Integer.valueOf(parameterList.getParameter("breite").getValue());
	Integer hoehe = Integer.valueOf(parameterList.getParameter("hoehe").getValue());
	if (parameterList.getParameter("gewicht") != null) {
	    gewicht = new BigDecimal(parameterList.getParameter("gewicht").getValue());
	}
	// Wellendurchmesser und Typ zusammenbauen
	// Der Parameter wird gesucht:
	Q2OParameter wellendurchmesser = parameterList.getParameter("wellendurchmesser");
	Q2OParameter wellentyp = parameterList.getParameter("wellentyp");
	if (wellendurchmesser != null && wellentyp != null) {
	    // The text is the diameter followed by the translation of txWelle_ plus the type value.
	    welle = wellendurchmesser.getValue() + " " + getDialogController().getTranslation("txWelle_" + wellentyp.getValue());
	}

	// Sektionaltor has no shaft parameters, so the drum diameter is used, formatted like the table
	// cell, e.g. 120.6 as " 121". The trommeldurchmesser parameter must exist.
	if (welle.length() == 0 && getXmlNameAnwendung().equalsIgnoreCase("Sektionaltor")) {
	    Q2OParameter trommeldurchmesser = parameterList.getParameter("trommeldurchmesser");
	    Formatter formatter = new Formatter(getDialogController().getLocale());
	    welle = formatter.format("%1$4.0f", new BigDecimal(trommeldurchmesser.getValue())).toString();
	}
	getArtikelService().übernehmeArtikel(projekt, artikelnummer, einbauort, anwendung, bestellinfo, anzahl, breite, hoehe,
		gewicht, welle, artikel.getTyp());
    }

    /**
     * Um den Druide zu erzeugen werden die verschiedenen Elemente gebraucht
     * 
     * @param xmlName
     */
    private void doStartKonfigurator(String xmlName) {
	try {
	    // Removes the previous application's panel so switching applications does not stack
	    // panels.
	    if (anwendungsPanel != null) {
		oView.getApplicationPanel().remove(anwendungsPanel);
	    }
	    // Title ermitteln
	    oView.getTitelText().setText(getDialogController().getTranslation("txTitel") + ' '
		    + getDialogController().getTranslation(getXmlNameAnwendung()));
	    // Abfrage, ob ein Zusatzinfo-Button angezeigt wird
	    oView.doShowAddInfo("");
	    // Bild neu setzen
	    WebUIImage pictoImage = oView.getPictoImage();
	    oView.getHeadPanel().remove(pictoImage);
	    pictoImage.setImage("images/Picto_" + getXmlNameAnwendung() + ".png");
	    oView.getHeadPanel().add(pictoImage);
	    // Panel für die Anwendung wird hier erzeugt
	    anwendungsPanel = new WebUIPanel();
	    anwendungsPanel.setBounds(0, 0, 0, 0);
	    anwendungsPanel.setFraming(2, 1, 0);
	    anwendungsPanel.setFraming(3, 1, 0);
	    anwendungsPanel.setClassName("usrPanelOhneBorder");
	    // im ApplicationPanel anbringen
	    oView.getApplicationPanel().add(anwendungsPanel);
	    configuratorPanel = new WebUIPanel();
	    // This name is referenced by setFraming calls of other components, as are ParameterArea
	    // and the button names. Renaming one breaks those references.
	    configuratorPanel.setName("configuratorPanel");
	    configuratorPanel.setBounds(10, 10, 365, 0);
	    configuratorPanel.setFraming(2, 1, 260);
	    configuratorPanel.setClassName("usrPanel");
	    anwendungsPanel.add(configuratorPanel);
	    String pfadAnwendung = getDialogController().getXmlPath() + File.separator + xmlName + ".xml";
	    // Each application has its own encrypted XML file named after its xml name, and it is
	    // decrypted before the configurator reads it. A missing file ends in a RuntimeException.
	    configurator = new Q2OConfigurator(pfadAnwendung, VerschluesselungsUtil.entschluessle(new FileInputStream(pfadAnwendung)),
		    getDialogController().getLocale(), EleroDialogController.getWebRealPath(), "UTF8");
	    // The user's technical defaults go into the parameters before the form is built from them.
	    doFillDefaultParameters();
	    druideMapper = new Q2OConfiguratorUserInterface(configurator, configuratorPanel);
	    druideMapper.createDruidePanel();
	    druideMapper.setcallBackListener(this);
	    anwendungsPanel.add(getTaParameter());
	    getTaParameter().setText(getDialogController().getTranslation("tx_Netzspannung"));
	    pbBerechnen = new WebUIButton(getDialogController().getLocale());
	    pbBerechnen.setName("p0000_pbBerechnen");
	    pbBerechnen.setBounds(0, 0, 120, 20);
	    pbBerechnen.setText("p0000_pbBerechnen");
	    pbBerechnen.setClassName("usrKombiButton");
	    pbBerechnen.setFraming(0, 3, "ParameterArea", 10);
	    pbBerechnen.setFraming(1, 3, "configuratorPanel", 20);
	    pbBerechnen.addActionListener(this, new String[] { "submit" });
	    anwendungsPanel.add(pbBerechnen);
	    anwendungsPanel.add(getPbErgebnisSpeichern());
	    anwendungsPanel.add(getPbErgebnisDrucken());
	    // The button of the active application is disabled so it cannot be chosen again. All
	    // others are enabled.
	    for (WebUIButton button : getButtonList()) {
		if (button.getName().equals(xmlName)) {
		    // selektierte Anwendung desabled
		    button.setEnabled(false);
		} else {
		    button.setEnabled(true);
		}
	    }
	    pbBerechnen.setFocus();
	    // The table is rebuilt because its header and column count depend on the current
	    // application, and Sektionaltor has no reserve column. Setting the field to null makes
	    // getTblArtikel create it again for the new application.
	    anwendungsPanel.remove(getTblArtikel());
	    tblArtikel = null;
	    anwendungsPanel.add(getTblArtikel());
	} catch (Q2OException e) {
	    e.printStackTrace();
	    logger.error(e);
	    throw new RuntimeException(e);
	} catch (FileNotFoundException e) {
	    e.printStackTrace();
	    logger.error(e);
	    throw new RuntimeException(e);
	}
    }

    /**
     * Das Panel für die Artikeldaten wird erzeugt
     * 
     * @throws Exception
     */
    public void doStartPanel(EleroZugleistungStartPage view) throws Exception {
	try {
	    // doStartPanel must run before any event, because it sets the view, builds the menu and
	    // creates the configurator that the handlers use.
	    oView = view;
	    // InfoButton READ
	    if (oView.getInfoButtonRead() != null) {
		oView.getInfoButton().addActionListener(this, new String[] { "" });
	    }

	    // Order matters. doBuildMenu chooses the first application when none is preset, and
	    // doStartKonfigurator needs that name, and doAddFocusListener needs the components created
	    // by createDruidePanel.
	    doBuildMenu();
	    setArtikelService(ArtikelService.erzeugeService());
	    doStartKonfigurator(getXmlNameAnwendung());
	    doAddFocusListener();
	} catch (Exception e) {
	    logger.error(e);
	    // Start failures are logged and handed to the dialog controller instead of being thrown.
	    dialogController.handleException(e);
	}
    }

    private ArtikelService getArtikelService() {
	return artikelService;
    }

    /**
     * Liste aller verfügbaren Anwendungen
     * 
     * @return
     */
    private List<WebUIButton> getButtonList() {
	return buttonList;
    }

    /**
     * Konfigurator, der zu einer spezifischen Anwendung gehört und der die Parameter hält
     * 
     * @return
     */
    private Q2OConfigurator getConfigurator() {
	return configurator;
    }

    /**
     * Hält die Verbindung zum Hauptcontroller
     * 
     * @return
     */
    public EleroDialogController getDialogController() {
	return dialogController;
    }

    /**
     * Der Q2O-Konfigurator, welcher das interaktive Formular wie Eingabefelder, Pulldown und Checkbox anzeigt und
     * anbindet. Mit diesem Link kann auf alle Funktionen und Daten des Konfigurators zugegriffen werden.
     * 
     * @return
     */
    private Q2OConfiguratorUserInterface getDruideMapper() {
	return druideMapper;
    }

    /**
     * Created once and kept across application switches. It starts disabled until a calculation
     * has produced results.
     */
    private WebUIComponent getPbErgebnisDrucken() {
	if (pbErgebnisDrucken == null) {
	    pbErgebnisDrucken = new WebUIButton(getDialogController().getLocale());
	    pbErgebnisDrucken.setName("p0000_pbErgebnisDrucken");
	    pbErgebnisDrucken.setBounds(0, 0, 130, 20);
	    pbErgebnisDrucken.setText("p0000_pbErgebnisDrucken");
	    pbErgebnisDrucken.setClassName("usrKombiButton");
	    pbErgebnisDrucken.setFraming(0, 3, "ParameterArea", 10);
	    pbErgebnisDrucken.setFraming(1, 3, "p0000_pbErgebnisSpeichern", 20);
	    pbErgebnisDrucken.addActionListener(this, new String[] { "submit" });
	    pbErgebnisDrucken.setEnabled(false);
	}
	return pbErgebnisDrucken;
    }

    /**
     * Created once and kept across application switches. It starts disabled and is enabled only
     * after a calculation in Swing mode with results.
     */
    private WebUIComponent getPbErgebnisSpeichern() {
	if (pbErgebnisSpeichern == null) {
	    pbErgebnisSpeichern = new WebUIButton(getDialogController().getLocale());
	    pbErgebnisSpeichern.setName("p0000_pbErgebnisSpeichern");
	    pbErgebnisSpeichern.setBounds(0, 0, 130, 20);
	    pbErgebnisSpeichern.setText("p0000_pbErgebnisSpeichern");
	    pbErgebnisSpeichern.setClassName("usrKombiButton");
	    pbErgebnisSpeichern.setFraming(0, 3, "ParameterArea", 10);
	    pbErgebnisSpeichern.setFraming(1, 3, "p0000_pbBerechnen", 20);
	    pbErgebnisSpeichern.addActionListener(this, new String[] { "submit" });
	    pbErgebnisSpeichern.setEnabled(false);
	}
	return pbErgebnisSpeichern;
    }

    /**
     * Dialog zum Speichern des ausgewählten Antriebs im Projekt
     * 
     * @return
     */
    private EleroZugleistungProjektArtikelDialog getProjektArtikelDialog() {
	return projektArtikelDialog;
    }

    private WebUITextarea getTaParameter() {
	if (taParameter == null) {
	    taParameter = new WebUITextarea();
	    taParameter.setName("ParameterArea");
	    taParameter.setClassName("usrTextAreaErgebnis");
	    taParameter.setBounds(0, 10, 0, 0);
	    // nur fuer die Ausgabe zu verwenden
	    taParameter.setEnabled(false);
	    taParameter.setFraming(2, 1, 301);
	    taParameter.setFraming(3, 1, 10);
	    taParameter.setFraming(1, 3, "configuratorPanel", 20);
	}
	return taParameter;
    }

    /**
     * Gibt die Ergebnistabelle zurück
     * 
     * @return the tblArtikel
     */
    public WebUITable getTblArtikel() {
	// Created lazily. The header and columns are taken from the application active at creation
	// time.
	if (tblArtikel == null) {
	    tblArtikel = new WebUITable();
	    tblArtikel.setName("tblArtikel");
	    tblArtikel.setBounds(10, 0, 0, 0);
	    tblArtikel.setFraming(2, 1, 10);
	    tblArtikel.setFraming(3, 1, 2);
	    tblArtikel.setFraming(0, 3, "configuratorPanel", 0);
	    tblArtikel.setHeaderHeight(50);
	    tblArtikel.setHeaderColumns(initArtikelHeader());
	    tblArtikel.setColumns(initArtikelColumns());
	    tblArtikel.addChangedListener(this, new String[] { "submit" });
	}
	return tblArtikel;
    }

    /**
     * XmlKürzel der gewählten Anwendung
     */
    private String getXmlNameAnwendung() {
	return xmlNameAnwendung;
    }

    /**
     * Dialog zum Informieren des Benutzers, wenn keine Artikel ausgewählt wurde.
     */

    private EleroZugleistungNachfrageDialog getZugleistungNachfrageDialog() {
	return zugleistungNachfrageDialog;
    }

    private void goKeinArtikelAusgewaehlt() {
	// The OK button is wired to this controller so actionPerformed can close the dialog.
	setZugleistungNachfrageDialog(new EleroZugleistungNachfrageDialog(getDialogController(), EleroDialogMode.WARNING));
	getZugleistungNachfrageDialog().doInitLayout(getDialogController().getTranslation("tx_KeinArtikelGewaehlt"));
	getZugleistungNachfrageDialog().getPbOk().addActionListener(this, new String[] { "" });
    }

    private void goNachfrageKeinProjektGewaehlt() {
	setZugleistungNachfrageDialog(new EleroZugleistungNachfrageDialog(getDialogController(), EleroDialogMode.WARNING));
	getZugleistungNachfrageDialog().doInitLayout(getDialogController().getTranslation("tx_KeinProjektGewaehlt"));
	getZugleistungNachfrageDialog().getPbOk().addActionListener(this, new String[] { "" });
    }

    private void goProjektartikelDialog() {
	IProjekt projekt = getDialogController().getProjekt();
	if (projekt == null) {
	    goNachfrageKeinProjektGewaehlt();
	} else if (getTblArtikel().getSelectionIndex() < 0) {
	    goKeinArtikelAusgewaehlt();
	} else {
	    // The dialog receives this controller, and its OK and Abbrechen buttons are handled in
	    // actionPerformed.
	    projektArtikelDialog = new EleroZugleistungProjektArtikelDialog(getDialogController(), this);
	    getProjektArtikelDialog().setProjektname(projekt.getName());
	}
    }

    /**
     * Gibt ein ArrayList vom Typ TableColumns zurück. Folgende Inforamtionen können über TableColumn abgerufen werden:
     * Bezeichnung der Spalte, Breite, Ausrichtung, Dateityp der Daten.
     * 
     * @return ist eine ArrayList vom Typ TableColumn
     */
    private ArrayList initArtikelColumns() {
	ArrayList columns = new ArrayList();
	columns.add(new WebUITableColumn("", 75, 2));
	columns.add(new WebUITableColumn("", 75, 0));
	columns.add(new WebUITableColumn("", 75, 2));
	if (!getXmlNameAnwendung().equals("Sektionaltor")) {
	    columns.add(new WebUITableColumn("", 75, 2));
	}
	columns.add(new WebUITableColumn("", 75, 2));
	columns.add(new WebUITableColumn("", 75, 2));
	columns.add(new WebUITableColumn("", 75, 2));
	columns.add(new WebUITableColumn("", 75, 2));
	columns.add(new WebUITableColumn("", 75, 2));
	columns.add(new WebUITableColumn("", 75, 2));
	columns.add(new WebUITableColumn("", 75, 2));
	columns.add(new WebUITableColumn("", 75, 2));
	return columns;
    }

    /**
     * Die Ergebnistabelle wird angelegt
     * 
     * @return ist eine ArrayList vom Typ TableColumn
     */
    private ArrayList initArtikelHeader() {
	ArrayList header = new ArrayList();
	// Column widths differ between Web and other modes. The type column width is a percentage, all
	// others are pixels. The system property local must be set.
	if (System.getProperty("local").equals("Web")) {
	    WebUITableColumn headerArtikel;
	    headerArtikel = new WebUITableColumn(getDialogController().getTranslation("tx_Artikel"), 75, 2, "px");
	    header.add(headerArtikel);
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Typ"), 100, 0, "%"));
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Drehmoment"), 55, 2, "px"));
	    if (!getXmlNameAnwendung().equals("Sektionaltor")) {
		header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Reserve"), 60, 2, "px"));
	    }
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Wellendurchmesser"), 90, 2, "px"));
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Endschalter"), 80, 2, "px"));
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Drehzahl"), 65, 2, "px"));
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Aufwickelzeit"), 95, 2, "px"));
	    // Aufwickelzeit = Abrollzeit
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Leistung"), 60, 2, "px"));
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_EmpfehlungAlternative"), 70, 2, "px"));
	} else {
	    WebUITableColumn headerArtikel;
	    headerArtikel = new WebUITableColumn(getDialogController().getTranslation("tx_Artikel"), 70, 2, "px");
	    header.add(headerArtikel);
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Typ"), 100, 0, "%"));
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Drehmoment"), 50, 2, "px"));
	    if (!getXmlNameAnwendung().equals("Sektionaltor")) {
		header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Reserve"), 50, 2, "px"));
	    }
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Wellendurchmesser"), 65, 2, "px"));
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Endschalter"), 75, 2, "px"));
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Drehzahl"), 55, 2, "px"));
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Aufwickelzeit"), 90, 2, "px"));
	    // Aufwickelzeit = Abrollzeit
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_Leistung"), 50, 2, "px"));
	    header.add(new WebUITableColumn(getDialogController().getTranslation("tx_EmpfehlungAlternative"), 80, 2, "px"));
	}
	return header;
    }

    /**
     * Wenn das Feld "gefocused" wird, wird die entsprechende Beschreibung in einem Textfeld angezeigt
     * 
     * @param aEvent
     */
    private void performDisplayMessage(WebUIActionEventComponent aEvent) {
	// Every focus or default action clears the previous result: text area, status line, result
	// table, and the save and print buttons. A description without a line break goes to the status
	// line. One with a real newline or a literal backslash-n pair goes to the text area, with each
	// pair replaced by one newline, so the four characters a\nb show as two lines.
	String eventName = aEvent.getComponent().getName();
	getTaParameter().setText("");
	oView.getStatusMessage().setText("");
	oView.doShowAddInfo("");
	Q2OParameter parameter = getConfigurator().getParameterFromLayoutComponentName(eventName);
	if (parameter != null) {
		String description = parameter.getLongDescription();
		if (description == null) {
		    description = "";
		}
		if (description.indexOf('\n') == -1 && description.indexOf("\\n") == -1) {
		    oView.getStatusMessage().setText(description);
		} else {
		    StringBuilder descriptionText = new StringBuilder(description);
		    int index = descriptionText.indexOf("\\n");
		    while (index != -1) {
			descriptionText.replace(index, index + 2, "\n");
			index = descriptionText.indexOf("\\n");
		    }
		    getTaParameter().setText(descriptionText.toString());
		}
	}
	// Save and print stay disabled until the next calculation enables them.
	getTblArtikel().setRows(null);
	getPbErgebnisDrucken().setEnabled(false);
	getPbErgebnisSpeichern().setEnabled(false);
    }

    private void setArtikelService(ArtikelService aArtikelService) {
	artikelService = aArtikelService;
    }

    /**
     * Liste aller verfügbaren Anwendungen
     * 
     * @param buttonList
     */
    private void setButtonList(List<WebUIButton> buttonList) {
	this.buttonList = buttonList;
    }

    /**
     * Konfigurator, der zu einer spezifischen Anwendung gehört und der die Parameter hält
     * 
     * @param aConfigurator
     */
    private void setConfigurator(Q2OConfigurator aConfigurator) {
	configurator = aConfigurator;
    }

    /**
     * Hält die Verbindung zum Hauptcontroller
     * 
     * @param dialogController
     */
    public void setDialogController(EleroDialogController dialogController) {
	this.dialogController = dialogController;
    }

    /**
     * Der Q2O-Konfigurator, welcher das interaktive Formular wie Eingabefelder, Pulldown und Checkbox anzeigt und
     * anbindet. Mit diesem Link kann auf alle Funktionen und Daten des Konfigurators zugegriffen werden.
     * 
     * @param aDruideMapper
     */
    private void setDruideMapper(Q2OConfiguratorUserInterface aDruideMapper) {
	druideMapper = aDruideMapper;
    }

    /**
     * XmlKürzel der gewählten Anwendung
     * 
     * @param aXmlNameStart
     */
    private void setXmlNameAnwendung(String aXmlNameStart) {
	xmlNameAnwendung = aXmlNameStart;
    }

    private void setZugleistungNachfrageDialog(EleroZugleistungNachfrageDialog aZugleistungNachfrageDialog) {
	zugleistungNachfrageDialog = aZugleistungNachfrageDialog;
    }

}
