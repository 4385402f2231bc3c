package de.evrifen.q2o.configurator;

import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;

/**
 * Klasse zur Repräsentation eines Fehlers, der während der Überprüfung der Verfügbarkeit von Parametern und Werten
 * aufgetreten ist.
 * 
 */
public class Q2OAlert {

  /**
   * Attribute and parameter names are optional and may stay null.
   */
  private String attributeName;
  private String parameterName;
  private Q2OVerificationCode verificationCode;
  private Q2OVerificationType verificationType;




  /**
   * Liefert einen Q2OVerificationCode.
   * 
   * @return Q2OVerificationCode
   */
  private Q2OVerificationCode getVerificationCode() {
    return verificationCode;
  }


  /**
   * Initialisiert verificationCode.
   * 
   * @param verificationCode neuer Wert
   */
  private void setVerificationCode(Q2OVerificationCode verificationCode) {
    this.verificationCode = verificationCode;
  }


  /**
   * Liefert den Typ der Verification (Error, Warning, ...).
   * 
   * @return Q2OVerificationType
   */
  public Q2OVerificationType getVerificationType() {
    // Q2OAlertList.add files the alert by this type and accepts only E and W.
    return verificationType;
  }


  /**
   * Initialisiert verificationType.
   * 
   * @param verificationType neuer Wert
   */
  private void setVerificationType(Q2OVerificationType verificationType) {
    this.verificationType = verificationType;
  }


  /**
   * Textuelle Beschreibung des Fehlers bzw. Warning.
   * 
   * @return String
   */
  public String getDescription() {
    // The constructor rejects a null code, so this delegation always has a code to ask.
    return getVerificationCode().getDescription();
  }


  /**
   * Eindeutige Codebezeichnung für die Art des Fehlers/Warnungen.
   * 
   * @return String
   */
  public String getCode() {
    return getVerificationCode().getCode();
  }


  /**
   * Code and type are mandatory; a null for either throws Q2OIllegalValueRuntimeException. The
   * names may be null. All setters are private, so an alert cannot change after construction.
   */
  public Q2OAlert(Q2OVerificationCode aCode, Q2OVerificationType aType, String aParametername,
      String aAttributename) {
    super();

    if (aCode == null) {
      throw new Q2OIllegalValueRuntimeException("aCode", String.valueOf(aCode));
    }
    if (aType == null) {
      throw new Q2OIllegalValueRuntimeException("aType", String.valueOf(aType));
    }
    this.setVerificationCode(aCode);
    this.setVerificationType(aType);
    this.setParameterName(aParametername);
    this.setAttributeName(aAttributename);
  }


/**
 * Liefert für welches Attribut der Fehler auftritt.
 * @return String
 */
public String getAttributeName() {
    return attributeName;
}


/**
 * Initialisiert attributeName.
 * @param attributeName neuer Wert
 */
private void setAttributeName(String attributeName) {
    this.attributeName = attributeName;
}


/**
 * Liefert für welchen Parameter der Fehler auftritt.
 * @return String
 */
public String getParameterName() {
    return parameterName;
}


/**
 * Initialisiert parameterName.
 * @param parameterName neuer Wert
 */
private void setParameterName(String parameterName) {
    this.parameterName = parameterName;
}




}
