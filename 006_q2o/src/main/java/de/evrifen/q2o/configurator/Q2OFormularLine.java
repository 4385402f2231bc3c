/*
 * Pairs a position number with an optional condition and a calculation, forming one line of a
 * formula. A line is built either through the checking constructor, from a nested XML element via
 * fillFromXml, or from flat condition and calculation attributes via fillFromAttributes. createXML
 * writes the line back out as nested elements by delegating to the condition and calculation. The
 * constructor, fillFromAttributes and createXML all refuse a line without a calculation, whereas
 * fillFromXml leaves it unset when the element has none.
 */
package de.evrifen.q2o.configurator;

import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;
import de.evrifen.q2o.exceptions.Q2ONoFormularDefined;
import de.evrifen.q2o.exceptions.Q2ONoPositionForFormularLine;

import org.jdom.Attribute;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class Q2OFormularLine {

    private int position;

    private final static String XML_Q2OFORMULAR_CONDITION = "Q2OFormularCondition";

    private final static String XML_Q2OFORMULAR_CALCULATION = "Q2OFormularCalculation";

    public int getPosition() {
        return position;
    }

    public void setPosition(int aPosition) {
        this.position = aPosition;
    }

    /**
     * Positions start at 1 and a calculation is required, while the condition may be null. Both
     * checks run before any field is assigned, so passing position 0 throws and leaves the object
     * untouched.
     */
    public Q2OFormularLine(int aPosition,
            Q2OFormularCondition aFormularCondition,
            Q2OFormularCalculation aFormularCalculation) {
        this();
        if (aPosition <= 0) {
            throw new Q2OIllegalValueRuntimeException("aPosition", String //$NON-NLS-1$
                    .valueOf(aPosition));
        }
        if (aFormularCalculation == null) {
            throw new Q2OIllegalValueRuntimeException(
                    "aFormularCalculation", String.valueOf(aFormularCalculation));
        }
        this.setPosition(aPosition);
        this.setFormularCondition(aFormularCondition);
        this.setFormularCalculation(aFormularCalculation);
    }

    public Q2OFormularLine() {
    }

    private Q2OFormularCondition formularCondition;

    private Q2OFormularCalculation formularCalculation;

    public Q2OFormularCondition getFormularCondition() {
        return formularCondition;
    }

    public void setFormularCondition(Q2OFormularCondition theFormularCondition) {
        this.formularCondition = theFormularCondition;
    }

    public Q2OFormularCalculation getFormularCalculation() {
        return formularCalculation;
    }

    public void setFormularCalculation(
            Q2OFormularCalculation theFormularCalculation) {
        this.formularCalculation = theFormularCalculation;
    }

    /**
     * Takes only the first condition and the first calculation element, and getElementsByTagName
     * searches the whole subtree, not just direct children. Either element may be absent, which
     * leaves that field as it was.
     */
    protected void fillFromXml(Element aNodeParameterFormularLine)
            throws Q2ONoPositionForFormularLine {
        // Formulare holen
        Q2OFormularCondition formularCondition = null;
        Q2OFormularCalculation formularCalculation = null;
        NodeList formularList = aNodeParameterFormularLine
                .getElementsByTagName(XML_Q2OFORMULAR_CONDITION);
        if (formularList != null && formularList.getLength() > 0) {
            Element nodeFormularCondition = (Element) formularList.item(0);
            formularCondition = new Q2OFormularCondition();
            formularCondition.fillFromXml(nodeFormularCondition);
            this.setFormularCondition(formularCondition);
        }
        formularList = aNodeParameterFormularLine
                .getElementsByTagName(XML_Q2OFORMULAR_CALCULATION);
        if (formularList != null && formularList.getLength() > 0) {
            Element nodeFormularCalculation = (Element) formularList.item(0);
            formularCalculation = new Q2OFormularCalculation();
            formularCalculation.fillFromXml(nodeFormularCalculation);
            this.setFormularCalculation(formularCalculation);
        }
        // Position
        String attPosition = aNodeParameterFormularLine
                .getAttribute("position");
        if (attPosition == null || attPosition.length() == 0) {
            throw new Q2ONoPositionForFormularLine();
        }
        this.setPosition(Integer.parseInt(attPosition));
    }

    /**
     * Condition text is optional and calculation text is required. The condition is replaced
     * before the calculation is checked, so a missing calculation throws Q2ONoFormularDefined
     * after the condition has already changed, and position is not read here at all.
     */
    protected void fillFromAttributes(Element aNodeParameterFormular)
            throws Q2ONoFormularDefined {
        String conditionString = aNodeParameterFormular
                .getAttribute("condition");
        String calculationString = aNodeParameterFormular
                .getAttribute("calculation");
        if (conditionString != null && conditionString.length() > 0) {
            this.setFormularCondition(new Q2OFormularCondition());
            this.getFormularCondition().setCondition(conditionString);
        }
        if (calculationString != null && calculationString.length() > 0) {
            this.setFormularCalculation(new Q2OFormularCalculation());
            this.getFormularCalculation().setCalculation(calculationString);
        } else {
            throw new Q2ONoFormularDefined();
        }
    }

    /**
     * Writes position as an attribute, then the condition child if there is one, then the
     * calculation child. Because elLine is added to the parent before the calculation check, a
     * line without a calculation leaves a partly written element in the parent when the exception
     * is thrown.
     */
    protected org.jdom.Element createXML(org.jdom.Element aElement) {
        org.jdom.Element elLine = new org.jdom.Element("Q2OFormularLine");
        aElement.addContent(elLine);
        Attribute attPosition = new Attribute(
                "position", String
                        .valueOf(this.getPosition()));
        elLine.setAttribute(attPosition);
        if (this.getFormularCondition() != null) {
            this.getFormularCondition().createXML(elLine);
        }
        if (this.getFormularCalculation() != null) {
            this.getFormularCalculation().createXML(elLine);
        } else {
            throw new Q2OIllegalValueRuntimeException("formularCalculation", //$NON-NLS-1$
                    String.valueOf(this.getFormularCalculation()));
        }
        return elLine;
    }

}
