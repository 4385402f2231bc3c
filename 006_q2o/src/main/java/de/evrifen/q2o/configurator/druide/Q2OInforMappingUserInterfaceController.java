/*
 * Lets a user edit a configurator's parameters, their lookup tables, their ranges, their "value"
 * formulas and the configurator-wide validations, and pre-fill them from the characteristics and
 * formulas of one Infor class. doStartPanel must run first: it stores the view and the
 * configurator, fills the Q2O parameter table, then loads the Infor data through
 * Q2OInforASServiceProxy and translates its formulas with Q2OInforFormularMapper. After that,
 * button presses arrive in actionPerformed and table selections in actionSelectionChanged, and
 * both dispatch on which view component fired. Edit state is held in fields: editObject plus one
 * edit object and one flag per sub-area, where "*NEW" makes Save append and "*UPD" means the
 * selected object was already changed in place. Each table's selection index is used directly as a
 * position in the list it was built from, so rows must stay in list order.
 */
package de.evrifen.q2o.configurator.druide;

import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITextarea;
import de.evrifen.fnd.webui.controller.WebUIActionEventComponent;
import de.evrifen.fnd.webui.controller.WebUIActionListener;
import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OFormularCalculation;
import de.evrifen.q2o.configurator.Q2OFormularCondition;
import de.evrifen.q2o.configurator.Q2OFormularLine;
import de.evrifen.q2o.configurator.Q2OParameter;
import de.evrifen.q2o.configurator.Q2ORange;
import de.evrifen.q2o.configurator.Q2OTable;
import de.evrifen.q2o.configurator.Q2OTableEntry;
import de.evrifen.q2o.configurator.Q2OVerification;
import de.evrifen.q2o.configurator.Q2OVerificationCode;
import de.evrifen.q2o.configurator.Q2OVerificationType;
import de.evrifen.q2o.configurator.exceptions.Q2OConfigurationInvalidException;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;
import de.evrifen.q2o.configurator.formular.Q2OInforFormularMapper;
import de.evrifen.q2o.configurator.formular.Q2OTransformationResult;
import de.evrifen.q2o.infor.server.databeans.InforKlasseMerkmal;
import de.evrifen.q2o.infor.server.databeans.InforKlasseMerkmaleReturnBean;
import de.evrifen.q2o.infor.server.databeans.InforMerkmalTabelleIntervall;
import de.evrifen.q2o.infor.server.databeans.Q2OInforASClassFormularDataBean;
import de.evrifen.q2o.infor.server.databeans.Q2OInforASClassFormularLineDataBean;
import de.evrifen.q2o.infor.server.databeans.Q2OInforASClassFormularListDataBean;
import de.evrifen.q2o.infor.server.databeans.Q2OInforASSystemDataBean;
import de.evrifen.q2o.infor.server.exception.Q2OInforServerException;
import de.evrifen.q2o.infor.services.Q2OInforASServiceProxy;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * One instance serves as both the action listener for buttons and the change listener for tables.
 * Everything that has to survive between two UI events is kept in the fields below.
 */
public class Q2OInforMappingUserInterfaceController
            implements WebUIActionListener, WebUIChangedListener  
{
    /**
     * Receives the exceptions that actionPerformed and doBuildInforTable catch.
     */
    private final static Logger   logger               = Logger.getLogger(Q2OInforMappingUserInterfaceController.class);
    /**
     * Set in doStartPanel. Every build, set and clear method reads and writes widgets through it.
     */
    private Q2OInforMappingUserInterface oView             = null;
    private Q2OConfigurator         configurator        = null;
    /**
     * Created in doBuildInforTable. doShowInforFormel uses it again to load formula lines on
     * demand.
     */
    private Q2OInforASServiceProxy  inforAdapter        = null;
    /**
     * Holds one mapped parameter per Infor characteristic, in the order of
     * inforReturnBean.getMerkmale(). That is also the order of the Infor table rows, so
     * doInforToQ2O can index it with the table selection.
     */
    private List<Q2OParameter>            inforMappingParameter       = null;
    /**
     * Holds the characteristics of the class. doInforChanged reads them by the Infor table's
     * selection index.
     */
    private InforKlasseMerkmaleReturnBean inforReturnBean =null;
    /**
     * Holds the class's formula list. Its order is the row order of the Infor formula table, and
     * doShowInforFormel fills in missing lines on demand.
     */
    private Q2OInforASClassFormularListDataBean inforFormelListeBean = null;  
    /**
     * Holds the translation of all Infor formulas: formulas keyed by parameter name,
     * verifications, and temporary parameters. The doInfor... methods index into it.
     */
    private Q2OTransformationResult inforFormularResult = null;   
    /**
     * Holds the parameter shown in the detail fields. It is either an element of the configurator
     * list (update) or an object that is not in that list yet (new entry or Infor transfer).
     */
    private Q2OParameter                 editObject             = null;
    /**
     * Holds the table entry being edited. For an update it is the list element itself; for a new
     * entry it is added to the table on save.
     */
    private Q2OTableEntry                editTableEntryObject   = null;
    /**
     * Holds the range being edited. doDeleteQ2OPlausi removes ranges by this object's name.
     */
    private Q2ORange                     editRangeEntryObject   = null;
    /**
     * Holds the formula line being edited. Its condition and calculation objects must exist before
     * doGetQ2OFormelDetails writes into them.
     */
    private Q2OFormularLine              editFormularLineObject = null;
    /**
     * Holds the "value" formula of editObject, set by doBuildQ2OFormel. If it was created new, it
     * enters the parameter's map only on the first formula save.
     */
    private Q2OFormular                  editFormularObject     = null;
    /**
     * Holds the validation being edited. Validations belong to the configurator, not to a
     * parameter.
     */
    private Q2OVerification              editValidierungObject  = null; 
    /**
     * "*NEW" makes doEdit append editObject to the configurator list. "*UPD" and "" only copy the
     * fields into editObject.
     */
    private String                       editFlag;
    private String                       editTabFlag;
    private String                       editPlausiFlag;
    /**
     * Besides "*NEW" and "*UPD" this flag can be "*NEWINS": a new line inserted at the selected
     * row instead of after it.
     */
    private String                       editFormelFlag;
    private String                       editValidierungFlag;
    
    /**
     * Created lazily by getTaMessage and reused for every configuration-check message.
     */
    private WebUITextarea             taMessage              = null;
    
    /**
     * Built by getMessagePanel when a check fails. The OK branch removes it and sets it to null,
     * so the next failure builds a fresh panel.
     */
    private WebUIPanel                messagePanel = null;
    /**
     * Created lazily by getPbOk. Its clicks come back to actionPerformed because this controller
     * registers itself as its listener.
     */
    private WebUIButton               pbOk         = null; 
                         
    
    
    /**
     * Initialisiert das Panel
     * @param view
     * @param configurator
     * @throws Q2OInforServerException 
     */    
    public void doStartPanel(Q2OInforMappingUserInterface view,
                             Q2OConfigurator configurator,
                             String inforUser,
                             String password,
                             String host,
                             String klasse) throws Q2OInforServerException 
    {
      // The view has to be stored before any other call, because every build method below goes
      // through oView.
      oView                = view;
      // The configurator must be set before doBuildQ2OParameterListe reads its parameter list.
      setConfigurator(configurator);
      doBuildQ2OParameterListe();
      // If the Infor side fails, the exception reaches the caller. By then the Q2O parameter table
      // is already filled.
      doBuildInforTable(inforUser, password, host, klasse);
      // The position of each entry is the index that doGetQ2ODetails and doSetQ2ODetails
      // translate: 0 "Text" ↔ String, 1 "Nummer" ↔ Integer, 2 "Dezimal" ↔ Decimal, 3 "Boolean" ↔
      // Boolean.
      List<String>daten = new ArrayList<String>();
      daten.add("Text");
      daten.add("Nummer");
      daten.add("Dezimal");
      daten.add("Boolean");
      view.getCmbDatentyp().setData(daten);
      // With an empty flag, Save adds nothing to the list until New or Infor transfer sets "*NEW".
      editFlag = "";           
    }

    /**
     * doBuildInforTable
     *
     */
    private void doBuildInforTable(String inforUser, 
                                   String password,
                                   String host,
                                   String klasse) throws Q2OInforServerException 
    {   
      Object                          newRowS[]                 = null;
      List<Object[]>                  data                      = new ArrayList<Object[]>();                                                              
      Q2OInforASSystemDataBean        inforSystemDataBean       = null;
      Q2OParameter                         parameter                = null;
      int                             i                         = 0;
      Q2OTable                        tab                       = null;
      Q2ORange                        rangeEntry                = null;
      Q2OTableEntry                   tabEntry                  = null;
      StringBuilder                   entry                     = null;
      Q2OTransformationResult         result                    = null;
      Q2OInforFormularMapper          formularMapper            = null;
      String[]                        formulars                 = null;
      ArrayList<String[]>             datas                     = null;
      String[]                        newRow                    = null;
      
      try 
      {                                                              
         // The bean carries user, password and host, and the proxy is built from it.
         inforSystemDataBean = new Q2OInforASSystemDataBean();      
         inforSystemDataBean.setInforUser(inforUser);
         inforSystemDataBean.setPassword(password);
         inforSystemDataBean.setHost(host); 
         
         /** Merkmale */
         inforAdapter = new Q2OInforASServiceProxy(inforSystemDataBean);         
         // The order of the returned characteristics fixes the order of inforMappingParameter and
         // of the Infor table rows.
         inforReturnBean = inforAdapter.getKlasseMerkmale(klasse);
         this.setInforFormelListeBean(inforAdapter.getClassFormularList(klasse));
         // A new list on each call replaces any earlier mapping.
         inforMappingParameter = new ArrayList<Q2OParameter>();
         for(InforKlasseMerkmal merkmal : inforReturnBean.getMerkmale())
         {
           parameter = new Q2OParameter();
           parameter.setName(merkmal.getMerkmal());
           parameter.setDescription(merkmal.getDescription());
           // Type "A" becomes a String with empty value and default. Every other type is numeric
           // with "0": for example, 0 decimal places gives Integer and 2 gives Decimal. A null
           // type makes equals throw, and the catch below wraps that exception.
           if(merkmal.getDatenTyp().equals("A"))
           {
             parameter.setDataType("String");  
             parameter.setValue("");
             parameter.setDefaultValue("");
           }
           else
           {
             parameter.setValue("0"); 
             parameter.setDefaultValue("0");
             if(merkmal.getNachkomma() == 0)
                parameter.setDataType("Integer");
             else
                parameter.setDataType("Decimal");
           }
           // A characteristic without a table gets neither a lookup table nor ranges.
           if(merkmal.getTabelle() != null)
           {
             // A real table turns each row into a key/description entry, and only vonAlpha is used
             // as the key. Otherwise each row becomes a from/to interval.
             if(merkmal.getTabelle().isTabelle())
             {
               tab = new Q2OTable();
               for(InforMerkmalTabelleIntervall row : merkmal.getTabelle().getRows())
               {
                  tabEntry = new Q2OTableEntry();
                  tabEntry.setKey(row.getVonAlpha());
                  tabEntry.setDescription(row.getDescription());
                  tab.getDataRows().add(tabEntry);  
               }
               parameter.setTable(tab);
             }
             else
             {
               // Numbering starts at 1. Three Infor intervals become Range1, Range2
               // and Range3.
               i = 1; 
               for(InforMerkmalTabelleIntervall row : merkmal.getTabelle().getRows())
               {
                  rangeEntry = new Q2ORange();
                  rangeEntry.setFromRange(row.getVonAlpha());
                  rangeEntry.setToRange(row.getBisAlpha()); 
                  // Imported ranges get step "0", the same default that doClearQ2OPlausiDetails
                  // puts in the step field.
                  rangeEntry.setStepRange("0");  
                  // Post-increment: the current i is used for the name first, then raised for the
                  // next row.
                  parameter.putRange("Range" + i++, rangeEntry);
               }
             }
           }   
           inforMappingParameter.add(parameter);       
         }   
         

         // One name/description row per mapped parameter, in list order, so a table selection
         // index is also an index into inforMappingParameter.
         for(Q2OParameter para: inforMappingParameter)
         {
           newRowS    =new Object[2];
           newRowS[0] = para.getName();
           newRowS[1] = para.getDescription();
           data.add(newRowS);           
         }
         // The selection is reset before the new rows arrive, so no old index points into the new
         // data.
         oView.getTblInfor().setSelectionIndex(-1); 
         oView.getTblInfor().setRows((ArrayList)data);   
         
         /** Formel*/
         data = new ArrayList<Object[]>();
         // A single column with the formula description, in getFormulars() order.
         // doShowInforFormel relies on that order.
         for(Q2OInforASClassFormularDataBean form : this.getInforFormelListeBean().getFormulars())
         {
           newRowS = new Object[1];
           newRowS[0] = form.getFormularDescription();
           data.add(newRowS);
         }           
         oView.getTblInforFormeln().setSelectionIndex(-1);
         oView.getTblInforFormeln().setRows((ArrayList)data);   
        
         // Each formula's lines are joined into one string, each line followed by "\n". For
         // example, lines "A" and "B" give "A\nB\n". The array keeps the order of the formula
         // list.
         formulars = new String[this.getInforFormelListeBean().getFormulars().size()];
         i         = 0; 
         for(Q2OInforASClassFormularDataBean form : this.getInforFormelListeBean().getFormulars())
         {
           entry = new StringBuilder();
           for(Q2OInforASClassFormularLineDataBean line : form.getLines())
           {
             entry.append(line.getFormularLine());
             entry.append("\n");
           }
           formulars[i++] = entry.toString();
         }
          
         // All formula texts are translated in one call. The result is stored because
         // doInforToQ2O, the validation table and the temporary-parameter table all read from it.
         formularMapper = new Q2OInforFormularMapper();
         result =  formularMapper.translateInforFormular(formulars);
         this.setInforFormularResult(result);
         /** Validierungen */
         data = new ArrayList<Object[]>();
         // Each verification becomes one row: its type text and its code description.
         for(Q2OVerification validation : this.getInforFormularResult().getVerifictaions())
         {
           newRowS = new Object[2];
           newRowS[0] = validation.getType().getText(); 
           newRowS[1] = validation.getVerificationCode().getDescription();
           data.add(newRowS);
         }
         oView.getTblInforValidierung().setSelectionIndex(-1);
         oView.getTblInforValidierung().setRows((ArrayList)data);
         
         /** Temp Parameter */
         datas = new ArrayList<String[]>();
         // doInforTempParameterChanged and doInforTempParameterToQ2O use the same list by
         // selection index.
         for(Q2OParameter para : this.getInforFormularResult().getTemporaryParameters().getParameter())
         {
           newRow    = new String[2];
           newRow[0] = para.getName();
           newRow[1] = para.getDescription();
           datas.add(newRow); 
         }
         oView.getTblInforTempParameter().setSelectionIndex(-1);
         oView.getTblInforTempParameter().setRows(datas);
      }
      catch(Q2OInforServerException exp)
      {
      	// Server exceptions are rethrown unchanged, so they are not wrapped a second time below.
      	throw exp;  
      }
      catch(Exception e) 
      {
         logger.error("doBuildInforTable",e);
         // Any other failure is logged and wrapped with the class name and "doBuildInforTable" as
         // message arguments, so the caller only has to handle Q2OInforServerException.
         throw new Q2OInforServerException("Application-Message",
                                           new String[]{this.getClass().getName(),
                                                        "doBuildInforTable"},
                                           e);  
      }        
    }

    
    /**
     * doBuildQ2OParameterListe
     *
     */
    private void doBuildQ2OParameterListe() 
    {   
       Object           newRowS[] = null;
       List<Object[]>   data      = new ArrayList<Object[]>();
       
       // Rows follow the configurator list order. doQ2OChanged and doDeleteQ2OParameter use the
       // selected row number directly as the list index.
       for(Q2OParameter para : this.getConfigurator().getParameterList().getParameter() )
       {
         newRowS    = new Object[2];
         newRowS[0] = para.getName();
         newRowS[1] = para.getDescription();
         data.add(newRowS);
       }                                                                         
       oView.getTblQ2O().setSelectionIndex(-1);  
       oView.getTblQ2O().setRows((ArrayList)data);       
    }
    
    /**
     * doBuildQ2OValidierungListe
     *
     */
    private void doBuildQ2OValidierungListe() 
    {   
       Object           newRowS[] = null;
       List<Object[]>   data      = new ArrayList<Object[]>();
       
       // Three columns per validation: condition text, type text, code description.
       for(Q2OVerification veri : this.getConfigurator().getVerificationList().getVerification() )
       {
         newRowS    = new Object[3];
         newRowS[0] = veri.getFormularCondition().getCondition();
         newRowS[1] = veri.getType().getText();
         newRowS[2] = veri.getVerificationCode().getDescription();
         data.add(newRowS);
       }
       // With no rows, the table is taken off its panel and the view's field is set to null. The
       // panel then receives whatever table the view's getter returns in its place. The three
       // sub-table builders below and doClearQ2OTabellen follow the same pattern.
       if(data.size() == 0)
       {
         oView.getPanQ2OValidierung().remove(oView.getTblQ2OValidierung());
         oView.setTblQ2OValidierung(null);
         oView.getPanQ2OValidierung().add(oView.getTblQ2OValidierung());
       }                                                                          
       oView.getTblQ2OValidierung().setSelectionIndex(-1);    
       oView.getTblQ2OValidierung().setRows((ArrayList)data);       
    }
    
    /**
     * doBuildQ2OTabelle
     *
     */
    private void doBuildQ2OTabelle() 
    {  
      Object           newRowS[]  = null;
      List<Object[]>   data       = new ArrayList<Object[]>();
      
      // A parameter without a table gives an empty row list instead of failing, so the empty-table
      // branch runs.
      if(this.getEditObject().getTable() != null)
      {
	      for(Q2OTableEntry entry : this.getEditObject().getTable().getDataRows() )
	      {
	        newRowS = new Object[2];
	        newRowS[0] = entry.getKey();
	        newRowS[1] = entry.getDescription();
	        data.add(newRowS);
	      }
      }
      if(data.size() == 0)
      {
        oView.getPanQ2OTabelle().remove(oView.getTblQ2OTabelle());
        oView.setTblQ2OTabelle(null);
        oView.getPanQ2OTabelle().add(oView.getTblQ2OTabelle());
      }                                                                          
      oView.getTblQ2OTabelle().setSelectionIndex(-1);    
      oView.getTblQ2OTabelle().setRows((ArrayList)data);
      // The entry fields are cleared because the selection was just reset to -1.
      doClearQ2OTabelleDetails();
    }
    
    
    /**
     * doBuildQ2OPlausi
     *
     */
    private void doBuildQ2OPlausi() 
    {    
      Object           newRowS[]  = null;
      List<Object[]>   data       = new ArrayList<Object[]>();
      
      // Three columns per range: from, to, step. The order is the one that doQ2OPlausiChanged
      // indexes.
      for(Q2ORange rangeEntry : this.getEditObject().getRangesSorted())
      {
        newRowS = new Object[3];
        newRowS[0] = rangeEntry.getFromRange();
        newRowS[1] = rangeEntry.getToRange(); 
        newRowS[2] = rangeEntry.getStepRange();  
        data.add(newRowS);
      }
      if(data.size() == 0)
      {
        oView.getPanQ2OPlausi().remove(oView.getTblQ2OPlausi());
        oView.setTblQ2OPlausi(null);
        oView.getPanQ2OPlausi().add(oView.getTblQ2OPlausi());
      }                                                                         
      oView.getTblQ2OPlausi().setSelectionIndex(-1);    
      oView.getTblQ2OPlausi().setRows((ArrayList)data);
      doClearQ2OPlausiDetails();      
    }
    
    /**
     * doBuildQ2OFormel
     *
     */
    private void doBuildQ2OFormel() 
    {   
      Object        newRowS[]  = null;
      List<Object[]> data      = new ArrayList<Object[]>(); 
      
      // Only the formula stored under "value" is shown. Holding it in editFormularObject means
      // later adds and removes change the object in the parameter's map directly.
      if(this.getEditObject().getParameterFormular().containsKey("value"))
      {  
        editFormularObject = this.getEditObject().getParameterFormular().get("value");
        for(Q2OFormularLine line : editFormularObject.getFormularLine())
        {
          newRowS    = new Object[2];
          newRowS[0] = line.getFormularCondition().getCondition(); 
          newRowS[1] = line.getFormularCalculation().getCalculation();
          data.add(newRowS);
        }
      }
      else
      {
        // No "value" formula yet: a new formula named after the parameter is prepared. It is not
        // put into the map here; doEditQ2OFormel does that on the first save.
        editFormularObject = new Q2OFormular();
        editFormularObject.setName(this.getEditObject().getName());
      }
      if(data.size() == 0)
      {
        oView.getPanQ2OFormeln().remove(oView.getTblQ2OFormel());
        oView.setTblQ2OFormel(null);
        oView.getPanQ2OFormeln().add(oView.getTblQ2OFormel());
      }                                                                         
      oView.getTblQ2OFormel().setSelectionIndex(-1);    
      oView.getTblQ2OFormel().setRows((ArrayList)data);
      // The formula text areas and the status message are cleared, since no line is selected after
      // the rebuild.
      doClearQ2OFormelDetails();      
    }
    
    /*
     * doQ2OChanged
     */
    private void doQ2OChanged() 
    {                                 
      // The row number is the position in the configurator's parameter list.
      int index = oView.getTblQ2O().getSelectionIndex();
      if(index > -1)
      {
        // editObject is the list element itself. The later doGetQ2ODetails changes it in place, so
        // an "*UPD" save needs no add.
        editObject = this.getConfigurator().getParameterList().getParameter().get(index);
        doSetQ2ODetails();
        oView.getDfName().setEnabled(false);  // Im Update kann der Schlüssel nicht geändert werden
        editFlag ="*UPD";                
        oView.getPbSpeichern().setEnabled(true); 
        oView.getPbLoeschen().setEnabled(true); 
        oView.getPbQ2OTabNeuanlage().setEnabled(true);
        oView.getPbQ2OFormelNeuanlage().setEnabled(true);
        oView.getPbQ2OPlausiNeuanlage().setEnabled(true);
        // Table-entry delete stays off until a row in the parameter's table is selected.
        oView.getPbQ2OTabLoeschen().setEnabled(false);
      }
      else
      {
        // With nothing selected, the details are cleared and the parameter-level buttons are
        // disabled.
        doClearQ2ODetails();
        editFlag ="";                
        oView.getPbSpeichern().setEnabled(false);  
        oView.getPbLoeschen().setEnabled(false); 
        oView.getPbQ2OTabNeuanlage().setEnabled(false);
        oView.getPbQ2OFormelNeuanlage().setEnabled(false);
        oView.getPbQ2OPlausiNeuanlage().setEnabled(false);
      }
    }
    
    private void doDeleteQ2OParameter() 
    {   
       int index = oView.getTblQ2O().getSelectionIndex();
       if(index > -1)
       {
         // Removing by index shifts later parameters up. For example, deleting row 1 of 3 makes
         // the former row 2 become row 1 once the list is rebuilt below.
         this.getConfigurator().getParameterList().remove(index);
         oView.getPbQ2OTabNeuanlage().setEnabled(false);
         oView.getPbQ2OTabLoeschen().setEnabled(false);
         editFlag ="";                
         oView.getPbSpeichern().setEnabled(false);  
         oView.getPbLoeschen().setEnabled(false); 
         // The sub-tables belonged to the removed parameter, so they are emptied before the list
         // is rebuilt.
         this.doClearQ2OTabellen();
         this.doClearQ2ODetails();
         this.doBuildQ2OParameterListe(); 
       }                                                               
    }
    
    /**
     * Replaces the formula, range and table grids of the detail area, using the same remove / null
     * / re-add pattern as the empty case of each builder.
     */
    private void doClearQ2OTabellen()
    {
      oView.getPanQ2OFormeln().remove(oView.getTblQ2OFormel());
      oView.setTblQ2OFormel(null);
      oView.getPanQ2OFormeln().add(oView.getTblQ2OFormel());
      oView.getPanQ2OPlausi().remove(oView.getTblQ2OPlausi());
      oView.setTblQ2OPlausi(null);
      oView.getPanQ2OPlausi().add(oView.getTblQ2OPlausi());
      oView.getPanQ2OTabelle().remove(oView.getTblQ2OTabelle());
      oView.setTblQ2OTabelle(null);
      oView.getPanQ2OTabelle().add(oView.getTblQ2OTabelle());
    }
    
    /*
     * doInforChanged
     */
    private void doInforChanged() 
    {                                 
      int                   index     = -1;
      InforKlasseMerkmal    entry     = null; 
      
      index = oView.getTblInfor().getSelectionIndex();
      if(index > -1)
      {
         // Rows were built from the same Merkmale list, so the selected row number picks the
         // matching characteristic.
         entry = inforReturnBean.getMerkmale().get(index);
         doSetInforDetails(entry);
         // Enables the transfer button; doInforToQ2O reads the selection again when it is pressed.
         oView.getPbUebernehmen().setEnabled(true); 
      }
      else 
      {
         doClearInforDetails();
         oView.getPbUebernehmen().setEnabled(false); 
      }
    } 
    
    /*
     * doInforTempParameterChanged
     */
    private void doInforTempParameterChanged() 
    {                                 
      int                   index     = -1;
      Q2OParameter               entry     = null; 
      
      // Only switches the transfer button. doInforTempParameterToQ2O reads the selection again on
      // the click.
      index = oView.getTblInforTempParameter().getSelectionIndex();
      if(index > -1)
      {
         entry = this.getInforFormularResult().getTemporaryParameters().getParameter().get(index);
         oView.getPbUebernehmen().setEnabled(true); 
      }
      else 
      {
         oView.getPbUebernehmen().setEnabled(false); 
      }
    }
    
    /*
     * doQ2OTabelleChanged
     */
    private void doQ2OTabelleChanged() 
    {                                 
      int index = oView.getTblQ2OTabelle().getSelectionIndex();
      if(index > -1)
      {
        // The selected entry is edited in place. Like the parameter name, the key field is locked
        // for updates.
        editTableEntryObject = this.getEditObject().getTable().getDataRows().get(index);
        doSetQ2OTabelleDetails();
        oView.getDfQ2OTabKey().setEnabled(false);  // Im Update kann der Schlüssel nicht geändert werden
        editTabFlag ="*UPD";                
        oView.getPbQ2OTabSpeichern().setEnabled(true); 
        oView.getPbQ2OTabLoeschen().setEnabled(true); 
      }
      else
      {
        doClearQ2OTabelleDetails();
        editTabFlag ="";                
        oView.getPbQ2OTabSpeichern().setEnabled(false);   
        oView.getPbQ2OTabLoeschen().setEnabled(false); 
      }
    }
    
    /*
     * doQ2OPlausiChanged
     */
    private void doQ2OPlausiChanged() 
    {                                 
      int index = oView.getTblQ2OPlausi().getSelectionIndex();
      if(index > -1)
      {
        // Table row n is taken from getRangesSorted() at position n, the same order that
        // doBuildQ2OPlausi uses to fill the table.
        editRangeEntryObject = this.getEditObject().getRangesSorted().get(index);
        doSetQ2OPlausiDetails();
        editPlausiFlag ="*UPD";                
        oView.getPbQ2OPlausiSpeichern().setEnabled(true); 
        oView.getPbQ2OPlausiLoeschen().setEnabled(true); 
      }
      else
      {
        doClearQ2OPlausiDetails();
        editPlausiFlag ="";                
        oView.getPbQ2OPlausiSpeichern().setEnabled(false);  
        oView.getPbQ2OPlausiLoeschen().setEnabled(false); 
      }
    }
    
    /*
     * doQ2OFormelChanged
     */
    private void doQ2OFormelChanged() 
    {                                 
      int index = oView.getTblQ2OFormel().getSelectionIndex();
      if(index > -1)
      {
        // A selected row means the "value" formula exists, because doBuildQ2OFormel builds rows
        // only from that formula.
        editFormularLineObject = this.getEditObject().getParameterFormular().get("value").getFormularLine().get(index);
        doSetQ2OFormelDetails();
        editFormelFlag ="*UPD";                
        oView.getPbQ2OFormelSpeichern().setEnabled(true); 
        oView.getPbQ2OFormelLoeschen().setEnabled(true);
        // Insert is offered only with a selection, since "*NEWINS" inserts at the selected index.
        oView.getPbQ2OFormelEinfuegen().setEnabled(true);
      }
      else
      {
        // Deselecting resets the flag and the buttons but leaves the condition and calculation
        // text in the fields.
        editFormelFlag ="";                
        oView.getPbQ2OFormelSpeichern().setEnabled(false);
        oView.getPbQ2OFormelLoeschen().setEnabled(false); 
        oView.getPbQ2OFormelEinfuegen().setEnabled(false);
      }
    } 
    
    private void doWriteXml() 
    {   
      // Delegates entirely to the configurator's writeXml.
      this.getConfigurator().writeXml();
    }
    
    /*
     * doQ2OValidierungChanged
     */
    private void doQ2OValidierungChanged() 
    {                                 
      int index = oView.getTblQ2OValidierung().getSelectionIndex();
      if(index > -1)
      {
        // Validations are read from the configurator, so the table and this index cover all
        // parameters.
        editValidierungObject = this.getConfigurator().getVerificationList().getVerification().get(index);
        doSetQ2OValidierungDetails();
        editValidierungFlag ="*UPD";                
        oView.getPbQ2OValidierungSpeichern().setEnabled(true);
        oView.getPbQ2OValidierungLoeschen().setEnabled(true); 
      }
      else
      {
        doClearQ2OValidierungDetails();
        editValidierungFlag ="";                
        oView.getPbQ2OValidierungSpeichern().setEnabled(false);
        oView.getPbQ2OValidierungLoeschen().setEnabled(false); 
      }
    } 
    
    private void doDeleteQ2OTabelle() 
    {   
       int index = oView.getTblQ2OTabelle().getSelectionIndex();
       if(index > -1)
       {
         // The entry is removed by row index. The rebuild then resets the selection to -1, and the
         // buttons are disabled to match.
         this.getEditObject().getTable().getDataRows().remove(index);  
         this.doClearQ2OTabelleDetails();
         editTabFlag = "";
         this.doBuildQ2OTabelle();
         oView.getPbQ2OTabSpeichern().setEnabled(false);
         oView.getPbQ2OTabLoeschen().setEnabled(false);
       }                                                                           
    }
    
    private void doDeleteQ2OFormel() 
    {   
       int index = oView.getTblQ2OFormel().getSelectionIndex();
       if(index > -1)
       {
         // editFormularObject is the map's "value" formula, so removing the line changes the
         // parameter directly. The rebuild then shows the shorter list.
         editFormularObject.getFormularLine().remove(index);  
         this.doClearQ2OFormelDetails();
         editFormelFlag ="";
         this.doBuildQ2OFormel();
         oView.getPbQ2OFormelSpeichern().setEnabled(false);
         oView.getPbQ2OFormelLoeschen().setEnabled(false);
       }                                                                           
    }
    
    private void doDeleteQ2OValidierung() 
    {   
       int index = oView.getTblQ2OValidierung().getSelectionIndex();
       if(index > -1)
       {
         // The field is accessed directly; it is the same object getConfigurator returns.
         this.configurator.getVerificationList().getVerification().remove(index);  
         this.doClearQ2OValidierungDetails();
         editValidierungFlag = "";
         this.doBuildQ2OValidierungListe();
         oView.getPbQ2OValidierungSpeichern().setEnabled(false);
         oView.getPbQ2OValidierungLoeschen().setEnabled(false);
       }                                                                           
    }
    
    private void doDeleteQ2OPlausi() 
    {   
       int                   index             = oView.getTblQ2OPlausi().getSelectionIndex();
       if(index > -1)
       {
         // Ranges are keyed by name (such as "Range2"), so the range is removed by the name of the
         // object picked in doQ2OPlausiChanged rather than by row index.
         this.getEditObject().removeRange(editRangeEntryObject.getName());  
         this.doClearQ2OPlausiDetails();
         editPlausiFlag = "";
         this.doBuildQ2OPlausi();
         oView.getPbQ2OPlausiSpeichern().setEnabled(false);
         oView.getPbQ2OPlausiLoeschen().setEnabled(false);
       }                                                                           
    }

    /*
     * doGetQ2ODetails
     */
    private void doGetQ2ODetails()
    {       
       // The form is copied into editObject. In update mode the name field is disabled, so the
       // name written back is the one that doSetQ2ODetails showed.
       editObject.setName(oView.getDfName().getValue());
       editObject.setDescription(oView.getDfBezeichnung().getValue());
       editObject.setDefaultValue(oView.getDfDefaultValue().getValue()); 
       // Combo index to type: 0 String, 1 Integer, 2 Decimal, 3 Boolean. Index -1 or anything else
       // also gives String.
       int index = oView.getCmbDatentyp().getSelectionIndex();
       if(index == 0)
         this.getEditObject().setDataType("String");
       else if(index == 1)
         this.getEditObject().setDataType("Integer");
       else if(index == 2)
         this.getEditObject().setDataType("Decimal");
       else if(index == 3)
         this.getEditObject().setDataType("Boolean"); 
       else 
         this.getEditObject().setDataType("String");
       
       // A parameter keeps its table only if the table has rows, and that table is then named
       // "tab" + name (for example "tabLaenge"). An empty table, such as the one New creates, is
       // dropped to null on save.
       if(this.getEditObject().getTable() != null && this.getEditObject().getTable().getDataRows().size() != 0)
         this.getEditObject().getTable().setName("tab"+this.getEditObject().getName());
       else 
         this.getEditObject().setTable(null);
       
    }
    
    /*
     * doGetQ2OTabelleDetails
     */
    private void doGetQ2OTabelleDetails()
    {   
       // Only changes the entry object. For a new entry, doEditQ2OTabelle adds it to the table
       // afterwards.
       editTableEntryObject.setKey(oView.getDfQ2OTabKey().getValue());
       editTableEntryObject.setDescription(oView.getDfQ2OTabBezeichnung().getValue()); 
    }
    
    /*
     * doGetQ2OPlausiDetails
     */
    private void doGetQ2OPlausiDetails()
    {   
       // From, to and step are stored as the text the user typed; nothing is parsed.
       editRangeEntryObject.setFromRange(oView.getDfQ2OPlausiVonKey().getValue());
       editRangeEntryObject.setToRange(oView.getDfQ2OPlausiBisKey().getValue());
       editRangeEntryObject.setStepRange(oView.getDfQ2OPlausiStep().getValue());
    }
    
    /*
     * doGetQ2OFormelDetails
     */
    private void doGetQ2OFormelDetails()
    {   
       // Requires the line's calculation and condition objects. New lines get both when New or
       // Insert is pressed.
       editFormularLineObject.getFormularCalculation().setCalculation(oView.getTaFormelBerechnung().getText());
       editFormularLineObject.getFormularCondition().setCondition(oView.getTaFormelBedingung().getText());
    }
    
    /*
     * doGetQ2OValidierungDetails
     */
    private void doGetQ2OValidierungDetails()
    {   
      editValidierungObject.getFormularCondition().setCondition(oView.getTaFormelValidierungBedingung().getText());
      // "E" in any case gives type E; any other text gives W. doPlausiQ2OValidierung has already
      // limited the field to E or W.
      editValidierungObject.setType(oView.getDfFormelValidierungCode().getValue().equalsIgnoreCase("E") ?
                                      Q2OVerificationType.E :  Q2OVerificationType.W);
      editValidierungObject.getVerificationCode().setDescription(oView.getDfFormelValidierungNachricht().getValue());
    }

    /*
     * doSetQ2ODetails
     */
    private void doSetQ2ODetails()
    {  
       oView.getDfName().setValue(editObject.getName());
       oView.getDfBezeichnung().setValue(editObject.getDescription());
       oView.getDfDefaultValue().setValue(editObject.getDefaultValue());
       // Reverse of the combo mapping in doGetQ2ODetails. An unrecognised type selects index 0.
       if(editObject.getDataType().equals("String"))
         oView.getCmbDatentyp().setSelectionIndex(0);
       else if(editObject.getDataType().equals("Integer"))
         oView.getCmbDatentyp().setSelectionIndex(1);
       else if(editObject.getDataType().equals("Decimal"))
         oView.getCmbDatentyp().setSelectionIndex(2);
       else if(editObject.getDataType().equals("Boolean"))
         oView.getCmbDatentyp().setSelectionIndex(3);  
       else 
         oView.getCmbDatentyp().setSelectionIndex(0);  
       
       // The three sub-tables are rebuilt for the current editObject. doBuildQ2OFormel also sets
       // editFormularObject, so this must happen before any formula line is edited.
       this.doBuildQ2OTabelle();
       this.doBuildQ2OPlausi();
       this.doBuildQ2OFormel();
       this.doClearQ2OTabelleDetails();
       this.doClearQ2OPlausiDetails();
    }
    
    /*
     * doSetQ2OTabelleDetails
     */
    private void doSetQ2OTabelleDetails()
    {  
       // Copies the selected entry's key and description into the entry fields.
       oView.getDfQ2OTabKey().setValue(editTableEntryObject.getKey());
       oView.getDfQ2OTabBezeichnung().setValue(editTableEntryObject.getDescription()); 
    }
    
    /*
     * doSetQ2OPlausiDetails
     */
    private void doSetQ2OPlausiDetails()
    {  
       // Shows the range as stored: from, to and step text.
       oView.getDfQ2OPlausiVonKey().setValue(editRangeEntryObject.getFromRange());
       oView.getDfQ2OPlausiBisKey().setValue(editRangeEntryObject.getToRange());
       oView.getDfQ2OPlausiStep().setValue(editRangeEntryObject.getStepRange()); 
    }
    
    /*
     * doSetQ2OFormelDetails
     */
    private void doSetQ2OFormelDetails()
    {  
       // Shows the selected line's condition and calculation in the two text areas.
       oView.getTaFormelBedingung().setText(editFormularLineObject.getFormularCondition().getCondition());
       oView.getTaFormelBerechnung().setText(editFormularLineObject.getFormularCalculation().getCalculation()); 
    }
    
    /*
     * doSetQ2OValidierungDetails
     */
    private void doSetQ2OValidierungDetails()
    {  
      oView.getTaFormelValidierungBedingung().setText(editValidierungObject.getFormularCondition().getCondition());
      // The type's text goes into the code field, and doGetQ2OValidierungDetails reads it back as
      // E or W.
      oView.getDfFormelValidierungCode().setValue(editValidierungObject.getType().getText());
      oView.getDfFormelValidierungNachricht().setValue(editValidierungObject.getVerificationCode().getDescription()); 
    }

    /*
     * doClearQ2ODetails
     */   
     private void doClearQ2ODetails()
     {   
        // Besides the values, the error markers are reset. The combo goes back to index 0, "Text".
        oView.getDfName().setValue("");
        oView.getDfBezeichnung().setValue("");
        oView.getDfDefaultValue().setValue("");
        oView.getDfName().setError(false, "");
        oView.getDfBezeichnung().setError(false, "");
        oView.getCmbDatentyp().setSelectionIndex(0);
        // Clears the table, formula and range detail fields but not the validation fields, which
        // do not belong to a parameter.
        this.doClearQ2OTabelleDetails();
        this.doClearQ2OFormelDetails();
        this.doClearQ2OPlausiDetails();
     }
     
    /*
     * doClearQ2OTabelleDetails
     */   
     private void doClearQ2OTabelleDetails()
     {  
        oView.getDfQ2OTabKey().setValue("");
        oView.getDfQ2OTabBezeichnung().setValue(""); 
        oView.getDfQ2OTabBezeichnung().setError(false, "");
        oView.getDfQ2OTabKey().setError(false, "");
     }
     
    /*
     * doClearQ2OPlausiDetails
     */   
     private void doClearQ2OPlausiDetails()
     {
        oView.getDfQ2OPlausiVonKey().setValue("");
        oView.getDfQ2OPlausiBisKey().setValue("");
        // The step field starts at "0", the same value imported ranges get.
        oView.getDfQ2OPlausiStep().setValue("0"); 
        oView.getDfQ2OPlausiVonKey().setError(false, "");
        oView.getDfQ2OPlausiBisKey().setError(false, "");
     }
     
    /*
     * doClearQ2OFormelDetails
     */   
     private void doClearQ2OFormelDetails()
     {
        oView.getTaFormelBedingung().setText("");
        oView.getTaFormelBerechnung().setText("");
        // The status message is cleared as well, because formula validation errors are shown
        // there.
        oView.getStatusMessage().setTextNLS("");
     }
     
    /*
     * doClearQ2OValidierungDetails
     */   
     private void doClearQ2OValidierungDetails()
     {   
        oView.getTaFormelValidierungBedingung().setText("");
        oView.getDfFormelValidierungCode().setValue("");
        oView.getDfFormelValidierungNachricht().setValue("");
        oView.getDfFormelValidierungNachricht().setError(false, "");
        oView.getDfFormelValidierungCode().setError(false, "");
        // The status message is also where a missing validation condition is reported.
        oView.getStatusMessage().setTextNLS("");
     }
     
    /*
     * doClearInforDetails
     */   
     private void doClearInforDetails()
     {
        oView.getDfNameInfor().setValue("");
        oView.getDfBezeichnungInfor().setValue("");
        oView.getDfDatentypInfor().setValue("");
        // The numeric length and decimal fields are reset to 0 instead of empty text.
        oView.getDfLaengeInfor().setValue(0);
        oView.getDfNachkommaInfor().setValue(0);
     }
    /**
     * ein Button wurde gedrückt
     */  
    public void actionPerformed(WebUIActionEventComponent event) 
    {   
        // Every exception from a handler is only logged and not rethrown. A failing server call
        // therefore keeps whatever UI changes were made before it.
        try
        {
          // Handlers are chosen by reference equality with the view's components. The first match
          // in this chain wins.
          if(event.getComponent()== oView.getPbNeuanlage() )
          {                 
            oView.getDfName().setEnabled(true);  // Bei Neuanlage kann der Schlüssel eingegeben werden
            editFlag ="*NEW";
            // The new parameter gets an empty table so that table entries can be added straight
            // away. It joins the configurator list only when doEdit runs with "*NEW".
            editObject = new Q2OParameter();
            editObject.setTable(new Q2OTable());
            this.doClearQ2ODetails();
            this.doBuildQ2OTabelle();
            this.doBuildQ2OPlausi();
            this.doBuildQ2OFormel();
            oView.getPbSpeichern().setEnabled(true);
            oView.getPbQ2OTabNeuanlage().setEnabled(true);
            oView.getPbQ2OFormelNeuanlage().setEnabled(true); 
          } 
          else if(event.getComponent()== oView.getPbSpeichern() )  
          {
            this.doEdit();
          }
          else if(event.getComponent()== oView.getPbUebernehmen() )  
          {
            /** Feststellen welcher Reiter gerade aktiv ist */
            if(oView.getTbpInfor().getPageIndex()==0)
              this.doInforToQ2O();
            else if(oView.getTbpInfor().getPageIndex()==3)
              this.doInforTempParameterToQ2O();
            oView.getPbQ2OTabNeuanlage().setEnabled(true);
          }
          else if(event.getComponent()== oView.getPbPruefen() )  
          {
            doCheckConfiguration();
          }
          else if(event.getComponent()== oView.getPbWriteXml() ) 
          {
            this.doWriteXml();
          }
          else if(event.getComponent()== oView.getPbQ2OTabNeuanlage() )  
          {
            // The key field is unlocked because a new entry needs a key; it was locked by an
            // earlier update selection.
            oView.getDfQ2OTabKey().setEnabled(true); 
            editTabFlag = "*NEW";
            editTableEntryObject = new Q2OTableEntry();
            oView.getDfQ2OTabBezeichnung().setValue("");
            oView.getDfQ2OTabKey().setValue("");
            oView.getPbQ2OTabSpeichern().setEnabled(true); 
          }
          else if(event.getComponent()== oView.getPbQ2OPlausiNeuanlage() )  
          {                                                             
            editPlausiFlag = "*NEW";
            // The new range gets its name only on save, from doEditQ2OPlausi's numbering.
            editRangeEntryObject = new Q2ORange();
            this.doClearQ2OPlausiDetails();
            oView.getPbQ2OPlausiSpeichern().setEnabled(true);
          }
          else if(event.getComponent()== oView.getPbQ2OFormelNeuanlage() )  
          {
            editFormelFlag ="*NEW";
            // A "*NEW" line is saved after the selected row, or at the end if no row is selected.
            editFormularLineObject = new Q2OFormularLine();
            editFormularLineObject.setFormularCondition(new Q2OFormularCondition());
            editFormularLineObject.setFormularCalculation(new Q2OFormularCalculation());
            doClearQ2OFormelDetails();
            oView.getPbQ2OFormelSpeichern().setEnabled(true);
          }
          else if(event.getComponent()== oView.getPbQ2OTabSpeichern() )  
          {
            this.doEditQ2OTabelle();
          }
          else if(event.getComponent()== oView.getPbQ2OPlausiSpeichern() )  
          {
            this.doEditQ2OPlausi();
          }
          else if(event.getComponent()== oView.getPbQ2OFormelSpeichern() )  
          {
            this.doEditQ2OFormel();
          }
          else if(event.getComponent()== oView.getPbQ2OFormelEinfuegen() )  
          {
            // A "*NEWINS" line is saved at the selected row, so the row that was there moves one
            // down.
            editFormelFlag = "*NEWINS";
            editFormularLineObject = new Q2OFormularLine();
            editFormularLineObject.setFormularCondition(new Q2OFormularCondition());
            editFormularLineObject.setFormularCalculation(new Q2OFormularCalculation());
            doClearQ2OFormelDetails();
            oView.getPbQ2OFormelSpeichern().setEnabled(true);
          }
          else if(event.getComponent()== oView.getPbQ2OTabLoeschen() )  
          {
            this.doDeleteQ2OTabelle();
          }
          else if(event.getComponent()== oView.getPbQ2OFormelLoeschen() )  
          {
            this.doDeleteQ2OFormel();
          }
          else if(event.getComponent()== oView.getPbQ2OPlausiLoeschen() )  
          {
            this.doDeleteQ2OPlausi();
          }
          else if(event.getComponent()== oView.getPbQ2OValidierungLoeschen() )  
          {
            this.doDeleteQ2OValidierung();
          }
          else if(event.getComponent()== oView.getPbLoeschen() )  
          {
            this.doDeleteQ2OParameter();
          }
          else if(event.getComponent()== oView.getPbInforFormelShow() )
          {
            this.doShowInforFormel(); 
          } 
          else if(event.getComponent()== oView.getPbInforValidierungShow() )
          {
            this.doShowInforValidierung(); 
          }
          else if(event.getComponent()== oView.getPbInforValidierungUebernehmen() )
          {
            this.doInforValidierungToQ2O(); 
          }
          else if(event.getComponent()== oView.getPbAnzeigeDialogCancel() )
          {
            // The display dialog is removed and the view's field is cleared directly.
            oView.getContentPanel().remove(oView.getPanAnzeigeDialog());
            oView.panAnzeigeDialog = null;
          }
          else if(event.getComponent()== oView.getPbQ2OValidierungNeuanlage() )  
          {                                                             
            editValidierungFlag = "*NEW";
            // A new validation starts as type W, with empty condition and code objects ready for
            // doGetQ2OValidierungDetails.
            editValidierungObject = new Q2OVerification();
            editValidierungObject.setFormularCondition(new Q2OFormularCondition());
            editValidierungObject.setVerificationCode(new Q2OVerificationCode());
            editValidierungObject.setType(Q2OVerificationType.W);
            this.doClearQ2OValidierungDetails();
            oView.getPbQ2OValidierungSpeichern().setEnabled(true);
          }
          else if(event.getComponent()== oView.getPbQ2OValidierungSpeichern() )  
          {
            this.doEditQ2OValidierung();
          }
          else if(event.getComponent()== getPbOk() )
          {
            // The message panel is dropped. The text area and OK button stay in their fields and
            // are reused by the next panel.
            oView.getContentPanel().remove(messagePanel);
            messagePanel = null;
          } 
        }
        catch(Exception e)
        {
          logger.error("actionPerformed",e);
        }
       
    } 
    
    /**
     * die Konfiguration wird gecheckt
     * 
     */
    private void doCheckConfiguration() 
    {
    	try
    	{
        // Each of the three caught exceptions shows the message panel. Any other exception reaches
        // actionPerformed's catch.
        this.getConfigurator().checkConfiguration();
      }
      catch(Q2OParameterNotAvailableException e)
      {
            // The panel is added first; filling the text afterwards works because getTaMessage
            // returns the area already on the panel.
            oView.getContentPanel().add(this.getMessagePanel());
            doFillMessagePanel(e);
      }
      catch(Q2OUnknownDataTypException e)
      {
            oView.getContentPanel().add(this.getMessagePanel());
            doFillMessagePanel(e);
      }
      catch(Q2OConfigurationInvalidException e)
      {
            oView.getContentPanel().add(this.getMessagePanel());
            // An invalid configuration reports only the parameter name, using the one-argument
            // message.
            doFillMessagePanel(e.getParameterName());
        }

    }

    private void doFillMessagePanel(Q2OParameterNotAvailableException e) 
    {
        // The arguments are passed in the order parameter name, formula to calculate; the
        // translated pattern decides where they appear.
        this.getTaMessage().setText(MessageFormat.format(oView.getTranslation("msg_FehlenderParameter2"),e.getParameterName(),e.getFormularToCalculate()));   
    }


    private void doFillMessagePanel(Q2OUnknownDataTypException e) 
    {
        // The arguments are passed in the order parameter name, unknown data type.
        this.getTaMessage().setText(MessageFormat.format(oView.getTranslation("msg_UnbekannterDatentyp"),e.getParameterName(),e.getDataType()));    
    }

    /**
     * der Meldungspannel wird zurückgegeben
     * @return
     */
    private WebUIPanel getMessagePanel() 
    {
      // Built once per display, at position 250,100 with size 300 by 200, holding the shared text
      // area and the OK button.
      if (messagePanel  == null) 
      {
        messagePanel = new WebUIPanel();
        messagePanel.setName("messagePanel");
        messagePanel.setBounds(250, 100, 300, 200);
        messagePanel.setClassName("q2oConfiguratorMessagePanel");
        messagePanel.add(this.getTaMessage());
        messagePanel.add(this.getPbOk());
      }
      return messagePanel;
    }

    /**
     * die Message für den Pannel wird zurückgegeben
     * @return
     */
    private WebUITextarea getTaMessage() 
    {
      if (taMessage == null) 
      {
        taMessage = new WebUITextarea();
        taMessage.setBounds(30,30,  200,200);
        taMessage.setFraming(3, 1, 30);
        taMessage.setFraming(2, 1, 40);
        // Disabled so the message can be read but not edited.
        taMessage.setEnabled(false);    
      }
      return taMessage;
    }

    private void doFillMessagePanel(String aParameterName) 
    {
        // Used for Q2OConfigurationInvalidException; only the parameter name is formatted in.
        this.getTaMessage().setText(MessageFormat.format(oView.getTranslation("msg_FehlenderParameter"),aParameterName));    
    }

    /**
     * Der OkButton wird zurückgegeben
     * @return
     */
    private WebUIButton getPbOk() 
    {
      if (pbOk  == null) 
      {
        pbOk = new WebUIButton();
        pbOk.setBounds(110, 0, 80, 20);
        pbOk.setFraming(2, 1, 10);
        pbOk.setFraming(0, 6, 20);
        pbOk.setName("q2o_OK_Pruefung"); 
        // The button label is the translation looked up with the button's own name as key.
        pbOk.setText(oView.getTranslation(pbOk.getName()));
        pbOk.setClassName("q2oButton");
        // Registers this controller, so a click arrives in actionPerformed and matches the getPbOk
        // branch.
        pbOk.addActionListener(this, new String[]{""}); 
      }
      return pbOk;
    }

    /**
     * doShowInforFormel
     *
     */
    private void doShowInforFormel() throws Q2OInforServerException 
    {   
      int                                     index             = -1;
      String                                  form              = "";
      Q2OInforASClassFormularDataBean bean              = null; 
      
      index = oView.getTblInforFormeln().getSelectionIndex();
      if(index > -1)
      {
        
        // The row number is the position in the formula list, matching the order of the Infor
        // formula table.
        bean  = this.getInforFormelListeBean().getFormulars().get(index);
        // Lines are fetched on first display using the class name and the formula position, then
        // stored in the bean. Showing the same formula again needs no server call.
        if(bean.getLines()==null)
            bean.setLines(inforAdapter.getClassFormularLineList(this.getInforFormelListeBean().getClasName(), bean.getFormularPosition()));
        form  = ""; 
        for(Q2OInforASClassFormularLineDataBean line : bean.getLines())
        {
          // Each line is followed by "\n", the same layout that doBuildInforTable used for
          // translation.
          form = form + line.getFormularLine()+"\n";
        }
          
        // The dialog is added to the content panel, then filled; the Cancel branch of
        // actionPerformed removes it again.
        oView.getContentPanel().add(oView.getPanAnzeigeDialog());
        oView.getTaAnzeige().setText(form);
      }
    }
    
    
     /**
     * doShowInforValidierung
     *
     */
    private void doShowInforValidierung() throws Q2OInforServerException 
    {   
      int                                     index             = -1;
      String                                  form              = "";
      Q2OVerification                      bean              = null; 
      
      index = oView.getTblInforValidierung().getSelectionIndex();
      if(index > -1)
      {
        bean  = this.getInforFormularResult().getVerifictaions().get(index);
        // Only the verification's condition text is shown, not its type or message.
        form  = bean.getFormularCondition().getCondition(); 
        oView.getContentPanel().add(oView.getPanAnzeigeDialog());
        oView.getTaAnzeige().setText(form);
      }
    }
    
    /**
     * doInforValidierungToQ2O
     *
     */
    private void doInforValidierungToQ2O() throws Q2OInforServerException 
    {   
      int                                     index             = -1;
      Q2OVerification                      bean              = null; 
      
      index = oView.getTblInforValidierung().getSelectionIndex();
      if(index > -1)
      {
        // The configurator list receives the same object as the translation result, not a copy.
        // Transferring the same row twice adds it twice.
        bean  = this.getInforFormularResult().getVerifictaions().get(index);
        this.getConfigurator().getVerificationList().getVerification().add(bean);
        this.doBuildQ2OValidierungListe();
        this.doClearQ2OValidierungDetails();
        // Save stays disabled because the validation was added without going through the edit
        // fields.
        this.oView.getPbQ2OValidierungSpeichern().setEnabled(false);
      }
    }
    
    
    /**
     * doSetInforDetails
     *
     */
    private void doSetInforDetails(InforKlasseMerkmal entry) 
    {   
      oView.getDfNameInfor().setValue(entry.getMerkmal());
      oView.getDfBezeichnungInfor().setValue(entry.getDescription());
      oView.getDfDatentypInfor().setValue(entry.getDatenTyp());
      oView.getDfLaengeInfor().setValue(entry.getLaenge());
      oView.getDfNachkommaInfor().setValue(entry.getNachkomma());  
      
      
      // A characteristic with a table shows each row's from, to and description. Without one, the
      // rows are emptied so the previous characteristic's rows do not remain.
      if(entry.getTabelle() != null)
      {
        List<Object[]>   data      = new ArrayList<Object[]>();
        Object           newRows[] = null;
        for(InforMerkmalTabelleIntervall row : entry.getTabelle().getRows())
        {
          newRows = new Object[3];
          newRows[0] = row.getVonAlpha();
          newRows[1] = row.getBisAlpha();
          newRows[2] = row.getDescription();
          data.add(newRows);
        }
        oView.getTblInforTabelle().setSelectionIndex(-1);
        oView.getTblInforTabelle().setRows((ArrayList)data);
      }      
      else
      {
        oView.getTblInforTabelle().setSelectionIndex(-1);
        oView.getTblInforTabelle().setRows(new ArrayList<Object[]>());
      }
    }
    
    /**
     * doPlausi
     *
     */
    private boolean doPlausi()
    {
      boolean rc = true;
      
      // Errors are reset first. Both fields are then checked, so both can be marked in one pass;
      // if both are empty, focus ends on the description field.
      oView.getDfName().setError(false, "");
      oView.getDfBezeichnung().setError(false, "");
      if(oView.getDfName().getValue().length() == 0)
      {
        rc = false;
        oView.getDfName().setError(true, oView.getTranslation("msg_KeineEingabe"));
        oView.getDfName().setFocus();    
      }
      
      if(oView.getDfBezeichnung().getValue().length() == 0)
      {
        rc = false;
        oView.getDfBezeichnung().setError(true, oView.getTranslation("msg_KeineEingabe"));
        oView.getDfBezeichnung().setFocus();    
      }   
      return rc;
    }
    
    
    
    /**
     * doPlausiQ2OTabelle
     *
     */
    private boolean doPlausiQ2OTabelle()
    {
      boolean rc = true;
      
      // Same pattern as doPlausi: key and description are both required.
      oView.getDfQ2OTabBezeichnung().setError(false, "");
      oView.getDfQ2OTabKey().setError(false, "");
      if(oView.getDfQ2OTabKey().getValue().length() == 0)
      {
        rc = false;
        oView.getDfQ2OTabKey().setError(true, oView.getTranslation("msg_KeineEingabe"));
        oView.getDfQ2OTabKey().setFocus();    
      }
      
      if(oView.getDfQ2OTabBezeichnung().getValue().length() == 0)
      {
        rc = false;
        oView.getDfQ2OTabBezeichnung().setError(true, oView.getTranslation("msg_KeineEingabe"));
        oView.getDfQ2OTabBezeichnung().setFocus();    
      }   
      return rc;
    }
    
    /**
     * doPlausiQ2OPlausi
     *
     */
    private boolean doPlausiQ2OPlausi()
    {
      boolean rc = true;
      
      // Only from and to are required; the step field is not checked.
      oView.getDfQ2OPlausiVonKey().setError(false, "");
      oView.getDfQ2OPlausiBisKey().setError(false, "");
      if(oView.getDfQ2OPlausiVonKey().getValue().length() == 0)
      {
        rc = false;
        oView.getDfQ2OPlausiVonKey().setError(true, oView.getTranslation("msg_KeineEingabe"));
        oView.getDfQ2OPlausiVonKey().setFocus();    
      }
      
      if(oView.getDfQ2OPlausiBisKey().getValue().length() == 0)
      {
        rc = false;
        oView.getDfQ2OPlausiBisKey().setError(true, oView.getTranslation("msg_KeineEingabe"));
        oView.getDfQ2OPlausiBisKey().setFocus();    
      }   
      return rc;
    }
    
    /**
     * doPlausiQ2OFormel
     *
     */
    private boolean doPlausiQ2OFormel()
    {
      boolean rc = true;
      oView.getStatusMessage().setTextNLS("");
      // Only the calculation is required, so a line with an empty condition is accepted.
      if(oView.getTaFormelBerechnung().getText().length() == 0)
      {
        rc = false;
        oView.getStatusMessage().setTextNLS(oView.getTranslation("msg_FormelBerechnung"));  
      }   
      return rc;
    }
    
    /**
     * doPlausiQ2OValidierung
     *
     */
    private boolean doPlausiQ2OValidierung()
    {
      boolean rc = true;
      oView.getDfFormelValidierungNachricht().setError(false, ""); 
      oView.getDfFormelValidierungCode().setError(false, ""); 
      oView.getStatusMessage().setTextNLS("");
      // A missing condition is reported in the status message, because the condition area has no
      // error marker of its own.
      if(oView.getTaFormelValidierungBedingung().getText().length() == 0)
      {
        rc = false;
        oView.getStatusMessage().setTextNLS(oView.getTranslation("msg_ValidierunBedingung"));  
      }   
      if(oView.getDfFormelValidierungNachricht().getValue().length() == 0)
      {
        rc = false;
        oView.getDfFormelValidierungNachricht().setError(true, oView.getTranslation("msg_KeineEingabe"));
        oView.getDfFormelValidierungNachricht().setFocus();    
      }
      // The code must be E or W in any case. For example, "e" passes and "X" fails with
      // msg_VerificationCode.
      if(!oView.getDfFormelValidierungCode().getValue().equalsIgnoreCase("E") && 
         !oView.getDfFormelValidierungCode().getValue().equalsIgnoreCase("W"))
      {
        rc = false;
        oView.getDfFormelValidierungCode().setError(true, oView.getTranslation("msg_VerificationCode"));
        oView.getDfFormelValidierungCode().setFocus();    
      }    
      return rc;
    }
    
    /**
     * doEdit
     *
     */
    private void doEdit()
    {
      // Validation runs before anything is copied, so rejected input leaves editObject, including
      // a list element in update mode, unchanged.
      if(!doPlausi())
        return;
      this.doGetQ2ODetails();
      // Only "*NEW" appends. With "*UPD" the element was already changed in place by
      // doGetQ2ODetails.
      if(editFlag.equals("*NEW"))
        this.getConfigurator().getParameterList().add(editObject);
      this.doBuildQ2OParameterListe();
      editFlag = "";
      // After saving, the sub-tables and fields are reset, so no parameter remains selected for
      // editing.
      this.doClearQ2OTabellen();
      this.doClearQ2ODetails();
      oView.getPbSpeichern().setEnabled(false);
      oView.getPbQ2OTabNeuanlage().setEnabled(false);  
      oView.getPbQ2OFormelSpeichern().setEnabled(false);
    }
    
    /**
     * doEditQ2OTabelle
     *
     */
    private void doEditQ2OTabelle()
    {
      if(!this.doPlausiQ2OTabelle())
        return;
      this.doGetQ2OTabelleDetails();
      if(editTabFlag.equals("*NEW"))
      {
        // A table is created on demand: for example, for a parameter taken from Infor without one,
        // or one whose empty table doGetQ2ODetails set to null. It is named "tab" + parameter
        // name.
        if(this.getEditObject().getTable() == null)
        {
          this.getEditObject().setTable(new Q2OTable());
          this.getEditObject().getTable().setName("tab"+this.getEditObject().getName());
        }
        // New entries are appended. An update has already changed the selected entry in
        // doGetQ2OTabelleDetails.
        this.getEditObject().getTable().getDataRows().add(editTableEntryObject);
      }
      this.doBuildQ2OTabelle();
      editTabFlag = "";
      this.doClearQ2OTabelleDetails();
      oView.getPbQ2OTabSpeichern().setEnabled(false);
    }
    
     /**
     * doEditQ2OPlausi
     *
     */
    private void doEditQ2OPlausi()
    {
      if(!this.doPlausiQ2OPlausi())
        return;
      this.doGetQ2OPlausiDetails();
      // A new range gets the first unused number from the current count plus one upwards. With
      // Range1..Range3 present it is stored as "Range4". An update (*UPD) has already changed the
      // selected object in place, so nothing is put.
      if(editPlausiFlag.equals("*NEW"))
      {
        int nr = this.getEditObject().getRangesSorted().size() + 1;
        while(this.getEditObject().getRanges().get("Range"+nr) != null)
          nr++;
        this.getEditObject().putRange("Range"+nr,
                                     editRangeEntryObject);
      }
      // The rebuild shows the ranges in getRangesSorted order, including the newly named one.
      this.doBuildQ2OPlausi();
      editPlausiFlag = "";
      this.doClearQ2OPlausiDetails();
      oView.getPbQ2OPlausiSpeichern().setEnabled(false);
    }
    
    /**
     * doEditQ2OFormel
     *
     */
    private void doEditQ2OFormel()
    {
      if(!this.doPlausiQ2OFormel())
        return;
      this.doGetQ2OFormelDetails();
      if(editFormelFlag.equals("*NEW") || editFormelFlag.equals("*NEWINS"))
      {
        // Example with four lines and row 2 selected: "*NEWINS" puts the line at 2 and pushes the
        // old row 2 to 3, while "*NEW" puts it at 3. "*NEW" with no selection appends at the end.
        int index = oView.getTblQ2OFormel().getSelectionIndex();
        if(editFormelFlag.equals("*NEWINS"))
        {
           editFormularObject.getFormularLine().add(index, 
                                                       editFormularLineObject);  
        }
        else 
        {
          if(index == -1)
            editFormularObject.getFormularLine().add(
                                                       editFormularLineObject);
          else 
            editFormularObject.getFormularLine().add(index + 1, 
                                                       editFormularLineObject);
            
        }
      }
      // On the first save for a parameter without a "value" formula, the prepared formula is put
      // into the map. From then on doBuildQ2OFormel finds it and reuses the same object.
      if(!this.getEditObject().getParameterFormular().containsKey("value"))
      {
        this.getEditObject().getParameterFormular().put("value",editFormularObject);
      }
      this.doBuildQ2OFormel();
      editFormelFlag = "";
      this.doClearQ2OFormelDetails();
      oView.getPbQ2OFormelSpeichern().setEnabled(false); 
    }
    
    /**
     * doEditQ2OValidierung
     *
     */
    private void doEditQ2OValidierung()
    {
      if(!this.doPlausiQ2OValidierung())
      return;
      this.doGetQ2OValidierungDetails();
      // A new validation is appended to the configurator list. With "*UPD" the selected object was
      // already changed.
      if(editValidierungFlag.equals("*NEW"))
      {
        this.getConfigurator().getVerificationList().getVerification().add(editValidierungObject);
      }
      this.doBuildQ2OValidierungListe();
      editValidierungFlag = "";
      this.doClearQ2OValidierungDetails();
      oView.getPbQ2OValidierungSpeichern().setEnabled(false); 
    }
    
    /**
     * doInforToQ2O
     *
     */
    private void doInforToQ2O()
    {
      int           index          = -1;
       
      index = oView.getTblInfor().getSelectionIndex();
      if(index > -1)
      {
        // editObject becomes the mapped object itself. Saving with "*NEW" adds that object to the
        // configurator list, so transferring and saving the same row twice adds it twice.
        editObject = inforMappingParameter.get(index);
        // A translated formula whose key equals the parameter name becomes that parameter's
        // "value" formula.
        if(this.getInforFormularResult().getFormulars().containsKey(editObject.getName()))
        {
          editObject.getParameterFormular().
          put("value", this.getInforFormularResult().getFormulars().get(editObject.getName()));
        }
        this.doSetQ2ODetails();  // Neuanlage
        // "*NEW" makes the following Save append the parameter through doEdit.
        editFlag ="*NEW"; 
        oView.getPbSpeichern().setEnabled(true);
        oView.getPbQ2OTabNeuanlage().setEnabled(true); 
        oView.getPbQ2OPlausiNeuanlage().setEnabled(true);
        oView.getPbQ2OFormelNeuanlage().setEnabled(true);
      }
    }
    
    /**
     * Return the configurator
     */ 
    public Q2OConfigurator getConfigurator() 
    {
       return configurator;
    }
    
    /**
     * set the configurator 
     */ 
    public void setConfigurator(Q2OConfigurator configurator) 
    {
       this.configurator = configurator;
    }
    
    /**
     * Eine Tabelle wurde geändert
     */  
    public void actionSelectionChanged(WebUIActionEventComponent event) 
    {
       // Routes each table's selection change by component identity; each table has its own
       // handler.
       if(event.getComponent()== oView.getTblQ2O()) 
           this.doQ2OChanged();
         else if(event.getComponent()== oView.getTblInfor()) 
           this.doInforChanged();
         else if(event.getComponent()==oView.getTblInforTempParameter())
           this.doInforTempParameterChanged();
         else if(event.getComponent()== oView.getTblQ2OTabelle()) 
           this.doQ2OTabelleChanged();
         else if(event.getComponent()== oView.getTblQ2OPlausi()) 
           this.doQ2OPlausiChanged();
         else if(event.getComponent()== oView.getTblQ2OFormel()) 
           this.doQ2OFormelChanged();
         else if(event.getComponent()== oView.getTblQ2OValidierung()) 
           this.doQ2OValidierungChanged();
         else if(event.getComponent()== oView.getTblInforFormeln()) 
         {
           int index = -1;
           // Show becomes available only while a formula row is selected.
           index =oView.getTblInforFormeln().getSelectionIndex();
           if(index > -1)
           {  
             oView.getPbInforFormelShow().setEnabled(true); 
           }
           else
             oView.getPbInforFormelShow().setEnabled(false); 
         }
         else if(event.getComponent()== oView.getTblInforValidierung()) 
         {
           int index = -1;
           // Show and transfer for validations are enabled and disabled together, since both read
           // the same selected row.
           index =oView.getTblInforValidierung().getSelectionIndex();
           if(index > -1)
           {  
             oView.getPbInforValidierungShow().setEnabled(true);
             oView.getPbInforValidierungUebernehmen().setEnabled(true);
           }
           else
           {
             oView.getPbInforValidierungShow().setEnabled(false);
             oView.getPbInforValidierungUebernehmen().setEnabled(false);
           }
         }
    }
    
    /**
     * Return the editObject
     */
    public Q2OParameter getEditObject() {
       return editObject;
    }
    
    /**
     * set the editObject
     */
    public void setEditObject(Q2OParameter editObject) {
       this.editObject = editObject;
    }

    public Q2OInforASClassFormularListDataBean getInforFormelListeBean() {
      return inforFormelListeBean;
    }

    public void setInforFormelListeBean(Q2OInforASClassFormularListDataBean inforFormelListeBean) {
      this.inforFormelListeBean = inforFormelListeBean;
    }

    public Q2OTransformationResult getInforFormularResult() {
      return inforFormularResult;
    }

    public void setInforFormularResult(Q2OTransformationResult inforFormularResult) {
      this.inforFormularResult = inforFormularResult;
    }

  private void doInforTempParameterToQ2O() 
  {
    int index = -1;
    
    index =oView.getTblInforTempParameter().getSelectionIndex();
    if(index > -1)
    {  
      // The temporary parameter is added to the list at once, without passing through the detail
      // fields or doEdit.
      editObject = this.getInforFormularResult().getTemporaryParameters().getParameter().get(index);
      this.getConfigurator().getParameterList().add(editObject);
      this.doBuildQ2OParameterListe();
      editFlag = "";  // Neuanlage komplett
      // Save and the sub-area buttons are disabled because nothing is left open for editing.
      oView.getPbSpeichern().setEnabled(false);
      oView.getPbQ2OTabNeuanlage().setEnabled(false);
      oView.getPbQ2OFormelSpeichern().setEnabled(false);
    }
  }
  
}
