/*
 * UpdateService subclass for this package; it declares only a logger and no methods.
 */
package de.evrifen.elero.zugl.service.swing.impl;

import de.evrifen.elero.zugl.service.UpdateService;

import org.apache.log4j.Logger;

public class UpdateServiceImpl extends UpdateService {
	private final static Logger LOGGER = Logger.getLogger(UpdateServiceImpl.class);
}
