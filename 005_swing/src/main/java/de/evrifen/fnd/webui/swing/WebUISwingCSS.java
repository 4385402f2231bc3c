/*
 * Holds the style values a component applies in its setCSS: colors, font, border, background image
 * name, scroll-area and opaque flags, and alignment. Object values start as null; the components
 * here treat a null background as transparent and a null border as none.
 */
package de.evrifen.fnd.webui.swing;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.border.Border;

public class WebUISwingCSS {
	private Color foreground;
	private Color background;
	private Font font;
	private Border border;
	private String backgroundImage;
	private boolean scrollArea;
	private boolean opaque;
	/**
	 * Defaults to left alignment until setAlign changes it.
	 */
	private int align = JLabel.LEFT;

	public WebUISwingCSS() {

	}

	public Color getBackground() {
		return background;
	}

	public Font getFont() {
		return font;
	}

	public Color getForeground() {
		return foreground;
	}

	public void setBackground(Color color) {
		background = color;
	}

	public void setFont(Font font) {
		this.font = font;
	}

	public void setForeground(Color color) {
		foreground = color;
	}

	public Border getBorder() {
		return border;
	}

	public void setBorder(Border border) {
		this.border = border;
	}

	public String getBackgroundImage() {
		return backgroundImage;
	}

	public void setBackgroundImage(String name) {
		this.backgroundImage = name;
	}

	public boolean isScrollArea() {
		return scrollArea;
	}

	public void setScrollArea(boolean value) {
		scrollArea = value;
	}

	public boolean isOpaque() {
		return opaque;
	}

	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
	}

	public int getAlign() {
		return align;
	}

	public void setAlign(int align) {
		this.align = align;
	}

}
