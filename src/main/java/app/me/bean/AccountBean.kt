package app.me.bean

import d.h.b.z.b

data class AccountBean(
    @b(
        "id"
    ) val id: String,
    @b(
        "token"
    ) val token: String,
    @b(
        "mobile"
    ) val mobile: String,
    @b(
        "mobileCode"
    ) val mobileCode: String,
    @b(
        "userName"
    ) val userName: String,
    @b(
        "avatar"
    ) val avatar: String,
    @b(
        "machine"
    ) var machine: MachineAccount,
)
