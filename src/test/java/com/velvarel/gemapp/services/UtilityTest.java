/*
 * Checks Utility's date codes against java.time, and its amount parsing and Italian formatting.
 */
package com.velvarel.gemapp.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

@RunWith(RobolectricTestRunner.class)
public class UtilityTest {

    /** GetDateTime's codes 0, 3, 6, 8 and a number of days from today. */
    @Test
    public void dateFormats() {
        assertNow(0, 0, "dd/MM/yyyy HH:mm:ss");
        assertNow(3, 0, "yyyyMMddHHmmss");
        assertNow(6, 0, "yyMMdd");
        assertNow(8, 0, "dd/MM/yyyy");
        // With these codes the argument passed as giorni is the number of days added to today.
        assertNow(1, 1, "dd/MM/yyyy");
        assertNow(30, 30, "dd/MM/yyyy");
    }

    /**
     * Formats the time both before and after the call and accepts either, so crossing into a new
     * second or day during the call does not fail the test.
     */
    private static void assertNow(int tipo, int giorni, String pattern) {
        DateTimeFormatter f = DateTimeFormatter.ofPattern(pattern);
        String prima = f.format(LocalDateTime.now().plusDays(giorni));
        String valore = Utility.GetDateTime(tipo);
        String dopo = f.format(LocalDateTime.now().plusDays(giorni));
        assertTrue(tipo + ": " + valore, valore.equals(prima) || valore.equals(dopo));
    }

    /** Amounts read in Italian or Java form and written in Italian form. */
    @Test
    public void amountFormats() {
        assertEquals(1234.5, Utility.CurrencyFormat("1.234,50"), 0);
        assertEquals(1234.5, Utility.CurrencyFormat("1234.5"), 0);
        // The concatenation gives "1.2345678E7", so exponent notation must also be read.
        assertEquals(12345678.0, Utility.CurrencyFormat("" + 12345678.0), 0);
        // A euro sign, a space and a minus sign before the amount are all handled; the tolerance
        // covers rounding.
        assertEquals(-12.3, Utility.CurrencyFormat("€ -12,30"), 1e-9);
        // An empty string reads as 0.
        assertEquals(0, Utility.CurrencyFormat(""), 0);
        assertEquals("1.234,50", Utility.CurrencyFormat(1234.5));
        assertEquals("0,00", Utility.CurrencyFormat(0));
        assertEquals("€1.234,50", Utility.CurrencyFormat("1234.5", "€"));
        assertEquals("Eur 1.234,50", Utility.CurrencyFormat("1.234,50", "Eur "));
        assertEquals("0,00", Utility.CurrencyFormat("", ""));
        // Whole numbers drop the decimals, and others are rounded to two places: 1234.567 gives
        // 1.234,57.
        assertEquals("3", Utility.NumericFormat(3.0));
        assertEquals("2,5", Utility.NumericFormat(2.5));
        assertEquals("1.234,57", Utility.NumericFormat(1234.567));
    }
}
