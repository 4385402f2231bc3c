/*
 * Stand-in fuer den ERP-Anwendungsserver (Infor AS), der hier nicht zu haben ist: nur die Teile,
 * die die Zuordnungsmaske von 006_q2o (Q2OInforMappingUserInterface) aufruft.
 */
package de.evrifen.q2o.infor.server.databeans;

import java.util.List;

/**
 * Zulaessige Werte eines Merkmals: eine Werte-Tabelle (isTabelle) oder Intervalle von-bis.
 */
public class InforMerkmalTabelle {
   private final boolean tabelle;
   private final List<InforMerkmalTabelleIntervall> rows;

   public InforMerkmalTabelle(boolean tabelle, List<InforMerkmalTabelleIntervall> rows) {
      this.tabelle = tabelle;
      this.rows = rows;
   }

   public boolean isTabelle() {
      return tabelle;
   }

   public List<InforMerkmalTabelleIntervall> getRows() {
      return rows;
   }
}
