package model;

/**
 * One folder, album or playlist row as the lists and their row bindings show it. Rows come from
 * grouping queries, so every field may be null.
 */
public class FolderItem {
    /** Folder, album or playlist name shown as the row title. */
    public String name;
    /** Folder path, or the image path of an album; the row looks for its cover here. */
    public String path;
    public String playlistName;
    public String folderName;
    /** Name shown in the lists; adapters replace it with folderName when that is set. */
    public String displayName;
    /**
     * Like the fields above, these may be null, so readers must check before use.
     */
    public String title;
    public String subtitle;
    public String description;
    public String info;
}
