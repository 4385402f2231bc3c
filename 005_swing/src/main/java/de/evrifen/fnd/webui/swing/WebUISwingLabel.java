/*
 * Builds a text caption from a key/value map: position, size, text, tooltip, visibility, enabled
 * state and alignment, and it always anchors the text at the top. Events are only stored, never
 * fired. setCSS applies the font and colours and then overrides the horizontal alignment.
 */
package de.evrifen.fnd.webui.swing;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class WebUISwingLabel extends JLabel implements WebUISwingComponentInterface{
	private java.util.Hashtable eventList;
	private WebUISwingViewInterface oView ;

	private int posx=0;
	private int posy=0;
	private int width=0;
	private int height=0;
	public String parent;
	private String cssName;

   	public WebUISwingLabel(java.util.Hashtable pair){
       super();
       setName( (String) pair.get("name") );
       this.setCommon(pair);
   }

   public WebUISwingLabel(){
	       super();
   }


  public void setCommon(java.util.Hashtable pair){
   	if(pair.containsKey("posx")){posx=new Integer((String)pair.get("posx")).intValue();}
   	if(pair.containsKey("posy")){posy=new Integer((String)pair.get("posy")).intValue();}
   	if(pair.containsKey("width")){width=new Integer((String)pair.get("width")).intValue();
   														// A negative width is made positive, so "-80"
   														// becomes 80; none of these parses is caught.
   														if(width < 0){width=width*-1;}
   													}
   	if(pair.containsKey("height")){height=new Integer((String)pair.get("height")).intValue();}

   	this.setBounds(posx, posy, width, height);



   	if(pair.containsKey("class")){this.setCssName((String)pair.get("class"));}
   	if(pair.containsKey("parent")){parent=(String)pair.get("parent");}
   	if(pair.containsKey("hover")){this.setToolTipText((String)pair.get("hover"));}

   	if(pair.containsKey("text")){this.setText((String)pair.get("text"));}

   	// Any value other than "true" in any letter case hides the label.
   	if ( pair.containsKey("visible")) {
   		String isVisible=((String)pair.get("visible"));
   		this.setVisible(isVisible.equalsIgnoreCase("true"));
   	}
   	if(pair.containsKey("align")){
   		// The number is handed straight to JLabel, so it must be one of the SwingConstants
   		// horizontal values; otherwise JLabel throws IllegalArgumentException.
   		this.setHorizontalAlignment(Integer.parseInt((String)pair.get("align")));
   	}else{
   		this.setHorizontalAlignment(SwingConstants.LEFT);
   	}

   	if (pair.containsKey("enabled")) {
   		this.setEnabled(((String)pair.get("enabled")).equalsIgnoreCase("true"));
   	}   		

   	// Always set, so multi-line or tall labels keep their text at the top edge.
   	this.setVerticalAlignment(SwingConstants.TOP);
 }


 public void setCSS(WebUISwingCSS css){
     this.setFont(css.getFont());
     this.setForeground(css.getForeground());

     if(css.getBackground()!=null){
       this.setBackground(css.getBackground());
       this.setOpaque(true);
     }else{
       this.setOpaque(false);
     }

     if(css.getBorder() !=null) {this.setBorder(css.getBorder());}

      // This runs after any "align" key, so calling setCSS after setCommon replaces that alignment
      // with the CSS one.
      this.setHorizontalAlignment(css.getAlign());
  }


 public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist){
   	 oView=view;
   	 this.getEventList().put(action, datalist);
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
}
