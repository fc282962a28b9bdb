/*
 * One settings row: its MeSettingType, which picks the click action, plus a name and resId.
 */
package app.me.bean

data class MeSettingBean(
    val type: MeSettingType, val name: String, val resId :Int
)
