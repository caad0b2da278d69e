/*
 * Turns touch gestures on the shared GlanceView into scrolling, flinging and taps. The first
 * scroll event of a gesture locks a direction, later scroll events move currentOrigin along it,
 * and a fling reuses that direction to start the view's scroller. onDown resets both directions so
 * each gesture starts unlocked. A confirmed single tap is matched against the room hit areas and
 * opens the matching presentation.
 */
package com.velnevio.mydefaultpname.glance;

import android.view.GestureDetector;
import android.view.MotionEvent;

import glancemodel.GlanceHit;

import navigation.PresentationNavigator;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import viewcompat.ViewMethods;

public final class GlanceGestureListener extends GestureDetector.SimpleOnGestureListener {

	public final GlanceView view;

	public GlanceGestureListener(GlanceView glanceView) {
		view = glanceView;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		view.flingDirection = GlanceView.Direction.NONE;
		view.scrollDirection = GlanceView.Direction.NONE;
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		super.onLongPress(e);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		// The axis is chosen from the larger delta; distanceX is the previous minus the current
		// position, so dx=12, dy=-4 (finger moving left) gives LEFT.
		switch (view.scrollDirection) {
		case NONE:
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				if (distanceX > 0) {
					view.scrollDirection = GlanceView.Direction.LEFT;
				} else {
					view.scrollDirection = GlanceView.Direction.RIGHT;
				}
			} else {
				view.scrollDirection = GlanceView.Direction.VERTICAL;
			}
			break;
		// A horizontal lock flips only when a mostly horizontal step reverses by more than
		// minScrollDistance; VERTICAL holds until the next onDown.
		case LEFT:
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				if (distanceX < -view.minScrollDistance) {
					view.scrollDirection = GlanceView.Direction.RIGHT;
				}
			}
			break;
		case RIGHT:
			if (Math.abs(distanceX) > Math.abs(distanceY)) {
				if (distanceX > view.minScrollDistance) {
					view.scrollDirection = GlanceView.Direction.LEFT;
				}
			}
			break;
		}

		switch (view.scrollDirection) {
		case LEFT:
		case RIGHT:
			// Horizontal steps are scaled by xScrollingSpeed, while vertical steps move the origin
			// one to one.
			view.currentOrigin.x -= distanceX * view.xScrollingSpeed;
			ViewMethods.postInvalidateOnAnimation(view);
			break;
		case VERTICAL:
			view.currentOrigin.y -= distanceY;
			ViewMethods.postInvalidateOnAnimation(view);
			break;
		}
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// Returning true still consumes the fling, so a disabled axis just stops where the drag
		// ended.
		if ((view.scrollDirection == GlanceView.Direction.LEFT && !view.horizontalFlingEnabled)
				|| (view.scrollDirection == GlanceView.Direction.RIGHT && !view.horizontalFlingEnabled)
				|| (view.scrollDirection == GlanceView.Direction.VERTICAL && !view.verticalFlingEnabled)) {
			return true;
		}

		view.scroller.forceFinished(true);

		view.flingDirection = (view.scrollDirection);

		// The lowest y bound keeps the last row of rooms on screen
		switch (view.flingDirection) {
		case LEFT:
		case RIGHT:
			// Example bound: textHeight 20, rowHeight 100, 5 rooms, header 50 and view height 400
			// give a minimum y of -(10 + 550 - 400) = -160, so y stays in -160..0 while x is
			// unbounded.
			view.scroller.fling((int) view.currentOrigin.x, (int) view.currentOrigin.y,
					 (int) (view.xScrollingSpeed * velocityX), 0,
					 Integer.MIN_VALUE, Integer.MAX_VALUE,
					 (int) -(view.textHeight / 2.0F + (view.rowHeight * view.roomCount + view.headerHeight) - view.getHeight()), 0);
			break;
		case VERTICAL:
			view.scroller.fling((int) view.currentOrigin.x, (int) view.currentOrigin.y, 0, (int) (velocityY),
					 Integer.MIN_VALUE, Integer.MAX_VALUE,
					 (int) -(view.textHeight / 2.0F + (view.rowHeight * view.roomCount + view.headerHeight) - view.getHeight()), 0);
			break;
		}

		ViewMethods.postInvalidateOnAnimation(view);
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {

		// Collect every room's hit areas once
		if (view.tapTargets == null) {
			// Filled on the first tap only, so it holds roomHits as they were at that moment.
			view.tapTargets = new ArrayList<>();
			for (String room : (Set<String>) view.roomHits.keySet()) {
				view.tapTargets.addAll((Collection) view.roomHits.get(room));
			}
		}

		// Taps do nothing until the load task has set actionListener.
		if (view.actionListener != null) {
			// The copy is reversed so hits added last are tested first, and only the first hit
			// whose bounds strictly contain the tap opens a presentation.
			List targets = new ArrayList(view.tapTargets);
			Collections.reverse(targets);

			for (GlanceHit hit : (List<GlanceHit>) targets) {
				if (hit.bounds != null) {
					if (e.getX() > hit.bounds.left
							&& e.getX() < hit.bounds.right
							&& e.getY() > hit.bounds.top
							&& e.getY() < hit.bounds.bottom) {

						PresentationNavigator.openPresentation((GlanceActivity) view.actionListener.target, hit.item.id);
						return super.onSingleTapConfirmed(e);
					}
				}

			}
		}
		return super.onSingleTapConfirmed(e);
	}
}
