/*
 * Tests Q2OConfigurator on Rollladen.xml under the German locale. A default calculation must give
 * last = 9 and maxDrehmoment = "90.00" with no alerts, and switching wellentyp to "r" must select
 * a formula line that gives "99.00". A width of 7000 must give one TO_RANGE error whose text
 * mentions 6000, plus one W_FLAECHE warning.
 */
package de.evrifen.q2o.configurator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;

/**
 * Konfigurator aus src/test/resources/Rollladen.xml: Berechnung, Formelzeilen und Pruefungen.
 */
public class Q2OConfiguratorTest {
   private Q2OConfigurator configurator;

   @Before
   public void laden() throws Exception {
      // Turning the resource URL into a File works only while the test resources lie on the file
      // system, not inside a jar.
      File xml = new File(getClass().getResource("/Rollladen.xml").toURI());
      configurator = new Q2OConfigurator(xml.getPath(), Locale.GERMAN, null);
   }

   private String wert(String parameter) {
      return configurator.getParameterList().getParameter(parameter).getValue();
   }

   @Test
   public void berechnetAbhaengigeParameterMitPassenderFormelzeile() {
      configurator.calculate();
      // compareTo ignores scale, so "9", "9.0" and "9.00" all pass.
      assertEquals(0, new BigDecimal("9").compareTo(new BigDecimal(wert("last"))));
      // Compared as a string, so the two decimal places are part of the expectation.
      assertEquals("90.00", wert("maxDrehmoment"));
      assertTrue(configurator.checkAll().isEmpty());

      configurator.getParameterList().getParameter("wellentyp").setValue("r");
      // calculate is needed again after setValue before the new result can be read.
      configurator.calculate();
      assertEquals("99.00", wert("maxDrehmoment"));
   }

   @Test
   public void pruefungMeldetBereichsfehlerUndWarnung() {
      configurator.getParameterList().getParameter("breite").setValue("7000");
      // The check runs on the calculated values, so calculate comes first.
      configurator.calculate();
      Q2OAlertList alerts = configurator.checkAll();
      assertEquals(1, alerts.getError().size());
      assertEquals("TO_RANGE", alerts.getError().get(0).getCode());
      assertTrue(alerts.getError().get(0).getDescription().contains("6000"));
      assertEquals(1, alerts.getWarning().size());
      assertEquals("W_FLAECHE", alerts.getWarning().get(0).getCode());
   }
}
