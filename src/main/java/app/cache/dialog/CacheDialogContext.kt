/*
 * Bundles an Android Context with the DeviceSettingViewModel that dialog listeners update.
 */
package app.cache.dialog

import android.content.Context
import app.plot.viewmodel.DeviceSettingViewModel

class CacheDialogContext(val context: Context, val viewModel: DeviceSettingViewModel) {
}
