/*
 * Builds the advertising-settings panel: a label, a checkbox and a save button on one small grid.
 * The checkbox is preselected from the given IWerbeeinstellung's isEinmaligAnzeigen value. The
 * public getters give the controller the same checkbox and button instances that were added. The
 * controller passed in supplies every widget's locale and receives the button's "submit" action.
 */
package de.evrifen.elero.zugl.web.panel;

import de.evrifen.elero.zugl.model.IWerbeeinstellung;
import de.evrifen.elero.zugl.web.controller.EleroZugleistungStammdatenController;
import de.evrifen.fnd.webui.WebUICheckBox;
import de.evrifen.fnd.webui.WebUIKombiButton;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUIPanel;

/**
 * Zeigt den Panel mit den Einstellungen fuer Werbung an
 */

public class StammdatenWerbeeinstellungPanel extends WebUIPanel
{
	/**
	 * Read by every widget getter, so the constructor assigns it before any widget is built.
	 */
	private EleroZugleistungStammdatenController stammdatenController;
	private WebUILabel lbWerbung;
	private WebUICheckBox cbWerbung;
	private WebUIKombiButton pbSpeichernWerbung;

	/**
	 * Getter fuer den StammdatenController
	 * 
	 * @return Der StammdatenController
	 */
	private EleroZugleistungStammdatenController getStammdatenController()
	{
		return stammdatenController;
	}

	/**
	 * Setter fuer den StammdatenController
	 * 
	 * @param aStammdatenController
	 *            Der StammdatenController
	 */
	private void setStammdatenController(
			EleroZugleistungStammdatenController aStammdatenController)
	{
		stammdatenController = aStammdatenController;
	}

	/**
	 * Konstruktor
	 * 
	 * @param aWerbeeinstellung
	 *            Die Werbeeinstellung fuer die Vorbelegung der Checkbox
	 * @param aStammdatenController
	 *            Der StammdatenController
	 */
	public StammdatenWerbeeinstellungPanel(IWerbeeinstellung aWerbeeinstellung,
			EleroZugleistungStammdatenController aStammdatenController)
	{
		super();
		// This must come first, since each getter below calls getLocale on the controller.
		setStammdatenController(aStammdatenController);
		add(getLbWerbung());
		add(getCbWerbung());
		add(getPbSpeichernWerbung());
		// aWerbeeinstellung must not be null. getCbWerbung returns the checkbox already added
		// above, so the preselection shows in the panel.
		getCbWerbung().setSelected(aWerbeeinstellung.isEinmaligAnzeigen());

	}

	/**
	 * Getter Werbe-Checkbox
	 * 
	 * @return Die Werbe-Checkbox
	 */
	public WebUICheckBox getCbWerbung()
	{
		// Lazy creation keeps one checkbox per panel, so the controller reads the state of the
		// widget actually shown.
		if (cbWerbung == null) {
			cbWerbung = new WebUICheckBox(getStammdatenController().getLocale());
			// Same row (y 20) as the label, which spans x 20 to 200, so the checkbox starts where
			// the label ends.
			cbWerbung.setBounds(200, 20, 180, 19);
			cbWerbung.setName("p0001_cbWerbung");
		}
		return cbWerbung;
	}

	/**
	 * Getter fuer das Werbe-Label
	 * 
	 * @return Das Werbe-Label
	 */
	private WebUILabel getLbWerbung()
	{
		if (lbWerbung == null) {
			lbWerbung = new WebUILabel(getStammdatenController().getLocale());
			lbWerbung.setBounds(20, 20, 180, 19);
			lbWerbung.setName("p0001_lbWerbung");
			lbWerbung.setText("p0001_lbWerbung");
		}
		return lbWerbung;
	}

	/**
	 * Getter des Speichern-Buttons
	 * 
	 * @return Der Speichern-Button
	 */
	public WebUIKombiButton getPbSpeichernWerbung()
	{
		if (pbSpeichernWerbung == null) {
			pbSpeichernWerbung = new WebUIKombiButton (getStammdatenController()
					.getLocale());
			pbSpeichernWerbung.setName("pbSpeichernWerbung");
			// Placed under the checkbox at x 200, one row lower at y 50.
			pbSpeichernWerbung.setBounds(200, 50, 120, 25);
			pbSpeichernWerbung.setClassName("usrKombiButton");
			pbSpeichernWerbung.setTextClassName("usrKombiButtonText");
			pbSpeichernWerbung.setText("pbSpeichernWerbung");
			pbSpeichernWerbung.setImage("imgQ2O/speichern.gif");
			// The controller is registered for this button with the single action name "submit".
			pbSpeichernWerbung.addActionListener(
					getStammdatenController(), new String[] { "submit" });
		}
		return pbSpeichernWerbung;
	}
}
