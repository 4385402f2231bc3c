/*
 * Generates the client records for a combo box and keeps track of what the client shows, so that
 * entries and the selection are sent only when they differ. doLayout and doUpdateLayout both end
 * in doSyncClient, which compares the current item texts with clientItems and the selection with
 * clientIndex. Changes made through setData or setSelectionIndex(int) are only noted and go out
 * with the next output. The Integer overload records a selection reported by the client without
 * sending it back.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.fnd.webui.controller.WebUIFocusGainedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Auswahlliste (Satz 0116, Update 0316). Die Eintraege gehen mit Satz 0205 an den Client, der
 * ausgewaehlte Index mit Satz 0206; angezeigt wird toString() jedes Eintrags.
 * <p>
 * Der Client meldet "changed" auch dann, wenn er den Index durch Satz 0206 oder neue Eintraege
 * durch Satz 0205 setzt. Beide Saetze werden daher erst bei der Ausgabe und nur dann gesendet,
 * wenn sie vom Stand des Clients abweichen; sonst wuerde jede Antwort auf "changed" ein neues
 * "changed" ausloesen.
 */
public class WebUIComboBox extends WebUIComponent {

	public static final String EventChanged = "changed";
	public static final String EventFocusGained = "focus";

	private List data = new ArrayList();
	private int selectionIndex = -1;
	/**
	 * Die zuletzt an den Client gesendeten Texte und der Index, den der Client zeigt.
	 */
	private List clientItems;
	private int clientIndex = -1;

	public WebUIComboBox() {
		super();
		setClassName("druideComboBox");
		setFocusable(true);
	}

	public void addChangedListener(WebUIChangedListener actionListener, String[] dataList) {
		setChangedListener(actionListener);
		WebUIEvent event = new WebUIEvent(EventChanged, getName(), dataList, null);
		getEventList().add(event);
	}

	public void addFocusGainedListener(WebUIFocusGainedListener listener, String[] dataList) {
		setFocusGainedListener(listener);
		WebUIEvent event = new WebUIEvent(EventFocusGained, getName(), dataList, null);
		getEventList().add(event);
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0116");
		retval.append(super.doLayout());
		retval.append(HASH);
		// A full layout creates a new widget on the client, so the remembered items are dropped to
		// force 0205 to be sent again.
		clientItems = null;
		retval.append(doSyncClient());
		return retval;
	}

	protected String doUpdateLayout() {
		String retval = "";
		String strSuper = super.doUpdateLayout();
		if (strSuper.length() > 0) {
			retval = "0316" + "name" + POINT + getName() + TILDE + strSuper + HASH;
		}
		return retval + doSyncClient();
	}

	/**
	 * Satz 0205 (Eintraege, jeder mit POINT abgeschlossen, nach einem uebersprungenen Paar),
	 * wenn sich die Texte geaendert haben; der Client waehlt danach den ersten Eintrag. Satz 0206,
	 * wenn der Index gueltig ist und vom Client abweicht.
	 */
	private String doSyncClient() {
		StringBuffer retval = new StringBuffer();
		List items = getItemTexts();
		// Items are compared by their texts; for example, data changing from [A, B] to [A, C]
		// sends all entries again, while new objects with the same texts send nothing.
		if (!items.equals(clientItems)) {
			retval.append("0205" + "id" + POINT + getName() + TILDE + "data" + POINT + items.size() + TILDE);
			for (int i = 0; i < items.size(); i++) {
				retval.append((String) items.get(i));
				retval.append(POINT);
			}
			retval.append(HASH);
			clientItems = items;
			// After 0205, the client shows the first entry, or none when the list is empty, so a
			// selection other than 0 still triggers 0206.
			clientIndex = items.isEmpty() ? -1 : 0;
		}
		// A selection of -1 or beyond the list is never sent; for example, with three items, index
		// 2 and client index 0, the record 0206 with value 2 goes out and client index becomes 2.
		if ((selectionIndex > -1) && (selectionIndex < items.size()) && (selectionIndex != clientIndex)) {
			retval.append("0206" + "id" + POINT + getName() + TILDE + "value" + POINT + selectionIndex + TILDE + HASH);
			clientIndex = selectionIndex;
		}
		return retval.toString();
	}

	private List getItemTexts() {
		List items = new ArrayList();
		for (int i = 0; i < getData().size(); i++) {
			Object item = getData().get(i);
			// A null entry becomes "", the same text toString gives for it.
			items.add(item == null ? "" : item.toString());
		}
		return items;
	}

	public List getData() {
		// After setData(null), an empty list is created on first access.
		if (data == null) {
			data = new ArrayList();
		}
		return data;
	}

	public void setData(List data) {
		// No record is built here; the difference is found at the next output.
		this.data = data;
	}

	public int getSelectionIndex() {
		return selectionIndex;
	}

	/**
	 * -1 bedeutet keine Auswahl.
	 */
	public void setSelectionIndex(int selectionIndex) {
		// Client index is left as it is, so the next output sends 0206 whenever the value differs
		// from what the client shows.
		this.selectionIndex = selectionIndex;
	}

	/**
	 * Der vom Client gemeldete Index (WebUIServletImpl.doForm); der Client zeigt ihn bereits.
	 */
	public void setSelectionIndex(Integer selectionIndex) {
		this.selectionIndex = selectionIndex.intValue();
		// The client already shows this index, so it is recorded as the client's index as well,
		// and no 0206 is echoed back.
		this.clientIndex = this.selectionIndex;
	}

	/**
	 * Waehlt den Eintrag mit dem angezeigten Text (Eingabe in einer Tabellenzelle); -1, wenn
	 * keiner passt.
	 */
	public int toSelectionIndex(String itemText) {
		// Without a match, the selection becomes -1, and doSyncClient sends nothing for it.
		selectionIndex = getItemTexts().indexOf(itemText);
		return selectionIndex;
	}

	/**
	 * Der Text des ausgewaehlten Eintrags; "" ohne Auswahl.
	 */
	public String toString() {
		// An index of -1, an index past the end and a null entry all give "".
		if ((selectionIndex < 0) || (selectionIndex >= getData().size()) || (getData().get(selectionIndex) == null)) {
			return "";
		}
		return getData().get(selectionIndex).toString();
	}
}
