/*
 * Inflates one layout and looks up views in it by id, caching each hit as a weak reference so
 * repeated lookups skip findViewById.
 */
package app.dialog.core;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.ref.WeakReference;

public class ViewFinder {
    public View view = null;
    public SparseArray<WeakReference<View>> cache = new SparseArray<>();

    public ViewFinder(Context context, int layoutId) {
        // Inflating with a null root means the layout_ attributes on the root element are not
        // turned into layout params.
        view = LayoutInflater.from(context).inflate(layoutId, null);
    }

    public <T extends View> T findView(int id) {
        WeakReference<View> viewWeakReference = cache.get(id);
        View found = null;
        if (viewWeakReference != null) {
            found = viewWeakReference.get();
        }
        // A cleared reference falls back to findViewById; misses are not cached, so an absent id
        // is searched again on every call.
        if (found == null) {//空或者已经被回收
            found = view.findViewById(id);
            if (found != null) {
                cache.put(id, new WeakReference<>(found));
            }
        }
        return (T) found;
    }
}
