/*
 * Builds the mapping screen as two tabbed panes, one for Infor data and one for Q2O data, under a
 * toolbar row. Both sit inside the host panel handed to the constructor. Most widgets come from
 * getters that create and configure them on the first call and return the cached instance
 * afterwards. initialize therefore only has to ask for the two top panes, and the whole tree of
 * panels, tables, fields and buttons assembles itself through nested getter calls. The single
 * controller created in the constructor is registered as listener on most tables and buttons.
 * doStartPanel builds the tree and then hands control to that controller to load data. Captions go
 * through getTranslation, which needs the configurator's locale.
 */
package de.evrifen.q2o.configurator.druide;

import de.evrifen.fnd.util.nls.GhsNlsException;
import de.evrifen.fnd.util.nls.GhsNlsServerController;
import de.evrifen.fnd.util.nls.file.GhsURLResourceBundleLoader;
import de.evrifen.fnd.webui.WebUIComboBox;
import de.evrifen.fnd.webui.WebUIKombiButton;
import de.evrifen.fnd.webui.WebUIKombiField;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUINumberField;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITabbedPane;
import de.evrifen.fnd.webui.WebUITable;
import de.evrifen.fnd.webui.WebUITableColumn;
import de.evrifen.fnd.webui.WebUITextField;
import de.evrifen.fnd.webui.WebUITextarea;
import de.evrifen.fnd.webui.controller.WebUIDialogControllerInterface;
import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.infor.server.databeans.Q2OInforASSystemDataBean;
import de.evrifen.q2o.infor.server.exception.Q2OInforServerException;
import de.evrifen.q2o.infor.services.Q2OInforASServiceProxy;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>Titel: Q2OInforMappingUserInterface</p>
 * <p>Beschreibung: Benutzeroberfl&auml;che f&uuml;r Q2O-Infor-Mapping</p>
 */
public class Q2OInforMappingUserInterface {

	/** Logger */
	private static final Logger logger = Logger.getLogger(Q2OInforMappingUserInterface.class);
	
    /**
     * Height passed to text fields, number fields and buttons, to the labels inside kombi fields,
     * and to many setFraming calls. Changing it resizes all of those together.
     */
    public static final int STDINPUTHEIGHT   = 19;
    /**
     * Height passed as the fifth argument to every WebUIKombiField in the two basic-data tabs. The
     * labels inside those kombi fields use STDINPUTHEIGHT instead.
     */
    public static final int STDKOMBIHEIGHT   = 17;

    /**
     * Supplies the locale for every getTranslation call, so it must be set before any caption or
     * header is built.
     */
    private Q2OConfigurator configurator;
    /**
     * Created in the constructor around the DRUIDEText bundle loader. It is the only path
     * getTranslation uses to resolve keys.
     */
    private GhsNlsServerController nlsServerController;
    /**
     * One controller instance shared by every widget that registers a listener. It is also handed
     * the whole UI in doStartPanel.
     */
    private Q2OInforMappingUserInterfaceController controller;

    /**
     * Host panel supplied by the caller. initialize adds the toolbar and content panels to it, in
     * that order.
     */
    private WebUIPanel druidePanel;
    /**
     * Created anew inside initialize rather than lazily. Its name is referenced by the content
     * panel's framing.
     */
    private WebUIPanel toolbarPanel;
    /**
     * Created inside initialize. It holds the Infor and Q2O tabbed panes; the setter can replace
     * the reference but does not re-add anything to the host panel.
     */
    private WebUIPanel contentPanel;

    /**
     * Infor-side tables, each null until its getter first runs. tblInforTabelle is the only one of
     * them that never gets a changed listener.
     */
    private WebUITable tblInfor;
    private WebUITable tblInforTempParameter;
    private WebUITable tblQ2O;
    private WebUITable tblInforTabelle;
    private WebUITable tblInforFormeln;
    private WebUITable tblInforValidierung;
    
    /**
     * Q2O-side tables. Unlike the others, these four have protected setters, so a caller can place
     * a table here before the getter runs.
     */
    private WebUITable tblQ2OTabelle;
    private WebUITable tblQ2OPlausi;
    private WebUITable tblQ2OFormel;
    private WebUITable tblQ2OValidierung;
    
    /**
     * Top-level panes added to the content panel by initialize.
     */
    private WebUITabbedPane tpInfor;
    private WebUITabbedPane tpQ2O;
    
    /**
     * tbpQ2ODaten and tbpInforDaten are nested data tabs. Tables frame themselves against them by
     * their setName strings.
     */
    private WebUITabbedPane tbpQ2O;
    private WebUITabbedPane tbpQ2ODaten;
    private WebUITabbedPane tbpInforDaten;
    private WebUITabbedPane tbpInfor;
    
    /**
     * Panel of the Q2O table tab. getTbpInforDaten declares a local variable with the same name
     * for its own panel, which never touches this field.
     */
    private WebUIPanel panTabelle;
    private WebUIPanel panPlausi;
    private WebUIPanel panFormel;
    private WebUIPanel panInforMerkmale;
    private WebUIPanel panInforTempParameter;
    private WebUIPanel panInforFormeln;
    private WebUIPanel panInforValidierung;
    private WebUIPanel panQ2OParameter;
    private WebUIPanel panQ2OValidierung;
    
    /**
     * Editable Q2O fields (dfName, dfBezeichnung, dfDefaultValue, cmbDatentyp) sit beside Infor
     * fields whose getters create them disabled.
     */
    private WebUITextField dfName;
    private WebUITextField dfBezeichnung;
    private WebUITextField dfNameInfor;
    private WebUITextField dfBezeichnungInfor;
    private WebUITextField dfDatentypInfor;
    private WebUINumberField dfLaengeInfor;
    private WebUINumberField dfNachkommaInfor;
    private WebUITextField dfDefaultValue;
    private WebUIComboBox cmbDatentyp;

    /**
     * Toolbar and parameter buttons. Each getter picks its listener argument: "submit", an empty
     * string, or a list of component names.
     */
    private WebUIKombiButton pbSpeichern;
    private WebUIKombiButton pbNeuanlage;
    private WebUIKombiButton pbWriteXml;
    private WebUIKombiButton pbLoeschen;
    private WebUIKombiButton pbUebernehmen;
    private WebUIKombiButton pbPruefen;
    private WebUIKombiButton pbQ2OTabSpeichern;
    private WebUIKombiButton pbQ2OTabNeuanlage;
    private WebUIKombiButton pbQ2OTabLoeschen;
    
    /**
     * Input fields of the Q2O table tab. The save button's listener names them by these setName
     * values.
     */
    private WebUITextField dfQ2OTabKey;
    private WebUITextField dfQ2OTabBezeichnung;
    
    private WebUIKombiButton pbQ2OPlausiSpeichern;
    private WebUIKombiButton pbQ2OPlausiNeuanlage;
    private WebUIKombiButton pbQ2OPlausiLoeschen;

    /**
     * Input fields of the Q2O plausi tab, named in the plausi save button's listener list.
     */
    private WebUITextField dfQ2OPlausiVonKey;
    private WebUITextField dfQ2OPlausiBisKey;
    private WebUITextField dfQ2OPlausiStep;
    
    /**
     * Buttons for the Q2O formula tab and the Infor formula and validation tabs.
     */
    private WebUIKombiButton pbQ2OFormelSpeichern;
    private WebUIKombiButton pbQ2OFormelNeuanlage;
    private WebUIKombiButton pbQ2OFormelEinfuegen;
    private WebUIKombiButton pbQ2OFormelLoeschen;
    private WebUIKombiButton pbInforFormelShow;
    private WebUIKombiButton pbInforValidierungShow;
    private WebUIKombiButton pbInforValidierungUebernehmen;
    
    /**
     * Buttons for the Q2O validation tab.
     */
    private WebUIKombiButton pbQ2OValidierungSpeichern;
    private WebUIKombiButton pbQ2OValidierungNeuanlage;
    private WebUIKombiButton pbQ2OValidierungLoeschen;
    
    /**
     * Public and also reachable through getPanAnzeigeDialog. Built lazily together with its text
     * area and cancel button.
     */
    public WebUIPanel panAnzeigeDialog;
    /**
     * Assigned by getTaAnzeige and also overwritten by getPanAnzeigeDialog when that panel is
     * first built.
     */
    private WebUITextarea taAnzeige;
    /**
     * Formula and validation editors. Their setName values appear in save-button listener lists
     * and in other widgets' framing calls.
     */
    private WebUITextarea taFormelBedingung;
    private WebUITextarea taFormelBerechnung;
    private WebUITextarea taFormelValidierungBedingung;
    private WebUITextField dfFormelValidierungNachricht;
    private WebUITextField dfFormelValidierungCode;
    private WebUIKombiButton pbAnzeigeDialogCancel;
    
    /**
     * Held only through the getter and setter pair below. Nothing in this class reads it.
     */
    private Q2OInforASServiceProxy inforAdapter;
    private Q2OInforASSystemDataBean inforSystemDataBean;
    
    /**
     * Label supplied by the caller and exposed through getStatusMessage. This class never writes
     * text to it.
     */
    private WebUILabel statusMessage;
    
    /**
     * A table set here before getTblQ2OTabelle runs is returned as is. The getter then skips its
     * name, framing, columns and listener, because its null check no longer fires.
     */
    protected void setTblQ2OTabelle(WebUITable aTblQ2OTabelle) {
		this.tblQ2OTabelle = aTblQ2OTabelle;
	}

	/**
	 * Same rule as the other table setters: a non-null value stops getTblQ2OPlausi from
	 * configuring a table of its own.
	 */
	protected void setTblQ2OPlausi(WebUITable aTblQ2OPlausi) {
		this.tblQ2OPlausi = aTblQ2OPlausi;
	}

	/**
	 * A table set here before getTblQ2OFormel runs is returned without the name, layout, columns
	 * or listener the getter would otherwise apply.
	 */
	protected void setTblQ2OFormel(WebUITable aTblQ2OFormel) {
		this.tblQ2OFormel = aTblQ2OFormel;
	}

	/**
	 * Pre-empts getTblQ2OValidierung: once this field is non-null, the getter returns it
	 * unconfigured.
	 */
	protected void setTblQ2OValidierung(WebUITable tblQ2OValidierung) {
		this.tblQ2OValidierung = tblQ2OValidierung;
	}

    /**
     * Stores the collaborators and creates the translation and UI controllers. No widget is built
     * here; that waits for doStartPanel.
     */
    public Q2OInforMappingUserInterface(
    		Q2OConfigurator configurator,
    		WebUIDialogControllerInterface dialogController,
    		WebUIPanel druidePanel,
    		WebUILabel statusMessage){
    		
        // Set first because getTranslation reads the locale from the configurator, and every later
        // caption depends on it.
        this.setConfigurator(configurator);
        this.setDruidePanel(druidePanel);
        this.setStatusMessage(statusMessage);
        
        // Bundle loader for all screen texts. Keys such as pbSpeichern, txt_Neu or tblQ2OmsgHead1
        // are resolved through it.
        GhsURLResourceBundleLoader loader = new GhsURLResourceBundleLoader("/de/ghs/q2o/configurator/druide/util/DRUIDEText");
        this.setNlsServerController(new GhsNlsServerController(loader));
        
        // Created here, before initialize can run, so every getter that calls addActionListener or
        // addChangedListener receives a non-null controller.
        this.setController(new Q2OInforMappingUserInterfaceController());
    }

    /**
     * Builds the widget tree, then asks the controller to fill it for the given Infor user,
     * password, host and klasse. A Q2OInforServerException from the controller reaches the caller
     * only after the panel has been built. Each call adds a fresh toolbar and content panel to the
     * host panel, while the widgets inside them come from the caches.
     */
    public void doStartPanel(String inforUser, String password, String host, String klasse) throws Q2OInforServerException {
        // erst das Panel aufbauen dann die Daten laden mittels Controler
        this.initialize();
        // Passes this instance so the controller can reach the cached widgets through the public
        // getters. Passes the configurator as well.
        this.getController().doStartPanel(this, getConfigurator(), inforUser, password, host, klasse);
    }

    private void initialize() {

        // A new toolbar panel on every call; its setName value is what the content panel's framing
        // refers to.
        this.toolbarPanel = new WebUIPanel();
        this.toolbarPanel.setName("q2o_engineering_toolbarPanel");
        this.toolbarPanel.setBounds(0, 0, 300, 25);
        this.toolbarPanel.setClassName("q2o_engineering_toolbarPanel");
        this.toolbarPanel.setFraming(3, 1, 0);
        // Added to the host before the content panel, whose framing points at this toolbar by
        // name.
        this.getDruidePanel().add(this.toolbarPanel);

        // Buttons are added in the order of their first setBounds argument: 320, 470, 650, 760,
        // 870. Each start is at or beyond the previous start plus its third argument, e.g. 650 +
        // 110 = 760 for Loeschen then Pruefen. Keep that relationship when resizing.
        this.toolbarPanel.add(this.getPbUebernehmen());
        this.toolbarPanel.add(this.getPbNeuanlage());
        this.toolbarPanel.add(this.getPbLoeschen());
        this.toolbarPanel.add(this.getPbPruefen());
        this.toolbarPanel.add(this.getPbWriteXml());

        // Empty bounds, so its size comes from the framing calls that follow.
        this.contentPanel = new WebUIPanel();
        this.contentPanel.setName("q2o_engineering_contentPanel");
        this.contentPanel.setBounds(0, 0, 0, 0);
        this.contentPanel.setClassName("q2o_engineering_contentPanel");
        // The string must equal the toolbar's setName value above. Renaming either one detaches
        // the content panel from the toolbar.
        this.contentPanel.setFraming(0, 3, "q2o_engineering_toolbarPanel", 0);
        this.contentPanel.setFraming(3, 1, 0);
        this.contentPanel.setFraming(2, 1, 0);
        this.getDruidePanel().add(this.contentPanel);

        // This call pulls in the whole Infor tree: feature table, data tabs, formula tab,
        // validation tab and temp-parameter tab.
        this.contentPanel.add(this.getTbpInfor());
        // This call pulls in the whole Q2O tree: parameter table, data tabs, save button and
        // validation tab.
        this.contentPanel.add(this.getTbpQ2O());

    }

    /**
     * Lazily creates the Infor feature table with a changed listener. Its framing depends on the
     * data-tab pane's name.
     */
    public WebUITable getTblInfor() {
        if(tblInfor == null){
            tblInfor = new WebUITable();
            tblInfor.setName("q2o_engineering_tblInfor");
            tblInfor.setBounds(0, 5, 0, 0);
            tblInfor.setFraming(3, 1, 2);
            // Refers to getTbpInforDaten's setName value q2o_engineering_tbpInforDaten. Both
            // strings must stay identical.
            tblInfor.setFraming(2, 3, "q2o_engineering_tbpInforDaten", 15);
            // Registers the shared controller with a single empty-string entry, the same form used
            // by the other tables.
            tblInfor.addChangedListener(getController(), new String[]{""});
            // The casts hold because the init methods build ArrayList instances. Returning another
            // List type would throw ClassCastException here.
            tblInfor.setHeaderColumns((ArrayList) initInforHeader());
            tblInfor.setColumns((ArrayList) initInforColumns());
        }
        return tblInfor;
    }
    
    /**
     * Same setup as getTblInfor, except its second framing call names no other component. It is
     * placed alone on the temp-parameter panel.
     */
    public WebUITable getTblInforTempParameter() {
        if(tblInforTempParameter == null){
            tblInforTempParameter = new WebUITable();
            tblInforTempParameter.setName("q2o_engineering_tblInforTempParameter");
            tblInforTempParameter.setBounds(0, 5, 0, 0);
            tblInforTempParameter.setFraming(3, 1, 2);
            tblInforTempParameter.setFraming(2, 1, 15);
            tblInforTempParameter.addChangedListener(getController(), new String[]{""});
            tblInforTempParameter.setHeaderColumns((ArrayList) initInforTempParameterHeader());
            tblInforTempParameter.setColumns((ArrayList) initInforTempParameterColumns());
        }
        return tblInforTempParameter;
    }
    
    /**
     * Two header columns: 100 with unit "px", then 100 with unit "%". The count matches
     * initInforColumns, and header and column lists should grow together.
     */
    private List<WebUITableColumn> initInforHeader() {
        List<WebUITableColumn> header = new ArrayList<WebUITableColumn>();
        header.add(new WebUITableColumn(getTranslation("tblInformsgHead1"), 100, 0, "px"));
        header.add(new WebUITableColumn(getTranslation("tblInformsgHead2"), 100, 0, "%"));
        return header;
    }

    /**
     * One column definition per header column, each with an empty title, 200 and 0.
     */
    private List<WebUITableColumn> initInforColumns() {
        List<WebUITableColumn> columns = new ArrayList<WebUITableColumn>();
        columns.add(new WebUITableColumn("", 200, 0));
        columns.add(new WebUITableColumn("", 200, 0));
        return columns;
    }
    
    /**
     * Header for the temp-parameter table, the same 100 px plus 100 % shape as the feature table
     * with its own translation keys.
     */
    private List<WebUITableColumn> initInforTempParameterHeader() {
        List<WebUITableColumn> header = new ArrayList<WebUITableColumn>();
        header.add(new WebUITableColumn(getTranslation("tblInforTempParametermsgHead1"), 100, 0, "px"));
        header.add(new WebUITableColumn(getTranslation("tblInforTempParametermsgHead2"), 100, 0, "%"));
        return header;
    }
    
    /**
     * Two body columns, matching the two header columns above.
     */
    private List<WebUITableColumn> initInforTempParameterColumns() {
        List<WebUITableColumn> columns = new ArrayList<WebUITableColumn>();
        columns.add(new WebUITableColumn("", 200, 0));
        columns.add(new WebUITableColumn("", 200, 0));
        return columns;
    }
    
    /**
     * Q2O parameter table. Unlike the Infor tables, it gets its listener after the columns are
     * set. Its framing depends on the Q2O data-tab pane's name.
     */
    public WebUITable getTblQ2O() {
        if(tblQ2O == null){
            tblQ2O = new WebUITable();
            tblQ2O.setName("q2o_engineering_tblQ2O");
            tblQ2O.setBounds(0, 5, 500, 100);
            // Must match getTbpQ2ODaten's setName value q2o_engineering_tbpQ2ODaten.
            tblQ2O.setFraming(2, 3, "q2o_engineering_tbpQ2ODaten", 20);
            tblQ2O.setFraming(3, 1,0);
            tblQ2O.setHeaderColumns((ArrayList) initQ2OHeader());
            tblQ2O.setColumns((ArrayList) initQ2OColumns());
            tblQ2O.addChangedListener(getController(), new String[]{""});
        }
        return tblQ2O;
    }

    /**
     * Header with a fixed 100 px column and a 100 % column, translated from the tblQ2OmsgHead
     * keys.
     */
    private List<WebUITableColumn> initQ2OHeader() {
        List<WebUITableColumn> header = new ArrayList<WebUITableColumn>();
        header.add(new WebUITableColumn(getTranslation("tblQ2OmsgHead1"), 100, 0, "px"));
        header.add(new WebUITableColumn(getTranslation("tblQ2OmsgHead2"), 100, 0, "%"));
        return header;
    }

    /**
     * Two body columns, matching the header count.
     */
    private List<WebUITableColumn> initQ2OColumns() {
        List<WebUITableColumn> columns = new ArrayList<WebUITableColumn>();
        columns.add(new WebUITableColumn("", 200, 0));
        columns.add(new WebUITableColumn("", 200, 0));
        return columns;
    }

    /**
     * Table for the second Infor data tab. It is the only table here without a changed listener,
     * so row changes are not reported to the controller.
     */
    public WebUITable getTblInforTabelle() {
    	if(tblInforTabelle == null){
    		tblInforTabelle = new WebUITable();
    		tblInforTabelle.setName("tblInforTabelle");
    		tblInforTabelle.setBounds(2, 5, 500, 100);
    		tblInforTabelle.setFraming(2, 1, 5);
    		tblInforTabelle.setFraming(3, 1, 2);
    		tblInforTabelle.setHeaderColumns((ArrayList) initInforTabelleHeader());
    		tblInforTabelle.setColumns((ArrayList) initInforTabelleColumns());
    	}
    	return tblInforTabelle;
    }
    
    /**
     * Three headers: two fixed 100 px columns and a final 100 % column.
     */
    private List<WebUITableColumn> initInforTabelleHeader() {
    	List<WebUITableColumn> header = new ArrayList<WebUITableColumn>();
    	header.add(new WebUITableColumn(getTranslation("tblInforTabelleHead1"), 100, 0, "px"));
    	header.add(new WebUITableColumn(getTranslation("tblInforTabelleHead2"), 100, 0, "px"));
    	header.add(new WebUITableColumn(getTranslation("tblInforTabelleHead3"), 100, 0, "%"));
    	return header;
    }
    
    /**
     * Three body columns, one per header.
     */
    private List<WebUITableColumn> initInforTabelleColumns() {
    	List<WebUITableColumn> columns = new ArrayList<WebUITableColumn>();
    	columns.add(new WebUITableColumn("", 200, 0));
    	columns.add(new WebUITableColumn("", 200, 0));
    	columns.add(new WebUITableColumn("", 200, 0));
    	return columns;
    }
    
    /**
     * Infor formula list, framed against infor_formeln_toolbar, the name set in
     * getPanInforFormeln.
     */
    public WebUITable getTblInforFormeln() {
        if(tblInforFormeln == null){
        	tblInforFormeln = new WebUITable();
        	tblInforFormeln.setName("tblInforFormeln");
        	tblInforFormeln.setBounds(2, 5, 500, 100);
            // The string must equal the formula toolbar's setName value, or the table loses its
            // reference point.
            tblInforFormeln.setFraming(0, 3, "infor_formeln_toolbar", 0);
        	tblInforFormeln.setFraming(2, 1, 5);
            tblInforFormeln.setFraming(3, 1, 2);
        	tblInforFormeln.setHeaderColumns((ArrayList) initInforFormelHeader());
        	tblInforFormeln.setColumns((ArrayList) initInforFormelColumns());
        	tblInforFormeln.addChangedListener(getController(), new String[]{""});
        }
        return tblInforFormeln;
    }
    
    /**
     * A single 100 % column titled through txt_Bezeichnung.
     */
    private List<WebUITableColumn> initInforFormelHeader() {
    	List<WebUITableColumn> header = new ArrayList<WebUITableColumn>();
    	header.add(new WebUITableColumn(getTranslation("txt_Bezeichnung"), 100, 0, "%"));
    	return header;
    }
    
    /**
     * One body column, matching the single header.
     */
    private List<WebUITableColumn> initInforFormelColumns() {
    	List<WebUITableColumn> columns = new ArrayList<WebUITableColumn>();
    	columns.add(new WebUITableColumn("", 200, 0));
    	return columns;
    }
    
    /**
     * Infor validation list, framed against infor_validierung_toolbar from getPanInforValidierung.
     */
    public WebUITable getTblInforValidierung() {
        if(tblInforValidierung == null){
        	tblInforValidierung = new WebUITable();
        	tblInforValidierung.setName("tblInforValidierung");
        	tblInforValidierung.setBounds(2, 5, 500, 100);
            tblInforValidierung.setFraming(0, 3, "infor_validierung_toolbar", 0);
        	tblInforValidierung.setFraming(2, 1, 5);
            tblInforValidierung.setFraming(3, 1, 2);
        	tblInforValidierung.setHeaderColumns((ArrayList) initInforValidierungHeader());
        	tblInforValidierung.setColumns((ArrayList) initInforValidierungColumns());
        	tblInforValidierung.addChangedListener(getController(), new String[]{""});
        }
        return tblInforValidierung;
    }
    
    /**
     * An untitled 25 px column before the 100 % description column.
     */
    private List<WebUITableColumn> initInforValidierungHeader() {
    	List<WebUITableColumn> header = new ArrayList<WebUITableColumn>();
    	header.add(new WebUITableColumn("", 25, 0, "px"));
    	header.add(new WebUITableColumn(getTranslation("txt_Bezeichnung"), 100, 0, "%"));
    	return header;
    }

    /**
     * The first column passes 2 as its third argument, where every other column definition in this
     * class passes 0. It pairs with the untitled 25 px header.
     */
    private List<WebUITableColumn> initInforValidierungColumns() {
    	List<WebUITableColumn> columns = new ArrayList<WebUITableColumn>();
    	columns.add(new WebUITableColumn("", 200, 2));
    	columns.add(new WebUITableColumn("", 200, 0));
    	return columns;
    }
    
    /**
     * Q2O table-tab list. It sits between two named neighbours: the toolbar above through
     * q2o_tabelle_toolbar and dfQ2OTabBezeichnung through the last framing call.
     */
    public WebUITable getTblQ2OTabelle() {
        if(tblQ2OTabelle == null){
            tblQ2OTabelle = new WebUITable();
            tblQ2OTabelle.setName("tblQ2OTabelle");
            tblQ2OTabelle.setBounds(2, 25, 500, 150);
            tblQ2OTabelle.setFraming(0, 3, "q2o_tabelle_toolbar", 10);
            tblQ2OTabelle.setFraming(3, 1,2);
            // Refers to the setName value of getDfQ2OTabBezeichnung, so that field's name must not
            // change alone.
            tblQ2OTabelle.setFraming(2, 3, "dfQ2OTabBezeichnung", 10);
            tblQ2OTabelle.setHeaderColumns((ArrayList) initQ2OTabelleHeader());
            tblQ2OTabelle.setColumns((ArrayList) initQ2OTabelleColumns());
            tblQ2OTabelle.addChangedListener(getController(), new String[]{""});
        }
        return tblQ2OTabelle;
    }
    
    /**
     * A 110 px key column and a 100 % description column.
     */
    private List<WebUITableColumn> initQ2OTabelleHeader() {
        List<WebUITableColumn> header = new ArrayList<WebUITableColumn>();
        header.add(new WebUITableColumn(getTranslation("tblQ2OTabelleHead1"), 110, 0, "px"));
        header.add(new WebUITableColumn(getTranslation("tblQ2OTabelleHead2"), 100, 0, "%"));
        return header;
    }

    /**
     * Two body columns, matching the header.
     */
    private List<WebUITableColumn> initQ2OTabelleColumns() {
        List<WebUITableColumn> columns = new ArrayList<WebUITableColumn>();
        columns.add(new WebUITableColumn("", 200, 0));
        columns.add(new WebUITableColumn("", 200, 0));
        return columns;
    }
    
    /**
     * Q2O plausi list, framed against q2o_plausi_toolbar and the field named dfQ2OPlausiVonKey.
     */
    public WebUITable getTblQ2OPlausi() {
        if(tblQ2OPlausi == null){
            tblQ2OPlausi = new WebUITable();
            tblQ2OPlausi.setName("tblQ2OPlausi");
            tblQ2OPlausi.setBounds(2, 25, 500, 150);
            tblQ2OPlausi.setFraming(0, 3, "q2o_plausi_toolbar", 10);
            tblQ2OPlausi.setFraming(3, 1,2);
            tblQ2OPlausi.setFraming(2, 3, "dfQ2OPlausiVonKey", 10);
            tblQ2OPlausi.setHeaderColumns((ArrayList) initQ2OPlausiHeader());
            tblQ2OPlausi.setColumns((ArrayList) initQ2OPlausiColumns());
            tblQ2OPlausi.addChangedListener(getController(), new String[]{""});
        }
        return tblQ2OPlausi;
    }
    
    /**
     * Two fixed 110 px columns and a final 100 % column, three in all.
     */
    private List<WebUITableColumn> initQ2OPlausiHeader() {
        List<WebUITableColumn> header = new ArrayList<WebUITableColumn>();
        header.add(new WebUITableColumn(getTranslation("tblQ2OPlausiHead1"), 110, 0, "px"));
        header.add(new WebUITableColumn(getTranslation("tblQ2OPlausiHead2"), 110, 0, "px"));
        header.add(new WebUITableColumn(getTranslation("tblQ2OPlausiHead3"), 100, 0, "%"));
        return header;
    }

    /**
     * Three body columns, matching the three header columns.
     */
    private List<WebUITableColumn> initQ2OPlausiColumns() {
        List<WebUITableColumn> columns = new ArrayList<WebUITableColumn>();
        columns.add(new WebUITableColumn("", 200, 0));
        columns.add(new WebUITableColumn("", 200, 0));
        columns.add(new WebUITableColumn("", 200, 0));
        return columns;
    }
    
    /**
     * Q2O formula list. Its framing chains to taFormelBedingung, which in turn frames against
     * taFormelBerechnung.
     */
    public WebUITable getTblQ2OFormel() {
        if(tblQ2OFormel == null){
            tblQ2OFormel = new WebUITable();
            tblQ2OFormel.setName("tblQ2OFormel");
            tblQ2OFormel.setBounds(2, 25, 500, 150);
            tblQ2OFormel.setFraming(0, 3, "q2o_formel_toolbar", 10);
            tblQ2OFormel.setFraming(3, 1,2);
            tblQ2OFormel.setFraming(2, 3, "taFormelBedingung", 10);
            tblQ2OFormel.setHeaderColumns((ArrayList) initQ2OFormelHeader());
            tblQ2OFormel.setColumns((ArrayList) initQ2OFormelColumns());
            tblQ2OFormel.addChangedListener(getController(), new String[]{""});
        }
        return tblQ2OFormel;
    }
    
    /**
     * Two columns of 50 % each, adding up to 100.
     */
    private List<WebUITableColumn> initQ2OFormelHeader() {
        List<WebUITableColumn> header = new ArrayList<WebUITableColumn>();
        header.add(new WebUITableColumn(getTranslation("tblQ2OFormelHead1"), 50, 0, "%"));
        header.add(new WebUITableColumn(getTranslation("tblQ2OFormelHead2"), 50, 0, "%"));
        return header;
    }

    /**
     * Two body columns, matching the header.
     */
    private List<WebUITableColumn> initQ2OFormelColumns() {
        List<WebUITableColumn> columns = new ArrayList<WebUITableColumn>();
        columns.add(new WebUITableColumn("", 200, 0));
        columns.add(new WebUITableColumn("", 200, 0));
        return columns;
    }
    
    /**
     * Q2O validation list. It is framed only against its toolbar q2o_validierung_toolbar and not
     * against the editor below it. Its last setBounds argument is 300, where the other Q2O tables
     * use 150.
     */
    public WebUITable getTblQ2OValidierung() {
        if(tblQ2OValidierung == null){
            tblQ2OValidierung = new WebUITable();
            tblQ2OValidierung.setName("tblQ2OValidierung");
            tblQ2OValidierung.setBounds(2, 25, 500, 300);
            tblQ2OValidierung.setFraming(0, 3, "q2o_validierung_toolbar", 10);
            tblQ2OValidierung.setFraming(3, 1,2);
            tblQ2OValidierung.setHeaderColumns((ArrayList) initQ2OValidierungHeader());
            tblQ2OValidierung.setColumns((ArrayList) initQ2OValidierungColumns());
            tblQ2OValidierung.addChangedListener(getController(), new String[]{""});
        }
        return tblQ2OValidierung;
    }
    
    /**
     * 50 % + 25 px + 50 %: the untitled fixed column sits between the two translated ones.
     */
    private List<WebUITableColumn> initQ2OValidierungHeader() {
        List<WebUITableColumn> header = new ArrayList<WebUITableColumn>();
        header.add(new WebUITableColumn(getTranslation("tblQ2OValidierungHead1"), 50, 0, "%"));
        header.add(new WebUITableColumn("", 25, 0, "px"));
        header.add(new WebUITableColumn(getTranslation("tblQ2OValidierungHead2"), 50, 0, "%"));
        return header;
    }

    /**
     * Three body columns for the three header columns.
     */
    private List<WebUITableColumn> initQ2OValidierungColumns() {
        List<WebUITableColumn> columns = new ArrayList<WebUITableColumn>();
        columns.add(new WebUITableColumn("", 200, 0));
        columns.add(new WebUITableColumn("", 200, 0));
        columns.add(new WebUITableColumn("", 200, 0));
        return columns;
    }
    
    /**
     * Q2O data tabs. Tab 1 is a basic-data panel built here; tabs 2 to 4 are the cached table,
     * plausi and formula panels. Its name is what getTblQ2O's framing refers to.
     */
    public WebUITabbedPane getTbpQ2ODaten() {
        if(tbpQ2ODaten == null){
            tbpQ2ODaten = new WebUITabbedPane();
            tbpQ2ODaten.setName("q2o_engineering_tbpQ2ODaten");
            tbpQ2ODaten.setBounds(2, 5, 500, 160);
            tbpQ2ODaten.setFraming(0, 6, 300);
            tbpQ2ODaten.setFraming(2, 1, 30);
            tbpQ2ODaten.setFraming(3, 1, 4);

            // A local panel, not kept in a field. It is reachable afterwards only through the tab
            // pane.
            WebUIPanel panBasic = new WebUIPanel();
            panBasic.setBounds(0, 0, 0, 0);
            panBasic.setFraming(1, 1, 0);
            panBasic.setFraming(3, 1, 0);
            panBasic.setFraming(2, 1, 0);
            panBasic.setFraming(0, 1, 0);
            panBasic.setClassName("usrPanel");

            // The kombi fields of this panel pass 10, 30, 50, 70 as third argument, a step of 20
            // for each row. The label's own name and the field getter are passed as the last two
            // arguments.
            WebUIKombiField kfName = new WebUIKombiField("kfName", 10, 10, 300, STDKOMBIHEIGHT, 150,
                    new WebUILabel("txName", this.getTranslation("txName"), 0, STDINPUTHEIGHT, "usrLabelKombi"), getDfName());
            panBasic.add(kfName);

            WebUIKombiField kfDesc = new WebUIKombiField("kfDesc", 10, 30, 300, STDKOMBIHEIGHT, 150,
                    new WebUILabel("txDesc", this.getTranslation("txbezeichnung"), 0, STDINPUTHEIGHT, "usrLabelKombi"),
                    getDfBezeichnung());
            panBasic.add(kfDesc);

            WebUIKombiField kfDatentyp = new WebUIKombiField("kfDatentyp", 10, 50, 300, STDKOMBIHEIGHT, 150,
                    new WebUILabel("txDatentyp", this.getTranslation("txDatentyp"), 0, STDINPUTHEIGHT, "usrLabelKombi"),
                    getCmbDatentyp());
            panBasic.add(kfDatentyp);

            WebUIKombiField kfDefault = new WebUIKombiField("kfDefault", 10, 70, 300, STDKOMBIHEIGHT, 150,
                    new WebUILabel("txDefault", this.getTranslation("txDefault"), 0, STDINPUTHEIGHT, "usrLabelKombi"),
                    getDfDefaultValue());
            panBasic.add(kfDefault);

            // Insert indices 1 to 4 fix the tab order. The getPanQ2O* calls build those panels now
            // unless they were already cached.
            tbpQ2ODaten.insertTab(this.getTranslation("tbpQ2ODatenHead1"), panBasic, 1);
            tbpQ2ODaten.insertTab(this.getTranslation("tbpQ2ODatenHead2"), getPanQ2OTabelle(), 2);
            tbpQ2ODaten.insertTab(this.getTranslation("tbpQ2ODatenHead3"), getPanQ2OPlausi(), 3);
            tbpQ2ODaten.insertTab(this.getTranslation("tbpQ2ODatenHead4"), getPanQ2OFormeln(), 4);
        }
        return tbpQ2ODaten;
    }
    
    /**
     * Infor pane with four tabs: features, formulas, validation, temp parameters. The first tab
     * pulls in tblInfor and the nested data-tab pane.
     */
    public WebUITabbedPane getTbpInfor() {
        if(this.tbpInfor == null){
            this.tbpInfor = new WebUITabbedPane();
            this.tbpInfor.setName("q2o_engineering_tbpInfor");
            this.tbpInfor.setBounds(2, 5, 450, 160);
            this.tbpInfor.setFraming(2, 1, 5);
            // Tab texts are translated on creation, so a later locale change does not relabel an
            // already built pane.
            tbpInfor.insertTab(this.getTranslation("tbpInforMerkmaleHead1"), getPanInforMerkmale(), 1);
            tbpInfor.insertTab(this.getTranslation("tbpInforMerkmaleHead2"), getPanInforFormeln(), 2);
            tbpInfor.insertTab(this.getTranslation("txt_Validierung"), getPanInforValidierung(), 3);
            tbpInfor.insertTab(this.getTranslation("tbpInforTempParameter"), getPanInforTempParameter(), 4);
           
        }
        return this.tbpInfor;
    }
    
    /**
     * Q2O pane with the parameter tab and the validation tab. txt_Validierung is the same key used
     * for the Infor pane's validation tab.
     */
    public WebUITabbedPane getTbpQ2O() {
        if(this.tbpQ2O == null){
            this.tbpQ2O = new WebUITabbedPane();
            this.tbpQ2O.setName("q2o_engineering_tbpq2o");
            this.tbpQ2O.setBounds(470, 5, 560, 160);
            this.tbpQ2O.setFraming(2, 1, 5);
            tbpQ2O.insertTab(this.getTranslation("tbpQ2OHead1"), getPanQ2OParameter(), 1);
            tbpQ2O.insertTab(this.getTranslation("txt_Validierung"), getPanQ2OValidierung(), 2);
        }
        return this.tbpQ2O;
    }
    
    /**
     * Infor data tabs: a basic-data panel of five read-only kombi fields and a panel holding
     * tblInforTabelle. Its setName value is referenced by getTblInfor's framing.
     */
    public WebUITabbedPane getTbpInforDaten() {
        if(this.tbpInforDaten == null){
            this.tbpInforDaten = new WebUITabbedPane();
            this.tbpInforDaten.setName("q2o_engineering_tbpInforDaten");
            this.tbpInforDaten.setBounds(2, 5, 0, 160);
            this.tbpInforDaten.setFraming(0, 6, 250);
            this.tbpInforDaten.setFraming(2, 1, 2);
            this.tbpInforDaten.setFraming(3, 1, 4);

            WebUIPanel panBasic = new WebUIPanel();
            panBasic.setBounds(0, 0, 0, 0);
            panBasic.setFraming(1, 1, 0);
            panBasic.setFraming(3, 1, 0);
            panBasic.setFraming(2, 1, 0);
            panBasic.setFraming(0, 1, 0);
            panBasic.setClassName("usrPanel");

            // Kombi field and label names carry an Infor suffix, while their translation keys are
            // shared with the Q2O basic panel.
            WebUIKombiField kfName = new WebUIKombiField("kfNameInfor", 10, 10, 300, STDKOMBIHEIGHT, 150,
                    new WebUILabel("txNameInfor", this.getTranslation("txName"), 0, STDINPUTHEIGHT, "usrLabelKombi"), getDfNameInfor());
            panBasic.add(kfName);

            WebUIKombiField kfDesc = new WebUIKombiField("kfDescInfor", 10, 30, 300, STDKOMBIHEIGHT, 150,
                    new WebUILabel("txDescInfor", this.getTranslation("txbezeichnung"), 0, STDINPUTHEIGHT, "usrLabelKombi"),
                    getDfBezeichnungInfor());
            panBasic.add(kfDesc);

            WebUIKombiField kfDatentyp = new WebUIKombiField("kfDatentypInfor", 10, 50, 300, STDKOMBIHEIGHT, 150,
                    new WebUILabel("txDatentypInfor", this.getTranslation("txDatentyp"), 0, STDINPUTHEIGHT, "usrLabelKombi"),
                    getDfDatentypInfor());
            panBasic.add(kfDatentyp);

            // Laenge and Nachkomma use number fields. Their names kfLaenge and kfNachkomma have no
            // Infor suffix.
            WebUIKombiField kfLaenge = new WebUIKombiField("kfLaenge", 10, 70, 300, STDKOMBIHEIGHT, 150,
                    new WebUILabel("txLaenge", this.getTranslation("txLaenge"), 0, STDINPUTHEIGHT, "usrLabelKombi"),
                    getDfLaengeInfor());
            panBasic.add(kfLaenge);

            WebUIKombiField kfNachkomma = new WebUIKombiField("kfNachkomma", 10, 90, 300, STDKOMBIHEIGHT, 150,
                    new WebUILabel("txNachkomma", this.getTranslation("txNachkomma"), 0, STDINPUTHEIGHT, "usrLabelKombi"),
                    getDfNachkommaInfor());
            panBasic.add(kfNachkomma);

            // The basic panel is tab 1; the table panel is inserted as tab 2 below.
            this.tbpInforDaten.insertTab(this.getTranslation("tbpInforDatenHead1"), panBasic, 1);

           // A local panel without bounds, framing or class name, distinct from the panTabelle
           // field used by getPanQ2OTabelle.
           WebUIPanel panTabelle = new WebUIPanel();
           panTabelle.add(getTblInforTabelle());
            
            this.tbpInforDaten.insertTab(this.getTranslation("tbpInforDatenHead2"), panTabelle, 2);
            
        }
        return this.tbpInforDaten;
    }

    // Tab Tabelle (Q2O)
    protected WebUIPanel getPanQ2OTabelle(){
        // Q2O table tab: a toolbar with new and delete, the table, key and description fields, and
        // a save button.
        if(panTabelle == null){
            panTabelle = new WebUIPanel();
            panTabelle.setBounds(0, 0, 0, 0);
            panTabelle.setFraming(3, 1, 0);
            panTabelle.setFraming(2, 1, 0);
            panTabelle.setClassName("usrPanel");
            
            // Absolute Bounds hier nicht möglich,
            // da die Width (Breite) dynamisch bestimmt wird ..
            WebUIPanel panTabelleToolbar = new WebUIPanel();
            // This name is what tblQ2OTabelle's framing refers to, so both strings must change
            // together.
            panTabelleToolbar.setName("q2o_tabelle_toolbar");
            panTabelleToolbar.setBounds(2, 2, 0, 25);
            panTabelleToolbar.setFraming(3, 1, 2);
            panTabelleToolbar.setClassName("usrPanelToolbar");
            panTabelleToolbar.add(getPbQ2OTabNeuanlage());
            panTabelleToolbar.add(getPbQ2OTabLoeschen());
            
            // The toolbar is added first so the table, which frames against it by name, follows it
            // in the panel.
            panTabelle.add(panTabelleToolbar);
            panTabelle.add(getTblQ2OTabelle());
            panTabelle.add(getDfQ2OTabKey());
            panTabelle.add(getDfQ2OTabBezeichnung());
            panTabelle.add(getPbQ2OTabSpeichern());
        }
        return panTabelle;
    }
    
    // Tab Plausi (Q2O)
    protected WebUIPanel getPanQ2OPlausi(){
        // Q2O plausi tab, the same layout as the table tab with three input fields: von key, bis
        // key and step.
        if(panPlausi == null){
        	panPlausi = new WebUIPanel();
        	panPlausi.setBounds(0, 0, 0, 0);
        	panPlausi.setFraming(3, 1, 0);
        	panPlausi.setFraming(2, 1, 0);
        	panPlausi.setClassName("usrPanel");
            
            // Absolute Bounds hier nicht möglich,
            // da die Width (Breite) dynamisch bestimmt wird ..
            WebUIPanel panPlausiToolbar = new WebUIPanel();
            // Referenced by tblQ2OPlausi's framing under this exact string.
            panPlausiToolbar.setName("q2o_plausi_toolbar");
            panPlausiToolbar.setBounds(2, 2, 0, 25);
            panPlausiToolbar.setFraming(3, 1, 2);
            panPlausiToolbar.setClassName("usrPanelToolbar");
            panPlausiToolbar.add(getPbQ2OPlausiNeuanlage());
            panPlausiToolbar.add(getPbQ2OPlausiLoeschen());
            
            // Fields follow the table. Their first setBounds values are 10, 110, 210 with width 80
            // each, ending at 90, 190 and 290, before the save button at 400.
            panPlausi.add(panPlausiToolbar);
            panPlausi.add(getTblQ2OPlausi());
            panPlausi.add(getDfQ2OPlausiVonKey());
            panPlausi.add(getDfQ2OPlausiBisKey());
            panPlausi.add(getDfQ2OPlausiStep());
            panPlausi.add(getPbQ2OPlausiSpeichern());
        }
        return panPlausi;
    }
    
    // Tab Formeln (Q2O)
    protected WebUIPanel getPanQ2OFormeln(){
        // Q2O formula tab: a toolbar with new, insert and delete, the formula table, the two
        // formula text areas and a save button.
        if(panFormel == null){
        	panFormel = new WebUIPanel();
        	panFormel.setBounds(0, 0, 0, 0);
        	panFormel.setFraming(3, 1, 0);
        	panFormel.setFraming(2, 1, 0);
        	panFormel.setClassName("usrPanel");
            
            // Absolute Bounds hier nicht möglich,
            // da die Width (Breite) dynamisch bestimmt wird ..
            WebUIPanel panFormelToolbar = new WebUIPanel();
            // Referenced by tblQ2OFormel's framing under this exact string.
            panFormelToolbar.setName("q2o_formel_toolbar");
            panFormelToolbar.setBounds(2, 2, 0, 25);
            panFormelToolbar.setFraming(3, 1, 2);
            panFormelToolbar.setClassName("usrPanelToolbar");
            panFormelToolbar.add(getPbQ2OFormelNeuanlage());
            panFormelToolbar.add(getPbQ2OFormelEinfuegen());
            panFormelToolbar.add(getPbQ2OFormelLoeschen());
            
            // Order matters for framing: the table frames against taFormelBedingung, which frames
            // against taFormelBerechnung.
            panFormel.add(panFormelToolbar);
            panFormel.add(getTblQ2OFormel());
            panFormel.add(getTaFormelBedingung());
            panFormel.add(getTaFormelBerechnung());
            panFormel.add(getPbQ2OFormelSpeichern());
        }
        return panFormel;
    }

    /**
     * First Infor tab: the feature table above the nested data-tab pane. tblInfor's framing refers
     * to that pane by name.
     */
    private WebUIPanel getPanInforMerkmale() {
    	if(this.panInforMerkmale == null){
    		this.panInforMerkmale = new WebUIPanel();
    		this.panInforMerkmale.setBounds(0, 0, 0, 0);
    		this.panInforMerkmale.setFraming(3, 1, 0);
    		this.panInforMerkmale.setFraming(2, 1, 0);
    		this.panInforMerkmale.setClassName("usrPanel");
            
            panInforMerkmale.add(getTblInfor());
            panInforMerkmale.add(getTbpInforDaten());
        }
        return panInforMerkmale;
    }
    
    /**
     * Fourth Infor tab, holding only the temp-parameter table.
     */
    private WebUIPanel getPanInforTempParameter() {
    	if(this.panInforTempParameter == null){
    		this.panInforTempParameter = new WebUIPanel();
    		this.panInforTempParameter.setBounds(0, 0, 0, 0);
    		this.panInforTempParameter.setFraming(3, 1, 0);
    		this.panInforTempParameter.setFraming(2, 1, 0);
    		this.panInforTempParameter.setClassName("usrPanel");
            
        	panInforTempParameter.add(getTblInforTempParameter());
        }
        return panInforTempParameter;
    }
    
    /**
     * Second Infor tab: a toolbar with the show button, then the formula table.
     */
    private WebUIPanel getPanInforFormeln() {
    	if(this.panInforFormeln == null){
    		this.panInforFormeln = new WebUIPanel();
    		this.panInforFormeln.setBounds(0, 0, 0, 0);
    		this.panInforFormeln.setFraming(3, 1, 0);
    		this.panInforFormeln.setFraming(2, 1, 0);
    		this.panInforFormeln.setClassName("usrPanel");
            
            // Absolute Bounds hier nicht möglich,
            // da die Width (Breite) dynamisch bestimmt wird ..
            WebUIPanel panTabelleToolbar = new WebUIPanel();
            // Must stay equal to the string in getTblInforFormeln's framing call.
            panTabelleToolbar.setName("infor_formeln_toolbar");
            panTabelleToolbar.setBounds(2, 2, 0, 25);
            panTabelleToolbar.setFraming(3, 1, 2);
            panTabelleToolbar.setClassName("usrPanelToolbar");
            panTabelleToolbar.add(getPbInforFormelShow());
            
            panInforFormeln.add(panTabelleToolbar);
            panInforFormeln.add(getTblInforFormeln());
        }
        return panInforFormeln;
    }
    
    /**
     * Third Infor tab: a toolbar with show and take-over buttons, then the validation table.
     */
    private WebUIPanel getPanInforValidierung() {
    	if(this.panInforValidierung == null){
    		this.panInforValidierung = new WebUIPanel();
    		this.panInforValidierung.setBounds(0, 0, 0, 0);
    		this.panInforValidierung.setFraming(3, 1, 0);
    		this.panInforValidierung.setFraming(2, 1, 0);
    		this.panInforValidierung.setClassName("usrPanel");
            
            // Absolute Bounds hier nicht möglich,
            // da die Width (Breite) dynamisch bestimmt wird ..
            WebUIPanel panTabelleToolbar = new WebUIPanel();
            // Must stay equal to the string in getTblInforValidierung's framing call.
            panTabelleToolbar.setName("infor_validierung_toolbar");
            panTabelleToolbar.setBounds(2, 2, 0, 25);
            panTabelleToolbar.setFraming(3, 1, 2);
            panTabelleToolbar.setClassName("usrPanelToolbar");
            panTabelleToolbar.add(getPbInforValidierungShow());
            panTabelleToolbar.add(getPbInforValidierungUebernehmen());
            
            panInforValidierung.add(panTabelleToolbar);
            panInforValidierung.add(getTblInforValidierung());
        }
        return panInforValidierung;
    }
    
    /**
     * First Q2O tab: parameter table, the data-tab pane and the main save button, added in that
     * order.
     */
    private WebUIPanel getPanQ2OParameter() {
    	if(this.panQ2OParameter == null){
    		this.panQ2OParameter = new WebUIPanel();
    		this.panQ2OParameter.setBounds(0, 0, 0, 0);
    		this.panQ2OParameter.setFraming(3, 1, 0);
    		this.panQ2OParameter.setFraming(2, 1, 0);
    		this.panQ2OParameter.setClassName("usrPanel");
            
            panQ2OParameter.add(getTblQ2O());
            panQ2OParameter.add(getTbpQ2ODaten());
            panQ2OParameter.add(getPbSpeichern());
        }
        return panQ2OParameter;
    }
    
    // Tab Validierung (Q2O)
    protected WebUIPanel getPanQ2OValidierung(){
        // Q2O validation tab: a toolbar with new and delete, the table, the condition area, the
        // code and message fields, and a save button.
        if(panQ2OValidierung == null){
        	panQ2OValidierung = new WebUIPanel();
        	panQ2OValidierung.setBounds(0, 0, 0, 0);
        	panQ2OValidierung.setFraming(3, 1, 0);
        	panQ2OValidierung.setFraming(2, 1, 0);
        	panQ2OValidierung.setClassName("usrPanel");
            
            // Absolute Bounds hier nicht möglich,
            // da die Width (Breite) dynamisch bestimmt wird ..
            WebUIPanel panTabelleToolbar = new WebUIPanel();
            // Referenced by tblQ2OValidierung's framing under this exact string.
            panTabelleToolbar.setName("q2o_validierung_toolbar");
            panTabelleToolbar.setBounds(2, 2, 0, 25);
            panTabelleToolbar.setFraming(3, 1, 2);
            panTabelleToolbar.setClassName("usrPanelToolbar");
            panTabelleToolbar.add(getPbQ2OValidierungNeuanlage());
            panTabelleToolbar.add(getPbQ2OValidierungLoeschen());
            
            panQ2OValidierung.add(panTabelleToolbar);
            panQ2OValidierung.add(getTblQ2OValidierung());
            panQ2OValidierung.add(getTaFormelValidierungBedingung());
            // Code is added before message. Code starts at 2 with width 20, ending at 22, and
            // message starts at 30.
            panQ2OValidierung.add(getDfFormelValidierungCode());
            panQ2OValidierung.add(getDfFormelValidierungNachricht());
            panQ2OValidierung.add(getPbQ2OValidierungSpeichern());
        }
        return panQ2OValidierung;
    }
    
    /**
     * Builds the display dialog once: a disabled text area and the cancel button. It always
     * creates its own text area, so a taAnzeige obtained earlier from getTaAnzeige is replaced and
     * is not the one on this panel.
     */
    public WebUIPanel getPanAnzeigeDialog() {
    	if(this.panAnzeigeDialog == null){
    		this.panAnzeigeDialog = new WebUIPanel();
    		this.panAnzeigeDialog.setBounds(100, 100, 500, 500);
    		this.panAnzeigeDialog.setClassName("usrPanel");
            this.taAnzeige = new WebUITextarea();
            // These bounds (490 by 460) differ from the 390 by 390 used in getTaAnzeige; which set
            // applies depends on which method runs first.
            taAnzeige.setBounds(5, 5, 490, 460);
            taAnzeige.setEnabled(false);
            panAnzeigeDialog.add(taAnzeige);
            panAnzeigeDialog.add(getPbAnzeigeDialogCancel());
        }
        return panAnzeigeDialog;
    }
    
    /**
     * Returns the cached text area, creating a standalone one if the dialog panel has not yet been
     * built. After getPanAnzeigeDialog runs, it returns the dialog's area.
     */
    public WebUITextarea getTaAnzeige() {
    	if(this.taAnzeige == null){
    		this.taAnzeige = new WebUITextarea();
    		this.taAnzeige.setBounds(5, 5, 390, 390);
            taAnzeige.setEnabled(false);
        }
        return taAnzeige;
    }
    
    /**
     * Formula condition editor. It frames against taFormelBerechnung by name, and tblQ2OFormel in
     * turn frames against this area's name.
     */
    public WebUITextarea getTaFormelBedingung() {
    	if(this.taFormelBedingung == null){
    		this.taFormelBedingung = new WebUITextarea();
    		this.taFormelBedingung.setName("taFormelBedingung");
    		this.taFormelBedingung.setBounds(2, 2, 380, 100);
    		this.taFormelBedingung.setFraming(0, 6, 60);
    		this.taFormelBedingung.setFraming(2, 3, "taFormelBerechnung" ,6);
        }
        return taFormelBedingung;
    }
    
    /**
     * Formula calculation editor, the last link in the framing chain that starts at tblQ2OFormel.
     */
    public WebUITextarea getTaFormelBerechnung() {
    	if(this.taFormelBerechnung == null){
    		this.taFormelBerechnung = new WebUITextarea();
    		this.taFormelBerechnung.setName("taFormelBerechnung");
    		this.taFormelBerechnung.setBounds(2, 0, 380, 0);
    		this.taFormelBerechnung.setFraming(0, 6, 60);
    		this.taFormelBerechnung.setFraming(2, 1, 6);
        }
        return taFormelBerechnung;
    }
    
    /**
     * Validation condition editor, framed against the message field through its setName value
     * dfFormelValidierungNachricht.
     */
    public WebUITextarea getTaFormelValidierungBedingung() {
    	if(this.taFormelValidierungBedingung == null){
    		this.taFormelValidierungBedingung = new WebUITextarea();
    		this.taFormelValidierungBedingung.setName("taFormelValidierungBedingung");
    		this.taFormelValidierungBedingung.setBounds(2, 2, 380, 100);
    		this.taFormelValidierungBedingung.setFraming(0, 6, 60);
    		this.taFormelValidierungBedingung.setFraming(2, 3, "dfFormelValidierungNachricht" ,6);
        }
        return taFormelValidierungBedingung;
    }
    
    /**
     * Validation message field. Its name is used both by the condition editor's framing and by the
     * validation save button's listener list.
     */
    public WebUITextField getDfFormelValidierungNachricht() {
    	if(this.dfFormelValidierungNachricht == null){
    		this.dfFormelValidierungNachricht = new WebUITextField();
    		this.dfFormelValidierungNachricht.setName("dfFormelValidierungNachricht");
    		this.dfFormelValidierungNachricht.setBounds(30, 0, 380, STDINPUTHEIGHT);
    		this.dfFormelValidierungNachricht.setFraming(0, 6, STDINPUTHEIGHT);
    		this.dfFormelValidierungNachricht.setFraming(2, 1, 6);
        }
        return dfFormelValidierungNachricht;
    }
    
    /**
     * Validation code field. Its first setBounds value is 2 and its width 20, leaving room before
     * the message field that starts at 30.
     */
    public WebUITextField getDfFormelValidierungCode() {
    	if(this.dfFormelValidierungCode == null){
    		this.dfFormelValidierungCode = new WebUITextField();
    		this.dfFormelValidierungCode.setName("dfFormelValidierungCode");
    		this.dfFormelValidierungCode.setBounds(2, 0, 20, STDINPUTHEIGHT);
    		this.dfFormelValidierungCode.setFraming(0, 6, STDINPUTHEIGHT);
    		this.dfFormelValidierungCode.setFraming(2, 1, 6);
        }
        return dfFormelValidierungCode;
    }
    
    public Q2OConfigurator getConfigurator() {
        return this.configurator;
    }

    public void setConfigurator(Q2OConfigurator configurator) {
        this.configurator = configurator;
    }

    public WebUIPanel getDruidePanel() {
        return this.druidePanel;
    }

    public void setDruidePanel(WebUIPanel druidePanel) {
        this.druidePanel = druidePanel;
    }

    /**
     * Not read or written elsewhere in this class. It is available to the controller through this
     * getter and the setter below.
     */
    public Q2OInforASServiceProxy getInforAdapter() {
        return this.inforAdapter;
    }

    public void setInforAdapter(Q2OInforASServiceProxy inforAdapter) {
        this.inforAdapter = inforAdapter;
    }

    /**
     * Stored only for other code; the UI never reads it.
     */
    public Q2OInforASSystemDataBean getInforSystemDataBean() {
        return this.inforSystemDataBean;
    }

    public void setInforSystemDataBean(Q2OInforASSystemDataBean inforSystemDataBean) {
        this.inforSystemDataBean = inforSystemDataBean;
    }

    public GhsNlsServerController getNlsServerController() {
        return this.nlsServerController;
    }

    public void setNlsServerController(GhsNlsServerController nlsServerController) {
        this.nlsServerController = nlsServerController;
    }

    /**
     * Looks up a key for the configurator's current locale and returns the text. On
     * GhsNlsException it returns the marker "?NLS?", so a missing key shows on screen instead of
     * stopping the build. Other exceptions, such as a null configurator, are not caught.
     */
    public String getTranslation(String string) {
        String result;
        try {
            // The locale is fetched on every call rather than cached, so a locale change affects
            // only widgets built afterwards.
            result = getNlsServerController().getTranslation(this.getConfigurator().getLocale(), string);
        } catch (GhsNlsException e) {
            // Every failed lookup yields this same marker, which makes untranslated captions easy
            // to spot.
            result = "?NLS?";
        }

        return result;
    }

    /**
     * Q2O name input, limited to 20 characters, half the 40 used by the other text inputs here.
     */
    public WebUITextField getDfName() {
        if (this.dfName == null) {
            this.dfName = new WebUITextField();
            this.dfName.setName("dfName");
            this.dfName.setBounds(20, 30, 200, STDINPUTHEIGHT);
            this.dfName.setMaxLength(20);
        }
        return this.dfName;
    }

    /**
     * Infor name, created disabled and without a length limit, since it is not typed into.
     */
    public WebUITextField getDfNameInfor() {
        if (this.dfNameInfor == null) {
            this.dfNameInfor = new WebUITextField();
            this.dfNameInfor.setName("dfNameInfor");
            this.dfNameInfor.setBounds(20, 30, 200, STDINPUTHEIGHT);
            this.dfNameInfor.setEnabled(false);
        }
        return this.dfNameInfor;
    }
    
    /**
     * Q2O description input, capped at 40 characters.
     */
    public WebUITextField getDfBezeichnung() {
        if (this.dfBezeichnung == null) {
            this.dfBezeichnung = new WebUITextField();
            this.dfBezeichnung.setName("dfBezeichnung");
            this.dfBezeichnung.setBounds(20, 30, 200, STDINPUTHEIGHT);
            this.dfBezeichnung.setMaxLength(40);
        }
        return this.dfBezeichnung;
    }

    /**
     * Disabled Infor description shown beside the editable Q2O one.
     */
    public WebUITextField getDfBezeichnungInfor() {
        if (this.dfBezeichnungInfor == null) {
            this.dfBezeichnungInfor = new WebUITextField();
            this.dfBezeichnungInfor.setName("dfBezeichnungInfor");
            this.dfBezeichnungInfor.setBounds(20, 30, 200, STDINPUTHEIGHT);
            this.dfBezeichnungInfor.setEnabled(false);
        }
        return this.dfBezeichnungInfor;
    }

    /**
     * Description field of the Q2O table tab. It starts at 100 with width 290, ending at 390,
     * before the save button at 400.
     */
    public WebUITextField getDfQ2OTabBezeichnung() {
        if (dfQ2OTabBezeichnung == null) {
            dfQ2OTabBezeichnung = new WebUITextField();
            dfQ2OTabBezeichnung.setName("dfQ2OTabBezeichnung");
            dfQ2OTabBezeichnung.setBounds(100, 30, 290, STDINPUTHEIGHT);
            dfQ2OTabBezeichnung.setMaxLength(40);
            dfQ2OTabBezeichnung.setFraming(2, 1, 8);
            dfQ2OTabBezeichnung.setFraming(0, 6, STDINPUTHEIGHT);
        }
        return dfQ2OTabBezeichnung;
    }
    
    /**
     * Key field of the Q2O table tab, at 10 with width 80. The save button's listener names it by
     * this setName value.
     */
    public WebUITextField getDfQ2OTabKey() {
        if (dfQ2OTabKey == null) {
            dfQ2OTabKey = new WebUITextField();
            dfQ2OTabKey.setName("dfQ2OTabKey");
            dfQ2OTabKey.setBounds(10, 30, 80, STDINPUTHEIGHT);
            dfQ2OTabKey.setMaxLength(40);
            dfQ2OTabKey.setFraming(2, 1, 8);
            dfQ2OTabKey.setFraming(0, 6, STDINPUTHEIGHT);
        }
        return dfQ2OTabKey;
    }
   
    /**
     * First plausi field, named in tblQ2OPlausi's framing and in the plausi save button's listener
     * list.
     */
    public WebUITextField getDfQ2OPlausiVonKey() {
        if (dfQ2OPlausiVonKey == null) {
        	dfQ2OPlausiVonKey = new WebUITextField();
        	dfQ2OPlausiVonKey.setName("dfQ2OPlausiVonKey");
        	dfQ2OPlausiVonKey.setBounds(10, 30, 80, STDINPUTHEIGHT);
        	dfQ2OPlausiVonKey.setMaxLength(40);
        	dfQ2OPlausiVonKey.setFraming(2, 1, 8);
        	dfQ2OPlausiVonKey.setFraming(0, 6, STDINPUTHEIGHT);
        }
        return dfQ2OPlausiVonKey;
    }

    /**
     * Second plausi field, starting at 110, 20 after the first field's end at 90.
     */
    public WebUITextField getDfQ2OPlausiBisKey() {
        if (dfQ2OPlausiBisKey == null) {
        	dfQ2OPlausiBisKey = new WebUITextField();
        	dfQ2OPlausiBisKey.setName("dfQ2OPlausiBisKey");
        	dfQ2OPlausiBisKey.setBounds(110, 30, 80, STDINPUTHEIGHT);
        	dfQ2OPlausiBisKey.setMaxLength(40);
        	dfQ2OPlausiBisKey.setFraming(2, 1, 8);
        	dfQ2OPlausiBisKey.setFraming(0, 6, STDINPUTHEIGHT);
        }
        return dfQ2OPlausiBisKey;
    }
    
    /**
     * Third plausi field, starting at 210 with width 80.
     */
    public WebUITextField getDfQ2OPlausiStep() {
        if (dfQ2OPlausiStep == null) {
        	dfQ2OPlausiStep = new WebUITextField();
        	dfQ2OPlausiStep.setName("dfQ2OPlausiStep");
        	dfQ2OPlausiStep.setBounds(210, 30, 80, STDINPUTHEIGHT);
        	dfQ2OPlausiStep.setMaxLength(40);
        	dfQ2OPlausiStep.setFraming(2, 1, 8);
        	dfQ2OPlausiStep.setFraming(0, 6, STDINPUTHEIGHT);
        }
        return dfQ2OPlausiStep;
    }
    
    /**
     * Infor data type shown as plain disabled text, whereas the Q2O side uses the cmbDatentyp
     * combo box.
     */
    public WebUITextField getDfDatentypInfor() {
        if (this.dfDatentypInfor == null) {
            this.dfDatentypInfor = new WebUITextField();
            this.dfDatentypInfor.setName("dfDatentypInfor");
            this.dfDatentypInfor.setBounds(20, 30, 200, STDINPUTHEIGHT);
            this.dfDatentypInfor.setEnabled(false);
        }
        return this.dfDatentypInfor;
    }

    /**
     * Number field for the Infor length, disabled.
     */
    public WebUINumberField getDfLaengeInfor() {
        if (this.dfLaengeInfor == null) {
            this.dfLaengeInfor = new WebUINumberField();
            this.dfLaengeInfor.setName("dfLaengeInfor");
            this.dfLaengeInfor.setBounds(20, 30, 200, STDINPUTHEIGHT);
            this.dfLaengeInfor.setEnabled(false);
        }
        return this.dfLaengeInfor;
    }

    /**
     * Number field for the Infor decimal places, disabled.
     */
    public WebUINumberField getDfNachkommaInfor() {
        if (this.dfNachkommaInfor == null) {
            this.dfNachkommaInfor = new WebUINumberField();
            this.dfNachkommaInfor.setName("dfNachkommaInfor");
            this.dfNachkommaInfor.setBounds(20, 30, 200, STDINPUTHEIGHT);
            this.dfNachkommaInfor.setEnabled(false);
        }
        return this.dfNachkommaInfor;
    }
    
    /**
     * Q2O default value, capped at 40 characters.
     */
    public WebUITextField getDfDefaultValue() {
        if (this.dfDefaultValue == null) {
            this.dfDefaultValue = new WebUITextField();
            this.dfDefaultValue.setName("dfDefaultValue");
            this.dfDefaultValue.setBounds(20, 30, 200, STDINPUTHEIGHT);
            this.dfDefaultValue.setMaxLength(40);
        }
        return this.dfDefaultValue;
    }

    /**
     * Created empty; no items are added in this class.
     */
    public WebUIComboBox getCmbDatentyp() {
        if (this.cmbDatentyp == null) {
            this.cmbDatentyp = new WebUIComboBox();
            this.cmbDatentyp.setName("cmbDatentyp");
            this.cmbDatentyp.setBounds(0, 1, 200, 20);
        }
        return this.cmbDatentyp;
    }
    
    /**
     * Save button of the parameter tab. It starts disabled and reports to the controller with the
     * "submit" entry.
     */
    public WebUIKombiButton getPbSpeichern() {
        if (pbSpeichern == null) {
            pbSpeichern = new WebUIKombiButton();
            pbSpeichern.setName("pbSpeichern");
            pbSpeichern.setClassName("usrKombiButton");
            pbSpeichern.setTextClassName("usrKombiButtonText");
            pbSpeichern.setBounds(50, 0, 100, STDINPUTHEIGHT);
            pbSpeichern.setText(getTranslation("pbSpeichern"));
            pbSpeichern.setImage("imgQ2O/speichern.gif");
            pbSpeichern.setFraming(2, 1, 10);
            pbSpeichern.setFraming(0, 6, STDINPUTHEIGHT);
            this.pbSpeichern.setEnabled(false);
            pbSpeichern.addActionListener(getController(), new String[]{"submit"});
        }
        return pbSpeichern;
    }

    /**
     * New-entry button on the main toolbar. It is one of the few buttons not disabled at creation.
     */
    public WebUIKombiButton getPbNeuanlage() {
        if (pbNeuanlage == null) {
            pbNeuanlage = new WebUIKombiButton();
            pbNeuanlage.setName("pbNeuanlage");
            pbNeuanlage.setClassName("usrKombiButton");
            pbNeuanlage.setTextClassName("usrKombiButtonText");
            pbNeuanlage.setBounds(470, 2, 130, STDINPUTHEIGHT);
            pbNeuanlage.setText(getTranslation("pbNeuanlage"));
            pbNeuanlage.setImage("imgQ2O/neu.gif");
            pbNeuanlage.addActionListener(getController(), new String[]{"submit"});
        }
        return pbNeuanlage;
    }

    /**
     * Write-XML button, the last toolbar button, starting at 870. It is enabled from the start.
     */
    public WebUIKombiButton getPbWriteXml() {
        if (pbWriteXml == null) {
            pbWriteXml = new WebUIKombiButton();
            pbWriteXml.setName("pbWriteXml");
            pbWriteXml.setClassName("usrKombiButton");
            pbWriteXml.setTextClassName("usrKombiButtonText");
            pbWriteXml.setBounds(870, 2, 150, STDINPUTHEIGHT);
            pbWriteXml.setText(getTranslation("pbWriteXml"));
            pbWriteXml.setImage("imgQ2O/writeXml.gif");
            pbWriteXml.addActionListener(getController(), new String[]{"submit"});
        }
        return pbWriteXml;
    }

    /**
     * Main delete button. It starts disabled and shows the dis_t_loeschen image while disabled.
     * Unlike its toolbar neighbours, it registers with an empty-string entry rather than "submit".
     */
    public WebUIKombiButton getPbLoeschen() {
        if (pbLoeschen == null) {
            pbLoeschen = new WebUIKombiButton();
            pbLoeschen.setName("pbLoeschen");
            pbLoeschen.setClassName("usrKombiButton");
            pbLoeschen.setTextClassName("usrKombiButtonText");
            pbLoeschen.setBounds(650, 2, 110, STDINPUTHEIGHT);
            pbLoeschen.setText(getTranslation("pbLoeschen"));
            pbLoeschen.setImage("images/t_loeschen.gif");
            pbLoeschen.setDisabledImage("images/dis_t_loeschen.gif");
            pbLoeschen.setEnabled(false);
            pbLoeschen.addActionListener(getController(), new String[]{""});
        }
        return pbLoeschen;
    }
    
    /**
     * Take-over button, first on the toolbar at 320. It is disabled at creation.
     */
    public WebUIKombiButton getPbUebernehmen() {
        if (pbUebernehmen == null) {
            pbUebernehmen = new WebUIKombiButton();
            pbUebernehmen.setName("pbUebernehmen");
            pbUebernehmen.setClassName("usrKombiButton");
            pbUebernehmen.setTextClassName("usrKombiButtonText");
            pbUebernehmen.setBounds(320, 2, 130, STDINPUTHEIGHT);
            pbUebernehmen.setText(getTranslation("txt_Uebernehmen"));
            pbUebernehmen.setImage("imgQ2O/q2oUebernehmen.gif");
            pbUebernehmen.setEnabled(false);
            pbUebernehmen.addActionListener(getController(), new String[]{"submit"});
        }
        return pbUebernehmen;
    }

    /**
     * Check button, explicitly enabled. It reuses the take-over image.
     */
    public WebUIKombiButton getPbPruefen() {
        if (pbPruefen == null) {
            pbPruefen = new WebUIKombiButton();
            pbPruefen.setName("pbPruefen");
            pbPruefen.setClassName("usrKombiButton");
            pbPruefen.setTextClassName("usrKombiButtonText");
            pbPruefen.setBounds(760, 2, 100, STDINPUTHEIGHT);
            pbPruefen.setText(getTranslation("txt_Pruefen"));
            pbPruefen.setImage("imgQ2O/q2oUebernehmen.gif");
            pbPruefen.setEnabled(true);
            pbPruefen.addActionListener(getController(), new String[]{"submit"});
        }
        return pbPruefen;
    }
 
    /**
     * Save for the Q2O table tab. The listener list names the key and description fields by their
     * setName values, so renaming a field means updating this array.
     */
    public WebUIKombiButton getPbQ2OTabSpeichern() {
        if (pbQ2OTabSpeichern == null) {
        	pbQ2OTabSpeichern = new WebUIKombiButton();
        	pbQ2OTabSpeichern.setName("pbQ2OTabSpeichern");
        	pbQ2OTabSpeichern.setClassName("usrKombiButton");
        	pbQ2OTabSpeichern.setTextClassName("usrKombiButtonText");
        	pbQ2OTabSpeichern.setBounds(400, 0, 90, STDINPUTHEIGHT);
        	pbQ2OTabSpeichern.setText(getTranslation("txt_Speichern"));
            pbQ2OTabSpeichern.setImage("images/speichern.gif");
            pbQ2OTabSpeichern.setFraming(2, 1, 8);
            pbQ2OTabSpeichern.setFraming(0, 6, STDINPUTHEIGHT);
            pbQ2OTabSpeichern.setEnabled(false);
            pbQ2OTabSpeichern.addActionListener(getController(),
            		new String[]{"dfQ2OTabKey", "dfQ2OTabBezeichnung"});
        }
        return pbQ2OTabSpeichern; 
    }

    /**
     * Save for the plausi tab, listing all three plausi fields by name.
     */
    public WebUIKombiButton getPbQ2OPlausiSpeichern() {
        if (pbQ2OPlausiSpeichern == null) {
        	pbQ2OPlausiSpeichern = new WebUIKombiButton();
        	pbQ2OPlausiSpeichern.setName("pbQ2OPlausiSpeichern");
        	pbQ2OPlausiSpeichern.setClassName("usrKombiButton");
        	pbQ2OPlausiSpeichern.setTextClassName("usrKombiButtonText");
        	pbQ2OPlausiSpeichern.setBounds(400, 0, 90, STDINPUTHEIGHT);
        	pbQ2OPlausiSpeichern.setText(getTranslation("txt_Speichern"));
        	pbQ2OPlausiSpeichern.setImage("images/speichern.gif");
            pbQ2OPlausiSpeichern.setFraming(2, 1, 8);
            pbQ2OPlausiSpeichern.setFraming(0, 6, STDINPUTHEIGHT);
            pbQ2OPlausiSpeichern.setEnabled(false);
            pbQ2OPlausiSpeichern.addActionListener(getController(),
            		new String[]{"dfQ2OPlausiVonKey", "dfQ2OPlausiBisKey", "dfQ2OPlausiStep"});
        }
        return pbQ2OPlausiSpeichern; 
    }

    /**
     * Save for the validation tab, listing the condition area, message field and code field. It
     * sits at 430, further along than the other tab save buttons at 400.
     */
    public WebUIKombiButton getPbQ2OValidierungSpeichern() {
        if (pbQ2OValidierungSpeichern == null) {
        	pbQ2OValidierungSpeichern = new WebUIKombiButton();
        	pbQ2OValidierungSpeichern.setName("pbQ2OValidierungSpeichern");
        	pbQ2OValidierungSpeichern.setClassName("usrKombiButton");
        	pbQ2OValidierungSpeichern.setTextClassName("usrKombiButtonText");
        	pbQ2OValidierungSpeichern.setBounds(430, 0, 90, STDINPUTHEIGHT);
        	pbQ2OValidierungSpeichern.setText(getTranslation("txt_Speichern"));
        	pbQ2OValidierungSpeichern.setImage("images/speichern.gif");
        	pbQ2OValidierungSpeichern.setFraming(2, 1, 8);
        	pbQ2OValidierungSpeichern.setFraming(0, 6, STDINPUTHEIGHT);
        	pbQ2OValidierungSpeichern.setEnabled(false);
        	pbQ2OValidierungSpeichern.addActionListener(getController(),
            		new String[]{"taFormelValidierungBedingung", "dfFormelValidierungNachricht", "dfFormelValidierungCode"});
        }
        return pbQ2OValidierungSpeichern; 
    }
    
    /**
     * Save for the formula tab, listing both formula text areas by name. It uses the imgQ2O image
     * path rather than images.
     */
    public WebUIKombiButton getPbQ2OFormelSpeichern() {
        if (pbQ2OFormelSpeichern == null) {
        	pbQ2OFormelSpeichern = new WebUIKombiButton();
        	pbQ2OFormelSpeichern.setName("pbQ2OFormelSpeichern");
        	pbQ2OFormelSpeichern.setClassName("usrKombiButton");
        	pbQ2OFormelSpeichern.setTextClassName("usrKombiButtonText");
        	pbQ2OFormelSpeichern.setBounds(400, 0, 90, STDINPUTHEIGHT);
        	pbQ2OFormelSpeichern.setText(getTranslation("txt_Speichern"));
        	pbQ2OFormelSpeichern.setImage("imgQ2O/speichern.gif");
        	pbQ2OFormelSpeichern.setFraming(2, 1, 8);
        	pbQ2OFormelSpeichern.setFraming(0, 6, STDINPUTHEIGHT);
        	pbQ2OFormelSpeichern.setEnabled(false);
        	pbQ2OFormelSpeichern.addActionListener(getController(),
            		new String[]{"taFormelBedingung", "taFormelBerechnung"});
        }
        return pbQ2OFormelSpeichern; 
    }

    /**
     * New button of the Q2O table tab, disabled at creation.
     */
    public WebUIKombiButton getPbQ2OTabNeuanlage() {
        if (pbQ2OTabNeuanlage == null) {
            pbQ2OTabNeuanlage = new WebUIKombiButton();
            pbQ2OTabNeuanlage.setName("pbQ2OTabNeuanlage");
            pbQ2OTabNeuanlage.setClassName("usrKombiButton");
            pbQ2OTabNeuanlage.setTextClassName("usrKombiButtonText");
            pbQ2OTabNeuanlage.setBounds(5, 2, 100, STDINPUTHEIGHT);
            pbQ2OTabNeuanlage.setText(getTranslation("txt_Neu"));
            pbQ2OTabNeuanlage.setImage("images/neu.gif");
            pbQ2OTabNeuanlage.setEnabled(false);
            pbQ2OTabNeuanlage.addActionListener(getController(), new String[]{""});
        }
        return pbQ2OTabNeuanlage;
    }

    /**
     * New button of the plausi tab, disabled at creation.
     */
    public WebUIKombiButton getPbQ2OPlausiNeuanlage() {
        if (pbQ2OPlausiNeuanlage == null) {
        	pbQ2OPlausiNeuanlage = new WebUIKombiButton();
        	pbQ2OPlausiNeuanlage.setName("pbQ2OPlausiNeuanlage");
        	pbQ2OPlausiNeuanlage.setClassName("usrKombiButton");
        	pbQ2OPlausiNeuanlage.setTextClassName("usrKombiButtonText");
        	pbQ2OPlausiNeuanlage.setBounds(5, 2, 100, STDINPUTHEIGHT);
        	pbQ2OPlausiNeuanlage.setText(getTranslation("txt_Neu"));
        	pbQ2OPlausiNeuanlage.setImage("images/neu.gif");
        	pbQ2OPlausiNeuanlage.setEnabled(false);
        	pbQ2OPlausiNeuanlage.addActionListener(getController(), new String[]{""});
        }
        return pbQ2OPlausiNeuanlage;
    }

    /**
     * New button of the validation tab. Unlike the other new buttons, it has no setEnabled(false),
     * so it starts in the widget's default state.
     */
    public WebUIKombiButton getPbQ2OValidierungNeuanlage() {
        if (pbQ2OValidierungNeuanlage == null) {
        	pbQ2OValidierungNeuanlage = new WebUIKombiButton();
        	pbQ2OValidierungNeuanlage.setName("pbQ2OValidierungNeuanlage");
        	pbQ2OValidierungNeuanlage.setClassName("usrKombiButton");
        	pbQ2OValidierungNeuanlage.setTextClassName("usrKombiButtonText");
        	pbQ2OValidierungNeuanlage.setBounds(5, 2, 100, STDINPUTHEIGHT);
        	pbQ2OValidierungNeuanlage.setText(getTranslation("txt_Neu"));
        	pbQ2OValidierungNeuanlage.setImage("images/neu.gif");
        	pbQ2OValidierungNeuanlage.addActionListener(getController(), new String[]{""});
        }
        return pbQ2OValidierungNeuanlage;
    }

    /**
     * New button of the formula tab. It is 80 wide, so it ends at 85, before the insert button at
     * 100.
     */
    public WebUIKombiButton getPbQ2OFormelNeuanlage() {
        if (pbQ2OFormelNeuanlage == null) {
        	pbQ2OFormelNeuanlage = new WebUIKombiButton();
        	pbQ2OFormelNeuanlage.setName("pbQ2OFormelNeuanlage");
        	pbQ2OFormelNeuanlage.setClassName("usrKombiButton");
        	pbQ2OFormelNeuanlage.setTextClassName("usrKombiButtonText");
        	pbQ2OFormelNeuanlage.setBounds(5, 2, 80, STDINPUTHEIGHT);
        	pbQ2OFormelNeuanlage.setText(getTranslation("txt_Neu"));
        	pbQ2OFormelNeuanlage.setImage("images/neu.gif");
        	pbQ2OFormelNeuanlage.setEnabled(false);
        	pbQ2OFormelNeuanlage.addActionListener(getController(), new String[]{""});
        }
        return pbQ2OFormelNeuanlage;
    }
    
    /**
     * Insert button of the formula tab. It starts at 100 and is 100 wide, ending at 200, before
     * delete at 220.
     */
    public WebUIKombiButton getPbQ2OFormelEinfuegen() {
        if (pbQ2OFormelEinfuegen == null) {
        	pbQ2OFormelEinfuegen = new WebUIKombiButton();
        	pbQ2OFormelEinfuegen.setName("pbQ2OFormelEinfuegen");
        	pbQ2OFormelEinfuegen.setClassName("usrKombiButton");
        	pbQ2OFormelEinfuegen.setTextClassName("usrKombiButtonText");
        	pbQ2OFormelEinfuegen.setBounds(100, 2, 100, STDINPUTHEIGHT);
        	pbQ2OFormelEinfuegen.setText(getTranslation("txt_Einfuegen"));
        	pbQ2OFormelEinfuegen.setImage("images/neu.gif");
        	pbQ2OFormelEinfuegen.setEnabled(false);
        	pbQ2OFormelEinfuegen.addActionListener(getController(), new String[]{""});
        }
        return pbQ2OFormelEinfuegen;
    }
    
    /**
     * Show button of the Infor formula tab, disabled at creation.
     */
    public WebUIKombiButton getPbInforFormelShow() {
        if (pbInforFormelShow == null) {
        	pbInforFormelShow = new WebUIKombiButton();
        	pbInforFormelShow.setName("pbInforFormelShow");
        	pbInforFormelShow.setClassName("usrKombiButton");
        	pbInforFormelShow.setTextClassName("usrKombiButtonText");
        	pbInforFormelShow.setBounds(5, 2, 100, STDINPUTHEIGHT);
        	pbInforFormelShow.setText(getTranslation("txt_Anzeigen"));
        	pbInforFormelShow.setImage("images/neu.gif");
        	pbInforFormelShow.setEnabled(false);
        	pbInforFormelShow.addActionListener(getController(), new String[]{""});
        }
        return pbInforFormelShow;
    }
    
    /**
     * Show button of the Infor validation tab, disabled at creation.
     */
    public WebUIKombiButton getPbInforValidierungShow() {
        if (pbInforValidierungShow == null) {
        	pbInforValidierungShow = new WebUIKombiButton();
        	pbInforValidierungShow.setName("pbInforValidierungShow");
        	pbInforValidierungShow.setClassName("usrKombiButton");
        	pbInforValidierungShow.setTextClassName("usrKombiButtonText");
        	pbInforValidierungShow.setBounds(5, 2, 100, STDINPUTHEIGHT);
        	pbInforValidierungShow.setText(getTranslation("txt_Anzeigen"));
        	pbInforValidierungShow.setImage("images/neu.gif");
        	pbInforValidierungShow.setEnabled(false);
        	pbInforValidierungShow.addActionListener(getController(), new String[]{""});
        }
        return pbInforValidierungShow;
    }
    
    /**
     * Take-over button of the Infor validation tab, at 205, after the show button that ends at
     * 105.
     */
    public WebUIKombiButton getPbInforValidierungUebernehmen() {
        if (pbInforValidierungUebernehmen == null) {
        	pbInforValidierungUebernehmen = new WebUIKombiButton();
        	pbInforValidierungUebernehmen.setName("pbInforValidierungUebernehmen");
        	pbInforValidierungUebernehmen.setClassName("usrKombiButton");
        	pbInforValidierungUebernehmen.setTextClassName("usrKombiButtonText");
        	pbInforValidierungUebernehmen.setBounds(205, 2, 100, STDINPUTHEIGHT);
        	pbInforValidierungUebernehmen.setText(getTranslation("txt_Uebernehmen"));
        	pbInforValidierungUebernehmen.setImage("imgQ2O/q2oUebernehmen.gif");
        	pbInforValidierungUebernehmen.setEnabled(false);
        	pbInforValidierungUebernehmen.addActionListener(getController(), new String[]{""});
        }
        return pbInforValidierungUebernehmen;
    }
    
    /**
     * Delete in the Q2O table tab. Its listener entry is the table's setName value tblQ2OTabelle.
     */
    public WebUIKombiButton getPbQ2OTabLoeschen() {
        if (pbQ2OTabLoeschen == null) {
        	pbQ2OTabLoeschen = new WebUIKombiButton();
        	pbQ2OTabLoeschen.setName("pbQ2OTabLoeschen");
        	pbQ2OTabLoeschen.setClassName("usrKombiButton");
        	pbQ2OTabLoeschen.setTextClassName("usrKombiButtonText");
        	pbQ2OTabLoeschen.setBounds(120, 2, 100, STDINPUTHEIGHT);
        	pbQ2OTabLoeschen.setText(getTranslation("txt_Loeschen"));
        	pbQ2OTabLoeschen.setImage("images/t_loeschen.gif");
        	pbQ2OTabLoeschen.setDisabledImage("images/dis_t_loeschen.gif");
        	pbQ2OTabLoeschen.setEnabled(false);
        	pbQ2OTabLoeschen.addActionListener(getController(), new String[]{"tblQ2OTabelle"});
        }
        return pbQ2OTabLoeschen;
    }

    /**
     * Delete in the plausi tab, naming tblQ2OPlausi in its listener list.
     */
    public WebUIKombiButton getPbQ2OPlausiLoeschen() {
        if (pbQ2OPlausiLoeschen == null) {
        	pbQ2OPlausiLoeschen = new WebUIKombiButton();
        	pbQ2OPlausiLoeschen.setName("pbQ2OPlausiLoeschen");
        	pbQ2OPlausiLoeschen.setClassName("usrKombiButton");
        	pbQ2OPlausiLoeschen.setTextClassName("usrKombiButtonText");
        	pbQ2OPlausiLoeschen.setBounds(120, 2, 100, STDINPUTHEIGHT);
        	pbQ2OPlausiLoeschen.setText(getTranslation("txt_Loeschen"));
        	pbQ2OPlausiLoeschen.setImage("images/t_loeschen.gif");
        	pbQ2OPlausiLoeschen.setDisabledImage("images/dis_t_loeschen.gif");
        	pbQ2OPlausiLoeschen.setEnabled(false);
        	pbQ2OPlausiLoeschen.addActionListener(getController(), new String[]{"tblQ2OPlausi"});
        }
        return pbQ2OPlausiLoeschen;
    }
    
    /**
     * Delete in the validation tab, naming tblQ2OValidierung in its listener list.
     */
    public WebUIKombiButton getPbQ2OValidierungLoeschen() {
        if (pbQ2OValidierungLoeschen == null) {
        	pbQ2OValidierungLoeschen = new WebUIKombiButton();
        	pbQ2OValidierungLoeschen.setName("pbQ2OValidierungLoeschen");
        	pbQ2OValidierungLoeschen.setClassName("usrKombiButton");
        	pbQ2OValidierungLoeschen.setTextClassName("usrKombiButtonText");
        	pbQ2OValidierungLoeschen.setBounds(120, 2, 100, STDINPUTHEIGHT);
        	pbQ2OValidierungLoeschen.setText(getTranslation("txt_Loeschen"));
        	pbQ2OValidierungLoeschen.setImage("images/t_loeschen.gif");
        	pbQ2OValidierungLoeschen.setDisabledImage("images/dis_t_loeschen.gif");
        	pbQ2OValidierungLoeschen.setEnabled(false);
        	pbQ2OValidierungLoeschen.addActionListener(getController(), new String[]{"tblQ2OValidierung"});
        }
        return pbQ2OValidierungLoeschen;
    }
    
    /**
     * Delete in the formula tab, at 220 after the insert button. Its listener names tblQ2OFormel.
     */
    public WebUIKombiButton getPbQ2OFormelLoeschen() {
        if (pbQ2OFormelLoeschen == null) {
        	pbQ2OFormelLoeschen = new WebUIKombiButton();
        	pbQ2OFormelLoeschen.setName("pbQ2OFormelLoeschen");
        	pbQ2OFormelLoeschen.setClassName("usrKombiButton");
        	pbQ2OFormelLoeschen.setTextClassName("usrKombiButtonText");
        	pbQ2OFormelLoeschen.setBounds(220, 2, 100, STDINPUTHEIGHT);
        	pbQ2OFormelLoeschen.setText(getTranslation("txt_Loeschen"));
        	pbQ2OFormelLoeschen.setImage("images/t_loeschen.gif");
        	pbQ2OFormelLoeschen.setDisabledImage("images/dis_t_loeschen.gif");
        	pbQ2OFormelLoeschen.setEnabled(false);
        	pbQ2OFormelLoeschen.addActionListener(getController(), new String[]{"tblQ2OFormel"});
        }
        return pbQ2OFormelLoeschen;
    }
    
    /**
     * Cancel button of the display dialog, at 190, 470. The dialog's text area starts at 5 and is
     * 460 high, ending at 465, so the button sits just below it.
     */
    public WebUIKombiButton getPbAnzeigeDialogCancel() {
        if (pbAnzeigeDialogCancel == null) {
        	pbAnzeigeDialogCancel = new WebUIKombiButton();
        	pbAnzeigeDialogCancel.setName("pbAnzeigeDialogCancel");
        	pbAnzeigeDialogCancel.setClassName("usrKombiButton");
        	pbAnzeigeDialogCancel.setTextClassName("usrKombiButtonText");
        	pbAnzeigeDialogCancel.setBounds(190, 470, 110, STDINPUTHEIGHT);
        	pbAnzeigeDialogCancel.setText(getTranslation("txt_Cancel"));
        	pbAnzeigeDialogCancel.setImage("images/neu.gif");
        	pbAnzeigeDialogCancel.addActionListener(getController(), new String[]{""});
        }
        return pbAnzeigeDialogCancel;
    }
    
    /**
     * Returns the controller set in the constructor. Every listener-registering getter calls this,
     * so the field must be set before they run.
     */
    public Q2OInforMappingUserInterfaceController getController() {
        return controller;
    }

    public void setController(Q2OInforMappingUserInterfaceController controller) {
        this.controller = controller;
    }

    /**
     * The setter only replaces the reference; a panel set here is not added to the host panel.
     */
    public WebUIPanel getContentPanel() {
        return contentPanel;
    }

    public void setContentPanel(WebUIPanel contentPanel) {
        this.contentPanel = contentPanel;
    }

    /**
     * The label passed to the constructor, exposed for the controller.
     */
    public WebUILabel getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(WebUILabel statusMessage) {
        this.statusMessage = statusMessage;
    }
    
}
