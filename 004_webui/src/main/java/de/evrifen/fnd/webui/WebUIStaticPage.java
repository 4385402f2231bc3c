package de.evrifen.fnd.webui;

/**
 * A browser based GUI component that shows a static page given by its source.
 */
public class WebUIStaticPage extends WebUIComponent {

	private String source = "";

	/**
	 * @see de.evrifen.fnd.webui.WebUIComponent#doLayout()
	 */
	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0127");
		retval.append(super.doLayout());
		retval.append("source");
		retval.append((char)0x5);
		retval.append(this.getSource());
		retval.append((char)0x6);
		// end of list
		retval.append((char)0x7);
		return retval;
	}


	protected String doUpdateLayout() {
		String retval = "0327" + "name" + (char)0x5 + this.getName() + (char)0x6;
		String strSuper = super.doUpdateLayout();
		// With no changes from the superclass there is nothing to send, so the name prefix is
		// dropped too.
		if ( strSuper.length() == 0 ) {
			return "";
		}
		retval += strSuper;
		// end of list
		retval += (char)0x7;
		return retval;
	}

	/**
	 * Gets the source.
	 *
	 * @return the source
	 */
	public String getSource() {
		return source;
	}

	/**
	 * Sets the source.
	 *
	 * @param value the new source
	 */
	public void setSource(final String value) {
		this.source = value;
		// Before the first layout the source travels with doLayout, so an update is only queued
		// once the layout has been sent.
		if (isLayoutDone()) {
			String str	= "0212" 
				+ "name" + (char)0x5 + this.getName() + (char)0x6
				+ "source" + (char)0x5 + this.source + (char)0x6 + (char)0x7;
			this.addUpdate(str);
		}
	}


}
