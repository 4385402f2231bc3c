package de.evrifen.fnd.webui;

import java.io.Serializable;

/***
 * Klasse, um die Attachments aller Komponenten am Frame zu definieren
 * 
 * @see java.io.Serializable
 */

public class WebUIFramingSpec implements Serializable
    {
    /**
     * Die 4 Attachments: TOP, LEFT, BOTTOM, RIGHT
     */
    private WebUIAttachmentSpec[] attachment;
    /**
     * These values index the four-slot attachment array, so an edge argument must lie in 0 to 3;
     * any other value throws ArrayIndexOutOfBoundsException.
     */
    public final static int TOP = 0;
    public final static int LEFT = 1;
    public final static int BOTTOM = 2;
    public final static int RIGHT = 3;

    /***
     * Standardkonstruktor
     */
    public WebUIFramingSpec()
        {
        }

    /**
     * Liefert das Array der Attachments und erzeugt es bei Bedarf.
     * 
     * @return Array der 4 Attachments
     */
    public WebUIAttachmentSpec[] getAttachment()
        {
        if (attachment == null)
            {
            // Created lazily; edges never set stay null, so readers of this array must expect null
            // slots.
            attachment = new WebUIAttachmentSpec[4];
            }
        return attachment;
        }

    /**
     * Erzeugt ein Attachment.
     * 
     * @param edge
     * @param type
     * @param offset
     */
    public void setAttachment(final int edge, final int type, final int offset)
        {
        if (attachment == null)
            {
            attachment = new WebUIAttachmentSpec[4];
            }
        // A later call for the same edge replaces the earlier spec rather than combining with it.
        attachment[edge] = new WebUIAttachmentSpec(type, offset);
        }

    /**
     * siehe vorherige Methode. Hier wird der String part uebergeben
     * 
     * @param edge
     * @param type
     * @param part
     * @param offset
     */

    public void setAttachment(final int edge, final int type, final String part, final int offset)
        {
        if (attachment == null)
            {
            attachment = new WebUIAttachmentSpec[4];
            }
        attachment[edge] = new WebUIAttachmentSpec(type, part, offset);
        }

    /**
     * Setzt alle 4 Attachments.
     * 
     * @param spec
     */
    private void setAttachment(final WebUIAttachmentSpec[] spec)
        {
        attachment = spec;
        }

    }
