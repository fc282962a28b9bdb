package app.ui.handler;

import com.allatia.chain.chap.base.R;

/**
 * Interface fields are implicitly public static final, so each constant copies its style id once.
 */
public interface AnimStyleIds {

    int scaleAnimStyle = R.style.ScaleAnimStyle;
    int TOP = R.style.TopAnimStyle;
    int BOTTOM = R.style.BottomAnimStyle;
    int LEFT = R.style.LeftAnimStyle;
    int RIGHT = R.style.RightAnimStyle;
}
