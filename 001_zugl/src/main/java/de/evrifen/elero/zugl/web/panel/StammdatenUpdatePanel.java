/*
 * Builds the program-update section of the master-data screen. It shows a label with the minimal
 * expiry date, a label and a text field for the program update URL, and a button. Each widget is
 * created lazily by its getter, and the constructor adds four of them in initialize. The
 * controller passed to the constructor gives every getter its locale and translations. It also
 * receives the text field's actions and the button's "submit" action.
 */
package de.evrifen.elero.zugl.web.panel;

import de.evrifen.elero.zugl.mapping.excel.ArtikelSingleton;
import de.evrifen.elero.zugl.web.controller.EleroZugleistungStammdatenController;
import de.evrifen.fnd.webui.WebUIKombiButton;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITextField;

/**
 * Zeigt verschiedene Bereiche fuer die Update-Einstellungen an
 */
public class StammdatenUpdatePanel extends WebUIPanel
{

	private static final long serialVersionUID = -4952774479426580950L;
	/**
	 * Every getter dereferences this controller, so it must be set before any getter or initialize
	 * runs.
	 */
	private EleroZugleistungStammdatenController stammdatenController = null;
	private WebUIKombiButton pbUpdate;
	private WebUILabel lbUrl;
	private WebUILabel lbUrlProgramm;
	private WebUILabel lbAuslaufdatum;
	private WebUITextField tfUrl;
	private WebUITextField tfUrlProgramm;
	private WebUIKombiButton pbUpdateProgramm;

	private WebUILabel getLbUrl()
	{
		if (lbUrl == null) {
			lbUrl = new WebUILabel (getStammdatenController()
					.getLocale());
			lbUrl.setBounds(20, 50, 150, 19);
			lbUrl.setName("p0001_lbUrl");
			lbUrl.setText("p0001_lbUrl");
		}
		return lbUrl;
	}

	private WebUILabel getLbUrlProgramm()
	{
		// Lazy creation: the first call builds and places the widget, and later calls return the
		// same instance.
		if (lbUrlProgramm == null) {
			lbUrlProgramm = new WebUILabel (getStammdatenController()
					.getLocale());
			lbUrlProgramm.setBounds(20, 180, 200, 19);
			lbUrlProgramm.setName("p0001_lbUrlProgramm");
			lbUrlProgramm.setText("p0001_lbUrlProgramm");
		}
		return lbUrlProgramm;
	}

	private WebUILabel getLbAuslaufdatum()
	{
		if (lbAuslaufdatum == null) {
			lbAuslaufdatum = new WebUILabel (getStammdatenController()
					.getLocale());
			lbAuslaufdatum.setBounds(20, 20, 400, 19);
			lbAuslaufdatum.setName("p0001_lbAuslaufdatumWert");
			// The translation for "p0001_lbAuslaufdatum" serves as the format pattern.
			// ArtikelSingleton's minimal expiry date is its only argument, so the placeholder in
			// the translation decides how the date is rendered for the controller's locale.
			lbAuslaufdatum.setText(String.format(getStammdatenController()
					.getLocale(), getStammdatenController()
					.getDialogController().getTranslation(
							"p0001_lbAuslaufdatum"), ArtikelSingleton
					.getInstance().getMinimalesAuslaufdatum()));
		}
		return lbAuslaufdatum;
	}

	public WebUITextField getTfUrlProgramm()
	{
		if (tfUrlProgramm == null) {
			tfUrlProgramm = new WebUITextField();
			tfUrlProgramm.setBounds(210, 180, 450, 19);
			tfUrlProgramm.setName("p0001_tfUrlProgramm");
			// The controller is registered as this field's action listener.
			tfUrlProgramm.setActionListener(getStammdatenController());
			tfUrlProgramm.setClassName("textField");
			// The default URL comes from the translation table under
			// "tx_DefaultUpdateUrlProgramm", not from a constant.
			tfUrlProgramm.setValue(getStammdatenController()
					.getDialogController().getTranslation(
							"tx_DefaultUpdateUrlProgramm"));
		}
		return tfUrlProgramm;
	}

	public StammdatenUpdatePanel(EleroZugleistungStammdatenController aController)
	{
		super();
		// The controller is set before initialize because each getter called there reads its
		// locale; in the reverse order they would hit a null controller.
		setStammdatenController(aController);
		initialize();
	}

	private void initialize()
	{
		add(getLbAuslaufdatum());
		add(getLbUrlProgramm());
		add(getTfUrlProgramm());
		add(getPbUpdateProgramm());
	}

	private EleroZugleistungStammdatenController getStammdatenController()
	{
		return stammdatenController;
	}

	private void setStammdatenController(
			EleroZugleistungStammdatenController aStammdatenController)
	{
		stammdatenController = aStammdatenController;
	}

	public WebUIKombiButton getPbUpdateProgramm()
	{
		if (pbUpdateProgramm == null) {
			pbUpdateProgramm = new WebUIKombiButton (getStammdatenController()
					.getLocale());
			pbUpdateProgramm.setName("pbUpdateProgrammDurchfuehren");
			pbUpdateProgramm.setBounds(20, 220, 180, 25);
			pbUpdateProgramm.setClassName("usrKombiButton");
			pbUpdateProgramm.setTextClassName("usrKombiButtonText");
			pbUpdateProgramm.setText("pbUpdateProgrammDurchfuehren");
			pbUpdateProgramm.setImage("imgQ2O/speichern.gif");
			// The controller is registered for this button with the single action name "submit".
			pbUpdateProgramm.addActionListener(
					getStammdatenController(), new String[] {"submit"});
		}
		return pbUpdateProgramm;
	}
}
