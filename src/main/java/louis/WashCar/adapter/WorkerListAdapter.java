/*
 * Shows nearby workers with a photo, name, distance and star rating. The distance is measured from
 * the coordinates given to the constructor. getView passes that point, with each worker's x and y,
 * to Get_Distance.getDistance and adds a kilometre unit to the string it returns. Rows are
 * recycled through a ViewHolder tag, and every field, the photo included, is set again on each
 * bind.
 */
package louis.WashCar.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;

import louis.WashCar.activity.R;
import louis.WashCar.net.ImageLoader;
import louis.WashCar.object.Worker;
import louis.WashCar.util.Get_Distance;

public class WorkerListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Worker> datas;
	private LayoutInflater inflater;
	// 经纬度
	private double activity_lat;
	private double activity_lng;

	public WorkerListAdapter(Context context, ArrayList<Worker> datas,
			double activity_lat, double activity_lng) {
		this.context = context;
		this.datas = datas;
		inflater = LayoutInflater.from(this.context);
		// 经纬度
		this.activity_lat = activity_lat;
		this.activity_lng = activity_lng;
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
		// Ids are bare positions, not worker identities.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.workeritem, null);
			holder.head_img = (ImageView) convertView
					.findViewById(R.id.workeritem_head);
			holder.name = (TextView) convertView
					.findViewById(R.id.workeritem_name);
			holder.dist = (TextView) convertView
					.findViewById(R.id.workeritem_dist);
			holder.level = (RatingBar) convertView
					.findViewById(R.id.workeritem_nearby_rat);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Worker worker = datas.get(position);
		holder.name.setText(worker.name);
		// Called on every bind, so a recycled row is asked for the current worker's image rather
		// than keeping the last one.
		ImageLoader.loadImage(context, holder.head_img, worker.image);
		// 计算距离
		String dist = Get_Distance.getDistance(activity_lat, activity_lng,
				worker.x, worker.y);
		holder.dist.setText(dist + "公里");
		// The stored level is halved for display, e.g. 7 shows as 3.5 stars; dividing by a float
		// keeps the half star that integer division would drop.
		float eval_level = worker.level / 2.0F;
		holder.level.setRating(eval_level);
		return convertView;
	}

	class ViewHolder {
		ImageView head_img;
		TextView name;
		TextView dist;
		RatingBar level;
	}

}
