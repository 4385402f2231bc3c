package de.evrifen.q2o.configurator.upn;

/**
 * Ueberrsicht der Slots (.*)<br>
 * 
 */
public enum Q2OUpnElementSlotEnum {
   /** None = keiner */
   NONE,
   /** Value */
   VALUE,
   /** To Range im Dropdown */
   TO_RANGE,
   /** From Range im Dropdown */
   FROM_RANGE,
   /** Bereich im Dropdown */
   RANGE,
   /** Schrittweite im Dropdown */
   STEP;

    /**
     * Getter fuer Text.
     * @return "value", "toRange", "fromRange", "step" oder sonst "none"
     */
    public String getText() {
        // RANGE and NONE both give "none", so getByText never returns RANGE.
        String text = "none";
        switch (this) {
            case VALUE:
                text = "value";
                break;
            case TO_RANGE:
                text = "toRange";
                break;
            case FROM_RANGE:
                text = "fromRange";
                break;
            case STEP:
                text = "step";
                break;
            default:
                break;
        }
        return text;
    }

    /**
     * Liefert den Slot zum Text (ohne Beachtung der Gross-/Kleinschreibung).
     * @param text Text des Slots.
     * @return Slot, NONE wenn kein Slot passt.
     */
    public static Q2OUpnElementSlotEnum getByText(String text) {
        // Input "none" or any unknown text gives NONE. A null text throws, because
        // equalsIgnoreCase is called on it.
        Q2OUpnElementSlotEnum result = NONE;
        if (text.equalsIgnoreCase(VALUE.getText())) {
            result = VALUE;
        } else if (text.equalsIgnoreCase(TO_RANGE.getText())) {
            result = TO_RANGE;
        } else if (text.equalsIgnoreCase(FROM_RANGE.getText())) {
            result = FROM_RANGE;
        } else if (text.equalsIgnoreCase(STEP.getText())) {
            result = STEP;
        }
        return result;
    }
}
