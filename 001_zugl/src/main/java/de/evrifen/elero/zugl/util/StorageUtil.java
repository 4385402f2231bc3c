/*
 * Resolves every file and directory the application uses from one root under the ALLUSERSPROFILE
 * environment directory, plus two help PDFs relative to the working directory. The getters rebuild
 * their path on every call and nothing is cached. Most directory getters create missing
 * directories with mkdirs so callers can write at once, while the file getters create only the
 * parent directory, not the file. XML data files share the data subdirectory, database files sit
 * under Datenbank, and each protocol gets its own Protokoll_<id> directory below data.
 */
package de.evrifen.elero.zugl.util;

import java.io.File;

/**
 * Utility-Klasse zum zentralen Zugriff auf die Dateien und Directories der Anwendung
 *
 */
public class StorageUtil {

	private static final String PDF_NAME = "Protokoll.pdf";
	private static final String HELP_FILE = "./hilfe/Bedienungsanleitung.pdf";
	private static final String ORDER_FILE = "./hilfe/Bestellung.pdf";
	private static final String USER_DATA_NAME = "benutzer.xml";
	private static final String TECHNIK_DATA_NAME = "technik.xml";
	private static final String WERBEEINSTELLUNG_DATA_NAME = "werbeeinstellung.xml";
	private static final String PROJECT_DATA_NAME = "projekt.xml";
	private static final String ROOT_DIR_NAME = "eleroAntriebsberechnung";
	private static final String DATA_DIR_NAME = "data";
	public static final String DATABASE_NAME = "EProtokolle";
	private static final String DATABASE_DIR_NAME = "Datenbank";
	private static final String BACKUP_DIR_NAME = "Datensicherung";	
	/**
	 * Contains a backslash, so it forms two directory levels only where the backslash is the path
	 * separator. Elsewhere it is a single name containing a backslash.
	 */
	private static final String BACKUP_DIR_TEMP = "DatenbankTemp\\dbackup";	

	private static final String PROTOCOL_PATH = "Protokolle";
	private static final String DIR_TEMP = "temp";
	private static final String DIR_REPORT_OUT = "reportOut";
	/**
	 * Put in front of the protocol number, so id 7 gives the directory name Protokoll_7.
	 */
	private static final String PROTOCOL_DIR_SUFFIX = "Protokoll_";
	
	
	public static void deleteDatabaseDirectory()
	{
	  new File(DATABASE_DIR_NAME + File.separator + DATABASE_NAME);
	}
	
	/**
	 * Liefert das Verzeichnis in dem alle Datensicherungen abgespeichert werden.
	 * Das Verzeichnis wird bei Bedarf angelegt.
	 * 
	 * @return Das Verzeichnis. Null wenn kein Hauptverzeichnis vorhanden ist.
	 */
	public static File getBackupDirectory() {
		File directory = getRootDirectory();
		// getRootDirectory always returns a new File and never null, so with the shown code this
		// null branch is not taken. The same holds for the other getters below.
		if (directory != null) {
			File databaseDirectory = new File(directory, BACKUP_DIR_NAME);
			// The result of mkdirs is ignored. If creation fails, the File is still returned, and
			// callers notice only when they write into it.
			databaseDirectory.mkdirs();
			return databaseDirectory;
		} else {
			return null;
		}
	}
	/**
	 * Liefert den Pfad des temporären Verzeichnisses für Datenbanksicherungen.
	 * 
	 * @return Der Pfad des Verzeichnisses.
	 */
	public static String getBackupTempDirectory() {
		// Only builds the path string and, unlike most other directory getters, does not create
		// the directory. The result has the form <root>\DatenbankTemp\dbackup.
		File directory = getRootDirectory();
		return directory.getAbsolutePath() + File.separator + BACKUP_DIR_TEMP;
		
	}

	
	/**
	 * Liefert das Datenbankverzeichnis in dem alle DB-Daten abgespeichert werden.
	 * Das Verzeichnis wird bei Bedarf angelegt.
	 * 
	 * @return Das Verzeichnis. Null wenn kein Datenbank-Stammverzeichnis vorhanden ist.
	 */
	public static File getDatabaseDirectory() {
		// getDatabaseRootDirectory already creates Datenbank. The mkdirs below adds EProtokolle,
		// giving <root>/Datenbank/EProtokolle.
		File databaseRootDirectory = getDatabaseRootDirectory();
		if (databaseRootDirectory != null) {
			File databaseDirectory = new File(databaseRootDirectory, DATABASE_NAME);
			databaseDirectory.mkdirs();
			return databaseDirectory;
		} else {
			return null;
		}	
	}
	
	/**
	 * Liefert den Stammpfad in dem alle DB-Daten abgespeichert werden.
	 * Das Verzeichnis wird bei Bedarf angelegt.
	 * 
	 * @return Das Verzeichnis. Null wenn kein Hauptverzeichnis vorhanden ist.
	 */
	public static File getDatabaseRootDirectory() {
		File rootDirectory = getRootDirectory();

		if (rootDirectory != null) {
			File datenbankDirectory = new File(rootDirectory, DATABASE_DIR_NAME);
			datenbankDirectory.mkdirs();
			return datenbankDirectory;
		} else {
			return null;
		}	
	}
	/**
	 * Liefert das Verzeichnis in dem alle Daten von ELA-Zugl abgespeichert werden.
	 * Das Verzeichnis wird bei Bedarf angelegt.
	 * 
	 * @return Das Verzeichnis. Null wenn kein Hauptverzeichnis vorhanden ist.
	 */
	public static File getDataDirectory() {
		File directory = getRootDirectory();
		if (directory != null) {
			File dataDirectory = new File(directory, DATA_DIR_NAME);
			dataDirectory.mkdirs();
			return dataDirectory;
		} else {
			return null;
		}
	}
	
	/**
	 * Liefert die Datei, die die Bedienungsanleitung enthält. Die Datei ist nicht zwangsweise vorhanden.
	 * @return Die Datei
	 */
	public static File getHelpFile() {
		// Resolved against the process working directory, not the root directory, so the result
		// depends on where the application was started.
		File helpFile = new File(HELP_FILE);
		return helpFile;
	}
	/**
	 * Liefert die Datei, die den Bestellformular  Zugleistung als PDF
     *
     * @return Die Datei
	 */
	public static File getOrderFile() {
		File orderFile = new File(ORDER_FILE);
		return orderFile;
	}
	
	/**
	 * Die Datei zum Projekt
	 */
	public static File getProjectDataFile() {
		// getDataDirectory creates the data directory as a side effect. projekt.xml itself is not
		// created here.
		File projectFile = new File(getDataDirectory(), PROJECT_DATA_NAME);
		return projectFile;
	}
	
	/**
	 * Das Verzeichnis für das Protokoll im Data-Verzeichnis mit der übergebenen Nummer
	 */
	public static File getProtocolDataDirectory(Integer protocolId) {
		File data = getDataDirectory();
		// A null protocolId returns null instead of creating a directory named Protokoll_null.
		if (data != null && protocolId != null) {
			// For example, protocolId 42 gives <root>/data/Protokoll_42, created together with any
			// missing parents.
			File protocolDir = new File(data, String.format("%s%s", PROTOCOL_DIR_SUFFIX, protocolId.toString()));
			protocolDir.mkdirs();
			return protocolDir;
		} else {
			return null;
		}
	}
	
	/**
	 * Liefert den Pfad des Protokollverzeichnisses, in dem alle Protokolle abgespeichert werden.
	 * 
	 * @return Der Pfad des Verzeichnisses.
	 */
	public static String getProtocolDirectory() {
		
		File directory = getRootDirectory();
		// Builds the path without creating the Protokolle directory, so a caller must create it
		// before writing there.
		return directory.getAbsolutePath() + File.separator + PROTOCOL_PATH;
	}

	
	/**
	 * Die generierte PDF Protokoll für das in diesem Verzeichnis liegende Protokoll.
	 */
	public static File getProtocolPDFFile(Integer protocolId) {
		// Creates the protocol directory as a side effect. When protocolId is null, the parent is
		// null, and the two-argument File constructor then resolves Protokoll.pdf relative to the
		// working directory.
		File protocolFile = new File(getProtocolDataDirectory(protocolId), PDF_NAME);
		return protocolFile;
	}
	/**
	 * Das Ausgabeverzeichnis für Reports
	 */
	public static String getReportOutDirectory() {
		File directory = getRootDirectory();
		if (directory != null) {
			File dataDirectory = new File(directory, DIR_REPORT_OUT);
			dataDirectory.mkdirs();
			// Returns the absolute path as a String rather than a File, as getTempDirectory does.
			return dataDirectory.getAbsolutePath();
		} else {
			return null;
		}
	}
	
	/**
	 * Liefert das Hauptverzeichnis in dem alle Daten von ELA-Zugl abgespeichert werden.
	 * Das Verzeichnis wird angelegt, wenn es noch nicht existiert.
	 * 
	 * @return Das Verzeichnis.
	 */
	public static File getRootDirectory() {
		// If ALLUSERSPROFILE is unset, getenv returns null. The concatenation then yields a
		// relative path starting with "null", which resolves against the working directory.
		File rootDir = new File(System.getenv("ALLUSERSPROFILE") + File.separator + ROOT_DIR_NAME);
		if (!rootDir.exists()) {
			// mkdir creates only this last level and its result is ignored. The parent named by
			// the environment variable must already exist, or the directory is silently missing.
			rootDir.mkdir();
		}
		return rootDir;
	}
	
	/**
	 * Die XML-Datei für die gespeicherten Technikeinstellungen.
	 */
	public static File getTechnikDataFile() {
		File technikFile = new File(getDataDirectory(), TECHNIK_DATA_NAME);
		return technikFile;
	}
	
	/**
	 * Liefert das Temp-Verzeichnis in dem alle temp. Daten abgespeichert werden.
	 * Das Verzeichnis wird bei Bedarf angelegt.
	 * 
	 * @return Das Verzeichnis. Null wenn kein Hauptverzeichnis vorhanden ist.
	 */
	public static String getTempDirectory() {
		File directory = getRootDirectory();
		if (directory != null) {
			File dataDirectory = new File(directory, DIR_TEMP);
			dataDirectory.mkdirs();
			return dataDirectory.getAbsolutePath();
		} else {
			return null;
		}
	}
	
	/**
	 * Die XML-Datei für die gespeicherten Benutzerdaten.
	 */
	public static File getUserDataFile() {
		File userFile = new File(getDataDirectory(), USER_DATA_NAME);
		return userFile;
	}
	
	
	/**
	 * Die XML-Datei für die gespeicherten Werbeeinstellungen.
	 */
	public static File getWerbeeinstellungDataFile() {
		File werbeeinstellungFile = new File(getDataDirectory(), WERBEEINSTELLUNG_DATA_NAME);
		return werbeeinstellungFile;
	}

	  /**
	    @return Der Pfad des temporären Verzeichnisses für Datenbanksicherungen.
	    */
	   public static String protocolDirectory() {
		  
			// Builds the same string as getBackupTempDirectory and, like it, does not create the
			// directory.
			File directory = getRootDirectory();
			
		    return directory.getAbsolutePath() + File.separator + BACKUP_DIR_TEMP;
	   }

	
}// end StorageUtil
