/*
 * Maps this app's layout resource ids to the binding classes that wrap their inflated views, for
 * the androidx data binding library. A static SparseIntArray turns each R.layout id into a local
 * constant from 1 to 67. The single-view getDataBinder switches on that constant, checks that the
 * root view's tag is the exact string expected for that layout, and then constructs the matching
 * binding from the component and the view. Layout ids missing from the table give null, which
 * leaves the work to other mappers, such as the one listed by collectDependencies. The table is
 * filled once in the static initializer before any lookup, and within this class it is only read
 * after that.
 */
package com.teldefen.musicplayer.mp3player.foldermusicplayer;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.binding.AboutScreenBinding;
import app.ui.binding.ActivityPagerBinding;
import app.ui.binding.AddToPlaylistLayoutBindingImpl;
import app.ui.binding.AudioCutterBindingImpl;
import app.ui.binding.BackgroundAndRecycleBindingImpl;
import app.ui.binding.BackgroundImageBindingImpl;
import app.ui.binding.BackgroundPagerBindingImpl;
import app.ui.binding.BottomNavBindingImpl;
import app.ui.binding.ColorBindingImpl;
import app.ui.binding.CommonRecycleBinding;
import app.ui.binding.ContentListBinding;
import app.ui.binding.ControlPanelBindingImpl;
import app.ui.binding.EqualizerBinding2;
import app.ui.binding.FileAlbumRowBinding;
import app.ui.binding.FolderAlbumRowBinding;
import app.ui.binding.GoBackBindingImpl;
import app.ui.binding.GoBackListBindingImpl;
import app.ui.binding.GoBackListBindingImpl2;
import app.ui.binding.GroupLayoutBindingImpl;
import app.ui.binding.LanguageItemBinding;
import app.ui.binding.LanguageListBinding;
import app.ui.binding.LanguageListBindingImpl;
import app.ui.binding.ListScreenBindingImpl;
import app.ui.binding.LoadingBindingImpl;
import app.ui.binding.LoadingImageBinding;
import app.ui.binding.MainBindingImpl;
import app.ui.binding.MainDrawerBinding;
import app.ui.binding.MusicItemBindingImpl;
import app.ui.binding.MusicPlayerBinding;
import app.ui.binding.OfflinePagerBinding;
import app.ui.binding.PlayInBackgroundBindingImpl;
import app.ui.binding.PlaybackControlBinding;
import app.ui.binding.PlayerRowBinding;
import app.ui.binding.PlaylistDetailBinding;
import app.ui.binding.RecycleLayoutBindingImpl;
import app.ui.binding.RecycleViewBinding;
import app.ui.binding.RecycleViewContentBinding;
import app.ui.binding.RecycleViewLayoutBindingImpl;
import app.ui.binding.SecondaryListBinding;
import app.ui.binding.SleepTimerBinding;
import app.ui.binding.SlideBindingImpl;
import app.ui.binding.SongItemBinding;
import app.ui.binding.SongItemBindingImpl;
import app.ui.binding.SongItemRowBinding;
import app.ui.binding.SongSortBinding;
import app.ui.binding.SortDialogBinding;
import app.ui.binding.TabPagerBinding;
import app.ui.binding.TabPagerBindingImpl;
import app.ui.binding.TabPagerBindingImpl2;
import app.ui.binding.ThumbnailItemBinding;
import app.ui.binding.TitleLayoutBindingImpl;
import app.ui.binding.VideoControlsBinding;
import app.ui.binding.VideoFeedBindingImpl;
import app.ui.binding.VideoFolderItemBindingImpl;
import app.ui.binding.VideoFolderLayoutBindingImpl;
import app.ui.binding.VideoItemBinding2;
import app.ui.binding.VideoItemBinding3;
import app.ui.binding.VideoListBinding;
import app.ui.binding.VideoListBinding2;
import app.ui.binding.VideoListBinding3;
import app.ui.binding.VideoListBindingImpl;
import app.ui.binding.VideoListBindingImpl2;
import app.ui.binding.VideoPlayerBinding;
import app.ui.binding.YoutubePlayerBinding;
import app.ui.binding.YtPlayerBinding;
import app.ui.binding.YtRecentVideosBinding;
import app.ui.binding.YtSearchVideosBinding;

/**
 * The data binding library consults this mapper with a layout id and an inflated view; it is not
 * called directly by screen code. Every binding class it can return is chosen only in the
 * single-view getDataBinder switch below, so that switch is the one place to check which class a
 * layout gets.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 67 with no gaps or repeats, and 0 is left unused because
   * SparseIntArray.get returns 0 for an absent key, which getDataBinder reads as "not a layout of
   * this module". Each constant is both a value in INTERNAL_LAYOUT_ID_LOOKUP and a case label in
   * getDataBinder. Adding a layout therefore takes three steps: a new constant, a put in the
   * static block and a case. Missing any one of them either leaves the layout unrecognised or
   * leaves a case that can never be reached.
   */
  private static final int LAYOUT_ACTIVITYBACKGROUND = 1;

  private static final int LAYOUT_ACTIVITYCHOOSECONTACTFORSETRINGTONE = 2;

  private static final int LAYOUT_ACTIVITYEQUALIZER = 3;

  private static final int LAYOUT_ACTIVITYMAIN = 4;

  private static final int LAYOUT_ACTIVITYMP3CUTTER = 5;

  private static final int LAYOUT_ACTIVITYMP3CUTTERSONGS = 6;

  private static final int LAYOUT_ACTIVITYPLAYER = 7;

  private static final int LAYOUT_ACTIVITYSELECTLANGUAGE = 8;

  private static final int LAYOUT_ACTIVITYSELECTTHEME = 9;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 10;

  private static final int LAYOUT_ACTIVITYVIDEOS = 11;

  /**
   * The YTUBE constants do not share their resource names. This one is paired with
   * R.layout.activity_alrerel_player in the static block and with the tag
   * "layout/activity_alrerel_player_0" in the switch. When tracing a layout, search by its
   * resource name or tag string rather than by the constant name.
   */
  private static final int LAYOUT_ACTIVITYYTUBEPLAYER = 12;

  private static final int LAYOUT_ACTIVITYYTUBEPLAYERMOTION = 13;

  private static final int LAYOUT_ADDTOPLAYLISTLAYOUT = 14;

  private static final int LAYOUT_ALBUMFRAGMENT = 15;

  private static final int LAYOUT_APPBARMAIN = 16;

  private static final int LAYOUT_BACKGROUNDFRAGMENT = 17;

  private static final int LAYOUT_BACKGROUNDIMAGELAYOUT = 18;

  private static final int LAYOUT_BACKGROUNDPAGERITEMLAYOUT = 19;

  private static final int LAYOUT_COMMONRECYCLEVIEW = 20;

  private static final int LAYOUT_CONTENTMAIN = 21;

  private static final int LAYOUT_CUSTOMDIALOGTIMER = 22;

  private static final int LAYOUT_CUSTOMEXOPLAYERPLAYERVIEW = 23;

  private static final int LAYOUT_CUSTOMLOADINGANIMVIEW = 24;

  /**
   * Paired with R.layout.custom_alrerel_player_ui and the tag "layout/custom_alrerel_player_ui_0",
   * not with a resource spelled like the constant.
   */
  private static final int LAYOUT_CUSTOMYTUBEPLAYERUI = 25;

  private static final int LAYOUT_DRAWERITEMLAYOUT = 26;

  private static final int LAYOUT_FAVORITEFRAGMENT = 27;

  private static final int LAYOUT_FOLDERFRAGMENT = 28;

  private static final int LAYOUT_FOLDERITEMGRIDROW = 29;

  private static final int LAYOUT_FOLDERITEMLISTROW = 30;

  private static final int LAYOUT_GOBACKLAYOUT = 31;

  private static final int LAYOUT_GRIDADAPTERLISTROW = 32;

  private static final int LAYOUT_LANGUAGEADAPTERLISTROW = 33;

  private static final int LAYOUT_LOCALMUSICFRAGMENT = 34;

  private static final int LAYOUT_LOCALVIDEOFRAGMENT = 35;

  private static final int LAYOUT_NAVHEADERMAIN = 36;

  private static final int LAYOUT_OFFLINEMUSICFRAGMENT = 37;

  private static final int LAYOUT_ONLINEVIDEOFRAGMENT = 38;

  private static final int LAYOUT_PLAYROW = 39;

  private static final int LAYOUT_PLAYLISTADAPTERLISTROW = 40;

  private static final int LAYOUT_PLAYLISTFRAGMENT = 41;

  private static final int LAYOUT_PROGRESSBARLAYOUT = 42;

  private static final int LAYOUT_RECENTADDEDFRAGMENT = 43;

  private static final int LAYOUT_RECENTPLAYEDFRAGMENT = 44;

  private static final int LAYOUT_REELSFRAGMENT = 45;

  private static final int LAYOUT_REELSVIDEOFRAGMENT = 46;

  /**
   * LAYOUT_SETTINGMENU stands for setting_menu only. The menu layout named alrerel_setting_menu
   * has its own id, LAYOUT_YTUBESETTINGMENU, and is bound with a different class.
   */
  private static final int LAYOUT_SETTINGMENU = 47;

  private static final int LAYOUT_SONGITEMGRIDROW = 48;

  private static final int LAYOUT_SONGITEMLISTROW = 49;

  private static final int LAYOUT_SONGLISTSORTINGLAYOUT = 50;

  private static final int LAYOUT_SONGSFRAGMENT = 51;

  private static final int LAYOUT_SORTSETTINGMENUPOPUPLAYOUT = 52;

  private static final int LAYOUT_VIDEOFOLDERITEMGRIDROW = 53;

  private static final int LAYOUT_VIDEOFOLDERITEMLISTROW = 54;

  private static final int LAYOUT_VIDEOITEMGRIDROW = 55;

  private static final int LAYOUT_VIDEOITEMLISTROW = 56;

  private static final int LAYOUT_VIDEOPLAYERSETTINGMENULAYOUT = 57;

  private static final int LAYOUT_YTUBECOMEDYFRAGMENT = 58;

  private static final int LAYOUT_YTUBEEDUCATIONFRAGMENT = 59;

  private static final int LAYOUT_YTUBEENTERTAINMENTFRAGMENT = 60;

  private static final int LAYOUT_YTUBEMUSICFRAGMENT = 61;

  private static final int LAYOUT_YTUBENEWSFRAGMENT = 62;

  private static final int LAYOUT_YTUBERECENTPLAYFRAGMENT = 63;

  private static final int LAYOUT_YTUBESPORTSFRAGMENT = 64;

  private static final int LAYOUT_YTUBESTYLESFRAGMENT = 65;

  /**
   * Paired with R.layout.alrerel_setting_menu, which getDataBinder binds with
   * GroupLayoutBindingImpl.
   */
  private static final int LAYOUT_YTUBESETTINGMENU = 66;

  /**
   * The highest local id. A new layout would take 68, and the SparseIntArray capacity below would
   * no longer match the number of entries.
   */
  private static final int LAYOUT_YTUBEVIDEOSLISTITEMLAY = 67;

  /**
   * Keys are R.layout ids and values are the local constants above. Resource ids are large and
   * scattered, so they are looked up through this sparse map rather than used as array indexes.
   * The initial capacity of 67 equals the number of puts in the static block, so the table holds
   * every entry without growing. A lookup of any id that was never put returns 0.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Runs once when the class is loaded, so the table is complete before either getDataBinder
    // overload reads it. Each resource id is put exactly once. If a key were repeated, the later
    // put would replace the earlier local id, and the earlier layout's case would become
    // unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_background, LAYOUT_ACTIVITYBACKGROUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_contact_for_set_ringtone, LAYOUT_ACTIVITYCHOOSECONTACTFORSETRINGTONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_equalizer, LAYOUT_ACTIVITYEQUALIZER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mp3_cutter, LAYOUT_ACTIVITYMP3CUTTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mp3_cutter_songs, LAYOUT_ACTIVITYMP3CUTTERSONGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_player, LAYOUT_ACTIVITYPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_language, LAYOUT_ACTIVITYSELECTLANGUAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_theme, LAYOUT_ACTIVITYSELECTTHEME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_videos, LAYOUT_ACTIVITYVIDEOS);
    // The resource names of this entry and of the entries for custom_alrerel_player_ui,
    // alrerel_setting_menu and alrerel_videos_list_item_lay differ from their constant names. The
    // pairing written here is what counts, not the spelling of the constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alrerel_player, LAYOUT_ACTIVITYYTUBEPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alrerel_player_motion, LAYOUT_ACTIVITYYTUBEPLAYERMOTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_to_playlist_layout, LAYOUT_ADDTOPLAYLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.album_fragment, LAYOUT_ALBUMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main, LAYOUT_APPBARMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.background_fragment, LAYOUT_BACKGROUNDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.background_image_layout, LAYOUT_BACKGROUNDIMAGELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.background_pager_item_layout, LAYOUT_BACKGROUNDPAGERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_recycle_view, LAYOUT_COMMONRECYCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.content_main, LAYOUT_CONTENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_dialog_timer, LAYOUT_CUSTOMDIALOGTIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_exoplayer_player_view, LAYOUT_CUSTOMEXOPLAYERPLAYERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_loading_anim_view, LAYOUT_CUSTOMLOADINGANIMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_alrerel_player_ui, LAYOUT_CUSTOMYTUBEPLAYERUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drawer_item_layout, LAYOUT_DRAWERITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.favorite_fragment, LAYOUT_FAVORITEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_fragment, LAYOUT_FOLDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_item_grid_row, LAYOUT_FOLDERITEMGRIDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_item_list_row, LAYOUT_FOLDERITEMLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.go_back_layout, LAYOUT_GOBACKLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_adapter_list_row, LAYOUT_GRIDADAPTERLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.language_adapter_list_row, LAYOUT_LANGUAGEADAPTERLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_music_fragment, LAYOUT_LOCALMUSICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_video_fragment, LAYOUT_LOCALVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nav_header_main, LAYOUT_NAVHEADERMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offline_music_fragment, LAYOUT_OFFLINEMUSICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.online_video_fragment, LAYOUT_ONLINEVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.play_row, LAYOUT_PLAYROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_adapter_list_row, LAYOUT_PLAYLISTADAPTERLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.playlist_fragment, LAYOUT_PLAYLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_bar_layout, LAYOUT_PROGRESSBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_added_fragment, LAYOUT_RECENTADDEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.recent_played_fragment, LAYOUT_RECENTPLAYEDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reels_fragment, LAYOUT_REELSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reels_video_fragment, LAYOUT_REELSVIDEOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.setting_menu, LAYOUT_SETTINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_item_grid_row, LAYOUT_SONGITEMGRIDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.song_item_list_row, LAYOUT_SONGITEMLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.songlist_sorting_layout, LAYOUT_SONGLISTSORTINGLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.songs_fragment, LAYOUT_SONGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.sort_setting_menu_popup_layout, LAYOUT_SORTSETTINGMENUPOPUPLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_folder_item_grid_row, LAYOUT_VIDEOFOLDERITEMGRIDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_folder_item_list_row, LAYOUT_VIDEOFOLDERITEMLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_grid_row, LAYOUT_VIDEOITEMGRIDROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_item_list_row, LAYOUT_VIDEOITEMLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_player_setting_menu_layout, LAYOUT_VIDEOPLAYERSETTINGMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.y_tube_comedy_fragment, LAYOUT_YTUBECOMEDYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.y_tube_education_fragment, LAYOUT_YTUBEEDUCATIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.y_tube_entertainment_fragment, LAYOUT_YTUBEENTERTAINMENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.y_tube_music_fragment, LAYOUT_YTUBEMUSICFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.y_tube_news_fragment, LAYOUT_YTUBENEWSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.y_tube_recent_play_fragment, LAYOUT_YTUBERECENTPLAYFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.y_tube_sports_fragment, LAYOUT_YTUBESPORTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.y_tube_styles_fragment, LAYOUT_YTUBESTYLESFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alrerel_setting_menu, LAYOUT_YTUBESETTINGMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.alrerel_videos_list_item_lay, LAYOUT_YTUBEVIDEOSLISTITEMLAY);
  }

  /**
   * Resolves the layout to a local id, demands a tag on the root view, and returns a new binding
   * only when the tag equals the one string expected for that layout. Example:
   * R.layout.album_fragment gives local id 15. A root tag of "layout/album_fragment_0" then
   * returns a new ContentListBinding, a tag of "layout/album_fragment_1" throws
   * IllegalArgumentException, and a null tag throws RuntimeException. A layout id absent from the
   * table gives 0, and the method returns null without reading the view at all.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get with no default returns 0 for an id this module never registered. That 0
    // is never a valid local id, because the constants start at 1.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table reach the tag check. Any other id goes straight to the final
    // return null, so a view from another module is never rejected here for lacking a tag.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known. For a known layout it must already be set
      // on the view before this call, or the next check throws.
      final Object tag = view.getTag();
      // A null tag fails before the switch, with a RuntimeException rather than the
      // IllegalArgumentException the cases use for a wrong tag. Callers can therefore tell "no tag
      // at all" apart from "tag for another variant".
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through to the next
      // one. Every local id from 1 to 67 has a case, so a positive id never leaves the switch
      // without a result.
      switch(localizedLayoutId) {
        // The literal's equals is called with the tag, so the tag must be a String with exactly
        // this text. A tag of another type, or a String with another suffix such as _1, fails and
        // reaches the throw. Note that activity_background is bound with
        // BackgroundPagerBindingImpl, while background_pager_item_layout below gets
        // SlideBindingImpl.
        case  LAYOUT_ACTIVITYBACKGROUND: {
          if ("layout/activity_background_0".equals(tag)) {
            return new BackgroundPagerBindingImpl(component, view);
          }
          // The message carries both the layout name and the tag actually found, which shows which
          // inflated variant was passed in. The exception escapes to the caller of the data
          // binding library; nothing here catches it.
          throw new IllegalArgumentException("The tag for activity_background is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSECONTACTFORSETRINGTONE: {
          if ("layout/activity_choose_contact_for_set_ringtone_0".equals(tag)) {
            return new ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_contact_for_set_ringtone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEQUALIZER: {
          if ("layout/activity_equalizer_0".equals(tag)) {
            return new EqualizerBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_equalizer is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMP3CUTTER: {
          if ("layout/activity_mp3_cutter_0".equals(tag)) {
            return new AudioCutterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mp3_cutter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMP3CUTTERSONGS: {
          if ("layout/activity_mp3_cutter_songs_0".equals(tag)) {
            return new BackgroundAndRecycleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mp3_cutter_songs is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPLAYER: {
          if ("layout/activity_player_0".equals(tag)) {
            return new MusicPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSELECTLANGUAGE: {
          if ("layout/activity_select_language_0".equals(tag)) {
            return new LanguageListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_language is invalid. Received: " + tag);
        }
        // activity_select_theme is bound with LanguageListBinding, while activity_select_language
        // just above uses LanguageListBindingImpl. Two different classes serve two layouts whose
        // class names look alike, so check this switch rather than the class name before changing
        // either layout.
        case  LAYOUT_ACTIVITYSELECTTHEME: {
          if ("layout/activity_select_theme_0".equals(tag)) {
            return new LanguageListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_theme is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIDEOPLAYER: {
          if ("layout/activity_video_player_0".equals(tag)) {
            return new VideoPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
        }
        // activity_videos is bound with PlaylistDetailBinding. Here, as in many cases, the class
        // name does not follow the layout name, and this case is the only link between them.
        case  LAYOUT_ACTIVITYVIDEOS: {
          if ("layout/activity_videos_0".equals(tag)) {
            return new PlaylistDetailBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_videos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYTUBEPLAYER: {
          if ("layout/activity_alrerel_player_0".equals(tag)) {
            return new YtPlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alrerel_player is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYTUBEPLAYERMOTION: {
          if ("layout/activity_alrerel_player_motion_0".equals(tag)) {
            return new YoutubePlayerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_alrerel_player_motion is invalid. Received: " + tag);
        }
        case  LAYOUT_ADDTOPLAYLISTLAYOUT: {
          if ("layout/add_to_playlist_layout_0".equals(tag)) {
            return new AddToPlaylistLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for add_to_playlist_layout is invalid. Received: " + tag);
        }
        // album_fragment returns ContentListBinding. This is the layout used in the worked example
        // on getDataBinder: local id 15, expected tag "layout/album_fragment_0".
        case  LAYOUT_ALBUMFRAGMENT: {
          if ("layout/album_fragment_0".equals(tag)) {
            return new ContentListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for album_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAIN: {
          if ("layout/app_bar_main_0".equals(tag)) {
            return new MainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKGROUNDFRAGMENT: {
          if ("layout/background_fragment_0".equals(tag)) {
            return new ActivityPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for background_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BACKGROUNDIMAGELAYOUT: {
          if ("layout/background_image_layout_0".equals(tag)) {
            return new BackgroundImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for background_image_layout is invalid. Received: " + tag);
        }
        // background_pager_item_layout is bound with SlideBindingImpl, not with
        // BackgroundPagerBindingImpl, which belongs to activity_background.
        case  LAYOUT_BACKGROUNDPAGERITEMLAYOUT: {
          if ("layout/background_pager_item_layout_0".equals(tag)) {
            return new SlideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for background_pager_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONRECYCLEVIEW: {
          if ("layout/common_recycle_view_0".equals(tag)) {
            return new CommonRecycleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for common_recycle_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTENTMAIN: {
          if ("layout/content_main_0".equals(tag)) {
            return new BottomNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMDIALOGTIMER: {
          if ("layout/custom_dialog_timer_0".equals(tag)) {
            return new SleepTimerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_dialog_timer is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMEXOPLAYERPLAYERVIEW: {
          if ("layout/custom_exoplayer_player_view_0".equals(tag)) {
            return new PlaybackControlBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_exoplayer_player_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMLOADINGANIMVIEW: {
          if ("layout/custom_loading_anim_view_0".equals(tag)) {
            return new LoadingImageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_loading_anim_view is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMYTUBEPLAYERUI: {
          if ("layout/custom_alrerel_player_ui_0".equals(tag)) {
            return new VideoControlsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_alrerel_player_ui is invalid. Received: " + tag);
        }
        case  LAYOUT_DRAWERITEMLAYOUT: {
          if ("layout/drawer_item_layout_0".equals(tag)) {
            return new ThumbnailItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for drawer_item_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_FAVORITEFRAGMENT: {
          if ("layout/favorite_fragment_0".equals(tag)) {
            return new RecycleViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for favorite_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERFRAGMENT: {
          if ("layout/folder_fragment_0".equals(tag)) {
            return new SecondaryListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERITEMGRIDROW: {
          if ("layout/folder_item_grid_row_0".equals(tag)) {
            return new FolderAlbumRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_item_grid_row is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLDERITEMLISTROW: {
          if ("layout/folder_item_list_row_0".equals(tag)) {
            return new FileAlbumRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for folder_item_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_GOBACKLAYOUT: {
          if ("layout/go_back_layout_0".equals(tag)) {
            return new GoBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for go_back_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_GRIDADAPTERLISTROW: {
          if ("layout/grid_adapter_list_row_0".equals(tag)) {
            return new ColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for grid_adapter_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_LANGUAGEADAPTERLISTROW: {
          if ("layout/language_adapter_list_row_0".equals(tag)) {
            return new LanguageItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for language_adapter_list_row is invalid. Received: " + tag);
        }
        // Three layouts use similarly named tab-pager classes: local_music_fragment gets
        // TabPagerBindingImpl2, online_video_fragment gets TabPagerBinding, and reels_fragment
        // gets TabPagerBindingImpl. Each layout gets only the class in its own case.
        case  LAYOUT_LOCALMUSICFRAGMENT: {
          if ("layout/local_music_fragment_0".equals(tag)) {
            return new TabPagerBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for local_music_fragment is invalid. Received: " + tag);
        }
        // local_video_fragment gets GoBackListBindingImpl2, while playlist_fragment further down
        // gets GoBackListBindingImpl. The two are separate classes, so edits to one layout's
        // binding do not carry over to the other.
        case  LAYOUT_LOCALVIDEOFRAGMENT: {
          if ("layout/local_video_fragment_0".equals(tag)) {
            return new GoBackListBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for local_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_NAVHEADERMAIN: {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new AboutScreenBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFLINEMUSICFRAGMENT: {
          if ("layout/offline_music_fragment_0".equals(tag)) {
            return new OfflinePagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for offline_music_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ONLINEVIDEOFRAGMENT: {
          if ("layout/online_video_fragment_0".equals(tag)) {
            return new TabPagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for online_video_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYROW: {
          if ("layout/play_row_0".equals(tag)) {
            return new PlayerRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for play_row is invalid. Received: " + tag);
        }
        case  LAYOUT_PLAYLISTADAPTERLISTROW: {
          if ("layout/playlist_adapter_list_row_0".equals(tag)) {
            return new TitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_adapter_list_row is invalid. Received: " + tag);
        }
        // playlist_fragment pairs with GoBackListBindingImpl; its sibling with the Impl2 suffix
        // belongs to local_video_fragment.
        case  LAYOUT_PLAYLISTFRAGMENT: {
          if ("layout/playlist_fragment_0".equals(tag)) {
            return new GoBackListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for playlist_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSBARLAYOUT: {
          if ("layout/progress_bar_layout_0".equals(tag)) {
            return new LoadingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTADDEDFRAGMENT: {
          if ("layout/recent_added_fragment_0".equals(tag)) {
            return new RecycleViewContentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_added_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_RECENTPLAYEDFRAGMENT: {
          if ("layout/recent_played_fragment_0".equals(tag)) {
            return new RecycleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for recent_played_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REELSFRAGMENT: {
          if ("layout/reels_fragment_0".equals(tag)) {
            return new TabPagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reels_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REELSVIDEOFRAGMENT: {
          if ("layout/reels_video_fragment_0".equals(tag)) {
            return new VideoItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for reels_video_fragment is invalid. Received: " + tag);
        }
        // setting_menu is bound with ControlPanelBindingImpl, while alrerel_setting_menu near the
        // end is bound with GroupLayoutBindingImpl.
        case  LAYOUT_SETTINGMENU: {
          if ("layout/setting_menu_0".equals(tag)) {
            return new ControlPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_menu is invalid. Received: " + tag);
        }
        // Song and video rows cross names: song_item_grid_row gets SongItemBindingImpl and
        // song_item_list_row gets SongItemRowBinding. Meanwhile video_item_grid_row gets
        // MusicItemBindingImpl and video_item_list_row gets SongItemBinding. Go by these cases,
        // not by the class names, when tracing which row a binding belongs to.
        case  LAYOUT_SONGITEMGRIDROW: {
          if ("layout/song_item_grid_row_0".equals(tag)) {
            return new SongItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for song_item_grid_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGITEMLISTROW: {
          if ("layout/song_item_list_row_0".equals(tag)) {
            return new SongItemRowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for song_item_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGLISTSORTINGLAYOUT: {
          if ("layout/songlist_sorting_layout_0".equals(tag)) {
            return new SortDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for songlist_sorting_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SONGSFRAGMENT: {
          if ("layout/songs_fragment_0".equals(tag)) {
            return new RecycleViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for songs_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_SORTSETTINGMENUPOPUPLAYOUT: {
          if ("layout/sort_setting_menu_popup_layout_0".equals(tag)) {
            return new SongSortBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for sort_setting_menu_popup_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOFOLDERITEMGRIDROW: {
          if ("layout/video_folder_item_grid_row_0".equals(tag)) {
            return new VideoFolderItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_folder_item_grid_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOFOLDERITEMLISTROW: {
          if ("layout/video_folder_item_list_row_0".equals(tag)) {
            return new VideoFolderLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_folder_item_list_row is invalid. Received: " + tag);
        }
        // video_item_grid_row returns MusicItemBindingImpl despite the video layout name.
        case  LAYOUT_VIDEOITEMGRIDROW: {
          if ("layout/video_item_grid_row_0".equals(tag)) {
            return new MusicItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_item_grid_row is invalid. Received: " + tag);
        }
        // video_item_list_row returns SongItemBinding, a different class from the
        // SongItemBindingImpl used for song_item_grid_row.
        case  LAYOUT_VIDEOITEMLISTROW: {
          if ("layout/video_item_list_row_0".equals(tag)) {
            return new SongItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for video_item_list_row is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOPLAYERSETTINGMENULAYOUT: {
          if ("layout/video_player_setting_menu_layout_0".equals(tag)) {
            return new PlayInBackgroundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_player_setting_menu_layout is invalid. Received: " + tag);
        }
        // Each of the eight y_tube category fragments from here through styles has its own binding
        // class: VideoListBindingImpl, VideoListBinding, VideoListBindingImpl2,
        // VideoFeedBindingImpl, VideoListBinding2, YtRecentVideosBinding, YtSearchVideosBinding
        // and VideoListBinding3. None of these classes is shared between two of the layouts in
        // this switch.
        case  LAYOUT_YTUBECOMEDYFRAGMENT: {
          if ("layout/y_tube_comedy_fragment_0".equals(tag)) {
            return new VideoListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for y_tube_comedy_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_YTUBEEDUCATIONFRAGMENT: {
          if ("layout/y_tube_education_fragment_0".equals(tag)) {
            return new VideoListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for y_tube_education_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_YTUBEENTERTAINMENTFRAGMENT: {
          if ("layout/y_tube_entertainment_fragment_0".equals(tag)) {
            return new VideoListBindingImpl2(component, view);
          }
          throw new IllegalArgumentException("The tag for y_tube_entertainment_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_YTUBEMUSICFRAGMENT: {
          if ("layout/y_tube_music_fragment_0".equals(tag)) {
            return new VideoFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for y_tube_music_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_YTUBENEWSFRAGMENT: {
          if ("layout/y_tube_news_fragment_0".equals(tag)) {
            return new VideoListBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for y_tube_news_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_YTUBERECENTPLAYFRAGMENT: {
          if ("layout/y_tube_recent_play_fragment_0".equals(tag)) {
            return new YtRecentVideosBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for y_tube_recent_play_fragment is invalid. Received: " + tag);
        }
        // y_tube_sports_fragment is bound with YtSearchVideosBinding; the class name says nothing
        // about which layout uses it.
        case  LAYOUT_YTUBESPORTSFRAGMENT: {
          if ("layout/y_tube_sports_fragment_0".equals(tag)) {
            return new YtSearchVideosBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for y_tube_sports_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_YTUBESTYLESFRAGMENT: {
          if ("layout/y_tube_styles_fragment_0".equals(tag)) {
            return new VideoListBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for y_tube_styles_fragment is invalid. Received: " + tag);
        }
        // The constant says YTUBESETTINGMENU, but the layout and tag checked are
        // alrerel_setting_menu.
        case  LAYOUT_YTUBESETTINGMENU: {
          if ("layout/alrerel_setting_menu_0".equals(tag)) {
            return new GroupLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alrerel_setting_menu is invalid. Received: " + tag);
        }
        // The last case, local id 67. Its tag string is the one for alrerel_videos_list_item_lay.
        case  LAYOUT_YTUBEVIDEOSLISTITEMLAY: {
          if ("layout/alrerel_videos_list_item_lay_0".equals(tag)) {
            return new VideoItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for alrerel_videos_list_item_lay is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in the table, because every case above returns or
    // throws. Null tells the data binding library that this mapper does not handle the layout, so
    // the mappers from collectDependencies can be tried instead.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. It uses the same table and the same tag
   * rule as the single-view form, but applies them to the first view only.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // An empty array returns null before any lookup, which also keeps views[0] below from going
    // out of bounds.
    if(views.length == 0) {
      return null;
    }
    // The same lookup as in the single-view overload: 0 for an id that was never registered.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the tags of views[1] onward are not read here.
      final Object tag = views[0].getTag();
      // As in the single-view form, a known layout whose first view has no tag throws
      // RuntimeException instead of returning.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Reached for unknown layouts and for known layouts whose first view is tagged alike. No
    // layout in the table gets a binding through this overload.
    return null;
  }

  /**
   * Bindings here are always made with their layout id, so a tag alone is never looked up: 0 means
   * "not known", as for a tag of another module.
   */
  @Override
  public int getLayoutId(String tag) {
    return 0;
  }

  /** No layout of this module declares a bindable property name. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Names the further mappers the library may ask when this one returns null or 0. It builds a new
   * list and a new mapper instance on each call, and holds no state between calls.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written with its full package name because it shares the simple name DataBinderMapperImpl
    // with this class; importing it would clash with the class's own name.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
