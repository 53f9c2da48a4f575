/*
 * Shows a form as a list: each OptionData row has a label and an EditText. Typed text is kept in
 * texts by option id and forwarded to the OnTextChangedListener. On bind, a row first gets its
 * remembered text. If its label is "姓名", "电话" or "车牌号码", that text is replaced by the nickname,
 * mobile or default car of the member stored as Base64-encoded serialized MemberData under
 * "userData" in the "LOGIN_DATA" preferences. Each EditText's tag holds the position it currently
 * shows, and its single watcher reads that tag to find the option it edits.
 */
package icfw.melsavan.cn.communitylib.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import icfw.melsavan.cn.communitylib.R;
import cn.melsavan.module_login.mvp.model.entity.user.MemberData;
import icfw.melsavan.cn.communitylib.entity.OptionData;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionListAdapter extends BaseAdapter {


    Context context;
    List<OptionData> options;
    private SharedPreferences mPref;
    private SharedPreferences.Editor mEditor;
    /**
     * Maps option id to the last text shown or typed for it. Because it is keyed by id, text
     * survives row recycling.
     */
    private final Map<String, String> texts = new HashMap<>();

    public OptionListAdapter(Context context, List<OptionData> list,OnTextChangedListener listener) {
        this.options = list;
        this.context = context;
        this.listener = listener;
        // Opened once per adapter and read again on every bind, so a changed login record shows up
        // on the next redraw.
        mPref = context.getSharedPreferences("LOGIN_DATA", Context.MODE_PRIVATE);
        mEditor = mPref.edit();
    }

    public void setData(List<OptionData> list) {
        this.options.clear();
        if (list != null)
            this.options.addAll(list);
        notifyDataSetChanged();
    }

    OnTextChangedListener listener;

    public interface OnTextChangedListener {
        void OnTextChanged(String id, CharSequence text);
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public OptionData getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.list_item_option, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.edit = (EditText) convertView.findViewById(R.id.edit);
            // The watcher is attached only when a view is inflated. A reused view keeps its one
            // watcher, and the tag set below tells it which option it now edits.
            holder.edit.addTextChangedListener(new TextSwitcher(holder));
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        // Set on every bind, so a reused row reports the option it now shows.
        holder.edit.setTag(position);
        OptionData data = getItem(position);
        holder.title.setText(data.getContent());
        // An option with no entry gets null, which an EditText shows as empty. setText fires the
        // watcher, so restoring or prefilling text also updates texts and notifies the listener.
        holder.edit.setText(texts.get(data.getId()));
        if (mPref != null) {
            String userDataStr = mPref.getString("userData", "");
            MemberData memberData = getMemberData(userDataStr);
            // Prefill matches on the exact label text. Rows with other labels keep the text
            // last entered for their own option.
            if (data.getContent().equals("姓名")) {//姓名
                if (memberData != null) {
                    holder.edit.setText(memberData.getNickname());
                }
            } else if (data.getContent().equals("电话")) {//电话
                if (memberData != null) {
                    holder.edit.setText(memberData.getMobile());
                }
            } else if (data.getContent().equals("车牌号码")) {//车牌号
                if (memberData != null) {
                    holder.edit.setText(memberData.getDefaultCar());
                }
            }
        }
        return convertView;
    }

    /**
     * A null string yields null. Otherwise the Base64 text is decoded and read back with Java
     * serialization. Any exception is printed and gives null, so callers must allow a missing
     * member.
     */
    private MemberData getMemberData(String memberDataString) {
        MemberData memberData = null;
        if (memberDataString == null) {
            return null;
        }
        byte[] data = Base64.decode(memberDataString.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        try {
            ObjectInputStream ois = new ObjectInputStream(bais);
            memberData = (MemberData) ois.readObject();
            ois.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memberData;
    }


    class TextSwitcher implements TextWatcher {

        private ViewHolder mHolder;

        public TextSwitcher(ViewHolder holder) {
            this.mHolder = holder;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The tag was set before setText in getView, so this position is the row's current one
            // even during a rebind.
            int pos = (int) mHolder.edit.getTag();
            texts.put(getItem(pos).getId(), s.toString());
            listener.OnTextChanged(getItem(pos).getId(), s);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class ViewHolder {
        TextView title;
        EditText edit;
    }
}
