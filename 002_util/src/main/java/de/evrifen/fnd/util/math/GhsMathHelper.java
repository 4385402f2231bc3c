package de.evrifen.fnd.util.math;

/**
 * Diese statische Klasse stellt einige mathematischen Hilfsroutinen bereit.  
 */
public class GhsMathHelper {

	/** 
	 * Diese Methode berechnet eine lineare Interpolation von aX zwischen (aX1,aY1) und (aX2,aY2).
	 * @param aX1 linker X-Wert
	 * @param aY1 linker Y-Wert
	 * @param aX2 rechter X-Wert
	 * @param aY2 rechter Y-Wert
	 * @param aX X-Wert auf den die lineare Interpolation ausgeführt wird
	 * @return Y-Wert der linearen Interpolation
	 */
	public static double berechneInterpolation(double aX1, double aY1,	double aX2, double aY2, double aX) {
		
		// Equal X values would divide by zero, so the slope is only computed when they differ.
		double temp1 = 0;
		double y = 0;
		
		if (aX2 != aX1) {
		
			temp1 = (aY2-aY1)/(aX2-aX1);
			// Example: (0,10) and (4,30) give slope 5, so aX = 2 yields 20; an aX outside the
			// interval extrapolates along the same line.
			y = aY1 + temp1*(aX-aX1);
			
		} else {
			// gleiche X-Werte: es wird der linke Y-Wert geliefert
			y = aY1;
		}

		return y;
	}

}
