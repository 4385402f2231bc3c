/*
 * Editor panel holding a line-wrapping text area inside a scroll pane, with an initially empty
 * toolbar above it. The constructor builds the text component, relabels its clipboard actions, and
 * names the panel from the "name" entry of the given table. Subclasses swap the text component by
 * overriding createTextComponent. The focus handlers toggle cssName between "textField" and
 * "focusField" and repaint the background to match.
 */
package de.evrifen.fnd.webui.swing.editor;

import de.evrifen.fnd.webui.swing.WebUISwingCSS;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.Hashtable;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

public class WebUISwingSimpleEditor extends JPanel implements FocusListener
{
	private static final long serialVersionUID = 1L;

	protected JScrollPane textComp;

	protected int posx = 0, posy = 0, width = 0, height = 0;

	protected String cssName;

	/**
	 * Static, so shared by all editors: it holds the action map of the most recent text component
	 * whose map offered a cut action.
	 */
	private static ActionMap am;

	public String parent;

	/** JToolBar for the editor */
	protected JToolBar toolBar;

	public WebUISwingSimpleEditor(Hashtable pair)
	{
		super();
		this.setLayout(new BorderLayout());
		// This overridable method is called from the constructor, so a subclass override runs
		// before that subclass's own field initialisers. The returned pane must hold the text
		// component as viewport child 0 for getTextComponent.
		textComp = createTextComponent();
		makeActionsPretty();
		add(textComp, BorderLayout.CENTER);
		add(createToolBar(), BorderLayout.NORTH);
		setName((String) pair.get("name"));
	}

	protected JScrollPane createTextComponent()
	{
		JScrollPane scrollPane = new JScrollPane();

		JTextArea textArea = new JTextArea();
		textArea.setLineWrap(true);

		scrollPane.getViewport().add(textArea);
		return scrollPane;
	}

	protected void makeActionsPretty()
	{
		Action a = this.getTextComponent().getActionMap().get(DefaultEditorKit.cutAction);
		if (a != null)
		{
			am = this.getTextComponent().getActionMap();
		}
		else
		{
			// reuse the action map remembered from an earlier editor
			this.getTextComponent().setActionMap(am);
			// The cut action is fetched again from the shared map, so the icons and names set
			// below land on Action objects shared with other editors.
			a = this.getTextComponent().getActionMap().get(DefaultEditorKit.cutAction);
		}

		a.putValue(Action.SMALL_ICON, new ImageIcon("imgDruide/cut.gif"));
		a.putValue(Action.NAME, "Cut");

		a = this.getTextComponent().getActionMap().get(DefaultEditorKit.copyAction);
		a.putValue(Action.SMALL_ICON, new ImageIcon("imgDruide/copy.gif"));
		a.putValue(Action.NAME, "Copy");

		a = this.getTextComponent().getActionMap().get(DefaultEditorKit.pasteAction);
		a.putValue(Action.SMALL_ICON, new ImageIcon("imgDruide/paste.gif"));
		a.putValue(Action.NAME, "Paste");

		a = this.getTextComponent().getActionMap().get(DefaultEditorKit.selectAllAction);
		a.putValue(Action.NAME, "Select All");
	}

	protected JToolBar createToolBar()
	{
		toolBar = new JToolBar();
		return toolBar;
	}

	protected JTextComponent getTextComponent()
	{
		return (JTextArea) textComp.getViewport().getComponent(0);
	}

	public String getValue()
	{
		return this.getTextComponent().getText();
	}

	public void setValue(String aValue)
	{
		this.getTextComponent().setText(aValue);
	}

	public void setCssName(String aValue)
	{
		this.cssName = aValue;
	}

	public String getCssName()
	{
		return this.cssName;
	}

	public void setCSS(WebUISwingCSS css)
	{
		this.setFont(css.getFont());
		this.setForeground(css.getForeground());
		this.setBackground(css.getBackground());
	}

	public void focusGained(FocusEvent e)
	{
		// Only a field currently styled "textField" switches, so other CSS names keep their look;
		// focusLost reverses exactly this pair and restores white.
		if (this.getCssName().equals("textField"))
		{
			this.setCssName("focusField");
			this.setBackground(new Color(230, 229, 219));

		}
	}

	public void focusLost(FocusEvent e)
	{
		if (this.getCssName().equals("focusField"))
		{
			this.setCssName("textField");
			this.setBackground(new Color(255, 255, 255));
		}
	}
}
