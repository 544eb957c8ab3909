/*
 * Sends analytics events and syncs a server clock over HTTP, through one shared instance returned
 * by getInstance. sendEvents turns each Event's data into one element of a JSON array and passes
 * the array's text to sendData. sendData signs the request parameters, may gzip the body, posts it
 * and reports the outcome through an UploadCallback. syncServerTime makes up to three background
 * attempts at a signed request and stores the returned timestamp. The volatile syncing flag is
 * shared by both paths: while a sync is running, sendData returns without sending and without
 * calling back.
 */
package com.base.log.comman;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.base.log.EventLogger;
import com.base.log.appinfo.AppInfo;
import com.base.device.DeviceInfo;
import com.base.params.CommonParams;
import com.base.util.ExternalFlagStore;
import com.base.util.GzipUtil;
import com.base.util.Logger;
import com.base.util.ParamSigner;
import com.base.util.StringUtil;
import com.base.util.ThreadUtils;
import com.util.strings.HexXorCipher;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报工具，只负责事件上报逻辑，不做其他上报工作
 */
public class EventUploader {
    /**
     * Static flag, cleared the first time a send ends up with zero compressed bytes, so the
     * empty-gzip event is logged at most once per process.
     */
    private static boolean reportEmptyGzip = true;
    /**
     * Static flag: once compression throws or yields nothing, it stays false and every later send
     * in the process goes out as plain text.
     */
    private static boolean gzipEnabled = true;
    /**
     * 服务器时间戳
     */
    long serverTimestamp = 0;
    /**
     * 最后一次同步服务器时间的时间
     */
    long lastSyncTime = 0;
    /**
     * 同步服务器时间时连接的超时时间
     */
    final int timeoutMillis = 8000;
    /**
     * 避免多次请求同步服务器事件
     */
    volatile boolean syncing = false;
    /**
     * 单例模式
     */
    public static EventUploader getInstance() {
        // The holder class creates the instance on first access, and class initialization makes it
        // one instance for the process.
        return InstanceHolder.instance;
    }

    /**
     * 传输数据编码
     */
    public static final String charset = HexXorCipher.decode("");

    /**
     * 对URL参数做编码
     */
    private String encode(String params) {
        // If the charset is unsupported, the stack trace is printed and the input comes back
        // unencoded.
        try {
            params = URLEncoder.encode(params, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 构造URL，避免对参数做编码
     *
     * @param url    请求地址
     * @param params 传递的参数
     */
    private String buildUrl(String url, LinkedHashMap<String, String> params) {
        // Values are appended raw, so callers must pass values that are already URL-safe. Pairs
        // follow LinkedHashMap insertion order, the first pair gets a different separator from the
        // rest, and an empty map returns url unchanged.
        StringBuilder sb = new StringBuilder(url);
        boolean firstOne = true;
        for (Map.Entry<String, String> item : params.entrySet()) {
            if (firstOne) {
                firstOne = false;
                sb.append(HexXorCipher.decode(""));
            } else {
                sb.append(HexXorCipher.decode(""));
            }
            sb.append(item.getKey()).append(HexXorCipher.decode("")).append(item.getValue());
        }
        return sb.toString();
    }

    /**
     * 签名用的主密钥
     */
    static String masterKey;

    /**
     * 获取签名用的主密钥
     */
    private String getMasterKey() {
        // Cached in a static field on the first call, so later changes to AppInfo's key are not
        // picked up. An empty or placeholder key from AppInfo falls back to a decoded constant.
        if (masterKey == null) {
            masterKey = StringUtil.isEmptyOrPlaceholder(AppInfo.getInstance().getMasterKey()) ? HexXorCipher.decode("") :
                    AppInfo.getInstance().getMasterKey();
        }
        return masterKey;
    }

    /**
     * 获取服务器当前时间
     */
    public long getServerTimestamp() {
        return serverTimestamp;
    }

    /**
     * 获取上次同步服务器时间的Android的时间
     */
    public long getLastSyncTime() {
        return lastSyncTime;
    }

    /**
     * 同步服务器当前时间到本地
     */
    public void syncServerTime(final Context context) {
        // The work runs on a background thread, so the caller returns at once and no result is
        // handed back.
        ThreadUtils.runInBackground(new Runnable() {
            @Override
            public void run() {
                boolean success = false;
                // retryTime is decremented only on failure, so there are at most three attempts; a
                // successful attempt ends the loop through success.
                int retryTime = 3;
                HttpURLConnection connection = null;
                BufferedReader reader = null;
                while (retryTime > 0 && !success) {
                    try {
                        //判断是否正在同步
                        synchronized (EventUploader.this) {
                            // The check and set happen under the instance lock, so only one sync
                            // runs at a time. A concurrent caller breaks out of the loop at once
                            // without making a request.
                            if (syncing) break;
                            syncing = true;
                        }
                        // 参数构造
                        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                        String aid = CommonUtils.buildKey(context);
                        params.put(HexXorCipher.decode(""), aid);
                        params.put(HexXorCipher.decode(""), String.valueOf(CommonUtils.nowSeconds()));
                        // The key built from the context and the current time in seconds are
                        // signed with the cached master key before buildUrl puts them into the
                        // query.
                        ParamSigner.signMap(params, HexXorCipher.decode(""), getMasterKey());

                        String url = buildUrl(UrlHelper.getReportUrl(), params);
                        Logger.logDebug(HexXorCipher.decode("") + url);
                        connection = (HttpURLConnection) new URL(url).openConnection();

                        // 设置URL请求方式和超时时间
                        connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                        connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                        connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                        connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                        connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                        connection.setConnectTimeout(timeoutMillis);
                        connection.setReadTimeout(timeoutMillis);
                        // An extra decoded header is set only on API levels up to Gingerbread.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
                            connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                        }
                        connection.setRequestMethod(HexXorCipher.decode(""));

                        // 添加公共参数
                        for (Map.Entry<String, String> entry : CommonParams.getInstance().getParams().entrySet()) {
                            // Common parameters whose value is empty or a placeholder are skipped,
                            // so they are never sent as headers.
                            if (!StringUtil.isEmptyOrPlaceholder(entry.getValue()))
                                connection.setRequestProperty(entry.getKey(), entry.getValue());
                        }

                        // 获取内容
                        reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = reader.readLine()) != null) {
                            sb.append(line);
                        }
                        Logger.logDebug(HexXorCipher.decode("") + sb.toString());

                        // 同步服务器时间
                        String result = sb.toString();
                        // Cleared as soon as the body has been read and before parsing, so a JSON
                        // failure does not leave syncing set; the outer catch clears it when the
                        // connection or the read throws.
                        syncing = false;

                        //解析返回的信息，更新serverTimestamp和lastSyncTime
                        JSONObject jsonTime;
                        try {
                            jsonTime = new JSONObject(result);
                            // The old value is the default, so a response without the key leaves
                            // serverTimestamp unchanged. For example, a first response without the
                            // key keeps it at 0, lastSyncTime is not touched, and because success
                            // is still set, no retry follows.
                            serverTimestamp = jsonTime.optLong(HexXorCipher.decode(""), serverTimestamp);
                            if (serverTimestamp != 0) {
                                lastSyncTime = CommonUtils.nowSeconds();
                            }
                            success = true;
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Malformed JSON uses up one of the three attempts, and syncing is
                            // already false for the next one.
                            retryTime--;
                        }
                    } catch (Exception e) {
                        Logger.logDebug(HexXorCipher.decode("") + retryTime + HexXorCipher.decode("") + e.getMessage());
                        syncing = false;
                        e.printStackTrace();
                        retryTime--;
                    } finally {
                        if (reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        if (connection != null) {
                            try {
                                connection.disconnect();
                            } catch (Exception ignore) {
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * 上传的发送结果回调对象
     */
    public interface UploadCallback {
        /**
         * sendData calls at most one of these per send, on the thread that runs sendData. Neither
         * is called when the send is skipped because a sync is running or the data is empty.
         */
        public void onSuccess();

        public void onFailure(Exception e);
    }

    /**
     * 发送数据
     */
    public void sendData(Context context, String data, UploadCallback callback) {

        // The class lock makes all sendData calls run one after another. The syncing check reads
        // the volatile flag that syncServerTime sets under a different lock.
        synchronized (EventUploader.class) {
            if (syncing || StringUtil.isEmptyOrPlaceholder(data)) {
                return;
            }

            Boolean success = false;
            final int timeout = 8000;

            HttpURLConnection connection = null;
            OutputStream out = null;
            BufferedWriter writer = null;
            BufferedReader reader = null;

            try {
                Logger.logDebug(HexXorCipher.decode("") + DeviceInfo.getInstance(context).getOaidValue(context));

                Logger.logDebug(HexXorCipher.decode("") + data);

                int gzipLen = 0;
                byte[] gzipData = null;
                // Compression is tried only when ExternalFlagStore finds no flag file. Otherwise
                // gzipLen stays 0 and the body goes out as text.
                if (!ExternalFlagStore.hasFlagFile(context)) {
                    if (gzipEnabled) {
                        try {
                            gzipData = GzipUtil.compress(data);
                            gzipEnabled = true;
                        } catch (Exception e) {
                            gzipEnabled = false;
                            EventLogger.getInstance().logMap(HexXorCipher.decode(""), null);
                        }
                    }

                    // Zero covers three cases: compression disabled, compression threw, or it
                    // returned an empty array.
                    gzipLen = gzipData != null ? gzipData.length : 0;

                    // Example: an earlier exception set gzipEnabled to false, so gzipData stays
                    // null and gzipLen is 0. If reportEmptyGzip is still true, this second event
                    // is logged and the flag is cleared.
                    if (gzipLen == 0 && reportEmptyGzip) {
                        reportEmptyGzip = false;
                        gzipEnabled = false;
                        EventLogger.getInstance().logMap(HexXorCipher.decode(""), null);
                    }
                }

                // 参数构造
                LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
                String aid = CommonUtils.buildKey(context);
                params.put(HexXorCipher.decode(""), aid);
                params.put(HexXorCipher.decode(""), String.valueOf(CommonUtils.nowSeconds()));
                // The body is added before signing, so the signature covers it. The removal that
                // follows keeps the body out of the URL while it is still written to the request
                // stream.
                params.put(HexXorCipher.decode(""), data);
                ParamSigner.signMap(params, HexXorCipher.decode(""), getMasterKey());

                params.remove(HexXorCipher.decode(""));

                String url = buildUrl(UrlHelper.getLogUrl(), params);

                // 发送请求
                connection = (HttpURLConnection) new URL(url).openConnection();

                // 设置URL请求方式和超时时间
                connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));

                // The header pair depends on whether compressed bytes exist. The length header
                // holds either the gzip length or the byte length of the plain string.
                if (gzipLen > 0) {
                    connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                    connection.setRequestProperty(HexXorCipher.decode(""), String.valueOf(gzipLen));
                } else {
                    connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                    connection.setRequestProperty(HexXorCipher.decode(""), String.valueOf(data.getBytes().length));
                }
                connection.setConnectTimeout(timeout);
                connection.setReadTimeout(timeout);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD) {
                    connection.setRequestProperty(HexXorCipher.decode(""), HexXorCipher.decode(""));
                }
                connection.setRequestMethod(HexXorCipher.decode(""));
                // Needed so that getOutputStream can be used to write the body.
                connection.setDoOutput(true);

                // 添加公共参数
                for (Map.Entry<String, String> entry : CommonParams.getInstance().getParams().entrySet()) {
                    if (!StringUtil.isEmptyOrPlaceholder(entry.getValue()))
                        connection.setRequestProperty(entry.getKey(), entry.getValue());
                }

                // 写入内容
                if (!TextUtils.isEmpty(data)) {
                    out = connection.getOutputStream();
                    // Compressed bytes go to the stream directly; plain text goes through a writer
                    // in charset.
                    if (gzipLen > 0) {
                        out.write(gzipData);
                        out.flush();
                        out.close();
                    } else {
                        writer = new BufferedWriter(new OutputStreamWriter(out, charset));
                        writer.write(data);
                        writer.flush();
                        writer.close();
                    }
                } else {
                    out = null;
                }

                // 获取内容
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder sb = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                Logger.logDebug(HexXorCipher.decode("") + sb.toString());
                int httpCode = connection.getResponseCode();
                // Only 200, 201 and 202 count as success.
                success = httpCode == HttpURLConnection.HTTP_ACCEPTED || httpCode == HttpURLConnection.HTTP_CREATED || httpCode == HttpURLConnection.HTTP_OK;


                if (success) {
                    Logger.logDebug(HexXorCipher.decode("") + sb.toString());
                    callback.onSuccess();
                } else {
                    Logger.logDebug(HexXorCipher.decode("") + sb.toString());
                    // For any other status, the response body becomes the exception message.
                    callback.onFailure(new Exception(sb.toString()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                Logger.logDebug(HexXorCipher.decode("") + e.getMessage());
                // This also catches an exception thrown from callback.onSuccess, so onFailure can
                // run after onSuccess in the same send.
                callback.onFailure(e);
            } finally {
                // The writer and the stream were already closed in the normal path, so errors from
                // this second flush and close are ignored.
                if (writer != null) {
                    try {
                        writer.flush();
                    } catch (IOException e) {
                    }
                    try {
                        writer.close();
                    } catch (IOException e) {
                    }
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
                if (out != null) {
                    try {
                        out.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }

    /**
     * Each Event's data becomes one array element. An empty list gives "[]", which is not empty,
     * so it is still posted.
     */
    public void sendEvents(final Context context, List<Event> events, final UploadCallback callback) {
        // 拼接JSON串
        JSONArray array = new JSONArray();
        for (Event item : events) {
            array.put(item.getData());
        }

        // Android does not allow network calls on the main thread. From the main thread the send
        // moves to a background thread and the callback runs there; otherwise it runs on the
        // caller's thread.
        if (ThreadUtils.isMainThread()) {
            ThreadUtils.runInBackground(new Runnable() {
                @Override
                public void run() {
                    sendData(context, array.toString(), callback);
                }
            });
        } else {
            sendData(context, array.toString(), callback);
        }
    }

    /**
     * Holds the single instance. The JVM initializes it on first use of getInstance, which makes
     * the creation thread-safe without explicit locking.
     */
    static class InstanceHolder {
        static EventUploader instance = new EventUploader();
    }
}
