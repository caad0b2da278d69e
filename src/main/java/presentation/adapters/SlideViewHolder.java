package presentation.adapters;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The views of a recycled SlideAdapter cell. */
final class SlideViewHolder {
    public ImageView listSlide;
    public ProgressBar progressBar;
    public TextView slideIndex;
}
