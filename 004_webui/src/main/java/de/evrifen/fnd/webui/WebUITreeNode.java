package de.evrifen.fnd.webui;

import de.evrifen.fnd.util.type.GhsGuid;

import java.io.Serializable;
import java.util.ArrayList;

public class WebUITreeNode implements Serializable {
    /**
     * Referenz zur TreeView Komponente
     */
    private WebUITree treeView;

    /**
     * Festgelegter Name des Knotens.
     */
    private String id;

    private Object node;

    private WebUITreeNode parentNode;

    /**
     * Liste aus Baumknoten
     */
    private ArrayList children;

    /**
     * Bedingungsflag für Folderknoten. Ist das Flag auf "true" gesetzt
     * so wird das Symbol eines aktuellen Knotens als Folder dargestellt.
     */
    private boolean emptyChildren;

    /**
     * aktuelle EBene im Baum.
     */
    private int level;

    /**
     * Bild das für ein Blatt verwendet wird.
     */
    private String imgPage;

    /**
     * Bild das für einen aktuellen Folder verwendet wird.
     */
    private String imgFolder;

    /**
     * Bild das für einen aktuellen Folder verwendet wird.
     * wenn der Knoten geöffnet (expanded) ist.
     */
    private String imgFolderOpen;

    /**
     * Setzt das Bedingungsflag für den aktuelle Knoten falls der
     * aktuelle Knoten für den selektierten Knoten hält.
     */
    private boolean selected;

    /**
     * Setzt das Bedingungsflag für den aktuellen Knoten falls
     * der aktuelle Knoten geöffnet (expanded) ist.
     */
    private boolean expanded;
    /**
     * Setzt das Bedingungsflag für den aktuellen Knoten falls
     * der aktuelle Knoten angehakt (checked) ist.
     */
    private boolean checked;

    /**
     * Ist das Flag gesetzt, wird der Knoten nur über die
     * Plus und Minus Buttons geöffnet (expanded).
     */
    private boolean expandOnlyPlusMinus;
    
    
    private int imgFolderWidth;
    
    private int imgPageWidth;

    /**
     * TreeNode konstruktor.
     */
    public WebUITreeNode(String id, Object node) {
        this.node = node;
        this.parentNode = null;
        this.id = id;
        this.selected = false;
        this.expanded = false;
        this.checked = false;
        this.emptyChildren = false;
    }

    /**
     * TreeNode konstruktor.
     */
    public WebUITreeNode(Object node) {
        this.node = node;
        parentNode = null;
        this.id = GhsGuid.getGuidString();
        this.selected = false;
        this.expanded = false;
        this.checked = false;
        this.emptyChildren = false;
    }

    /**
     * Fuegt einen neuen Knoten am ende einer Kindliste hinzu.
     *
     * @param node Knoten
     */
    public void addNode(WebUITreeNode node) {
        node.setParentNode(this);
        getChildren().add(node);
    }

    /**
     * Entfernt einen Knoten aus der Liste.
     *
     * @param node Knoten
     */
    public void removeNode(WebUITreeNode node) {
    	getChildren().remove(node);
    	getTreeView().setComponentInvalid();
    }

    /**
     * Fuegt einen neuen Knoten an einer bestimmten Position einer Kindliste hinzu.
     *
     * @param node Knoten
     * @param index Position
     */
    public void insertNode(WebUITreeNode node, int index) {
        node.setParentNode(this);
        getChildren().add(index, node);
    }

    /**
     * Liefert die Kinder des aktuellen Knotens zurück.
     *
     * @return ArrayList mit Kindknoten
     */
    public ArrayList getChildren() {
    	if(children==null) {
    		children = new ArrayList();
    	}
        return children;
    }

    /**
     * ~Liefert den Status des Knotens (geöffnet / geschlossen) zurück.
     *
     * @return boolean
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Liefert den aktuellen Knotenzustand (selektiert/deselektiert) zurück.
     *
     * @return ~ boolean
     */
    public boolean isSelected() {
        return selected;
    }

	/**~Setzt die Kinder des Knotens neu.
	 * @param list
	 */
	public void setChildren(ArrayList list) {
		children = list;
	}
	/**~Setzt den Status des Knotens (geöffnet / geschlossen)
	 * @param value boolean
	 */
	public void setExpanded(boolean value) {
		expanded = value;
	}
	/**~Setzt den aktuellen Knotenstatus (selektiert / deselektiert)
	 * @param value boolean
	 */
	public void setSelected(boolean value) {
		selected = value;
        if( getTreeView() != null && getTreeView().isLayoutDone()){
        	String retval = "0220"+
    		"parent"+"\u0005"+getTreeView().getName()+
    		"\u0006" +"id"+"\u0005"+getId()+		// eintragen des aktuellen Knotens
    		"\u0006" +"selected"+"\u0005"+ (value? "true": "false") +
    		"\u0006";
        	retval += (char) 7;
        	getTreeView().addUpdate(retval);
        }
    }

    public void setNodeText( String text){
        if( getTreeView() != null && getTreeView().isLayoutDone()){
        	String retval = "0220"+
    		"parent"+"\u0005"+getTreeView().getName()+
    		"\u0006" +"id"+"\u0005"+getId()+		// eintragen des aktuellen Knotens
    		"\u0006" +"text"+"\u0005"+ text +
    		"\u0006";
        	retval += (char) 7;
        	getTreeView().addUpdate(retval);
        }
    }
	/**~Hat der Knoten Kindknoten?
	 * @return ~boolean
	 */
	public boolean hasChildren() {
		if( getChildren().size() >0 || isEmptyChildren() ) {
			return true;
		}
		return false;
	}

	/**Getter
	 * @return String
	 */
	public String getId() {
		return id;
	}
	/**Getter
	 * @return int
	 */
	public int getLevel() {
		return level;
	}
	/**Getter
	 * @return WebUITreeNode
	 */
	public WebUITreeNode getParentNode() {
		return parentNode;
	}

	/**Setter
	 * @param newId
	 */
	public void setId(String newId) {
		id = newId;
	}
	/**Setter
	 * @param newLevel
	 */
	public void setLevel(int newLevel) {
		level = newLevel;
	}
	/**Setter
	 * @param node
	 */
	public void setParentNode(WebUITreeNode node) {
		parentNode = node;
	}
	/**~Liefert das Objekt des Knotens
	 * @return Object
	 */
	public Object getNode() {
		return node;
	}

	/**~Setzt das Objekt des Knotens
	 * @param newNode
	 */
	public void setNode(Object newNode) {
		node = newNode;
	}

	/**
	 * Getter
	 */
	public boolean isEmptyChildren() {
		return emptyChildren;
	}

	/**
	 * Setter
	 * @param value boolean
	 */
	public void setEmptyChildren(boolean value) {
		emptyChildren = value;
	}
	/**~Getter Bild (folder)
	 * @return Bildname
	 */
	public String getImgFolder() {
		if( imgFolder == null ){
			imgFolder = "";
		}
		return imgFolder;
	}
	/**~Getter Bild (folder geöffnet)
	 * @return Bildname
	 */
	public String getImgFolderOpen() {
		if( imgFolderOpen == null ){
			imgFolderOpen = "";
		}
		return imgFolderOpen;
	}
	/**~Getter Bild (page)
	 * @return Bildname
	 */
	public String getImgPage() {
		if( imgPage == null){
			imgPage = "";
		}
		return imgPage;
	}
	/**~Setter Bild (folder)
	 * @param folder
	 */
	public void setImgFolder(String folder) {
		imgFolder = folder;
	}
	/**~Setter Bild (folder geöffnet)
	 * @param folderOpen
	 */
	public void setImgFolderOpen(String folderOpen) {
		imgFolderOpen = folderOpen;
	}
	/**~Setter Bild (page)
	 * @param page
	 */
	public void setImgPage(String page) {
		imgPage = page;
		if( getTreeView() !=null && getTreeView().isLayoutDone() ){
        	String retval = "0220"+
    		"parent"+"\u0005"+getTreeView().getName()+
    		"\u0006" +"id"+"\u0005"+getId()+		// eintragen des aktuellen Knotens
    		"\u0006" +"pageImage"+"\u0005"+ page +
    		"\u0006";
        	retval += (char) 7;
        	getTreeView().addUpdate(retval);

		}
	}
	/**
	 * Liefert zurück, ob der Knoten angehakt ist.
	 * @return ~boolean
	 */
	public boolean isChecked() {
		return checked;
	}

	/**
	 * setCheck
	 * @param value
	 */
	public void setChecked(boolean value) {
		checked = value;
	}

	/**
     * Ermittelt den Node-Knoten aus dem Tree zu einer String Id.
	 * @param name Id des gesuchten Knotens
	 */
	public WebUITreeNode getNodeByName(String name) {
		return getNodeByName(this, name);
	}

	private WebUITreeNode getNodeByName(final WebUITreeNode startNode, final String name) {
		WebUITreeNode retVal = null;
		if( startNode.id.equals(name)) {
			retVal = startNode;
		} else {
			for( int i=0 ; i<startNode.getChildren().size() ; i++) {
				retVal = this.getNodeByName((WebUITreeNode)startNode.getChildren().get(i),name);
				if( retVal != null) {
					break;
				}
			}
		}
		return retVal;
	}
	/**~imgFolderWidth Liefert die Bildbreite des Ordners
	 * @return imgFolderWidth  Bildbreite
	 */
	public int getImgFolderWidth() {
		return imgFolderWidth;
	}

	/**~setImgFolderWidth Diese Methode ist zum Setzen für die Bildbreite des Ordners verantwortlich
	 * @param imgFolderWidth Bildbreite
	 */
	public void setImgFolderWidth(int imgFolderWidth) {
		this.imgFolderWidth = imgFolderWidth;
	}

	/**~getImgPageWidth Diese Methode liefert die Bildbreite der Datei zurück.
	 * @return  imgPageWidth Bildbreite der Datei
	 */
	public int getImgPageWidth() {
		return imgPageWidth;
	}

	/**~setImgPageWidth Mit dieser Methode wird die Bildbreite der Datei gesetzt
	 * @param imgPageWidth  Bildbreite der Datei
	 */
	public void setImgPageWidth(int imgPageWidth) {
		this.imgPageWidth = imgPageWidth;
	}

	
	/**~getTreeView Liefert die TreeVew Komponente
	 * @return Liefert die TreeVew Komponente
	 */
	protected WebUITree getTreeView() {
		return treeView;
	}

	/**~setTreeView Setzt die TreeView Komponente
	 * @param treeView die TreeView Komponente
	 */
	protected void setTreeView(WebUITree treeView) {
		this.treeView = treeView;
	}
	
	/**~Wenn hier true steht, wird der Knoten nur über die Plus und Minus Buttons geöffnet
	 * @return ~Wenn hier true steht, wird der Knoten nur über die Plus und Minus Buttons geöffnet
	 */

	public boolean isExpandOnlyPlusMinus() {
		return expandOnlyPlusMinus;
	}

	public void setExpandOnlyPlusMinus(boolean expandOnlyPlusMinus) {
		this.expandOnlyPlusMinus = expandOnlyPlusMinus;
	}


}
