/*
 * Builds each filter pop-up of the list screens as its caller does, on a plain activity whose
 * content is a bar of a title and an arrow. Each test shows a pop under the title and taps rows or
 * buttons in it. It then checks what the listeners report, gathered in the answers list, and the
 * colour the pop leaves on the title. Robolectric draws no frames, so show() and row() measure and
 * lay out the content at 720 by 1280 before any row is looked up. tap() then clicks either a whole
 * row or one view inside it. Several pops are shown in turn within one test, and they share the
 * same title.
 */
package com.jalmetec.tezongfu.popwinow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalmetec.madp.framework.manager.MadpManager;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.entity.ConfigAssetInfo;
import com.jalmetec.tezongfu.entity.PopMagEntity;
import com.jalmetec.tezongfu.entity.ServiceDictionaryEntity;
import com.jalmetec.tezongfu.entity.ServiceSingleBean;
import com.jalmetec.tezongfu.utils.AppConfig;
import com.jalmetec.tezongfu.view.SpinnerPopWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The filter pop-ups of the list screens, each built and shown as its caller does, with the choice
 * handed back to the caller's listener.
 */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these pop-ups
@Config(application = Application.class)
public class ChoicePopsTest {

    /**
     * JUnit makes a new instance for each test, so every test gets its own activity, title, arrow
     * and empty answers list.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final TextView title = new TextView(activity);
    private final ImageView arrow = new ImageView(activity);
    /**
     * Each listener appends one string per report, so a whole sequence of choices is compared at
     * once.
     */
    private final List<String> answers = new ArrayList<>();

    {
        // The title and arrow sit in a bar set as the activity's content, so the pops have an
        // attached anchor to drop down from.
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(title);
        bar.addView(arrow);
        activity.setContentView(bar);
    }

    /** Shows the pop under the title and lays its content out, as a drawn frame would. */
    private View show(PopupWindow pop) {
        // Anchored to the title; idling runs any work the pop posts while it opens.
        pop.showAsDropDown(title);
        ShadowLooper.idleMainLooper();
        // The content's root view is the pop's own window root, and laying it out places every
        // view in the pop.
        View root = pop.getContentView().getRootView();
        // Fixed sizes of 720 by 1280 stand in for the frame a device would draw, so the lists get
        // room to bind their rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        return pop.getContentView();
    }

    /** A row of a list in the pop, laid out tall enough to hold every row. */
    private static View row(View content, int list, int position) {
        // Laying out the list on its own with the full height binds every row, so a holder exists
        // for each position that is asked for.
        RecyclerView recycler = content.findViewById(list);
        recycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 720, 1280);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A target of 0 clicks the whole row, and any other id clicks that view inside the row.
     */
    private static void tap(View content, int list, int position, int target) {
        View row = row(content, list, position);
        (target == 0 ? row : row.findViewById(target)).performClick();
    }

    @Test
    public void areaAndServiceTypePopsHandBackTheChosenEntries() {
        // MadpManager is set up first, so the address load on the next line has the application to
        // work with.
        MadpManager.getInstance().setup(RuntimeEnvironment.getApplication());
        AppConfig.getAddressInfos(); // the regions MailingChooseUtil serves, as the app loads them
        // The listener joins province, city and district with '|', so choosing nothing gives "||".
        AreaChoicePop area = new AreaChoicePop(activity, title, arrow, (p, c, d) -> answers.add(p + "|" + c + "|" + d));
        View content = show(area);
        // Picks one row in each of the three columns, positions 2, 1 and 1; the final assertion
        // expects these picks to give 广东省|深圳市|福田区.
        tap(content, R.id.recycle1, 2, 0);
        tap(content, R.id.recycle2, 1, 0);
        tap(content, R.id.recycle3, 1, 0);
        // Confirming closes the pop and marks the title with color_E00427, showing that a choice
        // is set.
        content.findViewById(R.id.sure_btn).performClick();
        assertFalse(area.isShowing());
        assertEquals(activity.getResources().getColor(R.color.color_E00427), title.getCurrentTextColor());
        content = show(area);
        // Reset reports three empty parts and returns the title to color_151617.
        content.findViewById(R.id.reset_LL).performClick();
        assertEquals(activity.getResources().getColor(R.color.color_151617), title.getCurrentTextColor());
        assertEquals(List.of("广东省|深圳市|福田区", "||"), answers);

        List<ServiceSingleBean> types = new ArrayList<>();
        // Each group gives its parent's key and name first and then key/name pairs of children.
        // For example, {"10","法律服务","101","诉讼","102","非诉"} makes parent 10 with the children 101
        // 诉讼 and 102 非诉, while "全部" has no children.
        for (String[] group : new String[][]{{"", "全部"}, {"10", "法律服务", "101", "诉讼", "102", "非诉"}}) {
            ServiceSingleBean bean = new ServiceSingleBean();
            bean.setChildrenDTO(child(group[0], group[1]));
            for (int i = 2; i < group.length; i += 2) {
                bean.getChildrenDTOList().add(child(group[i], group[i + 1]));
            }
            types.add(bean);
        }
        // The last argument is the key chosen beforehand; here it is empty, and the pop built
        // below passes "102".
        ServiceSingleChoicePop single = new ServiceSingleChoicePop(activity, title, arrow, types, "");
        single.setOnSingleChoiceListener((key, value) -> answers.add(key + "=" + value));
        content = show(single);
        // Tapping a parent that has children only fills the right column, so the pop stays open.
        tap(content, R.id.recycle1, 1, 0);
        assertTrue(single.isShowing());
        // Tapping the child at position 1, 非诉, reports "102=非诉" and closes the pop.
        tap(content, R.id.recycle2, 1, 0);
        assertFalse(single.isShowing());
        assertEquals(Color.parseColor("#FFE00427"), title.getCurrentTextColor());
        single = new ServiceSingleChoicePop(activity, title, arrow, types, "102");
        single.setOnSingleChoiceListener((key, value) -> answers.add(key + "=" + value));
        content = show(single);
        // Opened with "102" already chosen, the right column lists the two children of that key's
        // group.
        assertEquals(2, ((RecyclerView) content.findViewById(R.id.recycle2)).getAdapter().getItemCount());
        // Tapping 全部, which has no children, reports "=全部" at once with its empty key and turns
        // the title black.
        tap(content, R.id.recycle1, 0, 0);
        assertEquals(List.of("广东省|深圳市|福田区", "||", "102=非诉", "=全部"), answers);
        assertEquals(Color.BLACK, title.getCurrentTextColor());
    }

    private static ConfigAssetInfo.ChildrenDTO child(String key, String name) {
        ConfigAssetInfo.ChildrenDTO child = new ConfigAssetInfo.ChildrenDTO();
        child.setDictItemKey(key);
        child.setDictItemName(name);
        return child;
    }

    @Test
    public void multipleChoicePopsReportEachCheckAndTheConfirmedSelection() {
        // 全部 comes first with an empty value, followed by the two real industries.
        List<PopMagEntity> industries = new ArrayList<>(List.of(new PopMagEntity("全部", ""),
                new PopMagEntity("金融", "1"), new PopMagEntity("地产", "2")));
        MultipleChoicePop multiple = new MultipleChoicePop(activity, title, arrow, industries);
        // The check listener gets each row's position and its new checked state.
        multiple.setCheckListener((adapter, position, checked) -> answers.add(position + ":" + checked));
        multiple.setPopListener(new MultipleChoicePop.OnMultipleChoicePopListener() {
            @Override
            public void onSure() {
                answers.add("sure");
                multiple.dismiss();
            }

            @Override
            public void onReset() {
                answers.add("reset");
            }
        });
        // The pop selects 全部 when it is built, before anything is shown.
        assertTrue(industries.get(0).isSelect());
        View content = show(multiple);
        // Clicking ll_parent inside row 2 checks 地产, which is reported as "2:true".
        tap(content, R.id.rv_service_industry, 2, R.id.ll_parent);
        content.findViewById(R.id.sure_btn).performClick();
        assertEquals(List.of("2:true", "sure"), answers);
        assertEquals(Color.parseColor("#FFE00427"), title.getCurrentTextColor());

        List<ServiceDictionaryEntity.DataDTO> tree = new ArrayList<>();
        for (String name : new String[]{"金融", "地产"}) {
            // Each category gets a 全部 child with an empty id, then two children named after the
            // category.
            ServiceDictionaryEntity.DataDTO category = node("c-" + name, name);
            category.setChildren(new ArrayList<>(List.of(node("", "全部"), node(name + "1", name + "一"), node(name + "2", name + "二"))));
            tree.add(category);
        }
        ServiceMultipleChoicePop service = new ServiceMultipleChoicePop(activity, title, arrow, tree);
        service.setOnMultipleChoicePopListener(new ServiceMultipleChoicePop.OnMultipleChoicePopListener() {
            @Override
            public void onSure() {
                for (ServiceDictionaryEntity.DataDTO category : tree) {
                    for (ServiceDictionaryEntity.DataDTO child : category.getChildren()) {
                        if (category.isSelectedChildConfirm() && child.isSelectedConfirm()) {
                            answers.add(child.getCategoryName());
                        }
                    }
                }
            }

            @Override
            public void onReset() {
                answers.add("reset");
            }
        });
        content = show(service);
        // The row is looked up again before the second tap, since the first tap can rebind the
        // nested list; the two taps pick the second and third children under the second category.
        tap(row(content, R.id.recycle2, 1), R.id.recycler_view, 1, 0);
        tap(row(content, R.id.recycle2, 1), R.id.recycler_view, 2, 0);
        tap(content, R.id.recycle1, 1, 0);
        content.findViewById(R.id.sure_btn).performClick();
        assertFalse(service.isShowing());
        // The first two answers come from the industry pop; the next three are what onSure
        // collected.
        assertEquals(List.of("全部", "地产一", "地产二"), answers.subList(2, 5));
        assertEquals(Color.parseColor("#FFE00427"), title.getCurrentTextColor());
        show(service).findViewById(R.id.reset_LL).performClick();
        assertEquals("reset", answers.get(5));
        // Reset clears the confirmed mark on a child confirmed above and turns the title black.
        assertFalse(tree.get(1).getChildren().get(1).isSelectedConfirm());
        assertEquals(Color.BLACK, title.getCurrentTextColor());
    }

    @Test
    public void serviceChoicePopTakesACategoryWithoutChildren() {
        ServiceDictionaryEntity.DataDTO law = node("c-法律", "法律");
        law.setChildren(new ArrayList<>(List.of(node("", "全部"), node("法律1", "法律一"))));
        // The second category, 其他, has no children list, and the pop must still show and take taps
        // on the first category's children.
        View content = show(new ServiceMultipleChoicePop(activity, title, arrow, List.of(law, node("c-其他", "其他"))));
        tap(row(content, R.id.recycle2, 0), R.id.recycler_view, 1, 0);
        assertTrue(law.getChildren().get(1).isSelected());
    }

    @Test
    public void spinnerPopShowsUnderItsTitleAndClosingTurnsTheTitleBlack() {
        SpinnerPopWindow spinner = new SpinnerPopWindow(activity, title, arrow) {};
        spinner.setContentView(new View(activity));
        // The title is made red first, so black after dismiss shows that closing set it.
        title.setTextColor(Color.RED);
        show(spinner);
        assertTrue(spinner.isShowing());
        spinner.dismiss();
        assertFalse(spinner.isShowing());
        assertEquals(Color.BLACK, title.getCurrentTextColor());
    }

    @Test
    public void localPopWithNoLocationChosenTurnsItsLabelBlackOnClosing() {
        LocalPopWindow local = new LocalPopWindow(title, arrow, new int[3]);
        local.setContentView(new View(activity));
        // Red beforehand, so the black after dismiss comes from closing the pop.
        title.setTextColor(Color.RED);
        show(local);
        local.dismiss();
        assertEquals(Color.BLACK, title.getCurrentTextColor());
    }

    private static ServiceDictionaryEntity.DataDTO node(String id, String name) {
        ServiceDictionaryEntity.DataDTO node = new ServiceDictionaryEntity.DataDTO();
        node.setId(id);
        node.setCategoryName(name);
        return node;
    }
}
