/*
 * Non-editable text pane configured from a string key/value map: setCommon applies geometry, the
 * CSS class name, the tooltip, the text and an optional classpath page, and setCSS applies font,
 * colours, border and opacity. addEvent records a data list per action name in a table created on
 * first use and remembers the last view passed in; getData always returns null.
 */
package de.evrifen.fnd.webui.swing;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.swing.JEditorPane;

/**
 * Read-only text component built from a key/value description. It extends
 * JEditorPane.
 */
public class WebUISwingStatic extends JEditorPane
{
    private Hashtable   eventList;

    private WebUISwingViewInterface oView;

    public String       parent;
    private String      cssName;

    private int posx   = 0;
    private int posy   = 0;
    private int width  = 0;
    private int height = 0;

    public WebUISwingStatic()
    {
        super();
        setEditable(false);
    }

    /**
     * Sets the HTML content type before setCommon, so a "text" value is parsed as HTML; the
     * no-argument constructor keeps the default type.
     */
    public WebUISwingStatic(Hashtable pair)
    {
        super();
        setName((String) pair.get("name"));
        setContentType("text/html");
        setCommon(pair);
        setEditable(false);
    }

    public void setCommon(Hashtable pair)
    {
        if (pair.containsKey("posx"))
            posx = (new Integer((String) (pair.get("posx")))).intValue();
        if (pair.containsKey("posy"))
            posy = (new Integer((String) (pair.get("posy")))).intValue();
        if (pair.containsKey("width"))
        {
            width = (new Integer((String) (pair.get("width")))).intValue();
            // A negative width is made positive, so -200 becomes 200.
            if (width < 0) width = width * -1;
        }
        if (pair.containsKey("height"))
            height = (new Integer((String) (pair.get("height")))).intValue();

        setBounds(posx, posy, width, height);

        if (pair.containsKey("class"))
            setCssName((String) (pair.get("class")));
        if (pair.containsKey("parent"))
            parent = (String) pair.get("parent");
        if (pair.containsKey("hover"))
            setToolTipText((String) pair.get("hover"));
        if (pair.containsKey("text"))
        {
        	setText((String) pair.get("text"));
        }
        // Runs after "text", so a source page that is found replaces that text; the name is looked
        // up from the classpath root, and a missing resource is skipped without error.
        if (pair.containsKey("source"))
        {
            try
            {
                String urlString = (String) pair.get("source");
                URL url = this.getClass().getResource("/" + urlString);
                if (url != null)
                    setPage(url);
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
    }

    public void setCSS(WebUISwingCSS css)
    {

        setFont(css.getFont());
        setForeground(css.getForeground());

        // The pane is opaque only when a background is given, so otherwise its container shows
        // through.
        if (css.getBackground() != null)
        {
            setBackground(css.getBackground());
            this.setOpaque(true);
        }
        else
            this.setOpaque(false);

        if (css.getBorder() != null)
            setBorder(css.getBorder());

    }

    /**
     * A repeated action replaces its earlier list, and each call replaces oView; Hashtable throws
     * on a null action or datalist.
     */
    public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist)
    {

        oView = view;

        getEventList().put(action, datalist);

    }

    /**
     * Creates the table on first use, and again after setEventList(null).
     */
    public Hashtable getEventList()
    {
        if (eventList == null)
            eventList = new Hashtable();
        return eventList;
    }

    public void setEventList(Hashtable eventList)
    {
        this.eventList = eventList;
    }

    public String getCssName()
    {
        return cssName;
    }

    public void setCssName(String aCssName)
    {
        cssName = aCssName;
    }
    
    public String getData()
    {
        return null;
    }

}
