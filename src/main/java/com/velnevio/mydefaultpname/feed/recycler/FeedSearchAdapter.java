/*
 * Adapts feed posts to a RecyclerView in one of two shapes. With hasHeader, row 0 shows
 * selectedFeed and each later row shows one of its app users. Without it, each row shows one
 * FeedData from items. The constructor copies every binder and setting out of FeedAdapterConfig.
 * Every view type inflates the same layoutRes into a FeedRecyclerViewAdapter$ViewHolder.
 * onCreateViewHolder calls bound once per holder view with the binders that type uses, and
 * onBindViewHolder calls bind with the current item for those same views.
 */
package com.velnevio.mydefaultpname.feed.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.mydefaultpname.appusers.AppUser;
import com.velnevio.mydefaultpname.base.BaseRecyclerActivity;
import com.velnevio.mydefaultpname.feed.FeedData;

import app.feed.FeedAdapterConfig;

import app.recycler.NoOpViewBinder;
import app.recycler.ViewBinder;

import java.util.List;

public final class FeedSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public final LayoutInflater layoutInflater;
  public final AdapterView.OnItemClickListener itemClickListener;

  /**
   * Kept as given by the config and read only when hasHeader is false.
   */
  public final List<FeedData> items;

  public final int layoutRes;
  /**
   * Of these, recyclerBinders, loadingBinders and footerBinders prepare the title, subhead and
   * thumbnail views when a post row is created.
   */
  public final NoOpViewBinder headerBinders;
  public final NoOpViewBinder emptyBinders;
  public final NoOpViewBinder errorBinders;
  public final NoOpViewBinder footerBinders;
  public final NoOpViewBinder recyclerBinders;
  public final NoOpViewBinder loadingBinders;
  public final NoOpViewBinder contentBinders;
  public final ViewBinder imageBinder;
  public final ViewBinder titleBinder;
  public final ViewBinder commentBinder;
  public final ViewBinder likeBinder;
  public final ViewBinder likeCountBinder;
  public final ViewBinder userBinder;
  public final ViewBinder photoBinder;
  public final ViewBinder footerBinder;
  public final ViewBinder spacerBinder;
  public final ViewBinder cardBinder;
  public final ViewBinder shareBinder;
  public final ViewBinder dividerBinder;
  public final ViewBinder placeholderBinder;
  public final ViewBinder noneBinder;
  /**
   * Read only when hasHeader is true, for row 0 and for the user rows.
   */
  public final FeedData selectedFeed;
  public final boolean hasHeader;
  
  public FeedSearchAdapter(BaseRecyclerActivity activity, FeedAdapterConfig config) {
	  
    this.items = config.items;
    this.recyclerBinders = config.recyclerBinders;
    this.itemClickListener = config.itemClickListener;

    this.layoutRes = config.layoutRes;
    this.headerBinders = config.headerBinders;
    this.footerBinders = config.footerBinders;
    this.emptyBinders = config.emptyBinders;

    this.layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    this.loadingBinders = config.loadingBinders;
    this.errorBinders = config.errorBinders;
    this.contentBinders = config.contentBinders;

    this.titleBinder = config.titleBinder;
    this.imageBinder = config.imageBinder;
    this.commentBinder = config.commentBinder;
    this.likeBinder = config.likeBinder;
    this.likeCountBinder = config.likeCountBinder;
    this.userBinder = config.userBinder;
    this.photoBinder = config.photoBinder;
    this.cardBinder = config.cardBinder;
    this.shareBinder = config.shareBinder;

    this.footerBinder = config.footerBinder;
    this.spacerBinder = config.spacerBinder;
    this.dividerBinder = config.dividerBinder;
    this.placeholderBinder = config.placeholderBinder;
    this.noneBinder = config.noneBinder;
    this.hasHeader = config.hasHeader;
    this.selectedFeed = config.selectedFeed;
  }

  /**
   * Skips null views instead of throwing.
   */
  public static void hide (View view) {
      if (view != null) {
          view.setVisibility(View.GONE);
      }
  }

  /**
   * With a header and three app users this returns four: row 0 for selectedFeed and rows 1 to 3
   * for the users. Without a header it is items.size().
   */
  @Override
  public int getItemCount() {
	// one extra row for the header
	if (hasHeader) {
		return selectedFeed.getAllAppUsers().size() + 1;	
	} else {
		return items.size();
	}
  }
  
  /**
   * Type 0 is the header, 2 is each app-user row after it, and 1 is every row when there is no
   * header.
   */
  @Override
  public int getItemViewType(int position) {
	  //0, 1, 2 
	if (hasHeader) {
		if (position == 0) {
			return 0;
		} else {
			return 2;
		}
	} else {
		return 1;
	}
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder2, int position) {
    // The type comes from the holder, fixed when it was created, rather than from getItemViewType.
    FeedRecyclerViewAdapter$ViewHolder holder = (FeedRecyclerViewAdapter$ViewHolder) holder2;
    
    FeedData item;
    
    int viewType = holder.viewType;
    
	if (viewType == 2) {
		// Row 0 is the header, so position 1 maps to user 0. User rows hide the post views, let
		// noneBinder fill only the comment block, and return before any post binder runs.
		AppUser user = (AppUser) selectedFeed.getAllAppUsers().get(position - 1);
		
		hide(holder.title);
		hide(holder.secondaryLayoutHolder);
		hide(holder.timestamp);
		hide(holder.image);
		hide(holder.rowLikes);
		hide(holder.thumbnail);
		hide(holder.heart);
		hide(holder.line);
		noneBinder.bind(holder.appUserCommentBlock, user, position);
		return;
	} else if (viewType == 0) {
		item = selectedFeed;
	} else {
		item = items.get(position);
	}
    
    // Each binder here pairs with the same holder view it was given in onCreateViewHolder, so a
    // new binder needs both calls.
    this.imageBinder.bind(holder.cell, item, holder.b());
    this.commentBinder.bind(holder.secondaryLayoutHolder, item, holder.b());
    // the no-op binders only read the position here
    holder.b();
    holder.b();
    holder.b();
    holder.b();
    holder.b();
    holder.b();
    holder.b();
    this.titleBinder.bind(holder.timestamp, item, holder.b());
    this.likeBinder.bind(holder.image, item, holder.b());
    this.likeCountBinder.bind(holder.rowLikes, item, holder.b());
    this.userBinder.bind(holder.rowLike, item, holder.b());
    this.photoBinder.bind(holder.rowLikeImage, item, holder.b());
    this.cardBinder.bind(holder.rowShare, item, holder.b());
    this.shareBinder.bind(holder.rowShareImage, item, holder.b());
    this.footerBinder.bind(holder.rowComment, item, holder.b());
    this.spacerBinder.bind(holder.rowCommentImage, item, holder.b());
    // The header row skips dividerBinder, matching onCreateViewHolder, which never prepares
    // commentsHolder for type 0.
    if (viewType != 0) {
    	this.dividerBinder.bind(holder.commentsHolder, item, holder.b());
    }
    this.placeholderBinder.bind(holder.appUserBlock, item, holder.b());
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
	// All three types inflate layoutRes without attaching to parent, since RecyclerView attaches
	// rows itself.
	FeedRecyclerViewAdapter$ViewHolder holder;
	if (viewType == 2) {
		View view = layoutInflater.inflate(layoutRes, parent, false);
		holder = new FeedRecyclerViewAdapter$ViewHolder(view, this, 2);
		
		// User rows prepare only the comment block that onBindViewHolder later fills.
		noneBinder.bound(holder.appUserCommentBlock);
		
	} else {
		if (viewType == 0) {
			View view = layoutInflater.inflate(layoutRes, parent, false);
			holder = new FeedRecyclerViewAdapter$ViewHolder(view, this, 0);
			
			imageBinder.bound(holder.cell);
			commentBinder.bound(holder.secondaryLayoutHolder);
			recyclerBinders.bound(holder.title);
			loadingBinders.bound(holder.subhead);
			footerBinders.bound(holder.thumbnail);
			titleBinder.bound(holder.timestamp);
			likeBinder.bound(holder.image);
			likeCountBinder.bound(holder.rowLikes);
			userBinder.bound(holder.rowLike);
			photoBinder.bound(holder.rowLikeImage);
			footerBinder.bound(holder.rowComment);
			spacerBinder.bound(holder.rowCommentImage);
			cardBinder.bound(holder.rowShare);
			shareBinder.bound(holder.rowShareImage);
			placeholderBinder.bound(holder.appUserBlock);
		} else {
			// The plain post row prepares the same views as the header, plus commentsHolder for
			// dividerBinder.
			View view = layoutInflater.inflate(layoutRes, parent, false);
			holder = new FeedRecyclerViewAdapter$ViewHolder(view, this, 1);
			
			imageBinder.bound(holder.cell);
			commentBinder.bound(holder.secondaryLayoutHolder);
			recyclerBinders.bound(holder.title);
			loadingBinders.bound(holder.subhead);
			footerBinders.bound(holder.thumbnail);
			titleBinder.bound(holder.timestamp);
			likeBinder.bound(holder.image);
			likeCountBinder.bound(holder.rowLikes);
			userBinder.bound(holder.rowLike);
			photoBinder.bound(holder.rowLikeImage);
			footerBinder.bound(holder.rowComment);
			spacerBinder.bound(holder.rowCommentImage);
			cardBinder.bound(holder.rowShare);
			shareBinder.bound(holder.rowShareImage);
			dividerBinder.bound(holder.commentsHolder);
			placeholderBinder.bound(holder.appUserBlock);
		}
	}
    	
      return holder;
  }
  

}
