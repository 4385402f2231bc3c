package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.configurator.Q2OTableEntry;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Diese Klasse bildet die Combobox Componete
 * 
 */
public class Q2OLayoutComboBox extends Q2OLayoutParameterWidget
{
  private String hoverHelp;

  /**
   * @return Das Bemerkungsfeld
   */
  public String getHoverHelp()
  {
    return hoverHelp;
  }
  
  /**
   * Setzt das Bemerkungsfeld
   */
  public void setHoverHelp(String hoverHelp)
  {
    this.hoverHelp = hoverHelp;
  }
  
  /**
   * Gebe eine Geordnetete liste von Q2OTableEntry zurueck, die die Datenzeilen fuellen
   * 
   * @return eine Liste von Q2OTableEntry
   * 
   */
  public List<Q2OTableEntry> getDataRows()
  {
    // Rows come straight from the parameter, so the combo box shows exactly the rows the parameter
    // allows.
    return this.getAllowedDataRows();
  }

  /**
   * Gibt eine Liste von Keys welche die Attributliste der Zeilen bilden.
   * 
   * @return Eine Liste von Keys
   * 
   */
  public String getKeyList()
  {
    return this.getParameter().getKeyList();
  }

  @Override
  protected void fillFromXml(Element element, Q2OLayoutView aLayoutView, Map<String, Q2OFormular> aFormularList,
      Q2OParameterList aParameterList, Q2OConfigurator.ConfiguratorNls konfiguratorNls)
  {
    super.fillFromXml(element, aLayoutView, aFormularList, aParameterList, konfiguratorNls);
    // getKey, setKey, getKeyList and getDataRows all dereference the parameter, so a combo box
    // without one is rejected while loading.
    if (this.getParameter() == null)
    {
      throw new Q2ORuntimeException("No parameter defined for ComboBox: " + this.getName());
    }
  }

  /**
   * The selected key is the parameter's value itself. setKey stores a key without checking it
   * against the data rows.
   */
  public String getKey()
  {
    return this.getParameter().getValue();
  }

  public void setKey(String key)
  {
    this.getParameter().setValue(key);
  }

  private List<Q2OTableEntry> getAllowedDataRows()
  {
    return this.getParameter().getAllowedDataRows();
  }

  @Override
  protected void setValue(String aCorrectValue)
  {
    // The value is taken unchanged as the new key.
    this.setKey(aCorrectValue);
  }

  @Override
  protected void createXML(org.jdom.Element aElement)
  {
    org.jdom.Element elComboBox = new org.jdom.Element("Q2OComboBox");
    aElement.addContent(elComboBox);
    super.createXML(aElement, elComboBox);
  }

}
