/*
 * Picks a menu resource, visibility, title and item handling for one screen, with the int menuType
 * fixed at construction choosing the branch in each override. getMenuResId maps the types to menu
 * resources, and 13 or any value outside 0 to 15 falls back to the superclass. prepareMenu,
 * getTitle and handleMenuItem treat a few types specially and otherwise defer to
 * ActivityMenuHelper. The conference handed to the superclass is cast back to Conference wherever
 * its config is read: for the exhibitor send-info toggle and for sharing.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.velrivik.leadlist;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

import app.imageload.ActivityMenuHelper;
import app.ui.StringAppender;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.managecontent.SearchContentAppsActivity;

import mail.EmailComposer;
import navigation.PresentationNavigator;

/** Menu helper whose menu, title and item handling depend on the given menu type. */
public class LeadListMenuOption extends ActivityMenuHelper {

  /**
   * A type with no case gets superclass behavior in every override except isShownInMenu, whose
   * default returns true.
   */
  public final int menuType;

  public LeadListMenuOption(int menuType, Conference conference) {
    super(conference);
    this.menuType = menuType;
  }

  @Override
  public int getMenuResId() {
    // Types 1 and 8 both map to null_menu; 13 has no case, so it reaches the default like any
    // unknown value, even though the default is written mid-switch.
    switch (menuType) {
      case 0:
        return R.menu.lead_list;
      case 1:
        return R.menu.null_menu;
      case 2:
        return R.menu.about_app;
      case 3:
        return R.menu.booth_display;
      case 4:
        return R.menu.container_search_menu;
      case 5:
        return R.menu.container_select_menu;
      case 6:
        return R.menu.home;
      case 7:
        return R.menu.news_traversal_menu;
      case 8:
        return R.menu.null_menu;
      case 9:
        return R.menu.send_exhibitor_info;
      case 10:
        return R.menu.send_message;
      case 11:
        return R.menu.share;
      case 12:
        return R.menu.standard_menu;
      default:
        return super.getMenuResId();
      case 14:
        return R.menu.traversal_menu;
      case 15:
        return R.menu.tweet;
    }
  }

  private void onPrepareMenuPrimary(Menu menu) {
  }

  private void onPrepareMenuSecondary(Menu menu) {
  }

  @Override
  public void prepareMenu(Menu menu) {
    // Type 3 lets the superclass prepare first, then hides sendInfo when the conference config
    // turns exhibitor send-info off; the null check covers a menu that lacks that item.
    switch (menuType) {
      case 3:
        super.prepareMenu(menu);

        if (!((Conference) conference).getConfig().showExhibitorSendInfo()) {
          MenuItem item = menu.findItem(R.id.sendInfo);
          if (item != null) item.setVisible(false);
        }
        return;
      // Types 4 and 5 skip superclass preparation entirely and leave the inflated menu untouched.
      case 4:
      case 5:
        return;

      default:
        super.prepareMenu(menu);
        return;
    }
  }

  @Override
  public final boolean isShownInMenu() {
    // Only types 8 and 13 are hidden; every other value returns true, including 14, which falls
    // out of the switch to the final return.
    switch (menuType) {
      case 0:
        return true;
      case 1:
        return true;
      case 2:
        return true;
      case 3:
        return true;
      case 4:
        return true;
      case 5:
        return true;
      case 6:
        return true;
      case 7:
        return true;
      default:
        return true;
      case 13:
        return false;
      case 8:
        return false;
      case 10:
        return true;
      case 11:
        return true;
      case 12:
        return true;
      case 9:
        return true;
      case 14:
    }
    return true;
  }

  @Override
  public String getTitle() {
    // Types 0, 6 and 10 give an empty title, and 2 and 9 load string resources. Types 4 and 5
    // return the inherited title field cast to String, which throws ClassCastException if it holds
    // another type. The rest defer to the superclass.
    switch (menuType) {
      case 0:
        return "";
      default:
        return super.getTitle();
      case 2:
        return EventScribeApplication.instance.getString(R.string.about_es);
      case 4:
        return (String) title;
      case 5:
        return (String) title;
      case 6:
        return "";
      case 9:
        return EventScribeApplication.instance.getString(R.string.send_me_information);
      case 10:
        return "";
    }
  }

  @Override
  public boolean handleMenuItem(Context activity, MenuItem item) {
    // Types 4 and 5 never defer to the superclass: any unmatched item returns false. Type 8 always
    // returns false. Type 7 shares the event; types 11 and 14 break out and defer to the superclass, like the default.
    switch (menuType) {
      // Type 2 handles two items: email composes a feedback message to the support address from
      // resources, and website opens a fixed URL; any other item goes to the superclass.
      case 2:
        int itemId = item.getItemId();
        if (itemId == R.id.email) {
          EmailComposer.compose(activity, "Sample App feedback for Android device", null, new String[]{EventScribeApplication.instance.getString(R.string.to_support_email)});
          return true;
        }
        if (itemId == R.id.website) {
          PresentationNavigator.openUrl(EventScribeApplication.instance, "http://www.app.example");
          return true;
        } else {
          return super.handleMenuItem(activity, item);
        }
      case 4:
        // Types 4 and 5 pass 1 to openSettings, while type 6 passes 0.
        if (item.getItemId() == R.id.settings) {
          PresentationNavigator.openSettings(activity, 1);
          return true;
        } else {
          return false;
        }
      case 5:
        int id = item.getItemId();
        if (id == R.id.settings) {
          PresentationNavigator.openSettings(activity, 1);
          return true;
        } else if (id == R.id.manage_content) {
          StringAppender.startActivity(activity, SearchContentAppsActivity.class);
          return true;
        } else {
          return false;
        }
      case 6:
        if (item.getItemId() == R.id.settings) {
          PresentationNavigator.openSettings(activity, 0);
          return true;
        } else {
          return super.handleMenuItem(activity, item);
        }
      case 7:
        // The home's Share offers the event (its name and website).
        if (item.getItemId() == R.id.share) {
          sharing.ShareHelper.share(EventScribeApplication.getAccountDetails(), ((Conference) conference).getConfig(), null, activity);
          return true;
        }
        break;
      case 8:
        return false;
      case 11:
        item.getItemId();
        break;
      case 14:
        item.getItemId();
        break;
      default:
        return super.handleMenuItem(activity, item);
    }
    // Reached only by a break: from type 7 when the item is not share, and from types 11 and 14.
    return super.handleMenuItem(activity, item);
  }
}
