package app.dialog.list;

import android.content.Context;

import java.util.List;

import app.dialog.core.base.BaseAdapter2;

/**
 * Base for adapters that show a list held in the public data field.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter2<BaseAdapter2<?>.BaseViewHolder> {
    public List<T> data;

    public ItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so data may be set after construction.
        return data == null ? 0 : data.size();
    }
}
