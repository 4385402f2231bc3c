package de.evrifen.fnd.util.sort;

/**
 * Ermöglicht das Vergleichen eines Objektes mit anderen
 * Objekten auf Grundlage eines bestimmten Kriteriums
 */
public interface GhsSortable
{
	// ------------- Kontanten --------------
	public static final int COMP_LESS  = -1;       // kleiner
	public static final int COMP_EQUAL = 0;        // gleich
	public static final int COMP_GRTR  = 1;        // groesser

	/**
	 * Implementations may return any negative or positive value; GhsBubbleSort only tests the
	 * sign.
	 */
	public int compare(GhsSortable aOther);
}
