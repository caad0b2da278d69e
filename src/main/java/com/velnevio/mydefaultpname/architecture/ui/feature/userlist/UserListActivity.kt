package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import android.os.Bundle
import androidx.lifecycle.q0_2
import androidx.lifecycle.r_2
import com.velnevio.mydefaultpname.base.BaseActivity
import javax.inject.Inject
import viewmodel.ViewModelFactory

class UserListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val viewModelStoreOwner: r_2
        get() = this

    override val toolbarHelper: ViewModelFactory
        get() = viewModelFactory

    override val fragmentFactory: q0_2
        get() = this

    lateinit var viewModel: UserListViewModel

    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        com.bumptech.glide.c_2.v(this)
        super.onCreate(savedInstanceState)
        viewModel = com.nostra13.universalimageloader.core.e_2(this, viewModelFactory).I(UserListViewModel::class.java)
    }
}
