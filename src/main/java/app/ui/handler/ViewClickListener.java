package app.ui.handler;

import android.view.View;

/**
 * 视图点击事件
 */
public interface ViewClickListener extends View.OnClickListener {
}
