/*
 * Stand-in fuer den ERP-Anwendungsserver (Infor AS), der hier nicht zu haben ist: nur die Teile,
 * die die Zuordnungsmaske von 006_q2o (Q2OInforMappingUserInterface) aufruft.
 */
package de.evrifen.q2o.infor.server.databeans;

/**
 * Eine Zeile der Werte-Tabelle (Wert in vonAlpha) oder ein Intervall (vonAlpha bis bisAlpha).
 */
public class InforMerkmalTabelleIntervall {
   private final String vonAlpha;
   private final String bisAlpha;
   private final String description;

   public InforMerkmalTabelleIntervall(String vonAlpha, String bisAlpha, String description) {
      this.vonAlpha = vonAlpha;
      this.bisAlpha = bisAlpha;
      this.description = description;
   }

   public String getVonAlpha() {
      return vonAlpha;
   }

   public String getBisAlpha() {
      return bisAlpha;
   }

   public String getDescription() {
      return description;
   }
}
