/*
 * Fills in index data for a list of entries in two steps: toPinyin first builds each entry's
 * upper-case pinyin key from its name, then assignIndexTags takes the key's first letter as the
 * group tag. Both return this processor. The second step reads the keys the first one wrote, so it
 * has to run after it.
 */
package app.index.pinyin;

import app.index.model.IndexEntity;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.List;
import java.util.Objects;

/**
 * 拼音转换处理器
 */
public class PinyinIndexer implements IndexProcessor {

    /**
     * Each name is converted one char at a time and joined without separators, so the key is the
     * letters of each char in sequence.
     */
    public IndexProcessor toPinyin(List<? extends IndexEntity> source) {
        if (!source.isEmpty()) {
            for (int i = 0, len = source.size(); i < len; i++) {

                IndexEntity item = source.get(i);

                StringBuilder sb = new StringBuilder();

                // A null entry, or one whose name is null, fails with NullPointerException.
                String name = Objects.requireNonNull(item).getName();

                for (int j = 0, nameLength = name.length(); j < nameLength; j++) {
                    char cha = name.charAt(j);
                    String letters = Pinyin.toPinyin(cha);
                    // Upper-casing keeps keys comparable with the A-Z check in assignIndexTags.
                    sb.append(letters.toUpperCase());
                }
                item.pinyin = sb.toString();
            }
        }
        return this;
    }

    public IndexProcessor assignIndexTags(List<? extends IndexEntity> source) {
        if (!source.isEmpty()) {
            for (int i = 0, len = source.size(); i < len; i++) {
                IndexEntity item = source.get(i);

                String pinyin = Objects.requireNonNull(item).pinyin;
                if (pinyin != null && pinyin.length() > 0) {
                    // The first char of the key decides the group: a key starting with "Z" gets
                    // tag "Z", and one starting with a digit gets "#".
                    String start = pinyin.substring(0, 1);
                    if (start.matches("[A-Z]")) {
                        item.indexTag = start;
                    } else {
                        item.indexTag = "#";
                    }
                } else {
                    // A null or empty key also goes to the "#" group.
                    item.indexTag = "#";
                }

            }
        }
        return this;
    }

}
