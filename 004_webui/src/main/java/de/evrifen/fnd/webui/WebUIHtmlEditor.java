package de.evrifen.fnd.webui;

/**
 * This class supports the edit mode of a html markup text.
 * 
 * 
 */
public class WebUIHtmlEditor extends WebUIComponent
    {

    /**
     * Only a pure html text field.
     */
    public static final int HTMLTEXT = 0;

    /**
     * Only a plain text field.
     */
    public static final int PLAINTEXT = 1;

    /**
     * A field with the possibility to switch between html and plain mode.
     */
    public static final int BOTH = 2;

    /**
     * The html value of this component.
     */
    private String htmlValue;

    /**
     * The plain text value of this component.
     */
    private String plainTextValue;

    private int textType = 0;

    /**
     * Standard Constructor
     */
    public WebUIHtmlEditor()
        {
        super();
        this.setClassName("druideHtmlEditor");
        this.setHtmlValue("");
        this.setPlainTextValue("");
        this.setFocusable(true);
        this.setTextType(HTMLTEXT);
        }

    /**
     * @see de.evrifen.fnd.webui.WebUIComponent#doLayout()
     */
    @Override
    protected StringBuffer doLayout()
        {
        StringBuffer retval = new StringBuffer("0156");

        retval.append(super.doLayout());
        if ((this.getTextType() == PLAINTEXT) || (this.getTextType() == BOTH))
            {
            retval.append("valueText" + '\u0005'
                    + this.getPlainTextValue() + '\u0006');
            }
        if ((this.getTextType() == HTMLTEXT) || (this.getTextType() == BOTH))
            {
            retval.append("valueHtml" + '\u0005'
                    + this.getHtmlValue() + '\u0006');
            }
        retval.append("textType" + '\u0005'
                + this.getTextType() + '\u0006');

        retval.append('\u0007');
        return (retval);

        }

    /**
     * @see de.evrifen.fnd.webui.WebUIComponent#doUpdateLayout()
     */
    @Override
    protected String doUpdateLayout()
        {
        String retval = "0356" + "name" + '\u0005'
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

    /**
     * Gets an integer representation of the used text format. Possible values are: HTMLTEXT, PLAINTEXT and BOTH
     * 
     * @return the textType
     */
    public int getTextType()
        {
        return textType;
        }

    /**
     * Sets an integer representation of the used text format. Possible values are: HTMLTEXT, PLAINTEXT and BOTH
     * 
     * @param textType
     *            the textType to set
     */
    public void setTextType(int textType)
        {
        this.textType = textType;
        }

    /**
     * Gets the html value.
     * 
     * @return the current html value of this HtmlEditor
     */
    public String getHtmlValue()
        {
        if (htmlValue == null || htmlValue.isEmpty())
            {
            htmlValue = "";
            }
        return htmlValue;
        }

    /**
     * Sets the html value. If the layout is already done, the values matching the text type are sent to the client as an
     * update.
     * 
     * @param htmlValue
     *            the new html value
     */
    public void setHtmlValue(String htmlValue)
        {
        this.htmlValue = htmlValue;
        if (isLayoutDone())
            {
            if ((this.getTextType() == PLAINTEXT) || (this.getTextType() == BOTH))
                {
                this.setUpdateStringComponent(this.getUpdateStringComponent() + "valueText" + '\u0005'
                        + this.getPlainTextValue() + '\u0006');
                }
            if ((this.getTextType() == HTMLTEXT) || (this.getTextType() == BOTH))
                {
                this.setUpdateStringComponent(this.getUpdateStringComponent() + "valueHtml" + '\u0005'
                        + this.getHtmlValue() + '\u0006');
                }
            }
        }

    /**
     * Gets plain text value.
     * 
     * @return the plainTextValue
     */
    public String getPlainTextValue()
        {
        if (plainTextValue == null || plainTextValue.isEmpty())
            {
            plainTextValue = "";
            }
        return plainTextValue;
        }

    /**
     * Sets the plain text value. This is only a local value!
     * 
     * @param plainTextValue
     *            the plainTextValue to set
     */
    public void setPlainTextValue(String plainTextValue)
        {
        this.plainTextValue = plainTextValue;
        }
    }
