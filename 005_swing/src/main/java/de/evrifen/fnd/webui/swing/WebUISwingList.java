package de.evrifen.fnd.webui.swing;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class WebUISwingList extends WebUISwingPanel implements WebUISwingComponentInterface, FocusListener, ListSelectionListener, KeyListener {
	private static final long serialVersionUID = 1L;

	private java.util.Hashtable eventList;	

	private int posx=0;
	private int posy=0;
	private int width=0;
	private int height=0;
	public String parent;
	private String cssName;
	private int tabIndex;
	private JList list;
	private WebUISwingViewInterface oView;

   	public WebUISwingList(java.util.Hashtable pair){
       	super();
       	this.setName( (String) pair.get("name") );
       	this.setCommon(pair);
   	}
	public WebUISwingList(){
   		super();
	}


   	@Override
	public void addEvent(WebUISwingViewInterface view, String action, ArrayList daten) {
   		this.getEventList().put(action, daten);
   		
   		if(action.equalsIgnoreCase("changed")){
   			list.getSelectionModel().addListSelectionListener(this);
   		}else if(action.equalsIgnoreCase("doubleClick")){   			
			list.addMouseListener(this);
			list.addKeyListener(this);
   		}	
   		oView=view;
   		
	}

	public void focusGained(FocusEvent e){
   	if(this.getCssName().equals("textField")){
        this.setCssName("focusField");
        this.setBackground(new Color(230, 229, 219));          	
   	}
  }

  public void focusLost(FocusEvent e){
   	if(this.getCssName().equals("focusField")){
        this.setCssName("textField");
        this.setBackground(new Color(255, 255, 255));          	
   	}
  }

	public String getCssName() {
		 return cssName;
	}

	public List getData() {
		int selectedIndex = list.getSelectedIndex();
		List result = new ArrayList();
		// name and selected index, separated by the tilde control character
		result.add(this.getName()+'\u0006'+new Integer(selectedIndex).toString());
		return result;
	}

	public Hashtable getEventList() {
		 if(eventList==null){eventList = new Hashtable();}
		 return eventList;
	}

	public JList getList() {
		return list;
	}

	public int getTabIndex() {
		return tabIndex;
	}

	public void mouseClicked(MouseEvent e) {
		if(e.getClickCount() == 2 && this.getEventList().containsKey("doubleClick")){
			oView.doEvent(this.getName(), "doubleClick", this);
		}
	}

  public void setCommon(java.util.Hashtable pair) {
    if(pair.containsKey("posx")){posx=new Integer((String)pair.get("posx")).intValue();}
    if(pair.containsKey("posy")){posy=new Integer((String)pair.get("posy")).intValue();}
    if(pair.containsKey("width")){width=new Integer((String)pair.get("width")).intValue();}
    if(pair.containsKey("height")){height=new Integer((String)pair.get("height")).intValue();}

    this.setBounds(posx, posy, width, height);
    if(pair.containsKey("class")){ this.setCssName((String)pair.get("class")); }
    if(pair.containsKey("parent")){ parent=(String)pair.get("parent"); }
    if (pair.containsKey("enabled")) {
   		this.setEnabled(((String)pair.get("enabled")).equalsIgnoreCase("true"));
   	}   		
    if (pair.containsKey("visible")) {
   		this.setVisible(((String)pair.get("visible")).equalsIgnoreCase("true"));
   	}   		
	}

	@Override
	public void setCSS(WebUISwingCSS css) {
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

	@Override
	public void setCssName(String name) {
		cssName=name;
	}

	@Override
	public void setEventList(Hashtable events) {
		eventList=events;
		
	}

	public void setList(JList list) {
		this.list = list;
	}

	public void setModel(DefaultComboBoxModel model) {
		list.setModel(model);
	}

	public void setTabIndex(int tabIndex) {
		this.tabIndex = tabIndex;
	}

	public void valueChanged(ListSelectionEvent e) {
		if (e.getValueIsAdjusting())return;
		if(this.getEventList().containsKey("changed")){
			oView.doEvent(this.getName(), "changed", this);
		}
	}
	public void keyPressed(KeyEvent e){
		
	}
	public void keyReleased(KeyEvent e){
		
	}
	public void keyTyped(KeyEvent e){
		if(e.getKeyChar() == '\n'){
			if(this.getEventList().containsKey("doubleClick")){
				oView.doEvent(this.getName(), "doubleClick", this);
			}
		}
	}
}
