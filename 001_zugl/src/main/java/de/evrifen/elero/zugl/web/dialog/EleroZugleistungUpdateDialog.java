package de.evrifen.elero.zugl.web.dialog;

import de.evrifen.elero.zugl.mapping.excel.ArtikelSingleton;
import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.elero.zugl.web.page.EleroZugleistungStammdatenPage;
import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITextField;
import de.evrifen.fnd.webui.controller.WebUIActionEventComponent;
import de.evrifen.fnd.webui.controller.WebUIActionListener;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;

import org.apache.log4j.Logger;

/**
 * @description Dialog zum Durchführen eines Programm-Updates
 */

public class EleroZugleistungUpdateDialog extends EleroZugleistungTemplateDialog implements WebUIActionListener{
    
    // SerialVersionUID:
    private static final long serialVersionUID = 2456955565458387943L;
    
    // Oberflächenelemente:
    private WebUIPanel panel;
    private WebUIButton pbAbbrechen;
    private WebUIButton pbOk;
    /** Label: URL Programm für Update */
    private WebUILabel lbUrl;
    /** Textfeld: URL Programmupdate */
    private WebUITextField tfUrl;
    private WebUIPanel infoPanel;


    /**
     * @description Der Konstruktor des Dialoges
     * @param aDialogcontroller der Dialog-Controller
     */
    public EleroZugleistungUpdateDialog(EleroDialogController aDialogcontroller) {
        super(aDialogcontroller, 700, 360);
        initialize();
    }

    /**
     * @description Die Methode zur Initialisierung des Dialoges
     */
    private void initialize() {
        setName("Frame");
        add(getTemplatePanel());
        getMainPanel().add(getPanel());
    }

    /**
     * @description Die Methode liefert das Panel des Dialoges und trägt die benötigten Felder auf das Panel auf. Sofern das Panel noch nicht existiert erzeugt die Methode das Panel.
     * @return das Hauptpanel
     */
    private WebUIPanel getPanel() {
        
        if (panel == null) {
            panel = new WebUIPanel();
            panel.setName("HauptPanel");
            panel.setBounds(0, 0, getWindowWidth(), getWindowHeight());
            panel.setFraming(3, 1, 0);
            panel.setFraming(2, 1, 0);
            panel.setClassName("usrPanelOhneBorder");
            panel.add(getInfoPanel());
            panel.add(getLbUrl());           
            panel.add(getTfUrl());

            panel.add(getPbAbbrechen());
            panel.add(getPbOk());
        }

        return panel;        
    }

    /**
     * @description Die Methode liefert das Info-Panel des Dialoges und trägt die Textfelder auf das Panel auf. Sofern das Info-Panel noch nicht existiert erzeugt die Methode das Panel.
     * @return das Panel mit den Textfeldern 
     */
    private WebUIPanel getInfoPanel(){
    	
    	if(infoPanel == null){
    		infoPanel = new WebUIPanel();
    		infoPanel.setName("InfoPanel");
    		infoPanel.setBounds(0, 0, getWindowWidth(), getWindowHeight());
    		infoPanel.setFraming(3, 1, 0);
    		infoPanel.setFraming(0, 1, 0);    		
    		infoPanel.setFraming(2, 6, 120);
    		infoPanel.setClassName("usrPanelOhneBorder");
    		
    		WebUILabel label1 = new WebUILabel(getDialogController().getLocale());     		
    		label1.setName("lb_UpdateInfo1Wert");
    		// Only the first line gets its text here: MessageFormat fills the translation's
    		// placeholder with getMinimalesAuslaufdatum(), written as dd.MM.yyyy in the dialog
    		// locale. Labels 2 to 5 get only a name.
    		label1.setText(MessageFormat.format(getDialogController().getTranslation("lb_UpdateInfo1"), 
                   new SimpleDateFormat("dd.MM.yyyy", getDialogController().getLocale()).format(ArtikelSingleton.getInstance().getMinimalesAuslaufdatum())));
    		label1.setBounds(20, 20, 550, 19);
    		label1.setClassName("label");
    		infoPanel.add(label1);
    		
    		WebUILabel label2 = new WebUILabel(getDialogController().getLocale());
    		label2.setName("lb_UpdateInfo2");
    		label2.setBounds(20, 45, 550, 19);
    		label2.setClassName("label");
    		infoPanel.add(label2);
    		
    		WebUILabel label3 = new WebUILabel(getDialogController().getLocale());
    		label3.setName("lb_UpdateInfo3");
    		label3.setBounds(20, 65, 550, 19);
    		label3.setClassName("label");
    		infoPanel.add(label3);
    		
    		WebUILabel label4 = new WebUILabel(getDialogController().getLocale());
    		label4.setName("lb_UpdateInfo4");
    		label4.setBounds(20, 85, 550, 19);
    		label4.setClassName("label");
    		infoPanel.add(label4);
    		
    		WebUILabel label5 = new WebUILabel(getDialogController().getLocale());
    		label5.setName("lb_UpdateInfo5");
    		label5.setBounds(20, 105, 550, 19);
    		label5.setClassName("label");
    		infoPanel.add(label5);
    	}
    	
        return infoPanel;
    }

    /**
     * @description Das Action Performed Event
     * @param event aktueller Event
     */
    public void actionPerformed(WebUIActionEventComponent event) {
        // The equals checks work because each getter creates its component once. After that it
        // returns the same instance that registered this listener.
        if (event.getComponent().equals(getPbAbbrechen())) {
            this.dispose();
        } else if (event.getComponent().equals(getPbOk())){
        	// The dialog is disposed and the master data page is made current before the update
        	// starts. The next line casts getActPage() to EleroZugleistungStammdatenPage, so in
        	// another order that cast can fail.
        	this.dispose();
        	//Aktuelle Seite auf Stammdaten-Seite stellen
			getDialogController().goStammdatenPage();
			// Update durchführen
			((EleroZugleistungStammdatenPage)getDialogController().getActPage()).getController().doUpdateProgramm(getTfUrl().getValue());
		}else if (getUrlUngueltigDialog() != null && event.getComponent().equals(getUrlUngueltigDialog().getPbOk())){
			// Only an open error dialog can match here, and the null check covers the time before
			// either go method has run. The field is cleared after dispose, so a later event can
			// no longer match the old dialog's OK button.
			getUrlUngueltigDialog().dispose();
			setUrlUngueltigDialog(null);
			// After an error has been confirmed, the user goes to a new start page, not back to
			// this dialog.
			getDialogController().goNewStartPage();
        }
    }
    
    private static final Logger LOGGER = Logger.getLogger(EleroZugleistungUpdateDialog.class);
    private EleroZugleistungNachfrageDialog urlUngueltigDialog;
    
    /**
     * @description liefert den Dialog für die Info „Keine gültige URL gesetzt/hinterlegt“
     * @return urlUngueltigDialog
     */
    private EleroZugleistungNachfrageDialog getUrlUngueltigDialog() {
		return urlUngueltigDialog;
	}

    /**
     * @description setzt den Dialog für „Keine gültige URL gesetzt/hinterlegt“
     * @param urlUngueltigDialog der aktuelle Dialog
     */
	private void setUrlUngueltigDialog(
			EleroZugleistungNachfrageDialog urlUngueltigDialog) {
		this.urlUngueltigDialog = urlUngueltigDialog;
	}

	/**
	 * @description öffnet den Dialog für „Keine gültige URL gesetzt/hinterlegt“
	 */
	public void goUrlUngueltigDialog(){
    	setUrlUngueltigDialog(new EleroZugleistungNachfrageDialog(
    			getDialogController(), EleroDialogMode.ERROR));
		getUrlUngueltigDialog().doInitLayout(getDialogController().getTranslation("tx_UrlUngueltig"));
        getUrlUngueltigDialog().getPbOk().addActionListener(this, new String[]{""});
    }
	
	/**
	 * @description öffnet den Dialog für „Programm Update fehlgeschlagen“
	 */
	public void goUpdateFehlgeschlagenDialog(){
    	// This error dialog shares the urlUngueltigDialog field with the invalid URL dialog.
    	// Opening one replaces the other, and OK on either takes the same path in actionPerformed.
    	setUrlUngueltigDialog(new EleroZugleistungNachfrageDialog(
    			getDialogController(), EleroDialogMode.ERROR));
		getUrlUngueltigDialog().doInitLayout(getDialogController().getTranslation("tx_UpdateFehlgeschlagen"));
        getUrlUngueltigDialog().getPbOk().addActionListener(this, new String[]{""});
    }

    /**
     * @description die Methode liefert das lbUrl
     * @return lbUrl
     */
    private WebUILabel getLbUrl(){

        if(lbUrl == null){
            lbUrl = new WebUILabel(getDialogController().getLocale());
            
            lbUrl.setBounds(20, 50, 250, 19);
            // Label and text field are both framed 30 from the info panel by its name, so they
            // share one row below it. getInfoPanel() creates the panel first if needed, so the
            // name is always set.
            lbUrl.setFraming(0, 3, getInfoPanel().getName(), 30);            
            lbUrl.setFraming(2, 6, 19);
            lbUrl.setClassName("label");
            
            lbUrl.setName("p0001_lbUrlProgramm");
            lbUrl.setText("p0001_lbUrlProgramm");
            
        }

        return lbUrl;
    }
    
    /**
     * @description weist der tfUrl initial den aktuellen Wert für das Default Update zu
     * @return tfUrl
     */
    public WebUITextField getTfUrl(){
        if(tfUrl == null){
            tfUrl = new WebUITextField();
            
            tfUrl.setBounds(280, 50, 350, 19);
            tfUrl.setFraming(0, 3, getInfoPanel().getName(), 30);            
            tfUrl.setFraming(2, 6, 19);
            
            tfUrl.setName("p0001_tfUrl");
            tfUrl.setActionListener(this);
            tfUrl.setClassName("textField");
            // The preset URL comes from a translation key, so it follows the dialog locale. The
            // user may overwrite it, and whatever the field holds on OK is passed to
            // doUpdateProgramm.
            tfUrl.setValue(getDialogController().getTranslation("tx_DefaultUpdateUrlProgramm"));
            
        }
        return tfUrl;
    }
    
    /**
     * @description erzeugt den Button für Abbrechen
     * PbAbbrechen – schließt den Dialog
     * @return pbAbbrechen
     */
    public WebUIButton getPbAbbrechen() {
        if (pbAbbrechen == null) {
            pbAbbrechen = new WebUIButton(getDialogController().getLocale());
            pbAbbrechen.setName("pbUpdateAbbrechen");
            pbAbbrechen.setBounds(15, 0, 150, 25);
            pbAbbrechen.setFraming(0, 6, 25);
            pbAbbrechen.setFraming(2, 1, 60);
            // The framing refers to the OK button by name, so getPbOk() is called here and creates
            // that button if needed. The cancel button sits 15 from it.
            pbAbbrechen.setFraming(3, 3, getPbOk().getName(), 15);
            pbAbbrechen.setFraming(1, 6, 200);
            pbAbbrechen.setClassName("usrButtonAnwendung");
            pbAbbrechen.setText("pbUpdateAbbrechen");
            pbAbbrechen.addActionListener(this, new String[]{""});
        }
        return pbAbbrechen;
    }
    
    /**
     * @description erzeugt den Button für Ok 
     * PbOk – Update durchführen
     * @return pbOk
     */
    public WebUIButton getPbOk() {
        if (pbOk == null) {
            pbOk = new WebUIButton(getDialogController().getLocale());
            pbOk.setName("pbUpdateProgrammDurchfuehren");
            pbOk.setBounds(15, 0, 150, 25);
            pbOk.setFraming(0, 6, 25);
            pbOk.setFraming(2, 1, 60);
            pbOk.setFraming(3, 1, 25);
            pbOk.setFraming(1, 6, 200);
            pbOk.setClassName("usrButtonAnwendung");
            pbOk.setText("pbUpdateProgrammDurchfuehren");
            // Unlike the cancel button, OK is registered with "submit"; its handler reads the text
            // field value.
            pbOk.addActionListener(this, new String[]{"submit"});
        }
        return pbOk;
    }

}
