/*
 * Picks a combo box item from typed keys. Each key opens the popup and either extends or restarts
 * a search prefix, and the first item whose string form starts with that prefix, ignoring case, is
 * selected.
 */
package de.evrifen.fnd.webui.swing;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class WebUISwingAutoComboBoxKeyManager implements
		JComboBox.KeySelectionManager {

	private WebUISwingAutoComboBox box = null;

	private String searchString;
	private long lastTime;

	public WebUISwingAutoComboBoxKeyManager(WebUISwingAutoComboBox box) {
		this.box = box;
	}

	public int selectionForKey(char key, ComboBoxModel model) {

		this.box.showPopup();

		updateSearchString(key);

		int size = model.getSize();

		for (int i = 0; i < size; i++) {
			String s = getString(model, i);
			int l = searchString.length();
			// E.g. "b" then "e" typed quickly give "be", which matches whichever of "Berlin" and
			// "Bern" comes first in the model.
			if (s.regionMatches(true, 0, searchString, 0, l)) {
				return i;
			}
		}

		return -1;

	}

	// keys typed within 500 ms of each other extend the search prefix
	private void updateSearchString(char key) {
		long time = System.currentTimeMillis();
		if (time - lastTime < 500) {
			searchString += key;
		} else {
			searchString = "" + key;
		}
		lastTime = time;
	}

	private String getString(ComboBoxModel model, int i) {
		Object item = model.getElementAt(i);
		return item.toString();
	}

}
