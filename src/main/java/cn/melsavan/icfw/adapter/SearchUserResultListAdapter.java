/*
 * Lists member search results in a ListView, reusing row views through a Holder kept in each
 * view's tag. getView first sets a default avatar. When the member has a head path, it then loads
 * the image from the user service's download URL plus that path. It also fills the name and a
 * second line whose text depends on the member type. setData swaps in a new list and asks the view
 * to redraw.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavan.icfw.R;
import cn.melsavan.icfw.domain.response.MemberData;

import com.bumptech.glide.request.RequestOptions;
import com.melsavan.commonsdk.utils.LMImageLoader;
import com.melsavan.frame.utils.ArmsUtils;
import com.melsavan.frame.utils.ContextHolder;

import java.util.List;

import utils.LogUtils;

public class SearchUserResultListAdapter extends BaseAdapter {
	private static final String TAG = "SearchUserResultListAdapter";
	private Context mContext;
	private List<MemberData> users;
	private AddUserInterface addUserInterface;

	public SearchUserResultListAdapter(Context mContext, List<MemberData> users) {
		super();
		this.mContext = mContext;
		this.users = users;

	}

	public interface AddUserInterface {
		void addUser(int userId);
	}

	@Override
	public int getCount() {
		if (users != null)
			return users.size();
		else
			return 0;

	}

	@Override
	public Object getItem(int position) {
		if (users != null)
			return users.get(position);
		else {
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		
		// Rows are identified by their position only.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		Holder holder = null;
		// A fresh row is inflated and its child views are looked up once; a recycled row gets the
		// same Holder back from its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.search_result_list_item, null);
			holder = new Holder();
			holder.layout = (LinearLayout) convertView
					.findViewById(R.id.LinearLayout1);
			holder.icon = (ImageView) convertView
					.findViewById(R.id.ImageView1);
			holder.name = (TextView) convertView.findViewById(R.id.TextView1);
			holder.message = (TextView) convertView
					.findViewById(R.id.TextView2);

			convertView.setTag(holder);
		} else {
			holder = (Holder) convertView.getTag();
		}

		if (users != null) {
			MemberData mem = users.get(position);
			// Setting the default first keeps a recycled row from still showing the previous
			// member's avatar when this member has no head path.
			int resId = R.drawable.default_user;
			holder.icon.setImageResource(resId);
			if (mem.getHead() != null && !"".equals(mem.getHead())) {
				String path = mem.getHead();
				RequestOptions requestOptions = new RequestOptions()
						.error(R.drawable.default_user)
						.placeholder(R.drawable.default_user).fallback(resId);
				// The image URL is the download host followed directly by the stored path, with no
				// separator added; error, placeholder and fallback all use the default avatar.
				String host = ArmsUtils
						.obtainAppComponentFromContext(ContextHolder.getContext())
						.userService().getDownloadUrl();
				LMImageLoader.loadImage(mContext, host + path, requestOptions,
						holder.icon);
			}
			holder.name.setText(mem.getNickname());
			// Type "0" shows the hadAddStr string, "1" shows the fleet name, "2" leaves the line
			// blank, and any other value is logged and also left blank.
			if (mem.getType().equals("0")) {
				holder.message.setText(mContext.getString(R.string.hadAddStr));
			} else if (mem.getType().equals("1")) {
				holder.message.setText(mem.getFleetName());
			} else if (mem.getType().equals("2")) {
				holder.message.setText("");
			} else {
				LogUtils.d(TAG, "Member Type(Error) = " + mem.getType());
				holder.message.setText("");
			}
		}

		return convertView;
	}

	public void setData(List<MemberData> users) {
		this.users = users;
		notifyDataSetChanged();
	}

	static class Holder {
		LinearLayout layout;
		ImageView icon;
		TextView name;
		TextView message;
	}

}
