package de.evrifen.fnd.util.type;

/**
 * Enthält nützliche Methoden zur Behandlung von Byte-Array.
 */
public final class GhsByteArray
{
	/**
	 * Konvertiert einen Hexstring (ASCII) in ein Byte-Array und reduziert somit die
	 * Länge auf die Hälfte.
	 * <p>
	 * Dabei wird zum Beispiel der
	 * String 3EE809EB09EB09EB0700BC01020E in das Byte-Array
	 * (62,232,9,235,9,235,9,235,7,0,188,1,2,14) umgewandelt.
	 *
	 * @param aValue
	 *          Hierbei handelt es sich um den zu konvertierenden String.
	 *          Der String muss eine gerade Anzahl aufweisen.
	 *
	 * @return
	 *          Wert als Array von Bytes, der aus dem String konvertiert wurde.
	 *          null, wenn die Länge von aValue ungerade ist
	 */
	public static byte[] fromHexString(final String aValue)
    {
		// A null value throws NullPointerException; an odd length returns null before anything is
		// allocated. An empty string gives an empty array.
		if ((aValue.length() % 2) != 0)
			return null;

		final int laenge = aValue.length();
		byte [] result = new byte[aValue.length() / 2];
		String hexStr = null;

		for (int i = 0; i < laenge; i++, i++)
		{
			// i advances by two, and each character pair fills byte i/2. Other characters throw
			// NumberFormatException. Values above 127 wrap: "E8" parses as 232 and is stored as
			// -24.
			result[i/2] = (byte) Integer.parseInt (new StringBuffer ().append(aValue.charAt(i)).append (aValue.charAt(i+1)).toString(), 16);
		}
		return result;
    };


	/**
	* Konvertiert ein Byte-Array in einen Hexstring (ASCII).
	*
	* Jedes Byte ergibt zwei Zeichen im String. Dabei wird zum Beispiel das
	* Byte-Array (62,232,9,235,9,235,9,235,7,0,188,1,2,14) in den
	* String 3ee809eb09eb09eb0700bc01020e umgewandelt.
	*
	* @param aValue
	*          Das zu konvertierende Byte-Array.
	*
	 * @return
	 *          Byte-Array, das in String konvertiert wurde.
	*
	*/
	public static String toHexString (final byte[] aValue)
	{
		String result = "";
		String tmp = null;
		for (int i = 0; i < aValue.length; i++)
		{
			tmp = Integer.toHexString (aValue[i]);
			// negative Bytes liefern "ffffffxx"; die letzten zwei Zeichen sind das Byte
			tmp = tmp.length() > 2 ? tmp.substring (tmp.length() - 2) : tmp;
			// A single hex digit is padded, so 7 becomes "07". Output is lowercase, and an empty
			// array gives "".
			tmp = tmp.length() == 2 ? tmp : new StringBuffer ("0").append(tmp).toString();
			result += tmp;
		}
		return result;
	}
}
