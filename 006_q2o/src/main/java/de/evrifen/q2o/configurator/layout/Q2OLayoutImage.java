/*
 * Shows an image whose source is looked up in the configurator's translation table. A formula
 * aimed at the value target replaces that source. Loading reads source through the translation,
 * translate may later overwrite it with a raw source attribute, and createXML writes the current
 * source into a Q2OImage element before the parent adds the shared widget attributes.
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameterList;

import java.util.Map;

import org.w3c.dom.Element;

public class Q2OLayoutImage extends Q2OLayoutParameterWidget
{
	private String image;

	public String getImage()
	{
		return image;
	}

	public void setImage(String theSource)
	{
		this.image = theSource;
	}

	@Override
	protected void fillFromXml(Element aElement, Q2OLayoutView aLayoutView,
			Map<String, Q2OFormular> aFormularList, Q2OParameterList aParameterList,
			Q2OConfigurator.ConfiguratorNls konfiguratorNls)
	{
		super.fillFromXml(aElement, aLayoutView, aFormularList, aParameterList, konfiguratorNls);

		// Source
		final String strText = aElement.getAttribute("source");									//$NON-NLS-1$
		// The attribute text is only the lookup key; the translation result becomes the image.
		this.setImage(konfiguratorNls.getKonfiguratorTranslation(strText));
	}
	
	@Override
	protected void translate(Element aElement, Map<String, Q2OLayoutComponent> aLayoutComponents)
	{
		super.translate(aElement, aLayoutComponents);

		// Bild
		if (aElement.getAttribute("source") != null && aElement.getAttribute("source").length() > 0)		//$NON-NLS-1$ //$NON-NLS-2$
			this.setImage(aElement.getAttribute("source"));										//$NON-NLS-1$
	}

	/* (non-Javadoc)
	 * @see de.evrifen.q2o.configurator.layout.Q2OLayoutParameterWidget#setValue(java.lang.String)
	 */
	@Override
	protected void setValue(final String aCorrectValue)
	{
		// A formula result for the value target becomes the image source.
		this.setImage(aCorrectValue);
	}

	@Override
	protected void createXML ( org.jdom.Element aElement )
	{
		// Root-Node
		final org.jdom.Element elImage = new org.jdom.Element("Q2OImage");											//$NON-NLS-1$
		aElement.addContent ( elImage );
		
		// Source
		org.jdom.Attribute attImage = new org.jdom.Attribute("source", this.getImage());
		elImage.setAttribute(attImage);
		
		super.createXML ( aElement, elImage );
	}
}
