package louis.WashCar.net;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClients;

/**
 * 全局共用的一个 HttpClient
 */
public class CustomerHttpClient {
	private static HttpClient customerHttpClient;

	public static synchronized HttpClient getHttpClient() {
		if (customerHttpClient == null) {
			customerHttpClient = HttpClients.createDefault();
		}
		return customerHttpClient;
	}
}
