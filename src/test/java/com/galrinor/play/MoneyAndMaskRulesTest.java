/*
 * Checks the text helpers that the wallet, reward and account screens share. Fen and yuan strings
 * convert at 100 fen to one yuan. Empty or non-numeric input gives "0" in the cases shown.
 * Sensitive text keeps only its ends visible.
 */
package com.galrinor.play;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUtils2;

import static org.junit.Assert.assertEquals;

/** The rules the wallet, reward and account screens rest on: fen/yuan text and masking. */
@RunWith(RobolectricTestRunner.class)
public class MoneyAndMaskRulesTest {

    @Test
    public void fenAndYuanConvertWithoutTrailingZerosAndCutTowardsFloor() {
        assertEquals("12.5", AppUtils2.fenToYuan("1250"));
        assertEquals("1250", AppUtils2.yuanToFen("12.5"));
        assertEquals("29", AppUtils2.yuanToFen("0.29"));
        // 1.9 fen is cut down to 1 whole fen before the division, so it reads 0.01 and never
        // rounds up to 0.02.
        assertEquals("0.01", AppUtils2.fenToYuan("1.9"));
        assertEquals("0", AppUtils2.fenToYuan(""));
        assertEquals("0", AppUtils2.yuanToFen("abc"));
        assertEquals("0.6", AppUtils2.yuanToFen("0.006"));
    }

    @Test
    public void sensitiveTextKeepsThreeLeadingAndFourTrailingCharacters() {
        assertEquals("138****0401", AppUtils2.maskSensitiveText("13800000401"));
        // Five characters cannot keep three leading plus four trailing ones visible, so such short
        // input, like null, becomes four stars alone.
        assertEquals("****", AppUtils2.maskSensitiveText("12345"));
        assertEquals("****", AppUtils2.maskSensitiveText(null));
    }
}
