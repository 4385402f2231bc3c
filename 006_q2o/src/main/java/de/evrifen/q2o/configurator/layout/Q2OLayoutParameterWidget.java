/*
 * Base for layout widgets that can be bound to a configurator parameter and can carry formulas
 * keyed by a target name. fillFromXml first lets the base component load, then collects
 * Q2OParameterFormular children into the target map, then resolves the parameter attribute by
 * name. calculate later evaluates each formula and routes its result through setAttribute, either
 * to the subclass's setValue or to setEnabled. createXML writes the parameter name and one element
 * per formula, in the same shape that fillFromXml reads.
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.Q2OAlertList;
import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameter;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;
import de.evrifen.q2o.configurator.exceptions.Q2OInputParameterNotCalculatedException;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class Q2OLayoutParameterWidget extends Q2OLayoutComponent
{

	public String getLabelText()
	{
		return labelText;
	}

	public void setLabelText(String theLabelText)
	{
		this.labelText = theLabelText;
	}

	/**
	 * Element name of a formula reference inside a widget, used both when reading and when
	 * writing.
	 */
	private static final String XML_Q2OPARAMETER_FORMULAR = "Q2OParameterFormular";							//$NON-NLS-1$
	/**
	 * Target used when a formula element gives none; results for it go to setValue.
	 */
	private static final String ATTRIBUTE_NAME_VALUE = "value";												//$NON-NLS-1$
	
	/** Label-Text des Parameter-Widgets */
	private String labelText;
	
	/** Maximale Eingabe-Laenge */
	private int maxLength;

	/** Der mit GUI-Componente verbundene Parameter */
	private Q2OParameter parameter;
	
	/** Map with layoutFormulars (Q2OFormular) */
	private Map<String, Q2OFormular> layoutFormular;
	
	public int getMaxLength()
	{
		return maxLength;
	}

	/**
	 * @param theMaxLength the max length
	 */
	public void setMaxLength ( final int theMaxLength )
	{
		this.maxLength = theMaxLength;
	}

	/** Abstand */
	private int offset;

	public int getOffset()
	{
		return offset;
	}

	public void setOffset(int theOffset)
	{
		this.offset = theOffset;
	}
	
	/**
	 * @return the parameter
	 */
	public Q2OParameter getParameter()
	{
		return parameter;
	}

	/**
	 * @param aParameter the parameter to set
	 */
	public void setParameter(Q2OParameter aParameter)
	{
		this.parameter = aParameter;
	}

	@Override
	protected void fillFromXml(Element aElement, Q2OLayoutView aLayoutView,
			Map<String, Q2OFormular> aFormularList, Q2OParameterList aParameterList,
			Q2OConfigurator.ConfiguratorNls konfiguratorNls)
	{
		// weitere pruefen, ob Q2OFormulare definiert sind
		super.fillFromXml(aElement, aLayoutView, aFormularList, aParameterList, konfiguratorNls);

		NodeList nodesFormulars = aElement.getChildNodes();
		if(nodesFormulars!=null&&nodesFormulars.getLength()>0)
		{
			// Replaces any map held so far, including the constructor's, whenever the element has
			// any child nodes at all, even if they are only whitespace.
			this.setLayoutFormular(new HashMap<String, Q2OFormular>());
			for(int i = 0;i < nodesFormulars.getLength();i++)
			{
				Node nodeParameterFormular = nodesFormulars.item(i);
				// Only children with exactly this element name are read here; all others are
				// ignored.
				if(nodeParameterFormular.getNodeName().equals(
						XML_Q2OPARAMETER_FORMULAR))
				{
					String target = ((Element)nodeParameterFormular).getAttribute("target");			//$NON-NLS-1$
					// DOM returns an empty string for an absent attribute, so a missing target
					// falls back to value.
					if(target==null||target.length()==0)
					{
						target = ATTRIBUTE_NAME_VALUE;
					}
					Node firstChild = nodeParameterFormular.getFirstChild();
					// The first child must be the formula name as text, or the element is empty.
					// Any other node type aborts loading.
					if(firstChild==null||firstChild.getNodeType()==Element.TEXT_NODE)
					{
						// The text node is used as it is, without trimming, so a name surrounded
						// by whitespace does not match a listed formula.
						String formularName = firstChild==null ? null : firstChild.getNodeValue();
						Q2OFormular formular = aFormularList.get(formularName);
						if(formular!=null)
						{
							// The map holds the same object as the formular list, so every widget
							// that names this formula shares it.
							this.getLayoutFormular().put(target, formular);
						}
						else
						{
							// An unknown name is treated as an inline formula built from this
							// element's attributes. Its name is the widget name plus the target,
							// e.g. "price" + "value" = "pricevalue". It joins the formular list,
							// so that it is written and found again by that name.
							formular = new Q2OFormular ();
							formular.setName(this.getName()+target);
							formular.fillFromAttributes((Element)nodeParameterFormular);
							this.getLayoutFormular().put(target, formular);
							aFormularList.put(formular.getName(), formular);
						}
					}
					else
					{
						throw new Q2ORuntimeException("Fehler beim Einlesen der XML-Datei im Layout-Bereich (Name: "+this.getName()+"). "+
							XML_Q2OPARAMETER_FORMULAR+" nicht korrekt aufgebaut.");
					}
				}
			}
		}

		// Parameter
		final String strParameter = aElement.getAttribute("parameter");																//$NON-NLS-1$
		// Without a parameter attribute the widget keeps the parameter it already had, null by
		// default; subclasses that need one check afterwards.
		if (strParameter != null && strParameter.length() > 0)
		{
			this.setParameter(aParameterList.getParameter(strParameter));
			// An unknown parameter name stops loading instead of leaving the widget unbound.
			if (this.getParameter() == null)
				throw new Q2OIllegalValueRuntimeException("Q2OLayoutComponent.parameter", strParameter);
		}
	}

	public Map<String, Q2OFormular> getLayoutFormular()
	{
		return layoutFormular;
	}
	
	public void setLayoutFormular(Map<String, Q2OFormular> layoutFormular)
	{
		this.layoutFormular = layoutFormular;
	}
	
	
	public Q2OAlertList validate()
	{
		// Needs a bound parameter; validation is left entirely to the parameter.
		return this.getParameter().validate();
	}

	@Override
	public void calculate ( Q2OParameterList aParameterList )
		throws Q2OUnknownDataTypException, Q2OParameterNotAvailableException
	{
		// Null only after setLayoutFormular(null), because both the constructor and fillFromXml
		// install a map.
		if(this.getLayoutFormular()!=null)
		{
			// Targets come in HashMap order, which is unspecified, so no target's result can rely
			// on another target having been applied first.
			Set<String> keys = this.getLayoutFormular().keySet();
			for(String key:keys)
			{
				String calculationResult = null;
				Q2OFormular formular = this.getLayoutFormular().get(key);
				try
				{
					calculationResult = formular.calculate(aParameterList);
					// A null result leaves the widget's value and enabled state unchanged.
					if(calculationResult!=null)
					{
						this.setAttribute(key, calculationResult);
					}
				}
				catch(Q2OInputParameterNotCalculatedException e)
				{
					// Wrapped in an unchecked exception because calculate does not declare this
					// one.
					throw new Q2ORuntimeException(e);
				}
			}
		}
		
	}
	
	private void setAttribute(String key, String value)
	{
		String correctValue = value;
		// Targets are matched exactly and case-sensitively; a target other than value or enabled
		// is only rejected here, at calculation time, not while loading.
		if (key.equals(ATTRIBUTE_NAME_VALUE))
		{
			this.setValue(correctValue);
		}
		else if (key.equals("enabled"))
		{
			// Boolean.parseBoolean gives true only for "true" in any case, so any other result,
			// such as "1" or "yes", disables the widget.
			this.setEnabled(Boolean.parseBoolean(correctValue));
		}
		else
		{
			throw new RuntimeException("No Attribute for the key " + key + " available.");
		}
	}
	
	/**
	 * Each subclass decides where a value goes: a parameter, a label text or an image source, or,
	 * for a panel, an exception.
	 */
	protected abstract void setValue(final String aCorrectValue);

	@Override
	protected void createXML ( org.jdom.Element aElement, org.jdom.Element aLayoutElement )
	{
		// The base attributes are written first; this class then adds its own to the same layout
		// element.
		super.createXML ( aElement, aLayoutElement );
		
		// Q2OLayoutParameterWidget.parameter
		if(this.getParameter()!=null)
		{
			// Written by name, which fillFromXml looks up again in the parameter list on reload.
			org.jdom.Attribute attParameter = new org.jdom.Attribute("parameter", this.getParameter().getName());
			aLayoutElement.setAttribute(attParameter);
		}
		// Q2OLayoutParameterWidget.layoutFormulars
		Set<String> keys = this.getLayoutFormular().keySet();
		Iterator<String> iter = keys.iterator();
		while(iter.hasNext())
		{
			String key = iter.next();
			Q2OFormular formular = this.getLayoutFormular().get(key);
			org.jdom.Element elLayoutFormular = new org.jdom.Element(XML_Q2OPARAMETER_FORMULAR);
			aLayoutElement.addContent(elLayoutFormular);
			// The formula name is the element text and the target is an attribute, the form
			// fillFromXml reads back; inline formulas appear under their generated
			// widget-plus-target name.
			elLayoutFormular.addContent(formular.getName());
			
			org.jdom.Attribute attTarget = new org.jdom.Attribute("target", key);
			elLayoutFormular.setAttribute(attTarget);
		}		
		
	}

	public Q2OLayoutParameterWidget()
	{
		super();
		
		// Starts with an empty map so calculate and createXML also work for widgets built in code
		// rather than from XML.
		this.setLayoutFormular(new HashMap<String, Q2OFormular>());
	}

	
	
	
}
