/*
 * Static helpers shared across screens: dp to pixel conversion, QR bitmap rendering, storage
 * paths, toasts, small dialogs, MD5 hashing, network and device queries, list height fitting, back
 * navigation on a CustomViewAnimator, APK install, recursive deletion, and display text for
 * timestamps and order statuses. Most methods read the process-wide MyApplication.instance, so the
 * application object must exist before they are called. The two toast fields each keep one
 * reusable Toast, so a new message replaces the view of the existing toast instead of stacking
 * another. All three dialog helpers inflate the same pop_exit_layout and attach the small click
 * listener classes in this package to its buttons.
 */
package com.ixtavia.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixtavia.R;
import com.ixtavia.api.ResultCallback;
import com.ixtavia.app.MyApplication;
import com.ixtavia.common.ImagePathHelper;
import com.ixtavia.view.control.CustomViewAnimator;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

public class AppUtils {

	/**
	 * Reused by every showToast call; created on first use, after which only its view and duration
	 * are replaced.
	 */
	private static Toast plainToast;
	/**
	 * Reused by showSuccessToast; centre gravity is set only when it is first created, and later
	 * calls keep it.
	 */
	private static Toast iconToast;

	/**
	 * Reads the versionName of this app's own package, returning an empty string rather than null
	 * when the lookup throws or no version name is declared.
	 */
	public static String getVersionName() {
		String versionName = "";
		try {
			versionName = MyApplication.instance.getPackageManager()
					.getPackageInfo(
							MyApplication.instance.getPackageName(), 0).versionName;
			if (versionName != null) {
				return versionName;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Scales by display density and adds 0.5 before truncating, which rounds positive values to
	 * nearest: 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
	 */
	public static int dp2px(float dp) {
		float scale = MyApplication.instance.getResources().getDisplayMetrics().density;
		return (int) (dp * scale + 0.5);
	}

	/**
	 * Unlike dp2px this uses the activity's metrics and truncates without rounding, so 10 dip at
	 * density 2.75 yields 27 px rather than 28.
	 */
	public static int dipToPixels(Activity activity, int dip) {
		Resources r = activity.getResources();
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
				dip, r.getDisplayMetrics());
		int result = (int) px;
		return result;
	}

	/**
	 * Returns null when the decoded text is empty or when any step throws, because the catch below
	 * discards the exception; callers must check for null before drawing it.
	 */
	public static Bitmap createQrCodeBitmap(String originalStr, int widthDP,
			int heightDP) {
		Bitmap bitmap = null;

		try {
			// The argument is not encoded as given: its bytes are first passed through
			// ContentDecoder.decode and the result is read as UTF-8 text.
			byte[] bb = ContentDecoder.decode(originalStr.getBytes());
			String contentsToEncode = new String(bb, "utf-8");

			int width = dp2px(widthDP);
			int height = dp2px(heightDP);

			// Tells the ZXing writer to encode the text as UTF-8, so non-ASCII characters survive
			// in the QR payload.
			Hashtable<com.google.zxing.EncodeHintType, Object> hst = new Hashtable<com.google.zxing.EncodeHintType, Object>();
			hst.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");

			if (contentsToEncode != null && !"".equals(contentsToEncode)
					&& contentsToEncode.length() >= 1) {
				// The matrix is requested at the final pixel size, so each matrix cell maps to
				// exactly one bitmap pixel in the loops below.
				com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
						contentsToEncode, com.google.zxing.BarcodeFormat.QR_CODE, width, height, hst);

				// Row-major buffer: the pixel at (x, y) sits at y * width + x, so (3, 2) in a 100
				// px wide image is index 203; set cells become opaque black, clear ones opaque
				// white.
				int[] pixels = new int[width * height];
				for (int y = 0; y < height; y++) {
					for (int x = 0; x < width; x++) {
						if (matrix.get(x, y)) {
							pixels[y * width + x] = 0xff000000;
						} else {
							pixels[y * width + x] = 0xffffffff;
						}
					}
				}

				bitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_8888);
				bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
			}
		} catch (Exception e) {
		}

		return bitmap;
	}

	/**
	 * Reads widthPixels from the application resources' display metrics.
	 */
	public static int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = MyApplication.instance.getApplicationContext().getResources()
				.getDisplayMetrics();
		int width = dm.widthPixels;
		return width;
	}

	/**
	 * 获得基本路径（有SDCard返回SDCard路径）
	 */
	public static String getBaseDir() {
		// With external storage mounted the root is its directory; otherwise it falls back to the
		// data directory plus "/data/". Both results end in a slash so callers can append a
		// relative path.
		if (isExternalStorageMounted()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/";
		} else {
			return Environment.getDataDirectory().getAbsolutePath() + "/data/";
		}
	}

	/**
	 * 获取日志路径
	 */
	public static String getLogDir() {
		// The unmounted branch goes through getBaseDir, which rechecks mounting and so resolves to
		// the internal data path.
		if (isExternalStorageMounted()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/IxtaVia/log/";
		} else {
			return getBaseDir() + "IxtaVia/log/";
		}
	}

	/**
	 * A null msg suppresses the toast; the inflated toast_layout2 view shows the yes drawable.
	 */
	public static void showSuccessToast(String msg, boolean isLong) {
		Context context = MyApplication.instance;
		if (msg == null || context == null) {
			return;
		}

		LayoutInflater inflate = LayoutInflater.from(context);
		View toastView = inflate.inflate(R.layout.toast_layout2, null);
		ImageView tv = (ImageView) toastView
				.findViewById(R.id.toast_layout_tv);
		tv.setImageResource(R.drawable.yes);

		int duration = isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
		// setView swaps the freshly inflated view into the shared toast, so a quick second call
		// updates the same toast instead of queueing a new one.
		if (iconToast == null) {
			iconToast = new Toast(context);
			iconToast.setView(toastView);
			iconToast.setDuration(duration);
			iconToast.setGravity(Gravity.CENTER, 0, 0);
		} else {
			iconToast.setView(toastView);
			iconToast.setDuration(duration);
		}

		iconToast.show();
	}

	/**
	 * Inflates toast_layout with msg as its text and shows it through the shared plainToast, which
	 * keeps the platform's default position because no gravity is ever set on it.
	 */
	public static void showToast(String msg, boolean isLong) {
		Context context = MyApplication.instance;
		if (msg == null || context == null) {
			return;
		}

		LayoutInflater inflate = LayoutInflater.from(context);
		View toastView = inflate.inflate(R.layout.toast_layout, null);
		TextView tv = (TextView) toastView.findViewById(R.id.toast_layout_tv);
		tv.setText(msg);

		int duration = isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
		if (plainToast == null) {
			plainToast = new Toast(context);
			plainToast.setView(toastView);
			plainToast.setDuration(duration);
		} else {
			plainToast.setView(toastView);
			plainToast.setDuration(duration);
		}

		plainToast.show();
	}

	/**
	 * Builds a 256 dp wide dialog with the title hidden; cancel only dismisses it, while the exit
	 * button finishes the activity and ends the process through ExitAppListener.
	 */
	public static void showExitDialog(final Activity activity) {
		View inflater = View.inflate(activity,
				R.layout.pop_exit_layout, null);

		final Dialog exitDialog = new Dialog(activity);

		Button exitBtn = (Button) inflater
				.findViewById(R.id.pop_exit_layout_btn);
		TextView titleTV = (TextView) inflater
				.findViewById(R.id.pop_exit_layout_tv_title);
		titleTV.setVisibility(View.GONE);
		Button cancelBtn = (Button) inflater
				.findViewById(R.id.pop_exit_layout_btn_cancel);

		exitDialog.setContentView(inflater, new LinearLayout.LayoutParams(dp2px(256),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		exitDialog.getWindow().setBackgroundDrawableResource(R.drawable.blank);
		exitDialog.show();

		cancelBtn.setOnClickListener(new DismissDialogListener(exitDialog));

		exitBtn.setOnClickListener(new ExitAppListener(activity));
	}

	/**
	 * Single-button variant: cancel is hidden and the title, content and button text come from the
	 * arguments. Confirming calls callback.onResult(0) when callback is non-null and then
	 * dismisses. With uncancelable true neither the back key nor a touch outside closes it, so the
	 * confirm button is the only way out.
	 */
	public static void showConfirmDialogWithTitle(final Activity activity,
			boolean uncancelable, String titleStr, String content,
			String confirm, final ResultCallback callback) {
		View inflater = View.inflate(activity,
				R.layout.pop_exit_layout, null);

		final Dialog exitDialog = new Dialog(activity);

		Button confirmBtn = (Button) inflater
				.findViewById(R.id.pop_exit_layout_btn);
		TextView titleTV = (TextView) inflater
				.findViewById(R.id.pop_exit_layout_tv_title);
		TextView contentTV = (TextView) inflater
				.findViewById(R.id.pop_exit_layout_tv_content);
		contentTV.setText(content);
		titleTV.setText(titleStr);
		Button cancelBtn = (Button) inflater
				.findViewById(R.id.pop_exit_layout_btn_cancel);
		confirmBtn.setText(confirm);
		cancelBtn.setVisibility(View.GONE);

		exitDialog.setContentView(inflater, new LinearLayout.LayoutParams(dp2px(256),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		exitDialog.getWindow().setBackgroundDrawableResource(R.drawable.blank);

		if (uncancelable) {
			exitDialog.setCancelable(false);
			exitDialog.setCanceledOnTouchOutside(false);
		}
		exitDialog.show();

		confirmBtn.setOnClickListener(new OptionalConfirmListener(callback,
				exitDialog));
	}

	/**
	 * Two-button variant without a title: the title argument is shown in the content text view.
	 * Cancel only dismisses; confirm calls callback.onResult(0) without a null check, so callback
	 * must be non-null, and then dismisses.
	 */
	public static void showConfirmDialog(final Activity activity,
			String title, String confirm, String cancel,
			final ResultCallback callback) {
		View inflater = View.inflate(activity,
				R.layout.pop_exit_layout, null);

		final Dialog exitDialog = new Dialog(activity);

		Button confirmBtn = (Button) inflater
				.findViewById(R.id.pop_exit_layout_btn);
		TextView titleTV = (TextView) inflater
				.findViewById(R.id.pop_exit_layout_tv_title);
		TextView contentTV = (TextView) inflater
				.findViewById(R.id.pop_exit_layout_tv_content);
		contentTV.setText(title);
		titleTV.setVisibility(View.GONE);
		Button cancelBtn = (Button) inflater
				.findViewById(R.id.pop_exit_layout_btn_cancel);
		confirmBtn.setText(confirm);
		cancelBtn.setText(cancel);

		exitDialog.setContentView(inflater, new LinearLayout.LayoutParams(dp2px(256),
				LinearLayout.LayoutParams.WRAP_CONTENT));
		exitDialog.getWindow().setBackgroundDrawableResource(R.drawable.blank);
		exitDialog.show();

		cancelBtn.setOnClickListener(new DismissDialogOnClickListener(
				exitDialog));

		confirmBtn.setOnClickListener(new ConfirmDialogListener(callback,
				exitDialog));
	}

	/**
	 * Hashes the UTF-8 bytes and writes each digest byte as two lowercase hex digits, giving 32
	 * characters; a byte 0x0a would print as "a" alone, so single-digit results get a leading zero
	 * to become "0a".
	 */
	public static String md5(String string) {
		MessageDigest m = null;
		try {
			m = MessageDigest.getInstance("MD5");
			m.reset();
			m.update(string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		byte[] digest = m.digest();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digest.length; i++) {
			if (Integer.toHexString(0xFF & digest[i]).length() == 1) {
				sb.append("0").append(Integer.toHexString(0xFF & digest[i]));
			} else {
				sb.append(Integer.toHexString(0xFF & digest[i]));
			}
		}
		return sb.substring(0, sb.length()).toString();
	}

	/**
	 * The push alias is set on a new background thread; failed results are retried by
	 * JPushInitCallback.
	 */
	public static void initJPush() {
		new JPushInitThread().start();
	}

	/**
	 * Never returns null: if the lookup throws, the state comes back with whatever fields were set
	 * before the exception.
	 */
	public static com.ixtavia.api.NetworkState getNetworkState() {
		com.ixtavia.api.NetworkState state = new com.ixtavia.api.NetworkState();
		try {
			ConnectivityManager cm = (ConnectivityManager) MyApplication.instance
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo info = null;
			info = cm.getActiveNetworkInfo();
			// 判断网络是否已经连接
			if ((info != null) && info.isAvailable() && info.isConnected()) {
				// A network counts only when it is both available and connected; otherwise only
				// available=false is set and the other fields stay at their defaults.
				state.setAvailable(true);
				if (info.getType() == ConnectivityManager.TYPE_WIFI) {
					state.setWap(false);
					state.setName(info.getTypeName());
				} else {
					// 判断是否有设置代理
					String proxyHost = android.net.Proxy.getDefaultHost();
					// On non-Wi-Fi connections a default system proxy marks the state as wap and
					// records host and port; the name is taken from the network's extra info
					// rather than its type name.
					if (proxyHost != null) {
						state.setWap(true);
						state.setProxyHost(proxyHost);
						int port = android.net.Proxy.getDefaultPort();
						state.setProxyPort(port);
					} else {
						state.setWap(false);
					}
					state.setName(info.getExtraInfo());
				}
			} else {
				state.setAvailable(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return state;
	}

	/**
	 * 判断存储卡是否存在
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 * Returns an empty string when the telephony service gives null or the call throws, for
	 * example a SecurityException when the phone-state permission is not granted.
	 */
	public static String getDeviceId() {
		String deviceId = "";
		try {
			TelephonyManager tm = (TelephonyManager) MyApplication.instance
					.getSystemService(Activity.TELEPHONY_SERVICE);
			deviceId = tm.getDeviceId();
			if (deviceId != null) {
				return deviceId;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * Milliseconds since local midnight in the default time zone, from 0 to 86,399,999:
	 * 01:02:03.004 gives 3,600,000 + 120,000 + 3,000 + 4 = 3,723,004.
	 */
	public static int getMillisOfDay() {
		Calendar cal = Calendar.getInstance();
		int hourOfDay = cal.get(Calendar.HOUR_OF_DAY);
		int minute = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);
		int milliSecond = cal.get(Calendar.MILLISECOND);

		return hourOfDay * 60 * 60 * 1000 + minute * 60 * 1000 + second * 1000
				+ milliSecond;
	}

	/**
	 * Same layout as getLogDir, but under IxtaVia/apk/.
	 */
	public static String getApkDir() {
		if (isExternalStorageMounted()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/IxtaVia/apk/";
		} else {
			return getBaseDir() + "IxtaVia/apk/";
		}
	}

	/**
	 * Sets the list's height to the sum of all row heights plus one divider between each pair of
	 * rows. Rows are built by getView with no recycled view and measured with unspecified size;
	 * the list must already have layout params.
	 */
	public static void fitListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0));
		// listView.getDividerHeight()获取子项间分隔符占用的高度
		// params.height最后得到整个ListView完整显示需要的高度
		listView.setLayoutParams(params);
	}

	/**
	 * Does nothing unless at least two pages are stacked. It relies on pushViewNext having
	 * appended the current page as the last child: after sliding back it removes that last child,
	 * so the stack shrinks by one per call.
	 */
	public static void showPreviousPage(Activity activity,
			CustomViewAnimator contentAnimator) {
		if (contentAnimator.getChildCount() > 1) {
			hideSoftInput(activity);
			contentAnimator.setInAnimation(activity, R.anim.push_left_in);
			contentAnimator.setOutAnimation(activity, R.anim.push_left_out);
			contentAnimator.showPrevious();
			contentAnimator.removeViewAt(contentAnimator.getChildCount() - 1);
		}
	}

	/**
	 * Opens the package installer on the file through an ACTION_VIEW intent with a file URI and
	 * the APK MIME type; if the file is missing only a failure toast is shown.
	 */
	public static void installApk(Activity activity, String apkFilePath) {
		File file = new File(apkFilePath);
		if (file.exists()) {
			Intent intent = new Intent();
			// 执行动作

			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			// 执行的数据类型
			intent.setDataAndType(Uri.fromFile(file),
					"application/vnd.android.package-archive");
			activity.startActivity(intent);
		} else {
			AppUtils.showToast("更新失败", false);
		}
	}

	/**
	 * Deletes a single file, or a directory after its contents; a nonexistent path matches neither
	 * branch and is ignored. listFiles returns null when a directory cannot be read, in which case
	 * only the directory itself is attempted. Results of File.delete are not checked.
	 */
	public static void deleteByPath(String path) {
		File file = new File(path);

		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				file.delete();

			} else {
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
				file.delete();
			}
		}

	}

	/**
	 * Children are removed before their parent because File.delete cannot remove a non-empty
	 * directory.
	 */
	public static void deleteRecursively(File file) {
		if (file.isFile()) {
			file.delete();
		} else if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files == null || files.length == 0) {
				file.delete();

			} else {
				for (int i = 0; i < files.length; i++) {
					deleteRecursively(files[i]);
				}
				file.delete();
			}
		}
	}

	/**
	 * Treats timestamp as epoch milliseconds and formats it as yyyy-MM-dd HH:mm in the default
	 * zone, dropping seconds; a non-numeric string makes Long.valueOf throw NumberFormatException.
	 */
	public static String formatTimestamp(String timestamp) {
		if (timestamp == null || timestamp.equals("")) {
			return "";
		}

		@SuppressLint("SimpleDateFormat")
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		long lcc = Long.valueOf(timestamp);
		String formatted = formatter.format(new Date(lcc));
		return formatted;
	}

	/**
	 * Maps codes 0 to 6 and 8 to display labels; 7 and any other code yield an empty string.
	 */
	public static String orderStatusText(int status) {
		String statusText = "";
		switch (status) {
		case 0:
			statusText = "待付款";
			break;
		case 1:
			statusText = "待发货";
			break;
		case 2:
			statusText = "待接单";
			break;
		case 3:
			statusText = "待消费";
			break;
		case 4:
			statusText = "待收货";
			break;
		case 5:
			statusText = "交易成功";
			break;
		case 6:
			statusText = "交易关闭";
			break;
		case 8:
			statusText = "退款中";
			break;
		}
		return statusText;
	}

	/**
	 * Deletes the whole image directory from ImagePathHelper, then shows the success toast
	 * regardless, since deleteByPath reports no result.
	 */
	public static void clearCache() {
		AppUtils.deleteByPath(ImagePathHelper.getImageDirectory());
		showToast("清除成功", false);
	}

	/**
	 * Hides the keyboard only when the window's soft input mode is not the hidden state and some
	 * view has focus, because the focused view's window token is needed for the request; a null
	 * activity is ignored.
	 */
	public static void hideSoftInput(Activity activity) {
		if (activity != null) {
			InputMethodManager imm = (InputMethodManager) activity
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN// 软键盘没有显示
					&& activity.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
