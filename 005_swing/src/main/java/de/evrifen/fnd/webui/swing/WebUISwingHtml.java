/*
 * Shows a read-only HTML fragment configured from a key/value map: setCommon places it, then loads
 * "text" or a cleaned "html" value, with the head section removed from the latter. setCSS applies
 * the font and colours, and makes the component opaque only when the CSS has a background.
 */
package de.evrifen.fnd.webui.swing;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JEditorPane;

public class WebUISwingHtml extends JEditorPane {	
	
	private java.util.Hashtable eventList;
	private WebUISwingViewInterface oView ;

	private int posx=0;
	private int posy=0;
	private int width=0;
	private int height=0;
	public String parent;
	private String cssName;

   	public WebUISwingHtml(java.util.Hashtable pair){
       super();
       setName( (String) pair.get("name") );
       // The content type is set before setCommon, so HTML passed through setText is rendered
       // rather than shown as plain text; the no-argument constructor skips this.
       this.setContentType("text/html");       
       this.setCommon(pair);
       this.setEditable(false);       
   }
   public WebUISwingHtml(){
       super();
       this.setEditable(false);
   }

    public void setCommon(Hashtable pair){
   	if(pair.containsKey("posx")){posx=new Integer((String)pair.get("posx")).intValue();}
   	if(pair.containsKey("posy")){posy=new Integer((String)pair.get("posy")).intValue();}
   	if(pair.containsKey("width")){width=new Integer((String)pair.get("width")).intValue();
   														// A negative width is flipped, so "-150" gives 150;
   														// the parsing here has no catch, so a non-numeric
   														// value throws out of the constructor.
   														if(width < 0){width=width*-1;}
   													}
   	if(pair.containsKey("height")){height=new Integer((String)pair.get("height")).intValue();}

   	this.setBounds(posx, posy, width, height);

   	if(pair.containsKey("class")){this.setCssName((String)pair.get("class"));}
   	if(pair.containsKey("parent")){parent=(String)pair.get("parent");}
   	if(pair.containsKey("hover")){this.setToolTipText((String)pair.get("hover"));}       
   	if(pair.containsKey("text")){this.setText((String)pair.get("text"));}
   	// Processed after "text", so when both keys are present the html value replaces the text.
   	if ( pair.containsKey("html") ) {
   		String tmp = (String)pair.get("html");   		   		   		
   		int pos = tmp.indexOf("<html>");
   		if ( -1 == pos ) pos = tmp.indexOf("<HTML>");
   		if ( -1 != pos ) {
   			// Drops everything before the opening html tag, such as a doctype line.
   			tmp = tmp.substring(pos);
   		}
   		pos = tmp.indexOf("<head>");
   		int pos2 = tmp.indexOf("</head>");
   		if ( -1 == pos ) {
   			pos = tmp.indexOf("<HEAD>");
   			pos2 = tmp.indexOf("</HEAD>");
   		}   		
   		// Steps past the 7 characters of the closing head tag. For example,
   		// "<html><head>x</head><body>a</body></html>" becomes "<html><body>a</body></html>".
   		pos2 += 7;
   		String text = tmp;
   		if ( -1 != pos ) {
   			text = tmp.substring(0, pos) + tmp.substring(pos2,tmp.length());
   		}
   		setText(text);
   	}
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

   public String getData() {
   	return null;
   }
}
