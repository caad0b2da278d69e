/*
 * Collects the settings for one recycler row: its layout, the row data, an item click listener and
 * one ViewBinder per row element. The constructor fills every binder slot with the same
 * NoOpViewBinder and sets the recycler_row layout and a PositionItemClickListener, so a caller
 * replaces only the slots it needs. rows stays null until it is set.
 */
package app.recycler;

import android.widget.AdapterView;

import app.feed.PositionItemClickListener;

import com.velnevio.CASevents.R;

import java.util.List;

public final class RowConfig {
  public final NoOpViewBinder defaultBinder;
  public int rowLayoutId;
  public List rows;
  public ViewBinder textBinder;
  public ViewBinder imageBinder;
  public ViewBinder badgeBinder;
  public ViewBinder labelBinder;
  public AdapterView.OnItemClickListener itemClickListener;
  public ViewBinder dateBinder;
  public ViewBinder countBinder;
  public ViewBinder statusBinder;

  public RowConfig() {
    defaultBinder = new NoOpViewBinder();
    rowLayoutId = R.layout.recycler_row;
    textBinder = defaultBinder;
    imageBinder = defaultBinder;
    badgeBinder = defaultBinder;
    labelBinder = defaultBinder;
    itemClickListener = new PositionItemClickListener(1);
    dateBinder = defaultBinder;
    countBinder = defaultBinder;
    statusBinder = defaultBinder;
  }
}
