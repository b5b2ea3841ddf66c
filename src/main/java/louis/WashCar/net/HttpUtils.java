/*
 * Offers two one-shot network helpers that report back through callbacks. requestNetTask builds a
 * fresh Volley queue per call, issues a string GET and stops the queue in either callback, so each
 * queue lives for exactly one request. requestImageDown downloads and decodes a bitmap on a new
 * pool thread. It posts the result or the error through a Handler created on the calling thread,
 * so it must be called from a thread with a Looper, normally the UI thread.
 */
package louis.WashCar.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpUtils {

	public static void requestNetTask(Context context, String path, final OnNetWorkResponse onresponse) {
		final RequestQueue queue = Volley.newRequestQueue(context);
		StringRequest request = new StringRequest(path, new Response.Listener<String>() {
			@Override
			public void onResponse(String response) {
				queue.stop();// 请求结束后停止队列的线程
				if (onresponse != null) {
					onresponse.downsuccess(response);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				queue.stop();
				if (onresponse != null) {
					onresponse.downfailed("网络访问失败");
				}
			}
		});
		queue.add(request);
	}

	public static void requestImageDown(final String path, final onImageDown response) {
		ExecutorService threadPool = Executors.newScheduledThreadPool(2);
		final Handler handler = new Handler();
		threadPool.execute(new Runnable() {
			private InputStream is;
			// Set only after a non-null bitmap has been posted. The finally block reads it to post
			// exactly one error for any failure, including a malformed URL, an I/O error or data
			// that does not decode as an image.
			boolean iswork=false;
			@Override
			public void run() {
				try {
					URL url = new URL(path);
					HttpURLConnection conn = (HttpURLConnection) url.openConnection();
					conn.connect();
					is = conn.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(is);//图片转换
					if (bitmap == null) {
						throw new IOException("不是图片: " + path);
					}
					iswork=true;
					handler.post(new Runnable() {
						@Override
						public void run() {
							response.ok(bitmap);//回传
						}
					});
				} catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (iswork==false) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								response.error("网络访问失败!");
							}
						});
					}
					if (is != null) {
						try {
							is.close();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
		// shutdown lets the already submitted download finish and then ends the pool's threads; no
		// further tasks can be added.
		threadPool.shutdown();// 下载结束后线程退出
	}

	/**
	 * 图片下载完成后回调的方法
	 * 
	 */
	public interface onImageDown {
		void ok(Bitmap bitmap);

		void error(String error);
	}

	/**
	 * 请求网络结束后回调的方法
	 * 
	 */
	public interface OnNetWorkResponse {
		void downsuccess(String result);

		void downfailed(String error);
	}
}
