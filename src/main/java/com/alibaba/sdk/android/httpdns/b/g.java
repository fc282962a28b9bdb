/*
 * Holds one IP record: its row id, the id of the host it belongs to, the IP text and a TTL kept as
 * a String.
 */
package com.alibaba.sdk.android.httpdns.b;

public class g {

    public long id;

    /**
     * Host id.
     */
    public long hostId;

    /**
     * IP address.
     */
    public String ip;

    /**
     * TTL.
     */
    public String ttl;

    /**
     * Builds a line such as [IpRecord] id:1|host_id:2|ip:<ip>|ttl:60| with a pipe after every
     * field, and a null ip or ttl prints as null.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(128);
        sb.append("[IpRecord] ");
        sb.append("id:").append(id).append("|");
        sb.append("host_id:").append(hostId).append("|");
        sb.append("ip:").append(ip).append("|");
        sb.append("ttl:").append(ttl).append("|");
        return sb.toString();
    }
}
