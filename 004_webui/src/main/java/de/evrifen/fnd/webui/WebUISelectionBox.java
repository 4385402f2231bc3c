/*
 * Writes a 0114 record holding the selected indices and the entry list, and a 0314 update record
 * when the superclass has changes. The data and index getters create empty values when they find
 * null, so doLayout always has something to iterate.
 */
package de.evrifen.fnd.webui;

import java.util.ArrayList;
import java.util.List;

/**
 * Mehrfachauswahl (Satz 0114, Update 0314). Der Swing-Client kennt keinen Satz dafuer und
 * uebergeht ihn; ein Client mit Auswahlbox meldet die ausgewaehlten Indizes, jeden mit POINT
 * abgeschlossen, zurueck (WebUIServletImpl.doForm).
 */
public class WebUISelectionBox extends WebUIComponent {

	private List data = new ArrayList();
	private int[] selectionIndices;

	public WebUISelectionBox() {
		super();
		setClassName("druideSelectionBox");
		setFocusable(true);
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0114");
		retval.append(super.doLayout());
		for (int i = 0; i < getSelectionIndices().length; i++) {
			// One key per selected index, numbered from 0: indices {2, 5} give S0 POINT 2 POINT
			// TILDE and S1 POINT 5 POINT TILDE.
			retval.append("S" + i + POINT + getSelectionIndices()[i] + POINT + TILDE);
		}
		// Eintraege, jeder mit POINT abgeschlossen
		retval.append("Data" + POINT);
		for (int i = 0; i < getData().size(); i++) {
			Object entry = getData().get(i);
			// A null entry becomes an empty text, so data ["de", null] is written as Data POINT de
			// POINT POINT TILDE.
			retval.append((entry == null ? "" : entry.toString()) + POINT);
		}
		retval.append(TILDE);
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		if (strSuper.length() == 0) {
			return "";
		}
		return "0314" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}

	public List getData() {
		if (data == null) {
			data = new ArrayList();
		}
		return data;
	}

	public void setData(List data) {
		this.data = data;
	}

	public int[] getSelectionIndices() {
		if (selectionIndices == null) {
			selectionIndices = new int[0];
		}
		return selectionIndices;
	}

	public void setSelectionIndices(int[] selectionIndices) {
		this.selectionIndices = selectionIndices;
	}
}
