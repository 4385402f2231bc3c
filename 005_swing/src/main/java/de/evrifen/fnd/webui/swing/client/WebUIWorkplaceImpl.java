/*
 * Serves a dialog controller: startDialog returns the current page's layout string, and doEvent
 * passes each event to a new WebUIServletImpl and returns its result.
 */
package de.evrifen.fnd.webui.swing.client;

import de.evrifen.fnd.webui.controller.WebUIDialogControllerInterface;
import de.evrifen.fnd.webui.controller.WebUIServletImpl;

public class WebUIWorkplaceImpl
{
	public String startDialog(WebUIDialogControllerInterface dialogController) throws Exception
	{
		return dialogController.getActPage().getLayoutString();
	}

	public String doEvent(WebUIDialogControllerInterface dialogController, String parameter[]) throws Exception
	{
		return new WebUIServletImpl().doEvent(dialogController, parameter);
	}

}
