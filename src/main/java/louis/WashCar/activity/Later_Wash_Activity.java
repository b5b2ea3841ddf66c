/*
 * Lets the user book a wash for a later hour. onCreate fills two spinners, one with fifteen days
 * starting today and one with the 24 whole hours, and reads address, phone and coordinates from
 * the Intent. The spinner listeners record only the selected positions. On submit, the chosen date
 * and hour are joined and sent with the location through URLPath.getOrder_Time_Path. On success,
 * onPreorderResponse stores the returned serial in the user_message preferences and finishes with
 * RESULT_OK.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import louis.WashCar.net.HttpUtils;
import louis.WashCar.net.URLPath;

import org.json.JSONException;
import org.json.JSONObject;

public class Later_Wash_Activity extends Activity implements View.OnClickListener {
	private Spinner order_spinner_date;
	private Spinner order_spinner_time;
	private String my_order_time;
	private String my_curr_address;
	private String my_tel;
	private String weidu_locat;
	private String jindu_locat;
	private String later_path;
	/**
	 * Both positions start at 0, the first entry of each list, so an untouched spinner means today
	 * and 00:00.
	 */
	private int date_position = 0;
	private int time_position = 0;
	private String[] dates;
	private String[] times;  //===》只到24(0-23)

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.popupwidow_order);
		findViewById(R.id.order_wash_cacel).setOnClickListener(this);
		findViewById(R.id.order_wash_summit).setOnClickListener(this);
		setDate_Time_List();
		Intent intent = this.getIntent();
		my_curr_address = intent.getStringExtra("now_address");
		my_tel = intent.getStringExtra("now_tel");
		// Missing coordinates default to 0 and are kept as text such as "0.0" for the URL.
		weidu_locat = intent.getDoubleExtra("now_lat", 0) + "";
		jindu_locat = intent.getDoubleExtra("now_lng", 0) + "";
	}

	private void setDate_Time_List() {
		order_spinner_date = (Spinner) findViewById(R.id.order_spinner_date);
		order_spinner_time = (Spinner) findViewById(R.id.order_spinner_time);
		order_spinner_date.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				date_position = position;

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		order_spinner_time.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				time_position = position;

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String date = formatter.format(curDate);
		String[] datearray = date.split("/");
		int year = Integer.parseInt(datearray[0]);
		int month = Integer.parseInt(datearray[1]);
		// Starts one day early because the loop increments day before using it, so the first entry
		// is today.
		int day = Integer.parseInt(datearray[2]) - 1;
		dates = new String[15];
		times = new String[24];
		Calendar monthCalendar = Calendar.getInstance();
		for (int i = 0; i < dates.length; i++) {
			day++;
			//判断大月、小月、2月
			monthCalendar.clear();
			monthCalendar.set(year, month - 1, 1);
			// Rolls over at the month's real length, read from a Calendar set to the first of that
			// month. In a 30-day month, day 31 becomes day 1 of the next month, and month 13
			// becomes January of the next year.
			if (day > monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)) {
				day = 1;
				month++;
				if (month > 12) {
					month = 1;
					year++;
				}
			}
			// Month and day are not zero-padded, so month 3 day 5 is written as "-3-5".
			dates[i] = year + "-" + month + "-" + day;
		}
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item,dates);
		order_spinner_date.setAdapter(adapter);
		for (int i = 0; i < times.length; i++) {
			// Hours below 10 get a leading zero, so the labels run from 00:00 to 23:00.
			if(i < 10)
			times[i] = "0" + i + ":00" ;
			else
				times[i] = i + ":00" ;
		}
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, times);
		order_spinner_time.setAdapter(adapter2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.order_wash_cacel: // 取消预约
			Toast.makeText(this, R.string.dingdanquxiao,
					Toast.LENGTH_SHORT).show();
			finish();
			break;
		case R.id.order_wash_summit:
            // Without an address the booking is dropped and the screen closes.
            if(my_curr_address == null){
            	Toast.makeText(this, "获取地址中", Toast.LENGTH_SHORT).show();
            	finish();
            	return;
            }
			// The date entry and hour label are joined with a space, for example the date followed
			// by " 09:00".
			my_order_time = dates[date_position]+" "+times[time_position];
			later_path = URLPath.getOrder_Time_Path(my_tel,weidu_locat,jindu_locat,my_order_time,my_curr_address);
			HttpUtils.requestNetTask(this, later_path, new HttpUtils.OnNetWorkResponse() {
				@Override
				public void downsuccess(String result) {	
					onPreorderResponse(result);
				}

				@Override
				public void downfailed(String error) {
					Toast.makeText(Later_Wash_Activity.this,
							R.string.xiadanshi, Toast.LENGTH_SHORT).show();
					finish();
				}
			});
			break;
		}
	}


	public void onPreorderResponse(String result) {
		if (result == null)
			return;
		JSONObject yuyue_info;
		try {
			yuyue_info = new JSONObject(result);
			String ID = yuyue_info.getString("ID");
			if (ID != null && ID.equals("下单成功")) {
				Toast.makeText(this, R.string.xiadancheng, Toast.LENGTH_SHORT)
						.show();
				// On success, data holds the new order serial as an int. It is committed
				// synchronously under curr_serial before the result is set.
				int curr_serial = yuyue_info.getInt("data");
				SharedPreferences settings = getSharedPreferences(
						"user_message", Context.MODE_PRIVATE);
				settings.edit().putInt("curr_serial", curr_serial).commit(); // 提交订单流水号
				Intent intent=new Intent();
				// RESULT_OK tells the caller that the order was placed. Every other path just
				// finishes, leaving Android's default canceled result.
				setResult(RESULT_OK, intent);
				finish();
			} else {
				Toast.makeText(this, R.string.xiadanshi, Toast.LENGTH_SHORT)
						.show();
				finish();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.xiadanshi, Toast.LENGTH_SHORT).show();
			finish();
		}
	}
}
