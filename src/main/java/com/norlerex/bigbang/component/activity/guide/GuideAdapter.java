/*
 * Pager adapter for the guide. Pages are appended one at a time and each is inflated from
 * item_guide_page only when the pager asks for it, filled with the item's title and description,
 * and given a playing video when the item has a url. The three buttons on every page all forward
 * to the one OnGuideActionListener set on the adapter. The inflated view itself is the key that
 * instantiateItem returns, isViewFromObject compares by identity and destroyItem removes.
 */
package com.norlerex.bigbang.component.activity.guide;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.norlerex.bigbang.R;
import com.norlerex.bigbang.network.api.GuideSrc;

import java.util.ArrayList;
import java.util.List;

/** One page per guide item: its title, description and video, with the guide's actions. */
public class GuideAdapter extends PagerAdapter {

    public interface OnGuideActionListener {
        void onComplete();

        void onShowList();

        void onAction();
    }

    private final Context context;
    private final List<GuideSrc.GuideData> pages = new ArrayList<>();
    private OnGuideActionListener listener;

    public GuideAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only appends; a pager already showing this adapter sees the new page after
     * notifyDataSetChanged is called.
     */
    public void addData(GuideSrc.GuideData data) {
        pages.add(data);
    }

    /**
     * Returns -1 for an item that was never added; matching uses GuideData's equals.
     */
    public int getPosition(GuideSrc.GuideData data) {
        return pages.indexOf(data);
    }

    public void setListener(OnGuideActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        GuideSrc.GuideData data = pages.get(position);
        View page = LayoutInflater.from(context).inflate(R.layout.item_guide_page, container, false);
        ((TextView) page.findViewById(R.id.page_title)).setText(data.pageTitle);
        ((TextView) page.findViewById(R.id.page_desc)).setText(data.pageDesc);
        // Without a url the VideoView stays empty. Playback starts as soon as the page is built,
        // and ViewPager also builds pages next to the visible one.
        if (data.videoUrl != null) {
            VideoView video = page.findViewById(R.id.page_video);
            video.setVideoURI(Uri.parse(data.videoUrl));
            video.start();
        }
        // The listener field is read at click time, so it must be set before any button is
        // pressed.
        page.findViewById(R.id.page_complete).setOnClickListener(v -> listener.onComplete());
        page.findViewById(R.id.page_show_list).setOnClickListener(v -> listener.onShowList());
        page.findViewById(R.id.page_action).setOnClickListener(v -> listener.onAction());
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
