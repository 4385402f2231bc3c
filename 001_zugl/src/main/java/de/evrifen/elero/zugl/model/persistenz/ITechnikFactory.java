/*
 * Declares saving an ITechnikdaten together with an IBenutzer and reading an ITechnikdaten back
 * for an IBenutzer.
 */
package de.evrifen.elero.zugl.model.persistenz;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.ITechnikdaten;

public interface ITechnikFactory {
	public void speichereTechnikdaten(ITechnikdaten technikdaten, IBenutzer benutzer);
	public ITechnikdaten getTechnikdaten(IBenutzer benutzer);
}
