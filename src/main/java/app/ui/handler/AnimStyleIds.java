/*
 * Gathers the style ids for the dialog window animations so callers can pick one by kind or by
 * screen edge.
 */
package app.ui.handler;

import com.allatia.chain.chap.base.R;

public interface AnimStyleIds {

    int scaleAnimStyle = R.style.ScaleAnimStyle;
    int topAnimStyle = R.style.TopAnimStyle;
    int bottomAnimStyle = R.style.BottomAnimStyle;
    int leftAnimStyle = R.style.LeftAnimStyle;
    int rightAnimStyle = R.style.RightAnimStyle;
    /** The animations of a sheet at each edge. */
    int LEFT = leftAnimStyle;
    int RIGHT = rightAnimStyle;
    int TOP = topAnimStyle;
    int BOTTOM = bottomAnimStyle;
}
