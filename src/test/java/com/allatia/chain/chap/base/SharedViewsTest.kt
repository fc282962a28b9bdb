/*
 * Tests shared custom views one at a time in Robolectric: each is made the content of a plain
 * AppCompatActivity, and the main looper is idled before the test drives it. NavigationBar is
 * checked through the callbacks its icons and search reach, and AmountView through the values its
 * listener reports as it clamps input. SettingItem is checked through its switch listener and
 * getter. IndexBar is fed devices as the device list feeds it; a letter is then tapped and the
 * test reads which row the RecyclerView scrolled to.
 */
package com.allatia.chain.chap.base

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.PageCallback
import app.callback.TitleSetter
import app.index.pinyin.IndexComparator
import app.index.pinyin.PinyinIndexer
import com.allatia.chain.chap.base.appkit.view.AmountView
import com.allatia.chain.chap.base.navigationbar.NavigationBar
import com.allatia.chain.chap.base.view.settingItem.SettingItem
import com.allatia.chain.chap.customview.indexbar.widget.IndexBar
import app.device.bean.DeviceBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SharedViewsTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun show(view: View): View {
        activity.setContentView(view)
        // Idling runs layout and posted work, so the view has its size before it is driven.
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test
    fun navigationBarIconsReachThePageAndSearchReachesItsTitleSetter() {
        val bar = show(NavigationBar(activity, null)) as NavigationBar
        val calls = mutableListOf<String?>()
        bar.setNavigationBackCallBack(object : PageCallback {
            override fun onReady() { calls.add("ready") }
            override fun onBackRequested() { calls.add("back") }
        })
        bar.findViewById<View>(R.id.leftNavActionIv).performClick()
        bar.findViewById<View>(R.id.rightNavActionIv).performClick()
        // The left icon reports back and the right icon reports ready, in the order they are
        // clicked.
        assertEquals(listOf("back", "ready"), calls)

        bar.setNavigationSearchTextChangeCallBack(object : TitleSetter {
            override fun setTitle(title: String?) { calls.add(title) }
        })
        bar.showSearchMode()
        assertEquals(View.GONE, bar.findViewById<View>(R.id.nav_title_layout).visibility)
        // setQuery with submit false still changes the query text, which the bar passes on to the
        // TitleSetter.
        bar.findViewById<SearchView>(R.id.nav_search).setQuery("Alpha", false)
        assertEquals("Alpha", calls.last())
    }

    @Test
    fun amountStaysWithinItsBoundsAndReportsChanges() {
        // At most two digits, so counts run from 1 to 99.
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.amount_maxLength, "2").addAttribute(R.attr.amount_min, "1")
            .addAttribute(R.attr.amount_edit_height, "40dp").build()
        val amount = show(AmountView(activity, attrs)) as AmountView
        val reported = mutableListOf<Int>()
        amount.setAmountViewListener(object : AmountView.AmountViewListener {
            override fun onAmountChanged(amount: Int) { reported.add(amount) }
        })
        val minus = amount.findViewById<View>(R.id.amount_decrease)
        val plus = amount.findViewById<View>(R.id.amount_increase)
        val edit = amount.findViewById<EditText>(R.id.amount_edit)
        // The edit's height is no colour: its text keeps the plain one.
        assertEquals(AmountView(activity, null).findViewById<EditText>(R.id.amount_edit).currentTextColor, edit.currentTextColor)
        amount.setAmountCount(2)
        minus.performClick()
        minus.performClick()
        assertEquals(1, amount.getAmountCount())
        // Typing 9 after the 1 makes 19; plus then gives 20.
        edit.text.append("9")
        plus.performClick()
        assertEquals(20, amount.getAmountCount())
        // Neither the third digit typed here nor the three-digit 100 below changes the count,
        // which stays 20.
        edit.text.append("5")
        amount.setAmountCount(100)
        assertEquals(20, amount.getAmountCount())
        amount.setAmountCount(99)
        plus.performClick()
        assertEquals(99, amount.getAmountCount())
        edit.text.clear()
        assertEquals("1", edit.text.toString())
        assertEquals(1, amount.getAmountCount())
        // Traced: 2 comes from setAmountCount(2), 1 from the first minus, and 1 again from the
        // second minus at the minimum. Typing 9 gives 19 and plus gives 20. The refused 5 and 100
        // report nothing, 99 is set, and plus at 99 reports nothing. Clearing the edit gives the
        // last two 1s.
        assertEquals(listOf(2, 1, 1, 19, 20, 99, 1, 1), reported)
    }

    @Test
    fun settingSwitchReportsItsState() {
        val item = show(SettingItem(activity, null)) as SettingItem
        val states = mutableListOf<Boolean>()
        item.setSwitchStatusChangeListener(object : SettingItem.OnSwitchStatusChangeListener {
            override fun onSwitchStatusChanged(on: Boolean) { states.add(on) }
        })
        val switch = item.findViewById<View>(R.id.switch_view)
        // Each click toggles the switch and reports its new state.
        switch.performClick()
        assertEquals(true, item.getSettingSwitch())
        switch.performClick()
        assertEquals(listOf(true, false), states)
        assertEquals(false, item.getSettingSwitch())
    }

    @Test
    fun indexBarListsTheLettersAndScrollsToTheTappedOne() {
        // Mixed case and a Chinese name: all of them must fall under A to E, with lower-case alpha
        // under A.
        val devices = listOf("Echo-05", "alpha-01", "Bravo-02", "Charlie-03", "Delta-04", "Able-06", "北京-07")
            .map { DeviceBean(it, it) }.toMutableList()
        val list = RecyclerView(activity)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = devices.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(activity).apply { height = 300 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = devices[position].getName()
            }
        }
        val bar = IndexBar(activity)
        show(LinearLayout(activity).apply {
            addView(list, LinearLayout.LayoutParams(0, 600, 1f))
            addView(bar, LinearLayout.LayoutParams(40, 600))
        })
        // Fed the way DeviceListFragment and its DeviceListObserver feed it.
        bar.isCompare = true
        bar.bind()
        // The bar scrolls the list through this layout manager when a letter is tapped.
        bar.layoutManager = list.layoutManager as LinearLayoutManager
        bar.sourceData = devices
        val helper = bar.dataHelper as PinyinIndexer
        // Pinyin comes first, then tags, then sorting; the tags are collected after the sort, so
        // indexData ends up in order with no repeats.
        helper.toPinyin(devices)
        helper.assignIndexTags(devices)
        devices.sortWith(IndexComparator(helper))
        devices.forEach { if (!bar.indexData.contains(it.indexTag)) bar.indexData.add(it.indexTag) }
        bar.refreshIndex()
        list.adapter!!.notifyDataSetChanged()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("A", "B", "C", "D", "E"), bar.indexData)

        val binder = bar.listener
        val tapped = mutableListOf<String>()
        // Wraps the bar's own listener so the tapped letter is recorded and still reaches the
        // scrolling.
        bar.listener = IndexBar.Listener { index, text -> tapped.add(text); binder.onIndexPressed(index, text) }
        // Five letters over 600 px give 120 px each; 3.5 rows is y = 420, the middle of the fourth
        // row, D.
        val rowOfD = 600f / 5 * 3.5f
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 20f, rowOfD, 0))
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 20f, rowOfD, 0))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("D"), tapped)
        // Delta-04 is the only D device, so its being first visible means the list scrolled to the
        // D group.
        assertEquals("Delta-04", devices[(list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()].getName())
    }
}
