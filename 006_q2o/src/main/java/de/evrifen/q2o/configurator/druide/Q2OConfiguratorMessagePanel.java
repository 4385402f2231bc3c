/*
 * Builds a message panel with a titled header, a three-column message table and a cancel button.
 * The constructor takes its locale from the configurator, stores the user interface and then lays
 * out the children. Each child is created lazily by its getter on first call and reused
 * afterwards. Texts come from the user interface's getTranslation, keyed by component names or
 * fixed keys, and both buttons register that user interface as their action listener.
 */
package de.evrifen.q2o.configurator.druide;

import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITable;
import de.evrifen.fnd.webui.WebUITableColumn;

import java.util.ArrayList;
import java.util.List;

public class Q2OConfiguratorMessagePanel extends WebUIPanel {
    
     private Q2OConfiguratorUserInterface userInterface;
     private WebUIButton pbCancel;
     private WebUIButton pbOk;
     private WebUITable tblMessage;
     private WebUIPanel headPanel;
     private WebUILabel titel;
     
    
     
    private Q2OConfiguratorUserInterface getUserInterface() {
        return userInterface;
    }

    private void setUserInterface(Q2OConfiguratorUserInterface aUserInterface) {
        this.userInterface = aUserInterface;
    }

    
    
     /**
      * Locale and user interface must be set before initialize, because the getters it calls read
      * getUserInterface() for translations and getLocale() for the title label; reversing the
      * order would reach a null user interface.
      */
     public Q2OConfiguratorMessagePanel(Q2OConfiguratorUserInterface aUserInterface) {
        setLocale(aUserInterface.getConfigurator().getLocale());        
        setUserInterface(aUserInterface);
        initialize();
    }

    private void initialize() {
        setName("messagePanel");
        setBounds(40, 40, 700, 300);
        setFraming(1, 7, 0);
        setFraming(0, 7, 0);
        setClassName("q2oConfiguratorMessagePanel");

        // Children are added as head panel, table, cancel button; getHeadPanel runs after
        // setBounds above, so it sees the width set there.
        this.add(getHeadPanel());
        this.add(getTblMessage());
        this.add(getPbCancel());
    }

    protected WebUIButton getPbCancel() {
        if (pbCancel == null) {
            pbCancel = new WebUIButton();
            pbCancel.setBounds(30, 100, 80, 20);
            pbCancel.setFraming(2, 1, 10);
            pbCancel.setFraming(0, 6, 20);
            pbCancel.setName("q2o_pbCancel");
            // The button name doubles as the translation key, so renaming the button changes which
            // text is looked up.
            pbCancel.setText(getUserInterface().getTranslation(pbCancel.getName()));
            pbCancel.setClassName("q2oButton");
            pbCancel.addActionListener(getUserInterface(), new String[]{""});
        }
        return pbCancel;
    }

    protected WebUIButton getPbOk() {
        if (pbOk == null) {
            pbOk = new WebUIButton();
            pbOk.setBounds(150, 100, 80, 20);
            pbOk.setFraming(2, 1, 10);
            pbOk.setFraming(0, 6, 20);
            pbOk.setName("q2o_pbOk");
            pbOk.setText(getUserInterface().getTranslation(pbOk.getName()));
            pbOk.setClassName("q2oButton");
            pbOk.addActionListener(getUserInterface(), new String[]{""});
        }
        return pbOk;
    }

    public WebUITable getTblMessage() {
        if (tblMessage == null) {

            tblMessage = new WebUITable();
            tblMessage.setName("tblMessage");
            tblMessage.setBounds(10, 10, 200, 100);
            tblMessage.setFraming(2, 1, 40);
            tblMessage.setFraming(3, 1, 10);
            // This string matches the name given to the head panel in getHeadPanel, so renaming
            // one requires renaming the other.
            tblMessage.setFraming(0, 3, "q2oMessageHeadPanel", 10);
            // Both casts succeed only because the init methods build ArrayList instances;
            // returning another List type would throw ClassCastException here.
            tblMessage.setHeaderColumns((ArrayList<WebUITableColumn>) initMessageHeader());
            tblMessage.setColumns((ArrayList<WebUITableColumn>) initMessageColumns());
        }
        return tblMessage;
    }

    private List<WebUITableColumn> initMessageColumns(){
        List<WebUITableColumn> columns = new ArrayList<WebUITableColumn>();
        
        // Three data columns, one per header column, each with width 200; the third passes 0 where
        // the first two pass 2, as the third header column does.
        columns.add(new WebUITableColumn("", 200, 2));
        columns.add(new WebUITableColumn("", 200, 2));
        columns.add(new WebUITableColumn("", 200, 0));

        return columns;
    }

    private List<WebUITableColumn> initMessageHeader() {
        List<WebUITableColumn> header = new ArrayList<WebUITableColumn>();                
        // Widths are 40 and 100 in px, then 100 in %, headed by the translations of msgHead1 to
        // msgHead3.
        header.add(new WebUITableColumn(getUserInterface().getTranslation("msgHead1"), 40, 2, "px"));
        header.add(new WebUITableColumn(getUserInterface().getTranslation("msgHead2"), 100, 2, "px"));
        header.add(new WebUITableColumn(getUserInterface().getTranslation("msgHead3"), 100, 0, "%"));

        return header;
    }    
    
    public WebUIPanel getHeadPanel() {
        if (headPanel == null) {
            headPanel = new WebUIPanel();

            headPanel.setName("q2oMessageHeadPanel");
            // The width is read from this panel at first call, which initialize makes after
            // setting the panel bounds.
            headPanel.setBounds(0, 0, this.getWidth(), 50);
            headPanel.setFraming(1, 1, 0);
            headPanel.setFraming(3, 1, 3);
            headPanel.setClassName("q2oMessagePanelHead");
            
            headPanel.add(getTitelText());
            
        }
        return headPanel;
    }

    private WebUILabel getTitelText() {
        if (titel == null) {
            // Uses the panel's locale, which the constructor sets before initialize reaches this
            // getter.
            titel = new WebUILabel(getLocale());
            titel.setBounds(30, 10, 300, 30);
            titel.setName("q2omessage_TxTitel");
            titel.setText(getUserInterface().getTranslation("q2omessage_TxTitel"));
            titel.setClassName("q2oMessageLabelHeaderTitel");

        }
        return titel;
    }    
}
