/*
 * Shows past orders. Each row holds the wash address, a price chosen from the order's work_item
 * code, the serial, the post time, a star level and whether the order has been evaluated. getView
 * inflates historyorderitem only when no recycled row is offered, and caches its six views in a
 * ViewHolder tag. It then sets every field on each call, so a reused row never keeps the previous
 * order's price, status text or colour.
 */
package louis.WashCar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

import louis.WashCar.activity.R;
import louis.WashCar.object.HistoryOrder;

public class HistoryOrderListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<HistoryOrder> datas;
	private LayoutInflater inflater;

	public HistoryOrderListAdapter(Context context,
			ArrayList<HistoryOrder> datas) {
		this.mContext = context;
		this.datas = datas;
		inflater = LayoutInflater.from(mContext);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.historyorderitem, null);
			holder = new ViewHolder();
			holder.StartAddress = (TextView) convertView
					.findViewById(R.id.history_Address);
			holder.Price = (TextView) convertView
					.findViewById(R.id.history_Price);
			holder.status = (TextView) convertView
					.findViewById(R.id.history_Explain);
			holder.nearby_star = (RatingBar) convertView
					.findViewById(R.id.history_nearby_star);
			holder.OrderMark = (TextView) convertView
					.findViewById(R.id.history_OrderMark);
			holder.Time = (TextView) convertView
					.findViewById(R.id.history_Time);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HistoryOrder history = datas.get(position);
		holder.StartAddress.setText("洗车地：" + history.address);
		// Price is a fixed string per work_item code 1–5, e.g. 2 shows 23.8元. Any other code shows
		// no price.
		if (history.work_item == 1) {
			holder.Price.setText("14.8元");
		} else if (history.work_item == 2) {
			holder.Price.setText("23.8元");
		} else if (history.work_item == 3) {
			holder.Price.setText("88.0元");
		} else if (history.work_item == 4) {
			holder.Price.setText("198.0元");
		} else if (history.work_item == 5) {
			holder.Price.setText("251.0元");
		} else {
			// Clearing the text matters, since a recycled row would otherwise keep the price of
			// the order it showed before.
			holder.Price.setText(null);
		}
		holder.OrderMark.setText("订单号：" + history.serial);
		// When appraise is true the order is marked as evaluated in the gray text colour;
		// otherwise it is marked as not evaluated in black.
		if (history.appraise) {
			holder.status.setText("已评价");
			holder.status.setTextColor(mContext.getResources().getColor(
					R.color.txt_color_gray));
		} else {
			holder.status.setText("未评价");
			holder.status.setTextColor(mContext.getResources().getColor(R.color.black));
		}
		// The level goes to the bar unchanged, unlike the worker list, which halves it.
		holder.nearby_star.setRating(history.level);
		// Adding "" turns post_time into a String whatever its type, and a null becomes the text
		// "null".
		holder.Time.setText(history.post_time + "");
		return convertView;
	}

	public class ViewHolder {
		TextView Price, StartAddress, OrderMark, Time, status;
		RatingBar nearby_star;
	}

}
