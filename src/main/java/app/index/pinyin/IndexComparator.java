/*
 * Orders index entries so that the "#" group comes after every letter group, and sorts all other
 * entries by their stored pinyin key. For example, an entry tagged "#" against one tagged "A"
 * gives 1, and two "#" entries give 0. Both entries need indexTag and pinyin set first.
 */
package app.index.pinyin;

import app.index.model.IndexEntity;

import java.util.Comparator;
import java.util.Objects;

/**
 * 比较器
 */
public class IndexComparator implements Comparator {

    public IndexComparator(PinyinIndexer indexer) {
    }

    @Override
    public int compare(Object o1, Object o2) {
        IndexEntity t1 = (IndexEntity) o1;
        IndexEntity t2 = (IndexEntity) o2;
        // A null entry fails here with NullPointerException.
        Objects.requireNonNull(t1);
        Objects.requireNonNull(t2);

        // "#" 分组排在最后
        return t1.indexTag.equals("#")
                ? (t2.indexTag.equals("#") ? 0 : 1)
                : t2.indexTag.equals("#") ? -1
                : t1.pinyin.compareTo(t2.pinyin);
    }
}
