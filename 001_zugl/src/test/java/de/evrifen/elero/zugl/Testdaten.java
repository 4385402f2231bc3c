/*
 * Builds the encrypted test data once per JVM. It points the system properties at
 * target/testdaten, writes the language, search and configurator files, then creates the article
 * workbook in memory and writes it encrypted as well. init is synchronized and guarded by bereit,
 * so any test may call it first. Every file goes through schreibe, so readers must decrypt with
 * entschluessle.
 */
package de.evrifen.elero.zugl;

import de.evrifen.elero.zugl.util.VerschluesselungsUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;

import jxl.Workbook;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.Number;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

/**
 * Legt die verschluesselten Datendateien der Tests (Artikel-Workbook, suche.xml, Sprachen,
 * Konfigurator "Markise") in target/testdaten an und setzt die Systemproperties darauf.
 */
public final class Testdaten {

	/**
	 * Relative to the working directory of the test run.
	 */
	public static final File DIR = new File("target/testdaten");
	private static boolean bereit;

	/**
	 * maxDrehmoment is computed as gewicht * 2, so with the default weight of 4 the searched
	 * torque is 8.
	 */
	private static final String KONFIGURATOR = "<Q2OConfigurator name=\"Markise\"><Q2OParameterList>"
		+ "<Q2OParameter position=\"10\"><name>gewicht</name><description>Gewicht</description><dataType>Decimal</dataType><defaultValue>4</defaultValue></Q2OParameter>"
		+ "<Q2OParameter position=\"20\"><name>spannung</name><description>Spannung</description><dataType>Decimal</dataType><defaultValue>230</defaultValue></Q2OParameter>"
		+ "<Q2OParameter position=\"30\"><name>maxDrehmoment</name><description>Drehmoment</description><dataType>Decimal</dataType>"
		+ "<Q2OParameterFormular calculation=\"gewicht * 2\"/></Q2OParameter></Q2OParameterList></Q2OConfigurator>";

	// ArtNr, Drehmoment, Spannung, Prio Markise, Auslaufdatum
	private static final Object[][] ARTIKEL = {
		{"A1", 10, 230, 5, "2099-03-01"},
		{"A2", 10, 230, 3, "2099-01-01"},
		{"A3", 20, 230, 8, null},
		{"A4", 6, 230, 9, null},
		{"A5", 10, 24, 9, null},
		{"A6", 15, 230, 4, null},
		{null, null, null, null, null},
		{"X9", 10, 230, 9, "2001-01-01"}};

	public static synchronized void init() throws Exception {
		// Once set, later calls return at once, even if the files were deleted in the meantime.
		if (bereit) {
			return;
		}
		DIR.mkdirs();
		System.setProperty("local", "Swing");
		System.setProperty("XMLConfiguratorPath", DIR.getPath());
		// Only a file name, unlike the full paths given for suche and sprachen.
		System.setProperty("artikeldaten", "artikeldaten.xls");
		System.setProperty("suche", new File(DIR, "suche.xml").getPath());
		System.setProperty("sprachen", new File(DIR, "sprachen").getPath());
		String sprachen = "<sprachen><sprache index=\"0\" locale=\"de\">Deutsch</sprache></sprachen>";
		// The same content is written as both sprachen.xml and sprachen_de.xml.
		schreibe("sprachen.xml", sprachen.getBytes("UTF-8"));
		schreibe("sprachen_de.xml", sprachen.getBytes("UTF-8"));
		schreibe("suche.xml", ("<Suche><Suchanfrage anwendung=\"Markise\">"
			+ "<Parameter name=\"maxDrehmoment\" art=\"GROESSER_GLEICH\">Drehmoment [Nm]</Parameter>"
			+ "<Parameter name=\"spannung\" art=\"GLEICH\">Spannung [V]</Parameter></Suchanfrage></Suche>").getBytes("UTF-8"));
		schreibe("Markise.xml", KONFIGURATOR.getBytes("UTF-8"));

		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		WritableWorkbook wb = Workbook.createWorkbook(xls);
		WritableSheet ws = wb.createSheet("Wertetabelle", 0);
		String[] spalten = {"ArtNr", "Drehmoment [Nm]", "Spannung [V]", "Anwendung Markise", "Auslaufdatum",
			"Text Berechnungsprogramm", "Motorlaenge [mm]"};
		for (int s = 0; s < spalten.length; s++) {
			ws.addCell(new Label(s, 0, spalten[s]));
		}
		for (int z = 0; z < ARTIKEL.length; z++) {
			// Only the first five columns come from ARTIKEL. The null row leaves them empty.
			for (int s = 0; s < 5; s++) {
				Object wert = ARTIKEL[z][s];
				if (wert instanceof Integer) {
					// Article rows start at sheet row 3, below the header in row 0. Each number
					// gets 0.001 added, so a torque of 10 is stored as 10.001.
					ws.addCell(new Number(s, z + 3, ((Integer) wert).doubleValue() + 0.001));
				} else if (wert != null) {
					ws.addCell(new Label(s, z + 3, (String) wert));
				}
			}
			// The text and motor-length columns are filled even for the null row, so that row is
			// blank only in its first five columns.
			ws.addCell(new Label(5, z + 3, "Typ " + z));
			ws.addCell(new Number(6, z + 3, 500));
		}
		WritableSheet wm = wb.createSheet("Merkmalsdefinitionen", 1);
		wm.addCell(new Label(0, 0, "Auslaufdatum:"));
		// This date is later than every article date. ArtikelServiceTest expects the earliest
		// article date, 2099-01-01, to win.
		wm.addCell(new DateTime(0, 1, new SimpleDateFormat("yyyy-MM-dd").parse("2099-12-31")));
		wb.write();
		wb.close();
		schreibe("artikeldaten.xls", xls.toByteArray());
		// Set last, so a failure partway through lets the next call try again.
		bereit = true;
	}

	private static void schreibe(String aName, byte[] aDaten) throws Exception {
		// The workbook and every XML file pass through verschluessle before they reach the disk.
		OutputStream out = VerschluesselungsUtil.verschluessle(new FileOutputStream(new File(DIR, aName)));
		out.write(aDaten);
		out.close();
	}
}
