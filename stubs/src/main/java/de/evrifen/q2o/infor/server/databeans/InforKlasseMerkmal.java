/*
 * Stand-in fuer den ERP-Anwendungsserver (Infor AS), der hier nicht zu haben ist: nur die Teile,
 * die die Zuordnungsmaske von 006_q2o (Q2OInforMappingUserInterface) aufruft.
 */
package de.evrifen.q2o.infor.server.databeans;

/**
 * Ein Merkmal einer Klasse: Name, Bezeichnung, Datentyp ("A" = alphanumerisch), Laenge,
 * Nachkommastellen und die Werte-Tabelle oder Intervalle (null, wenn keine).
 */
public class InforKlasseMerkmal {
   private final String merkmal;
   private final String description;
   private final String datenTyp;
   private final int laenge;
   private final int nachkomma;
   private final InforMerkmalTabelle tabelle;

   public InforKlasseMerkmal(String merkmal, String description, String datenTyp, int laenge, int nachkomma,
         InforMerkmalTabelle tabelle) {
      this.merkmal = merkmal;
      this.description = description;
      this.datenTyp = datenTyp;
      this.laenge = laenge;
      this.nachkomma = nachkomma;
      this.tabelle = tabelle;
   }

   public String getMerkmal() {
      return merkmal;
   }

   public String getDescription() {
      return description;
   }

   public String getDatenTyp() {
      return datenTyp;
   }

   public int getLaenge() {
      return laenge;
   }

   public int getNachkomma() {
      return nachkomma;
   }

   public InforMerkmalTabelle getTabelle() {
      return tabelle;
   }
}
