/*
 * Holds six values behind ITechnikdaten: four BigDecimal values reibungAnlage, reibungTeil,
 * reibungJalousieAnlage and reibungJalousieTeil, plus an EnumSpannung and an EnumFrequenz. Each
 * has a public getter and setter, so an instance can be changed after it is built. One constructor
 * takes all six values, while the no-argument one fills in fixed defaults.
 */
package de.evrifen.elero.zugl.model;

import de.evrifen.elero.zugl.domains.EnumFrequenz;
import de.evrifen.elero.zugl.domains.EnumSpannung;

import java.math.BigDecimal;

public class Technikdaten implements ITechnikdaten {
	
	private static final long serialVersionUID = -6022993182133838629L;
	private BigDecimal reibungAnlage;
	private BigDecimal reibungJalousieAnlage;
	private BigDecimal reibungJalousieTeil;
	private BigDecimal reibungTeil;
	private EnumSpannung spannung;
	private EnumFrequenz frequenz;
	
	
	@Override
	public EnumFrequenz getFrequenz() {
		return frequenz;
	}

	@Override
	public void setFrequenz(EnumFrequenz frequenz) {
		this.frequenz = frequenz;
	}

	/**
	 * The parameter order is JalousieAnlage, JalousieTeil, Anlage, Teil, which differs from the
	 * field order. Swapping two BigDecimal arguments still compiles but stores the values in the
	 * wrong fields.
	 */
	public Technikdaten(BigDecimal aReibungJalousieAnlage, BigDecimal aReibungJalousieTeil, BigDecimal aReibungAnlage, BigDecimal aReibungTeil, EnumSpannung aSpannung, EnumFrequenz aFrequenz) {
		this.setReibungJalousieAnlage(aReibungJalousieAnlage);
		this.setReibungJalousieTeil(aReibungJalousieTeil);
		this.setReibungAnlage(aReibungAnlage);
		this.setReibungTeil(aReibungTeil);
		this.setSpannung(aSpannung);
		this.setFrequenz(aFrequenz);
	}
	
	/**
	 * The defaults are 30.00, 20.00, 10.00 and 5.00, in the same order as the other constructor's
	 * parameters, with HOCHSPANNUNG and F868. They are built from strings, so each value keeps
	 * scale 2.
	 */
	public Technikdaten() {
		this.setReibungJalousieAnlage(new BigDecimal("30.00"));
		this.setReibungJalousieTeil(new BigDecimal("20.00"));
		this.setReibungAnlage(new BigDecimal("10.00"));
		this.setReibungTeil(new BigDecimal("5.00"));
		this.setSpannung(EnumSpannung.HOCHSPANNUNG);
		this.setFrequenz(EnumFrequenz.F868);
	}

	@Override
	public BigDecimal getReibungAnlage() {
		return reibungAnlage;
	}

	@Override
	public BigDecimal getReibungTeil() {
		return reibungTeil;
	}

	@Override
	public EnumSpannung getSpannung() {
		return spannung;
	}

	@Override
	public void setReibungAnlage(BigDecimal aReibungAnlage) {
		this.reibungAnlage = aReibungAnlage;
	}

	@Override
	public void setReibungTeil(BigDecimal aReibungTeil) {
		this.reibungTeil = aReibungTeil;
	}

	@Override
	public void setSpannung(EnumSpannung aSpannung) {
		this.spannung = aSpannung;
	}

	@Override
	public BigDecimal getReibungJalousieAnlage() {
		return reibungJalousieAnlage;
	}

	@Override
	public void setReibungJalousieAnlage(BigDecimal reibungJalousieAnlage) {
		this.reibungJalousieAnlage = reibungJalousieAnlage;
	}

	@Override
	public BigDecimal getReibungJalousieTeil() {
		return reibungJalousieTeil;
	}

	@Override
	public void setReibungJalousieTeil(BigDecimal reibungJalousieTeil) {
		this.reibungJalousieTeil = reibungJalousieTeil;
	}

}
