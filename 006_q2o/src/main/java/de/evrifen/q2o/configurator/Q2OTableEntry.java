/*
 * A key and description pair in a table. fillFromXml reads the key from the "key" attribute and
 * the description from the node's first child. translate overwrites the description only for a
 * node with the same key and non-empty text. createXML writes the pair back as a tableValue
 * element.
 */
package de.evrifen.q2o.configurator;

import org.jdom.Attribute;
import org.jdom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/** Eintrag für eine Tabelle
 */
public class Q2OTableEntry 
{

	private static final String XML_KEY = "key";
	
	private String key;
	private String description;
	
	public String getKey() 
	{
		return key;
	}
	public void setKey(String theKey) 
	{
		this.key = theKey;
	}
	public String getDescription() 
	{
		return description;
	}
	public void setDescription(String theDescription) 
	{
		this.description = theDescription;
	}
	
	@Override
	public String toString() 
	{
		String result = null;
		// String conversion shows the description, not the key.
		result = getDescription();
		return result;
	}
	
	
	/**füllt die Tabelleneinträge mit den Daten aus einer XML Datei
	 * 
	 * @param node
	 */
	protected void fillFromXml(final org.w3c.dom.Node node)
	{
		NamedNodeMap attributes = null;
    	
    	attributes = node.getAttributes();
    	setKey(attributes.getNamedItem(XML_KEY).getNodeValue());
    	Node n = node.getFirstChild();
        // A node without children gives an empty description rather than null.
        if (n != null) 
        	setDescription(n.getNodeValue());
        else
        	setDescription("");   
	}
	
	protected void translate(final org.w3c.dom.Node aNode) {
		NamedNodeMap attributes = null;
    	
    	attributes = aNode.getAttributes();
    	String keyValue = attributes.getNamedItem(XML_KEY).getNodeValue();
    	// Nodes for other keys are ignored, so a translation can be offered to every entry of a
    	// table.
    	if (keyValue.equals(getKey())) {
	    	Node n = aNode.getFirstChild();
	        // Empty or missing text keeps the current description.
	        if (n != null && (n.getNodeValue() != null && n.getNodeValue().length() > 0)) {
	        	setDescription(n.getNodeValue());
	        }
    	}
	}

	protected void createXML(Element aElement) {
		Element elEntry = new Element("tableValue");
		aElement.addContent(elEntry);
		
		Attribute attKey = new Attribute("key", getKey());
		elEntry.setAttribute(attKey);
		
		elEntry.addContent(getDescription());
	}

}
