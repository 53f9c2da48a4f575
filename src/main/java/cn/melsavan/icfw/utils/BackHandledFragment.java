package cn.melsavan.icfw.utils;

import cn.melsavan.icfw.fragment.BaseFragment;

/**
 * 需要处理返回键的 Fragment: 显示时向宿主({@link BackHandledInterface})登记自己,
 * 宿主按返回键时先问 {@link #onBackPressed()}
 */
public abstract class BackHandledFragment extends BaseFragment {

    /**
     * @return true 表示本 Fragment 已处理返回键, 宿主不再处理
     */
    public abstract boolean onBackPressed();

    @Override
    public void onStart() {
        super.onStart();
        if (getActivity() instanceof BackHandledInterface) {
            ((BackHandledInterface) getActivity()).setSelectedFragment(this);
        }
    }
}
