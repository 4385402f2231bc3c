/*
 * Static helpers for the inverse hyperbolic tangent and the base-2 logarithm, both built from
 * Math.log; the private constructor blocks instances.
 */
package de.evrifen.q2o.configurator.upn;

/**
 * Mathematische Sonderfunktionen, die java.lang.Math nicht bietet.<br>
 * 
 */
public final class GhsUpnSfun {

   private GhsUpnSfun() {
   }

   /**
    * Areatangens hyperbolicus.
    * @param x Wert (|x| &lt; 1)
    * @return 0.5 * ln((1 + x) / (1 - x))
    */
   public static double atanh(double x) {
      // atanh(0.5) = 0.5·ln 3 ≈ 0.549. For x = 1 the quotient is infinite and so is the result;
      // for |x| > 1 the logarithm's argument is negative, giving NaN.
      return 0.5 * Math.log((1.0 + x) / (1.0 - x));
   }

   /**
    * Logarithmus zur Basis 2.
    * @param x Wert
    * @return ln(x) / ln(2)
    */
   public static double log2(double x) {
      // log2(8) is about 3, within floating-point error; 0 gives negative infinity, and a negative
      // x gives NaN.
      return Math.log(x) / Math.log(2.0);
   }
}
