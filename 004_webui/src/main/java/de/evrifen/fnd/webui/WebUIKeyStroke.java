/*
 * Builds key stroke strings made of three modifier flags followed by the decimal key code, with
 * lowercase letter codes folded to uppercase. The overloads differ only in how many modifiers they
 * accept.
 */
package de.evrifen.fnd.webui;

public class WebUIKeyStroke {

    /**
     * With no modifier, getKeyStroke(97) gives "00065".
     */
    public static String getKeyStroke(int charCode) {
        StringBuffer ret = new StringBuffer("000");
        if (charCode >= 97 && charCode <= 122) {
            charCode = charCode - 32;
        }
        ret.append(charCode);
        return ret.toString();
    }

    public static String getKeyStroke(int modifier, int charCode) {
        StringBuffer ret = new StringBuffer("000");
        // Values outside 0..2 are ignored rather than rejected, and a repeated modifier just sets
        // the same flag again.
        if (modifier >= 0 && modifier <= 2) {
            ret.setCharAt(modifier, '1');
        }
        // Only codes 97..122 are folded and other codes pass unchanged, so the result length
        // varies with the number of digits in the code.
        if (charCode >= 97 && charCode <= 122) {
            charCode = charCode - 32;
        }
        ret.append(charCode);
        return ret.toString();
    }


    /**
     * Example: getKeyStroke(SHIFT, CTRL, 115) sets positions 0 and 2, giving "101115".
     */
    public static String getKeyStroke(int modifier1, int modifier2, int charCode) {
        StringBuffer ret = new StringBuffer("000");
        if (modifier1 >= 0 && modifier1 <= 2) {
            ret.setCharAt(modifier1, '1');
        }
        if (modifier2 >= 0 && modifier2 <= 2) {
            ret.setCharAt(modifier2, '1');
        }
        
        if (charCode >= 97 && charCode <= 122) {
            charCode = charCode - 32;
        }
        ret.append(charCode);
        return ret.toString();
    }

    public static String getKeyStroke(int modifier1, int modifier2, int modifier3, int charCode) {
        StringBuffer ret = new StringBuffer("000");
        if (modifier1 >= 0 && modifier1 <= 2) {
            ret.setCharAt(modifier1, '1');
        }
        if (modifier2 >= 0 && modifier2 <= 2) {
            ret.setCharAt(modifier2, '1');
        }
        if (modifier3 >= 0 && modifier3 <= 2) {
            ret.setCharAt(modifier3, '1');
        }
        if (charCode >= 97 && charCode <= 122) {
            charCode = charCode - 32;
        }
        ret.append(charCode);
        return ret.toString();
    }



}
