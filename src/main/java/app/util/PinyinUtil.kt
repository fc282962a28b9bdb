package app.util

object PinyinUtil {
    /**
     * Returns the first letter of the first reading, the character itself if it has no reading, or
     * "" for empty input.
     */
    fun getFirstPinyin(inputString: String) :String{
        var pinyin =""
        if (inputString.isNotEmpty()) {
            val input = inputString.toCharArray()[0]
            // The lookup key is the uppercase hex code, e.g. 'A' (65) gives "41".
            val unicodeString = Integer.toHexString(input.code).uppercase()
            val pinyinElement = s.a.a.a.b.a.a.a(unicodeString)
            var record: String? = pinyinElement?.b
            // a usable record has the form "(reading1,reading2,...)"
            if (!(record != null && record != "(none0)" && record.startsWith("(") && record.endsWith(")"))) {
                record = null
            }
            val splits: List<String>? = record?.substring(record.indexOf("(") + 1,
                record.lastIndexOf(")"))?.split(",")
            pinyin = if (splits != null) {
                // Only the first letter of the first reading is kept, e.g. "(zhong1,zhong4)" gives
                // "z".
                StringBuilder().append(splits[0][0]).toString()
            } else {
                input.toString()
            }
        }
        return pinyin

    }
}
