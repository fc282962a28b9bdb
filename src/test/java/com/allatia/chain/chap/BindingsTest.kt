/*
 * Inflates every layout listed in DataBinderMapperImpl and checks that its binding owns the root
 * and has every view field set, then sets beans on two adapter row bindings and checks the texts
 * they show.
 */
package com.allatia.chain.chap

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.databinding.ItemMessageBinding
import app.databinding.ItemDeviceMiniBinding
import app.databinding.ItemDeviceMiniBindingImpl
import app.message.model.MessageBean
import app.device.bean.DeviceBean
import app.device.bean.DeviceStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * The theme is set before setup so that the layouts' theme attributes resolve when they
     * inflate.
     */
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
        .apply { get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * No parent and no attach, so the binding's root comes back detached.
     */
    private fun <T : ViewDataBinding> inflate(layoutId: Int): T =
        DataBindingUtil.inflate(activity.layoutInflater, layoutId, null, false)

    @Test
    fun everyMapperLayoutInflatesIntoItsBindingWithAllItsViews() {
        val layouts = DataBinderMapperImpl.layoutIdToType
        for (i in 0 until layouts.size()) {
            val name = activity.resources.getResourceEntryName(layouts.keyAt(i))
            val binding = inflate<ViewDataBinding>(layouts.keyAt(i))
            // Data binding tags each root with its binding; getting the same object back proves
            // this root belongs to it, with the layout name as the failure message.
            assertSame(name, binding, binding.root.getTag(R.id.dataBinding))
            var type: Class<*> = binding.javaClass
            // Walks from the generated class up to ViewDataBinding so that view fields declared at
            // every level are checked.
            while (type != ViewDataBinding::class.java) {
                for (field in type.declaredFields.filter { View::class.java.isAssignableFrom(it.type) }) {
                    field.isAccessible = true
                    assertNotNull("$name: ${field.name}", field.get(binding))
                }
                type = type.superclass
            }
            // the first pass, before any value is set
            binding.executePendingBindings()
        }
    }

    @Test
    fun valuesSetByTheAdaptersShowInTheirRows() {
        val message = inflate<ItemMessageBinding>(R.layout.item_message)
        val device = inflate<ItemDeviceMiniBinding>(R.layout.item_device_mini)
        // rows already bound once, as recycled rows are
        shadowOf(Looper.getMainLooper()).idle()
        message.item = MessageBean("1", "Disk full", "Alpha-01 is out of space", 0, 0L, 1)
        device.item = DeviceBean("7", "Echo-05", status = DeviceStatus.OFFLINE)
        // Setting item only schedules the rebind; idling runs it before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Disk full", message.titleView.text.toString())
        assertEquals("Echo-05", (device as ItemDeviceMiniBindingImpl).titleText.text.toString())
        // Compared with the string resource, so the check holds in any locale.
        assertEquals(activity.getString(R.string.device_status_offline), device.statusText.text.toString())
    }
}
