/*
 * Pairs a nullable title with nullable content; either may be null.
 */
package app.device.bean

data class DeviceConfigBean(val title: String?, val content: String?)
