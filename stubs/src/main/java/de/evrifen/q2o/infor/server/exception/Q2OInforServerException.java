/*
 * Stand-in fuer den ERP-Anwendungsserver (Infor AS), der hier nicht zu haben ist: nur die Teile,
 * die die Zuordnungsmaske von 006_q2o (Q2OInforMappingUserInterface) aufruft.
 */
package de.evrifen.q2o.infor.server.exception;

/**
 * Fehler bei einer Anfrage an den ERP-Anwendungsserver.<br>
 * Erbt direkt von Exception (Q2OException liegt in 006_q2o, das von diesem Modul abhaengt).
 */
public class Q2OInforServerException extends Exception {
   /** serial version UID */
   private static final long serialVersionUID = 1L;

   /**
    * Konstruktor mit Meldung, Parametern und Ausnahme.
    * @param aMsgId Meldungsnummer
    * @param aParameter Parameter der Meldung
    * @param cause eigentliche Ausnahme, darf null sein
    */
   public Q2OInforServerException(String aMsgId, String[] aParameter, Exception cause) {
      super(aMsgId + " " + java.util.Arrays.toString(aParameter), cause);
   }
}
