/*
 * Contract that lets a view attach events to a form component, read its event table and collect
 * its submitted values.
 */
package de.evrifen.fnd.webui.swing;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public interface WebUISwingComponentInterface {
	public void  addEvent(WebUISwingViewInterface view, String key, ArrayList ifList);
	public Hashtable getEventList();
	public List getData();
}
