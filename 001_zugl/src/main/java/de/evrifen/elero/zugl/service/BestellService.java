/*
 * Produces a customer's order form for a project in two ways. bestelle fills the first sheet of an
 * Excel template with the user's contact data and one three-row block per project article, saves
 * the result under a time-stamped name in the temp directory and opens it through the Windows
 * shell. drucken passes the same article data as row maps to JasperDruckManager, which prints the
 * report or writes a PDF. Both paths resolve texts through getTranslation, which uses the NLS
 * controller built in the constructor from the textNls and textPath system properties.
 */
package de.evrifen.elero.zugl.service;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.model.IArtikel;
import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.IProjektartikel;
import de.evrifen.elero.zugl.service.swing.impl.BestellServiceImpl;
import de.evrifen.elero.zugl.util.StorageUtil;
import de.evrifen.fnd.util.nls.GhsNlsException;
import de.evrifen.fnd.util.nls.GhsNlsServerController;
import de.evrifen.fnd.util.nls.file.GhsFileResourceBundleLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Formatter;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.apache.log4j.Logger;
import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFRichTextString;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.CellRangeAddress;

public abstract class BestellService
{
    private static final Logger LOGGER = Logger.getLogger(BestellService.class);

    private GhsNlsServerController nlsServerController;

    /**
     * Chooses the implementation from the system property local: exactly Swing (case-sensitive)
     * gives the swing BestellServiceImpl, and any other value gives the web one. The property must
     * be set, because equals is called on its value.
     */
    public static BestellService erzeugeService()
    {
        BestellService result = null;
        if (System.getProperty("local").equals("Swing"))
        {
            result = new BestellServiceImpl();
        }
        else
        {
            result = new de.evrifen.elero.zugl.service.web.impl.BestellServiceImpl();
        }

        return result;
    }

    private final WritableCellFormat ARIAL_11_BOLD = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 11,
        WritableFont.BOLD));

    private final WritableCellFormat ARIAL_10_BOLD = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 10,
        WritableFont.BOLD));

    public BestellService()
    {
        GhsFileResourceBundleLoader loader = new GhsFileResourceBundleLoader(System.getProperty("textNls"), System.getProperty("textPath"), "UTF8");
        nlsServerController = new GhsNlsServerController(loader);

        try
        {
            ARIAL_11_BOLD.setBorder(Border.ALL, BorderLineStyle.THIN);
            ARIAL_10_BOLD.setBorder(Border.ALL, BorderLineStyle.THIN);
        }
        catch (WriteException e)
        {
            LOGGER.error(e);
            throw new EleroZuglRuntimeException("Fehler beim initialisieren der Excel-Formate", e);
        }
    }

    /**
     * Requires the system property bestellformular to hold the path of the German template;
     * without it an EleroZuglRuntimeException is thrown before any file is read. Every IOException
     * or jxl exception while reading, filling, writing or opening the workbook is logged and
     * rethrown wrapped in that runtime exception.
     */
    public void bestelle(IProjekt aProjekt, Locale aLocale)
    {
        String pfadBestellformular = System.getProperty("bestellformular");
        if (pfadBestellformular == null)
        {
            LOGGER.error("Pfad des Bestellformulars nicht vorhanden.");
            throw new EleroZuglRuntimeException("Pfad des Bestellformulars nicht vorhanden.");
        }

        // Only a locale equal to Locale.GERMAN (language de, no country) uses the template as
        // named; any other locale inserts an underscore and its toString before the last dot.
        // Example: forms/Bestellung.xls with Locale.ENGLISH becomes forms/Bestellung_en.xls, and
        // with Locale.GERMANY it becomes forms/Bestellung_de_DE.xls, which must then exist.
        if (!aLocale.equals(Locale.GERMAN))
        {
            StringBuilder neuerPfad = new StringBuilder();
            int indexPunkt = pfadBestellformular.lastIndexOf(".");
            // A path without a dot, or whose last dot is its first character, has no extension to
            // split and is rejected.
            if (indexPunkt <= 0)
            {
                throw new EleroZuglRuntimeException("Ungültiger Pfad zur Excel-Vorlage.");
            }
            neuerPfad.append(pfadBestellformular.substring(0, indexPunkt));
            neuerPfad.append("_");
            neuerPfad.append(aLocale.toString());
            neuerPfad.append(pfadBestellformular.substring(indexPunkt));
            pfadBestellformular = neuerPfad.toString();
        }

        LOGGER.info("Pfad Bestellformular: " + pfadBestellformular);

        File datei;
        try
        {
            // Only sheet zero is filled, so each localised template must keep the order form as
            // its first sheet.
            HSSFWorkbook bestellformular = new HSSFWorkbook(new FileInputStream(pfadBestellformular));
            HSSFSheet sheet = bestellformular.getSheetAt(0);
            LOGGER.info("Bestellformular gelesen");

            fuelleBestellformular(sheet, aProjekt, bestellformular, aLocale);

            LOGGER.info("Versuche Bestellformular zu schreiben");
            datei = new File(StorageUtil.getTempDirectory() + File.separator + "bestellung" + new Date().getTime() + ".xls");

            FileOutputStream fileOut = new FileOutputStream(datei);
            bestellformular.write(fileOut);
            fileOut.close();

            LOGGER.info("Bestellformular geschrieben " + datei.getName());
        }
        catch (IOException e)
        {
            LOGGER.error(e);
            throw new EleroZuglRuntimeException("Fehler beim Öffnen der Excel-Datei.", e);
        }
        catch (RowsExceededException e)
        {
            LOGGER.error(e);
            throw new EleroZuglRuntimeException("Fehler beim Bearbeiten der Excel-Datei.", e);
        }
        catch (WriteException e)
        {
            LOGGER.error(e);
            throw new EleroZuglRuntimeException("Fehler beim Bearbeiten der Excel-Datei.", e);
        }

        try
        {
            // start with an empty quoted title hands the quoted path to Windows, which opens it in
            // the application registered for .xls; exec returns without waiting for that program.
            String command = "cmd /C start \"\" \"" + datei.getAbsolutePath() + "\"";
            LOGGER.info("Ausführen: " + command);
            Runtime.getRuntime().exec(command);
        }
        catch (IOException e)
        {
            LOGGER.error(e);
            throw new EleroZuglRuntimeException("Fehler beim Öffnen der Excel-Datei.", e);
        }
    }

    /**
     * Puts the project name and the user's voltage into the parameters and one map per project
     * article into fields; the map keys serve as the report's field names. It then calls print
     * with Bestellung.jasper and no PDF name. Any exception, including a null user, list or
     * number, is logged and rethrown as EleroZuglRuntimeException.
     */
    public void drucken(IProjekt aProjekt, Locale aLocale)
    {
        try
        {
            IBenutzer benutzer = aProjekt.getBenutzer();
            List<IProjektartikel> listProjektartikel = aProjekt.getArtikel();
            String reportPath = System.getProperty("reportPath");
            String reportImagePath = System.getProperty("reportImagePath");
            String reportOutPath = StorageUtil.getReportOutDirectory();

            Map<String, Object> parameter = new HashMap<String, Object>();
            List<Map<String, Object>> fields = new ArrayList<Map<String, Object>>();
            parameter.put("projektname", aProjekt.getName());
            parameter.put("spannung", benutzer.getTechnikdaten().getSpannung().toString());
            for (IProjektartikel projektartikel : listProjektartikel)
            {
                Map<String, Object> row = new HashMap<String, Object>();

                // A Formatter appends every format call to its own buffer, so a fresh one per row
                // keeps one article's weight from being prefixed by the previous one; its locale
                // decides the decimal separator.
                Formatter formatter = new Formatter(aLocale);

                IArtikel artikel = projektartikel.getArtikel();
                if (artikel != null)
                {
                    row.put("eleroArtikel", artikel.getArtikelnummerPattern());
                    row.put("typ", artikel.getTyp());
                }
                else
                {
                    // Without a catalogue article, the row shows the translated
                    // tx_artikel_veraltet text and the type stored on the project article itself.
                    row.put("eleroArtikel", getTranslation(aLocale, "tx_artikel_veraltet"));
                    row.put("typ", projektartikel.getTyp());
                }
                // Slashes in the application name become underscores to form the translation key,
                // e.g. Rollladen/Markise is looked up as Rollladen_Markise.
                row.put("anwendung", getTranslation(aLocale, projektartikel.getAnwendung().replace('/', '_')));
                row.put("einbauort", projektartikel.getEinbauort());
                row.put("stueck", projektartikel.getAnzahl().toString());
                row.put("breite", projektartikel.getBreite().toString());
                row.put("hoehe", projektartikel.getHoehe().toString());
                // %1$4.1f gives one decimal in a field at least four characters wide: 12.34
                // becomes 12.3, 5.0 becomes a space followed by 5.0, and a German locale uses a
                // comma. A null weight stays null.
                row.put("gewicht",
                    projektartikel.getGewicht() != null ? formatter.format("%1$4.1f", projektartikel.getGewicht()).toString() : null);
                row.put("welle", projektartikel.getWelle());
                row.put("bestellinfo", projektartikel.getBestellinfo());

                fields.add(row);
            }
            parameter.put("logoFile", ".\\images\\elero-Logo-schwarzorange-300dpi.jpg");

            // print adds locale, image path and resource bundle to parameter; under the web
            // setting it writes a PDF and returns its name, which is not used here.
            JasperDruckManager.print(reportPath, "Bestellung.jasper", reportOutPath, null, reportImagePath, aLocale, parameter, fields);
        }
        catch (Exception e)
        {
            LOGGER.error(e);
            throw new EleroZuglRuntimeException("Fehler beim drucken des Bestellformulars.", e);
        }

    }

    /**
     * Writes into fixed zero-based cells of the template: contact data goes to rows 9 to 14, and
     * articles are inserted from row 18 downward. A template whose layout changes needs matching
     * indices here. Every exception, including a missing row or cell in the template, is wrapped
     * in EleroZuglRuntimeException.
     */
    private void fuelleBestellformular(HSSFSheet sheet, IProjekt projekt, HSSFWorkbook bestellformular, Locale aLocale)
        throws RowsExceededException,
            WriteException
    {
        try
        {
            IBenutzer benutzer = projekt.getBenutzer();
            List<IProjektartikel> listProjektartikel = projekt.getArtikel();
            // startRows is the first row of the next article block and grows by three per article;
            // artikelindex is the one-based number shown in column 0.
            int startRows = 18;
            int artikelindex = 1;

            // cs1 has borders on top, left and right with wrapped, vertically centred text, cs1M
            // adds horizontal centring, and cs2 is boxed on all four sides. The open bottom of the
            // first-row styles lets each article row run into its sub-rows.
            HSSFCellStyle cs1 = bestellformular.createCellStyle();
            HSSFCellStyle cs1M = bestellformular.createCellStyle();
            HSSFCellStyle cs2 = bestellformular.createCellStyle();

            cs1.setBorderTop(HSSFCellStyle.BORDER_THIN);
            cs1.setBorderLeft(HSSFCellStyle.BORDER_THIN);
            cs1.setBorderRight(HSSFCellStyle.BORDER_THIN);
            cs1.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
            cs1.setWrapText(true);

            cs1M.setBorderTop(HSSFCellStyle.BORDER_THIN);
            cs1M.setBorderLeft(HSSFCellStyle.BORDER_THIN);
            cs1M.setBorderRight(HSSFCellStyle.BORDER_THIN);
            cs1M.setAlignment(HSSFCellStyle.ALIGN_CENTER);
            cs1M.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
            cs1M.setWrapText(true);

            cs2.setBorderTop(HSSFCellStyle.BORDER_THIN);
            cs2.setBorderBottom(HSSFCellStyle.BORDER_THIN);
            cs2.setBorderLeft(HSSFCellStyle.BORDER_THIN);
            cs2.setBorderRight(HSSFCellStyle.BORDER_THIN);

            HSSFRow row = sheet.getRow(9);
            HSSFCell cell = row.getCell(2);

            // Kundennummer
            cell.setCellValue(new HSSFRichTextString(benutzer.getKundennummer()));

            // Firmenname und Anschrift
            row = sheet.getRow(10);
            cell = row.getCell(2);
            cell.setCellValue(new HSSFRichTextString(benutzer.getFirmenname() + "\n" + benutzer.getAnschrift()));

            // Name
            row = sheet.getRow(11);
            cell = row.getCell(5);
            cell.setCellValue(new HSSFRichTextString(benutzer.getName()));

            // Telefon
            row = sheet.getRow(12);
            cell = row.getCell(5);
            cell.setCellValue(new HSSFRichTextString(benutzer.getTelefon()));

            // EMail
            row = sheet.getRow(13);
            cell = row.getCell(5);
            cell.setCellValue(new HSSFRichTextString(benutzer.getEMail()));

            // Telefax
            row = sheet.getRow(14);
            cell = row.getCell(5);
            cell.setCellValue(new HSSFRichTextString(benutzer.getTelefax()));

            // Unterschrift Ort/Datum
            row = sheet.getRow(20);
            cell = row.getCell(3);

            // Each article moves the ten rows starting at startRows down by three, so template
            // content below the table travels along; rows beyond those ten are not moved. Example:
            // the first article moves rows 18 to 27 to 21 to 30 and fills rows 18 to 20; the
            // second moves 21 to 30 to 24 to 33 and fills rows 21 to 23.
            for (IProjektartikel projektartikel : listProjektartikel)
            {
                // Drei neue Zeilen anlegen und nachfolgende Zeilen verschieben.
                sheet.shiftRows(startRows, startRows + 9, 3);

                // Artikel eintragen
                row = sheet.createRow(startRows);
                IArtikel artikel = projektartikel.getArtikel();

                cell = row.createCell(0);
                cell.setCellValue(new HSSFRichTextString(String.valueOf(artikelindex)));
                cell.setCellStyle(cs1);

                cell = row.createCell(1);
                cell.setCellValue(new HSSFRichTextString(String.valueOf(projektartikel.getAnzahl())));
                cell.setCellStyle(cs1M);

                // A catalogue article's number pattern is centred in column 2, and its type goes
                // to column 3.
                if (artikel != null)
                {
                    // Elero-Artikel
                    cell = row.createCell(2);
                    cell.setCellValue(new HSSFRichTextString(String.valueOf(artikel.getArtikelnummerPattern())));
                    cell.setCellStyle(cs1M);

                    // Elero-Antriebstype
                    cell = row.createCell(3);
                    cell.setCellValue(new HSSFRichTextString(String.valueOf(artikel.getTyp())));
                    cell.setCellStyle(cs1);
                }
                else
                {
                    cell = row.createCell(2);
                    cell.setCellValue(new HSSFRichTextString(getTranslation(aLocale, "tx_artikel_veraltet")));
                    cell.setCellStyle(cs1);

                    cell = row.createCell(3);
                    cell.setCellValue(new HSSFRichTextString(String.valueOf(projektartikel.getTyp())));
                    cell.setCellStyle(cs1);
                }

                // Freitext-Felder anlegen
                cell = row.createCell(5);
                // Cell 5 gets its style before columns 4 and 5 are merged, so the right half of
                // the merged area keeps its border; the order text goes into cell 4, the visible
                // cell of the merge.
                cell.setCellStyle(cs1);
                CellRangeAddress rangeAddress = new CellRangeAddress(startRows, startRows, 4, 5);
                sheet.addMergedRegion(rangeAddress);
                cell = row.createCell(4);
                // bestellinfo
                cell.setCellValue(new HSSFRichTextString(String.valueOf(projektartikel.getBestellinfo())));
                cell.setCellStyle(cs1);

                // The second row of the block is labelled with the number plus .1, e.g. 3.1, and
                // holds only the translated txAdapterset text in column 3; its other cells are
                // empty but boxed.
                startRows++;
                row = sheet.createRow(startRows);
                cell = row.createCell(0);
                cell.setCellValue(new HSSFRichTextString(String.valueOf(artikelindex + ".1")));
                cell.setCellStyle(cs2);

                cell = row.createCell(1);
                cell.setCellStyle(cs2);

                cell = row.createCell(2);
                cell.setCellStyle(cs2);

                cell = row.createCell(3);
                cell.setCellValue(new HSSFRichTextString(getTranslation(aLocale, "txAdapterset")));
                cell.setCellStyle(cs2);

                cell = row.createCell(5);
                cell.setCellStyle(cs2);
                rangeAddress = new CellRangeAddress(startRows, startRows, 4, 5);
                sheet.addMergedRegion(rangeAddress);
                cell = row.createCell(4);
                cell.setCellStyle(cs2);

                // The third row, e.g. 3.2, holds the translated txMotorlager text in the same
                // layout.
                startRows++;
                row = sheet.createRow(startRows);
                cell = row.createCell(0);
                cell.setCellValue(new HSSFRichTextString(String.valueOf(artikelindex + ".2")));
                cell.setCellStyle(cs2);

                cell = row.createCell(1);
                cell.setCellStyle(cs2);

                cell = row.createCell(2);
                cell.setCellStyle(cs2);

                cell = row.createCell(3);
                cell.setCellValue(new HSSFRichTextString(getTranslation(aLocale, "txMotorlager")));
                cell.setCellStyle(cs2);

                cell = row.createCell(5);
                cell.setCellStyle(cs2);
                rangeAddress = new CellRangeAddress(startRows, startRows, 4, 5);
                sheet.addMergedRegion(rangeAddress);
                cell = row.createCell(4);
                cell.setCellStyle(cs2);

                // Nächste Zeile
                startRows++;
                // After three increments startRows already points at the next block, so only the
                // article number is advanced here.
                artikelindex++;
            }
        }
        catch (Exception e)
        {
            LOGGER.error(e);
            throw new EleroZuglRuntimeException("Fehler beim füllen des Bestellformulars.", e);
        }
    }

    public GhsNlsServerController getNlsServerController()
    {
        return nlsServerController;
    }

    /**
     * Looks up msg for the locale. A missing key or language does not fail: it logs a warning and
     * returns the placeholder ????, which then appears in the form or report.
     */
    public String getTranslation(Locale aLocale, String msg)
    {
        try
        {
            return getNlsServerController().getTranslation(aLocale, msg);
        }
        catch (GhsNlsException e)
        {
            LOGGER.warn("Keine Übersetzung für " + msg + " in der Sprache " + aLocale);
            return "????";
        }
    }

}
