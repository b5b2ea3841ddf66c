/*
 * Shows a list of evaluations, each row a rating bar plus the evaluation's time and text. getView
 * reuses the ViewHolder stored in a recycled view's tag, and inflates a new row otherwise. A null
 * list counts as empty. A null entry leaves the row showing whatever it was last bound to.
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
import louis.WashCar.object.Evaluate;

public class EvaluateListAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<Evaluate> mEvaluateList;

	public EvaluateListAdapter(Context context, ArrayList<Evaluate> Evaluates) {
		mContext = context;
		mEvaluateList = Evaluates;
	}

	@Override
	public int getCount() {
		// The null check makes a missing list show zero rows instead of throwing.
		return mEvaluateList == null ? 0 : mEvaluateList.size();
	}

	@Override
	public Object getItem(int position) {
		return mEvaluateList == null ? null : mEvaluateList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		ViewHolder holder = null;
		if (convertView == null) {
			view = LayoutInflater.from(mContext).inflate(R.layout.evaluateitem,
					null);
			holder = new ViewHolder();
			holder.rating = (RatingBar) view.findViewById(R.id.evaluate_ratbar);
			holder.post_time = (TextView) view
					.findViewById(R.id.evaluate_time);
			holder.appraise = (TextView) view
					.findViewById(R.id.evaluate_content);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}
		if (mEvaluateList != null) {
			Evaluate evaluatebean = mEvaluateList.get(position);
			if (evaluatebean != null) {
				// level is given to the bar as it is, with no scaling.
				holder.rating.setRating(evaluatebean.level);
				holder.post_time.setText(evaluatebean.post_time);
				holder.appraise.setText(evaluatebean.appraise);
			}
		}
		return view;
	}

	public class ViewHolder {
		RatingBar rating;
		TextView appraise, post_time;
		public String status;
	}
}
