/*
 * Evaluates an expression already in postfix order: each element of the list either pushes an
 * operand onto a stack, or pops one or two operands, applies an operator and pushes a new element.
 * Numbers and text are pushed as they are. Variables are looked up in the caller's map through
 * resolveVariable, and a name equal to pi in any letter case yields a shared constant.
 * Comparisons, logic operators and KNOWN produce the numbers 1 or 0 rather than a separate boolean
 * type. When the list is consumed, the top of the stack is copied into a Q2OUpnEvaluationValue as
 * number, text and value type.
 */
package de.evrifen.q2o.configurator.upn;

import de.evrifen.q2o.configurator.exceptions.Q2OIllegalValueRuntimeException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class Q2OUpnEvaluator {

	/**
	 * Shared element returned for every pi variable. new BigDecimal(double) keeps the exact binary
	 * value of Math.PI, so it carries more digits than the double prints. Its type is PI, which
	 * PLUS and the comparisons accept alongside NUMBER.
	 */
	private static final Q2OUpnElement pi = new Q2OUpnElement(new BigDecimal(Math.PI), "", Q2OUpnElementTypeEnum.PI);
	
	/**
	 * For binary operators the first pop (el1) is the right operand and the second (el2) the left.
	 * So 7 - 2 arrives as 7, 2, MINUS: el1 = 2, el2 = 7, result 5. Popping from an empty stack, as
	 * with an operator lacking operands or an empty list, throws EmptyStackException.
	 */
	public Q2OUpnEvaluationValue evaluate(Q2OUpnElementList upnElementList, Map<String, Q2OUpnElement> variables) {

		Q2OUpnEvaluationValue returnValue = new Q2OUpnEvaluationValue();
		
		Stack<Q2OUpnElement> stack = new Stack<Q2OUpnElement>();

		List<Q2OUpnElement> upnElements = upnElementList.getUpnElements();

		for (Q2OUpnElement upnElement : upnElements) {
			// Declared once before the switch so every case can reuse them. The switch body is one
			// scope, which is also why result, declared under GROESSER, is assigned without a type
			// in the later comparison cases.
			Q2OUpnElement el1;
			Q2OUpnElement el2;
			Q2OUpnElement value;
			boolean boolValue;
			boolean boolValue1;
			boolean boolValue2;

			// An element whose type has no case here passes through the switch without touching
			// the stack.
			switch (upnElement.getType()) {
			case PLUS:
				el1 = stack.pop();
				el2 = stack.pop();

				// Numeric addition accepts NUMBER with NUMBER, or NUMBER with PI in either order.
				// Two PI elements do not match this test and reach the exception below.
				if ((el1.getType() == Q2OUpnElementTypeEnum.NUMBER && el2
						.getType() == Q2OUpnElementTypeEnum.NUMBER)
						|| (el1.getType() == Q2OUpnElementTypeEnum.NUMBER && el2
								.getType() == Q2OUpnElementTypeEnum.PI)
						|| (el1.getType() == Q2OUpnElementTypeEnum.PI && el2
								.getType() == Q2OUpnElementTypeEnum.NUMBER)) {
					value = new Q2OUpnElement(el2.getValue().add(
							el1.getValue()), "", Q2OUpnElementTypeEnum.NUMBER);
				} else if (el1.getType() == Q2OUpnElementTypeEnum.TEXT
						&& el2.getType() == Q2OUpnElementTypeEnum.TEXT) {
					// Two texts concatenate left then right, e.g. "ab" and "cd" give "abcd". The
					// new element has a null value.
					value = new Q2OUpnElement(null, el2
							.getCompleteName()
							+ el1.getCompleteName(), Q2OUpnElementTypeEnum.TEXT);
				}

				else if (el1.getType() == Q2OUpnElementTypeEnum.TEXT
						&& el2.getType() == Q2OUpnElementTypeEnum.NUMBER) {
					// Mixing a number with text concatenates the number's BigDecimal string form,
					// e.g. 5 then "cm" gives "5cm", and the result is TEXT.
					value = new Q2OUpnElement(null, el2.getValue()
							+ el1.getCompleteName(),
							Q2OUpnElementTypeEnum.TEXT);
				} else if (el1.getType() == Q2OUpnElementTypeEnum.NUMBER
						&& el2.getType() == Q2OUpnElementTypeEnum.TEXT) {
					value = new Q2OUpnElement(null, el2.getCompleteName()
							+ el1.getValue(), Q2OUpnElementTypeEnum.TEXT);
				} else {
					throw new Q2OIllegalValueRuntimeException(
							"el1.getType() != el2.getType()",
							el1.getType() + " != " + el2.getType());
				}

				stack.push(value);
				break;

			case MINUS:
				el1 = stack.pop();
				el2 = stack.pop();

				// Subtraction is left minus right. It reads only getValue, so operand types are
				// not checked here, as in the other arithmetic cases.
				value = new Q2OUpnElement(el2.getValue().subtract(
						el1.getValue()), "", Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case MAL:
				el1 = stack.pop();
				el2 = stack.pop();

				value = new Q2OUpnElement(el2.getValue().multiply(
						el1.getValue()), "", Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case GETEILT:
				el1 = stack.pop();
				el2 = stack.pop();

				// Scale 100 with HALF_UP keeps division from throwing on non-terminating results:
				// 1 / 3 gives 0.333… with 100 digits after the point. A zero divisor still throws
				// ArithmeticException.
				value = new Q2OUpnElement(el2.getValue().divide(el1.getValue(),
						100, BigDecimal.ROUND_HALF_UP),
						"", Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case GROESSER:
				el1 = stack.pop();
				el2 = stack.pop();

				boolean result = false;

				// The type of the right operand picks the mode. NUMBER or PI compares values;
				// anything else compares names lexicographically with String.compareTo, so "b"
				// GROESSER "a" yields 1.
				if (el1.getType() == Q2OUpnElementTypeEnum.NUMBER
						|| el1.getType() == Q2OUpnElementTypeEnum.PI) {
					result = el2.getValue()
							.compareTo(el1.getValue()) > 0;
				} else {
					result = el2.getName().compareTo(el1.getName()) > 0;
				}

				value = new Q2OUpnElement(result ? new BigDecimal("1")
						: new BigDecimal("0"), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case KLEINER:
				el1 = stack.pop();
				el2 = stack.pop();

				result = false;

				if (el1.getType() == Q2OUpnElementTypeEnum.NUMBER
						|| el1.getType() == Q2OUpnElementTypeEnum.PI) {
					result = el2.getValue().compareTo(el1.getValue()) < 0;
				} else {
					result = el2.getName().compareTo(el1.getName()) < 0;
				}

				value = new Q2OUpnElement(result ? new BigDecimal("1")
						: new BigDecimal("0"), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case GLEICH:
				el1 = stack.pop();
				el2 = stack.pop();

				result = false;

				if (el1.getType() == Q2OUpnElementTypeEnum.NUMBER
						|| el1.getType() == Q2OUpnElementTypeEnum.PI) {
					// compareTo ignores scale, so 2.0 and 2.00 count as equal here, which
					// BigDecimal.equals would not.
					result = el1.getValue().compareTo(el2.getValue()) == 0;
				} else {
					result = el1.getName().compareTo(el2.getName()) == 0;
				}

				value = new Q2OUpnElement(result ? new BigDecimal("1")
						: new BigDecimal("0"), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case UNGLEICH:
				el1 = stack.pop();
				el2 = stack.pop();

				result = false;

				if (el1.getType() == Q2OUpnElementTypeEnum.NUMBER
						|| el1.getType() == Q2OUpnElementTypeEnum.PI) {
					result = el1.getValue().compareTo(el2.getValue()) != 0;
				} else {
					result = el1.getName().compareTo(el2.getName()) != 0;
				}

				value = new Q2OUpnElement(result ? new BigDecimal("1")
						: new BigDecimal("0"), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case GROESSER_GLEICH:
				el1 = stack.pop();
				el2 = stack.pop();

				result = false;

				if (el1.getType() == Q2OUpnElementTypeEnum.NUMBER
						|| el1.getType() == Q2OUpnElementTypeEnum.PI) {
					result = el2.getValue()
							.compareTo(el1.getValue()) >= 0;
				} else {
					result = el2.getName().compareTo(el1.getName()) >= 0;
				}

				value = new Q2OUpnElement(result ? new BigDecimal("1")
						: new BigDecimal("0"), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case KLEINER_GLEICH:
				el1 = stack.pop();
				el2 = stack.pop();

				result = false;

				if (el1.getType() == Q2OUpnElementTypeEnum.NUMBER
						|| el1.getType() == Q2OUpnElementTypeEnum.PI) {
					result = el2.getValue()
							.compareTo(el1.getValue()) <= 0;
				} else {
					result = el2.getName().compareTo(el1.getName()) <= 0;
				}

				value = new Q2OUpnElement(result ? new BigDecimal("1")
						: new BigDecimal("0"), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case NUMBER:
				stack.push(upnElement);
				break;

			case NOT: {
				el1 = stack.pop();

				// Only a value numerically equal to 1 counts as true; 0, 2 or -1 are all false, so
				// NOT of 2 yields 1.
				boolValue1 = el1.getValue().compareTo(new BigDecimal("1")) == 0;

				boolValue = !boolValue1;

				value = new Q2OUpnElement(boolValue ? new BigDecimal("1")
						: new BigDecimal("0"), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;
			}

			case OR: {
				el1 = stack.pop();
				el2 = stack.pop();

				// As in NOT, only 1 is true, so 1 OR 2 gives 1 but 2 AND 2 gives 0.
				boolValue1 = el1.getValue()
						.compareTo(new BigDecimal("1")) == 0;
				boolValue2 = el2.getValue()
						.compareTo(new BigDecimal("1")) == 0;

				boolValue = boolValue1 || boolValue2;

				value = new Q2OUpnElement(boolValue ? new BigDecimal("1")
						: new BigDecimal("0"), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;
			}

			case AND: {
				el1 = stack.pop();
				el2 = stack.pop();

				boolValue1 = el1.getValue()
						.compareTo(new BigDecimal("1")) == 0;
				boolValue2 = el2.getValue()
						.compareTo(new BigDecimal("1")) == 0;

				boolValue = boolValue1 && boolValue2;

				value = new Q2OUpnElement(boolValue ? new BigDecimal("1")
						: new BigDecimal("0"), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;
			}

			case VAR: {
				// A name absent from the map makes resolveVariable return null, and that null is
				// pushed as is.
				el1 = resolveVariable(upnElement, variables);
				stack.push(el1);
				break;
			}

			case TEXT:
				stack.push(upnElement);
				break;

			case ABS:
				el1 = stack.pop();

				value = new Q2OUpnElement(el1.getValue().abs(), "",
						Q2OUpnElementTypeEnum.NUMBER);
				stack.push(value);

				break;

			case MAX:
				el1 = stack.pop();
				el2 = stack.pop();

				// Takes the larger of the two values. On a tie, including 2.0 against 2.00, el1's
				// value is kept.
				value = new Q2OUpnElement(
						el2.getValue().compareTo(el1.getValue()) > 0 ? el2
								.getValue() : el1.getValue(), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case MIN:
				el1 = stack.pop();
				el2 = stack.pop();

				// Takes the smaller value. On a tie, el2's value is kept.
				value = new Q2OUpnElement(
						el2.getValue().compareTo(el1.getValue()) > 0 ? el1
								.getValue() : el2.getValue(), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case MOD:
				el1 = stack.pop();
				el2 = stack.pop();

				// remainder takes the sign of the left operand: -7 MOD 3 gives -1, and 7 MOD -3
				// gives 1.
				value = new Q2OUpnElement(el2.getValue().remainder(
						el1.getValue()), "", Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case POW:
				el1 = stack.pop();
				el2 = stack.pop();

				// POW and the trigonometric, hyperbolic, root and logarithm cases below compute in
				// double and wrap the result with new BigDecimal(double), which keeps the exact
				// binary expansion. A NaN or infinite result, such as the square root of -1 or the
				// log of 0, makes that constructor throw NumberFormatException.
				value = new Q2OUpnElement(new BigDecimal(Math.pow(el2
						.getValue().doubleValue(), el1.getValue()
						.doubleValue())), "", Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case SIGN:
				el1 = stack.pop();

				// signum yields -1, 0 or 1 as an int, e.g. -3.5 gives -1.
				value = new Q2OUpnElement(new BigDecimal(el1.getValue()
						.signum()), "", Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case SIN:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.sin(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case COS:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.cos(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case TAN:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.tan(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case ASIN:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.asin(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case ACOS:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.acos(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case ATAN:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.atan(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case ATANH:
				el1 = stack.pop();

				// Delegates to GhsUpnSfun with the operand converted to double, as LOG2 does
				// further down.
				value = new Q2OUpnElement(new BigDecimal(GhsUpnSfun.atanh(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case ATAND:
				el1 = stack.pop();

				// The result of atan is converted from radians to degrees, the inverse of TAND.
				value = new Q2OUpnElement(new BigDecimal(Math.toDegrees(Math
						.atan(el1.getValue().doubleValue()))), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case SIND:
				el1 = stack.pop();

				// SIND, COSD and TAND take degrees and convert to radians first. SIND of 30 gives
				// about 0.5, not exactly, because of double rounding.
				value = new Q2OUpnElement(new BigDecimal(Math.sin(Math
						.toRadians(el1.getValue().doubleValue()))), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case COSD:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.cos(Math
						.toRadians(el1.getValue().doubleValue()))), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case TAND:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.tan(Math
						.toRadians(el1.getValue().doubleValue()))), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case SINH:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.sinh(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case COSH:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.cosh(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case TANH:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.tanh(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case SQRT:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.sqrt(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case EXP:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.exp(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case LOG:
				el1 = stack.pop();

				value = new Q2OUpnElement(
						new BigDecimal(Math.log(el1.getValue().doubleValue())),
						"", Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case LOG10:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(Math.log10(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case LOG2:
				el1 = stack.pop();

				value = new Q2OUpnElement(new BigDecimal(GhsUpnSfun.log2(el1
						.getValue().doubleValue())), "",
						Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;

			case TRUNC:
				el1 = stack.pop();
				el2 = stack.pop();

				// The top operand is the scale and must print as a plain integer; a value such as
				// 2.0 fails to parse with NumberFormatException. ROUND_DOWN cuts toward zero:
				// 3.789 with scale 2 gives 3.78, and -3.789 gives -3.78.
				BigDecimal result2 = el2.getValue().setScale(new Integer(el1.getValue().toString()), BigDecimal.ROUND_DOWN);
				
				value = new Q2OUpnElement(result2, "", Q2OUpnElementTypeEnum.NUMBER);
				
				stack.push(value);
				break;

				
			case ROUND:
				el1 = stack.pop();
				el2 = stack.pop();

				// HALF_UP rounds ties away from zero: 2.345 with scale 2 gives 2.35, and -2.345
				// gives -2.35. The scale operand is parsed as for TRUNC.
				value = new Q2OUpnElement(el2
						.getValue().setScale(new Integer(el1.getValue().toString()), 
						RoundingMode.HALF_UP), "", Q2OUpnElementTypeEnum.NUMBER);

				stack.push(value);
				break;
				
			case KNOWN:
				el1 = stack.pop();

				// For NUMBER, known means a non-null value. For any other type, it means a
				// non-null, non-empty name. Either way 1 or 0 is pushed.
				if(el1.getType() == Q2OUpnElementTypeEnum.NUMBER){
					if(el1.getValue() == null){
						value = new Q2OUpnElement(new BigDecimal("0"), "",
								Q2OUpnElementTypeEnum.NUMBER);
					}
					else{
						value = new Q2OUpnElement(new BigDecimal("1"), "",
								Q2OUpnElementTypeEnum.NUMBER);
					}
				}
				else{
					if(el1.getName() == null || el1.getName().length() == 0){
						value = new Q2OUpnElement(new BigDecimal("0"), "",
								Q2OUpnElementTypeEnum.NUMBER);
					}
					else{
						value = new Q2OUpnElement(new BigDecimal("1"), "",
								Q2OUpnElementTypeEnum.NUMBER);
					}
				}
				
				stack.push(value);
				break;
			}
		}

		// Only the top element becomes the result; anything left beneath it is ignored. Both value
		// and name are copied whatever the type.
		Q2OUpnElement el = stack.pop();
		
		returnValue.setNumValue(el.getValue());
		returnValue.setTextValue(el.getName());
		// Only NUMBER reports NUMERIC; PI and TEXT results report TEXT.
		returnValue.setValueType(el.getType() == Q2OUpnElementTypeEnum.NUMBER ? Q2OUpnValueType.NUMERIC : Q2OUpnValueType.TEXT);
		
		return returnValue;
	}

	private Q2OUpnElement resolveVariable(Q2OUpnElement element,
			Map<String, Q2OUpnElement> variables) {
		// pi matches in any letter case and is returned before the map is consulted. It is tested
		// with getName, while the map lookup uses getCompleteName.
		if (element.getName().equalsIgnoreCase("pi")) {
			return pi;
		}
		
		return variables.get(element.getCompleteName());
	}

}
