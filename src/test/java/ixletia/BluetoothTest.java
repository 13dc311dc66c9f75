/*
 * Exercises FindBTDev and the wizard's connection page against the emulator and phone process that
 * Stanowisko starts. Test a runs a device search, connects to the found address and writes to it,
 * then checks that a second search and a connection to the stopped phone both fail. Test b fills
 * in the connection page and checks which paths store the new connection in the shared
 * preferences. Name order runs a before b, and a restarts the phone in finally so b can still
 * reach it.
 */
package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.prefs.Preferences;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BluetoothTest {
    static Preferences prefs = Preferences.userNodeForPackage(BlueWatch11.class);

    @BeforeClass
    public static void przygotuj() throws Exception {
        Stanowisko.uruchomEmulator();
    }

    /** FindBTDev as the wizard drives it: inquiry finds the phone, the test connection and a write work. */
    @Test
    public void a_znajdujeTelefonLaczySieIPiszeAbezTelefonuNieLaczy() throws Exception {
        FindBTDev fbt = new FindBTDev();
        assertTrue(fbt.widzeLokalneUrzedzenie());
        fbt.ustawPytajOFriendly(true);
        // The first finder starts a search. A second finder must be refused while that search
        // runs, and its own search flag must stay off.
        fbt.startInquiry();
        FindBTDev odmowiony = new FindBTDev();
        assertFalse(odmowiony.startInquiry());
        assertFalse(odmowiony.czyWlaczoneInquiry());
        // The first finder's search flag must drop once its search completes, within 30 s.
        assertTrue(Stanowisko.czekaj(() -> !fbt.czyWlaczoneInquiry(), 30000));
        String adres = null;
        // The whole list is scanned, so the phone is found wherever it appears among the devices
        // reported.
        for (int i = 0; i < fbt.getSize(); i++) {
            if (fbt.getElementAt(i).getAddress().equals(Stanowisko.ADRES_TELEFONU)) {
                adres = fbt.getElementAt(i).getAddress();
            }
        }
        assertEquals(Stanowisko.ADRES_TELEFONU, adres);

        // Any open connection is closed before the tracked address is set and a new connection is
        // opened.
        fbt.zamknijPolaczenie();
        fbt.ustawSledzonyAdres(adres);
        assertTrue(fbt.utworzWolnePolaczenie());
        assertEquals("1", fbt.podajDocelowyKanal());
        // The 5 ms sleep makes sure the clock moves on, so a successful sprawdzCzyJest must leave
        // a strictly larger last-seen time.
        long przed = fbt.podajKiedyWidziany();
        Thread.sleep(5);
        fbt.sprawdzCzyJest();
        assertTrue(fbt.podajKiedyWidziany() > przed);
        // The phone process logs what it receives, so its log shows whether the write arrived.
        assertTrue(Stanowisko.czekaj(() -> Stanowisko.zawartosc(new File(Stanowisko.KATALOG, "target/Phone.log")).contains("Got: zufi"), 10000));
        fbt.zamknijPolaczenie();

        Stanowisko.zatrzymajTelefon();
        try {
            // One second gives the emulator time to drop the killed phone before a connection is
            // tried.
            Thread.sleep(1000);
            assertFalse(fbt.utworzWolnePolaczenie());
        } finally {
            Stanowisko.uruchomTelefon();
        }
    }

    /** The connection page: mismatched passwords and a wrong old password store nothing; a good one stores the connection. */
    @Test
    public void b_stronaPolaczeniaSprawdzaHaslaIZapisuje() throws Exception {
        prefs.put("ASSIGNA", Stanowisko.ADRES_TELEFONU);
        prefs.put("ASSIGNNAME", "Telefon");
        prefs.put("dename", "stara");
        BTpanel3Desc strona = new BTpanel3Desc(new FindBTDev());
        // The old password is encrypted with the page's own zaszyfrujCiag, so "stare" is the right
        // answer below.
        prefs.put("depas", strona.zaszyfrujCiag("stare"));
        Wizard wizard = new Wizard();
        wizard.registerWizardPanel(BTpanel3Desc.IDENTIFIER, strona);
        // Showing the page runs its display hooks. showWizard is not used here, so this thread is
        // never blocked on the wizard's latch.
        wizard.setCurrentPanel(BTpanel3Desc.IDENTIFIER);
        wizard.getFrame().pack();
        wizard.getFrame().setVisible(true);

        strona.panel3.jTNazwaPolaczenia.setText("nowa");
        strona.panel3.jPHaslo1.setText("abc");
        strona.panel3.jPHaslo2.setText("abd");
        Stanowisko.kliknij("Create Connection");
        // Different passwords are rejected before the old one is asked for, and dename keeps the
        // value "stara".
        Stanowisko.odpowiedz("Password mismatch", null);
        assertEquals("stara", prefs.get("dename", "."));

        strona.panel3.jPHaslo2.setText("abc");
        Stanowisko.kliknij("Create Connection");
        // With a wrong old password the error dialog is answered and nothing is stored.
        Stanowisko.odpowiedz("Password", "zle");
        Stanowisko.odpowiedz("Incorrect password", null);
        assertEquals("stara", prefs.get("dename", "."));

        Stanowisko.kliknij("Create Connection");
        Stanowisko.odpowiedz("Password", "stare");
        // the button comes back when the page has stored everything
        assertTrue(Stanowisko.czekaj(() -> Stanowisko.przycisk("Create Connection").isEnabled()
                && prefs.get("dename", ".").equals("nowa"), 30000));
        // The address, the newly encrypted password, channel 1 and the lock values are all stored
        // together by the single successful save.
        assertEquals(Stanowisko.ADRES_TELEFONU, prefs.get("deaddr", "."));
        assertEquals(strona.zaszyfrujCiag("abc"), prefs.get("depas", "."));
        assertEquals("1", prefs.get("btchannel", "."));
        assertEquals("15", prefs.get("delock", "."));
        assertEquals("true", prefs.get("slocking", "."));
        // Disposing closes the frame; nothing waits on the wizard's latch in this test.
        wizard.getFrame().dispose();
    }
}
