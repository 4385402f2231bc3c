/*
 * Checks that an update zip is unpacked into the temp directory as eleroAntriebUpdate.exe, and
 * that the size and version of an update come from a local HTTP server and from the file name in
 * the URL.
 */
package de.evrifen.elero.zugl.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.evrifen.elero.zugl.Testdaten;
import de.evrifen.elero.zugl.databean.UpdateDataBean;
import de.evrifen.elero.zugl.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class UpdateServiceTest {

	@Test
	public void updateEntpacktDieExeAusDemZip() throws Exception {
		Testdaten.init();
		// A zip with a single entry, passed as a file URL, so no network is needed.
		File zip = new File(Testdaten.DIR, "eleroUpdate1_1_3.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		out.putNextEntry(new ZipEntry("setup.exe"));
		out.write("MZ-setup".getBytes("UTF-8"));
		out.close();
		UpdateService service = UpdateService.erzeugeService();
		assertTrue(service.downloadExe(zip.toURI().toString()));
		File exe = new File(StorageUtil.getTempDirectory(), "eleroAntriebUpdate.exe");
		assertEquals("MZ-setup", new String(Files.readAllBytes(exe.toPath()), "UTF-8"));
		// A missing file makes downloadExe return false rather than throw.
		assertEquals(Boolean.FALSE, service.downloadExe(new File(Testdaten.DIR, "fehlt.zip").toURI().toString()));
	}

	@Test
	public void updateserverLiefertGroesseUndVersion() throws Exception {
		// Port 0 lets the system pick a free port, which is read back below to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange aExchange) throws java.io.IOException {
				// The declared length matches the 4096 bytes written.
				aExchange.sendResponseHeaders(200, 4096);
				aExchange.getResponseBody().write(new byte[4096]);
				aExchange.close();
			}
		});
		server.start();
		try {
			UpdateDataBean daten = new UpdateDataBean();
			daten.setUrl("http://localhost:" + server.getAddress().getPort() + "/eleroAntriebUpdate1_2_0.zip");
			daten = new de.evrifen.elero.zugl.service.swing.impl.UpdateServiceImpl().ermittleUpdateGroesse(daten, null);
			// The version 1.2.0 is taken from the suffix 1_2_0 of the file name in the URL.
			assertEquals("1.2.0", daten.getVersion());
			// 4096 bytes divided by 1024 twice gives 0.00390625 MB. compareTo ignores scale, so
			// extra trailing zeros still pass.
			assertEquals(0, new BigDecimal("0.00390625").compareTo(daten.getSizeMb()));
		} finally {
			server.stop(0);
		}
	}
}
