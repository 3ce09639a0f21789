package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the ExpandableLayout library (net.cachapa.expandablelayout, not served by any
 * registry): a FrameLayout that starts collapsed (hidden) and is shown by expand and hidden by
 * collapse; with animate it fades in or out.
 */
public class ExpandableLayout extends FrameLayout {

    private static final long DURATION = 300;

    private boolean mExpanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand(boolean animate) {
        mExpanded = true;
        animate().cancel();
        setVisibility(VISIBLE);
        if (animate) {
            setAlpha(0f);
            animate().alpha(1f).setDuration(DURATION).start();
        } else {
            setAlpha(1f);
        }
    }

    public void collapse(boolean animate) {
        mExpanded = false;
        animate().cancel();
        if (animate) {
            animate().alpha(0f).setDuration(DURATION).withEndAction(() -> setVisibility(GONE)).start();
        } else {
            setVisibility(GONE);
        }
    }
}
