/*
 * Holds a condition formula as text and as a parsed element list, and decides whether the formula
 * holds for a given parameter list. setCondition parses the text through Q2OUpnCreator and stores
 * the result in upn. isFulfilled walks that list, looks up every VAR element in the parameter list
 * and turns its value into a number or text element. It then hands the list and those bound
 * variables to Q2OUpnEvaluator. fillFromXml reads the condition and an optional break attribute
 * from a DOM element, and createXML writes both back as a JDOM child element, so text and parsed
 * list stay in step only when the text is changed through setCondition.
 */
package de.evrifen.q2o.configurator;

import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;
import de.evrifen.q2o.configurator.exceptions.Q2OInputParameterNotCalculatedException;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;
import de.evrifen.q2o.configurator.upn.ParseException;
import de.evrifen.q2o.configurator.upn.Q2OUpnCreator;
import de.evrifen.q2o.configurator.upn.Q2OUpnElement;
import de.evrifen.q2o.configurator.upn.Q2OUpnElementList;
import de.evrifen.q2o.configurator.upn.Q2OUpnElementSlotEnum;
import de.evrifen.q2o.configurator.upn.Q2OUpnElementTypeEnum;
import de.evrifen.q2o.configurator.upn.Q2OUpnEvaluationValue;
import de.evrifen.q2o.configurator.upn.Q2OUpnEvaluator;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.w3c.dom.Attr;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class Q2OFormularCondition {

    /**
     * Parsed form of condition; isFulfilled treats a null list like a null condition and answers
     * true.
     */
    private Q2OUpnElementList upn;
    
    /**
     * Parses right away, so a malformed condition fails here with the unchecked
     * Q2ORuntimeException rather than later during evaluation.
     */
    public Q2OFormularCondition(String aCondition){
        this();
        setCondition(aCondition);
    }

    public Q2OFormularCondition() {
        super();
    }
    private static final Logger logger = Logger.getLogger(Q2OFormularCalculation.class);
    private static final String XML_BREAK = "break";

    /**
     * Raw value of the break attribute; fillFromXml and createXML read and write it, but
     * isFulfilled never consults it.
     */
    private String breakCondition;

	private String condition;

    public String getCondition() {
        return condition;
    }

    /**
     * Parsing runs on every call with non-empty text; null or empty text is only stored and not
     * parsed. A ParseException is logged and rethrown wrapped, so callers get no checked
     * exception.
     */
    public void setCondition(String theCondition) {
        this.condition = theCondition;
        // Create condition upn
        if (condition != null && condition.length() > 0) {
            Q2OUpnCreator upnCreator = new Q2OUpnCreator();
            try {
                setUpn(upnCreator.createUPN(this.getCondition()));
            } catch (ParseException e) {
                logger.error(this.getClass().getName() + ".setCondition", e);
                throw new Q2ORuntimeException(e);
            }
        }
    }

    /** Berechnung auf Erfuellbarkeit pruefen */
    public boolean isFulfilled(Q2OParameterList parameterList)
            throws Q2OInputParameterNotCalculatedException, Q2OUnknownDataTypException,
                 Q2OParameterNotAvailableException {
        boolean bResult = false;

        Map<String, Q2OUpnElement> variables = new HashMap<String, Q2OUpnElement>();

        Q2OUpnElementList upnList = getUpn();
        // No condition text or no parsed list means no restriction, so the method answers true
        // without touching the parameters.
        if (getCondition() == null || upnList == null) {
            bResult = true;
            return bResult;
        }
        int max = upnList.size();
        for (int i = 0; i < max; ++i) {
            Q2OUpnElement upnElement = upnList.get(i);
            // Only variable elements need binding; every other element is left for the evaluator
            // as it stands.
            if (upnElement.getType() == Q2OUpnElementTypeEnum.VAR) {
                // Lookup tries the element's name as written, then lower-cased, then upper-cased,
                // and only after that the parent name in the same three spellings. For a variable
                // Width with parent Box the order is Width, width, WIDTH, Box, box, BOX.
                Q2OParameter parameter = parameterList.getParameter(upnElement
                        .getName());
                if (parameter == null) {
                    parameter = parameterList.getParameter(upnElement.getName()
                            .toLowerCase());
                }
                if (parameter == null) {
                    parameter = parameterList.getParameter(upnElement.getName()
                            .toUpperCase());
                }
                if (parameter == null && upnElement.getParent() != null) {
                    parameter = parameterList.getParameter(upnElement
                            .getParent());
                }
                if (parameter == null && upnElement.getParent() != null) {
                    parameter = parameterList.getParameter(upnElement
                            .getParent().toLowerCase());
                }
                if (parameter == null && upnElement.getParent() != null) {
                    parameter = parameterList.getParameter(upnElement
                            .getParent().toUpperCase());
                }
                // When every spelling misses, the complete name is reported rather than the bare
                // name, so the message shows the full reference.
                if (parameter == null) {
                    throw new Q2OParameterNotAvailableException(upnElement
                            .getCompleteName());
                }
                // The value of a parameter that is not calculated yet cannot be used, so
                // evaluation stops instead of reading it.
                if (!parameter.isCalculated()) {
                    throw new Q2OInputParameterNotCalculatedException(
                            "The input parameter " + parameter.getName()
                                    + " is not calculated.");
                }
                // Variables are stored under their complete name. For Integer the slot text goes
                // straight into BigDecimal, so a null or non-numeric value throws
                // (NullPointerException or NumberFormatException) instead of binding.
                if (parameter.getDataType().equals("Integer")) {
                    String slotValue = this.evaluateSlotValue(upnElement
                            .getSlot(), parameter, upnElement.getName());
                    variables.put(upnElement.getCompleteName(),
                            new Q2OUpnElement(new BigDecimal(slotValue), "",
                                    Q2OUpnElementTypeEnum.NUMBER));
                } else if (parameter.getDataType().equals("Boolean")) {
                    String slotValue = this.evaluateSlotValue(upnElement
                            .getSlot(), parameter, upnElement.getName());
                    variables.put(upnElement.getCompleteName(),
                            new Q2OUpnElement(Boolean.parseBoolean(slotValue) ? BigDecimal.ONE
                                    : BigDecimal.ZERO, "",
                                    Q2OUpnElementTypeEnum.NUMBER));
                } else if (parameter.getDataType().equals("Decimal")) {
                    String slotValue = this.evaluateSlotValue(upnElement
                            .getSlot(), parameter, upnElement.getName());
                    variables.put(
                            upnElement.getCompleteName(),
                            slotValue != null ? new Q2OUpnElement(
                                    new BigDecimal(slotValue), "",
                                    Q2OUpnElementTypeEnum.NUMBER)
                                    : new Q2OUpnElement(null, "",
                                            Q2OUpnElementTypeEnum.NUMBER));
                } else if (parameter.getDataType().equals("String")) {
                    String slotValue = this.evaluateSlotValue(upnElement
                            .getSlot(), parameter, upnElement.getName());
                    variables.put(upnElement.getCompleteName(),
                            new Q2OUpnElement(null, slotValue,
                                    Q2OUpnElementTypeEnum.TEXT));
                } else {
                    throw new Q2OUnknownDataTypException(parameter.getName(),
                            parameter.getDataType());
                }
            }
        }
	    Q2OUpnEvaluator upnEvaluator = new Q2OUpnEvaluator();
	    Q2OUpnEvaluationValue evaluationValue = upnEvaluator.evaluate(upnList, variables);
	    // Only a numeric result equal to one under compareTo counts as fulfilled, so 1.00 passes,
	    // while 0, 2 and 0.5 all give false.
	    if (evaluationValue.getNumValue().compareTo(BigDecimal.ONE) == 0){
	    	bResult = true;
	    	return bResult;
	    } else {
	    	bResult = false;
	    	return bResult;
	    }
    }

    /** Convenience-Methode */
    protected void fillFromXml(Element aNodeParameterFormularCondition) {
        Attr attrBreak = aNodeParameterFormularCondition
                .getAttributeNode(XML_BREAK);
        if (attrBreak != null) {
            this.setBreakCondition(attrBreak.getValue());
        }
        Node nodeCondition = aNodeParameterFormularCondition.getFirstChild();

        if (nodeCondition != null) {
            setCondition(nodeCondition.getNodeValue());
        } else {
            setCondition("");
        }
    }

	public String getBreakCondition() {
		return breakCondition;
	}

	public void setBreakCondition(String breakCondition) {
		this.breakCondition = breakCondition;
	}
    
    /**
     * Picks which string of the parameter feeds a variable. It uses the plain value when the slot
     * is null, NONE or VALUE. Otherwise it uses the from, to or step entry of the range found
     * under the variable element's own name, not its parent, and any other slot throws
     * Q2OIllegalValueRuntimeException.
     */
    private String evaluateSlotValue(Q2OUpnElementSlotEnum aSlot, Q2OParameter aParameter,
            String aRangeName) {
        String evaluatedSlotValue;
        if (aSlot == null || aSlot == Q2OUpnElementSlotEnum.NONE
                || aSlot == Q2OUpnElementSlotEnum.VALUE) {
            evaluatedSlotValue = aParameter.getValue();
        } else if (aSlot == Q2OUpnElementSlotEnum.FROM_RANGE) {
            evaluatedSlotValue = aParameter.getRanges()
                    .get(aRangeName)
                    .getFromRange();
        } else if (aSlot == Q2OUpnElementSlotEnum.TO_RANGE) {
            evaluatedSlotValue = aParameter.getRanges()
                    .get(aRangeName)
                    .getToRange();
        } else if (aSlot == Q2OUpnElementSlotEnum.STEP) {
            evaluatedSlotValue = aParameter.getRanges()
                    .get(aRangeName)
                    .getStepRange();
        } else {
            throw new Q2OIllegalValueRuntimeException("aSlot [unknown value]", //$NON-NLS-1$
                    String.valueOf(aSlot));
        }
        return evaluatedSlotValue;
    }

	protected Q2OUpnElementList getUpn() {
        return upn;
    }

    protected void setUpn(Q2OUpnElementList aUpn) {
        this.upn = aUpn;
    }

	/**
	 * Appends a Q2OFormularCondition child to the given element, adds the break attribute only
	 * when one is set, and puts the condition text as its content.
	 */
	protected void createXML(org.jdom.Element aElement) {
		org.jdom.Element elCondition = new org.jdom.Element("Q2OFormularCondition");
		aElement.addContent(elCondition);
		if (getBreakCondition() != null){
			Attribute attCondition = new Attribute(XML_BREAK, getBreakCondition());
			elCondition.setAttribute(attCondition);
		}
		elCondition.addContent(getCondition());
	}

    
}
