/*
 * Tab order that a container fills in: the first and last components are stored fields, and
 * stepping forward or back follows the links kept on each component, so the container arguments
 * play no part.
 */
package de.evrifen.fnd.webui;

/**
 * Standard-Taborder: WebUIContainer.doBuildTabOrder setzt die erste und letzte Komponente
 * eines Containers und verkettet die Komponenten dazwischen ueber nextFocusableComponent.
 */
public class WebUIDefaultFocusTraversalPolicy extends WebUIFocusTraversalPolicy {

	private static final long serialVersionUID = 1L;

	private WebUIComponent firstComponent;
	private WebUIComponent lastComponent;

	public WebUIDefaultFocusTraversalPolicy() {
		super();
	}

	/**
	 * Returns the stored component whatever container is passed; it is null until
	 * setFirstComponent is called.
	 */
	public WebUIComponent getFirstComponent(WebUIComponent container) {
		return firstComponent;
	}

	public WebUIComponent getLastComponent(WebUIComponent container) {
		return lastComponent;
	}

	/**
	 * Reads the link held on the component itself rather than searching the container.
	 */
	public WebUIComponent getComponentAfter(WebUIComponent container, WebUIComponent component) {
		return component.getNextFocusableComponent();
	}

	public WebUIComponent getComponentBefore(WebUIComponent container, WebUIComponent component) {
		return component.getPrevFocusableComponent();
	}

	public WebUIComponent getFirstComponent() {
		return firstComponent;
	}

	public void setFirstComponent(WebUIComponent firstComponent) {
		this.firstComponent = firstComponent;
	}

	public WebUIComponent getLastComponent() {
		return lastComponent;
	}

	public void setLastComponent(WebUIComponent lastComponent) {
		this.lastComponent = lastComponent;
	}
}
