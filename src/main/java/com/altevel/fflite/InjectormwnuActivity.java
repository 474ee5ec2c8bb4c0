package com.altevel.fflite;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.Settings;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class InjectormwnuActivity extends AppCompatActivity {
	
	private LinearLayout linear1;
	private ImageView imageview1;
	private EditText edittext1;
	private Button button1;
	private Button button2;
	private Button button3;
	private TextView sunsk;
	private TextView textview1;
	private TextView vdlink;
	
	private AlertDialog.Builder dgo;
	private AlertDialog.Builder subscribeDialog;
	private SharedPreferences sha;
	private String shadowop = "";
	private String confi = "";
	private Intent linkIntent = new Intent();
	static final int REQUEST_CODE = 333;
	private double PermissionNumber;
	static final int OLD_REQUEST = 2000;
	private DocumentFile dFile;
	private Uri muri;
	private boolean fromStorage = false;
	private Intent openTreeIntent = new Intent();
	private static final int new_folder = 43;
	private String storageUri = "";
	private String relativePath = "";
	private View sigmaMenu;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.injectormwnu);
		initialize(_savedInstanceState);

		if (
				ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
				&& ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
			initializeLogic();
		} else {
			ActivityCompat.requestPermissions(this, new String[]{
					Manifest.permission.READ_EXTERNAL_STORAGE,
					Manifest.permission.WRITE_EXTERNAL_STORAGE
			}, 1000);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int _requestCode, String[] _permissions, int[] _grantResults) {
		super.onRequestPermissionsResult(_requestCode, _permissions, _grantResults);
		switch (_requestCode) {
			case 1000:
			initializeLogic();
			break;
			default:
			break;
		}
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear1 = findViewById(R.id.linear1);
		imageview1 = findViewById(R.id.imageview1);
		edittext1 = findViewById(R.id.edittext1);
		button1 = findViewById(R.id.button1);
		button2 = findViewById(R.id.button2);
		button3 = findViewById(R.id.button3);
		sunsk = findViewById(R.id.sunsk);
		textview1 = findViewById(R.id.textview1);
		vdlink = findViewById(R.id.vdlink);
		dgo = new AlertDialog.Builder(this);
		subscribeDialog = new AlertDialog.Builder(this);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ScaleAnimation scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
				scale.setDuration(300);
				scale.setFillAfter(true);
				button1.startAnimation(scale);
				if (edittext1.getText().toString().equals("SIGMA")) {
					SketchwareUtil.showMessage(getApplicationContext(), "🎯 Welcome 🤗");
					_sigma();
				}
				if (!edittext1.getText().toString().equals("SIGMA")) {
					SketchwareUtil.showMessage(getApplicationContext(), "❗Wrong password❗");
				}
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ScaleAnimation scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
				scale.setDuration(300);
				scale.setFillAfter(true);
				button2.startAnimation(scale);
				linkIntent.setAction(Intent.ACTION_VIEW);
				linkIntent.setData(Uri.parse(vdlink.getText().toString()));
				startActivity(linkIntent);
				SketchwareUtil.showMessage(getApplicationContext(), "🔐 Password is in this video...Full watch this video 🔑");
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				ScaleAnimation scale = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.7f);
				scale.setDuration(300);
				scale.setFillAfter(true);
				button3.startAnimation(scale);
				linkIntent.setAction(Intent.ACTION_VIEW);
				linkIntent.setData(Uri.parse(sunsk.getText().toString()));
				startActivity(linkIntent);
			}
		});
	}
	
	private void initializeLogic() {
		{
			GradientDrawable SketchUi = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {
				0xFF000000,
				0xFF000000}); SketchUi.setCornerRadii(new float[] {
				19,19,19,19,19,19,19,19}); SketchUi.setStroke(6, 0xFF00FF00); edittext1.setElevation(5); edittext1.setBackground(SketchUi);
		}
		{
			GradientDrawable SketchUi = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,new int[] {
				0xFF00FF00,
				0xFF000000}); SketchUi.setCornerRadii(new float[] {
				306,306,306,306,306,306,306,306}); SketchUi.setStroke(6, 0xFF00FF00); button1.setElevation(5); button1.setBackground(SketchUi);
		}
		{
			GradientDrawable SketchUi = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP,new int[] {
				0xFF00FF00,
				0xFF000000}); SketchUi.setCornerRadii(new float[] {
				306,306,306,306,306,306,306,306}); SketchUi.setStroke(6, 0xFF00FF00); button2.setElevation(5); button2.setBackground(SketchUi);
		}
		{
			GradientDrawable SketchUi = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {
				0xFFFF0000,
				0xFFFF0000}); SketchUi.setCornerRadii(new float[] {
				288,288,288,288,288,288,288,288}); SketchUi.setStroke(0, 0xFFFFC800); button3.setElevation(5); button3.setBackground(SketchUi);
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			shadowop = "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
			confi = "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/config/";
			if (!checkPermission(pathToRealUri(shadowop))
			) {
				if (!checkPermission(pathToRealUri(confi))) {
					askPermission(pathToUri(shadowop));
					askPermission(pathToUri(confi));
				}
			}
		}
		subscribeDialog.setTitle("SUBSCRIBE CHANNEL !!");
		subscribeDialog.setIcon(R.drawable.catok);
		subscribeDialog.setMessage("Subscribe Our Official (Sample Crew) YouTube Channel..... for more updates of This Injector.");
		subscribeDialog.setPositiveButton("SUBSCRIBE", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface _dialog, int _which) {
				linkIntent.setAction(Intent.ACTION_VIEW);
				linkIntent.setData(Uri.parse(sunsk.getText().toString()));
				startActivity(linkIntent);
			}
		});
		subscribeDialog.setCancelable(false);
		subscribeDialog.create().show();
	}
	
	public void _mode() {
		if (!Settings.canDrawOverlays(this)){
			Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
			Uri.parse("package:" + getPackageName()));
			startActivity(myIntent);
		} else {
			int layoutFlag;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;}
			else {
				layoutFlag = WindowManager.LayoutParams.TYPE_PHONE;
			}
			final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, layoutFlag, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSPARENT);
			final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			View myView= getLayoutInflater().inflate(R.layout.menu, null);
			LinearLayout layout = (LinearLayout)myView.findViewById(R.id.menu);
			layout.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)360, (int)0x00000000));
			// Drag the floating menu around the screen
			layout.setOnTouchListener(new View.OnTouchListener() {
				private int x;
				private int y;
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							x = (int) event.getRawX();
							y = (int) event.getRawY();
						break;
						case MotionEvent.ACTION_MOVE:
							int currentX = (int) event.getRawX();
							int currentY = (int) event.getRawY();
							int dx = currentX - x;
							int dy = currentY - y;
							x = currentX;
							y = currentY;
							params.x = params.x + dx;
							params.y = params.y + dy;
							wm.updateViewLayout(myView, params);
						break;
						default:
						break;
					}
					return false;
				}
			});
			params.gravity=Gravity.TOP|Gravity.LEFT;
			params.x = 0;
			params.y = 0;
			LinearLayout linear3 = (LinearLayout)myView.findViewById(R.id.linear3);
			linear3.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)0, (int)0x00000000));
			LinearLayout linear4 = (LinearLayout)myView.findViewById(R.id.linear4);
			linear4.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)20, (int)0xFF00E676));
			LinearLayout linear5 = (LinearLayout)myView.findViewById(R.id.linear5);
			linear5.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)0, (int)0xFF000000));
			LinearLayout linear9 = (LinearLayout)myView.findViewById(R.id.linear9);
			linear9.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)0, (int)0x00000000));
			LinearLayout linear7 = (LinearLayout)myView.findViewById(R.id.linear7);
			linear7.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)0, (int)0xFF000000));
			linear4.setVisibility(View.GONE);
			linear3.setVisibility(View.VISIBLE);
			((LinearLayout)myView.findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					linear3.setVisibility(View.GONE);
					linear4.setVisibility(View.VISIBLE);
				}
			});
			((ImageView)myView.findViewById(R.id.imageview2)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SketchwareUtil.showMessage(getApplicationContext(), "Exit ✅");
					wm.removeView(myView);
				}
			});
			((Button)myView.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						shadowop = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
						confi = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";
						if (!checkPermission(pathToRealUri(shadowop))
						) {
							if (!checkPermission(pathToRealUri(confi))) {
								askPermission(pathToUri(shadowop));
								askPermission(pathToUri(confi));
							}
						}
						else {
							copyAssetFolder("RHeadshotMAX.", shadowop);
							SketchwareUtil.showMessage(getApplicationContext(), "REMOVED ✅");
						}
					}
					else {
						_save("HeadR", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/", "assetindexer.lllwpoZvwLP6L9hyLxLh~2FKmWSgg~3D");
					}
				}
			});
			((Button)myView.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					linear4.setVisibility(View.GONE);
					linear3.setVisibility(View.VISIBLE);
				}
			});
			((Switch)myView.findViewById(R.id.switch1)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							shadowop = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
							if (checkPermission(pathToRealUri(shadowop))) {
								copyAssetFolder("NoDrag.", shadowop);
							}
							else {
								askPermission(pathToUri(shadowop));
							}
						}
						else {
							if (_save("NoDrag", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/", "assetindexer.lllwpoZvwLP6L9hyLxLh~2FKmWSgg~3D")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Success ✅");
							}
						}
					}
				}
			});
			((Switch)myView.findViewById(R.id.switch2)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							shadowop = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
							if (checkPermission(pathToRealUri(shadowop))) {
								copyAssetFolder("Drag.", shadowop);
							}
							else {
								askPermission(pathToUri(shadowop));
							}
						}
						else {
							if (_save("Drag", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/", "assetindexer.lllwpoZvwLP6L9hyLxLh~2FKmWSgg~3D")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Success ✅");
							}
						}
					}
				}
			});
			((Switch)myView.findViewById(R.id.switch3)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							shadowop = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
							if (checkPermission(pathToRealUri(shadowop))) {
								copyAssetFolder("ZombieOnlyRed.", shadowop);
							}
							else {
								askPermission(pathToUri(shadowop));
							}
						}
						else {
							if (_save("ZombieOnlyRed", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/", "assetindexer.lllwpoZvwLP6L9hyLxLh~2FKmWSgg~3D")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Success ✅");
							}
						}
					}
				}
			});
			((Switch)myView.findViewById(R.id.switch4)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							shadowop = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
							if (checkPermission(pathToRealUri(shadowop))) {
								copyAssetFolder("ZombieOnlyRed.", shadowop);
							}
							else {
								askPermission(pathToUri(shadowop));
							}
						}
						else {
							if (_save("ZombieOnlyRed", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/", "assetindexer.lllwpoZvwLP6L9hyLxLh~2FKmWSgg~3D")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Success ✅");
							}
						}
					}
				}
			});
			((Switch)myView.findViewById(R.id.switch5)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							shadowop = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
							if (checkPermission(pathToRealUri(shadowop))) {
								copyAssetFolder("NoDragAntenna.", shadowop);
							}
							else {
								askPermission(pathToUri(shadowop));
							}
						}
						else {
							if (_save("NodragAntennaMax", "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/avatar/", "assetindexer.lllwpoZvwLP6L9hyLxLh~2FKmWSgg~3D")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Success ✅");
							}
						}
					}
				}
			});
			((Switch)myView.findViewById(R.id.switch6)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							confi = "/storage/emulated/0/Android/data/com.dts.freefiremax/files/contentcache/Compulsory/android/gameassetbundles/config/";
							if (checkPermission(pathToRealUri(confi))) {
								
								SketchwareUtil.showMessage(getApplicationContext(), "Coming soon...");
							}
							else {
								askPermission(pathToUri(confi));
							}
						}
						else {
							
							SketchwareUtil.showMessage(getApplicationContext(), "Coming soon...");
						}
					}
				}
			});
			wm.addView(myView, params);
		}
	}
	
	
	public boolean _save(final String _asset, final String _path, final String _file) {
		FileUtil.writeFile("Thanks", "By Demo Studio");
		try {
			InputStream inputStream = getAssets().open(_asset); 
			FileOutputStream fileOutputStream = new FileOutputStream(_path.concat(_file));
			byte[] buffer = new byte[1024];
			int length;
			while ((length = inputStream.read(buffer)) > 0) {
				fileOutputStream.write(buffer, 0, length);
			}
			fileOutputStream.flush();
			fileOutputStream.close();
			inputStream.close();
			return true;
		}catch(Exception e){
			SketchwareUtil.showMessage(getApplicationContext(), e.toString());
		}
		return false;
	}
	
	
	public void _shadow() {
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == new_folder) {
			if (resultCode == Activity.RESULT_OK) {
				// The result data contains a URI for the document or directory that
				// the user selected.
				if (data != null) {
					Uri uri = data.getData();
					if (Uri.decode(uri.toString()).endsWith(":")) {
						SketchwareUtil.showMessage(getApplicationContext(), "⛔");
						askPermission(uri.toString());
					}
					else {
						int takeFlags = openTreeIntent.getFlags();
						takeFlags &= Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
						getContentResolver().takePersistableUriPermission(uri, takeFlags);
					}
				}
			}

		}
		if (requestCode == OLD_REQUEST) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
				Environment.isExternalStorageManager();
			}
		}
	}
	
	public void RequestPermission_Dialog() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			try{
				Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setData(Uri.parse(String.format("package:%s", getApplicationContext().getPackageName())));
				startActivityForResult(intent, OLD_REQUEST);
			}catch(Exception e){
				Intent intent = new Intent();
				intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
				startActivityForResult(intent, OLD_REQUEST);
			}
		}else{
			ActivityCompat.requestPermissions(InjectormwnuActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_CODE);
		} 
	}
	
	public boolean permission() {
		// define Permission To Manage All files
		boolean granted;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			granted = Environment.isExternalStorageManager();
		} else {
			int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int readPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
			granted = writePermission == PackageManager.PERMISSION_GRANTED && readPermission == PackageManager.PERMISSION_GRANTED;
		}
		return granted;
	}
	
	
	public void askPermission(String _path) {
		openTreeIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
		openTreeIntent.setAction(Intent.ACTION_OPEN_DOCUMENT_TREE);
		Uri uri= Uri.parse(_path );
		openTreeIntent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
		startActivityForResult(openTreeIntent, new_folder);
	}
	
	
	public boolean checkPermission(String _path) {
		Uri uri = Uri.parse(_path );
		dFile = DocumentFile.fromTreeUri(getApplicationContext(), uri);
		return dFile.canRead() && dFile.canWrite(); 
	}
	
	
	// Converts a primary storage path into a document tree URI
	public String pathToRealUri(String _path) {
		storageUri = "content://com.android.externalstorage.documents/tree/primary%3A";
		
		if (_path.endsWith("/")) {
			
			_path = _path.substring(0, _path.length() - 1);
		}
		if (_path.contains("/sdcard/")) {
			
			relativePath = _path.replace("/sdcard/", "").replace("/", "%2F");
			if (relativePath.substring(relativePath.length() - 1, relativePath.length()).equals("/")) {
				
				relativePath = storageUri.substring(0, storageUri.length() - 1);
			}
		}
		else {
			if (_path.contains("/storage/") && _path.contains("/emulated/")) {
				
				relativePath = _path.replace("/storage/emulated/0/", "").replace("/", "%2F");
				if (relativePath.substring(relativePath.length() - 1, relativePath.length()).equals("/")) {
					
					relativePath = storageUri.substring(0, storageUri.length() - 1);
				}
			}
		}
		storageUri = storageUri.concat(relativePath);
		return storageUri;
	}
	
	
	// Converts a primary storage path into a document URI below the Android tree
	public String pathToUri(String _path) {
		storageUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid/document/primary%3A";
		
		if (_path.endsWith("/")) {
			
			_path = _path.substring(0, _path.length() - 1);
		}
		if (_path.contains("/sdcard/")) {
			
			relativePath = _path.replace("/sdcard/", "").replace("/", "%2F");
			if (relativePath.substring(relativePath.length() - 1, relativePath.length()).equals("/")) {
				
				relativePath = storageUri.substring(0, storageUri.length() - 1);
			}
		}
		else {
			if (_path.contains("/storage/") && _path.contains("/emulated/")) {
				
				relativePath = _path.replace("/storage/emulated/0/", "").replace("/", "%2F");
				if (relativePath.substring(relativePath.length() - 1, relativePath.length()).equals("/")) {
					
					relativePath = storageUri.substring(0, storageUri.length() - 1);
				}
			}
		}
		storageUri = storageUri.concat(relativePath);
		return storageUri;
	}
	
	
	private boolean copyAsset(final String assetPath,final Uri toPath) {
		try {
			
			ContentResolver resolver = getApplicationContext().getContentResolver();
			InputStream in = getApplicationContext().getAssets().open(assetPath);
			OutputStream out = resolver.openOutputStream(toPath);
			
			// Transfer bytes from in to out
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
			
			out.flush();
			out.close();
			in.close();
			
			SketchwareUtil.showMessage(getApplicationContext(), "success ✔️ نجاح ");
			
			return true;
			
		} catch (Exception e) {
			FileUtil.writeFile("/sdcard/log.txt", "\n3".concat("   ".concat(e.toString())));
			SketchwareUtil.showMessage(getApplicationContext(), e.toString());
		}
		return false;
	}
	
	private void copyAssetFolder(String assetFolder, String targetPath) {
		AssetManager assets = getAssets(); 
		String[] allFiles=null;
		try{
			
			allFiles = assets.list(assetFolder);
		}catch(IOException e){}
		ArrayList<String> list=new ArrayList<>(Arrays.asList(allFiles));
		int c=0;
		for(int i=c; i< list.size(); i++){
			
			try{
				
				Uri uri = Uri.parse(pathToRealUri(targetPath));
				String name = list.get(c); 
				int size = list.size()-1;
				DocumentFile folder = DocumentFile.fromTreeUri(getApplicationContext(),uri);
				Uri uri2 = Uri.parse(uri.toString().concat("%".concat("2".concat(name))));
				DocumentFile da2 = DocumentFile.fromTreeUri(getApplicationContext(),uri2);
				// Remove any existing copy before writing the new one
				try {
					DocumentFile file = folder.findFile(name);
					DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), file.getUri());
					DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), uri2);
					} catch (FileNotFoundException e) {
					
					} catch (Exception e) {
					}
					
				Uri fileUri = folder.createFile("*/*",name).getUri();
				if(!copyAsset(assetFolder.concat("/".concat(name)),fileUri)){
					SketchwareUtil.showMessage(getApplicationContext(), "😓❌");
					return;
				}
				else{
					if (c >= size) {
						SketchwareUtil.showMessage(getApplicationContext(), "️😎✔️");
					}
				}
			}catch(Exception e){
				SketchwareUtil.showMessage(getApplicationContext(), "😓❌");
				return;
			}
			c++;
		}
	}
	
	public boolean copy(File _file, String _copyPath, Context _context){
		DocumentFile folder = DocumentFile.fromTreeUri(getApplicationContext(),Uri.parse(pathToRealUri(_copyPath)));
		try {
			DocumentFile oldFile = folder.findFile(Uri.parse(_file.getPath()).getLastPathSegment());
			DocumentsContract.deleteDocument(getApplicationContext().getContentResolver(), oldFile.getUri());
			} catch (Exception e) {
			e.printStackTrace();
			}
		DocumentFile file = folder.createFile(mime(_file.toURI().toString()), _file.getName());
		
			FileInputStream inputStream =null;
			OutputStream outputStream=null;
			try {
				inputStream = new FileInputStream(_file);
				outputStream = _context.getContentResolver().openOutputStream(file.getUri());
				byte[] buffer = new byte[16384];
				int read;
				while ((read = inputStream.read(buffer)) != -1) {
					outputStream.write(buffer, 0, read);
				}
				outputStream.close();
				} catch (FileNotFoundException e) {
				e.printStackTrace();
				return false;
				} catch (IOException e) {
				e.printStackTrace();
				return false;
				} finally {
				try {
					if (inputStream != null) inputStream.close();
					if (outputStream != null) outputStream.close();
					} catch (IOException e) {
					e.printStackTrace();
					}
			}
			return true;
	}
	
	public  String mime( String _url) {
		
		String type = "";
		String extension = MimeTypeMap.getFileExtensionFromUrl(_url);
		if (extension != null) {
			
			type =  MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		}
		return type;
		
		
	}
	
	
	public void _sigma() {
		if (!Settings.canDrawOverlays(this)){
			Intent myIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
			Uri.parse("package:" + getPackageName()));
			startActivity(myIntent);
		} else {
			int layoutFlag;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				layoutFlag = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;}
			else {
				layoutFlag = WindowManager.LayoutParams.TYPE_PHONE;
			}
			final WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, layoutFlag, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, PixelFormat.TRANSPARENT);
			final WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			View myView= getLayoutInflater().inflate(R.layout.menu2, null);
			LinearLayout layout = (LinearLayout)myView.findViewById(R.id.menu);
			layout.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)360, (int)0x00000000));
			// Drag the floating menu around the screen
			layout.setOnTouchListener(new View.OnTouchListener() {
				private int x;
				private int y;
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					switch (event.getAction()) {
						case MotionEvent.ACTION_DOWN:
							x = (int) event.getRawX();
							y = (int) event.getRawY();
						break;
						case MotionEvent.ACTION_MOVE:
							int currentX = (int) event.getRawX();
							int currentY = (int) event.getRawY();
							int dx = currentX - x;
							int dy = currentY - y;
							x = currentX;
							y = currentY;
							params.x = params.x + dx;
							params.y = params.y + dy;
							wm.updateViewLayout(myView, params);
						break;
						default:
						break;
					}
					return false;
				}
			});
			params.gravity=Gravity.TOP|Gravity.LEFT;
			params.x = 0;
			params.y = 0;
			LinearLayout linear3 = (LinearLayout)myView.findViewById(R.id.linear3);
			linear3.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)0, (int)0x00000000));
			LinearLayout linear4 = (LinearLayout)myView.findViewById(R.id.linear4);
			linear4.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)20, (int)0xFF00FF00));
			LinearLayout linear5 = (LinearLayout)myView.findViewById(R.id.linear5);
			linear5.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)0, (int)0xFF000000));
			LinearLayout linear9 = (LinearLayout)myView.findViewById(R.id.linear9);
			linear9.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)0, (int)0x00000000));
			LinearLayout linear7 = (LinearLayout)myView.findViewById(R.id.linear7);
			linear7.setBackground(new GradientDrawable() {
				public GradientDrawable getIns(int radius, int color) {
					this.setCornerRadius(radius);
					this.setColor(color);
					return this;
				}
			}.getIns((int)0, (int)0xFF000000));
			linear4.setVisibility(View.GONE);
			linear3.setVisibility(View.VISIBLE);
			((LinearLayout)myView.findViewById(R.id.menu)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					linear3.setVisibility(View.GONE);
					linear4.setVisibility(View.VISIBLE);
				}
			});
			((ImageView)myView.findViewById(R.id.imageview2)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					SketchwareUtil.showMessage(getApplicationContext(), "Exit ✅");
					wm.removeView(myView);
				}
			});
			((Button)myView.findViewById(R.id.button1)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
						shadowop = "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
						confi = "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/config/";
						if (!checkPermission(pathToRealUri(shadowop))
						) {
							if (!checkPermission(pathToRealUri(confi))) {
								askPermission(pathToUri(shadowop));
								askPermission(pathToUri(confi));
							}
						}
						else {
							SketchwareUtil.showMessage(getApplicationContext(), "REMOVED ✅");
						}
					}
					else {
						SketchwareUtil.showMessage(getApplicationContext(), "REMOVED ✅");
					}
				}
			});
			((Button)myView.findViewById(R.id.button2)).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					linear4.setVisibility(View.GONE);
					linear3.setVisibility(View.VISIBLE);
				}
			});
			((Switch)myView.findViewById(R.id.switch1)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							shadowop = "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
							if (checkPermission(pathToRealUri(shadowop))) {
								copyAssetFolder("HS", shadowop);
							}
							else {
								askPermission(pathToUri(shadowop));
							}
						}
						else {
							if (_save("HSsigma", "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/", "assetindexer.LLW1g631prKQ5LybUeXY7zwuv9I~3D")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Success ✅");
							}
						}
					}
				}
			});
			((Switch)myView.findViewById(R.id.switch2)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							shadowop = "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
							if (checkPermission(pathToRealUri(shadowop))) {
								copyAssetFolder("HS", shadowop);
							}
							else {
								askPermission(pathToUri(shadowop));
							}
						}
						else {
							if (_save("HSsigma", "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/", "assetindexer.LLW1g631prKQ5LybUeXY7zwuv9I~3D")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Success ✅");
							}
						}
					}
				}
			});
			((Switch)myView.findViewById(R.id.switch3)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							shadowop = "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
							if (checkPermission(pathToRealUri(shadowop))) {
								copyAssetFolder("HS", shadowop);
							}
							else {
								askPermission(pathToUri(shadowop));
							}
						}
						else {
							if (_save("HSsigma", "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/", "assetindexer.LLW1g631prKQ5LybUeXY7zwuv9I~3D")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Success ✅");
							}
						}
					}
				}
			});
			((Switch)myView.findViewById(R.id.switch4)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							shadowop = "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
							if (checkPermission(pathToRealUri(shadowop))) {
								copyAssetFolder("HS", shadowop);
							}
							else {
								askPermission(pathToUri(shadowop));
							}
						}
						else {
							if (_save("HSsigma", "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/", "assetindexer.LLW1g631prKQ5LybUeXY7zwuv9I~3D")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Success ✅");
							}
						}
					}
				}
			});
			((Switch)myView.findViewById(R.id.switch5)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							shadowop = "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/";
							if (checkPermission(pathToRealUri(shadowop))) {
								copyAssetFolder("HS", shadowop);
							}
							else {
								askPermission(pathToUri(shadowop));
							}
						}
						else {
							if (_save("HSsigma", "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/avatar/", "assetindexer.LLW1g631prKQ5LybUeXY7zwuv9I~3D")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Success ✅");
							}
						}
					}
				}
			});
			((Switch)myView.findViewById(R.id.switch6)).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton _param1, boolean _param2) {
					final boolean _isChecked = _param2;
					if (_isChecked) {
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							confi = "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/config/";
							if (checkPermission(pathToRealUri(confi))) {
								copyAssetFolder("Npc", confi);
							}
							else {
								askPermission(pathToUri(confi));
							}
						}
						else {
							if (_save("NpcSigma", "/storage/emulated/0/Android/data/com.studioarm.sigma/files/contentcache/Compulsory/android/gameassetbundles/config/", "resconf.CVRHRXo9dXisnByxpEfJnPgDjXs~3D")) {
								SketchwareUtil.showMessage(getApplicationContext(), "Success ✅");
							}
						}
					}
				}
			});
			if (sigmaMenu != null && sigmaMenu.getParent() != null) {
				wm.removeView(sigmaMenu);
			}
			sigmaMenu = myView;
			wm.addView(myView, params);
		}
	}
	
	@Deprecated
	public void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	@Deprecated
	public int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	@Deprecated
	public int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	@Deprecated
	public int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	@Deprecated
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	@Deprecated
	public float getDip(int _input) {
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	@Deprecated
	public int getDisplayWidthPixels() {
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	@Deprecated
	public int getDisplayHeightPixels() {
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
