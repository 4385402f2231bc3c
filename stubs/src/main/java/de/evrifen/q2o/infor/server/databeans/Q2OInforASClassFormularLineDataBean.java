/*
 * Stand-in fuer den ERP-Anwendungsserver (Infor AS), der hier nicht zu haben ist: nur die Teile,
 * die die Zuordnungsmaske von 006_q2o (Q2OInforMappingUserInterface) aufruft.
 */
package de.evrifen.q2o.infor.server.databeans;

/**
 * Eine Zeile einer Formel.
 */
public class Q2OInforASClassFormularLineDataBean {
   private final String formularLine;

   public Q2OInforASClassFormularLineDataBean(String formularLine) {
      this.formularLine = formularLine;
   }

   public String getFormularLine() {
      return formularLine;
   }
}
