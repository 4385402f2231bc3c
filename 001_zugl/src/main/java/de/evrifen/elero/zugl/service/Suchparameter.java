/*
 * Represents one search criterion: a parameter name, an article attribute, a comparison kind
 * parsed from text and an optional formula condition. Callers first ask istZuPruefen whether the
 * criterion applies to a parameter list, then pass an article value to an istGueltig overload. The
 * Object overload picks a conversion from the data type of the parameter set by setParameter and
 * hands the converted value to the String, BigDecimal, Integer or Boolean overload. That overload
 * compares it with the parameter's value using the comparison kind. setParameter must be called
 * before any istGueltig call.
 */
package de.evrifen.elero.zugl.service;

import de.evrifen.elero.zugl.domains.EnumSuchart;
import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.q2o.configurator.Q2OFormularCondition;
import de.evrifen.q2o.configurator.Q2OParameter;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.configurator.exceptions.Q2OInputParameterNotCalculatedException;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.io.Serializable;
import java.math.BigDecimal;

import org.apache.log4j.Logger;

public class Suchparameter implements Serializable {
	
	private static final Logger LOGGER = Logger.getLogger(Suchparameter.class);
	private static final long serialVersionUID = 1758581678730873507L;
	private Q2OParameter			parameter;
	/**
	 * Optional; left null when the constructor gets a null or empty condition text, which makes
	 * istZuPruefen return true.
	 */
	private Q2OFormularCondition	condition;
	
	/**
	 * Evaluates the condition against the given parameter list; with no condition the criterion
	 * always applies. The three checked exceptions of the evaluation are logged and rethrown
	 * unchecked as Q2ORuntimeException.
	 */
	public boolean istZuPruefen(final Q2OParameterList aParameterList){
		
		boolean ergebnis = true;
		
		if (getCondition() != null) {
			try {
				ergebnis = getCondition().isFulfilled(aParameterList);
			}
			catch (Q2OUnknownDataTypException e) {
				LOGGER.error(e);
				throw new Q2ORuntimeException(e);
			}
			catch (Q2OParameterNotAvailableException e) {
				LOGGER.error(e);
				throw new Q2ORuntimeException(e);
			}
			catch (Q2OInputParameterNotCalculatedException e) {
				LOGGER.error(e);
				throw new Q2ORuntimeException(e);
			}
		}
		return ergebnis;
	}
	
	private Q2OFormularCondition getCondition() {
		return this.condition;
	}
	
	private void setCondition(final Q2OFormularCondition aCondition) {
		this.condition = aCondition;
	}
	
	protected Q2OParameter getParameter() {
		return this.parameter;
	}
	
	/**
	 * Supplies the value and data type that every istGueltig overload compares against.
	 */
	protected void setParameter(final Q2OParameter aParameter) {
		this.parameter = aParameter;
	}
	private String parameterName;
	private String artikelattribut;
	private EnumSuchart vergleichsart;
	
	public String getParameterName() {
		return this.parameterName;
	}
	
	private void setParameterName(final String aParameterName) {
		this.parameterName = aParameterName;
	}
	
	public String getArtikelattribut() {
		return this.artikelattribut;
	}
	
	private void setArtikelattribut(final String aArtikelattribut) {
		this.artikelattribut = aArtikelattribut;
	}
	
	public EnumSuchart getVergleichsart() {
		return this.vergleichsart;
	}
	
	private void setVergleichsart(final EnumSuchart aVergleichsart) {
		this.vergleichsart = aVergleichsart;
	}
	
	public Suchparameter(final String aParametername, final String aAttributname, final String aVergleichsart,
	        final String aCondition) {
		setParameterName(aParametername);
		setArtikelattribut(aAttributname);
		// The text is turned into the enum once here, so istGueltig only switches over enum
		// constants.
		setVergleichsart(EnumSuchart.getFromTextValue(aVergleichsart));
		
		// Empty text is treated like null, so no condition is built and the criterion always
		// applies.
		if (aCondition != null && aCondition.length() > 0) {
			setCondition(new Q2OFormularCondition(aCondition));
		}
	}
	
	/**
	 * Equality tests ignore case, but the ordering tests and STARTS_WITH are case-sensitive and
	 * lexicographic, so "10" counts as smaller than "9".
	 */
	public boolean istGueltig(final String aWert) {
		boolean gueltigkeit = false;
		switch (getVergleichsart()) {
			case GLEICH:
				gueltigkeit = aWert.equalsIgnoreCase(getParameter().getValue());
				break;
			case UNGLEICH:
				gueltigkeit = !aWert.equalsIgnoreCase(getParameter().getValue());
				break;
			case GROESSER_GLEICH:
				gueltigkeit = aWert.compareTo(getParameter().getValue()) >= 0;
				break;
			case KLEINER_GLEICH:
				gueltigkeit = aWert.compareTo(getParameter().getValue()) <= 0;
				break;
			case STARTS_WITH:
				gueltigkeit = aWert.startsWith(getParameter().getValue());
				break;
			default:
				throw new EleroZuglRuntimeException("Die Vergleichsart " + getVergleichsart() + " ist unbekannt.");
		}
		return gueltigkeit;
	}
	
	public boolean istGueltig(final Object aWert) {
		boolean gueltigkeit = false;
		// The branch is chosen by the parameter's declared data type, not by the runtime type of
		// the value; the value is converted to match before being passed on.
		if (getParameter().getDataType().equals("Decimal")) {
			if (aWert instanceof BigDecimal) {
				gueltigkeit = istGueltig((BigDecimal) aWert);
			} else if (aWert instanceof String) {
				try {
					gueltigkeit = istGueltig(new BigDecimal((String) aWert));
				} catch (NumberFormatException e1) {
					// Retries with a decimal comma turned into a point, so "1,5" is compared as
					// 1.5; if that also fails, the NumberFormatException propagates.
					BigDecimal wert = new BigDecimal(((String) aWert).replace(',','.'));
					gueltigkeit = istGueltig(wert); 
				}
			} else {
				throw new EleroZuglRuntimeException("Die Vergleichsart " + getVergleichsart() + " ist "
				        + " für den Typ " + aWert.getClass() + " nicht möglich.");
			}
		} else if(getParameter().getDataType().equals("Integer")){
			if (aWert instanceof Integer) {
				gueltigkeit = istGueltig((Integer) aWert);
			} else if (aWert instanceof String) {
				try {
					gueltigkeit = istGueltig(new Integer((String) aWert));
				} catch (NumberFormatException e) {
					// Non-integer text is parsed as a decimal, with the same comma fallback, and
					// truncated: "12,7" fails both Integer and BigDecimal parsing, becomes 12.7
					// and is compared as 12.
					BigDecimal wert;
					try {
						wert = new BigDecimal((String) aWert);
					} catch (NumberFormatException e1) {
						wert = new BigDecimal(((String) aWert).replace(',','.')); 
					}					
					gueltigkeit = istGueltig(new Integer(wert.intValue()));
				}
				
			} else  if (aWert instanceof BigDecimal){
				// The fraction is cut off, so 3.9 is compared as 3; the int is boxed and goes to
				// the Integer overload.
				gueltigkeit = istGueltig(((BigDecimal)aWert).toBigInteger().intValue());
			}else {
				throw new EleroZuglRuntimeException("Die Vergleichsart " + getVergleichsart() + " ist "
				        + " für den Typ " + aWert.getClass() + " nicht möglich.");
			}
		}
		else if (getParameter().getDataType().equals("String")) {
			if (aWert instanceof String) {
				// NHK/NMA werden als "j", NMC als "SHK" verglichen
				String wert = (String) aWert;
				// NHK and NMA are mapped to "j" and NMC to "SHK" before comparison; any other text
				// is compared unchanged.
				if (!((String) aWert).equalsIgnoreCase("NHK") && !((String) aWert).equalsIgnoreCase("NMA")){
					if (((String) aWert).equalsIgnoreCase("NMC")){
						wert = "SHK";
					}
				}
				else {
					wert = "j";
				}
				gueltigkeit = istGueltig(wert);
			} else {
				// Non-text values are compared by their String.valueOf form.
				gueltigkeit = istGueltig(String.valueOf(aWert));
			}
		}
		else if (getParameter().getDataType().equals("Boolean")) {
			if (aWert instanceof String) {
				String wert = (String) aWert;
				Boolean vergleichswert;
				// Text maps to true for JA, J, SHK, NHK and NMA, ignoring case; Nein, N and every
				// other text map to false. Values that are neither String nor Boolean leave the
				// result false.
				if (wert.equalsIgnoreCase("JA") || wert.equalsIgnoreCase("J")){
					vergleichswert = new Boolean(true);
				}
				else if (wert.equalsIgnoreCase("Nein") || wert.equalsIgnoreCase("N")){
					vergleichswert = new Boolean(false);
				}
				else if (wert.equalsIgnoreCase("SHK")  || wert.equalsIgnoreCase("NHK") || wert.equalsIgnoreCase("NMA")){
					vergleichswert = new Boolean(true);
				}
				else {
					vergleichswert = new Boolean(false);
				}
				gueltigkeit = istGueltig(vergleichswert);
			} else if (aWert instanceof Boolean){
				gueltigkeit = istGueltig((Boolean)aWert);
			}
		}
		else {
			// For any other data type only GLEICH is allowed, and it calls equals on the value
			// with the parameter's text value.
			switch (getVergleichsart()) {
				case GLEICH:
					gueltigkeit = aWert.equals(getParameter().getValue());
					break;
				default:
					throw new EleroZuglRuntimeException("Die Vergleichsart " + getVergleichsart() + " ist "
					        + " für den Typ " + aWert.getClass() + " nicht möglich.");
			}
		}
		return gueltigkeit;
	}
	
	/**
	 * Uses compareTo rather than equals, so scale is ignored: 1.0 and 1.00 count as equal. The
	 * parameter value is parsed on every call and must be plain decimal text.
	 */
	public boolean istGueltig(final BigDecimal aWert) {
		boolean gueltigkeit = false;
		switch (getVergleichsart()) {
			case GLEICH:
				gueltigkeit = aWert.compareTo(new BigDecimal(getParameter().getValue())) == 0;
				break;
			case UNGLEICH:
				gueltigkeit = aWert.compareTo(new BigDecimal(getParameter().getValue())) != 0;
				break;
			case GROESSER_GLEICH:
				gueltigkeit = aWert.compareTo(new BigDecimal(getParameter().getValue())) >= 0;
				break;
			case KLEINER_GLEICH:
				gueltigkeit = aWert.compareTo(new BigDecimal(getParameter().getValue())) <= 0;
				break;
			default:
				throw new EleroZuglRuntimeException("Die Vergleichsart " + getVergleichsart() + " ist unbekannt.");
		}
		return gueltigkeit;
	}
	
	/**
	 * The parameter value is parsed on each call; text that is not an integer throws
	 * NumberFormatException.
	 */
	public boolean istGueltig(final Integer aWert) {
		boolean gueltigkeit = false;
		switch (getVergleichsart()) {
			case GLEICH:
				gueltigkeit = aWert.equals(new Integer(getParameter().getValue()));
				break;
			case UNGLEICH:
				gueltigkeit = !aWert.equals(new Integer(getParameter().getValue()));
				break;
			case GROESSER_GLEICH:
				gueltigkeit = aWert.compareTo(new Integer(getParameter().getValue())) >= 0;
				break;
			case KLEINER_GLEICH:
				gueltigkeit = aWert.compareTo(new Integer(getParameter().getValue())) <= 0;
				break;
			default:
				throw new EleroZuglRuntimeException("Die Vergleichsart " + getVergleichsart() + " ist unbekannt.");
		}
		return gueltigkeit;
	}
	
	/**
	 * The parameter value becomes true only for "true" in any case, so a parameter stored as "ja"
	 * compares as false. Only GLEICH and UNGLEICH are supported.
	 */
	public boolean istGueltig(final Boolean aWert) {
		boolean gueltigkeit = false;
		switch (getVergleichsart()) {
			case GLEICH:
				gueltigkeit = aWert.equals(new Boolean(getParameter().getValue()));
				break;
			case UNGLEICH:
				gueltigkeit = !aWert.equals(new Boolean(getParameter().getValue()));
				break;
			default:
				throw new EleroZuglRuntimeException("Die Vergleichsart " + getVergleichsart() + " ist unbekannt.");
		}
		return gueltigkeit;
	}
}
