/*
 * Lets the user forward either a post or a space comment, passed in as the "post" or
 * "spaceComment" intent extra, together with a rich-text remark of their own. onCreate reads the
 * extras, creates the progress dialog, binds the views and calls initView. initView renders a
 * preview of the forwarded content and wires the toolbar buttons. The @ and # buttons open picker
 * screens, and their results are inserted into the editor as tokens. The publish button calls
 * CreatePost, which joins the editor HTML with a quoted link to the original author, collects
 * mentions and topics, sends the request and closes the screen when the server reports success.
 */
package icfw.melsavan.cn.communitylib.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.request.RequestOptions;
import com.mikepenz.iconics.view.IconicsCheckableTextView;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import icfw.melsavan.cn.communitylib.Constant;
import icfw.melsavan.cn.communitylib.R;
import icfw.melsavan.cn.communitylib.domain.request.CreatePostRequest;
import icfw.melsavan.cn.communitylib.domain.response.CreatePostResponse;
import icfw.melsavan.cn.communitylib.entity.AuthorData;
import icfw.melsavan.cn.communitylib.entity.PostData;
import icfw.melsavan.cn.communitylib.entity.SpaceCommentData;
import icfw.melsavan.cn.communitylib.entity.TopicData;
import icfw.melsavan.cn.communitylib.richeditor.RichEditor;
import icfw.melsavan.cn.communitylib.richeditor.model.IRichModel;
import icfw.melsavan.cn.communitylib.richeditor.model.InsertModel;
import icfw.melsavan.cn.communitylib.widght.CustomClickMovementMethod;
import icfw.melsavan.cn.communitylib.widght.EmojiLayout;
import icfw.melsavan.cn.communitylib.widght.MImageGetter;
import icfw.melsavan.cn.communitylib.widght.RichConvertUtils;

import java.util.ArrayList;
import java.util.List;

import utils.JSWebUtil;
import utils.LMImageLoader;
import utils.LogUtils;
import utils.ToastUtil;

public class ForwardActivity extends Activity implements View.OnClickListener {

    /**
     * Log tag taken from the runtime class name.
     */
    public final String TAG = getClass().getSimpleName();
    private TextView title;
    private IconicsCheckableTextView titleLeft;
    private TextView titleRight;
    Context mContext;
    RelativeLayout contentLayout;
    private RichEditor richEditor;
    /**
     * Shown only while the publish request is running; it is dismissed when the request finishes
     * and again in onDestroy.
     */
    public ProgressDialog mProgDialog;
    LinearLayout richEditMenuLayout;
    ImageView emoji;
    ImageView crame;
    ImageView at;
    ImageView topic;
    ImageView image;
    EmojiLayout emojiLayout;
    RelativeLayout dynamicLayout;
    ImageView singleImage;
    TextView dynamicText;


    /**
     * The dialog is not cancelable, so the back key cannot dismiss it while a publish request is
     * pending.
     */
    private void initProgressDialog() {
        mProgDialog = new ProgressDialog(ForwardActivity.this);
        mProgDialog.setMessage("动态发布中，请稍候...");
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forward);
        mContext = ForwardActivity.this;

        // Either extra may be present. initView previews mPostData when it is set and falls back
        // to mSpaceCommenData otherwise.
        if (getIntent() != null && getIntent().getSerializableExtra("post") != null) {
            mPostData = (PostData) getIntent().getSerializableExtra("post");
            LogUtils.e(TAG, "mPostData = " + Constant.getGson().toJson(mPostData));
        }
        if (getIntent() != null && getIntent().getSerializableExtra("spaceComment") != null) {
            mSpaceCommenData = (SpaceCommentData) getIntent().getSerializableExtra("spaceComment");
            LogUtils.e(TAG, "mSpaceCommenData = " + Constant.getGson().toJson(mSpaceCommenData));
        }
        // The dialog and views must exist before initView, which dereferences every view field and
        // may read the dialog later through CreatePost.
        initProgressDialog();
        findViewById();
        initView();

    }

    /**
     * 获取控件
     */
    private void findViewById() {
        title = (TextView) findViewById(R.id.title);
        titleLeft = (IconicsCheckableTextView) findViewById(R.id.titleLeft);
        titleRight = (TextView) findViewById(R.id.titleRight);
        contentLayout = findViewById(R.id.contentLayout);
        richEditor = findViewById(R.id.richEditor);
        richEditMenuLayout = findViewById(R.id.richEditMenuLayout);
        emoji = findViewById(R.id.emoji);
        crame = findViewById(R.id.crame);
        at = findViewById(R.id.at);
        topic = findViewById(R.id.topic);
        image = findViewById(R.id.image);
        emojiLayout = findViewById(R.id.emojiLayout);
        dynamicLayout = findViewById(R.id.dynamicLayout);
        singleImage = findViewById(R.id.singleImage);
        dynamicText = findViewById(R.id.dynamicText);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //表情面板未显示时弹出软键盘
        if (emojiLayout.getVisibility() != View.VISIBLE) {
            emojiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext
                            .getSystemService(mContext.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(richEditor, 0);
                }
            }, 100);
        }
    }

    /**
     * 初始化
     */
    private void initView() {
        title.setText(getString(R.string.forward));
        titleRight.setTextColor(mContext.getResources().getColor(R.color.body));
        titleRight.setText(getString(R.string.publish));

        titleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On publish, a space comment takes precedence. It is referenced by its own id
                // with type "spaceComment" and an empty title. A post is referenced by its refId
                // and postType and keeps its title.
                if(mSpaceCommenData != null){
                    CreatePost(mSpaceCommenData.getId(), "spaceComment","");
                }else{
                    CreatePost(mPostData.getRefId(), mPostData.getPostType(),mPostData.getTitle());
                }
            }
        });

        titleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        emojiLayout.setEditTextSmile(richEditor);
        at.setOnClickListener(this);
        topic.setOnClickListener(this);
        emoji.setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        // The camera and image buttons are hidden here. A forward carries text only, plus the
        // original post's images, which CreatePost copies over.
        crame.setVisibility(View.GONE);
        image.setVisibility(View.GONE);
        // Long-pressing the editor builds its context menu. At that point the emoji panel is
        // closed and, if the editor has focus, the keyboard is requested.
        richEditor.setOnCreateContextMenuListener(new View.OnCreateContextMenuListener() {
            @Override
            public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
                if (emojiLayout.getVisibility() == View.VISIBLE) {
                    emojiLayout.setVisibility(View.GONE);
                }
                if (richEditor.hasFocus()) {
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext
                            .getSystemService(mContext.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(richEditor, 0);
                }
            }
        });
        if (mPostData != null) {
            try {
                // Only the first image is shown as a thumbnail. The default avatar drawable covers
                // loading, a failed load and a null source.
                if (mPostData.getImages() != null && mPostData.getImages().size() >= 1) {
                    singleImage.setVisibility(View.VISIBLE);
                    RequestOptions options = new RequestOptions()
                            .error(R.drawable.default_user)
                            .placeholder(R.drawable.default_user)
                            .fallback(R.drawable.default_user);
                    LMImageLoader.loadImage(mContext, Constant.DOWNLOAD_URL + mPostData.getImages().get(0), options, singleImage);
                } else {
                    singleImage.setVisibility(View.GONE);
                }
                String content = "";
                // Topic posts preview as "#title#", so the converter renders the title as a topic;
                // every other type previews its content. Any exception in this block is printed
                // and the remainder of the preview is skipped.
                if (mPostData.getPostType().equals("topic")) {
                    content = "#" + mPostData.getTitle() + "#";
                } else {
                    content = mPostData.getContent();
                }
                convertHtmlRichText(dynamicText,
                        content,
                        mPostData.getTopics(),
                        mPostData.getCalls());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // A space comment preview has no image and no topic list; only its mentions are
            // resolved.
            singleImage.setVisibility(View.GONE);
            convertHtmlRichText(dynamicText, mSpaceCommenData.getContent(), null,
                    mSpaceCommenData.getCalls());
        }
    }

    @Override
    public void onClick(View view) {
        // One listener serves the @, topic, emoji and content-area views. Each branch is chosen by
        // view id.
        int viewId = view.getId();
        if (viewId == R.id.at) {
            //at
            Intent atIntent = new Intent(mContext, AtListActivity.class);
            // Request code 51 is matched in onActivityResult and becomes an "@" mention token.
            startActivityForResult(atIntent, 51);
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_none);
        } else if (viewId == R.id.topic) {
            //topic
            Intent topicIntent = new Intent(mContext, TopicListActivity.class);
            // Request code 52 is matched in onActivityResult and becomes a "#" topic token.
            startActivityForResult(topicIntent, 52);
            overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_none);
        } else if (viewId == R.id.emoji) {
            //表情
            emojiLayout.hideKeyboard();
            emojiLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (emojiLayout.getVisibility() == View.VISIBLE) {
                        emojiLayout.setVisibility(View.GONE);
                    } else {
                        emojiLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, 200);
        } else if (viewId == R.id.contentLayout) {
            // Tapping the content area closes the emoji panel, if it is open, and brings the
            // keyboard back to the editor.
            emojiLayout.post(new Runnable() {
                @Override
                public void run() {
                    if (emojiLayout.getVisibility() == View.VISIBLE) {
                        emojiLayout.setVisibility(View.GONE);
                    }
                    InputMethodManager inputMethodManager = (InputMethodManager) mContext
                            .getSystemService(mContext.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(richEditor, 0);

                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("onActivityResult", "requestCode = " + requestCode + "resultCode=" + resultCode);
        // Cancelled pickers, and request codes other than 51 and 52, are ignored. An OK result is
        // expected to carry a "data" extra implementing IRichModel.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                case 51:
                    IRichModel richModel1 = (IRichModel) data.getSerializableExtra("data");
                    // Each token stores its rule ("@" or "#"), an id and a display name.
                    // CreatePost later reads the rule and id back to build the mention and topic
                    // lists.
                    richEditor.insertSpecialStr(new InsertModel("@", richModel1.getRichEditId(), richModel1.getRichEditName()));
                    break;
                case 52:
                    IRichModel richModel2 = (IRichModel) data.getSerializableExtra("data");
                    richEditor.insertSpecialStr(new InsertModel("#", richModel2.getRichEditId(), richModel2.getRichEditName()));
                    break;
            }
        }
    }

    /**
     * 转发/评论页富文本
     */
    private void convertHtmlRichText(final TextView tvContent, String html,
                                     final List<TopicData> topics,
                                     final List<AuthorData> calls) {
        // The CSS rule is removed before the emptiness check. For example, html that consists only
        // of that rule becomes "", and the view is hidden.
        html = html.replace("img{max-width:100%!important}", "");
        if (!TextUtils.isEmpty(html)) {
            tvContent.setVisibility(View.VISIBLE);
            // The text size in pixels is passed to the converter as the lineHeight argument.
            int lineHeight = (int) tvContent.getTextSize();
            CharSequence charSequence = RichConvertUtils.RichHtmlConvert(mContext, html,
                    new MImageGetter(tvContent, mContext), calls, topics,
                    new Constant.OnAtClickListener() {

                        @Override
                        public void onAtClick(AuthorData atbean) {
                            if (atbean != null) {
                                // An @ span opens whatever activity handles the implicit action
                                // "startmyinfo", passing the mentioned user's id. A null bean does
                                // nothing.
                                Intent it = new Intent("startmyinfo");
                                it.putExtra("id", atbean.getId());
                                mContext.startActivity(it);
                            }
                        }
                    }, new Constant.OnTopicClickListener() {

                        @Override
                        public void onTopicClick(TopicData topicBean) {
                            // A # span routes through ARouter to the web page path, passing the QA
                            // type and the topic id.
                            ARouter.getInstance()
                                    .build("/web/JsBaseActivity")
                                    .withSerializable("type", JSWebUtil.JS_TYPE.QA)
                                    .withSerializable("topicId", topicBean.getId())
                                    .navigation();
                        }
                    }, lineHeight);
            tvContent.setText(charSequence);
            // Link spans get their taps from CustomClickMovementMethod. The three setters run
            // after it because setting a movement method turns focusability and clickability back
            // on for the TextView.
            tvContent.setMovementMethod(CustomClickMovementMethod.getInstance());
            tvContent.setFocusable(false);
            tvContent.setClickable(false);
            tvContent.setLongClickable(false);
        } else {
            tvContent.setVisibility(View.GONE);
        }
    }

    /**
     * Which of these two fields is non-null decides the preview, the publish target and the quoted
     * content.
     */
    private PostData mPostData;
    private SpaceCommentData mSpaceCommenData;


    /**
     * The request carries the global user and shop ids. The new post holds the title and a repost
     * object that points at id and postType.
     */
    private void CreatePost(String id,String postType,String title) {
        CreatePostRequest createPostRequest = new CreatePostRequest();
        createPostRequest.setUserId(Constant.USER_ID);
        createPostRequest.setShopId(Constant.SHOP_ID);
        PostData postData = new PostData();
        postData.setTitle(title);
        PostData repost = new PostData();
        repost.setRefId(id);
        repost.setPostType(postType);
        postData.setRepost(repost);
        List<InsertModel> list = richEditor.getInsertModelList();
        List<AuthorData> callsList;
        List<TopicData> topicList;
        if (mPostData != null && mPostData.getCalls() != null) {
            // Copying into new lists means the additions below never change the lists held by
            // mPostData.
            callsList = new ArrayList<>(mPostData.getCalls());
        } else {
            callsList = new ArrayList<>();
        }
        if (mPostData != null && mPostData.getTopics() != null) {
            topicList = new ArrayList<>(mPostData.getTopics());
        } else {
            topicList = new ArrayList<>();
        }
        // For a post, the original author is added to the mentions. The content becomes the editor
        // HTML, then "//", then an anchor "@name" linking to the author's user page, then "：" and
        // the original content. For example, "<p>nice</p>" with author Ann and content "hi"
        // becomes "<p>nice</p>//<a …>@Ann</a>：hi". The original images are reused.
        if (mPostData != null) {
            LogUtils.e(TAG, "null != mPostData");
            AuthorData author = new AuthorData();
            author.setId(mPostData.getAuthor().getId());
            callsList.add(author);
            postData.setContent(richEditor.getHtmlContent() + "//<a href=\"/kaoujump?type=user&id=" + mPostData.getAuthor().getId() + "\">" + "@" + mPostData.getAuthor().getName() + "</a>：" + mPostData.getContent());
            postData.setImages(mPostData.getImages());
        } else {
            // For a space comment, the member's id and nickname take the author's place, and no
            // images are attached.
            LogUtils.e(TAG, "null == mPostData");
            AuthorData author = new AuthorData();
            author.setId(mSpaceCommenData.getMember().getId());
            callsList.add(author);
            postData.setContent(richEditor.getHtmlContent() + "//<a href=\"/kaoujump?type=user&id=" + mSpaceCommenData.getMember().getId() + "\">" + "@" + mSpaceCommenData.getMember().getNickname() + "</a>：" + mSpaceCommenData.getContent());

        }
        // Each "#" token adds a topic id and each "@" token adds a mention id; other rules are
        // skipped. Nothing is de-duplicated, so mentioning the original author again adds a second
        // entry.
        if (list == null || list.size() == 0) {
        } else {
            for (int i = 0; i < list.size(); i++) {
                InsertModel model = list.get(i);
                if (model.getInsertRule().equals("#")) {
                    TopicData topicID = new TopicData();
                    topicID.setId(model.getInsertId());
                    topicList.add(topicID);
                } else if (model.getInsertRule().equals("@")) {
                    AuthorData calls = new AuthorData();
                    calls.setId(model.getInsertId());
                    callsList.add(calls);
                }
            }
        }
        // Topics are set only when at least one exists. The mention list always holds at least the
        // original author by this point, so it is always set.
        if (topicList == null || topicList.size() == 0) {
        } else {
            postData.setTopics(topicList);
        }
        if (callsList == null || callsList.size() == 0) {
        } else {
            postData.setCalls(callsList);
        }
        createPostRequest.setPost(postData);

        LmkjHttpUtil.post(createPostRequest, 10000, new LmkjHttpCallBack() {
            @Override
            public void onPreStart() {
                super.onPreStart();
                // The dialog is shown only while the activity is still alive, since showing a
                // dialog on a finishing activity would fail.
                if (!isFinishing() && mProgDialog != null) {
                    mProgDialog.show();
                }
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                // An HTML page in place of JSON is reported as a server error before any parsing
                // is tried.
                if (result.contains("<!DOCTYPE html")) {
                    ToastUtil.showToast(mContext, "服务错误");
                    return;
                }
                CreatePostResponse mCreatePostResponse = Constant.getGson().fromJson(result, CreatePostResponse.class);
                if (mCreatePostResponse != null && mCreatePostResponse.getResultCode() != null) {
                    // The code treats result code "100" as success: it shows a toast and closes
                    // the screen. Any other code shows the server's error message, and a missing
                    // response or code shows the generic error.
                    if ("100".equals(mCreatePostResponse.getResultCode())) {
                        ToastUtil.showToast(mContext, "转发成功");
                        finish();
                    } else {
                        ToastUtil.showToast(mContext, mCreatePostResponse.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, "服务错误");
                }
            }

            @Override
            public void onFailure(int statusCode, String error) {
                // Failures only reach the base class; the dialog is still dismissed in onFinish.
                super.onFailure(statusCode, error);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // After a successful finish() the isFinishing guard skips this dismissal, and
                // onDestroy dismisses the dialog instead.
                if (!isFinishing() && mProgDialog != null) {
                    mProgDialog.dismiss();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here stops the dialog's window from staying attached after the activity is
        // destroyed.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
    }
}
