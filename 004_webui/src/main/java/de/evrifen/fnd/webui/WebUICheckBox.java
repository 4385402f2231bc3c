/*
 * Generates the client records for a checkbox: doLayout sends the full record, with the state and
 * the translated label. Only setSelected queues a change for a checkbox already laid out. The
 * change and focus listeners are registered as events under the component's name, so the name must
 * be set first.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.fnd.webui.controller.WebUIFocusGainedListener;

import java.util.Locale;

/**
 * Ankreuzfeld (Satz 0115, Update 0315). Der Client meldet "true" oder "false" zurueck.
 */
public class WebUICheckBox extends WebUIComponent {

	public static final String EventChanged = "changed";
	public static final String EventFocusGained = "focus";

	private boolean selected;
	private String text = "";

	public WebUICheckBox() {
		this(null);
	}

	public WebUICheckBox(Locale locale) {
		super();
		setLocale(locale);
		setClassName("druideCheckBox");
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
		retval.append("0115");
		retval.append(super.doLayout());
		retval.append("selected" + POINT + (isSelected() ? "true" : "false") + TILDE);
		// The label is translated anew on every full layout.
		retval.append("text" + POINT + translateText(text) + TILDE);
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String strSuper = super.doUpdateLayout();
		// With no pending changes, no 0315 record is produced.
		if (strSuper.length() == 0) {
			return "";
		}
		return "0315" + "name" + POINT + getName() + TILDE + strSuper + HASH;
	}

	/** Beschriftung; uebersetzt wird ueber den Namen, sonst gilt dieser Text. */
	public void setText(String aText) {
		// Only the field is set; no update is queued, so a new label reaches a checkbox already
		// laid out only with its next full layout.
		text = aText;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		// After layout, the new state is added to the pending update string; before layout,
		// doLayout sends it.
		if (isLayoutDone()) {
			setUpdateStringComponent(getUpdateStringComponent() + "selected" + POINT + (selected ? "true" : "false") + TILDE);
		}
	}
}
