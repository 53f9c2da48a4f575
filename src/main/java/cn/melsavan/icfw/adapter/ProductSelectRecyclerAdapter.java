/*
 * Binds product cards in a RecyclerView through BaseQuickAdapter: image, full name, price, sales
 * count and a checkbox. A card's checkbox starts checked when the shared selected list holds a
 * product with the same id. User toggles go to the registered listener together with the product,
 * and the adapter itself never edits the selected list.
 */
package cn.melsavan.icfw.adapter;

import android.support.annotation.Nullable;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.showroom.ProductData;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import utils.LMImageLoader;

public class ProductSelectRecyclerAdapter extends BaseQuickAdapter<ProductData, BaseViewHolder> {

    RequestOptions optionsBig;
    List<ProductData> selectedList;
    OnCheckedChangedListener listener;

    public ProductSelectRecyclerAdapter(@Nullable List<ProductData> data, @Nullable List<ProductData> selectedList ) {
        super(R.layout.item_product_select, data);
        // One option set shared by all cards; it shows the default drawable while loading, when
        // loading fails and as the fallback.
        this.optionsBig = new RequestOptions()
                .error(R.drawable.default_user)
                .placeholder(R.drawable.default_user)
                .fallback(R.drawable.default_user);
        // Kept by reference and read on every bind, so changes the caller makes show after the
        // cards are rebound.
        this.selectedList = selectedList;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductData item) {
        // The image URL is the app component's download base URL followed by the item's image
        // path.
        LMImageLoader.loadImage(mContext, ArmsUtils.obtainAppComponentFromContext(ContextHolder.getContext()).userService()
                .getDownloadUrl() + item.getImage(), optionsBig, (ImageView) helper.getView(R.id.img));
        ((TextView) helper.getView(R.id.name)).setText(item.getFullName());

        ((TextView) helper.getView(R.id.price)).setText("￥" + item.getPrice() + "元");

        ((TextView) helper.getView(R.id.num)).setText("已售" +item.getSales() + "件");

        ((CheckBox) helper.getView(R.id.checkBox)).setOnCheckedChangeListener(null);
        ((CheckBox) helper.getView(R.id.checkBox)).setChecked(false);
        // Any selected product with this item's id checks the box, matched by id rather than by
        // object. The listener was detached above, so these programmatic changes fire no callback
        // for a recycled card's earlier item.
        for (int i = 0; i < selectedList.size(); i++){
            if (selectedList.get(i).getId().equals(item.getId())){
                ((CheckBox) helper.getView(R.id.checkBox)).setChecked(true);
                break;
            }
        }

        ((CheckBox) helper.getView(R.id.checkBox)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener must be set before the user toggles a box, because it is called
                // without a null check.
                listener.onCheckedChanged(isChecked, item);
            }
        });
    }

    public void setOnCheckedChangedListener(OnCheckedChangedListener listener){
        this.listener = listener;
    }

    /**
     * Receives the new checked state and the product bound to that card.
     */
    public interface OnCheckedChangedListener{
        void onCheckedChanged(boolean isChecked, ProductData productData);
    }
}
