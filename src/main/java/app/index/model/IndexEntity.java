/*
 * Base type for named entries in the letter index, keeping a computed pinyin sort key and the
 * index group tag, while subclasses supply the name.
 */
package app.index.model;

/**
 * 分类索引的实体类
 */
public abstract class IndexEntity {

    public String indexTag; //索引栏目
    public String pinyin; //该字段用于排序

    public abstract String getName();
}
