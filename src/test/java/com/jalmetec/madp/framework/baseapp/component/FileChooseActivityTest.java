/*
 * Drives FileChooseActivity over a temporary folder. It checks which entries are listed, folder
 * navigation, the back item, that the nav bar keeps its height with the list directly below it,
 * the status view with its retry button, and the back icon. Each test launches the page through
 * start(), which binds MadpManager to the test application first. The status view is reached
 * through the private pageControl field that FrmBaseActivity holds.
 */
package com.jalmetec.madp.framework.baseapp.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmetec.madp.framework.R;
import com.jalmetec.madp.framework.baseapp.baseactivity.FrmBaseActivity;
import com.jalmetec.madp.framework.ui.app.IErrorControl;
import com.jalmetec.madp.framework.ui.app.IPageControl;
import com.jalmetec.madp.framework.manager.MadpManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;

/**
 * The page skeleton through the framework's own page: nav bar, content below it, status view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FileChooseActivityTest {

    /**
     * Each test gets a fresh empty root that is deleted afterwards, so list counts start from a
     * known state.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * MadpManager is set up with the test application before the activity is built; the folder to
     * list reaches the activity through the "rootPath" extra.
     */
    private FileChooseActivity start(File root) {
        Application app = RuntimeEnvironment.getApplication();
        MadpManager.getInstance().setup(app);
        Intent intent = new Intent(app, FileChooseActivity.class).putExtra("rootPath", root.getAbsolutePath());
        ActivityController<FileChooseActivity> controller = Robolectric.buildActivity(FileChooseActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Asks the adapter for a fresh row view instead of reading a child of the list, so any
     * position can be read whether it is laid out or not.
     */
    private String name(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.fc_title)).getText().toString();
    }

    @Test
    public void listsFoldersAndDocumentsUnderTheTitleAndOpensAFolder() throws Exception {
        File root = folder.getRoot();
        // The tree mixes a folder, a pdf, a text file and a dot-folder, so the count checked below
        // shows which entries the filter keeps.
        new File(root, "docs").mkdir();
        new File(root, "docs/inner.png").createNewFile();
        new File(root, "a.pdf").createNewFile();
        new File(root, "notes.txt").createNewFile();
        new File(root, ".hidden").mkdir();

        FileChooseActivity activity = start(root);
        TextView title = activity.findViewById(R.id.nbTitle);
        // The title is the file_local string, not the name of the folder being listed.
        assertEquals(activity.getString(R.string.file_local), title.getText().toString());

        ListView list = activity.findViewById(R.id.lv);
        // back item, the folder, then the pdf; the text file and the hidden folder are left out
        assertEquals(3, list.getAdapter().getCount());
        // the bar keeps its 48dp and the rows show below it
        View bar = activity.findViewById(R.id.nbRoot);
        // The expected height comes from the frm_nb_height dimension converted to pixels, so the
        // check holds at any screen density.
        assertEquals(activity.getResources().getDimensionPixelSize(R.dimen.frm_nb_height), bar.getHeight());
        int[] barAt = new int[2], listAt = new int[2];
        bar.getLocationInWindow(barAt);
        list.getLocationInWindow(listAt);
        // In window coordinates the list's top equals the bar's bottom, so the content starts
        // right under the bar without overlapping it.
        assertEquals(barAt[1] + bar.getHeight(), listAt[1]);
        // All three rows are laid out as children, so the list actually got visible space.
        assertEquals(3, list.getChildCount());
        assertEquals(activity.getString(R.string.file_sdcard), name(list, 0));
        assertEquals("docs", name(list, 1));
        assertEquals("a.pdf", name(list, 2));

        // Position 1 is "docs"; clicking it reloads the adapter with that folder, giving the back
        // item plus inner.png, a count of 2.
        list.performItemClick(null, 1, 0);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("inner.png", name(list, 1));

        // The back item at position 0 goes up one level to the three root rows; clicking it again
        // at the root finishes the activity.
        list.performItemClick(null, 0, 0);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        assertTrue(activity.isFinishing());
    }

    /**
     * pageControl is declared in FrmBaseActivity, so the field is looked up on that class;
     * getDeclaredField on FileChooseActivity would not find an inherited field.
     */
    private static IErrorControl errorControl(FileChooseActivity activity) throws Exception {
        Field field = FrmBaseActivity.class.getDeclaredField("pageControl");
        field.setAccessible(true);
        return ((IPageControl) field.get(activity)).getErrorControl();
    }

    @Test
    public void statusViewReplacesTheContentAndRetryBringsItBack() throws Exception {
        FileChooseActivity activity = start(folder.getRoot());
        View content = activity.findViewById(R.id.baseContent);
        View status = activity.findViewById(R.id.statusItem);

        // Error type 0 hides the content, shows the status view and uses the network-error text.
        errorControl(activity).showErrorType(0);
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals(activity.getString(R.string.status_network_error),
                ((TextView) activity.findViewById(R.id.tvStatus)).getText().toString());

        // A one-element array lets the lambda record the click, since a lambda cannot assign a
        // captured local variable.
        boolean[] retried = {false};
        errorControl(activity).setRetryButton("retry", v -> retried[0] = true);
        // The refresh click both runs the listener given to setRetryButton and swaps the content
        // back in, as the assertions that follow show.
        activity.findViewById(R.id.btnRefresh).performClick();
        assertTrue(retried[0]);
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.GONE, status.getVisibility());
    }

    @Test
    public void backIconOfTheNavBarClosesThePage() {
        FileChooseActivity activity = start(folder.getRoot());
        activity.findViewById(R.id.nbLeftIv1).performClick();
        assertTrue(activity.isFinishing());
    }
}
