/*
 * Mutable position and size of one component. WebUISwingXYLayout reads the fields directly and
 * applies them on its next layout pass.
 */
package de.evrifen.fnd.webui.swing.layout;

import java.io.Serializable;

/**
 * Position and size of one component in a WebUISwingXYLayout. The layout keeps this object, so a
 * later set() takes effect with the next layout pass.
 */
public class WebUISwingXYConstraints implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Package-private so the layout reads them without getters; values are stored unchecked,
	 * negative ones included.
	 */
	int x;
	int y;
	int width;
	int height;

	public WebUISwingXYConstraints(int x, int y, int width, int height) {
		set(x, y, width, height);
	}

	public void set(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}
}
