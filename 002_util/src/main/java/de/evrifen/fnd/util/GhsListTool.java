package de.evrifen.fnd.util;

import java.util.ArrayList;
import java.util.List;

public class GhsListTool {
	
	
	
	/**
	 * Ermittelt die Schnittmenge zweier Listen und liefert diese zurück.<br>
	 * Es wird die equals Methode für den Test verwendet.
	 * @param	list1	Liste1
	 * @param	list2	Liste2
	 * @return	Liste mit den in beiden Listen enthaltenen Elementen
	 * */
	
	public static List schnittMenge(List list1, List list2)	{
		// Both inputs are copied, so neither argument is modified. The result keeps the order and
		// duplicates of the smaller list, which is list2 when the sizes are equal.
		List listSmall = new ArrayList();
		List listBig   = new ArrayList();
		
		// Listen von Ihrer Größe her sortieren
		if (list1.size() < list2.size())	{
			listSmall.addAll( list1 );
			listBig.addAll( list2 );
		} else	{
			listSmall.addAll( list2 );
			listBig.addAll( list1 );
		}
		// nun von der kleineren Menge alle Elemente rausschmeissen 
		// außer denen, die auch in listBig enthalten sind.
		// An dieser Stelle ist es wichtig, daß EQUALS korrekt definiert ist. 
		listSmall.retainAll( listBig );
		return listSmall;
	}

}
