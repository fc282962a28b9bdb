package com.allatia.chain.library.loading

/**
 * What LoadingHelper.bind returns for a target of type T: switcher shows a status page by its
 * class, showContent brings the target back.
 */
class LoadingHandle<T> internal constructor(val switcher: LoadingLayout) {

    fun showContent() {
        switcher.showContent()
    }
}
