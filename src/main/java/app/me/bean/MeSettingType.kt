/*
 * Every constant has its own branch in MeItemClickListener.onClick.
 */
package app.me.bean

enum class MeSettingType{
    MESSAGE,ORDER_RECORD,CONTACT_CLIENTS,COMPUTING_POWER,HARDWARE_TRANSFER,TECHNOLOGY_EXCHANGE
}
