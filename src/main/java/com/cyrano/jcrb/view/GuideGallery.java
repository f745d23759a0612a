/*
 * Subclasses Gallery so that each fling becomes a single step. While touched, it writes two flags
 * on the IndustryDynamicFragment set through setImageActivity.
 */
package com.cyrano.jcrb.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.cyrano.jcrb.fragment.IndustryDynamicFragment;

/**
 * 广告轮播：一次滑动只翻一张；手指按下时暂停自动轮播，抬起后由页面的轮播线程恢复
 */
@SuppressWarnings("deprecation")
public class GuideGallery extends Gallery {
	private IndustryDynamicFragment imageActivity;

	public GuideGallery(Context context) {
		super(context);
	}

	public GuideGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setImageActivity(IndustryDynamicFragment imageActivity) {
		this.imageActivity = imageActivity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A rightward fling (positive velocityX) sends DPAD_LEFT and moves to the previous item,
		// and the reverse for leftward. Returning true skips Gallery's own momentum scrolling, so
		// at most one item moves.
		onKeyDown(velocityX > 0 ? KeyEvent.KEYCODE_DPAD_LEFT : KeyEvent.KEYCODE_DPAD_RIGHT, null);
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// No flags are touched until setImageActivity has been called and the fragment's timeTaks
		// is non-null. A press clears timeTaks.timeCondition; release or cancel clears timeFlag.
		// The event still reaches Gallery afterwards.
		if (imageActivity != null && imageActivity.timeTaks != null) {
			int action = event.getAction();
			if (action == MotionEvent.ACTION_DOWN) {
				imageActivity.timeTaks.timeCondition = false;
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				imageActivity.timeFlag = false;
			}
		}
		return super.onTouchEvent(event);
	}
}
