/*
 * Binds BoothData rows for booth and sponsor search lists and reuses row views through a
 * ViewHolder tag. Each getView picks how to show logos from the layout and the conference's
 * browse-by-images setting. It then draws the bookmark and visited icons from the booth's flags,
 * attaches BookmarkClickListener and VisitedClickListener, and builds the title with an optional
 * booth number. Those listeners reach back through the public helper, imageLoader, conference and
 * accountDetails fields to persist and sync each change.
 */
package app.booths;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback.MultiCallback;
import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.account.AccountDetails;
import com.velnevio.mydefaultpname.booths.BoothData;
import com.velnevio.mydefaultpname.conference.Conference;

import java.util.List;

public class BoothListAdapter extends ArrayAdapter {

	/**
	 * Display options are built once and shared by every instance; getView passes them to the
	 * loader for logos and the bookmark icon.
	 */
	public static final DisplayOptions imageOptions;
	static {
		com.nostra13.universalimageloader.core.c_2 builder =
				new com.nostra13.universalimageloader.core.c_2();
		builder.i = true;
		builder.h = true;
		builder.g = true;

		DisplayOptions ops = new DisplayOptions();
		ops.options = null;
		ops.options = builder.a();
		imageOptions = ops;
	}

	public final boolean bookmarkEnabled;
	public final boolean visitedEnabled = true;
	public final boolean showBoothNumber;
	public final int layoutId;
	public final boolean hideLogo;
	/**
	 * A value of 1 puts the booth number before the name in the title; any other value puts it
	 * after.
	 */
	public final int numberPosition;

	/**
	 * The adapter keeps its own list, and getCount and getItem read from it because super is given
	 * no items.
	 */
	public final List booths;
	public final BoothDataService helper;
	public final ImageLoaderManager imageLoader;

	public AccountDetails accountDetails = null;
	public Conference conference = null;


	public BoothListAdapter(Context context, int resId, List booths, BoothDataService helper, int numberPosition,
							boolean hasContact, ImageLoaderManager imageLoader, boolean hasFavoriteShortcut,
							boolean hideLogo, Conference conf) {

		super(context, resId);
		this.layoutId = resId;
		this.booths = booths;
		this.numberPosition = numberPosition;
		this.imageLoader = imageLoader;
		this.helper = helper;
		// The hasContact argument sets bookmarkEnabled and hasFavoriteShortcut sets
		// showBoothNumber, so callers must pass them in that order.
		this.bookmarkEnabled = hasContact;
		this.showBoothNumber = hasFavoriteShortcut;
		this.hideLogo = hideLogo;

		// Account details are read once here; BookmarkClickListener later hands them to
		// BoothSyncer.
		accountDetails = EventScribeApplication.getAccountDetails();
		this.conference = conf;
	}

	/** The booth search row, with bookmarks. */
	public BoothListAdapter(Context context, List booths, BoothDataService helper, int numberPosition,
							ImageLoaderManager imageLoader, boolean showBoothNumber, boolean hideLogo, Conference conf) {
		// Fixes the layout to booth_search_list and passes true as hasContact, so bookmarkEnabled
		// is set.
		this(context, R.layout.booth_search_list, booths, helper, numberPosition, true, imageLoader, showBoothNumber,
				hideLogo, conf);
	}

	public View.OnClickListener bookmarkListener(BoothData booth) {
		return new BookmarkClickListener(this, booth);
	}

	public View.OnClickListener visitedListener(BoothData booth) {
		return new VisitedClickListener(this, booth);
	}

	@Override
	public final int getCount() {
		return booths.size();
	}

	@Override
	public final Object getItem(int index) {
		return (BoothData) booths.get(index);
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {

		final boolean bookmarkEnabled = this.bookmarkEnabled;
		final boolean hideLogo = this.hideLogo;
		final int layoutId = this.layoutId;
		
		ImageView bookmarked;
		ImageView visited;
		TextView title;
		ImageView icon;
		ImageView exLogo1;
		ImageView exLogo2;
		ImageView exLogo3;
		ImageView exLogo4;
		RelativeLayout badgeHolder;
		// A new row is inflated and its views looked up once, then cached in a ViewHolder tag;
		// recycled rows take their views from the tag instead.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(layoutId, parent, false);
			icon = (ImageView) view.findViewById(R.id.list_icon);
			if (hideLogo) {
				icon.setVisibility(View.GONE);
			}

			title = (TextView) view.findViewById(R.id.list_content);
			bookmarked = (ImageView) view.findViewById(R.id.bookmarked);
			visited = (ImageView) view.findViewById(R.id.visited);
			exLogo1 = (ImageView) view.findViewById(R.id.exLogo1);
			exLogo2 = (ImageView) view.findViewById(R.id.exLogo2);
			exLogo3 = (ImageView) view.findViewById(R.id.exLogo3);
			exLogo4 = (ImageView) view.findViewById(R.id.exLogo4);
			badgeHolder = (RelativeLayout) view.findViewById(R.id.badgeHolder);

			// These are hidden only at inflation; because bookmarkEnabled is final, every row of
			// this adapter is in the same state.
			if (!bookmarkEnabled) {
				bookmarked.setVisibility(View.GONE);
				visited.setVisibility(View.GONE);
			}
			
			ViewHolder holder = new ViewHolder();
			holder.title = title;
			holder.icon = icon;
			holder.bookmarked = bookmarked;
			holder.visited = visited;
			holder.logo1 = exLogo1;
			holder.logo2 = exLogo2;
			holder.logo3 = exLogo3;
			holder.logo4 = exLogo4;
			holder.badgeHolder = badgeHolder;
			
			view.setTag(holder);
		} else {
			ViewHolder holder = (ViewHolder) view.getTag();
			icon = holder.icon;
			title = holder.title;
			bookmarked = holder.bookmarked;
			visited = holder.visited;
			exLogo1 = holder.logo1;
			exLogo2 = holder.logo2;
			exLogo3 = holder.logo3;
			exLogo4 = holder.logo4;
			badgeHolder = holder.badgeHolder;
		}

		BoothData booth = (BoothData) booths.get(position);

		DisplayOptions options = imageOptions;
		final ImageLoaderManager loader = imageLoader;

		// Sponsor rows show only the main logo; INVISIBLE rather than GONE keeps the icon's space
		// in the row.
		if (layoutId == R.layout.sponsor_search_list) {
			if (booth.hasLogo() && !hideLogo) {
				loader.displayImageWithOptionsAndListener(icon, booth.getBitmapURL(), options, new MultiCallback(9));
			} else {
				icon.setImageBitmap(null);
				icon.setVisibility(View.INVISIBLE);
			}
		} else {
			Conference conf = conference;
			// Browse-by-images setting "2" places up to four extra logos in badgeHolder, with the
			// title laid out to its left, instead of the main icon. Each logo view is cleared and
			// its pending load cancelled first, so a recycled row never shows the previous booth's
			// image.
			if (badgeHolder != null &&
					"2".equals(conf.getConfig().getExpoBrowseByImages())) {
				((RelativeLayout.LayoutParams) title.getLayoutParams()).addRule
				(RelativeLayout.LEFT_OF, badgeHolder.getId());

				icon.setVisibility(View.GONE);
				exLogo1.setImageBitmap(null);
				exLogo1.setImageDrawable(null);
				loader.cancelDisplay(exLogo1);

				exLogo2.setImageBitmap(null);
				exLogo2.setImageDrawable(null);
				loader.cancelDisplay(exLogo2);

				exLogo3.setImageBitmap(null);
				exLogo3.setImageDrawable(null);
				loader.cancelDisplay(exLogo3);

				exLogo4.setImageBitmap(null);
				exLogo4.setImageDrawable(null);
				loader.cancelDisplay(exLogo4);

				if (com.bumptech.glide.c_2.F(booth.getExLogo1())) {
					loader.displayImageWithOptionsAndListener(exLogo1, booth.getExLogo1(), options, new MultiCallback(9));
				} else {
					exLogo1.setVisibility(View.GONE);
				}

				if (com.bumptech.glide.c_2.F(booth.getExLogo2())) {
					loader.displayImageWithOptionsAndListener(exLogo2, booth.getExLogo2(), options, new MultiCallback(9));
				} else {
					exLogo2.setVisibility(View.GONE);
				}

				if (com.bumptech.glide.c_2.F(booth.getExLogo3())) {
					loader.displayImageWithOptionsAndListener(exLogo3, booth.getExLogo3(), options, new MultiCallback(9));
				} else {
					exLogo3.setVisibility(View.GONE);
				}

				if (com.bumptech.glide.c_2.F(booth.getExLogo4())) {
					loader.displayImageWithOptionsAndListener(exLogo4, booth.getExLogo4(), options, new MultiCallback(9));
				} else {
					exLogo4.setVisibility(View.GONE);
				}
			} else if ("0".equals(conf.getConfig().getExpoBrowseByImages())) {
				icon.setVisibility(View.GONE);
			} else {
				icon.setImageBitmap(null);
				icon.setImageDrawable(null);
				loader.cancelDisplay(icon);

				if (booth.hasLogo() && !hideLogo) {
					icon.setVisibility(View.INVISIBLE);
					loader.displayImageWithOptionsAndListener(icon, booth.getBitmapURL(), options, new MultiCallback(9));
				} else {
					icon.setImageBitmap(null);
					icon.setVisibility(View.GONE);
				}
			}
		}

		// The bookmark icon is chosen from the stored flag on every bind; BookmarkClickListener
		// swaps between the same two drawables on a tap.
		if (com.bumptech.glide.c_2.E(booth.getBookmarked())) {
			loader.displayImage(bookmarked,
					"drawable://2131231005", options);
		} else {
			loader.displayImage(bookmarked,
					"drawable://2131231004", options);
		}


		if (visitedEnabled) {
			// A fresh listener for this booth is attached on each bind, replacing the one left by
			// the view's previous booth.
			visited.setOnClickListener(visitedListener(booth));

			if (com.bumptech.glide.c_2.E(booth.getVisited())) {
				visited.setImageResource(R.drawable.visitedgreen);
			} else {
				visited.setImageResource(R.drawable.visitedgray);
			}
		} else {
			visited.setVisibility(View.GONE);
		}

		if (bookmarkEnabled) {
			bookmarked.setOnClickListener(bookmarkListener(booth));

			// For number "215" and name "Name", numberPosition 1 gives "(215) Name"; any other
			// value gives "Name (215)", with the name from getCompanyDisplayName(true).
			if (showBoothNumber &&
					com.bumptech.glide.c_2.F(booth.getCompanyBoothNumber())) {

				if (numberPosition == 1) {
					title.setText("(" + booth.getCompanyBoothNumber() + ") " +
							booth.getCompanyDisplayName(false));
				} else {
					title.setText(booth.getCompanyDisplayName(true) +
							" (" + booth.getCompanyBoothNumber() + ")");
				}
			} else {
				title.setText(booth.getCompanyDisplayName(false));
			}
		} else {
			title.setText(booth.getCompanyDisplayName(false));
		}
		
		// A booth with a non-null order modifier other than "0" gets a blue title; all others get
		// exhibitor_content, which also resets the colour on recycled rows.
		if (layoutId != R.layout.sponsor_search_list) {

			if (booth.getBoothOrderModifier() != null &&
					!"0".equals(booth.getBoothOrderModifier())) {
				title.setTextColor(Color.parseColor("#2A63B8"));
			} else {
				title.setTextColor(getContext()
						.getResources().getColor(R.color.exhibitor_content));
			}
		}

		return view;
	}

}
