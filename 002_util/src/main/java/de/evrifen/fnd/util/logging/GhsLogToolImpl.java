package de.evrifen.fnd.util.logging;

import de.evrifen.fnd.util.properties.GhsProperties;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Properties;

/**
 * Sends messages to a file, the console or nowhere, depending on logOutput. The overloads that
 * take a level drop messages above propLogMode.
 */
public class GhsLogToolImpl
{

	public static final int NULL_LOG = 0;
	public static final int FILE_LOG = 1;
	public static final int CONSOLE_LOG = 2;

	/**
	 * A higher value means more detail. A message at MODE_DEBUG (12) only passes when propLogMode
	 * is MODE_DEBUG.
	 */
	public static final int MODE_LIGHT = 10;
	public static final int MODE_NORMAL = 11;
	public static final int MODE_DEBUG = 12;

	private int propLogMode;
	private int logOutput;

	private File logFile;
	private String logFileName;
	private String filePath;
	private PrintWriter out;
	private BufferedReader in;

	/**
	 * Constructor for GhsLogToolImpl.
	 */
	public GhsLogToolImpl(GhsLogInfoDataBean oLogInfoDataBean)
	{
		super();
		Properties props = System.getProperties();
		String systemTempPath = props.getProperty("java.io.tmpdir");
		// A null path falls back to the JVM temp directory.
		setFilePath(oLogInfoDataBean.getLogFilePath() != null ? oLogInfoDataBean.getLogFilePath() : systemTempPath);
		setPropLogMode(oLogInfoDataBean.getLoggingMode());
		setLogOutput(oLogInfoDataBean.getLoggingOutput());
		setLogFileName(oLogInfoDataBean.getLogFile() != null ? oLogInfoDataBean.getLogFile() : "ghslogging.log");
		setLogFile(new File(getFilePath(), getLogFileName()));
	}

	/**
	 * Constructor for GhsLogToolImpl.
	 */
	public GhsLogToolImpl(String aFileName, GhsProperties oProp)
	{
		super();
		// On IOException the fields set before the failure keep their values and the rest stay 0
		// or null. With a null log file, every file write returns false.
		try
		{
			//Daten aus Properties Datei bestimmen
			setFilePath(oProp.getWert("LogFilePath"));
			// An unrecognised value becomes 9999. As LogMode it lets every message through. As
			// LogOutput it matches no switch case, so each log call returns false.
			setPropLogMode(propertyToInt(oProp.getWert("LogMode")));
			setLogOutput(propertyToInt(oProp.getWert("LogOutput")));

			setLogFileName(aFileName);
			setLogFile(new File(getFilePath(), aFileName));
		}
		catch (IOException e)
		{
			System.out.println("Fehler beim Erzeugen der Datei!!");
			e.printStackTrace();
		}
	}

	/**
	 * Löscht die Logdatei, falls vorhanden.
	 * 
	 * Return true, wenn keine Logdatei (mehr) existiert
	 * */
	public boolean deleteLogFile()
	{
		// Returns true whenever no log file exists afterwards. It returns false only when deleting
		// an existing file fails.
		if (getLogFile() == null)
		{
			return true;
		}
		else if (getLogFile() != null)
		{
			if (!getLogFile().exists())
			{
				return true;
			}
			else if (getLogFile().exists())
			{
				return getLogFile().delete();
			}
			else
			{
				return false;
			}
		}
		else
		{
			return false;
		}

	}
	/**
	 * Returns the filePath.
	 * @return String
	 */
	public String getFilePath()
	{
		return filePath;
	}

	/**
	 * Returns the logFile.
	 * @return File
	 */
	public File getLogFile()
	{
		return logFile;
	}

	/**
	 * Returns the logFileName.
	 * @return String
	 */
	public String getLogFileName()
	{
		return logFileName;
	}

	/**
	 * Returns the logOutput.
	 * @return int
	 */
	public int getLogOutput()
	{
		return logOutput;
	}

	/**
	 * Returns the propLogMode.
	 * @return int
	 */
	public int getPropLogMode()
	{
		return propLogMode;
	}

	/**
	 * logt eine Message mit Header, wird der Parameter hasTimeStamp auf true gesetzt, so 
	 * wird der Zeitpunkt vor der Message mitgeloggt.
	 * 
	 * Return true bei Erfolg und false bei Fehler
	 * */
	public boolean log(
		int aLogMode,
		String message,
		String header,
		boolean hasTimeStamp)
	{
		// With propLogMode MODE_NORMAL (11), MODE_LIGHT and MODE_NORMAL are written and MODE_DEBUG
		// returns false. A false result therefore also means the message was filtered.
		if (aLogMode <= getPropLogMode())
		{
			// String.valueOf turns a null header into "null".
			String output =
				new StringBuffer(String.valueOf(header)).append("\n").append(message).toString();
			int ausgabe = getLogOutput();

			switch (ausgabe)
			{
				case NULL_LOG :
					return true;
				case FILE_LOG :
					if (hasTimeStamp)
					{
						// The timestamp goes in as its own line before the message, and only for
						// FILE_LOG. Console output gets no timestamp.
						logTime();
					}
					return write(getLogFile(), output);
				case CONSOLE_LOG :
					System.out.println(output);
					return true;
				default :
					return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * logt eine Message, wird der Parameter hasTimeStamp auf true gesetzt, so 
	 * wird der Zeitpunkt vor der Message mitgeloggt.
	 * 
	 * Return true bei Erfolg und false bei Fehler
	 * */
	public boolean log(int aLogMode, String message, boolean hasTimeStamp)
	{
		if (aLogMode <= getPropLogMode())
		{
			int ausgabe = getLogOutput();

			switch (ausgabe)
			{
				case NULL_LOG :
					return true;
				case FILE_LOG :
					if (hasTimeStamp)
					{
						logTime();
					}
					return write(getLogFile(), message);
				case CONSOLE_LOG :
					System.out.println(message);
					return true;
				default :
					return false;
			}
		}
		else
		{
			return false;
		}
	}

	/**
	 * logt eine Message mit Header, wird der Parameter hasTimeStamp auf true gesetzt, so 
	 * wird der Zeitpunkt vor der Message mitgeloggt.
	 * 
	 * Return true bei Erfolg und false bei Fehler
	 * */
	public boolean log(String message, String header, boolean hasTimeStamp)
	{
		// This overload ignores propLogMode and always logs to the configured output.
		String output =
			new StringBuffer(String.valueOf(header)).append("\n").append(message).toString();
		int ausgabe = getLogOutput();

		switch (ausgabe)
		{
			case NULL_LOG :
				return true;
			case FILE_LOG :
				if (hasTimeStamp)
				{
					logTime();
				}
				return write(getLogFile(), output);
			case CONSOLE_LOG :
				System.out.println(output);
				return true;
			default :
				return false;
		}
	}

	/**
	 * logt eine Message, wird der Parameter hasTimeStamp auf true gesetzt, so 
	 * wird der Zeitpunkt vor der Message mitgeloggt.
	 * 
	 * Return true bei Erfolg und false bei Fehler
	 * */
	public boolean log(String message, boolean hasTimeStamp)
	{
		// This overload ignores propLogMode and always logs to the configured output.
		int ausgabe = getLogOutput();

		switch (ausgabe)
		{
			case NULL_LOG :
				return true;
			case FILE_LOG :
				if (hasTimeStamp)
				{
					logTime();
				}
				return write(getLogFile(), message);
			case CONSOLE_LOG :
				System.out.println(message);
				return true;
			default :
				return false;
		}
	}

	/**
	 * schreibt den aktuellen Zeitpunkt in die Datei
	 * */

	public void logTime()
	{

		StringBuffer strTime = new StringBuffer();
		Calendar cal = Calendar.getInstance();
		Date now = cal.getTime();

		// The result of the write is ignored, so a failed timestamp does not stop the message that
		// follows.
		write(getLogFile(), now.toString());

	}

	/**
	 * mapped die Property-Strings auf die Codes für das Logging.
	 * 
	 * Return int Wert für die Logging Codes
	 * */
	public static int propertyStringToInt(String propertyValue)
	{
		// Same mapping as propertyToInt, usable without an instance. Matching ignores case.
		if (propertyValue.equalsIgnoreCase("console"))
		{
			return CONSOLE_LOG;
		}
		else if (propertyValue.equalsIgnoreCase("file"))
		{
			return FILE_LOG;
		}
		else if (propertyValue.equalsIgnoreCase("light"))
		{
			return MODE_LIGHT;
		}
		else if (propertyValue.equalsIgnoreCase("normal"))
		{
			return MODE_NORMAL;
		}
		else if (propertyValue.equalsIgnoreCase("debug"))
		{
			return MODE_DEBUG;
		}
		//else sollte nicht vorkommen!! 
		else
		{
			// 9999 lies outside every output and mode code.
			return 9999;
		}
	}

	/**
	 * mapped die Property-Strings auf die Codes für das Logging.
	 * 
	 * Return int Wert für die Logging Codes
	 * */
	private int propertyToInt(String propertyValue)
	{
		if (propertyValue.equalsIgnoreCase("console"))
		{
			return CONSOLE_LOG;
		}
		else if (propertyValue.equalsIgnoreCase("file"))
		{
			return FILE_LOG;
		}
		else if (propertyValue.equalsIgnoreCase("light"))
		{
			return MODE_LIGHT;
		}

		else if (propertyValue.equalsIgnoreCase("normal"))
		{
			return MODE_NORMAL;
		}

		else if (propertyValue.equalsIgnoreCase("debug"))
		{
			return MODE_DEBUG;
		}
		//else sollte nicht vorkommen!! 
		else
		{
			return 9999;
		}
	}

	/**
	 * Sets the filePath.
	 * @param newFilePath The filePath to set
	 */
	public void setFilePath(String newFilePath)
	{
		this.filePath = newFilePath;
	}

	/**
	 * Sets the logFile.
	 * @param newLogFile The logFile to set
	 */
	public void setLogFile(File newLogFile)
	{
		this.logFile = newLogFile;
	}

	/**
	 * Sets the logFileName.
	 * @param newLogFileName The logFileName to set
	 */
	public void setLogFileName(String newLogFileName)
	{
		this.logFileName = newLogFileName;
	}

	/**
	 * Sets the logOutput.
	 * @param newLogOutput The logOutput to set
	 */
	public void setLogOutput(int newLogOutput)
	{
		this.logOutput = newLogOutput;
	}

	/**
	 * Sets the propLogMode.
	 * @param newPropLogMode The propLogMode to set
	 */
	public void setPropLogMode(int newPropLogMode)
	{
		this.propLogMode = newPropLogMode;
	}

	/**
	 * erstellt einen neuen Timer, für die Laufzeitberechnung
	 * 
	 * Return double - Zeitwert
	 * 
	 * */
	public double startTimer()
	{
		Calendar cal = GregorianCalendar.getInstance();
		// Seconds since the start of the current 12-hour half of the day, because Calendar.HOUR
		// runs 0 to 11. At 1:02:03.500 this is ((3 + 120 + 3600) * 1000 + 500) / 1000 = 3723.5.
		return (
			(cal.get(Calendar.SECOND)
				+ 60 * cal.get(Calendar.MINUTE)
				+ 60 * 60 * cal.get(Calendar.HOUR))
				* 1000
				+ cal.get(Calendar.MILLISECOND))
			/ 1000.00;
	}

	/**
	 * Stoppt den Timer und liefert in der Logdatei das Delta zum übergebenen
	 * Startwert
	 * 
	 * Return boolean  
	 * */

	public boolean stopTimer(double startTime)
	{
		Calendar cal = GregorianCalendar.getInstance();
		double endTime =
			(
				(cal.get(Calendar.SECOND)
					+ 60 * cal.get(Calendar.MINUTE)
					+ 60 * 60 * cal.get(Calendar.HOUR))
					* 1000
					+ cal.get(Calendar.MILLISECOND))
				/ 1000.00;

		// Both values come from the same formula, so the difference is in seconds.
		double duration = (endTime - startTime);

		// This overload ignores propLogMode. The method returns true whatever the write returned.
		log("Dauer: " + duration + " sec.", false);

		return true;
	}

	/**
	 * Schreibt die Message in die Datei
	 * */
	private boolean write(File outputFile, String outputMessage)
	{
		// A null file counts as a failed write.
		if (outputFile == null)
		{
			return false;
		}
		else
		{
			try
			{
				// wenn File schon existiert, dann anhängend schreiben...
				if (outputFile.exists())
				{
					// An existing file is appended to. Otherwise FileWriter creates it. Every call
					// opens and closes the file, so no handle stays open between messages.
					out =
						new PrintWriter(
							new FileWriter(outputFile.getAbsolutePath(), true));
				}
				else
				{
					out = new PrintWriter(new FileWriter(outputFile));
				}
				out.println(outputMessage);
				out.close();
			}
			catch (IOException e)
			{
				System.out.println("Fehler beim Schreiben der Datei!!");
				try
				{
					if (out != null)
					{
						out.close();
					}
					if (in != null)
					{
						in.close();
					}
					return false;
				}
				catch (IOException f)
				{
					System.out.println("Fehler beim Schreiben der Datei!!");
					return false;
				}
			}
			return true;
		}
	}
}
