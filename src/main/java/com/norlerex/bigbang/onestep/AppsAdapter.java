/*
 * RecyclerView adapter that shows one icon per AppItem and passes a tapped item to an optional
 * AppSelectListener. setApps replaces the backing list by reference and does not notify the
 * adapter, so the displayed rows change only after a separate notify call. The listener field is
 * read when a tap happens, not when a row is bound.
 */
package com.norlerex.bigbang.onestep;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norlerex.bigbang.R;

import lib.core.base.model.AppItem;
import lib.widget.recycler.adapter.ViewRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AppsAdapter extends ViewRecyclerAdapter<AppsAdapter.AppViewHolder> {
    /**
     * Must stay non-null, because getItemCount calls size() on it.
     */
    public List<AppItem> apps = new ArrayList<>();
    public final Context context;
    public AppSelectListener listener;

    public AppsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    @Override
    public View createItemView(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the inflater does not apply layout parameters from
        // the item layout's root.
        return LayoutInflater.from(context).inflate(R.layout.item_app_intent, null);
    }

    @Override
    public AppViewHolder createHolder(View view, int viewType) {
        return new AppViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AppViewHolder holder, int position) {
        holder.bind(apps.get(position));
    }


    public class AppViewHolder extends RecyclerView.ViewHolder {
        public AppViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(final AppItem app) {
            ImageView imageView=itemView.findViewById(R.id.app_icon);
            // The icon is loaded through PackageManager on every bind, on the thread that binds
            // the row.
            imageView.setImageDrawable(app.info.loadIcon(context.getPackageManager()));

            // A new click listener is set on each bind so it captures the item now shown in this
            // recycled view.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps before setListener is called are ignored.
                    if(listener!=null){
                        listener.onAppSelected(app);
                    }
                }
            });
        }
    }

    public void setApps(List<AppItem> apps) {
        this.apps = apps;
    }


    public interface AppSelectListener{
        void onAppSelected(AppItem app);
    }

    public void setListener(AppSelectListener listener) {
        this.listener = listener;
    }
}
