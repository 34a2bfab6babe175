// Plain stand-in of the Tencent X5 document reader (host) for this project. It renders no document: preOpen says
// whether the file type is one the reader takes, and an opened file is shown by its name, so a caller can see
// which file the reader holds.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {
    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private static final List<String> TYPES = Arrays.asList(
            "doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "epub");

    private final ReaderCallback callback;

    public TbsReaderView(Context context) {
        this(context, (ReaderCallback) null);
    }

    public TbsReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.callback = null;
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    public boolean preOpen(String fileType, boolean isTemp) {
        return fileType != null && TYPES.contains(fileType.toLowerCase(Locale.ROOT));
    }

    /** Takes the bundle's "filePath"; a missing file is not opened. */
    public void openFile(Bundle bundle) {
        String path = bundle == null ? null : bundle.getString("filePath");
        if (path == null || !new File(path).isFile()) {
            return;
        }
        removeAllViews();
        TextView name = new TextView(getContext());
        name.setText(new File(path).getName());
        name.setGravity(Gravity.CENTER);
        addView(name, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void onSizeChanged(int width, int height) {
        requestLayout();
    }

    public void onStop() {
        removeAllViews();
    }
}
