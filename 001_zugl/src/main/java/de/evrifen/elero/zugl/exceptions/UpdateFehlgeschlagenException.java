/*
 * Checked exception that adds nothing beyond a fixed serialVersionUID, so it has only the default
 * constructor.
 */
package de.evrifen.elero.zugl.exceptions;

public class UpdateFehlgeschlagenException
extends Exception
{

//===============================================================================
// Konstanten
//-------------------------------------------------------------------------------

	private static final long serialVersionUID = 5469177083151473815L;

}
