/*
 * Tag handler used while parsing Html that makes each img span clickable and records its source
 * URL in order of appearance. The index of each URL becomes the position a click reports. A click
 * either opens one image in BigImgActivity or sends the whole list with the position to an
 * activity that handles the "showImages" action, depending on targetCode.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;

import icfw.melsavan.cn.communitylib.activity.BigImgActivity;

import java.util.ArrayList;
import java.util.Locale;

import org.xml.sax.XMLReader;

import utils.LogUtils;

public class MTagHandler implements Html.TagHandler {

    /**
     * A targetCode equal to this value selects the list viewer; 0 selects the single-image screen,
     * and any other value makes clicks do nothing.
     */
    public static final int showImages = 1;
    private int targetCode = 0;
    private Context context;
    private int i = 0;

    /**
     * Shared by every ClickableImage from this handler; each image's position indexes into it.
     */
    private ArrayList<String> strings;
    /**
     * These match the extra keys "images" and "position" that onClick puts on the showImages
     * intent.
     */
    public static final String IMAGES = "images";
    public static final String POSITION = "position";


    public MTagHandler(Context context, int targetCode) {
        this.context = context;
        this.targetCode = targetCode;
        strings = new ArrayList<>();
    }

    public MTagHandler(Context context) {
        this(context, 0);
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        LogUtils.e("MTagHandler", "handleTag tag = " + tag + " editable= " + output.toString());
        if ("img".equals(tag.toLowerCase(Locale.getDefault()))) {


            int len = output.length();
            // Looks only at the last character, where Html has just put the ImageSpan for this img
            // tag, and takes the first span found there.
            ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
            String imgURL = images[0].getSource();
            strings.add(imgURL);
            // Positions start at 0, so the third image recorded gets p = 2.
            int p = strings.size() - 1;

            // 使图片可点击
            output.setSpan(new ClickableImage(context, p), output.getSpanStart(images[0]), output.getSpanEnd(images[0]), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        }

    }

    private class ClickableImage extends ClickableSpan {

        private Context context;
        private int position;

        public ClickableImage(Context context, int position) {
            this.context = context;
            this.position = position;
        }

        @Override
        public void onClick(View widget) {
            if (targetCode == 0) {
                Intent intent = new Intent(context, BigImgActivity.class);
                // Passes only this image's URL, looked up from the shared list by position.
                intent.putExtra("urlString", strings.get(position));
                intent.putExtra("isRichText", true);
                context.startActivity(intent);
            } else if (showImages == targetCode) {
                Intent intent = new Intent();
                intent.setAction("showImages");
                LogUtils.e("MTagHandler", "position = " + position);
                intent.putExtra("position", position);
                // Sends the full list, so the receiver can page through every image, starting from
                // position.
                intent.putStringArrayListExtra("images", strings);
                context.startActivity(intent);
            }
        }
    }
}
