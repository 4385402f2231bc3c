package de.evrifen.fnd.webui;

/**
 * Diese Komponente erzeugt die Formulare der Client WebApp.
 */
public class WebUIForm extends WebUIComponent
    {

    /**
     * @see de.evrifen.fnd.webui.WebUIComponent#doLayout()
     */
    @Override
    public StringBuffer doLayout()
        {
        StringBuffer retval = new StringBuffer();
        retval.append("0109");
        retval.append("parent");
        retval.append('\u0005');
        retval.append(getParent().getName());
        retval.append('\u0006');
        retval.append("name");
        retval.append('\u0005');
        retval.append(getName());
        retval.append('\u0006');
        retval.append('\u0007');
        return (retval);
        }

    }
