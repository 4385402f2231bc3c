/*
 * Stand-in fuer den ERP-Anwendungsserver (Infor AS), der hier nicht zu haben ist: nur die Teile,
 * die die Zuordnungsmaske von 006_q2o (Q2OInforMappingUserInterface) aufruft.
 */
package de.evrifen.q2o.infor.server.databeans;

import java.util.List;

/**
 * Die Formeln einer Klasse.
 */
public class Q2OInforASClassFormularListDataBean {
   private final String clasName;
   private final List<Q2OInforASClassFormularDataBean> formulars;

   public Q2OInforASClassFormularListDataBean(String clasName, List<Q2OInforASClassFormularDataBean> formulars) {
      this.clasName = clasName;
      this.formulars = formulars;
   }

   public String getClasName() {
      return clasName;
   }

   public List<Q2OInforASClassFormularDataBean> getFormulars() {
      return formulars;
   }
}
