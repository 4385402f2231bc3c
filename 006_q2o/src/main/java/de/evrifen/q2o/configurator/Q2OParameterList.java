/*
 * Keeps configurator parameters in a list ordered by position, plus a map from name to parameter
 * for lookups. add() gives unpositioned entries a position and registers them in both the list and
 * the map. fillFromXml builds, translates and sorts the parameters from XML. translate() then
 * patches existing entries by name. Before a formula runs, resetParameters or
 * resetAndCalculateTemporaryParameters restores default values.
 * resetAndCalculateTemporaryParameters also recalculates temporary parameters, repeating passes
 * until their inputs resolve.
 */
package de.evrifen.q2o.configurator;

import de.evrifen.q2o.configurator.exceptions.Q2OCalculationAbortedException;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;
import de.evrifen.q2o.configurator.layout.Q2OLayoutView;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Liste von Parametern.
 */
public class Q2OParameterList 
{
	/**
	 * Highest position seen by add(); an entry without a position is placed 10 after it.
	 */
	private int maxPosition;
	
	private int getMaxPosition() {
		return maxPosition;
	}
	
	private void setMaxPosition(int aMaxPosition) {
		this.maxPosition = aMaxPosition;
	}
	
	private static final String XML_Q2OPARAMETER = "Q2OParameter";
	
	/**
	 * Holds the parameters in insertion order until fillFromXml sorts them by position; duplicate
	 * names may both appear here.
	 */
	private List<Q2OParameter> parameter = new ArrayList<Q2OParameter>();
	
    /**
     * Keyed by parameter name; for a duplicate name, the last parameter added replaces the earlier
     * entry here.
     */
    private Map<String, Q2OParameter> parameterMap = new HashMap<String, Q2OParameter>();
	
	private Locale locale;
	
	/** getter Parameterliste
	 * @return Parameter
	 */
	public List<Q2OParameter> getParameter() {
		return parameter;
	}

	/** setter Parameterliste
	 * @param theParameter
	 */
	public void setParameter(List<Q2OParameter> theParameter) {
		this.parameter = theParameter;
	}	
	
	/** einen neuen Parameter hinzufügen.
	 * @param aParameter
	 */
	public void add(Q2OParameter aParameter) {
		// A position of zero or less means none was given. For example, positions 0, 0, 35, 0 are
		// stored as 10, 20, 35, 45.
		if (aParameter.getPosition() <= 0) {
			aParameter.setPosition(getMaxPosition() + 10);
		}
		// An explicit position below the maximum leaves the maximum unchanged, so a later entry
		// without a position still goes after the highest one.
		if (aParameter.getPosition() > getMaxPosition()) {
			setMaxPosition(aParameter.getPosition());
		}
		getParameter().add(aParameter);
		getParameterMap().put(aParameter.getName(), aParameter);
	}
	
	/** entfernt einen Parameter aus der Liste.
	 * @param aParameter
	 */
	public void remove(Q2OParameter aParameter) {
		getParameter().remove(aParameter);
		// Removal from the map is by name, so it also drops a different parameter that shares this
		// name.
		getParameterMap().remove(aParameter.getName());
	}
	
	public void remove(int aIndex) {
		Q2OParameter parameterToRemove = getParameter().get(aIndex);
		remove(parameterToRemove);
	}
	
	/** füllt die Parameterliste mit den Daten aus einer XML Datei
	 * @param element
	 * @param aLayout Layout
	 */
	protected void fillFromXml(Element element, Map<String, Q2OFormular> aFormularList, Q2OLayoutView aLayout, Map<String, Q2OTable> aTableList, Q2OConfigurator.ConfiguratorNls konfiguratorNls) 
	{
		// getElementsByTagName finds matching descendants at any depth, in document order.
		NodeList nodeList = element.getElementsByTagName(XML_Q2OPARAMETER);
		for (int i = 0; i < nodeList.getLength(); i++) 
		{
			Node aktNode = nodeList.item(i);
			// The parameter gets this list's locale, which is null unless the Locale constructor
			// was used.
			Q2OParameter par = new Q2OParameter(getLocale());
			par.fillFromXml((Element) aktNode, aFormularList, aLayout, aTableList);
			
			//Übersetzung der Texte aus der Übersetzungs-Klasse
			par.setDescription(konfiguratorNls.getKonfiguratorTranslation(par.getDescription()));
			par.setLongDescription(konfiguratorNls.getKonfiguratorTranslation(par.getLongDescription()));
			par.setValue(konfiguratorNls.getKonfiguratorTranslation(par.getValue()));
			par.setDefaultValue(konfiguratorNls.getKonfiguratorTranslation(par.getDefaultValue()));

			add(par);
		}
		// Sorting happens after every add(), so defaulted positions are already assigned; the sort
		// is stable, so equal positions keep document order.
		Collections.sort(getParameter(), new Comparator<Q2OParameter>() 
		{
			public int compare(Q2OParameter first, Q2OParameter second)
			{
				return first.getPosition() - second.getPosition();
			}
		});
	}
	
	/** liefert einen Parameter anhand seines Namens.
	 * @param aName
	 */
	public Q2OParameter getParameter(String aName) {
		Q2OParameter result = null;
		// Returns null for an unknown name.
		result = getParameterMap().get(aName);
		return result;
	}	
	
	/** Map mit den Parametern.
	 * @return Map mit den Parametern.
	 */
	private Map<String, Q2OParameter> getParameterMap() {
		return parameterMap;
	}
	
	/**
	 * Clears the calculated flag on every parameter. Values return to their defaults only for
	 * temporary parameters and those of type "O". Because && binds before ||, the test reads:
	 * temporary, or (type not null and equal to "O").
	 */
	protected void resetParameters() {
		Iterator<Q2OParameter> iter = getParameter().iterator();
		while (iter.hasNext()) {
			Q2OParameter q2oParameter = iter.next();
			q2oParameter.setCalculated(false);
			if (q2oParameter.isTemporary() || q2oParameter.getParameterType() != null && q2oParameter.getParameterType().equals("O")) {
				q2oParameter.setValue(q2oParameter.getDefaultValue());
			}
		}
	}
	
	/**
	 * Restores temporary parameters to their defaults, then recalculates them in repeated passes.
	 * A parameter whose calculate() fails in one pass is retried in the next, after others it may
	 * depend on are done.
	 */
	protected void resetAndCalculateTemporaryParameters() throws Q2OUnknownDataTypException, Q2OParameterNotAvailableException {
		boolean allCalculated = false;
		Iterator<Q2OParameter> iter = null;
		Q2OParameter q2oParameter = null;
		boolean calcOK = false;
		boolean calculationHappened = false;
		iter = getParameter().iterator();
		while (iter.hasNext()) {
			q2oParameter = iter.next();
			if (q2oParameter.isTemporary()) {
				q2oParameter.setCalculated(false);
				q2oParameter.setValue(q2oParameter.getDefaultValue());
			}
		}
		
		int count = 0;
		// Allows at most 50 passes; after that the method returns even if some temporary
		// parameters are still not calculated.
		while (!allCalculated && count < 50) {
			allCalculated = true;
			iter = getParameter().iterator();
			while (iter.hasNext()) {
				q2oParameter = iter.next();
				if (q2oParameter.isTemporary()) {
					if (!q2oParameter.isCalculated()) {
						calcOK = q2oParameter.calculate(this);
						if (!calcOK) {
							allCalculated = false;
						}
						else {
							calculationHappened = true;
						}
					}
				}
			}
			// calculationHappened is never reset between passes. The abort exception is therefore
			// thrown only while no temporary parameter has succeeded in any pass so far.
			if (!allCalculated && !calculationHappened) {
                throw new Q2OCalculationAbortedException(this);
			}
			count++;
		}
	}
	
	private Locale getLocale() {
		return this.locale;
	}
		
	public Q2OParameterList() {
		super();
		setParameter(new ArrayList<Q2OParameter>());
		this.parameterMap = new HashMap<String, Q2OParameter>();
	}
	
	public Q2OParameterList(Locale aLocale) {
		this();
		this.locale = aLocale;
	}
	
	/**
	 * Matches each translated Q2OParameter element to an existing parameter by its first name
	 * child. Elements without a name, or with an empty one, are skipped.
	 */
	protected void translate(Element aElement) {
    	NodeList nodeList = aElement.getElementsByTagName(XML_Q2OPARAMETER);
    	for (int i = 0; i < nodeList.getLength(); i++ ) {
    		Node aktNode = nodeList.item(i);
    		NodeList nl = ((Element) aktNode).getElementsByTagName("name");
    		if (nl != null && nl.getLength() > 0) {
                Element el=(Element)nl.item(0);
                Node n = el.getFirstChild();
                if (n != null) {
                	String name = n.getNodeValue();
                	Q2OParameter q2oParameter = getParameterMap().get(name);	
    				if (q2oParameter == null) {
    					// A translation for an unknown name stops the whole translation run.
    					throw new Q2ORuntimeException("For the translated element " + name + " is no parameter defined.");
    				}
                	q2oParameter.translate((Element)aktNode);
                }
    		}
    	}
		
	}
	
	/**
	 * Writes one Q2OParameterList child and then each parameter in the list's current order.
	 */
	protected void createXML(org.jdom.Element aElement, Map<String, Q2OTable> aTables, Map<String, Q2OFormular> aFormulars) {
		org.jdom.Element elParameterList = new org.jdom.Element("Q2OParameterList");
		aElement.addContent(elParameterList);
		
		for (Q2OParameter q2oParameter : getParameter()) {
			q2oParameter.createXML(elParameterList, aTables, aFormulars);
		}
	}
}
