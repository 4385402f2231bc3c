package de.evrifen.q2o.configurator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Bietet die Funktionalität für die Abbildung einer Liste von Prüfregeln
 * des Query2Object-Configurators.
 */
public class Q2OVerificationList
{
  private static final String XML_Q2OVERIFICATION = "Q2OVerification";

  private List<Q2OVerification> verification;

  /**
   * Erzeugt leere Liste von Prüfregeln.
   */
  public Q2OVerificationList()
  {
    // Starts with an empty mutable list, so fillFromXml can append to it.
    setVerification(new ArrayList<Q2OVerification>());  
  }

  /**
   * Liefert die Liste der Prüfregeln als <code>List<code> zurück.
   *
   * @return Liste der Prüfregeln.
   */
  public List<Q2OVerification> getVerification()
  {
    return verification;
  }

  /**
   * Setzt die Liste der Prüfregeln als <code>List<code>.
   *
   * @param theVerification Liste der Prüfregeln.
   */
  public void setVerification(List<Q2OVerification> theVerification)
  {
    verification = theVerification;
  }

  /**
   * Führt das Einlesen des XML-Elements für eine Prüfregelliste durch.
   *
   * @param node das Element das aus der XML-Datei gelesen wurde und
   *             von diesem Enitity durch Auswertung erzeugt werden sollte.
   * @param aVerificationCodes Liste mit den bereits eingelesenen Prüfcodes.
   * 
   *
   * @exception Q2ORuntimeException Fehler beim Einlesen der XML-Datei.
   * Falsche oder nicht zulässige Werte.
   */
  protected void fillFromXml(Element node, Map<String, Q2OVerificationCode> aVerificationCodes)
  {
    // handle all Verification - Tags inside of Q2OVerificationList - Tag
    NodeList nodeList = node.getElementsByTagName(XML_Q2OVERIFICATION);
    // Every <Q2OVerification> below node is read in document order, including nested ones. Each
    // one is appended to the existing entries. Codes referenced by the rules must already be in
    // aVerificationCodes.
    for (int i = 0; i < nodeList.getLength(); i++)
    {
      Node aktNode = nodeList.item(i);
      Q2OVerification newVerification = new Q2OVerification();
      newVerification.fillFromXml((Element)aktNode, aVerificationCodes);
      getVerification().add(newVerification);
    }
  }
  
  /**
   * Points each rule at the shared code instance with the same short code, if one exists.
   */
  protected void translate(Map<String, Q2OVerificationCode> aVerificationCodes) {
      for (Q2OVerification q2oVerification : getVerification()) 
          q2oVerification.translateCode(aVerificationCodes);
  }
  
  /**
   * aElement is both the parent of the rule list and the root for the shared code list. A new code
   * list is therefore added after the rule list.
   */
  protected void createXML(org.jdom.Element aElement) {
      org.jdom.Element elVerificationList = new org.jdom.Element("Q2OVerificationList");
      aElement.addContent(elVerificationList);
      for (Q2OVerification q2oVerification : getVerification()) 
          q2oVerification.createXML(elVerificationList, aElement);
  }
}
