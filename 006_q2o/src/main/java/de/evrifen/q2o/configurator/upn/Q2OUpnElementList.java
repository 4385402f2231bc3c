package de.evrifen.q2o.configurator.upn;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 *  Liste von Q2OUpnElement.<br>
 * 
 */
public class Q2OUpnElementList {
   /** UPN Elemente */
   protected List<Q2OUpnElement> upnElements = new ArrayList<Q2OUpnElement>();

   /**
    * Adds a UPN element to the list.
    * @param upnElement
    */
   public void add(Q2OUpnElement upnElement) {
      upnElements.add(upnElement);
   }


   /**
    * @return the number of UPN elements.
    */
   public int size() {
      return upnElements.size();
   }


   /**
    * @param index
    * @return the requested UPN element by its index.
    */
   public Q2OUpnElement get(int index) {
      return upnElements.get(index);
   }

   
   /**
    * @return all variable UPN elements without any duplicates.
    */
   public Set<String> getVariables() {
      // The TreeSet sorts the names and drops duplicates. Full names are used, so "A.value" and
      // "A.step" count as two variables.
      Set<String> variables = new TreeSet<String>();
      for (Q2OUpnElement upnElement : upnElements) {
         if (upnElement.getType() == Q2OUpnElementTypeEnum.VAR) {
            variables.add(upnElement.getCompleteName());
         }
      }
      return variables;
   }

   /**
    * Clears the UPN elements list.
    */
   public void clear() {
      upnElements.clear();
   }


   /**
    * @return the UPN elements.
    */
   public List<Q2OUpnElement> getUpnElements() {
      // This returns the internal list itself, so any change by a caller changes this list too.
      return upnElements;
   }

}
