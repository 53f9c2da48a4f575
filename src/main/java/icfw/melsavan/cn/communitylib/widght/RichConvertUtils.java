/*
 * Turns HTML post and reply text into styled spannable text. Each conversion parses the HTML with
 * Html.fromHtml and removes the in-app jump links, then scans the plain text for "@name" and
 * "#title#" entries taken from the given lists and marks each occurrence with a clickable span.
 * Finally, emoji codes matched by Constant.regex become centered image spans of emojSize pixels.
 * RichReplyConvert can also put the clickable nicknames of the commenter and the replied-to member
 * in front of the text. Search positions come from a plain-text snapshot taken after the last text
 * change, so offsets match the builder.
 */
package icfw.melsavan.cn.communitylib.widght;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.URLSpan;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.MemberData;
import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;
import icfw.melsavan.cn.communitylib.entity.TopicData;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import utils.LogUtils;

public class RichConvertUtils {

    public static final String TAG = "RichConvertUtils";

    /**
     * Added to emojSize for the emoji bounds; at zero the icon is exactly emojSize pixels square.
     */
    private final static int offsetSize = 0;

    /**
     * 富文本的相关转换
     *
     * @param html        富文本
     * @param atData      @的数据
     * @param onAtClick   @点击回调
     * @param emojSize    图标大小
     */
    public static SpannableStringBuilder RichHtmlConvert(Context context, String html, Html.ImageGetter imageGetter,
                                                         Html.TagHandler tagHandler, List<AuthorData> atData, List<TopicData> topicData,
                                                         Constant.OnAtClickListener onAtClick, Constant.OnTopicClickListener onTopicClick, int emojSize) {
        SpannableStringBuilder richBuilder = (SpannableStringBuilder) Html.fromHtml(html, imageGetter, tagHandler);

        // 去掉以/kaoujump开头的话题和用户链接
        if (atData != null && topicData != null) {
            // Jump links are removed only when both lists are given, so those ranges respond to
            // the clickable spans added below instead of acting as URLs; other links are kept.
            URLSpan[] urlSpans = richBuilder.getSpans(0, richBuilder.length(), URLSpan.class);
            for (int i = 0; i < urlSpans.length; i++) {
                LogUtils.e("RichConvertUtils", urlSpans[i].getURL());
                if (urlSpans[i].getURL().startsWith("/kaoujump?type=topic&id=") || urlSpans[i].getURL().startsWith("/kaoujump?type=user&id=")) {
                    richBuilder.removeSpan(urlSpans[i]);
                }
            }
        }

        // Plain-text snapshot used for searching; setSpan never changes the text, so its indexes
        // stay valid for richBuilder.
        String richEmojeStr = richBuilder.toString();
        if (atData != null) {
            for (AuthorData authorData : atData) {
                int start = 0;
                // Finds every occurrence, not just the first: a hit moves start past the match,
                // and a miss sets start to the length to end the loop. For example, in "hi @Li
                // @Li" the name Li is spanned at 3–6 and 7–10.
                do {
                    int findStartPosFrom = richEmojeStr.indexOf("@" + authorData.getName(), start);
                    if (findStartPosFrom != -1) {
                        start = findStartPosFrom + ("@" + authorData.getName()).length();
                        richBuilder.setSpan(new ATClickableSpan(authorData, onAtClick), findStartPosFrom, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        start = richEmojeStr.length();
                    }
                } while (start < richEmojeStr.length());
            }
        }

        if (topicData != null) {
            for (TopicData topicData1 : topicData) {
                int start = 0;
                do {
                    // A topic must appear wrapped in '#' on both sides, e.g. #news# for the title
                    // news, and it is found with the same every-occurrence loop.
                    int findStartPosFrom = richEmojeStr.indexOf("#" + topicData1.getTitle() + "#", start);
                    if (findStartPosFrom != -1) {
                        start = findStartPosFrom + ("#" + topicData1.getTitle() + "#").length();
                        richBuilder.setSpan(new TopicClickableSpan(topicData1, onTopicClick), findStartPosFrom, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        start = richEmojeStr.length();
                    }
                } while (start < richEmojeStr.length());
            }
        }

        // 根据正则表达式解析出字符串里包含图片
        Matcher matcher = Pattern.compile(Constant.regex).matcher(richBuilder);
        // 替换所有的图片
        while (matcher.find()) {
            // 被替换的目标字符串
            String value = matcher.group();

            // Codes that the regex matches but Constant.getResource maps to -1 are left as plain
            // text.
            int mResource = Constant.getResource(value);
            if (mResource == -1) {
                continue;
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, mResource);
                // Bounds are a square of emojSize pixels, e.g. 40 gives 40 by 40, and
                // CenteredImageSpan draws it over the matched code.
                drawable.setBounds(0, 0, offsetSize + emojSize, offsetSize + emojSize);
                // Setting a span leaves the text unchanged, so the matcher keeps scanning at valid
                // positions after each image is added.
                richBuilder.setSpan(new CenteredImageSpan(drawable),
                        matcher.start(),//开始位置
                        matcher.end(),//结束位置
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return richBuilder;
    }

    public static SpannableStringBuilder RichHtmlConvert(Context context, String html, Html.ImageGetter imageGetter,
                                                         List<AuthorData> atData, List<TopicData> topicData, Constant.OnAtClickListener onAtClick,
                                                         Constant.OnTopicClickListener onTopicClick, int emojSize) {
        // Same as the full form without a tag handler.
        return RichHtmlConvert(context, html, imageGetter, null, atData, topicData, onAtClick, onTopicClick, emojSize);
    }

    public static SpannableStringBuilder RichHtmlConvert(Context context, String html,
                                                         List<AuthorData> atData, List<TopicData> topicData, Constant.OnAtClickListener onAtClick,
                                                         Constant.OnTopicClickListener onTopicClick, int emojSize) {
        // Parses the HTML without an image getter or a tag handler.
        return RichHtmlConvert(context, html, null, null, atData, topicData, onAtClick, onTopicClick, emojSize);
    }

    public static SpannableStringBuilder RichHtmlConvert(Context context, String html, int emojSize) {
        // With all lists and listeners null, link removal and the @ and topic spans are skipped,
        // so only emoji images are added.
        return RichHtmlConvert(context, html, null, null, null, null, null, null, emojSize);
    }

    public static SpannableStringBuilder RichHtmlConvert(Context context, String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler, int emojSize) {
        // Keeps the caller's image getter and tag handler but skips link removal and the @ and
        // topic spans.
        return RichHtmlConvert(context, html, imageGetter, tagHandler, null, null, null, null, emojSize);
    }

    /**
     * 对@的处理
     *
     * @param showMember     是否显示回复人,被回复人
     * @param html           富文本
     * @param onReplyClick   回复点击回调
     * @param atData         当前点击的人进行@标示
     * @param onAtClick      @点击回调
     * @param emojSize       图标大小
     */
    public static SpannableStringBuilder RichReplyConvert(Context context, boolean showMember, String html, SpaceCommentData spaceCommentData, Constant.OnReplyClickListener onReplyClick, List<AuthorData> atData, Constant.OnAtClickListener onAtClick, int emojSize) {
        SpannableStringBuilder replyName = (SpannableStringBuilder) Html.fromHtml(html);
        if (atData != null) {
            // In replies only user jump links are removed; topic links stay.
            URLSpan[] users = replyName.getSpans(0, replyName.length(), URLSpan.class);

            for (int i = 0; i < users.length; i++) {
                LogUtils.e("RichConvertUtils", users[i].getURL());
                if (users[i].getURL().startsWith("/kaoujump?type=user&id=")) {
                    replyName.removeSpan(users[i]);
                }
            }
        }
        // The nickname prefix is built only when member display is on and a reply listener exists;
        // spaceCommentData is read only inside this branch.
        if (showMember && onReplyClick!=null) {
            SpannableStringBuilder replyMember;
            MemberData memberData = spaceCommentData.getMember();
            if (memberData!=null) {
                if (!TextUtils.isEmpty(memberData.getNickname())) {
                    replyMember = new SpannableStringBuilder(memberData.getNickname());
                    int startPosFrom = 0;
                    int endPoFrom = memberData.getNickname().length();
                    replyMember.setSpan(new ReplyClickableSpan(memberData, onReplyClick), startPosFrom, endPoFrom, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    MemberData parent = spaceCommentData.getParent();
                    if (parent!=null && !TextUtils.isEmpty(parent.getNickname())) {
                        replyMember.append("回复");

                        replyMember.append(parent.getNickname());
                        // Skips the two characters of the 回复 separator: for nickname "Ann" and
                        // parent "Bob" the text becomes "Ann回复Bob", with Ann spanned at 0–3 and
                        // Bob at 5–8.
                        startPosFrom = endPoFrom+2;
                        endPoFrom = parent.getNickname().length()+startPosFrom;
                        replyMember.setSpan(new ReplyClickableSpan(parent, onReplyClick), startPosFrom, endPoFrom, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                    replyMember.append("：");
                    // Only the plain text of the parsed HTML is appended, so spans created by
                    // fromHtml do not carry over into the prefixed result.
                    replyName = replyMember.append(replyName.toString());

                }
            }

        }

        // Snapshot taken after any prefix is added, so the @ offsets found below line up with the
        // combined text.
        String richEmojeStr = replyName.toString();
        if (atData != null) {
            //移除@的连接
            URLSpan[] urlSpans = replyName.getSpans(0, replyName.length(), URLSpan.class);
            for (int i = 0; i < urlSpans.length; i++) {
                LogUtils.e("RichConvertUtils", urlSpans[i].getURL());
                if (urlSpans[i].getURL().startsWith("/kaoujump?type=user&id=")) {
                    replyName.removeSpan(urlSpans[i]);
                }
            }
            for (AuthorData template : atData) {
                int start = 0;
                do {
                    // Same every-occurrence search as in RichHtmlConvert; each hit gets an
                    // ATClickableSpan wired to onAtClick.
                    int findStartPosFrom = richEmojeStr.indexOf("@" + template.getName(), start);
                    if (findStartPosFrom != -1) {
                        start = findStartPosFrom + ("@" + template.getName()).length();
                        replyName.setSpan(new ATClickableSpan(template, onAtClick), findStartPosFrom, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    } else {
                        start = richEmojeStr.length();
                    }
                } while (start < richEmojeStr.length());
            }
        }

        // 根据正则表达式解析出字符串里包含图片
        Matcher matcher = Pattern.compile(Constant.regex).matcher(replyName);
        // 替换所有的图片
        while (matcher.find()) {
            // 被替换的目标字符串
            String value = matcher.group();
            //不是一定能找到对应的res，降低错误率
            int mResource = Constant.getResource(value);
            // Not every matched code has a resource; a result of -1 leaves that code as plain
            // text.
            if (mResource == -1) {
                continue;
            } else {
                Drawable drawable = ContextCompat.getDrawable(context, mResource);
                // Same square emojSize bounds as in RichHtmlConvert.
                drawable.setBounds(0, 0, offsetSize + emojSize, offsetSize + emojSize);

                replyName.setSpan(new CenteredImageSpan(drawable),
                        matcher.start(),//开始位置
                        matcher.end(),//结束位置
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return replyName;
    }


}
