/*
 * Renders a Swing client from the host's text command stream and reports user actions back to the
 * host. A command string holds commands that each end with HASH. doCmd reads a two-digit group and
 * a two-digit code for each one, builds or updates components, and then runs final steps: radio
 * groups, popup assignment and tab indices. New components go into a null-layout Frame panel and
 * are found again by name through a recursive search, and styles read from an XML file are applied
 * by style name. User actions go through doEvent and related methods to WebUIWorkplaceImpl, and
 * each reply is fed back into doCmd, so rendering and event handling form one loop; modal dialogs
 * swap the active root and Frame panels and restore them when closed.
 */
package de.evrifen.fnd.webui.swing.client;

import de.evrifen.fnd.util.regexp.GHSRegExp;
import de.evrifen.fnd.webui.controller.WebUIDialogControllerInterface;
import de.evrifen.fnd.webui.swing.WebUISwingButton;
import de.evrifen.fnd.webui.swing.WebUISwingCSS;
import de.evrifen.fnd.webui.swing.WebUISwingCheckBox;
import de.evrifen.fnd.webui.swing.WebUISwingComboBox;
import de.evrifen.fnd.webui.swing.WebUISwingComponentInterface;
import de.evrifen.fnd.webui.swing.WebUISwingDateCellEditor;
import de.evrifen.fnd.webui.swing.WebUISwingDateField;
import de.evrifen.fnd.webui.swing.WebUISwingDecimalCellEditor;
import de.evrifen.fnd.webui.swing.WebUISwingDecimalField;
import de.evrifen.fnd.webui.swing.WebUISwingField;
import de.evrifen.fnd.webui.swing.WebUISwingFloatPanel;
import de.evrifen.fnd.webui.swing.WebUISwingHtml;
import de.evrifen.fnd.webui.swing.WebUISwingImage;
import de.evrifen.fnd.webui.swing.WebUISwingLabel;
import de.evrifen.fnd.webui.swing.WebUISwingList;
import de.evrifen.fnd.webui.swing.WebUISwingMenu;
import de.evrifen.fnd.webui.swing.WebUISwingMenuBar;
import de.evrifen.fnd.webui.swing.WebUISwingMenuItem;
import de.evrifen.fnd.webui.swing.WebUISwingNumberField;
import de.evrifen.fnd.webui.swing.WebUISwingPanel;
import de.evrifen.fnd.webui.swing.WebUISwingPasswordField;
import de.evrifen.fnd.webui.swing.WebUISwingPopupMenu;
import de.evrifen.fnd.webui.swing.WebUISwingRadioButton;
import de.evrifen.fnd.webui.swing.WebUISwingSplitPanel;
import de.evrifen.fnd.webui.swing.WebUISwingStatic;
import de.evrifen.fnd.webui.swing.WebUISwingTabbedPane;
import de.evrifen.fnd.webui.swing.WebUISwingTable;
import de.evrifen.fnd.webui.swing.WebUISwingTableColumn;
import de.evrifen.fnd.webui.swing.WebUISwingTableHeaderRenderer;
import de.evrifen.fnd.webui.swing.WebUISwingTableModel;
import de.evrifen.fnd.webui.swing.WebUISwingTableMultiLineHeaderRenderer;
import de.evrifen.fnd.webui.swing.WebUISwingTextArea;
import de.evrifen.fnd.webui.swing.WebUISwingTextCellEditor;
import de.evrifen.fnd.webui.swing.WebUISwingTextCellRenderer;
import de.evrifen.fnd.webui.swing.WebUISwingTextField;
import de.evrifen.fnd.webui.swing.WebUISwingTimeField;
import de.evrifen.fnd.webui.swing.WebUISwingTree;
import de.evrifen.fnd.webui.swing.WebUISwingTreeNode;
import de.evrifen.fnd.webui.swing.WebUISwingViewInterface;
import de.evrifen.fnd.webui.swing.editor.WebUISwingHtmlEditor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * Zentrale Implementierung des Clients (Darstellung und Eingabe).<br>
 * Baut die Oberfläche anhand der Kommandos des Hosts auf und meldet Ereignisse
 * an den Host zurück.
 */
public class WebUIWorkplaceView extends JFrame implements WebUISwingViewInterface {
    private static final long serialVersionUID = 1L;

    static Logger logger = Logger.getLogger(WebUIWorkplaceView.class.getName());

    /**
     * Dialog created by the open-dialog command. While it is set, doSetWindowTitle writes titles
     * to the dialog instead of to this window.
     */
    private WebUIWorkplaceDialog dlg = null;
    /**
     * Passed to WebUIWorkplaceImpl on every host call. Resize and dialogClosed events are sent
     * only when it is not null.
     */
    private WebUIDialogControllerInterface dialogController = null; // Referenz
                                                                    // des
                                                                    // Controllers
                                                                    // zum
                                                                    // Delegieren
                                                                    // der
                                                                    // Kommandos
                                                                    // an den
                                                                    // Host
    private JPanel actRootPanel = null; // Actives RootPanel (Main,Dialog)
    /**
     * Keeps the main window's Frame panel while a dialog builds its own. doCloseDialog and the
     * dialogClosed handler copy it back into frame.
     */
    private JPanel actFrame = null; // Sicherung des Frames beim Start eine
                                    // Dialoges
    private JPanel jPanel = null; // Root Panel
    /**
     * Null-layout container named Frame where every name lookup starts. A reset sets it to null,
     * so getFrame creates a fresh one for the active root panel.
     */
    private JPanel frame = null; // Frame

    /**
     * Filled by buildPopupMenu. It is read when popups are attached to components, when menu items
     * are added to a popup, and when doAddEvent falls back to popup items.
     */
    private Hashtable popups = null; // key : Name des PopupMenus
                                     // value: zugehöriger MousePopupListener
    private List popupAssignments;
    // Komponenten, denen noch ein PopupMenu zugewiesen werden muss

    private int actWindowHeight;
    /**
     * Last known size. doCalcWindow stores the content panel size here and compares against it, so
     * a resize goes to the host only when the size really changed. doSetResizeClientSize
     * overwrites it with the frame size it sets.
     */
    private int actWindowWidth;

    /**
     * Maps a style name to a WebUISwingCSS and is read once from workplaceCSS.xml. Builders look
     * up getCssName() here, and a name that is not found leaves the component unstyled.
     */
    private Hashtable css;

    /**
     * Maps a group name to the radio buttons collected for it. Only the reset command creates this
     * table, so radio buttons that name a group need a reset earlier in the stream.
     */
    private Hashtable buttonGroups;
    /**
     * Set by buildRadioButton when a button names a group. doCmd then builds Swing ButtonGroups at
     * the end of its run, and the flag stays set until the next reset.
     */
    private boolean generateButtonGroups;

    /**
     * Last component focused by doSetFocus. The field is static, so all instances of this view
     * share it.
     */
    private static JComponent focusElement;

    /**
     * Control characters that delimit the command stream: POINT separates a key from its value,
     * TILDE ends a field and HASH ends a command.
     */
    public static final char TILDE = (char) 6;
    public static final char HASH = (char) 7;
    public static final char POINT = (char) 5;

    /**
     * Code 11 in the 02 group, the list-data command that doSetListData handles.
     */
    public static final int LIST_DATA = 11;

    /**
     * Codes from the 01 and 03 groups for popup menus, separate frames, HTML editors and split
     * panels, used as case labels in doCmd.
     */
    private static final int POPUP_MENU = 29;
    public static final int NEW_FRAME = 52;
    public static final int HTML_EDITOR = 56;
    public static final int SPLIT_PANEL = 57;

    /**
     * Slot values for posInSplitPanel in buildPanel. POS_LEFT_TOP is used when the key is missing.
     */
    public static final int POS_LEFT_TOP = 0;
    public static final int POS_RIGHT_BOTTOM = 1;

    /**
     * Tab indices that the host requests during one doCmd run, keyed by tabbed pane name. Each
     * doCmd call, including nested ones, replaces it with an empty table, and its entries are
     * applied only after all commands of the run have been processed.
     */
    private Hashtable<String, Integer> tabbedPaneIndexMustSet;

    /**
     * Tree nodes marked expanded while a tree is being filled. buildTree resets it, and
     * buildTreeEndProcessing expands the nodes once the tree is complete.
     */
    private List expandedNodes = null;

    private boolean resizeInProgress = false; // is set when the host resizes
                                              // the window

    private boolean DYN_TABLE = true;
    private boolean NORMAL_TABLE = false;

    /**
     * Editor kinds that the field builders pass to buildTableCellEditor to choose the editor for a
     * table column.
     */
    private static final int CELLEDITOR_TEXTFIELD = 1;
    private static final int CELLEDITOR_DECIMALFIELD = 2;
    private static final int CELLEDITOR_NUMBERFIELD = 3;
    private static final int CELLEDITOR_DATEFIELD = 4;
    private static final int CELLEDITOR_COMBOBOX = 5;

    // Hashtable with WebUISwingComboBoxes of tables with key = comboBoxID
    private Hashtable tableComboBoxes;

    /**
     * Created lazily because buildTree sets the field to null to drop the nodes of an earlier
     * tree.
     */
    private List getExpandedNodes() {
        if (expandedNodes == null) {
            expandedNodes = new ArrayList();
        }
        return expandedNodes;
    }

    /**
     * This is the default constructor
     */
    public WebUIWorkplaceView() {
        super();
        // initialize reads the styles and sets up the content panel. Commands can be run only
        // after this.
        initialize();
    }

    /**
     * Reads style definitions into css. Each child of the root names a style in its name
     * attribute, and its children set background, background image, foreground, border, font,
     * scrolling, opacity and alignment. Any error is logged and ends the reading, but the styles
     * read up to then stay in place. The table of table combo boxes is also created here, so
     * buildTableCellEditor and doSetComboBoxData depend on this running first.
     */
    private void readCSS() {
        css = new Hashtable();
        tableComboBoxes = new Hashtable();

        // The file is workplaceCSS.xml in the directory named by the WorkplaceXML system property,
        // joined with the platform separator. External general and parameter entities are not resolved.
        String xmlPath = System.getProperty("WorkplaceXML");
        SAXBuilder builder = null;
        Document doc = null;
        Element root = null;
        List list = null;
        Iterator iterator = null;
        Iterator itAttribute = null;
        String was;
        String className;
        Element element = null;
        WebUISwingCSS oCSS = null;

        try {
            builder = new SAXBuilder();
            builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            // The file is resolved against the WorkplaceXML directory. If the property is missing,
            // string concatenation turns the null into the text null at the start of the path.
            doc = builder.build(new File(xmlPath + File.separator + "workplaceCSS.xml"));
            root = doc.getRootElement();
            list = root.getChildren();
            iterator = list.iterator();

            while (iterator.hasNext()) {
                element = (Element) iterator.next();
                // JDOM returns null for a missing attribute, so a style element without a name
                // ends the whole read through the catch below.
                className = element.getAttribute("name").getValue();
                oCSS = new WebUISwingCSS();
                List list1 = element.getChildren();
                itAttribute = list1.iterator();
                while (itAttribute.hasNext()) {
                    // element is reused for the property child. The outer loop takes its next
                    // style from iterator, so this reuse does not disturb it.
                    element = (Element) itAttribute.next();
                    was = element.getName();
                    // Background
                    if (was.equals("background")) {
                        oCSS.setBackground(xmlColor(element.getChild("color")));
                    } else if (was.equals("background-image")) { // Background
                        // Image
                        oCSS.setBackgroundImage(element.getText());
                    } else if (was.equals("foreground")) { // Foreground
                        oCSS.setForeground(xmlColor(element.getChild("color")));
                    } else if (was.equals("border")) { // border
                        oCSS.setBorder(xmlBorder(element));
                    } else if (was.equals("font")) { // font
                        oCSS.setFont(xmlFont(element));
                    } else if (was.equals("scroll")) { // Scrollbars bei
                        // Panels
                        oCSS.setScrollArea(element.getText().equals("auto"));
                    } else if (was.equals("opaque")) {// background is opaque
                        // Opacity and scrolling both compare exact, case-sensitive text, so only
                        // true and auto switch them on and any other text switches them off.
                        oCSS.setOpaque(element.getText().equals("true"));
                    } else if (was.equals("align")) {// Alignment for
                        // cellcontent
                        String strAlign = element.getText();
                        // Alignment names are matched ignoring case. An unknown name leaves the
                        // style's alignment untouched.
                        if (strAlign.equalsIgnoreCase("LEFT")) {
                            oCSS.setAlign(SwingConstants.LEFT);
                        } else if (strAlign.equalsIgnoreCase("RIGHT")) {
                            oCSS.setAlign(SwingConstants.RIGHT);
                        } else if (strAlign.equalsIgnoreCase("CENTER")) {
                            oCSS.setAlign(SwingConstants.CENTER);
                        } else if (strAlign.equalsIgnoreCase("LEADING")) {
                            oCSS.setAlign(SwingConstants.LEADING);
                        } else if (strAlign.equalsIgnoreCase("TRAILING")) {
                            oCSS.setAlign(SwingConstants.TRAILING);
                        }
                    }
                }
                // A later style with the same name replaces an earlier one in the table.
                css.put(className, oCSS);
            }
        } catch (java.lang.Exception e) {
            logger.error("Fehler: ", e);
        }
    }

    /**
     * Reads the integer children r, g and b. Each must lie between 0 and 255, or the Color
     * constructor throws and readCSS stops at the catch.
     */
    private Color xmlColor(Element element) {
        int r = new Integer(element.getChildText("r")).intValue();
        int g = new Integer(element.getChildText("g")).intValue();
        int b = new Integer(element.getChildText("b")).intValue();

        return new Color(r, g, b);
    }

    private Border xmlBorder(Element element) {
        String style = element.getChildText("style");
        // Style none yields no border at all. Any other style text gives a plain line border of
        // the given width and color.
        if (style.equals("none")) {
            return null;
        } else {
            int w = new Integer(element.getChildText("width")).intValue();
            Color borderColor = xmlColor(element.getChild("color"));
            return BorderFactory.createLineBorder(borderColor, w);
        }
    }

    /**
     * weight is passed as the Font style constant, so 0 is plain, 1 bold, 2 italic and 3 bold
     * italic. size is the point size.
     */
    private Font xmlFont(Element element) {
        String family = element.getChildText("family");
        int w = new Integer(element.getChildText("weight")).intValue();
        int h = new Integer(element.getChildText("size")).intValue();
        return new Font(family, w, h);
    }

    /*****************************************************************************************************************************************************/
    /* Kommunikation mit Client! */
    /*****************************************************************************************************************************************************/
    public void doStart(String cmd) {
        // Entry point for the first command string. It repaints afterwards because doCmd only
        // revalidates the Frame panel.
        doCmd(cmd);
        getJPanel().revalidate();
        getJPanel().repaint();
    }

    /*****************************************************************************************************************************************************/
    /* Kommunikation mit dem Host! */
    /*****************************************************************************************************************************************************/
    protected void commandHandler(String commandToServer, String[] parameter) {
        // Turns a local request into a host call. doStartDialog asks for the first screen, resize
        // sends the content size, and dialogClosed reports the end of a dialog. The reply runs
        // through doCmd. An unknown request leaves cmd empty, and doCmd then does only its final
        // steps. Errors are logged, not passed on.
        try {
            String cmd = "";

            if (commandToServer.equals("doStartDialog")) {
                parameter = new String[2];
                parameter[0] = new Integer(getWidth()).toString();
                parameter[1] = new Integer(getHeight()).toString();
                cmd = new WebUIWorkplaceImpl().startDialog(dialogController);
            }
            if (commandToServer.equals("resize")) {
                parameter = new String[4];
                parameter[0] = "ID";
                parameter[1] = "resize";
                // Sends the content panel size rather than the frame size, so the title bar and
                // borders are left out. doCalcWindow compares against the same values.
                parameter[2] = new Integer(getJPanel().getWidth()).toString();
                parameter[3] = new Integer(getJPanel().getHeight()).toString();
                if (dialogController != null) {
                    cmd = new WebUIWorkplaceImpl().doEvent(dialogController, parameter);
                }
            }
            if (commandToServer.equals("dialogClosed")) {
                parameter = new String[2];
                parameter[0] = "dialogClosed";
                parameter[1] = "";
                if (dialogController != null) {
                    cmd = new WebUIWorkplaceImpl().doEvent(dialogController, parameter);
                }
                cmd = ""; // Antwort des Hosts wird nicht weiter ausgeführt
                // Switches back to the main window's root and Frame panels saved by doOpenDialog,
                // so later lookups search the main window again.
                actRootPanel = getJPanel();
                frame = actFrame;
            }
            doCmd(cmd);

            getJPanel().revalidate();
            getJPanel().repaint();

        } catch (Exception e) {
            logger.error("Fehler: ", e);
        }
    }

    /*****************************************************************************************************************************************************/
    /* Kommandos verarbeiten */
    /*****************************************************************************************************************************************************/
    private Hashtable doGetArray(String cmdString) {
        // Parses the fields of one command into a key/value table. The text starts after the
        // four-digit code and ends at the first HASH, and each field is key POINT value TILDE. For
        // example, 0102 name POINT b1 TILDE parent POINT Frame TILDE HASH gives name=b1 and
        // parent=Frame. The key ends at the first POINT and the value runs to the next TILDE, so a
        // value may contain POINT but not TILDE.
        Hashtable pair = new Hashtable();
        String cmd = "";

        // A HASH must be present. Without one, indexOf returns -1 and substring throws.
        int i = cmdString.indexOf(HASH);
        cmd = cmdString.substring(4, i);

        int cnt;
        int j;
        boolean ende = false;
        while (cmd.length() > 0 && !ende) {
            cnt = cmd.indexOf(TILDE);
            j = cmd.indexOf(POINT);
            // Stops when no TILDE remains (cnt is -1) or when a TILDE comes before the field's
            // POINT, and keeps the fields read so far. A repeated key keeps its last value.
            if ((j + 1) <= cnt) {
                pair.put(cmd.substring(0, j), cmd.substring(j + 1, cnt));
                cmd = cmd.substring(cnt + 1, cmd.length());
            } else { // Fehlerhafte Daten!
                ende = true;
            }
        }

        return pair;
    }

    /*****************************************************************************************************************************************************/
    /**
     * Zentrale Kommando-Strukturierung.
     * 
     * @param command
     *            String
     */
    private void doCmd(String command) {

        String origCommand = command;

        // A fresh table for each call. The nested calls from doOpenDialog and doCloseDialog
        // replace it as well.
        tabbedPaneIndexMustSet = new Hashtable();

        // Entities are replaced before splitting, so "&nbsp;" in texts arrives as a plain space.
        command = new GHSRegExp("&nbsp;").replaceAll(command, " ");

        // Each pass handles the command at the front and then cuts it off after its HASH below. A
        // command starts with four digits: a group (01 create, 02 follow-up, 03 update) followed
        // by a code.
        while (command.length() > 0) {
            // The case labels 01 to 07 are octal literals in Java and have the same values as
            // decimal. Codes from 8 up are written without a leading zero because 08 would not
            // compile.
            int cmd = new Integer(command.substring(0, 2)).intValue();
            switch (cmd) {
            case 01: // Laufende Objekte
                cmd = Integer.valueOf(command.substring(2, 4)).intValue();
                switch (cmd) {
                default: // case 99
                    break;
                case 0: // Reset
                    // Reset empties the active root panel and drops the Frame, so getFrame builds
                    // a new one that is added at once. It also starts a new radio group table.
                    // While a dialog is open, the reset works on the dialog's root panel.
                    getRootPanel().removeAll();
                    frame = null;
                    getRootPanel().add(getFrame(), BorderLayout.CENTER);
                    buttonGroups = new Hashtable();
                    generateButtonGroups = false;
                    break;
                case 1: // GHSPanel
                    buildPanel(command, true, "");
                    break;
                case 2: // GHSButton
                    buildButton(command, true, "");
                    break;
                case 3: // GHSLabel
                    buildLabel(command, true, "");
                    break;
                case 4: // GHSTextField
                    buildTextField(command, true, "");
                    break;
                case 5: // GHSNIDecimalFormat
                    buildNumberField(command, true, "");
                    break;
                case 6: // GHSDecimalField
                    buildDecimalField(command, true, "");
                    break;
                case 7: // GHSDateTimeFormat
                    buildDateField(command, true, "");
                    break;
                case 8: // GHSTime
                    buildTimeField(command, true, "");
                    break;
                case 10: // GHSCVSTable
                    buildTable(command);
                    break;
                case 11: // GHSPasswordField
                    buildPasswordField(command, true, "");
                    break;
                case 12: // GHSMenuItem
                    buildMenu(command, true, "");
                    break;
                case 15: // GHSCheckBox
                    buildCheckbox(command, true, "");
                    break;
                case 16: // GHSComboBox
                    buildComboBox(command, true, "");
                    break;
                case 17: // GHSTabbedPane
                    buildTabbedPane(command, true, "");
                    break;
                case 18: // GHSHTML
                    buildHTML(command, true, "");
                    break;
                case 19: // GHSRadioButton
                    buildRadioButton(command, true, "");
                    break;
                case 20: // GHSTextArea
                    buildTextArea(command, true, "");
                    break;
                case 21: // GHSTree
                    buildTree(command, true, "");
                    break;
                case 22: // GHSTreeNode
                    addTreeNode(command);
                    break;
                case 23: // Tree nachbereiten
                    buildTreeEndProcessing(command);
                    break;
                case 24: // GHSImage
                    buildImage(command, true, "");
                    break;
                case 25: // GHSPaneSaveFrame
                    buildPanel(command, true, "");
                    break;
                case 27: // GHSStatic
                    buildStatic(command, true, "");
                    break;
                case 28: // GHSGlassButton
                    buildButton(command, true, "");
                    break;
                case POPUP_MENU: // GHSPopupMenu
                    buildPopupMenu(command, true, "");
                    break;
                case 30: // GHSList
                    buildList(command, true, "");
                    break;
                case 31: // GHSMenu
                    buildMenuBar(command, true);
                    break;
                case 32: // GHSMenuItem
                    buildMenuItem(command, true, "");
                    break;
                case 33: // GHSMenuSeparator
                    buildMenuSeparator(command, true);
                    break;
                case 50: // GHSWindowDialog
                    // Opening a dialog uses up the rest of the stream, because doOpenDialog runs
                    // the remaining commands itself. The loop therefore has to stop here.
                    doOpenDialog(command);
                    command = "";
                    break;
                case 51: // GHSWindowDialogEnd
                    // Closing runs the commands that follow on the main window inside
                    // doCloseDialog, so this loop ends as well.
                    doCloseDialog(command);
                    command = "";
                    break;
                case NEW_FRAME: // GHSWindowFrame
                    doOpenNewFrame(command);
                    break;
                case 53: // GHSMessageBox
                    doShowMessageBox(command);
                    break;
                case 55: // GHSFloatPanel
                    buildFloatPanel(command, true, "");
                    break;

                case HTML_EDITOR: // GHSHTMLEditor
                    buildHtmlEditor(command, true, "");
                    break;
                case SPLIT_PANEL: // GHSSplitterPanel
                    buildSplitPanel(command, true, "");
                    break;
                case 90: // Ereignisse präparieren
                    // Registers an event on a component built earlier, so an event command must
                    // follow the component it names.
                    doAddEvent(command);
                    break;
                }
                break;

            case 02: // Nachgelagerte Kommandos
                cmd = Integer.valueOf(command.substring(2, 4)).intValue();
                switch (cmd) {
                default: // Nicht implementiert
                    break;
                case 0: // Objekteigenschaften setzen
                    doSetFieldProperties(command);
                    break;
                case 2: // Error, danach auch Focus setzen
                    doSetError(command);
                case 3: // Focus
                    doSetFocus(command);
                    break;
                case 4: // Scroll Panel
                    doScrollPanel(command);
                    break;
                case 5: // Combo-Setzen
                    doSetComboBoxData(command);
                    break;
                case 6: // Combo-Index setzen
                    doSetComboBoxIndex(command);
                    break;
                case 8: // Tabbed-Panel-Index setzen
                    doSetTabbedPaneIndex(command);
                    break;
                case 10: // Element löschen
                    doRemoveElement(command);
                    break;
                case LIST_DATA: // Setzen von ListBoxen
                    doSetListData(command);
                    break;
                case 20: // Tree.Element auswählen
                    doUpdateTreeNode(command);
                    break;
                case 21: // Resize Client-Size
                    doSetResizeClientSize(command);
                    break;
                case 26: // Titel
                    doSetWindowTitle(command);
                    break;
                }
                break;

            case 03: // Spezial Kommandos (Aktualisieren vorhandener Objekte)
                cmd = Integer.valueOf(command.substring(2, 4)).intValue();
                // An update command carries the target id as its first field. That field is cut
                // off, and the rest gets a dummy 0000 prefix so the build methods, which skip four
                // characters, see only the new properties. For example, 0302 id POINT b1 TILDE
                // text POINT OK TILDE HASH becomes 0000 text POINT OK TILDE HASH with id b1.
                int cnt = command.indexOf(TILDE);
                int j = command.indexOf(POINT);
                String id = command.substring(j + 1, cnt);
                command = "0000" + command.substring(cnt + 1, command.length());
                switch (cmd) {
                default: // case 99
                    break;
                case 01:
                    buildPanel(command, false, id);
                    break;
                case 02: // GHSButton
                    buildButton(command, false, id);
                    break;
                case 03: // GHSLabel
                    buildLabel(command, false, id);
                    break;
                case 04: // GHSTextField
                    buildTextField(command, false, id);
                    break;
                case 05: // GHSNIDecimalFormat
                    buildNumberField(command, false, id);
                    break;
                case 06: // GHSDecimalField
                    buildDecimalField(command, false, id);
                    break;
                case 07: // GHSDateTimeFormat
                    buildDateField(command, false, id);
                    break;
                case 8: // GHSTime
                    buildTimeField(command, false, id);
                    break;
                case 11: // GHSPasswordField
                    buildPasswordField(command, false, id);
                    break;
                case 12: // GHSMenuItem
                    buildMenu(command, false, id);
                    break;
                case 15: // GHSCheckBox
                    buildCheckbox(command, false, id);
                    break;
                case 16: // GHSComboBox
                    buildComboBox(command, false, id);
                    break;
                case 17: // GHSTabbedPane
                    buildTabbedPane(command, false, id);
                    break;
                case 18: // GHSHTML
                    buildHTML(command, false, id);
                    break;
                case 19: // GHSRadioButton
                    buildRadioButton(command, false, id);
                    break;
                case 20: // GHSTextArea
                    buildTextArea(command, false, id);
                    break;
                case 21: // GHSTree
                    buildTree(command, false, id);
                    break;

                case 24: // GHSImage
                    buildImage(command, false, id);
                    break;
                case 25: // GHSPaneSaveFrame
                    buildPanel(command, false, id);
                    break;
                case 27: // GHSStatic
                    buildStatic(command, false, id);
                    break;
                case 28: // GHSGlassButton
                    buildButton(command, false, id);
                    break;
                case POPUP_MENU: // GHSPopupMenu
                    buildPopupMenu(command, false, id);
                    break;

                case 30: // GHSList
                    buildList(command, false, id);
                    break;
                case 32: // GHSMenuItem
                    buildMenuItem(command, false, id);
                    break;

                case 55: // GHSFloatPanel
                    buildFloatPanel(command, false, id);
                    break;

                case SPLIT_PANEL: // GHSSplitterPanel
                    buildSplitPanel(command, false, id);
                    break;

                }
                break;
            }

            // Moves on to the next command. Every command must end with HASH, because with none
            // indexOf returns -1 and the string does not get shorter.
            int i = command.indexOf(HASH);
            command = command.substring(i + 1, command.length());
        }
        // Builds one Swing ButtonGroup per collected group once all buttons of the stream exist.
        // The lists stay in buttonGroups until the next reset, so each later doCmd run builds
        // groups again from the same lists.
        if (generateButtonGroups) {
            Collection groups = buttonGroups.values();
            Iterator it = groups.iterator();
            ButtonGroup gr;
            while (it.hasNext()) {
                ArrayList button = (ArrayList) it.next();
                gr = new ButtonGroup();
                for (int i = 0; i < button.size(); i++) {
                    gr.add((JRadioButton) button.get(i));
                }
            }
        }
        // alle Popupmenus werden hier den Komponenten zugewiesen

        doAssignPopupMenus();

        /*
         * Set the selected index of those TabbedPanes whose index was sent by
         * the host.
         */

        Iterator iter = tabbedPaneIndexMustSet.entrySet().iterator();
        // First pass. A pane on which no user choice is recorded gets the host's index and stores
        // it as the user choice. A pane with a recorded choice keeps that choice. Each change is
        // bracketed by setIgnoreSelectionChanges(true) and (false).
        while (iter.hasNext()) {
            Map.Entry<String, Integer> element = (Map.Entry<String, Integer>) iter.next();
            JComponent ele = doFindComponent(getFrame(), element.getKey());
            if (ele != null) {
                // The cast assumes every name in this table belongs to a tabbed pane.
                // doSetTabbedPaneIndex is the only code that fills it.
                WebUISwingTabbedPane tabbedPane = (WebUISwingTabbedPane) ele;
                tabbedPane.setIgnoreSelectionChanges(true);
                if (tabbedPane.getUserSelectedIndex() == -1) {// userSelectedIndex
                    // is not set yet
                    tabbedPane.setSelectedIndex((Integer) element.getValue());
                    tabbedPane.setUserSelectedIndex(tabbedPane.getSelectedIndex());
                } else {// use userselected index
                    tabbedPane.setSelectedIndex(tabbedPane.getUserSelectedIndex());
                }
                tabbedPane.setIgnoreSelectionChanges(false);
            }
        }

        // Second pass over the indices that WebUISwingTabbedPane keeps for all panes, including
        // panes the host did not name in this run. A name not present in the current Frame is
        // skipped because the lookup returns null.
        iter = WebUISwingTabbedPane.getUserSelectionIndexIterator();
        while (iter.hasNext()) {
            Map.Entry<String, Integer> element = (Map.Entry<String, Integer>) iter.next();
            JComponent ele = doFindComponent(getFrame(), element.getKey());
            if (ele != null) {
                WebUISwingTabbedPane tabbedPane = (WebUISwingTabbedPane) ele;
                tabbedPane.setIgnoreSelectionChanges(true);
                tabbedPane.setSelectedIndex((Integer) element.getValue());
                tabbedPane.setIgnoreSelectionChanges(false);
            }
        }

        // Only the Frame panel is revalidated here. The callers repaint the content panel
        // themselves.
        getFrame().revalidate();

    }

    /**
     * Selects a node, by its host id, in the tree named by parent, using the path that addTreeNode
     * recorded. A selected value of false or a missing one does nothing, and an unknown tree is
     * ignored.
     */
    private void doUpdateTreeNode(String command) {
        Hashtable pair = doGetArray(command);

        String parent = (String) pair.get("parent");
        String id = (String) pair.get("id");
        String selectedStr = (String) pair.get("selected");

        boolean selected = false;

        if (selectedStr != null && selectedStr.trim().length() > 0) {
            selected = Boolean.parseBoolean(selectedStr);
        }

        WebUISwingTree tree = (WebUISwingTree) doFindComponent(getFrame(), parent);

        if (tree == null) {
            return;
        }

        if (selected) {

            TreePath path = tree.getNodePath(id);
            tree.setSelectionPath(path);

        }

    }

    /**
     * Attaches queued popup listeners to their components. If either the queue or the popup table
     * is empty, the method returns at once and the queue is kept for a later run. A popup name
     * that is not registered yields a null listener, which addMouseListener ignores. After one
     * full pass the queue is emptied.
     */
    private void doAssignPopupMenus() {
        if (getPopupAssignments().size() == 0 || getPopups().size() == 0) {
            return;
        }
        int count = getPopupAssignments().size();
        PopupAssignmentInfo pai;
        MousePopupListener popupListener;
        for (int i = 0; i < count; i++) {
            pai = (PopupAssignmentInfo) getPopupAssignments().get(i);
            popupListener = (MousePopupListener) getPopups().get(pai.getPopupName());
            pai.getObject().addMouseListener(popupListener);
        }
        getPopupAssignments().clear();

    }

    /**
     * Registers the popup under its own name, wrapped in a listener that shows it. Components and
     * menu items find it later by that name, so a popup command must come before the menu items
     * that name it as their parent. An update finds the popup by id, reapplies its properties and
     * registers a new listener under the name.
     */
    private void buildPopupMenu(String command, boolean create, String id) {
        WebUISwingPopupMenu object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingPopupMenu(pair);
        } else {
            object = (WebUISwingPopupMenu) doFindComponent(getFrame(), id);
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        getPopups().put(object.getName(), new MousePopupListener(object));
    }

    // Öffnet einen neuen Frame aus der vom Host genannten Klasse

    private void doOpenNewFrame(String command) {

        // Loads the class named by source with this class's loader, without initialising it at
        // load time, and shows a new instance if the class is a JFrame. The class needs an
        // accessible no-argument constructor. Lookup and creation failures are only printed, and a
        // class that is not a JFrame is skipped without notice.
        Hashtable pair = doGetArray(command);
        String source = (String) pair.get("source");

        try {
            Class cl = Class.forName(source, false, getClass().getClassLoader());

            if (JFrame.class.isAssignableFrom(cl)) {
                JFrame frame = (JFrame) cl.newInstance();
                frame.setVisible(true);
            }

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

    }

    /**
     * Replaces the entries of a list. The first field gives the id. The next field is skipped up
     * to its TILDE, and everything from there to HASH is a list of entries each ending with a
     * semicolon. For example, a;b;c; gives three entries, while a;b;c gives only a and b because
     * text after the last semicolon is dropped.
     */
    private void doSetListData(String cmd) {

        int cnt;
        int j;
        cnt = cmd.indexOf(TILDE);
        j = cmd.indexOf(POINT);
        String id = cmd.substring(j + 1, cnt);
        JComponent ele = doFindComponent(getFrame(), id);
        cmd = cmd.substring(cnt + 1, cmd.length());
        cnt = cmd.indexOf(TILDE);
        int i = cmd.indexOf(HASH);
        String options = cmd.substring(cnt + 1, i);
        ArrayList<String> data = new ArrayList<String>();
        j = options.indexOf(";");
        while (j > -1) {
            String strOption = options.substring(0, j);
            options = options.substring(j + 1, options.length());
            j = options.indexOf(";");
            data.add(strOption);
            cnt++;
        }
        ((WebUISwingList) ele).setModel(new DefaultComboBoxModel(data.toArray()));
    }

    /**
     * Creates or updates an HTML editor, applies its style and attaches it to its parent. On an
     * update addToParent does nothing, so the editor stays where it is.
     */
    private void buildHtmlEditor(String command, boolean create, String id) {
        WebUISwingHtmlEditor object = null;
        Hashtable pair = null;
        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingHtmlEditor(pair);
        } else {
            object = (WebUISwingHtmlEditor) doFindComponent(getFrame(), id);
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
    }

    /* Method to build/do the processing after the whole tree was introduced. */
    private void buildTreeEndProcessing(String aCommand) {
        // Runs after all nodes of a tree have been sent and expands the nodes that addTreeNode
        // collected, so each path already exists when it is expanded. The list is not cleared
        // here; buildTree clears it when the next tree starts.
        Hashtable pair = doGetArray(aCommand);
        String treeName = (String) pair.get("treeId");
        WebUISwingTree tree = (WebUISwingTree) this.doFindComponent(getFrame(), treeName);
        List expandedNodes = this.getExpandedNodes();
        int count = expandedNodes.size();

        DefaultMutableTreeNode node;
        /* Expand the nodes marked as expanded. */
        for (int i = 0; i < count; i++) {
            node = (DefaultMutableTreeNode) expandedNodes.get(i);
            tree.expandPath(new TreePath(node.getPath()));
        }
    }

    /**
     * Checking if the tree-node is 'Root', 'Parent' or a simple tree-node and
     * do the workload.
     * 
     * @param aCommand
     *            - 'String'
     */
    private void addTreeNode(String aCommand) {
        // Node ids are stored as id|level. Level 0 sets the root's user object instead of adding a
        // node, and it must come first, because findParentNode casts each user object to
        // WebUISwingTreeNode while the fresh root still holds a plain string. For other levels the
        // parent is searched as parentId|level-1. For example, nodeId k7 at level 2 with parentId
        // k3 searches k3|1 and stores k7|2. A node whose parent is not found is dropped.
        Hashtable pair = doGetArray(aCommand);
        String treeName = (String) pair.get("treeId");
        String level = (String) pair.get("level");
        String parentId = (String) pair.get("parentId");
        String id = (String) pair.get("nodeId");
        // Only the text true, in any case, counts as expanded; a missing key counts as collapsed.
        boolean expanded = ("true".equalsIgnoreCase((String) pair.get("expanded")) ? true : false);

        WebUISwingTree tree = (WebUISwingTree) this.doFindComponent(getFrame(), treeName);
        String nodeText = doExtractNodeText(pair);

        if ("0".equals(level)) {
            WebUISwingTreeNode newNode = new WebUISwingTreeNode(id + "|" + level, nodeText);
            ((DefaultMutableTreeNode) tree.getModel().getRoot()).setUserObject(newNode);
            tree.addNodePath(id, new TreePath(tree.getModel().getRoot()));

        } else {

            int l = Integer.parseInt(level);
            DefaultMutableTreeNode parent = findParentNode((DefaultMutableTreeNode) tree.getModel().getRoot(), parentId + "|" + (l - 1), level);

            if (parent != null) {
                DefaultMutableTreeNode node = new DefaultMutableTreeNode();
                node.setUserObject(new WebUISwingTreeNode(id + "|" + level, nodeText));
                parent.add(node);
                TreeNode[] nodes = node.getPath();
                // Records the path under the bare host id, and doUpdateTreeNode later uses it to
                // select the node.
                tree.addNodePath(id, new TreePath(nodes));

                if (expanded) {
                    getExpandedNodes().add(node);
                }
            }

        }

    }

    /**
     * Searches recursively below aNode for the node whose id equals
     * aParentId. Returns null if no such node exists.
     * 
     * @param aNode
     *            - 'DefaultMutableTreeNode'
     * @param aParentId
     *            - 'String'
     * @param aLevel
     *            - 'String'
     * @return DefaultMutableTreeNode
     */
    private DefaultMutableTreeNode findParentNode(DefaultMutableTreeNode aNode, String aParentId, String aLevel) {
        // Searches depth first. The node itself is tested, then each child, and the search
        // descends into a child before it tries the next child, so the first match in that order
        // wins. aLevel is passed along but never compared.
        DefaultMutableTreeNode node = null;

        if (aParentId.equals(((WebUISwingTreeNode) aNode.getUserObject()).getId())) {
            return aNode;
        }

        for (int i = 0; i < aNode.getChildCount(); i++) {
            node = (DefaultMutableTreeNode) aNode.getChildAt(i);
            if (aParentId.equals(((WebUISwingTreeNode) node.getUserObject()).getId())) {
                break;
            } else {
                node = this.findParentNode(node, aParentId, aLevel);
                if (node != null) {
                    break;
                }
            }
        }
        // node holds the matching child, a match found deeper down, or null once the last child
        // has failed. A node without children also gives null.
        return node;
    }

    /**
     * Extracts the node (tree element) name from the command string.
     * 
     * @param pair
     * @return String - The name of the node
     */
    private String doExtractNodeText(Hashtable pair) {

        // Takes the text between the first > after class=" and the next <. For <b
        // class="x">Item</b>, the rest after class=" is x">Item</b>. Its > is at 2, so the text
        // starts at 3, and < is at 7, which gives Item. The content must contain a < after that
        // point, or substring throws.
        String temp = (String) pair.get("content");
        int von = temp.indexOf("class=\"");
        von += "class=\"".length();
        temp = temp.substring(von, temp.length());
        von = temp.indexOf(">") + 1;
        int bis = temp.indexOf("<");
        String nodeText = temp.substring(von, bis);

        return nodeText;

    }

    private void buildTree(String aCommand, boolean isCreate, String aId) {

        // Clears the expanded list of any earlier tree. A new tree gets single selection and an
        // empty model whose root holds a placeholder until the level-0 node arrives. The tree goes
        // into a scroll pane named name#Scroll but keeps its own name, so lookups by the tree name
        // find the tree itself. An update reapplies the properties and copies the tree's bounds to
        // its scroll pane.
        expandedNodes = null;
        Hashtable pair = doGetArray(aCommand);
        WebUISwingTree tree = null;
        if (isCreate) {
            tree = new WebUISwingTree(pair);
            tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
            DefaultMutableTreeNode root = new DefaultMutableTreeNode("Node");
            DefaultTreeModel treeModel = new DefaultTreeModel(root);
            tree.setModel(treeModel);

        } else {
            tree = (WebUISwingTree) this.doFindComponent(getFrame(), aId);
            tree.setCommon(pair);
            if (tree.getScrollPane() != null) {
                tree.getScrollPane().setBounds(tree.getBounds());
            }
        }

        if (isCreate) {
            if (css.get(tree.getCssName()) != null) {
                tree.setCSS((WebUISwingCSS) css.get(tree.getCssName()));
            }
            JComponent comp = doFindComponent(getFrame(), tree.parent);

            JScrollPane spane = new JScrollPane();
            spane.setName(tree.getName() + "#Scroll");
            spane.setBounds(tree.getBounds());
            spane.setBorder(tree.getBorder());
            spane.setWheelScrollingEnabled(true);
            spane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            spane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
            spane.setViewportView(tree);
            tree.setName(tree.getName());
            tree.setScrollPane(spane);
            addToParent(true, spane, comp);

        }

    }

    /**
     * Shows the value of the first field as an information message with the fixed title
     * Information, ignoring the key before POINT. showMessageDialog blocks until the user closes
     * the box, so the rest of the stream runs afterwards.
     */
    private void doShowMessageBox(String aCommand) {

        int i = aCommand.indexOf(HASH);
        String cmd = aCommand.substring(4, i);

        int cnt = cmd.indexOf(POINT);
        cmd = cmd.substring(cnt + 1, cmd.length());
        cnt = cmd.indexOf(TILDE);
        String text = cmd.substring(0, cnt);
        String titel = "Information";

        JOptionPane.showMessageDialog(this, text, titel, JOptionPane.INFORMATION_MESSAGE);

    }

    /**
     * Creates or updates a panel. A new panel is placed by the first branch that applies: its own
     * scroll pane, the content of a parent scroll pane, a tabbed pane, a split pane, a float
     * panel, or directly the parent. Names starting with FP# mark pages of a float panel, and
     * tabbedIgnore drops the command unless the panel is such a page. An update only reapplies
     * properties and style, so the panel keeps its place.
     */
    private void buildPanel(String aCommand, boolean isCreate, String aId) {
        WebUISwingPanel object = null;
        Hashtable pair = null;
        boolean tabbedPanel = false;
        boolean floatPanel = false;
        boolean splitPanel = false;

        pair = doGetArray(aCommand);
        String name = (String) pair.get("name");

        if (name != null) {
            // A name shorter than three characters makes substring throw, so panel names need at
            // least three.
            if ("FP#".equals(name.substring(0, 3))) // Panel ist einem
            // FloatingPanel
            // zugeordnet
            {
                floatPanel = true;
            }
        }

        if (!floatPanel) {
            if (pair.containsKey("tabbedIgnore")) // Panel wird ignoriert
            {
                return;
            }
        }
        if (pair.containsKey("tabbedPanel")) // Panel ist einem
        // TabbedPanel
        // zugeordnet
        {
            tabbedPanel = true;
        }

        if (pair.containsKey("splitPanel")) {
            splitPanel = true;
        }

        if (isCreate) {
            object = new WebUISwingPanel(pair);
        } else {
            object = (WebUISwingPanel) doFindComponent(getFrame(), aId);
            if (object == null) {
                return;
            }
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }

        if (isCreate) { // Es wird ein neues PANEL erzeugt
            JComponent comp;
            JComponent content;
            JScrollPane spane;

            comp = doFindComponent(getFrame(), object.parent);

            // A scrolling panel sits inside a scroll pane that takes the panel's name, and the
            // panel itself is renamed name plus Content. A lookup by the original name reaches the
            // scroll pane, and doFindComponent returns its view, which is the panel.
            if (object.isScrollArea()) {
                spane = new JScrollPane();
                spane.setName(object.getName());
                spane.setBounds(object.getBounds());
                spane.setBorder(object.getBorder());
                spane.setWheelScrollingEnabled(true);
                spane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                spane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                spane.setViewportView(object);
                object.setName(object.getName() + "Content");
                comp.add(spane, null);
            } else {
                if (comp instanceof JScrollPane) { // Alle Elemente, die auf
                    // den scrollpane
                    // "gemalt werden,
                    // werden
                    // auf den Viewport gelegt!

                    // Gehört das Panel zu einem FloatPanel, wird die Größe
                    // des Viewport-Inhalts angepasst

                    if ("FP#".equals(comp.getName().substring(0, 3))) {
                        // Inside a float page, the content panel takes this panel's size and
                        // background, so the page scroll pane can scroll over the whole panel.
                        content = (JComponent) ((JScrollPane) comp).getViewport().getComponent(0);
                        content.setPreferredSize(new Dimension(object.getWidth(), object.getHeight()));
                        content.add(object);
                        content.setBackground(object.getBackground());
                    } else {

                        content = (JComponent) ((JScrollPane) comp).getViewport().getComponent(0);
                        content.add(object);
                    }
                } else {
                    if (tabbedPanel) // Es ist einem TabbedPanel unterzuordnen
                    {
                        // The tabbed pane's name is the parent name up to the text scroll; for
                        // example, parent tabMainscroll2 gives tabMain. If the parent name has no
                        // scroll, p stays null and no pane is found.
                        int ind = object.parent.indexOf("scroll");
                        String p = null;
                        if (ind > -1) {
                            p = object.parent.substring(0, ind);
                        }
                        comp = doFindComponent(getFrame(), p);
                        WebUISwingTabbedPane tabbedPane = (WebUISwingTabbedPane) comp;
                        // Selection changes are switched off around the insert, so adding a page
                        // is not taken as a user's tab choice.
                        tabbedPane.setIgnoreSelectionChanges(true);
                        tabbedPane.insertPage(object);
                        tabbedPane.setIgnoreSelectionChanges(false);

                    } else {
                        if (splitPanel) // Es ist einem SplitPanel
                        // unterzuordnen
                        {
                            // Same naming as for tabbed panes. posInSplitPanel defaults to
                            // POS_LEFT_TOP.
                            int ind = object.parent.indexOf("scroll");
                            String p = null;
                            if (ind > -1) {
                                p = object.parent.substring(0, ind);
                            }
                            comp = doFindComponent(getFrame(), p);

                            // posInSplitPanel must be an integer. POS_LEFT_TOP or POS_RIGHT_BOTTOM
                            // is passed on to insertPage.
                            int posInSplitPanel = POS_LEFT_TOP;
                            if (pair.containsKey("posInSplitPanel")) {
                                posInSplitPanel = Integer.parseInt((String) pair.get("posInSplitPanel"));
                            }

                            ((WebUISwingSplitPanel) comp).insertPage(object, posInSplitPanel);

                        } else {
                            if (floatPanel) // Panel muss einem FloatPanel
                            // zugeordnet werden
                            {
                                // Here the parent found by name must be the float panel itself.
                                // Its name is kept in a final local so the header listener can use
                                // it later.
                                WebUISwingFloatPanel panFloat = (WebUISwingFloatPanel) comp;
                                final String floatPanelName = panFloat.getName();

                                // The page number is the text after scroll in the panel name; for
                                // example, FP#fp1#scroll2 gives 2.
                                int j = name.indexOf("scroll");
                                String nr = name.substring(j + 6, name.length());

                                // Positionswert des Panels ermitteln, in
                                // welchem
                                // das Panel liegen soll
                                int anzahlPages = panFloat.getPages().size();
                                // Each header is headHeight pixels tall, at least 20, and the
                                // space left after all headers is shared evenly by the open pages.
                                // With height 400, 3 pages, header 20 and 2 open pages, each open
                                // body is (400 - 60) / 2 = 170.
                                int anzahlOffenerPages = panFloat.getNumberOfOpenPages();

                                int headHeight = panFloat.getHeadHeight();

                                if (headHeight < 20) {
                                    headHeight = 20;
                                }
                                // Filtert nun das jeweilige Panel heraus und
                                // legt es
                                // in die entsprechende Bounds
                                Rectangle bounds = new Rectangle();
                                bounds.x = 0;
                                bounds.width = panFloat.getWidth();
                                bounds.height = panFloat.getHeight() - (anzahlPages * headHeight);
                                // With no open page the remaining height is kept undivided, which
                                // also avoids a division by zero.
                                if (anzahlOffenerPages > 0) {
                                    bounds.height = bounds.height / anzahlOffenerPages;
                                }

                                Rectangle boundsHeader = new Rectangle();
                                boundsHeader.width = bounds.width;
                                boundsHeader.height = headHeight;
                                int nummer = Integer.parseInt(nr);
                                int yPos = 0;

                                // The y position adds up the pages above this one: each adds its
                                // header, and also its body when its flag is open. For page 2 with
                                // page 0 open and page 1 closed, that is 20 + 170 + 20 = 210, so
                                // the header sits at 210 and the body at 230.
                                for (int i = 0; i < nummer; i++) {
                                    String page[] = panFloat.getPage("" + i);

                                    if (page != null && "True".equalsIgnoreCase(page[2])) {
                                        yPos = yPos + headHeight + bounds.height;
                                    } else {
                                        yPos = yPos + headHeight;
                                    }
                                }
                                boundsHeader.y = yPos;
                                bounds.y = yPos + headHeight;
                                String page[] = panFloat.getPage(nr);
                                boolean visible = false;

                                if (page != null) {
                                    // page[2] holds the open flag, compared ignoring case. A page
                                    // without information starts hidden.
                                    visible = ("True".equalsIgnoreCase(page[2]) ? true : false);
                                }

                                // The header style is looked up by the float panel's getClassHead
                                // name, and a missing style gives null.
                                WebUISwingCSS cssHead = (WebUISwingCSS) css.get(panFloat.getClassHead());
                                // Fügt den Header hinzu und legt das Panel
                                // in einen Scrollpanel
                                panFloat.addFloatHeader(page, boundsHeader, cssHead, new ActionListener() {
                                    public void actionPerformed(ActionEvent e) {
                                        // Header buttons are named with the eight-character prefix
                                        // pbHeader followed by the page number, the same prefix
                                        // that doEventOpenCloseFloatPanel looks for. Cutting off
                                        // eight characters leaves the number, so pbHeader3 gives
                                        // 3.
                                        String pageNr = ((JButton) e.getSource()).getName();

                                        doEventOpenCloseFloatPanel(floatPanelName, pageNr.substring(8, pageNr.length()));
                                    }
                                });

                                // The page body is a scroll pane carrying the panel's name, so
                                // doEventOpenCloseFloatPanel can find it as FP#, float name,
                                // #scroll and the page number.
                                spane = new JScrollPane();
                                spane.setName(object.getName());
                                spane.setBounds(bounds);
                                spane.setBorder(object.getBorder());
                                spane.setWheelScrollingEnabled(true);
                                spane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
                                spane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
                                spane.setVisible(visible);
                                spane.setViewportView(object);
                                spane.setBackground(panFloat.getBackground());
                                spane.setForeground(panFloat.getForeground());
                                panFloat.add(spane, null);
                            } else {
                                if (object != null && comp != null) {
                                    comp.add(object, null);

                                    // The popup is queued and attached by doAssignPopupMenus at
                                    // the end of doCmd, because the popup may be built later in
                                    // the same stream.
                                    if (pair.containsKey("popupmenu")) {
                                        this.getPopupAssignments().add(new PopupAssignmentInfo(object, (String) pair.get("popupmenu")));
                                    }
                                }
                            }
                        }
                    }
                }

            }

        }
    }

    /**
     * Creates a menu bar and adds it to its parent. An update finds the bar by its name field
     * rather than by the id, and a parent that is not found leaves a new bar unattached.
     */
    private void buildMenuBar(String aCommand, boolean isCreate) {
        WebUISwingMenuBar object = null;
        Hashtable pair = null;

        pair = doGetArray(aCommand);
        if (isCreate) {
            object = new WebUISwingMenuBar(pair);
        } else {
            object = (WebUISwingMenuBar) doFindComponent(getFrame(), pair.get("name").toString());
            object.setCommon(pair);
        }
        if (isCreate) {
            JComponent comp;

            comp = doFindComponent(getFrame(), object.parent);

            if (object != null && comp != null) {
                comp.add(object);
            }

        }
    }

    /**
     * Erzeugt ein FloatPanel und hängt es an das Parent Panel
     * 
     * @param aCommand
     * @param isCreate
     * @param aId
     */
    private void buildFloatPanel(String aCommand, boolean isCreate, String aId) {
        // Creates or updates a float panel. A new one gets a reference to this view through
        // setView and is attached like other components. Its pages arrive later as panels whose
        // names start with FP#.
        WebUISwingPanel object = null;
        Hashtable pair = null;

        pair = doGetArray(aCommand);

        if (isCreate) {
            object = new WebUISwingFloatPanel(pair);
            ((WebUISwingFloatPanel) object).setView(this);
        } else {
            object = (WebUISwingPanel) doFindComponent(getFrame(), aId);
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }

        if (isCreate) { // Es wird ein neues PANEL erzeugt
            JComponent comp;

            comp = doFindComponent(getFrame(), object.parent);
            addToParent(true, object, comp);
        }
    }

    /**
     * Besides its base style, a button picks up optional variants named by suffix; for example,
     * style btn also looks for btnSelected and btnFocus. The variants are read only when the base
     * style exists. An update for an unknown id is ignored.
     */
    private void buildButton(String command, boolean create, String id) {
        WebUISwingButton object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingButton(pair);
        } else {
            object = (WebUISwingButton) doFindComponent(getFrame(), id);
            if (object == null) {
                return;
            }
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
            if (((WebUISwingCSS) css.get(object.getCssName() + "Selected")) != null) {
                object.setCssSelected((WebUISwingCSS) css.get(object.getCssName() + "Selected"));
            }
            if (((WebUISwingCSS) css.get(object.getCssName() + "Focus")) != null) {
                object.setCssFocus((WebUISwingCSS) css.get(object.getCssName() + "Focus"));
            }
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
    }

    /**
     * Creates or updates a menu. The parent can be a menu bar or another menu, which
     * doFindComponent searches through the menu's popup.
     */
    private void buildMenu(String command, boolean create, String id) {
        WebUISwingMenu object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingMenu(pair);
        } else {
            object = (WebUISwingMenu) doFindComponent(getFrame(), id);
            object.setCommon(pair);
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
    }

    /**
     * If the parent name is not found as a component, addToParent treats it as a popup menu name
     * and adds the item to that popup. An update for an unknown id is ignored.
     */
    private void buildMenuItem(String command, boolean create, String id) {
        WebUISwingMenuItem object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingMenuItem(pair);
        } else {
            object = (WebUISwingMenuItem) doFindComponent(getFrame(), id);
            if (object == null) {
                return;
            }
            object.setCommon(pair);
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
    }

    /**
     * Adds a separator to the menu named by parent. Any other kind of component, or a name that is
     * not found, adds nothing, and create is not used.
     */
    private void buildMenuSeparator(String command, boolean create) {
        JComponent object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        object = doFindComponent(getFrame(), pair.get("parent").toString());

        if (object instanceof JMenu) {
            ((JMenu) object).addSeparator();
        }
    }

    /**
     * Follows the pattern of the simple builders: parse the fields, create the component or find
     * it by id, apply the style named by getCssName, and attach it to its parent only on create.
     */
    private void buildLabel(String command, boolean create, String id) {
        WebUISwingLabel object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingLabel(pair);
        } else {
            object = (WebUISwingLabel) doFindComponent(getFrame(), id);
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
    }

    /**
     * Same create-or-update steps for an HTML display component.
     */
    private void buildHTML(String command, boolean create, String id) {
        WebUISwingHtml object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingHtml(pair);
        } else {
            object = (WebUISwingHtml) doFindComponent(getFrame(), id);
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
    }

    /**
     * Same create-or-update steps for a static display component.
     */
    private void buildStatic(String command, boolean create, String id) {
        WebUISwingStatic object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingStatic(pair);
        } else {
            object = (WebUISwingStatic) doFindComponent(getFrame(), id);
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);

    }

    private void buildImage(String command, boolean create, String id) {
        WebUISwingImage object = null;
        Hashtable pair = null;

        pair = doGetArray(command);

        // Bilder einer Tabelle werden nicht angelegt

        if (create) {
            // On create, images whose name contains TBL# belong to table cells, where image
            // columns show icons from the row data, so no separate component is made. Updates are
            // not filtered this way.
            if (((String) pair.get("name")).indexOf("TBL#") > -1) {
                return;
            }
        }

        if (create) {
            object = new WebUISwingImage(pair);
        } else {
            object = (WebUISwingImage) doFindComponent(getFrame(), id);
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);

    }

    private void buildTextField(String command, boolean create, String id) {

        WebUISwingTextField object = null;
        Hashtable pair = null;

        pair = doGetArray(command);

        // A name containing TBL# marks an editor for a table column, and buildTableCellEditor
        // installs it in that column instead of creating a field. The table must already have been
        // built earlier in the stream.
        if (create && ((String) pair.get("name")).indexOf("TBL#") > -1) {
            buildTableCellEditor(pair, CELLEDITOR_TEXTFIELD);
        } else {
            if (create) {
                object = new WebUISwingTextField(pair);
            } else {
                object = (WebUISwingTextField) doFindComponent(getFrame(), id);
                object.setCommon(pair);
            }
            if (css.get(object.getCssName()) != null) {
                object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
            }
            JComponent comp = doFindComponent(getFrame(), object.parent);
            addToParent(create, object, comp);
        }
    }

    /*
     * Builds CellEditor for editable columns in JTables.
     */
    private void buildTableCellEditor(Hashtable pair, int type) {
        String tableInfo = (String) pair.get("name"); // e.g. TBL#tblSuche#c0
        String[] tableInfoSplit = tableInfo.split("#"); // e.g. ["TBL", "tblSuche", "c0"]
        String tableName = tableInfoSplit[1];
        int colIdx = Integer.parseInt(tableInfoSplit[2].substring(1)); // get column index -> "c0" --> 0
        // The table is found by its own name, since doFindComponent does not search inside tables.
        // The column's renderer must be the text renderer that buildTable sets, so only text,
        // decimal, number and date columns can take an editor here.
        WebUISwingTable table = (WebUISwingTable) doFindComponent(getFrame(), tableName);
        WebUISwingTableColumn column = (WebUISwingTableColumn) table.getTable().getColumnModel().getColumn(colIdx);

        WebUISwingTextCellRenderer cellRenderer = (WebUISwingTextCellRenderer) column.getCellRenderer();
        Font font = cellRenderer.getFont();
        TableCellEditor cellEditor = null;

        // Decimal, number and date editors pass their format to the column's renderer, so shown
        // and edited values use the same format, and editing starts on a single click.
        switch (type) {
        case CELLEDITOR_TEXTFIELD:
            cellEditor = new WebUISwingTextCellEditor(pair, table);
            ((WebUISwingTextCellEditor) cellEditor).setFont(font);
            break;
        case CELLEDITOR_DECIMALFIELD:
            WebUISwingDecimalField webUISwingDecimalField = new WebUISwingDecimalField(pair);
            cellEditor = new DefaultCellEditor(webUISwingDecimalField.getTextField());
            ((DefaultCellEditor) cellEditor).setClickCountToStart(1);
            ((WebUISwingTextCellRenderer) column.getCellRenderer()).setDecimalFormat(webUISwingDecimalField.getDecimalFormat());
            break;
        case CELLEDITOR_NUMBERFIELD:
            WebUISwingNumberField webUISwingNumberField = new WebUISwingNumberField(pair);
            webUISwingNumberField.setTableRenderer((WebUISwingTextCellRenderer) column.getCellRenderer());
            cellEditor = new DefaultCellEditor(webUISwingNumberField.getTextField());
            ((DefaultCellEditor) cellEditor).setClickCountToStart(1);
            ((WebUISwingTextCellRenderer) column.getCellRenderer()).setDecimalFormat(webUISwingNumberField.getDecimalFormat());
            break;
        case CELLEDITOR_DATEFIELD:
            WebUISwingDateField webUISwingDateField = new WebUISwingDateField(pair);
            cellEditor = new DefaultCellEditor(webUISwingDateField.getTextField());
            ((DefaultCellEditor) cellEditor).setClickCountToStart(1);
            ((WebUISwingTextCellRenderer) column.getCellRenderer()).setDateFormat(webUISwingDateField.getDateFormat());
            break;
        case CELLEDITOR_COMBOBOX:
            WebUISwingComboBox comboBox = new WebUISwingComboBox(pair);
            cellEditor = new DefaultCellEditor(comboBox);
            tableComboBoxes.put(pair.get("name"), comboBox); // store combo boxes to be able to call doSetComboBoxData
            break;

        default:
            cellEditor = new WebUISwingTextCellEditor(pair, table);
        }

        column.setCellEditor(cellEditor);

    }

    /**
     * A new text area wraps at word boundaries and is placed in a scroll pane named with the
     * area's name, while the area itself becomes name#Content. On an update, the lookup may return
     * the area or its scroll pane, and both cases end at the area. Styles and wrapping are applied
     * only on create.
     */
    private void buildTextArea(String command, boolean create, String id) {
        WebUISwingTextArea object = null;
        Hashtable pair = null;

        pair = doGetArray(command);

        if (create) {
            object = new WebUISwingTextArea(pair);
        } else {

            JComponent compObj = doFindComponent(getFrame(), id);

            if (compObj instanceof WebUISwingTextArea) {
                object = (WebUISwingTextArea) compObj;
            } else if (compObj instanceof JScrollPane) {
                object = (WebUISwingTextArea) ((JScrollPane) compObj).getViewport().getComponent(0);
            }

            object.setCommon(pair);
        }
        if (create) {
            if (css.get(object.getCssName()) != null) {
                object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
            }
            JComponent comp = doFindComponent(getFrame(), object.parent);

            object.setWrapStyleWord(true);
            object.setLineWrap(true);

            JScrollPane spane = new JScrollPane();
            spane.setName(object.getName());
            spane.setBounds(object.getBounds());
            spane.setBorder(object.getBorder());
            spane.setWheelScrollingEnabled(true);
            spane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
            spane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
            spane.setViewportView(object);
            object.setName(object.getName() + "#Content");
            object.setScrollPane(spane);
            addToParent(create, spane, comp);
            // Puts the caret on the first character once the area has been added.
            object.setCaretPosition(0);
        }
    }

    /**
     * Password fields are never table editors; otherwise they follow the same create, style and
     * attach steps.
     */
    private void buildPasswordField(String command, boolean create, String id) {
        WebUISwingPasswordField object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingPasswordField(pair);
        } else {
            object = (WebUISwingPasswordField) doFindComponent(getFrame(), id);
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
    }

    /**
     * Number, decimal and date fields follow the text field pattern. On create, a TBL# name
     * installs a table editor of the matching kind; any other name builds or updates the field
     * itself.
     */
    private void buildNumberField(String command, boolean create, String id) {
        WebUISwingNumberField object = null;
        Hashtable pair = null;

        pair = doGetArray(command);

        if (create && ((String) pair.get("name")).indexOf("TBL#") > -1) {
            buildTableCellEditor(pair, CELLEDITOR_NUMBERFIELD);
        } else {
            if (create) {
                object = new WebUISwingNumberField(pair);
            } else {
                object = (WebUISwingNumberField) doFindComponent(getFrame(), id);
                object.setCommon(pair);
            }
            if (css.get(object.getCssName()) != null) {
                object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
            }
            JComponent comp = doFindComponent(getFrame(), object.parent);
            addToParent(create, object, comp);
        }
    }

    private void buildDecimalField(String command, boolean create, String id) {
        WebUISwingDecimalField object = null;
        Hashtable pair = null;

        pair = doGetArray(command);

        if (create && ((String) pair.get("name")).indexOf("TBL#") > -1) {
            buildTableCellEditor(pair, CELLEDITOR_DECIMALFIELD);
        } else {
            if (create) {
                object = new WebUISwingDecimalField(pair);
            } else {
                object = (WebUISwingDecimalField) doFindComponent(getFrame(), id);
                object.setCommon(pair);
            }
            if (css.get(object.getCssName()) != null) {
                object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
            }
            JComponent comp = doFindComponent(getFrame(), object.parent);
            addToParent(create, object, comp);
        }
    }

    private void buildDateField(String command, boolean create, String id) {
        WebUISwingDateField object = null;
        Hashtable pair = null;

        pair = doGetArray(command);

        if (create && ((String) pair.get("name")).indexOf("TBL#") > -1) {
            buildTableCellEditor(pair, CELLEDITOR_DATEFIELD);
        } else {
            if (create) {
                object = new WebUISwingDateField(pair);
            } else {
                object = (WebUISwingDateField) doFindComponent(getFrame(), id);
                object.setCommon(pair);
            }
            if (css.get(object.getCssName()) != null) {
                object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
            }
            JComponent comp = doFindComponent(getFrame(), object.parent);
            addToParent(create, object, comp);
        }
    }

    private void buildTimeField(String command, boolean create, String id) {
        WebUISwingTimeField object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingTimeField(pair);
        } else {
            object = (WebUISwingTimeField) doFindComponent(getFrame(), id);
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
    }

    private void buildCheckbox(String command, boolean create, String id) {
        WebUISwingCheckBox object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            if (((String) pair.get("name")).indexOf("TBL#") > -1) {
                return;
            }
        }
        if (create) {
            object = new WebUISwingCheckBox(pair);
        } else {
            object = (WebUISwingCheckBox) doFindComponent(getFrame(), id);
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        // Text always sits after the box. On create, checkboxes named with TBL# are skipped above
        // because Boolean table columns show their own boxes.
        object.setHorizontalTextPosition(SwingConstants.TRAILING);

        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
    }

    /**
     * Buttons that name a group are collected by that name here. The Swing ButtonGroups are built
     * only at the end of doCmd, once every button of the stream exists. An update that carries
     * group adds the button to its list again.
     */
    private void buildRadioButton(String command, boolean create, String id) {
        WebUISwingRadioButton object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingRadioButton(pair);
        } else {
            object = (WebUISwingRadioButton) doFindComponent(getFrame(), id);
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
        ArrayList button = null;
        if (pair.containsKey("group")) {
            generateButtonGroups = true;
            String groupName = (String) pair.get("group");

            if (buttonGroups.containsKey(groupName)) {
                button = (ArrayList) buttonGroups.get(groupName);
                button.add(object);
            } else {
                button = new ArrayList();
                button.add(object);

                buttonGroups.put(groupName, button);
            }
        }
    }

    /**
     * Table combo editors are stored in tableComboBoxes under their full TBL# name, so later data
     * commands can reach them outside the component tree.
     */
    private void buildComboBox(String command, boolean create, String id) {
        WebUISwingComboBox object = null;
        Hashtable pair = null;

        pair = doGetArray(command);

        if (create && ((String) pair.get("name")).indexOf("TBL#") > -1) {
            buildTableCellEditor(pair, CELLEDITOR_COMBOBOX);
        } else {
            if (create) {
                object = new WebUISwingComboBox(pair);
            } else {
                object = (WebUISwingComboBox) doFindComponent(getFrame(), id);
                object.setCommon(pair);
            }
            if (css.get(object.getCssName()) != null) {
                object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
            }
            JComponent comp = doFindComponent(getFrame(), object.parent);
            addToParent(create, object, comp);
        }
    }

    /**
     * Attaches a newly created component and leaves updated ones where they are. A scroll pane
     * parent receives the component inside its view. A menu item whose parent is not a component
     * is added to the popup registered under that parent name, so that popup must be built first.
     */
    private void addToParent(boolean create, JComponent object, JComponent comp) {
        if (create && comp != null && object != null) {
            // Es wird ein neues Element angelegt
            if (comp instanceof JScrollPane) {
                JComponent content = null;
                content = (JComponent) ((JScrollPane) comp).getViewport().getComponent(0);
                content.add(object);
            } else {
                comp.add(object);
            }
        } else if (create && object != null && object instanceof WebUISwingMenuItem && comp == null) {

            String parentName = ((WebUISwingMenuItem) object).parent;
            MousePopupListener popupListener = (MousePopupListener) getPopups().get(parentName);
            WebUISwingPopupMenu popup = popupListener.getPopup();
            if (popup != null) {
                popup.add((WebUISwingMenuItem) object);
            }
        }
    }

    /*
     * Builds a dynamic (paged) or static table.
     */
    private void buildTable(String aCommand) {
        // Builds a table from one command: column definitions R0, R1 and so on, header texts HC0
        // and so on, row data Data, selection S0 and so on, and sizes. A dynamic table shows one
        // page of rows plus a control bar for paging, while a static one shows all rows and
        // scrolls vertically. If a table with the name exists, it is emptied and rebuilt, so each
        // command replaces the whole table.
        Hashtable pair = doGetArray(aCommand);
        String orientationModel = pair.get("orientationModel").toString();
        boolean isDynTable = orientationModel.equalsIgnoreCase(WebUISwingTable.DYN_TABLE); // orientationModel=1->Dyn Table, orientationModel=0->Static Table

        WebUISwingTable object = null;

        if (doFindComponent(getFrame(), pair.get("name").toString()) == null) {
            object = new WebUISwingTable(pair);
        } else {
            object = (WebUISwingTable) doFindComponent(getFrame(), pair.get("name").toString());
            object.removeAll();
            object.setCommon(pair);
        }

        // selectionIndex becomes the table's tab index, which doEventSelectionIndex later
        // overwrites with the chosen row.
        int selectionIndex = new Integer(pair.get("selectionIndex").toString()).intValue();
        object.setTabIndex(selectionIndex);

        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }

        object.setLayout(new BorderLayout());
        final String name = object.getName();

        // Seitenwerte nur bei dynamischen Tabellen
        final int cntRows = isDynTable ? new Integer(pair.get("cntRows").toString()).intValue() : 0;
        final int maxRows = isDynTable ? new Integer(pair.get("maxRows").toString()).intValue() : 0;
        final int actPage = isDynTable ? new Integer(pair.get("actPage").toString()).intValue() : 0;
        final int cntPages = isDynTable ? new Integer(pair.get("cntPages").toString()).intValue() : 0;
        // Row offset of the current page, used to turn a row on screen into a row of the whole
        // result. Page 3 with 10 rows per page gives offset 20.
        final int offset = isDynTable ? ((actPage - 1) * cntRows) : 0;

        object.getTabIndex();

        // ScrollPane
        JScrollPane scrPane;

        scrPane = new JScrollPane();
        scrPane.setName("CADKundenSuchePanel_scrollPaneSuche");
        scrPane.setVerticalScrollBarPolicy(isDynTable ? JScrollPane.VERTICAL_SCROLLBAR_NEVER : JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        scrPane.setBackground(new Color(204, 204, 204));
        scrPane.setBorder(null);
        scrPane.setPreferredSize(new Dimension(object.getWidth(), object.getHeight()));

        DefaultTableColumnModel colModel = new DefaultTableColumnModel();
        // Header Höhe
        int width = new Integer(pair.get("width").toString()).intValue();
        // One pixel is taken off the header height. If the result is still above 30, the
        // multi-line header renderer is used.
        int headerHeight = new Integer(pair.get("headerHeight").toString()).intValue() - 1;
        int anzahlColumns = (new Integer(pair.get("columns").toString())).intValue();

        // Model für die Spaltendefinition und daten
        Class[] columnClasses = new Class[anzahlColumns];

        WebUISwingTableColumn column;
        WebUISwingTableModel tableModel = new WebUISwingTableModel();
        boolean[] editableInfo = new boolean[anzahlColumns]; // array for storing editable information for columns
        // Spalten werden Ausgewertet und als Column Model gespeichert.
        for (int i = 0; i < anzahlColumns; i++) {
            // Column configuration is alignment POINT editable POINT component id POINT. Alignment
            // codes 0, 1 and 2 become left, right and center.
            String columnConfig = pair.get("R" + i).toString();
            int index = columnConfig.indexOf(POINT);
            int alignment = Integer.parseInt(columnConfig.substring(0, index++)); // Alignment of Columns (0=LEFT, 1=RIGHT, 2=Center)
            alignment = convertDruideToSwingAlignment(alignment);

            columnConfig = columnConfig.substring(index);
            index = columnConfig.indexOf(POINT);
            boolean editable = columnConfig.substring(0, index++).equalsIgnoreCase("true"); // Ist Spalte editierbar (true / false)?
            columnConfig = columnConfig.substring(index);
            editableInfo[i] = editable;

            index = columnConfig.indexOf(POINT);
            String uiComponent = columnConfig.substring(0, index++); // Ui-Component-Id, welches die Spalte editierbar macht
            // ermittle Headertext
            String content = pair.get("HC" + i).toString();
            index = content.indexOf(POINT);
            // Breite um 1 verringern
            width = (new Integer(content.substring(0, index++)).intValue()) - 1;
            content = content.substring(index);
            // Wert
            index = content.indexOf(POINT);

            String text = content.substring(0, index++);
            // ermittlung der Multi-Headerzeilen

            List texte = new ArrayList();
            // Header lines are split at _#_; for example, Order_#_Date gives two lines, Order and
            // Date.
            int ind = text.indexOf("_#_");
            int cnt = 0;
            while (ind > -1) {
                texte.add(text.substring(cnt, ind));
                cnt = ind + 3;
                ind = text.indexOf("_#_", cnt);
            }
            texte.add(text.substring(cnt));
            Object[] textArray = texte.toArray();

            content = content.substring(index);
            // Ausrichtung
            index = content.indexOf(POINT);
            int headerAlignment = 0;
            String substring = content.substring(0, index);
            // If the header alignment is not a number, it stays 0, which as a Swing constant means
            // CENTER.
            try {
                headerAlignment = Integer.parseInt(substring);
                headerAlignment = convertDruideToSwingAlignment(headerAlignment);
            } catch (NumberFormatException e1) {
                ;
            }

            column = new WebUISwingTableColumn(i, width, textArray, alignment, editable, uiComponent);

            int componentType = column.getComponentType();

            // The column's component type decides the cell class. Text, decimal, number and date
            // columns get a text renderer, which buildTableCellEditor relies on later. Boolean and
            // Icon columns use the table's default display.
            switch (componentType) {
            case WebUISwingTableColumn.COMP_TYPE_NORMAL: // CHAR
                WebUISwingTextCellRenderer textCellRenderer = new WebUISwingTextCellRenderer(alignment);
                column.setCellRenderer(textCellRenderer);
                columnClasses[i] = String.class;
                break;
            case WebUISwingTableColumn.COMP_TYPE_CHECKBOX: // BOOL
                columnClasses[i] = Boolean.class;
                break;
            case WebUISwingTableColumn.COMP_TYPE_DECIMALFIELD: // GHSNIDecimalFormat / GHSNumberTextField
                textCellRenderer = new WebUISwingTextCellRenderer(alignment);
                column.setCellRenderer(textCellRenderer);
                columnClasses[i] = Double.class;
                break;
            case WebUISwingTableColumn.COMP_TYPE_NUMBERFIELD: // INTEGER
                textCellRenderer = new WebUISwingTextCellRenderer(alignment);
                column.setCellRenderer(textCellRenderer);
                columnClasses[i] = Integer.class;
                break;
            case WebUISwingTableColumn.COMP_TYPE_IMAGE: // ICON
                columnClasses[i] = Icon.class;
                break;
            case WebUISwingTableColumn.COMP_TYPE_DATEFIELD: // GHSDateTimeFormat
                textCellRenderer = new WebUISwingTextCellRenderer(alignment);
                column.setCellRenderer(textCellRenderer);
                columnClasses[i] = Date.class;
                break;
            default:
                break;
            }

            TableCellRenderer webUISwingTableHeaderRenderer = null;
            // Headers taller than 30 pixels get the multi-line renderer with the column width;
            // lower headers get a single-line renderer with the sent alignment.
            if (headerHeight > 30) {
                webUISwingTableHeaderRenderer = new WebUISwingTableMultiLineHeaderRenderer(headerAlignment, 1, width);
            } else {

                webUISwingTableHeaderRenderer = new WebUISwingTableHeaderRenderer();
                ((WebUISwingTableHeaderRenderer) webUISwingTableHeaderRenderer).setHorizontalAlignment(headerAlignment);
            }

            // classHeaderCell names a style whose background, foreground and font are applied to
            // every column header.
            if (pair.get("classHeaderCell") != null) {
                String background = pair.get("classHeaderCell").toString();
                if (css.get(background) != null) {
                    WebUISwingCSS csss = (WebUISwingCSS) (css.get(background));
                    ((JComponent) webUISwingTableHeaderRenderer).setBackground(csss.getBackground());
                    ((JComponent) webUISwingTableHeaderRenderer).setForeground(csss.getForeground());
                    ((JComponent) webUISwingTableHeaderRenderer).setFont(csss.getFont());
                }
            }

            column.setHeaderRenderer(webUISwingTableHeaderRenderer);

            colModel.addColumn(column);
        }

        // Daten
        tableModel.setColumnClasses(columnClasses);
        // JTable Model
        JTable table = new JTable(tableModel, colModel);
        table.setName("CBSKundenSuchePanel_tblSuche");

        table.setCellSelectionEnabled(false);
        table.setRowSelectionAllowed(true);

        object.setTable(table);
        // selectionModel 0 allows one row; any other value allows several separate ranges.
        int selectionMode = (new Integer(pair.get("selectionModel").toString())).intValue();
        if (selectionMode == 0) {
            table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        } else {
            table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }

        // Columns keep the widths that were sent, and the table does not stretch them to fill the
        // view.
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        // Only static tables use the component size as their preferred size.
        if (!isDynTable) {
            table.setPreferredSize(new Dimension(object.getWidth(), object.getHeight()));
        }

        // A double click sends doubleClick with the page offset, so the host gets the row within
        // the whole result.
        table.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() > 1) {// Doubleclick Event
                    doEventSelectionIndex(name, "doubleClick", table, offset);
                }
            }
        });
        table.addKeyListener(new KeyListener() {

            public void keyPressed(KeyEvent e) {

            }

            public void keyReleased(final KeyEvent e) {

            }

            public void keyTyped(KeyEvent e) {

            }

        });

        // setting mouse Popup menus

        if (pair.containsKey("popupmenu")) {

            // The popup is attached to the inner JTable, so MousePopupListener also selects the
            // row under the pointer when the popup opens.
            this.getPopupAssignments().add(new PopupAssignmentInfo(table, (String) pair.get("popupmenu")));
        }
        // Each settled selection change sends changed; changes reported while the selection is
        // still being adjusted are skipped.
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(final ListSelectionEvent e) {
                if (!e.getValueIsAdjusting()) {
                    doEventSelectionIndex(name, "changed", table, offset);
                }

            }
        });

        // Header über Table per Listener erneut setzten
        width = (new Integer(pair.get("width").toString()).intValue()) - anzahlColumns;
        // The header width is the table width minus one pixel per column, matching the reduced
        // column widths, and static tables leave another 13 pixels. For example, width 500 with 5
        // columns gives 482 for a static table.
        if (!isDynTable) {
            width = width - 13;
        }
        table.getTableHeader().setPreferredSize(new Dimension(width, headerHeight));
        table.getTableHeader().setFont(new Font("Arial", Font.BOLD, 12));
        table.getTableHeader().setResizingAllowed(false);
        table.getTableHeader().setReorderingAllowed(false);
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                TableColumnModel colModel = table.getColumnModel();
                int columnModelIndex = colModel.getColumnIndexAtX(e.getX());
                colModel.getColumn(columnModelIndex).getModelIndex();

            }
        });

        // The header is set as the scroll pane's column header explicitly because the table sits
        // in a panel rather than directly in the viewport.
        scrPane.setColumnHeaderView(table.getTableHeader());

        // Zeilen-Formatierung ----------------------------------------------------------------------
        if (pair.get("classRowSelected") != null) {
            String background = pair.get("classRowSelected").toString();
            if (css.get(background) != null) {
                WebUISwingCSS csss = (WebUISwingCSS) (css.get(background));

                table.setSelectionBackground(csss.getBackground());
                table.setSelectionForeground(csss.getForeground());

            }

        }

        // The table sits in a BorderLayout panel inside the scroll pane. For static tables this
        // panel's preferred height, rows times row height, sets the scroll range.
        WebUISwingPanel pan = new WebUISwingPanel();
        pan.setName("JPanel5");
        pan.setLayout(new BorderLayout());

        pan.add(table, BorderLayout.CENTER);
        scrPane.setViewportView(pan);

        JComponent comp = doFindComponent(getFrame(), object.parent);

        if (!isDynTable) {
            comp.add(object, null);
        }
        addToParent(true, object, comp);
        // The control bar shows the record count and, when there is more than one page, a pager
        // with previous, next and a page field. Its height comes from controlHeight.
        if (isDynTable) {

            // Info-Bar anlegen

            int anzahl;
            headerHeight = new Integer(pair.get("controlHeight").toString());
            WebUISwingPanel control = new WebUISwingPanel();
            control.setPreferredSize(new Dimension(width, headerHeight));
            control.setBackground(new Color(237, 237, 235));

            control.setBorder(BorderFactory.createLineBorder(Color.black));
            control.setLayout(new BorderLayout());
            control.setName("control");

            WebUISwingTextArea datensatz = new WebUISwingTextArea();
            datensatz.setPreferredSize(new Dimension(190, headerHeight));
            datensatz.setEnabled(false);
            datensatz.setBackground(control.getBackground());
            datensatz.setDisabledTextColor(Color.black);
            datensatz.setMargin(new Insets(3, 3, 3, 0));
            anzahl = maxRows;
            // The count is maxRows, the size of the whole result, not just the rows on this page.
            String anzahl2 = new Integer(anzahl).toString() + " Datensätze vorhanden";
            datensatz.setText(anzahl2);
            datensatz.setFont(new Font("Arial", Font.PLAIN, 12));
            control.add(datensatz, BorderLayout.WEST);

            // Seitenkontrolle
            if (cntPages > 1) {
                WebUISwingPanel pageControl = new WebUISwingPanel();
                pageControl.setLayout(new BorderLayout());
                pageControl.setPreferredSize(new Dimension(150, headerHeight));
                pageControl.setBackground(control.getBackground());

                pageControl.setBorder(BorderFactory.createLineBorder(Color.black));
                pageControl.setName("pageControl");

                WebUISwingButton prevPage = new WebUISwingButton();
                prevPage.setPreferredSize(new Dimension(2 * headerHeight, headerHeight));
                prevPage.setText("<<");
                prevPage.setName("prev");
                prevPage.setBorder(null);
                prevPage.setBackground(new Color(237, 237, 235));
                // The arrow buttons pass -2 or -1, which doEventNextDynPage reads as previous and
                // next page with wraparound.
                prevPage.addActionListener(new ActionListener() {
                    public void actionPerformed(final ActionEvent e) {

                        doEventNextDynPage(name, -2, actPage, cntPages);

                    }
                });

                WebUISwingButton nextPage = new WebUISwingButton();
                nextPage.setPreferredSize(new Dimension(2 * headerHeight, headerHeight));
                nextPage.setText(">>");
                nextPage.setBorder(null);
                nextPage.setName("next");
                nextPage.setBackground(new Color(237, 237, 235));
                nextPage.addActionListener(new ActionListener() {
                    public void actionPerformed(final ActionEvent e) {

                        doEventNextDynPage(name, -1, actPage, cntPages);

                    }
                });

                pageControl.add(prevPage, BorderLayout.WEST);

                // The page field shows text such as 3 von 5. On its action, the text is read up to
                // the first space, so both 4 and 4 von 5 ask for page 4. Text that is not a number
                // asks for the current page, which doEventDynPageSelected ignores.
                final WebUISwingTextField currPage = new WebUISwingTextField();
                currPage.setName("currPage");

                currPage.setPreferredSize(new Dimension((int) (pageControl.getPreferredSize().getWidth() - prevPage.getPreferredSize().getWidth() - nextPage
                        .getPreferredSize().getWidth()), headerHeight));
                currPage.setBounds(0, 0, (int) (pageControl.getPreferredSize().getWidth() - prevPage.getPreferredSize().getWidth() - nextPage
                        .getPreferredSize().getWidth()), headerHeight);
                currPage.setText(new Integer(actPage).toString() + " von " + new Integer(cntPages).toString());
                currPage.setBorder(BorderFactory.createLineBorder(new Color(110, 136, 169)));
                currPage.setMaxLength(13);
                currPage.addActionListener(new ActionListener() {
                    public void actionPerformed(final ActionEvent e) {
                        String text = currPage.getValue();

                        if (text.indexOf(' ') > -1) {
                            text = text.substring(0, text.indexOf(' '));
                        }
                        int newPage = 0;
                        try {
                            newPage = Integer.parseInt(text);
                        } catch (java.lang.NumberFormatException nfe) {
                            newPage = actPage;
                        }

                        doEventDynPageSelected(name, newPage, actPage, cntPages);

                    }
                });

                pageControl.add(nextPage, BorderLayout.EAST);
                pageControl.add(currPage, BorderLayout.CENTER);
                control.add(pageControl, BorderLayout.EAST);
            }

            // Info-Bar zu der Tabelle anhängen
            object.add(control, BorderLayout.NORTH);
        }

        // Tabelle einfügen
        object.add(scrPane, BorderLayout.CENTER);

        // Zeilen Initalisierung
        ArrayList data = new ArrayList();
        data.clear();
        Object newRowS[];
        String value = "";
        if (pair.get("Data") != null) {
            value = pair.get("Data").toString();
        }

        int index;

        int rowHeight = new Integer(pair.get("rowHeight").toString()).intValue();

        int rows = 0;
        if (isDynTable) { // Wenn Dyn Table. Nur die angezeigten Rows (cntRows) parsen und hinzufügen!
            int rows2 = cntRows;
            // A page normally shows cntRows rows, but the last page shows the remainder. For
            // example, 23 records with 10 per page give 3 rows on page 3. When the count divides
            // evenly the last page is full again, so 20 records give 10 rows on page 2. For
            // dynamic tables, cntRows must be above zero.
            if (actPage >= cntPages) {
                rows2 = maxRows % cntRows;
            }
            if (maxRows > 0 && maxRows % cntRows == 0) {
                rows2 = cntRows;
            }
            rows = rows2;

            for (int i = 0; i < rows; i++) {
                newRowS = new Object[anzahlColumns];
                for (int j = 0; j < anzahlColumns; j++) {

                    // Values arrive in row order, one per column, each ending with POINT, and each
                    // is cut off after use. The text null becomes an empty cell.
                    index = value.indexOf(POINT);

                    buildTableCellValue(table, value, newRowS, j, index);

                    // Leerstring statt "null" setzen
                    index++;
                    if (newRowS[j].equals("null")) {
                        newRowS[j] = "";
                    }
                    value = value.substring(index);
                }
                data.add(newRowS);
            }
        } else { // Wenn Static Table. Alle Rows in value parsen!

            // A static table reads rows until Data is used up. With empty Data it still makes one
            // pass, in which a text column gets an empty value because a missing POINT counts as
            // position 0.
            boolean ende = false;
            while (!ende) {
                newRowS = new Object[anzahlColumns];
                for (int j = 0; j < anzahlColumns; j++) {
                    index = value.indexOf(POINT);

                    buildTableCellValue(table, value, newRowS, j, index);

                    // Leerstring statt "null" setzen
                    index++;
                    if (newRowS[j].equals("null")) {
                        newRowS[j] = "";
                    }
                    value = value.substring(index);
                }
                ende = (value.length() > 0 ? false : true);
                data.add(newRowS);
                rows++;
            }
            if (rows != 0) {
                // The inner panel gets height rows times rowHeight and a width 23 pixels less than
                // the component, so the scroll pane knows the full height.
                pan.setPreferredSize(new Dimension(object.getWidth() - 10 - 13, rowHeight * rows));
            }
        }

        // Wenn das DataSet nicht befüllt ist, wird trotzdem eine leere
        // Zeile angelegt und die Tabelle gesperrt
        if (data.size() == 0) {
            String[] row2 = new String[anzahlColumns];
            for (int i = 0; i < anzahlColumns; i++) {
                row2[i] = "";
            }
            data.add(row2);
            table.setEnabled(false);
        }

        // Komplettes dataSet der Tabelle zuweisen.
        tableModel.setData(data);

        table.setRowHeight(rowHeight);

        ((AbstractTableModel) table.getModel()).fireTableDataChanged();

        // Zeilenselektion --------------------------------------------------
        int x2 = 0;
        String ind = null;

        // Selected rows arrive as S0, S1 and so on, each a row number followed by one extra
        // character that is cut off. If S0 gives -1, the selection is cleared; rows beyond the
        // table are skipped.
        ind = (String) pair.get("S" + x2++);
        if (ind != null) {
            if ((Integer.parseInt(ind.substring(0, ind.length() - 1)) != -1)) {
                while (ind != null) { // Wurde eine Id Definiert, dann
                                      // selektiere die Daten!
                    ind = ind.substring(0, ind.length() - 1);
                    int row = new Integer(ind).intValue();
                    if (row < table.getRowCount()) {
                        table.addRowSelectionInterval(row, row);
                    }
                    ind = (String) pair.get("S" + x2++);
                }
            } else {
                table.clearSelection();
            }
        }

        // Editable columns are marked in the model, and the table component listens on the default
        // editor for the column's class, so it is told when an edit stops or is cancelled.
        for (int i = 0; i < anzahlColumns; i++) {
            tableModel.setColEditable(i, editableInfo[i]);

            if (editableInfo[i]) {// column is editable
                colModel.getColumn(i).getCellEditor();
                table.getDefaultEditor((Class<?>) columnClasses[i]).addCellEditorListener((WebUISwingTable) object);
            }
        }

    }

    /**
     * Maps the sent alignment codes 0, 1 and 2 to Swing LEFT, RIGHT and CENTER; any other code
     * gives LEFT.
     */
    private int convertDruideToSwingAlignment(int alignment) {
        switch (alignment) {
        case 0:
            alignment = SwingConstants.LEFT;
            break;
        case 1:
            alignment = SwingConstants.RIGHT;
            break;
        case 2:
            alignment = SwingConstants.CENTER;
            break;
        default:
            alignment = SwingConstants.LEFT;
            break;
        }
        return alignment;
    }

    /**
     * Puts the text before index into column j of the row, typed by column kind. It gives Boolean
     * from the text, Integer for number columns, Double or Date when the column's editor supplies
     * a format and the text parses, an icon from the classpath for image columns (empty when not
     * found), and plain text otherwise. Text that does not parse under the format stays text.
     */
    private void buildTableCellValue(JTable table, String value, Object[] newRowS, int j, int index) {

        WebUISwingTableColumn column = ((WebUISwingTableColumn) table.getColumnModel().getColumn(j));
        int componentType = column.getComponentType();

        switch (componentType) {
        case WebUISwingTableColumn.COMP_TYPE_NORMAL: // CHAR
            // An index below 0 counts as 0, so a missing POINT gives an empty text value instead
            // of an exception.
            newRowS[j] = value.substring(0, index >= 0 ? index : 0);
            break;
        case WebUISwingTableColumn.COMP_TYPE_CHECKBOX: // BOOL
            String booleanString = value.substring(0, index);
            // new Boolean gives true only for the text true, in any case; any other text gives
            // false.
            Boolean booleanValue = new Boolean(booleanString);
            newRowS[j] = booleanValue;
            break;
        case WebUISwingTableColumn.COMP_TYPE_DECIMALFIELD: // GHSNIDecimalFormat / GHSNumberTextField
            if (column.getCellEditor() == null) {// no cellEditor defined for
                                                 // column
                newRowS[j] = value.substring(0, index);
            } else {
                NumberFormat decimalFormat = ((WebUISwingDecimalCellEditor) column.getCellEditor()).getDecimalFormat();
                if (decimalFormat != null) {
                    try {
                        Double doubleValue = new Double(decimalFormat.parse(value.substring(0, index)).doubleValue());
                        newRowS[j] = doubleValue;
                    } catch (ParseException e) {
                        newRowS[j] = value.substring(0, index);
                    }
                } else {
                    newRowS[j] = value.substring(0, index);
                }
            }
            break;
        case WebUISwingTableColumn.COMP_TYPE_NUMBERFIELD: // INTEGER
            // Number cells must hold whole numbers; any other text throws NumberFormatException,
            // which ends buildTable.
            newRowS[j] = new Integer(value.substring(0, index));
            break;
        case WebUISwingTableColumn.COMP_TYPE_IMAGE: // ICON
            String imageFileName = value.substring(0, index);
            if (imageFileName.length() > 0) {
                ImageIcon imageIcon = createImageIcon(imageFileName);
                if (imageIcon != null) {
                    newRowS[j] = imageIcon;
                } else {
                    newRowS[j] = "";
                }
            } else {
                newRowS[j] = "";
            }
            break;
        case WebUISwingTableColumn.COMP_TYPE_DATEFIELD: // GHSDateTimeFormat
            if (column.getCellEditor() == null) {// no cellEditor defined for
                                                 // column
                newRowS[j] = value.substring(0, index);
            } else {
                DateFormat dateFormat = ((WebUISwingDateCellEditor) column.getCellEditor()).getDateFormat();
                Date dateValue;
                try {
                    dateValue = dateFormat.parse(value.substring(0, index));
                    newRowS[j] = dateValue;
                } catch (ParseException e) {
                    newRowS[j] = value.substring(0, index);
                }
            }
            break;
        default:
            break;
        }

    }

    /**
     * Asks the host for a typed page number. The current page does nothing, and other numbers are
     * clamped to 1 to cntPages, so 9 with 5 pages asks for 5. The check runs before clamping, so
     * typing 9 while on page 5 still sends page 5.
     */
    private void doEventDynPageSelected(String name, int newPage, int actPage, int cntPages) {
        if (newPage == actPage) { // ändert sich nichts : nichts machen
            return;
        }
        if (newPage <= 0) {
            newPage = 1;
        }
        if (newPage > cntPages) {
            newPage = cntPages;
        }
        try {

            final String eventList[] = new String[3];
            final String target = new Integer(newPage).toString();

            eventList[0] = name;
            eventList[1] = "nextDynPage";
            eventList[2] = target;

            // The host's reply runs at once, which rebuilds the table for the new page.
            String cmd = new WebUIWorkplaceImpl().doEvent(dialogController, eventList);
            doCmd(cmd);

            getJPanel().revalidate();
            getJPanel().repaint();

        } catch (Exception e) {
            logger.error("Fehler: ", e);
        }
    }

    /**
     * Creates or updates a tabbed pane. Its pages come later as panels marked tabbedPanel, which
     * find this pane through their parent name.
     */
    private void buildTabbedPane(String command, boolean create, String id) {
        WebUISwingTabbedPane object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingTabbedPane(pair);
        } else {
            object = (WebUISwingTabbedPane) doFindComponent(getFrame(), id);
            object.setCommon(pair);

        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
    }

    /**
     * Creates or updates a split panel. Its two sides are filled later by panels marked
     * splitPanel, which find this pane through their parent name.
     */
    private void buildSplitPanel(String command, boolean create, String id) {
        WebUISwingSplitPanel object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingSplitPanel(pair);
        } else {
            object = (WebUISwingSplitPanel) doFindComponent(getFrame(), id);
            object.setCommon(pair);

        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        JComponent comp = doFindComponent(getFrame(), object.parent);
        addToParent(create, object, comp);
    }

    /**
     * Builds a list much like a static table: entries from Data end with POINT, null shows as
     * empty, and a list without data gets one empty entry and is disabled. An existing list is
     * emptied and rebuilt.
     */
    private void buildList(String command, boolean create, String id) {
        WebUISwingList object = null;
        Hashtable pair = null;

        pair = doGetArray(command);
        if (create) {
            object = new WebUISwingList(pair);
        } else {
            object = (WebUISwingList) doFindComponent(getFrame(), id);
            object.removeAll();
            object.setCommon(pair);
        }
        if (css.get(object.getCssName()) != null) {
            object.setCSS((WebUISwingCSS) css.get(object.getCssName()));
        }
        object.setLayout(new BorderLayout());
        object.getName();
        int offset = 0;

        object.getTabIndex();

        // ScrollPane
        JScrollPane scrPane;

        scrPane = new JScrollPane();
        scrPane.setName("scrollPaneSuche");
        scrPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        scrPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        scrPane.setBackground(new Color(204, 204, 204));
        scrPane.setBorder(null);
        scrPane.setPreferredSize(new Dimension(object.getWidth(), object.getHeight()));

        new Integer(pair.get("width").toString()).intValue();

        int selectionIndex = new Integer(pair.get("selectionIndex").toString()).intValue();
        object.setTabIndex(selectionIndex);

        DefaultListModel tableModel = new DefaultListModel();

        JList list = new JList(tableModel);
        list.setName("tblSuche");

        int selectionMode = (new Integer(pair.get("selectionModel").toString())).intValue();
        if (selectionMode == 0) {
            list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        } else {
            list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        }
        list.setPreferredSize(new Dimension(object.getWidth(), object.getHeight()));
        object.setList(list);

        // setting mouse Popup menus
        if (pair.containsKey("popupmenu")) {
            this.getPopupAssignments().add(new PopupAssignmentInfo(list, (String) pair.get("popupmenu")));
        }

        if (pair.get("classRowSelected") != null) {
            String background = pair.get("classRowSelected").toString();
            if (css.get(background) != null) {
                WebUISwingCSS csss = (WebUISwingCSS) (css.get(background));

                list.setSelectionBackground(csss.getBackground());
                list.setSelectionForeground(csss.getForeground());

            }

        }

        WebUISwingPanel pan = new WebUISwingPanel();
        pan.setName("JPanel5");
        pan.setLayout(new BorderLayout());

        pan.add(list, BorderLayout.CENTER);
        scrPane.setViewportView(pan);

        JComponent comp = doFindComponent(getFrame(), object.parent);

        comp.add(object, null);
        addToParent(true, object, comp);

        object.add(scrPane, BorderLayout.CENTER);

        // Zeilen Initalisierung
        String newRow;

        ArrayList data = new ArrayList();
        data.clear();
        String value = "";
        if (pair.get("Data") != null) {
            value = pair.get("Data").toString();
        }

        int index;

        int rows = 0;

        // With empty Data the loop does not run, so the empty-entry fallback below applies.
        boolean ende = value.length() == 0;
        while (!ende) {

            // Entries are POINT-terminated, and "null" becomes an empty entry. Non-empty data must
            // contain a POINT, or substring throws.
            index = value.indexOf(POINT);
            newRow = value.substring(0, index++);
            if (newRow.equals("null")) {
                newRow = "";
            }
            value = value.substring(index);
            ende = (value.length() > 0 ? false : true);
            tableModel.addElement(newRow);
            data.add(newRow);
            rows++;
        }
        int rowHeight = new Integer(pair.get("rowHeight").toString()).intValue();
        if (rows != 0) {
            pan.setPreferredSize(new Dimension(object.getWidth() - 10 - 13, rowHeight * rows));
        }

        // Ohne Daten wird ein leerer Eintrag angelegt und die Liste gesperrt
        if (data.size() == 0) {
            tableModel.addElement("");
            list.setEnabled(false);
        }

        // Zeilenselektion --------------------------------------------------
        int x = 0;
        String ind = null;

        // Selected rows S0, S1 and so on lose their last character before parsing, and rows past
        // the end of the list are skipped.
        ind = (String) pair.get("S" + x++);
        while (ind != null) {
            ind = ind.substring(0, ind.length() - 1);
            int row = new Integer(ind).intValue();
            if (row < tableModel.getSize()) {
                list.addSelectionInterval(row, row);
            }
            ind = (String) pair.get("S" + x++);
        }

    }

    /*****************************************************************************************************************************************************/
    /* 02XX - Nachgelagerte Kommandos */
    /*****************************************************************************************************************************************************/
    private void doSetFieldProperties(String cmd) {
        // Switches a component between enabled and disabled, using the id from the first field. It
        // searches the whole command for value, and after it for the first true and the first
        // false. If true comes first, or false is absent, the component is disabled; otherwise it
        // is enabled. So value POINT true leads to setEnabled(false).
        int cnt;
        int j;
        cnt = cmd.indexOf(TILDE);
        j = cmd.indexOf(POINT);
        String id = cmd.substring(j + 1, cnt);
        JComponent ele = doFindComponent(getFrame(), id);
        int enabled = -1;

        int t = -1;
        int f = -1;
        enabled = cmd.indexOf("value");
        t = cmd.indexOf("true", enabled);
        f = cmd.indexOf("false", enabled);

        if ((t < f && t > -1) || f == -1) {
            ele.setEnabled(false);
        } else {
            ele.setEnabled(true);
        }
    }

    /**
     * Replaces a combo box's options. Ids starting with TBL# are looked up in tableComboBoxes
     * because table editors are not in the component tree. After the id, the next field is
     * skipped, and the text up to HASH holds options each ending with POINT, so a POINT b POINT
     * gives a and b.
     */
    private void doSetComboBoxData(String cmd) {
        int cnt;
        int j;
        cnt = cmd.indexOf(TILDE);
        j = cmd.indexOf(POINT);
        String id = cmd.substring(j + 1, cnt);
        JComponent ele;

        if (id.startsWith("TBL#")) {
            ele = (WebUISwingComboBox) tableComboBoxes.get(id); // get combobox from stored tableComboBoxes hashtable
        } else {
            ele = doFindComponent(getFrame(), id);
        }

        cmd = cmd.substring(cnt + 1, cmd.length());

        cnt = cmd.indexOf(TILDE);
        int i = cmd.indexOf(HASH);
        String options = cmd.substring(cnt + 1, i);
        ArrayList data = new ArrayList();
        // Options are POINT-terminated, and text after the last one is dropped.
        j = options.indexOf(POINT);
        while (j > -1) {
            String strOption = options.substring(0, j);
            options = options.substring(j + 1, options.length());
            j = options.indexOf(POINT);
            data.add(strOption);
            cnt++;
        }
        ((WebUISwingComboBox) ele).setModel(new DefaultComboBoxModel(data.toArray()));

    }

    /**
     * Reads the value of the second field as the index. A negative value such as -1 leaves the
     * selection unchanged, and an unknown id is ignored.
     */
    private void doSetComboBoxIndex(String cmd) {

        int cnt;
        int j;
        cnt = cmd.indexOf(TILDE);
        j = cmd.indexOf(POINT);
        String id = cmd.substring(j + 1, cnt);
        JComponent ele = doFindComponent(getFrame(), id);
        cmd = cmd.substring(cnt + 1, cmd.length());
        cnt = cmd.indexOf(TILDE);
        j = cmd.indexOf(POINT);
        int value = new Integer(cmd.substring(j + 1, cnt)).intValue();
        if (ele != null) {
            if (value > -1) {
                ((WebUISwingComboBox) ele).setSelectedIndex(value);
            }
        }

    }

    /**
     * Records the index in two places: tabbedPaneIndexMustSet for the end of this doCmd run, and
     * the shared store in WebUISwingTabbedPane that the second pass reads. It is applied later
     * because the pane's pages may be added only by later commands.
     */
    private void doSetTabbedPaneIndex(String cmd) {
        int cnt;
        int j;
        cnt = cmd.indexOf(TILDE);
        j = cmd.indexOf(POINT);
        String id = cmd.substring(j + 1, cnt);
        JComponent ele = doFindComponent(getFrame(), id);
        cmd = cmd.substring(cnt + 1, cmd.length());
        cnt = cmd.indexOf(TILDE);
        j = cmd.indexOf(POINT);
        int value = new Integer(cmd.substring(j + 1, cnt)).intValue();

        if (ele != null) {
            if (value > -1) {
                tabbedPaneIndexMustSet.put(id, new Integer(value));
                WebUISwingTabbedPane.setUserSelectedIndex(id, new Integer(value).intValue());
            }
        }

    }

    /**
     * The title goes to the dialog whenever dlg is set, and to this window otherwise.
     */
    private void doSetWindowTitle(String cmd) {

        Hashtable pair = doGetArray(cmd);
        String value = pair.get("value").toString();

        if (dlg != null) {
            dlg.setTitle(value);
        } else {
            setTitle(value);
        }

    }

    /**
     * Sets the vertical scroll bar of the named scroll pane to value.
     */
    private void doScrollPanel(String command) {
        Hashtable pair = doGetArray(command);
        String name = pair.get("name").toString();
        JScrollPane object = (JScrollPane) doFindComponent(getFrame(), name);
        int scrollTarget = (new Integer(pair.get("value").toString())).intValue();

        object.getVerticalScrollBar().setValue(scrollTarget);

    }

    /**
     * Takes the id from the first field. An unknown id leaves focusElement null, and no focus is
     * requested.
     */
    private void doSetFocus(String cmdString) {
        int cnt;
        int j;
        cnt = cmdString.indexOf(TILDE);
        j = cmdString.indexOf(POINT);
        String id = cmdString.substring(j + 1, cnt);
        focusElement = doFindComponent(getFrame(), id);
        if (focusElement != null) {
            focusElement.grabFocus();
        }
    }

    /**
     * Sets or clears an error mark with a message on an input field, where value true sets it.
     * Only WebUISwingField components react. The text field must be present, or toString on null
     * throws.
     */
    private void doSetError(String cmdString) {
        int cnt;
        int j;
        cnt = cmdString.indexOf(TILDE);
        j = cmdString.indexOf(POINT);
        String id = cmdString.substring(j + 1, cnt);
        JComponent errorElement = doFindComponent(getFrame(), id);

        Hashtable pair = doGetArray(cmdString);
        boolean error = (pair.get("value").toString().trim().equalsIgnoreCase("true") ? true : false);
        String text = pair.get("text").toString().trim();
        if (errorElement != null && errorElement instanceof WebUISwingField) {
            ((WebUISwingField) errorElement).setError(error, text);
        }

    }

    /**
     * The id is the value of the second field, and the first field is skipped. The component is
     * taken out of its direct parent, and doCmd revalidates the Frame afterwards.
     */
    private void doRemoveElement(String command) {

        int i = command.indexOf(HASH);
        String cmd = command.substring(4, i);

        int cnt = cmd.indexOf(TILDE);
        cmd = cmd.substring(cnt + 1, cmd.length());
        cnt = cmd.indexOf(TILDE);
        int j = cmd.indexOf(POINT);
        String id = cmd.substring(j + 1, cnt);

        JComponent object = doFindComponent(getFrame(), id);

        if (object != null) {
            object.getParent().remove(object);
        }
    }

    /**
     * Resizes the window so its content panel gets the size the host asks for, by adding the gap
     * between frame and content panel. With a 1024 x 768 frame around a 1008 x 730 panel, a
     * request for 800 x 600 sets the frame to 816 x 638. The height is the second value with its
     * last character dropped.
     */
    private void doSetResizeClientSize(String command) {

        int widthDelta = this.getWidth() - this.getJPanel().getWidth();
        int heightDelta = this.getHeight() - this.getJPanel().getHeight();
        int i = command.indexOf(HASH);
        String cmd = command.substring(4, i);

        int cnt = cmd.indexOf(TILDE);
        int j = cmd.indexOf(POINT);
        String strWidth = cmd.substring(j + 1, cnt);
        cmd = cmd.substring(cnt + 1, cmd.length());
        j = cmd.indexOf(POINT);
        String strHeight = cmd.substring(j + 1, cmd.length() - 1);

        this.setResizeInProgress(true);

        int width = new Integer(strWidth).intValue();
        int height = new Integer(strHeight).intValue();

        if (actWindowWidth != width || actWindowHeight != height) {

            actWindowWidth = width + widthDelta;
            actWindowHeight = height + heightDelta;
            this.setSize(actWindowWidth, actWindowHeight);
        }

    }

    /*****************************************************************************************************************************************************/
    /* Hilfsmethoden */
    /*****************************************************************************************************************************************************/

    private JComponent doFindComponent(JComponent comp, String name) {

        // Searches depth first by component name from comp and returns the first match. A matching
        // scroll pane returns its view instead, so a component wrapped in a scroll pane under the
        // same name is found. Menus are searched through their popup menu, and scroll panes only
        // through their first child's children. A null name matches nothing.
        JComponent ret = null;
        Component comps[];
        if (comp instanceof JMenu) {
            comps = ((JMenu) comp).getPopupMenu().getComponents();
        } else {
            comps = comp.getComponents();
        }

        if ((comp.getName() != null) && comp.getName().equals(name)) {
            if (comp instanceof JScrollPane) {
                if (comps.length > 0) {
                    comp = (JComponent) ((JScrollPane) comp).getViewport().getComponent(0);
                }
            }
            return comp;

        }
        if ((comp instanceof JScrollPane) && (comps.length > 0)) {
            comps = ((JComponent) comps[0]).getComponents();
        }
        // Combo boxes and tables are not searched inside, so their inner parts never match a name.
        // That is why table editors are kept in tableComboBoxes.
        if (comp instanceof JComboBox) {
            comps = new Component[0];
        } else if (comp instanceof WebUISwingTable) {
            comps = new Component[0];
        }
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof JComponent) {
                ret = doFindComponent((JComponent) comps[i], name);
            }
            if (ret != null) {
                break;
            }
        }

        return ret;
    }

    /**
     * The fields here are plain values separated by TILDE, without keys: action, component id,
     * then any number of data entries. With no data, a single empty entry is stored, which doEvent
     * reads as sending only this component's data. An id that names no component puts the event on
     * every WebUISwingMenuItem of every popup, and a scroll pane result is ignored.
     */
    private void doAddEvent(String cmdString) {
        int i = cmdString.indexOf(HASH);
        String cmd = cmdString.substring(4, i);
        String action;
        String id;
        int cnt;
        cnt = cmd.indexOf(TILDE);
        action = cmd.substring(0, cnt);
        cmd = cmd.substring(cnt + 1, cmd.length());
        cnt = cmd.indexOf(TILDE);
        id = cmd.substring(0, cnt);
        cmd = cmd.substring(cnt + 1, cmd.length());
        ArrayList datalist = new ArrayList();
        i = -1;
        // Each data entry must end with TILDE; otherwise indexOf returns -1 and substring throws.
        while (cmd.length() > 0) {
            i++;
            cnt = cmd.indexOf(TILDE);
            datalist.add(cmd.substring(0, cnt));
            cmd = cmd.substring(cnt + 1, cmd.length());

        }
        if (i == -1) {
            datalist.add("");
        }

        Object obj = doFindComponent(getFrame(), id);

        WebUISwingComponentInterface comp;
        if (!(obj instanceof JScrollPane)) {

            comp = (WebUISwingComponentInterface) obj;

            if (comp == null) {// PopupMenuItem evtl
                WebUISwingPopupMenu popup;
                MousePopupListener popupListener;
                Iterator iter = getPopups().values().iterator();
                while (iter.hasNext()) {
                    popupListener = (MousePopupListener) iter.next();
                    popup = popupListener.getPopup();
                    for (int j1 = 0; j1 < popup.getComponents().length; j1++) {
                        Object compp = popup.getComponents()[j1];
                        if (compp instanceof WebUISwingMenuItem) {
                            ((WebUISwingMenuItem) compp).addEvent(this, action, datalist);
                        }
                    }

                }

            } else {
                comp.addEvent(this, action, datalist);
            }

        }

    }

    /**
     * This method initializes this
     * 
     * @return void
     */
    public void initialize() {
        // Styles are read first so that every builder can look them up. The content panel is set
        // before its size is recorded, and the resize listener is added last. actWindowWidth and
        // actWindowHeight start from the content panel's size at this moment, and doCalcWindow
        // reports later changes. Any error is logged.
        try {
            readCSS();

            this.setContentPane(getJPanel());

            this.setSize(1024, 768);

            this.setResizable(true);
            actWindowWidth = getJPanel().getWidth();
            actWindowHeight = getJPanel().getHeight();

            actRootPanel = getJPanel();

            centralize();

            addComponentListener(new ComponentAdapter() {
                @Override
                public void componentResized(ComponentEvent e) {
                    doCalcWindow();
                }
            });

        } catch (Exception e) {
            logger.error("Fehler: ", e);
        }
    }

    /**
     * This method initializes jPanel
     * 
     * @return javax.swing.JPanel
     */
    private JPanel getJPanel() {
        // Created lazily with BorderLayout, so the Frame panel added in its center fills the
        // window.
        if (jPanel == null) {
            jPanel = new JPanel();
            jPanel.setLayout(new BorderLayout());
        }
        return jPanel;
    }

    /**
     * The panel that a reset fills: the main content panel, or the dialog's panel while a dialog
     * is open.
     */
    private JPanel getRootPanel() {
        return actRootPanel;
    }

    private JPanel getFrame() {
        // Created lazily with a null layout, so children are placed by the bounds the host sends.
        // The name Frame lets the host use it as a parent. After a reset the next call creates a
        // new one, and the reset itself adds it to the root panel.
        if (frame == null) {
            frame = new JPanel();
            frame.setName("Frame");
            frame.setLayout(null);
        }
        return frame;
    }

    private Hashtable getPopups() {
        if (popups == null) {
            popups = new Hashtable();
        }
        return popups;
    }

    /**
     * Created lazily. The queue survives across doCmd runs until doAssignPopupMenus empties it.
     */
    private List getPopupAssignments() {
        if (this.popupAssignments == null) {
            this.popupAssignments = new ArrayList();
        }
        return this.popupAssignments;

    }

    /*****************************************************************************************************************************************************/
    /* Clientseitige Events in den Kindobjekten */
    /*****************************************************************************************************************************************************/
    /**
     * Standard-Event
     * 
     * @param name
     *            String
     * @param action
     *            String
     */
    public void doEvent(String name, String action) {
        // Finds the component by name and passes it on. An unknown name sends nothing, and errors
        // are logged.
        WebUISwingComponentInterface comp;
        try {
            comp = (WebUISwingComponentInterface) doFindComponent(getFrame(), name);
            if (comp != null) {
                doEvent(name, action, comp);
            }
        } catch (Exception e) {
            logger.error("Fehler: ", e);
        }
    }

    /**
     * formatted (Komponentespezifisches) Event
     * 
     * @param name
     *            String
     * @param action
     *            String
     * @param comp
     *            WebUISwingComponentInterface
     */
    public void doEvent(String name, String action, WebUISwingComponentInterface comp) {
        // Builds the event message as component name, action, then data. The first entry
        // registered for this action decides the data: submit collects data of every component
        // under the active root panel, and an empty entry sends only this component's data.
        // Otherwise each listed component's data is sent, followed by this component's own. The
        // host's reply goes straight into doCmd.
        try {
            ArrayList parameter = new ArrayList();
            parameter.add(name);
            parameter.add(action);

            ArrayList data = new ArrayList();

            ArrayList dataList = (ArrayList) comp.getEventList().get(action);
            // An action with no registered entries gives a null list, so the exception is logged
            // and nothing is sent.
            String toSend = dataList.get(0).toString();

            if (toSend.equals("submit")) { // alle Daten des RootPanels senden
                JPanel root = this.getRootPanel();
                readData(root, data);
            } else {
                if (!toSend.equals("")) {
                    for (int i = 0; i < dataList.size(); i++) {
                        if (dataList.get(i) != null) {
                            String compName = dataList.get(i).toString();
                            if (comp != null) {
                                WebUISwingComponentInterface other = (WebUISwingComponentInterface) doFindComponent(getFrame(), compName);
                                if (other != null && other.getData() != null) {
                                    data.add(other.getData());
                                }
                            }
                        }

                    }
                    if (comp.getData() != null) {
                        data.add(comp.getData());
                    }
                } else {
                    if (comp.getData() != null) {
                        data.add(comp.getData());
                    }
                }
            }
            parameter.addAll(data);

            String[] eventList = new String[parameter.size()];
            for (int i = 0; i < parameter.size(); i++) {
                if (parameter.get(i) instanceof String) {
                    eventList[i] = (String) parameter.get(i);
                } else {
                    // Items that are not strings are taken as lists and reduced to their first
                    // element, so a list of two values sends only the first.
                    eventList[i] = (String) ((List) parameter.get(i)).get(0);
                }
            }

            String cmd = new WebUIWorkplaceImpl().doEvent(dialogController, eventList);

            doCmd(cmd);

            getJPanel().revalidate();
            getJPanel().repaint();

        } catch (Exception e) {
            logger.error("Fehler: ", e);
        }
    }

    public void doEventSelectionIndex(String name, String action, JTable table, int offset) {
        try {
            // Reports a table row choice only if the host registered this action. The tab index
            // holds offset plus the selected row while getData is read, and then it is set back to
            // the row on this page. For row 4 on page 3 with 10 rows per page, it reads with 24
            // and leaves 4.
            WebUISwingTable comp = (WebUISwingTable) doFindComponent(getFrame(), name);

            Hashtable eventList = comp.getEventList();
            if (!eventList.containsKey(action)) {
                return;
            }
            comp.setTabIndex(offset + table.getSelectedRow());

            String[] parameter = new String[3];
            parameter[0] = name;
            parameter[1] = action;
            parameter[2] = (String) comp.getData().get(0);
            comp.setTabIndex(table.getSelectedRow());

            String cmd = new WebUIWorkplaceImpl().doEvent(dialogController, parameter);
            doCmd(cmd);

            getJPanel().revalidate();
            getJPanel().repaint();
        } catch (Exception e) {
            logger.error("Fehler: ", e);
        }

    }

    public void doEventNextDynPage(String name, int direction, int actPage, int cntPages) {
        try {
            // Moves one page and wraps around: direction -1 means next, -2 means previous, and
            // other values are a page number. With 5 pages, next from page 5 gives 6 % 5 = 1, and
            // previous from page 1 gives 0, which becomes 5.
            final String eventList[] = new String[3];

            // -1: nächste Seite, -2: vorherige Seite, sonst die Seitennummer
            if (direction == -1) {
                actPage++;
            } else if (direction == -2) {
                actPage--;
            } else {
                actPage = direction;
            }
            // cntPages must be above zero for the modulo. buildTable offers the arrow buttons only
            // when there is more than one page.
            actPage %= cntPages;
            if (actPage == 0) {
                actPage += cntPages;
            }

            final String target = new Integer(actPage).toString();

            eventList[0] = name;
            eventList[1] = "nextDynPage";
            eventList[2] = target;

            String cmd = new WebUIWorkplaceImpl().doEvent(dialogController, eventList);
            doCmd(cmd);

            getJPanel().revalidate();
            getJPanel().repaint();

            // Focus auf den gedrückten Blätter-Button setzen
            JComponent comp = doFindComponent(getFrame(), name);
            Component objTmp;

            // After the rebuild, focus returns to the pressed arrow. The loop steps into the
            // children named control and then pageControl, restarting at index 0 each time (i1 =
            // -1 before continue), and focuses prev or next according to the direction. A direct
            // page number matches neither button, so focus is left alone.
            for (int i1 = 0; i1 < comp.getComponentCount(); i1++) {
                if (comp.getComponent(i1).getName() != null) {

                    if (comp.getComponent(i1).getName().equals("control") || comp.getComponent(i1).getName().equals("pageControl")) {
                        comp = (JComponent) comp.getComponent(i1);
                        i1 = -1;
                        continue;
                    } else {
                        if (comp.getComponent(i1).getName().equals("prev") && direction == -2) {
                            objTmp = comp.getComponent(i1);
                            ((JComponent) objTmp).requestFocus();
                            break;
                        } else if (comp.getComponent(i1).getName().equals("next") && direction == -1) {
                            objTmp = comp.getComponent(i1);
                            ((JComponent) objTmp).requestFocus();
                            break;
                        }
                    }

                }
            }

        } catch (Exception e) {
            logger.error("Fehler: ", e);
        }
    }

    /*****************************************************************************************************************************************************/
    /* Privates rund um FrameFunktionen */
    /*****************************************************************************************************************************************************/
    /**
     * Berechnet die Fenstergröße neu
     */
    private void doCalcWindow() {
        // Runs on every resize of the window. A resize event is sent only when the content panel
        // size differs from the last one reported, so repeated events with the same size are
        // filtered out.
        if (actWindowWidth == getJPanel().getWidth() && actWindowHeight == getJPanel().getHeight()) {
            return;
        }
        actWindowWidth = getJPanel().getWidth();
        actWindowHeight = getJPanel().getHeight();

        commandHandler("resize", null);

    }

    /*****************************************************************************************************************************************************/
    /* Für Dialoge */
    /*****************************************************************************************************************************************************/

    private void doOpenDialog(String cmdString) {
        // The first field is skipped, and the second and third are the dialog width and height as
        // bare numbers without a key. Everything after the first HASH is the dialog's content.
        int i = cmdString.indexOf(HASH);
        String cmd = cmdString.substring(4, i);

        int cnt = cmd.indexOf(TILDE);
        cmd = cmd.substring(cnt + 1, cmd.length());

        cnt = cmd.indexOf(TILDE);
        int width = new Integer(cmd.substring(0, cnt)).intValue();

        cmd = cmd.substring(cnt + 1, cmd.length());
        cnt = cmd.indexOf(TILDE);
        int height = new Integer(cmd.substring(0, cnt)).intValue();

        i = cmdString.indexOf(HASH);

        cmd = cmdString.substring(i + 1, cmdString.length());

        // The root panel is switched to the dialog's before its commands run, so a reset among
        // them builds a new Frame inside the dialog. The main Frame is kept in actFrame.
        dlg = new WebUIWorkplaceDialog(this);
        dlg.setSize(width, height);
        dlg.centralize();
        dlg.setModal(true);

        // Rootpane aktivieren
        actRootPanel = dlg.getJPanel();
        actFrame = getFrame();
        dlg.startView();

        doCmd(cmd);

        // The dialog is modal, so setVisible blocks here until the dialog is hidden, for example
        // by doCloseDialog during a later host reply.
        dlg.setVisible(true);

        cmdString = "";

    }

    private void doCloseDialog(String cmdString) {

        // Hides the dialog, restores the main root and Frame panels, and runs the commands after
        // the first HASH against the main window. dlg must have been set by doOpenDialog.
        dlg.setVisible(false);
        actRootPanel = getJPanel();
        frame = actFrame;

        int i = cmdString.indexOf(HASH);

        String cmd = cmdString.substring(i + 1, cmdString.length());

        doCmd(cmd);

    }

    /**
     * Centres the window on the screen; for example, 1024 x 768 on a 1920 x 1080 screen gives
     * position 448, 156. A window larger than the screen gets a negative position.
     */
    protected void centralize() {
        Dimension dlgSize = this.getSize();
        Dimension frmSize = null;

        frmSize = Toolkit.getDefaultToolkit().getScreenSize();

        this.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);
    }

    /**
     * Collects the data of every component in the subtree, depth first, with parents before
     * children.
     */
    protected void readData(JComponent comp, ArrayList data) {
        if (comp instanceof WebUISwingComponentInterface) {
            if (((WebUISwingComponentInterface) comp).getData() != null) {
                data.addAll(((WebUISwingComponentInterface) comp).getData());
            }
        }
        for (int i = 0; i < comp.getComponentCount(); i++) {
            // The class name is compared as text, so only exact CellRendererPane children are
            // skipped and renderer components are not read as data.
            if (!comp.getComponent(i).getClass().toString().equals("class javax.swing.CellRendererPane")) {
                this.readData((JComponent) comp.getComponent(i), data);
            }
        }

    }

    // /////////////////////////////////////
    // Handling von FloatingPanels
    // /////////////////////////////////////

    public void doEventOpenCloseFloatPanel(String aName, String aPageNr) {

        // Opens or closes one page of a float panel and lays out all pages again. The page's flag
        // is flipped first, and the open pages are counted only afterwards for the new heights.
        // The body height is (panel height minus pages times header) divided by the open pages.
        // With height 400, 3 pages, header 20 and one open page after the click, that body is 340
        // high.
        try {
            WebUISwingFloatPanel panFloat = (WebUISwingFloatPanel) doFindComponent(getFrame(), aName);

            // Statustoggle, trägt es in der Page ein
            String page[] = panFloat.getPage(aPageNr);

            // The flag is written in lowercase from now on. The check ignores case, so True from
            // the host also counts as open.
            page[2] = ("true".equalsIgnoreCase(page[2]) ? "false" : "true");

            // Panel in Bounds und visible setzen
            Component comp = getComponent(panFloat.getComponents(), "FP#" + aName + "#scroll" + aPageNr);

            // Visibility is flipped on its own, apart from the flag. The two start in step because
            // buildPanel sets each page's visibility from the same flag.
            comp.setVisible(!comp.isVisible());

            // Bild umschalten
            ImageIcon icon = null;
            if (comp.isVisible()) {
                icon = createImageIcon(panFloat.getImageOpen());
            } else {
                icon = createImageIcon(panFloat.getImageClose());
            }

            // Namen des Headerpanel generieren
            comp = getComponent(panFloat.getComponents(), "panHeader" + aPageNr);

            // The toggle button sits inside the header panel, so it is looked up among that
            // panel's children.
            JButton pb = (JButton) getComponent(((javax.swing.JPanel) comp).getComponents(), "pbHeader" + aPageNr);
            pb.setIcon(icon);

            // Höhen werden neu berechnet

            int anzahlPages = panFloat.getPages().size();
            int anzahlOffenerPages = panFloat.getNumberOfOpenPages();

            int headHeight = panFloat.getHeadHeight();

            if (headHeight < 20) {
                headHeight = 20;
            }

            // Filtert nun das jeweilige Panel heraus und legt es in die
            // entsprechende Bounds
            int scrollHeight = panFloat.getHeight() - (anzahlPages * headHeight);
            if (anzahlOffenerPages > 0) {
                scrollHeight = scrollHeight / anzahlOffenerPages;
            }

            // Nun müssen alle Scrollbars der Reihe nach wieder positioniert
            // werden
            int yPos = 0;
            // Pages are laid out by index from 0 up. Every page needs a panHeader and a scroll
            // component with the expected names; otherwise getBounds fails and the error is
            // logged.
            for (int i = 0; i < panFloat.getPages().size(); i++) {
                Component panHeader = getComponent(panFloat.getComponents(), "panHeader" + i);
                Component panScroll = getComponent(panFloat.getComponents(), "FP#" + aName + "#scroll" + i);

                Rectangle boundsHeader = panHeader.getBounds();
                boundsHeader.y = yPos;

                // Höhe des jeweiligen Headers aufaddieren
                yPos += boundsHeader.height;

                Rectangle bounds = panScroll.getBounds();
                bounds.height = scrollHeight;
                bounds.y = yPos;

                if (panScroll.isVisible()) {
                    yPos += scrollHeight;
                }

                panHeader.setBounds(boundsHeader);
                panScroll.setBounds(bounds);
                Component content = ((JScrollPane) panScroll).getViewport().getComponent(0);
                content.setBounds(bounds);

            }

        } catch (Exception e) {
            logger.error("Fehler: ", e);
        }

    }

    /**
     * Searches only the given array, without descending, and returns the first component with that
     * name, or null.
     */
    private Component getComponent(Component aComponents[], String aName) {
        Component result = null;
        boolean found = false;
        int i = 0;
        while (i < aComponents.length && !found) {
            result = aComponents[i];
            found = (aName.equals(result.getName()));
            i++;
        }
        if (!found) {
            result = null;
        }
        return result;

    }

    // /////////////////////////////////////
    // Getters / setters
    // /////////////////////////////////////

    public WebUIDialogControllerInterface getDialogController() {
        return dialogController;
    }

    public void setDialogController(WebUIDialogControllerInterface dialogController) {
        this.dialogController = dialogController;

    }

    /**
     * Shows its popup on the platform's popup trigger. The trigger is checked on click, press and
     * release because platforms differ in which mouse event carries it.
     */
    private class MousePopupListener extends MouseAdapter {
        WebUISwingPopupMenu popup = null;

        public MousePopupListener(WebUISwingPopupMenu popup) {
            this.popup = popup;
        }

        @Override
        public void mouseClicked(MouseEvent e) {
            if (checkPopup(e)) {
                doClickOnTable(e);
            }
        }

        @Override
        public void mousePressed(MouseEvent e) {
            if (checkPopup(e)) {
                doClickOnTable(e);
            }
        }

        @Override
        public void mouseReleased(MouseEvent e) {
            if (checkPopup(e)) {
                doClickOnTable(e);
            }
        }

        /**
         * On a JTable, selects what lies under the pointer after the popup opens: the clicked cell
         * when cell selection is on, otherwise the clicked row.
         */
        private void doClickOnTable(MouseEvent e) {
            if (e.getSource() instanceof JTable) {
                JTable table = (JTable) e.getSource();

                if (table.getCellSelectionEnabled()) {
                    table.changeSelection(table.rowAtPoint(new Point(e.getX(), e.getY())), table.columnAtPoint(new Point(e.getX(), e.getY())), false, false);
                } else {
                    int row = table.rowAtPoint(new Point(e.getX(), e.getY()));
                    table.getSelectionModel().setSelectionInterval(row, row);
                }
            }
        }

        private boolean checkPopup(MouseEvent e) {
            boolean result = false;
            if (e.isPopupTrigger()) {
                popup.show((JComponent) e.getSource(), e.getX(), e.getY());
                result = true;
            }
            return result;

        }

        public WebUISwingPopupMenu getPopup() {
            return popup;
        }

    }

    /**
     * Pairs a component with the name of the popup it should get, queued until doAssignPopupMenus
     * runs.
     */
    private class PopupAssignmentInfo {
        JComponent object = null;
        String popupName = null;

        public PopupAssignmentInfo(JComponent object, String popupName) {
            this.object = object;
            this.popupName = popupName;
        }

        public JComponent getObject() {
            return object;
        }

        public void setObject(JComponent object) {
            this.object = object;
        }

        public String getPopupName() {
            return popupName;
        }

        public void setPopupName(String popupName) {
            this.popupName = popupName;
        }

    }

    public boolean isResizeInProgress() {
        return resizeInProgress;
    }

    public void setResizeInProgress(boolean resizeInProgress) {
        this.resizeInProgress = resizeInProgress;
    }

    /**
     * 
     * Returns an ImageIcon, or null if the path was invalid
     * 
     */
    protected ImageIcon createImageIcon(String path) {
        // Looks the path up from the classpath root by prefixing a slash, so img/open.gif becomes
        // /img/open.gif. Returns null when no resource is found.
        URL imgURL = getClass().getResource("/" + path);
        if (imgURL != null) {
            return new ImageIcon(imgURL);
        } else {
            return null;
        }
    }
}
