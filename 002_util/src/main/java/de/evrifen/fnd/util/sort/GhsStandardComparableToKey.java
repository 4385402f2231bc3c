package de.evrifen.fnd.util.sort;

/**
 * Ermöglicht das Vergleichen in eines Objektes mit einem Objekt das die gleiche ID besitzt
 * auf Grundlage eines bestimmten Kriteriums
 */
public interface GhsStandardComparableToKey
{
    /**
     * The key arrives as Object, so implementations must check or cast its type themselves.
     */
    public int compareToKey(Object anObject);
}
