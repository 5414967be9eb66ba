/*
 * Shows a horizontally paged list of backgrounds whose entries are the integers returned by
 * GradientHelper.getGradientColors; Glide loads each one as its model, and it treats an Integer as
 * a resource ID. While binding, position 0 shows the image path saved under "background_image" in
 * the app's shared preferences when that string is not empty, and every other position shows its
 * list entry. The selection marker is shown only on position 0. Taps on the slide layout go
 * through ItemClickListener kind 0, which calls the BackgroundItemListener with the position and
 * the slide layout.
 */
package app.ui.dispatch;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.signature.ObjectKey;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.ui.navigation_drawer.background.BackgroundActivity;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

import app.ui.binding.SlideBinding;

import helpers.GradientHelper;

import java.util.ArrayList;

import listeners.BackgroundItemListener;

public final class BackgroundPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Keeps the SlideBinding so binding can reach addImage, image and slideLayout directly.
     */
    public static final class BackgroundViewHolder extends RecyclerView.ViewHolder {
        public static final int ITEM_TYPE = 0;
        public final SlideBinding binding;

        public BackgroundViewHolder(SlideBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Set from the activity argument, so the BackgroundActivity passed in must also implement
     * BackgroundItemListener.
     */
    public final BackgroundItemListener itemClickListener;
    /**
     * Filled once in the constructor; its size is the item count and each position indexes it
     * directly.
     */
    public ArrayList<Integer> images;
    public Context context;

    public BackgroundPagerAdapter(BackgroundActivity context, ImageView ivPreview, BackgroundActivity itemClickListener) {
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.images = GradientHelper.getGradientColors(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // attachToParent is false because RecyclerView adds the view itself; passing the parent
        // still gives the root its layout params.
        SlideBinding binding = DataBindingUtil.inflate(inflater, R.layout.background_pager_item_layout, parent, false);
        return new BackgroundViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof BackgroundViewHolder) {
            BackgroundViewHolder holder = (BackgroundViewHolder) viewHolder;
            Integer image = this.images.get(i);
            int intValue = image.intValue();

            BackgroundItemListener backgroundItemListener = this.itemClickListener;
            ImageView addImage = holder.binding.addImage;
            Integer i2 = intValue;
            if (!(addImage == null || i2 == null)) {
                Context viewContext = addImage.getContext();
                String savedImage = null;
                if (viewContext != null) {
                    // Reads the preference file named by the app_name string in mode 0 (private);
                    // if the view has no context, savedImage stays null and the list entry is
                    // loaded instead.
                    SharedPreferences sharedPreferences = viewContext.getSharedPreferences(viewContext.getString(R.string.app_name), 0);
                    savedImage = sharedPreferences.getString("background_image", null);
                }
                // the first page shows the user's own saved image when there is one
                RequestBuilder<?> request = AppUtils.isStringNotEmpty(savedImage) && i == 0
                        ? Glide.with(addImage.getContext()).load(savedImage).centerCrop()
                        .signature(new ObjectKey(String.valueOf(System.currentTimeMillis()))).placeholder(R.drawable.bg1).error(R.drawable.bg1)
                        : Glide.with(addImage.getContext()).load(i2).centerCrop();
                // Example: with a saved path and i = 0, the path is loaded with bg1 as placeholder
                // and error image, and the timestamp signature gives every bind a new cache key,
                // so the file is read again even when the path is unchanged; with i = 1,
                // images.get(1) is loaded.
                request.into(addImage);
            }
            View mAddImage = holder.binding.image;
            // Gives the marker view its circular background before its visibility is set.
            if (mAddImage != null)
                mAddImage.setBackground(AppCompatResources.getDrawable(mAddImage.getContext(), R.drawable.circle_vector_icon));
            ImageView ivSelect = holder.binding.image;
            // The explicit GONE matters because holders are recycled: a holder that last showed
            // position 0 would otherwise keep its marker at another position.
            if (i == 0) {
                ivSelect.setVisibility(View.VISIBLE);
            } else {
                ivSelect.setVisibility(View.GONE);
            }

            // The position is captured at bind time, and the holder is passed so the click can
            // hand its slideLayout to the listener.
            holder.binding.slideLayout.setOnClickListener(new ItemClickListener(i, 0, backgroundItemListener, holder));
            // The marker gets its own listener, so a tap on it is handled there rather than by the
            // slide layout's listener.
            holder.binding.image.setOnClickListener(new app.folder.ItemClickListener(i, 2, backgroundItemListener, holder));
        }
    }

    @Override
    public int getItemCount() {
        // Follows the images list, so an empty list shows no pages.
        return this.images.size();
    }
}
