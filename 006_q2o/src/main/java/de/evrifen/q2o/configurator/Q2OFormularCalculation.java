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
import de.evrifen.q2o.configurator.upn.Q2OUpnValueType;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Diese Klasse verwendet Umgekehrte Polnische Notation zur Berechnung von Formeln.
 * 
 */
public class Q2OFormularCalculation {

  /**
   * Kennzeichnet, ob es sich bei der aktuellen Berechnung um eine temporäre Berechnung handelt oder nicht. Temporär
   * heißt, dass das Ergebnis der Berechnung in eine Hilfsvariable geschrieben wird und nicht einem der
   * Ausgangsparameter zugewiesen wird.
   * 
   * @return the temporaryCalculation
   */
  public boolean isTemporaryCalculation() {
    return this.temporaryCalculation;
  }


  /**
   * Definiert, ob es sich bei der aktuellen Berechnung um eine temporäre (interne) Berechnung oder um eine
   * Parameterberechnung handelt. Temporär heißt, dass das Ergebnis der Berechnung in eine Hilfsvariable geschrieben
   * wird und nicht einem der Ausgangsparameter zugewiesen wird.
   * 
   * @param aTemporaryCalculation the temporaryCalculation to set
   */
  public void setTemporaryCalculation(boolean aTemporaryCalculation) {
    this.temporaryCalculation = aTemporaryCalculation;
  }


  /**
   * Logger für diese Klasse
   */
  private static final Logger logger = Logger.getLogger(Q2OFormularCalculation.class);

  /**
   * Rebuilt by setCalculation whenever a non-empty text is set; a null or empty text keeps the
   * previous UPN.
   */
  private Q2OUpnElementList upn;
  private String calculation;


  /**
   * When true, the calculation text has the form "name = expression", and the first UPN element is
   * the target name.
   */
  private boolean temporaryCalculation;


  /**
   * @param aCalculation die Berechnungsformel
   */
  public Q2OFormularCalculation(String aCalculation) {
    this();
    this.setCalculation(aCalculation);
  }


  public Q2OFormularCalculation() {
  }


  /**
   * Liefert einen String.
   * 
   * @return String
   */
  public String getCalculation() {
    return this.calculation;
  }


  /**
   * Initialisiert calculation und erzeugt daraus die UPN.
   * 
   * @param theCalculation neuer Wert
   */
  public void setCalculation(String theCalculation) {
    this.calculation = theCalculation;

    if (this.calculation != null && this.calculation.length() > 0) {

      Q2OUpnCreator upnCreator = new Q2OUpnCreator();
      try {
        // A parse error is logged and rethrown unchecked, so an invalid formula fails as soon as
        // it is set.
        this.setUpn(upnCreator.createUPN(this.getCalculation()));
      }
      catch (ParseException e) {
        logger.error(this.getClass().getName() + ".setCalculation", e);
        throw new Q2ORuntimeException(e);
      }
    }
  }


  public String calculate(Q2OParameterList parameterList, Map<String, BigDecimal> aTemporaryVariables)
      throws Q2OInputParameterNotCalculatedException, Q2OUnknownDataTypException,
      Q2OParameterNotAvailableException {

    String result = null;
    String temporaryVariable = null;
    Map<String, Q2OUpnElement> variables = new HashMap<String, Q2OUpnElement>();

    // The "name =" prefix is cut off and the UPN rebuilt from the rest, so the target is not
    // resolved as a parameter below. It is put back once the UPN is taken. Example with target t: "t =
    // x + 1" becomes " x + 1", then "t =" + " x + 1". The text "t=x" comes back as "t =x".
    if (this.isTemporaryCalculation()) {
      // The name of the variable to store the result must not contained in the hash 'variables'
      // in order to prevent the wrong substitution of (un-)fixed parameters and variables.
      temporaryVariable = this.getUpn().get(0).getName();
      this.setCalculation(this.getCalculation().substring(this.getCalculation().indexOf("=") + 1));
    }


    // Substitution der Variablen bzw. Ausgangswerte mit den Werten aus den Parametern
    Q2OUpnElementList upnList = this.getUpn();
    if (temporaryVariable != null) {
      // restore variable that contains the result of the calculation
      this.setCalculation(temporaryVariable + " =" + this.getCalculation());
    }
    // Only VAR elements get entries, keyed by complete name; all other elements are left to the
    // evaluator.
    int max = upnList.size();

    for (int i = 0; i < max; i++) {
      Q2OUpnElement upnElement = upnList.get(i);

      // Werte von Variablen ermitteln
      if (upnElement.getType() == Q2OUpnElementTypeEnum.VAR) {

        // handle temporary local variable
        if (upnElement.getName().startsWith("$") || upnElement.getName().startsWith("?")) {
          variables.put(upnElement.getCompleteName(), new Q2OUpnElement(aTemporaryVariables.get(upnElement.getName()), "", Q2OUpnElementTypeEnum.NUMBER));
        }
        else {
          // handle real parameter
          Q2OParameter parameter = parameterList.getParameter(upnElement.getName());
          // If the name is not a parameter, the parent is tried. The name is then used as the
          // range key in evaluateSlotValue.
          if (parameter == null) {
            parameter = parameterList.getParameter(upnElement.getParent());
          }

          if (parameter != null) {
            // Every referenced parameter must already be calculated; otherwise the whole
            // calculation aborts.
            if (parameter.isCalculated() != true) {
              throw new Q2OInputParameterNotCalculatedException("The input parameter " + parameter.getName()
                  + " is not calculated.");
            }

            // Wert für NUMBER-Elemente
            if (parameter.getDataType().equals("Integer")) {
              String slotValue = this.evaluateSlotValue(upnElement.getSlot(), parameter, upnElement.getName());
              variables.put(upnElement.getCompleteName(), new Q2OUpnElement(new BigDecimal(slotValue), "",
                  Q2OUpnElementTypeEnum.NUMBER));
            }
            else if (parameter.getDataType().equals("Boolean")) {
              String slotValue = this.evaluateSlotValue(upnElement.getSlot(), parameter, upnElement.getName());
              variables.put(upnElement.getCompleteName(), new Q2OUpnElement((Boolean.parseBoolean(slotValue)
                  ? BigDecimal.ONE : BigDecimal.ZERO), "", Q2OUpnElementTypeEnum.NUMBER));
            }
            else if (parameter.getDataType().equals("Decimal")) {
              String slotValue = this.evaluateSlotValue(upnElement.getSlot(), parameter, upnElement.getName());
              variables.put(upnElement.getCompleteName(), new Q2OUpnElement(new BigDecimal(slotValue), "",
                  Q2OUpnElementTypeEnum.NUMBER));
            }
            // Wert für TEXT-Elemente
            else if (parameter.getDataType().equals("String")) {
              String slotValue = this.evaluateSlotValue(upnElement.getSlot(), parameter, upnElement.getName());
              variables.put(upnElement.getCompleteName(), new Q2OUpnElement(null, slotValue,
                  Q2OUpnElementTypeEnum.TEXT));
            }
            // Error: DataType nicht bekannt
            else {
              throw new Q2OUnknownDataTypException(parameter.getName(), parameter.getDataType());
            }
          }
          else {
            // nicht bekannter Parameter
            if (!upnElement.getName().equalsIgnoreCase("pi")) {
              throw new Q2OParameterNotAvailableException(upnElement.getName());
            }

          }
        }
      }
    } // for

    // Umgekehrte Polnische Notation auswerten mit den UPN-Elementen
    Q2OUpnEvaluator upnEvaluator = new Q2OUpnEvaluator();
    Q2OUpnEvaluationValue evaluationValue = upnEvaluator.evaluate(upnList, variables);

    // Numbers are returned through BigDecimal.toString, which may use exponent notation, e.g.
    // 1E+3.
    if (evaluationValue.getValueType() == Q2OUpnValueType.TEXT) {
      result = evaluationValue.getTextValue();
    }
    else if (evaluationValue.getValueType() == Q2OUpnValueType.NUMERIC) {
      result = evaluationValue.getNumValue().toString();
    }
    else {
      throw new Q2OUnknownDataTypException("evaluationValue", String.valueOf(evaluationValue.getValueType()));
    }

    if (temporaryVariable != null) {
      // Stores the numeric result for later lines; a text result throws NumberFormatException
      // here.
      aTemporaryVariables.put(temporaryVariable, new BigDecimal(result));
    }

    return result;
  }


  /**
   * Errechnet anhand des Slots den Wert eines Eingabeparameters, unter berücksichtigung seiner Ranges.
   * 
   * @param aSlot Welcher Slot soll ausgewertet werden
   * @param aParameter Für welchen Eingabeparameter.
   * @param aRangeName Range von dem Parameter
   * @return der Wert des Slots
   */
  private String evaluateSlotValue(Q2OUpnElementSlotEnum aSlot, Q2OParameter aParameter, String aRangeName) {

    String result;

    // A missing slot, NONE or VALUE means the parameter value itself.
    if (aSlot == null || aSlot == Q2OUpnElementSlotEnum.NONE || aSlot == Q2OUpnElementSlotEnum.VALUE) {
      // Value ausselektieren
      result = aParameter.getValue();
    }
    else if (aSlot == Q2OUpnElementSlotEnum.FROM_RANGE) {
      // Range slots take the range stored under aRangeName, which is the element's own name.
      result = aParameter.getRanges().get(aRangeName).getFromRange();
    }
    else if (aSlot == Q2OUpnElementSlotEnum.TO_RANGE) {
      result = aParameter.getRanges().get(aRangeName).getToRange();
    }
    else if (aSlot == Q2OUpnElementSlotEnum.STEP) {
      result = aParameter.getRanges().get(aRangeName).getStepRange();
    }
    else {
      throw new Q2OIllegalValueRuntimeException("aSlot [unknown value]", String.valueOf(aSlot));
    }

    return result;
  }


  protected void fillFromXml(Element element) {

    // Only the first child's value is used as the formula. An element without children sets an
    // empty text, which leaves the UPN unchanged.
    Node firstChild = element.getFirstChild();
    if (firstChild != null) {
      this.setCalculation(firstChild.getNodeValue());
    }
    else {
      this.setCalculation("");
    }
  }


  protected Q2OUpnElementList getUpn() {
    return this.upn;
  }


  protected void setUpn(Q2OUpnElementList aUpn) {
    this.upn = aUpn;
  }


  /**
   * Hängt die Berechnung als Element Q2OFormularCalculation an aElement an.
   * 
   * @param aElement Elternelement
   */
  protected void createXML(org.jdom.Element aElement) {

    org.jdom.Element elCalculation = new org.jdom.Element("Q2OFormularCalculation");
    aElement.addContent(elCalculation);

    // The attribute is written only when true.
    if (this.isTemporaryCalculation()) {
      Attribute attTemporary = new Attribute("temporary", String.valueOf(this.isTemporaryCalculation()));
      elCalculation.setAttribute(attTemporary);
    }

    // Writes the full text, including the "name =" prefix of a temporary calculation.
    elCalculation.addContent(this.getCalculation());
  }

}
