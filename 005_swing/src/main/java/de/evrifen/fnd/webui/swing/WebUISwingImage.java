/*
 * Shows a picture from a key/value map: setCommon sets the bounds and loads the "image" key,
 * relative to a codebase URL if one was given or else from the classpath root. addEvent with
 * "click" hooks the mouse listener. After that, a click forwards to the stored view and hovering
 * switches to a hand cursor.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

public class WebUISwingImage extends JLabel implements WebUISwingComponentInterface, MouseListener{

	
	private java.util.Hashtable eventList;
	private WebUISwingViewInterface oView ;

	private int posx=0;
	private int posy=0;
	private int width=0;
	private int height=0;
	private URL codebase = null;
	public String parent;
	private String cssName;

    /**
     * Shared by every instance, because the cursors carry no per-component state.
     */
    static private Cursor handCursor = new Cursor(Cursor.HAND_CURSOR);
	static private Cursor defaultCursor = new Cursor(Cursor.DEFAULT_CURSOR);

   	public WebUISwingImage(Hashtable pair) {
       super();
       this.setName( (String) pair.get("name") );
       this.setCommon(pair);
       
   	}

   	
   	public WebUISwingImage(Hashtable pair, URL codebase) {
   		// Must be assigned before setCommon, which reads codebase to decide how to resolve the
   		// image.
   		this.codebase = codebase;
        this.setName( (String) pair.get("name") );
        this.setCommon(pair);
   }


    public WebUISwingImage() {
        super();
    }


    public void setCommon(Hashtable pair){
   	 try{
   	    if(pair.containsKey("posx")){posx=new Integer((String)pair.get("posx")).intValue();}
   	    if(pair.containsKey("posy")){posy=new Integer((String)pair.get("posy")).intValue();}
   	    if(pair.containsKey("width")){width=new Integer((String)pair.get("width")).intValue();
   														if(width < 0){width=width*-1;}
   													 }
   	    if(pair.containsKey("height")){height=new Integer((String)pair.get("height")).intValue();}

   	    // A bad number in an earlier key jumps straight to the catch, skipping the bounds and the
   	    // image.
   	    this.setBounds(posx, posy, width, height);

   	    if(pair.containsKey("class")){this.setCssName((String)pair.get("class"));}
   	    if(pair.containsKey("parent")){parent=(String)pair.get("parent");}
   	    if(pair.containsKey("image")){
   	    	// check whether an url is transfered
   	    	if ( codebase != null ) {
   	    		this.setIcon(new ImageIcon(new URL( codebase, (String)pair.get("image") )));
   	    	} else {
	    		URL imageUrl = this.getClass().getResource("/"+(String)pair.get("image"));
	    		if (imageUrl != null) {
	    			this.setIcon(new ImageIcon(imageUrl));
	    		}
   	    	}
        }
   	 }catch(NumberFormatException e){
   		e.printStackTrace();
   	 } catch (MalformedURLException e1) {
		e1.printStackTrace();
		}
   }


   public void setCSS(WebUISwingCSS css){
   	 this.setFont(css.getFont());
   	 this.setForeground(css.getForeground());
   }


   public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist){
   	 oView=view;
   	 this.getEventList().put(action, datalist);
   	 // Each "click" registration adds this listener again, so two calls make each click fire the
   	 // view twice.
   	 if(action.equalsIgnoreCase("click")) this.addMouseListener(this);
   }

   public Hashtable getEventList(){
   	 if(eventList==null){eventList = new Hashtable();}
   	 return eventList;
   }


   public void setEventList(Hashtable events){
   	 this.eventList=events;
    }

   public String getCssName(){
   	 return cssName;
   }

   public void setCssName(String name){
   	 cssName=name;
   }


	public List getData() {
		return null;
	}


	/**
	 * oView is set in addEvent before the listener is attached, so it is present whenever this
	 * runs.
	 */
	public void mouseClicked(MouseEvent e) {
		// hier wird das click event zur view gefeuert
		oView.doEvent(this.getName(), "click", this);
	}


	public void mouseEntered(MouseEvent e) {
		// Runs only once a click event is registered, so images without one keep the default
		// cursor.
		this.setCursor(handCursor);
	}


	public void mouseExited(MouseEvent e) {
		this.setCursor(defaultCursor);
	}


	public void mousePressed(MouseEvent e) {
		
	}


	public void mouseReleased(MouseEvent e) {
		
	}
}
