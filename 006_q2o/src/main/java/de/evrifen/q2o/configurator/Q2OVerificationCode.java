package de.evrifen.q2o.configurator;

import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Bietet die Funktionalität für die Abbildung eines Prüfcodes
 * für den Query2Object-Configurator.
 */
public class Q2OVerificationCode
{
  private String code;

  private String description;

  /**
   * Erzeugt einen Prüfcode.
   *
   * @param aCode der kurze Code für Verschlüsselung.
   * @param aDescription die Beschreibung für diesen Prüfcode.
   */
  public Q2OVerificationCode(String aCode, String aDescription) {
      setCode(aCode);
      setDescription(aDescription);
  }

  /**
   * Erzeugt einen Prüfcode.
   */
  public Q2OVerificationCode() {
  }


  /**
   * Liefert den kurzen Code für Verschlüsselung.
   *
   * @return der kurze Code für Verschlüsselung.
   */
  public String getCode()
  {
    return code;
  }

  /**
   * Setzt den kurzen Code für Verschlüsselung.
   *
   * @param theCode der kurze Code für Verschlüsselung,
   */
  public void setCode(String theCode)
  {
    code = theCode;
  }

  /**
   * Liefert die Beschreibung für diesen Prüfcode.
   *
   * @return der Beschreibung für diesen Prüfcode.
   */
  public String getDescription()
  {
    return description;
  }

  /**
   * Setzt die Beschreibung für diesen Prüfcode.
   *
   * @param theDescription die Beschreibung für diesen Prüfcode.
   */
  public void setDescription(String theDescription)
  {
    description = theDescription;
  }

  /**
   * Führt das Einlesen des XML-Elements für einen Prüfcode durch.
   *
   * @param nodeVerificationCode das Element das aus der XML-Datei gelesen
   *                        wurde und von diesem Enitity durch Auswertung
   *                        erzeugt werden sollte.
   *
   * @exception Q2ORuntimeException Fehler beim Einlesen der XML-Datei.
   * Falsche oder nicht zulässige Werte.
   */
  protected void fillFromXml(Node nodeVerificationCode) {
    // Searches descendants and uses the first <code> only. If the tag is missing, the code stays
    // as it was. The value must be the first child and must be a text node, or reading fails.
    NodeList nodeList = ((Element) nodeVerificationCode).getElementsByTagName("code");
    if ((nodeList != null) && (nodeList.getLength() > 0))
    {
      Node nodeCode = nodeList.item(0);
      Node nodeText = nodeCode.getFirstChild();
      if (nodeText.getNodeType() == Node.TEXT_NODE)
        setCode(nodeText.getNodeValue());
      else
        throw new Q2ORuntimeException("Fehler beim Einlesen der XML-Datei. Kein Wert im Tag <code> der VerificationList.");
    }
    // description
    nodeList = ((Element) nodeVerificationCode).getElementsByTagName("description");
    // Same rule as for <code>. If the tag is missing, the description stays unchanged.
    if ((nodeList != null) && (nodeList.getLength() > 0))
    {
      Node nodeCode = nodeList.item(0);
      Node nodeText = nodeCode.getFirstChild();
      if (nodeText.getNodeType() == Node.TEXT_NODE)
        setDescription(nodeText.getNodeValue());
      else
        throw new Q2ORuntimeException("Fehler beim Einlesen der XML-Datei. Kein Wert im Tag <description> der VerificationList.");
    }
  }
  
  /**
   * Creates the code list under the root on first use. An entry is added only if no entry has an
   * equal code. Rules that share a code therefore produce one entry, and the first description
   * written wins. Existing entries must have a <code> child.
   */
  protected void createXML(org.jdom.Element aRootElement) {
      boolean codeExists = false;
      org.jdom.Element elCodeList = aRootElement.getChild("Q2OVerificationCodeList");
      if (elCodeList == null) {
          elCodeList = new org.jdom.Element("Q2OVerificationCodeList");
          aRootElement.addContent(elCodeList);
      } else {
          List<org.jdom.Element> verificationCodes = elCodeList.getChildren("Q2OVerificationCode");
          for (org.jdom.Element verificationCode : verificationCodes) {
              if (verificationCode.getChild("code").getValue().equals(getCode())) {
                  codeExists = true;
                  break;
              }
          }
      }
      
      // The code and the description are written as the text content of their own child elements,
      // matching what fillFromXml reads.
      if (!codeExists) {
          org.jdom.Element elVerificationCode = new org.jdom.Element("Q2OVerificationCode");
          elCodeList.addContent(elVerificationCode);
          
          org.jdom.Element elCode = new org.jdom.Element("code");
          elVerificationCode.addContent(elCode);
          elCode.addContent(getCode());
          org.jdom.Element elDescription = new org.jdom.Element("description");
          elVerificationCode.addContent(elDescription);
          elDescription.addContent(getDescription());
      }
  }
}
