/*
 * Groups option fields and has no client layout of its own. It names itself with a fresh GUID
 * string, stamps that name on each added field as its group, and keeps the fields in a list.
 * removeGroup takes each field out of its parent and empties the list.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.util.type.GhsGuid;

import java.util.ArrayList;

/**
 * Gruppe von Optionsfeldern. Die Gruppe selbst hat kein Layout beim Client; ihre
 * Optionsfelder liegen in ihren Panels und tragen den Namen der Gruppe (Schluessel "group").
 * Wird die Gruppe aus ihrem Container entfernt, entfernt sie ihre Optionsfelder.
 */
public class WebUIRadioButtonGroup extends WebUIComponent {

	private static final long serialVersionUID = 1L;

	private ArrayList radioButtons = new ArrayList();

	public WebUIRadioButtonGroup() {
		super();
		setName(GhsGuid.getGuidString());
		setIgnoreFocusManager(true);
	}

	public void addRadioButton(WebUIRadioButton radioButton) {
		// The group name must be set before the field's layout, since only doLayout writes the
		// group key. The field is not added to any panel here.
		radioButton.setGroup(getName());
		radioButtons.add(radioButton);
	}

	public ArrayList getRadioButtons() {
		return radioButtons;
	}

	/**
	 * Entfernt alle Optionsfelder der Gruppe aus ihren Panels.
	 */
	public void removeGroup() {
		for (int i = 0; i < radioButtons.size(); i++) {
			WebUIRadioButton radioButton = (WebUIRadioButton) radioButtons.get(i);
			if (radioButton.getParent() != null) {
				radioButton.getParent().remove(radioButton);
			}
		}
		radioButtons.clear();
	}

	protected StringBuffer doLayout() {
		return new StringBuffer();
	}

	protected String doUpdateLayout() {
		return "";
	}
}
