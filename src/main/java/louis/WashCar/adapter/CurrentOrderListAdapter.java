/*
 * Shows the current orders, each held as a Worker, and lets the user cancel one or phone its
 * worker. getView binds a Worker's name, number, time and serial into a recycled row. It also
 * attaches two click listeners that capture that same Worker. A cancel asks for confirmation, then
 * sends a request built from tel and the order's serial. Only when the reply's "data" field equals
 * the fixed success text is the Worker removed from datas and the list redrawn.
 */
package louis.WashCar.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import louis.WashCar.activity.R;
import louis.WashCar.net.HttpUtils;
import louis.WashCar.net.URLPath;
import louis.WashCar.object.Worker;

import org.json.JSONException;
import org.json.JSONObject;

public class CurrentOrderListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Kept by reference, so a removal made on cancel also changes the caller's list, and getCount
	 * follows its new size.
	 */
	private ArrayList<Worker> datas;
	/**
	 * Sent with every cancel request next to the order serial; it is not the number dialled from a
	 * row, which comes from each Worker.
	 */
	private String tel;
	private LayoutInflater inflater;

	public CurrentOrderListAdapter(Context context, ArrayList<Worker> datas,
			String tel) {
		this.mContext = context;
		this.datas = datas;
		this.tel = tel;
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
		// Ids are bare positions, so they shift once a row above is cancelled.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// With no recycled row, inflate one and cache its TextViews in the view's tag so later
		// binds skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.currentorderitem, null);
			holder.name_numb = (TextView) convertView
					.findViewById(R.id.curr_name_numb);
			holder.time = (TextView) convertView
					.findViewById(R.id.curr_posttime);
			holder.serial = (TextView) convertView
					.findViewById(R.id.curr_serial);
			holder.worker = (TextView) convertView.findViewById(R.id.curr_tel);
			holder.cacel = (TextView) convertView.findViewById(R.id.curr_cacel);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so that both listeners capture this exact Worker; they are set again on every
		// bind, replacing the ones left from the row's previous item.
		final Worker worker = datas.get(position);
		holder.name_numb.setText(worker.name + "  " + worker.worker);
		holder.time.setText(worker.post_time);
		holder.serial.setText("订单号：" + worker.serial);
		holder.cacel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				new AlertDialog.Builder(mContext)
						.setTitle("是否取消订单")
						.setPositiveButton("确认",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											final DialogInterface dialog,
											int which) {
										// The order is named by its serial, not by its position,
										// so the request stays correct even if rows have shifted.
										String path = URLPath.getCacel_Order_Path(tel,
												worker.serial);
										HttpUtils.requestNetTask(
												mContext,
												path,
												new HttpUtils.OnNetWorkResponse() {

													@Override
													public void downsuccess(
															String info) {
														try {
															// optString yields null when "data" is missing;
															// because equals is called on the constant, a null
															// simply counts as failure.
															String status = new JSONObject(
																	info)
																	.optString(
																			"data",
																			null);
															if ("删除订单成功"
																	.equals(status)) {
																// The row's own order is removed locally only after
																// the server confirms, then the list is redrawn. Its
																// position may have moved since the row was bound.
																datas.remove(worker);
																notifyDataSetChanged();
																Toast.makeText(
																		mContext,
																		"取消成功",
																		Toast.LENGTH_SHORT)
																		.show();
															} else {
																Toast.makeText(
																		mContext,
																		"取消失败",
																		Toast.LENGTH_SHORT)
																		.show();
															}
														} catch (JSONException e) {
															// Malformed JSON only prints the trace and shows no
															// toast, but the dialog is still cancelled below.
															e.printStackTrace();
														}

														dialog.cancel();

													}

													@Override
													public void downfailed(
															String e) {
														// On a network failure only a toast appears, and the
														// list keeps the order.
														Toast.makeText(
																mContext,
																"网络异常",
																Toast.LENGTH_SHORT)
																.show();
													}
												});
										notifyDataSetChanged();

									}
								})
						.setNegativeButton("返回",
								new DialogInterface.OnClickListener() {
									// Nothing to do here, because an AlertDialog button closes the
									// dialog by itself and the order is left untouched.
									public void onClick(DialogInterface dialog,
											int whichButton) {

									}
								}).show();
			}
		});
		holder.worker.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ACTION_DIAL opens the dialer with the worker's number filled in; the user still
				// places the call, so no call permission is needed.
				Uri uri = Uri.parse("tel:" + worker.worker);
				Intent it = new Intent(Intent.ACTION_DIAL, uri);
				mContext.startActivity(it);
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView name_numb, time, serial, cacel, worker;
	}

}
