/*
 * BestellService subclass for this package, with no members of its own.
 */
package de.evrifen.elero.zugl.service.web.impl;

import de.evrifen.elero.zugl.service.BestellService;

public class BestellServiceImpl extends BestellService {

}
