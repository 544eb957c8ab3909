/*
 * Runs ApiService calls against a local JDK HttpServer that replays scripted status/body pairs.
 * Retrofit is built with Gson and AdapterFactory, and NewCaller wraps the service so each call
 * goes through RetryCallback. The server logs each request's path and body, and answers arrive on
 * other threads, so listener outcomes pass through a blocking queue that next() waits on. Answers
 * are consumed in order, and the last one keeps answering any later request.
 */
package app.network.client;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.network.model.ApiResponse;
import app.network.model.ExchangeRecord;
import app.network.model.RewardClaim;
import app.network.model.TaskRequest;
import bjdh.mhVk.ugnI.oRJf.network.impl.AdapterFactory;
import bjdh.mhVk.ugnI.oRJf.network.impl.CallbackCall;
import bjdh.mhVk.ugnI.oRJf.network.impl.NetworkCallback;
import bjdh.mhVk.ugnI.oRJf.network.impl.NetworkException;
import bjdh.mhVk.ugnI.oRJf.network.impl.NewCaller;
import com.channel.config.ChannelConfig;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import remote.api.ApiService;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The game-server calls as remote.api.ApiClient makes them: ApiService through NewCaller with RetryCallback.
 * The Retrofit is a plain one: the app's (app.network.client.ApiClient) stops at EncryptInterceptor's hidden charset.
 */
public class RetryCallbackTest {
    private final ConcurrentLinkedDeque<Object[]> script = new ConcurrentLinkedDeque<>(); // the last answer repeats
    /**
     * The server's handler thread adds entries while the test thread reads them, hence a
     * copy-on-write list.
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * Holds an ApiError, the unpacked data or a Throwable, whichever the listener received.
     */
    private final BlockingQueue<Object> outcomes = new LinkedBlockingQueue<>();
    private HttpServer server;
    private ApiService service;

    @Before
    public void start() throws Exception {
        // Port 0 takes any free port, and backlog 0 leaves the queue length to the system.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().getPath() + " " + new String(exchange.getRequestBody().readAllBytes(), UTF_8));
            // Polling removes an answer only while more than one is left. Trace with 500, empty
            // 200 and data 200 queued: requests one and two consume the first two, and every later
            // request gets the data answer.
            Object[] answer = script.size() > 1 ? script.poll() : script.peek();
            byte[] body = ((String) answer[1]).getBytes(UTF_8);
            exchange.sendResponseHeaders((Integer) answer[0], body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // Points channel.url at this server before ChannelConfig.getChannelId() supplies the base
        // URL below.
        System.setProperty("channel.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(new AdapterFactory()).baseUrl(ChannelConfig.getChannelId()).build();
        service = NewCaller.create(ApiService.class, retrofit, RetryCallback.class);
    }

    @After
    public void stop() {
        server.stop(0);
        // Clears the property so the address of a stopped server does not reach later tests.
        System.clearProperty("channel.url");
    }

    private void answer(int code, String body) {
        script.add(new Object[]{code, body});
    }

    private Object next() throws InterruptedException {
        // Waits up to 10 seconds; on timeout the error lists the requests the server saw, showing
        // how far the exchange got.
        Object outcome = outcomes.poll(10, TimeUnit.SECONDS);
        if (outcome == null) throw new AssertionError("no answer; requests: " + requests);
        return outcome;
    }

    private <T> ResponseDispatcher.ResponseListener<T> listener() {
        return new ResponseDispatcher.ResponseListener<T>() {
            @Override
            public void onResponse(ResponseDispatcher.ApiError error, T data) {
                // dispatchSuccess hands over either an ApiError or the data, and both go into the
                // same queue, so each test casts to what it expects.
                outcomes.add(error != null ? error : data);
            }

            @Override
            public void onError(Throwable t) {
                outcomes.add(t);
            }
        };
    }

    /** What remote.api.ApiClient hands each NewCaller: failure to dispatchError, an answer to dispatchSuccess. */
    private <P, T> NetworkCallback<P, ApiResponse<T>> dispatch() {
        // One listener per callback, so each call's outcome lands in the queue exactly once.
        final ResponseDispatcher.ResponseListener<T> listener = listener();
        return new NetworkCallback<P, ApiResponse<T>>() {
            @Override
            public void onFailed(Call<ApiResponse<T>> call, Throwable t) {
                // Transport failures, including the final one after retries, go to dispatchError,
                // which ends in the listener's onError.
                ResponseDispatcher.dispatchError(listener, t);
            }

            @Override
            public void onSuccess(CallbackCall<P, ApiResponse<T>> call, Response<ApiResponse<T>> response) {
                // The whole parsed body is passed on, and dispatchSuccess splits it into an
                // ApiError for a non-zero state code or the data for code 0.
                ResponseDispatcher.dispatchSuccess(listener, response.body());
            }
        };
    }

    @Test
    @SuppressWarnings("unchecked")
    public void failedAnswersAreRetriedUntilTheServerAnswers() throws Exception {
        answer(500, "{}");
        answer(200, "{}"); // no state: RetryCallback counts it as a failure
        // State code 0 with a data array: the list is unpacked into ExchangeRecord objects.
        answer(200, "{\"state\":{\"code\":0},\"data\":[{\"exchangeStatus\":2}]}");
        List<Integer> waits = new CopyOnWriteArrayList<>();
        // Allows two retries. The function receives the retry number and returns 10 as the wait
        // before that retry.
        service.exchangeTasks(new TaskRequest()).retryOnFailed(2, attempt -> {
            waits.add(attempt);
            return 10;
        }).enqueue(dispatch());
        assertEquals(2, ((List<ExchangeRecord>) next()).get(0).exchangeStatus);
        // The wait function runs once per retry (1, then 2) and not before the first try.
        assertEquals(Arrays.asList(1, 2), waits);
        // Three requests: the first try plus two retries, with the budget used up just as the
        // third one succeeds.
        assertEquals(3, requests.size());
        // Entries are the path, a space and the body; the message shows the actual entry if the
        // path differs.
        assertTrue(requests.get(2), requests.get(2).startsWith("/task/exchanges "));
    }

    @Test
    public void errorsReachTheCallerAfterTheRetryBudget() throws Exception {
        answer(500, "{}");
        // A budget of one retry, with a null wait function, which has to be accepted.
        service.exchangeTasks(new TaskRequest()).retryOnFailed(1, null).enqueue(dispatch());
        Throwable failure = (Throwable) next();
        assertTrue(failure instanceof NetworkException);
        // The failure's message starts with the HTTP status, here 500.
        assertTrue(failure.getMessage(), failure.getMessage().startsWith("500"));
        // Two requests: the first try and one retry, after which the failure reaches the listener.
        assertEquals(2, requests.size());

        // the server's own refusal is an answer, not a failure: no retry, the listener gets the ApiError
        script.clear();
        // Both the script and the log are emptied, so the repeating 500 no longer answers and the
        // request count starts again.
        requests.clear();
        answer(200, "{\"state\":{\"code\":3,\"msg\":\"refused\"}}");
        // A 200 answer with non-zero state code 3 and a message.
        service.exchangeTask(new RewardClaim()).retryOnFailed(1, null).enqueue(dispatch());
        assertEquals(3, ((ResponseDispatcher.ApiError) next()).code);
        // Only one request was made: a refusal in the state is passed on without a retry.
        assertEquals(1, requests.size());
    }
}
