package com.altevel.fflite;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.externalstorage.ExternalStorageProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start, not a test: does the host's part only. It starts the launcher activity under Robolectric,
 * answers the storage-permission request as a user would and writes pictures of the screen and of its
 * dialog under target/. Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

	/** The host's documents provider, over the device's storage folder. */
	static void registerStorage() {
		ProviderInfo info = new ProviderInfo();
		info.authority = ExternalStorageProvider.AUTHORITY;
		Robolectric.buildContentProvider(ExternalStorageProvider.class).create(info);
	}

	@Test
	public void start() throws IOException {
		registerStorage();
		InjectormwnuActivity activity = Robolectric.setupActivity(InjectormwnuActivity.class);
		shadowOf(activity.getApplication()).grantPermissions(STORAGE);
		activity.onRequestPermissionsResult(1000, STORAGE, new int[] {0, 0});
		shadowOf(Looper.getMainLooper()).idle();

		save(activity.getWindow().getDecorView(), "screen.png");
		save(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "dialog.png");
	}

	private static void save(View view, String name) throws IOException {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(System.getProperty("basedir", "."), "target/" + name);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Picture: " + file.getAbsolutePath());
	}
}
