/*
 * Draws the scrollable glance grid. It has a row per room, an hour-wide column per time slot, and
 * each presentation as a box placed from its start time and sized by its length. All sizes are
 * density-scaled constants. Touches go to a GestureDetector driving GlanceGestureListener, which
 * moves currentOrigin or starts flings on scroller. computeScroll copies fling positions into
 * currentOrigin, and onDraw clamps the origin before drawing. Items are drawn in a clipped region
 * first, then the hour header and room column on top. Each draw also stores the on-screen box of
 * every hit for later hit-testing.
 */
package com.velnevio.mydefaultpname.glance;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import app.glance.GlanceActionListener;

import com.bumptech.glide.c_2;

import glancemodel.GlanceHit;
import glancemodel.TimeSlot;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The glance grid: a row per room, a column per hour of each day (GlanceLoadTask fills rooms, timeSlots and the
 * per-room hits), each presentation a box in its room's row from its start to its end. The header row and the
 * room column stay in place while the grid scrolls under them (GlanceGestureListener moves currentOrigin).
 */
public class GlanceView extends View {

    public enum Direction { NONE, LEFT, RIGHT, VERTICAL }

    /**
     * Each column spans exactly this many milliseconds (one hour), which is what the position
     * arithmetic in drawItem relies on.
     */
    private static final long HOUR = 3600000L;

    public Direction flingDirection = Direction.NONE;
    public Direction scrollDirection = Direction.NONE;
    /**
     * currentOrigin is the grid's scroll offset in pixels. onDraw keeps it between zero and the
     * negative overflow, so both x and y are zero or less.
     */
    public final PointF currentOrigin = new PointF(0, 0);
    /**
     * The scaled touch slop is the distance a finger must move before a gesture counts as a
     * scroll.
     */
    public final float minScrollDistance;
    public float xScrollingSpeed = 1f;
    public boolean horizontalFlingEnabled = true;
    public boolean verticalFlingEnabled = true;
    public final OverScroller scroller;
    public final float textHeight;
    /**
     * The sizes are in dp scaled by density. At density 2, a row is 112 px tall and a column 220
     * px wide.
     */
    public final float rowHeight;
    public final float headerHeight;
    public final float columnWidth;
    public final float roomWidth;
    /**
     * The clamping in onDraw uses these counts, not the sizes of rooms and timeSlots.
     */
    public int roomCount;
    public int timeSlotCount;
    public boolean roomsFiltered;
    public List items;
    public List tapTargets;
    public GlanceActionListener actionListener;
    public final Set<String> rooms = new LinkedHashSet<>();
    /**
     * A room without an entry here is drawn as an empty row.
     */
    public final HashMap<String, List<GlanceHit>> roomHits = new HashMap<>();
    public final List<GlanceHit> hits = new ArrayList<>();
    public final LinkedHashMap dayRanges = new LinkedHashMap();
    public final ArrayList<TimeSlot> timeSlots = new ArrayList<>();
    public final Calendar calendar = Calendar.getInstance();

    private final GestureDetector gestures;
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fill = new Paint();
    private final SimpleDateFormat hourFormat = new SimpleDateFormat("EEE h a", Locale.getDefault());

    public GlanceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        textHeight = 12 * density;
        rowHeight = 56 * density;
        headerHeight = 28 * density;
        columnWidth = 110 * density;
        roomWidth = 72 * density;
        text.setTextSize(textHeight);
        minScrollDistance = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GlanceGestureListener(this));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector, and its return value tells the system whether the view
        // consumed the event.
        return gestures.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset stays true while a fling is animating. Each frame copies the
        // scroller's position and asks for another frame, and onDraw clamps the result.
        if (scroller.computeScrollOffset()) {
            currentOrigin.set(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    /** Scrolls the grid so that the first hour of the date (as format writes it) is the first column. */
    public void scrollToDate(SimpleDateFormat format, String date) {
        for (int i = 0; i < timeSlots.size(); i++) {
            // The first slot whose start formats to the same string wins, and that slot is the
            // first hour of the day. A date with no slot leaves the view unchanged.
            if (format.format(timeSlots.get(i).startMillis).equals(date)) {
                // A fling that is still running would overwrite the new origin on its next frame,
                // so it is stopped first.
                scroller.forceFinished(true);
                // For example, i = 3 with 220 px columns gives x = -660. The clamp in onDraw may
                // pull x back, so a late day can stop short of the left edge.
                currentOrigin.x = -i * columnWidth;
                invalidate();
                return;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Keep the grid within its bounds after a scroll or fling
        currentOrigin.x = Math.max(Math.min(currentOrigin.x, 0), Math.min(0, getWidth() - roomWidth - timeSlotCount * columnWidth));
        currentOrigin.y = Math.max(Math.min(currentOrigin.y, 0), Math.min(0, getHeight() - headerHeight - roomCount * rowHeight));

        canvas.save();
        // The clip keeps boxes scrolled left or up from painting over the header and room column,
        // which are drawn after the restore.
        canvas.clipRect(roomWidth, headerHeight, getWidth(), getHeight());
        int row = 0;
        for (String room : rooms) {
            // top advances for every room, even one without hits, so box rows line up with the
            // room labels drawn below.
            float top = headerHeight + currentOrigin.y + row++ * rowHeight;
            List<GlanceHit> roomList = roomHits.get(room);
            for (int i = 0; roomList != null && i < roomList.size(); i++) {
                drawItem(canvas, roomList.get(i), top);
            }
        }
        canvas.restore();

        // Hour header and room column
        text.setColor(Color.DKGRAY);
        for (int i = 0; i < timeSlots.size(); i++) {
            float left = roomWidth + currentOrigin.x + i * columnWidth;
            // Columns entirely to the left of the room column are skipped. A partly hidden
            // column's label is pinned just right of the room column, so it stays readable.
            if (left + columnWidth > roomWidth) {
                canvas.drawText(hourFormat.format(timeSlots.get(i).startMillis), Math.max(left, roomWidth) + 4,
                        headerHeight - textHeight / 2, text);
            }
        }
        row = 0;
        for (String room : rooms) {
            float top = headerHeight + currentOrigin.y + row++ * rowHeight;
            // Rows scrolled wholly under the header are skipped.
            if (top + rowHeight > headerHeight) {
                // The name is cut with an ellipsis to roomWidth less 8 px, which leaves 4 px of
                // padding on each side.
                canvas.drawText(TextUtils.ellipsize(room == null ? "" : room, new android.text.TextPaint(text),
                        roomWidth - 8, TextUtils.TruncateAt.END).toString(), 4, top + rowHeight / 2, text);
            }
        }
    }

    /** Draws the item's box in its row, from its start to its end, and keeps the box as the hit's bounds. */
    private void drawItem(Canvas canvas, GlanceHit hit, float top) {
        // The slot is chosen by start time alone. A box then extends into later columns by its
        // length.
        int slot = slotOf(hit.item.startMillis);
        if (slot < 0) {
            // An item that starts outside every slot is not drawn. Its bounds are cleared so that
            // no box from an earlier frame remains.
            hit.bounds = null;
            return;
        }
        float left = roomWidth + currentOrigin.x
                + (slot + (hit.item.startMillis - timeSlots.get(slot).startMillis) / (float) HOUR) * columnWidth;
        // Items shorter than a quarter hour are widened to one. A 10-minute item is drawn 0.25 *
        // 220 = 55 px wide, and a 90-minute item 1.5 columns wide.
        float right = left + Math.max(hit.item.endMillis - hit.item.startMillis, HOUR / 4) / (float) HOUR * columnWidth;
        // The 1 px inset leaves a visible gap between adjacent boxes. The stored bounds are in
        // view coordinates for this frame and change whenever the grid scrolls.
        hit.bounds = new RectF(left + 1, top + 1, right - 1, top + rowHeight - 1);
        fill.setColor(c_2.f(0xFF2A63B8, hit.item.trackBG));
        canvas.drawRect(hit.bounds, fill);
        text.setColor(c_2.f(Color.WHITE, hit.item.trackFG));
        CharSequence title = TextUtils.ellipsize(hit.item.title, new android.text.TextPaint(text), right - left - 8,
                TextUtils.TruncateAt.END);
        // The baseline sits a third of the text height below the row's middle, which roughly
        // centres the title vertically.
        canvas.drawText(title.toString(), left + 4, top + rowHeight / 2 + textHeight / 3, text);
    }

    /** The column of the hour that the time falls in, or -1 when no column holds it. */
    private int slotOf(long millis) {
        for (int i = 0; i < timeSlots.size(); i++) {
            long start = timeSlots.get(i).startMillis;
            // The slot's start is inclusive and its end exclusive, so 11:00 falls in the 11:00
            // slot, not the 10:00 one. Times between the days' slots match no column.
            if (millis >= start && millis < start + HOUR) {
                return i;
            }
        }
        return -1;
    }
}
