/*
 * LayoutManager2 that places each constrained component at an absolute rectangle offset by the
 * container's insets. addLayoutComponent records the constraints object for each component.
 * layoutContainer applies them, and preferredLayoutSize and minimumLayoutSize report the furthest
 * right and bottom edges. Components without constraints are neither moved nor counted in the
 * size.
 */
package de.evrifen.fnd.webui.swing.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.io.Serializable;
import java.util.Hashtable;

/**
 * Absolute layout: each component added with a WebUISwingXYConstraints gets exactly that position
 * and size inside the container's insets. Width or height 0 is taken as given (a collapsed pane).
 * Components added without constraints keep the bounds they have.
 */
public class WebUISwingXYLayout implements LayoutManager2, Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Component to its constraints object, held by reference.
	 */
	private Hashtable constraints = new Hashtable();

	public WebUISwingXYLayout() {
	}

	public void addLayoutComponent(Component comp, Object constr) {
		// Any other kind of constraint, null included, is ignored, and an earlier entry for the
		// same component is kept.
		if (constr instanceof WebUISwingXYConstraints) {
			constraints.put(comp, constr);
		}
	}

	/**
	 * Components added by name are not tracked.
	 */
	public void addLayoutComponent(String name, Component comp) {
	}

	public void removeLayoutComponent(Component comp) {
		constraints.remove(comp);
	}

	public void layoutContainer(Container parent) {
		Insets insets = parent.getInsets();
		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			WebUISwingXYConstraints c = (WebUISwingXYConstraints) constraints.get(comps[i]);
			if (c != null) {
				// With left and top insets of 2 and 3, constraints (10, 20, 100, 30) give bounds
				// (12, 23, 100, 30).
				comps[i].setBounds(insets.left + c.x, insets.top + c.y, c.width, c.height);
			}
		}
	}

	/**
	 * The smallest size that holds every constrained component: the largest right and bottom
	 * edges plus the insets.
	 */
	public Dimension preferredLayoutSize(Container parent) {
		int w = 0;
		int h = 0;
		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			WebUISwingXYConstraints c = (WebUISwingXYConstraints) constraints.get(comps[i]);
			if (c != null) {
				// Constraints (0, 0, 50, 20) and (40, 10, 30, 30) give w = 70 and h = 40, before
				// the insets are added.
				w = Math.max(w, c.x + c.width);
				h = Math.max(h, c.y + c.height);
			}
		}
		Insets insets = parent.getInsets();
		return new Dimension(w + insets.left + insets.right, h + insets.top + insets.bottom);
	}

	public Dimension minimumLayoutSize(Container parent) {
		// The minimum is the preferred size, so layouts that honour minimums never squeeze the
		// content.
		return preferredLayoutSize(parent);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	/**
	 * Nothing is cached, so there is nothing to invalidate.
	 */
	public void invalidateLayout(Container target) {
	}
}
