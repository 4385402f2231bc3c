/*
 * Stand-in fuer den ERP-Anwendungsserver (Infor AS), der hier nicht zu haben ist: nur die Teile,
 * die die Zuordnungsmaske von 006_q2o (Q2OInforMappingUserInterface) aufruft.
 */
package de.evrifen.q2o.infor.server.databeans;

/**
 * Anmeldedaten fuer den ERP-Anwendungsserver. Im Stand-in nennt host das Verzeichnis mit den
 * Klassendateien (&lt;Klasse&gt;.xml); Benutzer und Kennwort werden nur gehalten.
 */
public class Q2OInforASSystemDataBean {
   private String inforUser;
   private String password;
   private String host;

   public void setInforUser(String inforUser) {
      this.inforUser = inforUser;
   }

   public void setPassword(String password) {
      this.password = password;
   }

   public String getHost() {
      return host;
   }

   public void setHost(String host) {
      this.host = host;
   }
}
