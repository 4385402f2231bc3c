/*
 * DocumentFilter that routes inserts through replace, where the new text is cut to the room left
 * and a beep marks the cut.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * Keeps a document at no more than maxLength characters, for typing, paste and setText alike.
 * Text that does not fit is cut off with a beep. A maxLength of 0 or less sets no limit.
 */
public class WebUISwingDocumentSizeFilter extends DocumentFilter {
	private int maxLength;

	public WebUISwingDocumentSizeFilter(int maxLength) {
		this.maxLength = maxLength;
	}

	public void insertString(FilterBypass fb, int offset, String string, AttributeSet attr) throws BadLocationException {
		replace(fb, offset, 0, string, attr);
	}

	public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
		if (text != null && maxLength > 0) {
			// room left once the replaced part is gone
			int free = maxLength - (fb.getDocument().getLength() - length);
			if (text.length() > free) {
				text = text.substring(0, Math.max(free, 0));
				Toolkit.getDefaultToolkit().beep();
			}
		}
		super.replace(fb, offset, length, text, attrs);
	}
}
