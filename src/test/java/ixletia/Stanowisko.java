package ixletia;

import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.Socket;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * Test helpers: BlueCove's emulator server and the phone stand-in on localhost (port from
 * bluecove.emu.rmiRegistryPort, set by the pom), and finding components in open windows.
 */
class Stanowisko {
    static final String ADRES_TELEFONU = "00A0C9000002";
    /**
     * Project directory from the basedir property, falling back to the parent of the working
     * directory.
     */
    static final File KATALOG = new File(System.getProperty("basedir", ".."));
    static Process serwer;
    static Process telefon;

    static String port() {
        return System.getProperty("bluecove.emu.rmiRegistryPort");
    }

    static Process java(String log, String... argumenty) throws Exception {
        String[] polecenie = new String[argumenty.length + 3];
        polecenie[0] = System.getProperty("java.home") + "/bin/java";
        polecenie[1] = "-cp";
        polecenie[2] = new File(KATALOG, "target/lib").getAbsolutePath() + "/*";
        System.arraycopy(argumenty, 0, polecenie, 3, argumenty.length);
        return new ProcessBuilder(polecenie).redirectErrorStream(true)
                .redirectOutput(new File(KATALOG, "target/" + log)).start();
    }

    /**
     * Synchronized and null-checked, so test classes in one JVM share one server and one phone.
     */
    static synchronized void uruchomEmulator() throws Exception {
        if (serwer == null) {
            serwer = java("emulator.log", "com.intel.bluetooth.rmi.Server", "--port", port());
            // Polls until the server's port accepts a TCP connection, for at most 20 s. The result
            // is not checked, so a slow start shows up later as failed connections.
            czekaj(() -> {
                try (Socket s = new Socket("localhost", Integer.parseInt(port()))) {
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }, 20000);
            // Registered once, together with the server, so both processes are ended when the JVM
            // exits.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                zatrzymajTelefon();
                serwer.destroy();
            }));
        }
        if (telefon == null) {
            uruchomTelefon();
        }
    }

    static void uruchomTelefon() throws Exception {
        // The old log is deleted first; otherwise the ready check below could match text left by
        // the previous run.
        new File(KATALOG, "target/Phone.log").delete();
        // Passing a .java file to java runs it as a single-file source program. The properties
        // point BlueCove at the emulator on this port, with ADRES_TELEFONU as the device address.
        telefon = java("Phone.log", "-Dbluecove.stack=emulator", "-Dbluecove.emu.rmiRegistryHost=localhost",
                "-Dbluecove.emu.rmiRegistryPort=" + port(), "-Dbluecove.deviceAddress=" + ADRES_TELEFONU,
                new File(KATALOG, "stubs/Phone.java").getAbsolutePath());
        File log = new File(KATALOG, "target/Phone.log");
        // Waits up to 30 s for the phone to log "ready"; a timeout is not reported.
        czekaj(() -> zawartosc(log).contains("ready"), 30000);
    }

    static void zatrzymajTelefon() {
        if (telefon != null) {
            // destroy asks the process to end without waiting for it. Setting telefon to null lets
            // uruchomEmulator start a new phone and makes the shutdown hook skip this one.
            telefon.destroy();
            telefon = null;
        }
    }

    static String zawartosc(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()));
        } catch (Exception e) {
            // A file that does not exist or cannot be read counts as empty, so polling before the
            // file appears simply retries.
            return "";
        }
    }

    /**
     * Returns true as soon as the condition holds, checking every 100 ms. After the deadline one
     * last check decides, so ms = 0 means exactly one check. An interrupt returns false at once.
     */
    static boolean czekaj(BooleanSupplier warunek, long ms) {
        long koniec = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < koniec) {
            if (warunek.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return warunek.getAsBoolean();
    }

    /** first showing component of the class in any open window */
    static <T extends Component> T znajdz(Class<T> klasa) {
        for (Window w : Window.getWindows()) {
            T c = znajdz(w, klasa, null);
            if (c != null) {
                return c;
            }
        }
        return null;
    }

    static AbstractButton przycisk(String tekst) {
        for (Window w : Window.getWindows()) {
            AbstractButton b = znajdz(w, AbstractButton.class, tekst);
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    static <T extends Component> T znajdz(Component c, Class<T> klasa, String tekst) {
        // Hidden components, and everything under them, are skipped, so dialogs that are closed
        // but still listed by Window.getWindows are ignored.
        if (!c.isShowing()) {
            return null;
        }
        // When text is given, the component's trimmed getText, read as an AbstractButton, must
        // equal it exactly; callers pass button classes whenever they pass text.
        if (klasa.isInstance(c) && (tekst == null || tekst.equals(((AbstractButton) c).getText().trim()))) {
            return klasa.cast(c);
        }
        if (c instanceof Container) {
            // Searches depth-first in child order, and the first match wins.
            for (Component d : ((Container) c).getComponents()) {
                T t = znajdz(d, klasa, tekst);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static void kliknij(String tekst) throws Exception {
        // Waits up to 30 s for an enabled button with that text. The click then runs on the event
        // thread, and invokeAndWait returns only after the button's handler has returned.
        czekaj(() -> przycisk(tekst) != null && przycisk(tekst).isEnabled(), 30000);
        SwingUtilities.invokeAndWait(() -> przycisk(tekst).doClick());
    }

    /** waits for the dialog with the title, types into its text field and presses its first button */
    static void odpowiedz(String tytul, String haslo) throws Exception {
        // Fails if the dialog does not appear within 30 s, using the title as the failure message.
        assertTrue(tytul, czekaj(() -> dialog(tytul) != null, 30000));
        JDialog d = dialog(tytul);
        SwingUtilities.invokeAndWait(() -> {
            if (haslo != null) {
                // The first text field also matches a JPasswordField, since JPasswordField extends
                // JTextField.
                znajdz(d, JTextField.class, null).setText(haslo);
            }
            // Presses the first showing button, in depth-first order.
            znajdz(d, JButton.class, null).doClick();
        });
        // Waits up to 5 s for the dialog to close before the caller goes on.
        czekaj(() -> !d.isShowing(), 5000);
    }

    static JDialog dialog(String tytul) {
        for (Window w : Window.getWindows()) {
            // The title must match exactly, and the first showing dialog in Window.getWindows
            // order is returned.
            if (w instanceof JDialog && w.isShowing() && tytul.equals(((JDialog) w).getTitle())) {
                return (JDialog) w;
            }
        }
        return null;
    }
}
