/*
 * Shows each list element as its toString text in a simple_list_item row, with a divider below
 * every row except the last.
 */
package app.dialog.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListItemAdapter extends ItemListAdapter {

    public ListItemAdapter(Context context, Placeholder placeholder) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder();
    }

    public final class ItemViewHolder extends BaseViewHolder {
        public final TextView textView;
        public final View divider;

        public ItemViewHolder() {
            super(R.layout.simple_list_item);
            this.textView = (TextView) findView(R.id.text_view);
            this.divider = findView(R.id.divider);
        }

        @Override
        public void bind(int position) {
            // Items come from the raw items list, so an element of any type is shown through
            // toString.
            this.textView.setText(items.get(position).toString());

            // With three items, rows 0 and 1 show the divider and row 2 hides it; a single item
            // hides it too.
            if (position == 0) {
                // 第一项
                if (getItemCount() == 1) {
                    // 唯一一项
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            } else if (position == getItemCount() - 1) {
                // 最后一项
                divider.setVisibility(View.GONE);
            } else {
                // 中间项
                divider.setVisibility(View.VISIBLE);
            }
        }
    }

}
