package de.evrifen.fnd.webui.swing;

public class WebUISwingTreeNode {

	private String id;

	private String text;

	public WebUISwingTreeNode(String aId, String aText) {
		setId(aId);
		setText(aText);
	}

	/**
	 * @return the id
	 */
	public String getId() {
		// A null id or text reads as "" and is stored that way.
		if (id == null) {
			id = "";
		}
		return id;
	}

	/**
	 * @param aId the id to set
	 */
	public void setId(String aId) {
		id = aId;
	}

	/**
	 * @return the text
	 */
	public String getText() {
		if (text == null) {
			text = "";
		}
		return text;
	}

	/**
	 * @param aText the text to set
	 */
	public void setText(String aText) {
		text = aText;
	}

	/**
	 * JTree labels the node through toString, so its label is the text.
	 */
	public String toString() {
		return getText();
	}
}
