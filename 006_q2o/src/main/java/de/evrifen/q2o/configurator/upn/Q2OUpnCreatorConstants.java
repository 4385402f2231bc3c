package de.evrifen.q2o.configurator.upn;

/**
*
* Token-Literale.<br>
*
*/
public interface Q2OUpnCreatorConstants {
   /**
    * End of File
    */
   int EOF = 0;
   /**
    * RegularExpression Id.
    */
   int EOL = 2;
   /**
    * RegularExpression Id.
    */
   int PLUS = 3;
   /**
    * RegularExpression Id.
    */
   int MINUS = 4;
   /**
    * RegularExpression Id.
    */
   int TIMES = 5;
   /**
    * RegularExpression Id.
    */
   int DIVIDE = 6;
   /**
    * RegularExpression Id.
    */
   int OPEN_PAR = 7;
   /**
    * RegularExpression Id.
    */
   int CLOSE_PAR = 8;
   /**
    * RegularExpression Id.
    */
   int COMMA = 9;
   /**
    * RegularExpression Id.
    */
   int EQUAL = 10;
   /**
    * RegularExpression Id.
    */
   int NOT_EQUAL = 11;
   /**
    * RegularExpression Id.
    */
   int GREATER = 12;
   /**
    * RegularExpression Id.
    */
   int GREATER_EQUAL = 13;
   /**
    * RegularExpression Id.
    */
   int LESS = 14;
   /**
    * RegularExpression Id.
    */
   int LESS_EQUAL = 15;
   /**
    * RegularExpression Id.
    */
   int DOUBLE_QUOTE = 16;
   /**
    * RegularExpression Id.
    */
   int ABS = 17;
   /**
    * RegularExpression Id.
    */
   int MAX = 18;
   /**
    * RegularExpression Id.
    */
   int MIN = 19;
   /**
    * RegularExpression Id.
    */
   int SIN = 20;
   /**
    * RegularExpression Id.
    */
   int ASIN = 21;
   /**
    * RegularExpression Id.
    */
   int SIND = 22;
   /**
    * RegularExpression Id.
    */
   int SINH = 23;
   /**
    * RegularExpression Id.
    */
   int COS = 24;
   /**
    * RegularExpression Id.
    */
   int ACOS = 25;
   /**
    * RegularExpression Id.
    */
   int COSD = 26;
   /**
    * RegularExpression Id.
    */
   int COSH = 27;
   /**
    * RegularExpression Id.
    */
   int TAN = 28;
   /**
    * RegularExpression Id.
    */
   int ATAN = 29;
   /**
    * RegularExpression Id.
    */
   int ATAND = 30;
   /**
    * RegularExpression Id.
    */
   int TAND = 31;
   /**
    * RegularExpression Id.
    */
   int TANH = 32;
   /**
    * RegularExpression Id.
    */
   int ATANH = 33;
   /**
    * RegularExpression Id.
    */
   int SQRT = 34;
   /**
    * RegularExpression Id.
    */
   int MOD = 35;
   /**
    * RegularExpression Id.
    */
   int POWER = 36;
   /**
    * RegularExpression Id.
    */
   int SIGN = 37;
   /**
    * RegularExpression Id.
    */
   int EXP = 38;
   /**
    * RegularExpression Id.
    */
   int LOG = 39;
   /**
    * RegularExpression Id.
    */
   int LOG10 = 40;
   /**
    * RegularExpression Id.
    */
   int LOG2 = 41;
   /**
    * RegularExpression Id.
    */
   int TRUNC = 42;
   /**
    * RegularExpression Id.
    */
   int KNOWN = 43;
   /**
    * RegularExpression Id.
    */
   int ROUND = 44;
   /**
    * RegularExpression Id.
    */
   int NUMBER = 45;
   /**
    * RegularExpression Id.
    */
   int DIGITS = 46;
   /**
    * RegularExpression Id.
    */
   int ALPHA = 47;
   /**
    * RegularExpression Id.
    */
   int ALPHAS = 48;
   /**
    * RegularExpression Id.
    */
   int AND = 49;
   /**
    * RegularExpression Id.
    */
   int OR = 50;
   /**
    * RegularExpression Id.
    */
   int NOT = 51;
   /**
    * RegularExpression Id.
    */
   int IDENTIFIER = 52;
   /**
    * RegularExpression Id.
    */
   int TWO_LEVEL_IDENTIFIER = 53;
   /**
    * RegularExpression Id.
    */
   int THREE_LEVEL_IDENTIFIER = 54;
   /**
    * RegularExpression Id.
    */
   int TEXT = 55;
 
   /**
    * Lexical state.
    */
   int DEFAULT = 0;

   /**
    * Literal token values.
    */
   String[] tokenImage = {
	      "<EOF>",
	      "\" \"",
	      "<EOL>",
	      "\"+\"",
	      "\"-\"",
	      "\"*\"",
	      "\"/\"",
	      "\"(\"",
	      "\")\"",
	      "\",\"",
	      "\"=\"",
	      "\"!=\"",
	      "\">\"",
	      "\">=\"",
	      "\"<\"",
	      "\"<=\"",
	      "\"\\\"\"",
	      "<ABS>",
	      "<MAX>",
	      "<MIN>",
	      "<SIN>",
	      "<ASIN>",
	      "<SIND>",
	      "<SINH>",
	      "<COS>",
	      "<ACOS>",
	      "<COSD>",
	      "<COSH>",
	      "<TAN>",
	      "<ATAN>",
	      "<ATAND>",
	      "<TAND>",
	      "<TANH>",
	      "<ATANH>",
	      "<SQRT>",
	      "<MOD>",
	      "<POWER>",
	      "<SIGN>",
	      "<EXP>",
	      "<LOG>",
	      "<LOG10>",
	      "<LOG2>",
	      "<TRUNC>",
	      "<KNOWN>",
	      "<ROUND>",
	      "<NUMBER>",
	      "<DIGITS>",
	      "<ALPHA>",
	      "<ALPHAS>",
	      "<AND>",
	      "<OR>",
	      "<NOT>",
	      "<IDENTIFIER>",
	      "<TWO_LEVEL_IDENTIFIER>",
	      "<THREE_LEVEL_IDENTIFIER>",
	      "<TEXT>",
	   };

}
