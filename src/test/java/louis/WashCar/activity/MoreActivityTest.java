/*
 * Drives the more screen, reached by clicking the main screen's more item once the location is
 * known, and checks its version label, the detail panel each item fills and the dial intent of the
 * hotline item. A single test walks the items in order. After the clicks whose content shows up
 * through queued work, it idles the main looper before checking.
 */
package louis.WashCar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MoreActivityTest extends TestSupport {
	/**
	 * Reads which drawable resource the Robolectric shadow says the invite image was created from,
	 * so each tab's picture is compared by resource id rather than by pixels.
	 */
	private static int imageOf(MoreActivity more) {
		return shadowOf(((ImageView) more.findViewById(R.id.invite_frient_img)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheVersionItsPagesAndDialsTheHotline() throws Exception {
		MainActivity main = TestSupport.located();
		main.findViewById(R.id.main_more).performClick();
		MoreActivity more = Robolectric.buildActivity(MoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
		assertEquals("1.0", ((TextView) more.findViewById(R.id.more_version)).getText().toString());

		more.findViewById(R.id.yaoqinghaoyou).performClick();
		// Idling runs whatever the click queued on the main looper, so the panel is checked only
		// after that work has run.
		shadowOf(more.getMainLooper()).idle();
		View container = more.findViewById(R.id.activity_more_detaillayout);
		assertEquals(View.VISIBLE, container.getVisibility());
		more.findViewById(R.id.weixingong).performClick();
		assertEquals(R.drawable.weixingongzhong, imageOf(more));
		more.findViewById(R.id.appxiazia).performClick();
		assertEquals(R.drawable.dl_xichebang_user_c_erweima_max, imageOf(more));

		more.findViewById(R.id.weituoxieyi).performClick();
		shadowOf(more.getMainLooper()).idle();
		assertTrue(TestSupport.texts(container).startsWith("委托协议"));
		more.findViewById(R.id.shangwuhezuo).performClick();
		shadowOf(more.getMainLooper()).idle();
		assertTrue(TestSupport.texts(container).startsWith("商务合作"));

		more.findViewById(R.id.kefurexian).performClick();
		Intent dial = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		// The dial data must be the tel: scheme followed by exactly the number shown on the
		// screen, so the dialled number follows that label.
		assertEquals("tel:" + ((TextView) more.findViewById(R.id.more_kehurexian)).getText(), dial.getDataString());
	}
}
