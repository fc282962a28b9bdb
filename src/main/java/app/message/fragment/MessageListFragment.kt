package app.message.fragment

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.fragment.BaseFragment
import app.databinding.RefreshBinding
import app.message.list.MessageAdapter
import app.message.model.MessageType
import app.message.viewmodel.RecordListViewModel
import com.allatia.chain.chap.R
import com.allatia.chain.library.loading.LoadingHandle
import com.allatia.chain.library.loading.LoadingHelper

/**
 * 消息列表
 */
abstract class MessageListFragment(private val type: MessageType) : BaseFragment<RefreshBinding>() {

    companion object {

        const val DEFAULT_VALUE = 0

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_message
    }

    val binding: RefreshBinding
        get() = mDataBinding

    val viewModel: RecordListViewModel by lazy { ViewModelProvider(this).get(RecordListViewModel::class.java) }

    val adapter: MessageAdapter? by lazy {
        context?.let { MessageAdapter(it) }
    }

    var loader: LoadingHandle<*>? = null

    override fun initView() {
        with(viewModel) {
            records.observe(this@MessageListFragment, MessageListObserver(this@MessageListFragment))
            loadState.observe(this@MessageListFragment, MessageEventObserver(this@MessageListFragment))

            mode = this@MessageListFragment.type
            showLoading()
        }
    }

    override fun initData() {
        loader = LoadingHelper.getInstance().bind(binding.refreshLayout, RetryClickListener(this))

        binding.refreshLayout.setOnRefreshListener(RefreshListener(this))
        binding.refreshLayout.setOnLoadMoreListener(LoadMoreListener(this))

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MessageListFragment.adapter
            addItemDecoration(MessageItemDecoration(this))
        }

        adapter?.itemClickListener = MessageItemClickListener(this)
    }

}
