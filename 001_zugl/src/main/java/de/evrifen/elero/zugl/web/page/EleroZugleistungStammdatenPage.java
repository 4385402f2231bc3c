/*
 * Builds the master-data page: a navigation column of four buttons and an application area that
 * shows one detail panel at a time. All four buttons report clicks to one
 * EleroZugleistungStammdatenController. Each erzeuge method removes the panel currently shown,
 * builds a fresh panel around the given model object and the controller, adds it and records it as
 * current. doStartPanel hands the whole page to the controller, and setup errors go to the dialog
 * controller's handleException.
 */
package de.evrifen.elero.zugl.web.page;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.ITechnikdaten;
import de.evrifen.elero.zugl.model.IWerbeeinstellung;
import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.elero.zugl.web.controller.EleroZugleistungStammdatenController;
import de.evrifen.elero.zugl.web.panel.StammdatenBenutzerPanel;
import de.evrifen.elero.zugl.web.panel.StammdatenTechnikPanel;
import de.evrifen.elero.zugl.web.panel.StammdatenUpdatePanel;
import de.evrifen.elero.zugl.web.panel.StammdatenWerbeeinstellungPanel;
import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUIPanel;

public class EleroZugleistungStammdatenPage extends EleroZugleistungTemplatePage {
	
	@Override	
	public EleroZugleistungStammdatenController getController() {
		return controller;
	}

	/**
	 * Assigned in the constructor before initialize() runs, because the lazy button getters pass
	 * getController() as their action listener.
	 */
	private EleroZugleistungStammdatenController controller;

	private WebUIButton pbBenutzer;
	private WebUIButton pbTechnik;
	private WebUIButton pbWerbung;
	private WebUIButton pbUpdate;

	
	/**
	 * The detail panel most recently added by an erzeuge method, or null before the first one.
	 * Each erzeuge method removes it first, so they never leave two of the four panels in the
	 * application area.
	 */
	private WebUIPanel aktuellesPanel;
	
	// einzelne Panels für Stammdaten
	private StammdatenBenutzerPanel benutzerPanel;
	private StammdatenTechnikPanel technikPanel;
	private StammdatenWerbeeinstellungPanel werbungPanel;
	private StammdatenUpdatePanel updatePanel;

	
	public EleroZugleistungStammdatenPage(EleroDialogController aDialogController) {
		super(aDialogController, aDialogController.getWindowWidth(), aDialogController.getWindowHeight());
		controller = new EleroZugleistungStammdatenController(aDialogController);
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		try {
			add(getTemplatePanel());

			// The inherited Stammdaten navigation button is disabled on this page. The start page
			// does the same with its Artikelsuche button.
			getPbStammdaten().setEnabled(false);

			// Buttons im Panel Anwendungen
			getNaviPanel().add(getPbBenutzer());
			getNaviPanel().add(getPbTechnik());
			getNaviPanel().add(getPbWerbung());
			getNaviPanel().add(getPbUpdate());

		} catch (Exception e) {
			// Setup failures are reported through the dialog controller instead of being thrown
			// out of the constructor, so the page object is still created.
			getDialogController().handleException(e);
		}
	}

	/**
	 * This method initializes pbWerbung	
	 * 	
	 * @return de.evrifen.fnd.webui.WebUIButton	
	 */
	public WebUIButton getPbWerbung() {
		// Built on the first call only; later calls return the same button, so the listener is
		// registered once.
		if (pbWerbung == null) {
			pbWerbung = new WebUIButton(getDialogController().getLocale());
			pbWerbung.setText("Werbung");
			pbWerbung.setName("p0001_pbWerbung");			
			// The four buttons share x 15, width 150 and height 25 and are stacked 35 pixels
			// apart: Benutzer at 15, Technik at 50, Werbung at 85, Update at 120.
			pbWerbung.setBounds(15, 85, 150, 25);
			pbWerbung.setClassName("usrButtonAnwendung");
			pbWerbung.addActionListener(getController(), new String[] {""});			
		}
		return pbWerbung;
	}

	/**
	 * This method initializes pbUpdate	
	 * 	
	 * @return de.evrifen.fnd.webui.WebUIButton	
	 */
	public WebUIButton getPbUpdate() {
		if (pbUpdate == null) {
			pbUpdate = new WebUIButton(getDialogController().getLocale());
			pbUpdate.setText("Update");
			pbUpdate.setName("p0001_pbUpdate");			
			pbUpdate.setBounds(15, 120, 150, 25);
			pbUpdate.setClassName("usrButtonAnwendung");
			pbUpdate.addActionListener(getController(), new String[] {""});			
			// The Update button stays usable only when the system property "local" equals "Swing".
			// If the property is unset, getProperty returns null, the equals call is false, and
			// the button is disabled and hidden.
			if (!"Swing".equals(System.getProperty("local"))){
				pbUpdate.setEnabled(false);
				pbUpdate.setVisible(false);
			}
		}
		return pbUpdate;
	}

	/**
	 * This method initializes pbTechnik	
	 * 	
	 * @return de.evrifen.fnd.webui.WebUIButton	
	 */
	public WebUIButton getPbTechnik() {
		if (pbTechnik == null) {
			pbTechnik = new WebUIButton(getDialogController().getLocale());
			pbTechnik.setText("techn. Daten");
			pbTechnik.setName("p0001_pbTechnik");			
			pbTechnik.setBounds(15, 50, 150, 25);
			pbTechnik.setClassName("usrButtonAnwendung");
			pbTechnik.addActionListener(getController(), new String[] {""});			
		}
		return pbTechnik;
	}

	/**
	 * This method initializes pbBenutzer	
	 * 	
	 * @return de.evrifen.fnd.webui.WebUIButton	
	 */
	public WebUIButton getPbBenutzer() {
		if (pbBenutzer == null) {
			pbBenutzer = new WebUIButton(getDialogController().getLocale());
			pbBenutzer.setText("Benutzerdaten");
			pbBenutzer.setAccessKey("%Ctrl-s");			
			pbBenutzer.setName("p0001_pbBenutzer");			
			pbBenutzer.setBounds(15, 15, 150, 25);
			pbBenutzer.setClassName("usrButtonAnwendung");
			pbBenutzer.addActionListener(getController(), new String[] {""});			
		}
		return pbBenutzer;
	}

	public void doStartPanel(){
		try {
			// Any exception from the controller is passed to handleException and not rethrown to
			// the caller.
			controller.doStartPanel(this);
		}
		catch (Exception e) {
			getDialogController().handleException(e);
		}
	}

	private void setAktuellesPanel(WebUIPanel aAktuellesPanel) {
		this.aktuellesPanel = aAktuellesPanel;
	}

	private WebUIPanel getAktuellesPanel() {
		return aktuellesPanel;
	}

	/**
	 * Each of these getters returns null until the matching erzeuge method has run, and afterwards
	 * the panel from its latest call.
	 */
	public StammdatenBenutzerPanel getBenutzerPanel() {
		return benutzerPanel;
	}

	public StammdatenTechnikPanel getTechnikPanel() {
		return technikPanel;
	}

	public StammdatenWerbeeinstellungPanel getWerbungPanel() {
		return werbungPanel;
	}

	public StammdatenUpdatePanel getUpdatePanel() {
		return updatePanel;
	}

	public WebUIPanel erzeugeTechnikPanel(ITechnikdaten aTechnik) {
		// Whatever type the previous panel has, it is detached here. On the first call
		// aktuellesPanel is null, so nothing is removed.
		if (getAktuellesPanel()!=null){
			getApplicationPanel().remove(getAktuellesPanel());
			setAktuellesPanel(null);
		}

		// A new panel is built on every call and replaces the field's earlier instance.
		technikPanel = new StammdatenTechnikPanel(aTechnik, getController());
		technikPanel.setBounds(0, 0, 0, 0);
		technikPanel.setName("technikPanel");
		technikPanel.setFraming(2, 1, 0);
		technikPanel.setFraming(3, 1, 0);
		technikPanel.setClassName("usrPanelOhneBorder");
		technikPanel.setFocus();
		getApplicationPanel().add(technikPanel);
		
		setAktuellesPanel(technikPanel);
		
		return technikPanel;		
	}	

	public WebUIPanel erzeugeBenutzerPanel(IBenutzer aBenutzer) {
		if (getAktuellesPanel()!=null){
			getApplicationPanel().remove(getAktuellesPanel());
			setAktuellesPanel(null);
		}

		benutzerPanel = new StammdatenBenutzerPanel(aBenutzer, getController());
		benutzerPanel.setBounds(0, 0, 0, 0);
		benutzerPanel.setName("benutzerPanel");
		benutzerPanel.setFraming(2, 1, 0);
		benutzerPanel.setFraming(3, 1, 0);
		benutzerPanel.setClassName("usrPanelOhneBorder");
		benutzerPanel.setFocus();
		getApplicationPanel().add(benutzerPanel);
		
		setAktuellesPanel(benutzerPanel);
		
		return benutzerPanel;		
	}

	public StammdatenWerbeeinstellungPanel erzeugeWerbePanel(IWerbeeinstellung aWerbeeinstellung) {
		if (getAktuellesPanel()!=null){
			getApplicationPanel().remove(getAktuellesPanel());
			setAktuellesPanel(null);
		}

		werbungPanel = new StammdatenWerbeeinstellungPanel(aWerbeeinstellung, getController());
		werbungPanel.setBounds(0, 0, 0, 0);
		werbungPanel.setName("werbungPanel");
		werbungPanel.setFraming(2, 1, 0);
		werbungPanel.setFraming(3, 1, 0);
		werbungPanel.setClassName("usrPanelOhneBorder");
		werbungPanel.setFocus();
		getApplicationPanel().add(werbungPanel);
		
		setAktuellesPanel(werbungPanel);
		
		return werbungPanel;		
	}

	/**
	 * Unlike the other three panels, this one is built from the controller alone, with no model
	 * object.
	 */
	public StammdatenUpdatePanel erzeugeUpdatePanel() {
		if (getAktuellesPanel()!=null){
			getApplicationPanel().remove(getAktuellesPanel());
			setAktuellesPanel(null);
		}

		updatePanel = new StammdatenUpdatePanel(getController());
		updatePanel.setBounds(0, 0, 0, 0);
		updatePanel.setName("update");
		updatePanel.setFraming(2, 1, 0);
		updatePanel.setFraming(3, 1, 0);
		updatePanel.setClassName("usrPanelOhneBorder");
		updatePanel.setFocus();
		getApplicationPanel().add(updatePanel);
		
		setAktuellesPanel(updatePanel);
		
		return updatePanel;		
	}
	
}  //  @jve:decl-index=0:visual-constraint="10,-16"
