package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.fnd.webui.controller.WebUIFocusDataBean;

import java.util.ArrayList;

/**
 * The Class WebUITabbedPane.
 */
public class WebUITabbedPane extends WebUIComponent {

	/** The Constant EventSelectionChanged. */
	public static final String EventSelectionChanged = "changed";

	/** The pages. */
	// Object[4]
	private ArrayList pages;

	/** The page index. */
	// index of the selected page
	private int pageIndex;

	/** The number of tabs inserted so far, used to name tab panels. */
	private int tabCounter;

	/** The focus bean. */
	private WebUIFocusDataBean focusBean;

	/** The class head. */
	private String classHead;
	/** The class line. */
	private String classLine;
	/** The class cell. */
	private String classCell;
	/** The class cell selected. */
	private String classCellSelected;
	/** The class text. */
	private String classText;
	/** The class text selected. */
	private String classTextSelected;
	/** The class scroll area. */
	private String classScrollArea;

	/** The scroll. */
	private WebUIPanel scroll;

	/**
	 * Constructor.
	 */
	public WebUITabbedPane() {
		super();

		this.setClassName("druideTabbedPane");
		classHead			= "druideTabbedHead";
		classLine			= "druideTabbedLine";
		classCell			= "druideTabbedCell";
		classCellSelected	= "druideTabbedCellSelected";
		classText			= "druideTabbedText";
		classTextSelected	= "druideTabbedTextSelected";
		classScrollArea		= "druideTabbedScrollArea";

		setFocusable(true);
		pageIndex		= 0;

		// Every tab panel is parented to this scroll panel rather than to the pane itself.
		scroll = new WebUIPanel();
		scroll.setBounds(0, 40, 100, 200);
		scroll.setFraming(0, 1, 25);
		scroll.setFraming(2, 1, 0);
		scroll.setFraming(3, 1, 0);
		scroll.setClassName(getClassScrollArea());
		scroll.setParent(this);
		scroll.setTabbedIgnore(true);
		add(scroll);
	}


	/**
	 * Add a listener to this tabbed pane.
	 * 
	 * @param actionListener the listener
	 * @param dataList the data bean field names that should be transmitted with the event
	 */
	public void addChangedListener(WebUIChangedListener actionListener, String[] dataList) {
		// The event captures getName() now, so the pane name must be set before a listener is
		// added.
		setChangedListener(actionListener);
		WebUIEvent event = new WebUIEvent(EventSelectionChanged, getName(), dataList, null);
		getEventList().add(event);
	}

	/**
	 * Insert tab.
	 * 
	 * @param tabText the tab text
	 * @param tabPanel the tab panel
	 * @param index the index
	 */
	public void insertTab(String tabText, WebUIPanel tabPanel, int index) {
		insertTab(tabText, tabPanel, index, 100);
	}


	/**
	 * Insert tab.
	 * 
	 * @param tabText the tab text
	 * @param tabPanel the tab panel
	 */
	public void insertTab(String tabText, WebUIPanel tabPanel) {
		insertTab(tabText, tabPanel, 9999, 100);
	}


	/**
	 * Insert tab.
	 * 
	 * @param tabText the tab text
	 * @param tabPanel the tab panel
	 * @param index the index
	 * @param tabWidth the tab width
	 */
	public void insertTab(String tabText, WebUIPanel tabPanel, int index, int tabWidth) {
		tabPanel.setBounds(0, 0, 100, 100);
		tabPanel.setFraming(0, 1, 2);
		tabPanel.setFraming(1, 1, 0);
		tabPanel.setFraming(2, 1, 2);
		tabPanel.setFraming(3, 1, 0);
		tabPanel.setParent(scroll);
		tabPanel.setTabbedPanel(true);
		tabPanel.doSetLayoutChanged(false);
		scroll.add(tabPanel);
		// Only a tab inserted at index 0 or below stays visible, so the default append via 9999
		// adds it hidden. The selected page index is not changed here.
		if (index > 0) {
			tabPanel.setVisible(false);
		}
		// The suffix is the number of tabs inserted before this one, so the third inserted tab
		// becomes getName() + "tab2" wherever it is inserted.
		tabPanel.setName(getName() + "tab" + (new Integer(tabCounter++).toString()));		
		// Entry layout read by doLayout and the other methods: [0] tab text, [1] tab panel, [2]
		// width as Integer, [3] an extra string field.
		Object[] entry = new Object[4];
		entry[0] = tabText;
		entry[1] = tabPanel;
		entry[2] = new Integer(tabWidth);
		entry[3] = null;
		// An index at or past the end appends. A negative index makes ArrayList.add throw
		// IndexOutOfBoundsException.
		if (index >= getPages().size()) {
			getPages().add(entry);
		} else {
			getPages().add(index, entry);
		}
		setComponentInvalid();
	}


	/**
	 * Removes the tab.
	 * 
	 * @param index the index
	 */
	public void removeTab(int index) {
		// An out-of-range index is ignored.
		if (index > -1 && index < getPages().size()) {
			scroll.setLayoutDone(false); // forces reprinting of component
			Object[] entry = (Object[])getPages().get(index);
			((WebUIPanel)entry[1]).setVisible(false);
			scroll.remove((WebUIPanel)entry[1]);
			getPages().remove(index);
			// If the selected tab is removed, selection falls back to the first remaining tab,
			// which is made visible.
			if (index == pageIndex) {
				pageIndex = 0;
				if (getPages().size() > 0) {
					entry = (Object[])getPages().get(0);
					((WebUIPanel)entry[1]).setVisible(true);
				}
			} else if (index < pageIndex) {
				pageIndex--;
			}
		}
	}


	/**
	 * Sets the tab text.
	 * 
	 * @param index the index
	 * @param text the text
	 */
	public void setTabText(int index, String text) {
		// An out-of-range index is ignored and no update is sent.
		if (index >= 0 && index < getPages().size()) {
			Object[] entry = (Object[])getPages().get(index);
			entry[0] = text;
			addUpdate("0215" + "name"+(char)0x5+getName()+(char)0x6 + "index"+(char)0x5+new Integer(index).toString()+(char)0x6
				+ "text"+(char)0x5+text+(char)0x6 + (char)0x7);
		}
	}


	/**
	 * Sets the tab text class.
	 * 
	 * @param index the index
	 * @param className the class name
	 * @param classNameSelected the class name of the selected tab
	 */
	public void setTabTextClass(int index, String className, String classNameSelected) {
		// The class names are only sent to the browser and not stored, so a later full doLayout
		// will not carry them.
		if (index >= 0 && index < getPages().size()) {
			addUpdate("0216" + "name"+(char)0x5+getName()+(char)0x6 + "index"+(char)0x5+new Integer(index).toString()+(char)0x6
				+ "className"+(char)0x5+className+(char)0x6
				+ "classNameSelected"+(char)0x5+classNameSelected+(char)0x6 + (char)0x7);
		}
	}

	/**
	 * @see de.evrifen.fnd.webui.WebUIComponent#doCalculateFramingSpec(de.evrifen.fnd.webui.WebUIComponent)
	 */
	public String doCalculateFramingSpec(WebUIComponent parent) {
		return super.doCalculateFramingSpec(parent);
	}

	/**
	 * @see de.evrifen.fnd.webui.WebUIComponent#doOutFramingSpec(de.evrifen.fnd.webui.WebUIComponent)
	 */
	public void doOutFramingSpec(WebUIComponent parent) {
		super.doOutFramingSpec(parent);
	}

	/**
	 * @see de.evrifen.fnd.webui.WebUIComponent#doLayout()
	 */
	protected StringBuffer doLayout() {
		// The scroll panel is named at layout time from the current pane name, so tab panels and
		// scroll share that prefix.
		scroll.setName(getName() + "scroll");
		StringBuffer retval = new StringBuffer();
		retval.append("0117");
		retval.append(super.doLayout());
		retval.append("columns");
		retval.append((char)0x5);
		// The column count is the number of tabs.
		retval.append(new Integer(getPages().size()).toString());
		retval.append((char)0x6);
		retval.append("classHead");
		retval.append((char)0x5);
		retval.append(getClassHead());
		retval.append((char)0x6);
		retval.append("classLine");
		retval.append((char)0x5);
		retval.append(getClassLine());
		retval.append((char)0x6);
		retval.append("classCell");
		retval.append((char)0x5);
		retval.append(getClassCell());
		retval.append((char)0x6);
		retval.append("classCellSelected");
		retval.append((char)0x5);
		retval.append(getClassCellSelected());
		retval.append((char)0x6);
		retval.append("classText");
		retval.append((char)0x5);
		retval.append(getClassText());
		retval.append((char)0x6);
		retval.append("classTextSelected");
		retval.append((char)0x5);
		retval.append(getClassTextSelected());
		retval.append((char)0x6);
		retval.append("index");
		retval.append((char)0x5);
		retval.append(new Integer(getPageIndex()).toString());
		retval.append((char)0x6);
		// Each tab is sent as "HC" plus its position, then width, text, panel name and entry[3],
		// separated by 0x5. This order must match the entry layout.
		for (int i = 0; i < getPages().size(); i++) {
			Object[] col = (Object[])getPages().get(i);
			retval.append("HC");
			retval.append(new Integer(i).toString());
			retval.append("");
			retval.append((char)0x5);
			retval.append(((Integer)col[2]).toString()); //width
			retval.append("");
			retval.append((char)0x5);
			retval.append((String)col[0]);
			retval.append("");
			retval.append((char)0x5);
			retval.append(((WebUIPanel)col[1]).getName());
			retval.append((char)0x5);
			retval.append((String)col[3]);
			retval.append((char)0x6);
		}
		// end of list
		retval.append((char)0x7);
		// Framing is computed after the message is built, and its returned string is not used
		// here.
		doCalculateFramingSpec(this);
		return retval;
	}


	/**
	 * @see de.evrifen.fnd.webui.WebUIComponent#doUpdateLayout()
	 */
	protected String doUpdateLayout() {
		String retval = "0317" + "name" + (char)0x5 + this.getName() + (char)0x6;
		String strSuper = super.doUpdateLayout();
		// With no changes from the superclass nothing is sent, not even the name.
		if ( strSuper.length() == 0 ) {
			return "";
		}
		retval += strSuper;
		// end of list
		retval += (char)0x7;
		return retval;
	}

	/**
	 * Gets the pages.
	 * 
	 * @return the pages
	 */
	protected ArrayList getPages() {
		// The list is created lazily, so callers never see null.
		if (pages == null) pages = new ArrayList();
		return pages;
	}


	/**
	 * Sets the pages.
	 * 
	 * @param pages the new pages
	 */
	private void setPages(ArrayList pages) {
		this.pages = pages;
	}


	/**
	 * Gets the page index.
	 * 
	 * @return the page index
	 */
	public int getPageIndex() {
		return this.pageIndex;
	}


	/**
	 * Sets the page index.
	 * 
	 * @param ind the new page index
	 */
	public void setPageIndex(int ind) {
		// Only the panel at ind is shown. An out-of-range ind hides every panel but is still
		// stored and sent.
		this.pageIndex = ind;
		for (int i = 0; i < getPages().size(); i++) {
			Object[] col = (Object[])getPages().get(i);
			if (i == ind) {
				((WebUIPanel)col[1]).setVisible(true);
			} else {
				((WebUIPanel)col[1]).setVisible(false);
			}
		}
		this.addUpdate("0208" + "name" + (char)0x5 + this.getName() + (char)0x6
				+ "value" + (char)0x5 + new Integer(pageIndex).toString() + (char)0x6 + (char)0x7);
	}


	/**
	 * Gets the class head.
	 * 
	 * @return the class head
	 */
	public String getClassHead() {
		return classHead;
	}


	/**
	 * Sets the class head.
	 * 
	 * @param classHead the new class head
	 */
	public void setClassHead(String classHead) {
		this.classHead = classHead;
	}


	/**
	 * Gets the class line.
	 * 
	 * @return the class line
	 */
	public String getClassLine() {
		return classLine;
	}


	/**
	 * Sets the class line.
	 * 
	 * @param classLine the new class line
	 */
	public void setClassLine(String classLine) {
		this.classLine = classLine;
	}

	/**
	 * Gets the class cell.
	 * 
	 * @return the class cell
	 */
	public String getClassCell() {
		return classCell;
	}


	/**
	 * Sets the class cell.
	 * 
	 * @param classCell the new class cell
	 */
	public void setClassCell(String classCell) {
		this.classCell = classCell;
	}


	/**
	 * Gets the class text.
	 * 
	 * @return the class text
	 */
	public String getClassText() {
		return classText;
	}


	/**
	 * Sets the class text.
	 * 
	 * @param classText the new class text
	 */
	public void setClassText(String classText) {
		this.classText = classText;
	}


	/**
	 * Gets the class text selected.
	 * 
	 * @return the class text selected
	 */
	public String getClassTextSelected() {
		return classTextSelected;
	}


	/**
	 * Sets the class text selected.
	 * 
	 * @param classTextSelected the new class text selected
	 */
	public void setClassTextSelected(String classTextSelected) {
		this.classTextSelected = classTextSelected;
	}


	/**
	 * Gets the class cell selected.
	 * 
	 * @return the class cell selected
	 */
	public String getClassCellSelected() {
		return classCellSelected;
	}


	/**
	 * Sets the class cell selected.
	 * 
	 * @param classCellSelected the new class cell selected
	 */
	public void setClassCellSelected(String classCellSelected) {
		this.classCellSelected = classCellSelected;
	}


	/**
	 * Gets the class scroll area.
	 * 
	 * @return the class scroll area
	 */
	public String getClassScrollArea() {
		return classScrollArea;
	}


	/**
	 * Sets the class scroll area.
	 * 
	 * @param classScrollArea the new class scroll area
	 */
	public void setClassScrollArea(String classScrollArea) {
		this.classScrollArea = classScrollArea;
	}
}
