/*
 * Lists the user's past orders. setIntView requests the history for the phone number in the
 * launching Intent. When the reply's ID is "查询历史订单成功", RefreshHistoryOrder rebuilds the
 * HistoryOrderManage from the data array and sets a new HistoryOrderListAdapter. It then installs
 * a click listener that opens HistoryOderDetailActivity with the tapped order.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import louis.WashCar.adapter.HistoryOrderListAdapter;
import louis.WashCar.net.HttpUtils;
import louis.WashCar.net.URLPath;
import louis.WashCar.object.HistoryOrder;
import louis.WashCar.object.HistoryOrderManage;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryOrderActivity extends Activity {
	private ListView listView;
	private HistoryOrderListAdapter myAdpter ;
	public HistoryOrderManage mHistoryOrderManage = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_historyorder);
		setIntView() ;
	}

	@Override
	protected void onStart() {
		// onStart also calls setIntView, so the list is fetched again whenever the screen returns
		// to the foreground, such as after rating an order. On first launch onCreate and onStart
		// both run, so two requests go out.
		setIntView() ;
		super.onStart();
	}

	private void setIntView() {
		listView = (ListView) findViewById(R.id.lv_hostory_order);
		Intent intent = this.getIntent();
		String now_tel = intent.getStringExtra("now_tel");
		String url = URLPath.getHistory_Status(now_tel);
	    HttpUtils.requestNetTask(this, url, new HttpUtils.OnNetWorkResponse() {

			@Override
			public void downsuccess(String result) {
				try {
					JSONObject response = new JSONObject(result) ;
					if(response != null) {
						String ID = response.getString("ID") ;
						if(ID != null && ID.equals("查询历史订单成功")){
							RefreshHistoryOrder(response);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void downfailed(String error) {
				Toast.makeText(HistoryOrderActivity.this, "网络失败！", Toast.LENGTH_SHORT).show();
			}
		}) ;
	}

	public void RefreshHistoryOrder(JSONObject response) {
		try {
			// The manager is created once and cleared before each refill, so a repeated response
			// replaces the list rather than appending to it.
			if(mHistoryOrderManage == null){
				mHistoryOrderManage = new HistoryOrderManage();
			}
			mHistoryOrderManage.clear() ;

			JSONArray jsonArray = response.getJSONArray("data");
			mHistoryOrderManage.Refresh(jsonArray) ;
			if(mHistoryOrderManage.mHistoryOrderList != null){
				myAdpter = new HistoryOrderListAdapter(this,mHistoryOrderManage.mHistoryOrderList) ;
				if(listView != null){
					if(myAdpter != null){
						listView.setAdapter(myAdpter);
					}
					// The listener is installed only after the adapter, since it reads from the
					// same manager the adapter was built from.
					setHistoryOrderItemClickListener();
				}
			}
		} catch(JSONException e){

		}
	}

	public void setHistoryOrderItemClickListener() {
		if(listView != null && mHistoryOrderManage != null){
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View rowView,
						int positon, long id) {
					// The tapped row's position is looked up in the manager; a null result opens
					// nothing.
					HistoryOrder historyOrder = mHistoryOrderManage.getHistoryOrder(positon) ;
					if(historyOrder != null){
						Intent intent = new Intent(HistoryOrderActivity.this ,HistoryOderDetailActivity.class) ;
						Bundle bundle = new Bundle();
						bundle.putSerializable("order", historyOrder);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				}
			}) ;
		}
	}

}
