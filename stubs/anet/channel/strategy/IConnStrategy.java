// Stand-in for Alibaba networksdk's IConnStrategy: one address to connect to.
package anet.channel.strategy;

public interface IConnStrategy {
    String getIp();

    int getPort();
}
