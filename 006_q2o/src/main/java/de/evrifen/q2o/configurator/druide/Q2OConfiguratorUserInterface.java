/*
 * Builds a web form from the configurator's layout view and keeps the form and the configurator's
 * parameter widgets in step, in both directions. createDruidePanel walks the layout tree into
 * WebUI components, registers them by name in componentMap, and then pushes the model values into
 * them. When a field marked for submit changes, performTask copies that field's value into its
 * layout widget and validates it. If that check passes, validateConfigurator copies every field
 * into the model, recalculates, checks everything and pushes the results back to the form. Alerts
 * are shown in a message panel that is created on demand and added to the druide panel; its OK and
 * Cancel buttons remove it again.
 */
package de.evrifen.q2o.configurator.druide;

import de.evrifen.fnd.util.nls.GhsNlsException;
import de.evrifen.fnd.util.nls.GhsNlsServerController;
import de.evrifen.fnd.util.nls.file.GhsURLResourceBundleLoader;
import de.evrifen.fnd.webui.WebUICheckBox;
import de.evrifen.fnd.webui.WebUIComboBox;
import de.evrifen.fnd.webui.WebUIComponent;
import de.evrifen.fnd.webui.WebUIDecimalField;
import de.evrifen.fnd.webui.WebUIFramingSpec;
import de.evrifen.fnd.webui.WebUIImage;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUINumberField;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITextField;
import de.evrifen.fnd.webui.controller.WebUIActionEventComponent;
import de.evrifen.fnd.webui.controller.WebUIActionListener;
import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.q2o.configurator.Q2OAlert;
import de.evrifen.q2o.configurator.Q2OAlertList;
import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OParameter;
import de.evrifen.q2o.configurator.Q2OTableEntry;
import de.evrifen.q2o.configurator.layout.Q2OFramingSpecAlignment;
import de.evrifen.q2o.configurator.layout.Q2OFramingSpecType;
import de.evrifen.q2o.configurator.layout.Q2OLayoutCheckBox;
import de.evrifen.q2o.configurator.layout.Q2OLayoutComboBox;
import de.evrifen.q2o.configurator.layout.Q2OLayoutComponent;
import de.evrifen.q2o.configurator.layout.Q2OLayoutDecimalField;
import de.evrifen.q2o.configurator.layout.Q2OLayoutFramingSpec;
import de.evrifen.q2o.configurator.layout.Q2OLayoutImage;
import de.evrifen.q2o.configurator.layout.Q2OLayoutLabel;
import de.evrifen.q2o.configurator.layout.Q2OLayoutNumberField;
import de.evrifen.q2o.configurator.layout.Q2OLayoutPanel;
import de.evrifen.q2o.configurator.layout.Q2OLayoutParameterWidget;
import de.evrifen.q2o.configurator.layout.Q2OLayoutTextField;
import de.evrifen.q2o.configurator.layout.Q2OLayoutView;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Registered as changed or action listener on every generated field whose layout asks for action
 * on change, so all submits from the form arrive here.
 */
public class Q2OConfiguratorUserInterface implements WebUIChangedListener, WebUIActionListener {

  private static final Logger logger = Logger.getLogger(Q2OParameter.class);

  /**
   * Event name passed to the callback listener after the OK button of the message panel has been
   * pressed.
   */
  public static final String Q2OConfiguratorUIOkButtonClicked = "okButtonClicked";
  /**
   * Event name passed to the callback listener after a selection change has been fully processed.
   */
  public static final String Q2OConfiguratorSelectionChanged = "selectionChanged";

  /**
   * Created lazily by getMessagePanel and reset to null when the user presses OK or Cancel, so a
   * later alert builds a fresh panel.
   */
  private Q2OConfiguratorMessagePanel messagePanel;
  /**
   * Generated component whose own validation last failed; Cancel gives it the focus again, and
   * each new performTask call clears it first.
   */
  private WebUIComponent focusComponent;
  private GhsNlsServerController nlsServerController;
  /**
   * Generated WebUI components keyed by component name; the same names key the layout view's
   * component map, which is how form fields and parameter widgets are paired.
   */
  private HashMap<String, WebUIComponent> componentMap;
  /**
   * Optional; every callback call checks it for null first.
   */
  private IQ2OConfiguratorUICallBackListener callBackListener;
  private WebUIPanel druidePanel;
  private Q2OConfigurator configurator;

  public GhsNlsServerController getNlsServerController() {
    return nlsServerController;
  }

  public void setNlsServerController(GhsNlsServerController nlsServerController) {
    this.nlsServerController = nlsServerController;
  }

  /**
   * Konstruktor
   * 
   * @param configurator
   * @param druidePanel
   */
  public Q2OConfiguratorUserInterface(Q2OConfigurator configurator, WebUIPanel druidePanel) {
    setConfigurator(configurator);
    setDruidePanel(druidePanel);

    // NLS-Übersetzungen zur Druide Composite laden
    GhsURLResourceBundleLoader loader = new GhsURLResourceBundleLoader("/de/ghs/q2o/configurator/druide/util/DRUIDEText");
    // Translations used by getTranslation come from this bundle loader, resolved with the
    // configurator's locale.
    setNlsServerController(new GhsNlsServerController(loader));
  }

  public WebUIPanel getDruidePanel() {
    return druidePanel;
  }

  public void setDruidePanel(WebUIPanel theDruidePanel) {
    druidePanel = theDruidePanel;
  }

  public Q2OConfigurator getConfigurator() {
    return configurator;
  }

  public void setConfigurator(Q2OConfigurator theConfigurator) {
    configurator = theConfigurator;
  }

  /**
   * Fetsellen des Druide-Panels erzeugen
   */
  public void createDruidePanel() {
    // The layout view is the root of the component tree; its direct children become children of
    // the druide panel.
    Q2OLayoutView layoutView = getConfigurator().getLayoutView();
    buildDruideComponents(layoutView, getDruidePanel());

    // Without this push the fields would show no values, combo boxes would have no rows, and
    // enabled and hover-help settings from the model would not be applied.
    doStoreParameter2DRUIDE();
  }

  /**
   * Recursive: each created WebUI component is added to the given parent and then used as the
   * parent for the layout item's own children, so nested layout panels become nested WebUI panels.
   */
  private void buildDruideComponents(Q2OLayoutComponent component, WebUIComponent druideComponent) {
    WebUIComponent comp = null;

    for (Q2OLayoutComponent item : component.getComponents()) {

      if (item instanceof Q2OLayoutPanel) {
        comp = new WebUIPanel();
        setDefault(comp, item);
      } else if (item instanceof Q2OLayoutLabel) {
        comp = new WebUILabel(getConfigurator().getLocale());
        setDefault(comp, item);
        ((WebUILabel) comp).setText(((Q2OLayoutLabel) item).getText());
      } else if (item instanceof Q2OLayoutTextField) {
        comp = new WebUITextField();
        setDefault(comp, item);
      } else if (item instanceof Q2OLayoutNumberField) {
        comp = new WebUINumberField(getConfigurator().getLocale());
        setDefault(comp, item);
        // Only fields flagged for action on change report back to this class; the others are read
        // only when the whole form is synchronised.
        if (item.getActionOnChange()) {
          ((WebUINumberField) comp).addChangedListener(this, new String[] { "submit" });
        }
      } else if (item instanceof Q2OLayoutDecimalField) {
        comp = new WebUIDecimalField(getConfigurator().getLocale());
        setDefault(comp, item);
        ((WebUIDecimalField) comp).setDecimals(((Q2OLayoutDecimalField) item).getDecimalPlaces());
        if (item.getActionOnChange()) {
          ((WebUIDecimalField) comp).addChangedListener(this, new String[] { "submit" });
        }
      } else if (item instanceof Q2OLayoutComboBox) {
        comp = new WebUIComboBox();
        setDefault(comp, item);
        if (item.getActionOnChange()) {
          ((WebUIComboBox) comp).addChangedListener(this, new String[] { "submit" });
        }
      } else if (item instanceof Q2OLayoutCheckBox) {
        comp = new WebUICheckBox(getConfigurator().getLocale());
        setDefault(comp, item);
        ((WebUICheckBox) comp).setText(((Q2OLayoutCheckBox) item).getText());
        if (item.getActionOnChange()) {
          ((WebUICheckBox) comp).addChangedListener(this, new String[] { "submit" });
        }
      } else if (item instanceof Q2OLayoutImage) {
        // Images report clicks through an action listener rather than a changed listener, but they
        // end up in the same actionPerformed handler.
        comp = new WebUIImage();
        setDefault(comp, item);
        ((WebUIImage) comp).setImage(((Q2OLayoutImage) item).getImage());
        if (item.getActionOnChange()) {
          ((WebUIImage) comp).addActionListener(this, new String[] { "submit" });
        }
      }
      // comp stays null only until the first recognised item; for known types the new component is
      // attached and its subtree is built beneath it.
      if (comp != null) {
        druideComponent.add(comp);
        buildDruideComponents(item, comp);
      }
    }
  }

  /**
   * Returns true only when checkAll reports no alerts at all. Warnings alone also give false and
   * open the message panel.
   */
  public boolean validateConfigurator(){
    boolean rc = true;
    // The form's current inputs must reach the parameters before calculate runs, or the
    // calculation would use stale values.
    doStoreDRUIDE2Parameter();
    //berechne und prüfe alle Kalkulationen in allen Parametern
    getConfigurator().calculate();
    // Checks the whole configuration, unlike the single-widget validate used in performTask.
    Q2OAlertList list = getConfigurator().checkAll();
    if (!list.isEmpty()) {
      // The message panel is attached before it is filled; doBuildMessagePanel uses the field
      // directly, so getMessagePanel must have created it first.
      getDruidePanel().add(getMessagePanel());
      doBuildMessagePanel(list);
      //return false, wenn es noch Meldungen gibt
      rc = false;
    }
    // Runs whether or not there were alerts, so values derived by calculate are always shown in
    // the form.
    doStoreParameter2DRUIDE();
    return rc;
  }
  
  /**
   * Setzt allgemeine Default für alle Druide-Componenten
   * 
   * @param druideComponent
   * @param q2oComponent
   */
  private void setDefault(WebUIComponent druideComponent, Q2OLayoutComponent q2oComponent) {
    // Copies the geometry, visibility, enabled state, CSS class name and name from the layout
    // item, then the framing rules, and finally registers the component in componentMap.
    druideComponent.setPosx(q2oComponent.getLeft());
    druideComponent.setPosy(q2oComponent.getTop());
    druideComponent.setWidth(q2oComponent.getWidth());
    druideComponent.setHeight(q2oComponent.getHeight());
    druideComponent.setVisible(q2oComponent.getVisible());
    druideComponent.setEnabled(q2oComponent.getEnabled());
    if (q2oComponent.getClassName() != null) {
      druideComponent.setClassName(q2oComponent.getClassName());
    }
    // An empty or null name keeps whatever name the WebUI component already has, and that name is
    // still used as the map key below.
    if (q2oComponent.getName() != null && q2oComponent.getName().length() > 0) {
      druideComponent.setName(q2oComponent.getName());
    }

    // Die Framing Specification den Darstellungsform dazu
    for (Q2OLayoutFramingSpec spec : q2oComponent.getFramingSpec()) {
      // An alignment or type that matches none of the branches stays 0 and is passed on unchanged.
      int align = 0;
      int type = 0;
      if (spec.getAlignment() == Q2OFramingSpecAlignment.TOP) {
        align = WebUIFramingSpec.TOP;
      } else if (spec.getAlignment() == Q2OFramingSpecAlignment.LEFT) {
        align = WebUIFramingSpec.LEFT;
      } else if (spec.getAlignment() == Q2OFramingSpecAlignment.BOTTOM) {
        align = WebUIFramingSpec.BOTTOM;
      } else if (spec.getAlignment() == Q2OFramingSpecAlignment.RIGHT) {
        align = WebUIFramingSpec.RIGHT;
      }
      if (spec.getType() == Q2OFramingSpecType.FORM) {
        type = 1; // FORM
      } else if (spec.getType() == Q2OFramingSpecType.WIDGET) {
        type = 3; // WIDGET
      } else if (spec.getType() == Q2OFramingSpecType.SELFOPPOSITE) {
        type = 6; // SELFOPPOSITE
      } else if (spec.getType() == Q2OFramingSpecType.CENTER) {
        type = 7; // CENTER
      }
      // A non-empty widget name ties the framing to that sibling component; otherwise the framing
      // has only an offset.
      if (spec.getWidget().length() > 0) {
        druideComponent.setFraming(align, type, spec.getWidget(), spec.getOffset());
      } else {
        druideComponent.setFraming(align, type, spec.getOffset());
      }
    }    
    // A later component with the same name replaces the earlier entry, so only the last one can be
    // found by name.
    getComponentMap().put(druideComponent.getName(), druideComponent);
  }

  /*
   * Messageanel erzeugen, wenn keines vorhanden ist.
   */
  private Q2OConfiguratorMessagePanel getMessagePanel() {
    // Lazy creation. Callers such as actionPerformed therefore always receive a panel, even after
    // OK or Cancel has set the field to null.
    if (messagePanel == null) {
      messagePanel = new Q2OConfiguratorMessagePanel(this);
    }
    return messagePanel;
  }

  /**
   * ValueChanged Listener für alle Comfenten, wenn sich die Selection
   * verändert hat.
   */
  public void actionSelectionChanged(WebUIActionEventComponent event) {
    // The task must finish, including any validation and message panel, before the listener is
    // told about the selection change.
    performTask(event);
    if (getcallBackListener() != null) {
      getcallBackListener().configuratorCallBack(Q2OConfiguratorSelectionChanged);
    }
  }

  private void performTask(final WebUIActionEventComponent event) {
    // Cleared so that Cancel only refocuses a component whose own check failed in this event.
    focusComponent = null;
    // Parameter zur Komponente holen und den Wert aus dem Druide Fenster übernehmen
    Q2OLayoutParameterWidget element = (Q2OLayoutParameterWidget) getConfigurator().getLayoutView().getComponentMap().get(event.getComponent().getName());
    // Only the changed field is copied here; the rest of the form is copied later by
    // validateConfigurator, and only if this field is valid.
    doSetComponentValue(element);

    // A failed single-field check shows its alerts and skips the full recalculation, so the form
    // keeps the user's input as it was typed.
    Q2OAlertList list = element.validate();
    if (!list.isEmpty()) {
      getDruidePanel().add(getMessagePanel());
      doBuildMessagePanel(list);
      
      //Die Komponente speichern, denn wenn "cancel" gedrückt wird, 
      //dann muss der Focus wieder auf die Komponente, bei der der Fehler aufgetreten ist
      focusComponent = getComponentMap().get(element.getName());
    }else{
      // Its boolean result is ignored here; any alerts are already shown by the time it returns.
      validateConfigurator();     
    }
  }

  /*
   * Daten auslesen und im Configurator speichern. Dazu werden die Daten mit den Daten im Configurator syncronisiert!
   */
  private void doStoreDRUIDE2Parameter() {
    // Goes through every parameter widget in the layout and pulls the value of the matching form
    // field; layout entries with no matching component are skipped by the type checks in
    // doSetComponentValue.
    Iterator iter = getConfigurator().getLayoutView().getComponentMap().values().iterator();
    while (iter.hasNext()) {
      Q2OLayoutParameterWidget element = (Q2OLayoutParameterWidget) iter.next();
      doSetComponentValue(element);
    }
  }

  /**
   * Speichere die Daten aus dem Layout in das Druide-Fenster.
   */
  private void doStoreParameter2DRUIDE() {
    // Any failure while writing values to the form is logged and rethrown as Q2ORuntimeException.
    try {
      Iterator iter = getConfigurator().getLayoutView().getComponentMap().values().iterator();
      while (iter.hasNext()) {
        Q2OLayoutParameterWidget element = (Q2OLayoutParameterWidget) iter.next();
        // A null lookup fails every instanceof test below, so widgets without a form component are
        // skipped.
        WebUIComponent druideComponent = getComponentMap().get(element.getName());
        if (druideComponent instanceof WebUINumberField) {
          WebUINumberField numberField = (WebUINumberField) druideComponent;
          numberField.setValue(((Q2OLayoutNumberField) element).getValue());
          numberField.setEnabled(((Q2OLayoutNumberField) element).getEnabled());
          numberField.setHoverHelp(((Q2OLayoutNumberField) element).getHoverHelp());
        } else if (druideComponent instanceof WebUIComboBox) {
          WebUIComboBox comboBox = (WebUIComboBox) druideComponent;

          comboBox.setEnabled(((Q2OLayoutComboBox) element).getEnabled());

          /* Daten / Description neu laden */
          List<Q2OTableEntry> dataRows = ((Q2OLayoutComboBox) element).getDataRows();
          for (Q2OTableEntry tableEntry : dataRows) {
            tableEntry.setDescription(tableEntry.getDescription());
          }
          // The rows are replaced and the selection cleared before the stored key is searched, so
          // an old index can never point into a changed row list.
          comboBox.setData(dataRows);
          comboBox.setSelectionIndex(-1);
          int i = 0;
          // Selects the first row whose key equals the widget's key. Example: keys A, B, C with
          // widget key B give index 1. If nothing matches, the index stays -1 and no row is
          // selected.
          for (Q2OTableEntry entry : ((Q2OLayoutComboBox) element).getDataRows()) {
            if (entry.getKey().equals(((Q2OLayoutComboBox) element).getKey())) {
              comboBox.setSelectionIndex(i);
              break;
            }
            i++;
          }
          comboBox.setHoverHelp(((Q2OLayoutComboBox) element).getHoverHelp());

        } else if (druideComponent instanceof WebUICheckBox) {
          WebUICheckBox checkBox = (WebUICheckBox) druideComponent;
          checkBox.setSelected(((Q2OLayoutCheckBox) element).getValue());
          checkBox.setEnabled(((Q2OLayoutCheckBox) element).getEnabled());
          checkBox.setHoverHelp(((Q2OLayoutCheckBox) element).getHoverHelp());
        } else if (druideComponent instanceof WebUITextField) {
          WebUITextField textField = (WebUITextField) druideComponent;
          textField.setValue(((Q2OLayoutTextField) element).getValue());
          textField.setEnabled(((Q2OLayoutTextField) element).getEnabled());
          textField.setHoverHelp(((Q2OLayoutTextField) element).getHoverHelp());
        } else if (druideComponent instanceof WebUIDecimalField) {
          WebUIDecimalField decimalField = (WebUIDecimalField) druideComponent;
          decimalField.setValue(((Q2OLayoutDecimalField) element).getValue());
          decimalField.setEnabled(((Q2OLayoutDecimalField) element).getEnabled());
          decimalField.setHoverHelp(((Q2OLayoutDecimalField) element).getHoverHelp());
        } else if (druideComponent instanceof WebUIImage) {
          WebUIImage image = (WebUIImage) druideComponent;
          image.setImage(((Q2OLayoutImage) element).getImage());
          image.setEnabled(((Q2OLayoutImage) element).getEnabled());
        } else if (druideComponent instanceof WebUILabel) {
          WebUILabel label = (WebUILabel) druideComponent;
          label.setText(((Q2OLayoutLabel) element).getText());
          label.setEnabled(((Q2OLayoutLabel) element).getEnabled());
          label.setHoverHelp(((Q2OLayoutLabel) element).getHoverHelp());
        }
      }
    } catch (Exception e) {
      // Logged before wrapping, so the original cause is in the log even if a caller handles the
      // runtime exception.
      logger.error(e);
      throw new Q2ORuntimeException(e);
    }
  }

  /**
   * Copies one form value back into its layout widget. Text fields, images and labels are not read
   * back, so for them only the model-to-form direction applies.
   */
  private void doSetComponentValue(Q2OLayoutParameterWidget element) {
    WebUIComponent druideComponent = getComponentMap().get(element.getName());
    if (druideComponent instanceof WebUINumberField) {
      WebUINumberField numberField = (WebUINumberField) druideComponent;
      ((Q2OLayoutNumberField) element).setValue(numberField.getValue());
    } else if (druideComponent instanceof WebUIComboBox) {
      WebUIComboBox comboBox = (WebUIComboBox) druideComponent;
      // An index of -1 means nothing is selected; the widget's key then stays unchanged rather
      // than being cleared.
      if (comboBox.getSelectionIndex() > -1) {
        // The index refers to the widget's current data rows, the same list given to the combo box
        // by doStoreParameter2DRUIDE.
        Q2OTableEntry entry = ((Q2OLayoutComboBox) element).getDataRows().get(comboBox.getSelectionIndex());
        ((Q2OLayoutComboBox) element).setKey(entry.getKey());
      }
    } else if (druideComponent instanceof WebUICheckBox) {
      WebUICheckBox checkBox = (WebUICheckBox) druideComponent;
      ((Q2OLayoutCheckBox) element).setValue(checkBox.isSelected());
    } else if (druideComponent instanceof WebUIDecimalField) {
      WebUIDecimalField decimalField = (WebUIDecimalField) druideComponent;
      ((Q2OLayoutDecimalField) element).setValue(decimalField.getValue());
    }
  }

  /**
   * Messageliste im Message Panel eintragen.
   */
  private void doBuildMessagePanel(Q2OAlertList list) {
    // Wenn Error vorhanden sind, dann Ok Button ausblenden
    if (list.getError().isEmpty()) {
      // The OK button is added only when there are no errors, so with errors present the user can
      // only Cancel. Warnings alone still allow OK.
      messagePanel.add(getMessagePanel().getPbOk());
    }

    // Each alert becomes a row of three cells: verification type as text, code and description.
    Object[] newRowS = (Object[]) null;
    ArrayList data = new ArrayList();
    // Warnings are listed before errors. Example: two warnings and one error give three rows with
    // the error last.
    for (Q2OAlert entry : list.getWarning()) {
      newRowS = new Object[3];
      newRowS[0] = entry.getVerificationType().toString();
      newRowS[1] = entry.getCode();
      newRowS[2] = entry.getDescription();
      data.add(newRowS);
    }

    for (Q2OAlert entry : list.getError()) {
      newRowS = new Object[3];
      newRowS[0] = entry.getVerificationType().toString();
      newRowS[1] = entry.getCode();
      newRowS[2] = entry.getDescription();
      data.add(newRowS);
    }
    // The selection is cleared before the new rows are set, so no index from an earlier message
    // list is kept.
    getMessagePanel().getTblMessage().setSelectionIndex(-1);
    getMessagePanel().getTblMessage().setRows(data);
  }

  /**
   * Alle Komponente für den Zugriff auf Daten
   */
  public HashMap<String, WebUIComponent> getComponentMap() {
    // Created on first access, so setDefault can register components before any map has been set.
    if (componentMap == null) {
      componentMap = new HashMap<String, WebUIComponent>();
    }
    return componentMap;
  }

  public void setComponentMap(HashMap<String, WebUIComponent> componentMap) {
    this.componentMap = componentMap;
  }

  /**
   * ActionListener für alle Komponente, bei denen die Angabe "submit"
   * aktiviert wurde
   */
  public void actionPerformed(WebUIActionEventComponent event) {
    // Ok Knopf gedrückt? dann entferne den Message Panel 
    if (getMessagePanel() != null && event.getComponent() == getMessagePanel().getPbOk()) {
      // Removing the panel and setting the field to null makes the next alert build a fresh panel,
      // with the OK button added again only if that list has no errors.
      getDruidePanel().remove(messagePanel);
      messagePanel = null;

      if (getcallBackListener() != null) {
        getcallBackListener().configuratorCallBack(Q2OConfiguratorUserInterface.Q2OConfiguratorUIOkButtonClicked);
      }
    }
    // Cancel Knopf gedrückt?
    else if (getMessagePanel() != null && event.getComponent() == getMessagePanel().getPbCancel()) {
      // Panel entfernen
      getDruidePanel().remove(messagePanel);
      // Instanz entfernen
      messagePanel = null;
      // Set only when the last single-field check failed, so Cancel returns the user to that
      // field.
      if (focusComponent != null) {
        focusComponent.setFocus();
      }
    } else {
      // Every event that does not come from a message panel button is treated as a field submit.
      performTask(event);
    }
  }

  public IQ2OConfiguratorUICallBackListener getcallBackListener() {
    return callBackListener;
  }

  public void setcallBackListener(IQ2OConfiguratorUICallBackListener callBackListener) {
    this.callBackListener = callBackListener;
  }

  /**
   * Übersetzen eines Schlüssels.
   */
  protected String getTranslation(String string) {
    // Übersetzung holen
    try {
      // Uses the configurator's current locale, so translations follow a locale change without
      // rebuilding this object.
      String result = getNlsServerController().getTranslation(getConfigurator().getLocale(), string);
      return result;
    } catch (GhsNlsException e) {
      // A missing or failing translation is logged and rethrown unchecked, so callers do not
      // receive a fallback text.
      logger.error(getClass().getName() + ".getTranslation", e);
      throw new Q2ORuntimeException(e);
    }
  }

}
