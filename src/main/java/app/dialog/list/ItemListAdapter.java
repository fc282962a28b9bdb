/*
 * Abstract RecyclerView adapter base that holds a list of items and reports that list's size as
 * the item count.
 */
package app.dialog.list;

import android.content.Context;

import java.util.List;

import app.dialog.core.base.BaseRecyclerAdapter;

public abstract class ItemListAdapter<T> extends BaseRecyclerAdapter<BaseRecyclerAdapter<?>.BaseViewHolder> {
    public List<T> items;

    public ItemListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    public List<T> getData() {
        return items;
    }

    public void setData(List<T> data) {
        // Keeps the given list itself; no notify call is made here.
        items = data;
    }
}
