/*
 * Builds the project page. Its navigation area holds the new, save and open buttons, and its
 * application area holds the delete, edit, order and print buttons, the project name field and the
 * article table. Each component is created lazily once and registers the page's
 * EleroZugleistungProjektController as its listener, so user actions are handled by that
 * controller. doStartPanel hands the page to the controller, and doInitLayout rebuilds the table
 * rows from an IProjekt. doInitLayout also enables delete, order and print only when the project
 * has at least one article.
 */
package de.evrifen.elero.zugl.web.page;

import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.IProjektartikel;
import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.elero.zugl.web.controller.EleroZugleistungProjektController;
import de.evrifen.elero.zugl.web.controller.IEleroZugleistungTemplateComtroller;
import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUIKombiButton;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUITable;
import de.evrifen.fnd.webui.WebUITableColumn;
import de.evrifen.fnd.webui.WebUITextField;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Ein Projekt Panel ist in zwei Teile unterteilt:
 * Die Navigation (Neu, Speichern, Öffnen) und die Anzeige der Artikel Daten.
 * Es zeigt viele Informationen der Artikel an. 
 * Im Anwendungsbereich stehen Aktionen wie z.B. Löschen und Bearbeiten zur Verfügung.
 */

public class EleroZugleistungProjektPage extends EleroZugleistungTemplatePage{

	/* Controller für das Projekt Panel */
	private EleroZugleistungProjektController controller;
	/* Label zur Beschriftung des Projektnamens */
	private WebUILabel lbProjektname;
	/* Textfield für die Eingabe des Projektnamens */
	private WebUITextField tfProjektname;
	/* Tabelle, welche die Informationen des Artikels anzeigt */
	private WebUITable tblArtikel;
	/* Neu Button, wird verwendet um ein neues Projekt anzulegen */
	private WebUIButton pbNeu;
	/* Speicher Button, ermöglicht das Speichern des Projekts */
	private WebUIButton pbSpeichern;
	/* Öffnen Button, dient dem Öffnen eines Projekts */
	private WebUIButton pbOeffnen;
	/* Löschen Button */
	private WebUIKombiButton pbLoeschen;
	/* Bestell Button, über diesem Mechanismus wird der Bestellvorgang angestossen */
	private WebUIKombiButton pbBestellen;
	/* Druck Button */
	private WebUIKombiButton pbDrucken;
	/* Bearbeiten Button, über diesem Mechanismus wird ein bestehender Artikel bearbeitet */
	private WebUIKombiButton pbBearbeiten;
	
	//für die Tabelle
	private ArrayList<Object[]> tblArtikelData;

	
	public EleroZugleistungProjektPage(EleroDialogController aDialogController) {
		super(aDialogController, aDialogController.getWindowWidth(), aDialogController.getWindowHeight());

		// The controller must exist before initialize runs, because every lazy getter passes
		// getController() to addActionListener or setActionListener; reversing these two lines
		// would register a null listener.
		this.controller = new EleroZugleistungProjektController(aDialogController);
		this.initialize();
		
	}


	/**
	 * Any exception while building the components goes to the dialog controller's handleException
	 * instead of escaping the constructor.
	 */
	private void initialize() {
		try{
			this.add(this.getTemplatePanel());
			// The inherited project button is disabled on this page.
			this.getPbProjekt().setEnabled(false);
			
			getNaviPanel().add(this.getPbNeu());
			getNaviPanel().add(this.getPbSpeichern());
			getNaviPanel().add(this.getPbOeffnen());

			getApplicationPanel().add(this.getPbLoeschen());
			getApplicationPanel().add(this.getPbBearbeiten());
			getApplicationPanel().add(this.getPbBestellen());
			getApplicationPanel().add(this.getPbDrucken());
			getApplicationPanel().add(this.getLbProjektname());
			getApplicationPanel().add(this.getTfProjektname());
			getApplicationPanel().add(this.getTblArtikel());
		} catch (Exception e) {
			getDialogController().handleException(e);
		}
		
	}
	
	
	/**
	 * The header and column lists both have ten entries, matching the ten row slots filled in
	 * doInitLayout. Changes and the default action both go to the page's controller; the cast
	 * holds because getController returns the EleroZugleistungProjektController field.
	 */
	public WebUITable getTblArtikel(){
		if (this.tblArtikel == null) {
			
			this.tblArtikel = new WebUITable();
			this.tblArtikel.setName("tblArtikel");
			this.tblArtikel.setBounds(20, 120, 0, 0);
			this.tblArtikel.setFraming(2, 1, 10);
			this.tblArtikel.setFraming(3, 1, 10);
			this.tblArtikel.setHeaderHeight(35);
			this.tblArtikel.setHeaderColumns(this.initArtikelHeader());
			this.tblArtikel.setColumns(this.initArtikelColumns());
			// Index 0 is preselected when the table is first created.
			this.tblArtikel.setSelectionIndex(0);
			this.tblArtikel.addChangedListener((EleroZugleistungProjektController)this.getController(), new String[]{""});
			this.tblArtikel.addDefaultActionListener((EleroZugleistungProjektController)this.getController(), new String[]{"tblArtikel"});
		}
		
		return this.tblArtikel;
		
	}
	
	/**
	 * Ten data column definitions, one per row slot 0 to 9. All have width 75; slots 4 to 7
	 * (count, width, height, weight) use 2 as the third argument, while the other slots use 0.
	 */
	private ArrayList initArtikelColumns(){
		ArrayList columns = new ArrayList();
		columns.add(new WebUITableColumn("", 75, 0));
		columns.add(new WebUITableColumn("", 75, 0));
		columns.add(new WebUITableColumn("", 75, 0));
		columns.add(new WebUITableColumn("", 75, 0));
		columns.add(new WebUITableColumn("", 75, 2));
		columns.add(new WebUITableColumn("", 75, 2));
		columns.add(new WebUITableColumn("", 75, 2));
		columns.add(new WebUITableColumn("", 75, 2));
		columns.add(new WebUITableColumn("", 75, 0));
		columns.add(new WebUITableColumn("", 75, 0));

		return columns;
	}
	
	
	/**
	 * Headers follow the row slot order: article, type, application, installation place, pieces,
	 * width, height, weight, shaft, info. Einbauort and Info are sized in "%", and the rest in
	 * "px".
	 */
	private ArrayList initArtikelHeader(){
		ArrayList header = new ArrayList();
		
		header.add(new WebUITableColumn(this.getDialogController().getTranslation("tx_ProjekteArtikel"), 62, 2, "px"));
		header.add(new WebUITableColumn(this.getDialogController().getTranslation("tx_ProjekteTyp"), 165, 2, "px"));
		header.add(new WebUITableColumn(this.getDialogController().getTranslation("tx_ProjekteAnwendung"), 95, 2, "px"));
		header.add(new WebUITableColumn(this.getDialogController().getTranslation("tx_ProjekteEinbauort"), 50, 2, "%"));
		header.add(new WebUITableColumn(this.getDialogController().getTranslation("tx_ProjekteStueck"), 35, 2, "px"));
		header.add(new WebUITableColumn(this.getDialogController().getTranslation("tx_ProjekteBreite"), 35, 2, "px"));
		header.add(new WebUITableColumn(this.getDialogController().getTranslation("tx_ProjekteHoehe"), 35, 2, "px"));
		header.add(new WebUITableColumn(this.getDialogController().getTranslation("tx_ProjekteGewicht"), 50, 2, "px"));
		header.add(new WebUITableColumn(this.getDialogController().getTranslation("tx_ProjekteWelle"), 50, 2, "px"));
		header.add(new WebUITableColumn(this.getDialogController().getTranslation("tx_ProjekteInfo"), 50, 2, "%"));

		
		return header;
	}

	
	/**
	 * Project name input, limited to 30 characters; its actions go to the controller.
	 */
	public WebUITextField getTfProjektname() {
		if (this.tfProjektname == null) {
			this.tfProjektname = new WebUITextField();
			this.tfProjektname.setBounds(150, 70, 180, 19);
			this.tfProjektname.setName("tfProjektname");
			this.tfProjektname.setActionListener(this.getController());
			this.tfProjektname.setClassName("textField");
			this.tfProjektname.setMaxLength(30);
		}
		return this.tfProjektname;
	}

	
	/**
	 * The label's text is set to its own name string "lbProjektname", not to a translated text
	 * taken from getTranslation.
	 */
	private WebUILabel getLbProjektname() {
		if (this.lbProjektname == null) {
			this.lbProjektname = new WebUILabel(this.getDialogController().getLocale());
			this.lbProjektname.setBounds(20, 70, 120, 19);
			this.lbProjektname.setName("lbProjektname");
			this.lbProjektname.setText("lbProjektname");
		}
		return this.lbProjektname;
		
	}
	
	
	/**
	 * @description
	 * Liefert den Neu Button und dient somit dem Anlegen eines neuen Projektes
	 * @return der Neu Button
	 */
	public WebUIButton getPbNeu() {
		// Navigation buttons are stacked at x 15 with y 15, 50 and 85; each sends a "submit"
		// action to the controller.
		if (this.pbNeu == null) {
			this.pbNeu = new WebUIButton(this.getDialogController().getLocale());
			this.pbNeu.setName("pbProjektNeu");
			this.pbNeu.setBounds(15, 15, 150, 25);
			this.pbNeu.setClassName("usrButtonAnwendung");
			this.pbNeu.setText("pbProjektNeu");
			this.pbNeu.addActionListener(this.getController(), new String[]{"submit"});
			
		}
		return this.pbNeu;
	}
	
	
	/**
	 * @description
	 * Liefert den Speichern Button und dient somit dem Speichern eines Projektes
	 * @return der Speichern Button
	 */
	public WebUIButton getPbSpeichern() {
		if (this.pbSpeichern == null) {
			this.pbSpeichern = new WebUIButton(this.getDialogController().getLocale());
			this.pbSpeichern.setName("pbProjektSpeichern");
			this.pbSpeichern.setBounds(15, 50, 150, 25);
			this.pbSpeichern.setClassName("usrButtonAnwendung");
			this.pbSpeichern.setText("pbProjektSpeichern");
			this.pbSpeichern.addActionListener(this.getController(), new String[]{"submit"});
		}
		return this.pbSpeichern;
	}
	
	
	/**
	 * @description
	 * Liefert den Öffnen Button und dient somit dem Öffnen eines Projektes
	 * 
	 * @return der Öffnen Button
	 */
	public WebUIButton getPbOeffnen() {
		if (this.pbOeffnen == null) {
			this.pbOeffnen = new WebUIButton(this.getDialogController().getLocale());
			this.pbOeffnen.setName("pbProjektOeffnen");
			this.pbOeffnen.setBounds(15, 85, 150, 25);
			this.pbOeffnen.setClassName("usrButtonAnwendung");
			this.pbOeffnen.setText("pbProjektOeffnen");
			this.pbOeffnen.addActionListener(this.getController(), new String[]{"submit"});
		}
		return this.pbOeffnen;
	}


	/**
	 * The delete, order and print Kombi buttons are switched on or off by doInitLayout depending
	 * on whether the project has articles.
	 */
	public WebUIKombiButton getPbLoeschen() {
		if (this.pbLoeschen == null) {
			this.pbLoeschen = new WebUIKombiButton(this.getDialogController().getLocale());
			this.pbLoeschen.setName("pbProjektLoeschen");
			this.pbLoeschen.setBounds(150, 20, 120, 28);
			
			this.pbLoeschen.setClassName("usrKombiButton");
			this.pbLoeschen.setTextClassName("usrKombiButtonText");
			this.pbLoeschen.setText("pbProjektLoeschen");
			
			this.pbLoeschen.setImage("images/t_loeschen.gif");
			this.pbLoeschen.addActionListener(this.getController(), new String[]{"submit"});
		}
		return this.pbLoeschen;
	}
	
	public WebUIKombiButton getPbBestellen() {
		if (this.pbBestellen == null) {
			this.pbBestellen = new WebUIKombiButton(this.getDialogController().getLocale());
			this.pbBestellen.setName("pbProjektBestellen");
			this.pbBestellen.setBounds(280, 20, 120, 25);
			
			this.pbBestellen.setClassName("usrKombiButton");
			this.pbBestellen.setTextClassName("usrKombiButtonText");
			this.pbBestellen.setText("pbProjektBestellen");
			this.pbBestellen.setImage("images/08_16.gif");
			// The inactive image is used while doInitLayout keeps the button disabled.
			this.pbBestellen.setDisabledImage("images/inaktiv/08_16.gif");
			this.pbBestellen.addActionListener(this.getController(), new String[]{"submit"});
		}
		return this.pbBestellen;
	}
	
	public WebUIKombiButton getPbDrucken() {
		if (this.pbDrucken == null) {
			this.pbDrucken = new WebUIKombiButton(this.getDialogController().getLocale());
			this.pbDrucken.setName("pbProjektDrucken");
			this.pbDrucken.setBounds(415, 20, 120, 25);
			
			this.pbDrucken.setClassName("usrKombiButton");
			this.pbDrucken.setTextClassName("usrKombiButtonText");
			this.pbDrucken.setText("pbProjektDrucken");
			this.pbDrucken.setImage("images/08_AL_Icon_Druck.gif");
			this.pbDrucken.setDisabledImage("images/inaktiv/08_AL_Icon_Druck.gif");
			this.pbDrucken.addActionListener(this.getController(), new String[]{"submit"});
		}
		return this.pbDrucken;
	}
	
	
	
	/**
	 * The edit button is placed at x 20, left of delete at 150; unlike the other Kombi buttons,
	 * doInitLayout never changes its enabled state.
	 */
	public WebUIKombiButton getPbBearbeiten() {
		if (this.pbBearbeiten == null) {
			this.pbBearbeiten = new WebUIKombiButton(this.getDialogController().getLocale());
			this.pbBearbeiten.setName("pbProjektBearbeiten");
			this.pbBearbeiten.setBounds(20, 20, 120, 28);
			
			this.pbBearbeiten.setClassName("usrKombiButton");
			this.pbBearbeiten.setTextClassName("usrKombiButtonText");
			this.pbBearbeiten.setText("pbProjektBearbeiten");
			
			this.pbBearbeiten.setImage("imgQ2O/q2oUebernehmen.gif");
			this.pbBearbeiten.setImageAlign(0);
			this.pbBearbeiten.addActionListener(this.getController(), new String[]{"submit"});
		}
		return this.pbBearbeiten;
	}

	
	
	
	
	/**
	 * Returns the concrete controller through the template interface; callers that need
	 * project-specific listeners cast it back.
	 */
	@Override
	protected IEleroZugleistungTemplateComtroller getController() {
		return this.controller;
	}

	/**
	 * Delegates to the controller with this page as argument; failures go to handleException, so
	 * callers see no exception.
	 */
	public void doStartPanel() {
		try {
			this.controller.doStartPanel(this);
		} catch (Exception e) {
			getDialogController().handleException(e);
		}

	}
	
	/**
	 * Befüllt das Tabellenpanel mit den aktuellen Daten 
	 */
	public void doInitLayout(IProjekt aProjekt) {
		// With a project, the row list is replaced by a new one, not appended to, so rows from an
		// earlier call disappear.
		if (aProjekt != null) {
			//befülle Tabelle mit Artikeln
			this.setTblArtikelData(new ArrayList<Object[]>());

			//Projektname anzeigen
			this.getTfProjektname().setValue(aProjekt.getName());
			
			// One ten-slot row per project article, in the order returned by getArtikel.
			for (IProjektartikel artikel : aProjekt.getArtikel()) {			
				Object[] row = new Object[10];
				// If the article's catalog entry is missing, slot 0 shows the translation of
				// "tx_artikel_veraltet" instead of the number pattern; the type is shown in both
				// cases.
				if (artikel.getArtikel() != null){
					row[0] = artikel.getArtikel().getArtikelnummerPattern();
					row[1] = artikel.getTyp();
				}else{
					row[0] = ((EleroZugleistungProjektController)this.getController()).getDialogController().getTranslation("tx_artikel_veraltet");
					row[1] = artikel.getTyp();
				}
				// Slashes in the application value are turned into underscores before it is used
				// as a translation key, e.g. "x/y" looks up "x_y".
				row[2] = this.getDialogController().getTranslation(artikel.getAnwendung().replace('/', '_'));
				row[3] = artikel.getEinbauort();
				row[4] = artikel.getAnzahl();
				row[5] = artikel.getBreite();
				row[6] = artikel.getHoehe();
				BigDecimal gewicht = artikel.getGewicht();
				if (gewicht != null){
					// Nachkommanullen entfernen
					StringBuilder temp = new StringBuilder(gewicht.toString());
					// Trailing zeros are stripped only when a decimal point exists, so "100" stays
					// "100" while "12.500" becomes "12.5". For "3.000" the loop stops at "3."
					// because the last char is then '.', which BigDecimal parses as 3.
					while(temp.indexOf(".") >= 0 && temp.charAt(temp.length()-1) == '0'){
						temp.deleteCharAt(temp.length()-1);
					}
					gewicht = new BigDecimal(temp.toString());
				}
				// A null weight stays null in slot 7.
				row[7] = gewicht;
				row[8] = artikel.getWelle();
				row[9] = artikel.getBestellinfo();
				this.getTblArtikelData().add(row);
			}
			
			
			// The table receives the freshly built list, so it shows exactly this project's
			// articles.
			this.getTblArtikel().setRows(this.getTblArtikelData());
		} else {
			//kein gültiges Projekt übergeben -> Tabelle leeren
			this.setTblArtikelData(new ArrayList<Object[]>());
			// Without a project, the name field and the table are both emptied.
			this.getTfProjektname().setValue(null);
			this.getTblArtikel().setRows(this.getTblArtikelData());
		}
		
		// Delete, order and print are enabled only when the project is non-null and has at least
		// one article; a null project or an empty article list disables all three.
		if ((aProjekt != null) && (aProjekt.getArtikel().size() > 0)){
			// Löschen, Bestellen und Drucken des Projektes müssen aktiv geschaltet sein
			this.getPbLoeschen().setEnabled(true);
			this.getPbBestellen().setEnabled(true);
			this.getPbDrucken().setEnabled(true);
		}else{
			//Löschen, Bestellen und Drucken nur zugänglich sobald Artikel vorliegen 
			this.getPbLoeschen().setEnabled(false);
			this.getPbBestellen().setEnabled(false);
			this.getPbDrucken().setEnabled(false);
		}

	}
	
	/**
	 * Holds the rows last passed to the table; doInitLayout replaces it on every call.
	 */
	private ArrayList<Object[]> getTblArtikelData() {
		return tblArtikelData;
	}

	private void setTblArtikelData(ArrayList<Object[]> aTblArtikelData) {
		this.tblArtikelData = aTblArtikelData;
	}
	



}
