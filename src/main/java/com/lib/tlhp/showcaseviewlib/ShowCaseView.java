/*
 * The overlay dims by drawing, beneath its children, a single path made of its own bounds plus a
 * padded rectangle around the target. The even-odd fill leaves the overlap between them clear.
 * setShowcaseView stores the target, makes the overlay visible and requests a redraw, while hide
 * takes it out of layout. The target's position is read again on every draw, so the hole follows
 * the target if it moves.
 */
package com.lib.tlhp.showcaseviewlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * The tutorial overlay: dims the screen in its backgroundColor everywhere but around
 * the view it showcases. It takes no touch itself, so the controls beneath still work.
 */
public class ShowCaseView extends RelativeLayout {

	private static final int HOLE_PADDING = 8;

	private Paint mDimPaint = new Paint();
	private Path mDimPath = new Path();
	private int[] mLocation = new int[2];
	private int[] mTargetLocation = new int[2];
	private View mTarget;

	public ShowCaseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ShowcaseView);
		// When the attribute is absent, the dimming defaults to black at alpha 180.
		mDimPaint.setColor(array.getColor(R.styleable.ShowcaseView_backgroundColor, Color.argb(180, 0, 0, 0)));
		array.recycle();
		mDimPath.setFillType(Path.FillType.EVEN_ODD);
	}

	public void setShowcaseView(View target) {
		mTarget = target;
		show();
		invalidate();
	}

	public void show() {
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		mDimPath.reset();
		mDimPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
		if (mTarget != null && mTarget.isShown()) {
			getLocationInWindow(mLocation);
			mTarget.getLocationInWindow(mTargetLocation);
			// Window coordinates are converted into the overlay's own, because the canvas draws in
			// overlay coordinates.
			int left = mTargetLocation[0] - mLocation[0];
			int top = mTargetLocation[1] - mLocation[1];
			// the even-odd rule leaves the target's rectangle undimmed
			mDimPath.addRect(left - HOLE_PADDING, top - HOLE_PADDING, left + mTarget.getWidth() + HOLE_PADDING,
					top + mTarget.getHeight() + HOLE_PADDING, Path.Direction.CW);
		}
		// The path is drawn before super.dispatchDraw so that child views appear above the
		// dimming.
		canvas.drawPath(mDimPath, mDimPaint);
		super.dispatchDraw(canvas);
	}
}
