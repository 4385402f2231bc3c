/*
 * Abstract, serializable contract for tab order within a container; WebUIFrame.doLayout sends the
 * names returned by the first and last lookups to the client.
 */
package de.evrifen.fnd.webui;

import java.io.Serializable;

/**
 * Verwaltet die Taborder.
 */
public abstract class WebUIFocusTraversalPolicy implements Serializable
    {
    /**
     * Standard serialisation inizaliser
     */
    private static final long serialVersionUID = 1L;

    /**
     * A null result makes WebUIFrame.doLayout leave out its firstFocus entry.
     */
    public abstract WebUIComponent getFirstComponent(WebUIComponent container);

    /**
     * A null result makes WebUIFrame.doLayout leave out its lastFocus entry.
     */
    public abstract WebUIComponent getLastComponent(WebUIComponent container);

    public abstract WebUIComponent getComponentAfter(WebUIComponent container, WebUIComponent component);

    public abstract WebUIComponent getComponentBefore(WebUIComponent container, WebUIComponent component);
    }
