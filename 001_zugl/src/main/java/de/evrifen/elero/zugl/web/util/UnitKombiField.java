/*
 * Wraps an input field in a panel that takes over the field's position. The field moves to the
 * panel's origin and a label with the unit text is placed to its right. The constructors differ by
 * field type, by how the unit is given, and by label width. Only the three kombi-field
 * constructors keep the field for getKombiField.
 */
package de.evrifen.elero.zugl.web.util;

import de.evrifen.fnd.webui.WebUIDecimalField;
import de.evrifen.fnd.webui.WebUIKombiField;
import de.evrifen.fnd.webui.WebUILabel;
import de.evrifen.fnd.webui.WebUINumberField;
import de.evrifen.fnd.webui.WebUIPanel;

public class UnitKombiField extends WebUIPanel
{
	private WebUILabel lblEinheit;

	private String einheit;

	private WebUIKombiField kombiField;

	public UnitKombiField(WebUIDecimalField aDecimalField, EnumFieldUnit aEinheit)
	{
		this.einheit = aEinheit.getUnit();
		// Example: a field 100 wide gives width 112 here, while setBounds below passes 120.
		setWidth(aDecimalField.getWidth() + 12);
		setHeight(aDecimalField.getHeight());
		setName(aDecimalField.getName() + "EuroPanel");
		// The panel reads the field's posx/posy before they are reset to 0. Reordering would put
		// the panel at 0,0.
		setBounds(aDecimalField.getPosx(), aDecimalField.getPosy(),
				aDecimalField.getWidth() + 20, aDecimalField.getHeight());
		aDecimalField.setPosx(0);
		aDecimalField.setPosy(0);
		add(aDecimalField);
		// After the reset, x is 0 + width + 5; with width 100 the 25-wide label sits at x 105 and
		// y 1.
		int xPosEinheit = aDecimalField.getPosx() + aDecimalField.getWidth() + 5;
		// setName above must run first, since the label's name is built from the panel's name.
		add(getEinheitLabel(xPosEinheit, aDecimalField.getPosy() + 1));
	}

	public UnitKombiField(WebUIKombiField aKombiField, String aEinheit)
	{

		this.einheit = aEinheit;

		setWidth(aKombiField.getWidth() + 12);
		setHeight(aKombiField.getHeight());
		setName(aKombiField.getName() + "EuroPanel");
		setBounds(aKombiField.getPosx(), aKombiField.getPosy(),
				aKombiField.getWidth() + 20, aKombiField.getHeight());
		aKombiField.setPosx(0);
		aKombiField.setPosy(0);
		add(aKombiField);
		kombiField = aKombiField;
		int xPosEinheit = aKombiField.getPosx() + aKombiField.getWidth() + 5;
		add(getEinheitLabel(xPosEinheit, aKombiField.getPosy() + 1));

	}

	public UnitKombiField(WebUIKombiField aKombiField, EnumFieldUnit aEinheit)
	{

		this.einheit = aEinheit.getUnit();

		setWidth(aKombiField.getWidth() + 12);
		setHeight(aKombiField.getHeight());
		setName(aKombiField.getName() + "EuroPanel");
		setBounds(aKombiField.getPosx(), aKombiField.getPosy(),
				aKombiField.getWidth() + 20, aKombiField.getHeight());
		aKombiField.setPosx(0);
		aKombiField.setPosy(0);
		add(aKombiField);
		kombiField = aKombiField;
		int xPosEinheit = aKombiField.getPosx() + aKombiField.getWidth() + 5;
		add(getEinheitLabel(xPosEinheit, aKombiField.getPosy() + 1));

	}

	/**
	 * aUnitLength sizes both the panel and the label. Example: width 100 and unit 30 give width
	 * 130, bounds width 140, and a label at x 107 that is 30 wide.
	 */
	public UnitKombiField(WebUIKombiField aKombiField, EnumFieldUnit aEinheit,
			int aUnitLength)
	{
		this.einheit = aEinheit.getUnit();

		setWidth(aKombiField.getWidth() + aUnitLength);
		setHeight(aKombiField.getHeight());
		setName(aKombiField.getName() + "EuroPanel");
		setBounds(aKombiField.getPosx(), aKombiField.getPosy(),
				aKombiField.getWidth() + 10 + aUnitLength,
				aKombiField.getHeight());

		aKombiField.setPosx(0);
		aKombiField.setPosy(0);
		add(aKombiField);
		kombiField = aKombiField;
		// The gap is 7 here, where the other constructors use 5.
		int xPos = aKombiField.getPosx() + aKombiField.getWidth() + 7;
		add(getEinheitLabel(xPos, aKombiField.getPosy() + 1, aUnitLength));

	}

	public UnitKombiField(WebUINumberField aNumberField, EnumFieldUnit aEinheit)
	{

		this.einheit = aEinheit.getUnit();

		setWidth(aNumberField.getWidth() + 12);
		setHeight(aNumberField.getHeight());
		setName(aNumberField.getName() + "EuroPanel");
		setBounds(aNumberField.getPosx(), aNumberField.getPosy(),
				aNumberField.getWidth() + 20, aNumberField.getHeight());
		aNumberField.setPosx(0);
		aNumberField.setPosy(0);
		add(aNumberField);
		int xPosEinheiten = aNumberField.getPosx() + aNumberField.getWidth() + 5;
		add(getEinheitLabel(xPosEinheiten, aNumberField.getPosy() + 1));
	}

	private WebUILabel getEinheitLabel(int x, int y)
	{
		// Each call creates a new label and overwrites lblEinheit, so the field holds the last one
		// created.
		lblEinheit = new WebUILabel();
		lblEinheit.setName(getName() + "EuroPanelTitel");
		lblEinheit.setBounds(x, y, 25, 20);
		lblEinheit.setText(einheit);
		return lblEinheit;
	}

	private WebUILabel getEinheitLabel(int x, int y, int aUnitWidth)
	{
		lblEinheit = new WebUILabel();
		// The name suffix differs from the two-argument variant, which uses "EuroPanelTitel".
		lblEinheit.setName(getName() + "UnitPanelTitel");
		lblEinheit.setBounds(x, y, aUnitWidth, 20);
		lblEinheit.setText(einheit);
		return lblEinheit;
	}

	/**
	 * Every constructor creates a label, so this is set once construction finishes.
	 */
	public WebUILabel getEinheitLabel()
	{
		return lblEinheit;
	}

	@Override
	public void setVisible(boolean visible)
	{
		super.setVisible(visible);
	}

	/**
	 * Returns null for panels built from a decimal or number field, because only the kombi
	 * constructors assign it.
	 */
	public WebUIKombiField getKombiField()
	{
		return kombiField;
	}

}
