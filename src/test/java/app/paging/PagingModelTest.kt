/*
 * Checks how PagingModel turns page results into load states on a PagingViewModel, using a
 * subclass whose loadData only counts calls. Each test then answers or fails the pending request
 * by hand. JUnit builds a new instance for each test, so every test gets its own model and view
 * model, joined in init.
 */
package app.paging

import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagingModelTest {

    /** Answers each request by hand, so a test decides what every page holds. */
    private class Pages : PagingModel<List<Int>>(true, 1) {
        var requests = 0
        override fun loadData() {
            requests++
        }

        /**
         * Passes the page as both arguments of succeedWithPage.
         */
        fun answer(page: List<Int>) = succeedWithPage(page, page)
    }

    private val model = Pages()
    private val viewModel = object : PagingViewModel<List<Int>>(ApplicationProvider.getApplicationContext()) {}

    init {
        model.setListener(viewModel)
    }

    /**
     * The latest load state the view model received through the listener set in init.
     */
    private fun state() = viewModel.getLoadState().value

    @Test
    fun pagesMoveFromFirstPageToNoMoreData() {
        model.reload()
        model.answer(listOf(1, 2))
        assertEquals(LoadState.SUCCESS, state())
        model.loadMore()
        model.answer(listOf(3))
        assertEquals(LoadState.SUCCESS, state())
        model.loadMore()
        model.answer(emptyList())
        // An empty later page gives NO_MORE_DATA, whereas an empty first page gives EMPTY.
        assertEquals(LoadState.NO_MORE_DATA, state())
    }

    @Test
    fun anEmptyFirstPageIsEmpty() {
        model.reload()
        model.answer(emptyList())
        assertEquals(LoadState.EMPTY, state())
    }

    @Test
    fun failuresTellTheFirstPageFromLaterOnes() {
        model.reload()
        model.fail("down")
        // A failed first page reports FAILED, while a failed later page reports LOAD_MORE_FAILED.
        assertEquals(LoadState.FAILED, state())
        model.reload()
        model.answer(listOf(1))
        model.loadMore()
        model.fail("down")
        assertEquals(LoadState.LOAD_MORE_FAILED, state())
    }

    @Test
    fun onlyOneRequestIsInFlight() {
        // While one request awaits its answer, further load, loadMore and reload calls do not call
        // loadData again; after the answer, loadMore does.
        model.load()
        model.load()
        model.loadMore()
        model.reload()
        assertEquals(1, model.requests)
        model.answer(listOf(1))
        model.loadMore()
        assertEquals(2, model.requests)
    }
}
