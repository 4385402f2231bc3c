/*
 * Window-level state shared by the main frame and dialogs: window and minimum size, the keys sent
 * in the frame record, the title and the listeners of the window. Most members are plain
 * properties. The window size setters also set the component size, and the title setter queues a
 * 0226 record at once.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIFrameCompleteListener;
import de.evrifen.fnd.webui.controller.WebUIFrameListener;
import de.evrifen.fnd.webui.controller.WebUIFrameResizeListener;
import de.evrifen.fnd.webui.controller.WebUIKeepAliveListener;

/**
 * Gemeinsame Basis von WebUIFrame und WebUIDialog: Fenstergroesse, Session-Schluessel,
 * Fenstertitel und die Listener des Fensters, die WebUIServletImpl aufruft.
 */
public class WebUIMainFrame extends WebUIComponent {

	private static final long serialVersionUID = 1L;

	/**
	 * Window size as last set; the setters copy it into the component size as well.
	 */
	private int windowWidth;
	private int windowHeight;
	/**
	 * Mindestgroesse; ein Wert > 1 begrenzt das Resize des Clients.
	 */
	private int minWidth;
	private int minHeight;
	/**
	 * Schluessel der Session, der im Satz 0100 als "key" uebertragen wird.
	 */
	private String selectorKey;
	/**
	 * Schluessel der Anwendung; wird gesendet, solange kein selectorKey gesetzt ist.
	 */
	private String applicationSelectorKey;
	/**
	 * Aktion, die der Client beim Keep-Alive sendet.
	 */
	private String refreshAction;
	private String documentTitle;
	private WebUIFrameResizeListener resizeListener;
	private WebUIFrameListener frameListener;
	private WebUIFrameCompleteListener frameCompleteListener;
	private WebUIKeepAliveListener keepAliveListener;
	/**
	 * Vom Client gemeldete Komponente mit dem Fokus (Formulareintrag savedFocus).
	 */
	private WebUIComponent savedFocus;
	/**
	 * Komponente, auf der das Popup-Menue geoeffnet wurde.
	 */
	private WebUIComponent componentOfPopupMenu;
	private boolean fieldValueChanged;

	public WebUIMainFrame() {
		super();
	}

	public int getWindowWidth() {
		return windowWidth;
	}

	public void setWindowWidth(int windowWidth) {
		this.windowWidth = windowWidth;
		// Das Fenster ist zugleich die Groesse des Frames, an der sich seine Kinder ausrichten.
		setWidth(windowWidth);
	}

	public int getWindowHeight() {
		return windowHeight;
	}

	public void setWindowHeight(int windowHeight) {
		this.windowHeight = windowHeight;
		// Same as for the width: the frame height follows the window height.
		setHeight(windowHeight);
	}

	public int getMinWidth() {
		return minWidth;
	}

	public void setMinWidth(int minWidth) {
		this.minWidth = minWidth;
	}

	public int getMinHeight() {
		return minHeight;
	}

	public void setMinHeight(int minHeight) {
		this.minHeight = minHeight;
	}

	public String getSelectorKey() {
		return selectorKey;
	}

	public void setSelectorKey(String selectorKey) {
		this.selectorKey = selectorKey;
	}

	public String getApplicationSelectorKey() {
		return applicationSelectorKey;
	}

	public void setApplicationSelectorKey(String applicationSelectorKey) {
		this.applicationSelectorKey = applicationSelectorKey;
	}

	public String getRefreshAction() {
		return refreshAction;
	}

	public void setRefreshAction(String refreshAction) {
		this.refreshAction = refreshAction;
	}

	public String getDocumentTitle() {
		return documentTitle;
	}

	/**
	 * Setzt den Fenstertitel; der Client liest ihn aus dem Satz 0226 (value).
	 */
	public void setDocumentTitle(String documentTitle) {
		this.documentTitle = documentTitle;
		// Queued on every call, even for an unchanged title; a null title becomes the text "null"
		// through string concatenation.
		addUpdate("0226" + "value" + POINT + documentTitle + TILDE + HASH);
	}

	public WebUIFrameResizeListener getResizeListener() {
		return resizeListener;
	}

	public void setResizeListener(WebUIFrameResizeListener resizeListener) {
		this.resizeListener = resizeListener;
	}

	public WebUIFrameListener getFrameListener() {
		return frameListener;
	}

	public void setFrameListener(WebUIFrameListener frameListener) {
		this.frameListener = frameListener;
	}

	public WebUIFrameCompleteListener getFrameCompleteListener() {
		return frameCompleteListener;
	}

	public void setFrameCompleteListener(WebUIFrameCompleteListener frameCompleteListener) {
		this.frameCompleteListener = frameCompleteListener;
	}

	public WebUIKeepAliveListener getKeepAliveListener() {
		return keepAliveListener;
	}

	public void setKeepAliveListener(WebUIKeepAliveListener keepAliveListener) {
		this.keepAliveListener = keepAliveListener;
	}

	public WebUIComponent getSavedFocus() {
		return savedFocus;
	}

	public void setSavedFocus(WebUIComponent savedFocus) {
		// Stored only; the component is not checked to belong to this frame.
		this.savedFocus = savedFocus;
	}

	public WebUIComponent getComponentOfPopupMenu() {
		return componentOfPopupMenu;
	}

	public void setComponentOfPopupMenu(WebUIComponent componentOfPopupMenu) {
		// Stored only, for whoever handles the popup menu event.
		this.componentOfPopupMenu = componentOfPopupMenu;
	}

	public boolean isFieldValueChanged() {
		return fieldValueChanged;
	}

	public void setFieldValueChanged(boolean fieldValueChanged) {
		// Plain flag with no side effects in this class.
		this.fieldValueChanged = fieldValueChanged;
	}
}
