/*
 * Binds the music player screen to a MusicItem. executeBindings loads album art into the
 * ShapeableImageView with Glide, writes the title, then runs the two included bindings.
 * setMusicItem marks bit 0x4 and invalidateAll marks bit 0x8, and both request a rebind.
 * executeBindings consumes the flags under the lock and redraws when either bit is set. Pending
 * checks and invalidation also cover the header and footer includes, so the screen counts as clean
 * only when all three are.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.BaseRequestOptions;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.R;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.database.MusicItem;
import com.teldefen.musicplayer.mp3player.foldermusicplayer.utils.AppUtils;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.imageview.ShapeableImageView;

import helpers.ImageLoaderUtils;
import intrinsics.KotlinIntrinsics;
import app.ui.binding.adapters.TextBindingAdapter;

public final class MusicPlayerBinding extends MusicItemBinding2 {
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags;

  static {
    // 13 slots in all. Index 1 hosts the background_image_layout include, bound into slot 7. Index
    // 4 hosts the common_recycle_view include, bound into slot 8. The four ids below take slots 9
    // to 12.
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(13);
    sIncludes = includedLayouts;
    includedLayouts.setIncludes(1, new String[]{"background_image_layout"}, new int[]{7},
        new int[]{R.layout.background_image_layout});
    sIncludes.setIncludes(4, new String[]{"common_recycle_view"}, new int[]{8},
        new int[]{R.layout.common_recycle_view});
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.ap_album_lay, 9);
    sViewsWithIds.put(R.id.ap_cd_rl, 10);
    sViewsWithIds.put(R.id.ap_play_lay, 11);
    sViewsWithIds.put(R.id.video_view, 12);
  }

  public MusicPlayerBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }

  // Receives the views found once by mapBindings.
  private MusicPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 9 becomes the container, 11 the controls layout, 12 the player controls and 2 the cd
    // layout. Slots 3 and 5 become the album image and the title.
    super(bindingComponent, root, (LinearLayout) bindings[9], (ShapeableImageView) bindings[3],
        (LinearLayout) bindings[4], (LinearLayout) bindings[11], (TextView) bindings[5],
        (ImageItemBaseBinding) bindings[7], (CommonRecycleViewBinding) bindings[8],
        (RelativeLayout) bindings[2], (PlayerControlView) bindings[12]);
    RelativeLayout cdRelativeLayout = (RelativeLayout) bindings[10];
    this.mDirtyFlags = -1L;
    this.albumImage.setTag(null);
    this.infoLayout.setTag(null);
    this.titleText.setTag(null);
    // Each include is linked to this binding as its container. The null checks skip an include the
    // layout does not have.
    if (this.headerInclude != null) {
      setContainedBinding(this.headerInclude);
    }
    if (this.footerInclude != null) {
      setContainedBinding(this.footerInclude);
    }
    ((ConstraintLayout) bindings[0]).setTag(null);
    ((RelativeLayout) bindings[1]).setTag(null);
    // Slot 6 is bound only when present, and the result is not stored, so it takes no part in this
    // binding's flags.
    if (bindings[6] != null) {
      ToolbarIncludeBinding.bind((View) bindings[6]);
    }
    this.cdLayout.setTag(null);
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
    }
    // Own flags are checked first; even with them clean, the screen still reports pending work if
    // either include does.
    if (this.headerInclude.hasPendingBindings()) {
      return true;
    }
    if (this.footerInclude.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // Bit 0x8 marks a full rebind, and the 0xC mask in executeBindings covers it together with
      // the item bit 0x4. The includes are invalidated too, so they redraw in the same pass.
      mDirtyFlags = 8;
    }
    this.headerInclude.invalidateAll();
    this.footerInclude.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    MusicItem element = this.mMusicItem;
    String str1 = null;
    // Example: after setMusicItem the flags are 0x4, and 0x4 & 0xC is nonzero, so the title is
    // read. A null item leaves the title null, and null is what setText receives.
    String str2 = (dirtyFlags & 0xCL) != 0L && element != null ? element.getTitle() : null;
    if ((dirtyFlags & 0xCL) != 0L) {
      ShapeableImageView imageView = this.albumImage;
      KotlinIntrinsics.checkParameterNotNull(imageView, "imageView");
      AppUtils appUtils = AppUtils.INSTANCE;
      String str3 = element != null ? element.getAlbumImgUri() : null;
      appUtils.getClass();
      // A non-empty album URI is resolved through getAlbumArtUri and loaded. The compact disc
      // drawable, combined with the item's default art through getDrawableUri, serves as both the
      // placeholder and the error image.
      if (appUtils.isStringNotEmpty(str3)) {
        Context context = imageView.getContext();
        KotlinIntrinsics.checkValueNotNull(context, "imageView.context");
        if (element != null) {
          str1 = element.getAlbumImgUri();
        }
        KotlinIntrinsics.checkNotNull(str1);
        String url = ImageLoaderUtils.getAlbumArtUri(context, str1);
        BaseRequestOptions request = Glide.with(imageView.getContext()).load(url);
        String defaultAlbumArt = element.getDefaultAlbumArt();
        Context context1 = imageView.getContext();
        KotlinIntrinsics.checkValueNotNull(context1, "imageView.context");
        BaseRequestOptions requestBuilder = (RequestBuilder) request.placeholder(ImageLoaderUtils.getDrawableUri(R.drawable.compact_disc, context1, defaultAlbumArt));
        String defaultAlbumArt1 = element.getDefaultAlbumArt();
        Context context2 = imageView.getContext();
        KotlinIntrinsics.checkValueNotNull(context2, "imageView.context");
        ((RequestBuilder) requestBuilder.error(ImageLoaderUtils.getDrawableUri(R.drawable.compact_disc, context2, defaultAlbumArt1))).into(imageView);
      } else {
        // Without an album URI, the item's default art is combined with the compact disc drawable
        // through getDrawableUri and loaded center-cropped. The default art is null when there is
        // no item.
        RequestManager glide = Glide.with(imageView.getContext());
        String albumArt = element != null ? element.getDefaultAlbumArt() : str1;
        Context context = imageView.getContext();
        KotlinIntrinsics.checkValueNotNull(context, "imageView.context");
        BaseRequestOptions requestBuilder = glide.load(ImageLoaderUtils.getDrawableUri(R.drawable.compact_disc, context, albumArt)).centerCrop();
        KotlinIntrinsics.checkValueNotNull(requestBuilder, "with(imageView.context)\n\u2026            .centerCrop()");
        ImageLoaderUtils.loadInto(imageView, (RequestBuilder) requestBuilder);
      }
      TextBindingAdapter.setText(this.titleText, str2);
    }
    // The includes run even when this binding's own flags were zero, so their pending changes are
    // flushed on every pass.
    executeBindingsOn(this.headerInclude);
    executeBindingsOn(this.footerInclude);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Variable id 8 is the only one accepted; any other id returns false.
    if (8 == variableId) {
      setMusicItem((MusicItem)variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setMusicItem(MusicItem MusicItem) {
    this.mMusicItem = MusicItem;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    // notifyChange tells observers that every property may have changed, not just one property id.
    notifyChange();
    requestRebind();
  }
}
