/*
 * Draws indexData as a column of letters that share the height inside the padding evenly, and
 * turns touches into a pressed row. When a press or drag reaches a different row, that row is
 * highlighted and listener gets its position and text. Lifting or cancelling clears the highlight.
 * refreshIndex only redraws, so indexData must be changed before it is called.
 */
package com.allatia.chain.chap.customview.indexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.index.model.IndexEntity;
import app.index.pinyin.IndexProcessor;
import app.index.pinyin.PinyinIndexer;
import app.index.widget.IndexBarBinder;

/**
 * A-Z 索引栏：竖排列出各项的索引字母，按下某个字母时告知监听器
 */
public class IndexBar extends View {

    /**
     * The items the letters come from; the caller sorts them by index tag.
     */
    public List<? extends IndexEntity> sourceData;
    public IndexProcessor dataHelper = new PinyinIndexer();
    /**
     * Whether the caller collects the index tags of sourceData into indexData.
     */
    public boolean isCompare;
    public final List<String> indexData = new ArrayList<>();
    /**
     * The list the bar scrolls when a letter is pressed.
     */
    public LinearLayoutManager layoutManager;
    public Listener listener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int pressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Pressing a letter scrolls layoutManager to the first item of that letter.
     */
    public void bind() {
        listener = new IndexBarBinder(this);
    }

    public void refreshIndex() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = indexData.size();
        if (size == 0) return;
        // Each row gets an equal share of the inner height. For example, 520 px with 10 px padding
        // top and bottom and 25 letters gives 20 px per row.
        float rowHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / size;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < size; i++) {
            paint.setColor(i == pressedIndex ? Color.rgb(33, 150, 243) : Color.DKGRAY);
            // The ascent is negative, so half of (rowHeight - ascent - descent) puts the middle of
            // the glyphs at the middle of the row.
            float baseline = getPaddingTop() + rowHeight * i + (rowHeight - fm.ascent - fm.descent) / 2;
            canvas.drawText(indexData.get(i), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int size = indexData.size();
        // With no letters, touches fall through to the default handling.
        if (size == 0) return super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float rowHeight = (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / size;
                // Touches above or below the letters are clamped to the first or last row. With 20
                // px rows and 10 px top padding, y = 55 gives (55 - 10) / 20 = 2.25, which is row
                // 2.
                int index = (int) ((event.getY() - getPaddingTop()) / rowHeight);
                index = Math.max(0, Math.min(size - 1, index));
                // The listener fires only when the row changes, not on every move within one row.
                if (index != pressedIndex) {
                    pressedIndex = index;
                    invalidate();
                    if (listener != null) listener.onIndexPressed(index, indexData.get(index));
                }
                return true;
            default:
                // Any other action, such as up or cancel, clears the highlight but still consumes
                // the event.
                pressedIndex = -1;
                invalidate();
                return true;
        }
    }

    /**
     * 索引字母按下的回调
     */
    public interface Listener {
        void onIndexPressed(int index, String text);
    }
}
