/*
 * Robolectric tests of the floating menus' file copying and of the folder picker. Before each
 * test, setUp registers ExternalStorageProvider under its authority and allows overlays. Each test
 * then starts the launcher activity with storage permissions, makes folders under Robolectric's
 * external storage directory, and presses menu buttons or switches. It then checks the target
 * file, whose expected content names the asset, and the toasts. menu() opens the Sigma or the FF
 * Max menu and returns the newest overlay, which the tests drive by view id.
 */
package com.altevel.fflite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.widget.Switch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CopyTest {

	/**
	 * Paths relative to the storage root, each ending in a slash so subfolders and file names can
	 * be appended directly.
	 */
	static final String SIGMA = "Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/";
	static final String MAX = "Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/";
	/**
	 * The one file name that the FF Max button and every FF Max switch are expected to overwrite
	 * in the avatar folder.
	 */
	static final String MAX_FILE = "assetindexer.lllwpoZvwLP6L9hyLxLh~2FKmWSgg~3D";

	/**
	 * Set by menu() or directly by a test, so the helpers and the assertions act on the same
	 * activity.
	 */
	InjectormwnuActivity activity;

	@Before
	public void setUp() {
		// Makes content URIs under the storage authority resolve to files under storage(), which
		// is where the tests look for the results.
		AppStart.registerStorage();
		// Without this, the menus open the overlay setting and add no overlay (see
		// InjectormwnuActivityTest), so overlays() would find nothing.
		ShadowSettings.setCanDrawOverlays(true);
	}

	/**
	 * For example, storage("old/") is the folder old inside Robolectric's external storage
	 * directory.
	 */
	static File storage(String path) {
		return new File(Environment.getExternalStorageDirectory(), path);
	}

	static String read(File file) throws IOException {
		// Uses the default charset; every expected text compared against it is ASCII.
		return new String(Files.readAllBytes(file.toPath()));
	}

	private View menu(boolean sigma) {
		activity = InjectormwnuActivityTest.start();
		// Drops the intents started while launching, so getNextStartedActivity calls later return
		// only what the test triggers.
		shadowOf(activity).clearNextStartedActivities();
		if (sigma) {
			activity._sigma();
		} else {
			activity._mode();
		}
		List<View> menus = InjectormwnuActivityTest.overlays(activity);
		// Takes the last matching view, the one that this _sigma or _mode call added.
		return menus.get(menus.size() - 1);
	}

	private static void toggle(View menu, int id) {
		((Switch) menu.findViewById(id)).setChecked(true);
	}

	@Test
	public void sigmaSwitchesReplaceTheFilesInGrantedFolders() throws IOException {
		File avatar = storage(SIGMA + "avatar/assetindexer.LLW1g631prKQ5LybUeXY7zwuv9I~3D");
		File config = storage(SIGMA + "config/resconf.CVRHRXo9dXisnByxpEfJnPgDjXs~3D");
		// mkdirs gives false when the folder already exists, so this also requires folders that
		// did not exist before the test.
		assertTrue(avatar.getParentFile().mkdirs() && config.getParentFile().mkdirs());
		View menu = menu(true);
		// Each of switch1 to switch5 is expected to write the same HS asset over the avatar file.
		for (int id : new int[] {R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4, R.id.switch5}) {
			// Resets the file each round, so the read below proves that this switch rewrote it.
			Files.write(avatar.toPath(), "older copy".getBytes());
			toggle(menu, id);
			assertEquals("placeholder HS\n", read(avatar));
			// Exactly one entry means the older copy was replaced, with no second file added
			// beside it.
			assertArrayEquals(new String[] {avatar.getName()}, avatar.getParentFile().list());
		}
		// The last toast is the emoji one, while the success text was shown at some point during
		// the five switches.
		assertEquals("️😎✔️", ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowToast.showedToast("success ✔️ نجاح "));
		// Puts a non-empty folder where the file was, so writing the file there cannot succeed and
		// the failure toast follows.
		assertTrue(avatar.delete() && new File(avatar, "in the way").mkdirs());
		((Switch) menu.findViewById(R.id.switch1)).setChecked(false);
		// switch1 is still on from the loop, so the line above turns it off first; otherwise this
		// call would not run its listener.
		toggle(menu, R.id.switch1);
		assertEquals("😓❌", ShadowToast.getTextOfLatestToast());

		// In the Sigma menu, switch6 targets the config folder with the Npc asset rather than the
		// avatar folder.
		toggle(menu, R.id.switch6);
		assertEquals("placeholder Npc\n", read(config));
		menu.findViewById(R.id.button1).performClick();
		assertEquals("REMOVED ✅", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void switchWithoutGrantOpensPickerAtItsFolder() {
		View menu = menu(true);
		toggle(menu, R.id.switch1);
		// No grant is persisted for the avatar folder here, so the switch is expected to ask for
		// one through the tree picker, request code 43.
		ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(43, picker.requestCode);
		assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
		// The initial URI is in pathToUri's document-in-tree form, not the plain tree form that
		// pathToRealUri gives.
		assertEquals(activity.pathToUri("/storage/emulated/0/" + SIGMA + "avatar/"),
				picker.intent.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI).toString());
	}

	@Test
	public void ffMaxMenuCopiesEachAssetIntoAvatarFolder() throws IOException {
		File target = storage(MAX + "avatar/" + MAX_FILE);
		// In the FF Max menu, button1 writes the RHeadshotMAX asset and each switch writes its
		// listed asset to the same target file.
		assertTrue(target.getParentFile().mkdirs() && storage(MAX + "config").mkdirs());
		View menu = menu(false);
		menu.findViewById(R.id.button1).performClick();
		assertEquals("placeholder RHeadshotMAX.\n", read(target));
		assertEquals("REMOVED ✅", ShadowToast.getTextOfLatestToast());
		int[] switches = {R.id.switch1, R.id.switch2, R.id.switch3, R.id.switch4, R.id.switch5};
		// Matches the switches by index; switch3 and switch4 are both expected to write
		// ZombieOnlyRed.
		String[] assets = {"NoDrag.", "Drag.", "ZombieOnlyRed.", "ZombieOnlyRed.", "NoDragAntenna."};
		for (int i = 0; i < switches.length; i++) {
			Files.write(target.toPath(), "older copy".getBytes());
			toggle(menu, switches[i]);
			assertEquals("placeholder " + assets[i] + "\n", read(target));
		}
		toggle(menu, R.id.switch6);
		// switch6 is checked only for this notice toast.
		assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pickerAnswerRefusesStorageRootAndKeepsFolder() {
		activity = InjectormwnuActivityTest.start();
		shadowOf(activity).clearNextStartedActivities();
		// The tree URI of the storage root itself: choosing it must be refused, and the picker
		// must reopen at that same URI.
		Uri root = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3A");
		shadowOf(activity).receiveResult(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), Activity.RESULT_OK, new Intent().setData(root));
		assertEquals("⛔", ShadowToast.getTextOfLatestToast());
		Intent again = shadowOf(activity).getNextStartedActivity();
		assertEquals(root, again.getParcelableExtra(DocumentsContract.EXTRA_INITIAL_URI));

		Uri folder = Uri.parse(activity.pathToRealUri("/storage/emulated/0/" + SIGMA + "avatar/"));
		// A folder below the root, given as its plain tree URI with request code 43, is expected
		// to be kept as a persisted read and write grant.
		activity.onActivityResult(43, Activity.RESULT_OK, new Intent().setData(folder));
		// Index 0 being the folder also shows that the refused root was not persisted.
		UriPermission kept = activity.getContentResolver().getPersistedUriPermissions().get(0);
		assertEquals(folder, kept.getUri());
		assertTrue(kept.isReadPermission() && kept.isWritePermission());
	}

	@Test
	public void saveWritesAssetToPathAndName() throws IOException {
		activity = InjectormwnuActivityTest.start();
		File folder = storage("old/");
		assertTrue(folder.mkdirs());
		// The folder path ends in a slash and the name is passed on its own; a folder that does
		// not exist gives false instead of throwing.
		assertTrue(activity._save("NodragAntennaMax", folder.getPath() + "/", "saved"));
		assertEquals("placeholder NodragAntennaMax\n", read(new File(folder, "saved")));
		assertFalse(activity._save("NodragAntennaMax", folder.getPath() + "/missing/", "saved"));
	}
}
