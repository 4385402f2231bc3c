/*
 * Loads the article database from an encrypted Excel workbook and tracks the earliest phase-out
 * date (Auslaufdatum) found in it. The directory and file name come from system properties. The
 * single instance runs init when it is created: init builds a fresh Artikeldatenbank, decrypts the
 * file, reads the "Wertetabelle" sheet row by row into Artikel objects, and then scans
 * "Merkmalsdefinitionen" for a labelled date. Both readers share the minimalesAuslaufdatum field
 * and only ever lower it. refresh resets that field and reruns init, which replaces the whole
 * database. The getters read whatever the last load produced.
 */
package de.evrifen.elero.zugl.mapping.excel;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.model.Artikel;
import de.evrifen.elero.zugl.model.Artikelattribut;
import de.evrifen.elero.zugl.model.Artikeldatenbank;
import de.evrifen.elero.zugl.model.IArtikel;
import de.evrifen.elero.zugl.model.IArtikelattribut;
import de.evrifen.elero.zugl.util.VerschluesselungsUtil;
import de.evrifen.q2o.exceptions.Q2ORuntimeException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jxl.Cell;
import jxl.CellType;
import jxl.DateCell;
import jxl.LabelCell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.read.biff.BiffException;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class ArtikelSingleton
{

	//===============================================================================
	// Konstanten
	//-------------------------------------------------------------------------------

	private static final Logger LOGGER    = Logger.getLogger(ArtikelSingleton.class);

	/**
	 * Created eagerly during class initialisation, so the whole workbook is read the first time
	 * the class is used. A read failure thrown by init then surfaces as an
	 * ExceptionInInitializerError on that first access.
	 */
	private static final ArtikelSingleton singleton = new ArtikelSingleton();

	public static ArtikelSingleton getInstance()
	{
		return (singleton);
	}

	/**
	 * The minimum date has to be cleared before init, because both readers keep a stored date
	 * unless the new one is earlier. Without the reset, a reloaded file whose dates all lie later
	 * could never replace the old minimum.
	 */
	public static final void refresh()
	{
	    ArtikelSingleton instance = getInstance();
	    instance.setMinimalesAuslaufdatum(null);
	    instance.init();
	}

	//===============================================================================
	// Variablen
	//-------------------------------------------------------------------------------

	private Artikeldatenbank artikeldatenbank;

	/**
	 * Null means no date has been found yet. Every update keeps the earlier of the stored date and
	 * the new one.
	 */
	private Date minimalesAuslaufdatum = null;

	/**
	 * Expected layout for dates stored as text cells: four-digit year, month and day, separated by
	 * hyphens.
	 */
	private DateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd");

	//===============================================================================
	// Konstruktoren
	//-------------------------------------------------------------------------------

	/***************************************************************************
	 * Erzeugt eine neue Artikeldatenbank.
	 **************************************************************************/
	private ArtikelSingleton()
	{
		// The Log4j configuration path is relative, so it resolves against the working directory.
		// Log4j keeps watching the file and reloads it when it changes.
		PropertyConfigurator.configureAndWatch("propLocal/Log4j.properties");


		//
		// Artikeldatenbank initialisieren.
		//
		init();
	}

	//===============================================================================
	// Oeffentliche Methoden
	//-------------------------------------------------------------------------------

	public List<IArtikel> getArtikel()
	{
		List<IArtikel> result = null;

		result = getArtikeldatenbank().getArtikel();

		return (result);
	}

	public IArtikel getArtikel(String aArtikelnummer)
	{
		IArtikel result = null;

		result = getArtikeldatenbank().getArtikel(aArtikelnummer);

		return (result);
	}

	public Artikeldatenbank getArtikeldatenbank()
	{
		return (artikeldatenbank);
	}

	public Date getMinimalesAuslaufdatum()
	{
		return (minimalesAuslaufdatum);
	}

	//===============================================================================
	// Private Methoden
	//-------------------------------------------------------------------------------

	/***************************************************************************
	 * Ermittelt die relevanten Informationen aus der uebergebenen
	 * XLS-Datei und legt diese in die Artikeldatenbank ab. <br>
	 * <br>
	 **************************************************************************/
	private void init()
	{
		// The new empty database is set before anything is read. A refresh therefore replaces the
		// old data instead of adding to it, and if reading fails the database stays empty.
		setArtikeldatenbank(new Artikeldatenbank());

		// An unset property becomes the text "null" inside the path. Opening the file then fails
		// with an IOException, which is wrapped below.
		String verzeichnisPfad = System.getProperty("XMLConfiguratorPath");
		String xlsDateiname    = System.getProperty("artikeldaten");
		LOGGER.info("Lese Artikeldaten aus " + verzeichnisPfad + xlsDateiname);

		try
		{
			WorkbookSettings  settings = new WorkbookSettings();
			settings.setSuppressWarnings(true);


			//
			// Quelldaten-Datei.
			//
			InputStream inputStream = VerschluesselungsUtil.entschluessle(new FileInputStream(verzeichnisPfad + "/" + xlsDateiname));
			// Decryption happens before jxl parses the workbook, so jxl only ever sees the plain
			// Excel bytes.
			Workbook workbook       = Workbook.getWorkbook(inputStream, settings);

			//
			// Zu verwendende Arbeitsblaetter.
			//
			Sheet sheet          = workbook.getSheet("Wertetabelle");
			// This sheet is read only after the article rows. Its labelled date replaces the
			// minimum only if it is earlier than every Auslaufdatum already seen in the rows.
			Sheet sheetMerkmale  = workbook.getSheet("Merkmalsdefinitionen");


			//
			// Daten aus Excel-Tabelle auslesen und in Datenbank ablegen.
			//
			leseArtikeldaten(sheet);

			//
			// Mindest-Auslaufdatum ermitteln.
			//
			leseAuslaufdatum(sheetMerkmale);


			workbook.close();
			inputStream.close();
			LOGGER.info("Artikeldaten erfolgreich eingelesen.");
		}
		catch (BiffException e)
		{
			LOGGER.error(e);
			// Both jxl format errors and I/O errors are rethrown unchecked. Other runtime
			// exceptions, such as an unsupported cell type, pass through unchanged.
			throw new Q2ORuntimeException(e);
		}
		catch (IOException e)
		{
			LOGGER.error(e);
			throw new Q2ORuntimeException(e);
		}
	}

	/**
	 * Row 0 supplies the column names, which become the attribute keys for every cell below them.
	 * Each data row becomes one Artikel. Reading stops at the first row whose article has no
	 * article number.
	 */
	private void leseArtikeldaten(Sheet aSheet)
	{
		//
		// Spaltennamen ermitteln.
		//
		List<String> spaltennamen = new ArrayList<String>();

		int maxSpalte = aSheet.getColumns();
		for (int spalte = 0; spalte < maxSpalte; spalte++)
		{
			spaltennamen.add(aSheet.getCell(spalte, 0).getContents());
		}


		//
		// Zeilen auslesen und in Artikeldatenbank ablegen.
		//

		// Zeile 1 (Index 0) enthaelt die Spaltennamen.
		// Zeile 2 (Index 1) enthaelt die Formatvorlagen.
		// Zeile 3 (Index 2) ist leer.
		// Die eigentlichen Daten beginnen in Zeile 4 (Index 3).
		int maxZeile = aSheet.getRows();
		// Start index 3 skips the header, template and empty rows described above.
		for (int zeile = 3; zeile < maxZeile; zeile++)
		{
			Artikel artikel = new Artikel();

			// Every type branch below either sets this variable or throws. Only the parse-error
			// path leaves a column without an attribute.
			IArtikelattribut attribut = null;

			// Einzelne Inhalte verarbeiten.
			maxSpalte = aSheet.getColumns();
			for (int spalte = 0; spalte < maxSpalte; spalte++)
			{
				Cell   cell = aSheet.getCell(spalte, zeile);
				// Text cells in the Auslaufdatum column are parsed into a Date and feed the
				// minimum. All other text cells are stored as plain strings.
				if      (cell.getType() == CellType.LABEL)
				{
					LabelCell lc = (LabelCell)cell;
					if (spaltennamen.get(spalte).equalsIgnoreCase("Auslaufdatum"))
					{
					    String text = lc.getString();
					    Date datum = null;
					    try
                        {
                            datum = dateFormatter.parse(text);
                        }
                        catch (ParseException e)
                        {
                            LOGGER.error("Fehler im Format des Auslaufdatums.", e);
                            // continue skips only this cell, so the article simply lacks an
                            // Auslaufdatum attribute and the rest of the row is still read.
                            continue;
                        }

					    // Example: if the stored minimum is later than the parsed date, the parsed
					    // date replaces it. If the stored minimum is earlier, it stays.
					    if (   getMinimalesAuslaufdatum() == null
					        || getMinimalesAuslaufdatum().after(datum))
					    {
					        setMinimalesAuslaufdatum(datum);
					    }
					    attribut = new Artikelattribut(datum);
					}
					else
					{
					    attribut = new Artikelattribut(lc.getString());
					}
				}
				else if (cell.getType() == CellType.NUMBER)
				{
					NumberCell nc = (NumberCell)cell;
					// jxl returns numbers as double, so the BigDecimal is rounded to two decimals
					// with HALF_UP. For example, 0.125 is stored as 0.13.
					attribut = new Artikelattribut(new BigDecimal(nc.getValue()));
					// Gerundet auf zwei Nachkommastellen.
					attribut.setValue(attribut.getAsBigDecimal().setScale(2, RoundingMode.HALF_UP));
				}
				else if (cell.getType() == CellType.EMPTY)
				{
					// Empty cells still reach addAttribut under their column name, with a null
					// value.
					attribut = null;
				}
                else if (cell.getType() == CellType.DATE)
                {
                    DateCell dc = (DateCell)cell;
                    attribut = new Artikelattribut(dc.getDate());

                    // Cells that Excel already stores as dates feed the minimum the same way
                    // parsed text dates do.
                    if (spaltennamen.get(spalte).equalsIgnoreCase("Auslaufdatum"))
                    {
                        if (   getMinimalesAuslaufdatum() == null
                            || getMinimalesAuslaufdatum().after(dc.getDate()))
                        {
                            setMinimalesAuslaufdatum(dc.getDate());
                        }
                    }
                }
                else
				{
					// Any other cell type aborts the whole load. init does not catch this
					// exception, so it propagates to the caller of the constructor or refresh.
					throw new EleroZuglRuntimeException(cell.getType()
							+ " wird bisher nicht unterst\u00fctzt.");
				}

				artikel.addAttribut(spaltennamen.get(spalte), attribut);
			}

			// A row without an article number ends the scan: neither this row nor anything below
			// it is added, so such a row acts as the end-of-data marker.
			if (artikel.getArtikelnummer() == null)
			{
				break;
			}
			getArtikeldatenbank().addArtikel(artikel);
		}
	}

    /**
     * Scans the whole sheet for a text cell reading "Auslaufdatum:" (case ignored) and takes the
     * date from the cell directly below it, either as text or as an Excel date. The method returns
     * after the first date that lowers the minimum. A labelled date that is not earlier is
     * ignored, and the search continues.
     */
    private void leseAuslaufdatum(Sheet aSheet)
    {
        int maxZeile = aSheet.getRows();
        for (int zeile = 0; zeile < maxZeile; zeile++)
        {
            int maxSpalte = aSheet.getColumns();
            for (int spalte = 0; spalte < maxSpalte; spalte++)
            {
                Cell   cell = aSheet.getCell(spalte, zeile);
                if (cell.getType() == CellType.LABEL)
                {
                    LabelCell lc = (LabelCell)cell;
                    if (lc.getString().equalsIgnoreCase("Auslaufdatum:"))
                    {
                        Cell cellDatum = aSheet.getCell(spalte, zeile + 1);
                        if (cellDatum.getType() == CellType.LABEL)
                        {
                            String text = ((LabelCell)cellDatum).getString();
                            Date datum = null;
                            try
                            {
                                datum = dateFormatter.parse(text);
                            }
                            catch (ParseException e)
                            {
                                LOGGER.error("Fehler im Format des Auslaufdatums.", e);
                                // continue moves on to the next column of the same row, so a badly
                                // formatted date does not stop the search.
                                continue;
                            }
                            if (   getMinimalesAuslaufdatum() == null
                                || getMinimalesAuslaufdatum().after(datum))
                            {
                                setMinimalesAuslaufdatum(datum);
                                return;
                            }
                        }
                        else if (cellDatum.getType() == CellType.DATE
                                 && (   getMinimalesAuslaufdatum() == null
                                     || getMinimalesAuslaufdatum().after(((DateCell)cellDatum).getDate())))
                        {
                            setMinimalesAuslaufdatum(((DateCell)cellDatum).getDate());
                            return;
                        }
                    }
                }
            }
        }
    }

	private void setArtikeldatenbank(Artikeldatenbank aArtikeldatenbank)
	{
		// Replaces the database the public getters read from.
		artikeldatenbank = aArtikeldatenbank;
	}

    private void setMinimalesAuslaufdatum(Date minimalesAuslaufdatum)
    {
        this.minimalesAuslaufdatum = minimalesAuslaufdatum;
    }

}
