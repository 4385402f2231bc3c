/*
 * Lays out a list box as one record that holds its settings, its selection and all its entries.
 * After the first layout doLayout switches to the 0330 form, and setData resends everything that
 * way. The selection setters keep selectionIndex and selectionIndices in step, and doLayout
 * reconciles the two before sending. Key-by-key updates are discarded.
 */
package de.evrifen.fnd.webui;

import java.util.ArrayList;
import java.util.List;

/**
 * Listenfeld (Satz 0130). Der Client baut die Liste bei jedem Satz ganz neu auf; ein zweiter
 * Satz 0130 wuerde sie doppelt anlegen. Nach dem ersten Layout sendet doLayout daher Satz 0330
 * mit allen Schluesseln (so auch bei Groessenaenderung, siehe doOutFramingSpec). Wie bei
 * WebUITable gehen Aenderungen nur ueber einen neuen Satz (setData), nicht ueber
 * doUpdateLayout.
 */
public class WebUIList extends WebUIComponent {

	//selection model
	public static final int SINGLE_SELECTION = 0;
	public static final int MULTIPLE_SELECTION = 1;

	private List data = new ArrayList();
	/**
	 * -1 means no selection; otherwise it matches the first element of selectionIndices.
	 */
	private int selectionIndex = -1;
	private int[] selectionIndices;
	private int selectionModel = SINGLE_SELECTION;
	private int rowHeight = 20;

	public WebUIList() {
		super();
		setClassName("textField");
		setFocusable(true);
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		if (isLayoutDone()) {
			// Update: der Wert des ersten Paares benennt die Liste
			retval.append("0330" + "name" + POINT + getName() + TILDE);
		}
		else {
			retval.append("0130");
		}
		retval.append(super.doLayout());
		// Auswahl abgleichen wie bei WebUITable
		if (getSelectionIndices().length == 0 && getSelectionIndex() != -1) {
			setSelectionIndices(new int[] {getSelectionIndex()});
		}
		if (getSelectionIndices().length > 0) {
			selectionIndex = getSelectionIndices()[0];
		}
		if (getSelectionIndex() >= getData().size()) {
			setSelectionIndex(-1);
		}
		retval.append("selectionIndex" + POINT + getSelectionIndex() + TILDE);
		retval.append("selectionModel" + POINT + getSelectionModel() + TILDE);
		retval.append("rowHeight" + POINT + getRowHeight() + TILDE);
		for (int i = 0; i < getSelectionIndices().length; i++) {
			// Each selected index goes out as S0, S1 and so on, with its own trailing POINT.
			retval.append("S" + i + POINT + getSelectionIndices()[i] + POINT + TILDE);
		}
		// Eintraege, jeder mit POINT abgeschlossen; der Client braucht mindestens einen,
		// "null" wird bei ihm zum leeren Eintrag
		retval.append("Data" + POINT);
		if (getData().isEmpty()) {
			retval.append("null" + POINT);
		}
		for (int i = 0; i < getData().size(); i++) {
			Object entry = getData().get(i);
			// Entries are sent as their toString text.
			retval.append((entry == null ? "null" : entry.toString()) + POINT);
		}
		retval.append(TILDE);
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		// Queued key changes are thrown away, since changes to a list go out only as a whole
		// record through setData.
		setUpdateStringComponent("");
		return "";
	}

	public List getData() {
		// A null list set through setData is replaced by an empty one on the next read.
		if (data == null) {
			data = new ArrayList();
		}
		return data;
	}

	/**
	 * Nach dem Layout wird die ganze Liste neu gesendet.
	 */
	public void setData(List data) {
		this.data = data;
		if (isLayoutDone()) {
			// Layout is done at this point, so doLayout produces the 0330 form with every key.
			addUpdate(doLayout().toString());
		}
	}

	public int getSelectionIndex() {
		return selectionIndex;
	}

	/**
	 * -1 loescht die Auswahl, jeder andere Wert ersetzt sie durch diesen einen Eintrag.
	 */
	public void setSelectionIndex(int selectionIndex) {
		this.selectionIndex = selectionIndex;
		if (selectionIndex == -1) {
			selectionIndices = new int[0];
		}
		else {
			// Replaces any multiple selection with this single entry.
			selectionIndices = new int[] {selectionIndex};
		}
	}

	public int[] getSelectionIndices() {
		if (selectionIndices == null) {
			selectionIndices = new int[0];
		}
		return selectionIndices;
	}

	/**
	 * Ein leeres Feld setzt auch selectionIndex auf -1.
	 */
	public void setSelectionIndices(int[] selectionIndices) {
		// The array is stored as given, not copied.
		this.selectionIndices = selectionIndices;
		if (selectionIndices.length == 0) {
			selectionIndex = -1;
		}
	}

	public int getSelectionModel() {
		return selectionModel;
	}

	public void setSelectionModel(int selectionModel) {
		this.selectionModel = selectionModel;
	}

	public int getRowHeight() {
		return rowHeight;
	}
}
