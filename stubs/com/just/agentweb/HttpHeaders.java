// Stand-in for AgentWeb's HttpHeaders: request headers kept per origin (scheme://authority).
package com.just.agentweb;

import androidx.collection.ArrayMap;

import java.util.Map;

public class HttpHeaders {

    public final Map<String, Map<String, String>> headers = new ArrayMap<>();
}
