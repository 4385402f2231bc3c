/*
 * Handles the events of the project page and of the dialogs it opens: project selection,
 * confirming a changed project name, the missing-customer hint and article editing. doStartPanel
 * must run first, because the handlers dereference the page it stores. The current project lives
 * in the shared EleroDialogController; handlers change it and then redraw the page from it with
 * doInitLayout. Each dialog field is non-null only while that dialog is open, and the handler for
 * its closing button disposes the dialog and resets the field. Projects and articles are persisted
 * through ProjektService and ArtikelService.
 */
package de.evrifen.elero.zugl.web.controller;

import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.IProjektartikel;
import de.evrifen.elero.zugl.service.ArtikelService;
import de.evrifen.elero.zugl.service.BestellService;
import de.evrifen.elero.zugl.service.ProjektService;
import de.evrifen.elero.zugl.web.dialog.EleroDialogMode;
import de.evrifen.elero.zugl.web.dialog.EleroZugleistungNachfrageDialog;
import de.evrifen.elero.zugl.web.dialog.EleroZugleistungProjektArtikelDialog;
import de.evrifen.elero.zugl.web.dialog.EleroZugleistungProjektauswahlDialog;
import de.evrifen.elero.zugl.web.page.EleroZugleistungProjektPage;
import de.evrifen.fnd.webui.controller.WebUIActionEventComponent;
import de.evrifen.fnd.webui.controller.WebUIActionListener;
import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.fnd.webui.controller.WebUIDefaultActionListener;

import java.math.BigDecimal;
import java.util.List;

/**
 * Controller der Projekt-Page
 */
public class EleroZugleistungProjektController implements WebUIActionListener,
		IEleroZugleistungTemplateComtroller, WebUIChangedListener,
		WebUIDefaultActionListener {
	/**
	 * Dialog-Controller
	 */
	private EleroDialogController dialogController = null;

	public EleroDialogController getDialogController() {
		return dialogController;
	}

	/**
	 * Setter von {@link #dialogController}
	 * 
	 * @param aDialogController
	 *            Neuer Wert fuer dialogController
	 */
	private void setDialogController(EleroDialogController aDialogController) {
		dialogController = aDialogController;
	}

	/**
	 * Page-View der Projektseite
	 */
	private EleroZugleistungProjektPage view = null;

	/**
	 * Projektauswahl-Dialog
	 */
	private EleroZugleistungProjektauswahlDialog projektauswahlDialog = null;

	/**
	 * Einblendung, um die Speicherung eines geaenderten Projektnames zu
	 * bestaetigen
	 */
	private EleroZugleistungNachfrageDialog projektNameGeaendert;

	/**
	 * Non-null only while the missing-customer hint is shown; its OK button closes it.
	 */
	private EleroZugleistungNachfrageDialog hinweisKundeDefinierenDialog;

	/**
	 * Set by goProjektartikelDialog and reset to null when its OK or cancel button is handled.
	 */
	private EleroZugleistungProjektArtikelDialog projektArtikelDialog;

	/**
	 * Non-null only between goProjektauswahl and the click on OK or cancel; deleting a project
	 * keeps the dialog open.
	 */
	public EleroZugleistungProjektauswahlDialog getProjektauswahlDialog() {
		return projektauswahlDialog;
	}

	/**
	 * Setter von {@link #projektauswahlDialog}
	 * 
	 * @param aProjektauswahlDialog
	 *            Neuer Wert fuer projektauswahlDialog
	 */
	public void setProjektauswahlDialog(
			EleroZugleistungProjektauswahlDialog aProjektauswahlDialog) {
		projektauswahlDialog = aProjektauswahlDialog;
	}

	/**
	 * Getter von {@link #view}
	 * 
	 * @return Liefert view zurueck
	 */
	private EleroZugleistungProjektPage getView() {
		return view;
	}

	/**
	 * Setter von {@link #view}
	 * 
	 * @param aView
	 *            Neuer Wert fuer view
	 */
	private void setView(EleroZugleistungProjektPage aView) {
		view = aView;
	}

	/**
	 * The dialog controller is fixed here; the page is attached later in doStartPanel.
	 */
	public EleroZugleistungProjektController(EleroDialogController dialogController) {
		setDialogController(dialogController);
	}

	/**
	 * Verarbeitet Button-Klicks
	 */
	public void actionPerformed(WebUIActionEventComponent aEvent) {
		// Components are matched by identity in a fixed chain, and the first match wins. Each
		// comparison against a dialog button first checks that the dialog is open.
		if (aEvent.getComponent() == view.getPbStammdaten()) {
			getDialogController().goStammdatenPage();
		} else if (aEvent.getComponent() == view.getPbArtikelsuche()) {
			getDialogController().goStartPage();
		} else if (aEvent.getComponent() == getView().getPbOeffnen()) {
			goProjektauswahl();
		} else if (aEvent.getComponent() == getView().getPbHilfe()) {
			getDialogController().openHilfe();
		} else if ((getProjektauswahlDialog() != null)
				&& (aEvent.getComponent() == getProjektauswahlDialog().getPbOk())) {
			// The selected project becomes current before the dialog closes, and the page is then
			// redrawn with it. With no row selected, the current project becomes null.
			getDialogController().setProjekt(getAusgewaehltesProjekt());
			getProjektauswahlDialog().dispose();
			setProjektauswahlDialog(null);
			aktualisiereProjektverwaltung();
		} else if ((getProjektauswahlDialog() != null)
				&& (aEvent.getComponent() == getProjektauswahlDialog().getPbAbbrechen())) {
			getProjektauswahlDialog().dispose();
			setProjektauswahlDialog(null);
		} else if ((getProjektauswahlDialog() != null)
				&& (aEvent.getComponent() == getProjektauswahlDialog()
						.getPbProjektLoeschen())) {
			// Deleting leaves the selection dialog open, and doLoeschenProjekt refreshes it.
			IProjekt projekt = getAusgewaehltesProjekt();
			if (projekt != null) {
				doLoeschenProjekt(projekt);
			}
		} else if (aEvent.getComponent() == getView().getPbBearbeiten()) {
			getDialogController().goStartPage();
		} else if (aEvent.getComponent() == getView().getPbLoeschen()) {
			doLoeschenArtikel();
		} else if (aEvent.getComponent() == getView().getPbBestellen()) {
			doBestellen();
		} else if (aEvent.getComponent() == getView().getPbDrucken()) {
			doDrucken();
		} else if (aEvent.getComponent() == getView().getPbNeu()) {
			// A new project may only be started when the user has a non-empty customer number;
			// otherwise a hint dialog is shown.
			if (getDialogController().getBenutzer().getKundennummer() != null
					&& getDialogController().getBenutzer().getKundennummer()
							.length() > 0) {
				getView().getTfProjektname().setValue("");
				getView().getTfProjektname().setFocus();
				// Clearing the current project makes the next save create a new project from the
				// name field.
				getDialogController().setProjekt(null);
				aktualisiereProjektverwaltung();
			} else {
				goHinweisKeinKundeDefiniert();
			}
		} else if (aEvent.getComponent() == getView().getPbSpeichern()) {
			doSpeichernProjekt(getDialogController().getProjekt());
		} else if ((getProjektNameGeaendert() != null)
				&& (aEvent.getComponent() == getProjektNameGeaendert()
						.getPbJa())) {
			getProjektNameGeaendert().dispose();
			setProjektNameGeaendert(null);
			// On confirmation the edited name is copied into the project before saving; the Nein
			// branch below saves nothing.
			doGetProjektNameView();
			speichereProjekt(getDialogController().getProjekt());
		} else if ((getProjektNameGeaendert() != null)
				&& (aEvent.getComponent() == getProjektNameGeaendert()
						.getPbNein())) {
			getProjektNameGeaendert().dispose();
			setProjektNameGeaendert(null);
		} else if ((getHinweisKundeDefinierenDialog() != null)
				&& (aEvent.getComponent() == getHinweisKundeDefinierenDialog()
						.getPbOk())) {
			getHinweisKundeDefinierenDialog().dispose();
			setHinweisKundeDefinierenDialog(null);
		} else if ((getProjektArtikelDialog() != null)
				&& (aEvent.getComponent() == getProjektArtikelDialog()
						.getPbAbbrechen())) {
			getProjektArtikelDialog().dispose();
			projektArtikelDialog = null;
		} else if ((getProjektArtikelDialog() != null)
				&& (aEvent.getComponent() == getProjektArtikelDialog().getPbOk())) {
			// The article is stored before the dialog is disposed, because doSpeichernArtikel
			// reads the dialog's fields.
			doSpeichernArtikel();
			getProjektArtikelDialog().dispose();
			projektArtikelDialog = null;
			aktualisiereProjektverwaltung();
		} else if (aEvent.getComponent() == getView().getInfoButton()) {
			getDialogController().openEleroWebsite();
		}
	}

	private void doBestellen() {
		// Ordering and printing both pass the current project and the session locale to
		// BestellService.
		BestellService bestellService = BestellService.erzeugeService();
		bestellService.bestelle(getDialogController().getProjekt(),
				getDialogController().getLocale());
	}

	private void doDrucken() {
		BestellService bestellService = BestellService.erzeugeService();
		bestellService.drucken(getDialogController().getProjekt(),
				getDialogController().getLocale());
	}

	/**
	 * Zeigt Dialog an: Es muss ein Kunde definiert sein
	 */
	private void goHinweisKeinKundeDefiniert() {
		setHinweisKundeDefinierenDialog(new EleroZugleistungNachfrageDialog(
				getDialogController(), EleroDialogMode.INFO));
		getHinweisKundeDefinierenDialog().doInitLayout(
				getDialogController().getTranslation("tx_HinweisKeinKundeDefiniert"));
		// Registering this controller routes the OK click to actionPerformed, where the dialog is
		// closed.
		getHinweisKundeDefinierenDialog().getPbOk().addActionListener(this,
				new String[] { "" });
	}

	/**
	 * Uebernimmt den Projektnamen in das Modell
	 */
	private void doGetProjektNameView() {
		IProjekt projekt = getDialogController().getProjekt();
		projekt.setName(getView().getTfProjektname().getValue());
	}

	/**
	 * Loescht den ausgewaehlten Artikel
	 */
	private void doLoeschenArtikel() {
		// The table row index is used directly as the index into the project's article list, so
		// both must be in the same order; -1 means no selection.
		int selectionIndex = getView().getTblArtikel().getSelectionIndex();
		if (selectionIndex < 0) {
			return;
		}
		IProjektartikel zuLoeschenderProjektartikel = getDialogController()
				.getProjekt().getArtikel().get(selectionIndex);
		ArtikelService.erzeugeService().entferneArtikel(
				getDialogController().getProjekt(), zuLoeschenderProjektartikel);
		// The page is redrawn from the project so the table no longer shows the removed article.
		getView().doInitLayout(getDialogController().getProjekt());
	}

	/**
	 * Loescht das ausgewaehlte Projekt
	 * 
	 * @param aProjekt
	 */
	private void doLoeschenProjekt(IProjekt aProjekt) {
		// The current project is cleared when the deleted one has the same name; projects are
		// compared by name, not by identity.
		if (getDialogController().getProjekt() != null
				&& aProjekt.getName().equals(getDialogController().getProjekt().getName())) {
			getDialogController().setProjekt(null);
		}
		final ProjektService projektService = ProjektService.erzeugeService();
		projektService.loescheProjekt(aProjekt);
		// The open selection dialog is refreshed first, then the page, which may now show no
		// project.
		aktualisiereProjektauswahl();
		aktualisiereProjektverwaltung();
	}

	/**
	 * Aktualisiert die Projektverwaltung
	 */
	private void aktualisiereProjektverwaltung() {
		getView().doInitLayout(getDialogController().getProjekt());
	}

	/**
	 * Aktualisiert die Projektauswahl
	 */
	private void aktualisiereProjektauswahl() {
		getProjektauswahlDialog().setLayoutDone(true);
		getProjektauswahlDialog().doInitLayout();
	}

	/**
	 * Getter von {@link #projektNameGeaendert}
	 * 
	 * @return Liefert projektNameGeaendert zurueck
	 */
	private EleroZugleistungNachfrageDialog getProjektNameGeaendert() {
		return projektNameGeaendert;
	}

	/**
	 * Setter von {@link #projektNameGeaendert}
	 * 
	 * @param aProjektNameGeaendert
	 *            Neuer Wert fuer projektNameGeaendert
	 */
	private void setProjektNameGeaendert(
			EleroZugleistungNachfrageDialog aProjektNameGeaendert) {
		projektNameGeaendert = aProjektNameGeaendert;
	}

	/**
	 * Getter von {@link #hinweisKundeDefinierenDialog}
	 * 
	 * @return Liefert hinweisKundeDefinierenDialog zurueck
	 */
	private EleroZugleistungNachfrageDialog getHinweisKundeDefinierenDialog() {
		return hinweisKundeDefinierenDialog;
	}

	/**
	 * Setter von {@link #hinweisKundeDefinierenDialog}
	 * 
	 * @param aHinweisKundeDefinierenDialog
	 *            Neuer Wert fuer hinweisKundeDefinierenDialog
	 */
	private void setHinweisKundeDefinierenDialog(
			EleroZugleistungNachfrageDialog aHinweisKundeDefinierenDialog) {
		hinweisKundeDefinierenDialog = aHinweisKundeDefinierenDialog;
	}

	/**
	 * Speichert das aktuelle Projekt
	 */
	private void doSpeichernProjekt(IProjekt aProjekt) {
		IProjekt projekt;
		if (aProjekt == null) {
			// Without a current project, one is created from the name field and made current
			// before the name comparison below.
			projekt = doAnlageProjekt();
			getDialogController().setProjekt(projekt);
		} else {
			projekt = aProjekt;
		}
		// If the name is unchanged, the project is saved directly. If it differs, a question
		// dialog opens, and saving happens later in the Ja branch of actionPerformed.
		if (projekt.getName().equals(getView().getTfProjektname().getValue())) {
			speichereProjekt(projekt);
		} else {
			setProjektNameGeaendert(new EleroZugleistungNachfrageDialog(
					getDialogController(), EleroDialogMode.QUESTION));
			getProjektNameGeaendert().doInitLayout(getDialogController().getTranslation("tx_ProjektNameGeaendert"));
			// Both answers are routed back to actionPerformed, which closes the dialog either way.
			getProjektNameGeaendert().getPbJa().addActionListener(this,
					new String[] { "" });
			getProjektNameGeaendert().getPbNein().addActionListener(this,
					new String[] { "" });
		}
	}

	/**
	 * Speichert das gegebene Projekt
	 * @param aProjekt
	 */
	private void speichereProjekt(IProjekt aProjekt) {
		ProjektService projektService = ProjektService.erzeugeService();
		projektService.speichereProjekt(aProjekt);
	}

	/**
	 * Erzeugt ein Projekt
	 */
	private IProjekt doAnlageProjekt() {
		ProjektService projektService = ProjektService.erzeugeService();
		final String projektname = getView().getTfProjektname().getValue();
		final IProjekt result = projektService.legeProjektAn(projektname,
				getDialogController().getBenutzer());
		return result;
	}

	/**
	 * @return Das Projekt, welches in der Projektauswahl ausgewaehlt wurde.
	 */
	private IProjekt getAusgewaehltesProjekt() {
		IProjekt result = null;
		// The list is fetched anew from ProjektService on every call, and the selected row index
		// is applied to it. The dialog's table must therefore list projects in the same order; row
		// 2 selects the third returned project.
		int selectionIndex = getProjektauswahlDialog().getTblProjektauswahl()
				.getSelectionIndex();
		List<IProjekt> projekte = ProjektService.erzeugeService().getProjekte(
				getDialogController().getBenutzer());
		if (selectionIndex >= 0) {
			result = projekte.get(selectionIndex);
		}
		return result;
	}

	/**
	 * Ruft den Dialog der Projektauswahl auf
	 */
	private void goProjektauswahl() {
		EleroZugleistungProjektauswahlDialog dialog = new EleroZugleistungProjektauswahlDialog(
				getDialogController(), this);
		dialog.doInitLayout();
		setProjektauswahlDialog(dialog);
	}

	/**
	 * Initialisiert das Seitenlayout der View
	 */
	public void doStartPanel(EleroZugleistungProjektPage aEleroZugleistungProjektPage) {

		try {
			setView(aEleroZugleistungProjektPage);
			// The info button is optional; when present, its clicks reach actionPerformed, which
			// calls openEleroWebsite.
			if (getView().getInfoButton() != null) {
				getView().getInfoButton().addActionListener(this, new String[] { "" });
			}
			getView().doInitLayout(getDialogController().getProjekt());
		} catch (Exception e) {
			// handleException rethrows, so a failed initialisation propagates to the caller.
			dialogController.handleException(e);
		}
	}

	public void actionSelectionChanged(WebUIActionEventComponent aEvent) {
		if ((getProjektauswahlDialog() != null)
				&& (aEvent.getComponent().equals(getProjektauswahlDialog().getTblProjektauswahl()))) {
			// OK and delete are enabled only while a row is selected, so their handlers in
			// actionPerformed are reachable only with a selection.
			if (getProjektauswahlDialog().getTblProjektauswahl()
					.getSelectionIndex() >= 0) {
				getProjektauswahlDialog().getPbProjektLoeschen().setEnabled(
						true);
				getProjektauswahlDialog().getPbOk().setEnabled(true);
			} else {
				getProjektauswahlDialog().getPbProjektLoeschen().setEnabled(
						false);
				getProjektauswahlDialog().getPbOk().setEnabled(false);
			}
		}
	}

	public void actionDefaultPerformed(WebUIActionEventComponent aEvent) {
		// Only default actions from the component named "tblArtikel" open the article dialog, and
		// the current table selection index is passed on.
		if (aEvent.getSource().equals("tblArtikel")) {
			int selectionIndex = getView().getTblArtikel().getSelectionIndex();
			goProjektartikelDialog(selectionIndex);
		}

	}

	/**
	 * Zeigt Dialog "Projektartikel" zum bearbeiten an
	 * 
	 * @param aSelectionIndex
	 *            Auswahl-Index des Projektartikels, wie er in der Projektansicht
	 *            steht.
	 */
	private void goProjektartikelDialog(int aSelectionIndex) {
		IProjekt projekt = getDialogController().getProjekt();
		// The index picks the entry from the project's article list, relying on the table showing
		// the articles in list order.
		IProjektartikel projektartikelDataBean = projekt.getArtikel().get(
				aSelectionIndex);
		projektArtikelDialog = new EleroZugleistungProjektArtikelDialog(
				getDialogController(), this);
		// The dialog gets the project name and the article; doSpeichernArtikel later reads the
		// same article back through getProjektartikel.
		getProjektArtikelDialog().setProjektname(projekt.getName());
		getProjektArtikelDialog().initData(projektartikelDataBean);
	}

	/**
	 * Getter von {@link #projektArtikelDialog}
	 * 
	 * @return Liefert projektArtikelDialog zurueck
	 */
	private EleroZugleistungProjektArtikelDialog getProjektArtikelDialog() {
		return projektArtikelDialog;
	}


	/**
	 * Speichert den Artikel im Projekt
	 */
	private void doSpeichernArtikel() {
		IProjekt projekt = getDialogController().getProjekt();
		// Only Einbauort, Bestellinfo and the piece count come from the dialog fields. Article
		// number, Anwendung, Breite, Hoehe, Gewicht, Welle and Typ are carried over unchanged from
		// the existing entry.
		IProjektartikel projektartikel = getProjektArtikelDialog().getProjektartikel();
		String artikelnummer = projektartikel.getArtikel().getArtikelnummer();
		String einbauort = getProjektArtikelDialog().getTfEinbauort().getValue();
		String anwendung = projektartikel.getAnwendung();
		String bestellinfo = getProjektArtikelDialog().getTfBestellinfo().getValue();
		Integer anzahl = getProjektArtikelDialog().getNfStueck().getValue();
		Integer breite = projektartikel.getBreite();
		Integer hoehe = projektartikel.getHoehe();
		BigDecimal gewicht = projektartikel.getGewicht();
		String welle = projektartikel.getWelle();
		String typ = projektartikel.getArtikel().getTyp();
		// The edited article is replaced: taken out here, added back with the edited values.
		ArtikelService.erzeugeService().entferneArtikel(projekt, projektartikel);
		// Every value was read before the removal above, so the new entry is built entirely from
		// the copies held in local variables.
		ArtikelService.erzeugeService().übernehmeArtikel(projekt, artikelnummer, einbauort, anwendung, bestellinfo, anzahl, breite, hoehe, gewicht, welle, typ);
	}
}
