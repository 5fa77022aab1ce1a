/*
 * Backs a RecyclerView with one flat list where each entry is either a group title or a
 * GuideSrc.GuideData row, shown in the order added. getItemViewType tells the two apart by the
 * entry's runtime type. onCreateViewHolder builds a padded TextView in code for titles and
 * inflates a layout for data rows. onBindViewHolder fills them, numbering data rows by their rank
 * among data entries and passing clicks to the listener with the row's current position.
 */
package app.common.core.component.activity.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlerex.bigbang.R;
import com.norlerex.bigbang.network.api.GuideSrc;
import com.norlerex.bigbang.view.HintTextView;

import java.util.ArrayList;
import java.util.List;

import app.util.DisplayUtils;

/** The guide's list: group-title rows and numbered data rows, in the order they are added. */
public class GuideListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, GuideSrc.GuideData data);
    }

    private static final int TYPE_GROUP_TITLE = 0;
    private static final int TYPE_DATA = 1;

    private final Context context;
    private final OnItemClickListener listener;
    // A String is a group title, a GuideData a data row.
    private final List<Object> items = new ArrayList<>();

    public GuideListAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void addGroupTitle(String title) {
        items.add(title);
    }

    public void addData(GuideSrc.GuideData data) {
        items.add(data);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof String ? TYPE_GROUP_TITLE : TYPE_DATA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == TYPE_GROUP_TITLE) {
            TextView divider = new TextView(context);
            divider.setBackgroundColor(context.getResources().getColor(R.color.divider));
            divider.setTextColor(context.getResources().getColor(R.color.secondary_text));
            divider.setTextSize(12f);
            // 5 dp on every side, converted to pixels for this screen.
            divider.setPadding(DisplayUtils.dp2px(5F), DisplayUtils.dp2px(5F),
                    DisplayUtils.dp2px(5F), DisplayUtils.dp2px(5F));
            divider.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = divider;
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_check_permission, parent, false);
        }
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps either view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        // A String entry always gets the plain TextView from onCreateViewHolder, so the cast
        // holds.
        if (item instanceof String) {
            ((TextView) holder.itemView).setText((String) item);
            return;
        }
        GuideSrc.GuideData data = (GuideSrc.GuideData) item;
        // Data rows are numbered from 1, group titles not counted.
        int num = 0;
        // Counts data entries up to and including this one, e.g. for [title, d1, d2, title, d3]
        // position 4 gives 3; each bind scans position + 1 entries.
        for (int i = 0; i <= position; i++) {
            if (items.get(i) instanceof GuideSrc.GuideData) {
                num++;
            }
        }
        ((TextView) holder.itemView.findViewById(R.id.secquence)).setText(num + ".");
        HintTextView hint = holder.itemView.findViewById(R.id.check_permission_hint);
        hint.setMsg(data.listTitle);
        hint.setHint(data.listDesc);
        // getAdapterPosition is read at click time, since the bound position can be out of date if
        // entries move before the click.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(v, holder.getAdapterPosition(), data));
    }
}
