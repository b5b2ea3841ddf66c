/*
 * Shared helpers for the activity tests. A class-level setup starts the backend and sets the fixed
 * location, and the static helpers reach screens through the same clicks and intents the app uses.
 * waitFor is the synchronisation point for everything asynchronous: it alternates main-looper
 * idles with short sleeps so network threads can post their results. registered and loggedIn
 * prepare a user on the server and in preferences, get and openOrders talk to the backend over
 * HTTP, and texts flattens a view tree for substring checks.
 */
package louis.WashCar.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.baidu.location.LocationClient;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import backend.BackendServer;

import org.json.JSONArray;
import org.json.JSONObject;

/** Starts the backend stand-in and the location fix before the tests that extend it, and waits for the app's answers. */
public class TestSupport {
	/**
	 * Latitude and longitude, comma separated, handed to LocationClient through a system property;
	 * tests compare order coordinates and intent extras against these two numbers.
	 */
	public static final String FIX = "39.9087,116.3975";
	public static final String USER_TEL = "13900000000";

	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
		System.setProperty(LocationClient.FIX_PROPERTY, FIX);
	}

	/** Runs the main looper until the condition holds, while the app's network threads answer. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		waitFor(condition, 15000);
	}

	/**
	 * Each round idles the main looper, checks the condition, then sleeps 20 ms, so 15000 ms
	 * allows about 750 rounds. An exception from the condition propagates, and a timeout fails the
	 * test instead of returning.
	 */
	public static void waitFor(Callable<Boolean> condition, long millis) throws Exception {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(20);
		}
		fail("timed out waiting");
	}

	/** Starts the main screen and waits until it has located, reverse-geocoded and shown the washers. */
	public static MainActivity located(ActivityController<MainActivity> controller) throws Exception {
		final MainActivity main = controller.setup().get();
		final TextView address = (TextView) main.findViewById(R.id.manual_location_position);
		// Three markers plus an address starting with the city name mean that both the washer
		// query and the reverse geocoding have finished.
		waitFor(() -> main.markerList.size() == 3 && address.getText().toString().startsWith("北京"));
		return main;
	}

	public static MainActivity located() throws Exception {
		return located(Robolectric.buildActivity(MainActivity.class));
	}

	/** Opens the washers list with the main screen's 洗车员 button. */
	public static ActivityController<WorkerListActivity> washersList(MainActivity main) {
		main.findViewById(R.id.main_bPersonal).performClick();
		// Builds the list from the intent that was actually started, so it gets whatever extras
		// the main screen put there.
		return Robolectric.buildActivity(WorkerListActivity.class, shadowOf(main).getNextStartedActivity()).setup();
	}

	/** Saves a logged-in user as the login screen does. */
	public static void loggedIn(String name, String tel) {
		Context context = RuntimeEnvironment.getApplication();
		// Uses commit rather than apply, so the values are written before the next activity reads
		// them.
		context.getSharedPreferences("user_message", Context.MODE_PRIVATE).edit()
				.putString("name", name).putString("tel", tel).commit();
		context.getSharedPreferences("login_status", Context.MODE_PRIVATE).edit()
				.putBoolean("is_login", true).commit();
	}

	/** Registers a new phone with the backend through its login code, as the login screen does. */
	public static void registered(String tel) throws Exception {
		get("http://api.service.example:8000/getcheckcode/?tel=" + tel);
		get("http://api.service.example:8000/userlogin/?tel=" + tel + "&code=" + BackendServer.sentCode(tel));
		// Uses the phone as the name too, and several tests expect the phone in name fields.
		loggedIn(tel, tel);
	}

	public static String get(String url) throws Exception {
		// The \A delimiter makes the scanner read the whole body as one token; an empty body
		// yields an empty string instead of an exception.
		try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "utf-8").useDelimiter("\\A")) {
			return s.hasNext() ? s.next() : "";
		}
	}

	/** The user's open orders on the backend. */
	public static JSONArray openOrders(String tel) throws Exception {
		// Throws if the answer is not a JSON object with a data array.
		return new JSONObject(get("http://api.service.example:8000/userqueryorder/?tel=" + tel)).getJSONArray("data");
	}

	/**
	 * Walks the tree depth first and appends each TextView's text followed by a pipe, so a group
	 * holding labels A and B gives A|B|. Other leaves add nothing, and the walk does not descend
	 * below a TextView.
	 */
	public static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString() + "|";
		}
		StringBuilder sb = new StringBuilder();
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}
}
