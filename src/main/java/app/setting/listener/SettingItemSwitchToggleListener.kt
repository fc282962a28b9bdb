package app.setting.listener

import com.allatia.chain.chap.base.view.settingItem.SettingItemSwitch
import com.github.iielse.switchbutton.SwitchView

/**
 * Callback a reports true and b reports false to the item's listener, skipped when none is set.
 */
class SettingItemSwitchToggleListener(private val item: SettingItemSwitch) : SwitchView.b {

    override fun a(switchView: SwitchView) {
        switchView.b(true)
        item.getSwitchListener()?.onSwitchStatusChanged(true)
    }

    override fun b(switchView: SwitchView) {
        switchView.b(false)
        item.getSwitchListener()?.onSwitchStatusChanged(false)
    }
}
