/*
 * Drives a single BlueWatchPro12 through watching, locking, options, registration, pause, options
 * saving and sound playback, against the BlueCove emulator and the phone process that Stanowisko
 * starts. Before the watcher is built, the preferences under BlueWatch11's package node are
 * cleared and seeded with the phone's address and channel 1. The tests run in name order because
 * they share the watcher and the preferences: each later test relies on the phone running again
 * and on the settings an earlier test left behind. Commands the watcher issues are checked by
 * reading the file named by BTWATCHER_COMMANDS_LOG.
 */
package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.prefs.Preferences;

import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The watcher as BlueWatchPro12 builds it, against the phone stand-in, with the windows it opens. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BlueWatchTest {
    static Preferences prefs = Preferences.userNodeForPackage(BlueWatch11.class);
    /**
     * File(String) throws on null, so the class cannot initialise unless BTWATCHER_COMMANDS_LOG is
     * set.
     */
    static File polecenia = new File(System.getenv("BTWATCHER_COMMANDS_LOG"));
    static BlueWatchPro12 bw;

    @BeforeClass
    public static void uruchom() throws Exception {
        Stanowisko.uruchomEmulator();
        // Makes sure the home directory exists, since test a reads btwatcher/btwatcher.log under
        // it.
        new File(System.getProperty("user.home")).mkdirs();
        // clear removes only this node's own keys, not child nodes such as blockingwindow, so
        // values there survive from earlier runs.
        prefs.clear();
        prefs.put("deaddr", Stanowisko.ADRES_TELEFONU);
        prefs.put("dename", "Telefon");
        prefs.put("depas", "");
        // The URL is built from the same address and channel 1 as btchannel, with authentication
        // and encryption turned off.
        prefs.put("btaddr", "btspp://" + Stanowisko.ADRES_TELEFONU + ":1;authenticate=false;encrypt=false;");
        prefs.put("btchannel", "1");
        prefs.put("dewar", "3");
        prefs.put("delock", "4");
        prefs.put("slocking", "true");
        prefs.put("pwrmonitor", "false");
        prefs.put("pwronmonitor", "true");
        prefs.put("shdown", "2");
        bw = new BlueWatchPro12();
    }

    @AfterClass
    public static void zatrzymaj() {
        // Stops watching once every test has run; the processes themselves are ended by
        // Stanowisko's shutdown hook.
        bw.wylaczSledzenie();
    }

    @Test
    public void a_blokujeGdyTelefonOdchodziIOdblokowujeGdyWraca() throws Exception {
        // Waits up to 30 s for the first connection before the phone is taken away, so the loss
        // that follows starts from a connected state.
        assertTrue(Stanowisko.czekaj(() -> bw.status == bw.SLEDZENIE_WLACZONE_OK, 30000));
        // Killing the phone process makes it unreachable. The finally block starts it again, so
        // later tests can still reach it even if an assertion here fails.
        Stanowisko.zatrzymajTelefon();
        try {
            // The status alone is not enough: the blocking window must also exist and be on
            // screen.
            assertTrue(Stanowisko.czekaj(() -> bw.status == bw.SLEDZENIE_WLACZONE_LOSTED
                    && bw.oknoBlokujace != null && bw.oknoBlokujace.isShowing(), 30000));
            // The shutdown command gets its own 10 s wait, counted after the window check.
            assertTrue(Stanowisko.czekaj(() -> Stanowisko.zawartosc(polecenia).contains("shutdown -s -t 01"), 10000));
        } finally {
            Stanowisko.uruchomTelefon();
        }
        // Up to 60 s is allowed for reconnecting to the restarted phone, and the window must then
        // hide within 5 s.
        assertTrue(Stanowisko.czekaj(() -> bw.status == bw.SLEDZENIE_WLACZONE_OK, 60000));
        assertTrue(Stanowisko.czekaj(() -> !bw.oknoBlokujace.isShowing(), 5000));
        // The log path is relative to user.home, the same directory uruchom created.
        String log = Stanowisko.zawartosc(new File(System.getProperty("user.home"), "btwatcher/btwatcher.log"));
        assertTrue(log.contains("Screen soft locked") && log.contains("System shutdown initiated"));
    }

    @Test
    public void b_oknoBlokujaceCzysciZleHasloIChowaSiePoDobrym() throws Exception {
        Preferences wyglad = prefs.node("blockingwindow");
        wyglad.put("showimage", "true");
        wyglad.put("imagefile", new File("bluewatch_ok.png").getAbsolutePath());
        // The password is passed already encrypted by the watcher's own zaszyfrujCiag, so typing
        // "tajne" below is the matching answer.
        OknoBlokujace okno = new OknoBlokujace(bw, bw.zaszyfrujCiag("tajne"), false, true);
        // invokeAndWait returns only after pokazOkno has run, so the image setting is read before
        // the next line turns it off.
        SwingUtilities.invokeAndWait(() -> okno.pokazOkno());
        // Turned off again so that windows built later, such as the one in test c, do not load the
        // image.
        wyglad.put("showimage", "false");
        JPasswordField pole = Stanowisko.znajdz(okno, JPasswordField.class, null);
        // Checks on the event thread that the password field still fits inside its parent while
        // the image is shown.
        SwingUtilities.invokeAndWait(() -> {
            assertTrue(pole.getParent().getHeight() > 0);
            assertTrue(pole.getY() + pole.getHeight() <= pole.getParent().getHeight());
        });
        // A wrong password must empty the field and leave the window up; the right one must hide
        // it.
        pole.setText("zle");
        Stanowisko.kliknij("Deactivate");
        assertEquals("", new String(pole.getPassword()));
        assertTrue(okno.isShowing());
        pole.setText("tajne");
        Stanowisko.kliknij("Deactivate");
        assertFalse(okno.isShowing());
    }

    @Test
    public void c_opcjeZapisaneWatcherCzytaIOknoBlokujacePokazuje() throws Exception {
        // A one-slot array lets the lambda on the event thread hand the window back to this
        // thread.
        BTWatchProOptions15[] opcje = new BTWatchProOptions15[1];
        SwingUtilities.invokeAndWait(() -> {
            opcje[0] = new BTWatchProOptions15(bw);
            opcje[0].setVisible(true);
        });
        assertNotNull(opcje[0].hb);
        // jTextField2 is private, so it is set through reflection. The 7 typed here must come back
        // from podajMaxLostTime as 7000, a factor of 1000.
        java.lang.reflect.Field pole = BTWatchProOptions15.class.getDeclaredField("jTextField2");
        pole.setAccessible(true);
        ((JTextField) pole.get(opcje[0])).setText("7");
        // The colour fields are set directly as strings. After OK they must reach the stored look,
        // so a new window's first component shows the background 10, 20, 30.
        opcje[0].sbgColor1 = "10";
        opcje[0].sbgColor2 = "20";
        opcje[0].sbgColor3 = "30";
        opcje[0].stxColor1 = opcje[0].stxColor2 = opcje[0].stxColor3 = "255";
        // OK stores the options; the watcher must pick them up and still be watching.
        Stanowisko.kliknij("OK");
        assertEquals(7000, bw.podajMaxLostTime());
        assertTrue(bw.czySledzi());

        // The no-argument window here only applies its look and is never shown.
        OknoBlokujace okno = new OknoBlokujace();
        okno.ustawWygladOkna();
        assertEquals(new Color(10, 20, 30), okno.getContentPane().getComponent(0).getBackground());
    }

    @Test
    public void d_rejestracjaOdrzucaZlyKluczIPoProbiePytaTrzemaPrzyciskami() throws Exception {
        // One day in milliseconds: 24*60*60*1000 = 86,400,000. Making it long keeps 31 * dzien =
        // 2,678,400,000 from overflowing int.
        long dzien = 24L * 60 * 60 * 1000;
        // An install time five days back puts the program inside its trial period.
        prefs.putLong("instal 1.5.0", System.currentTimeMillis() - 5 * dzien);
        // init_programu waits on its dialogs, so it runs on its own thread while this thread
        // clicks through them.
        Thread start = new Thread(() -> bw.init_programu());
        start.start();
        Stanowisko.kliknij("Enter Registration Key");
        Stanowisko.odpowiedz("Input", "zly-klucz");
        Stanowisko.odpowiedz("Sorry your key is incorrect", null);
        Stanowisko.kliknij("Start program");
        start.join(10000);
        assertFalse(start.isAlive());
        // A rejected key must leave no kodakt stored, and sprawdz_kod still reports 1, the same
        // value a bad key gives in WeryfikacjaKluczaTest.
        assertNull(prefs.get("kodakt", null));
        assertEquals(1, bw.sprawdz_kod());

        // Thirty-one days back is past the 30-day trial, so after Start program the prompt offers
        // Register BT Watcher and Start BT Watcher.
        prefs.putLong("instal 1.5.0", System.currentTimeMillis() - 31 * dzien);
        start = new Thread(() -> bw.init_programu());
        start.start();
        Stanowisko.kliknij("Start program");
        Stanowisko.kliknij("Register BT Watcher");
        // Registering issues a START command for the purchase page, and that command shows up in
        // the commands log.
        assertTrue(Stanowisko.czekaj(() -> Stanowisko.zawartosc(polecenia).contains("START http://shop.example/buy12pro.html"), 10000));
        Stanowisko.kliknij("Start BT Watcher");
        start.join(10000);
        assertFalse(start.isAlive());
    }

    @Test
    public void e_pauzaWymagaHasla() throws Exception {
        // Storing and reloading a connection password means pausing must now ask for it.
        prefs.put("depas", bw.zaszyfrujCiag("tajne"));
        bw.odczytajUstawienia();
        try {
            assertTrue(Stanowisko.czekaj(() -> bw.status == bw.SLEDZENIE_WLACZONE_OK, 30000));
            EventQueue kolejka = Toolkit.getDefaultToolkit().getSystemEventQueue();
            // The event is posted to the system queue rather than handled by calling the listener
            // directly. That keeps this thread free to answer the password dialog that the pause
            // opens.
            kolejka.postEvent(new ActionEvent(bw.jMwatch, ActionEvent.ACTION_PERFORMED, "Pause"));
            Stanowisko.odpowiedz("Password", "zle");
            Stanowisko.odpowiedz("Incorrect password", null);
            // After a wrong password nothing changes: the watcher is still watching and the menu
            // item still reads Pause.
            assertEquals(bw.SLEDZENIE_WLACZONE_OK, bw.status);
            assertEquals("Pause", bw.jMwatch.getLabel());

            kolejka.postEvent(new ActionEvent(bw.jMwatch, ActionEvent.ACTION_PERFORMED, "Pause"));
            Stanowisko.odpowiedz("Password", "tajne");
            // The right password stops watching, and the item changes to Start.
            assertTrue(Stanowisko.czekaj(() -> bw.status == bw.SLEDZENIE_WYLACZONE, 10000));
            assertEquals("Start", bw.jMwatch.getLabel());
        } finally {
            // Clears only the watcher's in-memory password; the depas preference keeps its
            // encrypted value.
            bw.hasloPolaczenia = "";
        }
    }

    /** Both options windows, without a help set: the start box and an untouched security section round trip. */
    @Test
    public void f_opcjeBezPomocyZapamietujaStartIAdres() throws Exception {
        // Watching is stopped before the options windows are opened and saved.
        bw.wylaczSledzenie();
        String katalog = System.getProperty("user.dir");
        // user.dir points at the home directory, where no help set is found, so both windows start
        // without help. The finally block restores it.
        System.setProperty("user.dir", System.getProperty("user.home"));
        try {
            // The same steps run for both options classes, and each round first resets dewatch and
            // btaddr.
            for (Class<?> klasa : new Class<?>[] {BTWatchProOptions12.class, BTWatchProOptions15.class}) {
                prefs.put("dewatch", "true");
                prefs.put("btaddr", "stary");
                Object okno = otworz(klasa);
                ((JCheckBox) pole(okno, "jCBstartWatchingAutomatically")).setSelected(false);
                ((JCheckBox) pole(okno, "jCauthenticateConnection")).getModel().setRollover(true);
                // The rollover flag above only marks the box as hovered without changing its
                // selection, so the security section counts as untouched and btaddr must stay
                // "stary". Clicking jButton1 inside invokeAndWait lets the asserts see what its
                // handler stored.
                SwingUtilities.invokeAndWait(() -> ((JButton) pole(okno, "jButton1")).doClick());
                assertEquals("false", prefs.get("dewatch", "."));
                assertEquals("stary", prefs.get("btaddr", "."));

                // A second window must show the stored unchecked box. Ticking the security box
                // then makes the save clear btaddr to the empty string.
                Object ponownie = otworz(klasa);
                assertFalse(((JCheckBox) pole(ponownie, "jCBstartWatchingAutomatically")).isSelected());
                ((JCheckBox) pole(ponownie, "jCauthenticateConnection")).setSelected(true);
                SwingUtilities.invokeAndWait(() -> ((JButton) pole(ponownie, "jButton1")).doClick());
                assertEquals("", prefs.get("btaddr", "."));
                // Resets authorizeconnection so the next class in the loop starts from the same
                // state.
                prefs.put("authorizeconnection", "false");
            }
        } finally {
            System.setProperty("user.dir", katalog);
        }
    }

    /**
     * Builds a window of the given class through its public no-argument constructor on the event
     * thread and shows it. Failures are wrapped so the lambda can throw them.
     */
    static Object otworz(Class<?> klasa) throws Exception {
        Object[] okno = new Object[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                okno[0] = klasa.getConstructor().newInstance();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            ((java.awt.Window) okno[0]).setVisible(true);
        });
        return okno[0];
    }

    /**
     * Reads a private field of the object's own class. getDeclaredField does not see fields
     * declared in a superclass.
     */
    static Object pole(Object obiekt, String nazwa) {
        try {
            java.lang.reflect.Field pole = obiekt.getClass().getDeclaredField(nazwa);
            pole.setAccessible(true);
            return pole.get(obiekt);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Sounds close their file and line; a sound no line can take is skipped. */
    @Test
    public void g_dzwiekZamykaPlikIPomijaNiedostepnaLinie() throws Exception {
        File niegrany = new File(System.getProperty("user.home"), "f64.wav");
        // 64-bit float PCM at 8 kHz, one channel, 8-byte frames, so 800 bytes hold the 100 frames
        // declared. The test expects no line to accept this format, so graj must skip it.
        AudioFormat format = new AudioFormat(AudioFormat.Encoding.PCM_FLOAT, 8000, 64, 1, 8, 8000, false);
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[800]), format, 100),
                AudioFileFormat.Type.WAVE, niegrany);
        // Three plays of the same file would leave three descriptors open if each play leaked one.
        for (int i = 0; i < 3; i++) {
            bw.graj(new File("lost.wav"));
        }
        bw.graj(niegrany);
        int otwarte = 0;
        // On Linux, /proc/self/fd lists this process's open descriptors, and resolving each link
        // gives the path of the open file.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            String cel = fd.getCanonicalPath();
            if (cel.endsWith("lost.wav") || cel.endsWith("f64.wav")) {
                otwarte++;
            }
        }
        assertEquals(0, otwarte);
    }
}
