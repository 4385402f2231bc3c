package de.evrifen.q2o.configurator;

import de.evrifen.fnd.util.nls.GhsNlsException;
import de.evrifen.fnd.util.nls.GhsNlsServerController;
import de.evrifen.fnd.util.nls.file.GhsURLResourceBundleLoader;
import de.evrifen.q2o.configurator.exceptions.Q2OInputParameterNotCalculatedException;
import de.evrifen.q2o.configurator.exceptions.Q2OParameterNotAvailableException;
import de.evrifen.q2o.configurator.exceptions.Q2OUnknownDataTypException;
import de.evrifen.q2o.configurator.layout.Q2OLayoutView;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;
import org.jdom.Attribute;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Die Klasse bildet einen Parameter im <tt>Q2OConfigurator</tt> ab.
 * 
 */
public class Q2OParameter {

	/**
	 * Einheit des Parameters.
	 * <p>
	 * Beispiel: [mm²]
	 */
	private String unit;

	/**
	 * Written to XML only when true.
	 */
	private boolean temporary;

	/**
	 * Translation keys passed to getTranslation. The ALERT_CODE constants below are the matching
	 * codes stored in the alerts.
	 */
	protected static final String TX_NOT_IN_TABLE_VALUES = "txNotInTableValues";

	protected static final String TX_STEP_RANGE = "txStepRange";

	protected static final String TX_TO_RANGE = "txToRange";

	protected static final String TX_FROM_RANGE = "txFromRange";

	protected static final String ALERT_CODE_NOT_IN_TABLE_VALUES = "NOT_IN_TABLE_VALUES";

	protected static final String ALERT_CODE_STEP_RANGE = "STEP_RANGE";

	protected static final String ALERT_CODE_TO_RANGE = "TO_RANGE";

	protected static final String ALERT_CODE_FROM_RANGE = "FROM_RANGE";

	public String getUnit() {
		return unit;
	}

	public void setUnit(String aUnit) {
		unit = aUnit;
	}
	
	public boolean isTemporary() {
		return temporary;
	}

	public void setTemporary(boolean aTemporary) {
		temporary = aTemporary;
	}

	/**
	 * Logger der Klasse.
	 */
	private static final Logger logger = Logger.getLogger(Q2OParameter.class);

	protected static final String DATA_TYPE_STRING = "String";

	protected static final String DATA_TYPE_INTEGER = "Integer";

	protected static final String DATA_TYPE_DECIMAL = "Decimal";

	protected static final String DATA_TYPE_BOOLEAN = "Boolean";

	private static final String XML_Q2OPARAMETER_FORMULAR = "Q2OParameterFormular";

	/**
	 * Used both as the XML tag of range elements and as the key prefix of formula targets that
	 * change a range.
	 */
	private static final String XML_Q2ORanges = "range";

	private static final String ATTRIBUTE_NAME_VALUE = "value";

	private static final String ATTRIBUTE_NAME_KEY_LIST = "keyList";

	/**
	 * Position innerhalb der Parametergruppe.
	 */
	private int position;

	/**
	 * Liste der Ranges.
	 */
	private Map<String, Q2ORange> ranges;

	/**
	 * Name des Parameters.
	 */
	private String name;

	/**
	 * Flag, das angibt, ob bereits ein Berechnung stattgefunden hat.
	 */
	private boolean calculated;

	/**
	 * Datentyp des Parameters.
	 */
	private String dataType;

	/**
	 * Default Wert.
	 */
	private String defaultValue;

	/**
	 * Aktueller Wert.
	 */
	private String value;

	/**
	 * Formulare, die zur Berechnung der Attribute angewendet werden, je Zielattribut.
	 */
	private Map<String, Q2OFormular> parameterFormular;

	/**
	 * Typ des Parameters.
	 */
	private String parameterType;

	private String description;

	/**
	 * Die Tabelle, die den Wert bestimmt.
	 */
	private Q2OTable table;

	/**
	 * Bei einem Aufzählungstyp steht hier, welche der Einträge in der Tabelle der Parameter tatsächlich benutzen kann.
	 */
	private String keyList;
	
	/**
	 * Die aktive Sprache.
	 */
	private Locale locale;

	/**
	 * Der Controller zum Auslesen der Sprachtabellen.
	 */
	private GhsNlsServerController nlsServerController;

	/**
	 * Langtext des Parameters.
	 */
	private String longDescription;

	/**
	 * 
	 * @return Liste der Ranges
	 */
	public Map<String, Q2ORange> getRanges() {
		return ranges;
	}
	
	/**
	 * Liefert die Ranges auf alphabetisch sortiert.
	 * @return	Liste der Ranges sortiert nach dem Namen
	 */
	public List<Q2ORange> getRangesSorted() {
		// Sorts a copy, so the order of the range map is not affected. Range names must not be
		// null, or compare throws.
		List<Q2ORange> result = new ArrayList<Q2ORange>();
		result.addAll(getRanges().values());
		
		Collections.sort(result, new Comparator<Q2ORange>() {

			public int compare(Q2ORange aRange1, Q2ORange aRange2) {
				return aRange1.getName().compareTo(aRange2.getName());
			}
			
		});
		return result;
	}

	/**
	 * 
	 * @param aRanges
	 *            Liste der Ranges.
	 */
	protected void setRanges(Map<String, Q2ORange> aRanges) {
		this.ranges = aRanges;
	}

	/**
	 * 
	 * @return Position innerhalb der Parametergruppe
	 */
	public int getPosition() {
		return position;
	}

	/**
	 * 
	 * @param thePosition
	 *            Position innerhalb der Parametergruppe
	 */
	public void setPosition(int thePosition) {
		this.position = thePosition;
	}

	/**
	 * 
	 * @return Name des Parameters
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param theName
	 *            Name des Parameters
	 */
	public void setName(String theName) {
		this.name = theName;
	}

	/**
	 * Flag, das angibt, ob bereits eine Berechnung stattgefunden hat.
	 * 
	 * @return Flag, das angibt, ob bereits eine Berechnung stattgefunden hat.
	 */
	public boolean isCalculated() {
		return calculated;
	}

	/**
	 * Flag, das angibt, ob bereits eine Berechnung stattgefunden hat.
	 * 
	 * @param theCalculated
	 *            Flag, das angibt, ob bereits eine Berechnung stattgefunden hat.
	 */
	public void setCalculated(boolean theCalculated) {
		this.calculated = theCalculated;
	}

	/**
	 * 
	 * @return Datentyp des Parameters (<tt>String</tt>, <tt>Integer</tt>, <tt>Decimal</tt> oder
	 *         <tt>Boolean</tt>)
	 */
	public String getDataType() {
		return dataType;
	}

	/**
	 * 
	 * @param theDataType
	 *            der Datentyp des Parameters (<tt>String</tt>, <tt>Integer</tt>, <tt>Decimal</tt> oder
	 *         <tt>Boolean</tt>)
	 */
	public void setDataType(String theDataType) {
		this.dataType = theDataType;
	}

	/**
	 * 
	 * @return default value for parameter
	 */
	public String getDefaultValue() {
		return defaultValue;
	}

	/**
	 * 
	 * @param theDefaultValue
	 *            default value for parameter
	 */
	public void setDefaultValue(String theDefaultValue) {
		this.defaultValue = theDefaultValue;
	}

	/**
	 * 
	 * @return aktueller Wert des Parameters
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Liefert die Wertbeschreibung.
	 * {@link #getValue()} liefert den Rohwert. 
	 * {@link #getValueDescription()} liefert den Tabellenwert, wenn der Parameter über eine Tabelle beschrieben wird, 
	 * ansonsten den Rohwert.
	 * @return	Wertbeschreibung
	 */
	public String getValueDescription() {
		String result=getValue();
		
		// Requires a non-null value when a table is set. The first row whose key equals the value
		// exactly (case-sensitive) supplies the description; otherwise the raw value is returned.
		if (getTable()!=null){
			for (Q2OTableEntry tableEntry : getTable().getDataRows()) {
				if (getValue().equals(tableEntry.getKey())){
					result=tableEntry.getDescription();
					break;
				}				
			}
		}
		return result;
	}

	
	/**
	 * 
	 * @param theValue
	 *            neuer Wert des Parameters
	 */
	public void setValue(String theValue) {
		this.value = theValue;
	}

	public Map<String, Q2OFormular> getParameterFormular() {
		return parameterFormular;
	}

	public void setParameterFormular(Map<String, Q2OFormular> theParameterFormular) {
		this.parameterFormular = theParameterFormular;
	}

	public String getParameterType() {
		return parameterType;
	}

	public void setParameterType(String theParameterType) {
		this.parameterType = theParameterType;
	}

	/**
	 * 
	 * @return Table for the parameter (lookup table)
	 */
	public Q2OTable getTable() {
		return table;
	}

	/**
	 * 
	 * @param aTable
	 *            table
	 */
	public void setTable(Q2OTable aTable) {
		this.table = aTable;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Die Methode versucht den aktuellen Parameter zu berechnen.
	 * 
	 * @param aParameterList
	 *            Liste der Parameter
	 * @throws Q2OUnknownDataTypException
	 *             kein bekannter Datentyp
	 * @throws Q2OParameterNotAvailableException
	 *             ein Parameter, der in der Calculation verwendet wird, ist
	 *             nicht vorhanden.
	 */
	public boolean calculate(Q2OParameterList aParameterList) throws Q2OUnknownDataTypException,
			Q2OParameterNotAvailableException {
		boolean result = isCalculated();
		if (!isCalculated()) {
			setCalculated(true);
			if (getParameterFormular() != null && getParameterFormular().size() > 0) {
				Set<String> keys = getParameterFormular().keySet();
				// Every target's formula is evaluated. A missing input in any target makes the
				// result false.
				boolean inputMissing = false;
				for (String key : keys) {
					String calculationResult = null;
					Q2OFormular formular = getParameterFormular().get(key);
					try {
						calculationResult = formular.calculate(aParameterList);
						if (calculationResult != null) {
							result = true;
							setAttribute(key, calculationResult);
						}
						else {
							result = true;
						}
					}
					catch (Q2OInputParameterNotCalculatedException e) {
						result = false;
						inputMissing = true;
					}
				}
				if (inputMissing) {
					result = false;
				}
			}
			else {
				result = true;
			}
		}
		// Records whether every dependency was available, so a false result leaves the parameter
		// marked as not calculated.
		setCalculated(result);
		// After calculating, a value missing from the key list is replaced by the first allowed
		// key. With keyList "A;B" and value "C" the value becomes "A". This check is
		// case-sensitive, unlike the matching in getAllowedDataRows.
		if (getAllowedKeys().size() > 0) {
			if (!getAllowedKeys().contains(getValue())) {
				setValue(getAllowedKeys().get(0));
			}
		}
		return result;
	}

	private void setAttribute(String key, String value) {
		String correctValue = value;
		// For Boolean parameters the formula result is compared numerically with 1: "1" and "1.00"
		// become "true", any other number becomes "false", and non-numeric text throws
		// NumberFormatException.
		if (getDataType().equalsIgnoreCase(DATA_TYPE_BOOLEAN)) {
			if (new BigDecimal(value).compareTo(BigDecimal.ONE) == 0) {
				correctValue = "true";
			}
			else {
				correctValue = "false";
			}
		}
		if (key.equals(ATTRIBUTE_NAME_VALUE)) {
			setValue(correctValue);
		}
		else if (key.startsWith(XML_Q2ORanges)) {
			setRange(key, correctValue);
		}
		else if (key.equals(ATTRIBUTE_NAME_KEY_LIST)) {
			setKeyList(correctValue);
		}
		else {
			throw new RuntimeException("No Attribute for the key " + key + " available.");
		}
	}

	/**
	 * Keys have the form "range.<range name>.<range attribute>", so "range.r1.from" changes
	 * attribute "from" of the range named "r1". A key without a second dot throws
	 * StringIndexOutOfBoundsException, and a range name not in the map throws
	 * NullPointerException.
	 */
	private void setRange(String aKey, String aCorrectValue) {
		int indexOfDot = aKey.indexOf('.');
		String range = aKey.substring(indexOfDot + 1);
		int indexOfSecondDot = range.indexOf('.');
		Q2ORange rangeToChange = getRanges().get(range.substring(0, indexOfSecondDot));
		rangeToChange.setRange(range.substring(indexOfSecondDot + 1), aCorrectValue);
	}

	/**
	 * Constructor
	 * @param aLocale	Locale, der zum Übersetzen verwendet wird
	 */
	public Q2OParameter(Locale aLocale) {
		// this() must run first so that the range and formula maps exist before any other call.
		this();
		locale = aLocale;
		GhsURLResourceBundleLoader loader = new GhsURLResourceBundleLoader("/de/ghs/q2o/configurator/util/ConfiguratorText");
		setNlsServerController(new GhsNlsServerController(loader));
	}
	
	public Q2OParameter() {
		setRanges(new HashMap<String, Q2ORange>());
		setParameterFormular(new HashMap<String, Q2OFormular>());
		setTemporary(false);
	}

	/**
	 * Für den XML reader. Initialisiert unser Objekt mit Daten aus dem XML.
	 * 
	 * @param node
	 * @param aFormularList
	 * @param aLayout
	 * @param aTableList
	 */
	protected void fillFromXml(Element node, Map<String, Q2OFormular> aFormularList,	Q2OLayoutView aLayout,Map<String, Q2OTable> aTableList) {
		// A missing attribute is returned as "" by DOM, so "position" must be present and numeric
		// or Integer.valueOf throws. A missing "temporary" attribute parses as false.
		setPosition(Integer.valueOf(node.getAttribute("position")));		
		boolean temporary=Boolean.parseBoolean(node.getAttribute("temporary"));
		setTemporary(temporary);
		// getTextValue searches all descendants and takes the first match in document order, so
		// these tags are read from the first matching element anywhere below this node.
		setName(getTextValue(node, "name"));
		setDescription(getTextValue(node, "description"));
		setDataType(getTextValue(node, "dataType"));
		setValue(getTextValue(node, "value"));
		setDefaultValue(getTextValue(node, "defaultValue"));
		setUnit(getTextValue(node, "unit"));
		setLongDescription(getTextValue(node,"longDescription"));
		// An empty or missing value falls back to a non-empty default value.
		if (getDefaultValue() != null && getDefaultValue().length() > 0) {
			if (getValue() == null || getValue().length() <= 0) {
				setValue(getDefaultValue());
			}
		}
		setParameterType(getTextValue(node, "parameterType"));
		String tableName = getTextValue(node, "tableName");
		if (tableName != null && tableName.length() > 0) {
			// An unknown table name leaves the table null.
			setTable(aTableList.get(tableName));
		}
		setKeyList(getTextValue(node, "keyList"));
		// The range map is replaced only when range elements exist. A later range with the same
		// name overwrites an earlier one.
		NodeList nodesRanges = node.getElementsByTagName(XML_Q2ORanges);
		if (nodesRanges != null && nodesRanges.getLength() > 0) {
			// die Liste der Ranges wird in unser Parameterobjekt übernommen
			setRanges(new HashMap<String, Q2ORange>());
			for (int i = 0; i < nodesRanges.getLength(); i++) {
				Q2ORange range = new Q2ORange();
				Element nodeRange = (Element) nodesRanges.item(i);
				range.fillFromXml(nodeRange);
				String nameRange = nodeRange.getAttribute("name");
				range.setName(nameRange);
				getRanges().put(nameRange, range);
			}
		}
		NodeList nodesFormulars = node.getElementsByTagName(XML_Q2OPARAMETER_FORMULAR);
		if (nodesFormulars != null && nodesFormulars.getLength() > 0) {
			// Formulare aufsammeln.
			setParameterFormular(new HashMap<String, Q2OFormular>());
			for (int i = 0; i < nodesFormulars.getLength(); i++) {
				String formularName = null;
				Element nodeParameterFormular = (Element) nodesFormulars.item(i);
				String target = nodeParameterFormular.getAttribute("target");
				// Formulas without a target attribute compute the parameter value itself.
				if (target == null || target.length() == 0) {
					target = ATTRIBUTE_NAME_VALUE;
				}
				// Der Textinhalt des Elements ist der Name des Formulars.
				Node firstChild = nodeParameterFormular.getFirstChild();
				if (firstChild != null) {
					// The first child must be a text node. A leading comment or child element
					// throws, while an empty element leaves the formula name null and creates a
					// new formula.
					if (firstChild.getNodeType() == Node.TEXT_NODE) {
						formularName = firstChild.getNodeValue();
					}
					else {
						throw new Q2ORuntimeException("Fehler beim Einlesen der XML-Datei. " + "Parameter: "
								+ getName() + ". " + XML_Q2OPARAMETER_FORMULAR
								+ " nicht korrekt aufgebaut (kein Name, also Wert im Element).");
					}
				}
				Q2OFormular formular = aFormularList.get(formularName);
				if (formular != null) {
					// Formular bereits bekannt
					getParameterFormular().put(target, formular);
				}
				else {
					// Neues Formular
					formular = new Q2OFormular();
					// A new formula is named parameter name plus target, for example "Width" and
					// "value" give "Widthvalue". It is registered in the shared list under that
					// generated name, so later lookups find it only by that name.
					formular.setName(getName() + target);
					formular.fillFromAttributes(nodeParameterFormular);
					getParameterFormular().put(target, formular);
					aFormularList.put(formular.getName(), formular);
				}
			}
		}
	}

	/**
	 * 
	 * @param aName
	 *            Name der Range,
	 * @param aRange
	 *            Die Daten für die Range
	 */
	public void putRange(String aName, Q2ORange aRange) {
		aRange.setName(aName);
		getRanges().put(aName, aRange);
	}

	/**
	 * 
	 * @param aName
	 *            Name der zu löschenden Range.
	 */
	public void removeRange(String aName) {
		getRanges().remove(aName);
	}

	/**
	 * 
	 * @param node
	 * @param aName
	 * @return Gibt den Text-Inhalt von aName zurück
	 */
	private String getTextValue(Element node, String aName) {
		String textValue = null;
		NodeList nl = node.getElementsByTagName(aName);
		if (nl != null && nl.getLength() > 0) {
			// es dürfte nur ein Name geben
			Element el = (Element) nl.item(0);
			Node n = el.getFirstChild();
			if (n != null) {
				// An element present but empty returns "", while a missing element returns null;
				// callers treat both as "not set".
				textValue = n.getNodeValue();
			}
			else {
				textValue = "";
			}
		}
		return textValue;
	}

	public Q2OAlertList validate() {
		Q2OAlertList result = new Q2OAlertList();
		// A null value yields no alerts. Decimal and Integer values must parse, otherwise
		// NumberFormatException is thrown; an unknown data type throws Q2ORuntimeException.
		if (getValue() != null) {
			if (getDataType().equalsIgnoreCase(DATA_TYPE_STRING)) {
				result = validate(getValue());
			}
			else if (getDataType().equalsIgnoreCase(DATA_TYPE_BOOLEAN)) {
				result = validate(Boolean.parseBoolean(getValue()));
			}
			else if (getDataType().equalsIgnoreCase(DATA_TYPE_DECIMAL)) {
				result = validate(new BigDecimal(getValue()));
			}
			else if (getDataType().equalsIgnoreCase(DATA_TYPE_INTEGER)) {
				result = validate(Integer.parseInt(getValue()));
			}
			else {
				throw new Q2ORuntimeException("Nicht bekannter Datentyp im Parameter " + getName() + ". Datentyp: "
						+ getDataType());
			}
		}
		return result;
	}

	private Q2OAlertList validate(int aValue) {
		Q2OAlertList result = new Q2OAlertList();
		if (getRanges() != null && getRanges().size() > 0) {
			Q2OAlertList rangeAlerts = null;
			boolean validRange = false;
			// Ranges are alternatives: one range without alerts is enough. If none passes, only
			// the alerts of the last range iterated are reported, and HashMap order decides which
			// range that is.
			for (Q2ORange range : getRanges().values()) {
				rangeAlerts = range.validate(aValue, this);
				if (rangeAlerts.isEmpty()) {
					// ein Range ist erfüllt. Weitere Ranges müssen nicht geprüft
					// werden.
					validRange = true;
					break;
				}
			}
			if (!validRange) {
				result.addAll(rangeAlerts);
			}
		}
		// Prüfung gegen Liste gesamte Liste oder Untermenge
		if (getAllowedDataRows() != null && getAllowedDataRows().size() > 0) {
			boolean valueAllowed = false;
			for (Q2OTableEntry tableEntry : getAllowedDataRows()) {
				// Table keys are parsed as integers here, so a non-numeric key in the table throws
				// NumberFormatException.
				if (Integer.parseInt(tableEntry.getKey()) == aValue) {
					valueAllowed = true;
					break;
				}
			}
			if (!valueAllowed) {
				result.add(new Q2OAlert(new Q2OVerificationCode(ALERT_CODE_NOT_IN_TABLE_VALUES,
						getTranslation(TX_NOT_IN_TABLE_VALUES)), Q2OVerificationType.E, getName(),
						ATTRIBUTE_NAME_VALUE));
			}
		}
		else if (getTable() != null && getTable().getDataRows().size() > 0) {
			boolean valueAllowed = false;
			for (Q2OTableEntry tableEntry : getTable().getDataRows()) {
				if (Integer.parseInt(tableEntry.getKey()) == aValue) {
					valueAllowed = true;
					break;
				}
			}
			if (!valueAllowed) {
				result.add(new Q2OAlert(new Q2OVerificationCode(ALERT_CODE_NOT_IN_TABLE_VALUES,
						getTranslation(TX_NOT_IN_TABLE_VALUES)), Q2OVerificationType.E, getName(),
						ATTRIBUTE_NAME_VALUE));
			}
		}
		return result;
	}

	private Q2OAlertList validate(BigDecimal aValue) {
		Q2OAlertList result = new Q2OAlertList();
		if (getRanges() != null && getRanges().size() > 0) {
			Q2OAlertList rangeAlerts = null;
			boolean validRange = false;
			for (Q2ORange range : getRanges().values()) {
				rangeAlerts = range.validate(aValue, this);
				if (rangeAlerts.isEmpty()) {
					// ein Range ist erfüllt. Weitere Ranges müssen nicht geprüft
					// werden.
					validRange = true;
					break;
				}
			}
			if (!validRange) {
				result.addAll(rangeAlerts);
			}
		}
		// Prüfung gegen Liste gesamte Liste oder Untermenge
		if (getAllowedDataRows() != null && getAllowedDataRows().size() > 0) {
			boolean valueAllowed = false;
			for (Q2OTableEntry tableEntry : getAllowedDataRows()) {
				// Uses compareTo instead of equals so that keys like "2.50" and "2.5" count as the
				// same value.
				if (new BigDecimal(tableEntry.getKey()).compareTo(aValue) == 0) {
					valueAllowed = true;
					break;
				}
			}
			if (!valueAllowed) {
				result.add(new Q2OAlert(new Q2OVerificationCode(ALERT_CODE_NOT_IN_TABLE_VALUES,
						getTranslation(TX_NOT_IN_TABLE_VALUES)), Q2OVerificationType.E, getName(),
						ATTRIBUTE_NAME_VALUE));
			}
		}
		else if (getTable() != null && getTable().getDataRows().size() > 0) {
			boolean valueAllowed = false;
			for (Q2OTableEntry tableEntry : getTable().getDataRows()) {
				if (new BigDecimal(tableEntry.getKey()).compareTo(aValue) == 0) {
					valueAllowed = true;
					break;
				}
			}
			if (!valueAllowed) {
				result.add(new Q2OAlert(new Q2OVerificationCode(ALERT_CODE_NOT_IN_TABLE_VALUES,
						getTranslation(TX_NOT_IN_TABLE_VALUES)), Q2OVerificationType.E, getName(),
						ATTRIBUTE_NAME_VALUE));
			}
		}
		return result;
	}

	/**
	 * Liefert die Übersetzung in Abhängigkeit der Locale des Objektes.
	 * 
	 * @param string Übersetzungscode (z.B. {@value #TX_NOT_IN_TABLE_VALUES}), der zum Übersetzen benutzt wird
	 * @return Übersetzung in aktiver Locale
	 */
	String getTranslation(String string) {
		// Instances made with the no-arg constructor get their controller here on first use. A
		// null locale falls back to Q2OConfigurator.DEFAULT_LOCALE.
		try {
			if (getNlsServerController() == null) {
				GhsURLResourceBundleLoader loader = new GhsURLResourceBundleLoader(
						"/de/ghs/q2o/configurator/util/ConfiguratorText");
				setNlsServerController(new GhsNlsServerController(loader));
			}
			
			String result = getNlsServerController().getTranslation((getLocale() != null) ? getLocale()
					: Q2OConfigurator.DEFAULT_LOCALE, string);
			return result;
		}
		catch (GhsNlsException e) {
			// Translation failures are logged and rethrown unchecked, so validation aborts instead
			// of producing an alert without text.
			logger.error(getClass().getName() + ".getTranslation", e);
			throw new Q2ORuntimeException(e);
		}
	}

	/**
	 * Boolean values never produce alerts.
	 */
	private Q2OAlertList validate(boolean aValue) {
		Q2OAlertList result = new Q2OAlertList();
		return result;
	}

	private Q2OAlertList validate(String aValue) {
		Q2OAlertList result = new Q2OAlertList();
		if (getRanges() != null && getRanges().size() > 0) {
			Q2OAlertList rangeAlerts = null;
			boolean validRange = false;
			for (Q2ORange range : getRanges().values()) {
				rangeAlerts = range.validate(aValue, this);
				if (rangeAlerts.isEmpty()) {
					// ein Range ist erfüllt. Weitere Ranges müssen nicht geprüft
					// werden.
					validRange = true;
					break;
				}
			}
			if (!validRange) {
				result.addAll(rangeAlerts);
			}
		}
		// Prüfung gegen Liste gesamte Liste oder Untermenge
		if (getAllowedDataRows() != null && getAllowedDataRows().size() > 0) {
			boolean valueAllowed = false;
			for (Q2OTableEntry tableEntry : getAllowedDataRows()) {
				if (tableEntry.getKey().equals(aValue)) {
					valueAllowed = true;
					break;
				}
			}
			if (!valueAllowed) {
				// Only this branch passes the parameter name as argument {0} to the translated
				// text; the other branches use the text unformatted.
				result.add(new Q2OAlert(new Q2OVerificationCode(ALERT_CODE_NOT_IN_TABLE_VALUES,
						MessageFormat.format(getTranslation(TX_NOT_IN_TABLE_VALUES), getName())),
						Q2OVerificationType.E, getName(), ATTRIBUTE_NAME_VALUE));
			}
		}
		else if (getTable() != null && getTable().getDataRows().size() > 0) {
			boolean valueAllowed = false;
			for (Q2OTableEntry tableEntry : getTable().getDataRows()) {
				if (tableEntry.getKey().equals(aValue)) {
					valueAllowed = true;
					break;
				}
			}
			if (!valueAllowed) {
				result.add(new Q2OAlert(new Q2OVerificationCode(ALERT_CODE_NOT_IN_TABLE_VALUES,
						getTranslation(TX_NOT_IN_TABLE_VALUES)), Q2OVerificationType.E, getName(),
						ATTRIBUTE_NAME_VALUE));
			}
		}
		return result;
	}

	/**
	 * 
	 * @return keyList Liste aller erlaubten Elemente einer Table
	 */
	public String getKeyList() {
		return keyList;
	}

	/**
	 * 
	 * @param keyList
	 *            keyList Liste aller erlaubten Elemente einer Table.
	 */
	public void setKeyList(String keyList) {
		this.keyList = keyList;
	}

	/**
	 * 
	 * @return Liste aller gültigen TableEntries für den Parameter.
	 */
	public List<Q2OTableEntry> getAllowedDataRows() {
		List<Q2OTableEntry> result = null;
		// When a key list is set, the table must be set as well, otherwise getTable() throws
		// NullPointerException. Rows come in key-list order with case-insensitive key matching,
		// and a key listed twice adds its row twice. Returns null when there is neither a key list
		// nor a table.
		if (getKeyList() != null && getKeyList().length() > 0) {
			result = new ArrayList<Q2OTableEntry>();
			for (String key : getAllowedKeys()) {
				for (Q2OTableEntry entry : getTable().getDataRows()) {
					if (key.equalsIgnoreCase(entry.getKey())) {
						result.add(entry);
					}
				}
			}
		}
		else if (getTable() != null) {
			result = getTable().getDataRows();
		}
		return result;
	}

	/**
	 * 
	 * @return Liste aller gültigen Keys
	 */
	private List<String> getAllowedKeys() {
		List<String> result = new ArrayList<String>();
		if (getKeyList() != null && getKeyList().length() > 0) {
			// StringTokenizer skips empty tokens, so "A;;B;" yields [A, B]. An empty or null key
			// list yields an empty list.
			StringTokenizer tokenizer = new StringTokenizer(getKeyList(), ";");
			while (tokenizer.hasMoreTokens()) {
				result.add(tokenizer.nextToken());
			}
		}
		return result;
	}

	/**
	 * 
	 * @return the current Locale of the parameter
	 */
	private Locale getLocale() {
		return locale;
	}

	/**
	 * 
	 * @return Controller for NLS_Server
	 */
	private GhsNlsServerController getNlsServerController() {
		return nlsServerController;
	}

	/**
	 * 
	 * @param aNlsServerController
	 *            Controller for NLS_Server
	 */
	private void setNlsServerController(GhsNlsServerController aNlsServerController) {
		this.nlsServerController = aNlsServerController;
	}

	protected void translate(Element aAktNode) {

		// Only non-empty texts override, so a translation file can omit fields and keep the base
		// values.
		String newDescription = getTextValue(aAktNode, "description");
		if (newDescription != null && newDescription.length() > 0) {
			setDescription(newDescription);
		}

		String newLongDescription = getTextValue(aAktNode, "longDescription");
		if (newLongDescription!=null && newLongDescription.length()>0){
			setLongDescription(newLongDescription);
		}
		
		String newValue = getTextValue(aAktNode, "value");
		if (newValue != null && newValue.length() > 0) {
			setValue(newValue);
		}

		String newDefaultValue = getTextValue(aAktNode, "defaultValue");
		if (newDefaultValue != null && newDefaultValue.length() > 0) {
			setDefaultValue(newDefaultValue);
		}
		
		// Same fallback as in fillFromXml, applied after translation so that a translated default
		// can fill an empty value.
		if (getDefaultValue() != null && getDefaultValue().length() > 0) {
			if (getValue() == null || getValue().length() <= 0) {
				setValue(getDefaultValue());
			}
		}
	}
	
	/**
	 * Erzeugt das Q2OParameter XML-Element.
	 * 
	 * @param aElement
	 *            - Eltern-Element
	 * @param aTables
	 *            - Liste der Tabellen
	 * @param aFormulars
	 *            - Liste der Formulare
	 */
	protected void createXML(org.jdom.Element aElement, Map<String, Q2OTable> aTables, Map<String, Q2OFormular> aFormulars) {
		org.jdom.Element elParameter =  new org.jdom.Element("Q2OParameter");
		aElement.addContent(elParameter);
		Attribute attPosition = new Attribute("position", String.valueOf(getPosition()));
		elParameter.setAttribute(attPosition);
		
		// Null fields are omitted and read back as null by fillFromXml.
		if (getName()!= null){
			org.jdom.Element elName =  new org.jdom.Element("name");
			elParameter.addContent(elName);
			elName.addContent(getName());
		}
		
		if (getDescription()!= null){
			org.jdom.Element elDescription =  new org.jdom.Element("description");
			elParameter.addContent(elDescription);
			elDescription.addContent(getDescription());
		}
		
		if (getDataType()!= null){
			org.jdom.Element elDataType =  new org.jdom.Element("dataType");
			elParameter.addContent(elDataType);
			elDataType.addContent(getDataType());
		}
		
		if (getValue()!= null){
			org.jdom.Element elValue =  new org.jdom.Element("value");
			elParameter.addContent(elValue);
			elValue.addContent(getValue());
		}
		
		if (getDefaultValue()!= null){
			org.jdom.Element elDefaultValue =  new org.jdom.Element("defaultValue");
			elParameter.addContent(elDefaultValue);
			elDefaultValue.addContent(getDefaultValue());
		}
		
		if (getUnit()!= null){
			org.jdom.Element elUnit =  new org.jdom.Element("unit");
			elParameter.addContent(elUnit);
			elUnit.addContent(getUnit());
		}
		
		if (getLongDescription()!= null){
			org.jdom.Element elLongDescription =  new org.jdom.Element("longDescription");
			elParameter.addContent(elLongDescription);
			elLongDescription.addContent(getLongDescription());
		}
		
		if (getTable()!= null){
			org.jdom.Element elTableName =  new org.jdom.Element("tableName");
			elParameter.addContent(elTableName);
			elTableName.addContent(getTable().getName());
			// Tables and formulas are collected by name into the shared maps. The first object
			// registered under a name wins.
			if (aTables.get(getTable().getName())==null){
				aTables.put(getTable().getName(), getTable());
			}			
		}
		
		if (getKeyList()!= null){
			org.jdom.Element elKeyList =  new org.jdom.Element("keyList");
			elParameter.addContent(elKeyList);
			elKeyList.addContent(getKeyList());
		}
		
		if (getParameterType()!= null){
			org.jdom.Element elParameterType =  new org.jdom.Element("parameterType");
			elParameter.addContent(elParameterType);
			elParameterType.addContent(getParameterType());
		}
		
		// Written only when true, matching the reader's default of false for a missing attribute.
		if (isTemporary()){
			elParameter.setAttribute(new Attribute("temporary", String.valueOf(true)));
		}
		
		for (Q2ORange q2oRange : getRanges().values()) {
			q2oRange.createXML(elParameter);
		}
		
		for (String key : getParameterFormular().keySet()) {
			Q2OFormular formular = getParameterFormular().get(key);
			org.jdom.Element elParameterFormular =  new org.jdom.Element(XML_Q2OPARAMETER_FORMULAR);
			elParameter.addContent(elParameterFormular);
			// The element text is the formula name and the attribute holds the target, the same
			// layout that fillFromXml reads back.
			elParameterFormular.addContent(formular.getName());
			Attribute attTarget = new Attribute("target", key);
			elParameterFormular.setAttribute(attTarget);
			if (aFormulars.get(formular.getName())==null){
				aFormulars.put(formular.getName(), formular);
			}
		}
		
	}

	public String getLongDescription() {
		return longDescription;
	}

	public void setLongDescription(String aLongDescription) {
		this.longDescription = aLongDescription;
	}
	
}
