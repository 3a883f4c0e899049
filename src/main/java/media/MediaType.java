package media;

/**
 * The kinds of media the picker is asked for, as MIME types.
 */
public class MediaType {

    /** Images. */
    public static String ofImage() {
        return "image/*";
    }

    /** Videos. */
    public static String ofVideo() {
        return "video/*";
    }
}
