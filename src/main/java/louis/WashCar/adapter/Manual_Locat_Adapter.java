/*
 * Backs a ListView with a list of Manual_Locat_Values and shows only each entry's address in the
 * manual_locat_item row layout. The adapter keeps the caller's list itself rather than a copy, so
 * whoever changes that list must notify the adapter.
 */
package louis.WashCar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import louis.WashCar.activity.R;
import louis.WashCar.object.Manual_Locat_Values;

/**
 * 手动定位的地点列表，每行显示一个地点的地址
 */
public class Manual_Locat_Adapter extends BaseAdapter {
	private ArrayList<Manual_Locat_Values> datas;
	private LayoutInflater inflater;

	public Manual_Locat_Adapter(Context context, ArrayList<Manual_Locat_Values> datas) {
		this.datas = datas;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Item ids are the positions, so an id does not follow its entry when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when one is passed in; the text is set on every call, so no stale
		// address is left from the row's earlier use.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.manual_locat_item, null);
		}
		TextView addname = (TextView) convertView.findViewById(R.id.manual_locat_addname);
		addname.setText(datas.get(position).getAddress());
		return convertView;
	}
}
