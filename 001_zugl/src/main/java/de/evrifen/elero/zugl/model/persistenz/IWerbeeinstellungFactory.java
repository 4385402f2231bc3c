/*
 * Declares saving an IWerbeeinstellung together with an IBenutzer and reading an IWerbeeinstellung
 * back for an IBenutzer.
 */
package de.evrifen.elero.zugl.model.persistenz;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IWerbeeinstellung;

public interface IWerbeeinstellungFactory {
	public void speichereWerbeeinstellung(IWerbeeinstellung einstellung, IBenutzer benutzer);
	public IWerbeeinstellung getWerbeeinstellung(IBenutzer benutzer);
}
