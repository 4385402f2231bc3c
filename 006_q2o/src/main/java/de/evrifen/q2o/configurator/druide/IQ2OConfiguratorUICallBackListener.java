package de.evrifen.q2o.configurator.druide;

/**
 * 
 * Interface für die Callback-Funktion vom Konfigurator
 * an andere Objekte.
 * 
 */
public interface IQ2OConfiguratorUICallBackListener {
	/**
	 * Called by the configurator to pass a text to the listening object.
	 */
	public void configuratorCallBack(String text);
}
