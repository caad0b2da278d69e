/*
 * Builds a horizontal row of menu entries from a menu JSON string and shows the menu layout.
 * show() parses the JSON on every call, clears the icon container and adds one view per selected
 * button. The optional buttons list sets both which buttons appear and their order. Without that
 * list, every non-null button appears in JSON order. Each entry comes from the helper when it
 * builds one. Otherwise a vertical icon-over-heading entry is created here, and tapping it passes
 * the button's action, as a string, to the listener.
 */
package secondarymenu;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.imageloader.ImageLoaderManager;
import app.ui.menu.SecondaryMenuHelper;
import app.ui.secondarymenu.SecondaryMenuListener;

import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;

import java.util.List;

import menujson.MenuJsonParser;

/**
 * A row of menu entries (icon over heading) built from the menu JSON. Tapping an entry hands its
 * action code to the listener.
 */
public final class SecondaryMenu {
    public final Activity activity;
    public final String menuJson;
    public final ImageView backgroundView;
    public final ViewGroup menuLayout;
    public final ViewGroup iconContainer;
    /**
     * A value of 0 leaves the background view's colour untouched.
     */
    public final int backgroundColor;
    public final int foregroundColor;
    /** Fill of the selected entry; -1 when none is configured. */
    public final int selectedColor;
    public final SecondaryMenuListener listener;
    public final ImageLoaderManager imageLoader;
    /** Action codes of the buttons to show, in order; null shows every button. */
    public List<String> buttons;
    /** Builds the buttons that have a menu item; the others get a plain entry. */
    public SecondaryMenuHelper helper;

    public SecondaryMenu(Activity activity, String menuJson, ImageView backgroundView, ViewGroup menuLayout,
            ViewGroup iconContainer, int backgroundColor, int foregroundColor, int selectedColor,
            SecondaryMenuListener listener, ImageLoaderManager imageLoader) {
        this.activity = activity;
        this.menuJson = menuJson;
        this.backgroundView = backgroundView;
        this.menuLayout = menuLayout;
        this.iconContainer = iconContainer;
        this.backgroundColor = backgroundColor;
        this.foregroundColor = foregroundColor;
        this.selectedColor = selectedColor;
        this.listener = listener;
        this.imageLoader = imageLoader;
    }

    /** Fills the icon row, one entry per button, and shows the menu. */
    public void show() {
        SecondaryMenuJson menu = MenuJsonParser.parse(menuJson);
        // Cleared first so that calling show() again replaces the entries instead of adding to
        // them.
        iconContainer.removeAllViews();
        if (backgroundColor != 0 && backgroundView != null) {
            backgroundView.setBackgroundColor(backgroundColor);
        }
        // Each listed action is trimmed and matched against the buttons' actions, and the first
        // match wins. With buttons " 4" and "9", a button whose action is 4 is added and an
        // unmatched "9" adds nothing. A listed action that appears twice adds its entry twice.
        if (menu.getHsMenuBtns() != null && buttons != null) {
            for (String action : buttons) {
                for (SecondaryMenuButton button : menu.getHsMenuBtns()) {
                    // String.valueOf makes a null action compare as "null" instead of throwing,
                    // though a null entry in the buttons list would still throw on trim.
                    if (button != null && String.valueOf(button.getAction()).equals(action.trim())) {
                        iconContainer.addView(entryFor(menu, button));
                        break;
                    }
                }
            }
        } else if (menu.getHsMenuBtns() != null) {
            for (SecondaryMenuButton button : menu.getHsMenuBtns()) {
                if (button != null) {
                    iconContainer.addView(entryFor(menu, button));
                }
            }
        }
        // Shown even when no entry was added, for example when the JSON has no buttons.
        if (menuLayout != null) {
            menuLayout.setVisibility(View.VISIBLE);
        }
    }

    private View entryFor(SecondaryMenuJson menu, SecondaryMenuButton button) {
        // The listener is given to the helper only when it has neither a navigator nor a listener,
        // so a value set elsewhere is kept.
        if (helper != null && helper.navigator == null && helper.listener == null) {
            helper.navigator = listener;
        }
        View item = helper != null ? helper.buildItemView(menu, button) : null;
        // Falls back to the built-in entry when there is no helper or it returns null for this
        // button.
        return item != null ? item : createEntry(menu, button);
    }

    private View createEntry(SecondaryMenuJson menu, final SecondaryMenuButton button) {
        LinearLayout entry = new LinearLayout(activity);
        entry.setOrientation(LinearLayout.VERTICAL);
        entry.setGravity(Gravity.CENTER);
        // Zero width with weight 1 gives every entry an equal share of the row's width.
        entry.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));

        ImageView icon = new ImageView(activity);
        // In the vertical entry the icon has weight 2 and the heading weight 1, so the icon gets
        // two thirds of the height and the heading one third.
        icon.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 2f));
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if (com.bumptech.glide.c_2.F(button.getImageName())) {
            imageLoader.displayImage(icon, button.getImageName());
        }
        // The button's own tint takes precedence; the menu-wide tint is used only when the button
        // has none, and the value passed in is the foreground colour.
        int tint = com.bumptech.glide.c_2.s(foregroundColor,
                button.getBtnImageTintColorRGBA() != null ? button.getBtnImageTintColorRGBA() : menu.getBtnImageTintColorRGBA());
        // A result of 0 leaves the icon untinted.
        if (tint != 0) {
            icon.setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        }

        TextView heading = new TextView(activity);
        heading.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        heading.setGravity(Gravity.CENTER);
        heading.setText(button.getHeading());
        int textColor = com.bumptech.glide.c_2.s(foregroundColor,
                button.getBtnTextColorRGBA() != null ? button.getBtnTextColorRGBA() : menu.getBtnTextColorRGBA());
        // As with the tint, 0 keeps the TextView's default text colour.
        if (textColor != 0) {
            heading.setTextColor(textColor);
        }

        entry.addView(icon);
        entry.addView(heading);
        // Gives screen readers the configured label, which may differ from the visible heading.
        entry.setContentDescription(button.getAccessibilityLabel());
        entry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // The action is sent as a string, the same form show() matches against the
                    // buttons list; a null action arrives as "null".
                    listener.onActionSelected(String.valueOf(button.getAction()));
                }
            }
        });
        return entry;
    }
}
