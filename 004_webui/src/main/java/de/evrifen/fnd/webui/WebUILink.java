/*
 * Sends a link URL to the client as a one-off update record and otherwise lays out nothing.
 */
package de.evrifen.fnd.webui;

public class WebUILink extends WebUIComponent{
	
	private String linkURL = "";

	protected StringBuffer doLayout(){
		return new StringBuffer();
	}

	/**
	 * The URL is queued and then cleared, so each call sends one record and getLinkURL returns ""
	 * afterwards.
	 */
	public void setLinkURL(String linkURL){
		this.linkURL = linkURL;
		addUpdate(new StringBuilder("0225url" + (char) 5).append(this.getLinkURL()).append((char) 6).append((char) 7).toString());
		this.linkURL = "";
	}

	public String getLinkURL(){
		return linkURL;
	}
}
