/*
 * Displays a text that is kept either in the label itself or, when a parameter is bound, as that
 * parameter's value. getText and setText switch on whether a parameter is bound. Loading,
 * translation and formula results all pass through setText, so they reach the parameter when one
 * exists. createXML writes the current text as the text attribute of a Q2OLabel element.
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameterList;

import java.util.Map;

import org.w3c.dom.Element;

public class Q2OLayoutLabel extends Q2OLayoutParameterWidget
{
	public Q2OLayoutLabel()
	{
		super();
	}

	private String text;	
	private String hoverHelp;
	
	public void setHoverHelp(String hoverHelp)
	{
		this.hoverHelp = hoverHelp;
	}

	public String getHoverHelp()
	{
		return hoverHelp;
	}

	public String getText()
	{
		// With a parameter bound, the parameter value wins over the local text.
		String result;
		
		if (this.getParameter() == null)		
			result = this.text;
		else
			result = this.getParameter().getValue();
		
		return result;
	}

	public void setText(String theText)
	{
		// Also stored locally, so getText still has the text when no parameter is bound.
		this.text = theText;
		if (this.getParameter() != null)
		{
			this.getParameter().setValue(theText);
		}
	}

	@Override
	protected void fillFromXml(Element aElement, Q2OLayoutView aLayoutView,
			Map<String, Q2OFormular> aFormularList, Q2OParameterList aParameterList,
			Q2OConfigurator.ConfiguratorNls konfiguratorNls)
	{
		super.fillFromXml(aElement, aLayoutView, aFormularList, aParameterList, konfiguratorNls);

		// Name
		final String strText = aElement.getAttribute("name");									//$NON-NLS-1$
		// super.fillFromXml has already resolved any parameter, so the translated name is also
		// written into that parameter's value.
		this.setText(konfiguratorNls.getKonfiguratorTranslation(strText));
		
		// Hover help
		final String strHelp = aElement.getAttribute("hoverHelp");								//$NON-NLS-1$
		// Hover help goes through the same translation lookup as the name.
		this.setHoverHelp(konfiguratorNls.getKonfiguratorTranslation(strHelp));
	}
	
	@Override
	protected void translate(Element aElement, Map<String, Q2OLayoutComponent> aLayoutComponents)
	{
		super.translate(aElement, aLayoutComponents);

		// Textbezeichnung
		if (aElement.getAttribute("text") != null && aElement.getAttribute("text").length() > 0)			//$NON-NLS-1$ //$NON-NLS-2$
			this.setText(aElement.getAttribute("text"));											//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see de.evrifen.q2o.configurator.layout.Q2OLayoutParameterWidget#setValue(java.lang.String)
	 */
	@Override
	protected void setValue(final String aCorrectValue)
	{
		// Formula results for the value target become the label text, and therefore also the
		// parameter value when one is bound.
		this.setText(aCorrectValue);
		
	}

	@Override
	protected void createXML ( org.jdom.Element aElement )
	{
		// Root-Node
		final org.jdom.Element elLabel = new org.jdom.Element("Q2OLabel");									//$NON-NLS-1$
		aElement.addContent ( elLabel );
		
		// Text
		org.jdom.Attribute attText = new org.jdom.Attribute("text", this.getText());
		// Taken from getText, so a bound label writes its parameter's current value.
		elLabel.setAttribute(attText);
		
		super.createXML ( aElement, elLabel );
	}
}
