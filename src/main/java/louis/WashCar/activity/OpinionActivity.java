/*
 * Feedback form. On submit it reads the typed text, the saved phone number and the current order
 * number from user_message, builds a request URL and sends it. A success reply, unexpected data
 * and a failure each show a toast and close the screen.
 */
package louis.WashCar.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import louis.WashCar.net.HttpUtils;
import louis.WashCar.net.URLPath;

import org.json.JSONException;
import org.json.JSONObject;

public class OpinionActivity extends Activity implements View.OnClickListener{
	private String url;
	private SharedPreferences opinion_share;
	private TextView inputtext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_opinion);
		inputtext = (TextView) findViewById(R.id.autoCompleteTextView1);
		//事件监听
		findViewById(R.id.opinion_summit).setOnClickListener(this);
	}
	//提交评论
	private void submitRequest(String url) {
		HttpUtils.requestNetTask(this, url, new HttpUtils.OnNetWorkResponse() {
			
			@Override
			public void downsuccess(String result) {
				// A reply that is not JSON, or that lacks a data field, ends in the catch and
				// shows the network failure message.
				try {
					JSONObject obj = new JSONObject(result);
					String data = obj.getString("data");
					// Both branches close the screen; only the toast duration differs.
					if("添加评价成功".equals(data)){
						Toast.makeText(OpinionActivity.this, "提交成功", Toast.LENGTH_LONG).show();
						finish();
					}else{
						Toast.makeText(OpinionActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(OpinionActivity.this, R.string.wangluofshibai, Toast.LENGTH_SHORT).show();
					finish();
				}
			}
			
			@Override
			public void downfailed(String error) {
				Toast.makeText(OpinionActivity.this, R.string.wangluofshibai, Toast.LENGTH_SHORT).show();
				finish();
			}
		});
	}

	@Override
	public void onClick(View v) {
		// The URL is built on every click, before the view id is checked.
		String content = inputtext.getText().toString();
		opinion_share = getSharedPreferences("user_message", MODE_PRIVATE);
		// tel is null and curr_serial 0 when nothing was saved in user_message. The order screens
		// store curr_serial as an int.
		String opinion_tel = opinion_share.getString("tel",null);
		// Becomes "0" when no order was saved; a saved 42 becomes "42".
		String opinion_serial = opinion_share.getInt("curr_serial",0) + "";
		url = URLPath.getUser_Fan_Kui_Path(opinion_tel,opinion_serial,5,content);
		System.out.println("==========提交评论地址" + url);
		switch(v.getId()){
		case R.id.opinion_summit:		//提交
			submitRequest(url);		//请求网络
			break;
		}
	}
	
}
