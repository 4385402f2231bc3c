/*
 * Declares the user service: load a user with or without a name and save one, while the static
 * factory returns the Swing implementation when the system property local equals "Swing" and the
 * web implementation otherwise.
 */
package de.evrifen.elero.zugl.service;

import de.evrifen.elero.zugl.model.IBenutzer;
import de.evrifen.elero.zugl.service.swing.impl.BenutzerServiceImpl;

public abstract class BenutzerService {

    public static BenutzerService erzeugeService() {
        BenutzerService result;

        if (System.getProperty("local").equals("Swing")) {
            result = new BenutzerServiceImpl();
        } else {
            result = new de.evrifen.elero.zugl.service.web.impl.BenutzerServiceImpl();
        }

        return result;
    }

    public abstract IBenutzer getBenutzer(String benutzername);

    public abstract IBenutzer getBenutzer();

    public abstract void speichereBenutzer(IBenutzer benutzerEdit);
}
