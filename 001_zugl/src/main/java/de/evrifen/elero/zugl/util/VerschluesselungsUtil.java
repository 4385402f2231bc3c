/*
 * Encrypts and decrypts streams with DES under a key computed inside the class. main is a
 * command-line entry that turns plain configuration files into their encrypted form. verschluessle
 * and entschluessle each build a fresh Cipher, in encrypt or decrypt mode, and wrap the caller's
 * stream. Data written through one can therefore be read back through the other, because both
 * derive the same key. verschluesseleDatei copies a source file through the encrypting wrapper
 * into a target file, and every error there is logged and rethrown unchecked.
 */
package de.evrifen.elero.zugl.util;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;

public class VerschluesselungsUtil {
	
	/**
	 * With the single argument "all", it encrypts a fixed list of plain configuration files (XML
	 * and one XLS) from a sibling documentation directory. Each target has the same base name
	 * without the _entschluesselt suffix. All paths are relative to the working directory and use
	 * backslashes. With two arguments, the first is the plain source and the second the encrypted
	 * target. Any other count is logged and rejected with a RuntimeException.
	 */
	public final static void main(String[] args) {
		if (args.length == 1 && args[0].equals("all")) {
			
			// The files are processed in order, and each call throws on failure, so one failing
			// file stops the run and the files after it stay untouched.
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\anwendungen_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\anwendungen.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\artikeldaten_entschluesselt.xls", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\artikeldaten.xls");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\Jalousie_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\Jalousie.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\Markise_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\Markise.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\Rollladen_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\Rollladen.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\Rollo_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\Rollo.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\Rolltor_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\Rolltor.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\sprachen_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\sprachen.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\sprachen_cs_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\sprachen_cs.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\sprachen_de_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\sprachen_de.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\sprachen_en_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\sprachen_en.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\sprachen_es_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\sprachen_es.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\sprachen_fr_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\sprachen_fr.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\sprachen_it_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\sprachen_it.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\sprachen_nl_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\sprachen_nl.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\sprachen_pl_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\sprachen_pl.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\sprachen_tr_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\sprachen_tr.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\suche_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\suche.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\werbetexte_de_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\werbetexte_de.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\werbetexte_en_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\werbetexte_en.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\werbetexte_es_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\werbetexte_es.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\werbetexte_fr_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\werbetexte_fr.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\werbetexte_it_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\werbetexte_it.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\werbetexte_nl_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\werbetexte_nl.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\werbetexte_pl_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\werbetexte_pl.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\werbetexte_tr_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\werbetexte_tr.xml");	
			verschluesseleDatei("..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles_entschluesselt\\werbetexte_cs_entschluesselt.xml", 
					"..\\eleroZugleistungProjektDoc\\Dokumentation\\cfg\\xmlConfigFiles\\werbetexte_cs.xml");	
			
		} else {
			// For example, "in.xml out.xml" encrypts in.xml into out.xml. A single argument other
			// than "all" also ends up here and is rejected.
			if (args.length == 2) {
				verschluesseleDatei(args[0], args[1]);
			} else {
				final String msg = "Ungültige Parameteranzahl.";
				LOGGER.error(msg);
				throw new RuntimeException(msg);
			}
		}
	}
	
	/**
	 * Verschlüsselt die entschluesselte Datei 
	 * @param quelldatei
	 * @param zieldatei
	 */
	private static void verschluesseleDatei(String quelldatei, String zieldatei) {
		// The streams start as null so the finally block closes only those that were actually
		// opened.
		FileInputStream inputStream = null;
		OutputStream cos = null;
		FileOutputStream outputStream = null;
		try {
			inputStream = new FileInputStream(quelldatei);
			outputStream = new FileOutputStream(zieldatei);
			cos = verschluessle(outputStream);
			int i;
			// The 8-byte buffer only sets the copy chunk size. The cipher stream buffers
			// internally and completes the last block when it is closed, so chunks need not match
			// the DES block size.
			byte[] b = new byte[8];
			i = inputStream.read(b);
			while (i != -1) {
				// read may return fewer bytes than the buffer holds, so only the first i bytes are
				// written. i becomes -1 only at end of file.
				cos.write(b, 0, i);
				i = inputStream.read(b);
			}
		} catch (IOException e) {
			LOGGER.error(e);
			throw new RuntimeException(e);
		} finally {
			// Closing the cipher stream finishes the encryption and writes the last block. It also
			// closes outputStream, which is why the second close further down is a repeat call on
			// an already closed stream.
			if (cos != null) {
				try {
					cos.flush();
					cos.close();
				} catch (IOException e) {
					LOGGER.error(e);
					// A throw here ends the finally block. The later close calls are then skipped,
					// and any exception from the try block is replaced by this one.
					throw new RuntimeException(e);
				}
			}
			if (outputStream != null) {
				try {
					outputStream.close();
				} catch (IOException e) {
					LOGGER.error(e);
					throw new RuntimeException(e);
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					LOGGER.error(e);
					throw new RuntimeException(e);
				}
			}
		}
	}
	
	/**
	 * Declared after the methods that use it, which is harmless because static fields are
	 * initialized when the class loads, before any static method runs.
	 */
	private final static Logger LOGGER = Logger.getLogger(VerschluesselungsUtil.class);
	
	/**
	 * Wraps the caller's stream in a CipherOutputStream and hands ownership back. The caller must
	 * close the result, because only close writes the final block. The bare transformation name
	 * "DES" leaves mode and padding to the provider's defaults.
	 */
	public final static OutputStream verschluessle(OutputStream aOutputStream) {
		
		// Verschlüsselung mit DES Algorithmus
		Cipher cipher;
         try {
             cipher = Cipher.getInstance("DES");
             // The key bytes come from initKfF on every call. If they do not form a valid DES key,
             // init throws InvalidKeyException, which is logged and wrapped below.
             Key key = new SecretKeySpec(initKfF(), "DES");
             cipher.init(Cipher.ENCRYPT_MODE, key);
         } catch (NoSuchAlgorithmException e) {
 			LOGGER.error(e);
         	throw new EleroZuglRuntimeException("Fehler beim Verschlüsseln", e);		
         } catch (NoSuchPaddingException e) {
  			LOGGER.error(e);
        	throw new EleroZuglRuntimeException("Fehler beim Verschlüsseln", e);		
         } catch (InvalidKeyException e) {
 			LOGGER.error(e);
        	throw new EleroZuglRuntimeException("Fehler beim Verschlüsseln", e);		
         } 
		// Not closed here because the stream is returned to the caller, who then owns it.
		@SuppressWarnings("resource")
		CipherOutputStream cipherOutputStream = new CipherOutputStream(aOutputStream, cipher);
		
		return cipherOutputStream;
	}
	
	/**
	 * Entschlüsselt den gegebenen Stream und gibt einen entschlüsselnden Inputstream zurück.
	 * @param aInputStream
	 * @return
	 */
	public final static InputStream entschluessle(InputStream aInputStream) {
		
		// Entschlüsselung mit DES Algorithmus
		Cipher cipher;
         try {
             // Uses the same transformation name and key as verschluessle, so data written through
             // that method's stream is read back here in plain form.
             cipher = Cipher.getInstance("DES");
             Key key = new SecretKeySpec(initKfF(), "DES");
             cipher.init(Cipher.DECRYPT_MODE, key);
         } catch (NoSuchAlgorithmException e) {
 			LOGGER.error(e);
         	throw new EleroZuglRuntimeException("Fehler beim Verschlüsseln", e);		
         } catch (NoSuchPaddingException e) {
  			LOGGER.error(e);
        	throw new EleroZuglRuntimeException("Fehler beim Verschlüsseln", e);		
         } catch (InvalidKeyException e) {
 			LOGGER.error(e);
        	throw new EleroZuglRuntimeException("Fehler beim Verschlüsseln", e);		
         } 
		// The caller owns the returned stream, and closing it also closes aInputStream.
		@SuppressWarnings("resource")
		CipherInputStream cipherInputStream = new CipherInputStream(aInputStream, cipher);
		
		return cipherInputStream;
	}
		
	/**
	 * Computes the key material through fixed integer arithmetic with no input, so every call
	 * yields the same bytes. Encryption and decryption depend on this to match.
	 */
	private static byte[] initKfF() {
		int i = 234;
		for(int j = 0; j < 10; j++) {
			i = i + 256;
		}
		for(int j = 0; j < 100; j++) {
			i = i + 2638;
		}
		i = i * 25;
		for(int j = 0; j < 100; j++) {
			i = i + 638;
		}
		i = i * 10;
		i = i + 21;
		// "" + i turns the int into its decimal text. The key is therefore these digit characters,
		// not the int's binary bytes. getBytes uses the platform default charset, but digits
		// encode the same way in ASCII-compatible charsets.
		return ("" + i).getBytes();
	}
}
