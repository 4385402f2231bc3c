/*
 * Builds the shared window layout for the Zugleistung dialogs as an abstract frame: a head with
 * two images and a title, a toolbar of four combo buttons, an application area, a navigation
 * column and a status line. Every part is made lazily by its getter and cached in a field, and
 * getTemplatePanel pulls the whole tree together by calling those getters. Subclasses supply the
 * controller that all toolbar buttons report to. The navigation column holds an info panel, whose
 * content depends on the "local" system property, and an additional-info panel, which
 * doShowAddInfo tears down and rebuilds for each application type.
 */
package de.evrifen.elero.zugl.web.page;

import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.elero.zugl.web.controller.IEleroZugleistungTemplateComtroller;
import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUIComponent;
import de.evrifen.fnd.webui.WebUIFrame;
import de.evrifen.fnd.webui.WebUIHtml;
import de.evrifen.fnd.webui.WebUIImage;
import de.evrifen.fnd.webui.WebUIKombiButton;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUIPanel;

import java.util.Locale;

import org.apache.log4j.Logger;

/**
 * Parent frame of the concrete dialog pages; each layout component is created at most once per
 * page instance, except the additional-info panel and its six labels, which resetAddInfoPanel
 * discards.
 */
public abstract class EleroZugleistungTemplatePage extends WebUIFrame {

	private static final Logger logger = Logger.getLogger(EleroZugleistungTemplatePage.class);

	private WebUIKombiButton pbProjekt;
	private WebUIKombiButton pbHilfe;
	private WebUIKombiButton pbStammdaten;

	private static final long serialVersionUID = 1L;

	/**
	 * Kept here as well as being passed to the superclass, because the button and locale getters
	 * read it through getDialogController.
	 */
	private EleroDialogController dialogController;

	private WebUIPanel headPanel;
	private WebUIPanel toolbarPanel;
	private WebUIPanel statusPanel;
	private WebUIPanel applicationPanel;
	private WebUIPanel naviPanel;
	private WebUIPanel infoPanel;
	private WebUIPanel panel;
	private WebUILabel titel;
	private WebUIImage eleroLogo;
	private WebUIImage pictoImage;

	private WebUILabel statusMessage;
	private WebUILabel version;

	/**
	 * Holds either a WebUIHtml or the third info label, depending on the "local" property;
	 * getInfoButton reads its name, so it must be set before the button is built.
	 */
	private WebUIComponent infoText;
	private WebUILabel addInfoText1;
	private WebUILabel addInfoText2;
	private WebUILabel addInfoText3;
	private WebUILabel addInfoText4;
	private WebUILabel addInfoText5;
	private WebUILabel addInfoText6;
	private WebUIButton infoButton;
	private WebUIPanel addInfoPanel;
	private WebUIKombiButton pbArtikelsuche;

	/* Konstruktor der Klasse */
	public EleroZugleistungTemplatePage(EleroDialogController dialogController, int width, int height) {
		// Window width and height are stored before any getter runs, because the template, head,
		// status and label getters size themselves from getWindowWidth and getWindowHeight.
		super(dialogController);
		setDialogController(dialogController);
		setWindowWidth(width);
		setWindowHeight(height);

	}

	/**
	 * Creates only the empty area; it refers by name to "ToolbarPanel", "StatusPanel" and
	 * "NaviPanel", so those setName values must not change. No children are added here.
	 */
	public WebUIPanel getApplicationPanel() {
		if (applicationPanel == null) {
			applicationPanel = new WebUIPanel();
			applicationPanel.setName("ApplicationPanel");
			applicationPanel.setBounds(200, 200, 450, 270);
			applicationPanel.setFraming(0, 3, "ToolbarPanel", 0);
			applicationPanel.setFraming(2, 3, "StatusPanel", 0);
			applicationPanel.setFraming(3, 1, 2);
			applicationPanel.setFraming(1, 3, "NaviPanel", 0);
		}
		return applicationPanel;
	}

	/**
	 * Entry point for the layout: the first call fills the panel from the five section getters,
	 * which build their own subtrees on demand, and later calls return the same panel. The size is
	 * taken from the window size set in the constructor.
	 */
	public WebUIPanel getTemplatePanel() {
		if (panel == null) {
			panel = new WebUIPanel();
			panel.setName("TemplatePanel");
			panel.setBounds(0, 0, getWindowWidth(), getWindowHeight());
			panel.setFraming(3, 1, 5);
			panel.setFraming(2, 1, 5);
			panel.setClassName("usrPanelOhneBorder");
			panel.setFocusable( false );
			
			panel.add(getHeadPanel());
			panel.add(getToolbarPanel());
			panel.add(getApplicationPanel());
			panel.add(getNaviPanel());
			panel.add(getStatusPanel());
		}
		return panel;
	}

	/**
	 * The same string serves as the label's name and its text; it is constructed with the
	 * controller's locale.
	 */
	public WebUILabel getTitelText() {
		if (titel == null) {
			titel = new WebUILabel("p0000_txTitel", "p0000_txTitel", 200, 40, "usrLabelHeaderTitel", getLocale());
			titel.setHeight(30);
			titel.setFraming(3, 1, 92);
			titel.setClassName( "usrLabelHeaderTitel" );
		}
		return titel;
	}

	/**
	 * Buttons are added in the order Artikelsuche, Projekt, Stammdaten, Hilfe; each getter also
	 * registers the subclass controller as listener, so getController must already return a usable
	 * object when the toolbar is first built.
	 */
	public WebUIPanel getToolbarPanel() {
		if (toolbarPanel == null) {
			toolbarPanel = new WebUIPanel();
			toolbarPanel.setName("ToolbarPanel");
			toolbarPanel.setBounds(0, 0, 180, 25);
			// Refers to the head panel by its name "HeadPanel", which getHeadPanel sets.
			toolbarPanel.setFraming(0, 3, "HeadPanel", 0);
			toolbarPanel.setFraming(3, 1, 2);
			toolbarPanel.setClassName("usrPanelToolbar");

			toolbarPanel.add(getPbArtikelsuche());
			toolbarPanel.add(getPbProjekt());
			toolbarPanel.add(getPbStammdaten());
			toolbarPanel.add(getPbHilfe());
		}
		return toolbarPanel;
	}

	/**
	 * Help button with Ctrl-h access key; like the other toolbar buttons it passes a one-element
	 * array holding an empty string when registering the listener.
	 */
	public WebUIKombiButton getPbHilfe() {
		if (pbHilfe == null) {
			pbHilfe = new WebUIKombiButton(getDialogController().getLocale());
			pbHilfe.setText("Hilfe");
			pbHilfe.setAccessKey("%Ctrl-h");
			pbHilfe.setName("p0000_pbHilfe");
			pbHilfe.setImage("images/08_Nav_Info.gif");
			pbHilfe.setBounds(365, 2, 170, 20);
			pbHilfe.setFraming(3, 1, 5);
			pbHilfe.setFraming(1, 6, 100);
			pbHilfe.setClassName("usrKombiButtonElero");
			pbHilfe.addActionListener(getController(), new String[] { "" });

		}
		return pbHilfe;
	}

	/**
	 * Starts empty; callers change the text on the returned label, since the getter keeps handing
	 * out the same instance.
	 */
	public WebUILabel getStatusMessage() {
		if (statusMessage == null) {
			statusMessage = new WebUILabel();
			statusMessage.setText("");
			statusMessage.setName("statusMessage");
			statusMessage.setBounds(5, 4, getWindowWidth(), 21);
			statusMessage.setClassName("usrLabelStatusMessage");
			statusMessage.setFraming(3, 1, 80);
		}
		return statusMessage;
	}

	public WebUILabel getVersion() {
		if (version == null) {
			version = new WebUILabel();
			// Shows the constant EleroDialogController.VERSIONSNUMMER, so the displayed version
			// changes only with that constant.
			version.setText(EleroDialogController.VERSIONSNUMMER);
			version.setName("version");
			version.setBounds(5, 4, getWindowWidth(), 21);
			version.setClassName("usrLabelStatusMessage");
			version.setFraming(3, 1, 0);
			version.setFraming(1, 6, 80);
		}
		return version;
	}

	/**
	 * Holds the status message on the left and the version label; both are sized to the full
	 * window width.
	 */
	public WebUIPanel getStatusPanel() {
		if (statusPanel == null) {
			statusPanel = new WebUIPanel();
			statusPanel.setName("StatusPanel");
			statusPanel.setBounds(0, 0, getWindowWidth(), 20);
			statusPanel.setFraming(0, 6, 20);
			statusPanel.setFraming(2, 1, 2);
			statusPanel.setFraming(3, 1, 2);
			statusPanel.setClassName("usrPanelStatus");
			statusPanel.add(getStatusMessage());
			statusPanel.add(getVersion());
		}
		return statusPanel;
	}

	/**
	 * Adds the picto image current at build time; a later setPictoImage does not replace the image
	 * already placed here.
	 */
	public WebUIPanel getHeadPanel() {
		if (headPanel == null) {
			headPanel = new WebUIPanel();
			headPanel.setName("HeadPanel");
			headPanel.setBounds(0, 0, getWindowWidth(), 90);
			headPanel.setFraming(3, 1, 2);
			headPanel.setClassName("usrPanelHead");
			headPanel.add(getPictoImage());
			headPanel.add(getEleroLogo());
			headPanel.add(getTitelText());
		}
		return headPanel;
	}

	/* Info - Panel */
	public WebUIPanel getInfoPanel() {
		if (infoPanel == null) {
			infoPanel = new WebUIPanel();
			infoPanel.setName("InfoPanel");
			infoPanel.setBounds(0, 0, 190, 200);
			infoPanel.setFraming(1, 1, 0);
			infoPanel.setFraming(3, 1, 0);
			infoPanel.setFraming(2, 1, 0);
			infoPanel.setFraming(0, 6, 190);
			infoPanel.setClassName("usrPanelNaviBorder");
			fillInfoPanel();
		}
		return infoPanel;
	}

	/* AddInfo - Panel */
	public WebUIPanel createAddInfoPanel(String name) {
		if (addInfoPanel == null) {
			addInfoPanel = new WebUIPanel();
			addInfoPanel.setName( "AddInfoPanel" );
			addInfoPanel.setBounds( 0, 0, 190, 140 );
			addInfoPanel.setFraming( 1, 1, 0 );
			addInfoPanel.setFraming( 3, 1, 0 );
			addInfoPanel.setFraming( 2, 1, 189 );
			addInfoPanel.setFraming( 0, 6, 140 );
			fillAddInfoPanel(name);
		}
		return addInfoPanel;
	}

	/**
	 * Built with an empty name prefix, so the initial additional-info labels are named "1" to "6";
	 * doShowAddInfo later replaces that panel.
	 */
	public WebUIPanel getNaviPanel() {
		if (naviPanel == null) {
			naviPanel = new WebUIPanel();
			naviPanel.setName("NaviPanel");
			naviPanel.setBounds(0, 0, 190, 200);
			naviPanel.setFraming(0, 3, "ToolbarPanel", 0);
			naviPanel.setFraming(2, 3, "StatusPanel", 0);
			naviPanel.setClassName("usrPanelNaviBorder");
			naviPanel.add(createAddInfoPanel(""));
			naviPanel.add(getInfoPanel());
		}
		return naviPanel;
	}

	/* Anfuegen der Info - Texte */
	private WebUIComponent fillInfoPanel() {
		if (infoText == null) {
			// Matched case-insensitively, so "WEB" or "Web" also take this branch; getPbProjekt,
			// by contrast, compares with "Swing" case-sensitively.
			if (System.getProperty("local").equalsIgnoreCase("web")) {
				infoText = new WebUIHtml();
				infoText.setName("infoText");
				infoText.setFraming(0, 6, 190);
				infoText.setFraming(2, 1, 0);
				infoText.setFraming(1, 1, 1);
				infoText.setFraming(3, 1, 1);
				infoText.setClassName("usrTextInfo");
				((WebUIHtml) infoText).setHtml(getDialogController().getTranslation("txInfoTextWeb"));
				infoPanel.add(infoText);
			} else {
				// Any other property value gives three labels stacked at y offsets 30, 45 and 60,
				// each 15 high, with the third stored in infoText.
				WebUILabel lb1 = new WebUILabel(getLocale());
				lb1.setName("txInfoText1");
				lb1.setText("txInfoText1");
				lb1.setBounds(0, 0, 150, 15);
				lb1.setFraming(0, 1, 30);
				lb1.setFraming(1, 1, 2);
				lb1.setFraming(3, 7, 0);
				lb1.setClassName("usrTextInfoNoBorder");
				infoPanel.add(lb1);

				WebUILabel lb2 = new WebUILabel(getLocale());
				lb2.setName("txInfoText2");
				lb2.setText("txInfoText2");
				lb2.setBounds(0, 0, 150, 15);
				lb2.setFraming(0, 1, 45);
				lb2.setFraming(1, 1, 2);
				lb2.setFraming(3, 7, 0);
				lb2.setClassName("usrTextInfoNoBorder");
				infoPanel.add(lb2);

				infoText = new WebUILabel(getLocale());
				infoText.setName("txInfoText3");
				infoText.setBounds(0, 0, 150, 15);
				((WebUILabel) infoText).setText("txInfoText3");
				infoText.setFraming(0, 1, 60);
				infoText.setFraming(1, 1, 2);
				infoText.setFraming(3, 7, 0);
				infoText.setClassName("usrTextInfoNoBorder");
				infoPanel.add(infoText);

				// Called only after infoText has been assigned just above, because getInfoButton
				// places the button relative to infoText's name.
				infoPanel.add(getInfoButton());
			}
		}
		return infoText;
	}

	/* Anfuegen der Zusatz-Info - Texte */
	private void fillAddInfoPanel(String name) {
		if (addInfoText1 == null) {
			addInfoText1 = new WebUILabel(getLocale());
			addInfoText1.setBounds(8, 20, 170, 15);
			addInfoText1.setClassName( "usrTextInfoNoBorder" );
			addInfoText1.setName(name + "1");
			addInfoPanel.add(addInfoText1);
			addInfoText2 = new WebUILabel(getLocale());
			addInfoText2.setBounds(8, 35, 170, 15);
			addInfoText2.setClassName( "usrTextInfoNoBorder" );
			addInfoText2.setName(name + "2");
			addInfoPanel.add(addInfoText2);
			addInfoText3 = new WebUILabel(getLocale());
			addInfoText3.setBounds(8, 50, 170, 15);
			addInfoText3.setClassName( "usrTextInfoNoBorder" );
			addInfoText3.setName(name + "3");
			addInfoPanel.add(addInfoText3);
			addInfoText4 = new WebUILabel(getLocale());
			addInfoText4.setBounds(8, 65, 170, 15);
			addInfoText4.setClassName( "usrTextInfoNoBorder" );
			addInfoText4.setName(name + "4");
			addInfoPanel.add(addInfoText4);
			addInfoText5 = new WebUILabel(getLocale());
			addInfoText5.setBounds(8, 80, 170, 15);
			addInfoText5.setClassName( "usrTextInfoNoBorder" );
			addInfoText5.setName(name + "5");
			addInfoPanel.add(addInfoText5);
			addInfoText6 = new WebUILabel(getLocale());
			addInfoText6.setBounds(8, 95, 170, 15);	
			addInfoText6.setClassName( "usrTextInfoNoBorder" );
			addInfoText6.setName(name + "6");
			addInfoPanel.add(addInfoText6);
		}
	}

	/**
	 * The six getters return null before the first navigation panel is built; they return no text,
	 * only the label components.
	 */
	public WebUILabel getAddInfoText1() {
		return addInfoText1;
	}
	public WebUILabel getAddInfoText2() {
		return addInfoText2;
	}
	public WebUILabel getAddInfoText3() {
		return addInfoText3;
	}
	public WebUILabel getAddInfoText4() {
		return addInfoText4;
	}
	public WebUILabel getAddInfoText5() {
		return addInfoText5;
	}
	public WebUILabel getAddInfoText6() {
		return addInfoText6;
	}

	/**
	 * Returns the field without creating it, so it is null in the web variant or before
	 * getInfoButton was ever called.
	 */
	public WebUIButton getInfoButtonRead() {
		return infoButton;
	}
	/**
	 * Needs infoText to be non-null; calling this before getInfoPanel has run would throw a
	 * NullPointerException on infoText.getName().
	 */
	public WebUIButton getInfoButton() {
		if (infoButton == null) {
			infoButton = new WebUIButton(getLocale());
			infoButton.setName("tx_InfoButton");
			infoButton.setFraming(0, 3, infoText.getName(), 10);
			infoButton.setFraming(2, 6, 30);
			infoButton.setFraming(1, 1, 1);
			infoButton.setFraming(3, 1, 1);
			infoButton.setClassName("usrTextInfoLink");
			infoButton.setText("tx_InfoButton");
		}

		return infoButton;
	}

	/**
	 * Defaults to an empty placeholder image until a subclass supplies one via setPictoImage.
	 */
	public WebUIImage getPictoImage() {
		if (pictoImage == null) {
			pictoImage = new WebUIImage();
			pictoImage.setBounds(15, 10, 100, 72);
			pictoImage.setImage("images/leer.gif");
		}
		return pictoImage;
	}

	/**
	 * Only swaps the cached field; it must be called before getHeadPanel first runs for the new
	 * image to appear in the head.
	 */
	public void setPictoImage(WebUIImage image) {
		pictoImage = image;
	}

	public WebUIImage getEleroLogo() {
		if (eleroLogo == null) {
			eleroLogo = new WebUIImage();
			eleroLogo.setBounds(10, 10, 200, 60);
			eleroLogo.setWidth(200);
			eleroLogo.setHeight(60);
			eleroLogo.setFraming(3, 1, 30);
			eleroLogo.setFraming(1, 6, 200);
			eleroLogo.setFraming(0, 1, 15);
			eleroLogo.setImage("images/logo_elero.gif");
		}
		return eleroLogo;
	}

	public EleroDialogController getDialogController() {
		return dialogController;
	}

	private void setDialogController(EleroDialogController dialogController) {
		this.dialogController = dialogController;
	}

	/**
	 * Delegates to the dialog controller, so all labels created with getLocale follow the
	 * controller's locale.
	 */
	public Locale getLocale() {
		return getDialogController().getLocale();
	}

	/**
	 * Gibt pbProjekt zurück.
	 * 
	 * @return pbProjekt
	 */
	public WebUIKombiButton getPbProjekt() {
		// Created and wired for every variant, but hidden and disabled unless the "local" property
		// equals exactly "Swing"; an unset property throws a NullPointerException here as well.
		if (pbProjekt == null) {
			pbProjekt = new WebUIKombiButton(getDialogController().getLocale());
			pbProjekt.setText("Projektverwaltung");
			pbProjekt.setAccessKey("%Ctrl-p");
			pbProjekt.setName("p0000_pbProjekt");
			pbProjekt.setImage("images/neu.gif");
			pbProjekt.setBounds(365, 2, 190, 20);
			pbProjekt.setClassName("usrKombiButtonElero");
			// Projektverwaltung ist nur in der Swing-Variante verfuegbar
			if( !System.getProperty( "local" ).equals( "Swing" ) ) {
				pbProjekt.setEnabled( false );
				pbProjekt.setVisible( false );
			}
			pbProjekt.addActionListener(getController(), new String[] { "" });
		}
		return pbProjekt;
	}

	/**
	 * Gibt pbStammdaten zurück.
	 * 
	 * @return pbStammdaten
	 */
	public WebUIKombiButton getPbStammdaten() {
		// Stammdaten button with Ctrl-s, placed after the Projekt button in the toolbar.
		if (pbStammdaten == null) {
			pbStammdaten = new WebUIKombiButton(getDialogController().getLocale());
			pbStammdaten.setText("Stammdaten");
			pbStammdaten.setAccessKey("%Ctrl-s");
			pbStammdaten.setName("p0000_pbStammdaten");
			pbStammdaten.setImage("images/neu.gif");
			pbStammdaten.setBounds(560, 2, 170, 20);
			pbStammdaten.setClassName("usrKombiButtonElero"); 
			pbStammdaten.addActionListener(getController(), new String[] { "" });
		}
		return pbStammdaten;
	}

	/**
	 * Supplies the listener for all four toolbar buttons; it is called while the buttons are
	 * built, before a subclass constructor body has finished.
	 */
	protected abstract IEleroZugleistungTemplateComtroller getController();

	/**
	 * Gibt pbArtikelsuche zurück.
	 * 
	 * @return pbArtikelsuche
	 */
	public WebUIKombiButton getPbArtikelsuche() {
		// Artikelsuche button with Ctrl-a, first in the toolbar at x 190.
		if (pbArtikelsuche == null) {
			pbArtikelsuche = new WebUIKombiButton(getDialogController().getLocale());
			pbArtikelsuche.setText("Artikelsuche");
			pbArtikelsuche.setAccessKey("%Ctrl-a");
			pbArtikelsuche.setName("p0000_pbArtikelsuche");
			pbArtikelsuche.setImage("images/neu.gif");
			pbArtikelsuche.setBounds(190, 2, 170, 20);
			pbArtikelsuche.setClassName("usrKombiButtonElero"); 
			pbArtikelsuche.addActionListener(getController(), new String[] { "" });
		}
		return pbArtikelsuche;
	}
	
	/**
	 * Rebuilds the additional-info panel for an application type: reset, create with a
	 * type-specific name prefix, style, then re-add to the navigation panel. Requires getNaviPanel
	 * to have run and a non-null argument. Matching ignores case, so "rollladen" also selects the
	 * first branch.
	 */
	public void doShowAddInfo( String xmlNameAnwendung ) {
		// Must come first, because createAddInfoPanel only builds when addInfoPanel is null;
		// without the reset the old panel and its old label names would be reused.
		resetAddInfoPanel();
		if( xmlNameAnwendung.equalsIgnoreCase( "ROLLLADEN" ) ) {
			createAddInfoPanel( "txAddInfoTextRolladen" );
			addInfoPanel.setClassName( "usrPanelNaviBorderOrange" ); 
			// Shifts the labels down 5 from their default positions (20 to 95 becomes 25 to 100),
			// keeping the 15-pixel spacing.
			getAddInfoText1().setPosy( 25 );
			getAddInfoText2().setPosy( 40 );
			getAddInfoText3().setPosy( 55 );
			getAddInfoText4().setPosy( 70 );
			getAddInfoText5().setPosy( 85 );
			getAddInfoText6().setPosy( 100 );
			getAddInfoText1().setClassName( "usrTextOrangeInfoNoBorder" );
			getAddInfoText2().setClassName( "usrTextOrangeInfoNoBorder" );
			getAddInfoText3().setClassName( "usrTextOrangeInfoNoBorder" );
			getAddInfoText4().setClassName( "usrTextOrangeInfoNoBorder" );
			getAddInfoText5().setClassName( "usrTextOrangeInfoNoBorder" );
			getAddInfoText6().setClassName( "usrTextOrangeInfoNoBorder" );
		}
		else {
			if( xmlNameAnwendung.equalsIgnoreCase( "ROLLO" ) ) {
				createAddInfoPanel( "txAddInfoTextRollo" );
				addInfoPanel.setClassName( "usrPanelNaviBorderOrange" ); 
				// Shifts the labels down 12 instead (20 to 95 becomes 32 to 107).
				getAddInfoText1().setPosy( 32 );
				getAddInfoText2().setPosy( 47 );
				getAddInfoText3().setPosy( 62 );
				getAddInfoText4().setPosy( 77 );
				getAddInfoText5().setPosy( 92 );
				getAddInfoText6().setPosy( 107 );
				getAddInfoText1().setClassName( "usrTextOrangeInfoNoBorder" );
				getAddInfoText2().setClassName( "usrTextOrangeInfoNoBorder" );
				getAddInfoText3().setClassName( "usrTextOrangeInfoNoBorder" );
				getAddInfoText4().setClassName( "usrTextOrangeInfoNoBorder" );
				getAddInfoText5().setClassName( "usrTextOrangeInfoNoBorder" );
				getAddInfoText6().setClassName( "usrTextOrangeInfoNoBorder" );
			}
			else {
				// Any other type gets neutral styling and explicitly empty texts in all six
				// labels, at the default positions.
				createAddInfoPanel( "" );
				addInfoPanel.setClassName( "usrPanelNaviBorder" );
				getAddInfoText1().setText( "" ); 
				getAddInfoText2().setText( "" ); 
				getAddInfoText3().setText( "" ); 
				getAddInfoText4().setText( "" ); 
				getAddInfoText5().setText( "" ); 
				getAddInfoText6().setText( "" );
				getAddInfoText1().setClassName( "usrTextInfoNoBorder" );
				getAddInfoText2().setClassName( "usrTextInfoNoBorder" );
				getAddInfoText3().setClassName( "usrTextInfoNoBorder" );
				getAddInfoText4().setClassName( "usrTextInfoNoBorder" );
				getAddInfoText5().setClassName( "usrTextInfoNoBorder" );
				getAddInfoText6().setClassName( "usrTextInfoNoBorder" );
			}
		}
		// The new panel is added after the info panel, so its position among naviPanel's children
		// differs from the initial build in getNaviPanel.
		naviPanel.add( addInfoPanel );
	}
	
	/**
	 * Detaches the current panel from naviPanel and drops it together with all six label
	 * references, so the getters return null until createAddInfoPanel runs again.
	 */
	private void resetAddInfoPanel() {
		naviPanel.remove( addInfoPanel );
		addInfoPanel = null;
		addInfoText1 = null;
		addInfoText2 = null;
		addInfoText3 = null;
		addInfoText4 = null;
		addInfoText5 = null;
		addInfoText6 = null;
	}
}
