/*
 * Evaluates a formula repeatedly until its break condition holds. Each line writes its result into
 * a named parameter. It first recalculates the temporary parameters and sorts the lines by
 * position. Then it runs full passes over the lines while the break condition, read from the
 * "breakCondition" attribute, is not fulfilled. Each line's value goes to its parameter in the
 * shared list, so the next pass and the break condition see it. The value returned is the latest
 * non-null result of a line marked as main calculation.
 */
package de.evrifen.q2o.configurator;

import de.evrifen.q2o.configurator.exceptions.Q2OInputParameterNotCalculatedException;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;
import de.evrifen.q2o.exceptions.Q2ONoPositionForFormularLine;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Q2ORecursiveFormular extends Q2OFormular 
{
	private Q2OFormularCondition breakCondition;

	protected Q2OFormularCondition getBreakCondition() 
	{
		return breakCondition;
	}

	protected void setBreakCondition(Q2OFormularCondition aBreakCondition) 
	{
		this.breakCondition = aBreakCondition;
	}
	
	/**
	 * Führt die Berechnung aus.
	 * @param parameterList Parameterliste
	 * @return Ergebnisstring einer Berechnung, deren Parameterbeschreibung mit isMainCalculation = true ist. Falls es mehrere gibt, wird der 
	 * Ergebnisstring der letzten ausgeführten Berechnung dieser Art genommen. 
	 * @throws Q2OUnknownDataTypException Datentyp für Berechnung unbekannt.
	 * @throws Q2OInputParameterNotCalculatedException Zugriff auf nicht berechnete Ergebnisse von Eingabeparametern.
	 */
	@Override
	public String calculate(Q2OParameterList parameterList) 
		throws Q2OInputParameterNotCalculatedException, Q2OUnknownDataTypException, Q2OParameterNotAvailableException
	{
		String result = null;
		String calculationResult = null; // Berechnungsergebnis
		List<Q2OFormularLine> formularLines = getFormularLine();
		// One map shared by every line and every pass, so values stored in it persist from one
		// iteration to the next.
		Map<String,BigDecimal> variables = new HashMap<String,BigDecimal>();
		
		//alle temporären Parameter (inkl. Abhängigkeiten) berechnen
        parameterList.resetAndCalculateTemporaryParameters();
	    
		//Formulareinträge sortieren (die Sortierung sollte eigentlich schon beim Einlesen der Daten passiert sein...)
		Collections.sort(formularLines, new Comparator<Q2OFormularLine>()
		{
			public int compare(Q2OFormularLine aLine1, Q2OFormularLine aLine2) 
			{
				return aLine1.getPosition() - aLine2.getPosition();
			}
		});
		
		// die Formel wird wiederholt berechnet, bis die Abbruchbedingung erfüllt ist
		while (!getBreakCondition().isFulfilled(parameterList))
		{
	    	for (Q2OFormularLine formularLine : formularLines)
	    	{
	    		if (formularLine.getFormularCondition() != null)
	    		{
					Q2OFormularCondition formularCondition = formularLine.getFormularCondition();
					// A line with a condition runs only in passes where that condition holds; a
					// line without one runs in every pass.
					if (formularCondition.isFulfilled(parameterList))
					{
						calculationResult = calculateLine(parameterList, variables, formularLine);
						// Non-main lines return null, so only main-calculation lines replace the
						// result.
						if (calculationResult != null)
						{
							result = calculationResult;
						}
		    		}
	    		}
	    		else
	    		{
					calculationResult = calculateLine(parameterList, variables, formularLine);
					if (calculationResult != null)
					{
						result = calculationResult;
					}
	    		}
	    	}
		}
		return result;
	}

	private static final Logger LOGGER = Logger.getLogger(Q2ORecursiveFormular.class);
	
	/**
	 * Computes one line and stores its value in the parameter named by the line. It returns that
	 * value only when the line is marked as main calculation, and null otherwise.
	 */
	private String calculateLine(Q2OParameterList parameterList, Map<String, BigDecimal> variables, Q2OFormularLine formularLine) throws Q2OInputParameterNotCalculatedException, Q2OUnknownDataTypException, Q2OParameterNotAvailableException 
	{
		String result = null;
		Q2OFormularCalculation calc = formularLine.getFormularCalculation();
		String calculationResult;
		try 
		{
		    calculationResult = calc.calculate(parameterList, variables);
		}
		catch (Q2OParameterNotAvailableException e) 
		{
			// Adds this formula's name to the exception before rethrowing, so the caller learns
			// which formula needed the missing parameter.
			e.setFormularToCalculate(getName());
			throw(e);
		}
		// The cast assumes the lines were built by fillFormular, which creates only
		// Q2ORecursiveFormularLine objects.
		String parameterName = ((Q2ORecursiveFormularLine)formularLine).getParameterName();
		parameterList.getParameter(parameterName).setValue(calculationResult);
		
		LOGGER.debug("Formular: " + this.getName() + " Parameter: " + parameterName + " Wert: " + calculationResult);
		
		if (((Q2ORecursiveFormularLine)formularLine).isMainCalculation())
		{
			result = calculationResult;
		}
		
		return result;
	}

	@Override
	protected void fillFromXml(final org.w3c.dom.Node node) 	
	{
		super.fillFromXml(node);
		
		String breakCond = ((Element)node).getAttribute("breakCondition");
		Q2OFormularCondition formularCondition = new Q2OFormularCondition(breakCond);
    	setBreakCondition(formularCondition);
	}

	/** generiert die Formel-Einträge
	 */
	@Override
	protected void fillFormular(final org.w3c.dom.Element node) 
	{
		NodeList nl = node.getElementsByTagName("Q2OFormularLine");
    	Q2ORecursiveFormularLine formularLine = null;
    	Element lineElement;
    	
    	// The line list is replaced only when at least one Q2OFormularLine element exists;
    	// otherwise any existing lines stay.
    	if (nl != null && nl.getLength() > 0)
    	{
    		setFormularLine(new ArrayList<Q2OFormularLine>());

    		for (int i = 0 ; i < nl.getLength();i++)
    		{
    			lineElement = (Element)nl.item(i);
    			formularLine = new Q2ORecursiveFormularLine();
    			try 
    			{
    				formularLine.fillFromXml(lineElement);
				} catch (Q2ONoPositionForFormularLine e) 
				{
					// A line without a position is reported as a runtime error that names this
					// formula.
					throw new Q2ORuntimeException("Keine Position für eine Zeile der Formel " + this.getName() + " definiert.", e);
				}
    			getFormularLine().add(formularLine);
    		}
    		Collections.sort(getFormularLine(), new Comparator<Q2OFormularLine>()
    		{
				@Override
				public int compare(Q2OFormularLine aFormularLine1, Q2OFormularLine aFormularLine2) 
				{
					return aFormularLine1.getPosition() - aFormularLine2.getPosition();
				}
    		});
    	}
	}
	
	@Override
	protected org.jdom.Element createXML(org.jdom.Element aElement) {
		org.jdom.Element elFormular = super.createXML(aElement);
		
		elFormular.setAttribute("recursive", String.valueOf(true));
		// Stores the break condition text so fillFromXml can rebuild it from the same attribute.
		elFormular.setAttribute("breakCondition", getBreakCondition().getCondition());
		
		return elFormular;
	}
}
