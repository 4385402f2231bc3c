/*
 * Groups a label and a field as children of one component, placing the label on the left and the
 * field after a fixed offset, and forwards visibility to both.
 */
package de.evrifen.fnd.webui;

public class WebUIKombiField extends WebUIComponent {

    private WebUIComponent field;
    private WebUILabel label;
    private int offset;

    /**
     * The label is added before the field, and both become children at construction.
     */
    public WebUIKombiField(String id, int posx, int posy, int width, int height, int offset, WebUILabel label, WebUIComponent field) {
        this.setName(id);
        this.setBounds(posx, posy, width, height);
        this.offset = offset;
        this.field = field;
        this.label = label;
        this.add(this.label);
        this.add(this.field);
        this.setClassName("");
    }

    /**
     * Resizes the children on every layout. Example: with width 300 and offset 100, the field sits
     * at x 100 with width 200 and the label gets width 90; the label's x stays as it was set.
     */
    protected StringBuffer doLayout() {
        this.getField().setPosx(offset);
        this.getField().setPosy(0);
        this.getField().setWidth(getWidth() - offset);
        this.getField().setHeight(getHeight());
        this.getField().setParent(this);

        this.getLabel().setPosy(0);
        this.getLabel().setWidth(offset - 10);
        this.getLabel().setHeight(getHeight());
        this.getLabel().setParent(this);

        StringBuffer retval = new StringBuffer();
        // The record holds only the superclass layout between the header and char 7.
        retval.append("0101");
        retval.append(super.doLayout());
        retval.append((char) 7);
        return retval;
    }

    protected String doUpdateLayout() {
        String retval = new StringBuilder("0301name" + (char) 5).append(this.getName()).append((char) 6).toString();
        String strSuper = super.doUpdateLayout();


        if (strSuper.length() == 0) {
            return "";
        }
        retval = new StringBuilder(String.valueOf(retval)).append(strSuper).toString();
        retval = new StringBuilder(String.valueOf(retval)).append((char) 7).toString();


        return retval;
    }

    /**
     * The children follow the group, so hiding the group hides both.
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        field.setVisible(visible);
        label.setVisible(visible);
    }

    public WebUIComponent getField() {
        return field;
    }

    public WebUILabel getLabel() {
        return label;
    }

    public int getOffset() {
        return offset;
    }

    public void setField(WebUIComponent field) {
        this.field = field;
    }

    public void setLabel(WebUILabel label) {
        this.label = label;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
