/*
 * Implements a rich-text editor component: a JTextPane in a scroll pane, plus a toolbar whose
 * buttons, combo boxes and key bindings are chosen from a Hashtable of string properties. The
 * constructor passes the table to setCommon, which positions the component, adds the requested
 * actions and fills the color, font and font-size combos; updateInputMap then binds shortcut keys.
 * Inner action classes work on the pane's selection by delegating to its styled-kit actions, by
 * setting attributes, or by rewriting the selected lines. Combo selections reach actionPerformed,
 * which maps the selected index into the colors, fontNames or fontSizes arrays; ignore flags mute
 * it while combos are filled.
 */
package de.evrifen.fnd.webui.swing.editor;

import java.awt.Color;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.InputMap;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.text.JTextComponent;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;

/**
 * Adds a styled text pane to the simple editor and acts as the listener for its own three combo
 * boxes. Every action here casts getTextComponent to JTextPane, so that component must be a
 * JTextPane.
 */
public class WebUISwingStyledEditor extends WebUISwingSimpleEditor implements ActionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Centers the paragraphs covered by the selection or caret. Because replace is false, the
	 * alignment is merged into the existing paragraph attributes instead of replacing them.
	 */
	private class AlignCenterAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public AlignCenterAction()
		{
			super("AlignCenter", new ImageIcon("icons/aligncenter.gif"));
		}

		public void actionPerformed(ActionEvent ev)
		{
			SimpleAttributeSet sas = new SimpleAttributeSet();
			StyleConstants.setAlignment(sas, StyleConstants.ALIGN_CENTER);
			((JTextPane) getTextComponent()).setParagraphAttributes(sas, false);
			// Clicking a toolbar button takes focus away from the pane, so focus is handed back to
			// keep the caret and selection usable for typing.
			getTextComponent().grabFocus();
		};
	}

	/**
	 * Works like the center action with left alignment; the three alignment actions differ only in
	 * the StyleConstants value.
	 */
	private class AlignLeftAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public AlignLeftAction()
		{
			super("AlignLeft", new ImageIcon("icons/alignleft.gif"));
		}

		public void actionPerformed(ActionEvent ev)
		{
			SimpleAttributeSet sas = new SimpleAttributeSet();
			StyleConstants.setAlignment(sas, StyleConstants.ALIGN_LEFT);
			((JTextPane) getTextComponent()).setParagraphAttributes(sas, false);
			getTextComponent().grabFocus();
		};
	}

	private class AlignRightAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public AlignRightAction()
		{
			super("AlignRight", new ImageIcon("icons/alignright.gif"));
		}

		public void actionPerformed(ActionEvent ev)
		{
			SimpleAttributeSet sas = new SimpleAttributeSet();
			StyleConstants.setAlignment(sas, StyleConstants.ALIGN_RIGHT);
			((JTextPane) getTextComponent()).setParagraphAttributes(sas, false);
			getTextComponent().grabFocus();
		};
	}

	/**
	 * Forwards to the pane's own font-bold action from its styled editor kit, which toggles bold
	 * on the selection. This wrapper only adds an icon and the refocus.
	 */
	private class BoldAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public BoldAction()
		{
			super("Bold", new ImageIcon("imgDruide/bold.gif"));
		}

		public void actionPerformed(ActionEvent ev) {
			getTextComponent().getActionMap().get("font-bold").actionPerformed(ev);
			getTextComponent().grabFocus();
		};
	}

	/**
	 * Toggles a bullet prefix on each selected line: lines that already start with DOT_HEADER lose
	 * it and all others gain it, so a mixed selection "•   a\nb" becomes "a\n•   b".
	 */
	private class EnumAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public EnumAction()
		{
			super("Enum", new ImageIcon("imgDruide/enum.gif"));
		}

		public void actionPerformed(ActionEvent ev)
		{
			String selText = getTextComponent().getSelectedText();
			// getSelectedText yields null when nothing is selected, so the action does nothing
			// without a selection.
			if (selText == null)
			{
				return;
			}
			// split drops trailing empty strings, so trailing newlines in the selection are
			// appended again after the loop. "a\nb\n" becomes "•   a\n•   b\n".
			String[] lines = selText.split("\n");
			StringBuffer linesWithDot = new StringBuffer();
			int count = lines.length;
			for (int i = 0; i < count; ++i)
			{
				if (!lines[i].startsWith(DOT_HEADER))
				{
					linesWithDot.append(DOT_HEADER).append(lines[i]);
				}
				/* remove the bullet */
				else
				{
					linesWithDot.append(lines[i].substring(DOT_HEADER.length(), lines[i].length()));
				}
				// Newlines go only between lines here; trailing ones are restored after the loop.
				if (i < (count - 1))
				{
					linesWithDot.append("\n");
				}
			}
			for (int j = selText.length(); j > 0 && selText.charAt(j - 1) == '\n'; --j)
			{
				linesWithDot.append("\n");
			}
			// The whole selected range is swapped for the rebuilt text in a single
			// replaceSelection call.
			getTextComponent().replaceSelection(linesWithDot.toString());
			getTextComponent().grabFocus();
		};
	}

	/**
	 * Prefixes every selected line with its number, a dot and NUM_HEADER, counting from 1 on each
	 * call. Existing numbers are not detected, so applying it twice to "a\nb" gives "1.   1.
	 * a\n2.   2.   b".
	 */
	private class EnumNumAction extends AbstractAction
	{
		private static final long serialVersionUID = 1L;

		public EnumNumAction()
		{
			super("EnumNum", new ImageIcon("imgDruide/enumNum.gif"));
		}

		public void actionPerformed(ActionEvent ev)
		{
			String selText = getTextComponent().getSelectedText();
			if (selText == null)
			{
				return;
			}
			String[] lines = selText.split("\n");
			StringBuffer linesWithNum = new StringBuffer();
			int currentNum = 0;
			int count = lines.length;
			for (int i = 0; i < count; ++i)
			{
				linesWithNum.append(Integer.toString(++currentNum) + "." + NUM_HEADER).append(lines[i]);
				if (i < (count - 1))
				{
					linesWithNum.append("\n");
				}
			}
			// Without this loop, a selection ending in "\n" would lose its final newline and merge
			// with the line that follows.
			for (int j = selText.length(); j > 0 && selText.charAt(j - 1) == '\n'; --j)
			{
				linesWithNum.append("\n");
			}
			getTextComponent().replaceSelection(linesWithNum.toString());
			getTextComponent().grabFocus();
		};
	}

	/**
	 * Prepends one tab to every selected line, including empty lines between others, so "a\n\nb"
	 * becomes "\ta\n\t\n\tb".
	 */
	private class IndentAction extends AbstractAction
	{
		private static final long serialVersionUID = 1L;

		public IndentAction()
		{
			super("Indent", new ImageIcon("imgDruide/indent.gif"));
		}

		public void actionPerformed(ActionEvent ev)
		{
			String selText = getTextComponent().getSelectedText();
			if (selText == null)
			{
				return;
			}
			String[] lines = selText.split("\n");
			StringBuffer linesWithTab = new StringBuffer();
			int count = lines.length;
			for (int i = 0; i < count; ++i)
			{
				linesWithTab.append("\t").append(lines[i]);
				if (i < (count - 1))
				{
					linesWithTab.append("\n");
				}
			}
			for (int j = selText.length(); j > 0 && selText.charAt(j - 1) == '\n'; --j)
			{
				linesWithTab.append("\n");
			}
			getTextComponent().replaceSelection(linesWithTab.toString());
			getTextComponent().grabFocus();
		}
	}

	/**
	 * Like the bold action, this forwards to the pane's font-italic action and then refocuses.
	 */
	private class ItalicAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public ItalicAction()
		{
			super("Italic", new ImageIcon("imgDruide/italic.gif"));
		}

		public void actionPerformed(ActionEvent ev)
		{
			getTextComponent().getActionMap().get("font-italic").actionPerformed(ev);
			getTextComponent().grabFocus();
		};
	}

	/**
	 * Forwards to the pane's font-underline action; makeActionsPretty decorates that target action
	 * as well as this wrapper.
	 */
	private class UnderlineAction extends AbstractAction {
		private static final long serialVersionUID = 1L;

		public UnderlineAction()
		{
			super("Underline", new ImageIcon("imgDruide/underline.gif"));
		}

		public void actionPerformed(ActionEvent ev)
		{
			getTextComponent().getActionMap().get("font-underline").actionPerformed(ev);
			getTextComponent().grabFocus();
		};
	}

	/**
	 * Removes at most one leading tab from each selected line, so it undoes one indent step. Lines
	 * that start with spaces or have no indent stay unchanged.
	 */
	private class UnindentAction extends AbstractAction
	{
		private static final long serialVersionUID = 1L;

		public UnindentAction()
		{
			super("Unindent", new ImageIcon("imgDruide/unindent.gif"));
		}

		public void actionPerformed(ActionEvent ev)
		{
			String selText = getTextComponent().getSelectedText();
			if (selText == null)
			{
				return;
			}
			// A selection made only of newlines splits into an empty array, so the first loop adds
			// nothing and the trailing loop writes the newlines back unchanged.
			String[] lines = selText.split("\n");
			StringBuffer linesWithoutTab = new StringBuffer();
			int count = lines.length;
			for (int i = 0; i < count; ++i)
			{
				if (lines[i].startsWith("\t"))
				{
					linesWithoutTab.append(lines[i].substring(1, lines[i].length()));
				}
				else
				{
					linesWithoutTab.append(lines[i]);
				}
				if (i < (count - 1))
				{
					linesWithoutTab.append("\n");
				}
			}
			for (int j = selText.length(); j > 0 && selText.charAt(j - 1) == '\n'; --j)
			{
				linesWithoutTab.append("\n");
			}
			getTextComponent().replaceSelection(linesWithoutTab.toString());
			getTextComponent().grabFocus();
		}
	}

	/**
	 * Separator between the entries of the list-valued properties colorData, colorHex, fontData
	 * and fontSizeData that setCommon splits.
	 */
	protected static final String POINTSTR = new String(new char[] { 0x05 });

	@SuppressWarnings("unused")
	protected JTextPane textPane;

	/**
	 * Prefix that the bullet action adds and removes. Matching uses startsWith, so only lines that
	 * begin with exactly this text count as bulleted.
	 */
	private final String DOT_HEADER = "•   ";

	/**
	 * Gap that the numbered-list action places after the number and the dot.
	 */
	private final String NUM_HEADER = "   ";

	/**
	 * Foreground color for each color combo index: combo index k uses colors[k], with no offset.
	 */
	private Color[] colors;

	/**
	 * Parallel to colors; each entry is the inverse of the matching color and is used as the
	 * selected-text color.
	 */
	private Color[] complementColors;

	private JComboBox cmbColors;

	/**
	 * Entry 0 names the default font and entries 1 onward fill the combo, so combo index k maps to
	 * fontNames[k + 1].
	 */
	private String[] fontNames;

	private JComboBox cmbFonts;

	/**
	 * Uses the same layout as fontNames: entry 0 is the default and combo index k maps to
	 * fontSizes[k + 1]; entries must be numeric strings.
	 */
	private String[] fontSizes;

	private JComboBox cmbFontSizes;

	/**
	 * True while setCommon runs, so selection events from filling the color combo do not apply a
	 * color before colors is filled.
	 */
	private boolean ignoreColorEvents;

	/**
	 * Raised only inside setFontNames, so adding items there causes no font change.
	 */
	private boolean ignoreFontEvents;

	private boolean ignoreFontSizeEvents;

	/**
	 * Each action is created by its getter on first use and then cached, so toolbar buttons, key
	 * bindings and makeActionsPretty all share one instance per action.
	 */
	private Action boldAction;

	private Action italicAction;

	private Action underlineAction;

	private Action enumNumAction;

	private Action enumAction;

	private Action indentAction;

	private Action unindentAction;

	private Action alignLeftAction;

	private Action alignCenterAction;

	private Action alignRightAction;

	/**
	 * Creates a new styled editor.
	 * @param pair the properties of this component.
	 */
	public WebUISwingStyledEditor(Hashtable pair)
	{
		// The inherited constructor runs first; setCommon then builds the toolbar and
		// updateInputMap binds keys, and both read getTextComponent.
		super(pair);
		setCommon(pair);
		updateInputMap();
	}

	/**
	 * Called when a value in the font, font size or color combo boxes has changed.
	 * @param event an ActionEvent object representing the changed value.
	 */
	public void actionPerformed(ActionEvent event)
	{
		// All three combos report to this one listener, so the event source decides which
		// attribute changes. The matching ignore flag lets a combo be filled programmatically
		// without touching the text.
		if (!ignoreColorEvents && event.getSource() == cmbColors)
		{
			doChangeToSelectedColor();
		}
		else if (!ignoreFontEvents && event.getSource() == cmbFonts)
		{
			doChangeToSelectedFont();
		}
		else if (!ignoreFontSizeEvents && event.getSource() == cmbFontSizes)
		{
			doChangeToSelectedFontSize();
		}
	}

	/**
	 * Creates the text component to be used in the middle of the text editor.
	 * By default, this is a JTextPane inside a scroll pane, but it can be
	 * overridden to provide a different control.
	 * @return the scroll pane holding the text component.
	 */
	@Override
	protected JScrollPane createTextComponent()
	{
		// The pane is stored in textPane and also added as the viewport's only child, which is
		// where getTextComponent looks it up.
		JScrollPane scrollPane = new JScrollPane();
		textPane = new JTextPane();
		scrollPane.getViewport().add(textPane);
		return scrollPane;
	}

	protected void doChangeToSelectedColor()
	{
		MutableAttributeSet attr = new SimpleAttributeSet();
		// The same combo index picks the foreground and, below, its complement, so red (255,0,0)
		// shows cyan (0,255,255) when selected. Without a selection, JTextPane applies the
		// attribute to the input attributes for newly typed text.
		StyleConstants.setForeground(attr, colors[cmbColors.getSelectedIndex()]);
		((JTextPane) getTextComponent()).setCharacterAttributes(attr, false);
		getTextComponent().setSelectedTextColor(complementColors[cmbColors.getSelectedIndex()]);
		getTextComponent().grabFocus();
	}

	protected void doChangeToSelectedFont()
	{
		SimpleAttributeSet attributes = new SimpleAttributeSet();
		// entry 0 holds the default font, the combo box lists the rest
		String font = fontNames[cmbFonts.getSelectedIndex() + 1];
		attributes.addAttribute(StyleConstants.FontConstants.Family, font);
		((JTextPane) getTextComponent()).setCharacterAttributes(attributes, false);
		getTextComponent().grabFocus();
	}

	protected void doChangeToSelectedFontSize()
	{
		MutableAttributeSet attrs = new SimpleAttributeSet();
		// Sizes are kept as strings and parsed here, so a non-numeric entry throws
		// NumberFormatException. With fontSizes {"12","10","12","14"} and combo index 1, size 12
		// is applied.
		StyleConstants.setFontSize(attrs, Integer.parseInt(fontSizes[cmbFontSizes.getSelectedIndex() + 1]));
		((JTextPane) getTextComponent()).setCharacterAttributes(attrs, false);
		getTextComponent().grabFocus();
	}

	protected Action getAlignCenterAction()
	{
		if (alignCenterAction == null)
		{
			alignCenterAction = new AlignCenterAction();
		}
		return alignCenterAction;
	}

	protected Action getAlignLeftAction()
	{
		if (alignLeftAction == null)
		{
			alignLeftAction = new AlignLeftAction();
		}
		return alignLeftAction;
	}

	protected Action getAlignRightAction()
	{
		if (alignRightAction == null)
		{
			alignRightAction = new AlignRightAction();
		}
		return alignRightAction;
	}

	protected Action getBoldAction()
	{
		if (boldAction == null)
		{
			boldAction = new BoldAction();
		}
		return boldAction;
	}

	/**
	 * The first call creates the box and registers this editor as its listener; later calls return
	 * the cached box, so the listener is added only once.
	 */
	protected JComboBox getCmbColors()
	{
		if (cmbColors == null) {
			cmbColors = new JComboBox();
			cmbColors.addActionListener(this);
		}
		return cmbColors;
	}

	protected JComboBox getCmbFonts()
	{
		if (cmbFonts == null) {
			cmbFonts = new JComboBox();
			cmbFonts.addActionListener(this);
		}
		return cmbFonts;
	}

	protected JComboBox getCmbFontSizes()
	{
		if (cmbFontSizes == null) {
			cmbFontSizes = new JComboBox();
			cmbFontSizes.addActionListener(this);
		}
		return cmbFontSizes;
	}

	public Color[] getColors()
	{
		return colors;
	}

	protected Action getEnumAction()
	{
		if (enumAction == null)
		{
			enumAction = new EnumAction();
		}
		return enumAction;
	}

	protected Action getEnumNumAction()
	{
		if (enumNumAction == null)
		{
			enumNumAction = new EnumNumAction();
		}
		return enumNumAction;
	}

	public String[] getFontNames()
	{
		return fontNames;
	}

	public String[] getFontSizes()
	{
		return fontSizes;
	}

	protected Action getIndentAction()
	{
		if (indentAction == null)
		{
			indentAction = new IndentAction();
		}
		return indentAction;
	}

	protected Action getItalicAction()
	{
		if (italicAction == null)
		{
			italicAction = new ItalicAction();
		}
		return italicAction;
	}

	@Override
	protected JTextComponent getTextComponent()
	{
		// Looks up the pane as the first child of the inherited textComp viewport rather than
		// through textPane. The cast fails if that child is not a JTextPane.
		return (JTextPane) this.textComp.getViewport().getComponent(0);
	}

	protected Action getUnderlineAction()
	{
		if (underlineAction == null)
		{
			underlineAction = new UnderlineAction();
		}
		return underlineAction;
	}

	protected Action getUnindentAction()
	{
		if (unindentAction == null)
		{
			unindentAction = new UnindentAction();
		}
		return unindentAction;
	}

	@Override
	public void grabFocus()
	{
		// Focus goes straight to the text pane, not to the surrounding container.
		getTextComponent().grabFocus();
	}

	@Override
	protected void makeActionsPretty()
	{
		// Reapplies the icons and names that the constructors already set. It also decorates the
		// pane's own font-underline action, which is a separate object from the underline wrapper.
		super.makeActionsPretty();
		Action action = getBoldAction();
		action.putValue(Action.SMALL_ICON, new ImageIcon("imgDruide/bold.gif"));
		action.putValue(Action.NAME, "Bold");
		action = getItalicAction();
		action.putValue(Action.SMALL_ICON, new ImageIcon("imgDruide/italic.gif"));
		action.putValue(Action.NAME, "Italic");
		action = getUnderlineAction();
		action.putValue(Action.SMALL_ICON, new ImageIcon("imgDruide/underline.gif"));
		action.putValue(Action.NAME, "Underline");
		action = getTextComponent().getActionMap().get("font-underline");
		action.putValue(Action.SMALL_ICON, new ImageIcon("imgDruide/underline.gif"));
		action.putValue(Action.NAME, "Underline");
		action = getEnumNumAction();
		action.putValue(Action.SMALL_ICON, new ImageIcon("imgDruide/enumNum.gif"));
		action.putValue(Action.NAME, "EnumNum");
		action = getEnumAction();
		action.putValue(Action.SMALL_ICON, new ImageIcon("imgDruide/enum.gif"));
		action.putValue(Action.NAME, "Enum");
		action = getIndentAction();
		action.putValue(Action.SMALL_ICON, new ImageIcon("imgDruide/indent.gif"));
		action.putValue(Action.NAME, "Indent");
		action = getUnindentAction();
		action.putValue(Action.SMALL_ICON, new ImageIcon("imgDruide/unindent.gif"));
		action.putValue(Action.NAME, "Unindent");
		action = getAlignLeftAction();
		action.putValue(Action.SMALL_ICON, new ImageIcon("icons/alignleft.gif"));
		action.putValue(Action.NAME, "AlignLeft");
		action = getAlignCenterAction();
		action.putValue(Action.SMALL_ICON, new ImageIcon("icons/aligncenter.gif"));
		action.putValue(Action.NAME, "AlignCenter");
		action = getAlignRightAction();
		action.putValue(Action.SMALL_ICON, new ImageIcon("icons/alignright.gif"));
		action.putValue(Action.NAME, "AlignRight");
	}

	public void setColors(Color[] colors)
	{
		this.colors = colors;
		// Replacing the palette also recomputes the complements and resets the pane's foreground
		// to colors[0]; the combo items are not changed.
		createComplementColors(colors);
	}

	private void createComplementColors(Color[] colors)
	{
		this.complementColors = new Color[colors.length];
		for (int i = 0; i < colors.length; ++i)
		{
			// Each channel is inverted as 255 minus its value, so (0,0,0) becomes (255,255,255)
			// and (255,0,0) becomes (0,255,255).
			this.complementColors[i] = new Color(255 - colors[i].getRed(), 255 - colors[i].getGreen(), 255 - colors[i].getBlue());
		}
		// Needs at least one color and an existing textPane; an empty array fails at colors[0].
		this.textPane.setForeground(colors[0]);
		this.textPane.setSelectedTextColor(this.complementColors[0]);
	}

	public void setCommon(Hashtable pair)
	{
		// drawSeparator records whether the current button group added anything, so a separator
		// follows only a non-empty group.
		boolean drawSeparator = false;
		// Stays true until the end of the method, after the color block has applied its selection
		// explicitly.
		this.ignoreColorEvents = true;

		if (pair.containsKey("posx"))
		{
			// Numeric properties arrive as strings, so a non-numeric value throws
			// NumberFormatException.
			posx = new Integer((String)pair.get("posx")).intValue();
		}
		if (pair.containsKey("posy"))
		{
			posy = new Integer((String)pair.get("posy")).intValue();
		}
		if (pair.containsKey("width"))
		{
			width = new Integer((String)pair.get("width")).intValue();
			if (width < 0)
			{
				// A negative width is made positive, so "-300" gives 300.
				width *= -1;
			}
		}
		if (pair.containsKey("height"))
		{
			height = new Integer((String)pair.get("height")).intValue();
		}
		// Bounds are applied even when none of these keys is present, using the inherited position
		// and size values.
		setBounds(posx, posy, width, height);

		if (pair.containsKey("class"))
		{
			setCssName((String)pair.get("class"));
		}
		if (pair.containsKey("parent"))
		{
			parent = (String)pair.get("parent");
		}
		if (pair.containsKey("visible"))
		{
			// Only "true", in any letter case, switches a flag on; any other value, including
			// "yes", counts as false.
			setVisible(((String)pair.get("visible")).equalsIgnoreCase("true"));
		}
		if (pair.containsKey("enabled"))
		{
			setEnabled(((String) pair.get("enabled")).equalsIgnoreCase("true"));
		}
		if (pair.containsKey("value"))
		{
			setValue((String) pair.get("value"));
		}
		// Each getter runs whether or not its button is requested, so every action exists for the
		// key bindings added afterwards.
		Action action = getBoldAction();
		if (pair.containsKey("bold") && ((String)pair.get("bold")).equalsIgnoreCase("true"))
		{
			// setText("") removes the action's name from the toolbar button, leaving only the
			// icon.
			toolBar.add(action).setText("");
			drawSeparator = true;
		}
		action = getItalicAction();
		if (pair.containsKey("italic") && ((String) pair.get("italic")).equalsIgnoreCase("true"))
		{
			toolBar.add(action).setText("");
			drawSeparator = true;
		}
		action = getUnderlineAction();
		if (pair.containsKey("underline") && ((String) pair.get("underline")).equalsIgnoreCase("true"))
		{
			toolBar.add(action).setText("");
			drawSeparator = true;
		}
		if (drawSeparator)
		{
			toolBar.addSeparator();
			drawSeparator = false;
		}
		action = getEnumNumAction();
		// The "enum" key adds the numbered-list action, while "points" below adds the bullet
		// action.
		if (pair.containsKey("enum") && ((String) pair.get("enum")).equalsIgnoreCase("true"))
		{
			toolBar.add(action).setText("");
			drawSeparator = true;
		}
		action = getEnumAction();
		if (pair.containsKey("points") && ((String) pair.get("points")).equalsIgnoreCase("true"))
		{
			toolBar.add(action).setText("");
			drawSeparator = true;
		}
		action = getIndentAction();
		if (pair.containsKey("indent") && ((String) pair.get("indent")).equalsIgnoreCase("true"))
		{
			toolBar.add(action).setText("");
			drawSeparator = true;
		}
		action = getUnindentAction();
		if (pair.containsKey("unindent") && ((String) pair.get("unindent")).equalsIgnoreCase("true"))
		{
			toolBar.add(action).setText("");
			drawSeparator = true;
		}
		action = getAlignLeftAction();
		if (pair.containsKey("alignleft") && ((String) pair.get("alignleft")).equalsIgnoreCase("true"))
		{
			toolBar.add(action).setText("");
			drawSeparator = true;
		}
		action = getAlignCenterAction();
		if (pair.containsKey("aligncenter") && ((String) pair.get("aligncenter")).equalsIgnoreCase("true"))
		{
			toolBar.add(action).setText("");
			drawSeparator = true;
		}
		action = getAlignRightAction();
		if (pair.containsKey("alignright") && ((String) pair.get("alignright")).equalsIgnoreCase("true"))
		{
			toolBar.add(action).setText("");
			drawSeparator = true;
		}
		if (drawSeparator)
		{
			toolBar.addSeparator();
			drawSeparator = false;
		}
		if (pair.containsKey("color") && ((String)pair.get("color")).equalsIgnoreCase("true"))
		{
			toolBar.add(getCmbColors());
			toolBar.addSeparator();

			if (pair.containsKey("colorData"))
			{
				String colorData = (String) pair.get("colorData");
				String defaultColor = null;
				// Entry 0 names the default and the rest become combo items. The selected index is
				// that of the last item equal to the default, ignoring case, so parts red, black,
				// red select index 1; with no match, index 0 stays.
				String[] colorInfo = colorData.split(POINTSTR);
				defaultColor = colorInfo[0];
				int selIdx = 0;
				for (int i = 1, count = colorInfo.length; i < count; ++i)
				{
					if (colorInfo[i].equalsIgnoreCase(defaultColor))
					{
						selIdx = i - 1;
					}
					getCmbColors().addItem(colorInfo[i]);
				}
				getCmbColors().setSelectedIndex(selIdx);
			}
			if (pair.containsKey("colorHex"))
			{
				String colorHex = (String) pair.get("colorHex");
				String[] colorHexValues = colorHex.split(POINTSTR);
				colors = new Color[colorHexValues.length];
				for (int i = 0, count = colorHexValues.length; i < count; ++i)
				{
					// Values are parsed as decimal integers. Color(int) takes red from bits 16–23,
					// green from 8–15 and blue from 0–7, so "255" is pure blue, always opaque.
					int rgb = Integer.parseInt(colorHexValues[i]);
					colors[i] = new Color(rgb);
				}
				createComplementColors(colors);
			}
			// This requires colors to hold an entry for the selected index, which colorHex
			// supplies here; without colors it is skipped.
			if (colors != null)
			{
				doChangeToSelectedColor();
			}
		}
		if (pair.containsKey("font") && ((String)pair.get("font")).equalsIgnoreCase("true"))
		{
			String fontData = null;
			toolBar.add(getCmbFonts());
			if (pair.containsKey("fontData"))
			{
				fontData = (String) pair.get("fontData");
				String defaultFont = null;
				String[] fontInfo = fontData.split(POINTSTR);
				defaultFont = fontInfo[0];
				// fontNames is assigned before the loop because addItem and setSelectedIndex can
				// notify actionPerformed, whose font handler reads this array.
				fontNames = fontInfo;
				int selIdx = 0;
				for (int i = 1, count = fontNames.length; i < count; ++i)
				{
					if (fontNames[i].equalsIgnoreCase(defaultFont))
					{
						selIdx = i - 1;
					}
					getCmbFonts().addItem(fontNames[i]);
				}
				getCmbFonts().setSelectedIndex(selIdx);
				// Called directly so the pane receives the selected default font whether or not
				// the combo raised an event.
				doChangeToSelectedFont();
			}
		}
		if (pair.containsKey("fontsize") && ((String) pair.get("fontsize")).equalsIgnoreCase("true"))
		{
			String fontSizeData = null;
			toolBar.add(getCmbFontSizes());
			toolBar.addSeparator();
			if (pair.containsKey("fontSizeData"))
			{
				fontSizeData = (String) pair.get("fontSizeData");
				String defaultFontSize = null;
				String[] fontSizesInfo = fontSizeData.split(POINTSTR);
				defaultFontSize = fontSizesInfo[0];
				// Assigned before the loop for the same reason as fontNames: selection events
				// during filling already read this array.
				fontSizes = fontSizesInfo;
				int selIdx = 0;
				for (int i = 1, count = fontSizes.length; i < count; ++i)
				{
					if (fontSizes[i].equalsIgnoreCase(defaultFontSize))
					{
						selIdx = i - 1;
					}
					getCmbFontSizes().addItem(fontSizes[i]);
				}
				getCmbFontSizes().setSelectedIndex(selIdx);
				doChangeToSelectedFontSize();
			}
		}
		if (pair.containsKey("cut") && ((String) pair.get("cut")).equalsIgnoreCase("true"))
		{
			// These buttons use the pane's built-in clipboard actions from its action map, not
			// wrappers, so clicking them does not refocus the pane.
			toolBar.add(getTextComponent().getActionMap().get("cut-to-clipboard")).setText("");
		}
		if (pair.containsKey("copy") && ((String) pair.get("copy")).equalsIgnoreCase("true"))
		{
			toolBar.add(getTextComponent().getActionMap().get("copy-to-clipboard")).setText("");
		}
		if (pair.containsKey("paste") && ((String) pair.get("paste")).equalsIgnoreCase("true"))
		{
			toolBar.add(getTextComponent().getActionMap().get("paste-from-clipboard")).setText("");
		}
		this.ignoreColorEvents = false;
	}

	public void setFontNames(String[] fontNames)
	{
		this.fontNames = fontNames;
		this.ignoreFontEvents = true;

		// Entry 0 is skipped to match the +1 offset in doChangeToSelectedFont. Items are appended,
		// so calling this twice lists each font twice.
		for (int i = 1, count = fontNames.length; i < count; ++i)
		{
			getCmbFonts().addItem(fontNames[i]);
		}
		MutableAttributeSet attr = new SimpleAttributeSet();
		((JTextPane) getTextComponent()).setCharacterAttributes(attr, false);

		this.ignoreFontEvents = false;
	}

	public void setFontSizes(String[] fontSizes)
	{
		this.fontSizes = fontSizes;
		this.ignoreFontSizeEvents = true;

		// Skips entry 0 for the same +1 offset used by doChangeToSelectedFontSize; the flag keeps
		// each addItem from applying a size.
		for (int i = 1, count = fontSizes.length; i < count; ++i)
		{
			getCmbFontSizes().addItem(fontSizes[i]);
		}
		MutableAttributeSet attr = new SimpleAttributeSet();
		((JTextPane) getTextComponent()).setCharacterAttributes(attr, false);

		this.ignoreFontSizeEvents = false;
	}

	/**
	 * Method to add some hotkeys.
	 * The menu shortcut key together with B, I, U, E, L, C or R is bound
	 * to the bold, italic, underline, enum, indent, unindent and alignment
	 * action names.
	 */
	protected void updateInputMap()
	{
		// Adding hotkeys
		InputMap map = this.getTextComponent().getInputMap();

		// The platform's menu shortcut modifier, such as Ctrl on Windows or Command on macOS.
		int mask = Toolkit.getDefaultToolkit().getMenuShortcutKeyMask();
		KeyStroke bold = KeyStroke.getKeyStroke(KeyEvent.VK_B, mask, false);
		KeyStroke italic = KeyStroke.getKeyStroke(KeyEvent.VK_I, mask, false);
		KeyStroke under = KeyStroke.getKeyStroke(KeyEvent.VK_U, mask, false);
		KeyStroke enumAction = KeyStroke.getKeyStroke(KeyEvent.VK_E, mask, false);
		KeyStroke indentAction = KeyStroke.getKeyStroke(KeyEvent.VK_I, mask, false);
		KeyStroke unindentAction = KeyStroke.getKeyStroke(KeyEvent.VK_U, mask, false);
		KeyStroke alignLeftAction = KeyStroke.getKeyStroke(KeyEvent.VK_L, mask, false);
		KeyStroke alignCenterAction = KeyStroke.getKeyStroke(KeyEvent.VK_C, mask, false);
		KeyStroke alignRightAction = KeyStroke.getKeyStroke(KeyEvent.VK_R, mask, false);

		// Input map entries only name actions; "font-bold", "font-italic" and "font-underline"
		// resolve to the pane's styled editor kit actions.
		map.put(bold, "font-bold");
		map.put(italic, "font-italic");
		map.put(under, "font-underline");
		map.put(enumAction, "enum");
		map.put(indentAction, "indent");
		map.put(unindentAction, "unindent");
		map.put(alignLeftAction, "alignleft");
		map.put(alignCenterAction, "aligncenter");
		map.put(alignRightAction, "alignright");
		// The text pane has no actions of its own under these names, so this editor's are added.
		ActionMap actions = this.getTextComponent().getActionMap();
		// The name "enum" is bound to the bullet action, not to the numbered-list action.
		actions.put("enum", getEnumAction());
		actions.put("alignleft", getAlignLeftAction());
		actions.put("aligncenter", getAlignCenterAction());
		actions.put("alignright", getAlignRightAction());
	}
}
