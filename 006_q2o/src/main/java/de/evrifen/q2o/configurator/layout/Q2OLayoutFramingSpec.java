/*
 * Holds how a component is framed: an alignment, a framing type, an integer offset and an optional
 * widget name. fillFromXml matches the align and type attributes to enum constants, ignoring case,
 * and throws for any other word; it then parses offset and copies widget. createXML writes the
 * same four values as attributes of a framingSpec element. For such an element to load again, the
 * text that getText gives for alignment and type must be one of the words fillFromXml accepts.
 */
package de.evrifen.q2o.configurator.layout;

import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;

import org.w3c.dom.Element;

public class Q2OLayoutFramingSpec
{
	
	/**
	 * Gibt alignment return.
	 * @return alignment
	 */
	public Q2OFramingSpecAlignment getAlignment()
	{
		return alignment;
	}

	/**
	 * Setzt alignment.
	 * @param aAlignment
	 */
	public void setAlignment(Q2OFramingSpecAlignment aAlignment)
	{
		this.alignment = aAlignment;
	}

	/**
	 * Gibt offset return.
	 * @return offset
	 */
	public int getOffset()
	{
		return offset;
	}

	/**
	 * Setzt offset.
	 * @param aOffset
	 */
	public void setOffset(int aOffset)
	{
		this.offset = aOffset;
	}

	/**
	 * Gibt widget return.
	 * @return widget
	 */
	public String getWidget()
	{
		return widget;
	}

	/**
	 * Setzt widget.
	 * @param aWidget
	 */
	public void setWidget(String aWidget)
	{
		this.widget = aWidget;
	}

	/**
	 * Gibt type return.
	 * @return type
	 */
	public Q2OFramingSpecType getType()
	{
		return type;
	}

	/**
	 * Setzt type.
	 * @param aType
	 */
	public void setType(Q2OFramingSpecType aType)
	{
		this.type = aType;
	}

	private Q2OFramingSpecAlignment alignment;
	private String widget;
	private Q2OFramingSpecType type;
	private int offset;
	
	protected void fillFromXml(Element aElement)
	{
		String align = aElement.getAttribute("align");
		
		String type = aElement.getAttribute("type");
		
		// align is checked before type, so when both are invalid the exception names align. Under
		// DOM an absent attribute reads as an empty string, which matches no case and throws.
		if (align.equalsIgnoreCase("top"))
			this.setAlignment(Q2OFramingSpecAlignment.TOP);
		else if (align.equalsIgnoreCase("bottom"))
			this.setAlignment(Q2OFramingSpecAlignment.BOTTOM);
		else if (align.equalsIgnoreCase("left"))
			this.setAlignment(Q2OFramingSpecAlignment.LEFT);
		else if (align.equalsIgnoreCase("right"))
			this.setAlignment(Q2OFramingSpecAlignment.RIGHT);
		else
			throw new Q2OIllegalValueRuntimeException("align", align);
		
		// The accepted words are form, center, widget and selfopposite in any case; for example,
		// "Center" gives CENTER.
		if (type.equalsIgnoreCase("form"))
			this.setType(Q2OFramingSpecType.FORM);
		else if (type.equalsIgnoreCase("center"))
			this.setType(Q2OFramingSpecType.CENTER);
		else if (type.equalsIgnoreCase("widget"))
			this.setType(Q2OFramingSpecType.WIDGET);
		else if (type.equalsIgnoreCase("selfopposite"))
			this.setType(Q2OFramingSpecType.SELFOPPOSITE);
		else
			throw new Q2OIllegalValueRuntimeException("type", type);

		// Integer.valueOf throws NumberFormatException when offset is absent or not numeric, since
		// DOM returns an empty string for a missing attribute.
		this.setOffset(Integer.valueOf(aElement.getAttribute("offset")));
		// An absent widget attribute is stored as an empty string, not null.
		this.setWidget(aElement.getAttribute("widget"));
	}
	
	protected void createXML ( org.jdom.Element aElement )
	{
		// Root-Node
		final org.jdom.Element elSpec = new org.jdom.Element("framingSpec");		//$NON-NLS-1$
		aElement.addContent ( elSpec );
		
		// Alignment
		org.jdom.Attribute attAlign = new org.jdom.Attribute("align", this.getAlignment().getText());
		// Alignment and type must both be set before writing, because their text is read without a
		// null check.
		elSpec.setAttribute(attAlign);
		
		// Type
		org.jdom.Attribute attType= new org.jdom.Attribute("type", this.getType().getText());
		elSpec.setAttribute(attType);
		
		// Offset
		org.jdom.Attribute attOffset = new org.jdom.Attribute("offset", Integer.toString(this.getOffset()));
		// Offset is always written, 0 included, because fillFromXml cannot load without it.
		elSpec.setAttribute(attOffset);
		
		// Widget
		if (this.getWidget() != null && this.getWidget().length() > 0)
		{
			// Only reached for a non-empty widget name; when the attribute is left out it reads
			// back as an empty string.
			org.jdom.Attribute attWidget = new org.jdom.Attribute("widget", this.getWidget());
			elSpec.setAttribute(attWidget);
		}
	}
}
