package app.me.bean

import d.h.b.z.b

data class MachineAccount(
    @b(
        "current"
    ) val current: Int,
    @b(
        "expired_at"
    ) val expired_at: Int,
    @b(
        "max"
    ) val max: Int
)
