/*
 * Builds a small dialog with a border-layout content panel, centred on the screen, that tells its
 * owning workplace view when the user closes the window. Each constructor runs initialize; only
 * the one taking a WebUIWorkplaceView stores a parent, so closeView notifies nobody for the other
 * two.
 */
package de.evrifen.fnd.webui.swing.client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

public class WebUIWorkplaceDialog extends JDialog
{
	WebUIWorkplaceView parent		= null;
	private JPanel jPanel			= null;
	private JPanel frame			= null;

	public WebUIWorkplaceDialog()
	{
		initialize();
	}



	public WebUIWorkplaceDialog(WebUIWorkplaceView mainView)
	{
		super(mainView);
		parent = mainView;
		initialize();
	}

	public WebUIWorkplaceDialog(Frame mainView)
	{
		super(mainView);
		initialize();
	}

	private void initialize()
	{
		this.setSize(317, 183);
		this.setContentPane(getJPanel());
		this.setTitle("GHS Druide Dialog -- Web Page Dialog");

		// Must come after setSize, because centralize reads the current size: on a 1920x1080
		// screen the 317x183 dialog is placed at (801, 448).
		this.centralize();

		this.addWindowListener(new WindowAdapter()
		{
			public void windowClosing(WindowEvent e)
			{
				closeView();
			}
		});
	}

	/**
	 *
	 * This method initializes jPanel
	 *
	 * @return javax.swing.JPanel
	 */
	public JPanel getJPanel()
	{
		if (this.jPanel == null)
		{
			this.jPanel = new JPanel();
			this.jPanel.setLayout(new BorderLayout());

		}
		return this.jPanel;
	}

	protected void centralize()
	{
		Dimension dlgSize = this.getSize();
		Dimension frmSize = null;


		frmSize = Toolkit.getDefaultToolkit().getScreenSize();


		this.setLocation((frmSize.width - dlgSize.width) / 2, (frmSize.height - dlgSize.height) / 2);

	}

	public void startView()
	{

	}

	public void closeView()
	{
		// The parent is null when the dialog was built through the no-argument or Frame
		// constructor, and then closing sends nothing.
		if (parent != null)
			this.parent.commandHandler("dialogClosed", new String[]
			{});
	}

}
