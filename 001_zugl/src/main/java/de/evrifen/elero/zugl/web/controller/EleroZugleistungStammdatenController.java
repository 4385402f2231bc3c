/*
 * Handles the master-data page. It reacts to button events from the page and switches between the
 * user, technical, advertising and update panels. It copies panel input into the shared user
 * object and hands that object to the services for saving. For an update, it reads version and
 * size for the entered URL. If the version differs it asks the user, then downloads in a
 * background task behind a wait dialog, installs the update and exits. The dialog fields are what
 * actionPerformed compares events against, so each is set before its buttons can fire and cleared
 * after dispose.
 */
package de.evrifen.elero.zugl.web.controller;

import de.evrifen.elero.zugl.databean.UpdateDataBean;
import de.evrifen.elero.zugl.domains.EnumFrequenz;
import de.evrifen.elero.zugl.domains.EnumSpannung;
import de.evrifen.elero.zugl.exceptions.UpdateFehlgeschlagenException;
import de.evrifen.elero.zugl.mapping.excel.ArtikelSingleton;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.ISprache;
import de.evrifen.elero.zugl.model.ITechnikdaten;
import de.evrifen.elero.zugl.model.IWerbeeinstellung;
import de.evrifen.elero.zugl.service.BenutzerService;
import de.evrifen.elero.zugl.service.TechnikService;
import de.evrifen.elero.zugl.service.UpdateService;
import de.evrifen.elero.zugl.service.WerbeeinstellungService;
import de.evrifen.elero.zugl.web.dialog.EleroDialogMode;
import de.evrifen.elero.zugl.web.dialog.EleroZugleistungNachfrageDialog;
import de.evrifen.elero.zugl.web.page.EleroZugleistungStammdatenPage;
import de.evrifen.fnd.webui.controller.WebUIActionEventComponent;
import de.evrifen.fnd.webui.controller.WebUIActionListener;

import java.net.MalformedURLException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.MessageFormat;
import java.util.Locale;

import javax.swing.SwingWorker;

import org.apache.log4j.Logger;

public class EleroZugleistungStammdatenController implements
		WebUIActionListener, IEleroZugleistungTemplateComtroller {

	/**
	 * Lädt das Update im Hintergrund, spielt es danach ein und beendet das
	 * Programm.
	 */
	class Task extends SwingWorker<Void, Void> {

		private String updateUrl;

		/**
		 * Created in doInBackground and used again in done, which SwingWorker runs only after
		 * doInBackground has finished.
		 */
		UpdateService updateService;

		/**
		 * Written on the worker thread and read in done on the event thread; false makes done show
		 * the URL-invalid dialog instead of installing.
		 */
		private boolean heruntergeladen;

		public Task(String updateUrl) {
			this.setUpdateUrl(updateUrl);
		}

		@Override
		public Void doInBackground() {
			this.updateService = UpdateService.erzeugeService();
			try {
				this.heruntergeladen = this.updateService.downloadExe(this.getUpdateUrl());
			} catch (MalformedURLException e) {
				LOGGER.warn(e);
				this.heruntergeladen = false;
			} catch (Exception e) {
				LOGGER.warn(e);
				this.heruntergeladen = false;
			}
			return null;
		}

		@Override
		public void done() {
			try {
				warteDialog.dispose();
				if (!this.heruntergeladen) {
					goUrlUngueltigDialog();
					return;
				}
				this.updateService.updateProgramm(this.getUpdateUrl());
			} catch (MalformedURLException e) {
				LOGGER.warn(e);
				goUrlUngueltigDialog();
				return;
			} catch (UpdateFehlgeschlagenException e) {
				LOGGER.warn(e);
				goUrlUngueltigDialog();
				return;
			}

			// Reached only when both the download and updateProgramm completed without exception.
			System.exit(0);
		}

		private String getUpdateUrl() {
			return updateUrl;
		}

		private void setUpdateUrl(String updateUrl) {
			this.updateUrl = updateUrl;
		}
	}

	/** Logger */
	static final Logger LOGGER = Logger
			.getLogger(EleroZugleistungStammdatenController.class);

	/**
	 * Source of the user, locale, translations, navigation and window access for everything below.
	 */
	private EleroDialogController dialogController = null;

	/**
	 * The one user object shared with the dialog controller; panels show it, the doGet methods
	 * write into it in place, and the store methods persist it.
	 */
	private IBenutzer benutzer;

	private EleroZugleistungNachfrageDialog updateDialog;

	private EleroZugleistungNachfrageDialog urlUngueltigDialog;

	/**
	 * Null until doStartPanel runs; actionPerformed dereferences it on every event.
	 */
	private EleroZugleistungStammdatenPage view = null;

	private Task task;

	/**
	 * Created in doUpdateProgramm right after the task is started, and disposed by Task.done.
	 */
	EleroZugleistungNachfrageDialog warteDialog;

	public EleroZugleistungStammdatenController(
			EleroDialogController dialogController) {
		super();

		this.dialogController = dialogController;
		this.setBenutzer(dialogController.getBenutzer());
	}

	/**
	 * Matches the event source by identity against the known components. Panel and dialog buttons
	 * are checked behind null guards because those objects exist only after their panel or dialog
	 * has been shown.
	 */
	public void actionPerformed(WebUIActionEventComponent aEvent) {
		if (aEvent.getComponent() == this.view.getPbProjekt()) {
			this.getDialogController().goProjektPage();
		} else if (aEvent.getComponent() == this.view.getPbArtikelsuche()) {
			this.getDialogController().goNewStartPage();
		} else if (aEvent.getComponent() == this.view.getPbBenutzer()) {
			this.doShowBenutzerPanel();
		} else if (aEvent.getComponent() == this.view.getPbTechnik()) {
			this.doShowTechnikPanel();
		} else if (aEvent.getComponent() == this.view.getPbWerbung()) {
			this.doShowWerbePanel();
		} else if (aEvent.getComponent() == this.view.getPbUpdate()) {
			this.doShowUpdatePanel();
		} else if (aEvent.getComponent() == this.getView().getPbHilfe()) {
			this.getDialogController().openHilfe();
		} else if (this.view.getBenutzerPanel() != null
				&& aEvent.getComponent() == this.view.getBenutzerPanel()
						.getPbSpeichernBenutzer()) {
			this.doStoreBenutzer();
		} else if (this.view.getTechnikPanel() != null
				&& aEvent.getComponent() == this.view.getTechnikPanel()
						.getPbSpeichernTechnik()) {
			this.doStoreTechnikdaten();
		} else if (this.view.getWerbungPanel() != null
				&& aEvent.getComponent() == this.view.getWerbungPanel()
						.getPbSpeichernWerbung()) {
			this.doStoreWerbeeinstellung();
		} else if (this.view.getUpdatePanel() != null
				&& aEvent.getComponent() == this.view.getUpdatePanel()
						.getPbUpdateProgramm()) {
			this.doShowUpdateDialog();
		} else if (this.getUrlUngueltigDialog() != null
				&& aEvent.getComponent() == this.getUrlUngueltigDialog()
						.getPbOk()) {
			// Disposing and nulling the field stops the old OK button from matching later events;
			// the page is then reloaded.
			this.getUrlUngueltigDialog().dispose();
			this.setUrlUngueltigDialog(null);
			this.getDialogController().goStammdatenPage();
		} else if (this.getUpdateDialog() != null
				&& aEvent.getComponent() == this.getUpdateDialog().getPbJa()) {
			// Cleared before the update starts so a second click on the disposed dialog cannot
			// start another task.
			this.getUpdateDialog().dispose();
			this.setUpdateDialog(null);
			this.doUpdateProgramm();
		} else if (this.getUpdateDialog() != null
				&& aEvent.getComponent() == this.getUpdateDialog().getPbNein()) {
			this.getUpdateDialog().dispose();
			this.setUpdateDialog(null);
		} else if (this.getUpdateDialog() != null
				&& aEvent.getComponent() == this.getUpdateDialog().getPbOk()) {
			this.getUpdateDialog().dispose();
			this.setUpdateDialog(null);
		} else if(aEvent.getComponent() == this.getView().getInfoButton()) {
			this.getDialogController().openEleroWebsite(); 
		}
	}

	/**
	 * Each of the four disable methods enables every navigation button except the active panel's,
	 * so the current panel cannot be reopened by its own button.
	 */
	private void disableBenutzerButton() {
		this.getView().getPbBenutzer().setEnabled(false);
		this.getView().getPbTechnik().setEnabled(true);
		this.getView().getPbUpdate().setEnabled(true);
		this.getView().getPbWerbung().setEnabled(true);
	}

	private void disableTechnikButton() {
		this.getView().getPbBenutzer().setEnabled(true);
		this.getView().getPbTechnik().setEnabled(false);
		this.getView().getPbUpdate().setEnabled(true);
		this.getView().getPbWerbung().setEnabled(true);
	}

	private void disableUpdateButton() {
		this.getView().getPbBenutzer().setEnabled(true);
		this.getView().getPbTechnik().setEnabled(true);
		this.getView().getPbUpdate().setEnabled(false);
		this.getView().getPbWerbung().setEnabled(true);
	}

	private void disableWerbeButton() {
		this.getView().getPbBenutzer().setEnabled(true);
		this.getView().getPbTechnik().setEnabled(true);
		this.getView().getPbUpdate().setEnabled(true);
		this.getView().getPbWerbung().setEnabled(false);
	}

	/**
	 * Copies every user panel field into the shared user. The language is taken from the locale
	 * combo's data list at the selected index, so an item must be selected.
	 */
	private void doGetBenutzer() {
		this.getBenutzer().setAnschrift(
				this.getView().getBenutzerPanel().getTaAnschrift().getText());
		this.getBenutzer().setFirmenname(
				this.getView().getBenutzerPanel().getTfFirmenname().getValue());
		this.getBenutzer().setKundennummer(
				this.getView().getBenutzerPanel().getTfKundennummer()
						.getValue());
		this.getBenutzer().setName(
				this.getView().getBenutzerPanel().getTfName().getValue());
		this.getBenutzer().setSprache(
				(ISprache) this.getView().getBenutzerPanel().getCbLocale().getData()
						.get(
						this.getView().getBenutzerPanel().getCbLocale()
								.getSelectionIndex()));
		this.getBenutzer().setTelefax(
				this.getView().getBenutzerPanel().getTfTelefax().getValue());
		this.getBenutzer().setTelefon(
				this.getView().getBenutzerPanel().getTfTelefon().getValue());
		this.getBenutzer().setEMail(
				this.getView().getBenutzerPanel().getTfEMail().getValue());
	}

	/**
	 * The bean carries only the URL from the update panel; version and size are filled in later by
	 * the service.
	 */
	private UpdateDataBean doGetProgrammUpdateDaten() {
		UpdateDataBean result = new UpdateDataBean();
		result.setUrl(this.getView().getUpdatePanel().getTfUrlProgramm()
				.getValue());
		return result;
	}

	/**
	 * Writes into the technical data object held by the user, so the later save sees the new
	 * values without any reassignment.
	 */
	private void doGetTechnikdaten() {
		ITechnikdaten technik = this.getBenutzer().getTechnikdaten();

		technik.setReibungAnlage(this.getView().getTechnikPanel()
				.getDfReibungAnlage().getValue());
		technik.setReibungTeil(this.getView().getTechnikPanel()
				.getDfReibungTeil().getValue());
		technik.setReibungJalousieAnlage(this.getView()
				.getTechnikPanel().getDfReibungJalousieAnlage().getValue());
		technik.setReibungJalousieTeil(this.getView().getTechnikPanel()
				.getDfReibungJalousieTeil().getValue());

		// Voltage and frequency are looked up in each combo's data list by selection index and
		// cast to their enum types.
		technik.setSpannung((EnumSpannung) this.getView().getTechnikPanel().getCbSpannung()
				.getData().get(
				this.getView().getTechnikPanel().getCbSpannung()
						.getSelectionIndex()));
		technik.setFrequenz((EnumFrequenz) this.getView().getTechnikPanel().getCbFrequenz()
				.getData().get(
				this.getView().getTechnikPanel().getCbFrequenz()
						.getSelectionIndex()));
	}

	/**
	 * On a malformed URL it logs, shows the URL-invalid dialog and still returns the bean without
	 * size information, so the caller goes on with it.
	 */
	private UpdateDataBean doGetUpdateDatenInfos() {

		UpdateDataBean updateDaten = this.doGetProgrammUpdateDaten();
		UpdateService updateService = UpdateService.erzeugeService();
		try {
			updateDaten = updateService.ermittleUpdateGroesse(updateDaten,
					this.getDialogController().getXmlPath());
		} catch (MalformedURLException e) {
			LOGGER.warn(e);
			this.goUrlUngueltigDialog();
		}
		return updateDaten;
	}

	private void doGetWerbeeinstellungen() {
		IWerbeeinstellung werbung = this.getBenutzer().getWerbeeinstellung();
		werbung.setEinmaligAnzeigen(this.getView().getWerbungPanel()
				.getCbWerbung().isSelected());
	}

	private void doShowBenutzerPanel() {

		this.getView().erzeugeBenutzerPanel(this.getBenutzer());
		this.disableBenutzerButton();
	}

	private void doShowTechnikPanel() {

		this.getView().erzeugeTechnikPanel(this.getBenutzer().getTechnikdaten());
		this.disableTechnikButton();
	}

	private void doShowUpdateDialog() {

		UpdateDataBean updateDatenInfos = this.doGetUpdateDatenInfos();
		// The pattern always prints two decimals with the locale's separator and no forced integer
		// digit: under a German locale 12.5 becomes "12,50" and 0.5 becomes ",50".
		DecimalFormat decimalFormat = new DecimalFormat("####.00",new DecimalFormatSymbols(dialogController.getLocale()));
		String programmUpdateText = "";

		// Abweichende Version: Update anbieten, sonst nur Auslaufdatum anzeigen
		if (!EleroDialogController.VERSIONSNUMMER.equals(updateDatenInfos.getVersion())) {
			// QUESTION mode offers Ja and Nein, and both are routed back to actionPerformed.
			this.setUpdateDialog(new EleroZugleistungNachfrageDialog(this.getDialogController(), EleroDialogMode.QUESTION));
			programmUpdateText = MessageFormat.format(this.getDialogController().getTranslation("tx_ProgrammUpdate"), " ("+ decimalFormat.format(updateDatenInfos.getSizeMb()) +" MB)");
			this.getUpdateDialog().getPbJa().addActionListener(this, new String[]{""});
			this.getUpdateDialog().getPbNein().addActionListener(this, new String[]{""});
		} else {
			this.setUpdateDialog(new EleroZugleistungNachfrageDialog(this.getDialogController(), EleroDialogMode.INFO));
			// INFO mode shows the earliest expiry date of the articles, formatted with the current
			// locale; only its OK button is registered.
			programmUpdateText = String.format(this.getDialogController().getLocale(), this.getDialogController().getTranslation("p0001_lbAuslaufdatum"), ArtikelSingleton.getInstance().getMinimalesAuslaufdatum());
			this.getUpdateDialog().getPbOk().addActionListener(this, new String[]{""});
		}

		// Runs after the listeners are registered, and for either mode.
		this.getUpdateDialog().doInitLayout(programmUpdateText);
	}

	private void doShowUpdatePanel() {

		this.view.erzeugeUpdatePanel();
		this.disableUpdateButton();
	}

	private void doShowWerbePanel() {

		this.view.erzeugeWerbePanel(this.getBenutzer().getWerbeeinstellung());
		this.disableWerbeButton();
	}

	/**
	 * Must be called before any event reaches actionPerformed, because it sets the view. The info
	 * button is registered only if the page has one. The user panel is always opened first.
	 * Exceptions are passed to the dialog controller's handler.
	 */
	public void doStartPanel(EleroZugleistungStammdatenPage aView)
			throws Exception {

		try {
			this.setView(aView);
			if(this.getView().getInfoButton() != null) {
				this.getView().getInfoButton().addActionListener(this, new String[]{""});
			}
			this.doShowBenutzerPanel();
		} catch (Exception e) {
			this.dialogController.handleException(e);
		}
	}

	/**
	 * Order matters: the fields are copied and saved first, and then the locale is switched to the
	 * newly chosen language. The window title and the locale combo are refreshed last, so they
	 * appear in the new language.
	 */
	private void doStoreBenutzer() {

		this.doGetBenutzer();

		BenutzerService benutzerService = BenutzerService.erzeugeService();

		benutzerService.speichereBenutzer(this.getBenutzer());

		this.getDialogController().changeLocale(
				this.getBenutzer().getSprache().getLocale());

		String titel = this.getDialogController().getTranslation("tx_MainTitle");
		this.getDialogController().getHauptView().setTitle(titel);
		this.getView().getBenutzerPanel().renewCbLocaleData();
	}

	private void doStoreTechnikdaten() {

		// The panel values must be copied into the user's technical data before the service saves
		// it.
		this.doGetTechnikdaten();
		TechnikService technikService = TechnikService.erzeugeService();

		technikService.speichereTechnikdaten(this.getBenutzer()
				.getTechnikdaten(), this.getBenutzer());
	}

	private void doStoreWerbeeinstellung() {

		// Only the show-once checkbox is read into the user's advertising settings before saving.
		this.doGetWerbeeinstellungen();

		WerbeeinstellungService werbungService = WerbeeinstellungService
				.erzeugeService();

		werbungService.speichereWerbeeinstellung(this.getBenutzer()
				.getWerbeeinstellung(), this.getBenutzer());
	}

	/**
	 * Startet das Update mit der URL aus dem Update-Panel.
	 */
	private void doUpdateProgramm() {
		
		String updateUrl = this.getView().getUpdatePanel().getTfUrlProgramm().getValue();
		this.doUpdateProgramm(updateUrl);
	}

	/**
	 * Public so the update can also be started with a URL given from outside. The task is started
	 * before the wait dialog is built; the task disposes that dialog when it finishes.
	 */
	public void doUpdateProgramm(String updateUrl) {

		task = new Task(updateUrl);
		task.execute();

		warteDialog = new EleroZugleistungNachfrageDialog(this.getDialogController(), EleroDialogMode.WAIT);
		warteDialog.doInitLayout(this.getDialogController().getTranslation("tx_BitteWarten"));
	}

	private IBenutzer getBenutzer() {
		return benutzer;
	}

	public EleroDialogController getDialogController() {
		return dialogController;
	}

	public Locale getLocale() {
		return this.getDialogController().getLocale();
	}

	private EleroZugleistungNachfrageDialog getUpdateDialog() {
		return updateDialog;
	}

	private EleroZugleistungNachfrageDialog getUrlUngueltigDialog() {
		return urlUngueltigDialog;
	}

	private EleroZugleistungStammdatenPage getView() {
		return view;
	}

	/**
	 * Package-private so Task.done can call it. Its OK button is routed to actionPerformed, which
	 * disposes the dialog and reloads the master-data page.
	 */
	void goUrlUngueltigDialog() {
		this.setUrlUngueltigDialog(new EleroZugleistungNachfrageDialog(this.getDialogController(), EleroDialogMode.ERROR));
		this.getUrlUngueltigDialog().doInitLayout(this.getDialogController().getTranslation("tx_UrlUngueltig"));
		this.getUrlUngueltigDialog().getPbOk().addActionListener(this, new String[]{""});
	}

	private void setBenutzer(IBenutzer aBenutzer) {
		benutzer = aBenutzer;
	}

	private void setUpdateDialog(EleroZugleistungNachfrageDialog updateDialog) {
		this.updateDialog = updateDialog;
	}

	private void setUrlUngueltigDialog(
			EleroZugleistungNachfrageDialog aUrlUngueltigDialog) {
		urlUngueltigDialog = aUrlUngueltigDialog;
	}

	private void setView(EleroZugleistungStammdatenPage aView) {
		view = aView;
	}
}
