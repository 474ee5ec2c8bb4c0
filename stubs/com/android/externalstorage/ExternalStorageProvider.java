/*
 * Stand-in for the system's documents provider behind content://com.android.externalstorage.documents,
 * part of the Android host, not of the app. It serves the primary storage root ("primary:" document ids)
 * over a plain folder, Environment.getExternalStorageDirectory(), which stands for /storage/emulated/0.
 * Tests and the start register it with Robolectric under that authority.
 */
package com.android.externalstorage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class ExternalStorageProvider extends ContentProvider {

	public static final String AUTHORITY = "com.android.externalstorage.documents";
	private static final String ROOT = "primary:";

	@Override
	public boolean onCreate() {
		return true;
	}

	private static File file(String documentId) {
		return new File(Environment.getExternalStorageDirectory(), documentId.substring(ROOT.length()));
	}

	private static String documentId(File file) {
		String root = Environment.getExternalStorageDirectory().getPath();
		return ROOT + file.getPath().substring(root.length()).replaceFirst("^/", "");
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		MatrixCursor cursor = new MatrixCursor(projection);
		File file = file(DocumentsContract.getDocumentId(uri));
		File[] files = "children".equals(uri.getLastPathSegment()) ? file.listFiles() : new File[] {file};
		for (File each : files == null ? new File[0] : files) {
			if (!each.exists()) {
				continue;
			}
			MatrixCursor.RowBuilder row = cursor.newRow();
			for (String column : projection) {
				switch (column) {
					case Document.COLUMN_DOCUMENT_ID: row.add(documentId(each)); break;
					case Document.COLUMN_DISPLAY_NAME: row.add(each.getName()); break;
					case Document.COLUMN_MIME_TYPE: row.add(getType(each)); break;
					case Document.COLUMN_FLAGS: row.add(each.isDirectory()
							? Document.FLAG_DIR_SUPPORTS_CREATE | Document.FLAG_SUPPORTS_DELETE
							: Document.FLAG_SUPPORTS_WRITE | Document.FLAG_SUPPORTS_DELETE); break;
					default: row.add(null);
				}
			}
		}
		return cursor;
	}

	private static String getType(File file) {
		// Every file reports application/octet-stream here, whereas the platform provider derives
		// a file's MIME type from its extension.
		return file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream";
	}

	@Override
	public String getType(Uri uri) {
		return getType(file(DocumentsContract.getDocumentId(uri)));
	}

	// DocumentsContract.createDocument and deleteDocument arrive here, the document's URI under "uri"
	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		Uri uri = extras.getParcelable("uri");
		File file = file(DocumentsContract.getDocumentId(uri));
		Bundle out = new Bundle();
		try {
			if ("android:createDocument".equals(method)) {
				File created = new File(file, extras.getString(Document.COLUMN_DISPLAY_NAME));
				boolean made = Document.MIME_TYPE_DIR.equals(extras.getString(Document.COLUMN_MIME_TYPE))
						? created.mkdir() : created.createNewFile();
				if (!made) {
					throw new IOException("Failed to create " + created);
				}
				out.putParcelable("uri", DocumentsContract.buildDocumentUriUsingTree(uri, documentId(created)));
			} else if ("android:deleteDocument".equals(method)) {
				// Deleting a non-empty folder fails here, unlike the platform provider, which
				// removes the folder's contents first.
				if (!file.delete()) {
					throw new IOException("Failed to delete " + file);
				}
			} else {
				return super.call(method, arg, extras);
			}
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		return ParcelFileDescriptor.open(file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException();
	}
}
