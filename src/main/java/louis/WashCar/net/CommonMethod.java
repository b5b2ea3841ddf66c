/*
 * Bridges callers to RequestTask. A caller passes a URL, parameters and a RequestListener, a
 * RequestTask runs the request in the background, and this object, acting as the task's
 * RequestServerListener, hands the ResponseData back to the stored listener. The four-argument
 * getHttpResponse first checks Constants.ACCOUNT_CODE; when it is empty, it sends a request to
 * Constants.CreateAccountAction and replays the original URL only after that request succeeds.
 * requestListener is a single field per instance, so each call overwrites it; getInstance returns
 * a new object every time, so separate callers do not share it.
 */
package louis.WashCar.net;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import louis.WashCar.util.Constants;

import org.apache.http.message.BasicNameValuePair;

public class CommonMethod implements RequestServerListener{
	private RequestListener requestListener;
	/**
	 * Held in a field so the anonymous listeners inside loginServer can route replayed requests
	 * back to this instance's response methods.
	 */
	private RequestServerListener requestServerListener = this;
	public static CommonMethod getInstance() {
		return new CommonMethod();
	}

	public void getHttpResponse(String httpUrl,ArrayList<BasicNameValuePair> params, RequestListener requestListener) {
		this.requestListener = requestListener;
		RequestTask task = new RequestTask(requestServerListener, httpUrl, params);
		task.execute();
	}

	@Override
	public void response(ResponseData responseData, String httpUrl,List<BasicNameValuePair> params) {
		requestListener.response(responseData);
	}
	public void loginServer(ResponseData responseData, String httpUrl,List<BasicNameValuePair> nextparams) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
    	BasicNameValuePair basicNameValuePair = new BasicNameValuePair(Constants.ACCOUNT_CODE,
				"10000000000");
    	
		params.add(basicNameValuePair);
        RequestTask task = new RequestTask(new RequestServerListener() {
			@Override
			public void response(ResponseData responseData,
					String loginUrl, List<BasicNameValuePair> params) {// 帐号创建成功后发送原来的请求
				// The original request is replayed only when account creation succeeded and the
				// original URL is not itself the account-creation action. Otherwise the creation
				// result goes straight to the caller, so a failed creation reaches it as RET_FAIL.
				if (responseData.getSuccess() == Constants.RET_SUCCESS && !Constants.CreateAccountAction.equals(httpUrl)) {
					RequestTask task = new RequestTask(
							requestServerListener, httpUrl, nextparams);
					task.execute();
				} else{
					requestListener.response(responseData);
				}
			}

			@Override
			public void response(ResponseData responseData, String httpUrl,
					List<BasicNameValuePair> params, boolean noNetHint) {
			}
		}, Constants.CreateAccountAction, params);
		task.execute();
	}

	public void getHttpResponse(String httpUrl,ArrayList<BasicNameValuePair> params,
			RequestListener requestListener, boolean noNetHint) {
		this.requestListener = requestListener;
		if (TextUtils.isEmpty(Constants.ACCOUNT_CODE)) {// 如果说他的帐号是空，就请求帐号
			ResponseData responseData = new ResponseData(Constants.RET_FAIL);
			loginServer(responseData, httpUrl, params, noNetHint);
		} else {
			RequestTask task = new RequestTask(requestServerListener, httpUrl,
					params, noNetHint);
			task.execute();
		}

	}

	@Override
	public void response(ResponseData responseData, String httpUrl,
			List<BasicNameValuePair> params, boolean noNetHint) {
		requestListener.response(responseData);
	}

	/**
	 * Runs the same chain as the three-argument loginServer, but noNetHint is carried into both
	 * the account-creation task and the replayed task. The parameters are final so the anonymous
	 * listener can read them.
	 */
	public void loginServer(ResponseData responseData, final String httpUrl,
			final List<BasicNameValuePair> nextparams, final boolean noNetHint) {
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		BasicNameValuePair basicNameValuePair = new BasicNameValuePair(
				Constants.ACCOUNT_CODE, "10000000000");
		params.add(basicNameValuePair);
		RequestTask task = new RequestTask(new RequestServerListener() {
			@Override
			public void response(ResponseData responseData, String loginUrl,
					List<BasicNameValuePair> params) {// 帐号创建成功后发送原来的请求
				if (responseData.getSuccess() == Constants.RET_SUCCESS && !Constants.CreateAccountAction.equals(httpUrl)) {
					RequestTask task = new RequestTask(
							requestServerListener, httpUrl, nextparams, noNetHint);
					task.execute();
				} else{
					requestListener.response(responseData);
				}
			}

			@Override
			public void response(ResponseData responseData,
					String httpUrl, List<BasicNameValuePair> params, boolean noNetHint) {
			}
		}, Constants.CreateAccountAction, params, noNetHint);
		task.execute();
	}
}
