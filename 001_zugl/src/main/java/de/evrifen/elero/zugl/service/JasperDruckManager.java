package de.evrifen.elero.zugl.service;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.PropertyResourceBundle;
import java.util.Random;
import java.util.ResourceBundle;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JREmptyDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRParameter;
import net.sf.jasperreports.engine.JasperExportManager;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.JasperReport;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;
import net.sf.jasperreports.engine.util.JRLoader;

import org.apache.log4j.Logger;

public class JasperDruckManager {
    private static final Logger logger = Logger.getLogger(JasperDruckManager.class);
    private static final Random random = new Random();

    /** Report image path. */
    public static final String REPORT_IMAGEPATH = "ImagePath";

    /**
     * Jasper Report aufruf
     * 
     * @param reportPath
     *            Vollt&auml;ndiger Pfad des zu verwendenden Berichts
     * @param reportFilename
     *            Dateiname des Berichts
     * @param reportOutPath
     *            Vollt&auml;ndiger Pfad der zu erstellenden Datei
     * @param pdfFilename
     *            Name der PDF-Datei (wird nicht verwendet)
     * @param reportImagePath
     *            Vollt&auml;ndiger Pfad des Bildzugriffs
     * @param locale
     *            Zu verwendende Locale
     * @param parameter
     *            Bericht Parameters, eine HashMap der Parameter
     * @param fields
     *            Bericht Datenfelder, eine Liste von Maps
     *            zum Drucken
     * @return Name der erzeugten Datei, oder null wenn gedruckt wurde
     */
    public static String print(final String reportPath, final String reportFilename, final String reportOutPath, final String pdfFilename,
        final String reportImagePath, final Locale locale, final Map<String, Object> parameter, final List<Map<String, Object>> fields) {
        String reportDest = null;

        try {

            // A locale the caller already put into the parameters wins over the locale argument.
            if (parameter != null && locale != null && !parameter.containsKey(JRParameter.REPORT_LOCALE)) {
                parameter.put(JRParameter.REPORT_LOCALE, locale);
            }

            // Setup image path, should end in "/"
            if (parameter != null && !parameter.containsKey(REPORT_IMAGEPATH)) {
                String imagePath = reportImagePath.replace('\\', '/');
                if (!imagePath.endsWith("/")) {
                    imagePath += "/";
                }
                imagePath += "images/";
                parameter.put(REPORT_IMAGEPATH, imagePath);
            }

            // Calculate report path name to load
            String reportPathName = reportPath + File.separator + reportFilename;

            // Instantiate a new JRDataSource
            JRDataSource dataSource = fields != null && !fields.isEmpty() ? new JRMapCollectionDataSource(fields) : new JREmptyDataSource();

            JasperReport jasperReport = (JasperReport) JRLoader.loadObject(reportPathName);

            /**
             * Specify a resource bundle for localization.
             * This resource bundle is used when the $R{key} text expression is used in the input template.
             **/
            InputStreamReader isr = new InputStreamReader(new FileInputStream(jasperReport.getMainDataset().getResourceBundle() + "_" + locale
                + ".properties"), "UTF8");
            Reader reader = new BufferedReader(isr);
            ResourceBundle resourceBundle;
            try {
                resourceBundle = new PropertyResourceBundle(reader);
            } finally {
                reader.close();
            }
            if (parameter != null) {
                parameter.put(JRParameter.REPORT_RESOURCE_BUNDLE, resourceBundle);
            }

            // Bericht füllen
            JasperPrint jasperPrint = JasperFillManager.fillReport(jasperReport, parameter != null ? parameter : new HashMap<String, Object>(),
                dataSource);

            // Only "web", in any case, exports a PDF and returns its path. Otherwise the report
            // goes to the printer through the print dialog, and null is returned.
            if (System.getProperty("local").equalsIgnoreCase("web")) {
                // The random number in the name keeps separate exports from writing to the same
                // file.
                reportDest = reportOutPath + File.separator + "Ergebnis" + random.nextLong() + ".pdf";
                JasperExportManager.exportReportToPdfFile(jasperPrint, reportDest);
            } else {
                // send print request to printer
                JasperPrintManager.printReport(jasperPrint, true);
            }

        } catch (JRException e) {
            logger.error("print", e);
            throw new EleroZuglRuntimeException("Fehler beim Jasper-report.", e);
        } catch (Exception e) {
            logger.error("print", e);
            throw new EleroZuglRuntimeException("Fehler beim Jasper Report.", e);
        } catch (Error e) {
            logger.error("print", e);
            throw new EleroZuglRuntimeException("Fehler beim Jasper Report.");
        }

        return reportDest;
    }

    /**
     * private constructor.
     */
    private JasperDruckManager() {

        super();

    }

}
