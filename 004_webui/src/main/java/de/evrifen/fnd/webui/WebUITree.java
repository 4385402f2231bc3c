/*
 * Sends a tree to the client as one stream. It starts with a 0121 record holding the superclass
 * keys and the four display flags. Then comes one 0122 record per node in depth-first order, each
 * parent before its children, and finally a closing 0123 record with the tree's name. While
 * writing, each node is linked to this tree and given its depth. The client's selection comes back
 * as a node id, which setActionOnNodeName looks up from the root. The add*Listener methods
 * register a listener plus an event for one of the three client event names.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIActionListener;
import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.fnd.webui.controller.WebUIDefaultActionListener;

/**
 * Baum (Satz 0121, Update 0321). Nach dem Baum folgt je Knoten ein Satz 0122, die Wurzel
 * zuerst (Ebene 0), und zum Schluss der Satz 0123. Der Client meldet den gewaehlten Knoten
 * mit seiner Id (setActionOnNodeName).
 */
public class WebUITree extends WebUIComponent {

	private static final long serialVersionUID = 1L;

	public static final String EventActionPerformed = "click";
	public static final String EventSelectionChanged = "changed";
	public static final String EventDefaultAction = "doubleClick";

	/**
	 * null until setRootNode is called; a tree without a root writes just the 0121 and 0123
	 * records.
	 */
	private WebUITreeNode rootNode;
	/**
	 * Der zuletzt vom Client gewaehlte Knoten
	 */
	private WebUITreeNode actionNode;
	private boolean showRoot = true;
	private boolean showLines = true;
	private boolean showPlusMinus = true;
	private boolean singleOpen;
	/**
	 * CSS class of the span element that wraps each node's content.
	 */
	private String classNode = "druideTreeNode";

	public WebUITree() {
		super();
		setClassName("druideTree");
		setFocusable(true);
	}

	public void addActionListener(WebUIActionListener actionListener, String[] dataList) {
		setActionListener(actionListener);
		// The event takes the tree's name at the time of this call; renaming the tree later does
		// not change that string.
		getEventList().add(new WebUIEvent(EventActionPerformed, getName(), dataList, null));
	}

	public void addChangedListener(WebUIChangedListener actionListener, String[] dataList) {
		setChangedListener(actionListener);
		getEventList().add(new WebUIEvent(EventSelectionChanged, getName(), dataList, null));
	}

	public void addDefaultActionListener(WebUIDefaultActionListener actionListener, String[] dataList) {
		setDefaultActionListener(actionListener);
		getEventList().add(new WebUIEvent(EventDefaultAction, getName(), dataList, null));
	}

	protected StringBuffer doLayout() {
		StringBuffer retval = new StringBuffer();
		retval.append("0121");
		retval.append(super.doLayout());
		// The flags go out as Java's boolean text, true or false, and only with the full layout,
		// since their setters queue no update.
		retval.append("showRoot" + POINT + showRoot + TILDE);
		retval.append("showLines" + POINT + showLines + TILDE);
		retval.append("showPlusMinus" + POINT + showPlusMinus + TILDE);
		retval.append("singleOpen" + POINT + singleOpen + TILDE);
		retval.append(HASH);
		if (rootNode != null) {
			// The root starts at level 0 and each recursion adds one. A root R with child A and
			// grandchild B gives records for R (level 0, empty parentId), A (level 1, R's id) and
			// B (level 2, A's id).
			doLayoutNode(retval, rootNode, 0);
		}
		retval.append("0123" + "treeId" + POINT + getName() + TILDE + HASH);
		return retval;
	}

	/**
	 * Schreibt den Knoten und rekursiv seine Kinder; setzt dabei Baum und Ebene der Knoten.
	 */
	private void doLayoutNode(StringBuffer retval, WebUITreeNode node, int level) {
		// Level and tree link are set again on every layout, so a node moved elsewhere gets its
		// new depth here.
		node.setTreeView(this);
		node.setLevel(level);
		retval.append("0122");
		retval.append("treeId" + POINT + getName() + TILDE);
		retval.append("level" + POINT + level + TILDE);
		retval.append("parentId" + POINT
			+ (node.getParentNode() == null ? "" : node.getParentNode().getId()) + TILDE);
		retval.append("nodeId" + POINT + node.getId() + TILDE);
		retval.append("expanded" + POINT + node.isExpanded() + TILDE);
		retval.append("content" + POINT + "<span class=\"" + classNode + "\">" + node.getNode()
			+ "</span>" + TILDE);
		retval.append(HASH);
		for (int i = 0; i < node.getChildren().size(); i++) {
			doLayoutNode(retval, (WebUITreeNode) node.getChildren().get(i), level + 1);
		}
	}

	protected String doUpdateLayout() {
		String retval = "0321" + "name" + POINT + getName() + TILDE;
		String strSuper = super.doUpdateLayout();
		if (strSuper.length() == 0) {
			return "";
		}
		return retval + strSuper + HASH;
	}

	/**
	 * Der Client meldet die Id des gewaehlten Knotens.
	 */
	public void setActionOnNodeName(String nodeId) {
		// Without a root the selection becomes null; otherwise it is whatever the root's
		// getNodeByName finds for the id.
		actionNode = (rootNode == null) ? null : rootNode.getNodeByName(nodeId);
	}

	public WebUITreeNode getActionNode() {
		return actionNode;
	}

	public WebUITreeNode getRootNode() {
		return rootNode;
	}

	/**
	 * Ein neuer Wurzelknoten wird mit dem naechsten Layout komplett gesendet.
	 */
	public void setRootNode(WebUITreeNode rootNode) {
		this.rootNode = rootNode;
		// The root is linked to the tree right away, before any layout; its descendants get the
		// link only in doLayoutNode.
		rootNode.setTreeView(this);
		setComponentInvalid();
	}

	public boolean isShowRoot() {
		return showRoot;
	}

	public void setShowRoot(boolean showRoot) {
		this.showRoot = showRoot;
	}

	public boolean isShowLines() {
		return showLines;
	}

	public void setShowLines(boolean showLines) {
		this.showLines = showLines;
	}

	public boolean isShowPlusMinus() {
		return showPlusMinus;
	}

	public void setShowPlusMinus(boolean showPlusMinus) {
		this.showPlusMinus = showPlusMinus;
	}

	public boolean isSingleOpen() {
		return singleOpen;
	}

	public void setSingleOpen(boolean singleOpen) {
		this.singleOpen = singleOpen;
	}

	public String getClassNode() {
		return classNode;
	}

	public void setClassNode(String classNode) {
		this.classNode = classNode;
	}
}
