/*
 * Selects drive articles from the article database for a search request and prints a chosen
 * article list as a report. sucheArtikel keeps the hits with the lowest torque and adds
 * higher-priority alternatives. It then applies extra rules for Rollladen, Jalousie and Rolltor
 * and finally orders the list by priority, highest first. druckErgebnis turns the Q2O parameter
 * list and an article list into one report parameter map plus one row map per article, and hands
 * both to JasperDruckManager. The NLS controller used by getTranslation is only assigned inside
 * druckErgebnis, so translations on an instance depend on that call having run first.
 */
package de.evrifen.elero.zugl.service;

import de.evrifen.elero.zugl.exceptions.EleroZuglRuntimeException;
import de.evrifen.elero.zugl.mapping.excel.ArtikelSingleton;
import de.evrifen.elero.zugl.model.Artikeldatenbank;
import de.evrifen.elero.zugl.model.IArtikel;
import de.evrifen.elero.zugl.model.IProjekt;
import de.evrifen.elero.zugl.model.IProjektartikel;
import de.evrifen.elero.zugl.service.swing.impl.ArtikelServiceImpl;
import de.evrifen.elero.zugl.util.StorageUtil;
import de.evrifen.fnd.util.nls.GhsNlsException;
import de.evrifen.fnd.util.nls.GhsNlsServerController;
import de.evrifen.fnd.util.nls.file.GhsFileResourceBundleLoader;
import de.evrifen.q2o.configurator.Q2OParameter;
import de.evrifen.q2o.configurator.Q2OParameterList;
import de.evrifen.q2o.configurator.Q2OTableEntry;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

public abstract class ArtikelService {
    private static final Logger LOGGER = Logger.getLogger(ArtikelService.class);
    /**
     * Replaced with a freshly loaded controller on every druckErgebnis call; getTranslation reads
     * it, so it is null until the first print on this instance.
     */
    private GhsNlsServerController nlsServerController;

    /**
     * Returns a new instance on each call: the Swing implementation when the system property local
     * equals "Swing", otherwise the web implementation.
     */
    public static ArtikelService erzeugeService() {
        ArtikelService result;

        if (System.getProperty("local").equals("Swing")) {
            result = new ArtikelServiceImpl();
        } else {
            result = new de.evrifen.elero.zugl.service.web.impl.ArtikelServiceImpl();
        }

        return result;
    }

    /**
     * Copies the Q2O parameters into the report map under the keys the report receives, which
     * often differ from the parameter names (for example anzahlTeile becomes anzTeile and
     * wellendurchmesser becomes wd); parameters absent from the list are rendered as an empty
     * string, so every key is always present.
     */
    private void doAusgabeParameter(Map<String, Object> parameter, Q2OParameterList parameterliste, Locale locale,
            String anwendung) {
        parameter.put("anzTeile", doRender(parameterliste.getParameter("anzahlTeile"), locale, null));
        parameter.put("reibAnlage", doRender(parameterliste.getParameter("reibungAnlage"), locale, "%5.2f"));
        parameter.put("handkurbel", doRender(parameterliste.getParameter("nothandkurbel"), locale, null));
        parameter.put("breite", doRender(parameterliste.getParameter("breite"), locale, null));
        parameter.put("wd", doRender(parameterliste.getParameter("wellendurchmesser"), locale, "%5.0f"));
        parameter.put("wt", doRender(parameterliste.getParameter("wellentyp"), locale, null));
        parameter.put("stabdicke", doRender(parameterliste.getParameter("stabdicke"), locale, "%5.1f"));
        parameter.put("fall", doRender(parameterliste.getParameter("fall"), locale, "%5.1f"));
        parameter.put("arme", doRender(parameterliste.getParameter("arme"), locale, null));
        parameter.put("federkraft", doRender(parameterliste.getParameter("federkraft"), locale, "%5.1f"));
        parameter.put("reibTeil", doRender(parameterliste.getParameter("reibungTeil"), locale, "%5.2f"));
        parameter.put("hoehe", doRender(parameterliste.getParameter("hoehe"), locale, null));
        parameter.put("gewicht", doRender(parameterliste.getParameter("gewicht"), locale, "%5.2f"));
        parameter.put("stoffdicke", doRender(parameterliste.getParameter("stoffdicke"), locale, "%5.1f"));
        parameter.put("motor", doRender(parameterliste.getParameter("motor"), locale, null));
        parameter.put("strom", doRender(parameterliste.getParameter("strom"), locale, null));

        parameter.put("antrieb", doRender(parameterliste.getParameter("antrieb"), locale, null));

        parameter.put("umschlingung", doRender(parameterliste.getParameter("umschlingung"), locale, null));

        parameter.put("fallstabgewicht", doRender(parameterliste.getParameter("fallstabgewicht"), locale, "%5.2f"));
        // Jalousie
        parameter.put("aufzugsbanddicke", doRender(parameterliste.getParameter("aufzugsbanddicke"), locale, "%5.2f"));
        parameter.put("reibungJalousieAnlage",
                doRender(parameterliste.getParameter("reibungJalousieAnlage"), locale, "%5.2f"));
        parameter.put("reibungJalousieTeil",
                doRender(parameterliste.getParameter("reibungJalousieTeil"), locale, "%5.2f"));
        // Sektionaltor
        parameter.put("trommeldurchmesser",
                doRender(parameterliste.getParameter("trommeldurchmesser"), locale, "%5.0f"));
        parameter.put("seildurchmesser", doRender(parameterliste.getParameter("seildurchmesser"), locale, "%5.1f"));
        parameter.put("reibungGesamt", doRender(parameterliste.getParameter("reibungGesamt"), locale, "%5.2f"));
        parameter.put("umdrehungen", doRender(parameterliste.getParameter("umdrehungen"), locale, "%5.0f"));
        // eDM and eDH carry the maximum running and holding torque, each shown with one decimal.
        parameter.put("eDM", doRender(parameterliste.getParameter("maxDrehmoment"), locale, "%5.1f"));
        parameter.put("eDH", doRender(parameterliste.getParameter("maxHaltemoment"), locale, "%5.1f"));

    }

    /**
     * Renders one parameter as display text, chosen by its data type name; a null parameter yields
     * "" without unit, and an unrecognised data type yields "" followed by the unit if one is set.
     */
    private String doRender(Q2OParameter parameter, Locale locale, String formatString) {
        String ret = "";
        if (parameter == null) {
            return ret;
        }

        // For String parameters the value description is shown, unless the parameter has a table
        // whose entry key equals that text, in which case the first matching entry's description
        // replaces it.
        if (parameter.getDataType().equals("String")) {
            ret = parameter.getValueDescription();
            if (parameter.getTable() != null) {
                for (Object element : parameter.getTable().getDataRows()) {
                    Q2OTableEntry entry = (Q2OTableEntry) element;
                    if (entry.getKey().equals(ret)) {
                        ret = entry.getDescription();
                        break;
                    }
                }
            }
        } else if (parameter.getDataType().equals("Integer")) {
            ret = parameter.getValue();
        } else if (parameter.getDataType().equals("Decimal")) {
            // BigDecimal values are formatted with the given locale and HALF_UP rounding, e.g.
            // "3.14" with "%5.1f" in a German locale gives "  3,1" (padded to width 5) and
            // "12.345" with "%5.2f" gives "12,35".
            ret = String.format(locale, formatString, new BigDecimal(parameter.getValue()));
        } else if (parameter.getDataType().equals("Boolean")) {
            // Only the exact text "false" maps to the txOHNE translation; any other value maps to
            // txMIT.
            ret = (parameter.getValue().equals("false")) ? getTranslation("txOHNE", locale) : getTranslation("txMIT",
                    locale);
        }

        // The unit is appended after a single space to whatever text the branches produced.
        if (parameter.getUnit() != null) {
            ret += " " + parameter.getUnit();
        }

        return ret;
    }

    /**
     * Druckt das Ergebnis
     * 
     * @param anwendung
     *        Anwendung des Artikelfilters
     * @param aLocale
     *        Locale
     * @throws EleroZuglRuntimeException
     *         Exception beim Druck
     */

    public String druckErgebnis(String anwendung, List<IArtikel> artikelliste, Q2OParameterList parameterliste,
            Locale aLocale, String aRealPath) {
        String result = null;
        try {
            // The translation bundle location comes from the system properties textNls and
            // textPath, read as UTF8; the controller is stored before any getTranslation or
            // doRender call below needs it.
            GhsFileResourceBundleLoader loader = new GhsFileResourceBundleLoader(System.getProperty("textNls"),
                    System.getProperty("textPath"), "UTF8");
            setNlsServerController(new GhsNlsServerController(loader));

            StringBuilder festerAnschlag = new StringBuilder();
            // In the web case aRealPath is prefixed to the configured paths without adding a
            // separator, so it must already end with one; in the Swing case the configured paths
            // are used as they are and the output goes to StorageUtil's report directory.
            String reportPath = (aRealPath != null ? aRealPath : "") + System.getProperty("reportPath");
            String reportImagePath = (aRealPath != null ? aRealPath : "") + System.getProperty("reportImagePath");
            // In the web the PDF is served from below the web root, so it is written there.
            String reportOutPath = aRealPath != null ? aRealPath + "reportOut" : StorageUtil.getReportOutDirectory();

            Map<String, Object> parameter = new HashMap<String, Object>();
            List<Map<String, Object>> fields = new ArrayList<Map<String, Object>>();

            // Only these eight application names are accepted, because the report file loaded
            // later is named after the application plus ".jasper"; any other name throws, and the
            // catch below wraps that too.
            if (!(anwendung.equals("Rollladen") || anwendung.equals("Jal-Rollladen") || anwendung.equals("Markise")
                    || anwendung.equals("Jalousie") || anwendung.equals("verbund-jalousie")
                    || anwendung.equals("Rollo") || anwendung.equals("Sektionaltor") || anwendung.equals("Rolltor"))) {
                throw new EleroZuglRuntimeException("Unbekannte Anwendung: " + anwendung);
            }

            doAusgabeParameter(parameter, parameterliste, aLocale, anwendung);

            String zusatzText = "";
            // Sektionaltor has no shaft diameter, so the drum diameter is used instead; for other
            // applications without a shaft diameter the value stays null and the wd column shows
            // "0,0".
            BigDecimal wellendurchmesser;
            if (parameterliste.getParameter("wellendurchmesser") != null) {
                wellendurchmesser = new BigDecimal(parameterliste.getParameter("wellendurchmesser").getValue());
            } else {
                if (anwendung.equalsIgnoreCase("Sektionaltor")
                        && parameterliste.getParameter("trommeldurchmesser") != null) {
                    wellendurchmesser = new BigDecimal(parameterliste.getParameter("trommeldurchmesser").getValue());
                } else {
                    wellendurchmesser = null;
                }
            }
            BigDecimal umdrehungen;
            if (parameterliste.getParameter("umdrehungen") != null) {
                umdrehungen = new BigDecimal(parameterliste.getParameter("umdrehungen").getValue());
            } else {
                umdrehungen = new BigDecimal(0);
            }

            // Rounds to four significant digits, e.g. 12.3456 revolutions becomes 12.35 and 1234.5
            // becomes 1235.
            umdrehungen = umdrehungen.round(new MathContext(4));

            BigDecimal drehmoment;
            if (parameterliste.getParameter("maxDrehmoment") != null) {
                drehmoment = new BigDecimal(parameterliste.getParameter("maxDrehmoment").getValue());
            } else {
                drehmoment = null;
            }
            // The extra gear-ratio note is set only when the drive is "kettenradantrieb"; every
            // other or missing drive leaves ZT empty.
            if (parameterliste.getParameter("antrieb") != null) {
                String antrieb = parameterliste.getParameter("antrieb").getValue();
                if (antrieb != null && antrieb.length() > 0) {
                    zusatzText = (antrieb.equals("kettenradantrieb")) ? getTranslation("tx_Uebersetzungsverhaeltnis1",
                            aLocale)
                            + " " + getTranslation("tx_Uebersetzungsverhaeltnis2", aLocale) : "";
                }
            }

            parameter.put("ZT", zusatzText);

            // Counts rows so that only the first article in the list is labelled as the
            // recommendation; the caller's list order therefore decides which row that is.
            int i = 1;
            boolean festerAnschlagBeideEndlagen = false;
            for (IArtikel artikel : artikelliste) {
                Map<String, Object> row = new HashMap<String, Object>();

                row.put("eleroArtikel", artikel.getArtikelnummerPattern());
                row.put("typ", artikel.getTyp());
                // Shows the article torque truncated to an integer, e.g. 9.8 Nm gives "9".
                row.put("drehmoment", new Integer(artikel.getDrehmoment().intValue()).toString());

                // Reserve is (article torque - required torque) / article torque in percent,
                // rounded to a whole number: 10 Nm against 7.5 Nm gives 2.5 / 10 = 0.25, shown as
                // "25 %"; it goes negative when the article is weaker, and an article torque of
                // zero makes divide throw, which ends in the catch below.
                if (artikel.getDrehmoment() != null && drehmoment != null) {
                    BigDecimal drehmomentReserve = artikel.getDrehmoment().subtract(drehmoment);
                    drehmomentReserve = drehmomentReserve.divide(artikel.getDrehmoment(), 10, RoundingMode.HALF_UP);
                    drehmomentReserve = drehmomentReserve.multiply(new BigDecimal("100"));
                    row.put("reserve", String.valueOf(drehmomentReserve.setScale(0, RoundingMode.HALF_UP)) + " %");
                } else {
                    row.put("reserve", "");
                }
                // The diameter is truncated to an integer.
                row.put("wd", wellendurchmesser != null ? new Integer(wellendurchmesser.intValue()).toString() : "0,0");
                row.put("ends", new Integer(artikel.getEndschalter().intValue()).toString());

                // The speed is formatted with the request locale's number format, so decimal
                // separators match the report language.
                NumberFormat numberFormat = NumberFormat.getInstance(aLocale);
                row.put("drehzahl", artikel.getDrehzahl() != null ? numberFormat.format(artikel.getDrehzahl()) : "");
                BigDecimal sekundenUmdrehung = null;
                // Seconds per revolution is 60 / speed with five decimals, e.g. 15 rpm gives
                // 4.00000.
                if (artikel.getDrehzahl() != null) {
                    sekundenUmdrehung = new BigDecimal("60.0").divide(artikel.getDrehzahl(), 5, RoundingMode.HALF_UP);
                }
                // Winding time is seconds per revolution times the rounded revolutions, rounded to
                // whole seconds: 4 s x 12.5 gives "50"; rows whose article has no speed get no
                // aufwickel entry at all.
                if (umdrehungen != null && sekundenUmdrehung != null) {
                    row.put("aufwickel",
                            new Integer(sekundenUmdrehung.multiply(umdrehungen)
                                    .setScale(0, RoundingMode.HALF_UP).intValue()).toString());
                }
                row.put("leistung", artikel.getLeistung() != null ? new Integer(artikel.getLeistung().intValue())
                        .toString() : "");

                row.put("empfehlung", i == 1 ? getTranslation("tx_Empfehlung", aLocale) : getTranslation(
                        "tx_Alternative", aLocale));
                i++;

                fields.add(row);

                // Each article that needs a fixed stop adds its own line of type plus translated
                // note.
                if (artikel.benoetigtFestenAnschlag()) {
                    festerAnschlag.append(artikel.getTyp());
                    festerAnschlag.append(getTranslation("txFesterAnschlag", aLocale));
                    festerAnschlag.append("\n");
                }

                if (artikel.benoetigtFestenAnschlagInBeidenEndlagen()) {
                    festerAnschlagBeideEndlagen = true;
                }
            }

            // The note about fixed stops in both end positions is added once, after all
            // per-article lines, however many articles need it.
            if (festerAnschlagBeideEndlagen) {
                festerAnschlag.append(getTranslation("txFesterAnschlagBeideEndlagen", aLocale));
                festerAnschlag.append("\n");
            }

            parameter.put("festerAnschlag", festerAnschlag.toString());
            // Logo
            parameter.put("logoFile", ".\\images\\elero-Logo-schwarzorange-300dpi.jpg");

            // The report file is chosen by application name, and its result is returned unchanged
            // to the caller.
            result = JasperDruckManager.print(reportPath, anwendung + ".jasper", reportOutPath, null, reportImagePath,
                    aLocale, parameter, fields);

        } catch (Exception e) {
            // Every failure in this method, including the unknown-application check, is logged and
            // rethrown as an EleroZuglRuntimeException carrying the original exception.
            LOGGER.error(e);
            throw new EleroZuglRuntimeException("Fehler beim drucken des Bestellformulars.", e);
        }

        return result;
    }

    /**
     * Abstract; the concrete behaviour lives in the subclass created by erzeugeService.
     */
    public abstract void übernehmeArtikel(IProjekt aProjekt, String aArtikelnummer, String aEinbauort,
            String aAnwendung, String aBestellinfo, Integer aAnzahl, Integer aBreite,
            Integer aHoehe, BigDecimal aGewicht, String aWelle, String aTyp);

    public abstract void entferneArtikel(IProjekt projekt, IProjektartikel projektartikel);

    /**
     * Erweitert ein durch das Drehmoment gefundene Liste mit weiteren Artikeln
     * 
     * @param aPassendeArtikel
     *        gefundene Artikel
     * @param aGefundeneArtikel
     *        alle in der Liste
     * @param currentApplication
     * @return die erweiterte Artikelliste
     */

    private List<IArtikel> erweitereArtikel(List<IArtikel> aPassendeArtikel, List<IArtikel> aGefundeneArtikel,
            final String currentApplication) {
        // Starts from the lowest-torque articles and appends, from all hits, one article for each
        // priority level higher than the best priority already among them.
        List<IArtikel> result = new ArrayList<IArtikel>();
        List<IArtikel> zusaetzlicheArtikel = new ArrayList<IArtikel>();
        BigDecimal maxPrio = new BigDecimal("0");

        result.addAll(aPassendeArtikel);

        // maxPrio starts at 0, so with an empty start list any hit with a positive priority can be
        // added.
        for (IArtikel artikel : aPassendeArtikel) {
            BigDecimal prio = getPrio(artikel, currentApplication);
            if (prio.compareTo(maxPrio) > 0) {
                maxPrio = prio;
            }
        }

        // Artikel sortieren
        Collections.sort(aGefundeneArtikel, new Comparator<IArtikel>() {
            @Override
            public int compare(IArtikel aArtikel1, IArtikel aArtikel2) {
                // Sorts all hits in place, ascending by priority, then torque, then motor length,
                // so the first article seen at each priority level is the one with the smallest
                // torque and shortest motor.
                BigDecimal prioArtikel1 = getPrio(aArtikel1, currentApplication);
                BigDecimal prioArtikel2 = getPrio(aArtikel2, currentApplication);

                int res = prioArtikel1.compareTo(prioArtikel2);

                if (res == 0) {
                    res = aArtikel1.getDrehmoment().compareTo(aArtikel2.getDrehmoment());
                }

                if (res == 0) {
                    res = aArtikel1.getMotorlaenge().compareTo(aArtikel2.getMotorlaenge());
                }
                return res;
            }

        });

        // Each time an article beats the current maxPrio it raises it and goes to the front of the
        // extras; e.g. start priorities {2} and sorted hits 1,2,3,3,5 add the first 3 and then the
        // 5, giving extras [5,3].
        for (IArtikel artikel : aGefundeneArtikel) {
            BigDecimal prioArtikel = getPrio(artikel, currentApplication);
            if (prioArtikel.compareTo(maxPrio) > 0) {
                maxPrio = getPrio(artikel, currentApplication);
                zusaetzlicheArtikel.add(0, artikel);
            }
        }

        result.addAll(zusaetzlicheArtikel);

        return result;
    }

    /**
     * Sonderbehandlung für Rollläden mit einem benötigten Drehmoment ab 0.1 bis unter 6.1 Nm.
     * 
     * @param aPassendeArtikel
     *        gefundene Artikel
     * @param aGefundeneArtikel
     *        alle in der Liste
     * @param currentApplication
     * @param drehmoment
     * @return die erweiterte Artikelliste
     */

    private List<IArtikel> erweitereArtikelSpezial(List<IArtikel> aPassendeArtikel, List<IArtikel> aGefundeneArtikel,
            final String currentApplication, BigDecimal drehmoment) {
        // Applied after erweitereArtikel for light roller shutters: walks down from the best
        // priority already found and adds lower-priority articles whose torque exceeds the
        // requirement but stays at or below 20 Nm.
        List<IArtikel> result = new ArrayList<IArtikel>();
        List<IArtikel> zusaetzlicheArtikel = new ArrayList<IArtikel>();
        BigDecimal maxPrio = new BigDecimal("0");

        for (IArtikel artikel : aPassendeArtikel) {
            BigDecimal prio = getPrio(artikel, currentApplication);
            if (prio.compareTo(maxPrio) > 0) {
                maxPrio = prio;
            }
        }

        result.addAll(aPassendeArtikel);

        // Artikel sortieren
        Collections.sort(aGefundeneArtikel, new Comparator<IArtikel>() {
            @Override
            public int compare(IArtikel aArtikel1, IArtikel aArtikel2) {
                BigDecimal prioArtikel1 = getPrio(aArtikel1, currentApplication);
                BigDecimal prioArtikel2 = getPrio(aArtikel2, currentApplication);

                // Unlike erweitereArtikel, priority is compared the other way round, so hits run
                // from highest to lowest priority, then by ascending torque and motor length.
                int res = prioArtikel2.compareTo(prioArtikel1);

                if (res == 0) {
                    res = aArtikel1.getDrehmoment().compareTo(aArtikel2.getDrehmoment());
                }

                if (res == 0) {
                    res = aArtikel1.getMotorlaenge().compareTo(aArtikel2.getMotorlaenge());
                }
                return res;
            }

        });

        // Example: start priorities {5,3}, required 3 Nm, hits above 3 Nm with priorities 5,4,3,2:
        // 4 is added, 3 lowers maxPrio but is skipped because the start list has it, and 2 is
        // added, giving extras [2,4].
        for (IArtikel artikel : aGefundeneArtikel) {
            BigDecimal prioArtikel = getPrio(artikel, currentApplication);
            // Strictly greater: an article whose torque equals the requirement is never added
            // here.
            if (drehmoment.compareTo(artikel.getDrehmoment()) < 0) {
                // Höchstens 20 Nm als Empfehlung
                if (artikel.getDrehmoment().compareTo(new BigDecimal("20")) <= 0
                // Maximal so lange Artikel anbieten, bis eine empfehlung gefunden wurde.
                        && prioArtikel.compareTo(maxPrio) < 0) {
                    // maxPrio is lowered before the duplicate check, so a priority level already
                    // present in the start list is still passed over for later articles.
                    maxPrio = prioArtikel;
                    // Nur Artikel anbieten, die hinsichtlich der Priorität unterboten werden
                    boolean prioFound = false;
                    for (IArtikel passenderArtikel : aPassendeArtikel) {
                        BigDecimal prio = getPrio(passenderArtikel, currentApplication);
                        if (prio.compareTo(maxPrio) == 0) {
                            prioFound = true;
                            break;
                        }
                    }
                    if (!prioFound) {
                        zusaetzlicheArtikel.add(0, artikel);
                    }
                }
            }
        }

        result.addAll(zusaetzlicheArtikel);

        return result;
    }

    /**
     * Findet alle Artikel, die das kleinstmögliche Drehmoment besitzen.
     * 
     * @param artikelliste
     *        gefundene Artikel
     */
    private List<IArtikel> filtereArtikel(List<IArtikel> artikelliste) {
        // Keeps every article tied for the smallest torque in one pass, e.g. torques 6,4,4,8 give
        // both 4 Nm articles; an empty input gives an empty list.
        List<IArtikel> result = new ArrayList<IArtikel>();
        BigDecimal minDrehmoment = null;

        // Artikel mit dem kleinsten Drehmoment herausfiltern
        for (IArtikel artikel : artikelliste) {
            BigDecimal drehmoment = artikel.getDrehmoment();

            // A new smaller torque discards what was collected so far.
            if (minDrehmoment == null || drehmoment.compareTo(minDrehmoment) < 0) {
                result.clear();
                minDrehmoment = drehmoment;
                result.add(artikel);
            } else if (drehmoment.compareTo(minDrehmoment) == 0) {
                result.add(artikel);
            }
        }

        return result;
    }

    /**
     * Entfernt alle Artikel außer den Artikeln mit dem geringsten und zweitgeringsten Drehmoment.
     * 
     * @param artikelliste
     *        gefundene Artikel
     */
    private List<IArtikel> filtereArtikelJalousie(List<IArtikel> artikelliste) {
        // Sorts the given list in place by torque and returns its first two entries, so two
        // articles with the same torque can both be kept, e.g. torques 6,3,3 keep both 3 Nm
        // articles; fewer than two inputs are returned as they are.
        List<IArtikel> result = new ArrayList<IArtikel>();

        Collections.sort(artikelliste, new Comparator<IArtikel>() {
            @Override
            public int compare(IArtikel aArtikel1, IArtikel aArtikel2) {
                return aArtikel1.getDrehmoment().compareTo(aArtikel2.getDrehmoment());
            }
        });

        if (artikelliste.size() > 0) {
            result.add(artikelliste.get(0));

            if (artikelliste.size() > 1) {
                result.add(artikelliste.get(1));
            }
        }

        return result;
    }

    /**
     * Entfernt alle Artikel nach bestimmten Regeln für Rolltore.
     * 
     * @param aArtikelliste
     * @param aSuchanfrage
     * @return Liste der gefilterten Artikel
     */
    private List<IArtikel> filtereArtikelRolltor(List<IArtikel> aArtikelliste, Suchanfrage aSuchanfrage) {
        // Returns the same list instance unless the rule below applies.
        List<IArtikel> result = aArtikelliste;
        Q2OParameterList parameterList = aSuchanfrage.getQ2OParameterList();

        // With shaft type "k" and the slip-on drive "aufsteckantrieb" no article is offered, so an
        // empty list is returned.
        if (parameterList.getParameter("wellentyp").getValue().equals("k")
                && parameterList.getParameter("antrieb").getValue().equals("aufsteckantrieb")) {
            result = new ArrayList<IArtikel>();
        }

        return result;
    }

    private GhsNlsServerController getNlsServerController() {
        return nlsServerController;
    }

    /**
     * Every priority comparison in this class goes through this method, so overriding it changes
     * all rankings at once.
     */
    protected BigDecimal getPrio(IArtikel aArtikel, String xmlNameAnwendung) {
        return aArtikel.getPrioForAnwendung(xmlNameAnwendung);
    }

    /**
     * Liefert die sprachabhängige Übersetzung.
     * 
     * @param msg
     *        Zu übersetzender Text
     * @param aLocale
     *        Locale
     * @return Übersetzter Text
     */
    public String getTranslation(String msg, Locale aLocale) {
        // Uses the controller set by druckErgebnis; a lookup failure yields "????" instead of an
        // exception.
        try {
            return getNlsServerController().getTranslation(aLocale, msg);
        } catch (GhsNlsException e) {
            return "????";
        }
    }

    /**
     * Setzt den <code>nlsServerController</code>.
     * 
     * @param nlsServerController
     *        the nlsServerController to set
     */
    private void setNlsServerController(GhsNlsServerController nlsServerController) {
        this.nlsServerController = nlsServerController;
    }

    /**
     * Sucht Artikeln in der Datenbank
     * 
     * @param aSuchanfrage
     *        Suchanfrage
     * @return Liste der gefundenen Artike (je nach Anwendung für das benötigte Drehmoment 1-2 Artikel)
     */
    public List<IArtikel> sucheArtikel(final Suchanfrage aSuchanfrage) {

        // The steps run in a fixed order: lowest-torque filter, higher-priority extension, then
        // the per-application rules, each working on the previous result; erweitereArtikel and
        // erweitereArtikelSpezial also re-sort the database result list in place.
        Artikeldatenbank artikeldatenbank = ArtikelSingleton.getInstance().getArtikeldatenbank();
        List<IArtikel> artikelliste = artikeldatenbank.suche(aSuchanfrage);

        // Artikel mit dem kleinsten Drehmoment filtern
        List<IArtikel> result = filtereArtikel(artikelliste);

        // Artikelliste durch weitere mehr passende Artikel erweitern (sinnvolle Artikel mit höherem Drehmoment)
        result = erweitereArtikel(result, artikelliste, aSuchanfrage.getXmlNameAnwendung());

        // maxDrehmoment must be present and numeric for Rollladen searches, since its value is
        // parsed here.
        if (aSuchanfrage.getXmlNameAnwendung().equals("Rollladen")) {
            BigDecimal drehmoment = new BigDecimal(aSuchanfrage.getQ2OParameterList().getParameter("maxDrehmoment")
                    .getValue());
            // The special extension applies for 0.1 <= torque < 6.1 Nm, e.g. 3.5 Nm qualifies and
            // 6.1 Nm does not.
            if (drehmoment.compareTo(new BigDecimal("0.1")) >= 0 && drehmoment.compareTo(new BigDecimal("6.1")) < 0) {
                result = erweitereArtikelSpezial(result, artikelliste, aSuchanfrage.getXmlNameAnwendung(), drehmoment);
            }
        }

        // ggfs... die Artikelliste auf die zwei Artikel mit dem geringsten Drehmoment minimieren
        if (aSuchanfrage.getXmlNameAnwendung().equals("Jalousie")) {
            result = filtereArtikelJalousie(result);
        }

        // ggfs... bei Rolltoren mit Wellentyp k und Aufsteckantrieb keine Artikel liefern
        if (aSuchanfrage.getXmlNameAnwendung().equals("Rolltor")) {
            result = filtereArtikelRolltor(result, aSuchanfrage);
        }

        // Artikel ihrer Prio entsprechend sortieren (hoch nach niedrig)
        Collections.sort(result, new Comparator<IArtikel>() {
            @Override
            public int compare(IArtikel aArtikel1, IArtikel aArtikel2) {
                // Highest priority first; Collections.sort is stable, so articles with equal
                // priority keep the order the previous steps gave them.
                BigDecimal prioArtikel2 = getPrio(aArtikel2, aSuchanfrage.getXmlNameAnwendung());
                BigDecimal prioArtikel1 = getPrio(aArtikel1, aSuchanfrage.getXmlNameAnwendung());
                return prioArtikel2.compareTo(prioArtikel1);
            }
        });

        return result;
    }

}
