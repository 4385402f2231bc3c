/*
 * Writes properties files into a temporary folder and checks how the file-based loader falls back
 * from country and language to the base name. For CH/de no app_de_CH file exists, so app_de is
 * used; for US/en neither specific file exists, so the base app file is used. Without any base
 * file, loading fails with GhsNlsLoaderException.
 */
package de.evrifen.fnd.util.nls.file;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import de.evrifen.fnd.util.nls.GhsNlsLoaderException;

/**
 * Rueckfall des Datei-Loaders von name_LAND_sprache ueber name_sprache auf name.
 */
public class GhsFileResourceBundleLoaderTest
{
	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	private void schreibe(String name, String inhalt) throws Exception
	{
		// Files are written as UTF8, the same encoding given to the loader at 450, so "Grüße" must
		// come back unchanged.
		Writer w = new OutputStreamWriter(new FileOutputStream(new File(ordner.getRoot(), name)), "UTF8");
		w.write(inhalt);
		w.close();
	}

	@Test
	public void faelltVonLandUndSpracheAufBasisZurueck() throws Exception
	{
		schreibe("app.properties", "k=Basis\n");
		schreibe("app_de.properties", "k=Grüße\n");
		GhsFileResourceBundleLoader loader =
			new GhsFileResourceBundleLoader("app", ordner.getRoot().getPath(), "UTF8");
		assertEquals("Grüße", loader.loadResourceBundle("CH", "de").getString("k"));
		assertEquals("Basis", loader.loadResourceBundle("US", "en").getString("k"));
	}

	@Test(expected = GhsNlsLoaderException.class)
	public void ohneBasisdateiScheitertDasLaden() throws Exception
	{
		// Uses the constructor without an encoding and a base name for which no file exists in the
		// folder.
		new GhsFileResourceBundleLoader("fehlt", ordner.getRoot().getPath()).loadResourceBundle("de", "de");
	}
}
