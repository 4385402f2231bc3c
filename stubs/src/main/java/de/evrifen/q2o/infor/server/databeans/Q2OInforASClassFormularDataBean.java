/*
 * Stand-in fuer den ERP-Anwendungsserver (Infor AS), der hier nicht zu haben ist: nur die Teile,
 * die die Zuordnungsmaske von 006_q2o (Q2OInforMappingUserInterface) aufruft.
 */
package de.evrifen.q2o.infor.server.databeans;

import java.util.List;

/**
 * Eine Formel einer Klasse mit Position, Bezeichnung und Zeilen.
 */
public class Q2OInforASClassFormularDataBean {
   private final int formularPosition;
   private final String formularDescription;
   private List<Q2OInforASClassFormularLineDataBean> lines;

   public Q2OInforASClassFormularDataBean(int formularPosition, String formularDescription,
         List<Q2OInforASClassFormularLineDataBean> lines) {
      this.formularPosition = formularPosition;
      this.formularDescription = formularDescription;
      this.lines = lines;
   }

   public int getFormularPosition() {
      return formularPosition;
   }

   public String getFormularDescription() {
      return formularDescription;
   }

   public List<Q2OInforASClassFormularLineDataBean> getLines() {
      return lines;
   }

   public void setLines(List<Q2OInforASClassFormularLineDataBean> lines) {
      this.lines = lines;
   }
}
