/*
 * Stand-in fuer den ERP-Anwendungsserver (Infor AS), der hier nicht zu haben ist: nur die Teile,
 * die die Zuordnungsmaske von 006_q2o (Q2OInforMappingUserInterface) aufruft.
 */
package de.evrifen.q2o.infor.server.databeans;

import java.util.List;

/**
 * Merkmale einer Klasse.
 */
public class InforKlasseMerkmaleReturnBean {
   private final List<InforKlasseMerkmal> merkmale;

   public InforKlasseMerkmaleReturnBean(List<InforKlasseMerkmal> merkmale) {
      this.merkmale = merkmale;
   }

   public List<InforKlasseMerkmal> getMerkmale() {
      return merkmale;
   }
}
