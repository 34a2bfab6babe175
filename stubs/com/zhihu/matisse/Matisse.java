// A small replacement of Matisse (Matisse), written for this project.
package com.zhihu.matisse;

import android.app.Activity;

import java.util.Set;

/** Entry of a media picker opened from an activity; the result comes back to that activity's onActivityResult. */
public final class Matisse {

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    Activity getActivity() {
        return activity;
    }

    /**
     * Here there is no obtainResult; real Matisse reads picks through it.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }
}
