/*
 * Shows each app dialog on a plain Activity, drives its views with clicks, long presses and text,
 * and checks what the dialog hands back to its listener, writes to preferences, the clipboard or
 * storage, and whether it closes. Results are gathered in local lists so the order of the
 * callbacks can be checked too. Preference writes go through a shared cache, which is dropped
 * after each test so saved values do not carry over. Tests for dialogs that run background work
 * first call BackgroundTasks.initInstance, which a plain Application does not do.
 */
package com.jalmetec.tezongfu.activity.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.ImageView;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.jalmetec.tezongfu.AppTestSupport;
import com.jalmetec.tezongfu.R;
import com.jalmetec.tezongfu.utils.BackgroundTasks;
import com.jalmetec.tezongfu.utils.CommonUtils;
import com.jalmetec.tezongfu.utils.storage.MADPSharedPreferences;
import com.jalmetec.tezongfu.utils.storage.SharedPreferencesManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's dialogs, each shown as its callers show it, with the answer handed back.
 */
@RunWith(RobolectricTestRunner.class)
// MyApplication would start the whole app: the plain Application hosts these dialogs
@Config(application = Application.class)
public class AppDialogsTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh, set-up activity to
     * give its dialogs a window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void dropPreferencesCache() throws Exception {
        AppTestSupport.dropPreferencesCache();
    }

    @Test
    public void normalDialogsShowTheirMessageAndHandBackTheButtonPressed() {
        // Records each callback in the order it arrives, so the test can check both which button
        // was pressed and the order.
        List<String> answers = new ArrayList<>();
        NormalDialog.OnClickListener listener = new NormalDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
        // The third argument is the confirm button's label; setMessage returns the dialog, so it
        // can be chained.
        NormalDialog dialog = new NormalDialog(activity, R.style.CenterNoBackDialog, "去设置", listener).setMessage("确定退出登录吗？");
        dialog.show();
        assertEquals("确定退出登录吗？", ((TextView) dialog.findViewById(R.id.normal_dialog_msg)).getText().toString());
        assertEquals("去设置", ((TextView) dialog.findViewById(R.id.sure_btn)).getText().toString());
        // Cancel closes the dialog; the same instance is shown again for the confirm press, which
        // gives the order cancel, confirm.
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.findViewById(R.id.sure_btn).performClick();
        assertEquals(List.of("cancel", "confirm"), answers);

        NormalOnlySureDialog sure = new NormalOnlySureDialog(activity, R.style.CenterNoBackDialog, () -> answers.add("sure")).setMessage("已提交");
        sure.show();
        sure.findViewById(R.id.sure_btn).performClick();
        // Index 2 because the first dialog's two answers come first.
        assertEquals("sure", answers.get(2));
        assertFalse(sure.isShowing());
    }

    @Test
    public void normalImgDialogShowsItsTitleAndIconAndHandsBackConfirm() {
        List<String> answers = new ArrayList<>();
        NormalImgDialog dialog = new NormalImgDialog(activity, "扫码登录", R.drawable.icon_blue, new NormalImgDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        });
        dialog.show();
        assertEquals("扫码登录", ((TextView) dialog.findViewById(R.id.normal_dialog_title)).getText().toString());
        // The icon passed to the constructor is shown as the background of the message view, so it
        // only needs to be non-null.
        assertTrue(dialog.findViewById(R.id.normal_dialog_msg).getBackground() != null);
        dialog.findViewById(R.id.sure_btn).performClick();
        assertEquals(List.of("confirm"), answers);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void serviceTypeSheetHandsBackTheChosenTypeAndCloses() {
        List<String> answers = new ArrayList<>();
        ServiceTypeDialog sheet = new ServiceTypeDialog(activity);
        sheet.setOnClickListener(new ServiceTypeDialog.OnClickListener() {
            @Override
            public void onLawyerSelected() {
                answers.add("lawyer");
            }

            @Override
            public void onEnterpriseSelected() {
                answers.add("enterprise");
            }
        });
        sheet.show();
        // Clicking the lawyer row calls only onLawyerSelected, and the sheet closes itself.
        sheet.findViewById(R.id.lawyer_CL).performClick();
        assertEquals(List.of("lawyer"), answers);
        assertFalse(sheet.isShowing());
    }

    @Test
    public void testLinkDialogSavesBothFieldsOnConfirm() {
        TestLinkDialog dialog = new TestLinkDialog(activity);
        // edit1 holds the name and edit2 the link; confirm saves them under the keys "test" and
        // "testLink" in the "testLink" preferences.
        dialog.show();
        ((EditText) dialog.findViewById(R.id.edit1)).setText("t1");
        ((EditText) dialog.findViewById(R.id.edit2)).setText("http://127.0.0.1/");
        dialog.findViewById(R.id.sure_btn).performClick();
        MADPSharedPreferences saved = SharedPreferencesManager.getPreferences(activity, "testLink");
        assertEquals("t1", saved.getString2("test", ""));
        assertEquals("http://127.0.0.1/", saved.getString2("testLink", ""));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void tickDialogClosesItselfAfterTwoSeconds() {
        TickDialog tick = new TickDialog(activity, R.style.CenterNoBackDialog).setMessage("设置成功");
        tick.show();
        assertEquals("设置成功", ((TextView) tick.findViewById(R.id.tick_Tv)).getText().toString());
        // After 1900 ms the dialog is still open; 200 ms more brings the total to 2100 ms, past
        // the two-second close.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertTrue(tick.isShowing());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertFalse(tick.isShowing());
    }

    @Test
    public void shareDialogCopiesTheLinkOfItsTypeAndCloses() throws Exception {
        // For a webpage share, copy puts webPageUrl on the clipboard and closes the sheet.
        ShareDialog share = new ShareDialog(activity, new JSONObject("{\"shareType\":\"webpage\",\"webPageUrl\":\"http://127.0.0.1/p/1\"}"));
        share.show();
        share.findViewById(R.id.copy_LL).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://127.0.0.1/p/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertFalse(share.isShowing());

        // The JSONObject is kept so the test can see that the timeline choice writes scene "1"
        // into the caller's own object.
        JSONObject page = new JSONObject("{\"shareType\":\"webpage\",\"webPageUrl\":\"http://127.0.0.1/p/1\"}");
        ShareDialog timeline = new ShareDialog(activity, page);
        timeline.show();
        timeline.findViewById(R.id.circle_LL).performClick();
        assertEquals("1", page.getString("scene"));
        assertFalse(timeline.isShowing());

        // A share type with no link to copy leaves the sheet open after the copy press.
        ShareDialog unknown = new ShareDialog(activity, new JSONObject("{\"shareType\":\"music\"}"));
        unknown.show();
        unknown.findViewById(R.id.copy_LL).performClick();
        assertTrue(unknown.isShowing());
    }

    @Test
    public void liveRoomDialogsHoldTheViewsTheirCallerFillsBeforeShowing() {
        // The views can be reached before show(), so the caller can fill them first, as the live
        // room does.
        LiveIntroduceDialog introduce = new LiveIntroduceDialog(activity, R.style.BottomNoBackDialog);
        ((TextView) introduce.findViewById(R.id.text_introduce)).setText("本场介绍");
        introduce.show();
        assertTrue(introduce.isShowing());
        assertEquals("本场介绍", ((TextView) introduce.findViewById(R.id.text_introduce)).getText().toString());
        assertTrue(new LiveAssetsDialog(activity, R.style.BottomNoBackDialog).findViewById(R.id.recycle) != null);
        assertTrue(new SaveImgDialog(activity, R.style.BottomNoBackDialog).findViewById(R.id.tv_save) != null);
    }

    @Test
    public void freeLoginDialogTakesTheCarrierTokenAndTheAgreementChoice() throws Exception {
        BackgroundTasks.initInstance(); // as MyApplication does at start
        FreeLoginDialog login = new FreeLoginDialog(activity, R.style.BottomNoBackDialog);
        login.show();
        GenAuthnHelper helper = GenAuthnHelper.getInstance(activity);

        // With no result set for the carrier login, a press opens no auth page.
        login.findViewById(R.id.free_loginBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(helper.isAuthPageShown());

        // With a success code and a token set for the next result, the press toasts the token
        // through the app's custom toast view.
        GenAuthnHelper.setNextResult(new JSONObject("{\"resultCode\":\"103000\",\"token\":\"cmic-token\"}"));
        login.findViewById(R.id.free_loginBtn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(helper.isAuthPageShown());
        assertEquals("cmic-token", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString());

        TextView agreement = login.findViewById(R.id.agreement_tv);
        // The agreement text holds clickable links. The first one opens an agreement dialog, and
        // pressing agree there ticks the login dialog's checkbox.
        ClickableSpan[] links = ((Spanned) agreement.getText()).getSpans(0, agreement.length(), ClickableSpan.class);
        links[0].onClick(agreement);
        ShadowLooper.idleMainLooper();
        Button agree = ShadowDialog.getLatestDialog().findViewById(R.id.agreement_agree_btn);
        agree.performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.agreement_checkBox)).isChecked());
    }

    /**
     * Idles the main looper first so a toast posted by background work is shown, then reads the
     * text of the custom toast layout.
     */
    private static String toast() {
        ShadowLooper.idleMainLooper();
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the gallery copy decodes the saved JPEG
    public void imageDialogFitsThePictureToTheScreenAndSavesItOnALongPress() {
        BackgroundTasks.initInstance(); // as MyApplication does at start
        // A 90 by 160 bitmap has a 9:16 ratio, so its fitted height can be checked exactly.
        Bitmap bitmap = Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888);
        ImageDialog dialog = new ImageDialog(activity, R.style.CenterNoBackDialogHasBg, bitmap);
        dialog.show();
        ImageView image = dialog.findViewById(R.id.image);
        int width = CommonUtils.getScreenWidth(activity);
        // The dialog scales the picture to the screen width and keeps its ratio, so the height is
        // width / 90 * 160, cut to an int; a width of 360 gives 640.
        assertEquals((int) ((double) width / 90 * 160), image.getLayoutParams().height);

        image.performLongClick();
        Dialog save = ShadowDialog.getLatestDialog();
        assertTrue(save instanceof SaveImgDialog);
        save.findViewById(R.id.tv_save).performClick();
        assertEquals("保存成功", toast());
        assertFalse(save.isShowing());
        // The long-press save writes to the app's own external Pictures folder, in the 样例云
        // subfolder; exactly one non-empty file must be there.
        File[] saved = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "样例云").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
