/*
 * Type-ahead search for the combo box: each typed key opens the popup, extends or restarts a
 * prefix, and selects the first entry whose text starts with that prefix, ignoring case.
 */
package de.evrifen.fnd.webui.swing;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;

public class WebUISwingComboBoxKeyManager implements JComboBox.KeySelectionManager {
	private WebUISwingComboBox box=null;
	private String searchString;
	private long lastTime;
	public WebUISwingComboBoxKeyManager(WebUISwingComboBox aBox){
		this.box=aBox;
	}
	/**
	 * Scans from index 0, so with entries Apple and Apricot, typing a then p quickly picks Apple;
	 * -1 means no match.
	 */
	public int selectionForKey(char aKey, ComboBoxModel model){
		box.showPopup();
	    updateSearchString(aKey);
	    int size = model.getSize();
	    for(int i=0;i<size;i++){
	      String s = getString(model,i);
	      int l = searchString.length();
	      if(s.regionMatches(true,0,searchString,0,l))
	        return i;
	    }
	 
	    return -1;
	}
	// keys typed within 500 ms extend the search prefix, otherwise a new one starts
	private void updateSearchString(char aKey){
		 
	    long curTime = System.currentTimeMillis();
	    if ((curTime - lastTime) < 500){
	      searchString = this.searchString + aKey;}
	    else {
	      searchString = ""+aKey;
	    }
	    lastTime = curTime;
	}
	private String getString(ComboBoxModel model, int i) {
		Object curObj = model.getElementAt(i);
	    // Entries are compared through their toString text.
	    return curObj.toString();
	}
	
}
