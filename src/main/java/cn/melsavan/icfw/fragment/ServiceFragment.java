/*
 * Builds the more-services screen: a search box, a fixed grid of quick keywords that open
 * SearchResultActivity, and two editable function grids filled from the current role, one for
 * chosen functions and one for recommended ones. A manage/save toggle in the title bar, or a long
 * press on the chosen grid, puts both grids into an edit state. In that state the grids call back
 * addFunction and removeFunction, which move an item between functionList and recommendList and
 * between the two grids. Leaving edit mode writes both lists to SharedPreferences, uploads the
 * chosen list when a user is logged in, and posts a FunctionMenuItemUpdate event. A separate
 * request path fetches per-category timestamps and flags each category whose timestamp differs
 * from the one stored in NewAlarm.
 */
package cn.melsavan.icfw.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.SearchView.OnQueryTextListener;
import android.widget.TextView;

import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.SearchResultActivity;
import cn.melsavan.icfw.adapter.TextGridAdapter;
import cn.melsavan.icfw.db.NewAlarm;
import cn.melsavan.icfw.domain.FunctionMenuItemUpdate;
import cn.melsavan.icfw.domain.MemberFunctionData;
import cn.melsavan.icfw.domain.request.UpdateServiceRequest;
import cn.melsavan.icfw.domain.request.message.QueryNewEventAlarmRequest;
import cn.melsavan.icfw.domain.response.QueryNewEventAlarmResponse;
import cn.melsavan.icfw.domain.response.UpdateServiceResponse;
import cn.melsavan.icfw.role.BaseRole;
import cn.melsavan.icfw.role.BaseRole.FUNCTION_ENUM;
import cn.melsavan.icfw.role.RoleManager;
import cn.melsavan.icfw.ui.CustomGridView;
import cn.melsavan.icfw.ui.FunctionGridView;
import cn.melsavan.icfw.ui.FunctionGridView.updateFunctionClick;
import cn.melsavan.icfw.utils.ErrorPrompt;
import cn.melsavan.icfw.utils.FunctionExtendMenuItemClickListener;
import cn.melsavan.icfw.utils.FunctionResourse;
import cn.melsavan.icfw.utils.ToastUtil;

import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import http.LmkjHttpCallBack;
import http.LmkjHttpUtil;

import io.realm.Realm;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import utils.LogUtils;

/**
 * Implements OnQueryTextListener only to consume query events, and updateFunctionClick so both
 * FunctionGridViews can report add and remove taps back to this fragment.
 */
public class ServiceFragment extends BaseFragment implements OnQueryTextListener, updateFunctionClick {
    private CustomGridView gv_quick;
    private TextGridAdapter quickAdapter;
    private FunctionGridView gv_myLove;
    private FunctionGridView gv_recommend;
    private List<String> quickDatas;
    private SearchView searchView;
    private LinearLayout ll_parent;
    private TextView tv_right1;
    /**
     * Single edit flag read by every click listener below. While it is true, function taps and
     * quick-grid taps do nothing.
     */
    private boolean isEditing = false;
    /**
     * These lists run parallel to the items of gv_recommend and gv_myLove. A grid position passed
     * to addFunction or removeFunction is used directly as an index into them, so every change to
     * a list must be mirrored at the same index in its grid.
     */
    ArrayList<FUNCTION_ENUM> recommendList = null;
    ArrayList<FUNCTION_ENUM> functionList = null;
    private View view;
    private Realm mRealm;
    private BaseRole currentRole;
    private String currentCarId;//车系中的carId

    NewAlarm mNewAlarmDB;
    QueryNewEventAlarmResponse mNewAlarmResponse;

    /**
     * Holds the inflated root weakly, so a recreated view hierarchy can reuse it while it is still
     * alive without this fragment keeping it from collection.
     */
    protected WeakReference<View> mRootView;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Realm is opened, the role and default car id are read, and the grids are built only on
        // the first inflation, or again after the cached view was collected. Otherwise the cached
        // view is reused as it is.
        if (mRootView == null || mRootView.get() == null) {
            view = inflater.inflate(R.layout.fragment_service, null);
            mRootView = new WeakReference<View>(view);

            // 第一次初始化缓存
            mRealm = Realm.getDefaultInstance();
            LogUtils.e("mRealm.getPath",mRealm.getPath());
            currentRole = new RoleManager(mContext).getRole();
            currentCarId = ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().getUserInfo().getDefaultCarId();
            initQuickDatas();
            initView();
        } else {
            // A View can have only one parent, so the cached root is detached from its previous
            // container before it is returned for re-attachment.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        // Runs on every call, so a fresh NewAlarm instance replaces whichever one the application
        // held before.
        mNewAlarmDB = new NewAlarm(mContext);
        ProjectionApplication.getInstance().setDB(mNewAlarmDB);
        initProgress();
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Keeps the search view focusable but clears its focus, so it does not hold focus when the
        // screen comes back.
        if(searchView != null){
            searchView.setFocusable(true);
            searchView.setFocusableInTouchMode(true);
            searchView.clearFocus();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the getDefaultInstance call in onCreateView. The field is nulled so a closed
        // instance is not touched again from here.
        if (mRealm != null) {
            mRealm.close();
        }
        mRealm = null;
    }

    private void initProgress() {
        mProgDialog = new ProgressDialog(mContext);
        mProgDialog.setMessage(mContext.getString(R.string.Common_service_loading));
        mProgDialog.setCancelable(false);
        // The dialog is built with a non-cancelable loading message and left in a dismissed state.
        mProgDialog.cancel();
    }

    private void initQuickDatas() {
        // The order here sets the grid order and the keyword sent on a tap, because the click
        // handler reads quickDatas by position.
        quickDatas = Arrays.asList(mContext.getString(R.string.parkingStr),mContext.getString(R.string.hospitalStr),mContext.getString(R.string.shoppingMall),
                mContext.getString(R.string.gasStationStr),mContext.getString(R.string.hotelStr),mContext.getString(R.string.bankStr),mContext.getString(R.string.pharmacy),
                mContext.getString(R.string.supermarket), mContext.getString(R.string.food));

    }

    public void initView() {
        ll_parent = $(view, R.id.ll_parent);

        TextView title = $(view, R.id.tv_title);

        $(view, R.id.ib_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null)
                    getActivity().finish();
            }
        });
        title.setText("更多服务");
        tv_right1 = $(view, R.id.tv_right1);
        tv_right1.setText("管理");
        tv_right1.setVisibility(View.VISIBLE);
        tv_right1.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
        tv_right1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap enters edit mode on both grids. The second tap leaves it and
                // persists both lists as they stand after any moves.
                if (isEditing == false) {
                    isEditing = true;
                    tv_right1.setText("保存");
                    tv_right1.setTextColor(mContext.getResources().getColor(R.color.body));
                    gv_myLove.setFunctionMenuItemModelIsEdit(isEditing);
                    gv_recommend.setFunctionMenuItemModelIsEdit(isEditing);
                } else {
                    isEditing = false;
                    tv_right1.setText("管理");
                    tv_right1.setTextColor(mContext.getResources().getColor(R.color.text_color_3));
                    gv_myLove.setFunctionMenuItemModelIsEdit(isEditing);
                    gv_recommend.setFunctionMenuItemModelIsEdit(isEditing);
                    saveFunction(functionList, recommendList);
                }
            }
        });

        searchView = $(view, R.id.txt_search);
        searchView.setQueryHint("搜索");
        searchView.setOnQueryTextListener(this);
        searchView.setSubmitButtonEnabled(false);
        try {
            // 获取搜索框的输入TextView
            int id = searchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
            TextView tv = (TextView) searchView.findViewById(id);
            // 设置字体大小
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            ViewGroup.LayoutParams lp = tv.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            tv.setLayoutParams(lp);

            tv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the keyboard search action is handled. Blank input after trimming shows
                    // a toast and the event is still consumed; otherwise the trimmed text, the
                    // current car id and type 3 go to SearchResultActivity.
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        if (v.getText().toString().trim().length() == 0) {
                            ToastUtil.showToast(mContext, getString(R.string.Common_search_empty_stringerror));
                            return true;
                        }
                        Intent intent = new Intent(mContext, SearchResultActivity.class);
                        intent.putExtra("keyword", v.getText().toString().trim());
                        intent.putExtra("carid", currentCarId);
                        intent.putExtra("type", 3);
                        mContext.startActivity(intent);
                        return true;
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        gv_quick = $(view, R.id.gv_quick);
        quickAdapter = new TextGridAdapter(mContext, quickDatas);
        gv_quick.setAdapter(quickAdapter);
        gv_quick.setTotalHeightofGridView(0);
        gv_quick.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps are ignored in edit mode. The extra quick flag distinguishes searches
                // started from this grid from typed searches, which send no such extra.
                if (isEditing == false) {
                    String keyword = quickDatas.get(position);
                    Intent intent = new Intent(mContext, SearchResultActivity.class);
                    intent.putExtra("keyword", keyword);
                    intent.putExtra("carid", currentCarId);
                    intent.putExtra("quick", true);
                    intent.putExtra("type", 3);
                    mContext.startActivity(intent);
                }
            }
        });

        initFunctionGridView();
    }

    private void initFunctionGridView() {
        gv_myLove = $(view, R.id.gv_myLove);
        // 功能数据
        functionList = new RoleManager(mContext).getRole().getGridFunction(315);
        FunctionExtendMenuItemClickListener myLoveMenuItemClickListener = new FunctionExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View v) {
                LogUtils.d("itemId", "itemId = " + itemId);
                if (!isEditing) {
                    // Item ids are the enum ordinals registered below, so the tapped function is
                    // found by scanning functionList for a matching ordinal. The function runs
                    // through the role, then the grid is redrawn.
                    for (FUNCTION_ENUM item : functionList) {
                        if (item.ordinal() == itemId) {
                            currentRole.doFuction(item, null);
                            gv_myLove.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onLongClick() {
                super.onLongClick();
                if (isEditing == false) {
                    isEditing = true;
                    tv_right1.setText("保存");
                    tv_right1.setTextColor(mContext.getResources().getColor(R.color.body));
                    gv_myLove.setFunctionMenuItemModelIsEdit(isEditing);
                    gv_recommend.setFunctionMenuItemModelIsEdit(isEditing);
                }
            }
        };

        // Each enum is registered with its ordinal as item id, group 0 and position -1, the same
        // position removeFunction uses when it appends at the end.
        for (FUNCTION_ENUM item : functionList) {
            FunctionResourse functionResourse = new FunctionResourse();
            gv_myLove.registerMenuItem(functionResourse.getFunctionName(item),
                    functionResourse.getFunctionImage(item), item.ordinal(), myLoveMenuItemClickListener, 0,-1);
        }
        gv_myLove.init();

        gv_recommend = $(view, R.id.gv_recommend);
        recommendList = new RoleManager(mContext).getRole().getGridFunction(316);
        FunctionExtendMenuItemClickListener recommendMenuItemClickListener = new FunctionExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View v) {
                LogUtils.d("itemId", "itemId = " + itemId);
                if (!isEditing) {
                    for (FUNCTION_ENUM item : recommendList) {
                        if (item.ordinal() == itemId) {
                            currentRole.doFuction(item, null);
                            gv_recommend.getAdapter().notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        // Recommended items are registered the same way but with group 1, so this grid's items are
        // kept apart from the chosen grid's.
        for (FUNCTION_ENUM item : recommendList) {
            FunctionResourse functionResourse = new FunctionResourse();
            gv_recommend.registerMenuItem(functionResourse.getFunctionName(item),
                    functionResourse.getFunctionImage(item), item.ordinal(), recommendMenuItemClickListener,1, -1);
        }
        gv_recommend.init();
        gv_myLove.getAdapter().setShowAdd(false);
        gv_recommend.getAdapter().setShowAdd(false);
        // Both grids report add and remove taps to this fragment through addFunction and
        // removeFunction.
        gv_myLove.setUpFunctionClick(this);
        gv_recommend.setUpFunctionClick(this);
    }

    private void saveFunction(List<FUNCTION_ENUM> funcs, List<FUNCTION_ENUM> recommends) {
        SharedPreferences sp;
        // Visitors share one preferences file. A logged-in user gets a file whose name ends with
        // the user id, so each account keeps its own layout.
        if (!ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            sp = mContext.getSharedPreferences("FunctionSp_Vistor", Context.MODE_PRIVATE);
        } else {
            sp = mContext.getSharedPreferences("FunctionSp" + ArmsUtils.obtainAppComponentFromContext(mContext).userService().getUserId(), Context.MODE_PRIVATE);
        }
        Editor editor = sp.edit();
        // clear drops every key in the chosen file before the three keys below are written, so the
        // file ends up holding only this layout.
        editor.clear();
        //常用功能
        int size = funcs.size();
        List<MemberFunctionData> functionDatas_my = new ArrayList<MemberFunctionData>();
        // Functions the role gives no serial number (-1) are skipped, while sort keeps the list
        // index, so gaps can appear. For A, B, C with serial numbers 7, -1, 9, the saved entries
        // are sort 0/sn 7 and sort 2/sn 9.
        for (int i = 0; i < size; i++) {
            MemberFunctionData data = new MemberFunctionData();
            int functionSN = currentRole.getFunctionSn(funcs.get(i));
            if (functionSN != -1) {
                data.setSort("" + i);
                data.setSn("" + functionSN);
                functionDatas_my.add(data);
            }
        }
        editor.putString("HOME", ProjectionApplication.getGson().toJson(functionDatas_my));

        //更多服务
        int count = recommends.size();
        List<MemberFunctionData> datas = new ArrayList<MemberFunctionData>();
        int sn = -1;
        // Unlike HOME, each recommended entry carries its serial number as its sort value, not its
        // position in the grid.
        for (int i = 0; i < count; i++) {
            MemberFunctionData data = new MemberFunctionData();
            sn = currentRole.getFunctionSn(recommends.get(i));
            if (sn != -1) {
                data.setSn("" + sn);
                data.setSort("" + sn);
                datas.add(data);
            }
        }

        editor.putString("RECOMMEND", ProjectionApplication.getGson().toJson(datas));

        // commit writes synchronously, so the file is up to date before the event below is posted.
        editor.putBoolean("FUNCTION_UP_FLAG", false);
        editor.commit();

        // Only the chosen list is sent to the server, and only for a logged-in user. The update
        // event is posted in both cases.
        if (ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService().isLogin()) {
            UpdateServiceFunction(functionDatas_my);
        }
        EventBus.getDefault().post(new FunctionMenuItemUpdate());
    }

    private void UpdateServiceFunction(final List<MemberFunctionData> list) {
        final UpdateServiceRequest request = new UpdateServiceRequest();
        request.setMemberServices(list);
        LmkjHttpUtil.post(request, 10000, new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                // An HTML page in place of JSON is treated as a service error before Gson is asked
                // to parse it.
                boolean isHtml = json.contains("<!DOCTYPE html");
                if (isHtml) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                UpdateServiceResponse response = ProjectionApplication.getGson().fromJson(json, UpdateServiceResponse.class);
                // A missing response or result code gives the generic error toast. Any code other
                // than 100 goes to ErrorPrompt with the server's message, and 100 passes silently.
                if (response != null && response.getResultCode() != null) {
                    if (!"100".equals(response.getResultCode())) {
                        ErrorPrompt.showErrorPrompt(response.getResultCode(), response.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
            }
        });
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Both query callbacks consume the event without acting. Searching runs through the editor
        // action listener set in initView, and the submit button is disabled.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return true;
    }

    @Override
    public void removeFunction(int position) {
        // Removal is refused unless more than 4 functions are present, so the chosen grid never
        // drops below 4 items through this path.
        if (functionList.size() > 4) {
            final FUNCTION_ENUM item = functionList.get(position);
            // This listener captures the single moved item, so it only reacts to taps whose id
            // equals that item's ordinal.
            FunctionExtendMenuItemClickListener recommendMenuItemClickListener = new FunctionExtendMenuItemClickListener() {
                @Override
                public void onClick(int itemId, View v) {
                    if (!isEditing && item.ordinal() == itemId) {
                        currentRole.doFuction(item, null);
                        gv_recommend.getAdapter().notifyDataSetChanged();
                    }
                }
            };
            FunctionResourse functionResourse = new FunctionResourse();
            boolean isaAdd = false;
            int N = recommendList.size();
            // Inserts the item before the first recommended entry with a larger ordinal, which
            // keeps an ordinal-sorted list sorted. With ordinals 2, 5, 9 and an item of 6, it goes
            // in at index 2 in both recommendList and the grid. The loop breaks right after the
            // insert, so the grown list is not scanned again.
            for (int i = 0; i < N; i++) {
                int itemordinal = item.ordinal();
                int recommendItemordinal = recommendList.get(i).ordinal();
                if (itemordinal < recommendItemordinal) {
                    recommendList.add(i, item);
                    gv_recommend.registerMenuItem(functionResourse.getFunctionName(item),
                            functionResourse.getFunctionImage(item), item.ordinal(), recommendMenuItemClickListener,1, i);
                    isaAdd = true;
                    break;
                }
            }
            // No larger ordinal was found, for example item 12 against 2, 5, 9, so the item is
            // appended to the end of both the list and the grid.
            if (isaAdd == false) {
                recommendList.add(item);
                gv_recommend.registerMenuItem(functionResourse.getFunctionName(item),
                        functionResourse.getFunctionImage(item), item.ordinal(), recommendMenuItemClickListener, 1,-1);
            }

            // The item leaves the chosen list and grid only after the recommend side is updated.
            // The recommend grid is set to edit again so the newly registered item shares the edit
            // state of the rest.
            functionList.remove(item);
            gv_recommend.setFunctionMenuItemModelIsEdit(true);
            gv_myLove.removeMenuItem(position);
        } else {
            ToastUtil.showToast(mContext, "最少保留4个服务");
        }
    }

    @Override
    public void addFunction(int position) {
        // The grid position is used directly as the recommendList index, which relies on the list
        // and grid being in the same order. No limit is checked here, and the item always goes to
        // the end of the chosen list and grid.
        final FUNCTION_ENUM item = recommendList.get(position);
        FunctionExtendMenuItemClickListener myLoveMenuItemClickListener = new FunctionExtendMenuItemClickListener() {
            @Override
            public void onClick(int itemId, View v) {
                if (!isEditing && item.ordinal() == itemId) {
                    currentRole.doFuction(item, null);
                    gv_myLove.getAdapter().notifyDataSetChanged();
                }
            }
        };

        FunctionResourse functionResourse = new FunctionResourse();
        gv_myLove.registerMenuItem(functionResourse.getFunctionName(item),
                functionResourse.getFunctionImage(item), item.ordinal(), myLoveMenuItemClickListener,0, -1);

        functionList.add(item);
        recommendList.remove(item);
        gv_myLove.setFunctionMenuItemModelIsEdit(true);
        gv_recommend.removeMenuItem(position);
    }

    private void setNewAlarm() {
        // Result code 100 triggers refreshNewAlarm, 152 is ignored without any prompt, and other
        // codes go to ErrorPrompt. An HTML body, a response that parses to null, or a null code
        // gives the generic error toast.
        LmkjHttpUtil.post(new QueryNewEventAlarmRequest(), new LmkjHttpCallBack() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                boolean isHtml = json.contains("<!DOCTYPE html");
                if (isHtml) {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                    return;
                }
                mNewAlarmResponse = ProjectionApplication.getGson().fromJson(json, QueryNewEventAlarmResponse.class);
                if (mNewAlarmResponse != null && mNewAlarmResponse.getResultCode() != null) {
                    if ("100".equals(mNewAlarmResponse.getResultCode())) {
                        refreshNewAlarm();
                    } else if("152".equals(mNewAlarmResponse.getResultCode())){
                    }else{
                        ErrorPrompt.showErrorPrompt(mNewAlarmResponse.getResultCode(), mNewAlarmResponse.getErrorMessage());
                    }
                } else {
                    ToastUtil.showToast(mContext, mContext.getString(R.string.Common_service_error));
                }
            }
        });
    }

    protected void refreshNewAlarm() {
        // Keys 1 to 5 of the timestamp map each pair with one function title string, and only
        // non-empty timestamps are passed on. With a null map nothing is updated and the grids are
        // not redrawn.
        Map<Integer, String> map = mNewAlarmResponse.getTimeStampMap();
        if (map != null) {
            if (map.get(1) != null && !map.get(1).equals("")) {
                updateNewAlarm(mContext.getString(R.string.home_function_productshow), map.get(1));
            }
            if (map.get(2) != null && !map.get(2).equals("")) {
                updateNewAlarm(mContext.getString(R.string.home_function_sales_promotion), map.get(2));
            }
            if (map.get(3) != null && !map.get(3).equals("")) {
                updateNewAlarm(mContext.getString(R.string.home_function_coupons), map.get(3));
            }
            if (map.get(4) != null && !map.get(4).equals("")) {
                updateNewAlarm(mContext.getString(R.string.home_function_calssroom), map.get(4));
            }
            if (map.get(5) != null && !map.get(5).equals("")) {
                updateNewAlarm(mContext.getString(R.string.SalesPromotionActivity_title), map.get(5));
            }
            gv_myLove.getAdapter().notifyDataSetChanged();
            gv_recommend.getAdapter().notifyDataSetChanged();
        }
    }
    private void updateNewAlarm(String key, String value) {
        // A category is marked new unless NewAlarm already holds exactly this timestamp under its
        // title. A stored A with a received A clears the flag, while no stored value or a
        // different one sets it. The received value is then handed to the application in every
        // case.
        if (mNewAlarmDB.getAlarmTime(key) != null && mNewAlarmDB.getAlarmTime(key).equals(value)) {
            ProjectionApplication.getInstance().setNewAlarm(key, false);
        } else {
            ProjectionApplication.getInstance().setNewAlarm(key, true);
        }
        ProjectionApplication.getInstance().setServiceNewAlarm(key, value);
    }
}
