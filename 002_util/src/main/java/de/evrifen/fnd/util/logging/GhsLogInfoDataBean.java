package de.evrifen.fnd.util.logging;

import java.io.Serializable;

/**
 * Settings passed to GhsLogToolImpl. loggingMode holds a MODE_* value (10 to 12), and
 * loggingOutput holds NULL_LOG, FILE_LOG or CONSOLE_LOG (0 to 2).
 */
public class GhsLogInfoDataBean implements Serializable
{

	private int loggingMode;
	private int loggingOutput;
	/**
	 * A null file name or path makes GhsLogToolImpl fall back to "ghslogging.log" in
	 * java.io.tmpdir.
	 */
	private String logFile;
	private String logFilePath;

	/**
	 * Constructor for GhsLogInfoDataBean.
	 */
	public GhsLogInfoDataBean()
	{
		super();
	}

	/**
	 * Constructor for GhsLogInfoDataBean.
	 */
	public GhsLogInfoDataBean(
		int mode,
		int output,
		String file,
		String filePath)
	{
		super();

		setLoggingMode(mode);
		setLoggingOutput(output);
		setLogFilePath(filePath);
		setLogFile(file);
	}

	/**
	 * Returns the logFile.
	 * @return String
	 */
	public String getLogFile()
	{
		return logFile;
	}

	/**
	 * Returns the logFilePath.
	 * @return String
	 */
	public String getLogFilePath()
	{
		return logFilePath;
	}

	/**
	 * Returns the loggingMode.
	 * @return int
	 */
	public int getLoggingMode()
	{
		return loggingMode;
	}

	/**
	 * Returns the loggingOutput.
	 * @return int
	 */
	public int getLoggingOutput()
	{
		return loggingOutput;
	}

	/**
	 * Sets the logFile.
	 * @param newLogFile The logFile to set
	 */
	public void setLogFile(String newLogFile)
	{
		this.logFile = newLogFile;
	}

	/**
	 * Sets the logFilePath.
	 * @param newLogFilePath The logFilePath to set
	 */
	public void setLogFilePath(String newLogFilePath)
	{
		this.logFilePath = newLogFilePath;
	}

	/**
	 * Sets the loggingMode.
	 * @param newLoggingMode The loggingMode to set
	 */
	public void setLoggingMode(int newLoggingMode)
	{
		this.loggingMode = newLoggingMode;
	}

	/**
	 * Sets the loggingOutput.
	 * @param newLoggingOutput The loggingOutput to set
	 */
	public void setLoggingOutput(int newLoggingOutput)
	{
		this.loggingOutput = newLoggingOutput;
	}

}
