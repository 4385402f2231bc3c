/*
 * A date input whose value is a GhsDate, shown with the locale's medium date format and parsed
 * back from client input by toGhsDate. doLayout writes the superclass layout, then image,
 * readOnly, value and picker pairs, all in one record. After layout, setValue queues the new text
 * on updateStringComponent, and doUpdateLayout wraps the superclass update data in a record that
 * names the field.
 */
package de.evrifen.fnd.webui;

import de.evrifen.fnd.util.type.GhsDate;
import de.evrifen.fnd.webui.controller.WebUIChangedListener;

import java.text.DateFormat;
import java.util.Locale;

public class WebUIDateField extends WebUIField
{
	public static final String EventValueChanged = "valueChanged";

	/**
	 * Written as the "picker" pair in the layout; NO_PICKER is the default.
	 */
	public static final int NO_PICKER    =-1;
	public static final int PICKER_BIG   = 0;
	public static final int PICKER_SMALL = 1;
	
	
	private int imageWidth;
	private int imageHeight;
	private String imageSource;
	private boolean readOnly;


	/**
	 * Used only by the deprecated accessors; setCalWindow turns it into a picker mode.
	 */
	private boolean calWindow;
	
	

	private int datePickerMode = NO_PICKER;

	
	public int getDatePickerMode()
	{
		return datePickerMode;
	}

	public void setDatePickerMode(int datePickerMode)
	{
		this.datePickerMode = datePickerMode;
	}

	private GhsDate value;

	public WebUIDateField()
	{
		super();
		imageHeight = 20;
		imageWidth  = 20;
		imageSource = "imgDruide/calendar.gif";
		// Only this constructor limits the length to 10; the Locale constructor leaves the
		// inherited value.
		setMaxLength(10);
		setFocusable(true);
		setLocale(null);
		// ohne gesetzte Locale wird bei der Ausgabe die aktuelle Default-Locale genutzt
	}

	public WebUIDateField(Locale locale)
	{
		super();
		imageHeight = 20;
		imageWidth  = 20;
		imageSource = "imgDruide/calendar.gif";
		setFocusable(true);
		setLocale(locale);
	}

	/**
	 * The event captures getName() at call time, so the name must be set before the listener is
	 * added.
	 */
	public void addChangedListener(WebUIChangedListener actionListener, String[] dataList)
	{
	   setChangedListener(actionListener);
	   
	   WebUIEvent event = new WebUIEvent("changed", getName(), dataList, null);

	   getEventList().add(event);
	}
	
	
	protected StringBuffer doLayout()
	{
		StringBuffer retval = new StringBuffer();
		retval.append("0107");
		
		// The superclass layout sits between the fixed code and this field's pairs; the HASH
		// appended below closes the whole record.
		retval.append(super.doLayout());
		retval.append("imageWidth");
		retval.append(POINT);
		retval.append(new Integer(getImageWidth()).toString());
		retval.append(TILDE);
		retval.append("imageHeight");
		retval.append(POINT);
		retval.append(new Integer(getImageHeight()).toString());
		retval.append(TILDE);
		retval.append("imageSource");
		retval.append(POINT);
		retval.append(imageSource);	
		retval.append(TILDE);
		retval.append("readOnly");
		retval.append(POINT);
		retval.append(isReadOnly() ? "true" : "false");	
		retval.append(TILDE);
		retval.append("value"+POINT+toString()+TILDE);
		retval.append("picker"+POINT+getDatePickerMode()+TILDE);

		retval.append(HASH);

		return retval;
	}

	
	
	protected String doUpdateLayout()
	{
		// If the superclass reports no changes, an empty string is returned so that no record is
		// sent that holds only the name.
		String retval = "0307" + "name" + POINT + getName() + TILDE;

		String strSuper = super.doUpdateLayout();

		if (strSuper.length() == 0)
			return "";

		retval = retval + strSuper;

		retval = retval + HASH;

		return retval;
	}

	public GhsDate getValue()
	{
		return value;
	}

	public void setValue(GhsDate value)
	{
		this.value = value;

		// Before layout nothing is queued, because doLayout writes the current value anyway.
		if (isLayoutDone())
		{
			setUpdateStringComponent( getUpdateStringComponent()+"value"+POINT+toString()+TILDE);
		}
	}

	/**
	 * Uses the medium date style of the field's locale, or of the default locale when none is set;
	 * returns an empty string when there is no value.
	 */
	public String toString()
	{
		String str = "";
		if (value==null)
		{
			return "";
		}
		
		Locale locale =getLocale();
		if (locale==null)
		{
			locale =Locale.getDefault();
		}
		DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM,  locale);
		return dateFormat.format(value.getDate().getTime());
	}

	/**
	 * Expects the text, POINT and a validity flag, split at the first POINT. With no POINT, or
	 * with empty text, the value becomes null; with "false", the value is also null and the edit
	 * value is marked invalid. Otherwise it parses with GhsDate.parseDDMMYYYY and "." as the
	 * separator, whatever the locale. It returns false only when an exception occurs.
	 */
	public boolean toGhsDate(String web)
	{
		boolean rc = false;

		try
		{
			int ind = web.indexOf(POINT);

			if (ind == -1)
			{
				value = null;
				return true;
			}

			String webValue = web.substring(0, ind);
			String webValid = web.substring(ind+1, web.length());

			if (webValid.equals("false"))
			{
				value = null;
				setEditValueValid(false);
			}
			else if (webValue.length() == 0)
			{
				value = null;
			}
			else
				value = GhsDate.parseDDMMYYYY(webValue, ".");

			rc = true;
		}
		catch (Exception e)
		{
		   // Any failure, including a null argument, flags the field with an error message and
		   // leaves rc false.
		   setError(true,"Ungültiges Eingabeformat");	
		}

		return rc;
	}
	

	public int getImageHeight()
	{
		return imageHeight;
	}

	
	public void setImageHeight(int imageHeight)
	{
		this.imageHeight = imageHeight;
	}

	public String getImageSource()
	{
		return imageSource;
	}

	public void setImageSource(String imageSource)
	{
		this.imageSource = imageSource;
	}

	public int getImageWidth()
	{
		return imageWidth;
	}

	
	public void setImageWidth(int imageWidth)
	{
		this.imageWidth = imageWidth;
	}

	
	public boolean isReadOnly()
	{
		return readOnly;
	}

	
	public void setReadOnly(boolean readOnly)
	{
		this.readOnly = readOnly;
	}

	@Deprecated
	public boolean isCalWindow()
	{
		return calWindow;
	}

	/**
	 * Overwrites any mode set directly, such as PICKER_SMALL, with either PICKER_BIG or NO_PICKER.
	 */
	@Deprecated
	public void setCalWindow(boolean calWindow)
	{
		this.calWindow = calWindow;
		if (isCalWindow())
		{
			setDatePickerMode(PICKER_BIG);
		}
		else
		{
			setDatePickerMode(NO_PICKER);
		}
		
	}



}
