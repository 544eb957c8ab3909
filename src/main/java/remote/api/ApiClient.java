/*
 * Wraps the ApiService endpoints in one shared instance that sends each call through NewCaller
 * with its own retry policy and passes results to callers via ResponseDispatcher. A static data
 * version is set by initDevice, put on each property update when it is sent, and refreshed from
 * each update's response. Property updates run on a dedicated HandlerThread and take requestGate
 * before sending, and release it only on a final success or failure, so updatePropertyQueue can
 * chain them in list order. reportFailure builds a tracking event from a call's request and
 * response, using readRequestBody for the body text.
 */
package remote.api;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import ads.core.SdkInitializer;

import app.device.info.BinaryLock;
import com.google.gson.Gson;

import com.solritor.services.ServiceLocator;
import com.util.strings.HexXorCipher;

import net.garrobex.SessionManager;
import app.network.client.ResponseDispatcher;
import app.network.client.RetryCallback;
import app.network.model.ApiResponse;
import app.network.model.ExchangeOrder;
import app.network.model.ExchangeRecord;
import app.network.model.GameInfo;
import app.network.model.PropertyEvent;
import app.network.model.PropertyRecord;
import app.network.model.RewardClaim;
import app.network.model.SyncData;
import app.network.model.TaskRequest;

import bjdh.mhVk.ugnI.oRJf.network.impl.CallbackCall;
import bjdh.mhVk.ugnI.oRJf.network.impl.DelegateCallback;
import bjdh.mhVk.ugnI.oRJf.network.impl.NetworkCallback;
import bjdh.mhVk.ugnI.oRJf.network.impl.NewCaller;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Call;
import retrofit2.Response;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ApiClient {
    private ApiService service;
    /**
     * Started in the constructor, so updateProperty can always get its looper when it builds the
     * handler.
     */
    private HandlerThread workerThread;
    private Handler handler;
    /**
     * Static and shared by all updates. saveDataVersion never stores 0 or -1, but initDevice
     * stores whatever getDataVer returns.
     */
    private static long dataVersion;
    /**
     * Held from just before an update is sent until its final callback, so at most one update is
     * in flight through this gate.
     */
    private BinaryLock requestGate = new BinaryLock();

    private ApiClient() {
        // The thread starts once, here, and is never quit in this class; its looper serves every
        // updateProperty call.
        workerThread = new HandlerThread(HexXorCipher.decrypt(""));
        workerThread.start();
        // Initialize service
        service = NewCaller.create(ApiService.class,
                app.network.client.ApiClient.getInstance().getRetrofit(), RetryCallback.class);
    }

    public static ApiClient getInstance() {
        return ApiClient.Holder.INSTANCE;
    }

    /**
     * Holder idiom: INSTANCE is built when Holder is first loaded, which happens on the first
     * getInstance call, and class initialization runs it only once.
     */
    static class Holder {
        public static ApiClient INSTANCE = new ApiClient();
    }

    /** 从 Request 中读取请求体字符串 */
    private String readRequestBody(Request req) {
        try {
            // Used when the body has no content type, or its content type names no charset.
            Charset fallbackCharset = Charset.forName(HexXorCipher.decrypt(""));
            RequestBody body = req.body();
            if (body != null) {
                Buffer buffer = new Buffer();
                // Copies the whole body into an in-memory buffer so it can be read as a string.
                body.writeTo(buffer);
                Charset charset = fallbackCharset;
                MediaType contentType = body.contentType();
                if (contentType != null) {
                    charset = contentType.charset(fallbackCharset);
                }
                return buffer.readString(charset);
            }
        } catch (Exception e) {
            // Any failure, such as an unknown charset or a writeTo error, gives a fixed
            // placeholder instead of null; null is returned only when there is no body.
            return HexXorCipher.decrypt("");
        }
        return null;
    }

    private void reportFailure(final CallbackCall call, final Response response, Throwable t) {
        // 缓存标记匹配时不上报
        if (SessionManager.getOnlineParams() != null && HexXorCipher.decrypt("").equals(SessionManager.getOnlineParams().get(HexXorCipher.decrypt("")))) {
            return;
        }
        final Request req = call.getRealCall().request();
        final String reqBody = readRequestBody(req);
        // The response body is serialized with Gson; a fixed placeholder stands in when there is
        // no response or no body.
        final String resBody = (response == null || response.body() == null)
                ? HexXorCipher.decrypt("")
                : new Gson().toJson(response.body());
        final String errMsg = (t == null) ? HexXorCipher.decrypt("") : t.getMessage();

        // One event carries the request headers, request body, response headers, response body and
        // error message, each with a placeholder when absent.
        ServiceLocator.getEventTracker().track(HexXorCipher.decrypt(""),
                new HashMap<String, Object>() {{
                    put(HexXorCipher.decrypt(""), req == null ? HexXorCipher.decrypt("") : req.headers());
                    put(HexXorCipher.decrypt(""), reqBody == null ? HexXorCipher.decrypt("") : reqBody);
                    put(HexXorCipher.decrypt(""), response == null ? HexXorCipher.decrypt("") : response.headers());
                    put(HexXorCipher.decrypt(""), resBody);
                    put(HexXorCipher.decrypt(""), errMsg);
                }});
    }

    /** 保存最新 dataVer，若有效返回 true 并写入缓存 */
    private boolean saveDataVersion(Response<ApiResponse<PropertyRecord>> response) {
        // Returns true only if a usable version was stored; for example, dataVer 57 updates the
        // static field and user data, while 0 or -1 leaves both unchanged.
        if (response == null || response.body() == null) {
            return false;
        }
        PropertyRecord data = response.body().data;
        if (data != null && data.dataVer != 0 && data.dataVer != -1) {
            dataVersion = data.dataVer;
            SessionManager.getUserData().put(HexXorCipher.decrypt(""), dataVersion);
            return true;
        }
        return false;
    }

    /** 获取初始化配置，失败会自动重试 */
    public void initDevice(GameInfo params, final ResponseDispatcher.ResponseListener<SyncData> listener) {
        // Incomplete data calls call.retry on the success path, allowing up to 3 retries at a
        // fixed 2000 ms.
        service.initDevice(params)
                .retryOnSuccess(3, new DelegateCallback.RetryInterval() {
                    @Override
                    public long retryInterval(int attempt) {
                        return 2000;
                    }
                })
                .retryOnFailed(10, new DelegateCallback.RetryInterval() {
                    @Override
                    public long retryInterval(int attempt) {
                        return 2000 * attempt;
                    }
                })
                .enqueue(new NetworkCallback<GameInfo, ApiResponse<SyncData>>() {
                    @Override
                    public void onFailed(Call<ApiResponse<SyncData>> call, Throwable t) {
                        ResponseDispatcher.dispatchError(listener, t);
                    }

                    @Override
                    public void onSuccess(CallbackCall<GameInfo, ApiResponse<SyncData>> call, Response<ApiResponse<SyncData>> response) {
                        ApiResponse<SyncData> api = response.body();
                        SyncData data = api.data;

                        // A success counts only if the API flag is set and the data, online
                        // parameters, tasks and user info are all present. Otherwise the same call
                        // is retried.
                        if (api.isSuccess() && data != null && data.onlineParams != null
                                && data.tasks != null && data.userInfo != null) {
                            dataVersion = data.getDataVer();
                            ResponseDispatcher.dispatchSuccess(listener, api);
                        } else {
                            call.retry();
                        }
                    }
                });
    }

    /** 兑换任务（NewCaller） */
    public void exchangeTask(RewardClaim params, final ResponseDispatcher.ResponseListener<ExchangeOrder> listener) {
        service.exchangeTask(params).enqueue(new NetworkCallback<RewardClaim, ApiResponse<ExchangeOrder>>() {
            @Override
            public void onFailed(Call<ApiResponse<ExchangeOrder>> call, Throwable t) {
                ResponseDispatcher.dispatchError(listener, t);
            }

            @Override
            public void onSuccess(CallbackCall<RewardClaim, ApiResponse<ExchangeOrder>> call, Response<ApiResponse<ExchangeOrder>> response) {
                ResponseDispatcher.dispatchSuccess(listener, response.body());
            }
        });
    }

    /** 批量兑换任务记录（NewCaller） */
    public void exchangeTasks(TaskRequest params, final ResponseDispatcher.ResponseListener<List<ExchangeRecord>> listener) {
        service.exchangeTasks(params)
                .retryOnFailed(1, null)
                .enqueue(new NetworkCallback<TaskRequest, ApiResponse<List<ExchangeRecord>>>() {
                    @Override
                    public void onFailed(Call<ApiResponse<List<ExchangeRecord>>> call, Throwable t) {
                        ResponseDispatcher.dispatchError(listener, t);
                    }

                    @Override
                    public void onSuccess(CallbackCall<TaskRequest, ApiResponse<List<ExchangeRecord>>> call, Response<ApiResponse<List<ExchangeRecord>>> response) {
                        ResponseDispatcher.dispatchSuccess(listener, response.body());
                    }
                });
    }

    /** 属性更新（同步推进 token，NewCaller） */
    public void updateProperty(final PropertyEvent params, final ResponseDispatcher.ResponseListener<PropertyRecord> listener) {
        // Rejects the update before it is queued when the SDK is not ready, and reports it through
        // the error path.
        if (!SdkInitializer.sdkReady) {
            ResponseDispatcher.dispatchError(listener, new Throwable(HexXorCipher.decrypt("")));
            return;
        }
        if (handler == null) handler = new Handler(workerThread.getLooper());
        Message message = Message.obtain();
        handler.sendMessage(message);

        // Runs on the worker thread so a blocking acquire never stalls the caller. Later updates
        // wait in the looper queue behind the one holding the gate.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    requestGate.acquire();
                } catch (InterruptedException interruptedException) {
                    interruptedException.printStackTrace();
                    requestGate.release();
                }

                // Stamped when the update is sent, not when it was requested, so it carries the
                // version saved from the previous update's response.
                params.dataVer = dataVersion;

                service.updateProperty(params)
                        .retryOnSuccess(2, null)
                        .enqueue(new NetworkCallback<PropertyEvent, ApiResponse<PropertyRecord>>() {
                            @Override
                            public void onFailed(Call<ApiResponse<PropertyRecord>> call, Throwable t) {
                                requestGate.release();
                                ResponseDispatcher.dispatchError(listener, t);
                            }

                            @Override
                            public void onSuccess(CallbackCall<PropertyEvent, ApiResponse<PropertyRecord>> call, Response<ApiResponse<PropertyRecord>> response) {
                                // Stores any new version before the code check, so a -1001 retry
                                // sends the version this very response returned.
                                saveDataVersion(response);
                                ApiResponse<PropertyRecord> body = response.body();

                                // Code -1001 re-sends the same params with the refreshed version
                                // and keeps the gate held. Any other body ends the update.
                                if (body.hasCode(-1001)) {
                                    PropertyEvent reqParams = call.getParams();
                                    reqParams.dataVer = dataVersion;
                                    call.setParams(reqParams).retry();
                                } else {
                                    // Released before dispatching, so the next queued update can
                                    // start even if the listener is slow.
                                    requestGate.release();
                                    ResponseDispatcher.dispatchSuccess(listener, body);
                                }
                            }
                        });
            }
        });
    }

    /** 刷新 Token（NewCaller） */
    public void refreshToken(final ResponseDispatcher.ResponseListener<Object> listener) {
        service.refreshToken()
                .retryOnFailed(3, null)
                .enqueue(new NetworkCallback<Object, ApiResponse>() {
                    @Override
                    public void onFailed(Call<ApiResponse> call, Throwable t) {
                        ResponseDispatcher.dispatchError(listener, t);
                    }

                    @Override
                    public void onSuccess(CallbackCall<Object, ApiResponse> call, Response<ApiResponse> response) {
                        ResponseDispatcher.dispatchSuccess(listener, response.body());
                    }
                });
    }

    /** 队列式属性更新（NewCaller） */
    public void updatePropertyQueue(final ArrayList<PropertyEvent> queue, final ResponseDispatcher.ResponseListener<PropertyRecord> listener) {
        // Consumes the caller's list from the front, so the list is emptied as it goes; an empty
        // or null list ends the chain.
        if (queue == null || queue.size() == 0) return;
        PropertyEvent next = queue.remove(0);

        // Null entries are dropped without a request. For example, [a, null, b] sends a, then
        // after a's result drops null and sends b.
        if (next == null) {
            updatePropertyQueue(queue, listener);
            return;
        }

        updateProperty(next, new ResponseDispatcher.ResponseListener<PropertyRecord>() {
            @Override
            public void onResponse(ResponseDispatcher.ApiError error, PropertyRecord data) {
                if (listener != null) {
                    listener.onResponse(error, data);
                }
                // The next entry is sent only after this one's result, so entries go out in order,
                // one at a time.
                updatePropertyQueue(queue, listener);
            }

            @Override
            public void onError(Throwable t) {
                // An error is passed to the listener, but the rest of the queue is still sent.
                ResponseDispatcher.dispatchError(listener, t);
                updatePropertyQueue(queue, listener);
            }
        });
    }
}
