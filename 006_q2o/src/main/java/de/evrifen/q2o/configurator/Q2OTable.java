/*
 * A named table whose entries are kept in insertion order. createXML writes a Q2OTable element
 * with the name as its "id" attribute, followed by each entry's own element in list order.
 */
package de.evrifen.q2o.configurator;

import java.util.ArrayList;
import java.util.List;

import org.jdom.Attribute;
import org.jdom.Element;

public class Q2OTable 
{
	private String name;
	private List<Q2OTableEntry> dataRows = new ArrayList<Q2OTableEntry>();
	
	public String getName() 
	{
		return name;
	}
	public void setName(String aName) 
	{
		this.name = aName;
	}
	public List<Q2OTableEntry> getDataRows() 
	{
		return dataRows;
	}
	public void setDataRows(List<Q2OTableEntry> aDataRows) 
	{
		this.dataRows = aDataRows;
	}

	public void addEntry(Q2OTableEntry aTableEntry) {
		getDataRows().add(aTableEntry);
	}

	protected void createXML(Element aElement) {
		Element elTable = new Element("Q2OTable");
		aElement.addContent(elTable);
		
		Attribute attId = new Attribute("id", getName());
		elTable.setAttribute(attId);
		
		for (Q2OTableEntry entry : getDataRows()) {
			entry.createXML(elTable);
		}
	}
	
}
