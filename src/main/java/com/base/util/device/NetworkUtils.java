/*
 * Reports connectivity state through ConnectivityManager, finds a local address that is not
 * loopback, and measures a host by running a shell process in the background. The availability
 * checks and getActiveNetworkType look up ConnectivityManager on each call and treat a null
 * Context or missing NetworkInfo as unavailable. probeAsync hands a ProbeRequest to
 * ThreadUtils.runInBackground, where probeHost writes command lines to a shell, collects its
 * combined output and extracts one number with the shared resultPattern. The ProbeCallback then
 * receives that number, or -1 on failure, from inside the same Runnable.
 */
package com.base.util.device;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.base.util.Logger;
import com.base.util.ThreadUtils;
import com.util.strings.HexXorCipher;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 网络工具类，提供网络连接状态检查、IP地址获取、主机探测等功能
 */
public final class NetworkUtils {

    /**
     * Compiled once at class load and reused by every probeHost call; its first capture group must
     * hold text that Double.parseDouble accepts, since probeHost parses and rounds group(1).
     */
    private static final Pattern resultPattern = Pattern.compile(HexXorCipher.decrypt(""));

    /**
     * 检查移动网络是否可用
     * @param context Android上下文对象
     * @return true表示移动网络可用，false表示不可用
     */
    public static boolean isMobileAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // getNetworkInfo returns null when the device has no network of this type, and the
            // null check maps that case to false.
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return info != null ? info.isAvailable() : false;
        }
        return false;
    }

    /**
     * 通过 shell 进程探测主机，并从输出中解析结果
     * @param context Android上下文对象
     * @param host 目标主机地址
     * @param timeout 超时时间（毫秒）
     * @return 解析出的数值，失败返回-1
     */
    private static long probeHost(final Context context, String host, int timeout) {
        Process process = null;
        try {
            // redirectErrorStream merges stderr into stdout, so the single reader below also sees
            // error text in the output it parses.
            process = new ProcessBuilder(HexXorCipher.decrypt(""))
                    .redirectErrorStream(true).start();
            DataOutputStream out = new DataOutputStream(process.getOutputStream());
            // The timeout is given in milliseconds and sent as whole seconds by integer division,
            // so 2500 becomes 2 and anything under 1000 becomes 0; the host is passed through
            // shellQuote so the shell sees it as one word.
            out.writeBytes(HexXorCipher.decrypt("") + timeout / 1000 + HexXorCipher.decrypt("") + shellQuote(host) + "\n");
            out.flush();
            // The read loop below ends only when the shell closes its output stream, so collection
            // waits until the process stops writing.
            out.writeBytes(HexXorCipher.decrypt(""));
            out.flush();
            BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = br.readLine()) != null) {
                sb.append(line).append(HexXorCipher.decrypt(""));
            }
            String output = sb.toString();
            // The pattern is applied only when the output contains the marker string; if the
            // marker is absent or no match is found, control falls through to return -1.
            if (output.contains(HexXorCipher.decrypt(""))) {
                Matcher matcher = resultPattern.matcher(output);
                if (matcher.find()) {
                    // The captured number is rounded to the nearest long, so 12.5 gives 13 and
                    // 12.4 gives 12; a capture that is not numeric throws NumberFormatException,
                    // which the catch below turns into -1.
                    return Math.round(Double.parseDouble(matcher.group(1)));
                }
            }
        } catch (Exception e) {
            Logger.logThrowable(e);
        } finally {
            if (process != null) {
                // Runs on success and failure alike, so the shell process is destroyed before the
                // method returns.
                process.destroy();
            }
        }
        return -1;
    }

    /**
     * 将参数包裹为单个 shell 单引号字符串
     * @param value 参数
     * @return 引用后的参数
     */
    private static String shellQuote(String value) {
        // Each embedded quote is closed, escaped and reopened, so a'b becomes 'a'\''b'; a null
        // value becomes the text null through String.valueOf.
        return "'" + String.valueOf(value).replace("'", "'\\''") + "'";
    }

    /**
     * 检查WiFi是否可用
     * @param context Android上下文对象
     * @return true表示WiFi可用，false表示不可用
     */
    public static boolean isWifiAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // Same rule as the mobile check: a null NetworkInfo for this type gives false.
            NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return info != null ? info.isAvailable() : false;
        }
        return false;
    }

    /**
     * 探测请求
     */
    public static class ProbeRequest {
        /**
         * 探测的主机
         */
        public String host;
        /**
         * 超时时长
         */
        public int timeout;
        /**
         * Not read by this class; probeAsync passes the whole request back to the callback, so the
         * caller can carry its own data here.
         */
        public Object payload;
    }

    /**
     * 探测回调接口，通知探测结果
     * 错误原因在Logger里查看
     */
    public interface ProbeCallback {
        /**
         * 异步回调
         * @param context context
         * @param request request
         * @param ms      探测结果，-1 请求失败
         */
        void onResult(final Context context, final ProbeRequest request, long ms);
    }

    /**
     * 异步探测
     * 错误原因在Logger里查看
     * @param context  context
     * @param request  request
     * @param callback callback
     */
    public static void probeAsync(final Context context, final ProbeRequest request, final ProbeCallback callback) {
        // A null request or callback makes the call a silent no-op: no probe runs and no callback
        // fires.
        if (null == request) {
            return;
        }
        if (null == callback) {
            return;
        }
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                // probeHost blocks until the shell closes its output, which keeps this wait off
                // the calling thread.
                long result = probeHost(context, request.host, request.timeout);
                callback.onResult(context, request, result);
            }
        });
    }

    /**
     * 获取本地IP地址
     * @param context Android上下文对象
     * @return 本地IP地址字符串，获取失败返回null
     */
    public static String getLocalIpAddress(Context context) {
        try {
            // Returns the first address, in enumeration order, that is neither loopback nor
            // link-local; depending on what the enumeration yields first, this can be IPv4 or
            // IPv6, and null comes back when nothing qualifies.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException ex) {
            Logger.logThrowable(ex);
        }
        return null;
    }

    /**
     * 获取当前活跃网络类型
     * @param context Android上下文对象
     * @return 网络类型常量，失败返回-1
     */
    public static int getActiveNetworkType(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // Returns a ConnectivityManager type constant such as TYPE_WIFI only when the active
            // network reports available; no active network, or one not available, gives -1.
            return info != null && info.isAvailable() ? info.getType() : -1;
        }
        return -1;
    }

    /**
     * 检查活跃网络是否可用
     * @param context Android上下文对象
     * @return true表示网络可用，false表示不可用
     */
    public static boolean isActiveNetworkAvailable(Context context) {
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            return info != null ? info.isAvailable() : false;
        }
        return false;
    }

    /**
     * 测试函数
     * @param args 命令行参数
     */
    public static void main(String[] args) {
        // Prints the group count and the first replacement for a fixed input; it uses no Android
        // API.
        Pattern p = Pattern.compile(HexXorCipher.decrypt(""));
        Matcher m = p.matcher(HexXorCipher.decrypt(""));
        System.out.println(m.groupCount());
        System.out.println(m.replaceFirst(HexXorCipher.decrypt("")));
    }

    /**
     * Whether the active network has the expected type name and extra info.
     *
     * @param context context
     * @return true if both match
     */
    public static boolean isTargetNetwork(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null) {
            return false;
        }
        // The type name and the full NetworkInfo text are logged at verbose level before the
        // comparison.
        Logger.logVerbose(HexXorCipher.decrypt("") + networkInfo.getTypeName() + HexXorCipher.decrypt("") + networkInfo.toString());
        // Both conditions must hold: the type name is compared ignoring case and the extra info
        // exactly; equals is called on the decrypted string, so a null extra info yields false
        // rather than throwing.
        if (networkInfo.getTypeName().equalsIgnoreCase(HexXorCipher.decrypt("")) && HexXorCipher.decrypt("").equals(networkInfo.getExtraInfo())) {
            Logger.logVerbose(HexXorCipher.decrypt(""));
            return true;
        }
        return false;
    }
}
