/*
 * Renders a button that combines text, an optional image and alternate images into one layout
 * record. doLayout first computes the image and text rectangles from the image position and
 * alignment. It then writes the superclass layout followed by the text, image and geometry pairs.
 * The text, image and disabled image setters store their value and, once layout is done, append
 * the changed pair to the update string, which doUpdateLayout wraps with the name; the other
 * setters only store.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.util.regexp.GHSRegExp;
import de.evrifen.fnd.webui.controller.WebUIActionListener;
import de.evrifen.fnd.webui.controller.WebUIDefaultActionListener;

import java.util.Locale;

public class WebUIKombiButton extends WebUIComponent {

    private String text = "";
    private String image = "";
    private String disabledImage = "";
    private String mouseoverImage = "";
    private String textClassName = "";
    private int imageWidth;
    private int imageHeight;
    /**
     * Holds one of LEFT, RIGHT, TOP or BOTTOM; imageAlign is read only when this is TOP or BOTTOM.
     */
    private int imagePosition;
    private int imageAlign;
    /**
     * Second half of both headers: "01" plus this value for the full layout, "03" plus this value
     * for updates.
     */
    private final String layoutPrefix = "02";
    private boolean popUpMenuButton;

    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOP = 2;
    public static final int BOTTOM = 3;
    public static final int CENTER = 4;

    public WebUIKombiButton() {
        super();
        this.setClassName("druideKombiButton");
        // Null here makes doLayout copy the class name into the text class on the first layout.
        this.setTextClassName(null);
        this.setLocale(null);
        this.imageWidth = 16;
        this.imageHeight = 16;
        this.imagePosition = LEFT;
        this.imageAlign = LEFT;
        this.setFocusable(true);
        // Only this constructor turns on hover help; the Locale constructor leaves it as the
        // superclass sets it.
        this.setShowHoverHelp(true);
    }

    public WebUIKombiButton(Locale locale) {
        super();
        this.setClassName("druideKombiButton");
        this.setTextClassName(null);
        this.setLocale(locale);
        this.imageWidth = 16;
        this.imageHeight = 16;
        this.imagePosition = LEFT;
        this.imageAlign = LEFT;
        this.setFocusable(true);
    }

    /**
     * Stores the click listener and records an event under the current name, so set the name
     * first.
     */
    public void addActionListener(WebUIActionListener actionListener, String[] dataList) {
        this.setActionListener(actionListener);
        WebUIEvent event = new WebUIEvent("click", this.getName(), dataList, null);
        this.getEventList().add(event);
    }

    /**
     * Works like addActionListener but for the default action event, which has its own listener
     * slot.
     */
    public void addDefaultActionListener(WebUIDefaultActionListener actionListener, String[] dataList) {
        this.setDefaultActionListener(actionListener);
        WebUIEvent event = new WebUIEvent("defaultActionPerformed", this.getName(), dataList, null);
        this.getEventList().add(event);
    }


    /**
     * Prefers the NLS text, otherwise translates the plain text. It then turns every space into
     * &nbsp; so lines do not break there, and every caller, doLayout included, sees the converted
     * string.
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
     * Clears the NLS text so getText falls back to translating this value.
     */
    public void setText(String text) {
        this.text = text;
        super.setTextNLS(null);
        if (this.isLayoutDone()) {
            this.setUpdateStringComponent(this.getUpdateStringComponent() + "text" + ((char) 5) + this.getText() + ((char) 6));
        }
    }

    /**
     * Stores the value both locally and as NLS text, so getText returns it without translating.
     */
    public void setTextNLS(String text) {
        this.text = text;
        super.setTextNLS(text);
        if (this.isLayoutDone()) {
            this.setUpdateStringComponent(this.getUpdateStringComponent() + "text" + ((char) 5) + this.getText() + ((char) 6));
        }
    }

    protected StringBuffer doLayout() {
        // The defaults keep a 2 pixel margin on all sides; a TOP or BOTTOM position whose align is
        // not CENTER keeps them.
        int imageX = 2;
        int imageY = 2;
        int textX = 2;
        int textY = 2;
        int textWidth = getWidth() - 4;
        int textHeight = getHeight() - 4;

        // Example: with a 100x24 box and a 16x16 image, imageY is (24-16)/2 = 4 and the text
        // starts at 23 with width 79.
        if (getImagePosition() == LEFT) {
            int y = getHeight() - imageHeight;
            y /= 2;
            imageY = y;
            textX = imageWidth + 2 + 5;
            textWidth = getWidth() - imageWidth - 5;
        }
        // With the same box, the text sits at 0 with width 79 and the image at x 84, vertically
        // centred at 4.
        if (getImagePosition() == RIGHT) {
            int y = getHeight() - imageHeight;
            y /= 2;
            imageY = y;
            textX = 0;
            textWidth = getWidth() - imageWidth - 5;
            imageX = textWidth + 5;
        }

        // Example: with a 100x60 box the image is centred at x 42 and the text starts at y 21 with
        // height 34.
        if (getImagePosition() == TOP && getImageAlign() == CENTER) {
            int x = getWidth() - imageWidth;
            x /= 2;
            imageX = x;
            textY = imageHeight + 5;
            textHeight = getHeight() - imageHeight - 10;
        }
        // With the same box the text keeps y 2 with height 34, and the image drops to y 39.
        if (getImagePosition() == BOTTOM && getImageAlign() == CENTER) {
            int x = getWidth() - imageWidth;
            x /= 2;
            imageX = x;
            textHeight = getHeight() - imageHeight - 10;
            imageY = textHeight + 5;
        }

        StringBuffer retval = new StringBuffer();
        retval.append(new StringBuilder("01").append(this.getLayoutPrefix()).toString());
        retval.append(super.doLayout());

        // Underlines the first case-insensitive match of the mnemonic, wrapping only one character
        // even if the mnemonic is longer. Example: text "Save As" with mnemonic "a" gives
        // "S<u>a</u>ve&nbsp;As". When there is no match, the text goes out unchanged.
        if (this.getText().length() > 0) {
            String t = this.getText();
            String s = "";
            int index = -1;
            if ((this.getMnemonic() != null) && (this.getMnemonic().length() > 0)) {
                index = this.getText().toUpperCase().indexOf(this.getMnemonic().toUpperCase());
                if (index > -1) {
                    s = t.substring(0, index);
                    s = s + "<u>" + t.substring(index, index + 1) + "</u>" + t.substring(index + 1, t.length());
                } else {
                    s = t;
                }
            } else {
                s = t;
            }
            retval.append("text");
            retval.append((char) 5);
            retval.append(s);
            retval.append((char) 6);
        }
        // Empty image strings are skipped, so the record lists only the images that were set.
        if (this.getImage().length() > 0) {
            retval.append(new StringBuilder("image" + (char) 5).append(this.getImage()).append((char) 6).toString());
        }
        if (this.getDisabledImage().length() > 0) {
            retval.append(new StringBuilder("disabledImage" + (char) 5).append(this.getDisabledImage()).append((char) 6).toString());
        }

        if (this.getMouseoverImage().length() > 0) {
            retval.append(new StringBuilder("mouseoverImage" + (char) 5).append(this.getMouseoverImage()).append((char) 6).toString());
        }

        // Fills the text class once; later changes to the class name no longer reach it.
        if (this.getTextClassName() == null) {
            this.setTextClassName(this.getClassName());
        }

        retval.append("imageWidth" + (char) 5);
        retval.append(new Integer(this.getImageWidth()).toString());
        retval.append((char) 6);
        retval.append("imageHeight" + (char) 5);
        retval.append(new Integer(this.getImageHeight()).toString());
        retval.append((char) 6);
        retval.append("imageX" + (char) 5);
        retval.append(new Integer(imageX).toString());
        retval.append((char) 6);
        retval.append("imageY" + (char) 5);
        retval.append(new Integer(imageY).toString());
        retval.append((char) 6);

        retval.append("textX" + (char) 5);
        retval.append(new Integer(textX).toString());
        retval.append((char) 6);
        retval.append("textY" + (char) 5);
        retval.append(new Integer(textY).toString());
        retval.append((char) 6);
        retval.append("textClass" + (char) 5);
        retval.append(this.getTextClassName() == null ? "" : this.getTextClassName());
        retval.append((char) 6);
        retval.append("textWidth" + (char) 5);
        retval.append(new Integer(textWidth).toString());
        retval.append((char) 6);
        retval.append("textHeight" + (char) 5);
        retval.append(new Integer(textHeight).toString());
        retval.append((char) 6);

        // The key is written only when the flag is true, so its absence means false.
        if (this.isPopUpMenuButton()) {
            retval.append("popUpMenuButton" + (char) 5 + "true" + (char) 6);
        }
        retval.append((char) 7);
        return retval;
    }

    /**
     * Returns "" when nothing is pending, so no record holding only a name goes out.
     */
    protected String doUpdateLayout() {
        String retval = new StringBuilder("03").append(this.getLayoutPrefix()).append("name").append((char) 5).append(this.getName()).append((char) 6).toString();
        String strSuper = super.doUpdateLayout();

        if (strSuper.length() == 0) {
            return "";
        }
        retval += strSuper;
        retval += (char) 7;

        return retval;
    }



    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;

        if (this.isLayoutDone()) {
            this.setUpdateStringComponent(this.getUpdateStringComponent() + "image" + ((char) 5) + this.getImage() + ((char) 6));
        }
    }

    public int getImageWidth() {
        return imageWidth;
    }

    /**
     * Unlike setImage, this writes nothing to the update string, so the new size is sent only by
     * the next doLayout.
     */
    public void setImageWidth(int width) {
        this.imageWidth = width;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int height) {
        this.imageHeight = height;
    }

    public int getImageAlign() {
        return imageAlign;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImageAlign(int align) {
        this.imageAlign = align;
    }

    public void setImagePosition(int position) {
        this.imagePosition = position;
    }
    public String getDisabledImage() {
        return disabledImage;
    }

    public void setDisabledImage(String disabledImage) {
        this.disabledImage = disabledImage;

        if (this.isLayoutDone()) {
            this.setUpdateStringComponent(this.getUpdateStringComponent() + "disabledImage" + ((char) 5) + this.getDisabledImage() + ((char) 6));
        }
    }

    public String getTextClassName() {
        return textClassName;
    }

    public void setTextClassName(String textClassName) {
        this.textClassName = textClassName;
    }

    public String getMouseoverImage() {
        return mouseoverImage;
    }

    public void setMouseoverImage(String mouseoverImage) {
        this.mouseoverImage = mouseoverImage;
    }

    protected boolean isPopUpMenuButton() {
        return popUpMenuButton;
    }

    /**
     * Protected, so only subclasses and this package can mark a button as a popup menu button.
     */
    protected void setPopUpMenuButton(boolean popUpMenuButton) {
        this.popUpMenuButton = popUpMenuButton;
    }

    public String getLayoutPrefix() {
        return layoutPrefix;
    }

}
