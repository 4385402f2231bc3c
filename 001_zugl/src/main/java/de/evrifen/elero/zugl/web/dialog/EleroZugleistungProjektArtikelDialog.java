/*
 * Shows a 500 by 360 form for one project article: a read-only project name, the installation
 * location, the quantity and the order info, with Cancel and OK buttons. The constructor stores
 * the controller before initialize, because every input field and button registers that controller
 * as its listener when it is first created. initialize then puts one panel holding all labels,
 * fields and buttons into the template's main panel. Callers fill the form with setProjektname and
 * initData and read values back through the public field getters.
 */
package de.evrifen.elero.zugl.web.dialog;

import de.evrifen.elero.zugl.model.IProjektartikel;
import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.elero.zugl.web.controller.IEleroZugleistungTemplateComtroller;
import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUINumberField;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITextField;

public class EleroZugleistungProjektArtikelDialog extends EleroZugleistungTemplateDialog {

  /**
   * Article last passed to initData; it is null until then.
   */
  private IProjektartikel projektartikel;
  
	private static final long serialVersionUID = 7316231926344749682L;
	private WebUIPanel panel;

	private WebUIButton pbAbbrechen;
	private WebUIButton pbOk;

	private WebUILabel lbInfotext;
	private WebUILabel lbProjektName;
	private WebUILabel lbEinbauort;
	private WebUILabel lbStueck;
	private WebUILabel lbBestellinfo;

	/**
	 * Receives the actions of the fields and buttons; it must be set before any of their getters
	 * first runs, or they are given null as listener.
	 */
	private IEleroZugleistungTemplateComtroller controller;
	private WebUITextField tfProjektname;
	private WebUITextField tfEinbauort;
	private WebUINumberField nfStueck;
	private WebUITextField tfBestellinfo;

	public IProjektartikel getProjektartikel() {
	    return projektartikel;
    }

	private void setProjektartikel(IProjektartikel aProjektartikel) {
	    projektartikel = aProjektartikel;
    }
	
	private WebUILabel getLbInfotext() {
		if (lbInfotext == null) {
			lbInfotext = new WebUILabel(getDialogController().getLocale());
			lbInfotext.setBounds(20, 20, 300, 19);
			lbInfotext.setName("p0002_lbInfotext");
			lbInfotext.setText("p0002_lbInfotext");
		}
		return lbInfotext;
	}

	private WebUILabel getLbProjektName() {
		if (lbProjektName == null) {
			lbProjektName = new WebUILabel(getDialogController().getLocale());
			// Labels sit at x 20 in rows 30 px apart (y 50, 80, 110, 140), each level with its
			// input field at x 200 on the same y.
			lbProjektName.setBounds(20, 50, 180, 19);
			lbProjektName.setName("p0002_lbProjektName");
			lbProjektName.setText("p0002_lbProjektName");
		}
		return lbProjektName;
	}

	private WebUILabel getLbEinbauort() {
		if (lbEinbauort == null) {
			lbEinbauort = new WebUILabel(getDialogController().getLocale());
			lbEinbauort.setBounds(20, 80, 180, 19);
			lbEinbauort.setName("p0002_lbEinbauort");
			lbEinbauort.setText("p0002_lbEinbauort");
		}
		return lbEinbauort;
	}

	private WebUILabel getLbStueck() {
		if (lbStueck == null) {
			lbStueck = new WebUILabel(getDialogController().getLocale());
			lbStueck.setBounds(20, 110, 180, 19);
			lbStueck.setName("p0002_lbStueck");
			lbStueck.setText("p0002_lbStueck");
		}
		return lbStueck;
	}

	private WebUILabel getLbBestellinfo() {
		if (lbBestellinfo == null) {
			lbBestellinfo = new WebUILabel(getDialogController().getLocale());
			lbBestellinfo.setBounds(20, 140, 180, 19);
			lbBestellinfo.setName("p0002_lbBestellinfo");
			lbBestellinfo.setText("p0002_lbBestellinfo");
		}
		return lbBestellinfo;
	}

	public WebUITextField getTfProjektname() {
		if (tfProjektname == null) {
			tfProjektname = new WebUITextField();
			tfProjektname.setBounds(200, 50, 180, 19);
			tfProjektname.setName("p0002_tfProjektname");
			tfProjektname.setActionListener(getController());
			// Disabled so the project name is only shown; it is filled through setProjektname, not
			// by initData.
			tfProjektname.setEnabled(false);
		}
		return tfProjektname;
	}

	public WebUITextField getTfEinbauort() {
		if (tfEinbauort == null) {
			tfEinbauort = new WebUITextField();
			tfEinbauort.setBounds(200, 80, 280, 19);
			tfEinbauort.setName("p0002_tfEinbauort");
			tfEinbauort.setActionListener(getController());
		}
		return tfEinbauort;
	}

	public WebUINumberField getNfStueck() {
		if (nfStueck == null) {
			nfStueck = new WebUINumberField(getDialogController().getLocale());
			nfStueck.setBounds(200, 110, 100, 19);
			nfStueck.setName("p0002_nfStueck");
			nfStueck.setActionListener(getController());
			// Starts at 1 until initData replaces it with the article's quantity.
			nfStueck.setValue(new Integer(1));
		}
		return nfStueck;
	}

	public WebUITextField getTfBestellinfo() {
		if (tfBestellinfo == null) {
			tfBestellinfo = new WebUITextField();
			tfBestellinfo.setBounds(200, 140, 280, 19);
			tfBestellinfo.setName("p0002_tfBestellinfo");
			tfBestellinfo.setActionListener(getController());
		}
		return tfBestellinfo;
	}

	/**
	 * Konstruktor.
	 * 
	 * @param aDialogController
	 * @param aEleroController
	 */
	public EleroZugleistungProjektArtikelDialog(EleroDialogController aDialogController, IEleroZugleistungTemplateComtroller aEleroController) {
		super(aDialogController, 500, 360);

		setController(aEleroController);
		initialize();
	}

	/**
	 * Initialisiert das Dialogfenster
	 */
	private void initialize() {
		setName("Frame");
		add(getTemplatePanel());
		getMainPanel().add(getPanel());
	}

	private WebUIPanel getPanel() {
		if (panel == null) {
			panel = new WebUIPanel();
			panel.setName("HauptPanel");
			// The inner panel takes the full window size that the constructor set through the base
			// class.
			panel.setBounds(0, 0, getWindowWidth(), getWindowHeight());
			panel.setFraming(3, 1, 0);
			panel.setFraming(2, 1, 0);
			panel.setClassName("usrPanelOhneBorder");
			panel.add(getLbInfotext());
			panel.add(getLbProjektName());
			panel.add(getLbEinbauort());
			panel.add(getLbStueck());
			panel.add(getLbBestellinfo());
			panel.add(getTfProjektname());
			panel.add(getTfEinbauort());
			panel.add(getNfStueck());
			panel.add(getTfBestellinfo());
			panel.add(getPbAbbrechen());
			panel.add(getPbOk());
		}
		return panel;
	}

	/**
	 *Setzt den Namen des Projektes 
	 * @param aProjektname Projektname
	 */
	public void setProjektname(String aProjektname){
		// Fills the read-only project name field, creating it if needed; initData leaves this
		// field alone.
		getTfProjektname().setValue(aProjektname);
	}
	
	public WebUIButton getPbAbbrechen() {
		if (pbAbbrechen == null) {
			pbAbbrechen = new WebUIButton(getDialogController().getLocale());
			pbAbbrechen.setName("pbProjektArtikelAbbrechen");
			pbAbbrechen.setBounds(15, 0, 150, 25);
			pbAbbrechen.setFraming(0, 6, 25);
			pbAbbrechen.setFraming(2, 1, 60);
			// Refers to the OK button by its name pbProjektArtikelOk, so that name and the one set
			// in getPbOk must stay the same.
			pbAbbrechen.setFraming(3, 3, "pbProjektArtikelOk", 15);
			pbAbbrechen.setFraming(1, 6, 150);
			pbAbbrechen.setClassName("usrButtonAnwendung");
			pbAbbrechen.setText("pbProjektArtikelAbbrechen");
			// Registered with an empty string where the OK button passes submit.
			pbAbbrechen.addActionListener(getController(), new String[] { "" });
		}
		return pbAbbrechen;
	}

	public WebUIButton getPbOk() {
		if (pbOk == null) {
			pbOk = new WebUIButton(getDialogController().getLocale());
			pbOk.setName("pbProjektArtikelOk");
			pbOk.setBounds(15, 0, 150, 25);
			pbOk.setFraming(0, 6, 25);
			pbOk.setFraming(2, 1, 60);
			pbOk.setFraming(3, 1, 25);
			pbOk.setFraming(1, 6, 150);
			pbOk.setClassName("usrButtonAnwendung");
			pbOk.setText("pbProjektArtikelOk");
			pbOk.addActionListener(getController(), new String[] { "submit" });
		}
		return pbOk;
	}

	/**
	 * @return the controller
	 */
	public IEleroZugleistungTemplateComtroller getController() {
		return controller;
	}

	/**
	 * @param aController
	 *            the controller to set
	 */
	public void setController(IEleroZugleistungTemplateComtroller aController) {
		controller = aController;
	}

  /**
   * Stores the article, then copies its quantity, order info and installation location into the
   * fields. A null article is stored first and then fails with a NullPointerException on
   * getAnzahl. Edits made in the fields are not written back to the article by this class.
   */
  public void initData(IProjektartikel aProjektartikel) {
    setProjektartikel(aProjektartikel);
    getNfStueck().setValue(aProjektartikel.getAnzahl());
    getTfBestellinfo().setValue(aProjektartikel.getBestellinfo());
    getTfEinbauort().setValue(aProjektartikel.getEinbauort());
  }
}
