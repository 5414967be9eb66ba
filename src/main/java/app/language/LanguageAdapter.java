/*
 * Shows each LanguageItem in the given list as one data-bound row in a RecyclerView and passes
 * taps back to the selecting activity. onCreateViewHolder inflates the row layout into a
 * ColorItemBinding and wraps it in a LanguageViewHolder. onBindViewHolder puts the item at that
 * position into the binding and attaches a click handler built from the listener and that item.
 * The row count is the list's current size.
 */
package app.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import intrinsics.KotlinIntrinsics;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.language.SelectLanguageActivity;

import app.listeners.PopupMenuClickListener;

import java.util.ArrayList;

import callbacks.LanguageSelectionListener;

import app.ui.binding.ColorItemBinding;

public final class LanguageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<LanguageItem> languageList;
    public final LanguageSelectionListener onItemClickListener;

    /**
     * Keeps the row's binding so onBindViewHolder can set the item and reach the container view
     * without looking views up again.
     */
    public static final class LanguageViewHolder extends RecyclerView.ViewHolder {

        public final ColorItemBinding binding;
        /**
         * The adapter does not override getItemViewType, so every row reports 0 and
         * onCreateViewHolder always builds this holder type.
         */
        public static final int VIEW_TYPE = 0;

        public LanguageViewHolder(ColorItemBinding colorItemBinding) {
            // The binding's root is handed to RecyclerView as the row's view.
            super(colorItemBinding.getRoot());
            this.binding = colorItemBinding;
        }
    }

    /**
     * The context is used only to inflate rows. The list is stored as given, not copied, so the
     * count and the bound items follow whatever the caller later puts in it.
     */
    public LanguageAdapter(SelectLanguageActivity context, ArrayList<LanguageItem> arrayList, SelectLanguageActivity listener) {
        KotlinIntrinsics.checkNotNullParameter(arrayList, "languageList");
        this.context = context;
        this.languageList = arrayList;
        this.onItemClickListener = listener;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.languageList.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LanguageViewHolder) {
            LanguageViewHolder languageViewHolder = (LanguageViewHolder) holder;
            LanguageItem languageItem = this.languageList.get(position);
            KotlinIntrinsics.checkNotNullExpressionValue(languageItem, "languageList.get(position)");
            LanguageItem item = languageItem;
            LanguageSelectionListener listener = this.onItemClickListener;
            KotlinIntrinsics.checkNotNullParameter(listener, "onItemClickListener");
            languageViewHolder.binding.setItem(item);
            // This is set on every bind because rows are recycled; keeping the old handler would
            // deliver the item previously shown at this position.
            languageViewHolder.binding.container.setOnClickListener(new PopupMenuClickListener(1, listener, item));
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        KotlinIntrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater inflater = LayoutInflater.from(this.context);
        int layoutId = ColorItemBinding.LAYOUT_ID;
        // attachToParent is false because RecyclerView adds the row itself; attaching it here as
        // well would give the view two parents.
        ColorItemBinding colorItemBinding = DataBindingUtil.inflate(inflater, R.layout.language_adapter_list_row, viewGroup, false);
        KotlinIntrinsics.checkNotNullExpressionValue(colorItemBinding, "inflate(LayoutInflater.f\u2026m(mContext),parent,false)");
        return new LanguageViewHolder(colorItemBinding);
    }
}
