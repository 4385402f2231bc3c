/*
 * Checks the formula pipeline end to end. Each case turns a formula string into an element list
 * with Q2OUpnCreator.createUPN and evaluates that list with Q2OUpnEvaluator against an empty
 * variable map. The result is compared as plain decimal text, so the tests fix precedence,
 * associativity, comparison and logic results as 1 or 0, the two-argument functions, text
 * handling, the layout of an assignment, and which inputs must fail with ParseException.
 */
package de.evrifen.q2o.configurator.upn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.HashMap;

import org.junit.Test;

/**
 * Formeln werden von Q2OUpnCreator zerlegt und von Q2OUpnEvaluator ausgewertet.
 */
public class Q2OUpnCreatorTest {

   /**
    * The empty map supplies no variables, so every formula evaluated here uses only literals,
    * functions and pi.
    */
   private static Q2OUpnEvaluationValue werte(String formel) throws ParseException {
      return new Q2OUpnEvaluator().evaluate(new Q2OUpnCreator().createUPN(formel), new HashMap<String, Q2OUpnElement>());
   }

   /**
    * stripTrailingZeros followed by toPlainString makes the text independent of the scale the
    * evaluator returns: 2.50 becomes 2.5, 14.0 becomes 14, and plain notation keeps a value such
    * as ten from turning into 1E+1.
    */
   private static String zahl(String formel) throws ParseException {
      return werte(formel).getNumValue().stripTrailingZeros().toPlainString();
   }

   @Test
   public void vorrangKlammernUndLinksassoziativ() throws ParseException {
      assertEquals("14", zahl("2 + 3 * 4"));
      assertEquals("20", zahl("(2 + 3) * 4"));
      // Left associativity: 10 - 4 - 3 is (10 - 4) - 3 = 3, not 10 - 1 = 9, and 10 / 2 / 2 is 5 /
      // 2 = 2.5, not 10.
      assertEquals("3", zahl("10 - 4 - 3"));
      assertEquals("2.5", zahl("10 / 2 / 2"));
      // Tab, carriage return and line feed count as whitespace, and precedence holds across the
      // line break: 1 + (2 * 3) = 7.
      assertEquals("7", zahl("1 +\t2\r\n* 3"));
   }

   @Test
   public void vergleichUndLogik() throws ParseException {
      assertEquals("1", zahl("1 + 1 = 2 and not 3 < 2"));
      // and binds tighter than or: 1 = 1 or (1 = 0 and 1 = 0) gives 1, whereas grouping the or
      // first would give 0.
      assertEquals("1", zahl("1 = 1 or 1 = 0 and 1 = 0"));
      assertEquals("0", zahl("2 >= 3 OR 1 != 1"));
      assertEquals("1", zahl("NOT (1 = 2) AND (2 <= 2)"));
   }

   @Test
   public void funktionenMitZweiArgumenten() throws ParseException {
      assertEquals("3.33", zahl("round(10 / 3, 2)"));
      // trunc cuts toward zero: -2.56 to one place gives -2.5, where rounding would give -2.6.
      assertEquals("-2.5", zahl("trunc(0 - 2.56, 1)"));
      assertEquals("8", zahl("pow(2, 3)"));
      assertEquals("1", zahl("mod(10, 3)"));
      assertEquals("4", zahl("max(min(4, 9), 3)"));
   }

   @Test
   public void gradFunktionenUndPiImVergleich() throws ParseException {
      assertEquals("45", zahl("round(atand(1), 6)"));
      // pi lies between 3 and 4, so both comparisons hold and the result is 1.
      assertEquals("1", zahl("4 > pi and 3 < pi"));
   }

   @Test
   public void textVergleichUndVerkettung() throws ParseException {
      assertEquals("1", zahl("\"Rund 40\" = \"Rund 40\""));
      assertEquals("1", zahl("\"b\" > \"a\" and \"a\" != \"b\""));
      assertEquals("ab-c", werte("\"ab\" + \"-c\"").getTextValue());
   }

   @Test
   public void zielVariableStehtVorn() throws ParseException {
      // In the list t r1.step 1 + = the assignment target comes first and the equals element last,
      // at index 4, and the dotted reference r1.step is a single element whose slot is STEP.
      Q2OUpnElementList upn = new Q2OUpnCreator().createUPN("t = r1.step + 1");
      assertEquals("t", upn.get(0).getName());
      assertEquals(Q2OUpnElementSlotEnum.STEP, upn.get(1).getSlot());
      assertEquals(Q2OUpnElementTypeEnum.GLEICH, upn.get(4).getType());
   }

   @Test
   public void syntaxUndZeichenfehlerGebenParseException() {
      // Each input must fail while parsing: a missing right operand, round with one argument
      // instead of two, and an unknown character.
      for (String formel : new String[] { "2 +", "round(2)", "2 ! 3" }) {
         try {
            new Q2OUpnCreator().createUPN(formel);
            fail(formel);
         } catch (ParseException e) {
            // erwartet
         }
      }
   }
}
