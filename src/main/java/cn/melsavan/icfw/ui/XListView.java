/*
 * A ListView with a text header for pull-to-refresh and a text footer for load-more. Moves while
 * the first row is visible add to mPulled and update the header; on release, a pull over 60 raw
 * pixels sets mPullRefreshing and calls onRefresh, otherwise the header hides. Load-more starts
 * from a footer tap or from coming to rest with the last row visible, guarded by mEnablePullLoad
 * and mPullLoading. Each busy flag stays set until the caller calls stopRefresh or stopLoadMore,
 * and no new request of that kind starts meanwhile.
 */
package cn.melsavan.icfw.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、上拉加载更多的 ListView，通过 IXListViewListener 回报 onRefresh / onLoadMore，
 * 调用方在加载完成后调用 stopRefresh / stopLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

	public interface IXListViewListener {
		void onRefresh();

		void onLoadMore();
	}

	/**
	 * Compared against raw screen pixels, so the pull distance needed does not scale with density.
	 */
	private static final int PULL_TRIGGER = 60;

	private IXListViewListener mListViewListener;
	private final TextView mHeaderView;
	private final TextView mFooterView;
	private final LinearLayout mFooterContainer;
	private boolean mEnablePullRefresh = true;
	private boolean mEnablePullLoad = false;
	private boolean mPullRefreshing = false;
	private boolean mPullLoading = false;
	private boolean footerAdded = false;
	private String mRefreshTime = "";
	/**
	 * -1 marks that no gesture is in progress, so the first move after a reset counts as zero
	 * distance.
	 */
	private float mLastY = -1;
	private float mPulled = 0;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		mHeaderView = new TextView(context);
		mHeaderView.setGravity(Gravity.CENTER);
		mHeaderView.setPadding(0, pad, 0, pad);
		mHeaderView.setVisibility(View.GONE);
		// 包一层，隐藏时高度为 0
		LinearLayout headerContainer = new LinearLayout(context);
		headerContainer.addView(mHeaderView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		// Added as a non-selectable header; the container always stays in the list and only the
		// inner text view hides.
		addHeaderView(headerContainer, null, false);
		mFooterView = new TextView(context);
		mFooterView.setGravity(Gravity.CENTER);
		mFooterView.setPadding(0, pad, 0, pad);
		mFooterView.setText("查看更多");
		mFooterContainer = new LinearLayout(context);
		mFooterContainer.addView(mFooterView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		mFooterView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// super is called so this view is its own scroll listener; a later setOnScrollListener
		// from outside would replace it and stop automatic load-more.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// 页脚只加一次，要在 setAdapter 之前
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(mFooterContainer, null, false);
		}
		super.setAdapter(adapter);
		// Footer visibility is reapplied from the current enable flag after every adapter change.
		mFooterView.setVisibility(mEnablePullLoad ? View.VISIBLE : View.GONE);
	}

	public void setPullRefreshEnable(boolean enable) {
		mEnablePullRefresh = enable;
		if (!enable) {
			mHeaderView.setVisibility(View.GONE);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		mEnablePullLoad = enable;
		mFooterView.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	/** 上次刷新的时间，显示在下拉头里 */
	public void setRefreshTime(String time) {
		mRefreshTime = time == null ? "" : time;
	}

	public void setXListViewListener(IXListViewListener l) {
		mListViewListener = l;
	}

	public void stopRefresh() {
		if (mPullRefreshing) {
			mPullRefreshing = false;
		}
		// The header hides even if no refresh was running.
		mHeaderView.setVisibility(View.GONE);
	}

	public void stopLoadMore() {
		if (mPullLoading) {
			mPullLoading = false;
			mFooterView.setText("查看更多");
		}
	}

	private void startLoadMore() {
		// Disabled or already loading: ignored, so repeated triggers do not call onLoadMore twice.
		if (!mEnablePullLoad || mPullLoading) {
			return;
		}
		mPullLoading = true;
		mFooterView.setText("正在加载...");
		if (mListViewListener != null) {
			mListViewListener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mLastY = ev.getRawY();
				mPulled = 0;
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = mLastY == -1 ? 0 : ev.getRawY() - mLastY;
				mLastY = ev.getRawY();
				// Once started, the pull keeps tracking even if the finger moves back up, until
				// mPulled is no longer positive; e.g. moves of +40 then +30 give 70, past the 60
				// trigger, so the header asks to release.
				if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0 && (deltaY > 0 || mPulled > 0)) {
					mPulled += deltaY;
					mHeaderView.setVisibility(View.VISIBLE);
					mHeaderView.setText((mPulled > PULL_TRIGGER ? "松开刷新数据" : "下拉刷新")
							+ (mRefreshTime.length() > 0 ? "\n上次更新: " + mRefreshTime : ""));
				}
				break;
			// Every other action, including up and cancel, ends the pull: refresh fires only if
			// mPulled exceeds 60, and tracking is reset either way.
			default:
				if (mEnablePullRefresh && !mPullRefreshing && mPulled > PULL_TRIGGER) {
					mPullRefreshing = true;
					mHeaderView.setText("正在刷新...");
					if (mListViewListener != null) {
						mListViewListener.onRefresh();
					}
				} else if (!mPullRefreshing) {
					mHeaderView.setVisibility(View.GONE);
				}
				mPulled = 0;
				mLastY = -1;
				break;
		}
		// The list still scrolls normally; pull tracking only observes the events.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滚到最后一项时自动加载更多
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
			// getCount includes the header and footer, so this means the footer row is visible;
			// startLoadMore drops the call when loading is disabled or busy.
			startLoadMore();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
