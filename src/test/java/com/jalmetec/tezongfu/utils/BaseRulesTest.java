/*
 * Checks the app's static input rules, masking, identity number check and amount formatting
 * against fixed strings, with no server or screen involved.
 */
package com.jalmetec.tezongfu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigDecimal;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseRulesTest {

    @Test
    public void typedPhoneEmailAndPasswordAreChecked() {
        assertTrue(VerifyUtil.isPhoneNumber("13812345678"));
        // A second digit of 2 fails even with eleven digits, and ten digits are one too few.
        assertFalse(VerifyUtil.isPhoneNumber("12812345678"));
        assertFalse(VerifyUtil.isPhoneNumber("1381234567"));
        assertTrue(VerifyUtil.isEmail("a.b@example.com"));
        assertFalse(VerifyUtil.isEmail("a.b@example"));
        assertTrue(VerifyUtil.isPasswordValid("abc12345"));
        // Eight letters alone fail, as do seven digits and a twenty-two-character mix of letters
        // and digits.
        assertFalse(VerifyUtil.isPasswordValid("abcdefgh"));
        assertFalse(VerifyUtil.isPasswordValid("1234567"));
        assertFalse(VerifyUtil.isPasswordValid("abc1234567890123456789"));
    }

    @Test
    public void shownNumbersAndNamesAreMasked() {
        // Keeps the first three and the last four digits.
        assertEquals("138****5678", VerifyUtil.maskPhone("13812345678"));
        assertEquals("张**", VerifyUtil.formatNickname("张三丰"));
        // mask(text, start, count) hides count characters from start: 1 and 2 keep only 张, while 0
        // and 4 keep the last two digits.
        assertEquals("张**", StrUtil.mask("张三丰", 1, 2));
        assertEquals("****67", StrUtil.mask("123467", 0, 4));
        // The 18-character number keeps its first four and last four, with ten stars between.
        assertEquals("1101**********1234", StrUtil.maskCertNo("110105199001011234"));
    }

    @Test
    public void identityNumberNeedsItsCheckCharacterAndADate() {
        // The last character is the check character, and X is accepted in either case.
        assertTrue(CardIDCheck.isValid("11010519491231002X"));
        assertTrue(CardIDCheck.isValid("11010519491231002x"));
        // A wrong check character, month 13 and a 16-character number are each refused.
        assertFalse(CardIDCheck.isValid("110105194912310021"));
        assertFalse(CardIDCheck.isValid("110105194913310029"));
        assertFalse(CardIDCheck.isValid("1101051949123100"));
    }

    @Test
    public void amountsAreShownInTenThousandsAndHundredMillions() {
        assertEquals("0", NumUtil.formatAmount(null));
        assertEquals("0", NumUtil.formatAmount(BigDecimal.ZERO));
        // Under ten thousand, the amount stays as it is, less its trailing zero.
        assertEquals("9999.5", NumUtil.formatAmount(new BigDecimal("9999.50")));
        // 12345 shows as 1.23 ten-thousands; an exact 200000000 shows as 2 with no decimals.
        assertEquals("1.23万", NumUtil.formatAmount(new BigDecimal("12345")));
        assertEquals("2亿", NumUtil.formatAmount(new BigDecimal("200000000")));
    }
}
