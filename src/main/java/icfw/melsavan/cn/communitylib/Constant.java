/*
 * Holds process-wide state in public static fields that other code writes and reads, alongside
 * stateless helpers: a lazily built Gson, an emoji lookup table, a fixed list of reasons, a
 * screen-width query, date shortening for a TextView and bitmap-to-Base64 encoding. Until they are
 * assigned, the static fields keep their initial values of empty strings, false and 0, so any
 * early reader sees those. The nested interfaces only declare callbacks, and nothing in this class
 * invokes them.
 */
package icfw.melsavan.cn.communitylib;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.MemberData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.Temp;
import icfw.melsavan.cn.communitylib.entity.TopicData;

/**
 * 社区模块的公共常量与工具: 当前用户/店铺/下载地址(由宿主界面写入)、Gson、表情表、屏蔽理由、
 * 以及富文本点击回调接口
 */
public class Constant {

    /** 当前登录用户 id, 由宿主(MainActivity 等)写入 */
    public static String USER_ID = "";
    /** 当前店铺 id */
    public static String SHOP_ID = "";
    /** 图片/视频等相对路径的前缀 */
    public static String DOWNLOAD_URL = "";
    /** 是否游客 */
    public static boolean isVistor = false;
    /** 屏幕宽度(px), 由宿主写入 */
    public static int screenWidthPX = 0;

    /** 表情文字, 形如 [微笑] */
    public static final String regex = "\\[[^\\[\\]]+\\]";

    /**
     * Built on the first getGson call and reused by every later call.
     */
    private static Gson gson;

    /** 表情文字 → 图片资源, 按 EmojiLayout 中的顺序 */
    public static final Map<String, Integer> EMOJI = new LinkedHashMap<>();

    static {
        // LinkedHashMap keeps insertion order, so iterating EMOJI yields these eight entries in
        // exactly this order.
        EMOJI.put("[微笑]", R.drawable.community_emoji_1);
        EMOJI.put("[大笑]", R.drawable.community_emoji_2);
        EMOJI.put("[点赞]", R.drawable.community_emoji_3);
        EMOJI.put("[爱心]", R.drawable.community_emoji_4);
        EMOJI.put("[难过]", R.drawable.community_emoji_5);
        EMOJI.put("[生气]", R.drawable.community_emoji_6);
        EMOJI.put("[汽车]", R.drawable.community_emoji_7);
        EMOJI.put("[鼓掌]", R.drawable.community_emoji_8);
    }

    public static Gson getGson() {
        if (gson == null) {
            // Disabling HTML escaping keeps characters such as <, >, & and = literal in the JSON
            // output instead of turning them into unicode escapes.
            gson = new GsonBuilder().disableHtmlEscaping().create();
        }
        return gson;
    }

    /**
     * 表情文字对应的图片资源, 不是表情时返回 -1
     */
    public static int getResource(String name) {
        Integer res = EMOJI.get(name);
        // The null check prevents an unboxing NullPointerException; getResource("[微笑]") returns
        // the id of community_emoji_1, while getResource("hello") returns -1.
        return res == null ? -1 : res;
    }

    /**
     * 屏蔽/举报动态时可选的理由
     */
    public static List<Temp> getList() {
        // Each call builds a new list, so a caller can modify its copy without affecting others;
        // the ids run from "1" to "5" in display order.
        List<Temp> list = new ArrayList<>();
        list.add(new Temp("1", "不感兴趣"));
        list.add(new Temp("2", "内容低俗"));
        list.add(new Temp("3", "广告营销"));
        list.add(new Temp("4", "内容重复"));
        list.add(new Temp("5", "其他"));
        return list;
    }

    public static int getScreenWidth(Context context) {
        // Queries the default display on every call rather than reading screenWidthPX.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * yyyy-MM-dd HH:mm:ss 的时间: 今天显示 HH:mm, 今年显示 MM-dd, 否则 yyyy-MM-dd
     */
    public static void convertDate(TextView textView, String date) {
        // Null or empty input returns early and leaves the TextView's current text in place.
        if (TextUtils.isEmpty(date)) {
            return;
        }
        // The comparison is purely textual: today's yyyy-MM-dd string serves as the day prefix,
        // and its first four characters serve as the year prefix.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        String thisYear = today.substring(0, 4);
        try {
            if (date.startsWith(today)) {
                // Characters 11 to 16 of a "yyyy-MM-dd HH:mm:ss" string are HH:mm; a same-day
                // string shorter than 16 characters throws here and falls through to the catch.
                textView.setText(date.substring(11, 16));
            } else if (date.startsWith(thisYear)) {
                // Characters 5 to 10 of the string are MM-dd.
                textView.setText(date.substring(5, 10));
            } else {
                textView.setText(date.substring(0, 10));
            }
        } catch (Exception e) {
            // When substring fails on a short or oddly shaped string, the raw date string is shown
            // instead.
            textView.setText(date);
        }
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG output at quality 90 carries no alpha channel; NO_WRAP keeps the Base64 text on one
        // line with no inserted newlines.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * 宿主界面提供当前用户、店铺、下载地址等
     */
    public interface CommonStatus {
        String getShopId();

        String getUserId_2();

        String getDOWNLOAD_URL();

        String getAddress();

        int getScreenWidth();
    }

    /**
     * Single-method callback types, each of which hands one entity object to the implementer.
     */
    public interface OnAtClickListener {
        void onAtClick(AuthorData authorData);
    }

    public interface OnTopicClickListener {
        void onTopicClick(TopicData topicData);
    }

    public interface OnReplyClickListener {
        void onReplyClick(MemberData memberData);
    }

    public interface OnFullTextClickListener {
        void onFullTextClick(PostData postData);
    }
}
