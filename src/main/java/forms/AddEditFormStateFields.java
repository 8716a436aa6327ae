package forms;

import com.ralvodex.models.categoryProjects.Category;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields of AddEditFormState as Java code reads them. The form has one list of attachment
 * paths (images and the video, the first being the main image), which the callers name
 * attachmentPaths, attachments or mediaItems; all three fields hold that one list.
 */
public abstract class AddEditFormStateFields {

    public final List<String> attachmentPaths = new ArrayList<>();

    public final List<String> attachments = attachmentPaths;

    /**
     * The attachment list again; the ad form trims it to the attachment limit through this name.
     */
    public List<String> mediaItems = attachmentPaths;

    /**
     * Categories an ad may be placed in.
     */
    public ArrayList<Category> categories = new ArrayList<>();

    /**
     * Items picked on the current step (reset when the form starts).
     */
    public ArrayList<Object> items = new ArrayList<>();
}
