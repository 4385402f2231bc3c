package de.evrifen.fnd.webui;

import de.evrifen.fnd.webui.controller.WebUIDialogControllerInterface;
import de.evrifen.fnd.webui.controller.WebUIFrameInterface;

import java.io.Serializable;
import java.util.HashMap;

import org.apache.log4j.Logger;

/**
 * Represents a druide webapp window
 * 
 */
public class WebUIFrame extends WebUIMainFrame implements WebUIFrameInterface, Serializable
    {
    /**
     * A Logger
     */
    private static final Logger logger = Logger.getLogger(WebUIFrame.class);

    /**
     * General Messagebox, created and added to the frame on first use.
     */
    private WebUIMessageBox messageBox;
    /**
     * General neues Fensterobject. Wenn ein neues Fenster ueber das frame geoeffnet werden soll, wird das newWindow
     * erzeugt.
     */
    private WebUIWindow newWindow;
    /**
     * General WebUILink object. With this one can generate an automatic response to open a correct new window without changing
     * the location of the first client window.
     */
    private WebUILink newLink;
    /**
     * The waitCursor of a frame.
     */
    private WebUIWaitCursor waitCursor;

    /**
     * Standard Constructor of class WebUIFrame. To use the webUIFrame, it must know its associated
     * WebUIDialogControllerInterface. It is not possible to change this controller later, so there is no set method on this
     * parameter.
     * 
     * @param dialogcontroller
     *            The dialog controller of this frame
     */
    public WebUIFrame(final WebUIDialogControllerInterface dialogcontroller)
        {
        super();
        getFramingSpec().setAttachment(WebUIFramingSpec.TOP, 1, 0);
        getFramingSpec().setAttachment(WebUIFramingSpec.LEFT, 1, 0);
        getFramingSpec().setAttachment(WebUIFramingSpec.BOTTOM, 6, 200);
        getFramingSpec().setAttachment(WebUIFramingSpec.RIGHT, 6, 200);
        setRefreshAction("");
        setComponentTable(new HashMap());
        setName("Frame"); // alle Frames haben den gleichen Namen!
        dialogcontroller.setActPage(this);
        }

    /**
     * Adds all the components of the frame to the component table. So it is possible to find every component in the root
     * container without any recursive search from every component.
     * 
     * @param root
     *            the root container, which collects the components
     * @param comp
     *            the parent componement, where to start
     */
    private void doSetRootContainer(WebUIComponent root, WebUIComponent comp)
        {
        for (int i = 0; i < comp.getComponents().size(); i++)
            {
            WebUIComponent ele = (WebUIComponent) comp.getComponents().get(i);
            root.getComponentTable().put(ele.getName(), ele);
            ele.setRootContainer(root);
            ele.setFrameId(root.getFrameId());

            doSetRootContainer(this, ele);
            }
        if (comp != root && comp.getDeferProcessString().length() > 0)
            {
            root.getDeferProcessString().append(comp.getDeferProcessString());
            }
        }

    /**
     * @see de.evrifen.fnd.webui.WebUIComponent#doLayout()
     */
    @Override
    protected StringBuffer doLayout()
        {
        StringBuffer retval = new StringBuffer();
        logger.debug(" doLayout from Frame = " + (isLayoutDone() ? "layoutdone" : "!layoutdone"));
        doCalculateFramingSpec(this);
        boolean focusAvailable = doBuildTabOrder(this);

        if (!isLayoutDone())
            { // eigene Daten nur beim ersten Mal

            retval.append("0100");
            retval.append("name");
            retval.append('\u0005');
            retval.append("Frame");
            retval.append('\u0006');
            retval.append("frameId");
            retval.append('\u0005');
            retval.append(getFrameId());
            retval.append('\u0006');
            retval.append("width");
            retval.append('\u0005');
            retval.append(getWindowWidth());
            retval.append('\u0006');
            retval.append("height");
            retval.append('\u0005');
            retval.append(getWindowHeight());
            retval.append('\u0006');
            if (getFocusTraversalPolicy() != null)
                {
                if (getFocusTraversalPolicy().getFirstComponent(this) != null)
                    {
                    retval.append("firstFocus");
                    retval.append('\u0005');
                    retval.append(getFocusTraversalPolicy().getFirstComponent(this).getName());
                    retval.append('\u0006');
                    }
                if (getFocusTraversalPolicy().getLastComponent(this) != null)
                    {
                    retval.append("lastFocus");
                    retval.append('\u0005');
                    retval.append(getFocusTraversalPolicy().getLastComponent(this).getName());
                    retval.append('\u0006');
                    }
                }
            if (getSelectorKey() == null)
                {
                retval.append("key"); // transmit session id in layout stream
                retval.append('\u0005');
                retval.append(getApplicationSelectorKey());
                retval.append('\u0006');
                }
            else
                {
                retval.append("key"); // transmit session id in layout stream
                retval.append('\u0005');
                retval.append(getSelectorKey());
                retval.append('\u0006');
                }
            retval.append('\u0007');

            }

        setComponentTable(new HashMap());

        addUpdate("0224" + "focus" + '\u0005'
                + ((focusAvailable) ? "true" : "false") + '\u0006'
                + '\u0007');

        setLayoutDone(true); // komplettes Layout hinzugefuegt
        setDeferProcessString(new StringBuffer());
        retval.append(getUpdateString());
        retval.append(doComponentLayout(this));
        setUpdateString("");
        doSetRootContainer(this, this);
        retval.append(getDeferProcessString());
        return retval;
        }

    /**
     * Set the layout changed flag. So the new layout data will be transmitted to the client with the next request. <br>
     * <b>Attention:</b> It is NOT possible to do a complete reorder of all components. This means that you MUST NOT change the
     * component order, the tab order or use delete()-methods.
     * 
     * @param reorderTabOrder
     *            <code>true</code> if the tab order has to be changed
     */
    public void setLayoutChanged(final boolean reorderTabOrder)
        {
        doSetLayoutChanged(reorderTabOrder);
        }

    /**
     * This sets the new window size and updates all attached compponents
     * 
     * @param width
     *            The new width
     * @param height
     *            The new height
     */
    public String doResize(final int width, final int height)
        {
        setWindowWidth(width);
        setWindowHeight(height);
        setWidth(width);
        setHeight(height);
        String retval = doCalculateFramingSpec(this);
        doOutFramingSpec(this);
        return retval;
        }

    /**
     * The Framing spec calculation for all direct child components.
     * 
     * @return the concatenated results of the child calculations
     */
    public String doCalculateFramingSpec()
        {
        String retval = "";
        for (int i = 0; i < getComponents().size(); i++)
            {
            retval += ((WebUIComponent) getComponents().get(i)).doCalculateFramingSpec(this);
            }
        return retval;
        }

    public WebUIMessageBox getMessageBox()
        {
        if (messageBox == null)
            {
            messageBox = new WebUIMessageBox();
            add(messageBox);
            }
        return messageBox;
        }

    public void showMessageBox(final String message)
        {
        getMessageBox().setMessage(message);
        }

    public void openNewWindow(String name, String sourceURL)
        {
        this.newWindow = new WebUIWindow();
        newWindow.setWinName(name);
        newWindow.setSourceURL(sourceURL);
        this.add(newWindow);
        }

    public void openNewWindow(String sourceURL)
        {
        this.getNewWindow().setWinName("neu");
        getNewWindow().setSourceURL(sourceURL);
        }

    public void openNewLink(String linkURL)
        {
        this.getNewLink().setLinkURL(linkURL);
        }

    /**
     * Returns the newWindow object. If it was not set already, let it do that at this point an insert it to the frame. REMARK:
     * If a new Window is openned, make sure the newWindow object is insertet!
     * 
     * @return newWindow object.
     */
    public WebUIWindow getNewWindow()
        {
        if (newWindow == null)
            {
            newWindow = new WebUIWindow();
            this.add(newWindow);
            }
        return newWindow;
        }

    /**
     * Returns the WaitCursor object. If it was not set already, let it do that at this point an insert it to the frame.
     * REMARK: If a wait cursor is set, make sure the WaitCursor object is insertet!
     * 
     * @return WaitCursor object.
     */
    public WebUIWaitCursor getWaitCursor()
        {
        if (waitCursor == null)
            {
            waitCursor = new WebUIWaitCursor();
            this.add(waitCursor);
            }
        return waitCursor;
        }

    /**
     * Parameterized set to activate the WaitCursor. If the WaitCursor was not set already, the given cursor is inserted to
     * the frame. Image source and size are taken from the given cursor.
     * 
     * @param cursor
     *            setting for waitcursor before set it to the frame.
     */
    public void setWaitCursor(WebUIWaitCursor cursor)
        {
        if (waitCursor == null)
            {
            waitCursor = cursor;
            this.add(waitCursor);
            }
        waitCursor.setImageSource(cursor.getImageSource());
        waitCursor.setWidth(cursor.getWidth());
        waitCursor.setHeight(cursor.getHeight());
        waitCursor.setWaitCursor();
        }

    /**
     * @return the newLink
     */
    public WebUILink getNewLink()
        {
        if (newLink == null)
            {
            newLink = new WebUILink();
            this.add(newLink);
            }
        return newLink;
        }

    /**
     * @param newLink
     *            the newLink to set
     */
    public void setNewLink(WebUILink newLink)
        {
        this.newLink = newLink;
        }

    /**
     * This sets the new window size and updates all attached compponents
     * 
     * @param event
     *            The new window size event
     * @param dialogController
     *            The dialog controller for webui
     * @return The updateString or blank
     */
    public String doResize(final String[] event, final WebUIDialogControllerInterface dialogController)
        {
        final int width = new Integer(event[2]).intValue();
        final int height = new Integer(event[3]).intValue();
        dialogController.setWindowWidth(width);
        dialogController.setWindowHeight(height);
        return doResize(width, height);
        }

    public void setKeepAliveTime(int ms)
        {
        this.addUpdate("0219" + "time" + '\u0005' + ms + '\u0006' + '\u0007');
        }
    }
