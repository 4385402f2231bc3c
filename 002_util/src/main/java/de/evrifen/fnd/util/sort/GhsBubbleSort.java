package de.evrifen.fnd.util.sort;

/**
 * Methoden zum Sortieren von Objekten, die das GhsSortable-interface
 * unterstuezen.
 */
public class GhsBubbleSort
        {
        // ------------- Kontanten --------------
        public static final int COMP_LESS  = -1;    // kleiner
        public static final int COMP_EQUAL = 0;     // gleich
        public static final int COMP_GRTR  = 1;     // groesser

        /**
         * Es wird ein Array von Objekten sortiert, die vor der Sortierung
         * das GhsMultiSortable-Interface implementieren. Beim Vergleich
         * wird der 'Skalar-Vergleich' der beiden Objekte durchgeführt,
         * für den der Vergleichsindex angegeben wird
         */
        public static GhsMultiSortable[] sort(GhsMultiSortable[] list,
                                              boolean descending,  // absteigende Sortierung
                                              int index)           // Vergleichsindex
            {
            // Sorts in place and returns the same array. Equal elements keep their order, because
            // only strictly out-of-order neighbours are swapped. A null element throws
            // NullPointerException.
            GhsMultiSortable temp;
            boolean swapped = false;

            // At most list.length passes. An empty or one-element array leaves the loop without a
            // single comparison.
            for (int i = 0; i < list.length; i++)
                {
                for (int j = 1; j < list.length; j++)
                    {
                    // Only the sign of compare is used. Ascending moves a smaller element forward,
                    // descending a larger one.
                    if (( !descending && list[j].compare(list[j-1], index) < 0 ) ||
                        (  descending && list[j].compare(list[j-1], index) > 0 ))
                        {
                        temp    = list[j];
                        list[j] = list[j-1];
                        list[j-1] = temp;
                        swapped = true;                 // neu sortieren, noch nicht fertig!
                        }
                    }

                // A pass without a swap proves the order, so already sorted input costs one pass
                // of length-1 comparisons.
                if (! swapped )                         // sortiert
                    {
                    return list;
                    }
                else                                    // noch nicht sortiert
                    swapped = false;
                }

            return list;
            }


        /**
         * Es wird ein Array von Objekten sortiert, die das GhsSortable-Interface
         * implementieren.
         * <p>
         * @param  list Array von Objekten, die sortiert werden sollen
         * @param  descending  Richtung der Sortierung
         *              ( true  = Absteigende Sortierung, <BR>
         *                false = Aufsteigende Sortierung )
         * @return Array in sortierte Reihenfolge
         */
        /* Destruktive Methode:
         * Das uebergebene Array wird veraendert und so zurückgegeben!
         */
        public static GhsSortable[] sort(GhsSortable[] list, // Array von Objekten die sortiert werden sollen
                                         boolean descending) // true -> absteigende, false -> aufsteigende Sort.
            {
            // Same algorithm as the GhsMultiSortable variant above, with a single comparison
            // criterion.
            GhsSortable temp;
            boolean swapped = false;

            for (int i = 0; i < list.length; i++)
                {
                for (int j = 1; j < list.length; j++)
                    {
                    if (( !descending && list[j].compare(list[j-1]) < 0 ) ||
                        (  descending && list[j].compare(list[j-1]) > 0 ))
                        {
                        temp    = list[j];
                        list[j] = list[j-1];
                        list [j-1] = temp;
                        swapped = true;            // neu sortieren, noch nicht fertig!
                        }
                    }

                if (!swapped)                    // Liste sortiert ?
                    {
                    return list;
                    }
                else                             // noch nicht sortiert
                    swapped = false;
                }

            return list;
            }
        }
