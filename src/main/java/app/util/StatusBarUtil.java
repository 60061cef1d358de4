/*
 * Configures an activity's status bar through a builder: the setters store a color, a drawable,
 * drawer mode with a view id and a top-padding flag, and init applies them. init first makes the
 * status bar transparent so the layout draws beneath it, then paints the bar with the color or the
 * drawable. It does this either through the window's status bar color or by adding a placeholder
 * view of status bar height and padding the content view down. In drawer mode the placeholder is
 * stacked above the drawer content inside a new vertical LinearLayout. The static helpers measure
 * the status bar and action bar heights and set a full-screen transparent layout.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class StatusBarUtil {
	private Activity mActivity;
	/**
	 * -1 is the unset marker that init checks. Opaque white is also -1 as an int, so that color
	 * counts as unset.
	 */
	private int mColor = -1;
	private Drawable mDrawable;
	/**
	 * Id of the view that the apply methods move into the wrapper layout; it is read only when
	 * drawerMode is true.
	 */
	private int drawerViewId;
	private boolean drawerMode;
	private boolean topPadding;

	public StatusBarUtil(Activity activity) {
		this.mActivity = activity;
	}

	public static StatusBarUtil create(Activity activity) {
		return new StatusBarUtil(activity);
	}

	public int getColor() {
		return mColor;
	}

	public StatusBarUtil setColor(int color) {
		this.mColor = color;
		return this;
	}

	public Drawable getDrawable() {
		return mDrawable;
	}

	public StatusBarUtil setDrawable(Drawable drawable) {
		this.mDrawable = drawable;
		return this;
	}

	public boolean isDrawerMode() {
		return drawerMode;
	}

	public boolean isTopPadding() {
		return topPadding;
	}

	public StatusBarUtil setTopPadding(boolean top) {
		this.topPadding = top;
		return this;
	}

	/**
	 * drawerViewID must name a child of the DrawerLayout that is the content view's first child,
	 * because that view is removed from the layout and added back inside a wrapper.
	 */
	public StatusBarUtil setDrawerMode(boolean drawerMode, int drawerViewID) {
		this.drawerMode = drawerMode;
		this.drawerViewId = drawerViewID;
		return this;
	}

	/**
	 * Transparency is applied first so the bar can show what is drawn under it. A color and a
	 * drawable can both be set, and then both steps run, one after the other.
	 */
	public void init() {
		//设置状态栏透明
		setTransparentStatusBar(mActivity);
		if (mColor != -1) {
			applyStatusBarColor(mActivity, mColor);
		}
		if (mDrawable != null) {
			applyStatusBarDrawable(mActivity, mDrawable);
		}
		if (isDrawerMode()) {
			fitContentToWindow(mActivity);
		}
		// setPadding replaces any padding set by the color or drawable step and adds the action
		// bar height to the status bar height; e.g. a 24 px bar and a 56 px action bar give 80 px.
		if (isTopPadding() && Build.VERSION.SDK_INT >= 19) {
			ViewGroup mContentView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
			mContentView.setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity) + StatusBarUtil.getActionBarHeight(mActivity), 0, 0);
		}
	}

	/**
	 * 设置状态栏透明（沉浸式）
	 */
	private void setTransparentStatusBar(Activity activity) {
		// Below KitKat nothing changes. From Lollipop the layout extends under a transparent
		// status bar through system UI flags, while KitKat gets only the translucent status flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				View decorView = window.getDecorView();
				// 清除半透明状态栏标志
				window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
				// activity顶层布局沉入到状态栏
				int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				decorView.setSystemUiVisibility(option);
				// 允许绘制系统栏背景，再把状态栏设为透明
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
			} else {
				Window window = activity.getWindow();
				WindowManager.LayoutParams attributes = window.getAttributes();
				attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				window.setAttributes(attributes);
			}
		}
	}

	/**
	 * 设置全屏显示
	 */
	public static void setFullTransparent(Activity activity) {
		// Also extends the layout under the navigation bar and makes both bars transparent. Unlike
		// init it is static and needs no builder.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				Window window = activity.getWindow();
				WindowManager.LayoutParams attributes = window.getAttributes();
				// A translucent navigation bar would ignore the color set below.
				attributes.flags &= ~WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
				window.setAttributes(attributes);
				View decorView = window.getDecorView();
				int option = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
						| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
						| View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
				decorView.setSystemUiVisibility(option);
				window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
				window.setStatusBarColor(Color.TRANSPARENT);
				window.setNavigationBarColor(Color.TRANSPARENT);
			} else {
				Window window = activity.getWindow();
				WindowManager.LayoutParams attributes = window.getAttributes();
				attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
				attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
				window.setAttributes(attributes);
			}
		}
	}

	/***
	 * 清除android 5.x以上的ActionBar底部的轻微阴影
	 * 前提是activity继承AppCompatActivity
	 */
	public StatusBarUtil clearElevation() {
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			// The cast throws ClassCastException unless the activity is an AppCompatActivity.
			ActionBar actionBar = ((AppCompatActivity) mActivity).getSupportActionBar();
			if (actionBar != null) {
				actionBar.setElevation(0);
			}
		}
		return this;
	}

	/**
	 * Only the content view's first child is changed. With fitsSystemWindows it pads itself for
	 * the system bars, and a DrawerLayout also stops clipping to that padding.
	 */
	private void fitContentToWindow(Activity activity) {
		ViewGroup mContentView = activity.findViewById(android.R.id.content);
		View child = mContentView.getChildAt(0);
		if (child != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			child.setFitsSystemWindows(true);
			if (child instanceof DrawerLayout) {
				((DrawerLayout) child).setClipToPadding(false);
			}
		}
	}

	/**
	 * 获取状态栏高度
	 */
	public static int getStatusBarHeight(Activity activity) {
		int result = 0;
		// The platform dimension is looked up by name. A missing resource gives id 0, and the
		// height then stays 0.
		int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		if (resourceId > 0) {
			result = activity.getResources().getDimensionPixelSize(resourceId);
		}
		// Logs the height at error level on every call.
		Log.e("getStatusBarHeight", "" + result);
		return result;
	}

	/**
	 * 获取 actionBar 高度
	 */
	public static int getActionBarHeight(Context context) {
		int actionBarHeight = 0;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			TypedValue tv = new TypedValue();
			context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
			// Converts the theme's complex dimension value to pixels with the current display
			// metrics.
			actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
		}
		return actionBarHeight;
	}

	/**
	 * 给状态栏着色
	 */
	private void applyStatusBarColor(Activity activity, int color) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// Drawer mode casts the content view's first child to DrawerLayout. It moves the
			// drawer content view into a vertical LinearLayout below a colored placeholder, then
			// inserts that wrapper at index 0, the DrawerLayout's main-content position.
			if (isDrawerMode()) {
				ViewGroup mContentView = activity.findViewById(android.R.id.content);
				View child = mContentView.getChildAt(0);

				// 用一个竖直的LinearLayout包住占位View和抽屉内容
				LinearLayout linearLayout = new LinearLayout(activity);
				linearLayout.setOrientation(LinearLayout.VERTICAL);

				View statusBarView = new View(activity);
				ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						StatusBarUtil.getStatusBarHeight(activity));
				statusBarView.setBackgroundColor(color);
				linearLayout.addView(statusBarView, lp);

				View drawerContent = activity.findViewById(drawerViewId);
				((DrawerLayout) child).removeView(drawerContent);
				// The moved view keeps its own layout params. It is removed first because a view
				// can have only one parent.
				linearLayout.addView(drawerContent, drawerContent.getLayoutParams());

				((DrawerLayout) child).addView(linearLayout, 0);
			} else {
				// Outside drawer mode the content is pushed down by the status bar height. From
				// Lollipop the window's status bar is colored directly, while KitKat gets a
				// colored placeholder on the decor view instead.
				ViewGroup mContentView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
				mContentView.setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity), 0, 0);

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
					activity.getWindow().setStatusBarColor(color);
				} else {
					ViewGroup mDecorView = (ViewGroup) mActivity.getWindow().getDecorView();
					/*用来占位的*/
					View statusBarView = new View(activity);
					ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							StatusBarUtil.getStatusBarHeight(activity));
					statusBarView.setBackgroundColor(color);
					mDecorView.addView(statusBarView, lp);
				}
			}
		}
	}

	/*
	 * 给状态栏设置背景图
	 * */
	private void applyStatusBarDrawable(Activity activity, Drawable drawable) {
		// Unlike the color path, this uses a placeholder view on every version from KitKat on,
		// since the window's status bar accepts only a color.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

			/*用来占位的*/
			View statusBarView = new View(activity);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					StatusBarUtil.getStatusBarHeight(activity));
			// setBackground exists from Jelly Bean; older versions use setBackgroundDrawable.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				statusBarView.setBackground(drawable);
			} else {
				statusBarView.setBackgroundDrawable(drawable);
			}

			if (isDrawerMode()) {
				ViewGroup mContentView = activity.findViewById(android.R.id.content);
				View child = mContentView.getChildAt(0);

				// 用一个竖直的LinearLayout包住占位View和抽屉内容
				LinearLayout linearLayout = new LinearLayout(activity);
				linearLayout.setOrientation(LinearLayout.VERTICAL);

				linearLayout.addView(statusBarView, lp);
				View drawerContent = activity.findViewById(drawerViewId);
				((DrawerLayout) child).removeView(drawerContent);
				linearLayout.addView(drawerContent, drawerContent.getLayoutParams());

				((DrawerLayout) child).addView(linearLayout, 0);
			} else {
				// The placeholder goes on the decor view, and the content is padded down by the
				// same height so the two don't overlap.
				ViewGroup mDecorView = (ViewGroup) mActivity.getWindow().getDecorView();
				mDecorView.addView(statusBarView, lp);

				ViewGroup mContentView = mActivity.getWindow().getDecorView().findViewById(android.R.id.content);
				mContentView.setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity), 0, 0);
			}
		}
	}


}
