package androidx.databinding;

/** Generated in a Gradle build; DataBindingUtil instantiates it and it adds the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * DataBindingUtil creates this class by this name and package.
     */
    DataBinderMapperImpl() {
        addMapper(new com.teldefen.musicplayer.mp3player.foldermusicplayer.DataBinderMapperImpl());
    }
}
