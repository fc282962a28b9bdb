package app.setting.listener

import com.allatia.chain.chap.base.view.settingItem.SettingItemSwitch
import com.github.iielse.switchbutton.SwitchView

/**
 * toggleToOn reports true and toggleToOff reports false to the item's listener, skipped when none is set.
 */
class SettingItemSwitchToggleListener(private val item: SettingItemSwitch) : SwitchView.OnStateChangedListener {

    override fun toggleToOn(switchView: SwitchView) {
        switchView.toggleSwitch(true)
        item.getSwitchListener()?.onSwitchStatusChanged(true)
    }

    override fun toggleToOff(switchView: SwitchView) {
        switchView.toggleSwitch(false)
        item.getSwitchListener()?.onSwitchStatusChanged(false)
    }
}
