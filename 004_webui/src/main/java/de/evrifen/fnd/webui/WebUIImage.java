/*
 * Renders an image component as a delimited layout record and queues its property changes once the
 * component has been laid out. doLayout sets any missing image size to the component size, then
 * calls scaleImage when the two differ, so the image fits the box with its aspect ratio kept and
 * is centred by a left or top offset. Each setter stores its value and, once isLayoutDone returns
 * true, appends a key, char 5, value, char 6 pair to the update string. doUpdateLayout then wraps
 * those pending pairs with the component name.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIActionListener;

public class WebUIImage extends WebUIComponent{

	/**
	 * Event type that addActionListener registers; the other click-capable components use the same
	 * string.
	 */
	public static final String EventActionPerformed = "click";
	private String image;
	/**
	 * Null until set or until doLayout copies the component width into it; scaleImage overwrites
	 * it with the fitted size.
	 */
	private Integer imageWidth;
	private Integer imageHeight;
	/**
	 * The offsets stay null unless scaling leaves a gap, so doLayout writes these keys only when
	 * they are present.
	 */
	private Integer imageTop;
	private Integer imageLeft;
	
	/**
	 * New images default to a 16 by 16 box.
	 */
	public WebUIImage(){
        super();
        this.setWidth(16);
        this.setHeight(16);
    }
	
    public WebUIImage(String image) {        
    	super();
        this.setWidth(16);
        this.setHeight(16);
        this.image = image;
    }
    
    /**
     * Stores the listener and records a click event that carries dataList; the name is read at
     * this point, so set it before calling.
     */
    public void addActionListener(WebUIActionListener actionListener, String[] dataList){
        this.setActionListener(actionListener);
        WebUIEvent event = new WebUIEvent(WebUIImage.EventActionPerformed, this.getName(), dataList, null);    
        this.getEventList().add(event);
    }
	

    @SuppressWarnings("deprecation")
	protected StringBuffer doLayout(){
        StringBuffer retval = new StringBuffer();


        // Filling a null size from the box means an image that was never sized matches the box and
        // skips scaleImage.
        if(this.imageWidth == null) {
            this.imageWidth = Integer.valueOf(getWidth());
        }

        if(this.imageHeight == null) {
            this.imageHeight = Integer.valueOf(getHeight());
        }
        // Example: a 16x16 box with an image size of 32x64 differs, so scaleImage shrinks the
        // image to 8x16 with a left offset of 4.
        if((getWidth() != getImageWidth().intValue()) || (getHeight() != getImageHeight().intValue())) {
            
        	this.scaleImage(getImageWidth(), getImageHeight());
        }
        // Record header; char 5 separates each key from its value, char 6 ends each pair and char
        // 7 ends the record.
        retval.append("0124");
        retval.append(super.doLayout());
        
        
        retval.append(new StringBuilder("image" + (char) 5).append(this.getImage()).append((char) 6).toString());
        retval.append(new StringBuilder("imageWidth" + (char) 5).append(this.getImageWidth().toString()).append((char) 6).toString());
        retval.append(new StringBuilder("imageHeight" + (char) 5).append(this.getImageHeight().toString()).append((char) 6).toString());
        if (this.getImageTop() != null) {
            retval.append(new StringBuilder("imageTop" + (char) 5).append(this.getImageTop().toString()).append((char) 6).toString());
        }
        if (this.getImageLeft() != null) {
            retval.append(new StringBuilder("imageLeft" + (char) 5).append(this.getImageLeft().toString()).append((char) 6).toString());
        }
        retval.append((char) 7);

        return retval;
    }

    /**
     * Puts the name first. It returns "" when the superclass has nothing pending, so no record
     * holding only a name is sent.
     */
    protected String doUpdateLayout(){
        String retval = new StringBuilder("0324name" + (char) 5).append(this.getName()).append((char) 6).toString();
        String strSuper = super.doUpdateLayout();


        if(strSuper.length() == 0) {
            return "";
        }
        retval = new StringBuilder(String.valueOf(retval)).append(strSuper).toString();
        retval = new StringBuilder(String.valueOf(retval)).append((char) 7).toString();

        return retval;
    }

    /**
     * Takes the smaller of the two box/image ratios so that both sides fit. Trace: box 16x16,
     * image 32x64 gives fw 0.5 and fh 0.25; fh is used, so the size becomes 8x16. The width gap of
     * 8 yields a left offset of 4, and the height has no gap, so top stays unchanged.
     */
    public void scaleImage(int imageWidth, int imageHeight){
        float fw, fh;
        float w = this.getWidth(), iw = imageWidth;
        float h = this.getHeight(), ih = imageHeight;


        fw = w / iw;
        fh = h / ih;
        if(fw < fh) {
            iw = iw * fw;
            ih = ih * fw;
        } else {
            ih = ih * fh;
            iw = iw * fh;
        }
        // The float-to-int conversion truncates, so 8.9 becomes 8; these setters also queue
        // updates when layout is done.
        this.setImageWidth(new Integer(new Float(iw).intValue()));
        this.setImageHeight(new Integer(new Float(ih).intValue()));
        if(this.getImageWidth().intValue() < this.getWidth()) {
            this.setImageLeft((this.getWidth() - this.getImageWidth().intValue()) / 2);
        }
        if(this.getImageHeight().intValue() < this.getHeight()) {
            this.setImageTop((this.getHeight() - this.getImageHeight().intValue()) / 2);
        }


    }

    public String getImage(){
        return image;
    }

    public void setImage(String image){
        this.image = image;

        // Before layout the value is only stored, and doLayout sends it in the full record.
        if(this.isLayoutDone()) {
            this.setUpdateStringComponent(new StringBuilder(String.valueOf(this.getUpdateStringComponent())).append("image").append((char) 5).append(this.getImage()).append((char) 6).
                toString());
        }
    }

    /**
     * Returns the image value, so the component prints as its image string.
     */
    public String toString(){
        return image;
    }

    public Integer getImageWidth(){
        return imageWidth;
    }

    public void setImageWidth(Integer imageWidth){
        this.imageWidth = imageWidth;
        if(this.isLayoutDone()) {
            this.setUpdateStringComponent(new StringBuilder(String.valueOf(this.getUpdateStringComponent())).append("imageWidth").append((char) 5).append(imageWidth.toString()).
                append((char) 6).toString());
        }
    }

    public Integer getImageHeight(){
        return imageHeight;
    }

    public void setImageHeight(Integer imageHeight){
        this.imageHeight = imageHeight;
        if(this.isLayoutDone()) {
            this.setUpdateStringComponent(new StringBuilder(String.valueOf(this.getUpdateStringComponent())).append("imageHeight").append((char) 5).append(imageHeight.toString()).
                append((char) 6).toString());
        }
    }

    public Integer getImageTop(){
        return imageTop;
    }

    public void setImageTop(Integer imageTop){
        this.imageTop = imageTop;
        if(this.isLayoutDone()) {
            this.setUpdateStringComponent(new StringBuilder(String.valueOf(this.getUpdateStringComponent())).append("imageTop").append((char) 5).append(imageTop.toString()).
                append((char) 6).toString());
        }
    }

    public Integer getImageLeft(){
        return imageLeft;
    }

    public void setImageLeft(Integer imageLeft){
        this.imageLeft = imageLeft;
        if(this.isLayoutDone()) {
            this.setUpdateStringComponent(new StringBuilder(String.valueOf(this.getUpdateStringComponent())).append("imageLeft").append((char) 5).append(imageLeft.toString()).
                append((char) 6).toString());
        }
    }
}
