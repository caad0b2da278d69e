/*
 * Draws section header bars over a RecyclerView from the items list, which is indexed by adapter
 * position. getItemOffsets reserves offset pixels above each item that starts a section. onDraw
 * reuses one header view, resetting its text for each visible child, and draws it when the title
 * changes from the previous child or the child starts a section. While items is null, no space is
 * reserved and nothing is drawn.
 */
package app.recycler;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velnevio.CASevents.R;

import java.util.List;

public final class SectionHeaderDecoration extends RecyclerView.ItemDecoration {

  public final int offset;
  public final int headerHeight;
  public final boolean sticky;
  public final int backgroundColor;
  public final int textColor;

  public View headerView;
  public TextView headerText;

  public List<SectionItem> items;

  /**
   * Uses the offset as the header height too, with a black background, white text and sticky
   * drawing.
   */
  public SectionHeaderDecoration(int offset) {
    this(offset, Color.BLACK, Color.WHITE, true);
  }

  /**
   * headerHeight comes from options and is 0 unless set there, whereas the other constructors
   * reuse the offset.
   */
  public SectionHeaderDecoration(SectionHeaderOptions options) {
    this.offset = options.sectionOffset;
    this.headerHeight = options.headerHeight;
    this.sticky = options.sticky;
    this.backgroundColor = options.backgroundColor;
    this.textColor = options.textColor;
  }

  public SectionHeaderDecoration(int sectionOffset, int backgroundColor, int textColor,
                                 boolean sticky) {
    this.offset = sectionOffset;
    this.headerHeight = sectionOffset;
    this.sticky = sticky;
    this.backgroundColor = backgroundColor;
    this.textColor = textColor;
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    super.getItemOffsets(outRect, view, parent, state);
    // A position outside items, including -1 for a detached child, gets no extra space.
    int position = adapterPosition(view);
    if (items != null && position >= 0 && position < items.size()
        && items.get(position).isSectionStart) {
      outRect.top = offset;
    }
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent) {
    // Built and measured only on the first draw, against the parent's size at that time.
    if (headerView == null) {
      headerView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.recycler_section_header, parent, false);
      headerView.setBackground(new ColorDrawable(backgroundColor));
      headerText = headerView.findViewById(R.id.section_header_tv);
      ((RecyclerView.LayoutParams) headerText.getLayoutParams()).height = headerHeight;
      headerText.setTextColor(textColor);
      fixLayoutSize(headerText, parent);
    }
    if (items == null) {
      return;
    }

    // Starting empty means a first visible child with an empty String title gets no header unless
    // it starts a section.
    CharSequence previousHeader = "";

    for (int i = 0; i < parent.getChildCount(); i++) {
      View child = parent.getChildAt(i);
      int position = adapterPosition(child);

      if (position >= 0 && position < items.size()) {
        CharSequence title = items.get(position).title;
        headerText.setText(title);

        // Example: three visible children titled A, A and B, with only the first marked as a
        // section start, draw headers above the first and third.
        if (!previousHeader.equals(title) || items.get(position).isSectionStart) {
          previousHeader = title;
          drawHeader(canvas, child, headerView);
        }
      }
    }
  }

  // adapter position of the child, or -1 when it has none
  private static int adapterPosition(View child) {
    androidx.recyclerview.widget.l_2 holder = androidx.recyclerview.widget.l_2.H(child);
    int position = -1;
    if (holder != null) {
      RecyclerView owner = holder.y;
      if (owner != null) {
        position = owner.getChildAdapterPosition(child);
      }
    }
    return position;
  }

  private void drawHeader(Canvas c, View child, View header) {
    c.save();
    if (sticky) {
      // Sticky headers stop at the top edge. With a child top of 20 and a header of 60, the shift
      // is -40 without sticky and 0 with it.
      c.translate(0, Math.max(0, child.getTop() - headerHeight));
    } else {
      c.translate(0, child.getTop() - headerHeight);
    }
    header.draw(c);
    c.restore();
  }

  /**
   * The header is never added to the parent, so it is measured here against the parent's size
   * minus padding, using its own layout params, and laid out at the origin.
   */
  private void fixLayoutSize(View view, ViewGroup parent) {
    int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
    int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.EXACTLY);

    int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
        parent.getPaddingLeft() + parent.getPaddingRight(), view.getLayoutParams().width);
    int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
        parent.getPaddingTop() + parent.getPaddingBottom(), view.getLayoutParams().height);

    view.measure(childWidthSpec, childHeightSpec);
    view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
  }
}
