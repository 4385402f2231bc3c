/*
 * Holds one event registration: the type, the component name, an optional controller method and
 * two string lists copied from the given arrays. Listener methods such as addChangedListener and
 * addActionListener create one and add it to the component's event list.
 */
package de.evrifen.fnd.webui;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Beschreibt ein Ereignis, das eine Komponente beim Client anmeldet (Satz 0190).
 * Der Client sendet das Ereignis als [Name, Typ, Daten...] zurueck; WebUIServletImpl
 * sucht es ueber Typ und Name in der Ereignisliste der Komponente.
 */
public class WebUIEvent implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Ereignistyp, z.B. "click", "changed", "focus"
	 */
	private String eventType;
	/**
	 * Name der Komponente, die das Ereignis ausloest
	 */
	private String eventName;
	/**
	 * Name der Methode im Controller (optional)
	 */
	private String eventMethod;
	/**
	 * Namen der Felder, deren Daten mit dem Ereignis gesendet werden ("submit" = alle)
	 */
	private ArrayList dataList = new ArrayList();
	/**
	 * Zusatzangaben, z.B. die Tasten eines Tastatur-Ereignisses
	 */
	private ArrayList optionalList = new ArrayList();

	public WebUIEvent(String eventType, String eventName, String[] dataList, String eventMethod) {
		// Passes no optional list, so that list stays empty.
		this(eventType, eventName, dataList, eventMethod, null);
	}

	public WebUIEvent(String eventType, String eventName, String[] dataList, String eventMethod,
		String[] optionalList) {
		this.eventType = eventType;
		this.eventName = eventName;
		this.eventMethod = eventMethod;
		// A null array leaves the list empty. Entries are copied one by one into the event's own
		// list, so later changes to the array do not reach the event.
		if (dataList != null) {
			for (int i = 0; i < dataList.length; i++) {
				this.dataList.add(dataList[i]);
			}
		}
		if (optionalList != null) {
			for (int i = 0; i < optionalList.length; i++) {
				this.optionalList.add(optionalList[i]);
			}
		}
	}

	public String getEventType() {
		return eventType;
	}

	public String getEventName() {
		return eventName;
	}

	public String getEventMethod() {
		return eventMethod;
	}

	/**
	 * Nie null; die Eintraege sind Strings.
	 */
	public List getDataList() {
		// Returns the event's own list rather than a copy, so changes made by a caller alter the
		// event.
		return dataList;
	}

	/**
	 * Nie null; leer, wenn keine Zusatzangaben uebergeben wurden.
	 */
	public List getOptionalList() {
		return optionalList;
	}
}
