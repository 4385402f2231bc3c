/*
 * Declares looking up an IBenutzer by benutzername and storing an IBenutzer.
 */
package de.evrifen.elero.zugl.model.persistenz;

import de.evrifen.elero.zugl.model.IBenutzer;

public interface IBenutzerFactory {
	public IBenutzer getBenutzer(String benutzername);
	public void speichereBenutzer(IBenutzer benutzer);
}
