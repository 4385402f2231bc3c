package de.evrifen.fnd.util.type;

import java.io.Serializable;
import java.util.List;

/**
 *<p>Titel: Safe Enum Pattern</p>
 *<p>Beschreibung:Allgemeine Oberklasse für eine Klasse, die alternativ für einen
 *                enum-Typ verwendet wird.</p>
 */
public abstract class GhsEnum
  implements Comparable, Serializable{
  //~ Instance fields ////////////////////////////////////////////////////////
  private final int ordinal;
  private final String description;

  //~ Constructors ///////////////////////////////////////////////////////////
  /**
   * Konstruktor
   * @param aDescription String
   * @param aOrdinal int
   */
  protected GhsEnum(String aDescription,int aOrdinal)  {
    // Each subclass constant must sit in getIdListe at the index equal to its ordinal, because
    // readResolve looks it up there.
    ordinal   = aOrdinal;
    description = aDescription;
 }

  //~ Methods ////////////////////////////////////////////////////////////////
  /**
   * CompareTo Methode
   * @param aObject Object
   * @return int
   */
  public final int compareTo(Object aObject) {
    // Casts unchecked: a non-GhsEnum argument throws ClassCastException and null throws
    // NullPointerException.
    return ordinal - ((GhsEnum)aObject).ordinal;
  }

  /**
   * Vergleich zweier GhsEnum Objekte.
   * @param aObject GhsEnum
   * @return boolean
   */
  public final boolean equals(Object aObject) {
  	// Prüfung auf Objectreferenzgleichheit muss möglich sein
  	// wenn enum Konstanten von außen erreicht werden
  	// nicht entfernen
    if(this == aObject)  {
      return true;
    }
    // Identity only: two instances with the same ordinal are unequal unless readResolve has mapped
    // both to one constant.
    return false;
  }

  public String getDescription(){
  	return description;
  }

  /**
   * Liefert die zum Enum assoziierte Id
   * @return Id dieses Enums.
   */
  public final int getId() {
    return ordinal;
  }

  /**
   * HashCode Methode
   * @return int
   */
  public int hashCode() {
    return ordinal;
  }

  /**
   * Diese Methode wird grundsätzlich für die de-Serialisierung benötigt.<br>
   * <b>Nicht löschen !!</b><br>
   * In der Folge stehen im Normalfall enum ähnliche Objekte auf der gleichen
   * lokalen Instanz im Speicher zur Verfügung.<br>
   * <b>Hinweis:</b> Die zu serialisierenden enum ähnlichen Objekte müssen von
   * <i>GhsEnum</i> abgeleitet werden.
   * @return Objekt
   */
  public final Object readResolve() {
    // Swaps a deserialized copy for the listed constant, so identity-based equals holds across
    // serialization. An ordinal outside the list throws IndexOutOfBoundsException.
    return getIdListe().get(ordinal);
  }

  /**
   * Liefert die Beschreibung des Enums.
   * @return String
   */
  public String toString() {
    return description;
  }

  /**
   * Diese Methode liefert alle möglichen enum-Objekte mit ihrer Id.<br>
   * Wird benötigt für die Deserialisierung von enum ähnlichen Objekten.
   * @return List
   */
  protected abstract List getIdListe();

}
