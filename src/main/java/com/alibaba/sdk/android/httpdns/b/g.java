package com.alibaba.sdk.android.httpdns.b;

public class g {

    public long id;

    /**
     * Host id.
     */
    public long i;

    /**
     * IP address.
     */
    public String o;

    /**
     * TTL.
     */
    public String p;

    @Override
    public String toString() {
        // Null fields print as "null"; every field, the last included, ends with "|".
        StringBuilder sb = new StringBuilder(128);
        sb.append("[IpRecord] ");
        sb.append("id:").append(id).append("|");
        sb.append("host_id:").append(i).append("|");
        sb.append("ip:").append(o).append("|");
        sb.append("ttl:").append(p).append("|");
        return sb.toString();
    }
}
