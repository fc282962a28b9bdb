package app.storage

/**
 * Keys and values are both plain strings; contains checks presence without reading the value.
 */
interface KeyValueStore {

    fun contains(key: String): Boolean

    fun put(key: String, value: String)
}
