/*
 * Receives a chosen row's position and item, or a cancel tap, with the host.
 */
package app.dialog.list;

import app.dialog.core.base.BaseDialog;

public interface ListDialogListener<T> {
    void onItemClick(BaseDialog host, int position, T item);

    void onCancelClick(BaseDialog host);
}
