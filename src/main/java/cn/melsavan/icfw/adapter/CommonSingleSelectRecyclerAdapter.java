/*
 * Binds CommonListData items into image-and-text rows for a BaseQuickAdapter list and marks at
 * most one row as checked by its layout position. Each image is loaded from downUrl joined with
 * the item's image path. The two section methods map between positions and the first uppercase
 * letter of each item's English brand name, the lookup an alphabetical index bar needs. dataList
 * has to stay in step with the adapter's own data, and setNewData does that.
 */
package cn.melsavan.icfw.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.CommonListData;

import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import utils.LMImageLoader;

public class CommonSingleSelectRecyclerAdapter extends BaseQuickAdapter<CommonListData, BaseViewHolder> {
    RequestOptions optionsBig;//图片加载的配置
    /**
     * -1 means no row is checked. setCheckedPosition only stores the value, so the caller must
     * trigger a rebind, such as notifyDataSetChanged, before the marks change on screen.
     */
    int checkedPosition = -1;
    List<CommonListData> dataList;
    private String downUrl;

    boolean isShowLogo = true;

    public CommonSingleSelectRecyclerAdapter(String downUrl, List<CommonListData> dataList) {
        super(R.layout.item_image_text, dataList);
        this.downUrl = downUrl;
        this.dataList = dataList;
        optionsBig = new RequestOptions()
                .error(R.drawable.default_user)          //加载失败显示的图片
                .placeholder(R.drawable.default_user) //加载成功前显示的图片
                .fallback(R.drawable.default_user);//url为空的时候,显示的图片
    }

    @Override
    protected void convert(BaseViewHolder helper, CommonListData data) {
        // The check mark follows the row's current layout position rather than the item itself.
        int position = helper.getLayoutPosition();
        // The image is still requested from the loader even when the logo view is hidden.
        if (!isShowLogo)
            helper.getView(R.id.image).setVisibility(View.GONE);
        LMImageLoader.loadImage(mContext, downUrl + data.getImage(),
                optionsBig, (ImageView) helper.getView(R.id.image));//显示图片

        ((TextView) helper.getView(R.id.text)).setText(data.getName());

        ImageView iv_checked = (ImageView) helper.getView(R.id.iv_checked);
        if (checkedPosition == position) {
            iv_checked.setVisibility(View.VISIBLE);
        } else {
            iv_checked.setVisibility(View.GONE);
        }
    }

    public void setCheckedPosition(int checkedPosition) {
        this.checkedPosition = checkedPosition;
    }

    public void setIsShowLogo(boolean showLogo) {
        isShowLogo = showLogo;
    }

    /**
     * Returns the character code of the first letter. For example, brand "audi" gives 'A', code
     * 65, and getPositionForSection(65) then returns the first index whose brand starts with 'A',
     * or -1 if none does.
     */
    public int getSectionForPosition(int position) {
        return dataList.get(position).getBrandEnglish().toUpperCase()
                .charAt(0);
    }

    public int getPositionForSection(int section) {
        for (int i = 0; i < dataList.size(); i++) {
            String sortStr = dataList.get(i).getBrandEnglish().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void setNewData(@Nullable List<CommonListData> data) {
        super.setNewData(data);
        // Re-reads the base adapter's list so the section lookups search the same items the rows
        // show.
        this.dataList = getData();
    }
}
