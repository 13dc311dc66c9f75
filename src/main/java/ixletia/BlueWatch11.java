/*
 * Runs a system-tray Bluetooth presence monitor. The constructor loads settings from the user
 * Preferences node, builds the tray icon and menu, and starts a watcher thread that polls
 * FindBTDev for the last time the tracked device was seen. As that gap grows past configured
 * thresholds, the thread moves the shared status field from OK to WARNING to LOSTED and locks the
 * screen; it can also shut down, log off, suspend or run a custom command, each at most once until
 * the device returns. Pausing, exiting and opening options can require a password compared as a
 * SHA-1 digest string. Startup checks an activation key and an install date kept in Preferences,
 * and events are appended to a log file under the user's home directory.
 */
package ixletia;

import java.awt.AWTException;
import java.awt.Font;
import java.awt.Image;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemTray;
import java.awt.Toolkit;
import java.awt.TrayIcon;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.prefs.Preferences;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.DataLine;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.SourceDataLine;
import javax.swing.ImageIcon;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.UIManager;

public class BlueWatch11 {

    /**
     * Shown in the first tray menu item and in the startup log line.
     */
    String nazwa_programu = "BT Watcher";
    /**
     * The leading space is part of the version string and so part of every Preferences key built
     * from it, such as "instal" + version and "firsttime" + version; changing it makes the stored
     * install date and first-run flag unreachable and triggers pierwszeUruchomienie again.
     */
    String wersja_programu = " 1.5.0";
    static final String niezarejestrowany = " UNREGISTERED ";
    /**
     * Set to this in the constructor so the anonymous lock-window thread in showLockWindow can
     * hand the outer instance to OknoBlokujace.
     */
    BlueWatch11 bw;
    /**
     * Activation key read from the "kodakt" preference, defaulting to "AA"; init_programu loads it
     * before sprawdz_kod hashes it.
     */
    String kod_aktywacji;
    /**
     * Install time in epoch milliseconds from the version-specific "instal" preference;
     * ileDniJuzDziala measures whole days from it.
     */
    long data_instalacji;
    long czas_bez_aktywacji = 1339200000L;
    /**
     * czy_wyekspirowal compares with a strict greater-than, so day 30 is still allowed and day 31
     * counts as expired.
     */
    int legalneDniBezAktywacji = 30;
    /**
     * init_programu shows the registration dialog only when more than this many days have passed,
     * that is from day 4 on.
     */
    int ileDniBezPrzypominania = 3;
    /**
     * Set by init_programu before zaluzTray runs, so it decides whether the registration menu
     * items are built at all.
     */
    boolean zarejestr = false;
    //HelpSet
    HelpBroker hb;
    HelpSet hs;
    //STALE
    public final int SLEDZENIE_WLACZONE_OK = 0;
    public final int SLEDZENIE_WLACZONE_WARNING = 1;
    public final int SLEDZENIE_WLACZONE_LOSTED = 10;
    public final int SLEDZENIE_WYLACZONE = 100;
    public final int WLASNIE_URUCHOMIONY = -1;
    /**
     * Working directory at startup; the help paths are built from it.
     */
    String katalogProgramu;
    /**
     * Created in zaluzTray; every ustawIkone method and pokazDymek use it, so zaluzTray must run
     * before any of them.
     */
    TrayIcon tray;
    FindBTDev fbt;
    OknoBlokujace oknoBlokujace;
    /**
     * Tracked device address from "deaddr". A missing preference yields ".", whose length below 2
     * makes the constructor start the wizard and exit.
     */
    String adresUrzadzenia;
    String nazwaPolaczenia;
    /**
     * Stored password digest, in the decimal form produced by hasztostring. When it is empty,
     * wylaczSledzenie and sprawdzHasloBezPotwierdzania skip the password prompt.
     */
    String hasloPolaczenia;
    String adresPolaczenia;
    String kanalPolaczenia;
    String[] adresy;
    String[] polaczenia;
    /**
     * Milliseconds without a sighting before the lost state and lock; odczytajUstawienia
     * overwrites this default.
     */
    long maxLostTime = 50000;
    /**
     * Milliseconds without a sighting before the warning state; also overwritten by
     * odczytajUstawienia.
     */
    long warningLostTime = 20000;
    /**
     * Starts as LOSTED, so the watcher's first change of state must be to OK.
     */
    int status = SLEDZENIE_WLACZONE_LOSTED;
    /**
     * Whether tracking is switched on. The watcher thread reads it on every pass, and the tray
     * menu toggle uses it to choose between start and pause.
     */
    boolean sledzi;
    boolean logoj = true;
    /**
     * Count of wrong passwords so far; bledneHaslo waits four seconds times this count before
     * showing its dialog and then increments it.
     */
    int ktory_blad = 0;
    /**
     * Guard set while a tray or menu handler is handling a start or pause, so a second click
     * cannot start another one until it is cleared.
     */
    boolean widacOknoZZapytaniem = false;
    // czas ostatniego obsluzonego klikniecia w ikone; gdy jedno klikniecie przychodzi
    // i jako mouseClicked, i jako ActionEvent, obslugujemy je tylko raz
    long ostatnieKlikniecie = 0;
    PopupMenu menu;
    MenuItem jMexit;
    MenuItem jMreload;
    MenuItem jMwatch;
    MenuItem jMoptions;
    MenuItem jMconnection;
    MenuItem jMhelp;
    MenuItem jMlockScreen;
    MenuItem jMbuy;
    MenuItem jMregister;
    MenuItem jMunregistered;
    MenuItem jMnazwa;
    MenuItem jMupdates;
    /**
     * sprawdz_kod stores the same digest string in each of these fields as it moves through its
     * comparisons.
     */
    String hash1;
    String hash2;
    String hash3;
    String hash4;
    String hash5;
    String hash6;
    String hash7;
    String hash8;
    String hash9;
    String hash10;
    String hash11;
    String hash12;
    String hash13;
    String hash14;
    String hash15;
    String hash16;
    String hash17;
    String hash18;
    String hash19;
    String hash20;
    String hash21;
    String hash22;
    String hash23;
    String hash24;
    String hash25;
    /**
     * Shutdown, logoff and custom-command delays in milliseconds; the watcher treats values of 1
     * or less as disabled.
     */
    long shutdownTime = 0;
    long logoffTime = 0;
    long maxCustTime = 0;
    /**
     * Suspend delay; odczytajUstawienia reads it in minutes and stores milliseconds.
     */
    long systemSuspendTimeout = 0;
    String customcmd = "";
    /**
     * True once the device has been seen since tracking last started. It gates the OK, warning,
     * lock, shutdown, logoff, custom and suspend actions, so none of them fire if the device never
     * appeared.
     */
    boolean juzWidzial = false;
    /**
     * Once-per-absence flags. The ustaw methods set each flag before its action runs, and
     * ustawIkoneOk clears all four when the device returns.
     */
    boolean uruchomioneCustom = false;
    boolean uruchomioneSuspend = false;
    boolean wlaczoneZamykanie = false;
    boolean wlaczoneWylogowanie = false;
    boolean showBaloons = true;
    boolean playSound = false;
    /**
     * Relative names, resolved against the working directory when graj opens them.
     */
    String soundOKfile = "ok.wav";
    String soundWarningfile = "war.wav";
    String soundLostfile = "lost.wav";
    String soundStartfile = "start.wav";
    String soundStopfile = "stop.wav";
    String szyfrujPolaczenia = "false";
    String autoryzujPolaczenia = "false";
    boolean autoryzuj = false;
    boolean szyfruj = false;
    /**
     * True selects the in-process lock window from showLockWindow; false selects the system lock
     * in lockWorkStation.
     */
    boolean slocking = false;
    /**
     * Recomputed from the wpwrmonitor and pwronmonitor settings in showLockWindow and passed to
     * OknoBlokujace.
     */
    boolean supOnFailed = true;
    boolean restOnFailed = true;
    boolean sp = true;
    boolean au = false;
    boolean connectionless = false;
    /**
     * Kept as the raw preference strings; zablokujEkran and lockWorkStation compare them with
     * "false" or "true".
     */
    private String pwrmonitor = "false";
    private String wpwrmonitor = "false";
    private String pwronmonitor = "false";

    /**
     * The order matters. init_programu can end the process during the registration check before
     * any Bluetooth or tray work. Settings must be read before FindBTDev is configured. zaluzTray
     * must create tray and jMwatch before wlaczSledzenie or ustawIkoneStopped touch them.
     */
    BlueWatch11() {

        init_programu();

        fbt = new FindBTDev();

        odczytajUstawienia();
        bw = this;
        fbt.ustawCzyConnectionnless(connectionless);
        zaluzTray();
        // With no configured device, the wizard is started and the process exits with code 1000.
        if (adresUrzadzenia.length() < 2) {
            wlaczWizarda();
            System.exit(1000);
        } else {
            // Without a local Bluetooth adapter, an error dialog is shown and the process exits
            // with code 1.
            if (!fbt.widzeLokalneUrzedzenie()) {
                nieWidzeBluetooth();
                System.exit(1);
            }
            if (sledzi) {
                wlaczSledzenie();
            } else {
                System.out.println("Konstruktor: sledzi==false");
                ustawIkoneStopped();
            }
        }
    }

    /**
     * Every setting read goes through this method, and a missing key returns ".". Callers
     * therefore see "." as "not true", and Integer.parseInt(".") throws, so numeric settings fall
     * back to their defaults.
     */
    protected String wczytaj_domyslne_ustawienia(String co) {
        Preferences prefs = Preferences.userNodeForPackage(BlueWatch11.class);
        return prefs.get(co, ".");
    }

    void zapamietaj_domyslne_ustawienia(String co, String wartosc) {
        Preferences prefs = Preferences.userNodeForPackage(BlueWatch11.class);
        prefs.put(co, wartosc);
    }

    /**
     * The long overload stores the install timestamp, which is read back with getLong.
     */
    void zapamietaj_domyslne_ustawienia(String co, long wartosc) {
        Preferences prefs = Preferences.userNodeForPackage(BlueWatch11.class);
        prefs.putLong(co, wartosc);

    }

    public long podajMaxLostTime() {
        return maxLostTime;
    }

    public long podajShTime() {
        return shutdownTime;
    }

    public long podajLogoffTime() {
        return logoffTime;
    }

    public long podajCustTime() {
        return maxCustTime;
    }

    public long podajSuspendTime() {
        return systemSuspendTimeout;
    }

    public long podajWarningLostTime() {
        return warningLostTime;
    }

    public boolean podajCzyWidzial() {
        return juzWidzial;
    }

    /**
     * Called by the watcher just before uruchomCustom; setting the flag first keeps the next 300
     * ms poll from starting the command again.
     */
    public void ustawCustomUruchomione() {
        uruchomioneCustom = true;
        if (logoj) {
            logEvent("Custom command started (" + customcmd + ")");
        }
    }

    /**
     * Same once-only role for suspendSystem; ustawIkoneOk clears the flag.
     */
    public void ustawUruchomioneSuspend() {
        uruchomioneSuspend = true;
        if (logoj) {
            logEvent("System suspended ");
        }
    }

    /**
     * Same once-only role for zamknijSystem.
     */
    public void ustawWlaczoneZamykanie() {
        wlaczoneZamykanie = true;
        if (logoj) {
            logEvent("System shutdown initiated ");
        }
    }

    /**
     * Same once-only role for logoffUser.
     */
    public void ustawWlaczoneWylogowanie() {
        wlaczoneWylogowanie = true;
        if (logoj) {
            logEvent("User logoff initiated ");
        }
    }

    public void ustawCzyWidzial(boolean b) {
        juzWidzial = b;
    }

    public void dzwiekOK() {
        File soundFile = new File(soundOKfile);
        graj(soundFile);
    }

    public void dzwiekWarning() {
        File soundFile = new File(soundWarningfile);
        graj(soundFile);
    }

    public void dzwiekLost() {
        File soundFile = new File(soundLostfile);
        graj(soundFile);
    }

    public void dzwiekStart() {
        File soundFile = new File(soundStartfile);
        graj(soundFile);
    }

    public void dzwiekStop() {
        File soundFile = new File(soundStopfile);
        graj(soundFile);
    }

    /**
     * Reuses the lost sound file; it has no file of its own.
     */
    public void dzwiekCustomCommand() {
        File soundFile = new File(soundLostfile);
        graj(soundFile);
    }

    /**
     * Plays a sound file to the end on the calling thread. When the watcher thread calls it,
     * polling pauses for the length of the sound. A file that cannot be opened as audio prints a
     * message and returns without sound.
     */
    public void graj(File f) {

        try {

            AudioInputStream audioInputStream = null;
            try {
                audioInputStream =
                        AudioSystem.getAudioInputStream(f);
            } catch (Exception e) {
                System.out.println("nie udalo sie zagrac, brak plikow ");
                return;
            }
            AudioFormat audioFormat = audioInputStream.getFormat();
            SourceDataLine line = null;
            DataLine.Info info =
                    new DataLine.Info(SourceDataLine.class,
                    audioFormat);
            // If no output line is free or the format is not supported, the stream is closed and
            // the sound is skipped.
            try {
                line = (SourceDataLine) AudioSystem.getLine(info);
                line.open(audioFormat);
            } catch (LineUnavailableException | IllegalArgumentException e) {
                // brak wolnego urzadzenia dzwiekowego: pomijamy dzwiek
                e.printStackTrace();
                audioInputStream.close();
                return;
            }
            line.start();
            int numRead = 0;
            // One read per iteration fills at most one line buffer, so each write fits the line's
            // capacity.
            byte[] buf = new byte[line.getBufferSize()];

            // read returns -1 at end of stream, which ends the outer loop; a read of 0 bytes just
            // repeats.
            while ((numRead =
                    audioInputStream.read(buf, 0, buf.length)) >= 0) {
                int offset = 0;

                // write may accept fewer bytes than offered, so this loop keeps writing from the
                // new offset until the chunk is consumed.
                while (offset < numRead) {
                    offset += line.write(buf, offset, numRead - offset);
                }
            }
            // drain blocks until the queued audio has played; closing the line without it would
            // cut off the end of the sound.
            line.drain();
            line.stop();
            line.close();
            audioInputStream.close();
        } catch (IOException e) {
            System.out.println("nie udalo sie zagrac ");
        }
    }

    /**
     * Calls sprawdz_kod, which hashes the activation key again on every balloon, and appends an
     * unregistered marker to the caption when the key does not match.
     */
    private void pokazDymek(String caption, String tekst, TrayIcon.MessageType messageType) {
        if (!czy_zarejestrowany()) {
            caption = caption + " (UNREGISTERED)";
        }
        tray.displayMessage(caption, tekst, messageType);
    }

    /**
     * Setting status first means the watcher's warning condition, which excludes WARNING, fails on
     * the next pass, so the balloon, sound and log entry happen once.
     */
    public void ustawIkoneWarning() {
        status = SLEDZENIE_WLACZONE_WARNING;
        Image icon = Toolkit.getDefaultToolkit().getImage("bluewatch_wa.png");
        tray.setImage(icon);
        tray.setToolTip("Losted connection to " + nazwaPolaczenia);
        if (showBaloons) {
            pokazDymek("BT Watcher warning!", "Connection with " + nazwaPolaczenia + " losted", TrayIcon.MessageType.WARNING);
        }
        if (playSound) {
            dzwiekWarning();
        }
        if (logoj) {
            logEvent(" Warning time exceeded: " + nazwaPolaczenia);
        }
        System.out.println("Ustawian ikone WARNING. parametry:" + nazwaPolaczenia + "warning: " + podajWarningLostTime() + "lock: " + podajMaxLostTime());
    }

    /**
     * Reached when the device is seen again. Besides the icon, it clears all once-per-absence
     * flags so the next absence can fire shutdown, logoff, custom and suspend again.
     */
    public void ustawIkoneOk() {
        status = SLEDZENIE_WLACZONE_OK;
        Image icon = Toolkit.getDefaultToolkit().getImage("bluewatch_ok.png");
        tray.setImage(icon);
        tray.setToolTip("BT Watcher: connected to " + nazwaPolaczenia);
        if (showBaloons) {
            pokazDymek("BT Watcher activated", "Watching " + nazwaPolaczenia, TrayIcon.MessageType.INFO);
        }
        if (playSound) {
            dzwiekOK();
        }
        if (logoj) {
            logEvent("Connection established: " + nazwaPolaczenia);
        }


        //wylacza custom
        uruchomioneCustom = false;
        wlaczoneZamykanie = false;
        wlaczoneWylogowanie = false;
        uruchomioneSuspend = false;

        System.out.println("Ustawian ikone OK");

        //zapamietaj adres
        if (!connectionless) {
            zapamietaj_domyslne_ustawienia("btaddr", fbt.podajAdresPolaczenia());
        }

    }

    /**
     * Sets LOSTED, which stops the watcher's lost condition from repeating; wlaczSledzenie also
     * calls this right after starting the thread.
     */
    public void ustawIkoneLosted() {
        status = SLEDZENIE_WLACZONE_LOSTED;
        Image icon = Toolkit.getDefaultToolkit().getImage("bluewatch_lo.png");
        tray.setImage(icon);
        tray.setToolTip("BT Watcher: searching for " + nazwaPolaczenia);
        if (showBaloons) {
            pokazDymek("BT Watcher", "Searching for " + nazwaPolaczenia, TrayIcon.MessageType.ERROR);
        }
        if (playSound) {
            dzwiekLost();
        }
        if (logoj) {
            logEvent(" Losted connection: " + nazwaPolaczenia);
        }
        System.out.println("Ustawian ikone LOSTED ");
    }

    /**
     * Marks tracking as paused and relabels the menu toggle to "Start" so the next menu click
     * resumes.
     */
    public void ustawIkoneStopped() {
        status = SLEDZENIE_WYLACZONE;
        Image icon = Toolkit.getDefaultToolkit().getImage("bluewatch_st.png");
        tray.setImage(icon);
        tray.setToolTip("BT Watcher: Paused");
        jMwatch.setLabel("Start");
        if (showBaloons) {
            pokazDymek(" BT Watcher Paused", "Click here to activate BT Watcher", TrayIcon.MessageType.INFO);
        }

        if (playSound) {
            dzwiekStop();
        }
        if (logoj) {
            logEvent(" Paused: " + nazwaPolaczenia);
        }
        System.out.println("Ustawian ikone STOPPED ");
    }

    /**
     * Loads every setting from Preferences into fields. Times stored as whole seconds become
     * milliseconds, so "30" for "delock" gives maxLostTime 30000. When "delock" or "dewar" is
     * missing or not a number, the fallbacks are 10000 and 2000 ms.
     */
    public void odczytajUstawienia() {
        adresUrzadzenia = wczytaj_domyslne_ustawienia("deaddr");
        nazwaPolaczenia = wczytaj_domyslne_ustawienia("dename");
        hasloPolaczenia = wczytaj_domyslne_ustawienia("depas");
        adresPolaczenia = wczytaj_domyslne_ustawienia("btaddr");
        kanalPolaczenia = wczytaj_domyslne_ustawienia("btchannel");
        String mlost = wczytaj_domyslne_ustawienia("delock");
        String mwar = wczytaj_domyslne_ustawienia("dewar");
        try {
            // The product is an int before widening to long, so very large second counts would
            // wrap before assignment.
            maxLostTime = Integer.parseInt(mlost) * 1000;
        } catch (Exception e) {
            maxLostTime = 10000;
        }
        try {
            warningLostTime = Integer.parseInt(mwar) * 1000;
        } catch (Exception e) {
            warningLostTime = 2000;
        }
        String sl = wczytaj_domyslne_ustawienia("deconnless");


        // The connection-mode flag uses equalsIgnoreCase, while the flags below use matches, which
        // accepts only the exact lower-case text.
        if (sl.equalsIgnoreCase("true")) {
            connectionless = true;
        } else {
            connectionless = false;
        }
        sl = wczytaj_domyslne_ustawienia("dewatch");
        // Anything except exactly "false", including the missing-value ".", turns tracking on at
        // startup.
        if (sl.matches("false")) {
            sledzi = false;
        } else {
            sledzi = true;
        }
        szyfrujPolaczenia = wczytaj_domyslne_ustawienia("encryptconnection");
        if (szyfrujPolaczenia.matches("true")) {
            szyfruj = true;
        } else {
            szyfruj = false;
        }
        autoryzujPolaczenia = wczytaj_domyslne_ustawienia("authorizeconnection");
        if (autoryzujPolaczenia.matches("true")) {
            autoryzuj = true;
        } else {
            autoryzuj = false;
        }
        System.out.println("OdczytajPolaczenia:" + szyfrujPolaczenia + "  " + autoryzujPolaczenia);
        String baloons = wczytaj_domyslne_ustawienia("baloons");
        if (baloons.matches("true")) {
            showBaloons = true;
        } else {
            showBaloons = false;
        }
        String sound = wczytaj_domyslne_ustawienia("playsound");
        if (sound.matches("true")) {
            playSound = true;
        } else {
            playSound = false;
        }

        //shutdown
        String shutdown = wczytaj_domyslne_ustawienia("shdown");
        try {
            shutdownTime = Integer.parseInt(shutdown) * 1000;
        } catch (Exception e) {
            shutdownTime = 0;
        }
        //logoff
        String slogoff = wczytaj_domyslne_ustawienia("slogoff");
        try {
            logoffTime = Integer.parseInt(slogoff) * 1000;
        } catch (Exception e) {
            logoffTime = 0;
        }
        //custom
        String customtime = wczytaj_domyslne_ustawienia("ctime");
        try {
            maxCustTime = Integer.parseInt(customtime) * 1000;
        } catch (Exception e) {
            maxCustTime = 0;
        }
        //ccmd
        customcmd = wczytaj_domyslne_ustawienia("ccmd");


        String miekielokowanie = wczytaj_domyslne_ustawienia("slocking");
        // As with "dewatch", any value but "false" enables soft locking, so a missing setting
        // selects the lock window.
        if (miekielokowanie.matches("false")) {
            slocking = false;
        } else {
            slocking = true;
        }
        System.out.println("MIEKE LOKOWANIE:" + slocking);
        pwrmonitor = wczytaj_domyslne_ustawienia("pwrmonitor");
        wpwrmonitor = wczytaj_domyslne_ustawienia("wpwrmonitor");
        pwronmonitor = wczytaj_domyslne_ustawienia("pwronmonitor");
        //suspendSystem
        String suspafter = wczytaj_domyslne_ustawienia("suspafter");
        try {
            // Stored in minutes: "5" gives 5 * 1000 * 60 = 300000 ms.
            systemSuspendTimeout = Integer.parseInt(suspafter) * 1000 * 60;
        } catch (Exception e) {
            systemSuspendTimeout = 0;
        }
    }

    /**
     * Configures FindBTDev with the device, channel, encryption and authorization settings and
     * starts its search. It then starts a thread that runs while FindBTDev reports searching.
     * juzWidzial is reset so no lock or power action fires until the device is seen in this
     * session. The icon is set to LOSTED and the menu label to "Pause" once the thread is running.
     */
    public void wlaczSledzenie() {
        //parametry sledzenia
        fbt.ustawSledzonyAdresIKanal(adresUrzadzenia, kanalPolaczenia);
        fbt.ustawAutoryzacje(szyfruj, autoryzuj);
        fbt.ustawAdresPolaczenia(adresPolaczenia, autoryzuj, szyfruj);
        fbt.wlaczSledzenie();
        ustawCzyWidzial(false);
        sledzi = true;

        // watcher thread: polls the last-seen time and switches states accordingly
        Thread t = new Thread("BlueWatch Sledzenie") {

            long kiedy = 0;

            long razWidziany = 0;
            long teraz;

            public void run() {

                // Snapshot of the last-seen time at start, so a timestamp left over from before
                // this session does not count as a sighting.
                razWidziany = fbt.podajKiedyWidziany();
                while (fbt.czySzuka()) {

                    kiedy = fbt.podajKiedyWidziany();
                    // Any change in the timestamp means FindBTDev saw the device after this
                    // session began.
                    if (razWidziany != kiedy) {
                        razWidziany = kiedy;
                        ustawCzyWidzial(true);
                    }

                    try {
                        // Polling interval; every threshold below is checked at most this often,
                        // so a 20000 ms warning can appear up to about 300 ms late.
                        sleep(300);
                    } catch (Exception e) {
                    }

                    teraz = System.currentTimeMillis();
                    // If tracking was switched off while FindBTDev still reports searching, each
                    // pass shows the lost icon again.
                    if (!sledzi) {
                        ustawIkoneLosted();
                    } else {
                        // Back to OK when the gap is under the warning time, status is not already
                        // OK, and the device has been seen. Example: warning 20000, last sighting
                        // 5000 ms ago, status WARNING: the lock window is hidden and the OK icon
                        // is shown.
                        if ((teraz - kiedy < podajWarningLostTime()) && ((status != SLEDZENIE_WLACZONE_OK) && (podajCzyWidzial()))) {
                            odblokujEkran();
                            ustawIkoneOk();
                        }

                        // Warning fires only from a state other than LOSTED or WARNING, and only
                        // when the warning time is positive. Example: gap 25000 > 20000 while OK:
                        // switch to WARNING.
                        if ((teraz - kiedy > podajWarningLostTime()) && ((status != SLEDZENIE_WLACZONE_LOSTED && status != SLEDZENIE_WLACZONE_WARNING) && podajWarningLostTime() > 0) && podajCzyWidzial()) {
                            ustawIkoneWarning();
                        }
                        // Lost fires when the gap passes maxLostTime. The screen is locked only if
                        // the device was seen this session. Because status starts as LOSTED, this
                        // needs an earlier return to OK. Example: max 50000, gap 51000, status
                        // WARNING: switch to LOSTED and lock.
                        if ((teraz - kiedy > podajMaxLostTime() && status != SLEDZENIE_WLACZONE_LOSTED) && podajMaxLostTime() > 0) {
                            ustawIkoneLosted();
                            if (podajCzyWidzial()) {
                                zablokujEkran();
                            }
                        }
                        // Each power or command action needs a delay above 1 ms, a gap beyond it,
                        // its flag unset, and a sighting this session. The flag is set before the
                        // action, so later polls skip it until ustawIkoneOk clears it.
                        if (podajShTime() > 1 && (teraz - kiedy > podajShTime() && !wlaczoneZamykanie) && podajCzyWidzial()) {
                            ustawWlaczoneZamykanie();
                            zamknijSystem();
                        }
                        if (podajLogoffTime() > 1 && (teraz - kiedy > podajLogoffTime() && !wlaczoneWylogowanie) && podajCzyWidzial()) {
                            ustawWlaczoneWylogowanie();
                            logoffUser();
                        }
                        if (podajCustTime() > 1 && (teraz - kiedy > podajCustTime() && !uruchomioneCustom) && podajCzyWidzial()) {
                            ustawCustomUruchomione();
                            uruchomCustom();
                        }
                        if (podajSuspendTime() > 1 && (teraz - kiedy > podajSuspendTime() && !uruchomioneSuspend) && podajCzyWidzial()) {
                            ustawUruchomioneSuspend();
                            suspendSystem();
                        }
                    }
                }
            }
        };
        t.start();

        ustawIkoneLosted();

        jMwatch.setLabel("Pause");

    }

    /**
     * Sleeps before reporting, 4 seconds per earlier failure: the first wrong password waits 0 s,
     * the second 4 s, the third 8 s. The count is never reset. The caller's thread, often the AWT
     * event thread, is blocked meanwhile.
     */
    public void bledneHaslo() {
        try {
            Thread.sleep(1000 * ktory_blad++ * 4);
        } catch (Exception e) {
        }

        JOptionPane jop = new JOptionPane();
        jop.showMessageDialog(jop, "Sorry, your password is incorrect ", "Incorrect password", JOptionPane.ERROR_MESSAGE);

    }

    public void nieWidzeBluetooth() {
        JOptionPane jop = new JOptionPane();
        jop.showMessageDialog(jop, "Cannot find bluetooth device.", "BT Watcher: Bluetooth not found!", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Returns false only when a password is set and the entered one does not match; zakonczProgram
     * and zrestartuj stop on false. When tracking is already off it returns true without asking.
     */
    public boolean wylaczSledzenie() {
        System.out.println("Wylaczam Sledzenie.");
        if (sledzi) {
            if (!hasloPolaczenia.matches("")) {
                if (!sprawdzHaslo()) {
                    bledneHaslo();
                    return false;
                }
            }

            // Stops FindBTDev's search, which ends the watcher loop at its next czySzuka check.
            // The 500 ms wait is longer than one 300 ms poll. sledzi is cleared only after the
            // stopped icon is set.
            fbt.przerwijSzukanie();
            try {
                Thread.sleep(500);
            } catch (Exception e) {
            }
            ustawIkoneStopped();

            sledzi = false;
        }
        return true;
    }

    /**
     * Reports FindBTDev's search state, which can differ from sledzi for a short time after a
     * pause.
     */
    public boolean czySledzi() {
        return fbt.czySzuka();
    }

    /**
     * Asks for the password only when one is set. A wrong entry goes through bledneHaslo's growing
     * delay, and the options window is not opened.
     */
    public void otworzOpcje() {
        //jezeli haslo pasuje to pozwol na wyswietlenie opcji.
        if (!sprawdzHasloBezPotwierdzania()) {
            bledneHaslo();
            return;
        }
        if (logoj) {
            logEvent(" Show Options.");
        }
        new BTWatchProOptions15(this).setVisible(true);
        System.out.println("koncze opcje");
    }

    /**
     * Builds the tray popup menu and listeners and adds the icon to the system tray. Registration
     * items exist only when zarejestr was false at this point. The help item gets a listener only
     * if initHelpa produced a help broker. jMwatch starts as "Pause"; wlaczSledzenie and
     * ustawIkoneStopped change its label later.
     */
    public void zaluzTray() {
        menu = new PopupMenu();
        menu.setFont(new Font("MS Sans Serif", Font.PLAIN, 11));

        jMnazwa = new MenuItem(nazwa_programu + " " + wersja_programu);
        jMnazwa.setFont(new Font("MS Sans Serif", Font.BOLD, 11));
        menu.add(jMnazwa);

        jMnazwa.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                otworz_homepage();
            }

        });

        jMupdates = new MenuItem("Check For Updates");
        menu.add(jMupdates);
        jMupdates.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                sprawdzUaktualnienia();
            }
        });

        menu.addSeparator();

        if (!zarejestr) {
            jMunregistered = new MenuItem("UNREGISTERED");
            menu.add(jMunregistered);
            jMunregistered.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    otworzBuy();
                }
            });
        }
        if (!zarejestr) {
            jMbuy = new MenuItem("Obtain Registration Key");
            menu.add(jMbuy);
            jMbuy.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    otworzBuy();
                }
            });
            jMregister = new MenuItem("Register " + nazwa_programu);
            menu.add(jMregister);

            jMregister.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    rejestracja();
                }
            });
            menu.addSeparator();
        }

        jMhelp = new MenuItem("Help");
        if (hb != null) {
            jMhelp.addActionListener(new CSH.DisplayHelpFromSource(hb));
        }

        menu.add(jMhelp);
        menu.addSeparator();
        jMconnection = new MenuItem("Start Connection Wizard");
        jMconnection.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                wlaczWizarda();
            }
        });
        menu.add(jMconnection);
        jMoptions = new MenuItem("Options");
        menu.add(jMoptions);
        jMoptions.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                otworzOpcje();
            }
        });
        menu.addSeparator();

        jMlockScreen = new MenuItem("Lock screen");
        jMlockScreen.setFont(new Font("MS Sans Serif", Font.BOLD, 11));
        menu.add(jMlockScreen);
        jMlockScreen.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                zablokujEkran();
            }
        });

        // Menu toggle: stops or starts tracking according to sledzi, with the guard raised while
        // the call runs. Stopping may prompt for the password.
        jMwatch = new MenuItem("Pause");
        jMwatch.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (!widacOknoZZapytaniem) {
                    if (sledzi) {
                        widacOknoZZapytaniem = true;
                            wylaczSledzenie();

                        widacOknoZZapytaniem = false;
                    } else {
                        widacOknoZZapytaniem = true;
                        wlaczSledzenie();
                        widacOknoZZapytaniem = false;
                    }
                }
                widacOknoZZapytaniem = false;
            }
        });
        menu.add(jMwatch);

        jMexit = new MenuItem("Exit");
        jMexit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                zakonczProgram();
            }
        });
        menu.add(jMexit);


        Image icon = Toolkit.getDefaultToolkit().getImage("bluewatch_lo.png");
        tray = new TrayIcon(icon, "BT Watcher is working", menu);
        // Left clicks only. In OK, WARNING or LOSTED state a click tries to pause (asking for a
        // password if one is set); in the stopped state it starts tracking. The guard is cleared
        // on every path.
        tray.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                System.out.println("Akcja na trayu");
                if (e.getButton() != MouseEvent.BUTTON1) {
                    return;
                }
                if (e.getWhen() == ostatnieKlikniecie) {
                    return;
                }
                ostatnieKlikniecie = e.getWhen();
                if (!widacOknoZZapytaniem) {
                    widacOknoZZapytaniem = true;
                    if (status == SLEDZENIE_WLACZONE_OK) {
                        wylaczSledzenie();
                        widacOknoZZapytaniem = false;
                        return;
                    }
                    if (status == SLEDZENIE_WLACZONE_WARNING) {
                        wylaczSledzenie();
                        widacOknoZZapytaniem = false;
                        return;
                    }
                    if (status == SLEDZENIE_WLACZONE_LOSTED) {
                        wylaczSledzenie();
                        widacOknoZZapytaniem = false;
                        return;
                    }

                    if (status == SLEDZENIE_WYLACZONE) {
                        czyWlaczycSledzenie();
                        widacOknoZZapytaniem = false;
                        return;
                    }

                    widacOknoZZapytaniem = false;
                }
                widacOknoZZapytaniem = false;
            }
        });

        // Handles the tray's action event. It returns at once in the OK state, so there only
        // mouseClicked can pause. Otherwise it follows the same status rules as the mouse handler,
        // sharing the last-click timestamp so one click is handled once.
        tray.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                if (e.getWhen() == ostatnieKlikniecie || status == SLEDZENIE_WLACZONE_OK) {
                    return;
                }
                ostatnieKlikniecie = e.getWhen();
                if (!widacOknoZZapytaniem) {
                    widacOknoZZapytaniem = true;
                    if (status == SLEDZENIE_WLACZONE_WARNING) {
                        wylaczSledzenie();
                        widacOknoZZapytaniem = false;
                        return;
                    }
                    if (status == SLEDZENIE_WLACZONE_LOSTED) {
                        wylaczSledzenie();
                        widacOknoZZapytaniem = false;
                        return;
                    }

                    if (status == SLEDZENIE_WYLACZONE) {
                        czyWlaczycSledzenie();
                        widacOknoZZapytaniem = false;
                        return;
                    }
                }
                widacOknoZZapytaniem = false;
            }
        });

        // If the platform has no tray support, add throws and the error is printed; the program
        // keeps running, but the icon is not shown.
        try {
            SystemTray.getSystemTray().add(tray);
        } catch (AWTException e) {
            System.err.println(e);
        }
    }

    public void sprawdzStatusObiektu() {
    }

    /**
     * Starts tracking only when it is off, so a repeated request does not start a second watcher
     * thread; it also clears the guard.
     */
    public void czyWlaczycSledzenie() {


        if (!sledzi) {

            wlaczSledzenie();

        }
        widacOknoZZapytaniem = false;

    }

    /**
     * OK/Cancel confirmation that returns true only for OK and clears the guard on both paths.
     */
    public boolean czyWylaczycSledzenie() {
        JOptionPane c = new JOptionPane();

        int i = c.showConfirmDialog(c, "Deactivate BT Watcher ? ", "Pause BT Watcher", JOptionPane.OK_CANCEL_OPTION);
        if (i == JOptionPane.OK_OPTION) {
            widacOknoZZapytaniem = false;
            return true;
        }
        widacOknoZZapytaniem = false;
        return false;
    }

    /**
     * Prompts for the password and compares its digest with the stored one. Cancel returns "", and
     * the digest of "" is compared like any other entry.
     */
    public boolean sprawdzHaslo() {


        String ha = zapytajOHaslo();
        if (zaszyfrujCiag(ha).matches(hasloPolaczenia)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Same comparison for plain text supplied by the caller, without a prompt.
     */
    public boolean sprawdzHaslo(String ciag) {
        if (zaszyfrujCiag(ciag).matches(hasloPolaczenia)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Like sprawdzHaslo, but returns true with no prompt when the stored password is empty.
     */
    public boolean sprawdzHasloBezPotwierdzania() {

        if (hasloPolaczenia.matches("")) {
            return true;
        }
        String ha = zapytajOHaslo();
        if (zaszyfrujCiag(ha).matches(hasloPolaczenia)) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Shows a password field in an option dialog. showOptionDialog returns the index of the chosen
     * option, and YES_OPTION is 0, the index of "Ok". Cancel or closing the dialog returns "".
     */
    public String zapytajOHaslo() {
        Object[] message = new Object[2];
        message[0] = "Enter deactivation password";
        message[1] = new JPasswordField("");//ok, dodaj field do formy


        String[] options = {"Ok", "Cancel"};


        int result = JOptionPane.showOptionDialog(new JPanel(),
                message,
                "Password",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.INFORMATION_MESSAGE,
                null,
                options,
                options[0]);
        JPasswordField jp = ((JPasswordField) message[1]);
        if (result == JOptionPane.YES_OPTION) {
            return (new String(jp.getPassword()));
        } else {
            return "";
        }


    }

    /**
     * Writes each byte as an unsigned decimal number with no padding or separator. For example,
     * bytes 0x05 and 0xC8 become "5" then "200", giving "5200". Different byte sequences can
     * therefore produce the same string.
     */
    private static String hasztostring(byte[] ba) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ba.length; i++) {
            byte b = ba[i];

            if ((0xFF & b) < 0x10) {
                sb.append((0xFF & b));
            } else {
                sb.append((0xFF & b));
            }
        }
        return sb.toString();
    }

    /**
     * SHA-1 over the string's bytes in the platform default charset, rendered by hasztostring;
     * both password checks and sprzawdz_kod use this decimal form.
     */
    public String zaszyfrujCiag(String s) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException nsae) {
            System.out.println("dostalem NoSuchAlgorithmException ");
        }
        byte[] b = md.digest(s.getBytes());
        return hasztostring(b);
    }

    /**
     * Exits only when wylaczSledzenie succeeds, so a password-protected setup cannot be closed
     * from the menu without the password.
     */
    public void zakonczProgram() {
        //sprawdw haslo jesli pasuje by zakonczyc
        if (wylaczSledzenie()) {

            if (logoj) {
                logEvent(" Exiting.");
            }

            System.exit(0);
        }
    }

    /**
     * Reloads settings after a successful pause and restarts tracking with them, then resets the
     * "reload" preference to "false".
     */
    public void zrestartuj() {
        //przeladuj parametry i uruchom ponownie sledzenie
        if (wylaczSledzenie()) {
            odczytajUstawienia();
            wlaczSledzenie();
            zapamietaj_domyslne_ustawienia("reload", "false");
        }
    }

    /**
     * Builds a shell command that opens help/index.html under the program directory. Spaces in the
     * directory become %20 so the file URL stays one token. Only an os.name that lower-cases to
     * exactly "windows 98" selects command.exe; every other system uses cmd.exe.
     */
    public void otworzHelp() {

        String jaki_system = System.getProperty("os.name");
        String otworzhelp = "";
        String m = "";

        m = "cmd.exe";

        if ((jaki_system.toLowerCase()).matches("windows2000")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("windows nt")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("Windows XP")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("windows 98")) {
            m = "command.exe";
        }
        m += " /C ";

        // Runtime.exec(String) splits on whitespace, which is why spaces in the path must not
        // reach it unescaped.
        m += " cmd.exe /c START file:///" + katalogProgramu.replaceAll(" ", "%20") + "/help/index.html ";
        otworzhelp = m;

        try {
            Runtime.getRuntime().
                    exec(otworzhelp);

        } catch (Exception e) {
            System.out.println("Cannot_open_help");
        }
    }

    /**
     * Starts btwizard.exe from the working directory. When a device is already configured, it then
     * calls zakonczProgram, which may ask for the password before exiting. With no device, the
     * constructor does the exit itself.
     */
    public void wlaczWizarda() {
        String kp = System.getProperty("user.dir");
        String uruchomprogram = "\"" + kp + "\\btwizard.exe\" ";
        System.out.println(uruchomprogram);
        try {
            Runtime.getRuntime().
                    exec(uruchomprogram);

            if (adresUrzadzenia.length() > 2) {
                zakonczProgram();
            }

        } catch (Exception e) {
            System.out.println("Cannot_run_wizard");
        }
        if (logoj) {
            logEvent(" Starting Connection Wizard");
        }
    }

    /**
     * Chooses the system lock or the soft lock window according to slocking, then turns the
     * monitor off unless pwrmonitor is "false".
     */
    public void zablokujEkran() {
        if (!slocking) {
            lockWorkStation();
        } else {
            showLockWindow();
        }

        //jesli wybrana opcja monitor Power_off - wylacz monitor
        if (!pwrmonitor.matches("false")) {
            wylaczMonitor();
        }
    }

    /**
     * Derives the lock window's two options from their settings, where anything but "false" means
     * on. The window is built on its own thread, and an existing window is hidden first so only
     * the newest one is shown. The log entry is written without waiting for the thread.
     */
    public void showLockWindow() {
        //oblicz wlaczone opcje
        if (!wpwrmonitor.matches("false")) {
            supOnFailed = true;
        } else {
            supOnFailed = false;
        }
        if (!pwronmonitor.matches("false")) {
            restOnFailed = true;
        } else {
            restOnFailed = false;
        }



        Thread t = new Thread("BT Watcher locking screen") {

            public void run() {
                if (oknoBlokujace == null) {
                    oknoBlokujace = new OknoBlokujace(bw, hasloPolaczenia, supOnFailed, restOnFailed);
                } else {
                    oknoBlokujace.ukryjOkno();
                    oknoBlokujace = new OknoBlokujace(bw, hasloPolaczenia, supOnFailed, restOnFailed);
                }
                oknoBlokujace.pokazOkno();

            }

        };
        t.start();
        if (logoj) {
            logEvent(" Screen soft locked.\n@@@@@@@@@@@@@@@@@@@@@@@@@@@@");
        }
    }

    /**
     * Locks through the user32 LockWorkStation entry point. When pwrmonitor is "true" it first
     * turns the monitor off.
     */
    public void lockWorkStation() {
        if (pwrmonitor.matches("true")) {
            wylaczMonitor();
        }

        System.out.println("Trying to lock screen");
        try {
            Runtime.getRuntime().
                    exec("rundll32.exe user32.dll,LockWorkStation");

        } catch (IOException e) {
            System.out.println("Cannot lock screen");
        }
        if (logoj) {
            logEvent(" Screen locked.\n+++++++++++++++++++++++++++");
        }
    }

    /**
     * Hides the soft lock window if one was ever created. The 300 ms pause follows only that case.
     * The log entry is written even when only the system lock was used.
     */
    public void odblokujEkran() {
        //zabij okno
        if (oknoBlokujace != null) {
            oknoBlokujace.ukryjOkno();
            try {
                Thread.sleep(300);
            } catch (Exception e) {
            }
        }
        if (logoj) {
            logEvent("Soft unlocked. Connection with " + nazwaPolaczenia + " reestablished.");
        }
    }

    /**
     * Logs, waits two seconds, then asks PowrProf.dll to suspend the machine. It runs on the
     * watcher thread, so polling stops during the wait.
     */
    public void suspendSystem() {
        if (logoj) {
            logEvent(" Suspend initiated: " + nazwaPolaczenia);
        }
        try {
            Thread.sleep(2 * 1000);
        } catch (Exception e) {
        }
        try {
            Runtime.getRuntime().
                    exec("rundll32.exe PowrProf.dll, SetSuspendState");

        } catch (IOException e) {
            System.out.println("Cannot suspend");
        }

    }

    /**
     * Logs the user off through the shutdown command with a one-second delay.
     */
    public void logoffUser() {
        if (logoj) {
            logEvent(" Logoff user initiated: " + nazwaPolaczenia);
        }
        try {
            Runtime.getRuntime().
                    exec("shutdown -l -t 01");

        } catch (IOException e) {
            System.out.println("Cannot logoff user");
        }

    }

    /**
     * Waits 500 ms, then runs MonitorOff.exe from the MonitorOff folder under the working
     * directory.
     */
    public void wylaczMonitor() {
        try {
            Thread.sleep(500);
        } catch (Exception e) {
        }
        String kp = System.getProperty("user.dir");
        String uruchomprogram = "\"" + kp + "\\MonitorOff\\MonitorOff.exe\" ";
        if (logoj) {
            logEvent(" Monitor off.");
        }
        try {
            Runtime.getRuntime().
                    exec(uruchomprogram);

        } catch (IOException e) {
            System.out.println("Cannot poweroff monitor ");
        }

    }

    /**
     * Starts a system shutdown with a one-second delay; the watcher calls it once per absence.
     */
    public void zamknijSystem() {
        if (logoj) {
            logEvent(" Shutdown initiated: " + nazwaPolaczenia);
        }

        try {
            Runtime.getRuntime().
                    exec("shutdown -s -t 01");

        } catch (IOException e) {
            System.out.println("Cannot shutdown");
        }
    }

    /**
     * Runs the user-configured command line exactly as stored in "ccmd". The log entry is written
     * even if exec failed.
     */
    private void uruchomCustom() {
        try {
            Runtime.getRuntime().
                    exec(customcmd);
        } catch (IOException e) {
            System.out.println("Cannot_run_custom_command");
        }

        if (logoj) {
            logEvent("Executed custom command: " + customcmd);
        }
    }

    /**
     * Opens the update page in the default browser through the shell's START command, choosing the
     * shell the same way as otworzHelp.
     */
    public void sprawdzUaktualnienia() {
        String jaki_system = System.getProperty("os.name");
        String otworzhelp = "";
        String m = "";

        m = "cmd.exe";

        if ((jaki_system.toLowerCase()).matches("windows2000")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("windows nt")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("Windows XP")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("windows 98")) {
            m = "command.exe";
        }
        m += " /C ";

        m += " START http://www.product-site.example/upd142.html";
        otworzhelp = m;
        try {
            Runtime.getRuntime().
                    exec(otworzhelp);
        } catch (IOException e) {
            System.out.println("Cannot_open_upd142_page");
        }
    }

    /**
     * Opens the purchase page the same way; used by the registration dialogs and menu items.
     */
    public void otworzBuy() {
        String jaki_system = System.getProperty("os.name");
        String otworzhelp = "";
        String m = "";

        m = "cmd.exe";

        if ((jaki_system.toLowerCase()).matches("windows2000")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("windows nt")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("Windows XP")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("windows 98")) {
            m = "command.exe";
        }
        m += " /C ";

        m += " START http://www.product-site.example/buy.htm";
        otworzhelp = m;
        try {
            Runtime.getRuntime().
                    exec(otworzhelp);
        } catch (IOException e) {
            System.out.println("Cannot_open_buy_page");
        }
    }

    /**
     * Opens the home page the same way; the first tray menu item calls it.
     */
    public void otworz_homepage() {
        String jaki_system = System.getProperty("os.name");
        String otworzhelp = "";
        String m = "";

        m = "cmd.exe";

        if ((jaki_system.toLowerCase()).matches("windows2000")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("windows nt")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("Windows XP")) {
            m = "cmd.exe";
        }
        if ((jaki_system.toLowerCase()).matches("windows 98")) {
            m = "command.exe";
        }
        m += " /C ";

        m += " START http://www.product-site.example";
        otworzhelp = m;
        try {
            Runtime.getRuntime().
                    exec(otworzhelp);
        } catch (IOException e) {
            System.out.println("Cannot_open_buy_page");
        }
    }

    /**
     * Shows three buttons, all labelled register except one at index days mod 3. Example: 31 days
     * gives r = 1, so the middle button starts the program. Any other choice, including closing
     * the dialog (-1), opens the purchase page and shows the dialog again; only the start button
     * ends the loop.
     */
    private boolean pokazOknoZ3Przyciskami(String s) {
        int r = ileDniJuzDziala() % 3;
        System.out.println("Dziala juz " + ileDniJuzDziala() + "r=" + r);
        ImageIcon ikonawarning = new ImageIcon(Main.class.getResource("bluewatch_warning.png"));
        Object options[] = {"Register BT Watcher", "Register BT Watcher", "Register BT Watcher"};
        while (true) {
            options[r] = "Start BT Watcher";
            int corobic = JOptionPane.showOptionDialog(null, "You are using BT Watcher for " + ileDniJuzDziala() + " days"
                    + " Do you want to register program now?\n"
                    + "If you want to register now, click on \" Register BT Watcher\" \n"
                    + "If you want to start BT Watcher click on \"Start BT Watcher\" button", "BT Watcher", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, ikonawarning, options, options[0]);
            if (corobic == r) {
                return false;
            } else {
                otworzBuy();
            }
        }
    }

    /**
     * True when more than legalneDniBezAktywacji whole days have passed since the install date.
     */
    boolean czy_wyekspirowal() {
        long data_dzisiejsza = System.currentTimeMillis();
        System.out.println("pozostalo_czasu: " + (data_dzisiejsza - data_instalacji - czas_bez_aktywacji) + "data_inst:_" + data_instalacji + "bez_aktywacji:_" + czas_bez_aktywacji + "data_disiejsza:_" + data_dzisiejsza);
        if ((ileDniJuzDziala() > legalneDniBezAktywacji)) {
            return true;
        }
        return false;
    }

    /**
     * Hashes the activation key with SHA-1 into hasztostring's decimal form and compares it with a
     * fixed list of digest strings. It returns 0 at the first match and 1 if none match.
     * init_programu and the first-run path both set kod_aktywacji before this is called.
     */
    int sprawdz_kod() {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException nsae) {
            System.out.println("dostalem NoSuchAlgorithmException ");
        }
        byte[] b = md.digest(kod_aktywacji.getBytes());
        hash1 = hasztostring(b);
        if (hash1.matches("1962441351331465622720810449059110436247121158184")) {
            return 0;
        }
        hash2 = hasztostring(b);
        if (hash2.matches("1672085177115572172517611925511268520915565113212")) {
            return 0;
        }
        hash3 = hasztostring(b);
        if (hash3.matches("4959191422491817714724724153917965201246192126151")) {
            return 0;
        }
        hash4 = hasztostring(b);
        if (hash4.matches("2371452218687128762482317664164184115103729623012030")) {
            return 0;
        }
        hash5 = hasztostring(b);
        if (hash5.matches("1755185717514533281729473359761352423373218130")) {
            return 0;
        }
        hash6 = hasztostring(b);
        if (hash6.matches("53226781341522314248100220423237174541207820461131")) {
            return 0;
        }
        hash7 = hasztostring(b);
        if (hash7.matches("2192520974144180711221132051731451891871789925317811131")) {
            return 0;
        }
        hash8 = hasztostring(b);
        if (hash7.matches("207815316798223168113100332355812911610591168150195235")) {
            return 0;
        }
        hash9 = hasztostring(b);
        if (hash7.matches("35198243397424815107212192178113859716923361931211")) {
            return 0;
        }
        hash10 = hasztostring(b);
        if (hash7.matches("51582219611121218963745641651851528023561489594")) {
            return 0;
        }
        hash11 = hasztostring(b);
        if (hash11.matches("2461813111912712714224911317291059029232371141284136")) {
            return 0;
        }
        hash12 = hasztostring(b);
        if (hash12.matches("24312225118225602279024324591833181322011705265")) {
            return 0;
        }
        hash13 = hasztostring(b);
        if (hash13.matches("36205235163163151821218823873422062531502352051058885")) {
            return 0;
        }
        hash14 = hasztostring(b);
        if (hash14.matches("24110122218322910388971252462261241442614776161644379")) {
            return 0;
        }
        hash15 = hasztostring(b);
        if (hash15.matches("81247225119019710619924522716317117170192150229019637")) {
            return 0;
        }
        hash16 = hasztostring(b);
        if (hash16.matches("24617018610621419449172212318963199202772365013233128")) {
            return 0;
        }
        hash17 = hasztostring(b);
        if (hash17.matches("14019912611721065218196252157842536824723296164107231")) {
            return 0;
        }
        hash18 = hasztostring(b);
        if (hash18.matches("2176419495152241034024110430982011222411825220129212")) {
            return 0;
        }
        hash19 = hasztostring(b);
        if (hash19.matches("174224122465101755216618061135518943206186107247")) {
            return 0;
        }
        hash20 = hasztostring(b);
        if (hash20.matches("192124163281301201152061401331171013897922106101154")) {
            return 0;
        }
        hash21 = hasztostring(b);
        if (hash21.matches("17021014917254234185261231481008025017143195216180192170")) {
            return 0;
        }
        hash22 = hasztostring(b);
        if (hash22.matches("17056132525422024827194189146271941461771414796")) {
            return 0;
        }
        hash23 = hasztostring(b);
        if (hash23.matches("138869219018715310621130208201321041312422817540232222")) {
            return 0;
        }
        hash24 = hasztostring(b);
        if (hash24.matches("221144226238189160105791755147246719915011295133145246")) {
            return 0;
        }
        hash25 = hasztostring(b);
        if (hash25.matches("164220188991559720017415617311010721133824515718432")) {
            return 0;
        }


        return 1;
    }

    /**
     * Wraps sprawdz_kod as a boolean; it recomputes the digest each time it is called.
     */
    boolean czy_zarejestrowany() {
        if (sprawdz_kod() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Uses int arithmetic: 15 days gives 15 * 86400000 = 1296000000 ms, which fits in an int.
     */
    int zmienDniWMilisekundy(int ile) {
        return ile * 60 * 60 * 24 * 1000;
    }

    /**
     * Whole days, truncated: 1.9 days' worth of milliseconds gives 1.
     */
    int zmienMilisekundyWDni(long ile) {
        return (int) (ile / (60 * 60 * 24 * 1000));
    }

    /**
     * Truncates toward zero, so 47 hours after install gives 1 day.
     */
    int ileDniJuzDziala() {
        long dataDzisiejsza = System.currentTimeMillis();
        long dataIns = data_instalacji;
        long ileDniDziala = (dataDzisiejsza - dataIns) / (24 * 60 * 60 * 1000);
        return (int) ileDniDziala;

    }

    /**
     * Returns true when already registered. Otherwise it loops at most 5 times while keys are
     * rejected. "Buy" opens the page and ends the loop with false, and init_programu then exits.
     * "Start" returns true: directly before expiry, or after the three-button dialog once expired.
     * A valid key is saved under "kodakt". Closing the dialog (-1) matches no branch and returns
     * false.
     */
    private boolean rejestracja() {
        if (sprawdz_kod() == 0) {
            return true;
        }

        boolean nie_zautoryzowany = false;

        int i = 0;
        System.currentTimeMillis();
        // Days left are computed once before the loop. Example: 10 days in use gives 30 - 10 = 20;
        // after expiry the number shown is negative.
        int ile_dni_zostalo = legalneDniBezAktywacji - ileDniJuzDziala();
        do {

            nie_zautoryzowany = false;
            String koda = "";
            int corobic = 0;
            ImageIcon ikonawarning = new ImageIcon(Main.class.getResource("bluewatch_warning.png"));
            if (sprawdz_kod() != 0) {
                Object options[] = {"Enter Registration Key", "Buy now full version", "Start program"};

                corobic = JOptionPane.showOptionDialog(null, "You can use BT Watcher for " + ile_dni_zostalo + " days more without registration.\n"
                        + "Do you want to register program now?", "BT Watcher", JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, ikonawarning, options, options[0]);

                if (corobic == 1) {
                    otworzBuy();
                }
                if (corobic == 2) {
                    //czy wyekspirowal
                    if (!czy_wyekspirowal()) {
                        System.out.println("jeszcze nie wyekspirowal");
                        return true;
                    } else {
                        pokazOknoZ3Przyciskami(" ");
                        nie_zautoryzowany = true;
                        return true;
                    }
                }
                // Cancelling the input (null) keeps the previous key, which is then checked again
                // and rejected unless it was already valid.
                if (corobic == 0) {
                    koda = JOptionPane.showInputDialog("Enter registration key", "");
                    if (koda != null) {
                        kod_aktywacji = koda;
                    }
                    if (sprawdz_kod() == 0) {
                        JOptionPane.showMessageDialog(null, "Your key passed verification test. Program is now registered.\n You should restart program to enable all features ", "Program registered", JOptionPane.INFORMATION_MESSAGE);
                        zapamietaj_domyslne_ustawienia("kodakt", kod_aktywacji);
                        return true;
                    } else {
                        nie_zautoryzowany = true;
                        JOptionPane.showMessageDialog(null, "Sorry your registration key is incorrect", "Sorry your key is incorrect", JOptionPane.ERROR_MESSAGE);
                    }
                }

            }
            i++;
        } while (nie_zautoryzowany && i < 5);

        return false;
    }

    /**
     * First run for this version: sets the "firsttime" flag to "0", records the current time as
     * the install date and reads it back. It also creates the btwatcher directory in the user's
     * home, where logEvent writes its file.
     */
    void pierwszeUruchomienie() {
        System.out.print("pierwsze uruchomienie \n Zakladanie katalogu: ");
        Preferences prefs = Preferences.userNodeForPackage(BlueWatch11.class);
        kod_aktywacji = prefs.get("kodakt", "AA");
        zapamietaj_domyslne_ustawienia("firsttime" + wersja_programu, "0");
        zapamietaj_domyslne_ustawienia("instal" + wersja_programu, (long) System.currentTimeMillis());
        data_instalacji = prefs.getLong("instal" + wersja_programu, 0);

        boolean b = (new File(System.getProperty("user.home") + "/" + "btwatcher")).mkdir();
        System.out.println(b ? "success" : "failure");
    }

    /**
     * Loads the activation key and install date when this version has run before, otherwise runs
     * pierwszeUruchomienie. The "firsttime" key defaults to "1" when it is missing.
     */
    void wczytaj_domyslne_ustawienia() {

        Preferences prefs = Preferences.userNodeForPackage(BlueWatch11.class);
        katalogProgramu = System.getProperty("user.dir");
        String firsttime = prefs.get("firsttime" + wersja_programu, "1");
        if (firsttime.matches("0")) {
            kod_aktywacji = prefs.get("kodakt", "AA");
            data_instalacji = prefs.getLong("instal" + wersja_programu, 0);
            // missing install date: assume the program was installed 15 days ago
            if (data_instalacji == 0) {
                zapamietaj_domyslne_ustawienia("instal" + wersja_programu, System.currentTimeMillis() - zmienDniWMilisekundy(15));
                data_instalacji = prefs.getLong("instal" + wersja_programu, 0);
            }
        } else {
            pierwszeUruchomienie();
        }
    }

    /**
     * Builds a file URL to the help set in the program directory and creates a help broker from
     * it. On any failure hb stays null, and zaluzTray then leaves the Help item without a
     * listener.
     */
    protected void initHelpa() {
        String adresHelpa = "file:///" + katalogProgramu + "/help/BTWatcher.hs";
        URL hsURL = null;
        try {
            hsURL = new URL(adresHelpa);
        } catch (Exception e) {
            System.out.println("MALFORMEND URL " + adresHelpa + " URL: " + hsURL);
        }
        if (hsURL == null) {
            JOptionPane.showMessageDialog(null, "Help not found", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }

        try {
            hs = new HelpSet(null, hsURL);
        } catch (Exception ee) {
            System.out.println("HelpSet not found: " + adresHelpa + " URL: " + hsURL);
            return;
        }

        hb = hs.createHelpBroker();

    }

    /**
     * Appends one timestamped line to btwatcher.log, with the file opened in append mode and
     * closed by try-with-resources. Calendar months are zero-based, hence the +1. Fields are not
     * zero-padded, so minute 7 is written as "7".
     */
    public void logEvent(String tresc) {
        Calendar cal = new GregorianCalendar();
        String data = cal.get(Calendar.YEAR) + "-" + (cal.get(Calendar.MONTH) + 1) + "-" + cal.get(Calendar.DAY_OF_MONTH) + " " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND);
        try (BufferedWriter out = new BufferedWriter(new FileWriter(System.getProperty("user.home") + "/" + "btwatcher" + "/" + "btwatcher.log", true))) {
            out.write(data + " " + tresc + "\n");
        } catch (IOException e) {
            //tworz katalog i jak co to log nie bedzie wpisany.
            (new File(System.getProperty("user.home") + "/" + "btwatcher")).mkdir();
            System.out.println("Cannot log to: " + System.getProperty("user.home") + "/" + "btwatcher" + "/" + "btwatcher.log");
        }
    }

    /**
     * Loads Preferences, marks the program registered on a key match, and from day 4 requires
     * rejestracja to return true; otherwise it exits with code 0. Help loading and the start log
     * entry come after that check.
     */
    protected void init_programu() {
        katalogProgramu = System.getProperty("user.dir");
        wczytaj_domyslne_ustawienia();

        if (sprawdz_kod() == 0) {
            System.out.println("zarejestrowany: true");
            zarejestr = true;
        }
        if (ileDniJuzDziala() > ileDniBezPrzypominania) {
            if (!rejestracja()) {
                System.exit(0);
            }
        }
        initHelpa();
        if (logoj) {
            logEvent(nazwa_programu + " " + wersja_programu + " started.");
        }
    }

    /**
     * Sets the system look and feel before the constructor opens any dialog, so every option pane
     * uses it; a failure only prints a message.
     */
    public static void main(String[] args) {
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception ee) {
            System.out.println("cannot find system uimanager class");
        }


        new BlueWatch11();

    }
}
