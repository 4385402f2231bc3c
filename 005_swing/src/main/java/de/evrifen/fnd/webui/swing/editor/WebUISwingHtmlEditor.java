package de.evrifen.fnd.webui.swing.editor;

import de.evrifen.fnd.webui.swing.WebUISwingComponentInterface;
import de.evrifen.fnd.webui.swing.WebUISwingViewInterface;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;

public class WebUISwingHtmlEditor extends WebUISwingStyledEditor implements WebUISwingComponentInterface
{
	private static final long serialVersionUID = 1L;
	private WebUISwingViewInterface oView;
	private Hashtable eventList;

	public WebUISwingHtmlEditor(Hashtable pair)
	{
		super(pair);
	}

	protected JScrollPane createTextComponent()
	{
		JScrollPane scrollPane = new JScrollPane();
		textPane = new JTextPane();
		textPane.setEditorKit(new HTMLEditorKit());
		textPane.setSelectionColor(Color.BLACK);
		scrollPane.getViewport().add(textPane);
		return scrollPane;
	}

	public List getData()
	{
		List result = new ArrayList();
		result.add(this.getName() + '\u0006' + this.getValue());
		return result;
	}

	public void addEvent(WebUISwingViewInterface view, String action, ArrayList datalist)
	{
		oView = view;
		this.getEventList().put(action, datalist);
	}

	public Hashtable getEventList()
	{
		if (this.eventList == null)
		{
			this.eventList = new Hashtable();
		}
		return this.eventList;

	}
}
