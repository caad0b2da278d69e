// Stands in for Material's Snackbar: a bar holding the content layout at the bottom of its parent.
package snackbar;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import notices.BadgeHost;

public final class BottomBar {
    public static final int[] STYLE_ATTRS = {
            com.google.android.material.R.attr.snackbarButtonStyle,
            com.google.android.material.R.attr.snackbarTextViewStyle};

    public final ViewGroup parent;
    public final FrameLayout view;
    public final AccessibilityManager accessibilityManager;
    public final ManagerCallback managerCallback;
    public int duration = 0;
    public boolean hasAction = false;

    /**
     * contentViewCallback is never used, while Material's bar animates its content in and out
     * through it.
     */
    public BottomBar(Context context, ViewGroup parent, View content, Object contentViewCallback) {
        this.parent = parent;
        this.view = new FrameLayout(context);
        this.view.addView(content);
        this.accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        this.managerCallback = new ManagerCallback() {
            @Override
            public void show() {
                view.post(BottomBar.this::showView);
            }

            @Override
            public void dismiss(int event) {
                view.post(BottomBar.this::hideView);
            }
        };
    }

    void showView() {
        if (view.getParent() == null) {
            ViewGroup.LayoutParams params;
            if (parent instanceof CoordinatorLayout) {
                CoordinatorLayout.LayoutParams coordinatorParams = new CoordinatorLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                coordinatorParams.gravity = Gravity.BOTTOM;
                params = coordinatorParams;
            } else {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
            }
            // The bar is attached at once without animation, while Material animates it in before
            // reporting it shown.
            parent.addView(view, params);
        }
        BadgeHost.getInstance().onShown(managerCallback);
    }

    void hideView() {
        // The bar is removed at once, while Material animates it out first.
        parent.removeView(view);
        BadgeHost.getInstance().onDismissed(managerCallback);
    }

    public void dismiss() {
        BadgeHost.getInstance().dismiss(managerCallback, 3);
    }
}
