package de.evrifen.q2o.configurator;

import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;
import de.evrifen.q2o.configurator.exceptions.Q2OInputParameterNotCalculatedException;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;
import de.evrifen.q2o.exceptions.Q2ONoFormularDefined;
import de.evrifen.q2o.exceptions.Q2ONoPositionForFormularLine;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Diese Klasse liest ein Formular ein, repräsentiert es und führt Berechnungen anhand von Eingabeparametern durch.
 * 
 */
public class Q2OFormular {

  protected static final String XML_Q2OFORMULAR_LINE = "Q2OFormularLine";

  /**
   * Position of the single line built by the three-argument constructor and by fillFromAttributes.
   */
  private final static int DEFAULT_FORMULAR_LINE_POSITION = 10;

  /**
   * Name des Formulars.
   */
  private String name;

  /**
   * Beschreibung des Formulars.
   */
  private String description;

  /**
   * Liste der Formelzeilen.
   */
  private List<Q2OFormularLine> formularLine;


  /**
   * Builds a formula with one line at position 10 from one condition and one calculation.
   */
  public Q2OFormular(String aName, Q2OFormularCondition aFormularCondition,
                     Q2OFormularCalculation aFormularCalculation) {
  this();
  Q2OFormularLine newFormularLine = new Q2OFormularLine(DEFAULT_FORMULAR_LINE_POSITION,aFormularCondition,aFormularCalculation);
  this.getFormularLine().add(newFormularLine);
  this.setName(aName);
  }


  /**
   * Starts with an empty, modifiable line list; calculate on it returns null.
   */
  public Q2OFormular() {
    this.setFormularLine(new ArrayList<Q2OFormularLine>()); // Zeilen verschiedener Berechnungen
  }


  @SuppressWarnings("JavaDoc")
  public String getName() {
    return this.name;
  }


  @SuppressWarnings("JavaDoc")
  public void setName(String theName) {
    this.name = theName;
  }


  @SuppressWarnings("JavaDoc")
  public String getDescription() {
    return this.description;
  }


  @SuppressWarnings("JavaDoc")
  public void setDescription(String theDescription) {
    this.description = theDescription;
  }


  @SuppressWarnings("JavaDoc")
  public List<Q2OFormularLine> getFormularLine() {
    return this.formularLine;
  }


  @SuppressWarnings("JavaDoc")
  public void setFormularLine(List<Q2OFormularLine> theFormularLine) {
    this.formularLine = theFormularLine;
  }


  /**
   * Berechnet die einzelnen Zeilen einer Formel. Diese können Zeilen sein, die von Berechnugen abhängen, die zuerst
   * ausgeführt werden müssen. Werden diese ausgeführt, werden ihre Ergebnisse in den Hash 'variables' eingetragen, so
   * dass sie in den abhängigen Zeilen zur Verfügung stehen. Sobald eine nicht temporäre Zeile mit erfüllter Bedingung
   * berechnet wurde, wird ihr Ergebnis als Rückgabewert geliefert.
   * 
   * @param parameterList die Eingabeparameter
   * @return String das Ergebnis der Berechnung
   * @throws Q2OInputParameterNotCalculatedException Ist ein Parameter, der zur Ermittlung des Ergebnisses benötigt wird
   *         noch nicht berechnet bzw. ist sein Wert unbekannt.
   * @throws Q2OUnknownDataTypException Könnte vorkommen, wenn noch neue Datentypen eingeführt, aber nicht alle Stellen
   *         im Code angepasst wurden. Unwahrscheinlich.
   */
  public String calculate(Q2OParameterList parameterList) throws Q2OInputParameterNotCalculatedException,
      Q2OUnknownDataTypException, Q2OParameterNotAvailableException {

    // Holds whatever line ran last, so it stays null when no line runs and is the last temporary
    // result when no non-temporary line runs.
    String result = null;
    List<Q2OFormularLine> formularLines = this.getFormularLine();
    // Results of temporary lines, keyed by the first UPN element's name, for later lines to read.
    // It is new on every call, so nothing carries over between calls.
    final Map<String, BigDecimal> variables = new HashMap<String, BigDecimal>();

    // sort the formula lines by ascending position
    Collections.sort(formularLines, new Comparator<Q2OFormularLine>() {

      // Ascending position. Collections.sort is stable, so lines with equal positions keep their
      // order. The stored list itself is reordered.
      public int compare(Q2OFormularLine aLine1, Q2OFormularLine aLine2) {

        return aLine1.getPosition() - aLine2.getPosition();
      }
    });


    // go through formula lines and calculate those where the condition is met
    try {

      // Temporary lines store their result and the loop goes on. The first non-temporary line that
      // runs ends the loop. A temporary line must therefore sit before the lines that read its
      // variable.
      for (Q2OFormularLine line : formularLines) {

        if (line.getFormularCondition() == null) {
          // no condition - always execute calculation
          Q2OFormularCalculation calc = line.getFormularCalculation();
          result = calc.calculate(parameterList, variables);
          if (calc.isTemporaryCalculation()) {
            // The result must be numeric; a text result makes new BigDecimal throw
            // NumberFormatException.
            variables.put(calc.getUpn().get(0).getName(), new BigDecimal(result));
          }
          else {
            break;
          }
        }
        else {
          Q2OFormularCondition formularCondition = line.getFormularCondition();
          // Lines whose condition fails are skipped.
          if (formularCondition.isFulfilled(parameterList)) {

            Q2OFormularCalculation calc = line.getFormularCalculation();
            result = calc.calculate(parameterList, variables);
            if (calc.isTemporaryCalculation()) {
              variables.put(calc.getUpn().get(0).getName(), new BigDecimal(result));
            }
            else {
              break;
            }
          }
        }
      }
    }
    catch (Q2OParameterNotAvailableException e) {
      // Adds the formula name so the caller can tell which formula needed the missing parameter;
      // other exceptions pass through unchanged.
      e.setFormularToCalculate(this.getName());
      throw e;
    }

    return result;
  }


  protected void fillFromXml(Node node) {

    // The node must be an Element, otherwise a ClassCastException is thrown. A missing name
    // attribute yields an empty string, as DOM getAttribute does.
    String formularName = ((Element) node).getAttribute("name");
    this.setName(formularName);
    this.fillFormular((Element) node);
  }


  protected void fillFormular(Element node) {

    // getElementsByTagName searches all descendants, not just direct children.
    NodeList lineNodes = node.getElementsByTagName(XML_Q2OFORMULAR_LINE);
    Q2OFormularLine line = null;

    if (lineNodes != null) {
      // With no line elements the existing lines stay as they are; otherwise they are replaced.
      if (lineNodes.getLength() > 0) {

        this.setFormularLine(new ArrayList<Q2OFormularLine>());

        for (int i = 0; i < lineNodes.getLength(); i++) {
          Element lineElement = (Element) lineNodes.item(i);
          line = new Q2OFormularLine();
          try {
            line.fillFromXml(lineElement);
          }
          catch (Q2ONoPositionForFormularLine e) {
            // A line without a position is rethrown unchecked with the formula name.
            throw new Q2ORuntimeException("Keine Position für eine Zeile der Formel " + this.getName() + " definiert.", e);
          }
          this.getFormularLine().add(line);
        }

        // calculate sorts again, which also covers lines added later through getFormularLine.
        Collections.sort(this.getFormularLine(), new Comparator<Q2OFormularLine>() {

          public int compare(Q2OFormularLine aFormularLine1, Q2OFormularLine aFormularLine2) {

            return aFormularLine1.getPosition() - aFormularLine2.getPosition();
          }
        });
      }
    }
  }


  /**
   * Erzeugt ein Formular, das eine einzige Berechnung ohne Bedingung hat. An Stelle von Bedingung und Berechnung wird
   * dazu das Element aNodeParameterFormular ausgewertet. Dabei wird davon ausgegangen, dass
   * aNodeParameterFormular den Element ParameterFormula enthält , das wie folgt aussieht:
   * 
   * <pre>
   *     &lt;ParameterFormula
   *       calculationFormula=&quot;(2 * x + 3)&quot;
   *       calculationdataType=&quot;Decimal&quot;/&gt;
   * 
   * </pre>
   * 
   * Enthält Element außerdem den Schlüssel selectionFormula, wird er ignoriert.
   * 
   * @param aNodeParameterFormular Enthält Berechnungsformel.
   */
  public void fillFromAttributes(Element aNodeParameterFormular) {

    try {
      // Replaces all existing lines with the single line built from the attributes.
      this.setFormularLine(new ArrayList<Q2OFormularLine>());
      Q2OFormularLine line = new Q2OFormularLine();
      line.setPosition(DEFAULT_FORMULAR_LINE_POSITION);
      line.fillFromAttributes(aNodeParameterFormular);
      this.getFormularLine().add(line);
    }
    catch (Q2ONoFormularDefined e) {
      throw new Q2ORuntimeException("There is no calculation for the formular " + this.getName() + " defined", e);
    }
  }


  /**
   * Hängt das Formular als Element Q2OFormular an aElement an.
   * 
   * @param aElement Elternelement
   * @return das erzeugte Element
   */
  protected org.jdom.Element createXML(org.jdom.Element aElement) {

    // Attached before the name check, so a null name throws but leaves an empty Q2OFormular child
    // in aElement.
    org.jdom.Element elFormular = new org.jdom.Element("Q2OFormular");
    aElement.addContent(elFormular);

    if (this.getName() != null) {

      Attribute attName = new Attribute("name", this.getName());
      elFormular.setAttribute(attName);

      // The description is written only together with a name.
      if (this.getDescription() != null) {
        Attribute attDescription = new Attribute("description", this.getDescription());
        elFormular.setAttribute(attDescription);
      }

      for (Q2OFormularLine line : this.getFormularLine()) {
        line.createXML(elFormular);
      }

    }
    else {
      throw new Q2OIllegalValueRuntimeException("name", this.getName());
    }

    return elFormular;
  }
}
