/*
 * Holds no logic: the six view references are public fields, filled and read by code outside this
 * class.
 */
package presentation.adapters;

import android.widget.ImageView;
import android.widget.TextView;

/** The views of a recycled PresentationListAdapter row. */
final class ListViewHolder {
    public TextView listContent;
    public TextView listSubhead;
    public ImageView listIcon;
    public ImageView bookmarked;
    public ImageView continuable;
    public ImageView hasAudioImage;
}
