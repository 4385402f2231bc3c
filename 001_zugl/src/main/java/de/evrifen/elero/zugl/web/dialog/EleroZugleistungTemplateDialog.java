/*
 * Base for the application's dialogs: it builds a template panel holding a head panel with the
 * logo and, below it, a main panel that subclasses fill. The constructor sets the document title
 * from the translation key tx_MainTitle and the window size. The panels are created lazily from
 * that size. Subclasses add getTemplatePanel to themselves and then put their content into
 * getMainPanel.
 */
package de.evrifen.elero.zugl.web.dialog;

import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.fnd.webui.WebUIDialog;
import de.evrifen.fnd.webui.WebUIImage;
import de.evrifen.fnd.webui.WebUIPanel;

/**
 * EleroTemplateDialog. Basis-Klasse für alle Dialoge
 * 
 */
public abstract class EleroZugleistungTemplateDialog extends WebUIDialog {
  private static final long serialVersionUID = 3987362209079398220L;

  // Instanz des zugehoerigen Controllers
  private EleroDialogController dialogController;

  // Panel mit Hauptpanel und eventuell Kopfpanel
  private WebUIPanel templatePanel;

  /**
   * Top strip 60 px high across the window width, holding the logo.
   */
  private WebUIPanel headPanel;

  private WebUIPanel mainPanel;

  private WebUIImage eleroLogo;
  
  
  /**
   * Gibt das headPanel zurück
   */
  protected WebUIPanel getHeadPanel() {
  	if (headPanel == null) {
  		headPanel = new WebUIPanel();
  		headPanel.setName("headPanel");
  		headPanel.setBounds(0, 0, getWindowWidth(), 60);
  		headPanel.setFraming(3, 1, 2);  		
  		headPanel.setClassName("usrPanelHead");
  		headPanel.add(getEleroLogo());  		
  	}
    return headPanel;
  }

  /**
   * Gibt das mainPanel zurück
   */
  protected WebUIPanel getMainPanel() {
  	if (mainPanel == null) {
  		mainPanel = new WebUIPanel();
  		mainPanel.setName("mainPanel");
  		mainPanel.setBounds(0, 0, getWindowWidth(), getWindowHeight());
  		mainPanel.setFraming(3, 1, 2);
  		mainPanel.setFraming(2, 1, 0);
  		mainPanel.setFraming(1, 1, 0);
  		// Its top edge is tied to the panel named headPanel, so the main content starts below the
  		// 60 px head; this name must match the one set in getHeadPanel.
  		mainPanel.setFraming(0, 3, "headPanel", 0);
  		mainPanel.setClassName("usrPanelOhneBorder");
  	}
    return mainPanel;
  }

  protected EleroDialogController getDialogController() {
    return dialogController;
  }
  
  private void setDialogController(EleroDialogController aDialogController) {
    dialogController = aDialogController;
  }
  /**
   * Gibt das templatePanel zurück
   */
  protected WebUIPanel getTemplatePanel() {
  	if (templatePanel == null) {
  		templatePanel = new WebUIPanel();
  		templatePanel.setName("templatePanel");
  		templatePanel.setBounds(0, 0, getWindowWidth(), getWindowHeight());
  		templatePanel.setFraming(3, 1, 0);  		
  		templatePanel.setFraming(2, 1, 0);
  		templatePanel.setClassName("usrPanelOhneBorder");
  		templatePanel.add(getHeadPanel());
  		templatePanel.add(getMainPanel());
  	}
    return templatePanel;
  }

  /**
   * Gibt das eleroLogo zurück
   */
  public WebUIImage getEleroLogo() {
  	if (eleroLogo == null) {
  		eleroLogo = new WebUIImage();
  		eleroLogo.setBounds(10, 0, 200, 60);
  		eleroLogo.setImage("images/logo_elero.gif");
  	}
    return eleroLogo;
  }

  /**
   * Konstruktor.
   * 
   * @param aDialogcontroller
   * @param aWidth
   *          Fensterbreite
   * @param aHeigth
   *          Fensterhöhe
   */
  public EleroZugleistungTemplateDialog(EleroDialogController aDialogcontroller, int aWidth, int aHeigth) {
    super(aDialogcontroller);
    setDialogController(aDialogcontroller);
    // Needs a non-null controller, because the title is looked up through it.
    setDocumentTitle(aDialogcontroller.getTranslation("tx_MainTitle"));
    // The size is set here and read by the lazily built panels, so each panel takes the size that
    // is current when it is first accessed.
    setWindowWidth(aWidth);
    setWindowHeight(aHeigth);
  }

}
