/*
 * Lists the current user's projects in a two-column table of name and last change, so that one can
 * be picked with OK or deleted. The constructor stores the project controller before initialize,
 * because the table and all three buttons register it as their listener when they are first built.
 * doInitLayout must be called to fill the table. It loads the projects through ProjektService,
 * preselects the dialog controller's current project, and enables OK and Delete only when a row is
 * selected.
 */
package de.evrifen.elero.zugl.web.dialog;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.service.ProjektService;
import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.elero.zugl.web.controller.EleroZugleistungProjektController;
import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUIKombiButton;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITable;
import de.evrifen.fnd.webui.WebUITableColumn;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

public class EleroZugleistungProjektauswahlDialog
	extends EleroZugleistungTemplateDialog {

	private EleroZugleistungProjektController controller;

	private WebUIPanel panel;

	private WebUIButton pbOk;
	private WebUIButton pbAbbrechen;
	private WebUIKombiButton pbProjektLoeschen;
	private WebUITable tblProjektauswahl;

	public EleroZugleistungProjektController getController() {
		return controller;
	}

	public void setController(EleroZugleistungProjektController aController) {
		controller = aController;
	}

	/**
	 * Konstruktor.
	 * 
	 * @param aDialogController
	 * @param aController
	 */
	public EleroZugleistungProjektauswahlDialog(
		EleroDialogController aDialogController,
		EleroZugleistungProjektController aController) {
		super(aDialogController, 600, 460);

		setController(aController);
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
			panel.setName("HauptAuswahlPanel");
			panel.setBounds(0, 0, getWindowWidth(), getWindowHeight());
			panel.setFraming(
				3,
				1,
				0);
			panel.setFraming(
				2,
				1,
				0);
			panel.setClassName("usrPanelOhneBorder");
			panel.add(getTblProjektauswahl());
			panel.add(getPbProjektLoeschen());
			panel.add(getPbAbbrechen());
			panel.add(getPbOk());
		}
		return panel;
	}

	public WebUIButton getPbOk() {
		if (pbOk == null) {
			pbOk = new WebUIButton(getDialogController().getLocale());
			pbOk.setName("pbProjektauswahlOk");
			pbOk.setBounds(15, 0, 150, 25);
			pbOk.setFraming(
				0,
				6,
				25);
			pbOk.setFraming(
				2,
				1,
				60);
			pbOk.setFraming(
				3,
				1,
				25);
			pbOk.setFraming(
				1,
				6,
				150);
			pbOk.setClassName("usrButtonAnwendung");
			pbOk.setText("pbProjektauswahlOk");
			pbOk.addActionListener(
				getController(),
				new String[] { "submit" });
		}
		return pbOk;
	}

	public WebUIButton getPbAbbrechen() {
		if (pbAbbrechen == null) {
			pbAbbrechen = new WebUIButton(getDialogController().getLocale());
			pbAbbrechen.setName("pbProjektauswahlAbbrechen");
			pbAbbrechen.setBounds(15, 0, 150, 25);
			pbAbbrechen.setFraming(
				0,
				6,
				25);
			pbAbbrechen.setFraming(
				2,
				1,
				60);
			// Refers to the OK button by its name pbProjektauswahlOk, so that name and the one set
			// in getPbOk must stay the same.
			pbAbbrechen.setFraming(
				3,
				3,
				"pbProjektauswahlOk",
				15);
			pbAbbrechen.setFraming(
				1,
				6,
				150);
			pbAbbrechen.setClassName("usrButtonAnwendung");
			pbAbbrechen.setText("pbProjektauswahlAbbrechen");
			pbAbbrechen.addActionListener(
				getController(),
				new String[] { "" });
		}
		return pbAbbrechen;
	}

	public WebUIKombiButton getPbProjektLoeschen() {
		if (pbProjektLoeschen == null) {
			pbProjektLoeschen =
				new WebUIKombiButton(getDialogController().getLocale());
			pbProjektLoeschen.setName("pbProjektauswahlLoeschen");
			pbProjektLoeschen.setBounds(15, 0, 150, 25);
			pbProjektLoeschen.setFraming(
				0,
				6,
				25);
			pbProjektLoeschen.setFraming(
				2,
				1,
				60);
			pbProjektLoeschen.setFraming(
				3,
				6,
				165);
			pbProjektLoeschen.setFraming(
				1,
				1,
				25);
			pbProjektLoeschen.setImage("images/t_loeschen.gif");
			pbProjektLoeschen.setClassName("usrButtonAnwendung");
			pbProjektLoeschen.setText("pbProjektauswahlLoeschen");
			pbProjektLoeschen.addActionListener(
				getController(),
				new String[] { "submit" });
		}
		return pbProjektLoeschen;
	}

	public WebUITable getTblProjektauswahl() {
		if (tblProjektauswahl == null) {
			tblProjektauswahl = new WebUITable();
			tblProjektauswahl.setName("tblProjektauswahl");
			tblProjektauswahl.setBounds(20, 20, 0, 0);
			tblProjektauswahl.setFraming(
				2,
				1,
				110);
			tblProjektauswahl.setFraming(
				3,
				1,
				20);
			// Header titles come from translation keys, with the first column 150 px and the
			// second 80 % wide; the data columns set below have empty titles and width 75.
			tblProjektauswahl.setHeaderColumns(initProjektauswahlHeader());
			tblProjektauswahl.setColumns(initProjektauswahlColumns());
			// Changes of the table are sent to the controller with the submit command, as the OK
			// and Delete buttons are.
			tblProjektauswahl.addChangedListener(
				getController(),
				new String[] { "submit" });
		}
		return tblProjektauswahl;
	}

	private ArrayList initProjektauswahlColumns() {
		ArrayList columns = new ArrayList();
		columns.add(new WebUITableColumn("", 75, 0));
		columns.add(new WebUITableColumn("", 75, 0));
		return columns;
	}

	private ArrayList initProjektauswahlHeader() {
		ArrayList header = new ArrayList();
		header.add(
			new WebUITableColumn(
				getDialogController().getTranslation(
					"tx_ProjektauswahlProjektname"),
				150,
				0,
				"px"));
		header.add(
			new WebUITableColumn(
				getDialogController().getTranslation("tx_ProjektauswahlAenderung"),
				80,
				0,
				"%"));
		return header;
	}

	public void doInitLayout() {
		ArrayList<Object[]> data = new ArrayList<>();
		ProjektService projektService = ProjektService.erzeugeService();
		// -1 stands for no selected row and stays so unless the current project is found in the
		// loaded list.
		int selectionIndex = -1;
		getTblProjektauswahl().setSelectionIndex(selectionIndex);

		IBenutzer benutzer = getDialogController().getBenutzer();
		IProjekt projekt = getDialogController().getProjekt();
		List<IProjekt> projekte = projektService.getProjekte(benutzer);
		for (int i = 0; i < projekte.size(); i++) {

			IProjekt dataBean = projekte.get(i);
			Object[] row = new Object[2];
			row[0] = dataBean.getName();
			// The last change is formatted in long date and long time style for the dialog
			// controller's locale, with a new formatter for each row.
			row[1] =
				DateFormat
					.getDateTimeInstance(
						DateFormat.LONG,
						DateFormat.LONG,
						getDialogController().getLocale())
					.format(
					dataBean.getLetzteAenderung());
			// Rows are matched by name, not by object, and with duplicate names the last matching
			// row wins; for projects A, B, C with current project B the index becomes 1, and with
			// no current project it stays -1.
			if (projekt != null && dataBean.getName().equals(projekt.getName())) {
				selectionIndex = i;
			}
			data.add(row);
		}
		getTblProjektauswahl().setSelectionIndex(selectionIndex);
		getTblProjektauswahl().setRows(data);

		// The buttons follow the selection: with an empty list, or when the current project is not
		// listed, OK and Delete are disabled even if other projects are shown.
		if (projekte.size() > 0 && selectionIndex >= 0) {
			getPbOk().setEnabled(true);
			getPbProjektLoeschen().setEnabled(true);
		} else {
			getPbOk().setEnabled(false);
			getPbProjektLoeschen().setEnabled(false);
		}
	}

}
