/*
 * A view model that holds the user-list use case it is built with.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.userlist

import app.syncwrapper.LeadSyncSourceWrapper
import app.ui.BaseApiViewModel

class UserListViewModel(val userListUseCase: LeadSyncSourceWrapper) : BaseApiViewModel()
