/*
 * Mutable holder for an event: a parameter string, an optional payload object and a source
 * component, each readable and replaceable through its own getter and setter.
 */
package de.evrifen.fnd.webui.controller;

import de.evrifen.fnd.webui.WebUIComponent;

public class WebUIActionEvent {
	/**
	 * Neither constructor sets this, so it stays null until setSourceComponent is called.
	 */
	private WebUIComponent sourceComponent;
	private String parmString;
	private Object object;

	/**
	 * Leaves the payload object null.
	 */
	public WebUIActionEvent(String parmString) {
		this.parmString = parmString;
	}

	public WebUIActionEvent(String parmString, Object object) {
		super();
		this.parmString = parmString;
		this.object = object;
	}

	public String getParmString() {
		return parmString;
	}

	public void setParmString(String parmString) {
		this.parmString = parmString;
	}

	public WebUIComponent getSourceComponent() {
		return sourceComponent;
	}

	public void setSourceComponent(WebUIComponent sourceComponent) {
		this.sourceComponent = sourceComponent;
	}

	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}


}
