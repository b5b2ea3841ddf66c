/*
 * Lazily builds one HttpClient for the whole process and returns that same instance to every
 * caller. Synchronizing on the class keeps two threads from each creating a client on first use.
 * The thread-safe connection manager lets several requests use the shared client at once.
 */
package louis.WashCar.net;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 全局共用的一个 HttpClient（线程安全的连接管理）
 */
public class CustomerHttpClient {
	private static HttpClient customerHttpClient;

	public static synchronized HttpClient getHttpClient() {
		if (customerHttpClient == null) {
			HttpParams params = new BasicHttpParams();
			// Timeouts are in milliseconds: 5 seconds to connect and 10 seconds waiting for data
			// on the socket.
			HttpConnectionParams.setConnectionTimeout(params, 5000);
			HttpConnectionParams.setSoTimeout(params, 10000);
			SchemeRegistry schReg = new SchemeRegistry();
			// Only the plain http scheme on port 80 is registered, so requests using any other
			// scheme have no socket factory to use.
			schReg.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			ClientConnectionManager conMgr = new ThreadSafeClientConnManager(params, schReg);
			customerHttpClient = new DefaultHttpClient(conMgr, params);
		}
		return customerHttpClient;
	}
}
