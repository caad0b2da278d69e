/*
 * Base class for secondary-menu entries. bind copies every context value from a
 * SecondaryMenuHelper into public fields. It then builds one of two views: a vertical
 * icon-over-heading column when a JSON menu button is bound, or a plain ImageButton showing the
 * subclass's drawable. Subclasses supply the default click listener, the accessibility label and
 * the icon resource. isLocked, isPdfUnlocked and isAudioUnlocked read the fields that bind fills,
 * so bind must run before them; their answers decide dimming, touch handling and which path
 * createIconView uses to load the icon.
 */
package app.ui.menu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.access.MenuClickHandler;
import app.bookmarks.BookmarkableView;
import app.callback.MultiCallback;
import compat.ServiceStarter;
import app.display.ColorBorder;
import imagecache.CacheFactory;
import app.imageoptions.DisplayOptions;
import app.imageloader.ImageLoaderManager;
import app.launcher.MenuLauncher;
import app.misc.shared.WorkTracker;
import app.touch.DisabledTouchListener;
import app.ui.secondarymenu.FloorMapNavigator;
import app.ui.secondarymenu.MenuClickListener;
import app.ui.secondarymenu.MenuUnlock;
import app.ui.secondarymenu.SecondaryMenuListener;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.bitly.Shareable;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.menu.SecondaryMenuButton;
import com.velnevio.mydefaultpname.menu.SecondaryMenuJson;
import com.velnevio.mydefaultpname.posters.PosterData;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presenters.PosterPresenterData;
import com.velnevio.mydefaultpname.presenters.Presenter;
import com.velnevio.mydefaultpname.schedules.ScheduleData;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import androidx.core.content.res.ResourcesCompat;

public abstract class AbstractMenuItem {
   /**
    * Image loader obtained at construction; createIconView sends every button image through it.
    */
   public final ImageLoaderManager imageLoader = CacheFactory.create(0);
   /**
    * Built once in the constructor and passed with every displayImage call in createIconView.
    */
   public final DisplayOptions imageOptions;
   /**
    * When the check on it passes, bind puts the icon in a RelativeLayout with a count bubble. The
    * value is parsed as an int there.
    */
   public String badgeCount = null;
   public SecondaryMenuListener navigator = null;
   public AccountDetails account = null;
   public String imageBaseUrl = null;
   public SecondaryMenuButton menuButton;
   public SecondaryMenuJson menuJson;
   public ScheduleData scheduleData;
   public Presenter presenter;
   public PosterPresenterData posterPresenterData;
   public String facebookUrl;
   public String subtitle;
   public String extraUrl;
   public boolean showBadge;
   /**
    * Created by bind only when a menu button, a conference and a presentation are all bound. bind
    * reads isUnlocked from it only under that same condition.
    */
   public MenuUnlock menuUnlock;
   public SecondaryMenuListener listener = null;
   public BookmarkableView boothSource = null;
   public Conference conference = null;
   public FloorMapNavigator floorMap = null;
   public Presentation presentation = null;
   public BoothData booth = null;
   public PosterData poster = null;
   public String sourceType = null;
   public Shareable shareable;
   public WorkTracker clickHandler;
   public MenuLauncher launcher;
   public Activity activity;
   /**
    * Returned by getIconTint, which the badged icon path uses as its ColorBorder colour.
    */
   public int iconTint;

   /**
    * Used directly when no account and menu button are bound; otherwise createClickListener wraps
    * it in MenuClickHandler.
    */
   public abstract View.OnClickListener getDefaultClickListener();

   /**
    * Content description for the ImageButton layout. In the JSON layout it is used only when the
    * button has no label of its own.
    */
   public abstract CharSequence getAccessibilityLabel(Context context);

   /**
    * Drawable for the ImageButton layout; createIconView also passes it to the locked and plain
    * image callbacks.
    */
   public abstract int getIconResId();

   /**
    * Builds the display options once: EXACTLY scale type plus a builder flag, wrapped in a
    * DisplayOptions shared by all icon loads.
    */
   public AbstractMenuItem() {
      com.nostra13.universalimageloader.core.c_2 builder = new com.nostra13.universalimageloader.core.c_2();
      builder.j = ImageScaleType.EXACTLY;
      builder.h = true;
      DisplayOptions options = new DisplayOptions();
      options.options = null;
      options.options = builder.a();
      imageOptions = options;
   }

   // Wraps the default listener with unlock-code and access-level checks when a JSON menu button is bound.
   public final View.OnClickListener createClickListener() {
      // Both values are needed because the wrapper reads the account's access level and the
      // button's codes and messages; without either, the subclass listener is returned unwrapped.
      if (account != null && menuButton != null) {
         // Arguments in order: the action as a string, the two error messages, the
         // presentation-level PDF and audio results, and the button-level audio and visual code
         // matches (false when the conference or its account is missing). Then the access-level
         // comparison, the default listener, the current menuUnlock and the button's activity
         // value.
         return new MenuClickHandler(String.valueOf(menuButton.getAction()), menuButton.getAccessLevelErrorMessage(), menuButton.getUnlockCodeErrMsg(),
            this.isAudioUnlocked(), this.isPdfUnlocked(), conference != null && conference.getAccount() != null && com.bumptech.glide.d_2.i(
            conference.getAccount().getAccountUCodesMp3(), menuButton.getAudioUnlockCodes()), conference != null && conference.getAccount() != null && com.bumptech.glide.d_2
            .i(conference.getAccount().getAccountUCodesPDF(), menuButton.getVisualUnlockCodes()),
            com.bumptech.glide.d_2.u(menuButton.getAccessLevel(), account.getAccountAccessLevel()), getDefaultClickListener(), menuUnlock, menuButton.getActivity());
      }

      return getDefaultClickListener();
   }

   /**
    * Matches the account's MP3 unlock codes against the presentation's audio codes. With no
    * conference or account the result is false. With them but no presentation it is true, so items
    * not tied to a presentation pass.
    */
   public final boolean isAudioUnlocked() {
      if (conference != null && conference.getAccount() != null) {
         return presentation != null ? com.bumptech.glide.d_2.i(conference.getAccount().getAccountUCodesMp3(),
            presentation.getPresentationData().getAudioUnlockCodes()) : true;
      } else {
         return false;
      }
   }

   /**
    * Every field is copied first because the layout code and all unlock checks below read the
    * fields, not the helper. helper.activity must be non-null, since both layouts call
    * activity.getResources().
    */
   public final View bind(SecondaryMenuHelper secondaryMenuHelper) {
      listener = secondaryMenuHelper.listener;
      shareable = secondaryMenuHelper.shareable;
      boothSource = secondaryMenuHelper.boothSource;
      conference = secondaryMenuHelper.conference;
      floorMap = secondaryMenuHelper.floorMap;
      presentation = secondaryMenuHelper.presentation;
      booth = secondaryMenuHelper.booth;
      poster = secondaryMenuHelper.poster;
      badgeCount = secondaryMenuHelper.badgeCount;
      sourceType = secondaryMenuHelper.sourceType;
      navigator = secondaryMenuHelper.navigator;
      account = secondaryMenuHelper.account;
      imageBaseUrl = secondaryMenuHelper.imageBaseUrl;
      menuButton = secondaryMenuHelper.menuButton;
      menuJson = secondaryMenuHelper.menuJson;
      scheduleData = secondaryMenuHelper.scheduleData;
      presenter = secondaryMenuHelper.presenter;
      posterPresenterData = secondaryMenuHelper.posterPresenterData;
      facebookUrl = secondaryMenuHelper.facebookUrl;
      subtitle = secondaryMenuHelper.subtitle;
      extraUrl = secondaryMenuHelper.extraUrl;
      clickHandler = secondaryMenuHelper.clickHandler;
      launcher = secondaryMenuHelper.launcher;
      iconTint = secondaryMenuHelper.iconTint;
      showBadge = secondaryMenuHelper.showBadge;
      activity = secondaryMenuHelper.activity;
      View view;
      // A JSON-configured button gets a column with the icon over the heading; without one a
      // single ImageButton shows getIconResId.
      if (menuButton != null) {
         if (conference != null && presentation != null) {
            // The dimming check further down reads menuUnlock under this same
            // conference-and-presentation condition.
            menuUnlock = new MenuUnlock(conference, presentation, menuButton);
         }

         LinearLayout mainLayout = new LinearLayout(activity);
         view = mainLayout;
         mainLayout.setOrientation(LinearLayout.VERTICAL);
         // Weight sum 3 splits the column: the icon part has weight 2 and the heading weight 1,
         // both with zero height, so the icon gets two thirds of the height.
         mainLayout.setWeightSum(3.0F);
         // -1 is MATCH_PARENT height; the width comes from the json_secondary_menu_txt_width
         // dimension.
         LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_txt_width), -1, 1.0F);
         view.setLayoutParams(rowParams);
         view.setPadding(0, com.bumptech.glide.e_2.e(5.0F), 0, com.bumptech.glide.e_2.e(5.0F));
         TextView txtView = new TextView(activity);
         LinearLayout.LayoutParams txtViewParams = new LinearLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.json_secondary_menu_txt_width), 0, 1.0F);
         // 17 is Gravity.CENTER (CENTER_VERTICAL 16 plus CENTER_HORIZONTAL 1).
         txtViewParams.gravity = 17;
         txtViewParams.setMargins(20, 0, 20, 0);
         txtView.setLayoutParams(txtViewParams);
         txtView.setSingleLine(true);
         txtView.setMaxLines(1);
         // The size is set in raw pixels because getDimension already returns the resource
         // converted to px.
         txtView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.secondary_menu_text_size));
         txtView.setGravity(android.view.Gravity.CENTER);
         txtView.setText(getHeadingText());
         // The text colour falls back from the button's RGBA string, to the menu-wide RGBA string,
         // to white. Each string is used only if it passes the check.
         if (com.bumptech.glide.c_2.F(menuButton.getBtnTextColorRGBA())) {
            txtView.setTextColor(com.bumptech.glide.c_2.r(menuButton.getBtnTextColorRGBA()));
         } else if (com.bumptech.glide.c_2.F(menuJson.getBtnTextColorRGBA())) {
            txtView.setTextColor(com.bumptech.glide.c_2.r(menuJson.getBtnTextColorRGBA()));
         } else {
            txtView.setTextColor(ServiceStarter.getColor(activity, R.color.white));
         }

         View iconView;
         if (com.bumptech.glide.c_2.F(badgeCount)) {
            // Icon with a count badge pinned to its right edge
            RelativeLayout badge = new RelativeLayout(activity);
            iconView = badge;
            // Zero height with weight 2 gives the badge container the icon's share of the column;
            // gravity 1 is CENTER_HORIZONTAL.
            LinearLayout.LayoutParams rowParams0 = new LinearLayout.LayoutParams(-1, 0, 2.0F);
            rowParams0.gravity = 1;
            iconView.setLayoutParams(rowParams0);
            RelativeLayout.LayoutParams iconViewParams = new RelativeLayout.LayoutParams(-2, -1);
            // Rule 13 is RelativeLayout.CENTER_IN_PARENT.
            iconViewParams.addRule(13);
            ImageView badgedIcon = createIconView(activity, iconViewParams);
            badge.addView(badgedIcon);
            String badgeText = badgeCount;
            TextView badgeTextView = new TextView(activity);
            RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(activity.getResources().getDimensionPixelSize(R.dimen.secondary_menu_badge_tv_size),
               activity.getResources().getDimensionPixelSize(R.dimen.secondary_menu_badge_tv_size));
            badgeTextView.setGravity(android.view.Gravity.CENTER);
            // Rule 11 is ALIGN_PARENT_RIGHT; rule 7 below, ALIGN_RIGHT, also lines the bubble up
            // with the icon's right edge through its fixed id.
            badgeParams.addRule(11);
            badgeTextView.setLayoutParams(badgeParams);
            badgeTextView.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.circle_alert, null));
            badgeTextView.setTextColor(ResourcesCompat.getColor(activity.getResources(), R.color.white, null));
            badgeTextView.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.secondary_menu_badge_text));
            // The count is parsed as an int. For example, "3" is shown in the bubble, while "0"
            // sets it to GONE so no bubble appears.
            if (Integer.parseInt(badgeText) == 0) {
               badgeTextView.setVisibility(View.GONE);
            } else {
               badgeTextView.setText(badgeText);
            }

            ((RelativeLayout.LayoutParams)badgeTextView.getLayoutParams()).addRule(7, badgedIcon.getId());
            badge.addView(badgeTextView);
            // With clipping off, the bubble can draw past the container's bounds.
            badge.setClipChildren(false);
         } else {
            iconView = createIconView(activity, null);
         }

         mainLayout.addView(iconView);
         mainLayout.addView(txtView);
         // With a click handler set, the listener from createClickListener is wrapped again in a
         // MenuClickListener together with the button and the handler.
         if (clickHandler != null) {
            view.setOnClickListener(new MenuClickListener(menuButton, clickHandler, createClickListener()));
         } else {
            view.setOnClickListener(createClickListener());
         }

         // With a conference and a presentation, the view stays fully opaque only when menuUnlock
         // reports unlocked and isLocked is false; otherwise alpha drops to 0.5. Without them,
         // isLocked alone decides. Only views that are not dimmed get a DisabledTouchListener.
         if (conference != null && presentation != null) {
            if (menuUnlock.isUnlocked() && !isLocked()) {
               view.setOnTouchListener(new DisabledTouchListener(1));
            } else {
               view.setAlpha(0.5F);
            }
         } else if (isLocked()) {
            view.setAlpha(0.5F);
         } else {
            view.setOnTouchListener(new DisabledTouchListener(1));
         }

         // The button's own accessibility label wins when it passes the check; otherwise the
         // subclass label is used.
         if (com.bumptech.glide.c_2.F(menuButton.getAccessibilityLabel())) {
            view.setContentDescription(menuButton.getAccessibilityLabel());
         } else {
            view.setContentDescription(getAccessibilityLabel(activity));
         }
      } else {
         ImageButton imageButton = new ImageButton(activity);
         view = imageButton;
         // Fills the parent in both directions, with weight 1.
         LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1, 1.0F);
         view.setLayoutParams(params);
         view.setPadding(5, com.bumptech.glide.e_2.e(5.0F), 5, com.bumptech.glide.e_2.e(5.0F));
         imageButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
         imageButton.setAdjustViewBounds(true);
         view.setClickable(true);
         view.setBackground(ResourcesCompat.getDrawable(activity.getResources(), R.drawable.image_button_selection, null));
         view.setOnClickListener(createClickListener());
         Drawable drawable = ResourcesCompat.getDrawable(activity.getResources(), getIconResId(), null);
         // Locked items show the same drawable at alpha 70 of 255. mutate keeps that alpha change
         // from reaching other users of the same drawable resource.
         if (isLocked()) {
            if (drawable != null) {
               drawable = drawable.mutate();
               drawable.setAlpha(70);
            }

            imageButton.setImageDrawable(drawable);
         } else {
            imageButton.setImageDrawable(drawable);
         }

         view.setContentDescription(getAccessibilityLabel(activity));
      }

      return view;
   }

   /**
    * Defaults to false. When it returns true, createIconView uses the ColorBorder path with
    * getIconTint before any lock check.
    */
   public boolean isBadged() {
      return false;
   }

   // True when the account lacks the unlock codes or access level this button requires.
   public boolean isLocked() {
      // The outcome depends on the action code. For "80" and "53", only the presentation PDF codes
      // and the access level count. For "54", the presentation PDF and audio codes must both
      // match. Any other action checks the button's own audio and visual codes. In every branch a
      // null account locks the item, and the access level only applies when both levels are
      // non-null; otherwise the item counts as unlocked.
      switch (String.valueOf(menuButton.getAction())) {
         case "80":
         case "53":
            if (!this.isPdfUnlocked()) {
               return true;
            } else if (account == null) {
               return true;
            } else {
               return  account.getAccountAccessLevel() != null && menuButton.getAccessLevel() != null ? !com.bumptech.glide.d_2.u(menuButton.getAccessLevel(), account.getAccountAccessLevel()) : false;            }
         case "54":
            if (this.isPdfUnlocked() && this.isAudioUnlocked()) {
               if (account == null) {
                  return true;
               } else {
                  return account.getAccountAccessLevel() != null && menuButton.getAccessLevel() != null ? !com.bumptech.glide.d_2
                     .u(menuButton.getAccessLevel(), account.getAccountAccessLevel()) : false;
               }
            } else {
               return true;
            }
         default:
            Conference conferenceFinal = conference;
            // A missing conference or account counts as no match, so the item is locked.
            boolean match = conferenceFinal != null && conferenceFinal.getAccount() != null
               ? com.bumptech.glide.d_2.i(conference.getAccount().getAccountUCodesMp3(), menuButton.getAudioUnlockCodes()) : false;
            if (!match) {
               return true;
            }
            Conference conferenceF = conference;
            boolean match2 = conferenceF != null && conferenceF.getAccount() != null
               ? com.bumptech.glide.d_2.i(conference.getAccount().getAccountUCodesPDF(), menuButton.getVisualUnlockCodes()) : false;
            if (!match2) {
               return true;
            } else if (this.account == null) {
               return true;
            } else {
               // When both levels are present, the item is locked exactly when the comparison of
               // button level against account level fails. If either level is null, this step
               // leaves it unlocked.
               if (menuButton.getAccessLevel() != null && this.account.getAccountAccessLevel() != null) {
                  return !com.bumptech.glide.d_2.u(menuButton.getAccessLevel(), this.account.getAccountAccessLevel());
               } else {
                  return false;
               }
            }
      }
   }

   public int getIconTint() {
      return iconTint;
   }

   /**
    * Creates the icon view and loads the button image from imageBaseUrl and getImageName along one
    * of five paths, in this order: badged, locked, button tint, menu tint, plain. A null params
    * puts the icon straight into the column with weight 2, matching the badge container's share.
    */
   public final ImageView createIconView(Activity activity, RelativeLayout.LayoutParams params) {
      ImageView iconView = new ImageView(activity);
      // Fixed id so the badge TextView in bind can align its right edge to this view.
      iconView.setId(R.id.badgedIconId);
      iconView.setPadding(15, 0, 15, 5);
      iconView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      iconView.setAdjustViewBounds(true);
      if (params == null) {
         LinearLayout.LayoutParams rowParams0 = new LinearLayout.LayoutParams(-2, 0, 2.0F);
         rowParams0.gravity = 1;
         iconView.setLayoutParams(rowParams0);
      } else {
         iconView.setLayoutParams(params);
      }

      DisplayOptions options = this.imageOptions;
      ImageLoaderManager imageLoader = this.imageLoader;
      if (isBadged()) {
         // The URL is the base and the image name joined by a slash, e.g. "base" and "icon.png"
         // give "base/icon.png".
         String _logoPath = imageBaseUrl + '/' + menuButton.getImageName();
         int tintColor = getIconTint();
         imageLoader.displayImage(iconView, _logoPath, options, new ColorBorder(tintColor, 10));
      } else if (isLocked()) {
         String _logoPath = imageBaseUrl + '/' + menuButton.getImageName();
         getIconTint();
         Integer iconResId = getIconResId();
         // The locked path hands the subclass icon resource to the callback as its argument.
         MultiCallback callback = new MultiCallback(6, false);
         callback.argument = iconResId;
         imageLoader.displayImage(iconView, _logoPath, options, callback);
      } else if (com.bumptech.glide.c_2.F(menuButton.getBtnImageTintColorRGBA())) {
         String _logoPath = imageBaseUrl + '/' + menuButton.getImageName();
         int tintColor = com.bumptech.glide.c_2.r(menuButton.getBtnImageTintColorRGBA());
         imageLoader.displayImage(iconView, _logoPath, options, new ColorBorder(tintColor, 10));
      } else if (com.bumptech.glide.c_2.F(menuJson.getBtnImageTintColorRGBA())) {
         String _logoPath = imageBaseUrl + '/' + menuButton.getImageName();
         int tintColor = com.bumptech.glide.c_2.r(menuJson.getBtnImageTintColorRGBA());
         imageLoader.displayImage(iconView, _logoPath, options, new ColorBorder(tintColor, 10));
      } else {
         String _logoPath = imageBaseUrl + '/' + menuButton.getImageName();
         int i = getIconResId();
         // Plain path: the icon resource id is handed to the ColorBorder through setColor.
         ColorBorder borders1 = new ColorBorder(9);
         borders1.setColor(i);
         imageLoader.displayImage(iconView, _logoPath, options, borders1);
      }

      return iconView;
   }

   /**
    * Matches the account's PDF unlock codes against the presentation's PDF codes. With no
    * conference or account the result is false; with no presentation it is true.
    */
   public final boolean isPdfUnlocked() {
      if (conference != null && conference.getAccount() != null) {
         return presentation != null ? com.bumptech.glide.d_2.i(conference.getAccount().getAccountUCodesPDF(),
            presentation.getPresentationData().getPdfUnlockCodes()) : true;
      } else {
         return false;
      }
   }

   // Phones use the shorter heading when one is set.
   public final String getHeadingText() {
      // The islarge resource flag forces the full heading; getHeading is also the fallback when
      // getPhoneHeading fails the check.
      return com.bumptech.glide.c_2.F(menuButton.getPhoneHeading()) && !this.activity.getResources().getBoolean(R.bool.islarge) ?
         menuButton.getPhoneHeading() :
         menuButton.getHeading();
   }
}
