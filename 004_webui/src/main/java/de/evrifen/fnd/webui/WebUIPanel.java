/*
 * Describes a container to the client. doLayout writes a 0101 record with the superclass keys plus
 * the two tabbed flags, and doUpdateLayout wraps pending changes in a 0301 record named after the
 * panel. A flag is written only when it is true, so for false the client sees no key at all.
 */
package de.evrifen.fnd.webui;

/**
 * Panel: Container fuer andere Komponenten (Satz 0101, Update 0301).
 */
public class WebUIPanel extends WebUIComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Hilfspanel (Scrollbereich eines TabbedPane/FloatPanel); der Client legt kein eigenes
	 * Panel dafuer an, ausser fuer Seiten eines FloatPanels ("FP#...").
	 */
	private boolean tabbedIgnore;
	/**
	 * Seite eines TabbedPane; der Client fuegt das Panel als Tab ein.
	 */
	private boolean tabbedPanel;

	public WebUIPanel() {
		super();
		setClassName("druidePanel");
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0101");
		retval.append(super.doLayout());
		if (isTabbedIgnore()) {
			retval.append("tabbedIgnore" + POINT + "true" + TILDE);
		}
		if (isTabbedPanel()) {
			retval.append("tabbedPanel" + POINT + "true" + TILDE);
		}
		retval.append(HASH);
		return retval;
	}

	protected String doUpdateLayout() {
		String retval = "0301" + "name" + POINT + getName() + TILDE;
		String strSuper = super.doUpdateLayout();
		// When the superclass reports no change there is no record at all, not even an empty 0301
		// record holding only the name.
		if (strSuper.length() == 0) {
			return "";
		}
		return retval + strSuper + HASH;
	}

	public boolean isTabbedIgnore() {
		return tabbedIgnore;
	}

	/**
	 * The setter queues no update, and the flag is only written by doLayout.
	 */
	public void setTabbedIgnore(boolean tabbedIgnore) {
		this.tabbedIgnore = tabbedIgnore;
	}

	public boolean isTabbedPanel() {
		return tabbedPanel;
	}

	public void setTabbedPanel(boolean tabbedPanel) {
		this.tabbedPanel = tabbedPanel;
	}
}
