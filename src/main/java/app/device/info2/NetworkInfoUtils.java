/*
 * Answers connectivity questions through ConnectivityManager, finds a local IP address, and
 * measures latency to a host by running an external process. measureLatencyAsync passes a
 * PingTarget to MainThreadUtils.runInBackground, where pingLatency checks the host, runs the
 * command, parses its output with LATENCY_PATTERN and hands the result, or -1, to the
 * ResultCallback. The availability checks return false, and getActiveNetworkType returns -1, when
 * the context is null or no matching NetworkInfo exists.
 */
package app.device.info2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.util.strings.HexXorCipher;

import app.device.info.MainThreadUtils;
import app.device.info.Logger;

/**
 * 网络信息获取工具类
 *
 */
public final class NetworkInfoUtils {
	
	/**
	 * Its first capturing group must hold a decimal number, since pingLatency parses group(1) as a
	 * double and rounds it.
	 */
	private static final Pattern LATENCY_PATTERN = Pattern
			.compile(HexXorCipher.decrypt(""));

	// 允许写入命令行的主机名字符
	private static final Pattern HOST_PATTERN = Pattern
			.compile("[A-Za-z0-9.:\\-]+");

	@SuppressLint("MissingPermission")
	public static boolean isMobileAvailable(Context context) {
		if (context != null) {
			NetworkInfo ni = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (ni != null) {
				return ni.isAvailable();
			}
		}
		return false;
	}

	/**
	 * One measurement request; timeout is divided by 1000 with integer division before it goes
	 * into the command, so 2500 becomes 2 and anything under 1000 becomes 0. The same object is
	 * passed back to the callback.
	 */
	public static class PingTarget {

		public String host;
		public int timeout;
		public Object tag;
		
	}

	public interface ResultCallback {
		/**
		 * latency is the rounded number parsed from the process output, or -1 when the host is
		 * rejected, nothing matches or an exception occurs.
		 */
		void onResult(Context context, PingTarget target, long latency);
	}


	private static long pingLatency(final Context context, String host,
			int timeout) {
		Process process = null;
		try {
			// Accepts only letters, digits, dot, colon and hyphen, because the host is joined into
			// a command line written to the process's standard input; null or anything else
			// returns -1 before a process starts.
			if (host == null || !HOST_PATTERN.matcher(host).matches()) {
				return -1;
			}
			ProcessBuilder pb = new ProcessBuilder(HexXorCipher.decrypt(""));

			// Merges the error stream into standard output so the single reader below drains
			// everything the process writes.
			pb.redirectErrorStream(true);
			process = pb.start();
			DataOutputStream stdin = new DataOutputStream(
					process.getOutputStream());

			stdin.writeBytes(HexXorCipher.decrypt("") + timeout/1000 + HexXorCipher.decrypt("") + host
					+ "\n");
			stdin.flush();
			stdin.writeBytes(HexXorCipher.decrypt(""));
			stdin.flush();

			BufferedReader buff = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			String msg;
			StringBuilder builder = new StringBuilder();
			// Reads until end of stream, so this blocks until the process closes its output; each
			// line is rejoined with a decoded separator.
			while ((msg = buff.readLine()) != null) {
				builder.append(msg);
				builder.append(HexXorCipher.decrypt(""));
			}
			msg = builder.toString();
			// The pattern is tried only when the joined output contains a decoded marker; for a
			// captured 12.6 the method returns 13, and any miss falls through to -1.
			if (msg.contains(HexXorCipher.decrypt(""))) {

				Matcher m = LATENCY_PATTERN.matcher(msg);
				if (m.find()) {
					return Math.round(Double.parseDouble(m.group(1)));
				}
			}
		} catch (Exception e) {
			Logger.errorWithThrowable(HexXorCipher.decrypt(""), e);
		} finally {
			// Runs on every exit after start, including the return inside the try and any
			// exception.
			if (process != null) {
				process.destroy();
			}
		}

		return -1;
	}
	
	/**
	 * 判断 WIFI 网络是否可用
	 */
	@SuppressLint("MissingPermission")
	public static boolean isWifiAvailable(Context context) {
		if (context != null) {
			NetworkInfo ni = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (ni != null) {
				return ni.isAvailable();
			}
		}
		return false;
	}

	/**
	 * 获取本机非回环、非链路本地的 IP地址
	 */
	public static String getLocalIpAddress(Context context) {
		try {
			Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces();
			while (en.hasMoreElements()) {
				NetworkInterface intf = en.nextElement();
				Enumeration<InetAddress> ipAddrEnum = intf.getInetAddresses();
				while (ipAddrEnum.hasMoreElements()) {
					InetAddress inetAddress = ipAddrEnum.nextElement();
					// The first address in enumeration order that is neither loopback nor
					// link-local wins, whether IPv4 or IPv6; null when none qualifies or
					// enumeration fails.
					if (!inetAddress.isLoopbackAddress()
							&& !inetAddress.isLinkLocalAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Logger.errorWithThrowable(HexXorCipher.decrypt(""), ex);
		}
		return null;
	}
	
	public static void measureLatencyAsync(final Context context,
			final PingTarget target, final ResultCallback cb) {

		// A null target or callback returns silently, so no background work is queued and no
		// callback ever fires.
		if (target == null)
			return;
		if (cb == null)
			return;

		MainThreadUtils.runInBackground(new Runnable() {
			@Override
			public void run() {

				long latency = pingLatency(context, target.host, target.timeout);
				// Invoked from inside the Runnable given to runInBackground, on whichever thread
				// runs it.
				cb.onResult(context, target, latency);
			}
		});
	}
	
	public static void testPattern(String[] args) {
		Pattern p = Pattern.compile(HexXorCipher.decrypt(""));
		Matcher m = p.matcher(HexXorCipher.decrypt(""));
		System.out.println(m.groupCount());
		String newStr = m.replaceFirst(HexXorCipher.decrypt(""));
		System.out.println(newStr);
	}
	
	/**
	 * check if there is network availble now
	 */
	@SuppressLint("MissingPermission")
	public static boolean isNetworkAvailable(Context context) {
		if (context != null) {
			NetworkInfo ni = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			if (ni != null) {
				return ni.isAvailable();
			}
		}
		return false;
	}
	
	/**
	 * 获取当前活动网络类型
	 */
	@SuppressLint("MissingPermission")
	public static int getActiveNetworkType(Context context) {
		if (context != null) {
			NetworkInfo ni = ((ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
			// Returns a ConnectivityManager type constant only for an active network that reports
			// itself available.
			if (ni != null && ni.isAvailable()) {
				return ni.getType();
			}
		}
		return -1;
	}

	/**
	 * wap上网方式
	 */
	public static boolean isWapNetwork(Context context){
		// Unlike the other checks, context must be non-null here.
		ConnectivityManager connMgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = connMgr.getActiveNetworkInfo();
		if (ni == null) {
			return false;
		}
		Logger.verbose(HexXorCipher.decrypt("")+ ni.getTypeName()+HexXorCipher.decrypt("") + ni.toString());
        // True only when the active network's type name equals a decoded name ignoring case and
        // its extra info equals a decoded value exactly; a null extra info never matches.
        if (ni.getTypeName().equalsIgnoreCase(HexXorCipher.decrypt(""))){
            if (HexXorCipher.decrypt("").equals(ni.getExtraInfo())) {
				Logger.verbose(HexXorCipher.decrypt(""));
				return true;
			}
        }
		return false;
	}
}
