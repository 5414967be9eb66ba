/*
 * Binds one language row: a LanguageItem's flag drawable goes into the icon ImageView through
 * Glide with center-crop, and its language text goes into the label TextView. setItem, or
 * setVariable with id 5, stores the item, sets dirty bit 0x1 and requests a rebind. invalidateAll
 * sets bit 0x2 instead. executeBindings takes and clears the flags under the lock, then refreshes
 * both views when either bit is set.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.BaseRequestOptions;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;

import app.ui.binding.adapters.TextBindingAdapter;
import intrinsics.KotlinIntrinsics;
import app.language.LanguageItem;

public final class LanguageItemBinding extends ColorItemBinding {
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    // The language layout takes slot 3. Slots 0 to 2 hold the root, icon and label, which matches
    // the 4 slots passed to mapBindings.
    sparseIntArray.put(R.id.lalr_lang_lay, 3);
  }

  public LanguageItemBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  // Receives the views found once by mapBindings.
  private LanguageItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2]);
    // All bits set keep the binding dirty until invalidateAll narrows the flags to 0x2.
    this.mDirtyFlags = -1L;
    this.icon.setTag(null);
    this.label.setTag(null);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      long dirtyFlags = mDirtyFlags;
      if (dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    String strText;
    Drawable it;
    long dirtyFlags;
    // Flags are copied and zeroed in one locked step, so a setItem that arrives during binding
    // sets its bit again and causes another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    LanguageItem item = this.mItem;
    // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is nonzero, so the flag and language
    // are read. With flags 0 both stay null and no view is touched.
    if ((dirtyFlags & 0x3L) == 0L || item == null) {
      it = null;
      strText = null;
    } else {
      it = item.flag;
      strText = item.language;
    }
    if ((dirtyFlags & 0x3L) != 0L) {
      ImageView imageView = this.icon;
      KotlinIntrinsics.checkParameterNotNull(imageView, "imageView");
      KotlinIntrinsics.checkParameterNotNull(it, "drawable");
      AppUtils.INSTANCE.getClass();
      // The drawable is loaded in the ImageView's context; each builder step is null-checked
      // before centerCrop and into are called on it.
      BaseRequestOptions glideRequest = Glide.with(imageView.getContext()).load(it);
      if (glideRequest != null) {
        RequestBuilder glideRequest2 = (RequestBuilder) glideRequest.centerCrop();
        if (glideRequest2 != null) {
          glideRequest2.into(imageView);
        }
      }
      TextBindingAdapter.setText(this.label, strText);
    }
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Id 5 is the only variable this binding accepts. Any other id returns false, so the caller
    // knows it was ignored.
    if (5 == variableId) {
      setItem((LanguageItem) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(LanguageItem Item) {
    this.mItem = Item;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    // Property id 5 matches the id setVariable accepts, so observers of that property learn of the
    // new item.
    notifyPropertyChanged(5);
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
