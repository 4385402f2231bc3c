package de.evrifen.q2o.configurator.druide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import de.evrifen.fnd.webui.controller.WebUIDialogController;
import de.evrifen.fnd.webui.controller.WebUIServletImpl;
import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.formular.Q2OInforFormularMapper;
import de.evrifen.q2o.configurator.layout.Q2OLayoutParameterWidget;
import de.evrifen.q2o.examples.Q2OInforMappingBeispiel;
import de.evrifen.q2o.infor.server.exception.Q2OInforServerException;

import java.io.File;
import java.nio.file.Files;
import java.util.Locale;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ERP-Zuordnungsmaske gegen den ERP-Stand-in mit erp/ROLLLADEN.xml, Ereignisse wie vom Client.
 */
public class Q2OInforMappingUserInterfaceTest {
   @Rule
   public TemporaryFolder tmp = new TemporaryFolder();
   private String host;
   private File xml;
   private WebUIDialogController controller;
   private Q2OInforMappingUserInterface maske;

   @Before
   public void seite() throws Exception {
      host = new File(getClass().getResource("/erp/ROLLLADEN.xml").toURI()).getParent();
      xml = new File(tmp.getRoot(), "Konfigurator.xml");
      Files.copy(new File(host, "Konfigurator.xml").toPath(), xml.toPath());
      controller = new WebUIDialogController();
      controller.setSessionId("00");
      maske = new Q2OInforMappingBeispiel(controller, new Q2OConfigurator(xml.getPath(), Locale.GERMAN, null)).getMaske();
   }

   private void event(String... event) throws Exception {
      new WebUIServletImpl().doEvent(controller, event);
   }

   @Test
   public void merkmalUebernehmenUndKonfiguratorSchreiben() throws Exception {
      maske.doStartPanel("demo", "", host, "ROLLLADEN");
      assertEquals(5, maske.getTblInfor().getRows().size());
      assertEquals(1, maske.getTblInforValidierung().getRows().size());
      controller.getActPage().getLayoutString();
      String tbl = maske.getTblInfor().getName();
      event(tbl, "changed", tbl + "\u00064\u0006-1\u0005" + tbl + "\u00064\u0005");
      event("pbUebernehmen", "click");
      event("pbSpeichern", "click");
      assertNotNull(maske.getConfigurator().getParameterList().getParameter("LAST"));
      event("pbWriteXml", "click");

      Q2OConfigurator neu = new Q2OConfigurator(xml.getPath(), Locale.GERMAN, null);
      assertEquals("Decimal", neu.getParameterList().getParameter("LAST").getDataType());
      assertNotNull(neu.getParameterList().getParameter("SPANNUNG"));
      assertEquals("BREITE * HOEHE / 1000000 * GEWICHT",
            neu.getFormularList().get("LAST").getFormularLine().get(0).getFormularCalculation().getCalculation());
      // the layout's own formula is written with the configurator and read back
      Q2OLayoutParameterWidget feld = (Q2OLayoutParameterWidget) neu.getLayoutView().getComponentMap().get("dfSpannung");
      assertEquals("SPANNUNG > 100",
            feld.getLayoutFormular().get("enabled").getFormularLine().get(0).getFormularCalculation().getCalculation());
   }

   @Test
   public void eingerueckteZuweisungenBleibenErhalten() {
      Map<String, Q2OFormular> formeln = new Q2OInforFormularMapper()
            .translateInforFormular(new String[] { "&LAST = 1\n  &GEWICHT = 2" }).getFormulars();
      assertEquals(2, formeln.size());
   }

   @Test(expected = Q2OInforServerException.class)
   public void unbekannteKlasse() throws Exception {
      maske.doStartPanel("demo", "", host, "MARKISE");
   }
}
