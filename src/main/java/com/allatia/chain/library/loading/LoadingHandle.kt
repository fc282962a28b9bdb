package com.allatia.chain.library.loading

/**
 * What LoadingHelper.bind returns for a target of type T: switcher shows a status page by its
 * class, showContent brings the target back.
 */
class LoadingHandle<T> internal constructor(val switcher: LoadingLayout) {

    /** The switcher, under the other names that callers use. */
    val navigator get() = switcher
    val stateManager get() = switcher

    fun showContent() {
        switcher.showContent()
    }
}
