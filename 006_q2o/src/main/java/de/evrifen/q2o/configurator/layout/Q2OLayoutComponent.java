/*
 * Base of the layout tree. Each component holds position and size, visibility, enabled and action
 * flags, a list of child components and framing specs keyed by alignment. fillFromXml reads a DOM
 * element's attributes and walks its children. framingSpec elements become framing specs, and
 * other elements go to createLayoutComponent, which picks the subclass by tag, fills it
 * recursively and registers it in the layout view by name. translate walks a second element tree
 * and hands each child to the component of the same name. createXML writes the same attributes,
 * framing specs and children back as JDOM elements.
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.fnd.util.type.GhsGuid;
import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Diese Klasse bildet die Basis der Layout komponenten
 * 
 */
public abstract class Q2OLayoutComponent
{
  // Tags und Attribute:
  private static final String XML_ATTRIBUTE_VISIBLE = "visible";
  private static final String XML_ATTRIBUTE_ENABLED = "enabled";
  /**
   * Also the attribute translate uses to look up components, hence protected.
   */
  protected static final String XML_ATTRIBUTE_NAME = "name";
  private static final String XML_ATTRIBUTE_CLASSNAME = "className";
  private static final String XML_Q2OCOMBO_BOX = "Q2OComboBox";
  private static final String XML_Q2OCHECK_BOX = "Q2OCheckBox";
  private static final String XML_Q2OLABEL = "Q2OLabel";
  private static final String XML_Q2OIMAGE = "Q2OImage";
  private static final String XML_Q2ONUMBER_FIELD = "Q2ONumberField";
  private static final String XML_Q2OPANEL = "Q2OPanel";
  private static final String XML_Q2OTEXT_FIELD = "Q2OTextField";
  /**
   * Tag accepted in the tree but mapped to no layout component, so createLayoutComponent returns
   * null for it instead of throwing.
   */
  private static final String XML_Q2OPARAMETER_FORMULAR = "Q2OParameterFormular";
  private static final String XML_Q2ODECIMAL_FIELD = "Q2ODecimalField";
  /**
   * Children with this tag become framing specs in fillFromXml; createLayoutComponent also maps it
   * to no component.
   */
  protected static final String XML_Q2O_FRAMINGSPEC="framingSpec";




  /**
   * Key under which createLayoutComponent registers the component in the layout view and under
   * which translate finds it; fillFromXml supplies a GhsGuid string when the element gives none.
   */
  private String name;
  private String className;
  /**
   * top, left, width and height are pixels, with -1 meaning unset as parseDimension yields for a
   * missing attribute; createXML then omits the value.
   */
  private int top;
  private int left;
  private int width;
  private int height;
  private boolean visible;
  private boolean enabled;
  /**
   * XML can only switch this on; an actionOnChange="false" attribute leaves the current value.
   */
  private boolean actionOnChange;

  /**
   * top, left, width and height stay 0 here, not -1, until fillFromXml runs, so a component built
   * in code and written by createXML gets 0 values written. The framing spec map must exist before
   * fillFromXml or putFramingSpec use it.
   */
  public Q2OLayoutComponent()
  {
    this.setEnabled(true);
    this.setVisible(true);
    this.setActionOnChange(false);
    this.setFramingSpecs(new HashMap<Q2OFramingSpecAlignment, Q2OLayoutFramingSpec>());
  }

  /**
   * Gibt einen eindeutigen Namen des Widgets zurueck
   * 
   * @return einen String welcher das Widget identifiziert
   * 
   */
  public String getName()
  {
    return name;
  }

  public void setName(String theName)
  {
    name = theName;
  }

  public String getClassName()
  {
    return className;
  }

  public void setClassName(String theClassName)
  {
    className = theClassName;
  }

  /**
   * @return Eine Zahl welche pixelweise den abstand von oben definiert
   * 
   */
  public int getTop()
  {
    return top;
  }

  /**
   * Setzt die Abstandes von Oben
   */
  public void setTop(int theTop)
  {
    top = theTop;
  }

  /**
   * @return Eine Zahl welche pixelweise den abstand von Links definiert
   * 
   */
  public int getLeft()
  {
    return left;
  }

  /**
   * Setzt die Abstandes von Links
   */
  public void setLeft(int theLeft)
  {
    left = theLeft;
  }

  /**
   * @return Eine Zahl welche pixelweise die Breite definiert
   * 
   */
  public int getWidth()
  {
    return width;
  }

  /**
   * Setzt die Breite
   */
  public void setWidth(int theWidth)
  {
    width = theWidth;
  }

  /**
   * @return Eine Zahl welche pixelweise die Hoehe definiert
   * 
   */
  public int getHeight()
  {
    return height;
  }

  /**
   * Setzt die Hoehe
   */
  public void setHeight(int theHeight)
  {
    height = theHeight;
  }

  /**
   * @return True wenn der Parameter/Formular visible ist (Default ist True)
   * 
   */
  public boolean getVisible()
  {
    return visible;
  }

  /**
   * Setzt die Sichtbarkeit
   */
  public void setVisible(boolean theVisible)
  {
    visible = theVisible;
  }

  /**
   * @return True wenn der Parameter/Formular Enabled ist (Default ist True)
   * 
   */
  public boolean getEnabled()
  {
    return enabled;
  }

  /**
   * Setzt die Aktivierung
   */
  public void setEnabled(boolean theEnabled)
  {
    enabled = theEnabled;
  }

  /**
   * @return True wenn ActionOnChange gesetzt ist (Default ist False)
   */
  public boolean getActionOnChange()
  {
    return actionOnChange;
  }

  /**
   * Setzt ob diese Komponente bei einer Aenderung eine Aktion ausloest.
   * 
   * @param theActionOnChange
   */
  public void setActionOnChange(boolean theActionOnChange)
  {
    actionOnChange = theActionOnChange;
  }

  /**
   * Children in document order; createLayoutComponent also registers each one in the layout view's
   * component map.
   */
  private List<Q2OLayoutComponent> components = new ArrayList<Q2OLayoutComponent>();
  /**
   * Holds at most one spec per alignment value, because putFramingSpec replaces an earlier spec
   * with the same alignment.
   */
  private Map<Q2OFramingSpecAlignment, Q2OLayoutFramingSpec> framingSpecs;

  /**
   * Gibt eine Liste von Subkomponenten zurueck
   * 
   * @return Subkompenten als typisierte Liste
   * 
   */
  public List<Q2OLayoutComponent> getComponents()
  {
    return components;
  }

  public void setComponents(List<Q2OLayoutComponent> theComponents)
  {
    // Replaces the list itself, so later createLayoutComponent calls add to the list passed in
    // here.
    components = theComponents;
  }

  protected void fillFromXml(Element element, Q2OLayoutView aLayoutView, Map<String, Q2OFormular> aFormularList,
      Q2OParameterList aParameterList, Q2OConfigurator.ConfiguratorNls konfiguratorNls)
  {
    Element compElement = null;
    Node compNode = null;

    // Set position, enabled, visible and name Attributes
    setTop(parseDimension(element, "top"));
    setLeft(parseDimension(element, "left"));
    setWidth(parseDimension(element, "width"));
    setHeight(parseDimension(element, "height"));
    if (element.getAttribute(XML_ATTRIBUTE_NAME) != null && element.getAttribute(XML_ATTRIBUTE_NAME).length() > 0)
    {
      setName((element.getAttribute(XML_ATTRIBUTE_NAME)));
    }
    if (element.getAttribute(XML_ATTRIBUTE_CLASSNAME) != null
        && element.getAttribute(XML_ATTRIBUTE_CLASSNAME).length() > 0)
    {
      setClassName((element.getAttribute(XML_ATTRIBUTE_CLASSNAME)));
    }
    if (element.getAttribute(XML_ATTRIBUTE_ENABLED) != null && element.getAttribute(XML_ATTRIBUTE_ENABLED).length() > 0)
    {
      // Any value other than "true" in any letter case, such as "yes", disables the component.
      setEnabled(Boolean.parseBoolean(element.getAttribute(XML_ATTRIBUTE_ENABLED)));
    }
    if (element.getAttribute(XML_ATTRIBUTE_VISIBLE) != null && element.getAttribute(XML_ATTRIBUTE_VISIBLE).length() > 0)
    {
      setVisible(Boolean.parseBoolean(element.getAttribute(XML_ATTRIBUTE_VISIBLE)));
    }
    String action = element.getAttribute("actionOnChange");
    // Only switches on; an absent attribute or "false" keeps the constructor's false or an earlier
    // true.
    if (action != null && Boolean.parseBoolean(action))
    {
      setActionOnChange(true);
    }
    //Vergebe einen eindeutigen Namen
    if (this.getName() == null)
    {
      this.setName(GhsGuid.getGuidString());      
    }

    // Create SubComponents
    NodeList childNodes = element.getChildNodes();
    // Visits children in document order, so subcomponents are appended in that order, and each is
    // filled with its own subtree before the next sibling.
    for (int i = 0; i < childNodes.getLength(); i++)
    {
      compNode = childNodes.item(i);
      // framingSpec elements become framing specs of this component, not subcomponents. Two with
      // the same alignment leave only the later one.
      if (compNode.getNodeName().equals(XML_Q2O_FRAMINGSPEC))
      {
        Q2OLayoutFramingSpec framingSpec = new Q2OLayoutFramingSpec();
        framingSpec.fillFromXml((Element) compNode);
        putFramingSpec(framingSpec);
      }
      else
      {
        // Skips whitespace text between tags and XML comments; every other node is cast to
        // Element.
        if (compNode.getNodeType() != Node.TEXT_NODE && compNode.getNodeType() != Node.COMMENT_NODE)
        {
          compElement = (Element) compNode;
          createLayoutComponent(compElement, aLayoutView, aFormularList, aParameterList, konfiguratorNls);
        }
      }
    }
  }

  /**
   * Returns the new component, or null for text nodes and for Q2OParameterFormular or framingSpec
   * tags. Any other unknown tag throws Q2ORuntimeException with the tag name.
   */
  protected Q2OLayoutComponent createLayoutComponent(Element compNode, Q2OLayoutView aLayoutView,
      Map<String, Q2OFormular> aFormularList, Q2OParameterList aParameterList,
      Q2OConfigurator.ConfiguratorNls konfiguratorNls)
  {
    Q2OLayoutComponent component = null;
    if (compNode.getNodeType() != Node.TEXT_NODE)
    {
      String componentType = compNode.getNodeName();

      if (componentType.equals(XML_Q2OPANEL))
      {
        component = new Q2OLayoutPanel();
      }
      else if (componentType.equals(XML_Q2OLABEL))
      {
        // The label's text and hover help come from translating its name and hoverHelp attributes
        // through konfiguratorNls.
        component = new Q2OLayoutLabel();
        ((Q2OLayoutLabel) component).setText(konfiguratorNls.getKonfiguratorTranslation(compNode.getAttribute(XML_ATTRIBUTE_NAME)));
        ((Q2OLayoutLabel) component).setHoverHelp(konfiguratorNls.getKonfiguratorTranslation(compNode.getAttribute("hoverHelp")));
      }
      else if (componentType.equals(XML_Q2OIMAGE))
      {
        component = new Q2OLayoutImage();
        ((Q2OLayoutImage) component).setImage(konfiguratorNls.getKonfiguratorTranslation(compNode.getAttribute("source")));
      }
      else if (componentType.equals(XML_Q2OCOMBO_BOX))
      {
        component = new Q2OLayoutComboBox();
        ((Q2OLayoutComboBox) component).setHoverHelp(konfiguratorNls.getKonfiguratorTranslation(compNode.getAttribute("hoverHelp")));
      }
      else if (componentType.equals(XML_Q2OCHECK_BOX))
      {
        // Q2OLayoutCheckBox.fillFromXml sets the same translated text and hover help again.
        component = new Q2OLayoutCheckBox();
        ((Q2OLayoutCheckBox) component).setText(konfiguratorNls.getKonfiguratorTranslation(compNode.getAttribute(XML_ATTRIBUTE_NAME)));
        ((Q2OLayoutCheckBox) component).setHoverHelp(konfiguratorNls.getKonfiguratorTranslation(compNode.getAttribute("hoverHelp")));
      }
      else if (componentType.equals(XML_Q2OTEXT_FIELD))
      {
        component = new Q2OLayoutTextField();
        ((Q2OLayoutTextField) component).setHoverHelp(konfiguratorNls.getKonfiguratorTranslation(compNode.getAttribute("hoverHelp")));
      }
      else if (componentType.equals(XML_Q2ONUMBER_FIELD))
      {
        component = new Q2OLayoutNumberField();
        ((Q2OLayoutNumberField) component).setHoverHelp(konfiguratorNls.getKonfiguratorTranslation(compNode.getAttribute("hoverHelp")));
      }
      else if (componentType.equals(XML_Q2ODECIMAL_FIELD))
      {
        component = new Q2OLayoutDecimalField();
        ((Q2OLayoutDecimalField) component).setHoverHelp(konfiguratorNls.getKonfiguratorTranslation(compNode.getAttribute("hoverHelp")));
      }
      else if (componentType.equals(XML_Q2OPARAMETER_FORMULAR)||componentType.equals(XML_Q2O_FRAMINGSPEC))
      {
        // Keine eigene Layout-Komponente
      }
      else
      {
        throw new Q2ORuntimeException("Nicht unterstützter Layout-Typ: " + componentType);
      }

      if (component != null)
      {
        // Filling comes before registration because the name, possibly a generated one, is known
        // only afterwards. The child's fillFromXml first recurses into its subtree, so the view
        // map receives deeper components before their parent.
        component.fillFromXml(compNode, aLayoutView, aFormularList, aParameterList, konfiguratorNls);
        getComponents().add(component);
        aLayoutView.getComponentMap().put(component.getName(), component);
      }

    }

    return component;
  }

  /**
   * Wertet die Komponente aus
   * 
   * @param aParams
   *          Parameterliste
   * @throws Q2OUnknownDataTypException
   * @throws Q2OParameterNotAvailableException
   */
  public abstract void calculate(Q2OParameterList aParams) throws Q2OUnknownDataTypException, Q2OParameterNotAvailableException;

  /**
   * Child elements whose name attribute is not a key in aLayoutComponents, such as framingSpec or
   * Q2OParameterFormular elements, are skipped. The walk is recursive, so the whole subtree of
   * known components is visited.
   */
  protected void translate(Element aElement, Map<String, Q2OLayoutComponent> aLayoutComponents)
  {
    Node compNode = null;
    NodeList childNodes = aElement.getChildNodes();
    for (int i = 0; i < childNodes.getLength(); i++)
    {
      compNode = childNodes.item(i);
      if (compNode.getNodeType() != Node.TEXT_NODE && compNode.getNodeType() != Node.COMMENT_NODE)
      {
        Element compElement = (Element) compNode;
        // An element without a name attribute gives an empty-string key. If no component matches,
        // the subtree beneath that element is not visited either.
        Q2OLayoutComponent component = aLayoutComponents.get(compElement.getAttribute(XML_ATTRIBUTE_NAME));
        if (component != null)
        {
          // Q2OLayoutCheckBox's override first walks its children through super and then takes a
          // non-empty text attribute as its label.
          component.translate(compElement, aLayoutComponents);
        }
      }
    }
  }

  // A missing or empty dimension attribute means unset (-1), as written by createXML.
  private static int parseDimension(Element element, String attributeName)
  {
    String value = element.getAttribute(attributeName);
    // For example width="120" gives 120 and an absent width gives -1; a value such as "10px" makes
    // Integer.parseInt throw NumberFormatException.
    return (value != null && value.length() > 0) ? Integer.parseInt(value) : -1;
  }

  private Map<Q2OFramingSpecAlignment, Q2OLayoutFramingSpec> getFramingSpecs()
  {
    return framingSpecs;
  }

  private void setFramingSpecs(Map<Q2OFramingSpecAlignment, Q2OLayoutFramingSpec> aFramingSpecs)
  {
    framingSpecs = aFramingSpecs;
  }

  public Q2OLayoutFramingSpec getFramingSpec(Q2OFramingSpecAlignment aAlignment)
  {
    return this.getFramingSpecs().get(aAlignment);
  }
  
  public Collection<Q2OLayoutFramingSpec> getFramingSpec()
  {
    // Live values view of the HashMap, so createXML writes framing specs in map order, not in the
    // order they were read.
    return this.getFramingSpecs().values();
  }


  public void putFramingSpec(Q2OLayoutFramingSpec aFramingSpec)
  {
    // Keyed by the spec's own alignment, so a second spec with the same alignment replaces the
    // first.
    this.getFramingSpecs().put(aFramingSpec.getAlignment(), aFramingSpec);
  }

  /**
   * Q2OLayoutCheckBox and Q2OLayoutComboBox implement this by appending their own element under
   * aElement and passing it to the two-argument createXML.
   */
  protected abstract void createXML(org.jdom.Element aElement);

  protected void createXML(org.jdom.Element aElement, org.jdom.Element aLayoutElement)
  {
    // Written only when true, matching fillFromXml, where only true has an effect.
    if (this.getActionOnChange())
    {
      Attribute attAction = new Attribute("actionOnChange", Boolean.toString(this.getActionOnChange()));
      aLayoutElement.setAttribute(attAction);
    }
    if (this.getClassName() != null && this.getClassName().length() > 0)
    {
      Attribute attClassName = new Attribute(XML_ATTRIBUTE_CLASSNAME, this.getClassName());
      aLayoutElement.setAttribute(attClassName);
    }
    // enabled, visible and name are always written, so a round trip keeps the defaults explicit.
    Attribute attEnabled = new Attribute(XML_ATTRIBUTE_ENABLED, Boolean.toString(this.getEnabled()));
    aLayoutElement.setAttribute(attEnabled);
    Attribute attVisible = new Attribute(XML_ATTRIBUTE_VISIBLE, Boolean.toString(this.getVisible()));
    aLayoutElement.setAttribute(attVisible);
    Attribute attName = new Attribute(XML_ATTRIBUTE_NAME,this.getName());
    aLayoutElement.setAttribute(attName);
    // A dimension of -1 is left out so that parseDimension reads it back as -1. For example width
    // -1 writes no attribute, while width 120 writes width="120".
    if(this.getHeight()!=-1)
    {
      Attribute attHeight = new Attribute("height",Integer.toString(this.getHeight()));
      aLayoutElement.setAttribute(attHeight);
    }
    if(this.getWidth()!=-1)
    {
      Attribute attWidth = new Attribute("width",Integer.toString(this.getWidth()));
      aLayoutElement.setAttribute(attWidth);
    }
    if(this.getLeft()!=-1)
    {
      Attribute attLeft = new Attribute("left",Integer.toString(this.getLeft()));
      aLayoutElement.setAttribute(attLeft);
    }
    if(this.getTop()!=-1)
    {
      Attribute attTop = new Attribute("top",Integer.toString(this.getTop()));
      aLayoutElement.setAttribute(attTop);
    }
    
    // Framing specs are written before children, each appending its own element under
    // aLayoutElement.
    for(Q2OLayoutFramingSpec framingSpec : this.getFramingSpec())
    {
      framingSpec.createXML(aLayoutElement);
    }
  
    // Each child's one-argument createXML adds its element under this component's element, so the
    // JDOM tree follows the order of getComponents.
    for(Q2OLayoutComponent comp : this.getComponents())
    {
      comp.createXML(aLayoutElement);
    }
    
  }

}
