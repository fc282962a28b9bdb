package app.dialog.core.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An adapter whose rows are BaseViewHolders inflated from a layout id. A tapped row goes to the
 * dismissible host, if one is set.
 */
public abstract class BaseRecyclerAdapter<VH extends BaseRecyclerAdapter<?>.BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public final Context context;
    /**
     * The RecyclerView this adapter is attached to, null before that. Rows are inflated against it.
     */
    public RecyclerView owner;
    public Dismissible dismissible;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        owner = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        owner = null;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(position);
    }

    /**
     * A host that is told of tapped rows, and that closes itself on a tap.
     */
    public interface Dismissible extends View.OnClickListener {
    }

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(int layoutId) {
            super(LayoutInflater.from(context).inflate(layoutId, owner, false));
            itemView.setOnClickListener(v -> {
                if (dismissible != null) dismissible.onClick(v);
            });
        }

        public View findView(int id) {
            return itemView.findViewById(id);
        }

        public abstract void bind(int position);
    }
}
