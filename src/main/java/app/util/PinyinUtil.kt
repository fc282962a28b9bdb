/*
 * Returns the first letter of the first pinyin reading of the string's first character. A
 * character with no pinyin is returned unchanged, and an empty input gives an empty string.
 */
package app.util

import net.sourceforge.pinyin4j.PinyinHelper

object PinyinUtil {
    fun getFirstPinyin(inputString: String) :String{
        var pinyin =""
        if (inputString.isNotEmpty()) {
            val input = inputString.toCharArray()[0]
            val splits = PinyinHelper.toHanyuPinyinStringArray(input)
            pinyin = if (splits != null && splits.isNotEmpty()) {
                splits[0][0].toString()
            } else {
                input.toString()
            }
        }
        return pinyin

    }
}
