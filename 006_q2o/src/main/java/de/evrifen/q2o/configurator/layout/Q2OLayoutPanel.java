/*
 * Acts as a parameter widget that adds only its element name, Q2OPanel, to the layout XML and has
 * no value of its own. It inherits the loading of parameters and formulas from its parent
 * unchanged. Any attempt to set a value throws.
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.util.Map;

import org.w3c.dom.Element;

public class Q2OLayoutPanel extends Q2OLayoutParameterWidget
{
	public Q2OLayoutPanel()
	{
		super();
	}

	@Override
	protected void fillFromXml(Element aElement, Q2OLayoutView aLayoutView,
			Map<String, Q2OFormular> aFormularList, Q2OParameterList aParameterList,
			Q2OConfigurator.ConfiguratorNls konfiguratorNls)
	{
		super.fillFromXml(aElement, aLayoutView, aFormularList, aParameterList, konfiguratorNls);
	}

	/* (non-Javadoc)
	 * @see de.evrifen.q2o.configurator.layout.Q2OLayoutParameterWidget#setValue(java.lang.String)
	 */
	@Override
	protected void setValue(final String aCorrectValue)
	{
		// A formula with the value target on a panel therefore fails during calculate, while an
		// enabled target still works through the parent.
		throw new Q2ORuntimeException("A Panel do not have a value to set. " + aCorrectValue + " should be set.");		//$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	protected void createXML ( org.jdom.Element aElement )
	{
		// Root-Node
		final org.jdom.Element elPanel = new org.jdom.Element("Q2OPanel");											//$NON-NLS-1$
		aElement.addContent ( elPanel );
		
		super.createXML ( aElement, elPanel );
	}
}
