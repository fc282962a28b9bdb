// Stand-in for Alibaba networksdk's SessionStatistic: a session's connect outcome, logged once unless committed.
package anet.channel.statist;

public class SessionStatistic {
    public volatile boolean isCommitted;
    public volatile long connectTime;
    public volatile boolean success;
}
