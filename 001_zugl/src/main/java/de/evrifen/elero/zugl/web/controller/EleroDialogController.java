/*
 * Central controller for one user session: it holds the user, the current project, the locale and
 * the translation server, and switches the active page between the start, project and master-data
 * pages. Pages and sub-controllers read and change this shared state through it; the project
 * controller, for example, gets and sets the current project here. The start page is cached and is
 * rebuilt only after goInitStartPage, goNewStartPage or changeLocale clear it. The system property
 * "local" ("Swing" or "Web") picks the presentation mode, and "hilfeFile" and
 * "XMLConfiguratorPath" give file locations. Every exception passed to handleException ends in a
 * RuntimeException.
 */
package de.evrifen.elero.zugl.web.controller;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.mapping.excel.ArtikelSingleton;
import de.evrifen.elero.zugl.mapping.xml.WerbetexteSingleton;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.IWerbeeinstellung;
import de.evrifen.elero.zugl.web.dialog.EleroZugleistungUpdateDialog;
import de.evrifen.elero.zugl.web.page.EleroZugleistungProjektPage;
import de.evrifen.elero.zugl.web.page.EleroZugleistungStammdatenPage;
import de.evrifen.elero.zugl.web.page.EleroZugleistungStartPage;
import de.evrifen.elero.zugl.web.swing.EleroWerbeeinblendungDialog;
import de.evrifen.fnd.util.nls.GhsNlsException;
import de.evrifen.fnd.util.nls.GhsNlsServerController;
import de.evrifen.fnd.webui.WebUIFrame;
import de.evrifen.fnd.webui.WebUIWindow;
import de.evrifen.fnd.webui.controller.WebUIDialogController;
import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OParameter;
import de.evrifen.q2o.configurator.Q2OParameterList;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * Controller des Systems
 */
public class EleroDialogController extends WebUIDialogController {
	/**
	 * Version des Zugleistungsprogramms.
	 */
	public static final String VERSIONSNUMMER = "1.1.2";

	private static final Logger logger = Logger
			.getLogger(EleroDialogController.class);

	private static final long serialVersionUID = 1L;

	/**
	 * Web-Verzeichnis.
	 */
	private static String webRealPath;

	/**
	 * Static, so the value is shared by every controller instance in the JVM rather than held per
	 * session.
	 */
	public static String getWebRealPath() {
		return webRealPath;
	}

	public static void setWebRealPath(String awebRealPath) {
		webRealPath = awebRealPath;
	}

	/**
	 * Set once in the constructor; the setter is private.
	 */
	private IBenutzer benutzer;

	/**
	 * Current project; null means no project is open, and the project controller then creates one
	 * on the next save.
	 */
	private IProjekt projekt;

	/**
	 * Cached start page; null makes goStartPage build and initialise a new one.
	 */
	private EleroZugleistungStartPage startPage;

	private Locale locale;

	/**
	 * Must be set through setNlsServer before getTranslation is called, because getTranslation
	 * dereferences it directly.
	 */
	private GhsNlsServerController nlsServer;

	/**
	 * Used by getWerbetext to pick one of a group's ad texts at random.
	 */
	private Random rnd = new Random();

	/**
	 * Taken from the system property "XMLConfiguratorPath" during construction.
	 */
	private String xmlPath;

	/**
	 * Haupt-Container.
	 */
	private JFrame hauptView;

	/**
	 * Konstruktor
	 */
	public EleroDialogController(IBenutzer aBenutzer) {
		// An IOException goes to handleException, which rethrows it wrapped, so construction fails
		// instead of leaving a half-initialised controller.
		try {
			logger.info("Erzeugung DialogController");
			initXmlPath();
			setBenutzer(aBenutzer);
			// The initial locale comes from the user's language setting.
			setLocale(aBenutzer.getSprache().getLocale());
		} catch (IOException e) {
			logger.error(e);
			handleException(e);
		}
	}

	/**
	 * Dropping the cached page makes the next goStartPage build a new one, whose texts are then
	 * translated with the new locale.
	 */
	public void changeLocale(Locale aLocale) {
		setLocale(aLocale);
		startPage = null; // Startseite wird beim naechsten Aufruf neu erzeugt
	}

	/**
	 * Stellt fest, ob noch Updates verfuegbar sind.
	 * 
	 * @return <code>true</code> - es steht ein neues Update an.
	 */
	private boolean checkUpdate() {
		boolean result = false;

		Date naechstesDatenupdate = ArtikelSingleton.getInstance()
				.getMinimalesAuslaufdatum();
		// True when now is on or after the earliest expiry date. A call at exactly that instant or
		// later reports an update; a call one millisecond earlier does not.
		if (!new Date().before(naechstesDatenupdate)) {
			result = true;
		}

		return result;
	}

	private void createDataDir() {
		String userdata = System.getProperty("userdata");
		File verzeichnis = new File(userdata);
		try {
			// The result is not used; an IOException while resolving the path is rethrown below as
			// EleroZuglRuntimeException.
			verzeichnis.getCanonicalPath();
			if (!verzeichnis.exists()) {
				verzeichnis.mkdirs();
			}
		} catch (IOException e) {
			logger.error("Fehler beim Erzeugen des Datenverzeichnisses.", e);
			throw new EleroZuglRuntimeException(
					"Fehler beim Erzeugen des Datenverzeichnisses.", e);
		}
	}

	/**
	 * Zeigt, falls vorhanden und erlaubt, eine zufaellige Werbung zur Gruppe
	 * aus Anwendung und Konfigurator an.
	 * 
	 * @param aAnwendung
	 * @param aConfigurator
	 */
	public void doShowWerbePage(String aAnwendung, Q2OConfigurator aConfigurator) {
		// Gruppe ermitteln
		StringBuilder gruppe = new StringBuilder(aAnwendung);
		// Example: application "Motor" with funkempfaenger=true and smi=true gives the group
		// "Motor_Funk_SMI".
		erweitereGruppe(aConfigurator, gruppe);
		// Werbung
		String local = System.getProperty("local");
		logger.info("Lade WerbeInfo: " + gruppe.toString());
		WerbetexteSingleton.WerbeInfo info = getWerbetext(gruppe.toString());
		IWerbeeinstellung werbeeinstellung = getBenutzer()
				.getWerbeeinstellung();
		// An ad is shown only if the group has at least one text and the user's setting allows it;
		// afterwards the display is recorded in the setting.
		if ((info != null) && werbeeinstellung.istWerbungAnzuzeigen()) {
			// Swing mode opens a dialog, and Web mode opens a browser window named "Werbung" with
			// the text and image as URL parameters. For any other value of "local" nothing is
			// shown, but the display is still recorded.
			if (local.equals("Swing")) {
				logger.info("Zeige Werbung. Text " + info.getText() + " Bild: "
						+ info.getBild());
				EleroWerbeeinblendungDialog dialog = new EleroWerbeeinblendungDialog(
						this);
				dialog.doInitLayout(info);
				dialog.setVisible(true);
			} else if (local.equals("Web")) {
				((WebUIFrame) getActPage()).openNewWindow("Werbung",
						"Werbung.html?text=" + info.getText() + "&image="
								+ info.getBild());
			}
			werbeeinstellung.setWerbungAngezeigt();
		}
	}

	/**
	 * Erweitert die Gruppe um den Q2O-Konfigurator
	 * 
	 * @param configurator
	 * @param gruppe
	 */
	private void erweitereGruppe(Q2OConfigurator configurator,
			StringBuilder gruppe) {
		Q2OParameterList parameterList = configurator.getParameterList();
		Q2OParameter funk = parameterList.getParameter("funkempfaenger");
		Q2OParameter smi = parameterList.getParameter("smi");
		// A missing parameter, or any value other than "true" (case-insensitive, as
		// Boolean.parseBoolean reads it), counts as false. Funk is always appended before SMI.
		boolean hatFunk = (funk != null)
				&& Boolean.parseBoolean(funk.getValue());
		boolean hatSmi = (smi != null) && Boolean.parseBoolean(smi.getValue());
		if (hatFunk) {
			gruppe.append("_");
			gruppe.append("Funk");
		}
		if (hatSmi) {
			gruppe.append("_");
			gruppe.append("SMI");
		}
	}

	/**
	 * Getter von {@link #benutzer}
	 * 
	 * @return Liefert benutzer zurueck
	 */
	public IBenutzer getBenutzer() {
		return benutzer;
	}

	public JFrame getHauptView() {
		return hauptView;
	}

	public Locale getLocale() {
		return locale;
	}

	private GhsNlsServerController getNlsServer() {
		return nlsServer;
	}

	public IProjekt getProjekt() {
		return projekt;
	}

	private Random getRnd() {
		return rnd;
	}

	public String getTranslation(String msg) {
		String result;
		try {
			result = getNlsServer().getTranslation(getLocale(), msg);
			// In Web mode the placeholder "_#_" in translations becomes an HTML line break; other
			// modes keep it unchanged.
			if (System.getProperty("local").equals("Web")) {
				result = result.replaceAll("_#_", "<br>");
			}
		} catch (GhsNlsException e) {
			// Any lookup failure returns the fixed text "????" instead of throwing.
			result = "????";
		}
		return result;
	}

	/**
	 * Liefert zufaellig eine Werbeinformation zurueck.
	 */
	private WerbetexteSingleton.WerbeInfo getWerbetext(String aGruppe) {
		WerbetexteSingleton.WerbeInfo info = null;
		List<WerbetexteSingleton.WerbeInfo> werbetextIds = WerbetexteSingleton
				.getInstance(getLocale()).getWerbetexte(aGruppe);
		if ((werbetextIds != null) && (werbetextIds.size() > 0)) {
			// nextInt(size) returns 0..size-1, so with 3 texts the index 0, 1 or 2 is chosen. A
			// null or empty list leaves the result null.
			info = werbetextIds.get(getRnd().nextInt(werbetextIds.size()));
		}
		return info;
	}

	public String getXmlPath() {
		return xmlPath;
	}

	public void goInitStartPage() {
		// The start page is rebuilt first. The update dialog then opens on top of it if the
		// article data has reached its earliest expiry date.
		startPage = null;
		goStartPage();
		if (checkUpdate()) {
			goUpdateDialog();
		}
	}

	public void goNewStartPage() {
		startPage = null;
		goStartPage();
	}

	public void goProjektPage() {
		EleroZugleistungProjektPage projektPage;
		// A new page object is built on every call, unlike the cached start page. It is then
		// initialised and shown with an empty info line.
		projektPage = new EleroZugleistungProjektPage(this);
		setActPage(projektPage);
		projektPage.doStartPanel();
		projektPage.doShowAddInfo("");
	}

	public void goStammdatenPage() {
		EleroZugleistungStammdatenPage stammdatenPage;
		stammdatenPage = new EleroZugleistungStammdatenPage(this);
		setActPage(stammdatenPage);
		stammdatenPage.doStartPanel();
		stammdatenPage.doShowAddInfo("");
	}

	public void goStartPage() {
		try {
			if (startPage == null) {
				// On the first call or after a reset, the page is built and initialised; otherwise
				// it is reused and only its result table is cleared.
				startPage = new EleroZugleistungStartPage(this);
				startPage.doStartPanel();
			} else {
				startPage.clearResultTable();
			}
		} catch (Exception e) {
			handleException(e);
		}
		// Not reached after handleException was called, because that method always throws.
		setActPage(startPage);
	}

	private void goUpdateDialog() {
		new EleroZugleistungUpdateDialog(this);
	}

	/**
	 * Always ends by throwing, so no code after a call to it runs.
	 */
	public void handleException(Exception e) {
		e.printStackTrace();
		logger.error("Exception: " + e.getMessage(), e);

		throw new RuntimeException(e);
	}

	private void initXmlPath() throws IOException {
		setXmlPath(System.getProperty("XMLConfiguratorPath"));
		logger.info("XML-Pfad " + getXmlPath() + " gelesen.");
	}

	/**
	 * Oeffnet die Hersteller-Website
	 */
	public void openEleroWebsite() {
		try {
			String command = "cmd /C start www.hersteller.example";
			logger.info("Ausführen: " + command);
			// Runs through the Windows shell; a failure to start the command is only logged as a
			// warning.
			Runtime.getRuntime().exec(command);
		} catch (IOException e) {
			logger.warn(e);
		}
	}

	/**
	 * Oeffnet die Hilfedatei: in der Web-Version in einem neuen Fenster, sonst
	 * mit dem Standardprogramm. Fehlt die sprachabhaengige Datei, wird die
	 * allgemeine verwendet.
	 */
	public void openHilfe() {
		final String ENDUNG = ".pdf";
		// This mode check ignores case, unlike the exact "Web" comparisons elsewhere in this
		// class.
		if (System.getProperty("local").equalsIgnoreCase("web")) {
			WebUIWindow pdfOutputWindow = ((WebUIFrame) getActPage())
					.getNewWindow();

			pdfOutputWindow.setWinFeatures("");
			// Using the current time as the window name gives each call its own window name.
			pdfOutputWindow.setWinName(String.valueOf(System
					.currentTimeMillis()));
			// Web mode uses the language-specific name without checking that the file exists; for
			// example, hilfeFile "hilfe" with a German locale gives "hilfe_de.pdf".
			pdfOutputWindow.setSourceURL(System.getProperty("hilfeFile") + "_"
					+ getLocale().getLanguage() + ENDUNG);
			pdfOutputWindow.setFocus();
		} else {
			File datei = new File(System.getProperty("hilfeFile") + "_"
					+ getLocale().getLanguage() + ENDUNG);
			// Fallback example: if "hilfe_fr.pdf" is missing, "hilfe.pdf" is opened instead.
			if (!datei.exists()) {
				datei = new File(System.getProperty("hilfeFile") + ENDUNG);
			}
			try {
				// The empty quoted string fills the window-title argument of "start", so the
				// quoted path is opened rather than read as the title; the quotes also keep paths
				// with spaces together.
				String command = "cmd /C start \"\" \"" + datei.getAbsolutePath()
						+ "\"";
				Runtime.getRuntime().exec(command);
			} catch (IOException e) {
				throw new RuntimeException("Hilfe-Datei nicht gefunden.", e);
			}
		}
	}

	/**
	 * Setter von {@link #benutzer}
	 * 
	 * @param aBenutzer
	 *            Neuer Wert fuer benutzer
	 */
	private void setBenutzer(IBenutzer aBenutzer) {
		benutzer = aBenutzer;
	}

	public void setHauptView(JFrame hauptView) {
		this.hauptView = hauptView;
	}

	public void setLocale(Locale locale) {
		this.locale = locale;
	}

	public void setNlsServer(GhsNlsServerController nlsServer) {
		this.nlsServer = nlsServer;
	}

	public void setProjekt(IProjekt aProjekt) {
		projekt = aProjekt;
	}

	private void setXmlPath(String aXmlPath) {
		xmlPath = aXmlPath;
	}

}
