/*
 * Mutable holder for one UPN evaluation result, either a number or a text, marked by valueType.
 * Nothing keeps the three fields consistent, so readers should check valueType before choosing
 * numValue or textValue. Each setter stores exactly what it is given, null included, and nothing
 * is checked or converted.
 */
package de.evrifen.q2o.configurator.upn;

import java.math.BigDecimal;

/**
 * Ergebnis einer UPN-Auswertung (Zahl oder Text).<br>
 * 
 */
public class Q2OUpnEvaluationValue {
   /** Numerischer Wert */
   private BigDecimal numValue;
   /** Text-Wert */
   private String textValue;
   /** Typ des Ergebnisses */
   private Q2OUpnValueType valueType;

   /**
    * Getter fuer numValue.
    * @return numValue
    */
   public BigDecimal getNumValue() {
      return numValue;
   }

   /**
    * Setter fuer numValue.
    * @param numValue numValue
    */
   public void setNumValue(BigDecimal numValue) {
      this.numValue = numValue;
   }

   /**
    * Getter fuer textValue.
    * @return textValue
    */
   public String getTextValue() {
      return textValue;
   }

   /**
    * Setter fuer textValue.
    * @param textValue textValue
    */
   public void setTextValue(String textValue) {
      this.textValue = textValue;
   }

   /**
    * Getter fuer valueType.
    * @return valueType
    */
   public Q2OUpnValueType getValueType() {
      return valueType;
   }

   /**
    * Setter fuer valueType.
    * @param valueType valueType
    */
   public void setValueType(Q2OUpnValueType valueType) {
      this.valueType = valueType;
   }
}
