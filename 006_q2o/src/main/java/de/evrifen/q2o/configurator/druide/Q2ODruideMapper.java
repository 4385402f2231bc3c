/*
 * Mirrors the configurator's layout view as a tree of WebUI widgets and moves values between the
 * two in both directions. createDruidePanel walks the layout tree once, creating one widget per
 * known layout type and recording it in componentMap under its name, and then copies the parameter
 * values into those widgets. Later change and action events call performTask, which reads the
 * widgets back into the layout parameters, recalculates and checks the configuration, shows any
 * alerts in a message panel and writes the results back to the widgets. Because componentMap is
 * filled only while building, createDruidePanel has to run before any event is handled.
 */
package de.evrifen.q2o.configurator.druide;

import de.evrifen.fnd.webui.WebUIButton;
import de.evrifen.fnd.webui.WebUICheckBox;
import de.evrifen.fnd.webui.WebUIComboBox;
import de.evrifen.fnd.webui.WebUIComponent;
import de.evrifen.fnd.webui.WebUIImage;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUINumberField;
import de.evrifen.fnd.webui.WebUIPanel;
import de.evrifen.fnd.webui.WebUITable;
import de.evrifen.fnd.webui.WebUITableColumn;
import de.evrifen.fnd.webui.WebUITextField;
import de.evrifen.fnd.webui.controller.WebUIActionEventComponent;
import de.evrifen.fnd.webui.controller.WebUIActionListener;
import de.evrifen.fnd.webui.controller.WebUIChangedListener;
import de.evrifen.q2o.configurator.Q2OAlert;
import de.evrifen.q2o.configurator.Q2OAlertList;
import de.evrifen.q2o.configurator.Q2OConfigurator;
import de.evrifen.q2o.configurator.Q2OTableEntry;
import de.evrifen.q2o.configurator.layout.Q2OLayoutCheckBox;
import de.evrifen.q2o.configurator.layout.Q2OLayoutComboBox;
import de.evrifen.q2o.configurator.layout.Q2OLayoutComponent;
import de.evrifen.q2o.configurator.layout.Q2OLayoutImage;
import de.evrifen.q2o.configurator.layout.Q2OLayoutLabel;
import de.evrifen.q2o.configurator.layout.Q2OLayoutNumberField;
import de.evrifen.q2o.configurator.layout.Q2OLayoutPanel;
import de.evrifen.q2o.configurator.layout.Q2OLayoutParameterWidget;
import de.evrifen.q2o.configurator.layout.Q2OLayoutTextField;
import de.evrifen.q2o.configurator.layout.Q2OLayoutView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Mapper zwischen dem Q2O-Konfigurator und den Druide-Komponenten. <br>
 * 
 * 
 */
public class Q2ODruideMapper implements WebUIChangedListener, WebUIActionListener {

	// ___________________________________________________________________________________________
	// m_ Modelle
	/** Instanz des Konfigurators */
	private Q2OConfigurator configurator;

	private WebUIPanel druidePanel;
	private WebUIPanel messagePanel;

	private WebUIButton pbOk;
	private WebUIButton pbCancel;

	private WebUITable tblMessage;

	private HashMap<String,WebUIComponent> componentMap;


	// ___________________________________________________________________________________________
	// m_ (De)Konstruktor

	/**
	 * Konstruktor
	 */
	public Q2ODruideMapper(Q2OConfigurator configurator, WebUIPanel druidePanel) {
		// Only stores the configurator and the target panel; no widgets exist until
		// createDruidePanel is called.
		super();
		setConfigurator(configurator);
		setDruidePanel(druidePanel);
	}

	// ___________________________________________________________________________________________
	/**
	 * Erstellt die Druide-Komponenten aus dem Layoutview
	 */
	public void createDruidePanel() {


		// The layout view is the root of the tree, so its children become the direct children of
		// the target panel.
		Q2OLayoutView layoutView = getConfigurator().getLayoutView();
		buildDruideComponents(layoutView, getDruidePanel());

		// Fills the new widgets with the current parameter values right after building, so the
		// first rendering already shows them.
		doStoreParameter2DRUIDE();

	}

	/**
	 * Baut alle Komponenten rekursiv auf
	 * @param component Komponente aus dem Layoutview
	 * @param druideComponent Komponenten für Druide
	 */
	private void buildDruideComponents(Q2OLayoutComponent component, WebUIComponent druideComponent) {
		// Only the children of the given layout node are visited; the recursion further down
		// descends into each child that was mapped.
		for (Q2OLayoutComponent item : component.getComponents()) {
			WebUIComponent comp = null;
			if (item instanceof Q2OLayoutPanel) {
				comp = new WebUIPanel();
				setDefault(comp, item);
			}
			else if (item instanceof Q2OLayoutLabel) {
				comp = new WebUILabel();
				setDefault(comp, item);
				((WebUILabel)comp).setText( ((Q2OLayoutLabel)item).getText());
				((WebUILabel)comp).setHoverHelp( ((Q2OLayoutLabel)item).getHoverHelp());
			}
			else if (item instanceof Q2OLayoutTextField) {
				comp = new WebUITextField();
				setDefault(comp, item);
			}
			else if (item instanceof Q2OLayoutNumberField) {
				comp = new WebUINumberField();
				setDefault(comp, item);
				// Only layout elements flagged for action on change get this mapper as listener,
				// so only those trigger a calculate-and-check cycle. Text fields never get a
				// listener.
				if (item.getActionOnChange()) {
					((WebUINumberField)comp).addChangedListener(this, new String[]{"submit"});
				}
			}
			else if (item instanceof Q2OLayoutComboBox) {
				comp = new WebUIComboBox();
				setDefault(comp, item);
				if (item.getActionOnChange()) {
					((WebUIComboBox)comp).addChangedListener(this, new String[]{"submit"});
				}
			}
			else if (item instanceof Q2OLayoutCheckBox) {
				comp = new WebUICheckBox();
				setDefault(comp, item);
				if (item.getActionOnChange()) {
					((WebUICheckBox)comp).addChangedListener(this, new String[]{"submit"});
				}
			}
			else if (item instanceof Q2OLayoutImage) {
				comp = new WebUIImage();
				setDefault(comp, item);
				((WebUIImage)comp).setImage( ((Q2OLayoutImage)item).getImage());
				// Images have no value to change, so they get an action listener instead of a
				// changed listener.
				if (item.getActionOnChange()) {
					((WebUIImage)comp).addActionListener(this, new String[]{"submit"});
				}
			}
			
			// A layout type that none of the branches handle produces no widget, and its whole
			// subtree is skipped as well, because the recursion only runs for created widgets.
			if (comp!=null) {
				druideComponent.add(comp);
				buildDruideComponents(item, comp);
			}
		}
	}

	/**
	 * Setzt die Default-Werte in den Komponenten
	 * @param druideComponent Druide-Komponente
	 * @param q2oComponent Q2O-Komponente
	 */
	private void setDefault(WebUIComponent druideComponent, Q2OLayoutComponent q2oComponent) {
		druideComponent.setPosx(q2oComponent.getLeft());
		druideComponent.setPosy(q2oComponent.getTop());
		druideComponent.setWidth(q2oComponent.getWidth());
		druideComponent.setHeight(q2oComponent.getHeight());
		druideComponent.setVisible(q2oComponent.getVisible());
		druideComponent.setEnabled(q2oComponent.getEnabled());
		// A null class name leaves the widget's default style class untouched.
		if (q2oComponent.getClassName()!=null) {
			druideComponent.setClassName(q2oComponent.getClassName());
		}
		// The widget's own default name is kept when the layout name is null or empty, and that
		// default name then becomes the map key.
		if (q2oComponent.getName()!=null && q2oComponent.getName().length()>0) {
			druideComponent.setName(q2oComponent.getName());
		}
		// The key is read after the rename, so a named layout element is found later by its own
		// name. A repeated name replaces the earlier entry, so only the last widget with that name
		// is synchronized.
		getComponentMap().put(druideComponent.getName(), druideComponent);

	}

	/**
	 * Built once and reused until OK or back resets it. It holds the alert table and the back button, and
	 * the OK button is added per alert list.
	 */
	private WebUIPanel getMessagePanel() {
		if (messagePanel == null) {
			messagePanel = new WebUIPanel();
			messagePanel.setName("messagePanel");
			messagePanel.setBounds(40, 40, 500, 500);
			messagePanel.setClassName("q2oConfiguratorMessagePanel");
			messagePanel.add(getTblMessage());

			messagePanel.add(getPbCancel());
		}
		return messagePanel;
	}

	/**
	 * Created once and added to the message panel only when the alert list has no errors;
	 * actionPerformed compares events against this same instance.
	 */
	private WebUIButton getPbOk() {
		if (this.pbOk == null) {
			this.pbOk = new WebUIButton(getConfigurator().getLocale());
			this.pbOk.setBounds(150, 100, 80, 20);
			this.pbOk.setFraming(2, 1, 10);
			this.pbOk.setFraming(0, 6, 20);
			this.pbOk.setName("q2o_pbOk");
			this.pbOk.setText("weiter");
			// The empty action string only registers this mapper; actionPerformed tells the two
			// buttons apart by instance, not by action.
			this.pbOk.addActionListener(this, new String[] { "" });
		}
		return this.pbOk;
	}

	private WebUIButton getPbCancel() {
		if (this.pbCancel == null) {
			this.pbCancel = new WebUIButton(getConfigurator().getLocale());
			this.pbCancel.setBounds(30, 100, 80, 20);
			this.pbCancel.setFraming(2, 1, 10);
			this.pbCancel.setFraming(0, 6, 20);
			this.pbCancel.setName("q2o_pbCancel");
			this.pbCancel.setText("zur\u00fcck");
			this.pbCancel.addActionListener(this, new String[] { "" });
		}
		return this.pbCancel;
	}


	/**
	 * Gibt die Instanz des Konfigurators zurück.
	 * 
	 * @return configurator
	 */
	public Q2OConfigurator getConfigurator() {
		return this.configurator;
	}

	/**
	 * Setzt die Instanz des Konfigurators.
	 * 
	 * @param configurator Q2O-Konfigurator
	 */
	public void setConfigurator(Q2OConfigurator configurator) {
		this.configurator = configurator;
	}

	public WebUIPanel getDruidePanel() {
		return druidePanel;
	}

	public void setDruidePanel(WebUIPanel druidePanel) {
		this.druidePanel = druidePanel;
	}

	/**
	 * Changed events from number fields, combo boxes and check boxes are handled here, and they go
	 * through the same cycle as other actions.
	 */
	public void actionSelectionChanged(WebUIActionEventComponent event) {
		performTask(event);


	}

	private void performTask(WebUIActionEventComponent event) {
		// The layout element is found through the name of the widget that fired, which only works
		// because setDefault used the layout name as the widget name.
		Q2OLayoutParameterWidget element = (Q2OLayoutParameterWidget)getConfigurator().getLayoutView().getComponentMap().get(event.getComponent().getName());
		doSetComponentValue(element);
		// All widgets are read before calculate, so the calculation sees every value entered so
		// far, not just the one that fired.
		doStoreDRUIDE2Parameter();
		getConfigurator().calculate();
		// checkAll runs after calculate, so the alerts describe the recalculated state.
		Q2OAlertList list = getConfigurator().checkAll();
		if (!list.isEmpty()) {
			// The message panel is added on top of the configurator panel and removed only through
			// the OK or back button.
			getDruidePanel().add(getMessagePanel());
			doBuildMessagePanel(list);
		}
		// Values are written back even while the message panel is shown, so the widgets reflect
		// what calculate produced.
		doStoreParameter2DRUIDE();
	}

	/**
	 * Holt die Werte in die Parameter
	 */
	private void doStoreDRUIDE2Parameter() {

		// Every value in the layout view's component map is cast to a parameter widget, so that
		// map must hold only parameter widgets.
		for (Iterator iter = getConfigurator().getLayoutView().getComponentMap().values().iterator(); iter.hasNext();) {
			Q2OLayoutParameterWidget element = (Q2OLayoutParameterWidget) iter.next();
			doSetComponentValue(element);


		}
	}

	/**
	 * Setzt die Werte in die Druide-Komponenten
	 */
	private void doStoreParameter2DRUIDE() {

		for (Iterator iter = getConfigurator().getLayoutView().getComponentMap().values().iterator(); iter.hasNext();) {
			Q2OLayoutParameterWidget element = (Q2OLayoutParameterWidget) iter.next();

			// Parameters without a widget of the same name give null here, and since no instanceof
			// test matches null, they are skipped.
			WebUIComponent druideComponent = getComponentMap().get(element.getName());
			if (druideComponent instanceof WebUINumberField) {
				WebUINumberField numberField = (WebUINumberField)druideComponent;
				numberField.setValue(((Q2OLayoutNumberField)element).getValue());
			} else if (druideComponent instanceof WebUIComboBox) {
				WebUIComboBox comboBox = (WebUIComboBox)druideComponent;
				// The widget gets the element's own row list, so doSetComponentValue can later map
				// a selection index straight back into it.
				comboBox.setData(((Q2OLayoutComboBox)element).getDataRows());

				// The selection is cleared first and stays at -1 when no row carries the element's
				// key. With keys A, B, C and key B, the loop stops at i = 1.
				comboBox.setSelectionIndex(-1);
				int i = 0;
				for( Q2OTableEntry entry : ((Q2OLayoutComboBox)element).getDataRows()) {
					if (entry.getKey().equals(((Q2OLayoutComboBox)element).getKey())) {
						comboBox.setSelectionIndex(i);
						break;
					}
					i++;
				}
			} else if (druideComponent instanceof WebUICheckBox) {
				WebUICheckBox checkBox = (WebUICheckBox)druideComponent;
				checkBox.setSelected(((Q2OLayoutCheckBox)element).getValue());
			}


		}
	}

	private void doSetComponentValue(Q2OLayoutParameterWidget element) {
		// The widget type decides which layout type the element is cast to, so a widget and its
		// element with the same name must be of matching kinds.
		WebUIComponent druideComponent = getComponentMap().get(element.getName());
		if (druideComponent instanceof WebUINumberField) {
			WebUINumberField numberField = (WebUINumberField)druideComponent;
			((Q2OLayoutNumberField)element).setValue(numberField.getValue());
		} else if (druideComponent instanceof WebUIComboBox) {
			WebUIComboBox comboBox = (WebUIComboBox)druideComponent;
			// A combo box with nothing selected leaves the element's key unchanged instead of
			// clearing it.
			if (comboBox.getSelectionIndex()>-1) {
				Q2OTableEntry entry = ((Q2OLayoutComboBox)element).getDataRows().get(comboBox.getSelectionIndex());
				((Q2OLayoutComboBox)element).setKey(entry.getKey());
			}
		} else if (druideComponent instanceof WebUICheckBox) {
			WebUICheckBox checkBox = (WebUICheckBox)druideComponent;
			((Q2OLayoutCheckBox)element).setValue(checkBox.isSelected());
		}
	}

	/**
	 * Erstellt das Meldungspanel
	 * @param list Meldungsliste vom System
	 */
	private void doBuildMessagePanel(Q2OAlertList list) {
		if (list.getError().isEmpty()) {
			// Warnings alone allow going on with OK; once there is at least one error, only the
			// back button is offered.
			messagePanel.add(getPbOk());
		}

		// Warnings come before errors, and each row holds the type, code and description in the
		// order of the three table columns.
		Object[] row = (Object[])null;
		ArrayList data = new ArrayList();

		for( Q2OAlert entry : list.getWarning()) {

			row = new Object[3];
			row[0] = entry.getVerificationType().toString();
			row[1] = entry.getCode();
			row[2] = entry.getDescription();
			data.add(row);
		}

		for( Q2OAlert entry : list.getError()) {

			row = new Object[3];
			row[0] = entry.getVerificationType().toString();
			row[1] = entry.getCode();
			row[2] = entry.getDescription();
			data.add(row);
		}
		// The old selection is cleared before the rows are swapped, so it cannot point into the
		// new rows.
		getTblMessage().setSelectionIndex(-1);
		getTblMessage().setRows(data);	
	}

	// _________________________________________________________________________________________________________________

	/**
	 * Liefert die Table mit der Meldungsliste
	 * @return tblMessage
	 */
	public WebUITable getTblMessage() {
		// The table is kept after the message panel is discarded, so a rebuilt panel reuses it and
		// its rows are replaced on the next alert list.
		if (tblMessage == null) {
			tblMessage = new WebUITable();
			tblMessage.setName("tblMessage");
			tblMessage.setBounds(10, 160, 200, 100);
			tblMessage.setFraming(3, 1, 10);
			// This framing refers to the OK button by its name "q2o_pbOk", so renaming that button
			// in getPbOk means changing it here too.
			tblMessage.setFraming(2, 3, "q2o_pbOk", 15);
			tblMessage.setHeaderColumns((ArrayList<WebUITableColumn>) initMessageHeader());
			tblMessage.setColumns((ArrayList<WebUITableColumn>) initMessageColumns());
		}
		return tblMessage;
	}

	// _________________________________________________________________________________________________________________

	/**
	 * Initialisiert die Headerzeile der Meldungs-Table
	 * 
	 * @return Headerzeile
	 */
	public List<WebUITableColumn> initMessageHeader() {
		java.util.List<WebUITableColumn> header = new java.util.ArrayList<WebUITableColumn>();
		// The header holds three columns: two fixed pixel widths for type and code, and the
		// message column given as 100 percent.
		header.add(new WebUITableColumn(" ", 30, 2, "px"));
		header.add(new WebUITableColumn("Code", 50, 2, "px"));
		header.add(new WebUITableColumn("Meldung", 100, 0, "%"));
		return header;
	}

	/**
	 * Initialisiert die Spaltendefinitionen der Meldungs-Table
	 * 
	 * @return Spaltenliste
	 */
	public List<WebUITableColumn> initMessageColumns() {
		java.util.List<WebUITableColumn> columns = new java.util.ArrayList<WebUITableColumn>();
		// The three column definitions match, by position, the three cells of each row built in
		// doBuildMessagePanel.
		columns.add(new WebUITableColumn("", 200, 2));
		columns.add(new WebUITableColumn("", 200, 2));
		columns.add(new WebUITableColumn("", 200, 0));
		return columns;
	}

	public HashMap<String,WebUIComponent> getComponentMap() {
		// Created lazily on first access, so setDefault can fill it without any setup step.
		if (componentMap == null) {
			componentMap = new HashMap<String, WebUIComponent>();
		}
		return componentMap;
	}

	/**
	 * Swapping the map after the panel has been built breaks every name lookup unless the new map
	 * holds the same widgets.
	 */
	public void setComponentMap(HashMap<String,WebUIComponent> componentMap) {
		this.componentMap = componentMap;
	}

	public void actionPerformed(WebUIActionEventComponent event) {
		// Only OK and back close the message panel. Every other event goes through a full read,
		// calculate and check cycle.
		if (event.getComponent() == getPbOk() || event.getComponent() == getPbCancel()) {
			// The buttons themselves are kept; the next alert list builds a new panel that adds
			// the same back button and table again.
			getDruidePanel().remove(messagePanel);
			messagePanel = null;
		} else {
			performTask(event);
		}


	}

}
