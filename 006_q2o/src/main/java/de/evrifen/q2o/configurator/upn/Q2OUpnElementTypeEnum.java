package de.evrifen.q2o.configurator.upn;

/**
 * Auswahl Aufzaehlungstypen
 */
public enum Q2OUpnElementTypeEnum {
    /** Pluszeichen */
    PLUS,
    /** Minuszeichen */
    MINUS,
    /** Malzeichen */
    MAL,
    /** Geteiltzeichen */
    GETEILT,
    /** Hochzeichen */
    HOCH,
    /** Groesser Zeichen */
    GROESSER,
    /** Kleiner Zeichen */
    KLEINER,
    /** Gleichzeichen */
    GLEICH,
    /** Ungleichzeichen */
    UNGLEICH,
    /** Groesser Gleich */
    GROESSER_GLEICH,
    /** Kleiner Gleich */
    KLEINER_GLEICH,
    /** Zahl */
    NUMBER,
    /** Logisches Nicht */
    NOT,
    /** Logisches Oder */
    OR,
    /** Logisches Und */
    AND,
    /** Variable */
    VAR,
    /** Text */
    TEXT,
    /** Absolutwert */
    ABS,
    /** Maximaler Wert */
    MAX,
    /** Minialer Wert */
    MIN,
    /** Rest */
    MOD,
    /** Potenzieren */
    POW,
    /** Vorzeichen */
    SIGN,
    /** Pi */
    PI,
    /** Sinus */
    SIN,
    /** Cosinus */
    COS,
    /** Tangens */
    TAN,
    /** Arcus Sinus */
    ASIN,
    /** Arcus Cosinus */
    ACOS,
    /** Arcus Tangens */
    ATAN,
    /** Arcus Tangens Hyperbolicus */
    ATANH,
    /** Arcus Tangens D */
    ATAND,
    /** Sinus D */
    SIND, 
    /** Cosinus D */
    COSD,
    /** Tangens D */
    TAND,
    /** Sinus Hyperbolicus */
    SINH,
    /** Cosinus Hyperbolicus */
    COSH,
    /** Tangens H */
    TANH,
    /** Quadratwurzel */
    SQRT,  
    /** Exponential */
    EXP,
    /** Logarithmus */
    LOG,
    /** Logarithmus zur Basis 10 */
    LOG10,
    /** Logarithmus zur Basis 2 */
    LOG2,
    /** Trunc: Nachkommastellen entfernen */
    TRUNC,
    /** Runden */
    ROUND,
    /** Known */
    KNOWN,
}
