// Stand-in for Alibaba networksdk's HTTP/3 probe callback (obfuscated anet.channel.e.f): records the outcome.
package anet.channel.e;

import anet.channel.entity.EventCb;
import anet.channel.session.TnetSpdySession;
import anet.channel.strategy.IConnStrategy;

public final class f implements EventCb {
    private final IConnStrategy strategy;

    /** The probe that registers this callback, and the address it tries. */
    public f(e probe, IConnStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public void onEvent(TnetSpdySession session, int eventType) {
        a.RESULTS.put(strategy.getIp() + ":" + strategy.getPort(), eventType == TnetSpdySession.CONNECTED);
    }
}
