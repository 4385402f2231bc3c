/*
 * Stand-in fuer den ERP-Anwendungsserver (Infor AS), der hier nicht zu haben ist: nur die Teile,
 * die die Zuordnungsmaske von 006_q2o (Q2OInforMappingUserInterface) aufruft.
 */
package de.evrifen.q2o.infor.services;

import de.evrifen.q2o.infor.server.databeans.InforKlasseMerkmal;
import de.evrifen.q2o.infor.server.databeans.InforKlasseMerkmaleReturnBean;
import de.evrifen.q2o.infor.server.databeans.InforMerkmalTabelle;
import de.evrifen.q2o.infor.server.databeans.InforMerkmalTabelleIntervall;
import de.evrifen.q2o.infor.server.databeans.Q2OInforASClassFormularDataBean;
import de.evrifen.q2o.infor.server.databeans.Q2OInforASClassFormularLineDataBean;
import de.evrifen.q2o.infor.server.databeans.Q2OInforASClassFormularListDataBean;
import de.evrifen.q2o.infor.server.databeans.Q2OInforASSystemDataBean;
import de.evrifen.q2o.infor.server.exception.Q2OInforServerException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Liest Merkmale und Formeln einer Klasse aus der Datei &lt;host&gt;/&lt;Klasse&gt;.xml:
 * <pre>
 * &lt;Klasse name="ROLLLADEN"&gt;
 *  &lt;Merkmal name="BREITE" bezeichnung="Breite" datenTyp="N" laenge="5" nachkomma="0"&gt;
 *   &lt;Intervall von="300" bis="6000" bezeichnung="Bereich"/&gt;   (oder Werte: &lt;Wert von="40" bezeichnung="SW 40"/&gt;)
 *  &lt;/Merkmal&gt;
 *  &lt;Formel position="10" bezeichnung="Flaeche"&gt;&lt;Zeile&gt;&amp;FLAECHE = BREITE * HOEHE&lt;/Zeile&gt;&lt;/Formel&gt;
 * &lt;/Klasse&gt;
 * </pre>
 */
public class Q2OInforASServiceProxy {
   private final Q2OInforASSystemDataBean systemDataBean;

   public Q2OInforASServiceProxy(Q2OInforASSystemDataBean systemDataBean) {
      this.systemDataBean = systemDataBean;
   }

   /**
    * Merkmale einer Klasse.
    */
   public InforKlasseMerkmaleReturnBean getKlasseMerkmale(String klasse) throws Q2OInforServerException {
      List<InforKlasseMerkmal> merkmale = new ArrayList<InforKlasseMerkmal>();
      for (Element merkmal : children(leseKlasse(klasse), "Merkmal")) {
         InforMerkmalTabelle tabelle = null;
         List<Element> werte = children(merkmal, "Wert");
         List<Element> rows = werte.isEmpty() ? children(merkmal, "Intervall") : werte;
         if (!rows.isEmpty()) {
            List<InforMerkmalTabelleIntervall> zeilen = new ArrayList<InforMerkmalTabelleIntervall>();
            for (Element row : rows) {
               zeilen.add(new InforMerkmalTabelleIntervall(row.getAttribute("von"), row.getAttribute("bis"),
                     row.getAttribute("bezeichnung")));
            }
            tabelle = new InforMerkmalTabelle(!werte.isEmpty(), zeilen);
         }
         merkmale.add(new InforKlasseMerkmal(merkmal.getAttribute("name"), merkmal.getAttribute("bezeichnung"),
               merkmal.getAttribute("datenTyp"), zahl(merkmal, "laenge"), zahl(merkmal, "nachkomma"), tabelle));
      }
      return new InforKlasseMerkmaleReturnBean(merkmale);
   }

   /**
    * Formeln einer Klasse, jede mit ihren Zeilen.
    */
   public Q2OInforASClassFormularListDataBean getClassFormularList(String klasse) throws Q2OInforServerException {
      List<Q2OInforASClassFormularDataBean> formeln = new ArrayList<Q2OInforASClassFormularDataBean>();
      for (Element formel : children(leseKlasse(klasse), "Formel")) {
         formeln.add(new Q2OInforASClassFormularDataBean(zahl(formel, "position"), formel.getAttribute("bezeichnung"),
               zeilen(formel)));
      }
      return new Q2OInforASClassFormularListDataBean(klasse, formeln);
   }

   /**
    * Zeilen der Formel an der Position formularPosition.
    */
   public List<Q2OInforASClassFormularLineDataBean> getClassFormularLineList(String className, int formularPosition)
         throws Q2OInforServerException {
      for (Element formel : children(leseKlasse(className), "Formel")) {
         if (zahl(formel, "position") == formularPosition) {
            return zeilen(formel);
         }
      }
      throw new Q2OInforServerException("Formel nicht vorhanden",
            new String[] { className, String.valueOf(formularPosition) }, null);
   }

   /** Wurzel der Klassendatei; ohne Datei antwortet der Server nicht. */
   private Element leseKlasse(String klasse) throws Q2OInforServerException {
      String host = systemDataBean.getHost();
      File datei = host == null || klasse == null ? null : new File(host, klasse + ".xml");
      if (datei == null || !datei.isFile()) {
         throw new Q2OInforServerException("Keine Verbindung zum ERP-Server", new String[] { host, klasse }, null);
      }
      try {
         return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(datei).getDocumentElement();
      } catch (Exception e) {
         throw new Q2OInforServerException("Klassendatei nicht lesbar", new String[] { datei.getPath() }, e);
      }
   }

   private static List<Q2OInforASClassFormularLineDataBean> zeilen(Element formel) {
      List<Q2OInforASClassFormularLineDataBean> zeilen = new ArrayList<Q2OInforASClassFormularLineDataBean>();
      for (Element zeile : children(formel, "Zeile")) {
         zeilen.add(new Q2OInforASClassFormularLineDataBean(zeile.getTextContent()));
      }
      return zeilen;
   }

   private static List<Element> children(Element parent, String name) {
      List<Element> result = new ArrayList<Element>();
      for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (n instanceof Element && n.getNodeName().equals(name)) {
            result.add((Element) n);
         }
      }
      return result;
   }

   private static int zahl(Element element, String attribut) {
      String text = element.getAttribute(attribut);
      return text.length() == 0 ? 0 : Integer.parseInt(text.trim());
   }
}
