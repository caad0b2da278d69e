package com.velnevio.mydefaultpname.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An image view whose height is its width times aspectRatio (height over width); 0 keeps the normal size. */
public class AspectRatioImageView extends ImageView {
	public float aspectRatio;

	public AspectRatioImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (aspectRatio > 0 && !Float.isInfinite(aspectRatio)) {
			int width = getMeasuredWidth();
			setMeasuredDimension(width, Math.round(width * aspectRatio));
		}
	}
}
