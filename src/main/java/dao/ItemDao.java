package dao;

import com.teldefen.musicplayer.mp3player.foldermusicplayer.alrerel.models.Items;

import java.util.List;

/**
 * Queries of the online video table alrerel_table_items (see AlreRelAppDataBase_Impl); item types
 * 101-107 are the tabs, 108 the played videos and 109 the search results.
 */
public interface ItemDao {

    /** Inserts the item or replaces the row with the same videoId and itemType. */
    void insert(Items item);

    void delete(Items item);

    List<Items> findByType(int itemType);

    /** The played videos (type 108). */
    List<Items> getRecentItems();

    /** The items of that type whose videoId is one of ids, less the video videoId itself. */
    List<Items> fetchSearchVideosByIds(int itemType, String videoId, List<String> ids);
}
