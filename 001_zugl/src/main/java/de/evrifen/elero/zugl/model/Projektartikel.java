/*
 * Holds the values of one Projektartikel: einbauort, anzahl, bestellinfo, breite, hoehe, gewicht,
 * welle, typ, artikelnummer, anwendung and an optional IArtikel reference. The constructor assigns
 * each value once through private setters, and nothing else in the class calls them, so after
 * construction the object only hands values out through its getters. equals compares a chosen
 * subset of these values and leaves gewicht, typ and artikelnummer out.
 */
package de.evrifen.elero.zugl.model;

import java.math.BigDecimal;

/**
 * Klasse für einen Artikel in einem Projekt.
 */
public class Projektartikel implements IProjektartikel {
	private static final long serialVersionUID = 6180399454507532415L;
	private IArtikel artikel;
	private String einbauort;
	private Integer anzahl;
	private String bestellinfo;
	private Integer breite;
	private Integer hoehe;
	private BigDecimal gewicht;
	private String welle;
	private String typ;
	private String artikelnummer;
	private String anwendung;
	
	/**
	 * Two Projektartikel are equal when anwendung, anzahl, bestellinfo, breite, einbauort, hoehe
	 * and welle each match by their own equals. The artikel reference only has to match when both
	 * sides have one, so a null artikel on either side counts as a match. Example: the same seven
	 * values, with this.artikel set and the other artikel null, give true. Any object that is not
	 * a Projektartikel yields false, because result keeps its initial value.
	 */
	@Override
	public boolean equals(Object aProjektartikel) {
		boolean result = false;
		if (aProjektartikel instanceof Projektartikel) {
			result = this.getAnwendung().equals(((Projektartikel)aProjektartikel).getAnwendung()) 
					&& this.getAnzahl().equals(((Projektartikel)aProjektartikel).getAnzahl()) 
					&& (this.getArtikel() == null || ((Projektartikel)aProjektartikel).getArtikel() == null || this.getArtikel().equals(((Projektartikel)aProjektartikel).getArtikel()))
					&& this.getBestellinfo().equals(((Projektartikel)aProjektartikel).getBestellinfo())  
					&& this.getBreite().equals(((Projektartikel)aProjektartikel).getBreite())
					&& this.getEinbauort().equals(((Projektartikel)aProjektartikel).getEinbauort())
					&& this.getHoehe().equals(((Projektartikel)aProjektartikel).getHoehe())
					&& this.getWelle().equals(((Projektartikel)aProjektartikel).getWelle())
					;
		} 
		else {
			super.equals(aProjektartikel);
		}
		return result;
	}
	
	/**
	* Konstruktor fuer Projektartikel.
	*/
	public Projektartikel(String aAnwendung, Integer aAnzahl, String aBestellinfo, Integer aBreite, 
						  String aEinbauort, Integer aHoehe, BigDecimal aGewicht, 
						  String aWelle, IArtikel aArtikel, String aTyp, String aArtikelnummer) {
		// The parameters come in a different order from the field declarations, so callers must
		// follow the parameter list rather than the field order.
		this.setAnwendung(aAnwendung);
		this.setAnzahl(aAnzahl);
		this.setBestellinfo(aBestellinfo);
		this.setBreite(aBreite);
		this.setEinbauort(aEinbauort);
		this.setHoehe(aHoehe);
		this.setGewicht(aGewicht);
		this.setWelle(aWelle);
		this.setArtikel(aArtikel);
		this.setTyp(aTyp);
		this.setArtikelnummer(aArtikelnummer);
	}


	@Override
	public IArtikel getArtikel() {
		return artikel;
	}

	/**
	 * Private, like every setter in this class, so the linked article can only be given through
	 * the constructor.
	 */
	private void setArtikel(IArtikel aArtikel) {
		this.artikel = aArtikel;
	}

	@Override
	public String getEinbauort() {
		return einbauort;
	}

	private void setEinbauort(String aEinbauort) {
		this.einbauort = aEinbauort;
	}
	
	@Override
	public Integer getAnzahl() {
		return anzahl;
	}
	
	private void setAnzahl(Integer aAnzahl) {
		this.anzahl = aAnzahl;
	}

	@Override
	public String getBestellinfo() {
		return bestellinfo;
	}

	private void setBestellinfo(String aBestellinfo) {
		this.bestellinfo = aBestellinfo;
	}

	@Override
	public Integer getBreite() {
		return breite;
	}

	private void setBreite(Integer aBreite) {
		this.breite = aBreite;
	}

	@Override
	public Integer getHoehe() {
		return hoehe;
	}

	private void setHoehe(Integer aHoehe) {
		this.hoehe = aHoehe;
	}

	@Override
	public String getWelle() {
		return welle;
	}

	private void setWelle(String aWelle) {
		this.welle = aWelle;
	}
	@Override
	public String getAnwendung() {
		return anwendung;
	}

	private void setAnwendung(String aAnwendung) {
		this.anwendung = aAnwendung;
	}
	@Override
	public BigDecimal getGewicht() {
		return gewicht;
	}

	private void setGewicht(BigDecimal gewicht) {
		this.gewicht = gewicht;
	}
	@Override
	public String getTyp() {
		return typ;
	}
	@Override
	public String getArtikelnummer() {
		return artikelnummer;
	}

	private void setArtikelnummer(String artikelnummer) {
		this.artikelnummer = artikelnummer;
	}

	private void setTyp(String typ) {
		this.typ = typ;
	}

}
