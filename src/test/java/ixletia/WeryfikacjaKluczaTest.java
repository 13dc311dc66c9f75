/*
 * Checks WeryfikacjaKlucza's result for a bad key and its trial arithmetic, using a 30-day trial
 * with the install time set relative to now.
 */
package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class WeryfikacjaKluczaTest {
    static final long DZIEN = 24L * 60 * 60 * 1000;
    static final long PROBA = 30 * DZIEN;

    @Test
    public void zlyKluczDajeJeden() {
        WeryfikacjaKlucza w = new WeryfikacjaKlucza(null, "zly-klucz", System.currentTimeMillis(), PROBA, 3);
        assertEquals(1, w.sprawdzKod());
        assertFalse(w.czy_zarejestrowany());
    }

    @Test
    public void dniZostaloWygasniecieIPytanie() {
        long teraz = System.currentTimeMillis();
        // Ten days less one hour back: 30 - 10 leaves 20 days. The hour of margin keeps elapsed
        // time under ten whole days while the test runs.
        WeryfikacjaKlucza wProbie = new WeryfikacjaKlucza(null, "", teraz - 10 * DZIEN + 3600000, PROBA, 3);
        assertEquals(20, wProbie.ileDniZostalo);
        assertFalse(wProbie.czyWyekspirowal());
        assertTrue(wProbie.czyPytacORejestracje());

        WeryfikacjaKlucza podKoniec = new WeryfikacjaKlucza(null, "", teraz - 28 * DZIEN, PROBA, 3);
        // Two days before the trial ends, the registration prompt is no longer expected.
        assertFalse(podKoniec.czyPytacORejestracje());

        WeryfikacjaKlucza poProbie = new WeryfikacjaKlucza(null, "", teraz - 31 * DZIEN, PROBA, 3);
        assertTrue(poProbie.czyWyekspirowal());
        // One day past the trial reports -1 days left.
        assertEquals(-1, poProbie.ileDniZostalo);
    }
}
