/*
 * Declares a source that returns the list of IArtikel and takes no arguments.
 */
package de.evrifen.elero.zugl.model.persistenz;

import de.evrifen.elero.zugl.model.IArtikel;

import java.util.List;

public interface IArtikelFactory {
	public List<IArtikel> getArtikel();
}
