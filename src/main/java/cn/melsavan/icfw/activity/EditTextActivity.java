/*
 * Shows one text-editing screen whose title, visible fields, length limits and submit action are
 * chosen by the integer "tag" extra of the launching Intent. onCreate inflates the layout and
 * builds a presenter over the user repository. initView then reads the group_id, friendId, content
 * and data extras and sends control to one setup method per tag. Each setup method installs a
 * click listener that rejects emoji, trims or checks the text, and then either returns it to the
 * caller through setResultIntent or hands it to the presenter. Presenter callbacks either finish
 * with a result (remark edits) or switch the screen to a success state (friend and group
 * requests).
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.domain.response.MessageContentData;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;
import cn.melsavan.icfw.user.presenter.EditTextAtyPresenter;
import cn.melsavan.icfw.utils.EmojiUtil;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.ToastUtil;

import utils.LogUtils;

/**
 * Implements the view side of the edit-text contract: the presenter drives the loading dialog,
 * error prompts and the on...Finished callbacks near the end of the class.
 */
public class EditTextActivity extends BaseActivity implements UserContract.IEditTextAtyView{
    // Log tag
    private final static String TAG = EditTextActivity.class.getSimpleName();

    /**
     * Values of the "tag" extra. Tags 41–46 return result code 1; the others that return a result
     * use 411.
     */
    public final static int TYPE_ADD_FRIEND=1;                  // 加好友: friendId
    public final static int TYPE_EDIT_REMARK=2;                 // 编辑好友备注
    public final static int TYPE_ADD_GROUP=3;                   // 加群
    public final static int TYPE_EDIT_GROUP_REMARK=4;           // 编辑同组好友备注
    public final static int TYPE_EDIT_GROUP_NAME=5;             // 编辑群组名称
    public final static int TYPE_EDIT_INTRODUCE=6;              // 编辑个人简介
    public final static int TYPE_ADD_GROUP_ANNOUNCEMENT=7;      // 添加群组公告
    public final static int TYPE_EDIT_GROUP_ANNOUNCEMENT=8;     // 编辑群组公告
    public final static int TYPE_INPUT_SEARCH_CAR_INFO=9;       // 编辑搜索口令
    /**
     * Every tag from 41 up uses the same single-line layout: contentET is hidden and a restyled
     * titleET, prefilled with the "content" extra, takes the input.
     */
    public final static int TYPE_EDIT_FULLNAME=41;              // 编辑真实姓名
    public final static int TYPE_EDIT_NICKNAME=42;              // 编辑昵称
    public final static int TYPE_EDIT_QQ=43;                    // 编辑QQ号
    public final static int TYPE_EDIT_WECHAT=44;                // 编辑微信号
    public final static int TYPE_EDIT_EMAIL=45;                 // 编辑电子邮箱
    public final static int TYPE_EDIT_ID_CARD=46;               // 编辑身份证号

    /**
     * Assigned only in setPresenter; the add-friend, add-group and both remark listeners call
     * through it.
     */
    public UserContract.IEditTextAtyPresenter presenter;

    /**
     * tv_right1 is the title-bar action that submits for every tag except the new-announcement
     * tag, which submits with actionBtn.
     */
    private TextView tv_title,tv_right1;
    /**
     * titleET is the announcement title, the search text and the single-line profile field;
     * contentET is the main body field for the other tags.
     */
    private EditText titleET,contentET;
    private Button   actionBtn;
    /**
     * Kept invisible until a friend or group request succeeds, when it replaces contentET.
     */
    private LinearLayout linearLayout;
    /**
     * These three start as "" and initView turns null extras back into "", so setText and
     * presenter calls never receive null from them.
     */
    private String friendId = "";
    private String groupId = "";
    private String oldContent = "";
    /**
     * Replaced by the "data" extra when one is given; the announcement tags write title and
     * content into this object and return it.
     */
    private MessageContentData contentData = new MessageContentData();

    /**
     * Maximum length for contentET, set in initView: 15 for the group name, 90 for the
     * introduction, 60 for every other tag; the announcement setups then swap in a 500 limit.
     */
    private int editTextLength = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_text);
        // The new presenter is not stored here; the presenter field is filled only through
        // setPresenter.
        new EditTextAtyPresenter(UserRepository.getInstance(UserRemoteDataSource.getInstance(), UserLocalDataSource.getInstance()), this);
        initView();
        // Moves focus to the window's root view so neither EditText starts out focused.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().requestFocus();
        }
        // Runs after initView; the dialog starts hidden and is shown only by showLoadingDialog.
        initProgress();
    }

    private void initProgress() {
        mProgDialog= new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        // Not cancelable, so the user cannot dismiss it while a presenter request is running.
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the focus move each time the screen returns to the foreground.
        if (getWindow() != null && getWindow().getDecorView() != null) {
            getWindow().getDecorView().requestFocus();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses a dialog that may still be showing before the activity goes away, so its
        // window is not left attached to a destroyed activity.
        if (mProgDialog != null) {
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Hides the keyboard while the focused field still has a valid window token, so this has
        // to run before super.finish().
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
        super.finish();
    }

    private void initView() {
        setTitle(mContext.getString(R.string.validationMessage));
        setLeftBack();
        tv_title = $(R.id.tv_title);
        tv_right1 = $(R.id.tv_right1);
        // Visible with a default label; each setup method relabels it, and the new-announcement
        // setup blanks it.
        tv_right1.setVisibility(View.VISIBLE);
        tv_right1.setText("OK");
        titleET = $(R.id.title);
        actionBtn = $(R.id.action);
        contentET = $(R.id.content);
        linearLayout = $(R.id.sendState);
        // INVISIBLE rather than GONE, so the layout keeps room for it until success.
        linearLayout.setVisibility(View.INVISIBLE);
        // Hidden by default; only the tags that use titleET make it visible.
        titleET.setVisibility(View.GONE);

        Intent intent = getIntent();
        // A missing tag reads as 0, which gets the default 60-character limit and falls to the
        // logging branch at the end of the chain.
        int tag = intent.getIntExtra("tag", 0);
        switch (tag){
            case TYPE_EDIT_GROUP_NAME:  // 5
                editTextLength = 15;
                break;
            case TYPE_EDIT_INTRODUCE:   // 6
                editTextLength = 90;
                break;
            default:
                editTextLength = 60;
        }
        // setFilters replaces any existing filters. Because this runs before the setup methods
        // call setText, prefilled text is also cut to the limit; for example, a 17-character old
        // group name shows only its first 15.
        InputFilter[] filters={new InputFilter.LengthFilter(editTextLength)};
        contentET.setFilters(filters);

        // Each string extra is normalised from null to "" right after it is read.
        groupId = intent.getStringExtra("group_id");
        if (groupId == null) {groupId = "";}
        friendId = intent.getStringExtra("friendId");
        if (friendId == null) {friendId = "";}
        oldContent = intent.getStringExtra("content");
        if (oldContent == null) {oldContent = "";}
        // Only the announcement tags read contentData, and the edit tag prefills both fields from
        // it.
        MessageContentData data_msg = (MessageContentData) intent.getSerializableExtra("data");
        if (data_msg != null) {contentData = data_msg;}

        // Exactly one setup method runs per known tag; it sets the labels and attaches the submit
        // listener.
        if (tag == TYPE_ADD_FRIEND) {
            setupAddFriend();
        } else if (tag == TYPE_EDIT_REMARK) {
            setupEditRemark();
        } else if (tag == TYPE_EDIT_GROUP_REMARK) {
            setupEditGroupRemark();
        } else if (tag == TYPE_EDIT_GROUP_NAME) {
            setupEditGroupName();
        } else if (tag == TYPE_EDIT_INTRODUCE) {
            setupEditIntroduce();
        } else if (tag == TYPE_ADD_GROUP) {
            setupAddGroup();
        } else if (tag == TYPE_ADD_GROUP_ANNOUNCEMENT) {
            setupAddGroupAnnouncement();
        } else if (tag == TYPE_EDIT_GROUP_ANNOUNCEMENT) {
            setupEditGroupAnnouncement();
        } else if (tag == TYPE_INPUT_SEARCH_CAR_INFO) {
            setupInputSearchCarInfo();
        } else if (tag == TYPE_EDIT_FULLNAME) {
            setupEditFullname();
        } else if (tag == TYPE_EDIT_NICKNAME) {
            setupEditNickname();
        } else if (tag == TYPE_EDIT_QQ) {
            setupEditQQ();
        } else if (tag == TYPE_EDIT_WECHAT) {
            setupEditWeChat();
        } else if (tag == TYPE_EDIT_EMAIL) {
            setupEditEmail();
        } else if (tag == TYPE_EDIT_ID_CARD) {
            setupEditIdCard();
        } else {
            LogUtils.d(TAG, "Type(Error) = " + tag);
        }
    }

    /**
     * 检测编辑框中是否包含非法字符
     * @return 是否合法
     */
    public boolean checkInputField() {
        // Both fields are checked even when one is hidden; the first field that holds emoji shows
        // the toast and stops the submit.
        if(EmojiUtil.containsEmoji(contentET.getText().toString())){
            ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
            return false;
        }
        if(EmojiUtil.containsEmoji(titleET.getText().toString())){
            ToastUtil.showToast(mContext, mContext.getString(R.string.Expression_contained_warning));
            return false;
        }
        return true;
    }

    private void setupEditGroupName() {
        tv_title.setText(mContext.getString(R.string.groupName));
        tv_right1.setText(mContext.getString(R.string.OKBtn));
        contentET.setText(oldContent);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                String name = contentET.getText().toString();
                if (name.length() > 15) {
                    name = name.substring(0,20);
                }
                // Names shorter than 2 characters, including an empty field, get a toast and the
                // screen stays open.
                if(name.length() < 2){
                    ToastUtil.showToast(mContext, mContext.getString(R.string.group_edit_name_error_waring));
                    return;
                }
                setResultIntent(TYPE_EDIT_GROUP_NAME, name, Common.EDIT_TEXT_ACTIVITY);
            }
        });
    }

    /**
     * Returns the new value under "data" and the tag under "tag" so the caller knows which field
     * changed. finish() follows at once, and that also hides the keyboard.
     */
    public void setResultIntent(int tag, String data, int result_id) {
        Intent intent = new Intent();
        intent.putExtra("tag", tag);
        intent.putExtra("data", data);
        setResult(result_id, intent);
        finish();
    }

    /**
     * This overload sends the MessageContentData object as a Serializable extra, the same way
     * initView reads it back with getSerializableExtra.
     */
    public void setResultIntent(int tag, MessageContentData data, int result_id) {
        Intent intent = new Intent();
        intent.putExtra("tag", tag);
        intent.putExtra("data", data);
        setResult(result_id, intent);
        finish();
    }

    private void setupEditIntroduce() {
        tv_title.setText(mContext.getString(R.string.briefIntroduction));
        tv_right1.setText(mContext.getString(R.string.OKBtn));
        contentET.setText(oldContent);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                String info = contentET.getText().toString();
                // Matches the 90-character filter set in initView for this tag.
                if (info.length() > 90) {
                     info = info.substring(0,90);
                }
                setResultIntent(TYPE_EDIT_INTRODUCE, info, Common.EDIT_TEXT_ACTIVITY);
            }
        });
    }

    private void setupAddFriend() {
        tv_title.setText(mContext.getString(R.string.validationMessage));
        tv_right1.setText(mContext.getString(R.string.sendStr));
        contentET.setText(oldContent);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                // Nothing is returned to the caller here; the typed message, which may be empty,
                // goes to the presenter, and success arrives in onVerifyFriendFinished.
                presenter.verifyFriend(friendId, contentET.getText().toString());
            }
        });
    }

    private void setupEditGroupRemark() {
        tv_title.setText(mContext.getString(R.string.editNote));
        tv_right1.setText(mContext.getString(R.string.OKBtn));
        contentET.setText(oldContent);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                String remark = contentET.getText().toString();
                // Remarks are cut to 20 characters, although the field allows 60. For example, 25
                // typed characters send only the first 20. The screen finishes only when the
                // presenter calls onSetFleetMemberRemarkFinished.
                if (remark.length() > 20) {
                    remark = remark.substring(0,20);
                }
                presenter.setFleetMemberRemark(groupId, friendId, remark);
            }
        });
    }

    private void setupEditRemark() {
        tv_title.setText(mContext.getString(R.string.editNote));
        tv_right1.setText(mContext.getString(R.string.OKBtn));
        contentET.setText(oldContent);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                String remark = contentET.getText().toString();
                // Same 20-character cut as the group remark. The result is returned only from
                // onUpdateFriendRemarkFinished after the presenter succeeds.
                if (remark.length() > 20) {
                    remark = remark.substring(0,20);
                }
                presenter.updateFriendRemark(friendId, remark);
            }
        });
    }

    private void setupAddGroup() {
        tv_title.setText(mContext.getString(R.string.validationMessage));
        tv_right1.setText(mContext.getString(R.string.sendStr));
        contentET.setText(oldContent);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                // Sends the friendId extra with the typed message; success arrives in
                // onJoinFleetApplyFinished and switches the screen to its success state.
                presenter.joinFleetApply(friendId, contentET.getText().toString());
            }
        });
    }

    private void setupAddGroupAnnouncement() {
        tv_title.setText(mContext.getString(R.string.newGroupAnnouncement));
        // The label is blanked because this is the only tag that submits with actionBtn, made
        // visible just below.
        tv_right1.setText("");
        titleET.setHint(mContext.getString(R.string.titleHint));
        contentET.setHint(mContext.getString(R.string.contentHint));
        titleET.setVisibility(View.VISIBLE);
        actionBtn.setVisibility(View.VISIBLE);

        // The title gets 40 characters and the content gets 500, replacing the limit initView set
        // on contentET.
        InputFilter[] filters1={new InputFilter.LengthFilter(40)};
        titleET.setFilters(filters1);
        InputFilter[] filters2={new InputFilter.LengthFilter(500)};
        contentET.setFilters(filters2);

        actionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(TAG, "选中 新建群公告");
                if(!checkInputField()){
                    return;
                }
                String title = titleET.getText().toString();
                if (title.length() > 40) {
                    title = title.substring(0, 40);
                }
                // The title must be 4 to 40 characters after trimming: "News" passes, "New" gets a
                // toast. The content must then be at least 1 character long.
                if (title.length() < 4) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.group_announcement_title_error_waring));
                    return;
                }
                String content = contentET.getText().toString();
                if (content.length() > 500) {
                    content = content.substring(0, 500);
                }
                if (content.length() < 1) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.group_announcement_content_error_waring));
                    return;
                }
                // contentData is changed in place, so any other fields that came in with the
                // "data" extra are returned unchanged along with the new title and content.
                contentData.setTitle(title);
                contentData.setContent(content);
                setResultIntent(TYPE_ADD_GROUP_ANNOUNCEMENT, contentData, Common.EDIT_TEXT_ACTIVITY);
            }
        });
    }

    private void setupEditGroupAnnouncement() {
        tv_title.setText(mContext.getString(R.string.editGroupAnnouncement));
        tv_right1.setText(mContext.getString(R.string.Common_Applay));
        titleET.setText(contentData.getTitle());
        contentET.setText(contentData.getContent());
        titleET.setVisibility(View.VISIBLE);

        // In this mode new typing is limited to 20 characters in the title and 500 in the content.
        InputFilter[] filters1={new InputFilter.LengthFilter(20)};
        titleET.setFilters(filters1);
        InputFilter[] filters2={new InputFilter.LengthFilter(500)};
        contentET.setFilters(filters2);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtils.d(TAG, "选中 提交");
                if(!checkInputField()){
                    return;
                }
                String title = titleET.getText().toString();
                // Same rules as a new announcement: at least 4 title characters and at least 1
                // content character.
                if (title.length() > 40) {
                    title = title.substring(0, 40);
                }
                if (title.length() < 4) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.group_announcement_title_error_waring));
                    return;
                }

                String content = contentET.getText().toString();
                if (content.length() > 500) {
                    content = content.substring(0, 500);
                }
                if (content.length() < 1) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.group_announcement_content_error_waring));
                    return;
                }
                contentData.setTitle(title);
                contentData.setContent(content);
                // Returns the same changed contentData under the edit tag.
                setResultIntent(TYPE_EDIT_GROUP_ANNOUNCEMENT, contentData, Common.EDIT_TEXT_ACTIVITY);
            }
        });
    }

    private void setupInputSearchCarInfo() {
        tv_title.setText(mContext.getString(R.string.add_car_info));
        tv_right1.setText(mContext.getString(R.string.saveStr));
        titleET.setHint(mContext.getString(R.string.carKeyWordHint));

        // Only titleET is used here, and this code sets no length filter or minimum on it; an
        // empty string is returned as it is.
        contentET.setVisibility(View.GONE);
        titleET.setVisibility(View.VISIBLE);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                String info = titleET.getText().toString();
                setResultIntent(TYPE_INPUT_SEARCH_CAR_INFO, info, Common.EDIT_TEXT_ACTIVITY);
            }
        });
    }

    private void setupEditFullname() {
        tv_title.setText(mContext.getString(R.string.changeName));
        tv_right1.setText(mContext.getString(R.string.saveStr));

        // From here the profile editors share one layout: contentET is hidden and titleET is
        // restyled as a single-line, vertically centred plain-text field prefilled with the old
        // value.
        contentET.setVisibility(View.GONE);
        titleET.setVisibility(View.VISIBLE);
        titleET.setText(oldContent);
        titleET.setHint(mContext.getString(R.string.pleaseInputName));
        titleET.setBackgroundResource(R.drawable.imput_bg);
        titleET.setGravity(Gravity.CENTER_VERTICAL);
        titleET.setSingleLine(true);
        titleET.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                String remark = titleET.getText().toString();
                // Cut to 20 characters, so 23 typed characters return the first 20. There is no
                // minimum, so an empty name is returned too. The profile tags finish with result
                // code 1 rather than Common.EDIT_TEXT_ACTIVITY.
                if (remark.length() > 20) {
                    remark = remark.substring(0,20);
                }
                setResultIntent(TYPE_EDIT_FULLNAME, remark, 1);
            }
        });
    }

    private void setupEditNickname() {
        tv_title.setText(mContext.getString(R.string.changeNickName));
        tv_right1.setText(mContext.getString(R.string.saveStr));

        contentET.setVisibility(View.GONE);
        titleET.setVisibility(View.VISIBLE);
        titleET.setText(oldContent);
        titleET.setHint(mContext.getString(R.string.pleaseInputNickName));
        titleET.setBackgroundResource(R.drawable.imput_bg);
        titleET.setGravity(Gravity.CENTER_VERTICAL);
        titleET.setSingleLine(true);
        titleET.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                String remark = titleET.getText().toString();
                // Same 20-character cut and result code 1 as the full-name editor; an empty
                // nickname is also returned.
                if (remark.length() > 20) {
                    remark = remark.substring(0,20);
                }
                setResultIntent(TYPE_EDIT_NICKNAME, remark, 1);
            }
        });
    }

    private void setupEditQQ() {
        // Uses literal strings for the title and hint. The value gets only the emoji check, with
        // no length or digit check, before it is returned.
        tv_title.setText("修改QQ号");
        tv_right1.setText(mContext.getString(R.string.saveStr));

        contentET.setVisibility(View.GONE);
        titleET.setVisibility(View.VISIBLE);
        titleET.setText(oldContent);
        titleET.setHint("请输入QQ号");
        titleET.setBackgroundResource(R.drawable.imput_bg);
        titleET.setGravity(Gravity.CENTER_VERTICAL);
        titleET.setSingleLine(true);
        titleET.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                String remark = titleET.getText().toString();
                setResultIntent(TYPE_EDIT_QQ, remark, 1);
            }
        });
    }

    private void setupEditWeChat() {
        // Like the QQ editor: literal labels, and only the emoji check before returning with
        // result code 1.
        tv_title.setText("修改微信号");
        tv_right1.setText(mContext.getString(R.string.saveStr));

        contentET.setVisibility(View.GONE);
        titleET.setVisibility(View.VISIBLE);
        titleET.setText(oldContent);
        titleET.setHint("请输入微信号");
        titleET.setBackgroundResource(R.drawable.imput_bg);
        titleET.setGravity(Gravity.CENTER_VERTICAL);
        titleET.setSingleLine(true);
        titleET.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                String remark = titleET.getText().toString();
                setResultIntent(TYPE_EDIT_WECHAT, remark, 1);
            }
        });
    }

    private void setupEditEmail() {
        // Like the QQ editor. The address is not checked for form, only for emoji, and it is
        // returned with result code 1.
        tv_title.setText("修改Email");
        tv_right1.setText(mContext.getString(R.string.saveStr));

        contentET.setVisibility(View.GONE);
        titleET.setVisibility(View.VISIBLE);
        titleET.setText(oldContent);
        titleET.setHint("请输入Email");
        titleET.setBackgroundResource(R.drawable.imput_bg);
        titleET.setGravity(Gravity.CENTER_VERTICAL);
        titleET.setSingleLine(true);
        titleET.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                String remark = titleET.getText().toString();
                setResultIntent(TYPE_EDIT_EMAIL, remark, 1);
            }
        });
    }

    private void setupEditIdCard() {
        tv_title.setText(mContext.getString(R.string.changeIdentificationCardID));
        tv_right1.setText(mContext.getString(R.string.saveStr));

        contentET.setVisibility(View.GONE);
        titleET.setVisibility(View.VISIBLE);
        titleET.setText(oldContent);
        titleET.setHint(mContext.getString(R.string.inputIdentificationCardID));
        titleET.setBackgroundResource(R.drawable.imput_bg);
        titleET.setGravity(Gravity.CENTER_VERTICAL);
        titleET.setSingleLine(true);
        titleET.setInputType(EditorInfo.TYPE_CLASS_TEXT);

        tv_right1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!checkInputField()){
                    return;
                }
                // Returned as typed, after only the emoji check, with result code 1.
                String contentID = titleET.getText().toString();
                setResultIntent(TYPE_EDIT_ID_CARD, contentID, 1);
            }
        });
    }

    @Override
    public void setPresenter(String tag, BasePresenter presenter) {
        // A null presenter is ignored and the current one is kept. A non-null one must be an
        // EditTextAtyPresenter, because the cast throws otherwise.
        if (presenter != null) {
            this.presenter = (EditTextAtyPresenter)presenter;
        }
    }

    @Override
    public void showLoadingDialog() {
        if(mProgDialog != null){
            // Relabels the dialog each time before showing it, replacing the loading text set in
            // initProgress.
            mProgDialog.setMessage(mContext.getString(R.string.updateDataIng));
            mProgDialog.show();
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null) {
            // Hides the dialog but keeps it, so showLoadingDialog can show it again.
            mProgDialog.cancel();
        }
    }

    @Override
    public void onVerifyFriendFinished() {
        // The friend request succeeded: the activity stays open with no result set, and the input
        // field is swapped for the sendState panel.
        tv_title.setText(mContext.getString(R.string.feedback_success));
        tv_right1.setText("");
        contentET.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSetFleetMemberRemarkFinished(String remark) {
        // Called after the server accepts the remark. The remark it receives is returned to the
        // caller and the screen closes.
        setResultIntent(TYPE_EDIT_GROUP_REMARK, remark, Common.EDIT_TEXT_ACTIVITY);
    }

    @Override
    public void onUpdateFriendRemarkFinished(String remark) {
        // Same flow as the group remark, returned under the friend-remark tag.
        setResultIntent(TYPE_EDIT_REMARK, remark, Common.EDIT_TEXT_ACTIVITY);
    }

    @Override
    public void onJoinFleetApplyFinished() {
        // Same success state as the friend request, also with no result returned.
        tv_title.setText(mContext.getString(R.string.feedback_success));
        tv_right1.setText("");
        contentET.setVisibility(View.GONE);
        linearLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(String errorCode, String errorMsg) {
        // Only shows the error, so the screen stays open and the user can submit again.
        ErrorPrompt.showErrorPrompt(errorCode, errorMsg);
    }
}
