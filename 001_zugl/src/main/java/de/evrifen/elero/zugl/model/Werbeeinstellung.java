/*
 * Decides whether Werbung is to be shown. With einmaligAnzeigen false it always is; with true it
 * is shown only until setWerbungAngezeigt() has been called once.
 */
package de.evrifen.elero.zugl.model;

public class Werbeeinstellung implements IWerbeeinstellung {
	
	private static final long serialVersionUID = 2454423342638908024L;
	private boolean einmaligAnzeigen;
	
	@Override
	public boolean isEinmaligAnzeigen() {
		return einmaligAnzeigen;
	}

	@Override
	public void setEinmaligAnzeigen(boolean aEinmaligAnzeigen) {
		this.einmaligAnzeigen = aEinmaligAnzeigen;
	}
	public Werbeeinstellung(boolean aEinmaligAnzeigen) {
		this.setEinmaligAnzeigen(aEinmaligAnzeigen);
	}

	public Werbeeinstellung() {
		this(false);
	}
	
	/**
	 * True unless einmaligAnzeigen and werbungAngezeigt are both set. For example, with einmalig
	 * true it gives false once setWerbungAngezeigt() has been called.
	 */
	@Override
	public boolean istWerbungAnzuzeigen() {
		return !isEinmaligAnzeigen() || !isWerbungAngezeigt();
	}
	
	/**
	 * Starts false, and only the no-argument setWerbungAngezeigt() changes it, always to true.
	 */
	private boolean werbungAngezeigt = false;
	
	private boolean isWerbungAngezeigt() {
		return werbungAngezeigt;
	}
	
	private void setWerbungAngezeigt(boolean aWerbungAngezeigt) {
		this.werbungAngezeigt = aWerbungAngezeigt;
	}
	
	@Override
	public void setWerbungAngezeigt() {
		this.setWerbungAngezeigt(true);
	}

}
