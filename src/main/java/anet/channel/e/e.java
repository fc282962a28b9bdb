package anet.channel.e;

import anet.channel.GlobalAppRuntimeInfo;
import anet.channel.session.TnetSpdySession;
import anet.channel.status.NetworkStatusHelper;
import anet.channel.strategy.IConnStrategy;

import java.util.List;

public final class e implements Runnable {
    public final List strategies;
    public final NetworkStatusHelper.NetworkStatus networkStatus;

    public e(List strategies, NetworkStatusHelper.NetworkStatus networkStatus) {
        this.strategies = strategies;
        this.networkStatus = networkStatus;
    }

    @Override
    public void run() {
        // Only element 0 is read, so an empty list makes get(0) throw before any session exists.
        IConnStrategy strategy = (IConnStrategy) strategies.get(0);
        // getAndIncrement returns the value before the increment, so the first label gets that
        // value as its suffix and the next run gets the one after.
        anet.channel.entity.a connInfo = new anet.channel.entity.a("https://" + a.c(),
                "Http3Detect" + a.e().getAndIncrement(), a.a(strategy));
        final TnetSpdySession session = new TnetSpdySession(GlobalAppRuntimeInfo.getContext(), connInfo);
        // The two event flags are OR'd into one mask, and the callback is registered before
        // connect() so the outcome of this connection reaches it.
        session.registerEventcb(TnetSpdySession.CONNECTED | TnetSpdySession.CONNECT_FAIL, new f(this, strategy));
        session.q.isCommitted = true;
        session.connect();
    }
}
