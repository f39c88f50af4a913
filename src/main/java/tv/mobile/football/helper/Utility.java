/*
 * Static helpers for an Android app that open links, build signed stream URLs and probe URLs.
 * getContentType(link, linkType) maps a link to an int code, and onQualitySelected dispatches on
 * that code to a custom tab, the YouTube screen, an external MX Player, or the in-app player
 * through BaseActivity's navigator. The four generate*Url methods share one recipe: split the
 * source URL, read the shared PublicDataStore.deviceIP, hash a time window with SHA-256, and
 * append the window and hash as query values. The remaining helpers fire intents for the store,
 * sharing, uninstalling and permissions. Some of them do blocking network I/O.
 */
package tv.mobile.football.helper;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.security.MessageDigest;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tv.mobile.football.App;
import tv.mobile.football.R;
import tv.mobile.football.data.PublicDataStore;
import tv.mobile.football.download.ApkDownLoader;
import tv.mobile.football.helper.customTab.CustomTabActivityHelper;
import tv.mobile.football.ui.activity.base.BaseActivity;
import tv.mobile.football.ui.activity.youtube.YouTubeActivity;
import tv.mobile.football.ui.fragment.leagues.MatchesTablePresenter;

public class Utility {
	private static final String TAG = Utility.class.getSimpleName();

	/**
	 * Package names of the two MX Player editions; getMxPlayerPackageName tries them in this
	 * order, and the store link always points at the free one.
	 */
	private static final String MX_PLAYER_FREE_EDITION = "com.mxtech.videoplayer.ad";
	private static final String MX_PLAYER_PRO_EDITION = "com.mxtech.videoplayer.pro";

	/**
	 * Outcome of openVideoByMxPlayer: started, installed but the start failed, or neither edition
	 * installed.
	 */
	enum MxPlayerState {
		CAN_OPEN, CANT_OPEN, NOT_FOUND
	}

	/**
	 * Returns true only when an active network exists and its type is Wi-Fi or mobile data; any
	 * other active type, or no active network, gives false.
	 */
	public static boolean getNetworkState(final Context context) {

		final ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo activeNetInfo = connManager.getActiveNetworkInfo();

		if (activeNetInfo != null) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI)
				return true;

			if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE)
				return true;
		}
		return false;

	}

	public static void openVideo(Context context, String url) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		i.setDataAndType(Uri.parse(url), "video/*");

		context.startActivity(i);
	}

	/**
	 * Targets the installed MX Player package explicitly, so no chooser appears; the catch turns a
	 * failed start into CANT_OPEN instead of a crash.
	 */
	public static MxPlayerState openVideoByMxPlayer(Context context, String url) {
		String mxPlayerPackageName = getMxPlayerPackageName(context);

		if (mxPlayerPackageName != null) {
			Uri uri = Uri.parse(url);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.setPackage(mxPlayerPackageName);

			try {
				context.startActivity(intent);
				return MxPlayerState.CAN_OPEN;
			} catch (ActivityNotFoundException e) {
				Log.d(TAG, "ActivityNotFoundException");
				return MxPlayerState.CANT_OPEN;
			}
		} else {
			Log.d(TAG, "mxPlayerPackageName = null");
			return MxPlayerState.NOT_FOUND;
		}
	}

	/**
	 * Checks for a launch intent to detect installation; when both editions are installed the free
	 * one wins.
	 */
	private static String getMxPlayerPackageName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		Intent checkIntent = packageManager.getLaunchIntentForPackage(MX_PLAYER_FREE_EDITION);
		if (checkIntent != null)
			return MX_PLAYER_FREE_EDITION;

		checkIntent = packageManager.getLaunchIntentForPackage(MX_PLAYER_PRO_EDITION);
		if (checkIntent != null)
			return MX_PLAYER_PRO_EDITION;

		return null;
	}

	/**
	 * The lambda is the fallback handed to CustomTabActivityHelper and opens the URI with a plain
	 * ACTION_VIEW; if opening still throws ActivityNotFoundException or SecurityException, openUrl
	 * is tried, and that call is not guarded.
	 */
	public static void openGoogleChromeCustomTab(Activity mActivity, String url) {
		try {

			Uri uri = Uri.parse(url);

			CustomTabActivityHelper.openCustomTab(mActivity, new CustomTabsIntent.Builder()
					.setShowTitle(false).setToolbarColor(ContextCompat.getColor(mActivity, R.color.primary))
					.enableUrlBarHiding()
					.build(), uri, (activity, uri1) -> {
						activity.startActivity(new Intent(Intent.ACTION_VIEW, uri1));
					});
		} catch (ActivityNotFoundException | SecurityException e) {
			openUrl(mActivity, url);
		}

	}

	/**
	 * Parses an "H:mm" time as GMT and prints it in localTimeZone as 12-hour time. Example:
	 * "19:30" with a GMT+3 zone gives "10:30 PM". Unparseable input returns "--:--". The parsed
	 * Date holds only a time of day on the epoch day.
	 */
	public static String convertGMTToLocaleTime(String GMTTime, TimeZone localTimeZone) {
		String time = "--:--";
		DateFormat dfSource = new SimpleDateFormat("H:mm", Locale.ENGLISH);
		dfSource.setTimeZone(TimeZone.getTimeZone("GMT"));
		Date dateSource = null;

		try {
			dateSource = dfSource.parse(GMTTime);
		} catch (ParseException e) {
			return time;
		}

		DateFormat dfDest = new SimpleDateFormat("hh:mm a", Locale.ENGLISH);
		dfDest.setTimeZone(localTimeZone);
		time = dfDest.format(dateSource);
		return time;
	}

	/**
	 * Same GMT "H:mm" parse as convertGMTToLocaleTime, but returns the raw Date, or null when
	 * parsing fails.
	 */
	public static Date convertTextToDate(String GMTTime){
		Date dateSource = null;

		DateFormat dfSource = new SimpleDateFormat("H:mm", Locale.ENGLISH);
		dfSource.setTimeZone(TimeZone.getTimeZone("GMT"));

		try {
			dateSource = dfSource.parse(GMTTime);
		} catch (ParseException e) {
			return dateSource;
		}

		return dateSource;
	}

	/**
	 * Acts on a code from getContentType: 2 opens a custom tab, 1 opens YouTubeActivity, 3 opens
	 * MX Player, and every other code goes through the Play Services check. Only activity and
	 * source are used on the 1, 2 and 3 paths; the other arguments go to the in-app player.
	 */
	public static void onQualitySelected(String videoTitle, int videoId, String source, String otherSources,
			int contentType, String videoUrl, String linkToOpen, Activity activity) {

		if (contentType == 2) {
			openGoogleChromeCustomTab(activity, source);
		} else if (contentType == 1) {
			Intent intent = new Intent(activity, YouTubeActivity.class);
			// extractYouTubeVideoId can return null, and that null is passed on as the extra.
			intent.putExtra("youtubeId", Utility.extractYouTubeVideoId(source));
			activity.startActivity(intent);
		} else if (contentType == 3) {

			MxPlayerState mxPlayerState = Utility.openVideoByMxPlayer(activity, source);

			switch (mxPlayerState) {

			case CAN_OPEN:
				break;

			case CANT_OPEN:
				Toast.makeText(activity, R.string.cant_open_link, Toast.LENGTH_SHORT).show();
				break;

			case NOT_FOUND:
				DialogsHelper.showOkDialog(activity, R.string.download_mx_player_dialog_title,
						R.string.download_mx_player_dialog_content, R.string.download_mx_player_btn, true)
						.onAny((dialog, which) -> {

							// Only the positive button leads to the store, and it opens the free
							// edition's listing.
							if (which == DialogAction.POSITIVE && activity != null) {
								Utility.openAppInGooglePlay(activity, MX_PLAYER_FREE_EDITION);
							}

						});

				break;
			}
		} else {

			// Codes 0, 4, 5, 6, 7 and -1 all reach this check; when Play Services is missing or
			// outdated, a dialog and a toast are shown and nothing is opened.
			int result;

			// GoogleApiAvailability instance
			GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
			result = googleAPI.isGooglePlayServicesAvailable(activity);
			if (result != ConnectionResult.SUCCESS) {
				if (result == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
					DialogsHelper.showUpdatePlayServiceDialog(activity);
					Toast.makeText(activity, "please update your google play service", Toast.LENGTH_LONG).show();
				} else {
					DialogsHelper.showUpdatePlayServiceDialog(activity);
					Toast.makeText(activity, "please download google play service", Toast.LENGTH_LONG).show();

				}
			} else {
				// Only 0, 5, 6 and 7 reach the player, and each passes its own code as the last
				// argument. activity must be a BaseActivity or the cast throws ClassCastException.
				if (contentType == 0) {
					BaseActivity baseActivity = (BaseActivity) activity;
					baseActivity.mNavigator.navigateToPlayerActivity(videoTitle, videoId, source, otherSources,
							videoUrl, linkToOpen, 0);
				}
				if (contentType == 5) {
					BaseActivity baseActivity = (BaseActivity) activity;
					baseActivity.mNavigator.navigateToPlayerActivity(videoTitle, videoId, source, otherSources,
							videoUrl, linkToOpen, 5);

				}
				if (contentType == 6) {
					BaseActivity baseActivity = (BaseActivity) activity;
					baseActivity.mNavigator.navigateToPlayerActivity(videoTitle, videoId, source, otherSources,
							videoUrl, linkToOpen, 6);

				}
				if (contentType == 7) {
					BaseActivity baseActivity = (BaseActivity) activity;
					baseActivity.mNavigator.navigateToPlayerActivity(videoTitle, videoId, source, otherSources,
							videoUrl, linkToOpen, 7);

				}
			}
		}

		// Runs after the if chain, so for -1 the Play Services check has already run; the dialog
		// shows a fixed message, and its positive button starts the version check with
		// MatchesTablePresenter.apk.
		if (contentType == -1) {
			new MaterialDialog.Builder(activity).cancelable(true).titleColorRes(R.color.secondary_text)
					.content("هذه القناة لا تعمل في الإصدار الحالي وسوف يتم دعمها في الإصدار القادم")
					.contentColorRes(R.color.primary_text).backgroundColorRes(R.color.listItemBg)
					.itemsColorRes(R.color.primary_text)
					.typeface(App.getDialogTypeface(activity), App.getDialogTypeface(activity))
					.positiveText(R.string.drawer_item_update).negativeText(R.string.cancel)
					.onNegative((dialog1, which) -> dialog1.cancel()).onPositive((dialog1, which) -> {
						dialog1.cancel();
						DialogsHelper.checkThenShowVersionDialogSideMenu(((BaseActivity) activity), null,
								MatchesTablePresenter.apk, 0);
					}).build().show();
		}

	}

	/**
	 * Returns 0 for the in-app player, 1 for YouTube, 2 for a custom tab, 3 for MX Player, 4 for
	 * "vlc", 5, 6 and 7 for "private", "redirect_private" and "tea", and -1 for an unknown
	 * linkType. link must not be null when linkType is null.
	 */
	public static int getContentType(String link, String linkType) {

		int contentType;
		if (linkType == null) {
			if (link.startsWith("http") || link.startsWith("https")) {
				if (link.contains("fbcdn.net") || link.contains("facebook.com")) {
					contentType = 3;
				} else if (link.contains(".mp4") || link.contains(".aac") || link.contains(".ts")
						|| link.contains("mpegts") || link.contains(".mpd") || link.contains(".m3u8")) {
					contentType = 0;
				} else if (Utility.checkYouTubeLink(link)) {
					contentType = 1;
				}

				else if (link.contains(".ogv") || link.contains(".webm") || link.contains(".3gp")
						|| link.contains(".flv")) {
					// mx
					contentType = 3;
				} else if (link.contains(".m3u") || link.contains(".3u8") || link.contains(".f4m")
						|| link.endsWith("Manifest") || link.contains(".aac")) {
					contentType = 3;
				} else {
					contentType = 2;
				}

			} else if (link.startsWith("rtmp")) {
				contentType = 0;
			} else if (link.startsWith("rtsp")) {
				// mx
				contentType = 3;
			} else {
				// Any scheme other than http, rtmp or rtsp is sent to MX Player.
				contentType = 3;
			}

		}

		else {

			// An explicit linkType takes precedence over the URL text; the match is
			// case-sensitive.
			switch (linkType) {

			case "youtube":
				contentType = 1;
				break;

			case "chrome":
				contentType = 2;
				break;

			case "mx":
				contentType = 3;
				break;

			case "vlc":
				contentType = 4;
				break;

			case "other":
				contentType = 0;
				break;

			case "private":
				contentType = 5;
				break;
			case "redirect_private":
				contentType = 6;
				break;
			case "tea":
				contentType = 7;
				break;
			default:
				// unsupported link type
				contentType = -1;

			}

		}
		return contentType;

	}

	public static boolean checkYouTubeLink(String videoUrl) {
		Pattern p = Pattern.compile(
				"https?:\\/\\/(?:[0-9A-Z-]+\\.)?(?:youtu\\.be\\/|youtube\\.com\\S*[^\\w\\-\\s])([\\w\\-]{11})(?=[^\\w\\-]|$)(?![?=&+%\\w]*(?:['\"][^<>]*>|<\\/a>))[?=&+%\\w]*",
				Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(videoUrl);
		boolean match = false;
		while (m.find()) {
			System.out.println(m.group());
			match = true;
		}
		return match;
	}

	public static String extractYouTubeVideoId(String videoUrl) {
		String id = null;

		Pattern p = Pattern
				.compile(".*(?:youtu.be\\/|v\\/|u\\/\\w\\/|embed\\/|watch\\?v=)([^#\\&\\?]*).*");

		Matcher m = p.matcher(videoUrl);
		if (m.matches()) {
			id = m.group(1);
		}

		return id;
	}

	public static void openMyAppOnPlayStore(Context context) {
		openAppInGooglePlay(context, context.getPackageName());
	}

	public static void openUrl(Context activity, String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url));
		activity.startActivity(intent);
	}

	/**
	 * Only delegates to uninstallPackage.
	 */
	public static void uninstallPackageName(Activity activity, int activityCode, String packageName) {
		uninstallPackage(activity, activityCode, packageName);
	}

	/**
	 * The result of the uninstall screen comes back to the activity's onActivityResult under
	 * activityCode.
	 */
	public static void uninstallPackage(Activity activity, int activityCode, String packageName) {
		Uri packageUri = Uri.parse("package:" + packageName);
		Intent uninstallIntent = new Intent(Intent.ACTION_UNINSTALL_PACKAGE, packageUri);
		activity.startActivityForResult(uninstallIntent, activityCode);
	}

	/**
	 * Tries the store app's market: scheme first; if nothing handles it, opens the same listing on
	 * the Play web page.
	 */
	public static void openAppInGooglePlay(Context context, String packageName) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
		}

	}

	/**
	 * Same as openAppInGooglePlay, including the web fallback.
	 */
	public static void openPlayServicesInGooglePlay(Context context, String playServicePackageName) {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + playServicePackageName));
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("https://play.google.com/store/apps/details?id=" + playServicePackageName)));
		}

	}

	/**
	 * Shares plain text through a chooser, with the app name as subject.
	 */
	public static void shareText(Context activity, String string) {
		Resources resources = activity.getResources();
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_TEXT, string);
		activity.startActivity(Intent.createChooser(sharingIntent, resources.getString(R.string.share_using)));
	}

	/**
	 * Below Android M, returns true without asking. Otherwise the check always uses a, so a must
	 * be non-null even when f is given; f, when present, receives the result callback instead of
	 * a.
	 */
	public static boolean isStoragePermissionGranted(Activity a, Fragment f) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (a.checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
				Log.v(TAG, "Permission is granted");
				return true;
			} else {

				Log.v(TAG, "Permission is revoked");
				if (f == null) {
					// The same request code is used on both paths. The permission result callback
					// must check for it, and false here means a request is pending, not a denial.
					a.requestPermissions(new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
							ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
					return false;
				} else {
					f.requestPermissions(new String[] { android.Manifest.permission.WRITE_EXTERNAL_STORAGE },
							ApkDownLoader.DOWNLOAD_PERMISSION_WRITE_EXTERNAL_STORAGE_REQUEST_CODE);
					return false;
				}
			}
		} else { // permission is automatically granted on sdk<23 upon installation
			Log.v(TAG, "Permission is granted");
			return true;
		}
	}

	public static String generatePrivateUrl(String source, BaseActivity activity, String key, int[] secretChars) {
		if (source == null)
			return null;
		// Example: that source splits into "http:", "", "host:1935", "app", "stream" and
		// "playlist.m3u8", so the host is "host" and the prefix is "app/stream"; fewer than five
		// parts returns null.
		String[] splited = source.split("/");
		if (splited.length < 5)
			return null;
		String[] splited2 = splited[2].split(":");
		if (splited2.length < 1)
			return null;

		String serverIPAndPort = splited2[0];
		String channelPrifex = splited[3] + "/" + splited[4];

		// The device IP is part of the hashed text, so the signature is tied to the address
		// reported by PublicDataStore.
		if (PublicDataStore.deviceIP == null) {
			PublicDataStore.refreshData(activity);
			return null;
		}
		String deviceIP = PublicDataStore.deviceIP.getDeviceIP();

		// Builds the secret string one char per int value.
		String p = "";
		for (int u : secretChars) {
			p += (char) u;
		}

		// The start is now minus 14 hours in seconds, because of the division by 1000; the end is
		// now plus 10 hours, left in milliseconds. The hash covers both values as they appear in
		// the URL.
		Long authTimeBegin = (new Date().getTime() - 14 * 60 * 60 * 1000) / 1000;
		Long authTimeEnd = new Date().getTime() + 10 * 60 * 60 * 1000;
		// Hashed text has the form prefix?deviceIP&secret&{key}endtime=E&{key}starttime=S. The
		// server has to rebuild the same text, so the field order and separators must not change.
		String hashString = channelPrifex + "?" + deviceIP + "&" + p + "&" + key + "endtime=" + authTimeEnd
				+ "&" + key + "starttime=" + authTimeBegin;
		String hastStr = null;

		MessageDigest digest = null;

		try {
			digest = MessageDigest.getInstance("SHA-256");
			digest.update(hashString.getBytes("UTF-8"));

			byte messageDigest[] = digest.digest();

			// NO_WRAP leaves out line breaks. Mapping '+' to '-' and '/' to '_' lets the digest sit
			// in a query value. '=' padding is kept.
			hastStr = Base64.encodeToString(messageDigest, Base64.NO_WRAP).replace('+', '-').replace('/', '_');

		} catch (Exception exp) {
			// If hashing fails, hastStr stays null and the URL is still returned, with
			// "hash=null".
			ThrowableExtension.printStackTrace(exp);
		}
		// The host is rebuilt with a fixed port 1935, whatever port the source carried; key
		// prefixes each parameter name.
		String privateURL = "http://" + serverIPAndPort + ":1935/" + channelPrifex + "/playlist.m3u8?" + key
				+ "endtime="
				+ authTimeEnd + "&" + key + "starttime=" + authTimeBegin + "&" + key + "hash=" + hastStr;

		return privateURL;
	}

	public static String generateRtmpPrivateUrl(String source, BaseActivity activity, String key, int[] secretChars) {
		if (source == null)
			return null;
		String[] splited = source.split("/");
		if (splited.length < 5)
			return null;
		String[] splited2 = splited[2].split(":");
		if (splited2.length < 1)
			return null;

		String serverIPAndPort = splited2[0];
		String channelPrifex = splited[3] + "/" + splited[4];

		if (PublicDataStore.deviceIP == null) {
			PublicDataStore.refreshData(activity);
			return null;
		}
		String deviceIP = PublicDataStore.deviceIP.getDeviceIP();

		String p = "";
		for (int u : secretChars) {
			p += (char) u;
		}

		Long authTimeBegin = (new Date().getTime() - 14 * 60 * 60 * 1000) / 1000;
		Long authTimeEnd = new Date().getTime() + 10 * 60 * 60 * 1000;
		String hashString = channelPrifex + "?" + deviceIP + "&" + p + "&" + key + "endtime=" + authTimeEnd
				+ "&" + key + "starttime=" + authTimeBegin;
		String hastStr = null;

		MessageDigest digest = null;

		try {
			digest = MessageDigest.getInstance("SHA-256");
			digest.update(hashString.getBytes("UTF-8"));

			byte messageDigest[] = digest.digest();

			hastStr = Base64.encodeToString(messageDigest, Base64.NO_WRAP).replace('+', '-').replace('/', '_');

		} catch (Exception exp) {
			ThrowableExtension.printStackTrace(exp);
		}

		String privateURL = "rtmp://" + serverIPAndPort + ":1935/" + channelPrifex + "?" + key
				+ "endtime="
				+ authTimeEnd + "&" + key + "starttime=" + authTimeBegin + "&" + key + "hash=" + hastStr;

		return privateURL;
	}

	/**
	 * Same signing as generatePrivateUrl, except that every '?' is stripped from the prefix before
	 * hashing and the URL carries no port, so the default HTTP port applies.
	 */
	public static String generateRedirectPrivateUrl(String source, BaseActivity activity, String key, int[] secretChars) {
		if (source == null)
			return null;
		String[] splited = source.split("/");
		if (splited.length < 5)
			return null;
		String[] splited2 = splited[2].split(":");
		if (splited2.length < 1)
			return null;

		String serverIPAndPort = splited2[0];
		String channelPrifex = splited[3] + "/" + splited[4];

		if (PublicDataStore.deviceIP == null) {
			PublicDataStore.refreshData(activity);
			return null;
		}
		String deviceIP = PublicDataStore.deviceIP.getDeviceIP();

		String p = "";
		for (int u : secretChars) {
			p += (char) u;
		}

		Long authTimeBegin = (new Date().getTime() - 14 * 60 * 60 * 1000) / 1000;
		Long authTimeEnd = new Date().getTime() + 10 * 60 * 60 * 1000;

		String hashString = channelPrifex.replace("?", "") + "?" + deviceIP + "&" + p + "&"
				+ key + "endtime=" + authTimeEnd + "&" + key + "starttime=" + authTimeBegin;
		String hastStr = null;

		MessageDigest digest = null;

		try {
			digest = MessageDigest.getInstance("SHA-256");
			digest.update(hashString.getBytes("UTF-8"));

			byte messageDigest[] = digest.digest();

			hastStr = Base64.encodeToString(messageDigest, Base64.NO_WRAP).replace('+', '-').replace('/', '_');

		} catch (Exception exp) {
			ThrowableExtension.printStackTrace(exp);
		}

		String privateURL = "http://" + serverIPAndPort + "/" + channelPrifex + "/playlist.m3u8?" + key
				+ "endtime="
				+ authTimeEnd + "&" + key + "starttime=" + authTimeBegin + "&" + key + "hash=" + hastStr;

		return privateURL;
	}

	public static String generateNewPrivateUrl(String source, BaseActivity activity, String linkPrefix, String key,
			int[] secretChars) {
		if (source == null)
			return null;
		String[] splited = source.split("/");

		if (splited.length <= 5)
			return null;

		String[] splited2 = splited[2].split(":");

		if (splited2.length < 1)
			return null;

		String serverIPAndPort = splited2[0];
		// The URL carries "app/stream", while the hash covers "app/_definst_/stream", so the two
		// strings must stay in step.
		String channelPrifex = splited[4] + "/" + splited[5];
		// the hash is computed over the application-instance path
		String channelPrifex1 = splited[4] + "/_definst_/" + splited[5];

		if (PublicDataStore.deviceIP == null) {
			PublicDataStore.refreshData(activity);
			return null;
		}
		String deviceIP = PublicDataStore.deviceIP.getDeviceIP();

		String p = "";
		for (int u : secretChars) {
			p += (char) u;
		}

		Long authTimeBegin = (new Date().getTime() - 14 * 60 * 60 * 1000) / 1000;
		Long authTimeEnd = new Date().getTime() + 10 * 60 * 60 * 1000;
		String hashString = channelPrifex1 + "?" + deviceIP + "&" + p + "&" + key + "endtime=" + authTimeEnd + "&"
				+ key + "starttime=" + authTimeBegin;
		String hastStr = null;

		MessageDigest digest = null;

		try {
			digest = MessageDigest.getInstance("SHA-256");
			digest.update(hashString.getBytes("UTF-8"));

			byte messageDigest[] = digest.digest();

			hastStr = Base64.encodeToString(messageDigest, Base64.NO_WRAP).replace('+', '-').replace('/', '_');

		} catch (Exception exp) {
			ThrowableExtension.printStackTrace(exp);
		}

		// Points at the redirect path and asks for m3u8 through the scheme parameter, with the
		// signed values after it.
		String privateURL = "http://" + serverIPAndPort + ":1935/redirect/" + channelPrifex + "?scheme=m3u8" + "&"
				+ key + "endtime=" + authTimeEnd + "&" + key + "starttime=" + authTimeBegin + "&" + key + "hash="
				+ hastStr;

		return privateURL;
	}

	/**
	 * Opens a connection and returns the Content-Type header. Returns "" for a malformed URL or
	 * when opening fails, and null when the header is absent. This is blocking network I/O.
	 */
	public static String getContentType (String url) {

		String contentType = "";
		URL getPlayerLink = null;
		try {
			getPlayerLink = new URL(url);
		} catch (MalformedURLException e) {
			ThrowableExtension.printStackTrace(e);
		}

		if (getPlayerLink != null) {

			URLConnection urlConnection = null;
			try {
				urlConnection = getPlayerLink.openConnection();
				contentType = urlConnection.getHeaderField("Content-Type");
				urlConnection.getInputStream().close();

			} catch (IOException e) {

				ThrowableExtension.printStackTrace(e);
			}
		}

		return contentType;
	}


	public static String getFinalURL(String url) throws IOException {
		HttpURLConnection con = (HttpURLConnection) new URL(url)
				.openConnection();
		con.setInstanceFollowRedirects(false);
		con.connect();
		con.getInputStream().close();

		if (con.getResponseCode() == HttpURLConnection.HTTP_MOVED_PERM
				|| con.getResponseCode() == HttpURLConnection.HTTP_MOVED_TEMP) {
			String redirectUrl = con.getHeaderField("Location");
			return getFinalURL(new URL(new URL(url), redirectUrl).toString());
		}
		return url;
	}

	public static void showToast(String msg, Context c) {
		Toast.makeText(c, msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * Walks the cause chain of a source error looking for BehindLiveWindowException; errors of any
	 * other type give false at once.
	 */
	public static boolean isBehindLiveWindow(ExoPlaybackException e) {
		if (e.type != ExoPlaybackException.TYPE_SOURCE) {
			return false;
		}
		Throwable cause = e.getSourceException();
		while (cause != null) {
			if (cause instanceof BehindLiveWindowException) {
				return true;
			}
			cause = cause.getCause();
		}
		return false;
	}

	/**
	 * Does nothing until MatchesTablePresenter.apk has been set; otherwise starts the version
	 * check with -1 as the last argument.
	 */
	public static void checkThenShowVersionDialog(BaseActivity baseActivity){
		if (MatchesTablePresenter.apk != null ) {
			DialogsHelper.checkThenShowVersionDialogSideMenu(baseActivity, null,
					 MatchesTablePresenter.apk, -1);
		}

	}

}
