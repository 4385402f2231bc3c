/*
 * Copies the first file entry of a zip stream into an output stream and closes both streams
 * whether or not the copy succeeds.
 */
package de.evrifen.elero.zugl.util;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Entpackt ein Zip-Archiv, das als Stream geladen wird.
 */
public class ZipUtil {

	/**
	 * Kopiert die (einzige) Datei des Zip-Archivs aus aInputStream nach
	 * aOutputStream und schliesst beide Streams.
	 */
	public static void unzipURL(final InputStream aInputStream, final OutputStream aOutputStream) throws IOException {
		ZipInputStream zipInputStream = new ZipInputStream(aInputStream);
		try {
			ZipEntry zipentry = zipInputStream.getNextEntry();
			// Directory entries are skipped, so the first non-directory entry is the one copied
			// and any later entries are ignored.
			while (zipentry != null && zipentry.isDirectory()) {
				zipentry = zipInputStream.getNextEntry();
			}
			if (zipentry == null) {
				throw new IOException("Das Zip-Archiv enthaelt keine Datei.");
			}
			byte[] buf = new byte[1024];
			int n;
			// read returns -1 at the end of the current entry, not at the end of the archive, so
			// the copy stops after one file.
			while ((n = zipInputStream.read(buf, 0, buf.length)) > -1) {
				aOutputStream.write(buf, 0, n);
			}
		}
		finally {
			// Both streams are closed even when the archive holds no file and the IOException is
			// thrown.
			zipInputStream.close();
			aOutputStream.close();
		}
	}
}
