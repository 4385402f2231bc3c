package de.evrifen.fnd.webui.swing.client;

import de.evrifen.fnd.webui.WebUIComponent;
import de.evrifen.fnd.webui.controller.WebUIDialogControllerInterface;
import de.evrifen.fnd.webui.controller.WebUIServletImpl;

public class WebUIWorkplaceImpl
{
	public String startDialog(WebUIDialogControllerInterface dialogController) throws Exception
	{
		String cmd;
		// Returns the layout of the controller's current page.
		WebUIComponent view = dialogController.getActPage();

		cmd = view.getLayoutString();

		return cmd;
	}

	public String doEvent(WebUIDialogControllerInterface dialogController, String parameter[]) throws Exception
	{
		// A fresh WebUIServletImpl handles each event, so this class keeps nothing between calls.
		String cmd = new WebUIServletImpl().doEvent(dialogController, parameter);

		return cmd;
	}

}
