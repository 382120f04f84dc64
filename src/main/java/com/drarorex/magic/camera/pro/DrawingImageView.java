/*
 * Lets the user paint translucent strokes over the photo this view shows, or erase them. Each
 * touch gesture builds one Path, which is stored in paths together with the Paint that was current
 * when the stroke began. onDraw draws the photo, then replays every pair into a view-sized
 * offscreen bitmap and draws that bitmap on top. SetState swaps the Paint used for later strokes,
 * and the registered ListenerDrawingView is told when a stroke starts and ends.
 */
package com.drarorex.magic.camera.pro;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.drarorex.magic.camera.pro.help.Constant;

import java.util.ArrayList;

public class DrawingImageView extends ImageView {
	int STATE = Constant.DRAW_NONE;

	/**
	 * Strokes are kept in drawing order, and the order matters because an eraser stroke clears
	 * only the strokes drawn before it.
	 */
	public ArrayList<Pair<Path, Paint>> paths = new ArrayList<Pair<Path, Paint>>();

	public Path mPath;

	private Paint mPaintUsed;
	private ListenerDrawingView mListenerDrawingView;
	public Bitmap mBitmap;
	public Canvas mCanvas;

	private static final float TOUCH_TOLERANCE = 4;
	private float mX, mY;

	public DrawingImageView(Context context, AttributeSet attr) {
		super(context, attr);
		mPath = new Path();

		mPaintUsed = new Paint();
		mPaintUsed.setAntiAlias(true);
		mPaintUsed.setDither(true);
		mPaintUsed.setColor(Color.parseColor("#f985c6"));
		mPaintUsed.setAlpha(150);
		mPaintUsed.setStyle(Paint.Style.FILL_AND_STROKE);
		mPaintUsed.setStrokeJoin(Paint.Join.ROUND);
		mPaintUsed.setStrokeCap(Paint.Cap.ROUND);
		mPaintUsed.setStrokeWidth(9);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The stroke layer is rebuilt at each size change so it always matches the view; old
		// pixels are dropped, but paths is replayed on every draw.
		mBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		mCanvas = new Canvas(mBitmap);
	}

	private Bitmap mBitmapView;

	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmapView == null)
			mBitmapView = ((BitmapDrawable) getDrawable()).getBitmap();
		if (mBitmapView != null) {
			canvas.drawBitmap(mBitmapView, 0, 0, null);
		}
		if (!paths.isEmpty()) {
			// The layer is wiped and redrawn from paths on each frame, so a CLEAR stroke removes
			// earlier strokes from this layer only, never from the photo drawn straight onto
			// canvas.
			mBitmap.eraseColor(Color.TRANSPARENT);
			for (Pair<Path, Paint> p : paths) {
				mCanvas.drawPath(p.first, p.second);
			}
			canvas.drawBitmap(mBitmap, 0, 0, null);
		}
	}

	public void setOnEventDrawingView(ListenerDrawingView listenerDraw) {
		mListenerDrawingView = listenerDraw;
	}

	private void touch_start(float x, float y) {
		// The pair holds mPath itself, so later quadTo calls on it show up in this stroke.
		// mListenerDrawingView must be set before the first touch.
		paths.add(new Pair<Path, Paint>(mPath, mPaintUsed));
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
		mListenerDrawingView.mActionUp(false);
	}

	private void touch_move(float x, float y) {
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);
		// A move is skipped when it is under 4 px on both axes. From (10,10), a touch at (12,13)
		// is ignored, while a touch at (16,10) curves to the midpoint (13,10).
		if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
			// smooth the stroke by curving through the midpoint
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}
	}

	private void touch_up() {
		// A fresh Path stops the next stroke from extending the one just stored.
		mPath = new Path();
		mListenerDrawingView.mActionUp(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touch_start(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			touch_move(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
			touch_up();
			invalidate();
			break;
		}
		return true;
	}

	public void SetState(int state) {
		STATE = state;
		mY = 0;
		mX = 0;
		if (STATE == Constant.DRAW_ERASER) {
			// A new Paint object is made rather than changing the old one, so strokes already in
			// paths keep their own look.
			mPaintUsed = new Paint();
			mPaintUsed.setARGB(0, 0, 0, 0);
			mPaintUsed.setColor(Color.TRANSPARENT);
			mPaintUsed.setStrokeWidth(9);
			mPaintUsed.setStyle(Paint.Style.STROKE);
			mPaintUsed.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
			mPaintUsed.setAntiAlias(true);
		} else if (STATE == Constant.DRAW_NONE) {
			mPaintUsed = new Paint();
			mPaintUsed.setAntiAlias(true);
			mPaintUsed.setDither(true);
			mPaintUsed.setColor(Color.parseColor("#fa1998"));
			mPaintUsed.setAlpha(150);
			mPaintUsed.setStyle(Paint.Style.FILL);
			mPaintUsed.setStrokeJoin(Paint.Join.ROUND);
			mPaintUsed.setStrokeCap(Paint.Cap.ROUND);
			mPaintUsed.setStrokeWidth(9);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// The view takes the full sizes it is given, so it fills whatever space its parent offers.
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight = MeasureSpec.getSize(heightMeasureSpec);
		this.setMeasuredDimension(parentWidth, parentHeight);
	}

	public void clear() {
		paths.clear();
		mPath.reset();
		invalidate();
	}

}
