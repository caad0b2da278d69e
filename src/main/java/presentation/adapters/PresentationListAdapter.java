/*
 * Binds a PresentationList to list rows. Each row shows a formatted title, an optional bookmark
 * icon, a slide thumbnail, a subhead, a "continuable" marker and an audio marker. getView recycles
 * row views through a ListViewHolder stored in each view's tag. Because a recycled row still
 * carries the previous row's state, every visibility and image is set again on each bind. A
 * presentation with a null id is rendered as a header-style row: it uses untitledFormatter, shows
 * no bookmark or thumbnail, and shows the continuable icon. Images and drawables are loaded
 * through the shared ImageLoaderManager.
 */
package presentation.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.callback.MultiCallback;
import app.imageloader.ImageLoaderManager;
import app.imageoptions.DisplayOptions;
import labels.LabelSet;

import com.bumptech.glide.c_2;
import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.EventScribeApplication;
import com.velnevio.mydefaultpname.conference.Conference;
import com.velnevio.mydefaultpname.config.ConfigInfo;
import com.velnevio.mydefaultpname.presentations.Presentation;
import com.velnevio.mydefaultpname.presentations.PresentationDao;
import com.velnevio.mydefaultpname.presentations.PresentationFormatter;
import com.velnevio.mydefaultpname.presentations.PresentationList;

public final class PresentationListAdapter
extends ArrayAdapter {
    public final LayoutInflater inflater;
    public final int layoutResId;
    public final boolean showIcons;
    /**
     * Passed in by the constructor, so a false value here disables every row through isEnabled.
     */
    public boolean selectable = true;
    public PresentationList presentations = null;
    public PresentationFormatter formatter = null;
    public final ImageLoaderManager imageLoader;
    public final PresentationDao helper;
    public final boolean showAuthors;
    public final boolean showBookmarks;
    public final DisplayOptions imageOptions;
    /**
     * May be null and is then re-fetched lazily by getConfigInfo. getView reads the field
     * directly.
     */
    public ConfigInfo configInfo = null;
    public Conference conference = null;
    public LabelSet labels = null;
    /**
     * Formats the title of rows whose presentation has a null id, with an empty number.
     */
    public final androidx.room.SessionNumberFormatter untitledFormatter;

    public PresentationListAdapter(FragmentActivity context, int layoutRes, PresentationList presentations, PresentationDao helper, ImageLoaderManager imageLoader, boolean bookmarks, boolean icons, boolean selectable, boolean showAuthors, PresentationFormatter formatter, Conference conference, DisplayOptions options, androidx.room.SessionNumberFormatter untitledFormatter) {
        super(context, layoutRes);
        this.layoutResId= layoutRes;
        this.imageOptions = options;
        this.showAuthors = showAuthors;
        this.helper = helper;
        this.showBookmarks = bookmarks;
        this.imageLoader = imageLoader;
        this.showIcons = icons;
        this.inflater = (LayoutInflater) context.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        this.selectable = selectable;
        this.formatter = formatter;
        EventScribeApplication.getAccountDetails();
        EventScribeApplication.getAppInfo();
        this.configInfo = EventScribeApplication.getConfigInfo();
        this.conference = conference;
        this.presentations = presentations;
        this.untitledFormatter = untitledFormatter;
        // getConfigInfo returns the configInfo assigned just above, or fetches it again if that
        // call returned null.
        this.labels = new LabelSet(this.getConfigInfo().getLabels());
    }

    /**
     * A row is clickable only if the adapter is selectable, the row's title is non-null (view type
     * 1), and its schedule code is not "G".
     */
    @Override
    public boolean isEnabled(int position) {
        return this.selectable && this.getItemViewType(position) != 0 && !"G".equals(this.presentations.get(position).getScheduleCode());
    }

    @Override
    public Object getItem(int position) {
        return this.presentations.get(position);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Type 0 marks rows with a null title and type 1 marks all other rows. This matches the two
     * types declared by getViewTypeCount.
     */
    @Override
    public int getItemViewType(int position) {
        return this.presentations.get(position).getTitle() == null ? 0 : 1;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView list_image;
        TextView list_subhead;
        ImageView continuable;
        ImageView hasAudio;
        ImageView bookmark;
        TextView list_text;
        View v;
        Presentation presentation = this.presentations.get(position);
        boolean showIcons = this.showIcons;
        boolean showBookmarks = this.showBookmarks;
        int currentListLayoutRes = this.layoutResId;
        // On the first bind, the row is inflated and its child views are cached in a
        // ListViewHolder tag. Later binds read them back from that tag.
        if (convertView == null) {
            v = this.inflater.inflate(currentListLayoutRes, parent, false);
            list_image = v.findViewById(R.id.list_icon);
            list_text = v.findViewById(R.id.list_content);
            list_text.setMaxLines(this.configInfo.getEventJson().getPresentationSettings().getNumberOfSessionLines());
            bookmark = v.findViewById(R.id.bookmarked);
            list_subhead = v.findViewById(R.id.list_subhead);
            continuable = v.findViewById(R.id.continuable);
            // These hide the views at inflation only. The per-row logic below sets bookmark
            // visibility again on every bind, and the thumbnail visibility too when icons are
            // shown.
            if (!showBookmarks) {
                bookmark.setVisibility(View.GONE);
            }
            if (!showIcons) {
                list_image.setVisibility(View.GONE);
            }
            hasAudio = v.findViewById(R.id.has_audio_image);
            ListViewHolder viewHolder = new ListViewHolder();
            viewHolder.listContent = list_text;
            viewHolder.listIcon = list_image;
            viewHolder.bookmarked = bookmark;
            viewHolder.listSubhead = list_subhead;
            viewHolder.continuable = continuable;
            viewHolder.hasAudioImage = hasAudio;
            v.setTag(viewHolder);
        } else {
            v = convertView;
            ListViewHolder viewHolder = (ListViewHolder)convertView.getTag();
            list_image = viewHolder.listIcon;
            list_text = viewHolder.listContent;
            bookmark = viewHolder.bookmarked;
            list_subhead = viewHolder.listSubhead;
            continuable = viewHolder.continuable;
            hasAudio = viewHolder.hasAudioImage;
        }
        // The image is cleared and any pending load cancelled, so a recycled row cannot show, or
        // later receive, the previous presentation's thumbnail.
        list_image.setImageBitmap(null);
        list_image.setImageDrawable(null);
        this.imageLoader.cancelDisplay(list_image);
        // Only rows with a real id get a bookmark, and its click listener is bound to this row's
        // presentation.
        if (showBookmarks && presentation.getId() != null) {
            bookmark.setVisibility(View.VISIBLE);
            bookmark.setOnClickListener(new BookmarkClickListener(this, presentation));
            // The external-favourite drawable takes precedence over the bookmarked one, and the
            // third drawable covers neither case.
            if (presentation.isExternalFav()) {
                this.imageLoader.displayImage(bookmark, "drawable://2131230998");
            } else if (presentation.isBookmarked()) {
                this.imageLoader.displayImage(bookmark, "drawable://2131231005");
            } else {
                this.imageLoader.displayImage(bookmark, "drawable://2131231004");
            }
        } else {
            bookmark.setVisibility(View.GONE);
        }
        // The thumbnail is hidden for a null id, for zero slides, or for a thumbnail URL that
        // URLUtil rejects.
        if (showIcons) {
            if (presentation.getId() == null) {
                list_image.setVisibility(View.GONE);
            } else if (presentation.getSlidesCount(false) == 0) {
                list_image.setVisibility(View.GONE);
            } else if (URLUtil.isValidUrl(presentation.getThumbnailURL())) {
                // INVISIBLE rather than GONE keeps the icon's space in the layout while the image
                // load runs.
                list_image.setVisibility(View.INVISIBLE);
                String imageUrl = presentation.getThumbnailURL();
                MultiCallback callback = new MultiCallback(9);
                this.imageLoader.displayImage(list_image, imageUrl, this.imageOptions, callback);
            } else {
                list_image.setVisibility(View.GONE);
            }
        }
        // The colour is reset on every bind because recycled rows may carry another colour.
        list_text.setTextColor(this.getContext().getColor(R.color.white));

        if (presentation.getId() == null) {
            String title = presentation.getTitle();
            list_text.setText(Html.fromHtml(this.untitledFormatter.format("", title)));
        } else {
            String titleText = presentation.getTitle();
            String number = presentation.getNumber();
            list_text.setText(Html.fromHtml(this.formatter.format(number, titleText)));
        }

        // In the speaker layout, the subhead shows the date, then either the time length or "start
        // - end", and then the room. The room line is added only when c_2.F returns true for it.
        if (currentListLayoutRes == R.layout.speakers_presentation_list) {
            if (presentation.timeDisplay()) {
                list_subhead.setText(Html.fromHtml(presentation.getDisplayDate() + "<br/>" + presentation.getTimeLength()));
            } else {
                list_subhead.setText(Html.fromHtml(presentation.getDisplayDate() + "<br/>" + presentation.getStartTime() + " - " + presentation.getEndTime()));
            }
            if (c_2.F(presentation.getRoom())) {
                list_subhead.append(Html.fromHtml("<br/>Room: " + presentation.getRoom()));
            }
            list_subhead.setSingleLine(false);
            list_subhead.setVisibility(View.VISIBLE);
            // This overrides the thumbnail visibility chosen earlier: in the speaker layout,
            // bmpExists alone decides it.
            boolean bmpExists = presentation.bmpExists();
            if (!bmpExists) {
                list_image.setVisibility(View.GONE);
            } else {
                list_image.setVisibility(View.VISIBLE);
            }
        } else if (this.showAuthors) {
            StringBuilder authorsBuilder = new StringBuilder();
            boolean hasRoom = c_2.F(presentation.getRoom());
            if (hasRoom) {
                authorsBuilder.append(this.labels.getLabel(6)).append(": ").append(presentation.getRoom());
            }
            if (c_2.F(presentation.getAuthorsDisplay())) {
                if (c_2.F(presentation.getRoom())) {
                    authorsBuilder.append(" | ");
                }
                authorsBuilder.append(this.labels.getLabel(1)).append(": ").append(Html.fromHtml(presentation.getAuthorsDisplay()));
            }
            // The subhead is shown only when there is text to show, and hidden otherwise.
            if (authorsBuilder.length() > 0) {
                list_subhead.setText(authorsBuilder);
                list_subhead.setVisibility(View.VISIBLE);
            } else {
                list_subhead.setText("");
                list_subhead.setVisibility(View.GONE);
            }
        } else {
            list_subhead.setVisibility(View.GONE);
        }
        // Null-id rows show the continuable icon and make the subhead INVISIBLE, overriding
        // whatever visibility the subhead branch above set.
        if (presentation.getId() == null) {
            continuable.setVisibility(View.VISIBLE);
            this.imageLoader.displayImage(continuable, "drawable://2131231275");
            list_subhead.setVisibility(View.INVISIBLE);
        } else if (continuable != null) {
            continuable.setVisibility(View.GONE);
        }
        if (hasAudio != null) {
            // hasAudio is first called with true. It is called with false only when the first call
            // returns false, and the marker is shown if either call returns true.
            boolean hasMp3Audio = presentation.hasAudio(true, presentation.getPresentationData());
            boolean hasWavAudio = false;
            if (!hasMp3Audio) {
                hasWavAudio = presentation.hasAudio(false, presentation.getPresentationData());
            }
            if (!hasMp3Audio && !hasWavAudio) {
                hasAudio.setVisibility(View.GONE);
            } else {
                hasAudio.setVisibility(View.VISIBLE);
            }
        }
        return v;
    }

    /**
     * Fetches the config from EventScribeApplication only when the cached field is null, and then
     * keeps it.
     */
    public ConfigInfo getConfigInfo() {
        if (this.configInfo == null) {
            this.configInfo = EventScribeApplication.getConfigInfo();
        }
        return this.configInfo;
    }

    /**
     * The count comes from presentations.data, not from the ArrayAdapter's own list, which the
     * constructor never fills.
     */
    public int getCount() {
        return this.presentations.data.size();
    }
}
