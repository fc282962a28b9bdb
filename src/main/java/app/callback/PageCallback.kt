/*
 * Two page hooks, readiness and back requests, implemented by both base classes.
 */
package app.callback

interface PageCallback {
    fun onReady()
    fun onBackRequested()
}
