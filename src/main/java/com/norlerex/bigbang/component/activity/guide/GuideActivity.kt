/*
 * Shows a centered, dialog-sized guide window that loads a list of guide groups and shows their
 * entries in two ways: a grouped list, or a pager with a page indicator. onCreate shows a loading
 * overlay and starts loadData. A failed or empty load shows a toast and closes the activity. A
 * non-empty result is stored in guideSrc and used to build both views, in order. The
 * showListPermission flag picks which of the two layouts is visible, and every toggle flips it and
 * then calls refresh.
 */
package com.norlerex.bigbang.component.activity.guide

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import com.norlerex.bigbang.R
import com.norlerex.bigbang.component.base.BaseActivity
import com.norlerex.bigbang.network.api.GuideSrc
import com.norlerex.bigbang.view.HintTextView

import app.common.core.component.activity.guide.GuideListAdapter
import app.util.DisplayUtils
import app.util.CollectionUtils
import app.common.core.util.RxUtils
import app.util.ToastUtils
import app.util.AdAnalytics
import app.common.core.view.ModalLoadingView
import android.support.v7.widget.DividerItemDecoration

import kotlinx.android.synthetic.main.activity_guide.*

import rx.Observable
import rx.Subscriber

class GuideActivity : BaseActivity() {
    /**
     * Pager adapter; it stays null until initPageViews runs. List clicks dereference it with !!,
     * which relies on onNext building it right after the list.
     */
    var permissionAdapter: GuideAdapter? = null
    /**
     * Read in onCreate from the "start_guide_position" extra, and 0 when the extra is absent.
     */
    var initPosition: Int = 0
    var permissionListAdapter: GuideListAdapter? = null
    var loadingView: ModalLoadingView? = null
    /**
     * Stored by onNext. It is null until loading ends, and initList and initPageViews both require
     * it to be non-null.
     */
    var guideSrc: List<GuideSrc>? = null

    /**
     * When true the list layout is visible; when false the pager layout is visible. It starts as
     * true, so the list shows first.
     */
    var showListPermission: Boolean = true

    private fun initList() {
        permissionListAdapter = GuideListAdapter(this, object : GuideListAdapter.OnItemClickListener{
            override fun onItemClick(view: View, position: Int, data: GuideSrc.GuideData) {
                // The list is visible while its items can be tapped, so flipping the flag switches
                // to the pager.
                showListPermission = !showListPermission
                refresh()
                // Jumps without animation to the page that holds the tapped entry, using
                // GuideAdapter.getPosition to map the entry to a page index.
                permission_viewpager.setCurrentItem(permissionAdapter!!.getPosition(data), false)
            }
        })
        permission_layout.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL ,false)
        permission_layout.adapter = permissionListAdapter
        permission_layout.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL).apply {
            setDrawable(resources.getDrawable(R.drawable.situation_divider))
        })

        // A group title row is added only when the title is non-empty, so untitled groups run on
        // under the previous title. For example, groups A:{x,y} and "":{z} give the rows A, x, y,
        // z.
        guideSrc!!.forEach {
            if(!TextUtils.isEmpty(it.groupTitle)) {
                permissionListAdapter?.addGroupTitle(it.groupTitle)
            }
            it.guideData.forEach {
                permissionListAdapter?.addData(it)
            }
        }
        // One notify runs after all rows have been added, rather than one per row.
        permissionListAdapter?.notifyDataSetChanged()
    }

    private fun initWindow() {
        val lp = window.attributes

        val dm = DisplayMetrics()
        (getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(dm)//获取屏幕的大小
        // For a screen 1080 px wide, the window width is (1080 * 0.9).toInt() = 972 px.
        lp.width = (dm.widthPixels * 0.9).toInt()// (屏幕宽度的0.9)
        lp.gravity = Gravity.CENTER
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = lp
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.GuideWindowAnimation)
    }

    private fun loadData(){
        // GuideSrcLoader.call does the blocking download and parse when this Observable is
        // subscribed.
        Observable.fromCallable(GuideSrcLoader())
                .compose(RxUtils.applySchedulers())
                .subscribe(object : Subscriber<List<GuideSrc>>() {
                    override fun onCompleted() {

                    }

                    // Any error thrown by the loader lands here: the overlay is dismissed and the
                    // guide closes.
                    override fun onError(e: Throwable?) {
                        loadingView?.dismiss()
                        ToastUtils.show(getString(R.string.data_error))
                        finish()
                    }

                    override fun onNext(t: List<GuideSrc>?) {
                        guideSrc = t
                        loadingView?.dismiss()
                        // A null or empty list is handled the same way as a load error.
                        if(CollectionUtils.isEmpty(guideSrc)) {
                            ToastUtils.show(getString(R.string.data_error))
                            finish()
                        } else {
                            // Both views are built from the same guideSrc. The pager adapter must
                            // exist before the user can tap a list row, and refresh then applies
                            // the current mode.
                            initList()
                            initPageViews()
                            refresh()
                        }
                    }
                })
    }

    private fun refresh() {
        if (showListPermission) {
            permission_viewpager_layout.visibility = View.GONE
            permission_list_layout.visibility = View.VISIBLE
            // The list is laid out again only when it becomes visible.
            permission_list_layout.requestLayout()
        } else {
            permission_viewpager_layout.visibility = View.VISIBLE
            permission_list_layout.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touching outside the window does not close the guide.
        setFinishOnTouchOutside(false)

        setContentView(R.layout.activity_guide)
        // The window is sized after the content view is set.
        initWindow()
        guide_title.text = getString(R.string.guide_video_title,getString(R.string.app_name))

        list_permissions.setOnClickListener {
            showListPermission = !showListPermission
            refresh()
        }

        initPosition = intent.getIntExtra("start_guide_position",0)
        complete.setOnClickListener{
            finish()
        }
        loadingView = ModalLoadingView(this).apply {
            show(getString(R.string.loading_now))
        }

        // Applies the initial mode (the list) before any data arrives.
        refresh()
        loadData()

        AdAnalytics.onEvent("click_guide")
    }

    // The back key is swallowed; the guide is closed with the complete button.
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> true
            else -> super.onKeyDown(keyCode, event)
        }
    }

    fun initPageViews() {
        permissionAdapter = GuideAdapter(this).apply {
            setListener(object : GuideAdapter.OnGuideActionListener{
                override fun onComplete() {
                    finish()
                }
                override fun onShowList() {
                    showListPermission = !showListPermission
                    refresh()
                }

                override fun onAction() {
                }
            })
        }
        // Entries from all groups are flattened in order, without titles. A page index therefore
        // counts entries only, so it differs from the list row index whenever the list includes
        // title rows.
        guideSrc!!.forEach { permission ->
            permission.guideData.forEach {
                permissionAdapter?.addData(it)
            }
        }

        permission_viewpager.adapter = permissionAdapter
        permission_indicator.setViewPager(permission_viewpager)
        // Keeps one page on each side of the current page alive.
        permission_viewpager.offscreenPageLimit = 1
    }

    private fun addDivider(title: String) {
        val divider = TextView(this)
        divider.setBackgroundColor(resources.getColor(R.color.divider))
        divider.text = title
        divider.setTextColor(resources.getColor(R.color.secondary_text))
        divider.textSize = 12f
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        divider.setPadding(DisplayUtils.dp2px(5F), DisplayUtils.dp2px(5F)
                , DisplayUtils.dp2px(5F), DisplayUtils.dp2px(5F))
        permission_layout.addView(divider, params)
    }

    private fun insertToLayout(view: View) {
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                , resources.getDimensionPixelSize(R.dimen.height_title))
        permission_layout.addView(view, params)
    }

    private fun newHintTextView(num: Int, guide: GuideSrc.GuideData) {
        val view = layoutInflater.inflate(R.layout.item_check_permission, permission_layout, false)
        val secquence = view.findViewById<TextView>(R.id.secquence)
        secquence.text = num.toString() + "."
        val hint = view.findViewById<HintTextView>(R.id.check_permission_hint)
        hint.setMsg(guide.listTitle)
        hint.setHint(guide.listDesc)
        insertToLayout(view)
        hint.setOnClickListener {
            showListPermission = !showListPermission
            refresh()
            permission_viewpager.setCurrentItem(permissionAdapter!!.getPosition(guide), false)
        }
    }

}
