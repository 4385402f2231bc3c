package de.evrifen.fnd.webui;

import java.io.Serializable;

/**
 * This 'label' allows to fill the content of a div element with an html string. An example: if one long text should be
 * added at a label, this part of code should be displayed a s a part of a usual html document. So one can use strong,
 * italic, good formattings and things like htlm-tables included in this statement could be a solution.
 */
public class WebUIHtml extends WebUIComponent implements Serializable
    {

    /**
     * The html content of this label.
     */
    private String html;

    /**
     * Standard constructor
     * 
     */
    public WebUIHtml()
        {
        this.setWidth(100);
        this.setHeight(25);
        this.setClassName("");
        }

    /**
     * Constructor
     * 
     * @param name
     *            Name of the html label
     * @param posx
     *            horizontal position of the field
     * @param posy
     *            vertical position of the field
     * @param html
     *            Html string to be displayed
     */
    public WebUIHtml(String name, int posx, int posy, String html)
        {
        this.setName(name);
        this.setHtml(html);
        this.setPosx(posx);
        this.setPosy(posy);
        this.setWidth(100);
        this.setHeight(25);
        this.setClassName("");
        }

    /**
     * Returns the html text
     * 
     * @return html label text
     */
    public String getHtml()
        {
        return html;
        }

    /**
     * Sets the html text. This method may be better for initial setting of the text inside of layout definition.
     * 
     * @param html
     *            html text
     */
    public void setHtml(String html)
        {
        this.html = html;
        }

    /**
     * Change the html string value. If the layout of a frame is already up to date, this method could be used to change
     * (update) just this html string value on the client.
     * 
     * @param html
     *            new html String value
     */
    public void changeHtml(String html)
        {
        this.html = html;
        if (this.isLayoutDone()) // existing, not intialCreation
            {
            this.setUpdateStringComponent(this.getUpdateStringComponent() + "html" + '\u0005' + html
                    + '\u0006');
            }
        }

    /**
     * @see de.evrifen.fnd.webui.WebUIComponent#doLayout()
     */
    @Override
    protected StringBuffer doLayout()
        {
        StringBuffer retval = new StringBuffer();

        retval.append("0118");

        retval.append(super.doLayout());
        retval.append("html" + '\u0005' + this.getHtml() + '\u0006');

        retval.append('\u0007');
        return retval;

        }

    @Override
    protected String doUpdateLayout()
        {
        String retval = "0318" + "name" + '\u0005'
                + this.getName() + '\u0006';
        String strSuper = super.doUpdateLayout();
        if (strSuper.length() == 0)
            {
            return "";
            }
        retval += strSuper;
        retval += '\u0007';
        return retval;
        }

    }
