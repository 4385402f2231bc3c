/*
 * Provides the update steps shared by the Swing and web implementations, which erzeugeService
 * chooses from the system property local. ermittleUpdateGroesse reads the size and version of an
 * update archive from its URL. update extracts that archive into a target directory and reloads
 * ArtikelSingleton and SucheSingleton, and entpackeUpdateDatenOld extracts an archive into a
 * relative update directory. downloadExe writes an installer to a fixed file in the temp directory
 * and updateProgramm starts that same file, so downloadExe must succeed first. Every zip entry
 * path goes through zielDatei, which rejects paths that leave the target directory.
 */
package de.evrifen.elero.zugl.service;

import de.evrifen.elero.zugl.databean.UpdateDataBean;
import de.evrifen.elero.zugl.exceptions.UpdateFehlgeschlagenException;
import de.evrifen.elero.zugl.mapping.excel.ArtikelSingleton;
import de.evrifen.elero.zugl.mapping.xml.SucheSingleton;
import de.evrifen.elero.zugl.util.StorageUtil;
import de.evrifen.elero.zugl.util.ZipUtil;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.log4j.Logger;

public abstract class UpdateService {

    private static final Logger LOGGER = Logger.getLogger(UpdateService.class);

    /**
     * The system property local must be set; Swing selects the Swing implementation and any other
     * value the web one.
     */
    public static UpdateService erzeugeService(){
        UpdateService service;
        if (System.getProperty("local").equals("Swing"))
            service = new de.evrifen.elero.zugl.service.swing.impl.UpdateServiceImpl();
        else
            service = new de.evrifen.elero.zugl.service.web.impl.UpdateServiceImpl();
        return service;
    }

    /**
     * Reports failure as false rather than throwing: an unopenable URL or any error while writing
     * returns false. The payload goes through ZipUtil.unzipURL into eleroAntriebUpdate.exe in the
     * temp directory, the path updateProgramm later starts.
     */
    public Boolean downloadExe(String aUpdateUrl) throws Exception{
    	URLConnection connection;
    	try {
    		connection = new URL(aUpdateUrl).openConnection();
    	} catch (Exception e) {
    		return false;
    	}
		FileOutputStream outStream;
		InputStream inStream;
		try {
			String filePathName = StorageUtil.getTempDirectory()+ File.separator +"eleroAntriebUpdate.exe";
			outStream = new FileOutputStream(filePathName);
			inStream = connection.getInputStream();
			ZipUtil.unzipURL(inStream,outStream); 
		} catch (Exception e) {
			return false;
		}

		return true;
    }

    public void entpackeUpdateDatenOld(String aUpdateUrl) throws MalformedURLException, UpdateFehlgeschlagenException {

        byte[] buf = new byte[1024];
        File newFile = null;
        URL url;

        // Relative to the working directory; created with parents if missing.
        File updateVerzeichnis = new File("update");
        if (!updateVerzeichnis.exists()) {
            updateVerzeichnis.mkdirs();
        }
            
        url = new URL(aUpdateUrl);
        

        try {
            URLConnection connection = url.openConnection();

            InputStream inputStream = connection.getInputStream();
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);

            ZipEntry zipentry = zipInputStream.getNextEntry();
            while (zipentry != null) {

                String entryName = zipentry.getName();
                LOGGER.info("entryname " + entryName);
                if (!zipentry.isDirectory()) {
                    // zielDatei throws IOException for entries that resolve outside the update
                    // directory, which ends the extraction with UpdateFehlgeschlagenException.
                    newFile = zielDatei(updateVerzeichnis.getAbsolutePath(), entryName);
                    if (!newFile.exists()) {
                        String absolutePath = newFile.getAbsolutePath();
                        // Missing parent directories are created by cutting the path at its last
                        // backslash.
                        absolutePath = absolutePath.substring(0, absolutePath.lastIndexOf('\\'));
                        File dir = new File(absolutePath);
                        dir.mkdirs();
                    }
                    FileOutputStream fileoutputstream = new FileOutputStream(newFile.getAbsolutePath());
                    int n;
                    // Copies the current entry in 1024-byte chunks until read signals its end with
                    // -1.
                    while ((n = zipInputStream.read(buf, 0, 1024)) > -1) {
                        fileoutputstream.write(buf, 0, n);
                    }
                    fileoutputstream.close();
                    zipInputStream.closeEntry();
                }
                zipentry = zipInputStream.getNextEntry();
            }
            zipInputStream.close();
        }
        catch (IOException e) {
            LOGGER.error(e);
            // Logs the last file being written, or null if the failure came before any entry, to
            // show where extraction stopped.
            LOGGER.error("Zu schreibende Datei: " + (newFile != null ? newFile.getAbsolutePath() : null));
            throw new UpdateFehlgeschlagenException();
        }
    }

    /**
     * getContentLength gives -1 when the length is unknown, and an IOException leaves size at 0;
     * either way the result is still divided and stored.
     */
    public UpdateDataBean ermittleUpdateGroesse(UpdateDataBean aUpdateDaten, String aPfad) throws MalformedURLException {
        int size = 0;

        String pfad = aUpdateDaten.getUrl();

        URL url = new URL(pfad);
        try {
            URLConnection urlConnection = url.openConnection();

            size = urlConnection.getContentLength();

            // Version steht im Dateinamen zwischen "Update" und der Endung, Teile durch "_" getrennt
            String file = ((HttpURLConnection) urlConnection).getURL().getFile();
            // Takes the text after the last "Update" up to a four-character ending: a file
            // /x/Update1_2_3.zip yields 1_2_3, stored as version 1.2.3.
            String updateVersion = file.substring(file.lastIndexOf("Update") + "Update".length(),
                    file.length() - ".zip".length());
            aUpdateDaten.setVersion(updateVersion.replace("_", "."));
        }
        catch (IOException e) {
            LOGGER.error(e);
        }

        BigDecimal sizeBytes = new BigDecimal(size);
        BigDecimal divisor = new BigDecimal(1024 * 1024);
        // Dividing by 1048576 always terminates because the divisor is a power of two, so divide
        // without a scale cannot fail here: 524288 bytes give 0.5 MB.
        BigDecimal sizeMb = sizeBytes.divide(divisor);
        aUpdateDaten.setSizeMb(sizeMb);

        return aUpdateDaten;
    }
    
    public void update(UpdateDataBean aUpdateDaten, String aPfad) throws MalformedURLException {
        File newFile = null;

        String pfad = aUpdateDaten.getUrl();

        byte[] buf = new byte[1024];
        URL url = new URL(pfad);
        try {
            URLConnection connection = url.openConnection();

            InputStream inputStream = connection.getInputStream();
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);

            ZipEntry zipentry = zipInputStream.getNextEntry();
            while (zipentry != null) {

                String entryName = zipentry.getName();
                LOGGER.info("entryname " + entryName);
                if (!zipentry.isDirectory()) {
                    // Entries are written below aPfad; an entry that resolves outside it throws
                    // IOException, and the whole update fails as Q2ORuntimeException.
                    newFile = zielDatei(aPfad, entryName);
                    if (!newFile.exists()) {
                        String absolutePath = newFile.getAbsolutePath();
                        absolutePath = absolutePath.substring(0, absolutePath.lastIndexOf('\\'));
                        File dir = new File(absolutePath);
                        dir.mkdirs();
                    }
                    FileOutputStream fileoutputstream = new FileOutputStream(newFile.getAbsolutePath());
                    int n;

                    while ((n = zipInputStream.read(buf, 0, 1024)) > -1) {
                        fileoutputstream.write(buf, 0, n);
                    }
                    fileoutputstream.close();
                    zipInputStream.closeEntry();
                }
                zipentry = zipInputStream.getNextEntry();
            }
            zipInputStream.close();
            // Reloaded only after every entry is written, so the singletons reread the data once
            // the archive is fully extracted.
            ArtikelSingleton.refresh();
            SucheSingleton.refresh();
        }
        catch (IOException e) {
            LOGGER.error(e);
            LOGGER.error("Zu schreibende Datei: " + (newFile != null ? newFile.getAbsolutePath() : null));
            throw new Q2ORuntimeException(e);
        }
    }

    private static File zielDatei(String aBasis, String aEntryName) throws IOException {
        // Canonicalizing a child path and taking its parent yields the canonical base even when
        // aBasis itself contains .. or symbolic links.
        File basis = new File(aBasis + "\\" + "x").getCanonicalFile().getParentFile();
        File ziel = new File(aBasis + "\\" + aEntryName);
        String basisPfad = basis.getPath();
        // The trailing separator keeps a sibling such as update2 from passing the prefix test for
        // update.
        if (!basisPfad.endsWith(File.separator)) {
            basisPfad = basisPfad + File.separator;
        }
        // An entry such as ../a.txt resolves above the base and is rejected.
        if (!ziel.getCanonicalPath().startsWith(basisPfad)) {
            throw new IOException("Eintrag liegt ausserhalb des Zielverzeichnisses: " + aEntryName);
        }
        return ziel;
    }

    /**
     * Starts eleroAntriebUpdate.exe from the temp directory without waiting for it to finish; a
     * failure to start becomes UpdateFehlgeschlagenException.
     */
    public void updateProgramm(String aUpdateUrl) throws MalformedURLException, UpdateFehlgeschlagenException {

        try {
        	
			ProcessBuilder pb = new ProcessBuilder(StorageUtil.getTempDirectory()+ File.separator +"eleroAntriebUpdate.exe");
			pb.start();
		} catch (IOException e) {
			LOGGER.error(e);
            throw new UpdateFehlgeschlagenException();
		}
    }
}
