/*
 * Robolectric tests of the launcher activity: the start-up permission flow and dialog, the
 * password login that opens the floating Sigma menu, the link buttons, and the menu's open, close,
 * drag and exit actions. start() grants storage permissions before the activity is built, and
 * overlays() lists the menus added to the window manager; CopyTest and PublicCallsTest reuse both.
 * Tests that need a menu allow overlays first through ShadowSettings; the one that does not checks
 * that the overlay setting opens instead.
 */
package com.altevel.fflite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InjectormwnuActivityTest {

	/** Starts the launcher activity with the storage permissions already given. */
	static InjectormwnuActivity start() {
		// Granted on the application before setupActivity, so the activity already holds the
		// permissions when it is created.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(AppStart.STORAGE);
		return Robolectric.setupActivity(InjectormwnuActivity.class);
	}

	/** The floating menus that the app has added to the window manager. */
	static List<View> overlays(Context context) {
		// Robolectric records the views added through the window manager; the shadow of the
		// context's window service gives that list.
		ShadowWindowManagerImpl wm = Shadow.extract(context.getSystemService(Context.WINDOW_SERVICE));
		List<View> menus = new ArrayList<>();
		for (View view : wm.getViews()) {
			// Only views with the menu id are kept, so other windows, such as dialogs, are left
			// out.
			if (view.getId() == R.id.menu) {
				menus.add(view);
			}
		}
		return menus;
	}

	@Test
	public void startAsksForStorageThenAsksForFoldersAndShowsDialog() {
		// Built without the storage permissions, so start-up asks for them with code 1000 and
		// shows no dialog yet.
		InjectormwnuActivity activity = Robolectric.setupActivity(InjectormwnuActivity.class);
		ShadowActivity shadow = shadowOf(activity);
		assertEquals(1000, shadow.getLastRequestedPermission().requestCode);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		shadowOf(activity.getApplication()).grantPermissions(AppStart.STORAGE);
		// Answers as a user granting both; 0 is PERMISSION_GRANTED.
		activity.onRequestPermissionsResult(1000, AppStart.STORAGE, new int[] {0, 0});

		// After the grant, two folder pickers with request code 43 are expected, one after the
		// other.
		for (int folder = 0; folder < 2; folder++) {
			ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
			assertEquals(43, picker.requestCode);
			assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
		}
		// Clears the pickers, so that assertLink below reads the intent started by the dialog
		// button.
		shadow.clearNextStartedActivities();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("SUBSCRIBE CHANNEL !!", shadowOf(dialog).getTitle().toString());

		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// AlertDialog button listeners run from a handler message, so the main looper is idled
		// before the link is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertLink(activity, "https://www.youtube.com/");
	}

	static void assertLink(InjectormwnuActivity activity, String link) {
		// Reads the next started activity, so callers clear earlier intents first or check them in
		// order.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(link, intent.getDataString());
	}

	private static void logIn(InjectormwnuActivity activity, String password) {
		((EditText) activity.findViewById(R.id.edittext1)).setText(password);
		// Each call leaves a toast, and with the right password an overlay, for the caller to
		// check.
		activity.findViewById(R.id.button1).performClick();
	}

	@Test
	public void logInOpensSigmaMenuOnlyWithRightPassword() {
		ShadowSettings.setCanDrawOverlays(true);
		InjectormwnuActivity activity = start();
		// An empty password and a lower-case one are both refused, so the check is case-sensitive
		// and no menu is added.
		logIn(activity, "");
		assertEquals("❗Wrong password❗", ShadowToast.getTextOfLatestToast());
		logIn(activity, "sigma");
		assertEquals("❗Wrong password❗", ShadowToast.getTextOfLatestToast());
		assertTrue(overlays(activity).isEmpty());

		// Two logins with the right password still leave one overlay, so logging in again adds no
		// second menu.
		logIn(activity, "SIGMA");
		logIn(activity, "SIGMA");
		assertEquals("🎯 Welcome 🤗", ShadowToast.getTextOfLatestToast());
		assertEquals(1, overlays(activity).size());
		// The NPC label on switch6 marks this as the Sigma menu, in contrast to the FF Max menu.
		assertEquals("NPC", ((Switch) overlays(activity).get(0).findViewById(R.id.switch6)).getText());
	}

	@Test
	public void videoAndChannelButtonsOpenTheirLinks() {
		InjectormwnuActivity activity = start();
		shadowOf(activity).clearNextStartedActivities();
		// button2 opens the video link and shows the hint toast; button3 opens the channel link.
		activity.findViewById(R.id.button2).performClick();
		assertLink(activity, "https://www.youtube.com/watch");
		assertEquals("🔐 Password is in this video...Full watch this video 🔑", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.button3).performClick();
		assertLink(activity, "https://www.youtube.com/");
	}

	@Test
	public void sigmaMenuWithoutOverlayPermissionOpensItsSetting() {
		InjectormwnuActivity activity = start();
		shadowOf(activity).clearNextStartedActivities();
		// Overlays are not allowed in this test, so _sigma is expected to open the overlay setting
		// for this package and add no menu.
		activity._sigma();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, intent.getAction());
		assertEquals("package:com.altevel.fflite", intent.getDataString());
		assertTrue(overlays(activity).isEmpty());
	}

	@Test
	public void floatingMenuOpensClosesMovesAndExits() {
		ShadowSettings.setCanDrawOverlays(true);
		InjectormwnuActivity activity = start();
		activity._sigma();
		View menu = overlays(activity).get(0);
		View closed = menu.findViewById(R.id.linear3);
		View panel = menu.findViewById(R.id.linear4);
		// The menu starts closed, with the panel hidden.
		assertEquals(View.GONE, panel.getVisibility());

		// A click on the menu's root opens the panel and hides the closed view; button2 in the
		// panel reverses both.
		menu.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, closed.getVisibility());
		menu.findViewById(R.id.button2).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(View.VISIBLE, closed.getVisibility());

		// The expected 30 and 60 are the move's offsets from the press, 40 − 10 and 70 − 10,
		// applied to the window's layout position.
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		menu.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 70, 0));
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) menu.getLayoutParams();
		assertEquals(30, params.x);
		assertEquals(60, params.y);

		// imageview2 exits: the menu leaves the window manager's list and a toast confirms it.
		menu.findViewById(R.id.imageview2).performClick();
		assertEquals("Exit ✅", ShadowToast.getTextOfLatestToast());
		assertFalse(overlays(activity).contains(menu));
	}
}
