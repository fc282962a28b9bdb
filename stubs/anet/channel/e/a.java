// Stand-in for Alibaba networksdk's HTTP/3 detector state (obfuscated anet.channel.e.a): host, counter, results.
package anet.channel.e;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import anet.channel.strategy.IConnStrategy;

public final class a {

    private static final AtomicInteger SEQUENCE = new AtomicInteger();
    /** Host name probed by the detector; set by whoever starts a detection. */
    public static volatile String host = "localhost";
    /** Result per "ip:port": whether the probe connected. */
    public static final Map<String, Boolean> RESULTS = new ConcurrentHashMap<>();

    private a() {
    }

    public static String c() {
        return host;
    }

    public static AtomicInteger e() {
        return SEQUENCE;
    }

    /** The address a probe connects to: the strategy's own. */
    public static IConnStrategy a(IConnStrategy strategy) {
        return strategy;
    }
}
