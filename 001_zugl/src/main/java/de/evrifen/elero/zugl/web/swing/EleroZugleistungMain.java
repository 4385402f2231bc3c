/*
 * Starts the program as a desktop window. main merges the settings file into the system
 * properties, configures logging and then builds everything on the Swing event thread.
 * erzeugeDialogController is the shared step that the servlet and the test base also call. It
 * reads textNls and textPath, so those properties must be set before it runs.
 */
package de.evrifen.elero.zugl.web.swing;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.service.BenutzerService;
import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.fnd.util.nls.GhsNlsServerController;
import de.evrifen.fnd.util.nls.file.GhsFileResourceBundleLoader;
import de.evrifen.fnd.webui.WebUIComponent;
import de.evrifen.fnd.webui.swing.client.WebUIWorkplaceImpl;
import de.evrifen.fnd.webui.swing.client.WebUIWorkplaceView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Startet die Antriebsberechnung als Swing-Anwendung (local=Swing).
 * 
 * Die Systemeigenschaften kommen von der Kommandozeile (-D...) oder aus der Einstellungsdatei
 * eleroZugleistung.properties im Programmverzeichnis (Arbeitsverzeichnis); die Kommandozeile hat Vorrang.
 */
public class EleroZugleistungMain
{
	/** Name der Einstellungsdatei im Programmverzeichnis. */
	public static final String EINSTELLUNGEN = "eleroZugleistung.properties";

	private static final Logger LOGGER = Logger.getLogger(EleroZugleistungMain.class);

	public static void main(String[] args) throws Exception
	{
		// Resolved against the working directory. Without this file, only the command-line
		// properties count.
		File datei = new File(EINSTELLUNGEN);
		if (datei.exists())
		{
			Properties einstellungen = new Properties();
			InputStream inputStream = new FileInputStream(datei);
			einstellungen.load(inputStream);
			inputStream.close();
			for (String name : einstellungen.stringPropertyNames())
			{
				// A property already given with -D wins over the value from the file.
				if (System.getProperty(name) == null)
				{
					System.setProperty(name, einstellungen.getProperty(name));
				}
			}
		}
		// Also a relative path, so logging is configured from the working directory, and only
		// after the properties are in place.
		PropertyConfigurator.configure("propLocal/Log4j.properties");
		// invokeAndWait blocks main until starte has finished on the event thread. A
		// RuntimeException thrown there reaches main wrapped in an InvocationTargetException.
		SwingUtilities.invokeAndWait(new Runnable()
		{
			public void run()
			{
				try
				{
					starte();
				}
				catch (Exception e)
				{
					LOGGER.error("Fehler beim Start", e);
					throw new RuntimeException(e);
				}
			}
		});
	}

	/**
	 * Erzeugt den Benutzer, die Texte (textNls im Verzeichnis textPath) und den Dialog-Controller;
	 * gemeinsam fuer den Swing-Start und die Web-Variante.
	 */
	public static EleroDialogController erzeugeDialogController()
	{
		IBenutzer benutzer = BenutzerService.erzeugeService().getBenutzer();
		// The bundle loader takes the values of textNls and textPath as they are at this moment,
		// with UTF8 encoding.
		GhsNlsServerController nls = new GhsNlsServerController(new GhsFileResourceBundleLoader(
				System.getProperty("textNls"), System.getProperty("textPath"), "UTF8"));
		// The same NLS controller is set statically on WebUIComponent and on this controller.
		WebUIComponent.setNlsController(nls);
		EleroDialogController controller = new EleroDialogController(benutzer);
		controller.setNlsServer(nls);
		return controller;
	}

	/**
	 * Erzeugt Benutzer, Texte, Controller und Hauptfenster und zeigt die Startseite (auf dem Event-Thread).
	 */
	private static void starte() throws Exception
	{
		EleroDialogController controller = erzeugeDialogController();
		WebUIWorkplaceView view = new WebUIWorkplaceView();
		// The title is looked up by the key tx_MainTitle, so the controller must already carry its
		// NLS server.
		view.setTitle(controller.getTranslation("tx_MainTitle"));
		view.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		controller.setHauptView(view);
		// The frame's current size is passed to the controller before the start page is built,
		// just as the servlet passes the browser size.
		controller.setWindowWidth(view.getWidth());
		controller.setWindowHeight(view.getHeight());
		view.setDialogController(controller);
		controller.goInitStartPage();
		// startDialog turns the prepared controller into the layout string that the view then
		// shows.
		view.doStart(new WebUIWorkplaceImpl().startDialog(controller));
		view.setVisible(true);
	}
}
