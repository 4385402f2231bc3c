/*
 * Checks the update paths from program start. It writes an encrypted copy of the article workbook
 * whose expiry date lies in the past, loads article data from that copy and restarts the dialog,
 * which must then open the update page with the expiry message. It then serves a generated zip
 * from a local HttpServer, enters its address on the update panel and checks the offer text.
 * Finally, it downloads the zip through UpdateService and checks that the unpacked exe is
 * complete.
 */
package de.evrifen.elero.zugl.web.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.evrifen.elero.zugl.ProgrammTestBasis;
import de.evrifen.elero.zugl.mapping.excel.ArtikelSingleton;
import de.evrifen.elero.zugl.service.UpdateService;
import de.evrifen.elero.zugl.util.StorageUtil;
import de.evrifen.elero.zugl.util.VerschluesselungsUtil;
import de.evrifen.elero.zugl.web.dialog.EleroZugleistungUpdateDialog;
import de.evrifen.fnd.webui.swing.client.WebUIWorkplaceImpl;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import jxl.Cell;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.Test;

/**
 * Vom Programmstart an: abgelaufene Artikeldaten oeffnen den Update-Dialog; das Update-Panel
 * fragt einen HTTP-Server auf localhost nach Groesse und Version und bietet das Update an. "Ja"
 * startet den Download im Hintergrund, danach das Installationsprogramm und System.exit; der Test
 * laedt darum wie dieser Hintergrund-Task nur herunter und entpackt.
 */
public class UpdateTest extends ProgrammTestBasis {

	@Test
	public void abgelaufeneDatenUndProgrammUpdate() throws Exception {
		// Die ausgelieferten Artikeldaten mit abgelaufenem Datum unter "Auslaufdatum:"
		File abgelaufen = new File(APP, "xmlConfigFiles/artikeldaten_abgelaufen.xls");
		// The delivered workbook is encrypted, so it is decrypted before jxl reads it, and the
		// copy is written through the encrypting stream so that the program can read it like the
		// original.
		Workbook original = Workbook.getWorkbook(VerschluesselungsUtil.entschluessle(
				new FileInputStream(new File(APP, "xmlConfigFiles/artikeldaten.xls"))));
		OutputStream out = VerschluesselungsUtil.verschluessle(new FileOutputStream(abgelaufen));
		WorkbookSettings einstellungen = new WorkbookSettings();
		einstellungen.setWriteAccess("Test");
		WritableWorkbook kopie = Workbook.createWorkbook(out, original, einstellungen);
		WritableSheet merkmale = kopie.getSheet("Merkmalsdefinitionen");
		Cell datum = merkmale.findCell("Auslaufdatum:");
		// The date is written into the cell directly below the "Auslaufdatum:" label, replacing
		// the delivered value.
		merkmale.addCell(new Label(datum.getColumn(), datum.getRow() + 1, "2001-01-01"));
		kopie.write();
		kopie.close();
		out.close();
		// The system property points the article loader to the copy; refresh reloads from it, and
		// the file is deleted afterwards because the expired date asserted at 246 and 272 is
		// already in memory.
		System.setProperty("artikeldaten", abgelaufen.getName());
		ArtikelSingleton.refresh();
		abgelaufen.delete();
		controller.goInitStartPage();
		// The dialog is started again from the start page so that the program's start-up check
		// sees the expired data; its output is kept in strom.
		strom = new WebUIWorkplaceImpl().startDialog(controller);
		assertTrue(controller.getActPage() instanceof EleroZugleistungUpdateDialog);
		assertEquals("Die Artikeldaten sind seit dem 01.01.2001 abgelaufen.", text("lb_UpdateInfo1Wert"));
		assertEquals(controller.getTranslation("tx_DefaultUpdateUrlProgramm"), wert("p0001_tfUrl", "value"));
		klick("pbUpdateAbbrechen");

		final ByteArrayOutputStream zip = new ByteArrayOutputStream();
		ZipOutputStream zos = new ZipOutputStream(zip);
		zos.putNextEntry(new ZipEntry("setup.exe"));
		// 300000 bytes from a fixed seed are random but the same on every run; random data does
		// not compress, so the zip stays about 300 KB, which the offer at 274 shows as ",29 MB".
		byte[] inhalt = new byte[300000];
		new Random(1).nextBytes(inhalt);
		zos.write(inhalt);
		// A known 7-byte tail after the random block lets the test check at 280 that the exe was
		// unpacked to its last byte: 300000 + 7 = 300007.
		zos.write("MZ-Ende".getBytes("UTF-8"));
		zos.close();
		// Port 0 lets the system choose a free port, which is read back for the URL at 268.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/update/", new HttpHandler() {
			public void handle(HttpExchange aAnfrage) throws IOException {
				// The response length header carries the zip size, and every path under /update/
				// gets the same zip.
				aAnfrage.sendResponseHeaders(200, zip.size());
				zip.writeTo(aAnfrage.getResponseBody());
				aAnfrage.close();
			}
		});
		server.start();
		try {
			String url = "http://localhost:" + server.getAddress().getPort()
					+ "/update/eleroAntriebsberechnungUpdate1_1_3.zip";
			klick("p0000_pbStammdaten");
			klick("p0001_pbUpdate");
			assertEquals("Die Artikeldaten sind gültig bis 01.01.2001.", text("p0001_lbAuslaufdatumWert"));
			klick("pbUpdateProgrammDurchfuehren", feld("p0001_tfUrlProgramm", url));
			assertTrue(strom.contains("Ein Programm-Update ist verfügbar (,29 MB). Jetzt installieren?"));
			assertEquals("Ja", wert("pbJa", "text"));

			// The download is called directly instead of answering "Ja", because that path would
			// go on to run the installer and end the JVM.
			assertTrue(UpdateService.erzeugeService().downloadExe(url));
			byte[] exe = Files.readAllBytes(new File(StorageUtil.getTempDirectory(), "eleroAntriebUpdate.exe").toPath());
			assertEquals(300007, exe.length);
			assertEquals("MZ-Ende", new String(exe, 300000, 7, "UTF-8"));
		} finally {
			// The server is stopped even when an assertion fails, so the port and its thread do
			// not outlive the test.
			server.stop(0);
		}
	}

	/**
	 * Label texts come with &nbsp; for spaces; they are turned back into spaces so that they can
	 * be compared with plain sentences.
	 */
	private String text(String aName) {
		return wert(aName, "text").replace("&nbsp;", " ");
	}
}
