/*
 * Shows a QR-code image screen whose title and hint depend on the caller. When a "tag" extra of
 * TYPE_QR_CODE comes with an image path, the image is loaded from the download base URL plus that
 * path into a square view sized from the screen width. Any other tag leaves only an empty title.
 */
package cn.melsavan.icfw.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;

/**
 * 图片展示
 *
 */
public class ImageViewActivity extends BaseActivity {
	/**
	 * Loading indicator; it is hidden only once a non-empty image path is found.
	 */
	private ProgressBar progressBar;// 加载进度
	/**
	 * Value of the "tag" extra that selects the QR-code display.
	 */
	public  static final int TYPE_QR_CODE =  1 ;

	private ImageView imageView;// 图片
	private TextView textView;
	public int screenWidth;
	private DisplayMetrics dm;
	private static final String TAG = "ImageViewActivity" ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_view);
		//获取屏幕宽度
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Read before initView, which sizes the image from it.
		screenWidth = dm.widthPixels;
		initView();
	}

	private void initView() {

		TextView titleView = (TextView) findViewById(R.id.tv_title);
		View backView = findViewById(R.id.ib_back);
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		titleView.setText("");
		imageView = (ImageView) findViewById(R.id.ImageView1);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);

		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imageView.getLayoutParams();
		// The image is a square three fifths of the screen width; on a 1080-pixel-wide screen that
		// is 1080*3/5 = 648 pixels per side.
		layoutParams.height = screenWidth*3/5;
		layoutParams.width = screenWidth*3/5;
		imageView.setLayoutParams(layoutParams);
		textView = (TextView) findViewById(R.id.textView2);
		String imagPath = getIntent().getStringExtra("image_url");
		int from = getIntent().getIntExtra("from", 0);
		int tag = getIntent().getIntExtra("tag", 0);
		if (tag == TYPE_QR_CODE) {
			// Callers from the group information screen get the group scan-and-join wording; every
			// other caller gets the personal add-friend wording.
			if (from == Common.GROUP_INFORMATION_ACTIVITY) {
				titleView.setText(mContext.getString(R.string.twoDimensional));
				textView.setText(mContext.getString(R.string.twoDimensionalScanAndjoin));
			} else {
				titleView.setText(mContext.getString(R.string.twoDimensionalMineMy));
				textView.setText(mContext.getString(R.string.twoDimensionalScanAndAddFriend));
			}
			imageView.setImageResource(R.drawable.none);
			// With a null or empty path, the text and image visibility are left as the layout sets
			// them, and the progress bar keeps showing.
			if (imagPath != null && !"".equals(imagPath)) {
				textView.setVisibility(View.VISIBLE);
				imageView.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				// The stored path is relative; it is appended to the download base URL to form the
				// request URL.
				String imagURL = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDownloadUrl()
						+ imagPath;
				// The same twocode_load_bg drawable stands in while loading, on error and for a
				// null URL.
				RequestOptions options = new RequestOptions().error(R.drawable.twocode_load_bg)
						.placeholder(R.drawable.twocode_load_bg)
						.fallback(R.drawable.twocode_load_bg);
				LMImageLoader.loadImage(mContext,imagURL,options,imageView);
			}
		} else {
			titleView.setText("");
		}
	}
}
