package artwork;

import android.content.Context;

import java.io.File;

/**
 * Finds a cover picture for a folder row: the first image file directly inside the folder.
 */
public final class FolderArtwork {
    private FolderArtwork() {
    }

    /**
     * Returns the path of the first jpg, jpeg, png or webp file in the folder, or null when there
     * is none, so the row shows its folder icon.
     */
    public static String findImage(Context context, String folderPath) {
        File[] files = new File(folderPath).listFiles();
        // listFiles gives null when the path is missing, is not a directory or cannot be read;
        // that counts as no image.
        if (files == null) {
            return null;
        }
        // listFiles promises no order, so which of several matching images wins is not fixed.
        for (File file : files) {
            // Lower-casing lets ".JPG" and ".Png" match as well.
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg")
                    || name.endsWith(".png") || name.endsWith(".webp"))) {
                return file.getPath();
            }
        }
        return null;
    }
}
