/*
 * Builds a collapsible-section container from a key/value map: setCommon reads consecutive HC0,
 * HC1, … entries into page records and also reads the header styling keys. Callers then pass each
 * page record to addFloatHeader, which adds one absolutely positioned header strip holding a
 * toggle button and a caption. The pages list is the shared state between these methods. getPage
 * and getNumberOfOpenPages look records up by index string or by open flag. Events registered
 * through addEvent are only stored here; the panel's own actionPerformed does nothing.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.ImageIcon;

public class WebUISwingFloatPanel extends WebUISwingPanel implements WebUISwingComponentInterface, ActionListener {
	private final static char TILDE = 6;
	private final static char HASH = 7;
	/**
	 * Field separator inside each HC entry value; setCommon cuts the open flag, header text and
	 * panel name at this character.
	 */
	private final static char POINT = 5;

	/**
	 * One String[4] per header in HC order: display text, index as a string, open flag, panel
	 * name; read by getPage, getNumberOfOpenPages and callers of addFloatHeader.
	 */
	private java.util.ArrayList pages;
	private java.util.Hashtable eventList;
	private WebUISwingViewInterface view;
	private String imageClose, imageOpen, classHead;
	private int headHeight;

	public WebUISwingFloatPanel(java.util.Hashtable aPair) {
        super();	
        pages = new java.util.ArrayList();
        setName((String) aPair.get("name"));
        // With a null layout, children appear only where their own setBounds puts them, as
        // addFloatHeader does for every header strip.
        setLayout(null);
        setCommon(aPair);
    }


    public void setCommon(java.util.Hashtable pair) {
    	super.setCommon(pair);    	
    	int index=0;
    	String content=null, header=null, panelName=null, isOpen=null;    	
    	/*     	
		   Aufbau ItemCount: index
			<HC[index] nr="0" content="True´Header´panelName"/>
			<HC1 nr="1" content="True´Header2´panelNamw2"/>    	
    	*/     	
    	try {
    		// Keys must run without gaps from HC0; the first missing index ends the loop, so with
    		// HC0, HC1 and HC3 only two pages are read. For example, "true", POINT, "Head", POINT,
    		// "pan1", POINT becomes {"Head", "0", "true", "pan1"}.
    		while ( pair.containsKey("HC"+index) ) {
    			content = (String)pair.get("HC"+index);			// HeaderContent
    			int i = content.indexOf(POINT);
    			isOpen = content.substring(0, i);    			
    			content = content.substring(i+1,content.length());
    			i = content.indexOf(POINT);
    			header = content.substring(0, i);    			
    			content = content.substring(i+1,content.length());
    			i = content.indexOf(POINT);
    			// The panel name must itself end with a POINT, and anything after it is ignored;
    			// without it indexOf gives -1 and substring throws an exception that the catch
    			// below does not handle.
    			panelName = content.substring(0, i);    			
    			
    			// for each Page create an array, its items are
    			// page[0] = display Header
    			// page[1] = index
    			// page[2] = is open  
    			// page[3] = Name of the panel to open 
    			String [] page = {header, ""+index, isOpen, panelName};
    			
    			// Appends to the existing list, so a second setCommon call adds the same pages
    			// again.
    			getPages().add(page);        		
        		index++;
        	}    	
    		if ( pair.containsKey("imageOpen") ) {
				imageOpen = (String)pair.get("imageOpen");
			}
			if ( pair.containsKey("imageClosed") ) {
				imageClose = (String)pair.get("imageClosed");
			}
			if ( pair.containsKey("headHeight") ) {
				// A non-numeric headHeight jumps to the catch, so classHead is then never read.
				headHeight = Integer.parseInt((String)pair.get("headHeight"));
			}
    		if ( pair.containsKey("classHead") ) {
    			classHead = (String)pair.get("classHead");
    		}
    	} catch (NumberFormatException e) {
    		e.printStackTrace();
    	}    	    
    }
    
    
    public void addFloatHeader(String[] aPage, Rectangle aBounds, WebUISwingCSS aCssHead, ActionListener anActionlistener ) {
    	if ( aPage != null ) {
        	// create button to open the panel
        	WebUISwingButton button = new WebUISwingButton();
        	button.setName("pbHeader"+aPage[1]);
    		button.setBounds(0, 0, 20, 22); 
    		// A case-insensitive "true" open flag selects imageOpen, anything else imageClose; the
    		// name is looked up from the classpath root, and if it is not found the button has no
    		// icon.
    		URL image = this.getClass().getResource("/" + ("true".equalsIgnoreCase(aPage[2]) ? imageOpen : imageClose));
    		if (image != null) {
    			button.setIcon(new ImageIcon(image));
    		}
    		button.addActionListener(this);
    		button.setBorder(null);
    		button.setBackground(aCssHead.getBackground());
    		button.setForeground(aCssHead.getForeground());
    		// actionPerformed here is empty, so the optional listener does all the work when the
    		// header is toggled.
    		if ( anActionlistener != null ) {
        		button.addActionListener(anActionlistener);
        	}	
        	
        	// create label as text
        	WebUISwingLabel label = new WebUISwingLabel();
        	label.setName("lbHeader"+aPage[1]);
        	label.setText(aPage[0]);
    		// The caption starts 4 pixels right of the 20-pixel button; with bounds 200 wide and
    		// 18 high it sits at x 24 with width 180 and height 22.
    		label.setBounds( button.getBounds().width+4, 0, aBounds.width-button.getBounds().width, aBounds.height+4 );
    		label.setFont(aCssHead.getFont());
    		label.setBackground(aCssHead.getBackground());
    		label.setForeground(aCssHead.getForeground());
    			
           	// Parts of the header are button and a label
    		WebUISwingPanel panHeader = new WebUISwingPanel();
    		panHeader.setName("panHeader"+aPage[1]);
        	panHeader.setLayout(null);
        	panHeader.setBounds(aBounds);    		    		
    		panHeader.setBorder(aCssHead.getBorder());    		
    		panHeader.setBackground(aCssHead.getBackground());
    		panHeader.setForeground(aCssHead.getForeground());
    		panHeader.add(button);
    		panHeader.add(label);
    			
    		// add the header panel containing all components to the float panel
    		add(panHeader);        		
        }    	
    }
    
    public String [] getPage(String aIndex) {
    	Iterator iter = getPages().iterator();
    	String [] page = null;
    	boolean found = false;
    	// If no index matches, the loop ends on the last page and returns it; null comes back only
    	// for an empty list.
    	while ( iter.hasNext() && !found ) {
    		page = (String [])iter.next();
    		found = aIndex.equals(page[1]);
    	}    	    	
    	return page;
    }

    public int getNumberOfOpenPages() {
    	int anzahl=0;
    	Iterator iter = getPages().iterator();
    	String [] page = null;
    	while ( iter.hasNext()) {
    		page = (String [])iter.next();
    		// Counts pages whose open flag equals "true" in any letter case.
    		if ( "True".equalsIgnoreCase( page[2] ) ) {
    			anzahl++;
    		}
    	}    	    	
    	return anzahl;
    }

    public ArrayList getPages() {
    	// Created on demand, so after setPages(null) a fresh empty list is returned.
    	if(pages==null){
    		pages=new ArrayList();
    	}
    	return pages;
    }

    public void setPages(ArrayList aPages){
    	pages=aPages;
    }

    @Override
    public void setCSS(WebUISwingCSS css){
    	// Unlike the sibling components, this always makes the panel opaque, even if the CSS has
    	// no background.
    	this.setForeground(css.getForeground());
        this.setFont(css.getFont());
        this.setOpaque(true);

        this.setBackground(css.getBackground());
    }

    @Override
	public void addEvent(WebUISwingViewInterface aView, String anAction, ArrayList aDatalist) {
    	this.view=aView;
	    // A repeated action name replaces its earlier data list; no listener is attached here.
	    getEventList().put(anAction, aDatalist);
	}
    
	@Override
	public Hashtable getEventList() {
		if(eventList==null){
			eventList=new Hashtable();
		}
		return eventList;
	}
	
	public void setView(WebUISwingViewInterface aView) {
		this.view = aView;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}
	
	public String getImageClose() {
		return imageClose;
	}
	
	public String getImageOpen() {
		return imageOpen;
	}
	
	public String getClassHead() {
		return classHead;
	}
	
	public int getHeadHeight() {
		return headHeight;
	}
}
