package de.evrifen.elero.zugl.web.servlet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.evrifen.elero.zugl.web.swing.EleroZugleistungMain;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.util.resource.ResourceCollection;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Web-Variante im eingebetteten Servlet-Container (web.xml aus src/main/webapp, Web-Verzeichnis = Laufzeitordner
 * target/app, das Arbeitsverzeichnis der Tests).
 */
public class EleroZugleistungServletTest {

	private static Server server;
	private static String url;
	private String cookie;

	@BeforeClass
	public static void starteContainer() throws Exception {
		// die Einstellungen des Laufzeitordners als Systemeigenschaften, wie sie der Container setzt (pom: jetty)
		InputStream in = new FileInputStream(EleroZugleistungMain.EINSTELLUNGEN);
		System.getProperties().load(in);
		in.close();
		server = new Server(new InetSocketAddress("localhost", 0));
		WebAppContext webApp = new WebAppContext();
		webApp.setContextPath("/");
		webApp.setBaseResource(new ResourceCollection(new String[] {".", "../../src/main/webapp"}));
		webApp.setParentLoaderPriority(true);
		server.setHandler(webApp);
		server.start();
		url = "http://localhost:" + ((ServerConnector) server.getConnectors()[0]).getLocalPort() + "/WebUIControlServlet";
	}

	@AfterClass
	public static void stoppeContainer() throws Exception {
		server.stop();
	}

	private String post(String... werte) throws Exception {
		StringBuilder daten = new StringBuilder();
		for (int i = 0; i < werte.length; i += 2) {
			daten.append(i == 0 ? "" : "&").append(werte[i]).append('=').append(URLEncoder.encode(werte[i + 1], "UTF-8"));
		}
		HttpURLConnection verbindung = (HttpURLConnection) new URL(url).openConnection();
		verbindung.setDoOutput(true);
		verbindung.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		if (cookie != null) {
			verbindung.setRequestProperty("Cookie", cookie);
		}
		verbindung.getOutputStream().write(daten.toString().getBytes("UTF-8"));
		if (verbindung.getHeaderField("Set-Cookie") != null) {
			cookie = verbindung.getHeaderField("Set-Cookie").split(";")[0];
		}
		ByteArrayOutputStream antwort = new ByteArrayOutputStream();
		InputStream in = verbindung.getInputStream();
		byte[] puffer = new byte[8192];
		for (int n; (n = in.read(puffer)) > 0;) {
			antwort.write(puffer, 0, n);
		}
		return antwort.toString("UTF-8");
	}

	@Test
	public void startUndBerechnenUeberDieSession() throws Exception {
		String start = post("F", "doStart", "P0", "1024", "P1", "768");
		for (String anwendung : new String[] {"Rollladen", "Jalousie", "Markise", "Rollo", "Rolltor"}) {
			assertTrue(anwendung, start.contains("name\u0005" + anwendung + "\u0006"));
		}
		String ergebnis = post("F", "doEvent", "P0", "p0000_pbBerechnen", "P1", "click", "P2", "nfBreite\u00062000",
			"P3", "nfHoehe\u00062500");
		// 2500 / (pi * (60 + 2 * 8)) Umdrehungen; danach oeffnet die Web-Variante die Werbeseite
		assertTrue(ergebnis, ergebnis.startsWith("0000key\u0005"));
		assertTrue(ergebnis, ergebnis.contains("Umdrehungen = 10.47\n"));
		assertTrue(ergebnis, ergebnis.contains("source\u0005Werbung.html?text="));
		// Drucken: das PDF liegt unter dem Web-Verzeichnis und wird in einem neuen Fenster gezeigt
		String druck = post("F", "doEvent", "P0", "p0000_pbErgebnisDrucken", "P1", "click");
		String pdf = druck.replaceAll("(?s).*source\u0005(reportOut/Ergebnis-?\\d+\\.pdf)\u0006.*", "$1");
		assertTrue(druck, new java.io.File(pdf).length() > 0);
	}

	@Test
	public void ohneSessionUndOhneStart0299() throws Exception {
		assertEquals("0299", post("F", "doEvent", "P0", "p0000_pbBerechnen", "P1", "click"));
	}
}
