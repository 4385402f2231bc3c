/*
 * Holds one edge attachment as three values fixed at construction: the type, the neighbouring
 * component's name and an offset. The two-argument constructor leaves the neighbour null, which
 * suits every type except 3.
 */
package de.evrifen.fnd.webui;

import java.io.Serializable;

/**
 * Ein Attachment einer Kante (siehe WebUIFramingSpec). Typen: 0 keines, 1 Abstand zur
 * Kante des Parents, 3 neben der Komponente part, 5 Prozent des Parents, 6 Groesse ab der
 * gegenueberliegenden Kante, 7 zentriert.
 */
public class WebUIAttachmentSpec implements Serializable {

	private static final long serialVersionUID = 1L;

	private int type;
	/**
	 * Name der Nachbarkomponente (nur Typ 3)
	 */
	private String part;
	private int offset;

	public WebUIAttachmentSpec(int type, int offset) {
		this(type, null, offset);
	}

	public WebUIAttachmentSpec(int type, String part, int offset) {
		this.type = type;
		this.part = part;
		this.offset = offset;
	}

	public int getType() {
		return type;
	}

	public String getPart() {
		return part;
	}

	public int getOffset() {
		return offset;
	}
}
