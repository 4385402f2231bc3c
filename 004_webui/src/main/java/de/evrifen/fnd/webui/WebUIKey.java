/*
 * Integer constants for modifier keys and key codes, used when building key stroke strings.
 */
package de.evrifen.fnd.webui;

public class WebUIKey {
    /**
     * Modifier values 0 to 2 are the character positions that WebUIKeyStroke sets to '1' in its
     * three-flag prefix.
     */
    public final static int SHIFT        = 0;    
    public final static int ALT          = 1;    
    public final static int CTRL         = 2;

    public final static int F4        = 115;
    public final static int F5        = 116;

    public final static int Key_Left	= 37;
    public final static int Key_Right   = 39;
    public final static int Key_Up      = 38;
    public final static int Key_Down    = 40;

    public final static int Key_PageUp   = 33;
    public final static int Key_PageDown = 34;
    
    public final static int Key_Del     = 46;

    /**
     * WebUIKeyStroke lowers codes 97 to 122 by 32, so KEY_a and KEY_A produce the same stroke.
     */
    public final static int KEY_a       = 97;
    public final static int KEY_A       = 65;
}
