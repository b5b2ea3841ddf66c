/*
 * Confirmation screen for an immediate wash order. It shows the name, phone and address passed in
 * by the caller, then submits the order when the user confirms or when a five-second countdown
 * reaches zero. A background thread ticks once per second and posts each tick to the UI thread,
 * which updates the button label and makes the automatic submit. thread_Flag is the shared switch
 * that confirm, cancel, back and onDestroy clear to stop it. request_Order sends the phone,
 * coordinates and address to the server, and onPreorderResponse saves the returned order number
 * before closing with RESULT_OK.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import louis.WashCar.net.HttpUtils;
import louis.WashCar.net.URLPath;

import org.json.JSONException;
import org.json.JSONObject;

public class NowWashActivity extends Activity{
	private static String curr_tel;
	/**
	 * Counts down from 5. It is lowered on the worker thread and read on the UI thread.
	 */
	private int orderok_time = 5;		//倒计时自动提交订单
	private Thread thread;				//倒计时线程
	/**
	 * Shared by the countdown thread and the UI thread. Setting it false ends the loop after the
	 * current sleep, and a count that is already queued for the UI thread then submits nothing.
	 */
	private boolean thread_Flag = true;
	private String my_curr_name;
	private String my_curr_address;
	private String my_curr_tel;
	private double weidu_locat;
	private double jindu_locat;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow);
        TextView name_numb = (TextView) findViewById(R.id.now_wash_name_numb);
        TextView adress = (TextView) findViewById(R.id.now_wash_address);
        Button okorder = (Button) findViewById(R.id.now_wash_ok);
        Button cacel = (Button) findViewById(R.id.now_wash_cacel);
        //当前界面获取到的值
        Intent intent = getIntent();
        my_curr_tel  = intent.getStringExtra("now_tel");
        my_curr_name = intent.getStringExtra("now_name");
        my_curr_address = intent.getStringExtra("now_address");
        // Missing coordinates default to 0.
        weidu_locat = intent.getDoubleExtra("now_lat", 0);
        jindu_locat = intent.getDoubleExtra("now_lng", 0);
        //有值
        if(my_curr_tel != null){
        	name_numb.setText(my_curr_name + " (" + my_curr_tel + ")");
        	adress.setText(my_curr_address);
        }
        //设置5秒倒计时，自动提交订单
        if(thread_Flag){
        	set_FiveSec_Delay(okorder);
        }
        okorder.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				//提交订单
				request_Order();
				// Cleared after the request is sent, so a tick already queued finds it false and
				// cannot submit a second order.
				thread_Flag = false;
				finish();
			}
		});
        cacel.setOnClickListener(new View.OnClickListener(){
			

			@Override
			public void onClick(View v) {
				thread_Flag = false;
				Toast.makeText(NowWashActivity.this, R.string.dingdanquxiao, Toast.LENGTH_SHORT).show();
				finish();
			}
        });
    }
    
    /**
     * 五秒倒计时自动提交订单
     * @param okorder 	订单按钮对象
     */
    private void set_FiveSec_Delay(final Button okorder) {
		thread = new Thread(new Runnable() {
			@Override
			public void run() {
				while(thread_Flag){
					try {
						// Each pass sleeps one second and then lowers the count through 4, 3, 2, 1
						// and 0, so the order goes out about five seconds after onCreate.
						Thread.sleep(1000);
						orderok_time--;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				    runOnUiThread(new Runnable() {
				        public void run() {
				        	okorder.setText("确认订单(" + orderok_time + ")");
				        	// The flag is checked again on the UI thread, because cancel or back
				        	// may have cleared it after this tick was queued.
				        	if(thread_Flag && orderok_time == 0){
				        		//请求下单 自动
				        		request_Order();
				        		//停止倒计时
				        		thread_Flag = false;
				        		finish();
				        	}
				        }
				    });
				}
			}
		});
		thread.start();
	}
    /**
	 * 访问网络直接下单
	 */
	private void request_Order(){
		  // Built from the values read in onCreate; the reply arrives asynchronously through the
		  // two callbacks.
		  String url = URLPath.getAuto_OrderPath(my_curr_tel,weidu_locat,jindu_locat,my_curr_address);
		  HttpUtils.requestNetTask(this, url,new HttpUtils.OnNetWorkResponse() {

			@Override
			public void downsuccess(String result) {
				onPreorderResponse(result);		//预约成功
			}

			@Override
			public void downfailed(String error) {
				// A failed request closes the screen without setting a result.
				Toast.makeText(NowWashActivity.this, "下单失败", Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}
    @Override
    public void onBackPressed()
    {
    	thread_Flag = false;
    	super.onBackPressed();

    }
	public static String getCurr_tel() {
		return curr_tel;
	}
	public static void setCurr_tel(String curr_tel) {
		NowWashActivity.curr_tel = curr_tel;
	}
	
	@Override
	public void onDestroy() {
		thread_Flag = false;// 界面销毁后不再自动下单
		super.onDestroy();
	}
	public void onPreorderResponse(String result) {
		// A null reply is ignored, and the screen stays open.
		if(result != null){
			try {
				JSONObject obj = new JSONObject(result);
				// getString throws when ID is missing, which falls into the catch below.
				String id = obj.getString("ID");
				// Success is recognised only by this exact string in ID, and the order number then
				// comes from the integer data field.
				if(id != null && id.equals("下单成功")){
					Toast.makeText(NowWashActivity.this, R.string.xiadancheng, Toast.LENGTH_SHORT).show();
					//保存订单号
					int curr_serial = obj.getInt("data");
					//获取本地保存的
					SharedPreferences settings = getSharedPreferences("user_message", MODE_PRIVATE);
					// OpinionActivity later reads curr_serial from this same user_message file.
					settings.edit().putInt("curr_serial", curr_serial).commit();
					Intent intent = new Intent();
					setResult(Activity.RESULT_OK, intent);
					finish();
				}else{
					Toast.makeText(NowWashActivity.this, R.string.xiadanshi, Toast.LENGTH_SHORT).show();
					finish();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Toast.makeText(NowWashActivity.this, R.string.xiadanshi, Toast.LENGTH_SHORT).show();
				finish();
			}
		}
	}
}
