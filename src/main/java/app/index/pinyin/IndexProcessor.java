package app.index.pinyin;

/**
 * 分类索引各项参数配置的处理器
 */
public interface IndexProcessor {
}
