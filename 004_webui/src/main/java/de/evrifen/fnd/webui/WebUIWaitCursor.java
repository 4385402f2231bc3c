package de.evrifen.fnd.webui;

/**
 * WaitCursor Komponente
 */
   public class WebUIWaitCursor extends WebUIComponent {

	   /*===================================================================
		    Attribute
	    ===================================================================*/
	   /**
	    * Bildqulle des Wait Cursor Bildes
	    */
	   private String imageSource;

		/*===================================================================
	    	Konstruktor
	   	===================================================================*/

		   /**
		    * WebUIWaitCursor Konstruktor
		    */
		   public WebUIWaitCursor() {
			   setWidth(80);
			   setHeight(80);
			   setIgnoreFocusManager(true);
		   }

		   protected StringBuffer doLayout(){
			   return new StringBuffer();
		   }

   		public void setWaitCursor(){
		   	      	  
 	       	String retval = "0207" +
	       	"wait"+"\u0005"+getImageSource()+
		       	"\u0006" +"width"+"\u0005"+(new Integer(getWidth()).toString())+
		       	"\u0006" +"height"+"\u0005"+(new Integer(getHeight()).toString())+
		       	"\u0006";
			retval += (char) 7;
			addUpdate(retval);
       	}

		   protected String doUpdateLayout(){
			   return "";
		   }

		   /**
		    * Liefert die Bildquelle des Wait Cursor Bildes
		    * @return
		    */
		   public String getImageSource() {
			   return imageSource;
		   }
		   /**
		    * Setzt die Bildquelle des Wait Cursor Bildes
		    * @param source
		    */
		   public void setImageSource(String source) {
			   this.imageSource = source;
		   }
	   }
