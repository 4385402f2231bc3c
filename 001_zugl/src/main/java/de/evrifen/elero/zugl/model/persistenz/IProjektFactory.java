/*
 * Declares storing and deleting single IProjekt objects and listing the projects for a given
 * IBenutzer passed as besitzer.
 */
package de.evrifen.elero.zugl.model.persistenz;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.model.IProjekt;

import java.util.List;

public interface IProjektFactory {
	public void speichereProjekt(IProjekt projekt);
	public List<IProjekt> getProjekte(IBenutzer besitzer);
	public void loescheProjekt(IProjekt projekt);
}
