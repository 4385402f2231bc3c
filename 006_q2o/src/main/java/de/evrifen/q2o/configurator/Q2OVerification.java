package de.evrifen.q2o.configurator;

import de.evrifen.q2o.configurator.exceptions.Q2OInputParameterNotCalculatedException;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.text.MessageFormat;
import java.util.List;
import java.util.Map;

import org.jdom.Attribute;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Bietet die Funktionalität für die Abbildung einer Prüfregel
 * des Query2Object-Configurators.
 */
public class  Q2OVerification {

    private static final String XML_Q2OCONDITION = "Q2OFormularCondition";
    
    private Q2OVerificationType type;

    private Q2OVerificationCode verificationCode;

    private Q2OFormularCondition formularCondition;

    /**
     * Liefert die Art der Prüfregel.
     *
     * @return die Art der Prüfregel.
     */
    public Q2OVerificationType getType() {
        return type;
    }

    /**
     * Setzt die Art der Prüfregel.
     *
     * @param theType die Art der Prüfregel.
     */
    public void setType(Q2OVerificationType theType) {
        type = theType;
    }

    /**
     * Liefert den für diese Prüfregel verwendeten Prüfcode.
     *
     * @return der für diese Prüfregel verwendete Prüfcode.
     */
    public Q2OVerificationCode getVerificationCode() {
        return verificationCode;
    }

    /**
     * Setzt den für diese Prüfregel verwendeten Prüfcode.
     *
     * @param theVerificationCode der für diese Prüfregel verwendete Prüfcode.
     */
    public void setVerificationCode(Q2OVerificationCode theVerificationCode) {
        verificationCode = theVerificationCode;
    }

    /**
     * Führt das Einlesen des XML-Elements für eine Prüfregel durch.
     *
     * @param element das Element das aus der XML-Datei gelesen wurde
     *                und von diesem Enitity durch Auswertung erzeugt werden sollte
     * @param aVerificationCodes Liste mit den bereits eingelesenen Prüfcodes.
     *
     * @exception de.evrifen.q2o.exceptions.Q2ORuntimeException Fehler beim Einlesen der XML-Datei.
     * Falsche oder nicht zulässige Werte.
     */
    protected void fillFromXml(Element element, Map<String, Q2OVerificationCode> aVerificationCodes) {
        String t = element.getAttribute("type");
        // Only "E" and "W" are accepted, in either case. Any other value throws, and the message
        // includes the code attribute so the faulty rule can be found.
        if (t.equalsIgnoreCase("E")) {
            setType(Q2OVerificationType.E);
        } else if (t.equalsIgnoreCase("W")) {
            setType(Q2OVerificationType.W);
        } else {
            throw new Q2ORuntimeException(MessageFormat.format("Fehler beim Einlesen der XML-Datei. VerificationType {0} nicht korrekt definiert.(Code: {1})",
            new Object[] {t, element.getAttribute("code")}));
        }

        // getElementsByTagName searches all descendants, not only direct children, and only the
        // first match is used. Without a match the condition stays unset.
        NodeList nodeList = element.getElementsByTagName(XML_Q2OCONDITION);
        if ((nodeList != null) && (nodeList.getLength() > 0)) {
            Node nodeCondition = nodeList.item(0);
            setFormularCondition(new Q2OFormularCondition());
            getFormularCondition().fillFromXml((Element) nodeCondition);
        }


        // The code is resolved against codes that were already read, so the code list must be
        // loaded before the rules. An unknown code throws. A bad type is reported before a bad
        // code.
        String code = element.getAttribute("code");
        Q2OVerificationCode enumCode = aVerificationCodes.get(code);
        if (enumCode != null)
            setVerificationCode(enumCode);
        else
            throw new Q2ORuntimeException("Fehler beim Einlesen der XML-Datei. Verification ohne gültigen Code: " + code);
    }

    /**
     * Liefert das Q2OFormularCondition-Objekt für diese Prüfregel.
     * @return das Q2OFormularCondition-Objekt für diese Prüfregel.
     */
    public Q2OFormularCondition getFormularCondition() {
        return formularCondition;
    }

     /**
     * Setzt das Q2OFormularCondition-Objekt für diese Prüfregel.
     *
     * @param formularCondition das Q2OFormularCondition-Objekt für diese Prüfregel.
     */
    public void setFormularCondition(Q2OFormularCondition formularCondition) {
        this.formularCondition = formularCondition;
    }

    /**
     * Wendet diese Prüfregel  auf einen Parameterraum an.
     *
     * @param aParameterList der Parameterraum auf den eine Prüfung durchgeführt
     *                   werden soll.
     *
     * @return <code>null</code>, wenn keine Regel verletzt wird.
     * Anderenfalls wird die Fehlermeldung mit dem aktuellen Q2OVerificationCode
     * zurück gegeben.
     *
     * @throws Q2OUnknownDataTypException der Wert für einen Parameter
     * ließ sich nicht auf den angegebenen Datentyp abbilden.
     * @throws Q2OParameterNotAvailableException ein für
     * die Berechnung des Wertes für diese Prüfregel benötigter Parameter
     * konnte in der übergebenen Quelle nicht gefunden werden.
     */
    public Q2OAlert verify(Q2OParameterList aParameterList) throws Q2OUnknownDataTypException,
        Q2OParameterNotAvailableException{
        // A fulfilled condition means the rule is violated. The condition therefore describes the
        // error case, and a null result means the check passed.
        try {
            Q2OAlert result = null;
            if (getFormularCondition().isFulfilled(aParameterList))
                result = new Q2OAlert(getVerificationCode(), getType(), null, null);
            return result;
        } catch (Q2OInputParameterNotCalculatedException e) {
            // The checked not-calculated exception is rethrown unchecked, so callers only have to
            // handle the two declared exceptions.
            throw new Q2ORuntimeException(e);
        }
    }
    
    /**
     * Setzt den Verification Code auf einen allgemeiner gültigen Code um, 
     * falls in der übergebenen Liste ein Code mit gleichem Kürzel vorhanden ist.
     */
    protected void translateCode(Map<String, Q2OVerificationCode> aVerificationCodes) {
        // Replaces the code with the shared instance that has the same short code. Without a
        // match, the rule keeps its own instance. A verification code must already be set.
        Q2OVerificationCode newCode = aVerificationCodes.get(getVerificationCode().getCode());
        if (newCode != null) 
            setVerificationCode(newCode);
    }
    
    /**
     * Writes the rule under aElement. Its code entry goes into the code list directly below
     * aRootElement.
     */
    protected void createXML(org.jdom.Element aElement, org.jdom.Element aRootElement) {
        org.jdom.Element elVerification = new org.jdom.Element("Q2OVerification");
        aElement.addContent(elVerification);
        Attribute attCode;
        if (getVerificationCode().getCode() != null)
            attCode = new Attribute("code",  getVerificationCode().getCode());
        else {
            // Code aus Typ, Parametername und Beschreibungsanfang bilden, bei Kollision durchnummerieren
            StringBuilder code = new StringBuilder();
            boolean codeExists = true;
            int appendix = 1;
            // A generated code is type + "_" + the complete name of the first upn + up to the
            // first 5 description characters, then trimmed. Example: type E, name "amount" and
            // description "Betrag fehlt" give "E_amountBetra".
            code.append(getType().getText())
                .append("_")
                .append(getFormularCondition().getUpn().get(0).getCompleteName())
                .append(
                    getVerificationCode().getDescription().substring(0, getVerificationCode().getDescription().length() >= 5 ? 5 : getVerificationCode().getDescription().length()));
            code = new StringBuilder(code.toString().trim());
            
            org.jdom.Element elCodeList = aRootElement.getChild("Q2OVerificationCodeList");
            if (elCodeList != null) {
                // On a collision, "_1" is appended first, and later the last character is swapped
                // for the next number ("E_amountBetra_2"). The scan then starts over, because
                // earlier entries may match the new code.
                while (codeExists) {
                    codeExists = false;
                    List<org.jdom.Element> verificationCodes = elCodeList.getChildren("Q2OVerificationCode");
                    for (org.jdom.Element elVerificationCode : verificationCodes) {
                        if (elVerificationCode.getChild("code").getValue().equals(code.toString())){
                            if (appendix == 1) 
                                code.append("_").append(appendix ++);
                            else {
                                code.deleteCharAt(code.length() - 1);
                                code.append(Integer.toString(appendix ++));
                            }
                            codeExists = true;
                            break;
                        }
                    }
                }
            }
              
            // The generated code is stored on the code object itself. Every rule that shares this
            // instance then writes the same code.
            getVerificationCode().setCode(code.toString());
            attCode = new Attribute("code",  getVerificationCode().getCode());
        }
        elVerification.setAttribute(attCode);

        Attribute attType = new Attribute("type", getType().getText());
        elVerification.setAttribute(attType);

        getFormularCondition().createXML(elVerification);
        
        // This runs after the code is fixed, so the list entry carries the final code. The code
        // object skips entries that already exist.
        getVerificationCode().createXML(aRootElement);
    }
}
