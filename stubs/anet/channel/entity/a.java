// Stand-in for Alibaba networksdk's connection info (obfuscated name anet.channel.entity.a): host, sequence, address.
package anet.channel.entity;

import anet.channel.strategy.IConnStrategy;

public final class a {
    public final String host;
    public final String seq;
    public final IConnStrategy strategy;

    public a(String host, String seq, IConnStrategy strategy) {
        this.host = host;
        this.seq = seq;
        this.strategy = strategy;
    }
}
