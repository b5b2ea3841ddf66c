/*
 * Runs one HTTP GET off the UI thread and reports a ResponseData to a RequestServerListener on the
 * UI thread. doInBackground fetches httpUrl through the shared CustomerHttpClient. The result
 * keeps RET_SUCCESS only when the status is 200 and the body is JSON with an ID field.
 * onPostExecute passes the result along with the original URL and parameter list.
 */
package louis.WashCar.net;

import android.os.AsyncTask;

import java.io.InputStream;
import java.util.List;
import java.util.Scanner;

import louis.WashCar.util.Constants;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class RequestTask extends AsyncTask<String, Integer, ResponseData> {

	RequestServerListener requestListener;
	String httpUrl;
	List<BasicNameValuePair> param;
	boolean noNetHint;

	public RequestTask(RequestServerListener requestListener, String httpUrl,
			List<BasicNameValuePair> param) {
		this.requestListener = requestListener;
		this.httpUrl = httpUrl;
		this.param = param;
		this.noNetHint = true;
	}

	public RequestTask(RequestServerListener requestListener, String httpUrl,
			List<BasicNameValuePair> param, boolean noNetHint) {
		this.requestListener = requestListener;
		this.httpUrl = httpUrl;
		this.param = param;
		this.noNetHint = noNetHint;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	static String convertStreamToString(InputStream is) {
		// The \A delimiter matches only the start of input, so a single next() returns the whole
		// stream; an empty stream yields an empty string.
		Scanner s = new Scanner(is).useDelimiter("\\A");
		return s.hasNext() ? s.next() : "";
	}

	@Override
	protected ResponseData doInBackground(String... params) {
		ResponseData responseData = new ResponseData(Constants.RET_SUCCESS);
		try {		
			HttpClient client = CustomerHttpClient.getHttpClient();
			HttpGet httpgets = new HttpGet(httpUrl);
			HttpResponse httpResponse = client.execute(httpgets);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {		
				responseData.setSuccess(Constants.RET_SUCCESS);//成功
				String result = EntityUtils.toString(httpResponse.getEntity());	
				// getString throws if the body is not a JSON object or has no ID field, and the
				// catch turns that into RET_FAIL even though the status was 200.
				String ID = new JSONObject(result).getString("ID");
				responseData.setID(ID);
				responseData.setResponse(result);
			} else {
				responseData.setSuccess(Constants.RET_FAIL);//失败
			}
		} catch (Exception e) {
			responseData.setSuccess(Constants.RET_FAIL);
			e.printStackTrace();
		}
		return responseData;
	}

	protected void onPostExecute(ResponseData result) {
		super.onPostExecute(result);
		requestListener.response(result,httpUrl,param);
	}
}
