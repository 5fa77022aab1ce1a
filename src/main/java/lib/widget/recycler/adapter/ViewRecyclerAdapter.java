package lib.widget.recycler.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/** A RecyclerView adapter whose subclasses make the item view and its holder in two steps. */
public abstract class ViewRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract View createItemView(ViewGroup parent, int viewType);

    public abstract VH createHolder(View view, int viewType);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(createItemView(parent, viewType), viewType);
    }
}
