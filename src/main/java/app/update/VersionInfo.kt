/*
 * Holds one app release's version code and name, Play Store and APK links, required and
 * store-preference flags, and display texts.
 */
package app.update

data class VersionInfo(
    val versionCode: Long,
    val versionName: String,
    val playStoreUrl: String,
    val apkUrl: String,
    val isRequired: Boolean,
    val preferPlayStore: Boolean,
    val whatsNew: String,
    val message: String
)
