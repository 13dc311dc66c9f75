/*
 * Starts Main's wizard on its own thread, as the program starts it, and drives it through the
 * start page's three choices, the modify page and the reset-password page. Each test checks the
 * stored preferences or the commands log, then ends the wizard with Cancel or Finish and expects
 * main's thread to have ended within 10 s. The help test builds HelpViewer once with no help set
 * reachable and once with one.
 */
package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Frame;
import java.io.File;
import java.util.prefs.Preferences;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class WizardTest {
    /**
     * Main is in package ixletia, so this is the same node that BlueWatchTest and BluetoothTest
     * write.
     */
    static Preferences prefs = Preferences.userNodeForPackage(Main.class);

    /** Main's wizard started as the program starts it, on its start page */
    static Thread uruchomKreator() throws Exception {
        // The emulator is needed because the new-connection page searches for devices.
        Stanowisko.uruchomEmulator();
        // main runs on a separate thread; each test joins it after closing the wizard and expects
        // it to have ended.
        Thread program = new Thread(() -> Main.main(new String[0]));
        program.start();
        assertTrue(Stanowisko.czekaj(() -> Stanowisko.znajdz(BTpanel1.class) != null, 30000));
        return program;
    }

    /** Main's wizard: the start page's choice routes Next, Back returns, Cancel ends showWizard. */
    @Test
    public void stronaStartowaKierujeDalejIWstecz() throws Exception {
        Thread program = uruchomKreator();

        // Choosing this option and pressing Next leads to BTpanel4.
        Stanowisko.kliknij("Modify existing connection");
        Stanowisko.kliknij("Next >");
        assertNotNull(Stanowisko.znajdz(BTpanel4.class));
        // The button reads Finish only when the page's next id is FINISH, because setCurrentPanel
        // sets the label that way.
        assertEquals("Finish", Stanowisko.przycisk("Finish").getText());
        Stanowisko.kliknij("< Back");
        assertNotNull(Stanowisko.znajdz(BTpanel1.class));

        Stanowisko.kliknij("Reset password");
        Stanowisko.kliknij("Next >");
        assertNotNull(Stanowisko.znajdz(BTpanel5.class));
        Stanowisko.kliknij("< Back");

        Stanowisko.kliknij("Create new connection");
        Stanowisko.kliknij("Next >");
        // The list is waited on until it is enabled, and its selected item must then contain the
        // phone's address.
        assertNotNull(Stanowisko.znajdz(BTpanel2.class));
        JComboBox lista = Stanowisko.znajdz(JComboBox.class);
        assertTrue(Stanowisko.czekaj(() -> lista.isEnabled(), 30000));
        assertTrue(lista.getSelectedItem().toString().contains(Stanowisko.ADRES_TELEFONU));
        Stanowisko.kliknij("< Back");

        Stanowisko.kliknij("Cancel");
        // Cancel disposes the frame, which releases showWizard, so main's thread should end within
        // 10 s.
        program.join(10000);
        assertTrue(!program.isAlive());
    }

    /** Modify connection: a wrong old password changes nothing, the right one stores the new name and password. */
    @Test
    public void zmianaPolaczeniaWymagaStaregoHasla() throws Exception {
        // Created only for its zaszyfrujCiag, to store and compare passwords in their stored form.
        BTpanel4Desc szyfr = new BTpanel4Desc();
        prefs.put("deaddr", Stanowisko.ADRES_TELEFONU);
        prefs.put("dename", "stara");
        prefs.put("depas", szyfr.zaszyfrujCiag("stare"));
        Thread program = uruchomKreator();
        Stanowisko.kliknij("Modify existing connection");
        Stanowisko.kliknij("Next >");
        BTpanel4 strona = Stanowisko.znajdz(BTpanel4.class);
        assertEquals("stara", strona.jTNazwaPolaczenia.getText());
        strona.jTNazwaPolaczenia.setText("nowa");
        strona.jPHaslo1.setText("nowe");
        strona.jPHaslo2.setText("nowe");

        // Posted with invokeLater instead of kliknij: the click opens the Password dialog, and
        // invokeAndWait would not return until the handler had finished.
        SwingUtilities.invokeLater(() -> Stanowisko.przycisk("Modify Connection").doClick());
        Stanowisko.odpowiedz("Password", "zle");
        Stanowisko.odpowiedz("Incorrect password", null);
        // After a wrong password, both the name and the encrypted password keep their old values.
        assertEquals("stara", prefs.get("dename", "."));
        assertEquals(szyfr.zaszyfrujCiag("stare"), prefs.get("depas", "."));

        SwingUtilities.invokeLater(() -> Stanowisko.przycisk("Modify Connection").doClick());
        Stanowisko.odpowiedz("Password", "stare");
        // A successful change is confirmed by this dialog; the new name and password are then
        // stored, and the address stays unchanged.
        Stanowisko.odpowiedz("Connection modified.", null);
        assertEquals("nowa", prefs.get("dename", "."));
        assertEquals(szyfr.zaszyfrujCiag("nowe"), prefs.get("depas", "."));
        assertEquals(Stanowisko.ADRES_TELEFONU, prefs.get("deaddr", "."));

        Stanowisko.kliknij("Finish");
        program.join(10000);
        assertTrue(!program.isAlive());
    }

    /** Reset password: the password is emptied and the screen lock command is run. */
    @Test
    public void resetHaslaCzysciHasloIBlokujeEkran() throws Exception {
        prefs.put("depas", new BTpanel4Desc().zaszyfrujCiag("stare"));
        Thread program = uruchomKreator();
        Stanowisko.kliknij("Reset password");
        Stanowisko.kliknij("Next >");
        // The log is deleted before the click, so only a command from this reset can match.
        File polecenia = new File(System.getenv("BTWATCHER_COMMANDS_LOG"));
        polecenia.delete();
        Stanowisko.kliknij("Reset Password");
        // Checked straight after kliknij, which returns only once the handler is done, so the
        // emptied password is already stored.
        assertEquals("", prefs.get("depas", "."));
        assertTrue(Stanowisko.czekaj(() -> Stanowisko.zawartosc(polecenia).contains("rundll32.exe user32.dll LockWorkStation"), 10000));

        Stanowisko.kliknij("Finish");
        program.join(10000);
        assertTrue(!program.isAlive());
    }

    /** HelpViewer shows the help set's window; without a help set it starts and shows nothing. */
    @Test
    public void pomocPokazujeOkno() throws Exception {
        String katalog = System.getProperty("user.dir");
        // The first HelpViewer is built with user.dir at the home directory, where no help set is
        // found, so no window is expected. The second is built with user.dir restored and must
        // show the help frame within 10 s.
        System.setProperty("user.dir", System.getProperty("user.home"));
        try {
            new HelpViewer();
        } finally {
            System.setProperty("user.dir", katalog);
        }
        new HelpViewer();
        Frame[] okno = new Frame[1];
        assertTrue(Stanowisko.czekaj(() -> {
            for (Frame f : Frame.getFrames()) {
                if (f.isShowing() && "BT Watcher Help".equals(f.getTitle())) {
                    okno[0] = f;
                }
            }
            return okno[0] != null;
        }, 10000));
        // Disposed so the help frame does not stay open for later tests.
        okno[0].dispose();
    }
}
