/*
 * Runs names in mixed scripts through the pinyin indexer and checks the index tags it assigns and
 * the order IndexComparator gives them.
 */
package app.index.pinyin

import app.index.model.IndexEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class PinyinIndexerTest {

    private class Named(private val name: String) : IndexEntity() {
        override fun getName() = name
    }

    @Test
    fun initialsComeFromPinyinAndHashSortsLast() {
        val items = listOf("张三", "3D", "bob", "Apple", "〇号").map(::Named)
        val indexer = PinyinIndexer()
        // toPinyin runs before assignIndexTags.
        indexer.toPinyin(items)
        indexer.assignIndexTags(items)
        assertEquals(listOf("Z", "#", "B", "A", "L"), items.map { it.indexTag })
        val sorted = items.sortedWith(IndexComparator(indexer))
        // The names sort by tag A, B, L, Z, and the digit-led name tagged # comes last.
        assertEquals(listOf("Apple", "bob", "〇号", "张三", "3D"), sorted.map { it.name })
    }
}
