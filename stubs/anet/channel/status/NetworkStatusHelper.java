// Stand-in for Alibaba networksdk's NetworkStatusHelper: holds the network status type.
package anet.channel.status;

public final class NetworkStatusHelper {

    private NetworkStatusHelper() {
    }

    public enum NetworkStatus {
        NONE, NO, G2, G3, G4, WIFI
    }
}
