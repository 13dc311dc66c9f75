/*
 * Shows a four-tab Swing options window, fills its widgets from string values fetched by key
 * through t, and writes them back under the same keys when OK or Apply is pressed. Construction
 * runs initHelpa, initComponents and wczytaj_ustawienia in that order, since each later step uses
 * fields or widgets that the earlier one sets. The String fields mirror stored values. Some are
 * refreshed by widget listeners as the user edits, and others are read from the widgets only
 * inside zapisz_ustawienia. After a save, reloadUstawien drives the BlueWatch11 given to the
 * second constructor, if any, while Cancel disposes the window without writing anything.
 */
package ixletia;

import java.awt.Color;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.ImageIcon;
import javax.swing.JColorChooser;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Holds each setting as a String, which is the form t's load calls return and its save calls take.
 * Flags are "true" or "false", times are decimal text, and suspafter is the combo item text. All
 * handlers below are Swing listeners, so they run on the event dispatch thread and share these
 * fields without locking.
 */
public class BTWatchProOptions15 extends javax.swing.JFrame
{

    /**
     * These initial values last only while a load step leaves the field alone. minWarningTime and
     * maxLostTime are replaced on every load, with "5" and "15" as fallbacks when the stored text
     * is not a number.
     */
    private String minWarningTime = "2";
    private String maxLostTime = "10";
    private String autostart = "true";
    private String autowatch = "true";
    private String connectionless = "false";
    private String baloons = "true";
    private String shutdown = "0";
    private String slogoff = "0";
    private String customtime = "0";
    private String customcmd = " ";
    /**
     * Nothing in this class changes epassword or askpass, so every save writes "true" and "false"
     * under their keys.
     */
    private String epassword = "true";
    private String askpass = "false";
    private String playSound = "false";
    private String slocking = "false";
    /**
     * Null when the no-argument constructor was used. reloadUstawien checks for that before making
     * any call on it.
     */
    private BlueWatch11 bw;
    private String pwrmonitor = "false";
    private String pwronmonitor = "false";
    private String wpwrmonitor = "false";
    private String suspafter = "0";
    private String szyfrujPolaczenia = "false";
    private String autoryzujPolaczenia = "false";
    /**
     * Recomputed by the two connection-checkbox change handlers and read once in
     * zapisz_ustawienia, where true makes the save store an empty "btaddr".
     */
    private boolean zmianaAdresuPolaczenia = false;
    /**
     * Filled by initHelpa from the user.dir property and used only to build the help-set URL.
     */
    private String katalogProgramu = "";

    //ustawienia wygladu ekranu blokada:
    String sbgColor1 = "";
    /**
     * The sbgColor and stxColor triples hold red, green and blue as decimal strings from 0 to 255.
     * The colour choosers set them, and the save writes them unchanged, so a loaded "." is written
     * back as ".".
     */
    String sbgColor2 = "";
    String sbgColor3 = "";
    String stxColor1 = "";
    String stxColor2 = "";
    String stxColor3 = "";
    /**
     * Absolute path of the source image picked in wybierzObrazek. It is stored under "imagefile",
     * while the window shows the prepared copy at sciezkaIkonyObrazuBlokujacego instead.
     */
    String sImage = "";
    String showImage = "";
    /**
     * Fixed path of the preview shown on the image button, inside the btwatcher folder that
     * wczytaj_ustawienia creates. wybierzObrazek writes a prepared copy here, and the load step
     * shows it only if the file exists.
     */
    String sciezkaIkonyObrazuBlokujacego = System.getProperty("user.home") + "/btwatcher/" + "bwicon.jpg";
    String showInfoMessage = "";
    String showDeactiwationMessage = "";
    /**
     * Created in each constructor before anything else. Every load and save call goes through it,
     * so it must exist before wczytaj_ustawienia runs.
     */
    Toolsy t;
    
/**
 * Frame icon, taken in initComponents from the bluewatch_ok.png resource, which is looked up
 * relative to Main's package.
 */
Image ikonaopcji;
    HelpBroker hb;
    HelpSet hs;

    /**
     * Leaves bw null, so OK and Apply only save and make no reload calls. main builds the window
     * through this constructor.
     */
    public BTWatchProOptions15()
    {
        t = new Toolsy();
        // Must run before initComponents, which hands hb to the help button's listener at
        // construction time. Running it later would leave the button without that listener.
        initHelpa();
        initComponents();
        // Comes last because it writes into widgets that initComponents creates. Run earlier, it
        // would dereference widget fields that are still null.
        wczytaj_ustawienia();
    }

    public void uruchomHelp() {

    }

    /**
     * Builds a file URL to help/BTWatcher.hs under the working directory, so help is found only
     * when the program is started from the folder that holds help. A malformed URL shows an error
     * dialog. A help set that cannot be opened only prints a message. In both cases the method
     * returns early and hb stays null.
     */
    protected void initHelpa() {
        //Get files from help directory
        katalogProgramu = System.getProperty("user.dir");
        // when executable jar
        final String adresHelpa = "file:///" + katalogProgramu + "/help/BTWatcher.hs";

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
            // Uses a null class loader. The constructor throws when the .hs file cannot be read or
            // parsed, and the catch turns that into a printed message.
            hs = new HelpSet(null, hsURL);
        } catch
                (Exception ee) {
            System.out.println("HelpSet not found: " + adresHelpa + " URL: " + hsURL);
            return;
        }

        //create helpBroker
        hb = hs.createHelpBroker();
    }

    /**
     * Used when a running watcher exists. OK and Apply then make it stop, reread and
     * restart watching.
     */
    public BTWatchProOptions15(BlueWatch11 b)
    {
        bw = b;
        t = new Toolsy();
        initHelpa();
        initComponents();
        wczytaj_ustawienia();
    }

    /**
     * Copies each stored value into its widget and, for most keys, into the matching field. For
     * most flags, the box is selected unless the stored text is exactly "false", because matches
     * tests the whole string. A "." default therefore selects the box, as does "False". baloons,
     * playsound and showimage work the other way round and select only on exactly "true".
     */
    public void wczytaj_ustawienia()
    {
        try {
            // The btwatcher folder in the user's home is where the preview image at
            // sciezkaIkonyObrazuBlokujacego lives. Creating it here lets wybierzObrazek write
            // there later.
            File fkatalog = new File(System.getProperty("user.home") + "/" + "btwatcher");
            fkatalog.mkdir(); //wynik ignorujemy, katalog moze juz istniec
        } catch (Exception e) {
            System.out.println("BTWatchProOptions:wczytaj_ustawienia:wyjatek przy zakladaniu katalobu btwatcher.");
        }

        // The listener is attached here rather than in initComponents, so the Select command
        // button does nothing until this method has run.
        jBselectCustom.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jBselectCustomActionPerformed(evt);
            }
        });
        // Text that is not a number, such as "abc" or an empty string, fails parseInt below and is
        // replaced by "5" for the warning time and "15" for the lock time. Negative numbers parse
        // and are kept.
        minWarningTime = t.wczytaj_domyslne_ustawienia("dewar"); //wczytujemy wszystkie ustawienia domyslne po kolei
        maxLostTime = t.wczytaj_domyslne_ustawienia("delock");
        //protect from wrong dewar values
        try {
            Integer.parseInt(minWarningTime);
        } catch (NumberFormatException e) {
            minWarningTime = "5";

        }
        try {
            Integer.parseInt(maxLostTime);
        } catch (NumberFormatException e) {
            maxLostTime = "15";

        }
        // The text fields are filled only after the fallbacks, so they never show text that failed
        // to parse.
        jTextField1.setText(minWarningTime);
        jTextField2.setText(maxLostTime);

        // Only exactly "false" clears the box. Any other text selects it, including "False" or an
        // empty string.
        slocking = t.wczytaj_domyslne_ustawienia("slocking");
        if (slocking.matches("false")) {
            jCBunlockAutomatically.setSelected(false);
        } else {
            jCBunlockAutomatically.setSelected(true);
        }

        // No widget shows autostart, and nothing here changes it after this load.
        autostart = t.wczytaj_domyslne_ustawienia("destart");
        // The start-watching checkbox shows "dewatch", the key it is saved to and the watcher reads.
        autowatch = t.wczytaj_domyslne_ustawienia("dewatch");
        if (autowatch.matches("false")) {
            jCBstartWatchingAutomatically.setSelected(false);
        } else {
            jCBstartWatchingAutomatically.setSelected(true);
        }
        // Normalised so the field is only ever "true" or "false". equalsIgnoreCase lets "TRUE"
        // count as true, and any other text, such as "yes", becomes "false".
        connectionless = t.wczytaj_domyslne_ustawienia("deconnless");
        if (!connectionless.equalsIgnoreCase("true")) {
            connectionless = "false";
        }
        if (connectionless.equalsIgnoreCase("true")) {
            // setSelected(true) fires jCBconnectionlessStateChanged, which also disables the
            // authenticate box. The encrypt box is disabled here directly.
            jCBconnectionless.setSelected(true);
            jCauthenticateConnection.setEnabled(false);
            jCencryptConnection.setEnabled(false);
        } else {
            // The box starts unselected, so this call changes nothing and fires no change event.
            // The authenticate box keeps its default enabled state.
            jCBconnectionless.setSelected(false);
        }

        // Only exactly "true" selects these two boxes, so "TRUE" or "#" leaves them clear.
        // setSelected fires no action event, so baloons and playSound keep the loaded text, even
        // "#", until the user clicks the box, and are written back that way.
        baloons = t.wczytaj_domyslne_ustawienia("baloons", "true");
        if (baloons.matches("true")) {
            jCShowBaloons.setSelected(true);
        } else {
            jCShowBaloons.setSelected(false);
        }
        playSound = t.wczytaj_domyslne_ustawienia("playsound", "#");
        if (playSound.matches("true")) {
            jCplaySound.setSelected(true);
        } else {
            jCplaySound.setSelected(false);
        }

        autoryzujPolaczenia = t.wczytaj_domyslne_ustawienia("authorizeconnection", "false");
        // Selecting this box fires jCauthenticateConnectionStateChanged. That handler enables or
        // disables the encrypt box; zmianaAdresuPolaczenia stays false while the boxes match the
        // stored settings.
        if (autoryzujPolaczenia.matches("false")) {
            jCauthenticateConnection.setSelected(false);
        } else {
            jCauthenticateConnection.setSelected(true);
        }

        // Read before the box is set, so the encrypt change handler compares against this stored
        // value and not the field's initial "false".
        szyfrujPolaczenia = t.wczytaj_domyslne_ustawienia("encryptconnection", "false");
        if (szyfrujPolaczenia.matches("false")) {
            jCencryptConnection.setSelected(false);
        } else {
            jCencryptConnection.setSelected(true);
        }
        // Encrypt stays usable only with authenticate selected. The authenticate handler only runs
        // when that box changes, and setSelected(false) on an already clear box is no change, so
        // this step is needed.
        if (jCauthenticateConnection.isSelected() == false) {
            jCencryptConnection.setEnabled(false);
        }

        slocking = t.wczytaj_domyslne_ustawienia("slocking", ".");

        // The shutdown, logoff and custom times go straight into their text fields. Their fields
        // change again only in the focus-lost handlers, plus the property listener for the custom
        // time.
        shutdown = t.wczytaj_domyslne_ustawienia("shdown", "0");
        jTwhenShutdown.setText(shutdown);

        slogoff = t.wczytaj_domyslne_ustawienia("slogoff", "0");
        jTwhenLogoff.setText(slogoff);

        customtime = t.wczytaj_domyslne_ustawienia("ctime", "0");
        jTwhenCustom.setText(customtime);

        // With an empty default, the command field stays blank when nothing is stored.
        customcmd = t.wczytaj_domyslne_ustawienia("ccmd", "");
        jTcustCmd.setText(customcmd);

        slocking = t.wczytaj_domyslne_ustawienia("slocking", ".");

        // pwrmonitor and wpwrmonitor are only shown here. zapisz_ustawienia later reads them back
        // from their boxes.
        pwrmonitor = t.wczytaj_domyslne_ustawienia("pwrmonitor", ".");
        if (pwrmonitor.matches("false")) {
            jCBpowerOffImmediate.setSelected(false);
        } else {
            jCBpowerOffImmediate.setSelected(true);
        }
        wpwrmonitor = t.wczytaj_domyslne_ustawienia("wpwrmonitor", ".");
        if (wpwrmonitor.matches("false")) {
            jCBlockAfterFailed.setSelected(false);
        } else {
            jCBlockAfterFailed.setSelected(true);
        }
        // setSelected on jCBpowerOn fires jCBpowerOnStateChanged when the selection changes, which
        // rewrites pwronmonitor. For example, a stored "." selects the box, and the field becomes
        // "true".
        pwronmonitor = t.wczytaj_domyslne_ustawienia("pwronmonitor", ".");
        if (pwronmonitor.matches("false")) {
            jCBpowerOn.setSelected(false);
        } else {
            jCBpowerOn.setSelected(true);
        }
        // A stored "false" picks the first entry. The default is the first entry's own text, so a
        // missing value selects that entry too.
        suspafter = t.wczytaj_domyslne_ustawienia("suspafter", "Don`t  suspend");
        if (suspafter.matches("false")) {
            jCBsuspendAfterMinutes.setSelectedIndex(0);
        } else {
            // Any other stored value is selected; one not yet in the list, such as a typed "7", is
            // appended first, so the list shows each value once.
            if (((javax.swing.DefaultComboBoxModel) jCBsuspendAfterMinutes.getModel()).getIndexOf(suspafter) < 0)
                jCBsuspendAfterMinutes.addItem(suspafter);
            jCBsuspendAfterMinutes.setSelectedItem(suspafter);
        }

        // Loads the blocking-window group last. Its keys are read with the extra "blockingwindow"
        // argument.
        wczytajUstawieniaOknaBlokujacego();

    }

    /**
     * Paints each colour button with its stored triple. If any of the three strings fails to
     * parse, or a value lies outside 0 to 255, the stack trace is printed and that button keeps
     * its look. For example, "12", "300", "7" parse but make the Color constructor throw.
     */
    void wczytajUstawieniaOknaBlokujacego()
    {
        sbgColor1 = t.wczytajDomyslneUstawienia("sbgcolor1", "blockingwindow", ".");
        sbgColor2 = t.wczytajDomyslneUstawienia("sbgcolor2", "blockingwindow", ".");
        sbgColor3 = t.wczytajDomyslneUstawienia("sbgcolor3", "blockingwindow", ".");
        // Shared by both colour blocks. The second block overwrites all three values before it
        // uses them.
        int r = 0, g = 0, b = 0;
        try {
            r = Integer.parseInt(sbgColor1);
            g = Integer.parseInt(sbgColor2);
            b = Integer.parseInt(sbgColor3);
            jBwybierzColor.setBackground(new Color(r, g, b));
            jBwybierzColor.setForeground(new Color(r, g, b));

        } catch (Exception e) {
            e.printStackTrace();
        }

        stxColor1 = t.wczytajDomyslneUstawienia("stxcolor1", "blockingwindow", ".");
        stxColor2 = t.wczytajDomyslneUstawienia("stxcolor2", "blockingwindow", ".");
        stxColor3 = t.wczytajDomyslneUstawienia("stxcolor3", "blockingwindow", ".");
        try {
            r = Integer.parseInt(stxColor1);
            g = Integer.parseInt(stxColor2);
            b = Integer.parseInt(stxColor3);
            jBwybierzTextKolor.setBackground(new Color(r, g, b));
            jBwybierzTextKolor.setForeground(new Color(r, g, b));
        } catch (Exception e) {
            e.printStackTrace();
        }



        // The stored image path is only kept so it can be written back. The button preview comes
        // from the fixed icon file, not from this path.
        sImage = t.wczytajDomyslneUstawienia("imagefile", "blockingwindow", ".");
        showImage = t.wczytajDomyslneUstawienia("showimage", "blockingwindow", ".");

        // Only exactly "true" selects Show image. The two message boxes below are selected by
        // anything except exactly "false".
        if (showImage.matches("true")) {
            jCBshowImage.setSelected(true);
        } else {
            jCBshowImage.setSelected(false);
        }
        ImageIcon ii = new ImageIcon(sciezkaIkonyObrazuBlokujacego);
        if (ii != null) {
            // The button shows the icon only when the preview file exists. Otherwise it shows the
            // two-line HTML label.
            File testFile = new File(sciezkaIkonyObrazuBlokujacego);
            if (testFile.exists() == true) {
                jBwybierzObrazek.setIcon(new ImageIcon(sciezkaIkonyObrazuBlokujacego));
                jBwybierzObrazek.setText("");
            } else {
                jBwybierzObrazek.setText("<html><body>Select <br>image</body></html>");
            }
        }


        showInfoMessage = t.wczytajDomyslneUstawienia("showinfomess", "blockingwindow", ".");
        if (showInfoMessage.matches("false")) {
            jCBshowInfoMessage.setSelected(false);
        } else {
            jCBshowInfoMessage.setSelected(true);
        }

        showDeactiwationMessage = t.wczytajDomyslneUstawienia("showdeamess", "blockingwindow", ".");
        if (showDeactiwationMessage.matches("false")) {
            jCBshowDeactivation.setSelected(false);
        } else {
            jCBshowDeactivation.setSelected(true);
        }

    }

    /**
     * Reads every widget that no listener keeps in step with its field, writes all general keys,
     * then runs the blocking-window and energy saves. The lock-timeout text must parse as an int.
     * Otherwise NumberFormatException leaves the method before any key is written.
     */
    public void zapisz_ustawienia()
    {
        // The warning time is saved exactly as typed, with no range check.
        minWarningTime = jTextField1.getText();
        maxLostTime = jTextField2.getText();
        customcmd = jTcustCmd.getText();

        int i = Integer.parseInt(maxLostTime);
        // Replaces negative values with "10" and keeps zero. For example, "-3" becomes "10", while
        // "0" and "25" pass unchanged.
        if (i != 0 && i < 1) {
            maxLostTime = "10";
        }
        if (jCauthenticateConnection.isSelected()) {
            autoryzujPolaczenia = "true";
        } else {
            autoryzujPolaczenia = "false";
        }
        if (jCencryptConnection.isSelected()) {
            szyfrujPolaczenia = "true";
        } else {
            szyfrujPolaczenia = "false";
        }
        if (jCBconnectionless.isSelected()) {
            connectionless = "true";
        } else {
            connectionless = "false";
        }
        if (jCBunlockAutomatically.isSelected()) {
            slocking = "true";
        } else {
            slocking = "false";
        }
        if (jCBstartWatchingAutomatically.isSelected()) {
            autowatch = "true";
        } else {
            autowatch = "false";
        }
        // Because the combo is editable, this is either a list entry or typed text such as "7".
        // The first entry is saved as its display text, not as "false".
        suspafter = (String) jCBsuspendAfterMinutes.getSelectedItem();
        if (jCBlockAfterFailed.isSelected()) {
            wpwrmonitor = "true";
        } else {
            wpwrmonitor = "false";
        }
        if (jCBpowerOffImmediate.isSelected()) {
            pwrmonitor = "true";
        } else {
            pwrmonitor = "false";
        }



        t.zapamietaj_domyslne_ustawienia("dewar", minWarningTime);
        t.zapamietaj_domyslne_ustawienia("delock", maxLostTime);
        // autostart is written back exactly as loaded. The start-watching checkbox is saved
        // under "dewatch", where it was loaded from.
        t.zapamietaj_domyslne_ustawienia("destart", autostart);
        t.zapamietaj_domyslne_ustawienia("deconnless", connectionless);
        t.zapamietaj_domyslne_ustawienia("baloons", baloons);
        t.zapamietaj_domyslne_ustawienia("shdown", shutdown);
        t.zapamietaj_domyslne_ustawienia("slogoff", slogoff);
        t.zapamietaj_domyslne_ustawienia("ctime", customtime);
        t.zapamietaj_domyslne_ustawienia("ccmd", customcmd);
        t.zapamietaj_domyslne_ustawienia("askpass", askpass);
        t.zapamietaj_domyslne_ustawienia("epassword", epassword);
        t.zapamietaj_domyslne_ustawienia("playsound", playSound);
        t.zapamietaj_domyslne_ustawienia("encryptconnection", szyfrujPolaczenia);
        t.zapamietaj_domyslne_ustawienia("authorizeconnection", autoryzujPolaczenia);
        t.zapamietaj_domyslne_ustawienia("slocking", slocking);
        t.zapamietaj_domyslne_ustawienia("dewatch", autowatch);
        if (zmianaAdresuPolaczenia == true) {
            //przy zmianie adresu polaczenia chcemy zapomniec auotryzowane polaczenie
            t.zapamietaj_domyslne_ustawienia("btaddr", "");
            
        }
        // The blocking-window and energy keys are written last, after all general keys.
        zapiszUstawieniaOknaBlokujacego();
        zapiszUstawieniaEnergii();
    }

    /**
     * suspafter, wpwrmonitor and pwrmonitor are read from widgets earlier in zapisz_ustawienia,
     * and pwronmonitor comes from the power-on box listener. This method should therefore run only
     * after those reads.
     */
    void zapiszUstawieniaEnergii()
    {

        t.zapamietaj_domyslne_ustawienia("suspafter", this.suspafter);
        t.zapamietaj_domyslne_ustawienia("wpwrmonitor", this.wpwrmonitor);
        t.zapamietaj_domyslne_ustawienia("pwrmonitor", this.pwrmonitor);
        t.zapamietaj_domyslne_ustawienia("pwronmonitor", this.pwronmonitor);
    }

    /**
     * The colour triples and image path are written as the choosers left them, or as they were
     * loaded. The three checkbox flags are read from their boxes here, so once saved they are
     * always "true" or "false".
     */
    void zapiszUstawieniaOknaBlokujacego()
    {
        t.zapamietajDomyslneUstawienia("sbgcolor1", "blockingwindow", sbgColor1);
        t.zapamietajDomyslneUstawienia("sbgcolor2", "blockingwindow", sbgColor2);
        t.zapamietajDomyslneUstawienia("sbgcolor3", "blockingwindow", sbgColor3);
        t.zapamietajDomyslneUstawienia("stxcolor1", "blockingwindow", stxColor1);
        t.zapamietajDomyslneUstawienia("stxcolor2", "blockingwindow", stxColor2);
        t.zapamietajDomyslneUstawienia("stxcolor3", "blockingwindow", stxColor3);
        t.zapamietajDomyslneUstawienia("imagefile", "blockingwindow", sImage);
        if (jCBshowImage.isSelected()) {
            showImage = "true";
        } else {
            showImage = "false";
        }
        t.zapamietajDomyslneUstawienia("showimage", "blockingwindow", showImage);

        if (jCBshowInfoMessage.isSelected()) {
            showInfoMessage = "true";
        } else {
            showInfoMessage = "false";
        }
        t.zapamietajDomyslneUstawienia("showinfomess", "blockingwindow", showInfoMessage);

        if (jCBshowDeactivation.isSelected()) {
            showDeactiwationMessage = "true";
        } else {
            showDeactiwationMessage = "false";
        }
        t.zapamietajDomyslneUstawienia("showdeamess", "blockingwindow", showDeactiwationMessage);


    }

    /**
     * Opens a files-only chooser at the working directory. On approval, it replaces both customcmd
     * and the command field with the chosen path. Cancelling leaves both unchanged.
     */
    private void wybierzKomende()
    {
        JFileChooser wyborPliku = new JFileChooser();
        wyborPliku.setFileSelectionMode(JFileChooser.FILES_ONLY);
        wyborPliku.setCurrentDirectory(new File("."));
        int czy_wybrany = wyborPliku.showOpenDialog(null);
        if (czy_wybrany == JFileChooser.APPROVE_OPTION) {
            // Joined with the system's separator, e.g. directory C:\tools and file run.bat give
            // C:\tools\run.bat on Windows.
            customcmd = wyborPliku.getCurrentDirectory() + File.separator + wyborPliku.getSelectedFile().getName();

            jTcustCmd.setText(customcmd);
        }
    }

    /**
     * Makes a running watcher apply the saved settings: stop, pause, reread, restart. It does
     * nothing when the window was opened without a watcher.
     */
    private void reloadUstawien()
    {
        if (bw != null) {
            bw.wylaczSledzenie();
            try {
                // Blocks the event thread for 450 ms between the two calls. An interrupt only ends
                // the pause early.
                Thread.sleep(450);
            } catch (Exception e) {
            }
            // Both OK and Apply call this after zapisz_ustawienia, so this call happens after all
            // keys are written.
            bw.odczytajUstawienia();
            bw.wlaczSledzenie();

        }
    }

    /**
     * On approval, prepares the picked file into the fixed preview path, shows that copy on the
     * button, remembers the source path and ticks Show image.
     */
    private void wybierzObrazek()
    {
        jBwybierzObrazek.setIcon(null);
        JFileChooser fc = new JFileChooser(System.getProperty("home.dir"));
        fc.setFileFilter(t.filterGraficzne);
        fc.setDialogTitle("Select new picture for window backbround");
        int returnVal = fc.showOpenDialog(fc);

        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            // Passes the source path and the fixed destination path. The button then loads the
            // destination file, not the source.
            t.przygotujObrazek(file.getAbsolutePath(), sciezkaIkonyObrazuBlokujacego, 80, 80);
            jBwybierzObrazek.setText("");
            jBwybierzObrazek.setIcon(new ImageIcon(java.awt.Toolkit.getDefaultToolkit().createImage(sciezkaIkonyObrazuBlokujacego)));
            // The source path, not the preview copy, is what zapiszUstawieniaOknaBlokujacego
            // stores under "imagefile".
            sImage = file.getAbsolutePath();
            jCBshowImage.setSelected(true);
        }

    }

    /**
     * Hides, then disposes, the frame. Nothing is written here, so Cancel discards edits that are
     * held only in fields and widgets.
     */
    void zakoncz()
    {
        this.setVisible(false);
        this.dispose();
    }

    public void wlaczAutostart()
    {
    }

    public void wylaczAutostart()
    {
    }

    /**
     * Rewrites the field so that only its digits remain, dropping signs, spaces and letters. For
     * example, "1a2-3" becomes "123" and "-5" becomes "5". The KeyEvent is not read.
     * Character.isDigit also accepts non-ASCII digits, which parseInt accepts as well.
     */
    public void tylkoLiczby(JTextField tf, KeyEvent e)
    {
        String r = "";
        String s = tf.getText();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                r = r + s.charAt(i);
            }
        }
        tf.setText(r);
    }

    /**
     * Builds the four tabs, the bottom button row and all listeners, then packs the frame. It
     * reads hb, so it must follow initHelpa. Its default texts, such as "5" and "45", are
     * overwritten by the load that follows construction.
     */
    private void initComponents()
    {

        jPanel3 = new javax.swing.JPanel();
        jButton1 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jTEnergy = new javax.swing.JTabbedPane();
        jPanel2 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jTextField1 = new javax.swing.JTextField();
        jTextField2 = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        jLsecurity = new javax.swing.JLabel();
        jCencryptConnection = new javax.swing.JCheckBox();
        jCauthenticateConnection = new javax.swing.JCheckBox();
        jCBunlockAutomatically = new javax.swing.JCheckBox();
        jLabel14 = new javax.swing.JLabel();
        jCBstartWatchingAutomatically = new javax.swing.JCheckBox();
        jSeparator1 = new javax.swing.JSeparator();
        jSeparator2 = new javax.swing.JSeparator();
        jPanel1 = new javax.swing.JPanel();
        jCShowBaloons = new javax.swing.JCheckBox();
        jLabel5 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jCplaySound = new javax.swing.JCheckBox();
        jTwhenShutdown = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jTwhenCustom = new javax.swing.JTextField();
        jTcustCmd = new javax.swing.JTextField();
        jBselectCustom = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        jLabel13 = new javax.swing.JLabel();
        jTwhenLogoff = new javax.swing.JTextField();
        jPanel5 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        jBwybierzColor = new javax.swing.JButton();
        jCBshowImage = new javax.swing.JCheckBox();
        jLabel16 = new javax.swing.JLabel();
        jBwybierzTextKolor = new javax.swing.JButton();
        jCBshowInfoMessage = new javax.swing.JCheckBox();
        jCBshowDeactivation = new javax.swing.JCheckBox();
        jSeparator6 = new javax.swing.JSeparator();
        jSeparator7 = new javax.swing.JSeparator();
        jBwybierzObrazek = new javax.swing.JButton();
        jPanel4 = new javax.swing.JPanel();
        jCBconnectionless = new javax.swing.JCheckBox();
        jCBpowerOffImmediate = new javax.swing.JCheckBox();
        jCBlockAfterFailed = new javax.swing.JCheckBox();
        jLabel4 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jCBsuspendAfterMinutes = new javax.swing.JComboBox();
        jLabel12 = new javax.swing.JLabel();
        jSeparator4 = new javax.swing.JSeparator();
        jSeparator5 = new javax.swing.JSeparator();
        jCBpowerOn = new javax.swing.JCheckBox();
        jBhelp = new javax.swing.JButton();
// hb is whatever initHelpa left, null when the help set failed to load; then no help listener.
if (hb != null) jBhelp.addActionListener(new javax.help.CSH.DisplayHelpFromSource(hb));

// Closing by the title bar disposes the frame just like Cancel, so no save happens.
setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
setTitle("BT Watcher Pro Options");
ikonaopcji = (new javax.swing.ImageIcon(Main.class.getResource("bluewatch_ok.png"))).getImage();
setIconImage(ikonaopcji);
setLocationByPlatform(true);
addWindowListener(new java.awt.event.WindowAdapter() {
public void windowClosed(java.awt.event.WindowEvent evt) {

 formWindowClosed(evt);
}
});
// A single vertical box holding jPanel3, which carries both the tabs and the button row.
getContentPane().setLayout(new javax.swing.BoxLayout(getContentPane(), javax.swing.BoxLayout.Y_AXIS));

// OK saves, reloads and closes. Apply (jButton3) saves and reloads but leaves the window open.
// Cancel (jButton2) only closes.
jButton1.setText("   OK   ");
jButton1.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jButton1ActionPerformed(evt);
}
});

jButton2.setText("Cancel");
jButton2.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jButton2ActionPerformed(evt);
}
});

jButton3.setText("  Apply  ");
jButton3.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jButton3ActionPerformed(evt);
}
});

jTEnergy.addChangeListener(new javax.swing.event.ChangeListener() {
public void stateChanged(javax.swing.event.ChangeEvent evt) {
jTEnergyStateChanged(evt);
}
});

jLabel1.setText("Warning message timeout in seconds (0 to disable warning)");

jLabel2.setText("Lock screen timeout in seconds (0 to disable sceen locking)");

jTextField1.setColumns(4);
jTextField1.setText("5");
jTextField1.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jTextField1ActionPerformed(evt);
}
});
// Typed text in the number fields is checked only when a field loses focus.
jTextField1.addFocusListener(new java.awt.event.FocusAdapter() {
public void focusLost(java.awt.event.FocusEvent evt) {
jTextField1FocusLost(evt);
}
});
jTextField1.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyTyped(java.awt.event.KeyEvent evt) {
jTextField1KeyTyped(evt);
}
});

jTextField2.setColumns(4);
jTextField2.setText("45");
jTextField2.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jTextField2ActionPerformed(evt);
}
});
jTextField2.addFocusListener(new java.awt.event.FocusAdapter() {
public void focusLost(java.awt.event.FocusEvent evt) {
jTextField2FocusLost(evt);
}
});
jTextField2.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyTyped(java.awt.event.KeyEvent evt) {
jTextField2KeyTyped(evt);
}
});

jLabel3.setFont(new java.awt.Font("Tahoma", 1, 15));
jLabel3.setText("Locking");

jLsecurity.setFont(new java.awt.Font("Tahoma", 1, 15));
jLsecurity.setText("Security");



jCencryptConnection.setText("Encrypt connection");
jCencryptConnection.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
jCencryptConnection.setMargin(new java.awt.Insets(0, 0, 0, 0));
// Change listeners rather than action listeners, so a programmatic setSelected during load also
// runs these handlers.
jCencryptConnection.addChangeListener(new javax.swing.event.ChangeListener()   {
      @Override
        public void stateChanged(javax.swing.event.ChangeEvent evt) {
            jCencryptConnectionStateChanged(evt);
        }
});

jCauthenticateConnection.setText("Authenticate connection");
jCauthenticateConnection.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
jCauthenticateConnection.setMargin(new java.awt.Insets(0, 0, 0, 0));
        jCauthenticateConnection.addChangeListener(new javax.swing.event.ChangeListener() {

            @Override
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                jCauthenticateConnectionStateChanged(evt);
            }
        });

jCBunlockAutomatically.setText(" Unlock screen automatically (use BT Watcher`s lock mechanism)");
jCBunlockAutomatically.setAlignmentY(0.0F);
jCBunlockAutomatically.setMargin(new java.awt.Insets(0, 0, 0, 0));
jCBunlockAutomatically.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jCBunlockAutomaticallyActionPerformed(evt);
}
});

jLabel14.setFont(new java.awt.Font("Tahoma", 1, 14));
jLabel14.setText("Startup");

jCBstartWatchingAutomatically.setText("Start watching automatically");

// GroupLayout from org.jdesktop.layout. Figures such as 434 and 340 are fixed pixel size hints for
// the components beside them.
GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
jPanel2.setLayout(jPanel2Layout);
jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING, false)
            .add(jLabel3)
            .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 434, Short.MAX_VALUE)
            .add(jPanel2Layout.createSequentialGroup()
            .add(jLabel14)
            .add(44, 44, 44)
            .add(jCBstartWatchingAutomatically))
            .add(jLsecurity)
            .add(jCencryptConnection)
            .add(jCauthenticateConnection)
            .add(jPanel2Layout.createSequentialGroup()
            .add(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jLabel2))
            .add(jPanel2Layout.createSequentialGroup()
            .add(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jLabel1))
            .add(jSeparator2)
            .add(jCBunlockAutomatically, GroupLayout.PREFERRED_SIZE, 340, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(80, Short.MAX_VALUE))
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel2Layout.createSequentialGroup()
            .add(6, 6, 6)
            .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jLabel14)
            .add(jCBstartWatchingAutomatically))
            .add(9, 9, 9)
            .add(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jPanel2Layout.createParallelGroup(GroupLayout.TRAILING)
            .add(jPanel2Layout.createSequentialGroup()
            .add(jLabel3)
            .add(30, 30, 30))
            .add(jPanel2Layout.createSequentialGroup()
            .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jLabel1))
            .addPreferredGap(LayoutStyle.RELATED)))
            .add(jPanel2Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jLabel2))
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(jCBunlockAutomatically, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(jSeparator2, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
            .add(1, 1, 1)
            .add(jLsecurity)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jCauthenticateConnection)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jCencryptConnection)
            .addContainerGap())
        );

// Tabs are added in this order: Default options, Events & Actions, Blocking window, Energy Saving.
jTEnergy.addTab("Default options", jPanel2);

jCShowBaloons.setText("Show baloons");
jCShowBaloons.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
jCShowBaloons.setMargin(new java.awt.Insets(0, 0, 0, 0));
// Action listeners fire only on user clicks, not on setSelected.
jCShowBaloons.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jCShowBaloonsActionPerformed(evt);
}
});

jLabel5.setFont(new java.awt.Font("Tahoma", 1, 15)); // NOI18N
jLabel5.setText("Events");

jLabel6.setFont(new java.awt.Font("Tahoma", 1, 15));
jLabel6.setText("Actions");

jCplaySound.setText("Play sound");
jCplaySound.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
jCplaySound.setMargin(new java.awt.Insets(0, 0, 0, 0));
jCplaySound.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jCplaySoundActionPerformed(evt);
}
});

jTwhenShutdown.setColumns(20);
jTwhenShutdown.setText("0");
jTwhenShutdown.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jTwhenShutdownActionPerformed(evt);
}
});
jTwhenShutdown.addFocusListener(new java.awt.event.FocusAdapter() {
public void focusLost(java.awt.event.FocusEvent evt) {
jTwhenShutdownFocusLost(evt);
}
});
jTwhenShutdown.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyTyped(java.awt.event.KeyEvent evt) {
jTwhenShutdownKeyTyped(evt);
}
});

jLabel7.setText("After how many seconds shutdown computer (0 to disable)");

jLabel8.setText("Run command  (0 to disable)");

jTwhenCustom.setColumns(30);
jTwhenCustom.setText("0");
jTwhenCustom.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jTwhenCustomActionPerformed(evt);
}
});
// Fires for bound property changes on the field, not for text edits. customtime may therefore lag
// the typed text until focus is lost.
jTwhenCustom.addPropertyChangeListener(new java.beans.PropertyChangeListener() {
public void propertyChange(java.beans.PropertyChangeEvent evt) {
jTwhenCustomPropertyChange(evt);
}
});
jTwhenCustom.addFocusListener(new java.awt.event.FocusAdapter() {
public void focusLost(java.awt.event.FocusEvent evt) {
jTwhenCustomFocusLost(evt);
}
});
jTwhenCustom.addKeyListener(new java.awt.event.KeyAdapter() {
public void keyTyped(java.awt.event.KeyEvent evt) {
jTwhenCustomKeyTyped(evt);
}
});

jTcustCmd.setColumns(100);

// Its action listener is attached in wczytaj_ustawienia, not here.
jBselectCustom.setText("Select command");

jLabel13.setText("After how many seconds logoff user (0 to disable)");

// The logoff field has no key listener. Only focus loss updates slogoff.
jTwhenLogoff.setText("0");
jTwhenLogoff.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jTwhenLogoffActionPerformed(evt);
}
});
jTwhenLogoff.addFocusListener(new java.awt.event.FocusAdapter() {
public void focusLost(java.awt.event.FocusEvent evt) {
jTwhenLogoffFocusLost(evt);
}
});

GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
jPanel1.setLayout(jPanel1Layout);
jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jCShowBaloons)
            .add(jLabel5)
            .add(jCplaySound)
            .add(jPanel1Layout.createSequentialGroup()
            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
            .add(jTwhenLogoff)
            .add(jTwhenShutdown, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE))
            .add(9, 9, 9)
            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel13)
            .add(jLabel7)))
            .add(jLabel6)
            .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 416, GroupLayout.PREFERRED_SIZE)
            .add(jPanel1Layout.createSequentialGroup()
            .add(jTwhenCustom, GroupLayout.PREFERRED_SIZE, 65, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jLabel8)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jTcustCmd, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jBselectCustom)))
            .addContainerGap(30, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
            .add(6, 6, 6)
            .add(jLabel5)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jCShowBaloons)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jCplaySound)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
            .add(1, 1, 1)
            .add(jLabel6)
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jLabel13)
            .add(jTwhenLogoff, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jTwhenShutdown, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jLabel7))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jTwhenCustom, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
            .add(jLabel8)
            .add(jTcustCmd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(jBselectCustom))
            .add(52, 52, 52))
        );

jTEnergy.addTab("Events & Actions", jPanel1);

jLabel15.setFont(new java.awt.Font("Tahoma", 1, 12));
jLabel15.setText("Select window color ");

jBwybierzColor.setFont(new java.awt.Font("Tahoma", 1, 11));
jBwybierzColor.setText("Select");
jBwybierzColor.addActionListener(new java.awt.event.ActionListener()
{
public void actionPerformed(java.awt.event.ActionEvent evt)
{
jBwybierzColorActionPerformed(evt);
}
});

jCBshowImage.setFont(new java.awt.Font("Tahoma", 1, 12));
jCBshowImage.setText("Show image");
// The box's state is read only at save time, in zapiszUstawieniaOknaBlokujacego.
jCBshowImage.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jCBshowImageActionPerformed(evt);
}
});

jLabel16.setFont(new java.awt.Font("Tahoma", 1, 12));
jLabel16.setText("Select text color");

jBwybierzTextKolor.setFont(new java.awt.Font("Tahoma", 1, 11));
jBwybierzTextKolor.setText("Select");
jBwybierzTextKolor.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jBwybierzTextKolorActionPerformed(evt);
}
});

jCBshowInfoMessage.setText("Show information message");
jCBshowInfoMessage.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jCBshowInfoMessageActionPerformed(evt);
}
});

// Has no listener and is read only at save time.
jCBshowDeactivation.setText("Show deactivation button");

jBwybierzObrazek.setFont(new java.awt.Font("Tahoma", 1, 12));
// The HTML text gives a two-line label. The load step replaces it with the preview icon when the
// preview file exists.
jBwybierzObrazek.setText("<html><body>Select <br>image</body></html>");
jBwybierzObrazek.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
jBwybierzObrazek.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jBwybierzObrazekActionPerformed(evt);
}
});

GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
jPanel5.setLayout(jPanel5Layout);
jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
            .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jCBshowImage, GroupLayout.PREFERRED_SIZE, 119, GroupLayout.PREFERRED_SIZE)
            .add(jLabel15))
            .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
            .add(10, 10, 10)
            .add(jBwybierzColor, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(jLabel16, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jBwybierzTextKolor, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE))
            .add(jPanel5Layout.createSequentialGroup()
            .add(2, 2, 2)
            .add(jBwybierzObrazek, GroupLayout.PREFERRED_SIZE, 107, GroupLayout.PREFERRED_SIZE))))
            .add(jPanel5Layout.createParallelGroup(GroupLayout.TRAILING, false)
            .add(GroupLayout.LEADING, jSeparator7)
            .add(GroupLayout.LEADING, jSeparator6)
            .add(GroupLayout.LEADING, jPanel5Layout.createSequentialGroup()
            .add(jCBshowInfoMessage)
            .add(121, 121, 121)
            .add(jCBshowDeactivation))))
            .addContainerGap(71, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
            .addContainerGap()
            .add(jPanel5Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jLabel15)
            .add(jLabel16)
            .add(jBwybierzColor)
            .add(jBwybierzTextKolor))
            .addPreferredGap(LayoutStyle.UNRELATED)
            .add(jSeparator6, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
            .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5Layout.createSequentialGroup()
            .add(37, 37, 37)
            .add(jCBshowImage))
            .add(jPanel5Layout.createSequentialGroup()
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jBwybierzObrazek, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)))
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jSeparator7, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jPanel5Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jCBshowInfoMessage)
            .add(jCBshowDeactivation))
            .addContainerGap(28, Short.MAX_VALUE))
        );

jTEnergy.addTab("Blocking window", jPanel5);

jCBconnectionless.setText("Connectionless (save mobile phone battery, less reliable, need restart )");
jCBconnectionless.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
jCBconnectionless.setMargin(new java.awt.Insets(0, 0, 0, 0));
// State changes set connectionless and toggle whether the authenticate box is enabled.
jCBconnectionless.addChangeListener(new javax.swing.event.ChangeListener()   {
      @Override
        public void stateChanged(javax.swing.event.ChangeEvent evt) {
            jCBconnectionlessStateChanged(evt);
        }
});
jCBconnectionless.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jCBconnectionlessActionPerformed(evt);
}
});

// This box and the next are read only at save time, into pwrmonitor and wpwrmonitor.
jCBpowerOffImmediate.setText("Power off monitor immediately after locking screen");

jCBlockAfterFailed.setText("Power off monitor after failed attempt to unlock (aplies to automatic unlock mode)");

jLabel4.setFont(new java.awt.Font("Tahoma", 1, 14));
jLabel4.setText("Mobile");

jLabel9.setFont(new java.awt.Font("Tahoma", 1, 14));
jLabel9.setText("Computer");

jLabel11.setText("Suspend computer after");

// Editable, so any typed text can be chosen and saved. wczytaj_ustawienia appends such a value to
// the list on the next load.
jCBsuspendAfterMinutes.setEditable(true);
// Entry 0 is a label. The other entries are minute counts shown as text.
jCBsuspendAfterMinutes.setModel(new javax.swing.DefaultComboBoxModel(new String[]
{
"Don`t  suspend", "1", "2", "3", "4", "5", "10", "15", "30", "60", "120"
}));

jLabel12.setText(" minutes after locking screen.");

jCBpowerOn.setText("Power on monitor automatically ");
jCBpowerOn.addChangeListener(new javax.swing.event.ChangeListener()   {
      @Override
        public void stateChanged(javax.swing.event.ChangeEvent evt) {
            jCBpowerOnStateChanged(evt);
        }
});

GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
jPanel4.setLayout(jPanel4Layout);
jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jSeparator5, GroupLayout.DEFAULT_SIZE, 504, Short.MAX_VALUE)
                    .add(jCBlockAfterFailed)
                    .add(jCBpowerOffImmediate)
                    .add(jCBconnectionless)
                    .add(jLabel4)
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(jLabel11)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jCBsuspendAfterMinutes, GroupLayout.PREFERRED_SIZE, 104, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jLabel12))
                    .add(jLabel9)
                    .add(jSeparator4, GroupLayout.PREFERRED_SIZE, 411, GroupLayout.PREFERRED_SIZE)
                    .add(jCBpowerOn))
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(7, 7, 7)
                .add(jLabel4)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jCBconnectionless)
                .add(18, 18, 18)
                .add(jSeparator4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .add(1, 1, 1)
                .add(jLabel9)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jCBpowerOffImmediate)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jCBlockAfterFailed)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel4Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jCBpowerOn))
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(29, 29, 29)
                        .add(jSeparator5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel11)
                    .add(jLabel12)
                    .add(jCBsuspendAfterMinutes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(27, Short.MAX_VALUE))
        );

jTEnergy.addTab("Energy Saving", jPanel4);

jBhelp.setText("Help");
// The help display comes from the CSH listener attached after jBhelp was created, which exists
// only if hb loaded.
jBhelp.addActionListener(new java.awt.event.ActionListener() {
public void actionPerformed(java.awt.event.ActionEvent evt) {
jBhelpActionPerformed(evt);
}
});

GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
jPanel3.setLayout(jPanel3Layout);
jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jTEnergy, GroupLayout.DEFAULT_SIZE, 529, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jBhelp)
                        .addPreferredGap(LayoutStyle.RELATED, 229, Short.MAX_VALUE)
                        .add(jButton1)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jButton2)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jButton3)
                        .add(36, 36, 36))))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jTEnergy, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 31, Short.MAX_VALUE)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jBhelp)
                    .add(jButton3)
                    .add(jButton2)
                    .add(jButton1))
                .addContainerGap())
        );

// Gives the tabbed pane the accessible name of its first tab.
jTEnergy.getAccessibleContext().setAccessibleName("Default options");

getContentPane().add(jPanel3);

// Sizes the frame from the layouts' preferred sizes. Placement is left to the platform, as set
// earlier.
pack();
}

    private void jBhelpActionPerformed(ActionEvent evt)
    {
    }

    /**
     * ChangeEvents on a checkbox fire for rollover, press and enable changes too, not only for
     * selection, so the flag is set only while a box differs from its stored setting.
     */
    private void jCencryptConnectionStateChanged(javax.swing.event.ChangeEvent evt)
    {
        // Uses the same test as jCauthenticateConnectionStateChanged. A box counts as differing
        // when its selection equals "stored value is false", for example a ticked box with "false"
        // stored.
        zmianaAdresuPolaczenia = jCauthenticateConnection.isSelected() == autoryzujPolaczenia.matches("false")
                || jCencryptConnection.isSelected() == szyfrujPolaczenia.matches("false");
    }                                                         

    /**
     * Text that is not a number, such as "" or "4s", becomes "0". A value too large for an int,
     * such as "3000000000", also fails parseInt and becomes "0". maxLostTime is not set here;
     * zapisz_ustawienia reads the field.
     */
    private void jTextField2FocusLost(java.awt.event.FocusEvent evt)
    {
        try {
            Integer.parseInt(jTextField2.getText());
        } catch (Exception e) {
            jTextField2.setText("0");
        }
    }

    /**
     * Same check for the warning time. Negative values such as "-2" parse and are kept.
     */
    private void jTextField1FocusLost(java.awt.event.FocusEvent evt)
    {
        try {
            Integer.parseInt(jTextField1.getText());
        } catch (Exception e) {
            jTextField1.setText("0");
        }
    }

    private void jTextField2KeyTyped(KeyEvent evt)
    {
    }                                         

    private void jTextField1KeyTyped(KeyEvent evt)
    {
    }

    private void jTwhenCustomKeyTyped(KeyEvent evt)
    {
    }                                            

    private void jTwhenShutdownKeyTyped(KeyEvent evt)
    {
    }

    /**
     * The checked text is copied into shutdown at once. zapisz_ustawienia never reads this widget,
     * only the field.
     */
    private void jTwhenShutdownFocusLost(java.awt.event.FocusEvent evt)
    {
        try {
            Integer.parseInt(jTwhenShutdown.getText());
        } catch (Exception e) {
            jTwhenShutdown.setText("0");
        }
        shutdown = jTwhenShutdown.getText();

    }

    /**
     * Non-numeric text becomes "0" before it is copied into customtime.
     */
    private void jTwhenCustomFocusLost(java.awt.event.FocusEvent evt)
    {
        try {
            Integer.parseInt(jTwhenCustom.getText());
        } catch (Exception e) {
            jTwhenCustom.setText("0");
        }
        customtime = jTwhenCustom.getText();
    }                                            

    /**
     * Copies without checking. The focus-lost handler later replaces non-numeric text and copies
     * it again.
     */
    private void jTwhenCustomPropertyChange(java.beans.PropertyChangeEvent evt)
    {
        customtime = jTwhenCustom.getText();
    }                

    private void jTwhenCustomActionPerformed(ActionEvent evt)
    {
    }

    private void jTwhenShutdownActionPerformed(ActionEvent evt)
    {
    }                                                  

    /**
     * Updates baloons on each click. zapisz_ustawienia writes whatever value this left last.
     */
    private void jCShowBaloonsActionPerformed(ActionEvent evt)
    {
        if (jCShowBaloons.isSelected()) {
            baloons = "true";
        } else {
            baloons = "false";
        }
    }                                             

    private void jCplaySoundActionPerformed(ActionEvent evt)
    {
        if (jCplaySound.isSelected()) {
            playSound = "true";
        } else {
            playSound = "false";
        }
    }                                             

    private void jTEnergyStateChanged(javax.swing.event.ChangeEvent evt)
    {
    }

    /**
     * Only enables or disables the authenticate box. The encrypt box's enabled state is set by the
     * authenticate handler and the load step.
     */
    private void jCBconnectionlessStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (this.jCBconnectionless.isSelected()) {
            connectionless = "true";
            jCauthenticateConnection.setEnabled(false);

        } else {
            connectionless = "false";
            jCauthenticateConnection.setEnabled(true);
        }        
    }

    private void formWindowClosed(java.awt.event.WindowEvent evt)
    {
    }

    /**
     * Saves, then reloads, then closes. The window stays open until the reload's 450 ms pause
     * ends.
     */
    private void jButton1ActionPerformed(ActionEvent evt)
    {
        zapisz_ustawienia();
        reloadUstawien();
        zakoncz();
    }

    /**
     * Works like OK but does not close, so it can be pressed repeatedly. Each press writes every
     * key again.
     */
    private void jButton3ActionPerformed(ActionEvent evt)
    {
        zapisz_ustawienia();
        reloadUstawien();
    }                                        

    /**
     * Closes without calling zapisz_ustawienia, so no key is written.
     */
    private void jButton2ActionPerformed(ActionEvent evt)
    {
        zakoncz();
    }                                        

    private void jTextField2ActionPerformed(ActionEvent evt)
    {
    }                                                

    private void jTextField1ActionPerformed(ActionEvent evt)
    {
    }                                                

    private void jCBconnectionlessActionPerformed(ActionEvent evt)
    {
    }                                                  

    /**
     * Keeps encrypt usable only while authenticate is selected. It also marks the connection as
     * changed, while a box differs from its stored setting, so the stored address is cleared on save.
     */
    private void jCauthenticateConnectionStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (jCauthenticateConnection.isSelected() == true) {
            jCencryptConnection.setEnabled(true);
        } else {
            jCencryptConnection.setEnabled(false);
        }
        // Example: with "false" stored for both keys, ticking authenticate makes the first
        // comparison true == true, so the flag becomes true. Unticking it gives false == true on
        // both sides, so the flag clears again.
        zmianaAdresuPolaczenia = jCauthenticateConnection.isSelected() == autoryzujPolaczenia.matches("false")
                || jCencryptConnection.isSelected() == szyfrujPolaczenia.matches("false");
    }

    private void jCBunlockAutomaticallyActionPerformed(ActionEvent evt)
    {
    }                                                        

    private void jTwhenLogoffActionPerformed(ActionEvent evt)
    {
    }                                                

    /**
     * Non-numeric text becomes "0", and the result is copied into slogoff, which the save writes.
     */
    private void jTwhenLogoffFocusLost(java.awt.event.FocusEvent evt)
    {
        try {
            Integer.parseInt(jTwhenLogoff.getText());
        } catch (Exception e) {
            jTwhenLogoff.setText("0");
        }
        slogoff = jTwhenLogoff.getText();
    }

    private void jCBshowImageActionPerformed(ActionEvent evt)
    {
    }                                                

    /**
     * The chooser starts from the Events & Actions panel's background, not the stored colour.
     * Cancelling returns null and changes nothing. For example, Color(255, 200, 0) stores "255",
     * "200" and "0". The button's background and text both take the colour.
     */
    private void jBwybierzColorActionPerformed(java.awt.event.ActionEvent evt)
    {
        Color newColor = JColorChooser.showDialog(
                this,
                "Choose Background Color",
                jPanel1.getBackground());
        if (newColor != null) {
            sbgColor1 = Integer.toString(newColor.getRed());
            sbgColor2 = Integer.toString(newColor.getGreen());
            sbgColor3 = Integer.toString(newColor.getBlue());
            jBwybierzColor.setBackground(newColor);
            jBwybierzColor.setForeground(newColor);
        }
    }

    private void jBwybierzObrazekActionPerformed(ActionEvent evt)
    {
        wybierzObrazek();
    }                                                

    private void jCBshowInfoMessageActionPerformed(ActionEvent evt)
    {
    }                                                 

    /**
     * Same as the background chooser, but it fills the stxColor triple and the text-colour button.
     */
    private void jBwybierzTextKolorActionPerformed(ActionEvent evt)
    {
        Color newColor = JColorChooser.showDialog(
                this,
                "Choose Text Color",
                jPanel1.getBackground());
        if (newColor != null) {
            stxColor1 = Integer.toString(newColor.getRed());
            stxColor2 = Integer.toString(newColor.getGreen());
            stxColor3 = Integer.toString(newColor.getBlue());
            jBwybierzTextKolor.setBackground(newColor);
            jBwybierzTextKolor.setForeground(newColor);
        }
    }                                                    

    /**
     * Runs on every change event of the box, including the one setSelected fires during load.
     */
    private void jCBpowerOnStateChanged(javax.swing.event.ChangeEvent evt)
    {
        if (jCBpowerOn.isSelected()) {
            pwronmonitor = "true";
        } else {
            pwronmonitor = "false";
        }

    }

    private void jBselectCustomActionPerformed(java.awt.event.ActionEvent evt)
    {
        wybierzKomende();
    }

    /**
     * Tries the platform look and feel and prints a message if that fails. It then builds the
     * window on the event thread with no BlueWatch11, so saving triggers no reload calls.
     */
    public static void main(String args[])
    {
        try {
            javax.swing.UIManager.setLookAndFeel(javax.swing.UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            System.out.println("cannot find valid uimanager class");
        }
        java.awt.EventQueue.invokeLater(new Runnable()
        {
            public void run()
            {
                new BTWatchProOptions15().setVisible(true);
            }
        });
    }

    /**
     * Widget fields, assigned only in initComponents and null until it runs.
     */
    private javax.swing.JButton jBhelp;
    private javax.swing.JButton jBselectCustom;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jBwybierzColor;
    private javax.swing.JButton jBwybierzObrazek;
    private javax.swing.JButton jBwybierzTextKolor;
    private javax.swing.JCheckBox jCBconnectionless;
    private javax.swing.JCheckBox jCBlockAfterFailed;
    private javax.swing.JCheckBox jCBpowerOffImmediate;
    private javax.swing.JCheckBox jCBpowerOn;
    private javax.swing.JCheckBox jCBshowDeactivation;
    private javax.swing.JCheckBox jCBshowImage;
    private javax.swing.JCheckBox jCBshowInfoMessage;
    private javax.swing.JCheckBox jCBstartWatchingAutomatically;
    private javax.swing.JComboBox jCBsuspendAfterMinutes;
    private javax.swing.JCheckBox jCBunlockAutomatically;
    private javax.swing.JCheckBox jCShowBaloons;
    private javax.swing.JCheckBox jCauthenticateConnection;
    private javax.swing.JCheckBox jCencryptConnection;
    private javax.swing.JCheckBox jCplaySound;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel jLsecurity;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JSeparator jSeparator6;
    private javax.swing.JSeparator jSeparator7;
    private javax.swing.JTabbedPane jTEnergy;
    private javax.swing.JTextField jTcustCmd;
    private javax.swing.JTextField jTextField1;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JTextField jTwhenCustom;
    private javax.swing.JTextField jTwhenLogoff;
    private javax.swing.JTextField jTwhenShutdown;
}
