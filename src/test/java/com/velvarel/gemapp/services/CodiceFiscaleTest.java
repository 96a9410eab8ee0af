/*
 * Checks CodiceFiscale's tax codes for four people, town codes included, with mixed-case and short
 * names.
 */
package com.velvarel.gemapp.services;

import static org.junit.Assert.assertEquals;

import com.velvarel.gemapp.AppTestBase;

import org.junit.Test;

public class CodiceFiscaleTest extends AppTestBase {

    /** The tax code of a registration, with the town's cadastral code from the backend. */
    @Test
    public void taxCodes() {
        CodiceFiscale cf = new CodiceFiscale();
        assertEquals("RSSMRA75A01H501X", cf.getCurrentCodiceFiscale("ROSSI", "MARIO", "M", "ROMA", "01/01/1975"));
        // A short surname is padded: "Fo" gives F, O and then X, and "Ugo" gives G, U, O.
        assertEquals("FOXGUO80C15F205T", cf.getCurrentCodiceFiscale("Fo", "Ugo", "M", "Milano", "15/03/1980"));
        assertEquals("BNCGFR60T25L219G", cf.getCurrentCodiceFiscale("BIANCHI", "GIANFRANCO", "M", "TORINO", "25/12/1960"));
        // For a woman, 40 is added to the birth day, so the 5th becomes 45.
        assertEquals("VRDNNA90M45F839P", cf.getCurrentCodiceFiscale("VERDI", "ANNA", "F", "NAPOLI", "05/08/1990"));
    }
}
