/*
 * Shows an advertising picture in a small Swing dialog with a close button, and closes itself
 * after a fixed time. The constructor sets title, size and layout and puts the close button at the
 * bottom. It also starts a Swing Timer that reports to this dialog. doInitLayout then places the
 * picture from a WerbeInfo in the centre. actionPerformed disposes the dialog whether the timer
 * fires or the button is pressed.
 */
package de.evrifen.elero.zugl.web.swing;

import de.evrifen.elero.zugl.mapping.xml.WerbetexteSingleton;
import de.evrifen.elero.zugl.web.controller.EleroDialogController;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.Timer;

/**
 * Diese Klasse stellt den Werbebilderdialog dar.
 */
public class EleroWerbeeinblendungDialog extends JDialog implements ActionListener
{
	private static final long serialVersionUID = 1L;
	private JLabel imageLabel;
	private JButton bSchliessen;
	private EleroDialogController dialogController;
	private Timer timer;
	/**
	 * In milliseconds: 10000 ms is ten seconds, used as the Timer's delay.
	 */
	private static final int ANZEIGEDAUER = 10000;

	private void setImageLabel(JLabel imageLabel)
	{
		this.imageLabel = imageLabel;
	}

	/**
	 * Liefert den Schliessen-Button
	 *
	 * @return Der Schliessen-Button
	 */
	private JButton getBSchliessen()
	{
		if (bSchliessen == null)
		{
			bSchliessen = new JButton();
			bSchliessen.setText(getDialogController().getTranslation("tx_schliessen_Werbung"));
			bSchliessen.addActionListener(this);
		}
		return bSchliessen;
	}

	/**
	 * Liefert das ImageLabel
	 *
	 * @return Das ImageLabel
	 */
	private JLabel getImageLabel()
	{
		if (imageLabel == null)
		{
			imageLabel = new JLabel();
		}
		return imageLabel;
	}

	private EleroDialogController getDialogController()
	{
		return dialogController;
	}

	private void setDialogController(EleroDialogController aDialogController)
	{
		dialogController = aDialogController;
	}

	private Timer getTimer()
	{
		return timer;
	}

	private void setTimer(Timer aTimer)
	{
		timer = aTimer;
	}

	/**
	 * Erzeugt den Werbeeinblendungsdialog
	 *
	 * @param aDialogController
	 *            Der Dialogcontroller
	 */
	public EleroWerbeeinblendungDialog(EleroDialogController aDialogController)
	{
		super();
		// The controller must be set first, because the title and the button text are looked up
		// through its translations.
		setDialogController(aDialogController);
		setTitle(getDialogController().getTranslation("tx_title_Werbung"));
		setBounds(0, 0, 382, 371);
		setResizable(false);
		// The timer starts here, so the ten seconds count from construction, not from when the
		// dialog is made visible.
		setTimer(new Timer(ANZEIGEDAUER, this));
		getTimer().start();
		getContentPane().setLayout(new BorderLayout());
		getContentPane().setBackground(Color.white);
		getContentPane().add(getBSchliessen(), BorderLayout.SOUTH);
	}

	/**
	 * Inialisiert das Layout
	 *
	 * @param info
	 *            Die Werbe-Info fuer das Erzeugen des Layouts
	 */
	public void doInitLayout(WerbetexteSingleton.WerbeInfo info)
	{
		// Removes the previous picture so repeated calls do not add a second one. On the first
		// call getImageLabel creates an empty label that is not yet in the pane, and removing it
		// has no effect.
		this.getContentPane().remove(getImageLabel());

		// Without a picture the centre stays empty and only the close button is shown.
		if (info.getBild() != null)
		{
			setImageLabel(new JLabel(new ImageIcon(info.getBild())));
			getImageLabel().setBackground(Color.white);
			getContentPane().add(getImageLabel(), BorderLayout.CENTER);
		}
	}

	/**
	 * Behandelt Aktionen auf verschiedenen Elementen
	 *
	 */
	@Override
	public void actionPerformed(ActionEvent aE)
	{
		// Both event sources share this listener, so the source decides which one fired; each case
		// disposes the dialog.
		if (aE.getSource().equals(getTimer()))
		{
			dispose();
		}
		else if (aE.getSource().equals(getBSchliessen()))
		{
			dispose();
		}
	}
}
