/*
 * Lays out two pages side by side (ORIENT_HOR) or stacked (ORIENT_VER) inside a JPanel, with a
 * divider strip between them holding two arrow buttons that collapse one page or restore the
 * split. The constructor reads geometry and options from a string map through setCommon, but the
 * parts are built only by init, once insertPage has supplied both pages. After that, each
 * setBounds call runs updateConstraints and each arrow click runs actionPerformed. Both recompute
 * the three parts from divPos, divSize and divState, and write the result into the live bounds and
 * into the constraint objects handed to the XY layout.
 */
package de.evrifen.fnd.webui.swing;

import de.evrifen.fnd.webui.swing.layout.WebUISwingXYConstraints;
import de.evrifen.fnd.webui.swing.layout.WebUISwingXYLayout;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Hashtable;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;

public class WebUISwingSplitPanel extends JPanel implements ActionListener
{
	private static final long serialVersionUID = 1L;

	/**
	 * Pages for the first (left or top) slot and the second (right or bottom) slot; each stays
	 * null until insertPage fills it.
	 */
	protected JPanel leftPanel, rightPanel;
	/**
	 * Divider strip between the pages, created in init; it holds the two arrow buttons in its own
	 * XY layout.
	 */
	protected JPanel divPanel;

	/**
	 * Divider centre in pixels from this panel's origin, along x when horizontal and along y when
	 * vertical; the pages end and begin at divPos minus and plus divSize / 2.
	 */
	protected int divPos;
	protected int orientation;
	/**
	 * Divider thickness; integer halving makes divSize / 2 equal 8 for the default 17.
	 */
	protected int divSize;
	/**
	 * One of the DIV_STATE_* values; actionPerformed moves between them and updateConstraints lays
	 * out according to it.
	 */
	protected int divState;

	/**
	 * Arrow buttons are 15 by 45 pixels, turned so that the long side runs along the divider.
	 */
	protected static final int buttonShortSide = 15;
	protected static final int buttonLongSide = 45;
	public static final int ORIENT_HOR = 0;
	public static final int ORIENT_VER = 1;
	/**
	 * Slot indices for insertPage; POS_LEFT_TOP also names the top slot in vertical mode.
	 */
	public static final int POS_LEFT_TOP = 0;
	public static final int POS_RIGHT_BOTTOM = 1;

	/**
	 * DIV_STATE_LEFT means the first page is collapsed, DIV_STATE_RIGHT the second, and
	 * DIV_STATE_MID means both are shown.
	 */
	private static final int DIV_STATE_LEFT = 0;
	private static final int DIV_STATE_MID = 1;
	private static final int DIV_STATE_RIGHT = 2;

	/**
	 * Hold up and down arrows in vertical mode; leftArrowButton collapses the first page and
	 * rightArrowButton the second.
	 */
	protected Icon leftArrow;
	protected Icon rightArrow;
	protected JButton leftArrowButton;
	protected JButton rightArrowButton;

	/**
	 * Constraint objects are passed to add in init and later changed in place through set rather
	 * than replaced.
	 */
	protected WebUISwingXYConstraints leftPanelContraints;
	protected WebUISwingXYConstraints divPanelContraints;
	protected WebUISwingXYConstraints rightPanelContraints;

	protected WebUISwingXYConstraints leftArrowButtonConstraints;
	protected WebUISwingXYConstraints rightArrowButtonConstraints;

	/**
	 * Geometry from the description map, applied through setBounds in setCommon.
	 */
	protected int posx = 0;
	protected int posy = 0;
	protected int width = 0;
	protected int height = 0;
	protected String cssName;
	/**
	 * Value of the "parent" key, stored as given.
	 */
	public String parent;

	/**
	 * Field initialisers run before this body, so width is still 0 here and divPos starts at 0
	 * unless the map has dividerpos. setCommon runs last, and its setBounds call reaches
	 * updateConstraints, which returns at once because no page is set yet.
	 */
	public WebUISwingSplitPanel(Hashtable pair)
	{
		divState = DIV_STATE_MID;
		orientation = ORIENT_HOR;
		divPos = width / 3;
		divSize = 17;

		// The XY layout must be in place before init adds parts with XY constraints.
		this.setLayout(new WebUISwingXYLayout());

		setName((String) pair.get("name"));

		leftPanel = null;
		rightPanel = null;
		setCommon(pair);

	}

	/**
	 * Stores the page in the slot named by pos and ignores any other pos. The layout is built only
	 * when both slots hold a page, so the pages can be inserted in either order; init runs again
	 * on each later call made while both slots are set.
	 */
	public void insertPage(WebUISwingPanel page, int pos)
	{

		if (pos == POS_LEFT_TOP)
			leftPanel = page;
		else if (pos == POS_RIGHT_BOTTOM)
			rightPanel = page;

		if ((leftPanel != null) && (rightPanel != null))
			init();

	}

	/**
	 * Builds the divider and buttons and adds the three parts using the current getWidth and
	 * getHeight, so setCommon must have sized the panel first. Example, horizontal, 600 by 400,
	 * divPos 200: the left page is 192 wide, the divider sits at x 192 and is 17 wide, and the
	 * right page sits at x 208 and is 600 - 200 - 8 = 392 wide.
	 */
	protected void init()
	{

		// Whichever of this and setCSS runs last decides the background.
		setBackground(Color.PINK);

		divPanel = new JPanel();
		divPanel.setLayout(new WebUISwingXYLayout());

		if (orientation == ORIENT_HOR)
		{

			leftPanelContraints = new WebUISwingXYConstraints(0, 0,
					divPos - divSize / 2, getHeight());
			add(leftPanel, leftPanelContraints);

			divPanelContraints = new WebUISwingXYConstraints(divPos
					- divSize / 2, 0, divSize, getHeight());
			add(divPanel, divPanelContraints);

			rightPanelContraints = new WebUISwingXYConstraints(divPos
					+ divSize / 2, 0,
					getWidth() - divPos - divSize / 2, getHeight());
			add(rightPanel, rightPanelContraints);

			// ImageIcon(String) reads a file path relative to the working directory, not a
			// classpath resource.
			leftArrow = new ImageIcon("images/leftarrow.gif");
			rightArrow = new ImageIcon("images/rightarrow.gif");
			leftArrowButton = new JButton(leftArrow);
			rightArrowButton = new JButton(rightArrow);

			// Buttons sit at x 1 in the strip, one just above and one just below the vertical
			// centre; for height 400 the left one spans y 154 to 198 and the right one starts at
			// 201.
			leftArrowButtonConstraints = new WebUISwingXYConstraints(1,
					(getHeight() / 2) - buttonLongSide - 1, buttonShortSide,
					buttonLongSide);
			divPanel.add(leftArrowButton, leftArrowButtonConstraints);

			rightArrowButtonConstraints = new WebUISwingXYConstraints(1,
					(getHeight() / 2) + 1, buttonShortSide, buttonLongSide);
			divPanel.add(rightArrowButton, rightArrowButtonConstraints);

		}
		else if (orientation == ORIENT_VER)
		{

			leftPanelContraints = new WebUISwingXYConstraints(0, 0,
					getWidth(), divPos - divSize / 2);
			add(leftPanel, leftPanelContraints);

			divPanelContraints = new WebUISwingXYConstraints(0, divPos
					- divSize / 2, getWidth(), divSize);
			add(divPanel, divPanelContraints);

			rightPanelContraints = new WebUISwingXYConstraints(0, divPos
					+ divSize / 2, getWidth(),
					getHeight() - divPos - divSize / 2);
			add(rightPanel, rightPanelContraints);

			// Same roles as the horizontal branch, with up and down icons and the buttons turned
			// sideways around the horizontal centre.
			leftArrow = new ImageIcon("images/uparrow.gif");
			rightArrow = new ImageIcon("images/downarrow.gif");
			leftArrowButton = new JButton(leftArrow);
			rightArrowButton = new JButton(rightArrow);

			leftArrowButtonConstraints = new WebUISwingXYConstraints(
					(getWidth() / 2) - buttonLongSide - 1, 1, buttonLongSide,
					buttonShortSide);
			divPanel.add(leftArrowButton, leftArrowButtonConstraints);

			rightArrowButtonConstraints = new WebUISwingXYConstraints(
					(getWidth() / 2) + 1, 1, buttonLongSide, buttonShortSide);
			divPanel.add(rightArrowButton, rightArrowButtonConstraints);

		}

		// Both buttons report to actionPerformed, which tells them apart by the event source.
		leftArrowButton.addActionListener(this);
		rightArrowButton.addActionListener(this);

	}

	/**
	 * Re-lays out the three parts for the current size and divState, setting each part's bounds
	 * and its matching constraint object, then re-centres the arrow buttons in the divider. It is
	 * called from setBounds, so it runs on every move or resize.
	 */
	public void updateConstraints()
	{

		// Nothing is laid out before a first page exists, as on the setBounds call made during
		// construction.
		if (leftPanel == null)
			return;

		switch (divState)
		{
			// First page collapsed: it gets zero extent, the divider moves to the origin and keeps
			// its current thickness, and the second page fills the rest.
			case DIV_STATE_LEFT:
				if (orientation == ORIENT_HOR)
				{

					leftPanel.setBounds(0, 0, 0, getHeight());
					divPanel.setBounds(0, 0, divPanel.getWidth(), getHeight());
					rightPanel.setBounds(divPanel.getWidth(), 0,
							getWidth() - divPanel.getWidth(), getHeight());

					leftPanelContraints.set(0, 0, 0, getHeight());
					divPanelContraints.set(0, 0, divPanel.getWidth(),
							getHeight());
					rightPanelContraints.set(divPanel.getWidth(), 0,
							getWidth() - divPanel.getWidth(), getHeight());

				}
				else if (orientation == ORIENT_VER)
				{

					leftPanel.setBounds(0, 0, getWidth(), 0);
					divPanel.setBounds(0, 0, getWidth(), divPanel.getHeight());
					rightPanel.setBounds(0, divPanel.getHeight(), getWidth(),
							getHeight() - divPanel.getHeight());

					leftPanelContraints.set(0, 0, getWidth(), 0);
					divPanelContraints.set(0, 0, getWidth(),
							divPanel.getHeight());
					rightPanelContraints.set(0, divPanel.getHeight(),
							getWidth(), getHeight() - divPanel.getHeight());

				}
				break;
			// Split shown: the same arithmetic as init, so divPos stays fixed in pixels and the
			// second page absorbs any change in size.
			case DIV_STATE_MID:
				if (orientation == ORIENT_HOR)
				{

					leftPanel.setBounds(0, 0, divPos - divSize / 2, getHeight());
					divPanel.setBounds(divPos - divSize / 2, 0, divSize,
							getHeight());
					rightPanel.setBounds(divPos + divSize / 2, 0, getWidth()
							- divPos - divSize / 2, getHeight());

					leftPanelContraints.set(0, 0, divPos - divSize / 2,
							getHeight());
					divPanelContraints.set(divPos - divSize / 2, 0, divSize,
							getHeight());
					rightPanelContraints.set(divPos + divSize / 2, 0,
							getWidth() - divPos - divSize / 2, getHeight());

				}
				else if (orientation == ORIENT_VER)
				{

					leftPanel.setBounds(0, 0, getWidth(), divPos - divSize / 2);
					divPanel.setBounds(0, divPos - divSize / 2, getWidth(),
							divSize);
					rightPanel.setBounds(0, divPos + divSize / 2, getWidth(),
							getHeight() - divPos - divSize / 2);

					leftPanelContraints.set(0, 0, getWidth(), divPos - divSize
							/ 2);
					divPanelContraints.set(0, divPos - divSize / 2, getWidth(),
							divSize);
					rightPanelContraints.set(0, divPos + divSize / 2,
							getWidth(), getHeight() - divPos - divSize / 2);

				}
				break;
			// Second page collapsed: the first page takes the whole extent minus the divider, and
			// the divider sits after it at the far edge.
			case DIV_STATE_RIGHT:
				if (orientation == ORIENT_HOR)
				{

					leftPanel.setBounds(0, 0, getWidth() - divPanel.getWidth(),
							getHeight());
					// Reads leftPanel.getWidth() just set above, so these two calls must keep this
					// order.
					divPanel.setBounds(leftPanel.getWidth(), 0,
							divPanel.getWidth(), getHeight());
					rightPanel.setBounds(0, 0, 0, getHeight());

					leftPanelContraints.set(0, 0, getWidth()
							- divPanel.getWidth(), getHeight());
					divPanelContraints.set(leftPanel.getWidth(), 0,
							divPanel.getWidth(), getHeight());
					rightPanelContraints.set(0, 0, 0, getHeight());

				}
				else if (orientation == ORIENT_VER)
				{

					leftPanel.setBounds(0, 0, getWidth(), getHeight()
							- divPanel.getHeight());
					divPanel.setBounds(0, getHeight() - divPanel.getHeight(),
							getWidth(), divPanel.getHeight());
					rightPanel.setBounds(0, 0, 0, getHeight());

					leftPanelContraints.set(0, 0, getWidth(), getHeight()
							- divPanel.getHeight());
					divPanelContraints.set(0, getHeight()
							- divPanel.getHeight(), getWidth(),
							divPanel.getHeight());
					rightPanelContraints.set(0, 0, 0, getHeight());

				}
				break;

		}

		// Arrow positions depend only on the panel size, so they are recomputed whatever the
		// state.
		if (orientation == ORIENT_HOR)
		{
			leftArrowButtonConstraints.set(1, (getHeight() / 2)
					- buttonLongSide - 1, buttonShortSide, buttonLongSide);
			rightArrowButtonConstraints.set(1, (getHeight() / 2) + 1,
					buttonShortSide, buttonLongSide);
		}
		else if (orientation == ORIENT_VER)
		{
			leftArrowButtonConstraints.set((getWidth() / 2)
					- buttonLongSide - 1, 1, buttonLongSide,
					buttonShortSide);
			rightArrowButtonConstraints.set((getWidth() / 2) + 1, 1,
					buttonLongSide, buttonShortSide);
		}

	}

	/**
	 * Moves divState one step per click. From MID, the left arrow collapses the first page and the
	 * right arrow collapses the second. From a collapsed state, only the arrow pointing away from
	 * the collapsed side restores MID. Each move sets bounds and constraints, toggles the
	 * visibility of the affected page and disables the arrow that has no further step.
	 */
	public void actionPerformed(ActionEvent ev)
	{

		switch (divState)
		{
			case DIV_STATE_LEFT:
				if (orientation == ORIENT_HOR)
				{
					// The left arrow is disabled in this state, so only the right arrow acts here.
					if (ev.getSource().equals(rightArrowButton))
					{

						leftPanel.setBounds(0, 0, divPos - divSize / 2,
								getHeight());
						leftPanel.setVisible(true);
						divPanel.setBounds(divPos - divSize / 2, 0, divSize,
								getHeight());
						rightPanel.setBounds(divPos + divSize / 2, 0, getWidth()
								- divPos - divSize / 2, getHeight());

						leftPanelContraints.set(0, 0, divPos - divSize / 2,
								getHeight());
						divPanelContraints.set(divPos - divSize / 2, 0,
								divSize, getHeight());
						rightPanelContraints.set(divPos + divSize / 2, 0,
								getWidth() - divPos - divSize / 2, getHeight());

						divState = DIV_STATE_MID;

						leftArrowButton.setEnabled(true);

					}
				}
				else if (orientation == ORIENT_VER)
				{
					if (ev.getSource().equals(rightArrowButton))
					{

						leftPanel.setBounds(0, 0, getWidth(), divPos - divSize
								/ 2);
						leftPanel.setVisible(true);
						divPanel.setBounds(0, divPos - divSize / 2, getWidth(),
								divSize);
						rightPanel.setBounds(0, divPos + divSize / 2,
								getWidth(), getHeight() - divPos - divSize / 2);

						leftPanelContraints.set(0, 0, getWidth(), divPos
								- divSize / 2);
						divPanelContraints.set(0, divPos - divSize / 2,
								getWidth(), divSize);
						rightPanelContraints.set(0, divPos + divSize / 2,
								getWidth(), getHeight() - divPos - divSize / 2);

						divState = DIV_STATE_MID;

						leftArrowButton.setEnabled(true);

					}
				}

				break;
			case DIV_STATE_MID:
				if (orientation == ORIENT_HOR)
				{
					if (ev.getSource().equals(leftArrowButton))
					{

						leftPanel.setBounds(0, 0, 0, getHeight());
						leftPanel.setVisible(false);
						divPanel.setBounds(0, 0, divPanel.getWidth(),
								divPanel.getHeight());
						rightPanel.setBounds(divPanel.getWidth(), 0,
								getWidth() - divPanel.getWidth(), getHeight());

						leftPanelContraints.set(0, 0, 0, getHeight());
						divPanelContraints.set(0, 0, divPanel.getWidth(),
								divPanel.getHeight());
						rightPanelContraints.set(divPanel.getWidth(), 0,
								getWidth() - divPanel.getWidth(), getHeight());

						divState = DIV_STATE_LEFT;

						leftArrowButton.setEnabled(false);

					}
					else
					{

						// Reached by rightArrowButton, the only other component that init
						// registers with this listener.
						leftPanel.setBounds(0, 0, getWidth()
								- divPanel.getWidth(), getHeight());
						divPanel.setBounds(leftPanel.getWidth(), 0,
								divPanel.getWidth(), getHeight());
						rightPanel.setBounds(0, 0, 0, getHeight());
						rightPanel.setVisible(false);

						leftPanelContraints.set(0, 0, getWidth()
								- divPanel.getWidth(), getHeight());
						divPanelContraints.set(leftPanel.getWidth(), 0,
								divPanel.getWidth(), getHeight());
						rightPanelContraints.set(0, 0, 0, getHeight());

						divState = DIV_STATE_RIGHT;

						rightArrowButton.setEnabled(false);

					}
				}
				else if (orientation == ORIENT_VER)
				{
					if (ev.getSource().equals(leftArrowButton))
					{

						leftPanel.setBounds(0, 0, getWidth(), 0);
						leftPanel.setVisible(false);
						divPanel.setBounds(0, 0, divPanel.getWidth(),
								divPanel.getHeight());
						rightPanel.setBounds(0, divPanel.getHeight(),
								getWidth(), getHeight()
										- divPanel.getHeight());

						leftPanelContraints.set(0, 0, getWidth(), 0);
						divPanelContraints.set(0, 0, divPanel.getWidth(),
								divPanel.getHeight());
						rightPanelContraints.set(0, divPanel.getHeight(),
								getWidth(), getHeight() - divPanel.getHeight());

						divState = DIV_STATE_LEFT;

						leftArrowButton.setEnabled(false);

					}
					else
					{

						leftPanel.setBounds(0, 0, getWidth(), getHeight()
								- divPanel.getHeight());
						divPanel.setBounds(0, getHeight()
								- divPanel.getHeight(), divPanel.getWidth(),
								divPanel.getHeight());
						rightPanel.setBounds(0, 0, 0, getHeight());
						rightPanel.setVisible(false);

						leftPanelContraints.set(0, 0, getWidth(), getHeight()
								- divPanel.getHeight());
						divPanelContraints.set(0, getHeight()
								- divPanel.getHeight(), divPanel.getWidth(),
								divPanel.getHeight());
						rightPanelContraints.set(0, 0, 0, getHeight());

						divState = DIV_STATE_RIGHT;

						rightArrowButton.setEnabled(false);

					}
				}
				break;
			// Mirror of the LEFT case: only the left arrow restores the split, and it re-enables
			// the right arrow.
			case DIV_STATE_RIGHT:
				if (orientation == ORIENT_HOR)
				{
					if (ev.getSource().equals(leftArrowButton))
					{

						leftPanel.setBounds(0, 0, divPos - divSize / 2,
								getHeight());
						divPanel.setBounds(divPos - divSize / 2, 0, divSize,
								getHeight());
						rightPanel.setBounds(divPos + divSize / 2, 0, getWidth()
								- divPos - divSize / 2, getHeight());
						rightPanel.setVisible(true);

						leftPanelContraints.set(0, 0, divPos - divSize / 2,
								getHeight());
						divPanelContraints.set(divPos - divSize / 2, 0,
								divSize, getHeight());
						rightPanelContraints.set(divPos + divSize / 2, 0,
								getWidth() - divPos - divSize / 2, getHeight());

						divState = DIV_STATE_MID;

						rightArrowButton.setEnabled(true);

					}
				}
				else if (orientation == ORIENT_VER)
				{
					if (ev.getSource().equals(leftArrowButton))
					{

						leftPanel.setBounds(0, 0, getWidth(), divPos - divSize
								/ 2);
						divPanel.setBounds(0, divPos - divSize / 2, getWidth(),
								divSize);
						rightPanel.setBounds(0, divPos + divSize / 2,
								getWidth(), getHeight() - divPos - divSize / 2);
						rightPanel.setVisible(true);

						leftPanelContraints.set(0, 0, getWidth(), divPos
								- divSize / 2);
						divPanelContraints.set(0, divPos - divSize / 2,
								getWidth(), divSize);
						rightPanelContraints.set(0, divPos + divSize / 2,
								getWidth(), getHeight() - divPos - divSize / 2);

						divState = DIV_STATE_MID;

						rightArrowButton.setEnabled(true);

					}
				}

				break;
		}

	}

	/**
	 * Overridden so that any move or resize, including the one made in setCommon, reflows the
	 * parts through updateConstraints.
	 */
	@Override
	public void setBounds(int x, int y, int width, int height)
	{
		super.setBounds(x, y, width, height);
		updateConstraints();
	}

	/**
	 * Reads optional keys from the map; numeric values must be Strings holding decimal integers,
	 * or parsing throws. Geometry is applied before orientation and dividerpos are read, and those
	 * two matter only once init or updateConstraints runs.
	 */
	public void setCommon(Hashtable pair)
	{
		if (pair.containsKey("posx"))
			posx = new Integer((String) (pair.get("posx"))).intValue();
		if (pair.containsKey("posy"))
			posy = new Integer((String) (pair.get("posy"))).intValue();
		if (pair.containsKey("width"))
		{
			this.width = new Integer((String) (pair.get("width"))).intValue();
			// A negative width is made positive, so "-300" becomes 300; height is used as given.
			if (width < 0)
				width = width * (-1);
		}
		if (pair.containsKey("height"))
			this.height = new Integer((String) (pair.get("height"))).intValue();

		this.setBounds(posx, posy, width, height);

		if (pair.containsKey("class"))
			this.setCssName((String) (pair.get("class")));
		if (pair.containsKey("parent"))
			parent = (String) pair.get("parent");
		if (pair.containsKey("visible"))
		{
			// Any value other than "true", in any letter case, hides the panel.
			String str = (String) pair.get("visible");
			this.setVisible(str.equalsIgnoreCase("true"));
		}
		if (pair.containsKey("enabled"))
		{
			String str = (String) pair.get("enabled");
			this.setEnabled(str.equalsIgnoreCase("true"));
		}

		if (pair.containsKey("orientation"))
		{
			// Stored as given; the layout code acts only on ORIENT_HOR (0) and ORIENT_VER (1).
			this.orientation = Integer.parseInt((String) pair
					.get("orientation"));
		}

		if (pair.containsKey("dividerpos"))
		{
			this.divPos = Integer.parseInt((String) pair.get("dividerpos"));
		}

	}

	public void setCssName(String aCssName)
	{
		cssName = aCssName;
	}

	public String getCssName()
	{
		return cssName;
	}

	/**
	 * Copies font and colours from the style; if this runs after init, its background replaces the
	 * pink one, and if it runs before, init's pink wins.
	 */
	public void setCSS(WebUISwingCSS css)
	{

		this.setFont(css.getFont());
		this.setForeground(css.getForeground());
		this.setBackground(css.getBackground());

	}

}
