/*
 * Feeds a ViewPager one new PresenterBioFragment per entry of presenterDataList, in list order.
 * The list must be assigned before the pager asks for the count, or the !! throws.
 */
package app.background

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.fragment.app.w0_2
import com.velnevio.mydefaultpname.presenters.PosterPresenterData

class PresenterPagerAdapter(fm: w0_2) : FragmentStatePagerAdapter(fm.a) {
    var presenterDataList: MutableList<PosterPresenterData>? = null

    override fun getCount(): Int {
        val list = presenterDataList
        return list!!.size
    }

    override fun getItem(position: Int): Fragment {
        return PresenterBioFragment(presenterDataList!![position])
    }
}
