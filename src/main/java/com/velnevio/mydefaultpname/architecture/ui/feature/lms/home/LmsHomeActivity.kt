/*
 * Shows the learning tile grid that LmsHomeViewModel loads, and sends a signed-out learner to
 * LmsLoginActivity each time the screen resumes. onCreate binds the layout, gets the view model,
 * shows the progress bar, observes screenData and only then asks for the grid. onSetupComplete
 * shows the progress bar and onRefreshStart hides it, and the observer switches between them by
 * resource status. A successful grid is rebuilt into brickWall, null data navigates away, and an
 * error shows an alert.
 */
package com.velnevio.mydefaultpname.architecture.ui.feature.lms.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TableLayout

import androidx.lifecycle.Observer

import butterknife.BindView

import com.bumptech.glide.c_2
import com.velnevio.CASevents.R
import com.velnevio.mydefaultpname.EventScribeApplication
import com.velnevio.mydefaultpname.architecture.domain.util.Result.Status
import com.velnevio.mydefaultpname.architecture.ui.feature.lms.login.LmsLoginActivity
import com.velnevio.mydefaultpname.base.BaseActivity
import com.velnevio.mydefaultpname.home.HomeScreenGrid
import com.nostra13.universalimageloader.core.e_2

import tiledwall.TiledWallBuilder as BrickWallBuilder
import app.data.dao.TypedDaoProvider
import viewmodel.ViewModelFactory
import common.MyPostsFeedLoader
import navigation.PresentationNavigator
import resource.Resource
import session.SessionUtils
import app.misc.shared.PosterImageLoader as ConferenceHelper
import app.misc.shared.WorkTracker as TileActionHandler
import shared.TileWallConfig as TileGroupParams

import javax.inject.Inject

/**
 * Shows the learning tile grid. Leaves for the login screen whenever a resume finds the learner
 * signed out (SessionUtils.isLoggedIn() false).
 */
class LmsHomeActivity : BaseActivity() {

    companion object {
        const val DEFAULT_CODE = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    lateinit var viewModel: LmsHomeViewModel

    @BindView(R.id.lms_home_webViewLoading)
    lateinit var progressbar: LinearLayout

    @BindView(R.id.brickwall)
    lateinit var brickWall: TableLayout

    @BindView(R.id.brickwall_scroller)
    lateinit var scrollView: ScrollView

    override fun initViews() {
        // Nothing set up here.
    }

    override fun onSetupComplete() {
        // This guard lets late callers, such as the observer or a delayed runnable, run after the
        // activity starts finishing without touching its views.
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        c_2.v(this)
        super.onCreate(savedInstanceState)

        setContentViewAndBind(R.layout.activity_lms_home)

        // The cast assumes the returned model is a LmsHomeViewModel; any other type throws
        // ClassCastException.
        viewModel = e_2(this, viewModelFactory).I(LmsHomeViewModel::class.java) as LmsHomeViewModel

        // Shows the bar at once, before any status arrives.
        onSetupComplete()

        viewModel.screenData.observe(this, Observer<Resource<HomeScreenGrid>> { resource ->
            when (resource.status) {
                Status.LOADING -> onSetupComplete()
                Status.SUCCESS -> {
                    val homeScreenGrid = resource.data
                    // A success with no grid navigates through PresentationNavigator and hides the
                    // bar instead of building an empty wall.
                    if (homeScreenGrid == null) {
                        PresentationNavigator.navigate(23, conference2.eventId)
                        onRefreshStart()
                    } else {
                        // Clears the old tiles so that a second SUCCESS emission replaces the wall
                        // rather than adding a copy below it.
                        brickWall.removeAllViews()

                        val daoProvider = TypedDaoProvider(applicationContext, 14)
                        val tileActionHandler = TileActionHandler(19, daoProvider, "18455")

                        // The same tileActionHandler instance goes to both the builder and the
                        // MyPostsFeedLoader below, so the two share it.
                        val adapterBuilder = BrickWallBuilder(
                            this,
                            homeScreenGrid,
                            ArrayList(),
                            scrollView,
                            tileActionHandler
                        )
                        adapterBuilder.setContainer(scrollView)
                        adapterBuilder.build(
                            brickWall,
                            conference2,
                            TileGroupParams(
                                21,
                                "premium",
                                MyPostsFeedLoader(
                                    this,
                                    ConferenceHelper(conference2),
                                    EventScribeApplication.getAccountDetails(),
                                    tileActionHandler,
                                    configInfo2,
                                    11
                                )
                            )
                        )

                        // The bar hides 2500 ms after the build, not right away; the guard in
                        // onRefreshStart covers the activity finishing during that wait.
                        brickWall.postDelayed(Runnable { onRefreshStart() }, 2500L)
                    }
                }
                Status.ERROR -> {
                    onRefreshStart()

                    // The message is null when resource.error is null.
                    showAlertDialog("Alert", resource.error?.message)
                }
                else -> {}
            }
        })

        // The load is requested after the observer is registered.
        viewModel.getTileScreenData()
    }

    override fun onRefreshStart() {
        if (!isDestroyed && !isFinishing) {
            progressbar.visibility = View.INVISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        // The check runs on every resume, not only at creation, so a sign-out made elsewhere also
        // leads here; finish removes this screen, so Back does not return to it.
        if (!SessionUtils.isLoggedIn()) {
            startActivity(Intent(this, LmsLoginActivity::class.java))
            finish()
        }
    }
}
