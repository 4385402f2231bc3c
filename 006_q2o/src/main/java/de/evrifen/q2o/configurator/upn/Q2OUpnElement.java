package de.evrifen.q2o.configurator.upn;

import java.math.BigDecimal;

/**
 * upn-Element<br>
 * 
 */
public class Q2OUpnElement {
   /** Parent */
   private String parent;
   /** Name */
   private String name;
   /** Vollstaendiger Name (z.B. Artikel.Menge1.Value, evtl. leer) */
   private String completeName;
   /** Typ (z.b. Plus) */
   private Q2OUpnElementTypeEnum type;
   /** Wert */
   private BigDecimal value;
   /** Zusaetzliche Kennzeichnung */
   private Q2OUpnElementSlotEnum slot;

    /**
     * 
     * Konstruktor fuer Objekt.
     * 
     * @param value der Wert, wenn alpha leer ist
     * @param alpha der Alpha-Wert (bis zu drei durch Punkt getrennte Teile)
     * @param type Element-Typ
     * 
     */
    public Q2OUpnElement(BigDecimal value, String alpha, Q2OUpnElementTypeEnum type) {
        // TEXT keeps alpha whole, so dots in text are not split into parent, name and slot; value
        // stays null.
        super();
        this.type = type;
        if (type == Q2OUpnElementTypeEnum.TEXT) {
           name = alpha;
           completeName = alpha;
        } else {
           StringBuilder completeNameSB = new StringBuilder();
           // The dot is escaped because split takes a regex. Trailing empty parts are dropped:
           // "a." gives one part, "..." gives none. A null alpha throws here.
           String[] splittedAlpha = alpha.split("[.]");
           switch (splittedAlpha.length) {
              case 1:
                 if (splittedAlpha[0].length() > 0) {
                    this.name = splittedAlpha[0];
                    completeNameSB.append(this.name);
                 } else {
                    // An empty alpha marks a numeric literal: the name is "", completeName stays
                    // "", and only this case keeps the value.
                    this.name = "";
                    this.value = value;
                 }
                 break;
              case 2:
                 this.name = splittedAlpha[0];
                 // The last part is matched case-insensitively; unknown text gives NONE. Slot
                 // stays null for one-part names.
                 setCorrectSlot(splittedAlpha[1]);
                 completeNameSB.append(this.name).append(".").append(splittedAlpha[1]);
                 break;
              case 3:
                 this.parent = splittedAlpha[0];
                 this.name = splittedAlpha[1];
                 setCorrectSlot(splittedAlpha[2]);
                 completeNameSB.append(this.parent).append(".").append(this.name).append(".").append(splittedAlpha[2]);
                 break;
              // More than three parts, or none at all, leaves name null and completeName "".
              default:
                 break;
           }
           completeName = completeNameSB.toString();
        }
    }
    
    /**
     * @return die Eigenschaft name.
     */
    public String getName() {
       return name;
    }
    
    /**
     * Getter fuer completeName.
     */
    public String getCompleteName() {
       return completeName;
    }
    
    /**
     * @return die Eigenschaft parent.
     */
    public String getParent() {
       return parent;
    }
    
    /**
     * Getter fuer type.
     */
    public Q2OUpnElementTypeEnum getType() {
       return type;
    }
    
    /**
     * @return die Eigenschaft value.
     */
    public BigDecimal getValue() {
       return value;
    }

    /**
     * Setzt slot.
     * @param slot slot.
     */
    private void setCorrectSlot(String slot) {
       this.slot = Q2OUpnElementSlotEnum.getByText(slot);
    }
    
    /**
     * Setter fuer parent.
     * @param parent parent
     */
    public void setParent(String parent) {
       this.parent = parent;
    }
    
    /**
     * Setter fuer type.
     * @param type type
     */
    public void setType(Q2OUpnElementTypeEnum type) {
       this.type = type;
    }
    
    /**
     * Setter fuer value.
     * @param value value
     */
    public void setValue(BigDecimal value) {
       this.value = value;
    }

    /**
     * 
     * @return String
     * 
     */
    @Override
    public String toString() {
       StringBuilder sb = new StringBuilder("(");
       if (this.parent!= null && this.parent.length() > 0) {
          sb.append("parent: ").append(this.parent).append(" / ");
       }
       if (name != null && this.name.length() > 0 ) {
          sb.append("alpha: ").append(this.name).append(" / ");
       } else if (this.slot == Q2OUpnElementSlotEnum.VALUE) {
          sb.append("value: ").append(String.valueOf(this.value)).append(" / ");
       }
       sb.append("type: ").append(this.type.name()).append(")");
      return sb.toString();
    }

    /**
     * Getter fuer slot.
     * @return slot
     */
    public Q2OUpnElementSlotEnum getSlot() {
       return slot;
    }

}
