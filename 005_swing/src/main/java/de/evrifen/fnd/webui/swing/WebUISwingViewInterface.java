package de.evrifen.fnd.webui.swing;

/**
 * Callback the components use to report named events such as "changed" or "click".
 */
public interface WebUISwingViewInterface {

	/**
	 * Executes the event
	 * 
	 * @param componentId
	 * @param eventName
	 */
	public void doEvent(String componentId, String eventName);

	/**
	 * Executes the event, for the given component.
	 * 
	 * @param componentId
	 * @param eventName
	 * @param component
	 */
	public void doEvent(String componentId, String eventName, WebUISwingComponentInterface component);
}
