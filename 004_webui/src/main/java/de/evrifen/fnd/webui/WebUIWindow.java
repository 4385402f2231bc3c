package de.evrifen.fnd.webui;

/**
 * window Komponente
 */
   public class WebUIWindow extends WebUIComponent {

	   /*===================================================================
		    Attribute
	    ===================================================================*/

	   /**
	    * Quelle des neuen Fensters
	    */
	   private String sourceURL = "";
	   /**
	    * Name des Fensters
	    */
	   private String winName;
	   /**
	    * Feature Eigenschaft des Fensters
	    */
	   private String winFeatures;

	   /*===================================================================
    		Konstruktor
	   	===================================================================*/

   	 	/**
   	 	 * WebUIWindow Konstruktor
   	 	 */
   	 	public WebUIWindow() {
   	 		winName = "neu";
		   winFeatures = "";
		   setIgnoreFocusManager(true);
	   	}

		protected StringBuffer doLayout(){
			return new StringBuffer();
		}

		/**
		 * Diese Methode öffnet ein neues Fenster
		 * @param url oder leer, wenn der Inhalt der Seite als Text oder im Browser angezeigt wird.
		 */
		public void setSourceURL(String url){
			sourceURL = url;
			addUpdate("0152"+
			"source"+"\u0005"+getSourceURL()+
			"\u0006" +"name"+"\u0005"+getWinName()+
			"\u0006" +"features"+"\u0005"+getWinFeatures()+
			"\u0006" + "\u0007");
			sourceURL = "";
		}

		/**
		 * Liefert den Pfad / URL des neuen Fensters
		 * @return
		 */
		public String getSourceURL() {
			return sourceURL;
		}

		/**
		 * Liefert den Fensternamen
		 */
		public String getWinName() {
			return winName;
		}

		/**
		 * Setzt den Fensternamen
		 * @param name Fenstername
		 */
		public void setWinName(String name) {
			this.winName = name;
		}

		/**
		 * Liefert den Parameter des Fensters
		 */
		public String getWinFeatures() {
			return winFeatures;
		}

		/**
		 * Setzt eine Fensterbegrenzungsparameter
		 * @param winFeatures begrenzungsparameter, zB: width=100;height=100
		 */
		public void setWinFeatures(String winFeatures) {
			this.winFeatures = winFeatures;
		}
	}
