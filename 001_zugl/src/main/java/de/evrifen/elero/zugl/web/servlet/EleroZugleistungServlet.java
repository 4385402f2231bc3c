/*
 * Starts one web session of the program. It builds the same dialog controller the Swing start
 * uses, sets the web directory and the window size, shows the start page and stores the controller
 * in the session, then hands over to doStartDialog to build the layout.
 */
package de.evrifen.elero.zugl.web.servlet;

import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.elero.zugl.web.swing.EleroZugleistungMain;
import de.evrifen.fnd.webui.servlets.WebUIControlServlet;

import java.io.File;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;

/**
 * Startet die Antriebsberechnung als Web-Anwendung (local=Web).
 * 
 * Die Einstellungen (Systemeigenschaften wie beim Swing-Start) kommen vom Servlet-Container; das
 * Web-Verzeichnis ist das Programmverzeichnis. doStart erwartet P0 = Fensterbreite, P1 = Fensterhoehe.
 */
public class EleroZugleistungServlet extends WebUIControlServlet
{
	private static final long serialVersionUID = 1L;

	private static final Logger LOGGER = Logger.getLogger(EleroZugleistungServlet.class);

	/**
	 * Erzeugt Benutzer, Texte und Controller der Session, zeigt die Startseite und liefert deren Layout.
	 */
	@Override
	public String doStart(HttpSession session, String[] controller)
	{
		try
		{
			// Set before the controller is built, so anything that reads "local" while the
			// controller is created already sees Web.
			System.setProperty("local", "Web");
			EleroDialogController dialogController = EleroZugleistungMain.erzeugeDialogController();
			dialogController.setSessionId(session.getId());
			// Die Dienste haengen ihre Pfade direkt an das Web-Verzeichnis an
			String webVerzeichnis = getServletContext().getRealPath("/");
			// Ensures exactly one trailing separator; for example, "/srv/app" becomes "/srv/app/".
			if (!webVerzeichnis.endsWith(File.separator))
			{
				webVerzeichnis += File.separator;
			}
			EleroDialogController.setWebRealPath(webVerzeichnis);
			// controller[0] and controller[1] must be integer strings. A missing or non-numeric
			// value ends in the catch below.
			dialogController.setWindowWidth(Integer.parseInt(controller[0]));
			dialogController.setWindowHeight(Integer.parseInt(controller[1]));
			dialogController.goInitStartPage();
			session.setAttribute("DialogController", dialogController);
			return doStartDialog(session, controller);
		}
		catch (Exception e)
		{
			// Any failure, including getRealPath returning null, is logged and answered with an
			// empty layout string.
			LOGGER.error("Fehler beim Start", e);
			return "";
		}
	}
}
