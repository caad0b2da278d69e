/*
 * ArrayAdapter that shows CoExhibitor rows, each with an HTML-rendered name and an optional logo
 * loaded through ImageLoaderManager. Every row and every adapter instance uses one static
 * DisplayOptions. Row views are reused through a CoExhibitorViewHolder kept in the view tag, so
 * inflation and findViewById run only when convertView is null.
 */
package app.booths;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.imageloader.ImageLoaderManager;

import com.velnevio.CASevents.R;
import com.velnevio.mydefaultpname.booths.CoExhibitor;
import com.nostra13.universalimageloader.core.c_2;

import java.util.List;

import app.imageoptions.DisplayOptions;

public final class CoExhibitorAdapter extends ArrayAdapter {

   public static final DisplayOptions displayOptions;
   public final int layoutId;
   public final List exhibitors;
   public final ImageLoaderManager imageLoader;

   static {
      // Built once at class load; the resulting options are shared by every row.
      c_2 builder = new c_2();
      builder.i = true;
      builder.h = true;
      builder.g = true;
      DisplayOptions options = new DisplayOptions();
      options.options = null;
      options.options = builder.a();
      displayOptions = options;
   }

   public CoExhibitorAdapter(Context context, List exhibitors, ImageLoaderManager imageLoader) {
      super(context, R.layout.co_exhibitor_list_row, exhibitors);
      this.layoutId = R.layout.co_exhibitor_list_row;
      this.exhibitors = exhibitors;
      this.imageLoader = imageLoader;
   }

   @Override
   public final int getCount() {
      // Counts the same list that was passed to the ArrayAdapter superclass.
      return this.exhibitors.size();
   }

   @Override
   public final Object getItem(int position) {
      return (CoExhibitor)this.exhibitors.get(position);
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      TextView title;
      ImageView logo;
      if (convertView == null) {
         // The row is inflated against parent without attaching, so the list attaches it itself.
         convertView = ((LayoutInflater)this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(this.layoutId, parent, false);
         title = (TextView)convertView.findViewById(R.id.co_exhibitor_name_tv);
         logo = (ImageView)convertView.findViewById(R.id.co_exhibitor_logo_iv);
         CoExhibitorViewHolder holder = new CoExhibitorViewHolder();
         holder.title = title;
         holder.logo = logo;
         convertView.setTag(holder);
      } else {
         CoExhibitorViewHolder holder = (CoExhibitorViewHolder)convertView.getTag();
         title = holder.title;
         logo = holder.logo;
      }

      CoExhibitor exhibitor = (CoExhibitor)this.exhibitors.get(position);
      title.setText(Html.fromHtml(exhibitor.getName()));
      // Clearing first stops a reused row from showing the previous exhibitor's logo while the new
      // one loads, or when this exhibitor has none.
      logo.setImageDrawable(null);
      if (exhibitor.hasLogo()) {
         logo.setVisibility(View.VISIBLE);
         String logoUrl = exhibitor.getLogoUrl();
         ImageLoaderManager loader = this.imageLoader;
         loader.displayImageWithOptions(logo, logoUrl, displayOptions);
      } else {
         // GONE frees the logo's space so the name takes the row width.
         logo.setVisibility(View.GONE);
      }

      return convertView;
   }

   @Override
   public final int getViewTypeCount() {
      // One view type matches the single row layout, so any reused view carries the holder tag
      // that the cast above expects.
      return 1;
   }
}
