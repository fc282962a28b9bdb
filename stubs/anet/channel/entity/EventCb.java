// Stand-in for Alibaba networksdk's EventCb: told of a session's connection events.
package anet.channel.entity;

import anet.channel.session.TnetSpdySession;

public interface EventCb {
    void onEvent(TnetSpdySession session, int eventType);
}
