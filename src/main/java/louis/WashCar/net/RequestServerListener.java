/*
 * Callback that RequestTask invokes with its result plus the URL and parameters it was built with,
 * so the listener can replay the request.
 */
package louis.WashCar.net;

import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public interface RequestServerListener {
	public void response(ResponseData responseData, String httpUrl,
			List<BasicNameValuePair> params);
	public void response(ResponseData responseData, String httpUrl,
			List<BasicNameValuePair> params, boolean noNetHint);
}
