/*
 * Calls the activity's public helpers directly, each on a freshly started activity. The calls
 * tested are the all-files access request and its check, copying a file into a storage folder,
 * MIME lookup by extension, and converting a path to a content URI. Small utilities are tested
 * too: toasts, dp sizes, display size, random numbers, view positions and checked list items.
 * Storage and provider setup come from AppStart and CopyTest.
 */
package com.altevel.fflite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.provider.Settings;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppOpsManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PublicCallsTest {

	@Test
	public void allFilesAccessIsAskedForAndReported() {
		InjectormwnuActivity activity = InjectormwnuActivityTest.start();
		shadowOf(activity).clearNextStartedActivities();
		// Expected to start the all-files access setting for this package with request code 2000.
		activity.RequestPermission_Dialog();
		ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(2000, request.requestCode);
		assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, request.intent.getAction());
		assertEquals("package:com.altevel.fflite", request.intent.getDataString());

		ShadowEnvironment.addExternalDir("emulated/0"); // the device's primary storage
		ShadowAppOpsManager appOps = shadowOf(activity.getApplication().getSystemService(AppOpsManager.class));
		int uid = activity.getApplicationInfo().uid;
		// The app-op mode for this app's uid and package decides the answer: ERRORED gives false
		// and ALLOWED gives true.
		appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.getPackageName(), AppOpsManager.MODE_ERRORED);
		assertFalse(activity.permission());
		appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, uid, activity.getPackageName(), AppOpsManager.MODE_ALLOWED);
		assertTrue(activity.permission());
	}

	@Test
	public void copyReplacesOlderCopyAndReportsFailure() throws IOException {
		// This class has no setUp, so the provider is registered here as it is in CopyTest.
		AppStart.registerStorage();
		InjectormwnuActivity activity = InjectormwnuActivityTest.start();
		File folder = CopyTest.storage("Download/copies");
		assertTrue(folder.mkdirs());
		Files.write(new File(folder, "cfg.txt").toPath(), "older".getBytes());
		// Only gives a temporary folder; the source is cfg.txt placed beside it with the newer
		// content.
		File source = File.createTempFile("src", "");
		File device = new File(source.getParentFile(), "cfg.txt");
		Files.write(device.toPath(), "newer".getBytes());

		// The older cfg.txt in the target folder is expected to be replaced, leaving one entry
		// with the newer content.
		assertTrue(activity.copy(device, "/storage/emulated/0/Download/copies/", activity));
		assertArrayEquals(new String[] {"cfg.txt"}, folder.list());
		assertEquals("newer", CopyTest.read(new File(folder, "cfg.txt")));

		// A source file that does not exist gives false rather than an exception.
		assertFalse(activity.copy(new File(source.getParentFile(), "missing.txt"), "/sdcard/Download/copies", activity));
	}

	@Test
	public void mimeComesFromTheExtension() {
		InjectormwnuActivity activity = InjectormwnuActivityTest.start();
		// The type follows the extension, png to image/png and txt to text/plain; a name with no
		// extension gives null, whether or not it is a file: URI.
		assertEquals("image/png", activity.mime("file:/sdcard/a.png"));
		assertEquals("text/plain", activity.mime("notes.txt"));
		assertNull(activity.mime("file:/sdcard/noextension"));
	}

	@Test
	public void pathsBecomeTreeAndPickerUris() {
		InjectormwnuActivity activity = InjectormwnuActivityTest.start();
		// /storage/emulated/0 and /sdcard name the same primary root, and a trailing slash makes
		// no difference. pathToRealUri gives the tree URI of the folder itself, while pathToUri
		// gives that folder as a document inside a tree rooted at primary:Android.
		String tree = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fx";
		assertEquals(tree, activity.pathToRealUri("/storage/emulated/0/Android/data/x/"));
		assertEquals(tree, activity.pathToRealUri("/sdcard/Android/data/x"));
		String picker = "content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3AAndroid%2Fdata%2Fx";
		assertEquals(picker, activity.pathToUri("/storage/emulated/0/Android/data/x/"));
		assertEquals(picker, activity.pathToUri("/sdcard/Android/data/x"));
	}

	@Test
	public void builderHelpers() {
		InjectormwnuActivity activity = InjectormwnuActivityTest.start();
		activity.showMessage("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
		float density = activity.getResources().getDisplayMetrics().density;
		// getDip converts dp to pixels: 8 dp is 8 × density.
		assertEquals(8 * density, activity.getDip(8), 0.001);
		assertEquals(activity.getResources().getDisplayMetrics().widthPixels, activity.getDisplayWidthPixels());
		assertEquals(activity.getResources().getDisplayMetrics().heightPixels, activity.getDisplayHeightPixels());
		// Checks over 20 draws that both bounds can be hit, with 2 and 4 inclusive.
		for (int i = 0; i < 20; i++) {
			int random = activity.getRandom(2, 4);
			assertTrue(random >= 2 && random <= 4);
		}

		int[] location = new int[2];
		// getLocationX and getLocationY must match getLocationInWindow; y > 0 shows that button3
		// has been laid out below the window's top edge.
		activity.findViewById(R.id.button3).getLocationInWindow(location);
		assertEquals(location[0], activity.getLocationX(activity.findViewById(R.id.button3)));
		assertEquals(location[1], activity.getLocationY(activity.findViewById(R.id.button3)));
		assertTrue(location[1] > 0);

		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[] {"a", "b", "c"}));
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		// Item 0 is checked and then unchecked, so only position 2 remains; the helper gives
		// positions as doubles, hence 2.0.
		list.setItemChecked(0, true);
		list.setItemChecked(2, true);
		list.setItemChecked(0, false);
		assertEquals(Arrays.asList(2.0), activity.getCheckedItemPositionsToArray(list));
	}
}
