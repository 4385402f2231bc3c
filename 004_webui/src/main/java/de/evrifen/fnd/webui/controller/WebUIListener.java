package de.evrifen.fnd.webui.controller;

/**
 * Basis-Interface für alle Druide Listeners.
 */
public interface WebUIListener {
}
