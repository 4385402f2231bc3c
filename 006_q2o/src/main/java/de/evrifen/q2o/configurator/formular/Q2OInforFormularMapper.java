/*
 * Translates formula scripts built from %IF/%THEN/%ELSE/%END keywords and &, $ and ? parameter
 * references into a Q2OTransformationResult of conditional calculations and verifications. Each
 * input string is first normalized by replaceInforToQ2O, which drops %RETURN and comments, turns
 * %INT into TRUNC and splits assignments that share a line, and is then consumed token by token
 * from the front. A stack of conditions tracks nesting: %IF pushes, %ELSE negates the top and %END
 * pops. Every calculation or %E/%W message is stored under the AND of all conditions on the stack,
 * and temporary $/? variables get the array index of their formula appended.
 */
package de.evrifen.q2o.configurator.formular;

import de.evrifen.q2o.configurator.Q2OFormular;
import de.evrifen.q2o.configurator.Q2OFormularCalculation;
import de.evrifen.q2o.configurator.Q2OFormularCondition;
import de.evrifen.q2o.configurator.Q2OFormularLine;
import de.evrifen.q2o.configurator.Q2OParameter;
import de.evrifen.q2o.configurator.Q2OVerification;
import de.evrifen.q2o.configurator.Q2OVerificationCode;
import de.evrifen.q2o.configurator.Q2OVerificationType;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.apache.log4j.Logger;

/**
 * Holds no instance state, since all fields are static constants; each call works on its own
 * builders and condition stack.
 */
public class Q2OInforFormularMapper {
	
    private static final Logger logger = Logger.getLogger(Q2OInforFormularMapper.class);
	private static final String LINE_BREAK = "\n";
	private static final String AMPERSANT = "&";
	private static final String DOLLAR = "$";
	private static final String QUESTION_MARK = "?";
	private static final String PERCENT = "%";
	private static final String WARNING = "%W";
	private static final String INT = "%INT";
	private static final String TRUNC = "TRUNC";
	private static final String INT_SMALL = "%int";
	private static final String WARNING_SMALL = "%w";
	private static final String ERROR = "%E";
	private static final String COMMENT = "%C";
	private static final String COMMENT_SMALL = "%c";
	private static final String ERROR_SMALL = "%e";
	private static final String SPACE = " ";
	private static final String THEN = "%THEN";
	private static final String RETURN = "%RETURN";
	private static final String THEN_SMALL = "%then";
	private static final String THEN_FIRST_BIG = "%Then";
	private static final String ELSE = "%ELSE";
	private static final String ELSE_SMALL = "%else";
	private static final String ELSE_FIRST_BIG = "%Else";
	private static final String END = "%END";
	private static final String END_SMALL = "%end";
	private static final String END_FIRST_BIG = "%End";
	private static final String EQUAL = "=";
	private static final String NOT_EQUAL = "<>";
	private static final String IF = "%IF";
	private static final String IF_SMALL = "%if";
	private static final String IF_FIRST_BIG = "%If";
	private static final String LEFT_PARENTHESIS = "(";
	private static final String RIGTH_PARENTHESIS = ")";
	/**
	 * Number of characters a line break occupies; removal after %RETURN and after a comment
	 * deletes exactly this many.
	 */
	private static final int LINE_BREAK_LENGTH = 1;
	/**
	 * Gap between positions when another line is appended to an existing parameter formula: a last
	 * position of 20 gives 30.
	 */
	private static final int OFFSET_POSITION = 10;

	/**
	 * @deprecated Please call {@link #translateInforFormular(String[])}
	 */
	@Deprecated
	public Q2OTransformationResult translateInforFormular(String aInforFormulars) {
		// The single formula becomes element 0, so its temporary variables get the suffix 0.
		return translateInforFormular(new String[] { aInforFormulars });
	}
	
	/**
	 * Every array element is translated with its own condition stack but into one shared result,
	 * so calculations for the same parameter in several elements are merged as extra formula
	 * lines.
	 */
	public Q2OTransformationResult translateInforFormular(String[] aInforFormulars) {
		Q2OTransformationResult result = new Q2OTransformationResult();
		
		for (int i=0; i < aInforFormulars.length ;i++) {
			StringBuilder inforFormular = new StringBuilder(aInforFormulars[i]);
			Stack<Q2OFormularCondition> formularCondition = new Stack<>();
			Map<String, Q2OFormularCalculation> formularCalculations = null;
			
			// Preprocessing has to come first: the loop below accepts only keywords, spaces, line
			// breaks and calculation prefixes, so a comment or %RETURN at the start of the
			// remaining text would reach the unknown-format exception.
			inforFormular = replaceInforToQ2O(inforFormular);
			
			while (inforFormular.length() > 0) {
				// Behandlung eines IF
				if (inforFormular.toString().startsWith(IF)
		                || inforFormular.toString().startsWith(IF_SMALL)
		                || inforFormular.toString().startsWith(IF_FIRST_BIG)) {
					int indexOfThen = getIndexOfThen(inforFormular);
					
					// getIndexOfThen returns Integer.MAX_VALUE when no spelling of %THEN exists,
					// and that is the only way this test is true; the rest of this formula is then
					// abandoned with just a log entry.
					if (indexOfThen > inforFormular.length()) {
		                logger.error(new StringBuilder("Bei der Formel fehlt ein ").append(THEN)
		                        .append(".")
		                        .append(inforFormular).toString());
		                break;

		            }
					
					// Skips the three characters of %IF in any spelling and keeps the text up to
					// %THEN; the %THEN itself stays in the buffer, so the next pass takes the THEN
					// branch.
					StringBuilder condition = new StringBuilder(inforFormular.substring(3, indexOfThen));
					inforFormular.delete(0, indexOfThen);
					// The cleaned condition is pushed, so every calculation up to the matching
					// %END is guarded by it.
					formularCondition.push(evaluateCondition(condition, i));
				
					// Behandlung eines THEN´s
				} else if (inforFormular.toString().startsWith(THEN)
						|| inforFormular.toString().startsWith(THEN_SMALL)
						|| inforFormular.toString().startsWith(THEN_FIRST_BIG)) {
					int indexOfElse = getIndexOfElse(inforFormular);
					int indexOfEnd = getIndexOfEnd(inforFormular);
					int indexOfIf = getIndexOfIf(inforFormular);
					
					// The calculation runs up to the nearest following %ELSE, %END or nested %IF;
					// each finder returns Integer.MAX_VALUE when the keyword is absent, so the min
					// picks the closest one that exists. Example: in '%THEN &A = 1 %ELSE &A = 2
					// %END' it ends at the %ELSE.
					int index = Integer.MAX_VALUE;

					if (indexOfElse != Integer.MAX_VALUE) {
						index = Math.min(indexOfElse, indexOfEnd);
					}
					if (indexOfIf != Integer.MAX_VALUE) {
						index = Math.min(indexOfIf, index);
					}
					if (indexOfEnd != Integer.MAX_VALUE) {
						index = Math.min(indexOfEnd, index);
					}

					// THEN.length() is 5, which also fits %then and %Then because all spellings
					// are equally long.
					StringBuilder calculation = new StringBuilder(inforFormular.substring(THEN.length(), index));
					inforFormular.delete(0, index);
					// evaluateCalculation may also add %E/%W verifications to result; its returned
					// map becomes formula lines under the current condition stack.
					formularCalculations = evaluateCalculation(calculation, formularCondition, result, i);
					evaluateFormularCalculations(result, i, formularCondition, formularCalculations);
					// Behandlung von ELSE
				} else if (inforFormular.toString().startsWith(ELSE)
						|| inforFormular.toString().startsWith(ELSE_SMALL)
						|| inforFormular.toString().startsWith(ELSE_FIRST_BIG)) {

					// The ELSE reuses the IF's stack slot: the top condition c is replaced by 'NOT
					// (c)', so calculations after %ELSE get the negation and the following %END
					// pops it.
					Q2OFormularCondition condition = formularCondition.pop();
					condition = new Q2OFormularCondition(new StringBuilder("NOT (") .append(condition.getCondition()).append(")").toString());
					formularCondition.push(condition);

					// The text starts with an ELSE here, so the index is 0 and exactly the five
					// keyword characters are removed.
					inforFormular.delete(0, getIndexOfElse(inforFormular) + ELSE.length());
					// Behandlung von END
				} else if (inforFormular.toString().startsWith(END)
						|| inforFormular.toString().startsWith(END_SMALL)
						|| inforFormular.toString().startsWith(END_FIRST_BIG)) {

					// Closes the innermost IF; the popped condition itself is not needed.
					formularCondition.pop();
					inforFormular.delete(0, END.length());

					// Behandlunge eines Leerzeichens
				} else if (inforFormular.toString().startsWith(SPACE)) {
					inforFormular.delete(0, 1);

					// Behandlung eines Zeilenumbrüches
				} else if (inforFormular.toString().startsWith(LINE_BREAK)) {
					inforFormular.delete(0, LINE_BREAK_LENGTH);

					// Behandlung von Berechnungen
				} else if (inforFormular.toString().startsWith(AMPERSANT)
						|| inforFormular.toString().startsWith(DOLLAR)
						|| inforFormular.toString().startsWith(QUESTION_MARK)
						|| inforFormular.toString().startsWith(ERROR)
						|| inforFormular.toString().startsWith(ERROR_SMALL)
						|| inforFormular.toString().startsWith(WARNING)
						|| inforFormular.toString().startsWith(WARNING_SMALL)
						) {
					// A calculation not introduced by %THEN, at top level or after %ELSE, is cut
					// the same way, but with no later keyword it reaches to the end of the text.
					int indexOfElse = getIndexOfElse(inforFormular);
					int indexOfEnd = getIndexOfEnd(inforFormular);
					int indexOfIf = getIndexOfIf(inforFormular);

					int index = Integer.MAX_VALUE;

					// Kleinste position True wird genommen
					if (indexOfElse != Integer.MAX_VALUE) {
						index = Math.min(indexOfElse, indexOfEnd);
					}
					if (indexOfIf != Integer.MAX_VALUE) {
						index = Math.min(indexOfIf, index);
					}
					if (indexOfEnd != Integer.MAX_VALUE) {
						index = Math.min(indexOfEnd, index);
					}
					// Wenn Index = Max_Value dann entspricht der Index
					// d. Länge
					if (index == Integer.MAX_VALUE) {
						index = inforFormular.length();
					}

					StringBuilder calculation = new StringBuilder(inforFormular.substring(0, index));
					inforFormular.delete(0, index);
					formularCalculations = evaluateCalculation(calculation, formularCondition, result, i);
					evaluateFormularCalculations(result, i, formularCondition, formularCalculations);

					// Ist etwas anderes nicht abgedeckt handelt es sich
					// um einen unbekannten Typ und wird mit einem
					// Fehler abgebrochen.
				} else {
					// Any other leading text, for example an unrecognized % keyword, stops the
					// whole translation with an exception rather than a log entry.
					throw new Q2ORuntimeException(new StringBuilder("The formular has an unknown format: ")
							.append(inforFormular).toString());
				}
			}
		}
		return result;
	}

	/**
	 * Turns one block's name-to-calculation map into formula entries of the result. HashMap key
	 * order is unspecified, so parameters are not visited in their order in the text.
	 */
	private void evaluateFormularCalculations(Q2OTransformationResult result, int i,
			Stack<Q2OFormularCondition> formularCondition, Map<String, Q2OFormularCalculation> formularCalculations) {
		for (String parameterName : formularCalculations.keySet()) {
			Q2OParameter parameter = null;

			Q2OFormularCalculation formularCalculation = formularCalculations.get(parameterName);
			// Es muss geprüft werden, das Parameter der Berechnungen,
			// welche nur in der Routine berechnet werden (?/$), eindeutig sind.
			if (formularCalculation.isTemporaryCalculation()) {
				// Temporary names get the formula index, e.g. X in element 2 becomes X2, the same
				// renaming adjustTemporarayParameter applies to references inside expressions.
				parameterName = new StringBuilder(parameterName).append(i).toString();
				// Looked up first so that a temporary variable assigned in several branches of one
				// formula is registered only once, as a Decimal.
				parameter = result.getTemporaryParameters().getParameter(parameterName);
				if (parameter == null) {
					parameter = new Q2OParameter();
					parameter.setName(parameterName);
					parameter.setTemporary(true);
					parameter.setDataType("Decimal");
					result.getTemporaryParameters().add(parameter);
				}
			}
			// The guard is the AND of every open condition, from outermost to innermost.
			Q2OFormularCondition condition = buildCondition(formularCondition);
			Q2OFormular formular = new Q2OFormular(parameterName, condition, formularCalculation);
			if (result.getFormular(parameterName) != null) {
				Q2OFormular formular2 = result.getFormular(parameterName);
				List<Q2OFormularLine> formularLines = formular2.getFormularLine();
				// A further calculation for the same name becomes another line of the existing
				// formula, OFFSET_POSITION after its last line, so lines keep the order of the
				// text.
				int maxPosition = formularLines.get(formularLines.size()-1).getPosition();
				formular2.getFormularLine().add(new Q2OFormularLine(maxPosition+OFFSET_POSITION, condition, formularCalculation));
				formular = formular2;
			} else {
				result.addFormlar(parameterName, formular);
			}
			if (parameter != null) {
				// The temporary parameter points at the possibly merged formula under the key
				// 'value'.
				parameter.getParameterFormular().put("value", formular);
			}
		}
	}
	
	/**
	 * Returns the earliest position of %IF, %if or %If, or Integer.MAX_VALUE if none occurs;
	 * callers use MAX_VALUE rather than -1 as the absent marker so results combine with Math.min.
	 */
	private int getIndexOfIf(StringBuilder aText) {
		int indexOfIf = aText.indexOf(IF);
		int indexOfIfSmall = aText.indexOf(IF_SMALL);
		int indexOfIfFirstBig = aText.indexOf(IF_FIRST_BIG);
		
		indexOfIf = Math.min(indexOfIf != -1 ? indexOfIf : Integer.MAX_VALUE, indexOfIfSmall != -1 ? indexOfIfSmall : Integer.MAX_VALUE);
		if (indexOfIfFirstBig != -1) {
			indexOfIf = Math.min(indexOfIf != -1 ? indexOfIf : Integer.MAX_VALUE, indexOfIfFirstBig != -1 ? indexOfIfFirstBig : Integer.MAX_VALUE);
		}
		return indexOfIf;
	}
	
	/**
	 * Same search for the three spellings of %THEN; a miss gives Integer.MAX_VALUE, which the IF
	 * branch detects by comparing with the buffer length.
	 */
	private int getIndexOfThen(StringBuilder aText) {
		int indexOfThen = aText.indexOf(THEN);
		int indexOfThenSmall = aText.indexOf(THEN_SMALL);
		int indexOfThenFirstBig = aText.indexOf(THEN_FIRST_BIG);
		
		indexOfThen = Math.min(indexOfThen != -1 ? indexOfThen : Integer.MAX_VALUE, indexOfThenSmall != -1 ? indexOfThenSmall : Integer.MAX_VALUE);
		if (indexOfThenFirstBig != -1) {
			indexOfThen = Math.min(indexOfThen != -1 ? indexOfThen : Integer.MAX_VALUE, indexOfThenFirstBig != -1 ? indexOfThenFirstBig : Integer.MAX_VALUE);
		}
		return indexOfThen;
	}
	
	/**
	 * Same search for %END; its result bounds calculations in the THEN and calculation branches.
	 */
	private int getIndexOfEnd(StringBuilder aText) {
		int indexOfEnd = aText.indexOf(END);
		int indexOfEndSmall = aText.indexOf(END_SMALL);
		int indexOfEndFirstBig = aText.indexOf(END_FIRST_BIG);
		
		indexOfEnd = Math.min(indexOfEnd != -1 ? indexOfEnd : Integer.MAX_VALUE, indexOfEndSmall != -1 ? indexOfEndSmall : Integer.MAX_VALUE);
		if (indexOfEndFirstBig != -1) {
			indexOfEnd = Math.min(indexOfEnd != -1 ? indexOfEnd : Integer.MAX_VALUE, indexOfEndFirstBig != -1 ? indexOfEndFirstBig : Integer.MAX_VALUE);
		}
		return indexOfEnd;
	}
	
	/**
	 * Same search for %ELSE; the ELSE branch also uses it to delete the keyword.
	 */
	private int getIndexOfElse(StringBuilder aText) {
		int indexOfElse = aText.indexOf(ELSE);
		int indexOfElseSmall = aText.indexOf(ELSE_SMALL);
		int indexOfElseFirstBig = aText.indexOf(ELSE_FIRST_BIG);
		
		indexOfElse = Math.min(indexOfElse != -1 ? indexOfElse : Integer.MAX_VALUE, indexOfElseSmall != -1 ? indexOfElseSmall : Integer.MAX_VALUE);
		if (indexOfElseFirstBig != -1) {
			indexOfElse = Math.min(indexOfElse != -1 ? indexOfElse : Integer.MAX_VALUE, indexOfElseFirstBig != -1 ? indexOfElseFirstBig : Integer.MAX_VALUE);
		}
		return indexOfElse;
	}
	
	/**
	 * Normalizes the raw text in place and returns the same builder, in a fixed order: %RETURN
	 * removal, comment removal, %INT rewriting, then line breaks before &.
	 */
	private StringBuilder replaceInforToQ2O(StringBuilder aInforFormular) {
		int index = 0;
		
		while (aInforFormular.indexOf(RETURN) != -1) {
			int indexOfReturn = aInforFormular.indexOf(RETURN);
			// Removes the keyword together with the one character after it, expected to be its
			// line break; StringBuilder.delete clamps the end, so a %RETURN at the very end is
			// removed as well.
			aInforFormular.delete(indexOfReturn, indexOfReturn + RETURN.length() + LINE_BREAK_LENGTH);
		}
		
		// Kommentare reichen bis zum Zeilenende bzw. bis zum Ende der Formel
		while (aInforFormular.indexOf(COMMENT) != -1) {
			int indexOfComment = aInforFormular.indexOf(COMMENT);
			int indexOfLineBreak = aInforFormular.indexOf(LINE_BREAK, indexOfComment);
			// Deletes from the marker through its line break, or to the end of the text when the
			// comment is on the last line.
			aInforFormular.delete(indexOfComment,	indexOfLineBreak != -1 ? indexOfLineBreak+LINE_BREAK_LENGTH : aInforFormular.length());
		}
		while (aInforFormular.indexOf(COMMENT_SMALL) != -1) {
			int indexOfComment = aInforFormular.indexOf(COMMENT_SMALL);
			int indexOfLineBreak = aInforFormular.indexOf(LINE_BREAK, indexOfComment);
			aInforFormular.delete(indexOfComment,	indexOfLineBreak != -1 ? indexOfLineBreak+LINE_BREAK_LENGTH : aInforFormular.length());
		}
		
		// %INT becomes TRUNC and ',0' goes before its matching close parenthesis: while another
		// '(' opens before the current ')', the match moves on to the next ')'. Example:
		// 'TRUNC((a+b)*c)' first pairs '(' at 5 with ')' at 10, sees '(' at 6 before it, moves to
		// ')' at 13 and gives 'TRUNC((a+b)*c,0)'.
		while (aInforFormular.indexOf(INT) != -1) {
			int indexOfInt = aInforFormular.indexOf(INT);
			aInforFormular.delete(indexOfInt, indexOfInt + INT.length());
			aInforFormular.insert(indexOfInt, TRUNC);
			int indexOfOpenParenthis = aInforFormular.indexOf(LEFT_PARENTHESIS, indexOfInt);
			int indexOfCloseParenthis = aInforFormular.indexOf(RIGTH_PARENTHESIS, indexOfInt);
			int indexOfCloseParenthisOld = indexOfCloseParenthis;
			do {
				indexOfOpenParenthis = aInforFormular.indexOf(LEFT_PARENTHESIS, indexOfOpenParenthis+1);
				indexOfCloseParenthisOld = indexOfCloseParenthis;
				indexOfCloseParenthis = aInforFormular.indexOf(RIGTH_PARENTHESIS, indexOfCloseParenthisOld+1);
			} while (indexOfOpenParenthis < indexOfCloseParenthisOld && indexOfOpenParenthis != -1 && indexOfCloseParenthis != -1);
			aInforFormular.insert(indexOfCloseParenthisOld, ",0");

		}
		// The lower-case form is only renamed to TRUNC; no ',0' is inserted.
		while (aInforFormular.indexOf(INT_SMALL) != -1) {
			int indexOfInt = aInforFormular.indexOf(INT_SMALL);
			aInforFormular.delete(indexOfInt, indexOfInt + INT_SMALL.length());
			aInforFormular.insert(indexOfInt, TRUNC);
		}

		// Puts a line break before each & that directly follows an operand, so in '&A = 1 &B = 2'
		// the second & follows '1' and starts a new line. The five characters before the & are
		// checked; if they end with a space the window slides one character left and is checked
		// again. An & after an operator, a parenthesis, a line break or a keyword stays as it is,
		// and since the search starts at index+1, an & at position 0 is never examined.
		while (aInforFormular.indexOf(AMPERSANT, index+1) != -1) {
			int i = 1;
			index = aInforFormular.indexOf(AMPERSANT, index+1);
			String characters = aInforFormular.substring(index-5 >= 0 ? index-5 : 0, index);
			while (characters.length()>0 && (
					// Steht vor dem & keines dieser Zeichen, wird ein
					// Zeilenumbruch hinzugefügt
					!characters.endsWith("+")
					&& !characters.endsWith("-")
					&& !characters.endsWith("*")
					&& !characters.endsWith("/")
					&& !characters.endsWith("<")
					&& !characters.endsWith(">")
					&& !characters.endsWith(EQUAL)
					&& !characters.endsWith(LEFT_PARENTHESIS)
					&& !characters.endsWith(LINE_BREAK)
					&& !characters.endsWith("AND")
					&& !characters.endsWith("OR")
					&& !characters.endsWith("IF")
					&& !characters.endsWith("THEN")
					&& !characters.endsWith("ELSE")
					&& !characters.endsWith("END")
					&& !characters.endsWith("and")
					&& !characters.endsWith("or")
					&& !characters.endsWith("if")
					&& !characters.endsWith("then")
					&& !characters.endsWith("else")
					&& !characters.endsWith("end")
					)) {
				if (!characters.endsWith(SPACE)) {
					// After this insert the & moves one place right and is found again by the next
					// search; the window then ends with the line break, so it is not split twice.
					aInforFormular.insert(index, LINE_BREAK);
					break;
				}
				// The window moves i characters left; at the start of the text it becomes empty,
				// which ends the loop.
				characters = aInforFormular.substring(index-5-i >= 0 ? index-5-i : 0, index-i);
				i++;

			}
		}
		return aInforFormular;
	}
	
	/**
	 * Fills the given verification with the current guard and the trimmed message after the
	 * two-character %E/%W marker; the builder passed in is modified.
	 */
	private Q2OVerification evaluateVerification(StringBuilder aVerificationString, Q2OVerification aVerification, Stack<Q2OFormularCondition> aFormularCondition) {
		Q2OVerification result = aVerification;
		// Entfernt die ersten 2 Zeichen (%E bzw. %W)
		aVerificationString.delete(0, 2);
		Q2OFormularCondition condition = buildCondition(aFormularCondition);
		result.setFormularCondition(condition);
		Q2OVerificationCode code = new Q2OVerificationCode(null, aVerificationString.toString().trim());
		result.setVerificationCode(code);
		return result;
	}
	
	/**
	 * Iterates the stack from bottom to top. Example: conditions 'A = 1' then 'NOT (B = 2)' give
	 * '(A = 1) AND (NOT (B = 2))'; an empty stack gives an empty condition.
	 */
	private Q2OFormularCondition buildCondition(Stack<Q2OFormularCondition> aFormularCondition) {
		StringBuilder condition = new StringBuilder();
		for (Q2OFormularCondition formularCondition: aFormularCondition) {
			if (condition.length() > 0) {
				condition.append(" AND ");
			}
			condition.append("(");
			condition.append(formularCondition.getCondition());
			condition.append(")");
		}
		return new Q2OFormularCondition(condition.toString());
	}
	
	/**
	 * Parses a block of assignments, one per line, each starting with &, $ or ?, keyed by the
	 * upper-cased target name; a later assignment to the same name in one block replaces the
	 * earlier one. Remaining text that starts with %W or %E becomes a verification added to the
	 * transformation result.
	 */
	private Map<String, Q2OFormularCalculation> evaluateCalculation(
			StringBuilder aCalculation,
			Stack<Q2OFormularCondition> aFormularCondition,
			Q2OTransformationResult aTransformationResult,
			int i) {
		Map<String, Q2OFormularCalculation> result = new HashMap<>();
		Q2OVerification verification = null;
		
		// Löscht und Leerzeichen und Zeilenumbrüche am Anfang
		deletsStartingWhitespace(aCalculation);

		while (aCalculation.toString().startsWith(AMPERSANT)
				|| aCalculation.toString().startsWith(DOLLAR)
				|| aCalculation.toString().startsWith(QUESTION_MARK)
				) {
			StringBuilder calculation = new StringBuilder();
			
			// Endposition des Parameternamens
			int endIndex = getEndOfParameterName(aCalculation, 1);

			// Parametername, welcher Berechnet werden soll
			String parameterName = aCalculation.substring(1, endIndex).toUpperCase();
			
			// Ist es eine temporäre Berechnung aus der Routine (Berechnung mit?/$ (Variable) muss separat aggregiert werden)
			boolean temporaryCalculation = isTemporaryCalculation(aCalculation);
			
			// Each assignment ends at the next line break, which replaceInforToQ2O inserted
			// between assignments sharing a line.
			int indexLineBreak = aCalculation.indexOf(LINE_BREAK); 
			
			
			int index = Integer.MAX_VALUE;
			
			// Die Berechnung endet am nächsten Zeilenumbruch
			if (indexLineBreak != -1) {
				index = indexLineBreak;
			}
			if (index == Integer.MAX_VALUE){
				// Es existiert nur eine Berechnung (immer am Ende des Stringbuilder)
				index = aCalculation.length();
			}
			
			// Die Berechnung wird von diesem Stringa ausgeschnitten
			calculation.append(aCalculation.substring(aCalculation.indexOf(EQUAL)+1,index));
			// The right-hand side was taken from after the first '=' up to the line end; now the
			// whole line, target included, is removed.
			aCalculation.delete(0, index);
			// Löscht falls notwendig die Sonderzeichen noch raus (&, %)
			removeAmpersant(calculation);
			removePercent(calculation);
			// Versieht temporäre Variablen (?/$) mit dem Index
			adjustTemporarayParameter(calculation, i);

			// Wenn der der erste Charakter nach Trim = "-", dann wird die 0 dem String vorangestellt
			if (calculation.toString().trim().startsWith("-")) {
				// A leading minus gets a 0 in front, so '-A' becomes '0 -A', a binary subtraction.
				calculation = new StringBuilder(calculation.toString().trim());
				calculation.insert(0, "0 ");
			}
			// Erstellt den neuen Formular
			Q2OFormularCalculation formularCalculation = new Q2OFormularCalculation(calculation.toString().trim());
			// True for $ and ? targets, whose names evaluateFormularCalculations later suffixes
			// with the formula index.
			formularCalculation.setTemporaryCalculation(temporaryCalculation);
			
			result.put(parameterName, formularCalculation);
			
			// Removes line breaks and spaces before the next assignment or message, so the loop
			// test sees its prefix character.
			if (aCalculation.length() > 0 && aCalculation.toString().startsWith(LINE_BREAK)) {
				deletsStartingWhitespace(aCalculation);
			}

		}
		String verificationString = aCalculation.toString();
		if (verificationString.startsWith(WARNING) || verificationString.startsWith(WARNING_SMALL)) {
			verification = new Q2OVerification();
			verification.setType(Q2OVerificationType.W);
		}
		if (verificationString.startsWith(ERROR) || verificationString.startsWith(ERROR_SMALL)) {
			verification = new Q2OVerification();
			verification.setType(Q2OVerificationType.E);
		}
		
		if (verification != null) {
			aTransformationResult.addVerification(evaluateVerification(aCalculation, verification, aFormularCondition));
		}
		
		return result;
	}
	
	/**
	 * Rewrites $ and ? variable references by dropping the prefix and appending aIndex at the end
	 * of the name: with aIndex 3, '($X+1)' becomes '(X3+1)'. A $ counts as a variable start only
	 * at the text start or after a space or '(', a ? only at the start or after a space, and
	 * either must be followed by a non-space.
	 */
	private void adjustTemporarayParameter(StringBuilder aText, int aIndex) {
		// Alle vorhandenen Stellen mit ?/$ wird ersetzt und mit dem Index versehen
		int indexOfQuestionMark = aText.indexOf(QUESTION_MARK);
		int indexOfDollar = aText.indexOf(DOLLAR);
		while (indexOfDollar != -1) {
			// Es darf ein $ im Construct sein ->Bsp.: $SETB1$0100$87702$ -> muss ignoriert werden
			if ((indexOfDollar == 0 || aText.charAt(indexOfDollar-1) == ' ' || aText.charAt(indexOfDollar-1) == '(') 
					&& aText.charAt(indexOfDollar+1) != ' ') {
				int index = getEndOfParameterName(aText, indexOfDollar);
				if (index != -1) {
					aText.insert(index, aIndex);
				} else {
					// No delimiter follows the name, so it reaches the end of the text and the
					// index is appended.
					aText.append(aIndex);
				}
				aText.deleteCharAt(indexOfDollar);
				// Searching resumes just after the old $ position, which now holds the first
				// character of the renamed variable.
				indexOfDollar = aText.indexOf(DOLLAR, indexOfDollar+1);
			} else { //Kein Variablenbeginn ⇒ Ignorieren
				indexOfDollar = aText.indexOf(DOLLAR, indexOfDollar+1);
			}
		}
		
		// Es dürfen alle Stellen mit einem ? (welches kein Construct darf) ersetzte werden.
		while (indexOfQuestionMark != -1) {
			if ((indexOfQuestionMark == 0 || aText.charAt(indexOfQuestionMark-1) == ' ')
					&& aText.charAt(indexOfQuestionMark+1) != ' ') {
				int index = getEndOfParameterName(aText, indexOfQuestionMark);
				if (index != -1) {
					aText.insert(index, aIndex);
				} else {
					aText.append(aIndex);
				}
				aText.deleteCharAt(indexOfQuestionMark);
				indexOfQuestionMark = aText.indexOf(QUESTION_MARK, indexOfQuestionMark+1);
			} else { //Kein Variablenbeginn ⇒ Ignorieren
				indexOfQuestionMark = aText.indexOf(QUESTION_MARK, indexOfQuestionMark+1);
			}
		}
	}
	
	/**
	 * Returns the position at or after aIndex where a parameter name ends, or -1 if no space, +,
	 * -, ) or = follows. The nearest of a space, +, -, ) and = is taken.
	 */
	private int getEndOfParameterName(StringBuilder aText, int aIndex) {
		int result = aText.indexOf(SPACE, aIndex);
		int indexOfPlus = aText.indexOf("+", aIndex);
		int indexOfMinus = aText.indexOf("-", aIndex);
		int indexOfParenthesis = aText.indexOf(")", aIndex);
		int indexOfEqual = aText.indexOf(EQUAL, aIndex);
		
		// A missing space becomes Integer.MAX_VALUE so the other delimiters can be compared with
		// '<'. Example: '&A=B+1' searched from 1 finds '=' at 2 and '+' at 4, so the name is the
		// single character at 1.
		if (result == -1) {
			result = Integer.MAX_VALUE;
		}
		
		if (indexOfPlus != -1 && indexOfPlus < result) {
			result = indexOfPlus;
		}
		if (indexOfMinus != -1 && indexOfMinus < result) {
			result = indexOfMinus;
		}
		if (indexOfParenthesis != -1 && indexOfParenthesis < result) {
			result = indexOfParenthesis;
		}
		if (indexOfEqual != -1 && indexOfEqual < result) {
			result = indexOfEqual;
		}
		
		if (result == Integer.MAX_VALUE) {
			result = -1;
		}
		
		return result;
	}
	
	/**
	 * Only an & target is persistent; the $ and ? targets the caller admits are temporary.
	 */
	private boolean isTemporaryCalculation(StringBuilder aCalculation) {
		boolean temporaryCalculation;
		if (aCalculation.toString().startsWith(AMPERSANT)) {
			temporaryCalculation = false;
		} else {
			temporaryCalculation = true;
		}
		return temporaryCalculation;
	}
	/**
	 * Strips leading spaces and line breaks one character at a time until other text appears or
	 * the builder is empty.
	 */
	private void deletsStartingWhitespace(StringBuilder aText) {
		while (aText.toString().startsWith(SPACE) || aText.toString().startsWith(LINE_BREAK)) {
			if (aText.toString().startsWith(LINE_BREAK)) {
				aText.delete(0, aText.indexOf(LINE_BREAK) + LINE_BREAK_LENGTH);
			} else {
				aText.delete(0, 1);
			}
		}
	}
	/**
	 * Cleans an %IF condition: drops & and %, joins lines with spaces, writes <> as != and renames
	 * temporary variables with aIndex. Example: '&A <> 1' becomes 'A != 1'.
	 */
	private Q2OFormularCondition evaluateCondition(StringBuilder aCondition, int aIndex) {
		// Löscht nur & Zeichen und % Zeichen
		removeAmpersant(aCondition);
		removePercent(aCondition);
		
		while (aCondition.indexOf(LINE_BREAK) != -1) {
			int index = aCondition.indexOf(LINE_BREAK);
			aCondition.delete(index, index + LINE_BREAK_LENGTH);
			aCondition.insert(index, SPACE);
		}

		// Ändert diverse Abkürzungen
		changeNotEqual(aCondition);
		adjustTemporarayParameter(aCondition, aIndex);

		Q2OFormularCondition result = new Q2OFormularCondition(aCondition.toString().trim());
		return result;
	}
	/**
	 * Removes every % character, wherever it occurs in the text.
	 */
	private void removePercent(StringBuilder aString) {
		while (aString.indexOf(PERCENT) != -1) {
			aString.deleteCharAt(aString.indexOf(PERCENT));
		}
	}

	/**
	 * Removes every &, turning references such as &A into plain names.
	 */
	private void removeAmpersant(StringBuilder aString) {
		while (aString.indexOf(AMPERSANT) != -1) {
			aString.deleteCharAt(aString.indexOf(AMPERSANT));
		}
	}

	/**
	 * Replaces each <> with != in place and returns the same builder; both are two characters
	 * long, so later positions do not shift.
	 */
	private StringBuilder changeNotEqual(StringBuilder aCondition) {
		while (aCondition.indexOf(NOT_EQUAL) != -1) {
			int index = aCondition.indexOf(NOT_EQUAL);
			aCondition.delete(index, index + 2);
			aCondition.insert(index, "!=");
		}
		
		return aCondition;
	}
}
