/*
 * Renders a text label as a layout record with a text pair, and queues text changes as update
 * pairs once layout is done. The text comes from the NLS value when present, otherwise from
 * translating the stored text, with spaces turned into &nbsp;.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.util.regexp.GHSRegExp;
import de.evrifen.fnd.webui.controller.WebUIActionListener;

import java.util.Locale;

public class WebUILabel extends WebUIComponent {

    private String text;
    private int align;

    public static final String EventActionPerformed = "click";


    public WebUILabel() {
        super();
        this.setLocale(null);
        this.setClassName("druideLabel");
        this.setAlign(0);

        this.text = "";
    }

    public WebUILabel(Locale locale) {
        super();
        this.setLocale(locale);
        this.setClassName("druideLabel");
        this.setAlign(0);

        this.text = "";
    }

    /**
     * The named constructors use a 200 by 21 box; set the size afterwards for other dimensions.
     */
    public WebUILabel(String name, String text, int posx, int posy, String cssClass) {
        super();
        this.setLocale(null);
        this.setName(name);
        this.text = text;
        this.setPosx(posx);
        this.setPosy(posy);
        this.setWidth(200);
        this.setHeight(21);
        this.setClassName(cssClass);
        this.setAlign(0);
    }

    public WebUILabel(String name, String text, int posx, int posy, String cssClass, Locale locale) {
        super();
        this.setLocale(locale);
        this.setName(name);
        this.text = text;
        this.setPosx(posx);
        this.setPosy(posy);
        this.setWidth(200);
        this.setHeight(21);
        this.setClassName(cssClass);
        this.setAlign(0);
    }

    /**
     * Stores the listener and registers a click event under the current name, so name the label
     * first.
     */
    public void addActionListener(WebUIActionListener actionListener, String[] dataList) {
        this.setActionListener(actionListener);
        WebUIEvent event = new WebUIEvent(WebUILabel.EventActionPerformed, this.getName(), dataList, null);
        this.getEventList().add(event);
    }

    /**
     * Example: with no NLS text, a text of "First name" that translates unchanged gives
     * "First&nbsp;name".
     */
    public String getText() {
        String ret = getTextNLS();
        if (ret == null) {
            ret = this.translateText(text);
        }
        ret = new GHSRegExp(" ").replaceAll(ret, "&nbsp;");
        return ret;
    }

    /**
     * Clearing the NLS text makes getText fall back to translating this value.
     */
    public void setText(String text) {
        this.text = text;
        super.setTextNLS(null);
        if (this.isLayoutDone()) {
            this.setUpdateStringComponent(this.getUpdateStringComponent() + "text" + ((char) 5) + this.getText() + ((char) 6));
        }
    }

    public void setTextNLS(String text) {
        this.text = text;
        super.setTextNLS(text);

        // Hover help is set from the text only when none exists, so an explicit hover text is
        // kept; it receives the &nbsp; form.
        if (getHoverHelp() == null)
            setHoverHelp(this.getText());

        if (this.isLayoutDone()) {
            this.setUpdateStringComponent(this.getUpdateStringComponent() + "text" + ((char) 5) + this.getText() + ((char) 6));
        }
    }

    /**
     * The text pair is always written, even when the text is empty.
     */
    protected StringBuffer doLayout() {
        StringBuffer retval = new StringBuffer();
        retval.append("0103");
        retval.append(super.doLayout());
        retval.append("text");
        retval.append((char) 5);
        retval.append(this.getText());
        retval.append((char) 6);
        retval.append((char) 7);
        return retval;
    }

    /**
     * Returns "" when the superclass has nothing pending, so no record holding only a name is
     * sent.
     */
    protected String doUpdateLayout() {
        StringBuffer retval = new StringBuffer();
        retval.append("0303name");
        retval.append((char) 5);
        retval.append(this.getName());
        retval.append((char) 6);
        String strSuper = super.doUpdateLayout();
        if (strSuper.length() == 0) {
            return "";
        }
        retval.append(strSuper);
        retval.append((char) 7);

        return retval.toString();
    }

    public int getAlign() {
        return align;
    }

    /**
     * Only stored; doLayout here writes no align pair.
     */
    public void setAlign(int align) {
        this.align = align;
    }
}
