package de.evrifen.fnd.util.sort;

/**
 * Ermöglicht das Vergleichen eines Objektes mit anderen
 * Objekten auf Grundlage verschiedener Vergleichsindizes
 */
public interface GhsMultiSortable
        {
        /**
         * Vergleicht diesen Datensatz anhand des durch <code>index</code>
         * gekennzeichneten Werts mit einem anderen Datensatz <code>aOther</code>.
         * Wenn der Wert dieses Datensatzes kleiner als der Wert des anderen Datensatz ist,
         * wird -1 zurückgegeben. Wenn die Werte der beiden Datensätze gleich sind,
         * wird 0 zurückgegeben. Wenn der Wert dieses Datensatzes größer als der Wert des anderen
         * Datensatzes ist, wird 1 zurückgegeben.
         * Es ist zu beachten, dass die Beziehung ">", "<" und "=" eine totale Beziehung bildet.
         * Somit muss immer gelten:
         * sign(this.compare(aOther)) = -sign(aOther.compare(this))
         * <p>
         * @param aOther
         *          Ein anderer Datensatz, mit dem sortiert wird
         * @param index
         *          Der Vergleichsindex, auf dessen Grundlage die Sortierung stattfindet
         * @return
         *          Vergleichsindex; -1, wenn dieser Datensatz kleiner als der andere ist,
         *                           0, wenn dieser Datensatz und der andere gleich sind,
         *                           1, wenn dieser Datensatz größer als der andere ist.
         */
        public int compare(GhsMultiSortable aOther, int index);
        }
