// Stand-in for Alibaba networksdk's TnetSpdySession: opens a connection to its address and reports the outcome.
package anet.channel.session;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import anet.channel.entity.EventCb;
import anet.channel.entity.a;
import anet.channel.statist.SessionStatistic;

public class TnetSpdySession {
    public static final int CONNECTED = 1;
    public static final int CONNECT_FAIL = 256;

    public final SessionStatistic q = new SessionStatistic();
    private final a connInfo;
    private final Map<EventCb, Integer> callbacks = new ConcurrentHashMap<>();

    /** The context is the application's; a plain socket needs nothing from it. */
    public TnetSpdySession(Context context, a connInfo) {
        this.connInfo = connInfo;
    }

    /** eventMask is a sum of CONNECTED and CONNECT_FAIL. */
    public void registerEventcb(int eventMask, EventCb cb) {
        callbacks.put(cb, eventMask);
    }

    /** Connects on a background thread to the address of its connection info. */
    public void connect() {
        new Thread(() -> {
            long start = System.currentTimeMillis();
            int event = CONNECTED;
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(connInfo.strategy.getIp(), connInfo.strategy.getPort()), 10000);
            } catch (IOException | IllegalArgumentException e) {
                event = CONNECT_FAIL;
            }
            q.connectTime = System.currentTimeMillis() - start;
            q.success = event == CONNECTED;
            if (!q.isCommitted) {
                q.isCommitted = true;
                Log.i("TnetSpdySession", connInfo.seq + " " + connInfo.host + " success=" + q.success
                        + " time=" + q.connectTime);
            }
            for (Map.Entry<EventCb, Integer> entry : callbacks.entrySet()) {
                if ((entry.getValue() & event) != 0) {
                    entry.getKey().onEvent(this, event);
                }
            }
        }, "TnetSpdySession-" + connInfo.seq).start();
    }
}
