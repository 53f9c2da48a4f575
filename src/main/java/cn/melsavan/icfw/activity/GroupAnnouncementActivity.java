/*
 * Shows a group's announcements as a list that switches to a single-announcement detail view, with
 * add, edit and delete controls only when the presenter's fleet data has type "3". onCreate builds
 * the presenter, which stores itself back through setPresenter, then has it read the intent before
 * the views are built, the data loaded and the screen drawn. The fields isOpend and currentItem
 * are the shared view state: an item click sets both, the back key or back button clears isOpend,
 * and updateDisplayInfo redraws from them and the presenter's list. Additions and edits go to
 * EditTextActivity and come back through onActivityResult as presenter calls, while presenter
 * callbacks drive the loading dialog, refreshes and error prompts.
 */
package cn.melsavan.icfw.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.adapter.GroupAnnouncementAdapter;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.constant.Common;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.response.MessageContentData;
import cn.melsavan.icfw.user.UserContract;
import cn.melsavan.icfw.user.dataSource.UserRepository;
import cn.melsavan.icfw.user.dataSource.localData.UserLocalDataSource;
import cn.melsavan.icfw.user.dataSource.remoteData.UserRemoteDataSource;
import cn.melsavan.icfw.user.presenter.GroupAnnoAtyPresenter;
import cn.melsavan.icfw.utils.ErrorPrompt;

import java.io.Serializable;
import java.util.List;

import utils.LogUtils;

public class GroupAnnouncementActivity extends BaseActivity implements UserContract.IGroupAnnoAtyView {
    private final static String TAG = GroupAnnouncementActivity.class.getSimpleName();
    private ListView announcementListView;
    private LinearLayout announcementDetailLayout;
    private LinearLayout announcementNoneLayout;
    private TextView title, time, content;
    private ImageView delButton ;
    private ImageView editButton;

    /**
     * Index into presenter.getList() of the announcement opened in the detail view; the detail
     * view, edit and delete all read it, so it must still be a valid index when they run.
     */
    private int currentItem;
    /**
     * True while the detail view is shown instead of the list; every back action and redraw
     * branches on it.
     */
    private boolean isOpend = false;
    private GroupAnnouncementAdapter adapter;
    private UserContract.IGroupAnnoAtyPresenter presenter;
    CommonTextAlertDialog textAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_announcement_list);
        // the presenter registers itself through setPresenter
        new GroupAnnoAtyPresenter(UserRepository.getInstance(UserRemoteDataSource.getInstance(),UserLocalDataSource.getInstance()),this);
        // The presenter field is already set by the constructor call above; initView reads
        // getFleetData and getList, so the intent has to be parsed before the views are built.
        presenter.initWithIntent(getIntent());
        initView();
        loadData();
        updateDisplayInfo();
    }

    /**
     * mProgDialog comes from BaseActivity; it is made non-cancelable so the user cannot close it
     * during a request, and cancel() leaves it hidden until showLoadingDialog.
     */
    public void initProgDialog() {
        mProgDialog = new ProgressDialog(this);
        mProgDialog.setMessage(getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        mProgDialog.cancel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns before calling super when no data came back, so a cancelled editor leaves the
        // list as it was.
        if(data == null) return;
        super.onActivityResult(requestCode, resultCode, data);
        // The returning screen is identified by the result code, and the "tag" extra (0 if absent)
        // then picks add or edit.
        if(resultCode == Common.EDIT_TEXT_ACTIVITY){
            LogUtils.d(TAG,"Return from EDIT_TEXT_ACTIVITY");
            if(data.getIntExtra("tag",0) == EditTextActivity.TYPE_ADD_GROUP_ANNOUNCEMENT){
                // The "data" extra is cast to MessageContentData; adding uses only its title and
                // content, while editing also passes its id.
                MessageContentData extraData = (MessageContentData) data.getSerializableExtra("data");
                onAddAnnouncement(extraData.getTitle(),extraData.getContent());
            }else if(data.getIntExtra("tag",0) == EditTextActivity.TYPE_EDIT_GROUP_ANNOUNCEMENT) {
                MessageContentData extraData = (MessageContentData) data.getSerializableExtra("data");
                onEditAnnouncement(extraData.getId(), extraData.getTitle(), extraData.getContent());
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent e) {
        // Back here matches the title-bar back button: from the detail view it returns to the
        // list, otherwise it finishes the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isOpend) {
                isOpend = false;
                updateDisplayInfo();
            } else {
                finish();
            }
        }
        return false;
    }

    private void initView() {
        initProgDialog();
        TextView mTitle = (TextView) $(R.id.tv_title);
        View mBack = $(R.id.ib_back);
        delButton = (ImageView) $(R.id.iv_right1);
        editButton = (ImageView) $(R.id.iv_right2);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isOpend) {
                    isOpend = false;
                    updateDisplayInfo();
                } else {
                    finish();
                }
            }
        });
        mTitle.setText(mContext.getString(R.string.groupAnnouncement));
        // Only fleet type "3" gets the edit and delete/add controls; other types never have
        // listeners attached to these buttons.
        if(presenter.getFleetData().getType().equals("3")){
            editButton.setImageResource(R.drawable.button_selector_edit_bt);
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LogUtils.d(TAG,"Select edit button");
                    //Modify the group announcement
                    Intent intent = new Intent(mContext, EditTextActivity.class);
                    intent.putExtra("from", Common.GROUP_ANNOUNCEMENT_ACTIVITY);
                    intent.putExtra("tag",EditTextActivity.TYPE_EDIT_GROUP_ANNOUNCEMENT);
                    intent.putExtra("group_id",presenter.getFleetData().getId());
                    // Hands the currently opened announcement to the editor, so it relies on
                    // currentItem pointing at a live entry.
                    intent.putExtra("data",(Serializable)presenter.getList().get(currentItem));
                    startActivityForResult(intent, Common.GROUP_ANNOUNCEMENT_ACTIVITY);
                }
            });

            // The right-hand delButton is reused: updateDisplayInfo later swaps its image and
            // listener between add (list mode) and delete (detail mode).
            delButton.setImageResource(R.drawable.button_selector_del_bt);

            editButton.setVisibility(View.INVISIBLE);
            delButton.setVisibility(View.VISIBLE);
        }
        announcementListView = (ListView) $(R.id.announcementLV);
        announcementDetailLayout = (LinearLayout) $(R.id.announcement_detail);
        announcementNoneLayout = (LinearLayout) $(R.id.announcement_none);

        title = (TextView) $(R.id.title);
        time = (TextView) $(R.id.time);
        content = (TextView) $(R.id.content);

        adapter = new GroupAnnouncementAdapter(mContext);
        // Bound to the presenter's list, which may still be empty until loadGroupAnnouncement
        // reports back.
        adapter.setData(presenter.getList());
        announcementListView.setAdapter(adapter);

        announcementListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ListView position is used directly as an index into presenter.getList(),
                // which works only while the adapter shows that same list in the same order.
                currentItem = position;
                LogUtils.d(TAG, "click item = " + currentItem);
                isOpend = true;
                updateDisplayInfo();
            }
        });
    }

    private void loadData() {
        presenter.loadGroupAnnouncement();
    }

    private void onAddAnnouncement(String title, String content) {
        presenter.createGroupAnnouncement(title,content);
    }

    private void onDelAnnouncement() {
        // Reached only after the user confirms in showAlertDialog; deletes by the id of the opened
        // announcement.
        presenter.deleteGroupAnnouncement(presenter.getList().get(currentItem).getId());
    }

    private void onEditAnnouncement(String id, String title, String content) {
        presenter.editGroupAnnouncement(id, title, content);
    }
    /**
     * Redraws from isOpend and currentItem; the click listeners are re-created on each call, so
     * the latest mode always decides what the right button does.
     */
    private void updateDisplayInfo() {
        if (isOpend) {
            announcementListView.setVisibility(View.GONE);
            announcementDetailLayout.setVisibility(View.VISIBLE);
            // For example, with three announcements and the second clicked, currentItem is 1, and
            // this shows entry 1 of the presenter's list.
            MessageContentData announcementItem = presenter.getList().get(currentItem);
            title.setText(announcementItem.getTitle());
            time.setText(mContext.getString(R.string.publishTime) + announcementItem.getSendTime());
            content.setText(announcementItem.getContent());
            if(presenter.getFleetData().getType().equals("3")){
                editButton.setVisibility(View.VISIBLE);
                delButton.setVisibility(View.VISIBLE);
                delButton.setImageResource(R.drawable.button_selector_del_bt);
                delButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.d(TAG,"Select del button");
                        showAlertDialog();
                    }
                });
            }
        } else {
            announcementListView.setVisibility(View.VISIBLE);
            announcementDetailLayout.setVisibility(View.GONE);

            // An empty list, for example after the last announcement is deleted, hides both the
            // list and the detail view and shows the empty-state layout.
            if (presenter.getList().isEmpty()) {
                announcementNoneLayout.setVisibility(View.VISIBLE);
                announcementListView.setVisibility(View.GONE);
                announcementDetailLayout.setVisibility(View.GONE);
            } else {
                announcementNoneLayout.setVisibility(View.GONE);
                announcementListView.setVisibility(View.VISIBLE);
                announcementDetailLayout.setVisibility(View.GONE);

                // Rebinds the adapter so the list reflects any change the presenter made to its
                // list.
                adapter.setData(presenter.getList());
            }
            if(presenter.getFleetData().getType().equals("3")){
                editButton.setVisibility(View.INVISIBLE);
                delButton.setVisibility(View.VISIBLE);
                // In list mode the right button adds instead of deleting, and edit stays invisible
                // because no item is open.
                delButton.setImageResource(R.drawable.button_selector_add_bt);
                delButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        LogUtils.d(TAG,"Select add button");
                        Intent intent = new Intent(mContext, EditTextActivity.class);
                        intent.putExtra("from", Common.GROUP_ANNOUNCEMENT_ACTIVITY);
                        intent.putExtra("tag",EditTextActivity.TYPE_ADD_GROUP_ANNOUNCEMENT);
                        intent.putExtra("group_id",presenter.getFleetData().getId());
                        startActivityForResult(intent, Common.GROUP_ANNOUNCEMENT_ACTIVITY);
                    }
                });
            }

        }
    }

    @Override
    public void onDestroy() {
        // Dismisses the dialog before the activity is destroyed so its window is not left attached
        // to a finished activity.
        if(mProgDialog != null){
            mProgDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * 删除事件
     */
    void showAlertDialog() {
        // Built fresh each time and kept in a field so both button listeners can dismiss it; the
        // positive button dismisses first, then deletes.
        textAlertDialog = new CommonTextAlertDialog(mContext);
        textAlertDialog.setTitle(R.string.delete_group_announcement);
        textAlertDialog.setMessage(R.string.delete_group_announcement_waring);
        textAlertDialog.setPositiveButton(null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        textAlertDialog.dismiss();
                        onDelAnnouncement();
                    }
                });
        textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog.dismiss();
            }
        });
    }

    @Override
    public void setPresenter(String reqCode, BasePresenter presenter) {
        // reqCode is ignored, and any presenter other than a GroupAnnoAtyPresenter throws
        // ClassCastException here.
        this.presenter = (GroupAnnoAtyPresenter) presenter;
    }

    @Override
    public void showLoadingDialog() {
        // Does nothing if initProgDialog has not run yet, and the isShowing check prevents a
        // second show.
        if(mProgDialog != null) {
            if (!mProgDialog.isShowing()) {
                mProgDialog.show();
            }
        }
    }

    @Override
    public void cancelLoadingDialog() {
        if (mProgDialog != null) {
            if (mProgDialog.isShowing()) {
                mProgDialog.cancel();
            }
        }
    }

    @Override
    public void onLoadGroupAnnouncementFinished(List<MessageContentData> msgList) {
        // The adapter gets the callback's list, but updateDisplayInfo checks emptiness on
        // presenter.getList() and, in list mode, rebinds the adapter from it, so the two lists
        // need to agree.
        adapter.setData(msgList);
        updateDisplayInfo();
    }

    @Override
    public void onDeleteGroupAnnouncementSuccess() {
        // Only clears the flag, without redrawing; the list view appears at the next
        // updateDisplayInfo, such as after a reload.
        isOpend = false;
    }

    @Override
    public void showErrorMessage(String errorCode, String errorMsg) {
        // Error display is handed entirely to ErrorPrompt, using the code and message supplied by
        // the presenter.
        ErrorPrompt.showErrorPrompt(errorCode,errorMsg);
    }
}
