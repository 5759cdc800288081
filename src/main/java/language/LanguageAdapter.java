/*
 * RecyclerView adapter that draws each LanguageItem as a row with its flag, name and check icon,
 * and reports taps through one string-keyed Listener. The item list is held by reference and not
 * copied. Callers change items in place, for example setIconRes or setColor on the chosen one,
 * then call refresh to rebind every row.
 */
package language;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.prinovik.realpianokeyboard.R;

import java.util.List;

/** The rows of the language picker; a tap reports "KEY_LANGUAGE" with the item. */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {

    /**
     * A generic callback: the action string names the event and args carry its data. This adapter
     * only ever sends one LanguageItem.
     */
    public interface Listener {
        void on(String action, Object... args);
    }

    private final List<LanguageItem> items;
    private final Context context;
    private Listener listener;

    public LanguageAdapter(List<LanguageItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public List<LanguageItem> getItems() {
        return items;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_language, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        LanguageItem item = items.get(position);
        holder.flag.setImageResource(item.getFlagRes());
        holder.name.setText(item.getName());
        holder.check.setImageResource(item.getIconRes());
        // A null colour gives black text. A non-null value must be a form Color.parseColor
        // accepts, such as "#RRGGBB", or binding throws IllegalArgumentException.
        holder.name.setTextColor(item.getColor() != null ? Color.parseColor(item.getColor()) : Color.BLACK);
        holder.itemView.setOnClickListener(v -> {
            // The listener is read when the row is tapped, not when it is bound, so one set after
            // binding still gets taps; with none set the tap is ignored.
            if (listener != null) listener.on("KEY_LANGUAGE", item);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView flag, check;
        final TextView name;

        Holder(View view) {
            super(view);
            flag = view.findViewById(R.id.iv_flag);
            name = view.findViewById(R.id.tv_name);
            check = view.findViewById(R.id.iv_check);
        }
    }
}
