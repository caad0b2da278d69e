/*
 * Adapts one BoothData row to the BookmarkItem list contract. It supplies bookmark and visit
 * state, logo and image URLs, and a display name whose format depends on which list flags are set.
 * Both toggle methods follow the same steps: reload the booth through the BoothData DAO, flip its
 * "0"/"1" text flag, write it back, hand the booth to a syncing object, then request a sync of the
 * conference's event. The booth field holds the reference given to the constructor, so refreshes
 * and toggles change that same object.
 */
package app.booths;

import android.view.View;

import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;
import com.j256.ormlite.dao.Dao;

import app.data.dao.TypedDaoProvider;
import app.database.EventDatabaseHelper;
import app.ui.StringAppender;

import com.bumptech.glide.c_2;
import com.nostra13.universalimageloader.core.e_2;
import navigation.PresentationNavigator;
import app.sync.PosterImageUrlFactory;
import listableitems.BookmarkItem;

import java.sql.SQLException;

public final class BoothListItem extends BookmarkItem {

   public final BoothData booth;

   public BoothListItem(BoothData boothData, Conference conference, int listType) {
      super(listType, conference);
      this.booth = boothData;
   }

   @Override
   public final boolean isBookmarked() {
      // The result comes from c_2.E applied to the stored bookmark text, which toggleBookmark
      // writes as "0" or "1".
      return c_2.E(this.booth.getBookmarked());
   }

   @Override
   public final boolean isVisited() {
      return c_2.E(this.booth.getVisited());
   }

   @Override
   public final void toggleBookmark() {
      BoothData boothData = this.booth;
      // The DAO is looked up on every call from the application-wide database helper rather than
      // kept in a field.
      Dao dao = EventDatabaseHelper.getInstance(EventScribeApplication.instance).daoOf(BoothData.class);
      try {
         // Refresh reloads the row into this same object so the flip starts from the stored value.
         // If it throws, the exception is swallowed and the value already in memory is flipped.
         dao.refresh(boothData);
      } catch (SQLException ignored) {}

      // When c_2.E accepts the current text it becomes "0". Any other current text becomes "1".
      if (c_2.E(boothData.getBookmarked())) {
         boothData.setBookmarked("0");
      } else {
         boothData.setBookmarked("1");
      }

      try {
            // A failed update is swallowed as well, and the sync below still runs with the
            // in-memory value.
            dao.update(boothData);
      } catch (SQLException ignored) {}

      Conference conference = this.conference;
      // Saves the booth through BoothSyncer, then asks for a sync of this event.
      new BoothSyncer(new PosterImageUrlFactory(EventScribeApplication.instance, conference), new TypedDaoProvider(EventScribeApplication.instance, 27), conference.getAccount()).sync(boothData);
      // Runs only after the booth has been handed to the syncer, so the event sync is requested
      // after the local write.
      PresentationNavigator.syncEvent(EventScribeApplication.instance, conference.getEventId());
   }

   @Override
   public final void toggleVisited() {
      BoothData boothData = this.booth;
      Dao dao = EventDatabaseHelper.getInstance(EventScribeApplication.instance).daoOf(BoothData.class);
      try {
         dao.refresh(boothData);
      } catch (SQLException ignored) {}

      // Same reload, flip and write sequence as toggleBookmark, applied to the visited flag.
      if (c_2.E(boothData.getVisited())) {
         boothData.setVisited("0");
      } else {
         boothData.setVisited("1");
      }

      try {
         dao.update(boothData);
      } catch (SQLException ignored) {}

      Conference conference = this.conference;
      (new e_2(new PosterImageUrlFactory(EventScribeApplication.instance, conference), 19, new TypedDaoProvider(EventScribeApplication.instance, 27), conference.getAccount())).D(boothData);
      PresentationNavigator.syncEvent(EventScribeApplication.instance, conference.getEventId());
   }

   @Override
   public final String getLogo1Url() {
      return this.booth.getExLogo1();
   }

   @Override
   public final String getLogo2Url() {
      return this.booth.getExLogo2();
   }

   @Override
   public final String getImageUrl() {
      return this.booth.getBitmapURL();
   }

   @Override
   public final int getLogoVisibility() {
      int visibility;
      // Only hasLogo decides here. Unlike hasVisibleLogo, flag 67108864 is not checked. GONE
      // removes the logo's space from the row layout.
      if (this.booth.hasLogo()) {
         visibility = View.VISIBLE;
      } else {
         visibility = View.GONE;
      }

      return visibility;
   }

   @Override
   public final String getDisplayName() {
      String part;
      // Flags are tested in order, so 1024 wins over 2048 and 8192. For the name "Acme" and booth
      // number "12", flag 1024 gives "Acme (12)" and flag 2048 gives "(12) Acme". Neither of these
      // two branches checks the booth number first.
      if (this.hasFlag(1024)) {
         StringBuilder builder = new StringBuilder();
         BoothData boothData = this.booth;
         part = this.booth.getCompanyDisplayName(false);
         builder.append(part);
         builder.append(" (");
         part = boothData.getCompanyBoothNumber();
         builder.append(part);
         builder.append(")");
         return builder.toString();
      } else if (this.hasFlag(2048)) {
         StringBuilder builder = new StringBuilder();
         builder.append("(");
         part = this.booth.getCompanyBoothNumber();
         builder.append(part);
         builder.append(") ");
         part = this.booth.getCompanyDisplayName(false);
         builder.append(part);
         return builder.toString();
      } else if (this.hasFlag(8192) && !c_2.C(this.booth.getCompanyBoothNumber())) {
         String displayName = this.booth.getCompanyDisplayName(false);
         String boothNumber = this.booth.getCompanyBoothNumber();
         return StringAppender.concat(displayName, " (Booth ", boothNumber, ")");
      } else {
         part = this.booth.getCompanyDisplayName(false);
         return part;
      }
   }

   @Override
   public final boolean isBrowseByImages() {
      boolean browseByImages;
      // Only the exact text "2" turns this on; a null config value gives false because
      // "2".equals(null) is false.
      if ("2".equals(this.conference.getConfig().getExpoBrowseByImages())) {
         browseByImages = true;
      } else {
         browseByImages = false;
      }

      return browseByImages;
   }

   @Override
   public final boolean isBookmarkable() {
      return true;
   }

   @Override
   public final boolean hasVisibleLogo() {
      boolean visible;
      // Flag 67108864 hides the logo even when the booth has one.
      if (!this.booth.hasLogo() || this.hasFlag(67108864)) {
         visible = false;
      } else {
         visible = true;
      }

      return visible;
   }
}
