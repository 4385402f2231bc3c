/*
 * Marker interface tying template controllers to WebUI action listeners; adds no methods.
 */
package de.evrifen.elero.zugl.web.controller;

import de.evrifen.fnd.webui.controller.WebUIActionListener;

public interface IEleroZugleistungTemplateComtroller extends WebUIActionListener
{
}
