/*
 * Builds the start page on the same template as the other pages, with its own
 * EleroZugleistungStartController. The controller is created before initialize() and returned by
 * the overriding getController(). initialize() adds the template panel and disables the inherited
 * Artikelsuche button. clearResultTable and doStartPanel delegate to the controller.
 */
package de.evrifen.elero.zugl.web.page;

import de.evrifen.elero.zugl.web.controller.EleroDialogController;
import de.evrifen.elero.zugl.web.controller.EleroZugleistungStartController;

public class EleroZugleistungStartPage extends EleroZugleistungTemplatePage {

	private static final long serialVersionUID = 1L;

	private EleroZugleistungStartController controller;

	public EleroZugleistungStartPage(EleroDialogController aDialogController) {
		super(aDialogController, aDialogController.getWindowWidth(), aDialogController.getWindowHeight());
		controller = new EleroZugleistungStartController(aDialogController);	
		initialize();
	}

	/**
	 * clear resulttable 
	 */
	public void clearResultTable() {
		getController().clearResultTable();
	}	

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize() {
		try {
			add(getTemplatePanel());
			getPbArtikelsuche().setEnabled(false);
		}
		catch (Exception e) {
			this.getDialogController().handleException(e);
		}
	}

	/**
	 * Although it declares Exception, every exception from the controller call is caught and given
	 * to handleException, so none reaches the caller.
	 */
	public void doStartPanel() throws Exception {
		try {
			controller.doStartPanel(this);
		}
		catch (Exception e) {
			getDialogController().handleException(e);
		}
	}

	@Override	
	public EleroZugleistungStartController getController() {
		return controller;
	}

}  //  @jve:decl-index=0:visual-constraint="0,0"
