package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIActionListener;
import de.evrifen.fnd.webui.controller.WebUIFocusDataBean;

import java.util.ArrayList;

/**
 * Diese Klasse stellt einen Mechanismus bereit, der Inhalte in einer auf- und zuklappbaren Art darstellen laesst.
 * Die anzuzeigenden Inhalte sind dabei WebUIPanel.<br>
 * Es koennen mehrere solcher Inhalte untereinander angezeigt werden.
 * Die einzelnen Inhalte sind dabei in oder ausgeklappt, jeder fuer sich, nicht abhaengig voneinander.
 */
public class WebUIFloatPanel extends WebUIComponent
    {
    /**
     * MemberName for FloatPanel actions (opening and closing of an entry).
     */
    public static final String EventOpenClose = "click";

    /**
     * ArrayList mit allen aufzuklappenden Elementen, wobei jedes Element als Object[] hinterlegt ist.
     */
    private ArrayList pages;

    /**
     * CSS Klasse fuer den Bereich des aufzuklappenden Panels.
     */
    private String classScrollArea;

    /**
     * CSS Klasse fuer die Ueberschrift bzw. Auf/Zu Buttons.
     */
    private String classHead;

    /**
     * Zu verwendende Hoehe fuer Header-Bereiche.
     */
    private int headerHeight;

    /**
     * Bild, was angezeigt werden soll, wenn der Eintrag geoeffnet ist.
     */
    private String imageOpen;

    /**
     * Bild, was angezeigt werden soll, wenn der Eintrag geschlossen ist.
     */
    private String imageClosed;

    /**
     * Horizontale Groesse der anzuzeigenden Bilder.
     */
    private int imageWidth;
    /**
     * Vertikale Groesse der anzuzeigenden Bilder.
     */
    private int imageHeight;

    private WebUIFocusDataBean focusBean;

    /**
     * Temporaere Instanz von WebUIPanel, welches in der insertTab-Methode benutzt wird.
     */
    private WebUIPanel scroll;

    /**
     * Standardkonstruktor.
     */
    public WebUIFloatPanel()
        {
        setClassName("druideFloatPanel");
        classHead = "druideFloatPanelHead";
        classScrollArea = "druideFloatPanelScrollArea";
        headerHeight = 22;
        imageWidth = 16;
        imageHeight = 16;
        imageOpen = "imgDruide/floatPanelOpen.gif";
        imageClosed = "imgDruide/floatPanelClosed.gif";
        this.setFocusable(true);
        }

    /**
     * Adds an actionListener for this component. At this moment all of the listener will be handled as the complete
     * component has a click on one of the buttons on the tabs.
     * 
     * @param actionListener
     *            instance of this listener for the click events to the FloatPanel
     * @param dataList
     *            all data of the event that should be send back after the server request
     */
    public void addActionListener(WebUIActionListener actionListener, String[] dataList)
        {
        setActionListener(actionListener);
        WebUIEvent event = new WebUIEvent(EventOpenClose, getName(), dataList, null);
        getEventList().add(event);
        }

    /**
     * Insert a tab in row at the end <br>
     * <b>Attention:</b> This component has to be unique in the hole application! This means every member of drWebUIComponent
     * requires a unique name The tabs are row arranged ascending a component array starting with 0 for the most left tab
     * <br>
     * <br>
     * 
     * @param tabText
     *            Name of the tab
     * @param tabPanel
     *            The panel which should be displayed on this tab
     */
    public void insertTab(final String tabText, final WebUIPanel tabPanel)
        {
        insertTab(tabText, tabPanel, 9999, false);
        }

    /**
     * Insert a tab in row at the end and sets its opening status explicitly.
     * <br>
     * <b>Attention:</b> This component has to be unique in the hole application! This means every member of drWebUIComponent
     * requires a unique name. The tabs are row arranged ascending a component array starting with 0 for the most left tab
     * <br>
     * <br>
     * 
     * @see #insertTab(String, de.evrifen.fnd.webui.WebUIPanel)
     * @param tabText Name of the tab
     * @param tabPanel The panel which should be displayed on this tab
     * @param isOpen <code>true</code>, if the panel is expanded, <code>false</code> otherwise
     */
    public void insertTab(final String tabText, final WebUIPanel tabPanel, boolean isOpen)
        {
        insertTab(tabText, tabPanel, 9999, isOpen);
        }

    /**
     * Insert a tab in row <br>
     * <b>Attention:</b> This component has to be unique in the hole application! This means every member of drWebUIComponent
     * requires a unique name The tabs are row arranged ascending a component array starting with 0 for the most left tab
     * <br>
     * <br>
     * 
     * @param tabText The name of the tab
     * @param tabPanel The panel which should be displayed on this tab
     * @param index The position of the tab
     */
    public void insertTab(final String tabText, final WebUIPanel tabPanel, final int index)
        {
        insertTab(tabText, tabPanel, index, false);
        }

    /**
     * Insert a tab at the given position and sets its opening status explicitly. An index beyond the last tab appends the
     * tab at the end. <br>
     * <b>Attention:</b> This component has to be unique in the hole application! This means every member of drWebUIComponent
     * requires a unique name. The tabs are row arranged ascending a component array starting with 0 for the most left tab <br>
     * <br>
     * 
     * @param tabText The name of the tab
     * @param tabPanel The panel which should be displayed on this tab
     * @param index The position of the tab
     * @param isOpen <code>true</code>, if the panel is expanded, <code>false</code> otherwise
     */
    public void insertTab(final String tabText, final WebUIPanel tabPanel, final int index, boolean isOpen)
        {
        scroll = new WebUIPanel();
        scroll.setName("FP#" + getName() + "#scroll" + (new Integer(getPages().size()).toString()));
        scroll.setBounds(0, 40, 100, 200);
        scroll.setClassName(this.getClassScrollArea());

        scroll.setFraming(WebUIFramingSpec.TOP, 1, 27);
        scroll.setFraming(WebUIFramingSpec.LEFT, 1, 0);
        scroll.setFraming(WebUIFramingSpec.BOTTOM, 1, 3);
        scroll.setFraming(WebUIFramingSpec.RIGHT, 1, 0);

        scroll.setClassName(getClassScrollArea());
        scroll.setTabbedIgnore(true);

        scroll.add(tabPanel);
        this.add(scroll);

        // Eintrag: Text, Panel, Offen-Status, zwei leere Zusatzfelder
        Object[] entry = new Object[5];
        entry[0] = tabText;
        entry[1] = tabPanel;
        entry[2] = isOpen ? "true" : "false";

        entry[3] = "";
        entry[4] = "";
        if (index >= getPages().size())
            {
            getPages().add(entry);
            }
        else
            {
            getPages().add(index, entry);
            }

        }

    /**
     * Set name of a tab
     * 
     * @param index
     *            - index of tab
     * @param text
     *            - new name of tab
     */
    public void setTabText(final int index, final String text)
        {
        if ((index < 0) || (index >= getPages().size()))
            return;

        Object[] entry = (Object[]) getPages().get(index);
        entry[0] = text;
        }

    /**
     * @see de.evrifen.fnd.webui.WebUIComponent#doCalculateFramingSpec(de.evrifen.fnd.webui.WebUIComponent)
     */
    @Override
    public String doCalculateFramingSpec(final WebUIComponent parent)
        {
        return super.doCalculateFramingSpec(parent);
        }

    /**
     * @see de.evrifen.fnd.webui.WebUIComponent#doOutFramingSpec(de.evrifen.fnd.webui.WebUIComponent)
     */
    @Override
    public void doOutFramingSpec(final WebUIComponent parent)
        {
        super.doOutFramingSpec(parent);
        }

    /**
     * @see de.evrifen.fnd.webui.WebUIComponent#doLayout()
     */
    @Override
    protected StringBuffer doLayout()
        {
        StringBuffer retval = new StringBuffer();
        Object[] col = null;
        WebUIButton but = null;
        retval.append("0155");
        retval.append(super.doLayout());
        retval.append(isLayoutDone() ? "" : "columns" + '\u0005'
                + (new Integer(getPages().size()).toString()) + '\u0006');
        retval.append("classHead");
        retval.append('\u0005');
        retval.append(getClassHead());
        retval.append('\u0006');
        retval.append("classPanel");
        retval.append('\u0005');
        retval.append(this.getClassScrollArea());
        retval.append('\u0006');
        retval.append("headHeight");
        retval.append('\u0005');
        retval.append((new Integer(getHeaderHeight())).toString());
        retval.append('\u0006');
        retval.append("imageHeight");
        retval.append('\u0005');
        retval.append((new Integer(getImageHeight())).toString());
        retval.append('\u0006');
        retval.append("imageWidth");
        retval.append('\u0005');
        retval.append((new Integer(getImageWidth()).toString()));
        retval.append('\u0006');
        retval.append("imageOpen");
        retval.append('\u0005');
        retval.append(getImageOpen());
        retval.append('\u0006');
        retval.append("imageClosed");
        retval.append('\u0005');
        retval.append(getImageClosed());
        retval.append('\u0006');
        for (int i = 0; i < getPages().size(); i++)
            {
            col = (Object[]) getPages().get(i);
            retval.append("HC");
            retval.append((new Integer(i)).toString());
            retval.append('\u0005');
            retval.append(isLayoutDone() ? "-1" : ((String) col[2]));
            retval.append('\u0005');
            retval.append(((String) col[0]));
            retval.append('\u0005');
            retval.append(((WebUIPanel) col[1]).getName());
            retval.append('\u0005');
            retval.append(((String) col[3]));
            retval.append('\u0005');
            retval.append(((String) col[4]));
            retval.append('\u0005');
            retval.append('\u0006');
            }

        retval.append('\u0007');
        doCalculateFramingSpec(this);
        doSetLayoutChanged(false);
        this.setLayoutDone(true); // komplettes Layout hinzugefuegt
        return retval;
        }

    /**
     * @see de.evrifen.fnd.webui.WebUIComponent#doUpdateLayout()
     */
    @Override
    protected String doUpdateLayout()
        {
        String retval = "0355name" + '\u0005' + getName() + '\u0006';
        String strSuper = super.doUpdateLayout();
        if (strSuper.length() == 0)
            {
            return "";
            }
        retval += strSuper;
        retval += '\u0007';
        return retval;
        }

    /**
     * Getter fuer die Verwaltungsliste der Eintraege, die in den Bereichen angezeigt werden koennen. Die Elemente sind alle vom
     * Typ Object[] (Text, WebUIPanel, Offen-Status und zwei Zusatzfelder).
     * 
     * @return ArrayList der Eintraege in den nur aufzuklappenden Bereichen.
     */
    public ArrayList getPages()
        {
        if (pages == null)
            pages = new ArrayList();
        return pages;
        }

    /**
     * Setter fuer die Verwaltungsliste der Eintraege, die in den Bereichen angezeigt werden koennen.
     * 
     * @see WebUIFloatPanel#getPages()
     * @param pages
     *            ArrayList mit allen anzuzeigenden Eintraegen.
     */
    private void setPages(ArrayList pages)
        {
        this.pages = pages;
        }

    /**
     * Getter fuer den Namen der CSS-Klasse, von der das Aussehen der Ueberschriften und der Auf- bzw. Zuklappenbuttons bestimmt
     * wird.
     * 
     * @return CSS-Klasse fuer den Bereich des aufzuklappenden Teils und der "Auf/Zu"-Bilder.
     */
    public String getClassHead()
        {
        return classHead;
        }

    /**
     * Setter fuer den Namen der CSS-Klasse, von der das Aussehen der Ueberschriften und der Auf- bzw. Zuklappenbuttons bestimmt
     * wird.
     * 
     * @param classHead
     *            CSS-Klasse fuer den Bereich des aufzuklappenden Teils und der "Auf/Zu"-Bilder.
     */
    public void setClassHead(String classHead)
        {
        this.classHead = classHead;
        }

    /**
     * Getter fuer den Namen der CSS-Klasse des aufgeklappten Bereiches.
     * 
     * @return CSS-Klasse fuer den Bereich des aufzuklappenden Teils.
     */
    public String getClassScrollArea()
        {
        return classScrollArea;
        }

    /**
     * Setter fuer den Namen der CSS-Klasse des aufgeklappten Bereiches.
     * 
     * @param classScrollArea
     *            CSS-Klasse fuer den Bereich des aufzuklappenden Teils.
     */
    public void setClassScrollArea(String classScrollArea)
        {
        this.classScrollArea = classScrollArea;
        }

    /**
     * Getter fuer die Hoehe des Ueberschriftsbereichs.
     * 
     * @return Hoehe fuer alle "Auf/Zu"-Panels.
     */
    public int getHeaderHeight()
        {
        return headerHeight;
        }

    /**
     * Setter fuer die Hoehe des Ueberschriftsbereichs.
     * 
     * @param headerHeight
     *            Hoehe fuer alle "Auf/Zu"-Panels.
     */
    public void setHeaderHeight(int headerHeight)
        {
        this.headerHeight = headerHeight;
        }

    /**
     * Getter fuer den Dateinamen des "Geschlossen"-Symbols.
     * 
     * @return Dateiname inkl. Pfadangabe des "Geschlossen"-Bildes.
     */
    public String getImageClosed()
        {
        return imageClosed;
        }

    /**
     * Setter fuer den Dateinamen des "Geschlossen"-Symbols.
     * 
     * @param imageClosed
     *            Dateiname inkl. Pfadangabe des "Geschlossen"-Bildes.
     */
    public void setImageClosed(String imageClosed)
        {
        this.imageClosed = imageClosed;
        }

    /**
     * Getter fuer die Bildhoehe.
     * 
     * @return Bildhoehe der beiden "Auf-/Zu"-Symbole.
     */
    public int getImageHeight()
        {
        return imageHeight;
        }

    /**
     * Setter fuer die Bildhoehe.
     * 
     * @param imageHeight
     *            Bildhoehe der beiden "Auf-/Zu"-Symbole.
     */
    public void setImageHeight(int imageHeight)
        {
        this.imageHeight = imageHeight;
        }

    /**
     * Getter fuer den Dateinamen des "Geoeffnet"-Symbols.
     * 
     * @return Dateiname inkl. Pfadangabe des "Geoeffnet"-Bildes.
     */
    public String getImageOpen()
        {
        return imageOpen;
        }

    /**
     * Setter fuer den Dateinamen des "Geoeffnet"-Symbols.
     * 
     * @param imageOpen
     *            Dateiname inkl. Pfadangabe des "Geoeffnet"-Bildes.
     */
    public void setImageOpen(String imageOpen)
        {
        this.imageOpen = imageOpen;
        }

    /**
     * Getter fuer die Bildbreite.
     * 
     * @return Bildbreite der beiden "Auf-/Zu"-Symbole.
     */
    public int getImageWidth()
        {
        return imageWidth;
        }

    /**
     * Setter fuer die Bildbreite.
     * 
     * @param imageWidth
     *            Bildbreite der beiden "Auf-/Zu"-Symbole.
     */
    public void setImageWidth(int imageWidth)
        {
        this.imageWidth = imageWidth;
        }

    }
