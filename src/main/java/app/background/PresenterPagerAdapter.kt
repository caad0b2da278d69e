package app.background

import androidx.fragment.app.Fragment
import androidx.fragment.app.e1_2
import androidx.fragment.app.w0_2
import com.velnevio.mydefaultpname.presenters.PosterPresenterData

class PresenterPagerAdapter(fm: w0_2) : e1_2(fm) {
    var presenterDataList: MutableList<PosterPresenterData>? = null

    /**
     * presenterDataList must be set before the pager is used, or !! throws.
     */
    override fun c(): Int {
        val list = presenterDataList
        return list!!.size
    }

    override fun l(position: Int): Fragment {
        // Each call makes a new fragment for the entry at position, which must lie within the
        // list.
        return PresenterBioFragment(presenterDataList!![position])
    }
}
