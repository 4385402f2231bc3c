package de.evrifen.elero.zugl;

import de.evrifen.elero.zugl.util.StorageUtil;
import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.elero.zugl.web.swing.EleroZugleistungMain;
import de.evrifen.fnd.webui.WebUIContainer;
import de.evrifen.fnd.webui.swing.client.WebUIWorkplaceImpl;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Before;

/**
 * Startet das Programm ohne Fenster wie EleroZugleistungMain: Einstellungen aus target/app (Pfade
 * dorthin gelegt), Benutzer, Texte, Dialog-Controller, Startseite. Ereignisse gehen wie beim
 * Swing-Client als Feld aus Name, Aktion und Daten ("name\u0006wert") an WebUIWorkplaceImpl.doEvent.
 * Die Benutzerdateien liegen unter %ALLUSERSPROFILE% (pom: target/allusers) und werden vor jedem
 * Test geloescht.
 */
public abstract class ProgrammTestBasis {

	protected static final char P = WebUIContainer.POINT, T = WebUIContainer.TILDE, H = WebUIContainer.HASH;
	protected static final File APP = new File(System.getProperty("basedir", "."), "target/app");

	protected EleroDialogController controller;
	/** Der zuletzt vom Host gelieferte Strom. */
	protected String strom;

	@Before
	public void neuStarten() throws Exception {
		loesche(StorageUtil.getRootDirectory());
		starte();
	}

	/** Startet das Programm (erneut) mit den gespeicherten Benutzerdateien. */
	protected void starte() throws Exception {
		Properties einstellungen = new Properties();
		InputStream in = new FileInputStream(new File(APP, EleroZugleistungMain.EINSTELLUNGEN));
		einstellungen.load(in);
		in.close();
		for (String name : einstellungen.stringPropertyNames()) {
			String wert = einstellungen.getProperty(name);
			// Pfade (vorhanden oder mit Verzeichnis) gelten relativ zum Programmverzeichnis
			boolean pfad = new File(APP, wert).exists() || wert.contains("/");
			System.setProperty(name, pfad ? new File(APP, wert).getAbsolutePath() : wert);
		}
		controller = EleroZugleistungMain.erzeugeDialogController();
		controller.setWindowWidth(1000);
		controller.setWindowHeight(700);
		controller.goInitStartPage();
		strom = new WebUIWorkplaceImpl().startDialog(controller);
	}

	/** Schickt ein Ereignis wie der Client: Komponente, Aktion ("click", "focus", "changed" ...), Daten. */
	protected String ereignis(String name, String aktion, String... daten) throws Exception {
		String[] ev = new String[daten.length + 2];
		ev[0] = name;
		ev[1] = aktion;
		System.arraycopy(daten, 0, ev, 2, daten.length);
		strom = new WebUIWorkplaceImpl().doEvent(controller, ev);
		return strom;
	}

	protected String klick(String name, String... daten) throws Exception {
		return ereignis(name, "click", daten);
	}

	/** Ein Datenfeld, wie es der Client sendet. */
	protected static String feld(String name, Object wert) {
		return name + T + wert;
	}

	/** Die Daten einer Tabelle mit der gewaehlten Zeile, wie WebUISwingTable.getData. */
	protected static String zeile(String tabelle, int zeile) {
		return tabelle + T + zeile + T + "-1" + P + tabelle + T + zeile + P;
	}

	/** Der letzte Wert key im Strom zur Komponente name, sonst null. */
	protected String wert(String name, String key) {
		String ergebnis = null;
		for (String satz : strom.split(String.valueOf(H))) {
			String paare = T + satz.substring(Math.min(4, satz.length()));
			int i = paare.lastIndexOf(T + key + P);
			if (i >= 0 && (paare.contains(T + "name" + P + name + T) || paare.contains(T + "id" + P + name + T))) {
				ergebnis = paare.substring(i + key.length() + 2, paare.indexOf(T, i + 1));
			}
		}
		return ergebnis;
	}

	protected static void loesche(File datei) {
		File[] kinder = datei.listFiles();
		for (int i = 0; kinder != null && i < kinder.length; i++) {
			loesche(kinder[i]);
		}
		datei.delete();
	}
}
