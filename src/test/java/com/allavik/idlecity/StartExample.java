package com.allavik.idlecity;

import com.base.log.LogManager;
import com.base.log.appinfo.AppInfoBuilder;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The start: Robolectric plays Android and creates the launch activity; this class plays the Unity
 * engine's part and no more, calling the Java layer as the game's scripts would and printing what
 * the Java layer sends back through UnityPlayer.UnitySendMessage.
 * Run with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void run() throws Exception {
        // stand-in for the log server, on this machine only
        List<String> received = new CopyOnWriteArrayList<>();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            received.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            byte[] body = "{}".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();

        UnityPlayer.setMessageReceiver((object, method, message) ->
                System.out.println("game <- " + object + "." + method + "(" + message + ")"));

        ActivityController<UnityPlayerActivity> controller =
                Robolectric.buildActivity(UnityPlayerActivity.class).create().start().resume();
        System.out.println("started " + controller.get().getLocalClassName());

        // the log module, as the game's ad layer starts it
        LogManager.init(controller.get(), AppInfoBuilder.create("product", "channel")
                .setUserAgent(base + "/log").setChannel(base + "/time"));
        LogManager.startTimer();
        LogManager.track("start");
        com.base.log.EventLogger.getInstance().flushPending(controller.get());
        Thread.sleep(1500);
        ShadowLooper.idleMainLooper();
        System.out.println("log server received " + received.size() + " request(s): " + received);
        server.stop(0);

        controller.pause().stop().destroy();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            System.out.println("engine: " + item.msg);
        }
    }
}
