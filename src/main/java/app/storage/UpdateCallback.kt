package app.storage

/**
 * Installs a downloaded APK and shows the update dialog for a newer version.
 */
interface UpdateCallback {

    fun install(apkPath: String): Boolean

    fun showUpdate(description: String, url: String)
}
