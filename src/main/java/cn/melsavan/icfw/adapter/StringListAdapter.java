/*
 * Shows a string array as a list of single-text rows, using either a plain layout or one with an
 * arrow, chosen once at construction; getView inflates the matching layout and writes the string
 * at the position into its text view.
 */
package cn.melsavan.icfw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavan.icfw.R;

public class StringListAdapter extends BaseAdapter
{
	public static final int TYPE_NORMAL_ITEM = 0;
	public static final int TYPE_ARROW_ITEM = 1;
	
	private String[] mStrings = null;
	private Context mContext = null;
	private int mType = TYPE_NORMAL_ITEM;
	
	public StringListAdapter(Context context, String[] strings, int type)
	{
		mContext = context;
		mStrings = strings;
		// Any type other than the two constants falls back to the plain row.
		if((TYPE_NORMAL_ITEM == type) || (TYPE_ARROW_ITEM == type))
		{
			mType = type;
		}
		else
		{
			mType = TYPE_NORMAL_ITEM;
		}
		
	}
	
	@Override
	public int getCount()
	{
		// A null array counts as empty, so the list shows no rows.
		if(null != mStrings)
		{
			return mStrings.length;
		}
		else
		{
			return 0;
		}
	}

	@Override
	public Object getItem(int position)
	{
		if((null == mStrings) || (position >= mStrings.length))
			return null;
		else
			return mStrings[position];
	}
	
	@Override
	public long getItemId(int position)
	{
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View contentView = convertView;
		if(null == contentView)
		{
			// mType never changes after construction, so a recycled view always has the layout
			// this branch expects.
			if(TYPE_ARROW_ITEM == mType)
			{
				contentView = LayoutInflater.from(mContext).inflate(R.layout.text_arrow_list_item, null);
			}
			else
			{
				contentView = LayoutInflater.from(mContext).inflate(R.layout.text_list_item, null);
			}
		}
		
		if(TYPE_ARROW_ITEM == mType)
		{
			// Each layout uses its own text view id, so this lookup must match the layout inflated
			// above.
			TextView titie = (TextView) contentView.findViewById(R.id.ARROW_LIST_ITEM_TEXT);
			if((null != mStrings) && (position < mStrings.length))
			{
				titie.setText(mStrings[position]);
			}
		}
		else
		{
			TextView titie = (TextView) contentView.findViewById(R.id.LIST_ITEM_TEXT);
			if((null != mStrings) && (position < mStrings.length))
			{
				titie.setText(mStrings[position]);
			}
		}
		return contentView;
	}

}
