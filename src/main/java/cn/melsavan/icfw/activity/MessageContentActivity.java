/*
 * Shows a list of messages, either for one car (when a carId extra is passed) or for one message
 * category, and opens a matching screen when a received message is tapped. onCreate builds a
 * MessagePresenter over the message repository, reads the intent extras and asks for the first
 * page. The presenter answers through the MessageView callbacks such as showMessages, showNodata
 * and refreshMessages, which copy results into messageDatas and the adapter. Pull-to-refresh
 * raises pageNumber and asks for the next page; showMessages or showNodata step it back when
 * nothing new arrives. EventBus events and pushed messages reload or append to the same list, and
 * a confirmed long-press deletes the row whose index was stored in deletePosition.
 */
package cn.melsavan.icfw.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.melsavan.icfw.Message.Adapter.MessageAdapter;
import cn.melsavan.icfw.Message.DataSource.LocalData.MessageLocalDataSource;
import cn.melsavan.icfw.Message.DataSource.MessageRepository;
import cn.melsavan.icfw.Message.DataSource.RemoteData.MessageRemoteDataSource;
import cn.melsavan.icfw.Message.MessageContract;
import cn.melsavan.icfw.Message.Presenter.MessagePresenter;
import cn.melsavan.icfw.ProjectionApplication;
import cn.melsavan.icfw.R;
import cn.melsavan.icfw.activity.car.carRescue.RescueClientActivity;
import cn.melsavan.icfw.activity.car.carRescue.RescueProgressActivity;
import cn.melsavan.icfw.activity.car.carRescue.RescueServerActivity;
import cn.melsavan.icfw.base.BasePresenter;
import cn.melsavan.icfw.btTerminal.manager.BtTerminalManager;
import cn.melsavan.icfw.dialog.CommonTextAlertDialog;
import cn.melsavan.icfw.domain.response.FleetData;
import cn.melsavan.icfw.domain.response.MessageData;
import cn.melsavan.icfw.domain.response.Pageable;
import cn.melsavan.icfw.utils.ToastUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.frame.utils.ArmsUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.JSWebUtil;
import utils.LogUtils;

/**
 * Registered with ARouter under this path, so other modules can open the screen by path as well as
 * by class; the extras read in onCreate must still be supplied.
 */
@Route(path = "/app/MessageContentActivity")
public class MessageContentActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, MessageContract.MessageView, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    private static final String TAG = MessageContentActivity.class.getSimpleName();
    /**
     * Both the size sent with each request and the divisor in the scroll-position arithmetic of
     * showMessages, so changing it shifts where the list lands after paging.
     */
    private final static int PAGE_SIZE = 15; // 分页大小，一页显示15条
    /**
     * Chooses between the car query and the category query everywhere data is loaded, and which
     * field a pushed message is matched against.
     */
    private boolean isCar = false; // 是否是车辆消息
    /**
     * One-based page index. It grows on each pull-to-refresh and is stepped back when a page
     * brings nothing, so it keeps pointing at the last page that returned data.
     */
    private int pageNumber = 1; // 当前页码

    private ListView message_list;
    private String title, carId, category, carLogo;

    private SwipeRefreshLayout swipeRefreshLayout;
    private MessageAdapter adapter;
    private Pageable pageable;
    /**
     * Local mirror of what the adapter shows; positions from the list, including deletePosition,
     * index into it.
     */
    private List<MessageData> messageDatas = new ArrayList<>();

    private CommonTextAlertDialog commonTextAlertDialog;
    private CommonTextAlertDialog textAlertDialog;

    /**
     * Held as the contract interface but assigned only in setPresenter, which casts to the
     * concrete MessagePresenter class.
     */
    private MessageContract.MessagePresenter presenter;

    private BtTerminalManager btTerminalManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must be matched by the unregister in onDestroy, or the bus keeps a
        // reference to this finished activity.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_message_content);
        // The presenter object is not kept here; the presenter field is filled only through
        // setPresenter, and loadDatas below dereferences it, so that callback must have run by
        // then.
        new MessagePresenter(MessageRepository.getInstance(MessageRemoteDataSource.getInstance(),
                MessageLocalDataSource.getInstance()), this);

        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        carId = intent.getStringExtra("carId");
        // Any carId extra, even an empty string, switches the screen into car mode; category is
        // then ignored for loading.
        if (carId != null) isCar = true;
        category = intent.getStringExtra("category");
        carLogo = intent.getStringExtra("carLogo");

        initView();
        loadDatas();
    }

    private void initView() {
        setTitle(title);
        // The back button both closes the screen and sets RESULT_OK, so a caller that started this
        // for a result can refresh its own unread counts or list.
        $(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageContentActivity.this.back(v);
                setResult(RESULT_OK);
            }
        });
        message_list = (ListView) $(R.id.message_list);
        // Taps open details and long presses start deletion; both look rows up through the adapter
        // by position.
        message_list.setOnItemClickListener(this);
        message_list.setOnItemLongClickListener(this);
        swipeRefreshLayout = (SwipeRefreshLayout) $(R.id.chat_swipe_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.body,
                R.color.body, R.color.body, R.color.body);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Creates the shared Pageable on first use; onRefresh and onEventMainThread reuse the same
     * object, so loadDatas has to run before either of them.
     */
    public void loadDatas() {
        if (pageable == null) pageable = new Pageable();
        // The Pageable takes strings, so the numbers are turned into text, giving "15" and the
        // current page such as "1".
        pageable.setPageSize(PAGE_SIZE + "");
        pageable.setPageNumber(pageNumber + "");
        if (isCar) {
            presenter.loadCarMessages(carId, pageable);
        } else {
            presenter.loadMessagesByCategory(category, pageable);
        }
    }

    //重新查询消息列表，刷新界面
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MessageData messageData) {
        if (isCar) {
            presenter.loadCarMessages(carId, pageable);
        } else {
            presenter.loadMessagesByCategory(category, pageable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Lets the presenter drop its work and its reference to this view after the bus has been
        // left.
        presenter.onDestory();
    }

    /**
     * Pulling down fetches older messages: it moves to the next page and repeats the same query
     * with the updated page number.
     */
    @Override
    public void onRefresh() {
        try {
            pageNumber++;
            pageable.setPageNumber(pageNumber + "");
            if (isCar) {
                presenter.loadCarMessages(carId, pageable);
            } else {
                presenter.loadMessagesByCategory(category, pageable);
            }
        } catch (Exception ex) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

    }

    @Override
    public void setPresenter(String requstCode, BasePresenter presenter) {
        // A null presenter leaves the current one in place; the cast expects the concrete
        // MessagePresenter and fails on any other BasePresenter.
        if (presenter != null) this.presenter = (MessagePresenter) presenter;
    }

    @Override
    public void showUnconnectedToast() {

    }

    @Override
    public void showIMUnConnected() {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void cancelLoadingDialog() {

    }

    /**
     * Called when a page comes back empty. The spinner stops and, past the first page, pageNumber
     * is rolled back so the next pull asks for the same page again; for example after pulling to
     * page 3 with nothing there, the index goes back to 2.
     */
    @Override
    public void showNodata(String requstCode) {
        swipeRefreshLayout.setRefreshing(false);
        if (pageNumber > 1) {
            --pageNumber;
            int mod = messageDatas.size() % PAGE_SIZE;
        }
    }

    /**
     * Receives the full list built so far rather than just the new page: the mirror is replaced
     * wholesale, the adapter is created on the first call and refreshed afterwards, and the car
     * logo is reapplied each time in car mode.
     */
    @Override
    public void showMessages(String requstCode, List<MessageData> messages, String code) {
        swipeRefreshLayout.setRefreshing(false);
        boolean needSetSelection;
        // The selection is moved only when the list length changed; the same length means the page
        // brought nothing the screen does not already hold.
        needSetSelection = messageDatas.size() == messages.size() ? false : true;
        messageDatas.clear();
        messageDatas.addAll(messages);
        if (adapter == null) {
            adapter = new MessageAdapter(mContext, messages, requstCode);
            if (isCar) adapter.setCarLogo(carLogo);
            message_list.setAdapter(adapter);
        } else {
            adapter.setData(messages);
            if (isCar) adapter.setCarLogo(carLogo);
            adapter.notifyDataSetChanged();
        }
        if (pageNumber > 1) {
            // Keeps the row the user was looking at in view after older messages are added above
            // it. For example, on page 3 with 40 messages the list jumps to 40 - 15 * 2 = 10. A
            // result code other than "100" then rolls the page back by one.
            if (needSetSelection) message_list.setSelection(messageDatas.size() - PAGE_SIZE * (pageNumber - 1));
            if (!code.equals("100")) --pageNumber;
        } else {
            // On the first page the list scrolls to its last, newest-shown entry, like a chat
            // view.
            message_list.setSelection(messages.size() - 1);
        }
    }

    @Override
    public void showLoadingMessagesError() {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only rows whose direction is "receive" open details; sent rows and rows without a
        // direction ignore taps.
        MessageData msg = adapter.getItem(position);
        if (msg.getDirection() != null && msg.getDirection().equals("receive")) {
            openMessageDetail(msg);
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is stored in a field because the confirm handler runs later, and
        // onDeleteSuccess removes the same index from messageDatas after the presenter reports
        // success.
        deletePosition = position;
        textAlertDialog = new CommonTextAlertDialog(this, true);
        textAlertDialog.setTitle(getString(R.string.deleteMessege));
        textAlertDialog.setMessage(getString(R.string.isDeleteMessege) + "?");
        textAlertDialog.setPositiveButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog.dismiss();
                MessageData message = adapter.getItem(deletePosition);
                // Deletion goes through the presenter with an empty request code; the row leaves
                // the list only in onDeleteSuccess, not here.
                presenter.deleteMessage("", message);
            }
        });
        textAlertDialog.setNegativeButton(null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textAlertDialog.dismiss();
            }
        });
        // Returning true consumes the long press so it is not also treated as a normal item click.
        return true;
    }

    @Override
    public void showDeleteMessageDialog(int position) {

    }

    /**
     * Index of the row chosen for deletion, shared between onItemLongClick, its confirm handler
     * and onDeleteSuccess.
     */
    int deletePosition;

    @Override
    public void openMessageDetail(MessageData messageData) {
        // Logs the whole message as JSON through the application's shared Gson before routing.
        LogUtils.e(TAG, ProjectionApplication.getGson().toJson(messageData));
        Intent intent = new Intent();
        // The type arrives as a string; a null type is ignored like the types not listed.
        switch (messageData.getType() == null ? "" : messageData.getType()) {
            // 安全围栏报警消息
            case "6":
            case "12":
                // A fence alarm whose fence data has been removed shows a short notice and opens
                // nothing.
                if (messageData.getFenceData() == null) {
                    ArmsUtils.makeText(this, "围栏信息已被删除");
                    return;
                }
                intent.setClass(mContext, CarMessageOnMapActivity.class);
                intent.putExtra("msg", messageData);
                mContext.startActivity(intent);
                break;
            // 在地图上显示车辆消息
            case "0":
            case "9":
                intent.setClass(mContext, CarMessageOnMapActivity.class);
                intent.putExtra("msg", messageData);
                mContext.startActivity(intent);
                break;
            // 故障诊断报告
            case "4":
                intent.setClass(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_CAR_FAULT);
                intent.putExtra("carId", messageData.getCarId());
                intent.putExtra("templateId", messageData.getTemplateId());
                mContext.startActivity(intent);
                break;
            // 保养消息
            case "16":
                intent.setClass(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_PROTECT);
                intent.putExtra("carSelectType", 601);
                intent.putExtra("carId", messageData.getCarId());
                mContext.startActivity(intent);
                break;
            // 车辆验证通过
            case "14":
            case "64":
                // value为"1"跳转至车辆管理，为"2"跳转至隐私设置
                if (messageData.getValue() != null && messageData.getValue().equals("1")) {
                    intent.setClass(mContext, CarManagerActivity.class);
                    mContext.startActivity(intent);
                    break;
                }
                if (messageData.getValue() != null && messageData.getValue().equals("2")) {
                    if (messageData.getCarId() != null) {
                        intent.setClass(mContext, PrivacyActivity.class);
                        intent.putExtra("carId", messageData.getCarId());
                        mContext.startActivity(intent);
                    }
                }
                break;
            // 跳转到订单详情
            case "19":
                String itemId = messageData.getTemplateId();
                intent.setClass(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_ORDERDETAIL);
                if (itemId != null) {
                    intent.putExtra("orderID", itemId);
                    mContext.startActivity(intent);
                }
                break;
            // 车辆申诉结果
            case "88":
                // Only the "succeed" result opens the appeal screen in query mode with the
                // template id; "apply", "failure", "takeBack" and a null value open nothing.
                if (messageData.getValue() != null && !messageData.getValue().equals("apply")) {
                    if (messageData.getValue().equals("succeed")) {
                        intent.setClass(mContext, CarAppealActivity.class);
                        intent.putExtra("appealAction", CarAppealActivity.AppealAction.QUERY);
                        intent.putExtra("id", messageData.getTemplateId());
                        startActivity(intent);
                    } else if (messageData.getValue().equals("failure")) {

                    } else if (messageData.getValue().equals("takeBack")) {

                    }
                }
                break;
            // 跳转到订单详情
            case "36":
                // 跳转到H5
                itemId = messageData.getTemplateId();
                intent.setClass(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_ORDERDETAIL);
                if (itemId != null) {
                    intent.putExtra("orderID", itemId);
                    mContext.startActivity(intent);
                }
                break;
            // 车辆违章信息
            case "82":
                String id = messageData.getCarId();
                // When the message has no car id of its own, the id of its embedded car data is
                // used instead; the screen opens only if one of them yields an id.
                if (TextUtils.isEmpty(id)) {
                    id = messageData.getCarData().getId();
                }
                intent.setClass(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_QURERY_ILLEGAL);
                if (id != null) {
                    intent.putExtra("carid", id);
                    mContext.startActivity(intent);
                }
                break;
            case "21":
                // 跳转H5界面
                String templateId = messageData.getValue2();
                intent.setClass(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_LOGISTICS);
                if (templateId != null) {
                    intent.putExtra("logisticsID", templateId);
                    mContext.startActivity(intent);
                }
                break;

            // 订单退货退款详情
            case "35":
                if (messageData.getOrderItem() != null && messageData.getOrderItem().getId() != null) {
                    itemId = messageData.getOrderItem().getId();
                    intent.setClass(mContext, JsBaseActivity.class);
                    intent.putExtra("type", JSWebUtil.JS_TYPE.JS_RETURNDETAIL);
                    if (itemId != null) {
                        intent.putExtra("orderItemString", itemId);
                        mContext.startActivity(intent);
                    }
                }
                break;
            case "26":
                String faceState = messageData.getValue();
                // The upgrade screen opens for an empty value or for "notice" or "failure"; other
                // values are ignored, and a message without terminal data only shows a toast.
                if (TextUtils.isEmpty(faceState) || faceState.equals("notice") || faceState.equals("failure")) {
                    if (messageData.getTerminal() != null) {
                        jumpToCarTboxCheck(messageData.getCarId(), messageData.getValue(), messageData.getValue2(), messageData.getTerminal().getNumber());
                    } else {
                        ToastUtil.showToast(mContext, "设备为空");
                    }
                }
                break;
            // 优惠券  版块跳转
            case "37":
                intent = new Intent(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_CB_COUPON);
                mContext.startActivity(intent);
                break;
            // 通信卡  版块跳转
            case "38":
                intent = new Intent(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_COMMUNICATION_CARD);
                mContext.startActivity(intent);
                break;
            // 商城会员规则   版块跳转
            case "39":
                intent = new Intent(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_VB_VIPRULE);
                mContext.startActivity(intent);
                break;
            // 商城积分规则  详细跳转
            case "41":
                intent = new Intent(mContext, JsBaseActivity.class);
                templateId = messageData.getTemplateId();
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_VB_POINT_RULE);
                intent.putExtra("point_templateId", templateId);
                mContext.startActivity(intent);
                break;
            // 商城车豆  版块跳转
            case "40":
                intent = new Intent(mContext, JsBaseActivity.class);
                templateId = messageData.getTemplateId();
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_VBEAN);
                intent.putExtra("vbean_templateId", templateId);
                mContext.startActivity(intent);
                break;
            // 卡到期通知和余额变更 跳转详情
            case "42":
                // The intent is rebuilt here and started even when value is empty, in which case
                // it carries no type or id extra; "expire" opens the card page, and any other
                // non-empty value opens the balance-change page.
                intent = new Intent(mContext, JsBaseActivity.class);
                if (!TextUtils.isEmpty(messageData.getValue())) {
                    if (messageData.getValue().equals("expire")) {
                        templateId = messageData.getTemplateId();
                        intent.putExtra("type", JSWebUtil.JS_TYPE.JS_CB_CARD);
                        intent.putExtra("vipCardId", templateId);

                    } else {
                        templateId = messageData.getTemplateId();
                        intent.putExtra("type", JSWebUtil.JS_TYPE.JS_CB_CARD_BALANCECHANGED);
                        intent.putExtra("balanceChangedID", templateId);
                    }
                }
                mContext.startActivity(intent);
                break;
            // 商城账单通知
            case "46":
                templateId = messageData.getTemplateId();
                intent.setClass(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_BILLDETAIL);
                if (templateId != null) {
                    intent.putExtra("billDetailID", templateId);
                    mContext.startActivity(intent);
                }
                break;
            // 社区活动通知
            case "48":
                templateId = messageData.getTemplateId();
                // This case goes through ARouter by path instead of an explicit intent, passing
                // both extras as Serializable values.
                ARouter.getInstance().build("/web/JsBaseActivity")
                        .withSerializable("type", JSWebUtil.JS_TYPE.COMMUNITY_ACTIVITY)
                        .withSerializable("communityActivityId", templateId)
                        .navigation();
                break;
            case "22":
                // 救援消息，判断依据：rescueState和rescueId不为空
                if (messageData.getRescueState() != null && messageData.getRescueId() != null) {
                    String option = messageData.getValue();
                    String optionSecondary = messageData.getValue2();
                    if (!TextUtils.isEmpty(optionSecondary)) {
                        // 发给会员的救援消息
                        if (!TextUtils.isEmpty(optionSecondary) && optionSecondary.equals("toMember")) {
                            String rescueState = messageData.getRescueState();
                            String defaultCarId = ArmsUtils.obtainAppComponentFromContext(mContext).userService().getDefaultCarId();
                            // For a member, states 0, 1, 2, 3, 5, 6 and 7 open the client rescue
                            // screen with the default car. State 4, or a value of "closed", opens
                            // the order detail with the order id or an empty string; any other
                            // state also falls back to the client screen.
                            if (rescueState.equals("0") || rescueState.equals("1") || rescueState.equals("2") || rescueState.equals("3") ||
                                    rescueState.equals("6") || rescueState.equals("7") || rescueState.equals("5")) {
                                intent = new Intent(mContext, RescueClientActivity.class);
                                // Without a default car the toast is shown but the client screen
                                // still starts, only without the carid extra.
                                if (!TextUtils.isEmpty(defaultCarId)) intent.putExtra("carid", defaultCarId);
                                else ToastUtil.showToast(mContext, "您还没有可用车辆");
                                mContext.startActivity(intent);
                            } else if (rescueState.equals("4") || (!TextUtils.isEmpty(option) && option.equals("closed"))) {
                                // 去订单详情
                                intent = new Intent();
                                intent.setClass(mContext, JsBaseActivity.class);
                                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_ORDERDETAIL);
                                String orderId = "";
                                if (messageData.getOrder() != null && messageData.getOrder().getId() != null) {
                                    orderId = messageData.getOrder().getId();
                                }
                                intent.putExtra("orderID", orderId);
                                mContext.startActivity(intent);
                            } else {
                                intent = new Intent(mContext, RescueClientActivity.class);
                                if (!TextUtils.isEmpty(defaultCarId)) intent.putExtra("carid", defaultCarId);
                                else ToastUtil.showToast(mContext, "您还没有可用车辆");
                                mContext.startActivity(intent);
                            }
                        } else if (!TextUtils.isEmpty(optionSecondary) && optionSecondary.equals("toRescuer")) {
                            // 处理给救援公司的
                            String rescueState = messageData.getRescueState();
                            // For the rescue company, states 0, 1, 2, 6 and 7 open the server
                            // screen by rescue id. State 4 (cancelled by the user) and state 5
                            // (refused) build a notice dialog, and any other state opens the
                            // server screen as well.
                            if (rescueState.equals("0") || rescueState.equals("1") || rescueState.equals("2") || rescueState.equals("6") ||
                                    rescueState.equals("7")) {
                                intent = new Intent(mContext, RescueServerActivity.class);
                                intent.putExtra("id", messageData.getRescueId());
                                mContext.startActivity(intent);
                            } else if (rescueState.equals("4")) {
                                // 用户已取消救援  4
                                showCancleDialog(mContext.getString(R.string.userHaveCancleRescue));
                            } else if (rescueState.equals("5")) {
                                // 救援公司拒绝救援  5
                                showCancleDialog(mContext.getString(R.string.youHaveRefuseRescue));
                            } else {
                                // 救援处理
                                intent = new Intent(mContext, RescueServerActivity.class);
                                intent.putExtra("id", messageData.getRescueId());
                                mContext.startActivity(intent);
                            }
                        } else {
                            // A value2 that is neither "toMember" nor "toRescuer" opens the
                            // progress screen for the rescue id.
                            intent = new Intent(mContext, RescueProgressActivity.class);
                            intent.putExtra("id", messageData.getRescueId());
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    showCancleDialog(mContext.getString(R.string.rescueTimeOut));
                }
                break;
            case "63":
                templateId = messageData.getTemplateId();
                intent = new Intent(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_PROMOTION_ACTIVE);
                if (templateId != null) {
                    intent.putExtra("promotionId", templateId);
                    mContext.startActivity(intent);
                }
                break;
            case "20":
                // Defaults of empty strings mean a message without activity data still passes the
                // null check below and opens with empty typeId and shape.
                String typeId = "";
                String activeShape = "";

                templateId = messageData.getTemplateId();
                if (messageData.getActivity() != null) {
                    typeId = messageData.getActivity().getType();
                    activeShape = messageData.getActivity().getShape();
                }
                intent.setClass(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.JS_RECENTACTIVITY);
                if (templateId != null && typeId != null) {
                    intent.putExtra("activityId", templateId);
                    intent.putExtra("typeId", typeId);
                    intent.putExtra("shape", activeShape);
                    mContext.startActivity(intent);
                }
                break;
            case "29":
                // 查看群组详情
                String fleetId = messageData.getTemplateId();
                // Only the id is filled in; the group screen receives a FleetData holding just
                // that id, plus the fixed "from" marker 413.
                FleetData fleetData = new FleetData();
                fleetData.setId(fleetId);
                intent = new Intent(mContext, GroupInformationActivity.class);
                intent.putExtra("from", 413);
                intent.putExtra("group", fleetData);
                mContext.startActivity(intent);
                break;
            // 认证
            case "87":
                intent = new Intent(mContext, JsBaseActivity.class);
                intent.putExtra("type", JSWebUtil.JS_TYPE.CERTIFICATION);
                mContext.startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a notice dialog with the shared title, the given text as the message and an OK button
     * that dismisses it; the parameter named title becomes the message body.
     */
    private void showCancleDialog(String title) {
        commonTextAlertDialog = new CommonTextAlertDialog(mContext, true);
        commonTextAlertDialog.setTitle(mContext.getString(R.string.visitor_title));
        commonTextAlertDialog.setMessage(title);
        commonTextAlertDialog.setPositiveButton(mContext.getString(R.string.OKBtn), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonTextAlertDialog.dismiss();
            }
        });

    }

    /**
     * The upgrade intent is kept in a field, overwritten on each call to jumpToCarTboxCheck.
     */
    Intent termainalIntent;

    /**
     * 车机升级
     */
    private void jumpToCarTboxCheck(String carId, String faceState, String version, String terminalNumber) {
        termainalIntent = new Intent(mContext, JsBaseActivity.class);
        termainalIntent.putExtra("type", JSWebUtil.JS_TYPE.JS_TBOX_UPGRADE);
        termainalIntent.putExtra("carId", carId);
        // The car id is put under both "carId" and "carid", so either key can be read on the other
        // side.
        termainalIntent.putExtra("carid", carId);
        // The parameters are joined into a query-style fragment; a null argument is written as the
        // text "null" by Java string concatenation, for example
        // "&value=notice&value2=null&terminalNumber=123".
        termainalIntent.putExtra("upgradeParam", "&value=" + faceState + "&value2=" + version + "&terminalNumber=" + terminalNumber);
        mContext.startActivity(termainalIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onNewMessageDataReceived(MessageData messageData) {
        if (isCar) {
            if (messageData.getCarId() != null && messageData.getCarId().equals(carId)) {
                messageDatas.add(messageData);
                if (adapter != null) {
                    adapter.setData(messageDatas);
                    adapter.notifyDataSetChanged();
                }
                message_list.setSelection(messageDatas.size() - 1);
            } else {
                presenter.refreshRedCirclesByCategory(messageData.getMsgCategory(), "1");
            }
        } else {
            if (messageData.getCategory().equals(category)) {
                messageDatas.add(messageData);
                if (adapter != null) {
                    adapter.setData(messageDatas);
                    adapter.notifyDataSetChanged();
                }
                message_list.setSelection(messageDatas.size() - 1);
            } else {
                presenter.refreshRedCirclesByCategory(messageData.getMsgCategory(), "1");
            }
        }
    }

    @Override
    public void onDeleteSuccess() {
        // Removes by the index saved at the long press, so the list must not have been reordered
        // or reloaded between the confirm tap and this callback.
        messageDatas.remove(deletePosition);
        adapter.setData(messageDatas);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshMessages(String requstCode, List<MessageData> messages) {
        messageDatas.clear();
        messageDatas.addAll(messages);
        adapter.setData(messages);
        if (isCar) adapter.setCarLogo(carLogo);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshUnreadLabels(MessageData.MessageCategory category) {

    }

    @Override
    public void showUnreadLabels(Map<MessageData.MessageCategory, String> valueMap) {

    }
}
