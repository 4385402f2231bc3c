/*
 * Shows a JTree set up from a table of string keys and values, and reports user actions to a view
 * through doEvent, using the tree's name as the component id. Selection changes, branch
 * expansions, and double clicks or Enter are reported only after addEvent registers the matching
 * action. An id-to-path map lets callers find nodes again. In single-open mode, expanding a branch
 * collapses the previously opened unrelated branch. getData returns the name joined to the
 * selected node's id.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.plaf.basic.BasicTreeUI;
import javax.swing.plaf.metal.MetalTreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

public class WebUISwingTree extends JTree implements WebUISwingComponentInterface, TreeSelectionListener, TreeExpansionListener, MouseListener, KeyListener {

	public String parent; // Name (ID) des Eltern-Elements

	private String cssName; // Name der (oder Default-) CSS Klasse

	private Hashtable eventList;

	private WebUISwingViewInterface view;

	private Hashtable nodePaths;

	private int posx = 0;

	private int posy = 0;

	private int width = 0;

	private int height = 0;

	/**
	 * Separator placed between the tree name and the node id in getData.
	 */
	private static final char TILDE = (char) 6;

	private static final char HASH = (char) 7;

	private static final char POINT = (char) 5;

	/**
	 * The branch most recently opened under single-open mode, which is collapsed when an unrelated
	 * branch opens.
	 */
	private TreePath openPath = null;

	private boolean singleOpen;

	private boolean collapsing = false;

	private JScrollPane scrollPane;

	public WebUISwingTree() {
		nodePaths = new Hashtable();
	}

	/**
	 * setCommon runs before nodePaths exists, so nothing it calls may use the node path map.
	 */
	public WebUISwingTree(Hashtable aPair) {
		setName((String) aPair.get("name"));
		setCommon(aPair);
		nodePaths = new Hashtable();
	}

	public void addNodePath(String id, TreePath nodePath) {
		nodePaths.put(id, nodePath);
	}

	public TreePath getNodePath(String id) {
		return (TreePath) nodePaths.get(id);
	}

	/**
	 * A single catch covers every key, so one non-numeric position or size value skips all later
	 * keys, including setBounds.
	 */
	public void setCommon(Hashtable pair) {
		try {
			if (pair.containsKey("posx")) {
				posx = (new Integer((String) pair.get("posx"))).intValue();
			}
			if (pair.containsKey("posy")) {
				posy = (new Integer((String) pair.get("posy"))).intValue();
			}
			if (pair.containsKey("width")) {
				width = (new Integer((String) pair.get("width"))).intValue();
			}
			if (pair.containsKey("height")) {
				height = (new Integer((String) pair.get("height"))).intValue();
			}
			if (pair.containsKey("class")) {
				setCssName((String) pair.get("class"));
			}
			if (pair.containsKey("parent")) {
				parent = (String) pair.get("parent");
			}
			if (pair.containsKey("showRoot")) {
				this.setRootVisible(((String) pair.get("showRoot")).equalsIgnoreCase("true"));
			}
			if (pair.containsKey("showLines")) {
				// Hiding lines replaces the look and feel with MetalTreeUI, which is why this key
				// is handled before the plus/minus icons are adjusted on the current UI.
				if (!((String) pair.get("showLines")).equalsIgnoreCase("true")) {
					this.setUI(new MetalTreeUI());
					this.putClientProperty("JTree.lineStyle", "None");
				}
			}
			if (pair.containsKey("showPlusMinus")) {
				if (this.getUI() instanceof BasicTreeUI) {
					BasicTreeUI ui = (BasicTreeUI) this.getUI();
					if (!((String) pair.get("showPlusMinus")).equalsIgnoreCase("true")) {
						ui.setCollapsedIcon(null);
						ui.setExpandedIcon(null);
					}
				}
			}
			if (pair.containsKey("singleOpen")) {
				this.setSingleOpen(((String) pair.get("singleOpen")).equalsIgnoreCase("true"));
			}
			// Runs on every call, so keys that are missing keep their earlier values, or 0 if
			// never set.
			setBounds(posx, posy, width, height);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	public void setCSS(WebUISwingCSS css) {
		setFont(css.getFont());
		setForeground(css.getForeground());
		if (css.getBackground() != null) {
			setBackground(css.getBackground());
			setOpaque(true);
		} else {
			setOpaque(false);
		}
		if (css.getBorder() != null) {
			setBorder(css.getBorder());
		}
	}

	/**
	 * The last view passed receives events for all actions. Registering the same action twice adds
	 * the listener twice.
	 */
	public void addEvent(WebUISwingViewInterface aView, String anAction, ArrayList aDatalist) {
		view = aView;
		getEventList().put(anAction, aDatalist);
		if (anAction.equalsIgnoreCase("changed")) {
			this.addTreeSelectionListener(this);
		} else if (anAction.equalsIgnoreCase("click")) {
			this.addTreeExpansionListener(this);
		} else if (anAction.equalsIgnoreCase("doubleClick")) {
			this.addMouseListener(this);
			this.addKeyListener(this);
		}
	}

	public List getData() {
		List result = new ArrayList();
		String id = "";
		if (this.getSelectionPath() != null) {
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) this.getSelectionPath().getLastPathComponent();
			WebUISwingTreeNode nodeObject = (WebUISwingTreeNode) node.getUserObject();
			// The id is the part before the first "|", e.g. "42|node" gives "42". An id without
			// "|" makes substring throw.
			id = nodeObject.getId().substring(0, nodeObject.getId().indexOf("|"));
		}

		// With nothing selected, the result is the name plus the separator and an empty id.
		result.add(getName() + TILDE + id);
		return result;
	}

	public Hashtable getEventList() {
		if (eventList == null) {
			eventList = new Hashtable();
		}
		return this.eventList;
	}

	public String getCssName() {
		return cssName;
	}

	public void setCssName(String aCssName) {
		cssName = aCssName;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * javax.swing.event.TreeSelectionListener#valueChanged(javax.swing.event
	 * .TreeSelectionEvent)
	 */
	public void valueChanged(TreeSelectionEvent aEvent) {
		view.doEvent(this.getName(), "changed");
	}

	/**
	 * The super call always expands the path first. Expanding an ancestor of the open branch keeps
	 * it open. For example, with A/B open, expanding A/C collapses A/B and remembers A/C, while
	 * expanding A/B/D leaves A/B remembered.
	 */
	public void expandPath(TreePath path) {
		super.expandPath(path);
		if (openPath != null && path.isDescendant(openPath)) {
			return;
		}
		if (singleOpen) {
			if (openPath != null && !path.isDescendant(openPath) && !openPath.isDescendant(path)) {
				collapsePath(openPath);
				openPath = path;
			}
			if (openPath == null) {
				openPath = path;
			}
		}
	}

	/**
	 * Returns true when aTreePath is aPath or lies below it. A deeper path is trimmed to aPath's
	 * depth and then compared: [R,A,B] against [R,A] loses one level and matches. A shallower
	 * aTreePath is never a descendant.
	 */
	public boolean isDescendant(TreePath aPath, TreePath aTreePath) {
		if (aTreePath == aPath)
			return true;

		if (aPath == null || aTreePath == null)
			return false;

		int pathLength = aPath.getPathCount();
		int treePathLength = aTreePath.getPathCount();
		if (treePathLength < pathLength) {
			return false;
		}
		while (treePathLength-- > pathLength) {
			aTreePath = aTreePath.getParentPath();
		}
		return aPath.equals(aTreePath);
	}

	public void setSingleOpen(boolean singleOpen) {
		this.singleOpen = singleOpen;
	}

	public void treeCollapsed(TreeExpansionEvent event) {
	}

	/**
	 * Expansions are reported as "click". Collapses are not reported.
	 */
	public void treeExpanded(TreeExpansionEvent event) {
		view.doEvent(this.getName(), "click");
	}

	public void mouseClicked(MouseEvent e) {
		// Any click count above one counts, so a triple click also fires.
		if (e.getClickCount() > 1) {
			view.doEvent(this.getName(), "doubleClick");
		}
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void keyPressed(KeyEvent e) {
	}

	public void keyReleased(KeyEvent e) {
	}

	public void keyTyped(KeyEvent e) {
		// Enter is treated the same as a double click.
		if (e.getKeyChar() == '\n') {
			view.doEvent(this.getName(), "doubleClick");
		}
	}

	/**
	 * @return the scrollPane
	 */
	public JScrollPane getScrollPane() {
		return scrollPane;
	}

	/**
	 * @param scrollPane the scrollPane to set
	 */
	public void setScrollPane(JScrollPane scrollPane) {
		this.scrollPane = scrollPane;
	}
}
