/*
 * Binds a list of PromotionData to ticket-style rows, each showing its item's coupon, with a state
 * button whose clicks go to a FunctionButtonClickListener. getView builds a HolderView once per
 * recycled view and wires the button click at that point. On every bind it stores the row position
 * on the button and passes the item's CouponData to HolderView.setData. setData fills the texts,
 * then styles the button and row colours from the coupon's numeric state and type, and
 * setBackground picks the matching left-panel and ticket drawables. refresh swaps the list and
 * redraws.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.CouponData;
import cn.melsavan.icfw.domain.PromotionData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.melsavan.frame.utils.ArmsUtils;

import java.util.List;

public class OrderGetCardAdapter extends BaseAdapter {

    /**
     * Colour keys for setBackground; as compile-time constants they can serve as switch labels
     * there, and gray also falls to the default branch, so any unknown key draws grey.
     */
    final public int red = 1, yellow = 2, gray = 0;
    /**
     * Type codes compared with CouponData.getType in setData; a type equal to coupon gets the
     * minimum-price condition and the yellow claimable background. Being static and non-final,
     * changing coupon changes that test for every adapter instance.
     */
    public static String coupon = "1", redwallet = "0";

    /**
     * Held by reference, not copied; may be null, in which case getCount reports zero rows.
     */
    List<PromotionData> listData;

    Context mContext;

    FunctionButtonClickListener listener;


    public interface FunctionButtonClickListener {
        public void OnFunctionButtonClick(int id, int position, int type);
    }

    public OrderGetCardAdapter(Context context, List<PromotionData> list, FunctionButtonClickListener listener) {
        listData = list;
        mContext = context;
        this.listener = listener;

    }

    /**
     * Replaces the list reference and asks the attached list view to rebind its visible rows.
     */
    public void refresh(List<PromotionData> list) {
        listData = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return listData == null ? 0 : listData.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public PromotionData getItem(int position) {
        return listData.get(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The click listener is attached only when a new HolderView is made; because it reads the
        // position from the button's tag at click time, a recycled view reports the row it
        // currently shows.
        if (view == null) {
            view = new HolderView(mContext);
            HolderView holder = (HolderView) view;
            holder.cardState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != listener) {
                        // Signed-in users get the callback with the row position as id and zero
                        // for both position and type; others are routed to the login screen and no
                        // callback fires.
                        if (ArmsUtils.obtainAppComponentFromContext(mContext).userService().isLogin()){
                            listener.OnFunctionButtonClick((Integer) v.getTag(), 0, 0);
                        }else {
                            ARouter.getInstance().build("/login/LoginActivity").navigation();
                        }
                    }
                }
            });
        }
        HolderView holder = (HolderView) view;
        // Must run on every bind, not only at creation, so the tag follows the row the recycled
        // view now shows.
        holder.cardState.setTag(position);

        PromotionData promotionData = getItem(position);
        // With a null item the view keeps the texts and styling from whatever row it showed
        // before.
        if (promotionData != null) {
            holder.setData(promotionData.getCoupon());
            // The whole row carries its PromotionData as tag, separate from the button's position
            // tag.
            view.setTag(promotionData);
        }
        return view;
    }

    class HolderView extends LinearLayout {

        public EditText cardValue;

        public TextView cardCondition, cardDiscribe, cardTime, cardType;

        public TextView cardState;

        public ImageView imageView;

        public RelativeLayout leftlayout;

        public HolderView(Context context) {
            super(context);
            View view = LayoutInflater.from(context).inflate(R.layout.order_card_list_item, this);

            cardValue = (EditText) view.findViewById(R.id.cardValue);
            cardCondition = (TextView) view.findViewById(R.id.cardCondition);
            cardType = (TextView) view.findViewById(R.id.cardType);
            cardState = (TextView) view.findViewById(R.id.cardState);
            cardDiscribe = (TextView) view.findViewById(R.id.cardDiscribe);
            cardTime = (TextView) view.findViewById(R.id.cardTime);

            imageView = (ImageView) view.findViewById(R.id.image);
            leftlayout = (RelativeLayout) view.findViewById(R.id.leftlayout);
        }

        /**
         * The data is dereferenced at once, so it must not be null; texts are filled first, the
         * condition only for coupons, then the state decides button and background styling.
         */
        void setData(CouponData data) {
            cardValue.setText(data.getAmount());
            cardType.setText(data.getName());
            cardDiscribe.setText(data.getDesc());

            String type = data.getType();
            // Kept for the state switch: a claimable coupon gets the yellow background, any other
            // claimable type red.
            boolean isCoupon = false;
            if (coupon.equals(type)) {
                isCoupon = true;
                if (TextUtils.isEmpty(data.getMinimumPrice())) {
                    cardCondition.setVisibility(GONE);
                } else {
                    cardCondition.setVisibility(VISIBLE);
                    // For example, a minimum price of 100 shows as 满100可用.
                    cardCondition.setText("满" + data.getMinimumPrice() + "可用");
                }
            } else {
                // Non-coupon rows only clear the text; visibility stays as the last bind left it.
                cardCondition.setText("");
            }

            // The resource string is a format pattern that receives the begin date, then the end
            // date.
            cardTime.setText(String.format(getResources().getString(R.string.OrderCardActivity_time), data.getBeginDate(), data.getEndDate()));

            // Integer.valueOf throws on a null or non-numeric state; the catch prints the trace
            // and leaves the button as its previous binding styled it. A state outside 1 to 4
            // matches no case and likewise changes nothing.
            try {
                switch (Integer.valueOf(data.getState())) {
                    // State 1 is the only one that enables the button, so only it lets clicks
                    // reach the listener; shown as a red-bordered, centred 13sp button.
                    case 1:
                        cardState.setText(mContext.getString(R.string.card_state_Get));
                        cardState.setEnabled(true);
                        cardState.setTextColor(getResources().getColor(R.color.white));
                        cardState.setBackgroundResource(R.drawable.order_card_button_border_red_shape);
                        cardState.setGravity(Gravity.CENTER);
                        cardState.setTextSize(13f);
                        cardType.setTextColor(getResources().getColor(R.color.black_deep));
                        cardCondition.setTextColor(getResources().getColor(R.color.text_color_gray_m));
                        if (isCoupon) {
                            setBackground(yellow);
                        } else {
                            setBackground(red);
                        }
                        break;
                    // State 2: disabled, grey-bordered, centred label on a grey row.
                    case 2:
                        cardState.setText(R.string.card_state_Getted);
                        cardState.setEnabled(false);
                        cardState.setTextColor(getResources().getColor(R.color.text_light_gray));
                        cardState.setBackgroundResource(R.drawable.order_card_button_border_gray_shape);
                        cardState.setGravity(Gravity.CENTER);
                        cardState.setTextSize(12f);
                        cardType.setTextColor(getResources().getColor(R.color.text_light_gray));
                        cardCondition.setTextColor(getResources().getColor(R.color.order_card_grey_already_receive));
                        setBackground(gray);
                        break;
                    // States 3 and 4 differ only in their text: disabled, borderless,
                    // right-aligned grey label on a grey row.
                    case 3:
                        cardState.setText(R.string.card_state_passed);
                        cardState.setEnabled(false);
                        cardState.setTextColor(getResources().getColor(R.color.text_light_gray));
                        cardState.setBackgroundResource(R.drawable.none);
                        cardState.setGravity(Gravity.RIGHT);
                        cardState.setTextSize(12f);
                        cardType.setTextColor(getResources().getColor(R.color.text_light_gray));
                        cardCondition.setTextColor(getResources().getColor(R.color.order_card_grey_already_receive));
                        setBackground(gray);
                        break;
                    case 4:
                        cardState.setText(R.string.card_state_used);
                        cardState.setEnabled(false);
                        cardState.setTextColor(getResources().getColor(R.color.text_light_gray));
                        cardState.setBackgroundResource(R.drawable.none);
                        cardState.setGravity(Gravity.RIGHT);
                        cardState.setTextSize(12f);
                        cardType.setTextColor(getResources().getColor(R.color.text_light_gray));
                        cardCondition.setTextColor(getResources().getColor(R.color.order_card_grey_already_receive));
                        setBackground(gray);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Sets the left panel background (res1) and the ticket image (res2) as a matching pair:
         * red, yellow, or grey for gray and any other key.
         */
        void setBackground(int type) {
            int res1, res2;
            switch (type) {
                case red:
                    res1 = R.drawable.yuanjiao_order_left_red;
                    res2 = R.drawable.pic_ticket_bg_red;
                    break;
                case yellow:
                    res1 = R.drawable.yuanjiao_order_left_yellow;
                    res2 = R.drawable.pic_ticket_bg_yellow;
                    break;
                default:
                    res1 = R.drawable.yuanjiao_order_left_grey;
                    res2 = R.drawable.pic_ticket_bg_grey;
                    break;
            }
            imageView.setImageDrawable(getResources().getDrawable(res2));
            leftlayout.setBackgroundResource(res1);
        }
    }
}
