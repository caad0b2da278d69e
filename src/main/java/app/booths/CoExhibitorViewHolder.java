/*
 * Holds one co-exhibitor row's name and logo views for reuse by the adapter.
 */
package app.booths;

import android.widget.ImageView;
import android.widget.TextView;

public final class CoExhibitorViewHolder {
   public TextView title;
   public ImageView logo;
}
