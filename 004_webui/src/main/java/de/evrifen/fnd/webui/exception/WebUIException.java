package de.evrifen.fnd.webui.exception;

public class WebUIException extends Exception {
    private String myMsgId;
	private String[] myMsgParameter;

    public WebUIException() {
    }

    /**
     * erzeugt eine Exception mit dem angegebenen Text
     */
	public WebUIException(String message) {
		super(message);
	}

    /**
     * Erzeugt eine Exception mit dem Text und den Parametern.
     */
    public WebUIException(String message, String[] parameter) {
        super(message);
        setMsgParameter(parameter);
    }

   /**
     * Erzeugt eine Exception mit dem Text und den Parametern;
     * die Meldung der Ursache wird als letzter Parameter angehängt.
     */
    public WebUIException(String message, String[] parameter, Exception e) {
        super(message);
        setMsgParameter(new String[parameter.length+1]);
        for (int i=0; i<parameter.length; i++){
            getMsgParameter()[i] = parameter[i]; 
        }
        getMsgParameter()[parameter.length] = e.getMessage()!=null ? e.getMessage() : e.toString(); 
    }

    public String getMsgId() {
        return myMsgId;
    }

	public String[] getMsgParameter() {
		return myMsgParameter;
	}
    public void setMsgId(String newMsgId) {
        myMsgId = newMsgId;
    }

	public void setMsgParameter(String[] newMsgParameter) {
		myMsgParameter = newMsgParameter;
	}
}
