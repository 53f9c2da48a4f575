/*
 * List fragment that passes the clicked row index to its host Activity. It casts the host to
 * Callbacks on attach and drops the reference on detach.
 */
package cn.melsavan.icfw.fragment;

import android.app.Activity;
import android.app.ListFragment;
import android.view.View;
import android.widget.ListView;

/**
 * 字符串列表: 点击一行时把行号交给宿主 Activity (须实现 Callbacks)
 */
public class StringListFragment extends ListFragment {

    /**
     * 宿主 Activity 实现此接口以接收选中的行
     */
    public interface Callbacks {
        void onItemSelected(Integer position);
    }

    private Callbacks mCallbacks = null;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement Callbacks fails here with a ClassCastException.
        mCallbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mCallbacks = null;
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {
        super.onListItemClick(listView, view, position, id);
        // Clicks that arrive after onDetach are dropped because the reference is null by then.
        if (mCallbacks != null) {
            mCallbacks.onItemSelected(position);
        }
    }
}
