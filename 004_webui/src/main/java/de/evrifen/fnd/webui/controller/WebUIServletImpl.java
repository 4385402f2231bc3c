package de.evrifen.fnd.webui.controller;

import de.evrifen.fnd.webui.WebUICheckBox;
import de.evrifen.fnd.webui.WebUIComboBox;
import de.evrifen.fnd.webui.WebUIComponent;
import de.evrifen.fnd.webui.WebUIContainer;
import de.evrifen.fnd.webui.WebUIDateField;
import de.evrifen.fnd.webui.WebUIDecimalField;
import de.evrifen.fnd.webui.WebUIDialog;
import de.evrifen.fnd.webui.WebUIDynTable;
import de.evrifen.fnd.webui.WebUIEvent;
import de.evrifen.fnd.webui.WebUIField;
import de.evrifen.fnd.webui.WebUIFloatPanel;
import de.evrifen.fnd.webui.WebUIFrame;
import de.evrifen.fnd.webui.WebUIHtmlEditor;
import de.evrifen.fnd.webui.WebUIList;
import de.evrifen.fnd.webui.WebUIMainFrame;
import de.evrifen.fnd.webui.WebUINumberField;
import de.evrifen.fnd.webui.WebUIPasswordField;
import de.evrifen.fnd.webui.WebUIRadioButton;
import de.evrifen.fnd.webui.WebUISelectionBox;
import de.evrifen.fnd.webui.WebUITabbedPane;
import de.evrifen.fnd.webui.WebUITable;
import de.evrifen.fnd.webui.WebUITextField;
import de.evrifen.fnd.webui.WebUITextarea;
import de.evrifen.fnd.webui.WebUITimeField;
import de.evrifen.fnd.webui.WebUITree;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Logger;

/**
 * Diese Klasse dient der Verwaltung von Click beim Dialog.
 * 
 */
public class WebUIServletImpl {

    /** Der Logger. */
    private static final Logger logger = Logger.getLogger(WebUIServletImpl.class);

    public WebUIServletImpl() {
    }

    public String doEvent(WebUIDialogControllerInterface dialogController, String[] event) throws Exception {
        String updateString = "";

        boolean doIt = true;     
        try {

            WebUIComponent view = dialogController.getActPage();
            {

                logger.debug(" start doevent mit Page = " + dialogController.getActPage().getClass().getName());
                
                

                if (event[1].equals("resize")) {
                    // das Event Resize wird nicht an die Components weitergegeben

                    doIt = true;
                    int width = (new Integer(event[2])).intValue();
                    int height = (new Integer(event[3])).intValue();

                    // Groesse auf die Mindestgroesse begrenzen
                    if (((WebUIMainFrame) view).getMinWidth() > 1 && width < ((WebUIMainFrame) view).getMinWidth())
                        width = ((WebUIMainFrame) view).getMinWidth();

                    if (((WebUIMainFrame) view).getMinHeight() > 1 && height < ((WebUIMainFrame) view).getMinHeight())
                        height = ((WebUIMainFrame) view).getMinHeight();

                    event[2] = new Integer(width).toString();
                    event[3] = new Integer(height).toString();

                    if (((WebUIMainFrame) view).getResizeListener() != null)
                        doIt = ((WebUIMainFrame) view).getResizeListener().actionAboutToResize(width, height);

                    if (doIt) {
                        updateString = ((WebUIFrameInterface) view).doResize(event, dialogController);
                        updateString += "0221";
                        updateString += "" + width + '\u0006';
                        updateString += "" + height + '\u0006';
                        updateString += '\u0007';

                        if (((WebUIMainFrame) view).getResizeListener() != null) {
                            ((WebUIMainFrame) view).getResizeListener().actionResized(dialogController);
                        }
                    } else {
                        updateString += "0221";
                        updateString += "" + (((WebUIFrame) view).getWindowWidth()) + '\u0006';
                        updateString += "" + (((WebUIFrame) view).getWindowHeight()) + '\u0006';
                        updateString += "";
                        updateString += '\u0007';

                    }

                } else if (event[0].equals("dialogClosed")) {
                	logger.debug("Close Dialog event");

                    {
                        doEventMethod(dialogController, event);
                    }

                } else if (event[0].equals("RefreshAction")) {

                    // ist kein KeepAliveListener gesetzt, nicht weitermachen
                    if (((WebUIMainFrame) view).getKeepAliveListener() == null) {
                        return "";
                    }
                    doEventMethod(dialogController, event);

                } else if (event[1].equals("nextDynPage")) {
                    doEventMethodDynTable(dialogController, event);
                } else {
                	logger.debug("doEvent call doForm ");
                    doForm(dialogController, event); // die Daten aus dem Event fuellen den Components 
                    doEventMethod(dialogController, event); // calls eventmethod of the view
                }

                // das aktuelle Aussehen der View als Event Ergebnis uebergeben,
                // auch wenn in ein anderes Fenster geschaltet wurde
                if (view != dialogController.getActPage()) {
                    ((WebUIFrameInterface) dialogController.getActPage()).setLayoutChanged(true);

                    if (view instanceof WebUIDialog) {
                        if (view.isCloseDialog()) {

                            // ActPage nach doLayout des Dialogs wiederherstellen
                            WebUIComponent s = dialogController.getActPage();
                            updateString = ((WebUIDialog) view).doLayout().toString();
                            dialogController.setActPage(s);
                        }
                    }
                }
                view = dialogController.getActPage();

                updateString = (new StringBuilder()).append("0000key" + '\u0005').append(dialogController.getSessionId()).append('\u0006')
                        .append('\u0007').append(updateString).append(view.getLayoutString()).toString();
            }

        } catch (Exception e) {
            logger.error("doEvent", e); //$NON-NLS-1$
            dialogController.handleException(e);
            WebUIComponent view = dialogController.getActPage();
            updateString = view.getLayoutString();
        }

        return updateString;
    }

    private void doForm(WebUIDialogControllerInterface dialogController, String[] event) throws Exception {
        WebUIComponent view = dialogController.getActPage();

        String mn = "";
        Object returnObject = null;

        String data = "";
        for (int i = 2; i < event.length; i++) {

            int j = event[i].indexOf((char) 6);
            if (j > 0) {
                mn = event[i].substring(0, j);
                data = "";
                try {
                    {
                        if (mn.equals("savedFocus")) {
                            returnObject = view.getComponentTable().get(
                                    event[i].substring(j + 1, event[i].length()));
                            ((WebUIMainFrame) view).setSavedFocus((WebUIComponent) returnObject);
                        }

                        if (mn.equals("componentIdForPopupMenu")) {
                            returnObject = view.getComponentTable().get(
                                    event[i].substring(j + 1, event[i].length()));
                            ((WebUIMainFrame) view).setComponentOfPopupMenu((WebUIComponent) returnObject);
                        }
                        else if (mn.equals("hasFieldValueChanged")) {
                            String str = event[i].substring(j + 1, event[i].length());
                            ((WebUIMainFrame) view).setFieldValueChanged(str.equals("true"));
                        }

                        else {
                            int index = mn.indexOf("Node");
                            if (index > -1)
                                mn = mn.substring(0, index);

                            index = mn.indexOf("#");
                            if (index > -1) {
                                data = mn.substring(index + 1, mn.length());
                                mn = mn.substring(1, index);
                                mn = mn.substring(0, 1).toUpperCase() + mn.substring(1, mn.length());
                            }

                            returnObject = view.getComponentTable().get(mn);

                            if (returnObject instanceof WebUITextField) {
                                ((WebUITextField) returnObject).setValue(event[i].substring(j + 1, event[i].length()));
                            }

                            if (returnObject instanceof WebUIPasswordField) {
                                ((WebUIPasswordField) returnObject).setValue(event[i]
                                        .substring(j + 1, event[i].length()));
                            }
                            if (returnObject instanceof WebUINumberField) {
                                // behandeln von integer
                                if ((event[i].substring(j + 1, event[i].length())).length() == 0) {
                                    // Eintrag von NULL ohne Ganzzahl
                                    if (((WebUINumberField) returnObject).isNullAllowed())
                                        ((WebUINumberField) returnObject).setValue(null);
                                    else
                                        ((WebUINumberField) returnObject).setValue(new Integer(0));
                                } else {
                                    ((WebUINumberField) returnObject).setValue(new Integer((event[i]
                                            .substring(j + 1, event[i].length()))));
                                }
                            }
                            if (returnObject instanceof WebUIDecimalField) {
                                // behandeln von BigDecimal
                                if ((event[i].substring(j + 1, event[i].length())).length() == 0) {
                                    // Eintrag von NULL ohne Ganzzahl
                                       if (((WebUIDecimalField) returnObject).isNullAllowed())
                                          ((WebUIDecimalField) returnObject).setValue(null);
                                       else
                                          ((WebUIDecimalField) returnObject).setValue(new BigDecimal(0));
                                } else {
                                    ((WebUIDecimalField) returnObject).toBigDecimal(event[i]
                                            .substring(j + 1, event[i].length()));
                                }
                            }

                            if (returnObject instanceof WebUIDateField) {
                                ((WebUIField) returnObject).setEditValueValid(true);
                                if ((event[i].substring(j + 1, event[i].length())).length() == 0) {
                                    ((WebUIDateField) returnObject).setValue(null);
                                } else {
                                    ((WebUIDateField) returnObject).toGhsDate(event[i]
                                            .substring(j + 1, event[i].length()));
                                }
                            }

                            if (returnObject instanceof WebUITimeField) {
                                ((WebUIField) returnObject).setEditValueValid(true);
                                if ((event[i].substring(j + 1, event[i].length())).length() == 0) {
                                    ((WebUITimeField) returnObject).setValue(null);
                                } else {
                                    ((WebUITimeField) returnObject).toGhsTime(event[i]
                                            .substring(j + 1, event[i].length()));
                                }
                            }

                            if (returnObject instanceof WebUITextarea) {
                                ((WebUITextarea) returnObject).setText(event[i].substring(j + 1, event[i].length()));
                            }

                            if (returnObject instanceof WebUIHtmlEditor) {
                                WebUIHtmlEditor editor = (WebUIHtmlEditor) returnObject;
                                if (editor.getTextType() == WebUIHtmlEditor.HTMLTEXT)
                                    editor.setHtmlValue(event[i].substring(j + 1, event[i].length()));
                                if (editor.getTextType() == WebUIHtmlEditor.PLAINTEXT)
                                    editor.setPlainTextValue(event[i].substring(j + 1, event[i].length()));
                                if (editor.getTextType() == WebUIHtmlEditor.BOTH) {
                                    int x = event[i].indexOf((char) 6, (j + 1));
                                    editor.setHtmlValue(event[i].substring(j + 1, x));
                                    int y = event[i].indexOf(5);
                                    editor.setPlainTextValue(event[i].substring(x + 1, y));
                                }
                            }
                            if (returnObject instanceof WebUICheckBox) {
                                ((WebUICheckBox) returnObject).setSelected(event[i].substring(j + 1, event[i].length())
                                        .equals("true")); //$NON-NLS-1$
                            }
                            if (returnObject instanceof WebUIComboBox) {
                                ((WebUIComboBox) returnObject).setSelectionIndex(new Integer(event[i].substring(j + 1,
                                        event[i].length())));
                            }
                            if (returnObject instanceof WebUISelectionBox) {
                                ArrayList alTemp = new ArrayList();
                                int f = event[i].indexOf((char) 6);
                                String temp = event[i].substring(f + 1, event[i].length());

                                while (temp.length() > 0) {
                                    f = temp.indexOf((int) 5);
                                    String temp2 = temp.substring(0, f);
                                    alTemp.add(new Integer(temp2));
                                    temp = temp.substring(f + 1, temp.length());
                                }
                                int[] itemp = new int[alTemp.size()];
                                for (int k = 0; k < alTemp.size(); k++) {
                                    itemp[k] = ((Integer) alTemp.get(k)).intValue();
                                }
                                ((WebUISelectionBox) returnObject).setSelectionIndices(itemp);
                            }

                            if (returnObject instanceof WebUIRadioButton) {
                                ((WebUIRadioButton) returnObject).setSelected(event[i].substring(j + 1,
                                        event[i].length()).equals("true")); //$NON-NLS-1$
                            }

                            if (returnObject instanceof WebUITable || returnObject instanceof WebUIDynTable) {
                                logger.debug("doForm"+" - " + "returnObject (WebUITable): " + ((WebUIComponent)returnObject).getName());

                                index = event[i].indexOf("#");
                                if (index > -1) {
                                    j = event[i].indexOf((char) 6);
                                    data = event[i].substring((j + 1), event[i].length());
                                }

                                if (data.length() == 0) {

                                    int f = event[i].indexOf(5);

                                    j = event[i].indexOf((char) 6);
                                    int g = event[i].indexOf((char) 6, j + 1);
                                    String temp = event[i].substring(j + 1, g);
                                    ((WebUITable) returnObject).setSelectionIndex(new Integer(temp));
                                    logger.debug("doForm"+" - " + "returnObject (WebUITable): set selectionIndex = "+ ((WebUITable)returnObject).getSelectionIndex());

                                    temp = event[i].substring(g + 1, f);
                                    ((WebUITable) returnObject).setHeadColumnIndex(new Integer(temp));
                                    logger.debug("doForm"+" - " + "returnObject (WebUITable): set headColumnIndex = "+ ((WebUITable)returnObject).getHeadColumnIndex());

                                    String temp1 = event[i].substring(f + 1, event[i].length());

                                    ArrayList alTemp = new ArrayList();
                                    while (temp1.length() > 0) {
                                        f = temp1.indexOf(5);
                                        j = temp1.indexOf((char) 6);
                                        temp = temp1.substring(j + 1, f);
                                        alTemp.add(new Integer(temp));
                                        temp1 = temp1.substring(f + 1, temp1.length());
                                    }
                                    int[] itemp = new int[alTemp.size()];
                                    for (int k = 0; k < alTemp.size(); k++) {
                                        itemp[k] = ((Integer) alTemp.get(k)).intValue();
                                        logger.debug("doForm"+" - " + "returnObject (WebUITable): set selectionIndices = "+ itemp[k]);
                                    }
                                    ((WebUITable) returnObject).setSelectionIndices(itemp);
                                } else {
                                    int in = data.indexOf("C");
                                    int row = (new Integer(data.substring(1, in))).intValue();
                                    index = data.indexOf("#");
                                    int col = (new Integer(data.substring((int) (in + 1), (int) index)))
                                            .intValue();

                                    Object cell = ((Object[]) (((WebUITable) returnObject).getRows().get(row)))[col];
                                    if (cell instanceof WebUIDecimalField) {
                                        ((WebUIDecimalField) cell).toBigDecimal(data.substring((index + 1), (int) (data
                                                .length() - 1)));
                                    } else if (cell instanceof WebUINumberField) {

                                        ((WebUINumberField) cell).setValue(new Integer(data.substring((int) (index + 1),
                                                (int) (data.length() - 1))));

                                    } else if (cell instanceof WebUIDateField) {

                                        ((WebUIDateField) cell).toGhsDate(data.substring((int) (index + 1), (int) (data
                                                .length() - 1))
                                                + '\u0005' + "true");
                                    } else if (cell instanceof WebUICheckBox) {
                                        ((WebUICheckBox) cell).setSelected(data
                                                .substring((int) (index + 1), (int) (data.length() - 1)).equals(
                                                        "true")); //$NON-NLS-1$
                                    } else if (cell instanceof WebUIComboBox) {
                                        ((WebUIComboBox) cell).toSelectionIndex(data.substring((int) (index + 1),
                                                (int) (data.length() - 1)));
                                    }
                                }
                            }

                            if (returnObject instanceof WebUIList) {
                                index = event[i].indexOf("#");
                                if (index > -1) {
                                    j = event[i].indexOf((char) (6));
                                    data = event[i].substring((j + 1), event[i].length());
                                }

                                if (data.length() == 0) {
                                    int f = event[i].indexOf(5);
                                    j = event[i].indexOf((char) 6);
                                    int g = event[i].indexOf((char) 6, j + 1);

                                    String temp = event[i].substring(j + 1, f);
                                    ((WebUIList) returnObject).setSelectionIndex(new Integer(temp));

                                    String temp1 = event[i].substring(f + 1, event[i].length());
                                    ArrayList alTemp = new ArrayList();
                                    while (temp1.length() > 0) {
                                        f = temp1.indexOf(5);
                                        j = temp1.indexOf((char) 6);
                                        temp = temp1.substring(j + 1, f);
                                        alTemp.add(new Integer(temp));
                                        temp1 = temp1.substring(f + 1, temp1.length());
                                    }
                                    int[] itemp = new int[alTemp.size()];
                                    for (int k = 0; k < alTemp.size(); k++) {
                                        itemp[k] = ((Integer) alTemp.get(k)).intValue();
                                    }

                                    ((WebUIList) returnObject).setSelectionIndices(itemp);

                                }
                            }

                            if (returnObject instanceof WebUITabbedPane) {
                                ((WebUITabbedPane) returnObject).setPageIndex(new Integer(event[i].substring(
                                        (j + 1),
                                        event[i].length())));

                            }

                            if (returnObject instanceof WebUITree) {
                                ((WebUITree) returnObject).setActionOnNodeName(event[i].substring((j + 1),
                                        event[i].length()));

                            }

                            if (returnObject instanceof WebUIFloatPanel) {
                                {
                                    logger.debug("doForm"+" - " + "returnObject (WebUIFloatPanel): " + ((WebUIComponent)returnObject).getName());
                                    String temp1 = event[i];
                                    String temp2 = null;
                                    int f;
                                    int cnt = 0;

                                    while (temp1.length() > 0) {
                                        f = temp1.indexOf(5);
                                        j = temp1.indexOf((char) 6);
                                        temp2 = temp1.substring(j + 1, f);

                                        Object col[] = (Object[]) (((WebUIFloatPanel) returnObject).getPages()
                                                .get(cnt));
                                        col[2] = temp2;
                                        temp1 = temp1.substring(f + 1, temp1.length());
                                        cnt++;
                                    }
                                }
                            }
                            if (returnObject instanceof WebUIContainer) {
                                ((WebUIContainer) returnObject).setUpdateStringComponent("");
                                ((WebUIContainer) returnObject).setUpdateString("");
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * es wird die im Controller uebergebene Methode ausgefuehrt.
     * Der Meth.name muss dazu in eventName gesetzt sein
     * 
     * Uebergabe ist:
     * EventName(0) + EventType(1) + US+ Name1(2) + US + Wert1(3) + US +
     * Name2(4) + US + Wert2(5) .............
     */
    private void doEventMethod(WebUIDialogControllerInterface dialogController, String[] event) throws Exception {

        String mn = "";

        try {
            WebUIComponent view = dialogController.getActPage();
            String eventName = event[0];
            {
                mn = event[0];

                if (mn.equals("dialogClosed")) {

                	logger.debug("ausfuehren action_closeRequest im Controller");
                    {

                        if (((WebUIMainFrame) view).getFrameListener() != null)
                            ((WebUIMainFrame) view).getFrameListener().actionCloseRequest(
                                    new WebUIActionEventComponent(eventName,
                                            null));
                        else
                            ((WebUIDialog) view).dispose();
                        return;
                    }
                }

                else if (mn.equals("mainframeClosed")) {
                	logger.debug("ausfuehren mainframeClosed");
                    {
                        if (((WebUIMainFrame) view).getFrameListener() != null)
                            ((WebUIMainFrame) view).getFrameListener().actionCloseRequest(
                                    new WebUIActionEventComponent(eventName,
                                            null));
                        return;
                    }
                } else if (mn.equals("mainframeComplete")) {
                	logger.debug("ausfuehren mainframeComplete");
                    {
                        if (((WebUIMainFrame) view).getFrameCompleteListener() != null)
                            ((WebUIMainFrame) view).getFrameCompleteListener().actionFrameComplete(
                                    new WebUIActionEventComponent(eventName,
                                            null));
                        return;
                    }

                } else if (mn.equals("RefreshAction")) {

                    // nur ausfuehren, wenn ein KeepAliveListener gesetzt ist
                    if (((WebUIMainFrame) view).getKeepAliveListener() != null)
                        ((WebUIMainFrame) view).getKeepAliveListener().actionKeepAlive(
                                new WebUIActionEventComponent(eventName,
                                        null));
                }

                else {

                    Object returnObject = view.getComponentTable().get(mn);
                    if (returnObject == null) { // Komponente ggf. im Owner des Dialogs suchen
                        if (view instanceof WebUIDialog && ((WebUIDialog) view).owner != null) {
                            view = ((WebUIDialog) view).owner;
                            dialogController.setActPage(view);
                            returnObject = view.getComponentTable().get(mn);
                        }
                    }

                    if (returnObject == null) {
                        logger.error("Returnobject = null / mn = "+mn+" / view = "+view.getName());
                        Set keys = view.getComponentTable().keySet();
                        int i = 0;
                        for (Iterator iter = keys.iterator(); iter.hasNext();) {
                            String element = (String) iter.next();
                            logger.error("componentTable = "+element);
                            i++;
                            if (i > 10)
                                break;
                        }
                        return;
                    }
                    if (((WebUIComponent) returnObject).getEventList() == null) {
                        logger.error("getEventList = null / name = "+((WebUIComponent)returnObject).getName()+" / view = "+view.getName());
                        return;
                    }

                    // die Liste aller Events abarbeiten
                    for (int i = 0; i < ((WebUIComponent) returnObject).getEventList().size(); i++) {
                        WebUIEvent eventEntry = (WebUIEvent) ((WebUIComponent) returnObject).getEventList()
                                .get(i);

                        if (eventEntry.getEventType().equals(event[1])
                                && eventEntry.getEventName().equals(eventName)) {
                            if (event[1].equals("click")) {
                                ((WebUIActionListener) ((WebUIComponent) returnObject).getActionListener())
                                        .actionPerformed(new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject)));

                            } else if (event[1].equals("defaultActionPerformed")) {
                                ((WebUIComponent) returnObject).getDefaultActionListener()
                                        .actionDefaultPerformed(new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject)));

                            } else if (event[1].equals("enterAction")) {
                                ((WebUIComponent) returnObject).getDefaultActionListener()
                                        .actionDefaultPerformed(new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject)));

                            } else if (event[1].equals("doubleClick")) {
                                ((WebUIComponent) returnObject).getDefaultActionListener()
                                        .actionDefaultPerformed(new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject)));

                            } else if (event[1].equals("changed")) {
                                ((WebUIComponent) returnObject).getChangedListener()
                                        .actionSelectionChanged(new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject)));
                            } else if (event[1].equals("selector")) {
                                ((WebUIComponent) returnObject).getSelectorListener()
                                        .actionSelectorPerformed(new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject)));
                            } else if (event[1].equals("blur")) {
                                ((WebUIComponent) returnObject).getFocusLostListener()
                                        .actionLostFocus(new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject)));
                            } else if (event[1].equals("focus")) {
                                ((WebUIComponent) returnObject).getFocusGainedListener()
                                        .actionGainedFocus(new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject)));
                            } else if (event[1].equals("headClick")) {
                                ((WebUIComponent) returnObject).getTableHeadListener()
                                        .actionTableHeadPerformend(new WebUIActionEventComponent(
                                                eventName, ((WebUIComponent) returnObject)));
                            } else if (event[1].equals("wheelevent")) {
                                ((WebUIComponent) returnObject).getMouseWheelListener().actionMouseWheel(
                                        new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject)));

                            } else if (event[1].toString().equals("keyevent")) {
                                String optional = null;
                                for (int k = 2; k < event.length; k++) {
                                    int j = event[k].indexOf((char) 6);
                                    if (j > 0) {
                                        String op = event[k].substring(0, j);

                                        if (op.equals("optional")) {
                                            optional = event[k].substring(j + 1, event[k].length());
                                        }
                                    }
                                }
                                ((WebUIComponent) returnObject).getKeyboardListener().actionKeyEvent(
                                        new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject), optional));

                            } else if (event[1].equals("drop")) {

                                String optional = null;
                                for (int k = 2; k < event.length; k++) {
                                    int j = event[k].indexOf((char) 6);
                                    if (j > 0) {
                                        String op = event[k].substring(0, j);

                                        if (op.equals("optional")) {
                                            optional = event[k].substring(j + 1, event[k].length());
                                            optional = optional.replace("/", "#");
                                        }
                                    }
                                }
                                ((WebUIComponent) returnObject).getDropListener().dropEvent(
                                        new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject), optional));
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
            logger.error("doEventMethod", e);
            throw e;
        }
    }

    /**
     * Blaettert in einer dynamischen Tabelle und loest ggf. das changed-Event aus.
     * 
     * Uebergabe ist:
     * EventName(0) + EventType(1) + Richtung(2): -1 naechste Seite, -2 vorherige Seite, > 0 Seitennummer
     */

    private void doEventMethodDynTable(WebUIDialogControllerInterface dialogController, String[] event)
            throws Exception {

        WebUIComponent view = dialogController.getActPage();
        String mn = "";
        String eventName = event[0];
        String data = "";

        String methodError = null;

        int direction = -3;
        try {
            direction = (new Integer(event[2])).intValue();
        }
        catch (NumberFormatException e) {
            return;
        }
        try {
            {
                mn = event[0];

                Object returnObject = view.getComponentTable().get(mn);

                if (returnObject instanceof WebUITable) {

                    ((WebUITable) returnObject).setSelectionIndex(-1);
                    if (direction == -1) {
                        ((WebUITable) returnObject).setActPage(((WebUITable) returnObject).getActPage() + 1);
                    }
                    else if (direction == -2) {
                        ((WebUITable) returnObject).setActPage(((WebUITable) returnObject).getActPage() - 1);
                    }
                    else if (direction > 0) {
                        ((WebUITable) returnObject).setActPage(direction);
                    }
                    // die Liste aller Events abarbeiten
                    for (int i = 0; i < ((WebUIComponent) returnObject).getEventList().size(); i++) {
                        WebUIEvent eventEntry = (WebUIEvent) ((WebUIComponent) returnObject).getEventList()
                                .get(i);

                        if (eventEntry.getEventName().equals(eventName)) {
                            if (eventEntry.getEventType().equals(WebUITable.EventSelectionChanged)) {
                                // so simulieren, als waere etwas im Client geaendert worden
                                ((WebUIComponent) returnObject).getChangedListener().actionSelectionChanged(
                                        new WebUIActionEventComponent(eventName,
                                                ((WebUIComponent) returnObject)));
                            }
                        }
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    public String doStartDialog(
            WebUIDialogControllerInterface dialogController, String[] controller) throws Exception {
        WebUIComponent view = dialogController.getActPage();
        {
            return view.getLayoutString();
        }

    }

}
