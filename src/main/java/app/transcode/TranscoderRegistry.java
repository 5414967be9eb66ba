/*
 * Keeps a list of transcoder entries and, under the instance lock, answers which target class can
 * be produced from a given data class.
 */
package app.transcode;

import java.util.ArrayList;

public final class TranscoderRegistry {

    public final ArrayList entries = new ArrayList();

    /**
     * If dataClass already fits resourceClass, the result holds only resourceClass. Otherwise it
     * holds resourceClass once for each entry whose data class accepts dataClass and whose result
     * class fits resourceClass, so duplicates are possible and an empty list means no match.
     */
    public synchronized ArrayList findTranscoders(Class dataClass, Class resourceClass) {
        ArrayList result = new ArrayList();
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        } else {
            for (TranscoderEntry entry : (ArrayList<TranscoderEntry>) entries) {
                if ((entry.dataClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) ? true : false) {
                    result.add(resourceClass);
                }
            }
            return result;
        }
    }

    /**
     * Pairs a transcoder with the source class it accepts and the class it produces.
     */
    public static final class TranscoderEntry<Z, R> {

        public final Class<Z> dataClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(Class<Z> dataClass, Class<R> resourceClass, ResourceTranscoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }
}
