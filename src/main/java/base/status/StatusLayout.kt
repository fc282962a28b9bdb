package base.status

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * One status page (loading, empty, error) that LoadingHelper shows over a bound view, named by
 * its class. Subclasses need a no-argument constructor, since pages are made from the class.
 */
abstract class StatusLayout {

    abstract fun layoutId(): Int

    open fun createView(context: Context, parent: ViewGroup): View =
        LayoutInflater.from(context).inflate(layoutId(), parent, false)
}
