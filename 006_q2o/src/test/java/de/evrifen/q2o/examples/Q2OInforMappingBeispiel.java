/*
 * Builds a demo page that hosts the ERP mapping mask and runs it in the Swing client. The
 * constructor puts a 700-pixel content panel and a 20-pixel status line on one 1024 by 740 page.
 * It then hands the content panel and the status label to Q2OInforMappingUserInterface, which
 * getMaske exposes to callers such as the test. main first copies the bundled Konfigurator.xml to
 * a writable file and loads a Q2OConfigurator from it. Only then, on the Swing event thread, does
 * it build the page, start the mask on the requested class and show the workplace view.
 */
package de.evrifen.q2o.examples;

import de.evrifen.fnd.webui.WebUIFrame;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.controller.WebUIDialogController;
import de.evrifen.fnd.webui.swing.client.WebUIWorkplaceImpl;
import de.evrifen.fnd.webui.swing.client.WebUIWorkplaceView;
import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.druide.Q2OInforMappingUserInterface;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.apache.log4j.Logger;

/**
 * Beispiel: zeigt die ERP-Zuordnungsmaske (Q2OInforMappingUserInterface) im Swing-Client.
 * Der ERP-Server ist der Stand-in aus stubs/: host nennt das Verzeichnis mit der Klassendatei
 * (ohne Angabe erp/ROLLLADEN.xml neben diesem Beispiel). Der Konfigurator ist eine Kopie von
 * erp/Konfigurator.xml; pbWriteXml schreibt in diese Kopie.
 * <p>Aufruf: Q2OInforMappingBeispiel [host [klasse [konfigurator.xml]]]</p>
 */
public class Q2OInforMappingBeispiel extends WebUIFrame {

	private static final Logger logger = Logger.getLogger(Q2OInforMappingBeispiel.class);

	private static final long serialVersionUID = 1L;

	private final Q2OInforMappingUserInterface maske;

	/**
	 * Seite mit dem Panel der Maske und einer Statuszeile darunter.
	 */
	public Q2OInforMappingBeispiel(WebUIDialogController dialogController, Q2OConfigurator configurator) {
		super(dialogController);
		setWindowWidth(1024);
		setWindowHeight(740);
		WebUIPanel statusPanel = new WebUIPanel();
		statusPanel.setName("StatusPanel");
		statusPanel.setBounds(0, 0, 1024, 20);
		statusPanel.setFraming(0, 6, 20);
		statusPanel.setFraming(2, 1, 2);
		statusPanel.setFraming(3, 1, 2);
		WebUILabel status = new WebUILabel();
		status.setName("statusMessage");
		status.setText("");
		status.setBounds(5, 1, 600, 18);
		status.setFraming(3, 1, 5);
		statusPanel.add(status);
		WebUIPanel panel = new WebUIPanel();
		panel.setName("ErpPanel");
		panel.setBounds(0, 0, 1024, 700);
		// This framing names StatusPanel, the name given to the status panel above, so the two
		// strings belong together.
		panel.setFraming(2, 3, "StatusPanel", 2);
		panel.setFraming(3, 1, 2);
		add(panel);
		add(statusPanel);
		// The mask is created last, once both panels belong to the page, and receives the content
		// panel together with the statusMessage label.
		maske = new Q2OInforMappingUserInterface(configurator, dialogController, panel, status);
	}

	public Q2OInforMappingUserInterface getMaske() {
		return maske;
	}

	public static void main(String[] args) throws Exception {
		// Without arguments the class files are read from the directory of the bundled
		// erp/ROLLLADEN.xml resource. new File(URI) accepts only file URIs, so this default works
		// only while resources are plain files and not inside a jar.
		final String host = args.length > 0 ? args[0]
				: new File(Q2OInforMappingBeispiel.class.getResource("/erp/ROLLLADEN.xml").toURI()).getParent();
		final String klasse = args.length > 1 ? args[1] : "ROLLLADEN";
		// Without a third argument the configurator goes to a new temporary file. If a path is
		// given, any existing file there is overwritten by the copy below.
		File ziel = args.length > 2 ? new File(args[2]) : File.createTempFile("Q2OInforMapping", ".xml");
		InputStream start = Q2OInforMappingBeispiel.class.getResourceAsStream("/erp/Konfigurator.xml");
		// REPLACE_EXISTING is required because createTempFile has already created the empty file,
		// and a plain copy would then fail.
		Files.copy(start, ziel.toPath(), StandardCopyOption.REPLACE_EXISTING);
		start.close();
		System.out.println("Konfigurator (pbWriteXml schreibt hierhin): " + ziel);
		// The configurator is loaded from the copy, so pbWriteXml changes only that copy and never
		// the bundled resource.
		final Q2OConfigurator configurator = new Q2OConfigurator(ziel.getPath(), Locale.GERMAN, null);
		// invokeAndWait builds the page, starts the mask and shows the view on the event dispatch
		// thread, and it blocks main until that work is done.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					WebUIDialogController controller = new WebUIDialogController();
					controller.setSessionId("00");
					controller.setLocale(Locale.GERMAN);
					// doStartPanel fetches the class data before the view exists. The test shows
					// that an unknown class makes it throw Q2OInforServerException.
					new Q2OInforMappingBeispiel(controller, configurator).getMaske().doStartPanel("demo", "", host, klasse);
					WebUIWorkplaceView view = new WebUIWorkplaceView();
					view.setTitle("Q2O - ERP-Zuordnung " + klasse);
					view.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
					view.setDialogController(controller);
					view.doStart(new WebUIWorkplaceImpl().startDialog(controller));
					view.setVisible(true);
				} catch (Exception e) {
					// A startup failure is logged here and rethrown, and invokeAndWait passes it
					// on to main wrapped in an InvocationTargetException.
					logger.error("Start der ERP-Zuordnung", e);
					throw new RuntimeException(e);
				}
			}
		});
	}
}
