/*
 * Extension properties that give GuideActivity typed handles to the guide screen's title, buttons,
 * permission list, pager and page indicator.
 */
package kotlinx.android.synthetic.main.activity_guide

import android.app.Activity
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.norlerex.bigbang.R
import me.relex.circleindicator.CircleIndicator

// Written by hand for the import in GuideActivity: the views of layout activity_guide, as
// Kotlin Android Extensions would generate them.
val Activity.guide_title: TextView get() = findViewById(R.id.guide_title)
/**
 * Nothing is cached: each read repeats the findViewById search, and the result is cast to the
 * declared type where it is used, so a layout with a different view type under the same id fails
 * only on access.
 */
val Activity.list_permissions: Button get() = findViewById(R.id.list_permissions)
val Activity.complete: Button get() = findViewById(R.id.complete)
val Activity.permission_list_layout: LinearLayout get() = findViewById(R.id.permission_list_layout)
val Activity.permission_layout: RecyclerView get() = findViewById(R.id.permission_layout)
val Activity.permission_viewpager_layout: LinearLayout get() = findViewById(R.id.permission_viewpager_layout)
val Activity.permission_viewpager: ViewPager get() = findViewById(R.id.permission_viewpager)
val Activity.permission_indicator: CircleIndicator get() = findViewById(R.id.permission_indicator)
