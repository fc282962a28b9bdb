package app.state

import com.allatia.chain.library.loading.LoadingHandle
import com.allatia.chain.library.loading.LoadingHelper

/** The status-page module under the names that the device screens use. */
typealias HandleManager = LoadingHelper
typealias ViewHandle<T> = LoadingHandle<T>
