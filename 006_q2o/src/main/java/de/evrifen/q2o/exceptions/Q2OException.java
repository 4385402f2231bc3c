package de.evrifen.q2o.exceptions;

/**
 * Allgemeine Q2O-Exception.<br>
 *
 */
public class Q2OException extends Exception {
   /** serial version UID */
   private static final long serialVersionUID = 1354787129185011332L;
   /** Meldungsnummer */
   private String myMsgId;
   /** Meldungsparameter */
   private String[] myMsgParameter;
   
   /** Soll der StackTrace bei der Ausgabe angezeigt werden */
   private boolean showStackTrace;


  /**
   * 
   * Konstruktor ohne Parameter
   *
   */
   public Q2OException() {
      super();
      // Every constructor defaults showStackTrace to true; only the showST overloads change it
      // afterwards.
      setShowStackTrace(true);
   } 


   /**
    * 
    * Konstruktor mit Meldung
    *
    * @param aMessage: Message
    */
   public Q2OException(String aMessage) {
      super(aMessage);
      setShowStackTrace(true);
   } 

  /**
   * 
   * Konstruktor mit Meldung und Parametern
   *
   * @param aMsgId Message ID
   * @param aParameter: Parameter fuer die Exception
   */
  public Q2OException(String aMsgId, String[] aParameter) {
    // The message id becomes the exception's message text.
    super(aMsgId);
    setMsgParameter(aParameter);
    setShowStackTrace(true);
  } 


  /**
   * 
   * Konstruktor mit Meldung, Parametern und StackTrace-Kennzeichen
   * 
   *
   * @param aMsgId Message ID
   * @param aParameter: Parameter fuer die Exception
   * @param showST Setzen, ob der StackTrace angezeigt werden soll.
   */
  public Q2OException(String aMsgId, String[] aParameter, boolean showST) {
      // Chaining first sets the parameters and the default flag; the given flag then overrides it.
      this(aMsgId, aParameter);
      setShowStackTrace(showST);
    }

  /**
   * 
   * Konstruktor mit Meldung, Parametern und Ausnahme.
   * Die Meldung der Ausnahme wird als letzter Parameter angehaengt.
   *
   * @param aMsgId Die Meldungsnummer
   * @param aParameter Die Parameter fuer die Meldung
   * @param cause Die eigentliche Exception
   */
  public Q2OException(String aMsgId, String aParameter[], Exception cause) {
    super(aMsgId, cause);
    // The array is one longer than aParameter so the cause text fits at the end. For example, 2
    // parameters give length 3, and index 2 holds the cause text. aParameter and cause must not be
    // null.
    this.setMsgParameter(new String[aParameter.length + 1]);
    for (int i = 0; i < aParameter.length; i++) {
      // Writes go through the getter, which returns the stored array itself.
      getMsgParameter()[i] = aParameter[i];
    } // Ende for
    // If the cause has no message, its toString is used, so the last slot always has text.
    getMsgParameter()[aParameter.length] = cause.getMessage() != null ? cause.getMessage() : cause.toString();
    setShowStackTrace(true);
  }

  /**
   * 
   * Konstruktor mit einer Ausnahme 
   *
   * @param aMessage die Meldung
   * @param cause Die eigentliche Exception
   */
  public Q2OException(String aMessage, Exception cause) {
      super(aMessage, cause);
      setShowStackTrace(true);
    }

  /**
   * 
   * Konstruktor mit Meldung, Parametern, Ausnahme und StackTrace-Kennzeichen
   * 
   *
   * @param aMsgId Message ID
   * @param aParameter: Parameter fuer die Exception
   * @param cause: Aufruf durch
   * @param showST Setzen, ob der StackTrace angezeigt werden soll.
   */
  public Q2OException(String aMsgId, String[] aParameter, Exception cause, boolean showST) {
      // Builds the parameters with the cause text appended, then replaces the default flag with
      // showST.
      this(aMsgId, aParameter, cause);
      setShowStackTrace(showST);
    }


   /** <b>Getter</b>: Meldungsnummer
    * @return MessageId<br> 
    */
   public String getMsgId() {
      return this.myMsgId;
   }

   /** <b>Getter</b>: Parameter 
    * @return MessageParameter<br> 
    */
   public String[] getMsgParameter() {
      // The stored array is returned as is, so callers that change it change this exception's
      // parameters.
      return this.myMsgParameter;
   }

   /** <b>Setter</b>: Meldungsnummer
    * @param newMsgId: MessageId
    */
   public void setMsgId(String newMsgId) {
      this.myMsgId = newMsgId;
   }

   /** <b>Setter</b>: Parameter 
    * @param newMsgParameter: MessageParameter
    */
   public void setMsgParameter(String[] newMsgParameter) {
      this.myMsgParameter = newMsgParameter;
   }


   /**
    * @return the showStackTrace
    */
   public boolean isShowStackTrace() {
      return showStackTrace;
   }


   /**
    * @param showStackTrace the showStackTrace to set
    */
   public void setShowStackTrace(boolean showStackTrace) {
      this.showStackTrace = showStackTrace;
   }

}
