/*
 * A component outside focus handling that carries one text value; its layout record holds the
 * text, and later changes queue the same record.
 */
package de.evrifen.fnd.webui;

public class WebUICookie extends WebUIComponent
{
	private String text;
	
	public WebUICookie()
	{
	   setIgnoreFocusManager(true);	
	}
	
	protected StringBuffer doLayout()
	{
		return new StringBuffer("0209text"+POINT+text+TILDE+HASH);
	}

	public String getText()
	{
		return text;
	}
	
	public void setText(String value)
	{
		text = value;
		
		if (isLayoutDone())
			addUpdate("0209text"+POINT+text+TILDE+HASH);
	}
	
}
