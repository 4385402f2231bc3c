/*
 * Binds a check box to its parameter. The boolean state lives in the parameter's string value, so
 * getValue and setValue read and write "true" or "false" there rather than in a field. fillFromXml
 * sets the translated label and hover help and requires a parameter. translate can later replace
 * the label with a literal text attribute. createXML writes a Q2OCheckBox element.
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.math.BigDecimal;
import java.util.Map;

import org.jdom.Attribute;
import org.w3c.dom.Element;

/**
 * Diese Klasse bildet die CheckBox Componete
 * 
 */
public class Q2OLayoutCheckBox extends Q2OLayoutParameterWidget
{
  private String text;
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
   * @return Der Anzuzeigende Text
   */
  public String getText()
  {
    return text;
  }

  /**
   * Setzt den Anzuzeigenden Text
   */
  public void setText(String theText)
  {
    text = theText;
  }

  /**
   * Gibt den Wert zurueck. Der Wert rechnet sich aus dem Parameter heraus.
   * 
   * @return der wert des CheckBox
   * 
   */
  public boolean getValue()
  {
    String value = this.getParameter().getValue();
    // Boolean.parseBoolean is true only for "true" in any letter case; null, "1" or "yes" all give
    // false.
    boolean result = Boolean.parseBoolean(value);
    return result;
  }

  public void setValue(boolean theValue)
  {
    this.getParameter().setValue(String.valueOf(theValue));
  }

  @Override
  protected void fillFromXml(Element element, Q2OLayoutView aLayoutView, Map<String, Q2OFormular> aFormularList,
      Q2OParameterList aParameterList, Q2OConfigurator.ConfiguratorNls konfiguratorNls)
  {
    super.fillFromXml(element, aLayoutView, aFormularList, aParameterList, konfiguratorNls);

    // Texte werden optional gefuellt.
    String attributeName = element.getAttribute("name");
    this.setText(konfiguratorNls.getKonfiguratorTranslation(attributeName));

    // Bemerkungsfeld
    String attributeHoverHelp = element.getAttribute("hoverHelp");
    this.setHoverHelp(konfiguratorNls.getKonfiguratorTranslation(attributeHoverHelp));
    
    // The check runs after the base filling, so the message can use the name set there, which may
    // be a generated GhsGuid string.
    if (this.getParameter() == null)
    {
      throw new Q2ORuntimeException("No parameter defined for CheckBox: " + this.getName());
    }
  }

  @Override
  protected void translate(Element aElement, Map<String, Q2OLayoutComponent> aLayoutComponents)
  {
    super.translate(aElement, aLayoutComponents);
    // An absent attribute reads as an empty string, so an empty or missing text keeps the
    // translated label from fillFromXml.
    if (aElement.getAttribute("text") != null && aElement.getAttribute("text").length() > 0)
    {
      setText(aElement.getAttribute("text"));
    }
  }

  @Override
  protected void setValue(String aCorrectValue)
  {
    // The comparison is numeric, so "1", "1.0" and "1.00" all check the box while "0" or "2" clear
    // it. A non-numeric string such as "true" makes new BigDecimal throw NumberFormatException.
    if (new BigDecimal(aCorrectValue).compareTo(BigDecimal.ONE) == 0)
    {
      setValue(true);
    }
    else
    {
      setValue(false);
    }
  }

  @Override
  protected void createXML(org.jdom.Element aElement)
  {
    org.jdom.Element elCheckBox = new org.jdom.Element("Q2OCheckBox");
    aElement.addContent(elCheckBox);
    // The label goes out as the text attribute, which translate reads back as a literal label.
    Attribute attText = new Attribute("text", this.getText());
    elCheckBox.setAttribute(attText);
    // Hands the new element to the inherited two-argument createXML for the shared attributes,
    // framing specs and children.
    super.createXML(aElement, elCheckBox);
  }

}
