/*
 * Shows a splash advertisement for about three seconds, then opens MainActivity. A timer thread
 * updates the countdown label each second and, on its fourth tick, launches MainActivity. Tapping
 * the label skips the wait, and tapping the ad image opens the ad's linked activity page on top of
 * MainActivity. The first RecommendData passed in the "AdData" extra supplies the text and the
 * image; the image is shown from a local cache file if one exists, otherwise it is downloaded in
 * the background for the next launch. markStartActivity makes sure the timer and the skip button
 * start MainActivity only once between them.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.RecommendData;
import cn.melsavan.icfw.utils.ImageUtil;
import cn.melsavan.icfw.utils.JSWebUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.io.File;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdActivity extends BaseActivity implements View.OnClickListener {
	private TextView time;
	private ImageView image;
	private Timer timer;
	/**
	 * Number of timer ticks already counted, from 0 to 3; the label shows 4 minus this value.
	 */
	private int times = 0;
	private TextView content;
	/**
	 * Set once MainActivity has been launched, under markStartActivity's lock, so the timer and
	 * the skip click cannot both launch it.
	 */
	private boolean isStartActivity = false;
	/**
	 * Local cache file name taken from the ad image URL; the background download thread reads it.
	 */
	String fileName;
	private List<RecommendData> recommendList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ad);
		findViewById();
		initView();
		//启动广告页时开启计时器
		timer = new Timer();
		time.setOnClickListener(this);
		//每秒更新一次倒计时
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// After finish() isFinishing() becomes true, so later ticks do nothing.
				if(!isFinishing()){
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							time.setText(getString(R.string.adJump,(4 - times)+""));
						}
					});

					// Ticks at 0, 1 and 2 seconds only count up; the tick at about 3 seconds finds
					// times == 3 and jumps to MainActivity.
					if (times < 3) {
						times++;
					} else {
						//倒计时结束后跳转到MainActivity，只跳转一次
						if (markStartActivity()) {
							isStartActivity=true;
							Intent intent = new Intent(mContext,
									MainActivity.class);
							startActivity(intent);
							finish();
						}
					}
				}

			}
		}, 0, 1000);

	}

	/**
	 * Test-and-set under the activity's lock: only the first caller gets true, whether it is the
	 * timer thread or the skip click.
	 */
	private synchronized boolean markStartActivity() {
		if (isStartActivity) {
			return false;
		}
		isStartActivity = true;
		return true;
	}

	/**
	 * 设置界面对应的控件
	 */
	private void findViewById() {
		time = (TextView) $(R.id.time);
		image = (ImageView) $(R.id.image);
		content = (TextView) $(R.id.content);
	}

	/**
	 * 初始化界面控件信息
	 */
	private void initView() {
		//获得从其他界面中传回来的广告数据
		Intent intent = getIntent();
		// With no "AdData" extra, the default ad drawable is shown instead.
		if (intent!=null&&intent.getSerializableExtra("AdData")!=null) {
			recommendList = (List<RecommendData>) intent.getSerializableExtra("AdData");
			image.setOnClickListener(this);
			//没有广告数据时显示默认广告页
			if (recommendList == null || recommendList.size() == 0 || recommendList.get(0).getImages() == null || recommendList.get(0).getImages().size() == 0) {
				image.setBackground(mContext.getResources().getDrawable(R.drawable.ad));
			}else {
				if (!TextUtils.isEmpty(recommendList.get(0).getContent())) {
					content.setText(Html.fromHtml(recommendList.get(0).getContent()));
				}
				if (!TextUtils.isEmpty(recommendList.get(0).getImages().get(0))) {
					final String urlString = recommendList.get(0).getImages().get(0);
					//截取URL地址最后一个"/"起的部分作为图片文件名称
					try{
						// substring keeps the slash, so "img/ad/x.png" gives "/x.png", which
						// File(dirFile, ...) puts inside the cache directory.
						if (urlString.contains("/")) {
							fileName = urlString.substring(urlString
									.lastIndexOf("/"));
						}else{
							fileName = urlString;
						}
						final File dirFile = new File(Environment.getExternalStorageDirectory() + "/MelsaVan/MelsaVanImages");
						if (!dirFile.exists()) {
							dirFile.mkdirs();
						}
						final File file = new File(dirFile, fileName);
						DisplayImageOptions options = new DisplayImageOptions.Builder()// 显示选项设置
								.bitmapConfig(Bitmap.Config.RGB_565)// 图片的解码类型
								.imageScaleType(ImageScaleType.EXACTLY)
								.displayer(new SimpleBitmapDisplayer()).build();
						//当文件名存在时加载的广告页数据为本地数据
						if (file.exists()) {
							ImageLoader.getInstance().displayImage("file://"+file.getAbsolutePath(), image, options);
						}else{
							image.setBackground(mContext.getResources().getDrawable(R.drawable.ad));
							//线程方式保存图片到本地
							new Thread(new Runnable() {
								@Override
								public void run() {
									// 下载广告图片
									Bitmap bimap = ImageUtil.getHttpBitmap(Common.DOWNLOAD_URL + urlString);
									// 保存广告图片
									ImageUtil.saveBitmap(dirFile, fileName,
											bimap);
								}
							}).start();
						}
					}catch (Exception e){
						// If building the path or loading fails, the raw URL is kept as the file
						// name and the screen keeps whatever it already shows.
						fileName=urlString;
						e.printStackTrace();
					}
				}else{
					image.setBackground(mContext.getResources().getDrawable(R.drawable.ad));
				}

			}

		}else{
			image.setBackground(mContext.getResources().getDrawable(R.drawable.ad));
		}

		image.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.image:
				// Ignores taps when there was no ad image, for example while the default drawable
				// is shown.
				if (recommendList != null && recommendList.size() != 0 && recommendList.get(0).getImages() != null && recommendList.get(0).getImages().size() != 0) {
					String id =recommendList.get(0).getSourceData().getId();
					String type = recommendList.get(0).getSourceData().getType();
					String shape = recommendList.get(0).getSourceData().getSubType();
					Intent intent = new Intent();
					intent.setClass(mContext, JsBaseActivity.class);
					intent.putExtra("type", JSWebUtil.JS_TYPE.JS_RECENTACTIVITY);
					// Without an activity id and type the tap does nothing, and the countdown goes
					// on.
					if (id != null && type != null) {
						// The timer is stopped first so that it cannot also launch MainActivity
						// after this activity finishes.
						if (timer != null) {
							timer.cancel();
							timer.purge();
							timer = null;
						}
						Intent mainIntent = new Intent(mContext, MainActivity.class);
						//将活动ID和类型传递到界面
						intent.putExtra("activityId", id);
						intent.putExtra("typeId", type);
						intent.putExtra("shape", shape);
						// MainActivity is placed below JsBaseActivity, so pressing back from the
						// ad page lands on the main screen.
						Intent[] intents = {mainIntent, intent};
						mContext.startActivities(intents);
						finish();
					}
				}
				 break;
			case R.id.time:
				//在4秒时间内点击的是跳转按钮立即结束计时器
				if (markStartActivity()) {
					isStartActivity = true;
					if (timer != null) {
						timer.cancel();
					}
					Intent intent = new Intent(mContext, MainActivity.class);
					startActivity(intent);
					finish();
				}
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Stops the ticks once the activity is gone, including when it closes without going
		// through a jump.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

}
