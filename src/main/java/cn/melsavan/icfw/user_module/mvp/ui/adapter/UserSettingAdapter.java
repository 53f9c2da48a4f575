/*
 * Binds user profile rows, showing a text value for most kinds and a circular avatar image for
 * UserHead. The image loader and the login service are fetched lazily from the app component on
 * the first avatar bind and then reused for every later row. The avatar URL is the service's
 * download URL followed by the entity's image path.
 */
package cn.melsavan.icfw.user_module.mvp.ui.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavan.icfw.R;

import com.melsavan.commonservice.login.service.LoginService;
import com.melsavan.frame.di.component.AppComponent;
import com.melsavan.frame.imageloader.ImageLoader;
import com.melsavan.frame.imageloader.glide.ImageConfigImpl;
import com.melsavan.frame.utils.ArmsUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class UserSettingAdapter extends BaseQuickAdapter<UserAdapterEntity, BaseViewHolder>
{
    /**
     * Stays null until showHead first runs. It is set together with service, so both are ready
     * after that call.
     */
    private ImageLoader mImageLoader;
    private LoginService service;

    public UserSettingAdapter(@LayoutRes int layoutResId, List<UserAdapterEntity> data)
    {
        super(layoutResId, data);
    }

    @Override protected void convert(BaseViewHolder helper, UserAdapterEntity item)
    {

        // Row views are recycled, so each branch sets the visibility of both the image and the
        // value text instead of relying on the layout defaults.
        switch (item.getType())
        {
            case NickName:
            case UserName:
            case RealName:
            case Gender:
            case Birthday:
            case Location:

                helper.setVisible(R.id.image, false);
                TextView textView = helper.getView(R.id.valueText);
                textView.setVisibility(View.VISIBLE);
                textView.setText(item.getContent());
                break;
            case UserHead:
                helper.setVisible(R.id.valueText, false);
                helper.setVisible(R.id.image, true);

                ImageView imageView = helper.getView(R.id.image);
                String imagePath = item.getImagePath();
                showHead(imagePath, imageView);
                break;
        }
        // The title is set after the switch, so every kind gets it, including any kind without a
        // case above.
        helper.setText(R.id.title, item.getTitle());
    }

    /**
     * The null check guards both fields, because both are assigned in the same block. A null image
     * path is joined as the text "null" after the download URL.
     */
    void showHead(String imagePath, ImageView iv_head)
    {
        if (mImageLoader == null)
        {
            AppComponent appComponent = ArmsUtils.obtainAppComponentFromContext(mContext);

            mImageLoader = appComponent.imageLoader();
            service = appComponent.userService();
        }
        mImageLoader.loadImage(mContext, ImageConfigImpl
            .builder()
            .errorPic(R.drawable.icon_profile_default)
            .url(service.getDownloadUrl() + imagePath)
            .imageView(iv_head)
            .isCircle(true)
            .build());
    }
}
