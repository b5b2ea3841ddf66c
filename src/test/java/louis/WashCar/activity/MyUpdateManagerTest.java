/*
 * Exercises the update check that the main screen runs on start and the more screen runs on
 * demand. The offer dialog and then the progress dialog appear asynchronously, so dialogTitled
 * polls the latest alert dialog by its title through waitFor. The download ends with an install
 * intent, and the test reads the file it points to. The last test raises the installed versionCode
 * to 2 so the check finds nothing newer and only shows a toast.
 */
package louis.WashCar.activity;

import static louis.WashCar.activity.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyUpdateManagerTest extends TestSupport {
	/**
	 * Returns only once the most recent alert dialog carries the given title. While an earlier
	 * dialog is still the latest, the wait goes on, which keeps the offer ahead of the progress
	 * dialog.
	 */
	private static AlertDialog dialogTitled(final String title) throws Exception {
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void atStartANewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog offer = dialogTitled("软件更新");
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog progress = dialogTitled("正在更新");
		final ProgressBar bar = (ProgressBar) progress.findViewById(R.id.update_progress);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		// The wait above stops at the first started activity, so progress must already be at 100
		// when the install intent goes out.
		assertEquals(100, bar.getProgress());
		Intent install = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// Reads the downloaded file through the intent's data path, showing that the bytes were
		// really written to disk.
		String apk = new String(Files.readAllBytes(new File(install.getData().getPath()).toPath()), "utf-8");
		assertTrue(apk, apk.startsWith("Placeholder for version 2"));
	}

	@Test
	public void laterClosesTheOffer() throws Exception {
		Robolectric.buildActivity(MainActivity.class).setup();
		AlertDialog offer = dialogTitled("软件更新");
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling lets the dismissal take effect before isShowing is checked.
		shadowOf(offer.getContext().getMainLooper()).idle();
		assertFalse(offer.isShowing());
	}

	@Test
	public void fromMoreWhenNotNewerItSaysItIsTheNewest() throws Exception {
		// Robolectric's mutable package info changes the versionCode the app sees for itself, and
		// the version label is expected to read 2.0 afterwards.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionCode = 2;
		MoreActivity more = Robolectric.setupActivity(MoreActivity.class);
		assertEquals("2.0", ((TextView) more.findViewById(R.id.more_version)).getText().toString());
		more.findViewById(R.id.banbengengxin).performClick();
		waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
	}
}
