/*
 * Builds a small message dialog whose buttons and icon depend on an EleroDialogMode. The
 * constructor passes a 320 by 260 window to the template base, stores the mode and only then calls
 * initialize. initialize places the template panel and fills its main panel with buttons, the mode
 * icon and a read-only text area. The text is filled in later through doInitLayout. The buttons
 * are created lazily and are public; this class registers no listener on them.
 */
package de.evrifen.elero.zugl.web.dialog;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUIImage;
import de.evrifen.fnd.webui.WebUITextarea;

public class EleroZugleistungNachfrageDialog
  extends EleroZugleistungTemplateDialog {
  private static final long serialVersionUID = -3573749087637616043L;
  /**
   * Chosen kind of dialog, read by initialize and getModeIcon, so it must be set before either
   * runs.
   */
  private EleroDialogMode dialogMode;
  private WebUITextarea taMessage;
  private WebUIImage modeIcon;
  private WebUIButton pbJa;
  private WebUIButton pbNein;
  private WebUIButton pbOk;

  /**
   * Konstruktor.
   * 
   * @param aDialogcontroller
   * @param aDialogMode
   */
  public EleroZugleistungNachfrageDialog(EleroDialogController aDialogcontroller, EleroDialogMode aDialogMode) {
    super(aDialogcontroller, 320, 260);
    // The mode is stored before initialize because initialize switches on it; a null mode makes
    // that switch throw a NullPointerException.
    setDialogMode(aDialogMode);
    initialize();
  }

  /**
   * Replaces the shown message; it can be called again, because the text area is created once and
   * reused.
   */
  public void doInitLayout(String msg) {
    getTaMessage().setText(msg);
  }

  private void initialize() {
    setName("Frame");
    
    this.add(getTemplatePanel());
    // WARNING, INFO and ERROR get a single OK button, QUESTION gets No then Yes, and WAIT gets
    // none; in every mode the icon and the message are added after the buttons.
    switch (getDialogMode()) {
    case WARNING:
    case INFO:
    case ERROR:
      getMainPanel().add(getPbOk());
      break;
    case QUESTION:
      getMainPanel().add(getPbNein());
      getMainPanel().add(getPbJa());
      break;
    case WAIT:
      // es werden keine Buttons angeboten
      break;
    default:
      // Guard for a mode constant not handled above; it stops construction with a runtime
      // exception that names the mode.
      throw new EleroZuglRuntimeException("Es wurde ein ungültiger Dialog-Modus "+getDialogMode()+" geliefert.");
    }
    getMainPanel().add(getModeIcon());
    getMainPanel().add(getTaMessage());
  }
  
  /**
   * @return Returns the dialogMode.
   */
  private EleroDialogMode getDialogMode() {
    return dialogMode;
  }
  
  /**
   * Gibt die taMessage zurück
   */
  protected WebUITextarea getTaMessage() {
    if (taMessage == null) {
      taMessage = new WebUITextarea();
      taMessage.setBounds(85, 25, 200, 100);
      taMessage.setFraming(3, 1, 15);
      taMessage.setFraming(0, 1, 15);
      taMessage.setFraming(2, 1, 95);
      // Disabled so the message is display-only text.
      taMessage.setEnabled(false);
      taMessage.setClassName("textAreaDialog");
    }
    return taMessage;
  }
  /**
   * Gibt das Icon des Dialogs zurück.
   */
  protected WebUIImage getModeIcon() {
    // Built once and cached, so a mode changed later through setDialogMode does not replace the
    // image; with a null mode no icon is built and null is returned.
    if (modeIcon == null && getDialogMode() != null) {
      modeIcon = new WebUIImage();
      modeIcon.setName("modeIcon");
      switch (getDialogMode()) {
      case ERROR:
        modeIcon.setImage("images/error.gif");
        break;
      case WARNING:
        modeIcon.setImage("images/warning.gif");
        break;
      case INFO:
        modeIcon.setImage("images/info.gif");
        break;
      case QUESTION:
        modeIcon.setImage("images/question.gif");
        break;
      // WAIT has no image of its own and falls back to the info image.
      default:
        modeIcon.setImage("images/info.gif");
      }
      modeIcon.setBounds(20, 20, 50, 50);
    }
    return modeIcon;
  }

  /**
   * Baut einen Button für Ja-Antwort auf
   */
  public WebUIButton getPbJa() {
    if(pbJa == null) {
      pbJa = new WebUIButton(getDialogController().getLocale());
      pbJa.setName("pbJa");
      pbJa.setBounds(15, 0, 75, 25);
      pbJa.setFraming(0, 6, 25);
      pbJa.setFraming(2, 1, 60);
      pbJa.setFraming(3, 1, 25);
      pbJa.setFraming(1, 6, 75);
      pbJa.setClassName("usrButtonAnwendung");
      pbJa.setText("pbJa");
    }
    return pbJa;
  }

  /**
   * Baut einen Button für Nein-Antwort auf
   */
  public WebUIButton getPbNein() {
    if(pbNein == null) {
      pbNein = new WebUIButton(getDialogController().getLocale());
      pbNein.setName("pbNein");
      pbNein.setBounds(15, 0, 75, 25);
      pbNein.setFraming(0, 6, 25);
      pbNein.setFraming(2, 1, 60);
      pbNein.setFraming(1, 1, 25);
      pbNein.setFraming(3, 6, 75);
      pbNein.setClassName("usrButtonAnwendung");
      pbNein.setText("pbNein");
    }
    return pbNein;
  }

  /**
   * Baut einen OK-Button auf
   */
  public WebUIButton getPbOk() {
    if(pbOk == null) {
      pbOk = new WebUIButton(getDialogController().getLocale());
      pbOk.setName("pbOk");
      pbOk.setBounds(15, 0, 75, 25);
      pbOk.setFraming(0, 6, 25);
      pbOk.setFraming(2, 1, 60);
      pbOk.setFraming(3, 1, 125);
      pbOk.setFraming(1, 6, 75);
      pbOk.setClassName("usrButtonAnwendung");
      pbOk.setText("pbOk");
    }
    return pbOk;
  }

  /**
   * @param aDialogMode Legt fest, welcher Dialogtyp erzeugt wird.
   */
  public void setDialogMode(EleroDialogMode aDialogMode) {
    // Only stores the mode; the buttons and icon already built by the constructor stay as they
    // were.
    dialogMode = aDialogMode;
  }
}
