/*
 * Checks a server version file and, when it names a newer version than the installed one, offers
 * to download and install an APK. getVisionInfo starts a background thread that fetches the XML,
 * parses it into mHashMap, then posts CHECKED to a main-looper handler. That handler compares
 * versions and shows either a toast or the notice dialog. Accepting the notice opens a progress
 * dialog and starts a second thread, which streams the APK into a downloads file, posts DOWNLOAD
 * after each chunk and DOWNLOAD_FINISH at the end. On DOWNLOAD_FINISH the handler closes the
 * dialog and launches the installer. The threads and the handler share the mHashMap, progress,
 * apkFile and cancelUpdate fields.
 */
package louis.WashCar.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Xml;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import louis.WashCar.net.URLPath;

import org.xmlpull.v1.XmlPullParser;

/**
 * 在线版本更新：读取服务器上的版本文件（user_version.xml：version、name、url），
 * 版本比当前 versionCode 新时提示更新，下载 apk 并打开安装界面
 */
public class MyUpdateManager {
	/**
	 * Message codes the worker threads post to mHandler; only the what field is used, with no
	 * payload.
	 */
	private static final int CHECKED = 0; // 版本文件已读取
	private static final int DOWNLOAD = 1; // 下载中
	private static final int DOWNLOAD_FINISH = 2; // 下载完成
	private Context mContext;
	private HashMap<String, String> mHashMap; // 版本文件的内容
	private File apkFile;
	/**
	 * Percentage written by the download thread and read by the handler on each DOWNLOAD message.
	 */
	private int progress;
	/**
	 * Set by the download dialog's cancel button; the download loop checks it before each read,
	 * and DOWNLOAD_FINISH is skipped when it is set.
	 */
	private boolean cancelUpdate = false;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	/**
	 * Bound to the main looper so the dialogs, toast and progress updates run on the UI thread
	 * even though the messages come from worker threads.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHECKED:
				if (isUpdate()) {
					showNoticeDialog();
				} else {
					Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_LONG).show();
				}
				break;
			case DOWNLOAD:
				// mProgress is set in showDownloadDialog before the thread that sends DOWNLOAD is
				// started, so it is already assigned here.
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				mDownloadDialog.dismiss();
				installApk();
				break;
			}
		}
	};

	public MyUpdateManager(Context context) {
		this.mContext = context;
	}

	/**
	 * 后台读取版本文件，读完回到主线程比较版本
	 */
	public void getVisionInfo() {
		new Thread() {
			public void run() {
				try {
					// A network or parse failure is only printed and CHECKED is never sent, so the
					// user sees neither the toast nor the dialog.
					HttpURLConnection conn = (HttpURLConnection) new URL(URLPath.VISION_INFO).openConnection();
					InputStream is = conn.getInputStream();
					mHashMap = parseXml(is);
					is.close();
					mHandler.sendEmptyMessage(CHECKED);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Collects every element at depth 2, that is each direct child of the root, into a
	 * name-to-text map; a child like <version>5</version> gives the entry version -> 5. A repeated
	 * name keeps its last value, and deeper elements are ignored.
	 */
	private HashMap<String, String> parseXml(InputStream is) throws Exception {
		HashMap<String, String> map = new HashMap<String, String>();
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(is, "utf-8");
		for (int type = parser.getEventType(); type != XmlPullParser.END_DOCUMENT; type = parser.next()) {
			if (type == XmlPullParser.START_TAG && parser.getDepth() == 2) {
				map.put(parser.getName(), parser.nextText());
			}
		}
		return map;
	}

	private boolean isUpdate() {
		int versionCode = getVersionCode(mContext);
		// The server value is trimmed before parsing, so whitespace around the number is allowed;
		// a file version of 5 against an installed versionCode of 4 returns true, and an equal
		// value returns false.
		return mHashMap != null && Integer.parseInt(mHashMap.get("version").trim()) > versionCode;
	}

	/**
	 * 获取软件版本号
	 */
	public int getVersionCode(Context context) {
		// Stays 0 if the package lookup fails, so any positive server version then counts as
		// newer.
		int versionCode = 0;
		try {
			versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionCode;
	}

	private void showNoticeDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_update_title);
		builder.setMessage(R.string.soft_update_info);
		builder.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void showDownloadDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setTitle(R.string.soft_updating);
		// The progress bar is kept in a field before the download starts, so the handler can
		// update it.
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		builder.setView(v);
		builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				cancelUpdate = true;
			}
		});
		mDownloadDialog = builder.create();
		mDownloadDialog.show();
		// The download starts as soon as the dialog is shown; cancelling only sets the flag that
		// the running loop checks.
		downloadApk();
	}

	/**
	 * 后台下载版本文件指定的 apk
	 */
	private void downloadApk() {
		new Thread() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(mHashMap.get("url")).openConnection();
					int length = conn.getContentLength();
					InputStream is = conn.getInputStream();
					File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
					dir.mkdirs();
					// The file is named from the version file's name entry plus .apk, so
					// downloading the same name again overwrites the earlier file.
					apkFile = new File(dir, mHashMap.get("name") + ".apk");
					FileOutputStream fos = new FileOutputStream(apkFile);
					int count = 0;
					byte[] buf = new byte[1024];
					for (int numread; !cancelUpdate && (numread = is.read(buf)) > 0;) {
						count += numread;
						fos.write(buf, 0, numread);
						// Float division comes before scaling: a count of 1024 against a length of
						// 2048 gives 0.5 * 100 = 50, where integer division would stay 0 until the
						// last chunk.
						progress = (int) (((float) count / length) * 100);
						mHandler.sendEmptyMessage(DOWNLOAD);
					}
					fos.close();
					is.close();
					// A cancelled download leaves the partial file in place and never reaches
					// installation.
					if (!cancelUpdate) {
						mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The package-archive MIME type routes the view intent to the system installer; NEW_TASK
		// is added because mContext is not guaranteed to be an Activity.
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
