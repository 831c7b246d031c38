/*
 * Runs the app's helpers and screens under Robolectric and checks what they give for set inputs.
 * Plain helpers are called directly with times and strings. Views are built against the test
 * application and fed text. The address screen is started as a whole activity, driven by clicks,
 * and its answers are read from the latest toast. Each test builds what it needs and asserts on it
 * at once, sharing nothing but the application.
 */
package com.dornevo.itaoke;

import android.app.Application;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;

import com.dornevo.itaoke.base.GoodsInfo;
import com.dornevo.itaoke.ui.ScoreNewAddrActivity;
import com.dornevo.itaoke.ui.adapter.GoodsDetailsAdapter;
import com.dornevo.itaoke.utils.BaseAppColSpanLookup;
import com.dornevo.itaoke.utils.CheckEditForButton;
import com.dornevo.itaoke.utils.DateTimeUtils;
import com.dornevo.itaoke.utils.verifycode.RegexUtils;
import com.dornevo.itaoke.utils.widgets.VerificationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the screens rest on: time labels, mobile numbers, grid spans, input checks.
 */
@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    /**
     * JUnit makes a new instance for each test, so each test reads the application of its own
     * Robolectric run.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void dateTimeUtilsForms() throws Exception {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateTimeUtils.getChinaTime(now - 10000));
        // Ten seconds in the past and an hour in the future are both expected to read as just now,
        // so a future time is not labelled as time gone by.
        assertEquals("刚刚", DateTimeUtils.getChinaTime(now + 3600000));
        // The extra half second keeps the elapsed time, which the call measures later, a little
        // over thirty minutes, so the label reads 30 minutes ago.
        assertEquals("30分钟之前", DateTimeUtils.getChinaTime(now - 30 * 60000 - 500));
        // One hour before the value getTodayTime gives; both label forms are expected to show it
        // as yesterday at 23:00:00.
        long lastNight = DateTimeUtils.getTodayTime() - 3600000;
        assertEquals("昨天 23:00:00", DateTimeUtils.getChinaTime(lastNight));
        assertEquals("昨天 23:00:00", DateTimeUtils.getChinaTime2(lastNight));
        // A date years back is past the relative forms, so each formatter shows its own absolute
        // pattern of the same instant.
        long old = DateTimeUtils.parse("2020-01-02 03:04");
        assertEquals("2020-01-02 03:04:00", DateTimeUtils.getChinaTime(old));
        assertEquals("01-02 03:04", DateTimeUtils.getChinaTime2(old));
        assertEquals("2020-01-02 03:04", DateTimeUtils.getChinaTime3(old));
        assertEquals("2020-01-02", DateTimeUtils.getDayFormate(old));
        assertEquals("02/01/2020", DateTimeUtils.parseDateTime("2020-01-02", "yyyy-MM-dd", "dd/MM/yyyy"));
        // Text that does not fit the pattern gives an empty string, not an exception, and the
        // relative span below does the same.
        assertEquals("", DateTimeUtils.parseDateTime("soon", "yyyy-MM-dd", "dd/MM/yyyy"));
        assertEquals("", DateTimeUtils.getRelativeTimeSpan("soon", "yyyy-MM-dd"));
    }

    @Test
    public void mobileNumbersAreElevenDigitsFrom13To19() {
        assertTrue(RegexUtils.checkMobile("13800000001"));
        assertTrue(RegexUtils.checkMobile("19912345678"));
        // Each breaks one rule: second digit 2, ten digits, twelve digits, a letter, empty, and
        // null; the input is the failure message, so a failure names it.
        for (String bad : new String[]{"12800000001", "1380000000", "138000000011", "1380000000a", "", null}) {
            assertFalse(bad, RegexUtils.checkMobile(bad));
        }
    }

    @Test
    public void goodsDetailsFixedRowsSpanTheRowAndGoodsHalfOfIt() {
        GoodsDetailsAdapter adapter = new GoodsDetailsAdapter(app, null, false, null, Collections.nCopies(6, new GoodsInfo()));
        BaseAppColSpanLookup lookup = new BaseAppColSpanLookup(adapter, new GridLayoutManager(app, 2));
        int[] spans = new int[6];
        for (int i = 0; i < spans.length; i++) {
            spans[i] = lookup.getSpanSize(i);
        }
        // Positions 0 to 3 are expected to fill both columns of the two-column grid, and the goods
        // at 4 and 5 to share a row.
        assertArrayEquals(new int[]{2, 2, 2, 2, 1, 1}, spans);
    }

    @Test
    public void buttonIsEnabledOnlyWhileEveryInputHasText() {
        View button = new View(app);
        EditText first = new EditText(app);
        EditText second = new EditText(app);
        final List<Boolean> told = new ArrayList<>();
        CheckEditForButton check = new CheckEditForButton(button);
        check.setListener(told::add);
        check.addEditText(first, second);
        assertFalse(button.isEnabled());
        first.setText("1");
        // Spaces alone count as no text, so the button stays off.
        second.setText("  ");
        assertFalse(button.isEnabled());
        second.setText("2");
        assertTrue(button.isEnabled());
        first.setText("");
        assertFalse(button.isEnabled());
        // The listener's reports in order; only the one after second got "2" is true.
        assertEquals(Arrays.asList(false, false, true, false), told);
    }

    @Test
    public void verificationViewReportsTheCodeOnceAllSixDigitsAreIn() {
        VerificationView view = new VerificationView(app, Robolectric.buildAttributeSet().build());
        final List<String> heard = new ArrayList<>();
        view.setOnInputListener(new VerificationView.OnInputListener() {
            @Override
            public void onSucess(String code) {
                heard.add(code);
            }

            @Override
            public void onInput() {
                heard.add("typing");
            }
        });
        // Five digits are short of six, so only the typing callback fires.
        view.setText("12345");
        // Seven characters reach the code; only the first six are reported and kept.
        view.setText("1234567");
        assertEquals(Arrays.asList("typing", "123456"), heard);
        assertEquals("123456", view.getPhoneCode());
    }

    @Test
    public void addressFormRefusesAMissingOrBadField() {
        ScoreNewAddrActivity form = Robolectric.buildActivity(ScoreNewAddrActivity.class).setup().get();
        EditText name = form.findViewById(R.id.et_score_newaddr_username);
        EditText phone = form.findViewById(R.id.et_score_newaddr_phone);
        EditText address = form.findViewById(R.id.et_score_newaddr_address);
        name.setText("张三");
        phone.setText("13800000001");
        address.setText("长安街1号");
        // Clicking the delete icon empties the name field, which the save below then refuses.
        form.findViewById(R.id.iv_delete_username).performClick();
        form.findViewById(R.id.tv_score_addr_save).performClick();
        assertEquals("请填写收货人！", ShadowToast.getTextOfLatestToast());
        name.setText("张三");
        phone.setText("1380000000");
        form.findViewById(R.id.tv_score_addr_save).performClick();
        assertEquals("请输入正确格式的手机号码！", ShadowToast.getTextOfLatestToast());
        phone.setText("13800000001");
        // A lone space counts as no address.
        address.setText(" ");
        form.findViewById(R.id.tv_score_addr_save).performClick();
        assertEquals("请填写详细地址！", ShadowToast.getTextOfLatestToast());
        // No refused save closes the form; only the back icon does.
        assertFalse(form.isFinishing());
        form.findViewById(R.id.iv_back).performClick();
        assertTrue(form.isFinishing());
    }
}
