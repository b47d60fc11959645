/*
 * Turns a two-finger pinch on the web view into a text size level from 0 to 3, saved under
 * FONT_SIZE_KEY and applied as a text zoom percentage. onTouch keeps gesture state in zooming and
 * lastSpacing. A second pointer going down starts zooming and records the finger distance. Each
 * move whose distance change exceeds a fifth of the screen width steps the level by one. Up or
 * cancel resets everything. Only moves while zooming are consumed. The nested gesture listener
 * separately decides, during scrolls, whether the parent and the activity's sliding pane may take
 * horizontal swipes.
 */
package com.pribevan.web.weblistener;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.pribevan.mvp.BaseActivity;
import com.pribevan.mvp.utils.SPUtil;
import com.pribevan.mvp.view.IBaseView;
import com.pribevan.mvp.widget.MySlidingPaneLayout;
import com.pribevan.utils.DensityUtil;
import com.pribevan.utils.Utils;
import com.pribevan.view.webview.IBaseWebView;
import com.pribevan.web.IWebView;
import com.pribevan.xsb_core_net.application.XSBCoreApplication;

import java.lang.ref.WeakReference;

/**
 * description ：WebView双指缩放调整字号
 */
public class NewsWebOnTouchListener<V extends IBaseView> implements View.OnTouchListener
{

	public static final String FONT_SIZE_KEY = "font_size";
	WeakReference<V> viewRef;

	/**
	 * Minimum change in finger distance for one level step; a 1080-pixel-wide screen gives 216.
	 */
	private int zoomThreshold;
	private boolean zooming;

	private NewsWebOnTouchListener(WeakReference<V> view)
	{
		viewRef = view;
		zoomThreshold = DensityUtil.getScreenWidth(
				XSBCoreApplication.getInstance()) / 5;
		// The constructor body runs after field initializers, so the stored level overrides the
		// default of 1.
		textSizeLevel = SPUtil.get().getInt(FONT_SIZE_KEY, 1);
	}

	public IBaseWebView getWebView2()
	{
		// Requires the held view to be an IWebView.
		return ((IWebView) viewRef.get()).getWebView();
	}

	public static <V extends IBaseView> NewsWebOnTouchListener create(V view)
	{
		return new NewsWebOnTouchListener(Utils.newWeakReference(view));
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction() & event.getActionMasked())
		{
			case MotionEvent.ACTION_DOWN:
				zooming = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (!zooming)
					break;
				// While pinching, the web view's parent is told not to intercept, so the gesture
				// is not taken as a scroll.
				getWebView2().requestDisallowInterceptTouchEvent(true);
				// Single-pointer moves while zooming are still consumed but change nothing.
				if (event.getPointerCount() > 1)
					if (lastSpacing != spacing(event))
					{
						float diff;
						// lastSpacing moves only after a step, so small changes add up until they
						// pass the threshold. Example: last 300, threshold 216, now 550 gives a
						// difference of 250, so the level rises by one, clamped to 3.
						if (Math.abs(spacing(event) - lastSpacing) > zoomThreshold)
						{
							diff = spacing(event) - lastSpacing;
							if (diff > 0)
							{
								textSizeLevel++;
								if (textSizeLevel > 3)
									textSizeLevel = 3;
							} else
							{
								textSizeLevel--;
								if (textSizeLevel < 0)
									textSizeLevel = 0;
							}
							// The level is saved first and then applied; for example, level 2
							// becomes zoom 120.
							SPUtil.get().put(FONT_SIZE_KEY, textSizeLevel);
							getWebView2().setTextZoom(
									toTextZoom(textSizeLevel));
							lastSpacing = spacing(event);
						}
					}
				return true;
			case MotionEvent.ACTION_POINTER_DOWN:
				zooming = true;
				// Baseline distance at the moment the second finger lands.
				lastSpacing = spacing(event);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				zooming = false;
				// Up or cancel resets the baseline and lets the parent intercept again.
				lastSpacing = 0;
				getWebView2().requestDisallowInterceptTouchEvent(false);
				break;
		}
		return false;
	}

	/**
	 * Euclidean distance between pointer index 0 (getX/getY without an index) and pointer index 1.
	 * It needs at least two pointers.
	 */
	private float spacing(MotionEvent event)
	{
		float x, x1, y, y1;
		x = event.getX();
		x1 = event.getX(1);
		y = event.getY();
		y1 = event.getY(1);

		return (float) Math.sqrt(Math.pow(x - x1, 2) + Math.pow(y - y1, 2));
	}

	private float lastSpacing;

	private int textSizeLevel = 1;

	/**
	 * Maps levels 0 to 3 to 15, 17, 20 and 24 after rounding; any other value gives 17.
	 */
	public static int toTextSize(int level)
	{
		if (level == 0)
			return Math.round(15 * 1.02f);
		else if (level == 1)
			return 17;
		else if (level == 2)
			return Math.round(20 * 1.02f);
		else if (level == 3)
			return Math.round(23 * 1.04f);
		else
			return 17;
	}

	/**
	 * Maps levels 0 to 3 to zoom percentages 90, 100, 120 and 140; any other value gives 100.
	 */
	public static int toTextZoom(int level)
	{
		if (level == 0)
			return (int) (0.9 * 100);
		else if (level == 1)
			return (int) (1 * 100);
		else if (level == 2)
			return (int) (1.2 * 100);
		else if (level == 3)
			return (int) (1.4 * 100);
		else
			return (int) (1 * 100);
	}

	public static class MySimpleOnGestureListener<V extends IBaseView> extends GestureDetector.SimpleOnGestureListener
	{

		WeakReference<V> viewRef;

		MySimpleOnGestureListener(WeakReference<V> baseViewWeakReference)
		{
			viewRef = baseViewWeakReference;
		}


		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
		{
			IBaseView baseView = viewRef.get();
			if (baseView instanceof IWebView)
			{
				IBaseWebView webView = ((IWebView) baseView).getWebView();
				if (baseView.getMyContext() instanceof BaseActivity && null != webView)
				{
					BaseActivity baseActivity = (BaseActivity) baseView.getMyContext();
					// The parent is kept from intercepting when the scroll is more horizontal than
					// vertical and either the page can still scroll left or distanceX is
					// non-negative. The sliding pane may intercept only when the page cannot
					// scroll left. For example, at the left edge with distanceX below zero, both
					// the parent and the pane can take the swipe.
					boolean canScrollHorizontally = webView.canScrollHorizontally(-1);
					webView.getParent().requestDisallowInterceptTouchEvent(Math.abs(distanceY) < Math.abs(distanceX) && (canScrollHorizontally || distanceX >= 0f));
					MySlidingPaneLayout slidingPaneLayout = baseActivity.slidingPaneLayout;
					if (null != slidingPaneLayout)
						slidingPaneLayout.setIntercept(!canScrollHorizontally);
				}
			}
			return super.onScroll(e1, e2, distanceX, distanceY);
		}


	}
}
