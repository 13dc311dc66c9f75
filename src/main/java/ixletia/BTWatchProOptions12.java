/*
 * Settings window with four tabs: startup, locking and connection security; event and action
 * timers; the look of the blocking window; and energy saving. The constructor loads the help set,
 * builds the widgets, then fills them from stored settings read one key at a time through the
 * Toolsy instance t. Each setting is kept as a string field. Some fields follow the widgets
 * through listeners as the user edits; the others are read from the widgets only when saving. OK
 * and Apply write every field back under the same keys and, when a BlueWatchPro12 window was
 * given, stop its watching, make it reread the settings and restart it. Changing authentication or
 * encryption away from the stored values also clears the stored "btaddr" value on save.
 */
package ixletia;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Program do sledzenia urzadzen Bluetooth (glownie telefonow komorkowych)
 * i blokowania ekranu komputera gdy oddalimy sie z urzadzeniem.
 */
public class BTWatchProOptions12 extends JFrame {
    
    /** minimalny czas spowiadamiajacy w sekundach */
    private String minWarningTime = "2";
    /** maksymalny czas w sekundach po jakim zablokowac komputer */
    private String maxLostTime = "10";
    /** automatyczny start - true lub false - przy kolejnym uruchomieniu */
    private String autostart = "true";

    /** automatyczne włączanie monitorowania (domyslnie włączone) */
    private String autowatch = "true";

    /** czy mamy watchowac bluetooth w sposob polaczeniowy czy nie */
    private String connectionless = "false";
    /** czy pokazwyac balony i komunikaty */
    private String baloons = "true";
    /** odlicz jak ile sekund zamknać system  (0) to wylacz */
    private String shutdown = "0";
    /** odlicz ile sekund logoff system  (0) to wylacz */
    private String slogoff = "0";
    /** odlicz jak ile sekund uruchomic komende i jaką */
    private String customtime = "0";
    /**
     * Command for the custom action. It is filled into jTcustCmd on load, set by the file chooser
     * in wybierzKomende, and read back from jTcustCmd at save time, so the text box always has the
     * last word.
     */
    private String customcmd = " ";
    /**
     * epassword and askpass are not changed anywhere in this class; every save writes their
     * initial strings under "epassword" and "askpass".
     */
    private String epassword = "true";
    private String askpass = "false";
    /** czy odtwarzać dźwięk */
    private String playSound = "false";
    /** ustawienie czy odblokowywać ekran automatycznie */
    private String slocking = "false";
    /** okno głównego programu */
    private BlueWatchPro12 bw;

    /** ustawienie czy wyłączyć monitor zaraz po zablokowaniu ekranu */
    private String pwrmonitor = "false";
    /** ustawienie czy włączać monitor automatycznie */
    private String pwronmonitor = "false";
    /** ustawienie czy wyłączyć monitor po nieudanej próbie odblokowania */
    private String wpwrmonitor = "false";
    /** ustawienie po ilu minutach od zablokowania uspic komputer (suspend) */
    private String suspafter = "0";
    /**
     * The stored encrypt and authenticate values as last loaded. Besides being saved, they are the
     * baseline that both change listeners compare the two boxes against when they set
     * zmianaAdresuPolaczenia.
     */
    private String szyfrujPolaczenia = "false";
    private String autoryzujPolaczenia = "false";
    /** flaga ustawiona w przypadku zmiany parametru uniemozliwajacego
     * autoryzacje podlaczenia  */
    private boolean zmianaAdresuPolaczenia = false;
    /**
     * Set by initHelpa to the working directory; the help set is looked up in its help subfolder.
     */
    private String katalogProgramu = "";

    //< -Ustawienia okna blokujacego

    String sbgColor1 = "";
    /**
     * With sbgColor1 above and sbgColor3 below, holds the blocking-window background as decimal
     * red, green and blue strings, e.g. "255", "0", "0" for red. They change only on load or
     * through the background color dialog; otherwise they are written back exactly as read.
     */
    String sbgColor2 = "";
    String sbgColor3 = "";
    /**
     * Text color of the blocking window, split the same way into red, green and blue strings, and
     * loaded and saved under the "stxcolor" keys.
     */
    String stxColor1 = "";
    String stxColor2 = "";
    String stxColor3 = "";
    /**
     * sImage is the absolute path of the chosen picture, and showImage is the "true"/"false" state
     * of the Show image box as saved.
     */
    String sImage = "";
    String showImage = "";
    /**
     * Fixed icon path in the btwatcher folder under the user's home, which wczytaj_ustawienia
     * creates. It is the target passed to przygotujObrazek when a picture is chosen, and the
     * picture button shows it whenever a file exists there.
     */
    String sciezkaIkonyObrazuBlokujacego = System.getProperty("user.home") + "/btwatcher/" + "bwicon.jpg";
    /**
     * Saved as "true" or "false" from the information-message box and the deactivation-button box.
     */
    String showInfoMessage = "";
    String showDeactiwationMessage = "";

    //->

    //< -pomocicze modlu
    Toolsy t;
    /**
     * Window icon, loaded in initComponents and also set as the frame's icon image.
     */
    Image ikonaopcji;
    /**
     * hb and hs stay null when initHelpa cannot load the help set; initComponents reads hb to
     * decide whether the help button gets a help listener.
     */
    HelpBroker hb;
    HelpSet hs;
    //->

    /** Tworzy nową "formatkę" */
    public BTWatchProOptions12(BlueWatchPro12 b) {
        // bw is set only here. The no-argument constructor leaves it null, and reloadUstawien then
        // skips the reload.
        bw = b;
        t = new Toolsy();
        this.initHelpa();
        // Must run after initHelpa, because the help button listener captures hb while the
        // components are built. If help loading failed, hb is still null and no listener is added.
        initComponents();
        // Must come after initComponents, since loading writes straight into the widgets created
        // there.
        wczytaj_ustawienia();  // wczytaj i wyswietl ustawienia
    }

    /** Tworzy nową "formatkę" */
    public BTWatchProOptions12() {
        // Used by main. With no main window given, OK and Apply only save the settings and push
        // nothing to a running watcher.
        t = new Toolsy();
        this.initHelpa();
        initComponents();
        wczytaj_ustawienia();  // wczytaj i wyswietl ustawienia
    }

    public void uruchomHelp() {
    }

    /**
     * tworzy Helpa
     */

    protected void initHelpa() {
        //raczej nie używamy adresu internetowego
        katalogProgramu = System.getProperty("user.dir");
        String adresHelpa = "file:///" + katalogProgramu + "/help/BTWatcher.hs";

        URL hsURL = null;
        // hsURL stays null only if this constructor throws on a malformed spec; the dialog below
        // then reports the missing help and hb stays null.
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
            // A failure here is only logged, so the options window still opens, just without help.
            hs = new HelpSet(null, hsURL);
        } catch (Exception ee) {
            System.out.println("HelpSet not found: " + adresHelpa + " URL: " + hsURL);
            // If the HelpSet cannot be loaded, this returns without creating hb, so the help
            // button gets no help listener.
            return;
        }
        // The broker is created only once the help set has loaded; the help button's context-help
        // listener displays help through it.
        hb = hs.createHelpBroker();
    }


    /**
     * wczytuje ustawienia z plikow konfiguracyjnych
     */
    public void wczytaj_ustawienia() {
        //na wszelki wypadek zakladmy katalog na ustawienia w home directory
        try {
            // mkdir returns false without throwing when the folder already exists, and the result
            // is not checked. The catch only guards against exceptions such as a denied security
            // check.
            new File(System.getProperty("user.home") + "/" + "btwatcher").mkdir();
        } catch (Exception e) {
            System.out.println("BTWatchProOptions:wczytaj_ustawienia:wyjatek przy zakladaniu katalobu btwatcher.");
        }
        // The select-command button's listener is attached here, once per call of this method,
        // rather than in initComponents.
        jBselectCustom.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBselectCustomActionPerformed(evt);
            }
        });

        // The string defaults set on the fields are replaced by whatever these keys return; only
        // the integer check below can still change them.
        this.minWarningTime = t.wczytaj_domyslne_ustawienia("dewar");
        this.maxLostTime = t.wczytaj_domyslne_ustawienia("delock");
        //jesli ustawienia nie sa poprawna liczba to uzywamy domyslnych wartosci
        try {
            //test czy poprawna liczba
            Integer.parseInt(minWarningTime);
        } catch (NumberFormatException e) {
            // Example: a stored "abc" makes parseInt throw, so the warning box shows "5"; the lock
            // fallback is "15". Negative numbers such as "-3" pass this check unchanged.
            minWarningTime = "5";
        }
        try {
            //test czy poprawna liczba
            Integer.parseInt(maxLostTime);
        } catch (NumberFormatException e) {
            maxLostTime = "15";
        }
        // These overwrite the initial "30" and "45" that initComponents puts in the boxes.
        jTextField1.setText(minWarningTime);
        jTextField2.setText(maxLostTime);


        // matches is a whole-string regex match, so only exactly "false" clears the box. Any other
        // text, including an empty value, checks it, and the other "false" tests below follow the
        // same rule.
        slocking = t.wczytaj_domyslne_ustawienia("slocking");
        if (slocking.matches("false")) jCBunlockAutomatically.setSelected(false);
        else jCBunlockAutomatically.setSelected(true);


        this.autostart = t.wczytaj_domyslne_ustawienia("destart");
        // The startup checkbox shows "dewatch", the key it is saved to and the watcher reads.
        this.autowatch = t.wczytaj_domyslne_ustawienia("dewatch");
        if (autowatch.matches("false")) jCBstartWatchingAutomatically.setSelected(false);
        else jCBstartWatchingAutomatically.setSelected(true);
        connectionless = t.wczytaj_domyslne_ustawienia("deconnless");
        // Anything not "true" in some letter case becomes "false". For example "TRUE" is kept as
        // "TRUE" and selects the box, while "yes" becomes "false".
        if (connectionless.equalsIgnoreCase("true")) {
        } else connectionless = "false"; //wymus poprawne wartosci
        if (connectionless.equalsIgnoreCase("true")) {
            // Selecting the box fires jCBconnectionlessStateChanged, which sets connectionless to
            // "true" and disables authentication; encryption is disabled here directly.
            jCBconnectionless.setSelected(true);
            jCauthenticateConnection.setEnabled(false);
            jCencryptConnection.setEnabled(false);
        } else jCBconnectionless.setSelected(false);


        // Here only exactly "true" selects the box. setSelected fires no ActionEvent, so baloons
        // keeps the loaded text until the user clicks the box, and a save without a click writes
        // that text back unchanged.
        baloons = t.wczytaj_domyslne_ustawienia("baloons", "true");
        if (this.baloons.matches("true")) jCShowBaloons.setSelected(true);
        else jCShowBaloons.setSelected(false);

        // Same rule as the balloons box: only "true" checks it, and playSound keeps the loaded
        // text, e.g. "#", until the box is clicked.
        playSound = t.wczytaj_domyslne_ustawienia("playsound", "#");
        if (this.playSound.matches("true")) jCplaySound.setSelected(true);
        else jCplaySound.setSelected(false);

        autoryzujPolaczenia = t.wczytaj_domyslne_ustawienia("authorizeconnection", "false");
        // When the stored value is not "false", setSelected(true) fires the change listener, which
        // enables encryption; zmianaAdresuPolaczenia stays false, as the boxes match the stored
        // settings.
        if (this.autoryzujPolaczenia.matches("false")) jCauthenticateConnection.setSelected(false);
        else jCauthenticateConnection.setSelected(true);
        // Read after authentication, so when setSelected below fires this box's change listener,
        // both stored values are already in place and a box that matches them leaves the flag
        // false.
        szyfrujPolaczenia = t.wczytaj_domyslne_ustawienia("encryptconnection", "false");
        if (this.szyfrujPolaczenia.matches("false")) jCencryptConnection.setSelected(false);
        else jCencryptConnection.setSelected(true);
        // Encryption is offered only with authentication. This covers the case where
        // authentication stayed unselected and its change listener, which would have disabled
        // encryption, never ran.
        if (jCauthenticateConnection.isSelected() == false) jCencryptConnection.setEnabled(false);


        slocking = t.wczytaj_domyslne_ustawienia("slocking", ".");
        shutdown = t.wczytaj_domyslne_ustawienia("shdown", "0");
        // shutdown, slogoff and customtime are copied into their text boxes here. After that they
        // change only through the focus-lost handlers, which is how typed values reach the save.
        jTwhenShutdown.setText(shutdown);

        slogoff = t.wczytaj_domyslne_ustawienia("slogoff", "0");
        jTwhenLogoff.setText(slogoff);

        customtime = t.wczytaj_domyslne_ustawienia("ctime", "0");
        jTwhenCustom.setText(customtime);

        customcmd = t.wczytaj_domyslne_ustawienia("ccmd", "");
        // Whatever is loaded here, the save reads the command back from this box and not from the
        // field.
        jTcustCmd.setText(customcmd);

        slocking = t.wczytaj_domyslne_ustawienia("slocking", ".");

        pwrmonitor = t.wczytaj_domyslne_ustawienia("pwrmonitor", ".");
        // pwrmonitor and wpwrmonitor are set from their boxes again at save time, so these loaded
        // strings matter only until then.
        if (pwrmonitor.matches("false")) this.jCBpowerOffImmediate.setSelected(false);
        else this.jCBpowerOffImmediate.setSelected(true);


        wpwrmonitor = t.wczytaj_domyslne_ustawienia("wpwrmonitor", ".");
        if (wpwrmonitor.matches("false")) this.jCBlockAfterFailed.setSelected(false);
        else this.jCBlockAfterFailed.setSelected(true);

        // Selecting jCBpowerOn fires jCBpowerOnStateChanged, which rewrites pwronmonitor as "true"
        // or "false". For example a loaded "." checks the box and ends as "true", while a loaded
        // "false" leaves the box clear and the field unchanged.
        pwronmonitor = t.wczytaj_domyslne_ustawienia("pwronmonitor", ".");
        if (pwronmonitor.matches("false")) this.jCBpowerOn.setSelected(false);
        else this.jCBpowerOn.setSelected(true);

        suspafter = t.wczytaj_domyslne_ustawienia("suspafter", "Don`t  suspend");
        // A stored "false" selects index 0. Any other text, including the first list entry itself,
        // goes through the list lookup below.
        if (suspafter.matches("false")) this.jCBsuspendAfterMinutes.setSelectedIndex(0);
        else {
            // A value not yet in the list, e.g. a typed "7", is appended; a listed one is only
            // selected.
            if (((DefaultComboBoxModel) jCBsuspendAfterMinutes.getModel()).getIndexOf(suspafter) < 0)
                jCBsuspendAfterMinutes.addItem(suspafter);//dodaj do slownika i ustaw jako wybrany
            // The combo box is editable, so any string can be made the selected item, and the save
            // reads it back verbatim.
            this.jCBsuspendAfterMinutes.setSelectedItem(suspafter);
        }

        //ustawienia okna blokującego

        wczytajUstawieniaOknaBlokujacego();
    }

    /**
     * wczytuje ustawienia okna blokującego
     */
    void wczytajUstawieniaOknaBlokujacego() {
        //kolor tła jako 3 integer
        sbgColor1 = t.wczytajDomyslneUstawienia("sbgcolor1", "blockingwindow", ".");
        // The three parts are read separately and parsed together below; r, g and b are reused for
        // the text color.
        sbgColor2 = t.wczytajDomyslneUstawienia("sbgcolor2", "blockingwindow", ".");
        sbgColor3 = t.wczytajDomyslneUstawienia("sbgcolor3", "blockingwindow", ".");
        int r = 0, g = 0, b = 0;
        try {
            // Any failing part drops the whole color. A non-numeric part such as "." throws
            // NumberFormatException, and a part outside 0 to 255, e.g. "300", makes new Color
            // throw IllegalArgumentException. Both are caught, the trace is printed, and the
            // button keeps its default look.
            r = Integer.parseInt(sbgColor1);
            g = Integer.parseInt(sbgColor2);
            b = Integer.parseInt(sbgColor3);
            // Background and foreground both get the color, so the button shows the chosen color
            // as a solid swatch.
            jBwybierzColor.setBackground(new Color(r, g, b));
            jBwybierzColor.setForeground(new Color(r, g, b));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //kolor tekstu jako 3 integer
        stxColor1 = t.wczytajDomyslneUstawienia("stxcolor1", "blockingwindow", ".");
        stxColor2 = t.wczytajDomyslneUstawienia("stxcolor2", "blockingwindow", ".");
        stxColor3 = t.wczytajDomyslneUstawienia("stxcolor3", "blockingwindow", ".");

        try {
            // Parsed independently of the background, so a bad background value does not stop the
            // text color from loading.
            r = Integer.parseInt(stxColor1);
            g = Integer.parseInt(stxColor2);
            b = Integer.parseInt(stxColor3);
            jBwybierzTextKolor.setBackground(new Color(r, g, b));
            jBwybierzTextKolor.setForeground(new Color(r, g, b));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // sImage is kept only for saving; the button preview comes from the icon file, not from
        // this path.
        sImage = t.wczytajDomyslneUstawienia("imagefile", "blockingwindow", ".");
        showImage = t.wczytajDomyslneUstawienia("showimage", "blockingwindow", ".");
        // Only exactly "true" checks Show image, while the two message boxes below are checked by
        // anything except "false".
        if (showImage.matches("true")) this.jCBshowImage.setSelected(true);
        else this.jCBshowImage.setSelected(false);
        if (new ImageIcon(sciezkaIkonyObrazuBlokujacego) != null) {
            // The picture button shows the small icon when the icon file exists; otherwise it
            // shows the two-line HTML label with no icon set here.
            if (new File(sciezkaIkonyObrazuBlokujacego).exists()) {
                jBwybierzObrazek.setIcon(new ImageIcon(sciezkaIkonyObrazuBlokujacego));
                jBwybierzObrazek.setText("");
            } else
                jBwybierzObrazek.setText("<html><body>Select <br>image</body></html>");
        }
        showInfoMessage = t.wczytajDomyslneUstawienia("showinfomess", "blockingwindow", ".");
        // A missing or unknown value checks the box, since only exactly "false" clears it.
        if (showInfoMessage.matches("false")) this.jCBshowInfoMessage.setSelected(false);
        else this.jCBshowInfoMessage.setSelected(true);

        showDeactiwationMessage = t.wczytajDomyslneUstawienia("showdeamess", "blockingwindow", ".");
        if (showDeactiwationMessage.matches("false")) this.jCBshowDeactivation.setSelected(false);
        else this.jCBshowDeactivation.setSelected(true);

    }

    /**
     * zapisuje ustawienia do plików konfiguracyjnych
     */
    public void zapisz_ustawienia() {
        // These three come straight from text boxes. The shutdown, logoff and custom-time values
        // come from their fields, which only the focus-lost handlers update.
        this.minWarningTime = jTextField1.getText();
        this.maxLostTime = jTextField2.getText();
        this.customcmd = jTcustCmd.getText();
        // Non-numeric lock text makes parseInt throw NumberFormatException before anything is
        // written; the focus-lost handler normally turns such text into "0" first. Example: "-5"
        // is saved as "10", while "0" and "7" stay as typed. The warning time gets no range check.
        int i = Integer.parseInt(maxLostTime);
        if (i != 0) {
            if (i < 1)
                maxLostTime = "10";//ujemne wartosci zastepujemy domyslna
        }


        // The boxes are reduced to exact "true"/"false" strings, so values loaded in other forms
        // are normalised on the first save.
        if (jCauthenticateConnection.isSelected()) autoryzujPolaczenia = "true";
        else autoryzujPolaczenia = "false";

        if (jCencryptConnection.isSelected()) szyfrujPolaczenia = "true";
        else szyfrujPolaczenia = "false";


        if (jCBconnectionless.isSelected()) connectionless = "true";
        else connectionless = "false";
        //jesli nie zaznyczono to autowatch jest false
        if (jCBunlockAutomatically.isSelected()) slocking = "true";
        else slocking = "false";


        // The startup checkbox is loaded from and saved under "dewatch". "destart" is written
        // back from autostart as loaded.
        if (jCBstartWatchingAutomatically.isSelected()) autowatch = "true";
        else autowatch = "false";
        // The editable combo box returns the shown text, e.g. a typed "7" is saved as "7", and
        // picking the first entry saves that entry's text rather than "false".
        this.suspafter = (String) jCBsuspendAfterMinutes.getSelectedItem();
        if (this.jCBlockAfterFailed.isSelected()) wpwrmonitor = "true";
        else wpwrmonitor = "false";

        if (this.jCBpowerOffImmediate.isSelected()) pwrmonitor = "true";
        else pwrmonitor = "false";

        //zapisz do pliku domyślnych ustawien
        t.zapamietaj_domyslne_ustawienia("dewar", minWarningTime);
        t.zapamietaj_domyslne_ustawienia("delock", maxLostTime);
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
        t.zapamietaj_domyslne_ustawienia("encryptconnection", this.szyfrujPolaczenia);
        t.zapamietaj_domyslne_ustawienia("authorizeconnection", this.autoryzujPolaczenia);
        t.zapamietaj_domyslne_ustawienia("slocking", slocking);
        t.zapamietaj_domyslne_ustawienia("dewatch", autowatch);
        //jesli zmianie ulegl adres to steruj go do kosza
        if (this.zmianaAdresuPolaczenia) t.zapamietaj_domyslne_ustawienia("btaddr", "");
        //ustawienia okna blokującego
        zapiszUstawieniaOknaBlokujacego();
        //ustawienia zużycia ekranu i oszczędności energii
        zapiszUstawieniaEnergii();


    }

    /**
     * Writes the four energy values. suspafter, wpwrmonitor and pwrmonitor are refreshed from the
     * widgets in zapisz_ustawienia just before this call, and pwronmonitor by jCBpowerOn's change
     * listener, so calling this alone writes whatever those fields last held.
     */
    void zapiszUstawieniaEnergii() {
        t.zapamietaj_domyslne_ustawienia("suspafter", suspafter);
        t.zapamietaj_domyslne_ustawienia("wpwrmonitor", wpwrmonitor);
        t.zapamietaj_domyslne_ustawienia("pwrmonitor", pwrmonitor);
        t.zapamietaj_domyslne_ustawienia("pwronmonitor", pwronmonitor);
    }

    /**
     * zapisuje  ustawienia okna blokującego
     */
    void zapiszUstawieniaOknaBlokujacego() {
        // The color strings are written as held; they change only on load or through the color
        // dialogs, so an unparseable stored part is written back unchanged.
        t.zapamietajDomyslneUstawienia("sbgcolor1", "blockingwindow", this.sbgColor1);
        t.zapamietajDomyslneUstawienia("sbgcolor2", "blockingwindow", this.sbgColor2);
        t.zapamietajDomyslneUstawienia("sbgcolor3", "blockingwindow", this.sbgColor3);

        t.zapamietajDomyslneUstawienia("stxcolor1", "blockingwindow", this.stxColor1);
        t.zapamietajDomyslneUstawienia("stxcolor2", "blockingwindow", this.stxColor2);
        t.zapamietajDomyslneUstawienia("stxcolor3", "blockingwindow", this.stxColor3);
        t.zapamietajDomyslneUstawienia("imagefile", "blockingwindow", this.sImage);
        // The three show flags are taken from their boxes at save time; none of those boxes
        // updates its field earlier.
        if (jCBshowImage.isSelected()) this.showImage = "true";
        else showImage = "false";
        t.zapamietajDomyslneUstawienia("showimage", "blockingwindow", this.showImage);
        if (this.jCBshowInfoMessage.isSelected()) this.showInfoMessage = "true";
        else showInfoMessage = "false";
        t.zapamietajDomyslneUstawienia("showinfomess", "blockingwindow", this.showInfoMessage);
        if (this.jCBshowDeactivation.isSelected()) this.showDeactiwationMessage = "true";
        else showDeactiwationMessage = "false";
        t.zapamietajDomyslneUstawienia("showdeamess", "blockingwindow", this.showDeactiwationMessage);
    }

    /**
     * wybiera komendę do uruchomienia i wpisuje ją do pola tekstowego
     */
    private void wybierzKomende() {
        // Only files can be picked, and the chooser starts in the working directory.
        JFileChooser wyborPliku = new JFileChooser();
        File mojKat = new File(".");
        wyborPliku.setFileSelectionMode(JFileChooser.FILES_ONLY);
        wyborPliku.setCurrentDirectory(new File("."));
        int czy_wybrany = wyborPliku.showOpenDialog(null);
        // Cancelling leaves both customcmd and the text box untouched.
        if (czy_wybrany == JFileChooser.APPROVE_OPTION) {
            // The full path is rebuilt from the chooser directory with the system's separator, e.g.
            // directory C:\tools and file run.bat give "C:\tools\run.bat" on Windows.
            customcmd = wyborPliku.getCurrentDirectory() + File.separator + wyborPliku.getSelectedFile().getName();
            // The save reads jTcustCmd, so editing the box by hand after choosing a file overrides
            // the chosen path.
            jTcustCmd.setText(customcmd);
        }
    }

    /**
     * ponownie odczytuje ustawienia, startuje szpiegowanie
     */
    private void reloadUstawien() {
        // Does nothing when the window was opened without a main window, e.g. from main.
        if (bw != null) {
            // Order matters: watching is stopped, then after a 450 ms pause on the calling thread
            // the main window rereads the settings just saved and starts watching again. An
            // interrupt during the pause is ignored and the reload goes on.
            bw.wylaczSledzenie();
            try {
                Thread.sleep(450);
            } catch (Exception e) {
            }
            bw.odczytajUstawienia();
            bw.wlaczSledzenie();
        }
    }

    /**
     * wybieranie obrazka
     */
    private void wybierzObrazek() {
        // The old preview is removed before the dialog opens, and it is set again only if a file
        // is approved.
        this.jBwybierzObrazek.setIcon(null);
        JFileChooser fc = new JFileChooser(System.getProperty("home.dir"));
        // The chooser uses the image filter held by t.
        fc.setFileFilter(t.filterGraficzne);
        fc.setDialogTitle("Select new picture for window backbround");
        int returnVal = fc.showOpenDialog(fc);
        //przygotuj ikonke i zapamietaj
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            File file = fc.getSelectedFile();
            //zmniejsz rozmiar ikony
            t.przygotujObrazek(file.getAbsolutePath(), sciezkaIkonyObrazuBlokujacego, 80, 80);
            jBwybierzObrazek.setText("");
            // The button shows the icon file, not the chosen picture, matching what
            // wczytajUstawieniaOknaBlokujacego shows on the next load.
            jBwybierzObrazek.setIcon(new ImageIcon(java.awt.Toolkit.getDefaultToolkit().createImage(sciezkaIkonyObrazuBlokujacego)));
            // The full path of the original picture is what gets saved under "imagefile".
            sImage = file.getAbsolutePath();
            // Choosing a picture also ticks Show image, so the next save stores "true" unless the
            // user clears it.
            this.jCBshowImage.setSelected(true);
        }

    }

    void zakoncz() {
        // Closes without saving: settings already written stay written, and values edited only in
        // this window are dropped with it.
        this.setVisible(false);
        this.dispose();
    }

    public void wlaczAutostart() {

    }

    public void wylaczAutostart() {

    }

    /**
     * allow only numbers into text box
     */
    public void tylkoLiczby(JTextField tf, KeyEvent e) {
        // Rebuilds the text from its digit characters alone, so "a1-2b" becomes "12". A minus sign
        // is dropped as well, and the key event argument is not read.
        String r = "";
        String s = tf.getText();
        for (int i = 0; i < s.length(); i++) {
            if (Character.isDigit(s.charAt(i))) {
                r += s.charAt(i);
            }
        }
        tf.setText(r);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // All widgets are created before any layout code runs, since the group layouts below
        // reference many of them at once.
        jPanel3 = new JPanel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jButton3 = new JButton();
        jTEnergy = new JTabbedPane();
        jPanel2 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jLabel3 = new JLabel();
        jLsecurity = new JLabel();
        jCencryptConnection = new JCheckBox();
        jCauthenticateConnection = new JCheckBox();
        jCBunlockAutomatically = new JCheckBox();
        jLabel14 = new JLabel();
        jCBstartWatchingAutomatically = new JCheckBox();
        jSeparator1 = new JSeparator();
        jSeparator2 = new JSeparator();
        jPanel1 = new JPanel();
        jCShowBaloons = new JCheckBox();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jCplaySound = new JCheckBox();
        jTwhenShutdown = new JTextField();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jTwhenCustom = new JTextField();
        jTcustCmd = new JTextField();
        jBselectCustom = new JButton();
        jSeparator3 = new JSeparator();
        jLabel13 = new JLabel();
        jTwhenLogoff = new JTextField();
        jPanel5 = new JPanel();
        jLabel15 = new JLabel();
        jBwybierzColor = new JButton();
        jCBshowImage = new JCheckBox();
        jLabel16 = new JLabel();
        jBwybierzTextKolor = new JButton();
        jCBshowInfoMessage = new JCheckBox();
        jCBshowDeactivation = new JCheckBox();
        jSeparator6 = new JSeparator();
        jSeparator7 = new JSeparator();
        jBwybierzObrazek = new JButton();
        jPanel4 = new JPanel();
        jCBconnectionless = new JCheckBox();
        jCBpowerOffImmediate = new JCheckBox();
        jCBlockAfterFailed = new JCheckBox();
        jLabel4 = new JLabel();
        jLabel9 = new JLabel();
        jLabel11 = new JLabel();
        jCBsuspendAfterMinutes = new JComboBox<String>();
        jLabel12 = new JLabel();
        jSeparator4 = new JSeparator();
        jSeparator5 = new JSeparator();
        jCBpowerOn = new JCheckBox();
        jBhelp = new JButton();

        // hb is read here, at construction time, so initHelpa must have run first; without a help
        // set the button gets no help listener. jBhelp also gets a second listener further down,
        // and the two run independently.
        if (hb != null) jBhelp.addActionListener(new CSH.DisplayHelpFromSource(hb));

        // Closing the window through its frame disposes it like Cancel, without saving.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("BT Watcher Pro Options");
        // The icon is looked up next to the Main class; getResource returns null when it is
        // absent, and ImageIcon cannot be built from a null URL.
        ikonaopcji = (new ImageIcon(Main.class.getResource("bluewatch_ok.png"))).getImage();
        setIconImage(ikonaopcji);
        // The window position is left to the platform instead of fixed coordinates.
        setLocationByPlatform(true);
        addWindowListener(new WindowAdapter() {
            public void windowClosed(WindowEvent evt) {
                formWindowClosed(evt);
            }
        });

        // The content pane stacks vertically, though jPanel3 is the only child added.
        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.Y_AXIS));

        jButton1.setText("   OK   ");
        // OK saves, reloads the main window and closes; see jButton1ActionPerformed.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("Cancel");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("  Apply  ");
        // Apply does the same as OK but keeps the window open.
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jTEnergy.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jTEnergyStateChanged(evt);
            }
        });

        jLabel1.setText("Warning message timeout in seconds (0 to disable warning)");

        jLabel2.setText("Lock screen timeout in seconds (0 to disable sceen locking)");

        jTextField1.setColumns(4);
        // This initial text is overwritten by wczytaj_ustawienia straight after construction.
        jTextField1.setText("30");
        jTextField1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField1ActionPerformed(evt);
            }
        });
        // Focus loss is where the value is checked; typed text is not filtered as it is entered.
        jTextField1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField1FocusLost(evt);
            }
        });
        jTextField1.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextField1KeyTyped(evt);
            }
        });

        jTextField2.setColumns(4);
        jTextField2.setText("45");
        jTextField2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTextField2ActionPerformed(evt);
            }
        });
        jTextField2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField2FocusLost(evt);
            }
        });
        jTextField2.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTextField2KeyTyped(evt);
            }
        });

        // Style 1 is Font.BOLD, used for every section heading in the tabs.
        jLabel3.setFont(new Font("Tahoma", 1, 15));
        jLabel3.setText("Locking");

        jLsecurity.setFont(new Font("Tahoma", 1, 15));
        jLsecurity.setText("Security");

        jCencryptConnection.setText("Encrypt connection");
        // An empty border and zero margin let the check box sit flush with the left edge of its
        // layout column.
        jCencryptConnection.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCencryptConnection.setMargin(new Insets(0, 0, 0, 0));
        // A change listener runs on every model change, including rollover, press and enabling,
        // not only on a new selection; the handler recomputes its flag each time.
        jCencryptConnection.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jCencryptConnectionStateChanged(evt);
            }
        });

        jCauthenticateConnection.setText("Authenticate connection");
        jCauthenticateConnection.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCauthenticateConnection.setMargin(new Insets(0, 0, 0, 0));
        // Enabling or disabling encryption from this listener fires the encryption box's own
        // change listener as well.
        jCauthenticateConnection.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jCauthenticateConnectionStateChanged(evt);
            }
        });

        jCBunlockAutomatically.setText(" Unlock screen automatically (use BT Watcher`s lock mechanism)");
        jCBunlockAutomatically.setAlignmentY(0.0F);
        jCBunlockAutomatically.setMargin(new Insets(0, 0, 0, 0));
        jCBunlockAutomatically.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCBunlockAutomaticallyActionPerformed(evt);
            }
        });

        jLabel14.setFont(new Font("Tahoma", 1, 14));
        jLabel14.setText("Startup");

        // This box has no listener; its state is read only at save time, into autowatch.
        jCBstartWatchingAutomatically.setText("Start watching automatically");

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The false argument makes the main column group non-resizable, so its members keep their
        // preferred widths, while the trailing gap absorbs extra width.
        jPanel2Layout.setHorizontalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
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
        // Top to bottom: the startup row, a separator, the warning and lock fields, the unlock
        // box, a separator, the security heading, then authentication above encryption.
        jPanel2Layout.setVerticalGroup(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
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

        // First tab; the tab order here is the order the user sees.
        jTEnergy.addTab("Default options", jPanel2);

        jCShowBaloons.setText("Show baloons");
        jCShowBaloons.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCShowBaloons.setMargin(new Insets(0, 0, 0, 0));
        // An ActionListener fires only on user clicks, never on setSelected during loading, so
        // baloons changes only when the user clicks.
        jCShowBaloons.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCShowBaloonsActionPerformed(evt);
            }
        });

        jLabel5.setFont(new Font("Tahoma", 1, 15));
        jLabel5.setText("Events");

        jLabel6.setFont(new Font("Tahoma", 1, 15));
        jLabel6.setText("Actions");

        jCplaySound.setText("Play sound");
        jCplaySound.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCplaySound.setMargin(new Insets(0, 0, 0, 0));
        jCplaySound.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCplaySoundActionPerformed(evt);
            }
        });

        jTwhenShutdown.setColumns(20);
        jTwhenShutdown.setText("0");
        jTwhenShutdown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTwhenShutdownActionPerformed(evt);
            }
        });
        // Focus loss validates the text and copies it into shutdown, the value the save actually
        // writes.
        jTwhenShutdown.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTwhenShutdownFocusLost(evt);
            }
        });
        jTwhenShutdown.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTwhenShutdownKeyTyped(evt);
            }
        });

        jLabel7.setText("After how many seconds shutdown computer (0 to disable)");

        jLabel8.setText("Run command  (0 to disable)");

        jTwhenCustom.setColumns(30);
        jTwhenCustom.setText("0");
        jTwhenCustom.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTwhenCustomActionPerformed(evt);
            }
        });
        // Runs on any bound property change of the text field and copies the text unchecked into
        // customtime.
        jTwhenCustom.addPropertyChangeListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent evt) {
                jTwhenCustomPropertyChange(evt);
            }
        });
        jTwhenCustom.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTwhenCustomFocusLost(evt);
            }
        });
        jTwhenCustom.addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                jTwhenCustomKeyTyped(evt);
            }
        });

        // The layout below fixes the field's preferred width at 160, so the column count does not
        // set its shown width.
        jTcustCmd.setColumns(100);

        jBselectCustom.setText("Select command");

        jLabel13.setText("After how many seconds logoff user (0 to disable)");

        jTwhenLogoff.setText("0");
        jTwhenLogoff.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jTwhenLogoffActionPerformed(evt);
            }
        });
        // This box has only focus and action listeners, no key listener.
        jTwhenLogoff.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTwhenLogoffFocusLost(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Numeric fields and their labels sit in side-by-side columns, so the shutdown and logoff
        // labels line up.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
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
        // Top to bottom: the events heading with its two boxes, a separator, then the actions
        // heading with the logoff, shutdown and custom-command rows.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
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

        // Second tab.
        jTEnergy.addTab("Events & Actions", jPanel1);

        jLabel15.setFont(new Font("Tahoma", 1, 12));
        jLabel15.setText("Select window color ");

        jBwybierzColor.setFont(new Font("Tahoma", 1, 11));
        jBwybierzColor.setText("Select");
        // Opens the background color dialog; the chosen color is kept as three strings until
        // saved.
        jBwybierzColor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBwybierzColorActionPerformed(evt);
            }
        });

        jCBshowImage.setFont(new Font("Tahoma", 1, 12));
        jCBshowImage.setText("Show image");
        jCBshowImage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCBshowImageActionPerformed(evt);
            }
        });

        jLabel16.setFont(new Font("Tahoma", 1, 12));
        jLabel16.setText("Select text color");

        jBwybierzTextKolor.setFont(new Font("Tahoma", 1, 11));
        jBwybierzTextKolor.setText("Select");
        jBwybierzTextKolor.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBwybierzTextKolorActionPerformed(evt);
            }
        });

        jCBshowInfoMessage.setText("Show information message");
        jCBshowInfoMessage.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCBshowInfoMessageActionPerformed(evt);
            }
        });

        // No listener; the box is read only at save time.
        jCBshowDeactivation.setText("Show deactivation button");

        jBwybierzObrazek.setFont(new Font("Tahoma", 1, 12));
        // Two-line HTML label, shown while no icon file exists.
        jBwybierzObrazek.setText("<html><body>Select <br>image</body></html>");
        // Keeps any text below the icon when both are shown.
        jBwybierzObrazek.setVerticalTextPosition(SwingConstants.BOTTOM);
        jBwybierzObrazek.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBwybierzObrazekActionPerformed(evt);
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        // The picture button shares a column with the color buttons, shifted by a 2 px gap.
        jPanel5Layout.setHorizontalGroup(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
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
        jPanel5Layout.setVerticalGroup(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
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

        // Third tab.
        jTEnergy.addTab("Blocking window", jPanel5);

        jCBconnectionless.setText("Connectionless (save mobile phone battery, less reliable, need restart )");
        jCBconnectionless.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        jCBconnectionless.setMargin(new Insets(0, 0, 0, 0));
        // Both listeners are attached, but only the change listener acts: it stores the state and
        // toggles the authentication box.
        jCBconnectionless.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jCBconnectionlessStateChanged(evt);
            }
        });
        jCBconnectionless.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCBconnectionlessActionPerformed(evt);
            }
        });

        // No listener; the save reads this box into pwrmonitor.
        jCBpowerOffImmediate.setText("Power off monitor immediately after locking screen");

        jCBlockAfterFailed.setText("Power off monitor after failed attempt to unlock (aplies to automatic unlock mode)");

        jLabel4.setFont(new Font("Tahoma", 1, 14));
        jLabel4.setText("Mobile");

        jLabel9.setFont(new Font("Tahoma", 1, 14));
        jLabel9.setText("Computer");

        jLabel11.setText("Suspend computer after");

        // Editable, so the user can type a minute count that is not in the list, and the save
        // stores that typed text.
        jCBsuspendAfterMinutes.setEditable(true);
        // The first entry stands for not suspending; the rest are minute counts shown next to the
        // label that follows.
        jCBsuspendAfterMinutes.setModel(new DefaultComboBoxModel<String>(new String[] { "Don`t  suspend", "1", "2", "3", "4", "5", "10", "15", "30", "60", "120" }));

        jLabel12.setText(" minutes after locking screen.");

        jCBpowerOn.setText("Power on monitor automatically ");
        // Keeps pwronmonitor in step with the box on every change event, including the one fired
        // while loading.
        jCBpowerOn.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                jCBpowerOnStateChanged(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // All energy widgets share one leading column, with the suspend row laid out as label,
        // combo box and label.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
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
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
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

        // Fourth tab; the tabbed pane holds all four.
        jTEnergy.addTab("Energy Saving", jPanel4);

        jBhelp.setText("Help");
        // This second listener runs an empty handler; help itself comes from the context-help
        // listener added earlier, when hb exists.
        jBhelp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jBhelpActionPerformed(evt);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // Bottom row: Help on the left, then a gap from 229 px upward pushes OK, Cancel and Apply
        // to the right with a fixed 36 px right margin.
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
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
        // The tabbed pane is fixed at 256 px high, and any extra height goes to the gap above the
        // buttons.
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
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

        jTEnergy.getAccessibleContext().setAccessibleName("Default options");

        getContentPane().add(jPanel3);

        // pack sizes the frame to the preferred sizes of the layouts above.
        pack();
    }

    private void jBhelpActionPerformed(ActionEvent evt) {
    }

    /**
     * The stored address is marked to be cleared on save only while authentication or encryption
     * differs from the stored setting; change events of enabling, rollover or loading mark nothing.
     */
    private void jCencryptConnectionStateChanged(ChangeEvent evt) {
        // Example: with a stored encrypt value of "true", clearing the box gives false == false
        // and sets the flag; ticking it again clears the flag as long as authentication still
        // matches.
        this.zmianaAdresuPolaczenia = jCauthenticateConnection.isSelected() == autoryzujPolaczenia.matches("false")
                || jCencryptConnection.isSelected() == szyfrujPolaczenia.matches("false");
    }

    /**
     * Only a check: non-integer text, e.g. "12s", is reset to "0". Negative numbers such as "-3"
     * are left as typed.
     */
    private void jTextField2FocusLost(FocusEvent evt) {
        try {
            Integer.parseInt(jTextField2.getText());
        } catch (Exception e) {
            jTextField2.setText("0");
        }
    }

    /**
     * Same check as the lock field: "abc" becomes "0", and "-3" stays; the box is read directly at
     * save time.
     */
    private void jTextField1FocusLost(FocusEvent evt) {
        try {
            Integer.parseInt(jTextField1.getText());
        } catch (Exception e) {
            jTextField1.setText("0");
        }
    }

    private void jTextField2KeyTyped(KeyEvent evt) {

    }

    private void jTextField1KeyTyped(KeyEvent evt) {
    }

    private void jTwhenCustomKeyTyped(KeyEvent evt) {
    }

    private void jTwhenShutdownKeyTyped(KeyEvent evt) {
    }

    /**
     * Example: "12x" is reset to "0", and shutdown takes the box text either way, so the save
     * writes "0".
     */
    private void jTwhenShutdownFocusLost(FocusEvent evt) {
        try {
            Integer.parseInt(jTwhenShutdown.getText());
        } catch (Exception e) {
            jTwhenShutdown.setText("0");
        }
        shutdown = jTwhenShutdown.getText();
    }

    /**
     * Same check as the shutdown field, copied into customtime, which the save writes under
     * "ctime".
     */
    private void jTwhenCustomFocusLost(FocusEvent evt) {
        try {
            Integer.parseInt(jTwhenCustom.getText());
        } catch (Exception e) {
            jTwhenCustom.setText("0");
        }
        customtime = jTwhenCustom.getText();
    }

    private void jTwhenCustomPropertyChange(PropertyChangeEvent evt) {
        // Unlike the focus-lost handler, this copy is not checked, so customtime may briefly hold
        // non-numeric text until focus leaves the field.
        customtime = jTwhenCustom.getText();
    }

    private void jTwhenCustomActionPerformed(ActionEvent evt) {
    }

    private void jTwhenShutdownActionPerformed(ActionEvent evt) {
    }

    private void jCShowBaloonsActionPerformed(ActionEvent evt) {
        // Runs only on user clicks and stores exact "true"/"false".
        if (jCShowBaloons.isSelected()) baloons = "true";
        else baloons = "false";
    }

    private void jCplaySoundActionPerformed(ActionEvent evt) {
        // Same as the balloons box: a click replaces any loaded text with "true" or "false".
        if (jCplaySound.isSelected()) playSound = "true";
        else playSound = "false";
    }

    private void jTEnergyStateChanged(ChangeEvent evt) {
    }

    private void jCBconnectionlessStateChanged(ChangeEvent evt) {
        //w trybie bezpolaczeniowym autoryzacja jest niedostepna
        if (jCBconnectionless.isSelected()) {
            // Only authentication is toggled here; the encryption box follows through
            // authentication's own listener or the load code.
            connectionless = "true";
            jCauthenticateConnection.setEnabled(false);
        } else {
            connectionless = "false";
            jCauthenticateConnection.setEnabled(true);
        }
    }

    private void formWindowClosed(WindowEvent evt) {

    }

    private void jButton1ActionPerformed(ActionEvent evt) {
        // Save comes first so that reloadUstawien makes the main window read the new values; the
        // window then closes.
        zapisz_ustawienia();
        reloadUstawien();
        zakoncz();
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        // Same save and reload as OK, but the window stays open for further edits.
        zapisz_ustawienia();
        reloadUstawien();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        // Closes without saving; field changes made by listeners are lost with the window.
        zakoncz();
    }

    private void jTextField2ActionPerformed(ActionEvent evt) {
    }

    private void jTextField1ActionPerformed(ActionEvent evt) {
    }

    private void jCBconnectionlessActionPerformed(ActionEvent evt) {
    }

    /**
     * Encryption is only selectable while authentication is selected. Either box differing from its
     * stored setting also marks the saved address for clearing.
     */
    private void jCauthenticateConnectionStateChanged(ChangeEvent evt) {
        // Example: with stored authentication and encryption both "false", ticking authentication
        // enables encryption and sets the flag; unticking disables encryption and clears it.
        // Unticking leaves the encryption box's selection as it was.
        if (jCauthenticateConnection.isSelected())
            jCencryptConnection.setEnabled(true);
        else
            jCencryptConnection.setEnabled(false);

        //ustawienie parametru uniemozliwiajacego podlaczenie
        this.zmianaAdresuPolaczenia = jCauthenticateConnection.isSelected() == autoryzujPolaczenia.matches("false")
                || jCencryptConnection.isSelected() == szyfrujPolaczenia.matches("false");
    }

    private void jCBunlockAutomaticallyActionPerformed(ActionEvent evt) {
    }

    private void jTwhenLogoffActionPerformed(ActionEvent evt) {

    }

    /**
     * Same check as the shutdown field; the checked text goes into slogoff, saved under "slogoff".
     */
    private void jTwhenLogoffFocusLost(FocusEvent evt) {
        try {
            Integer.parseInt(jTwhenLogoff.getText());
        } catch (Exception e) {
            jTwhenLogoff.setText("0");
        }
        slogoff = jTwhenLogoff.getText();
    }

    private void jCBshowImageActionPerformed(ActionEvent evt) {

    }

    private void jBwybierzColorActionPerformed(ActionEvent evt) {
        // The dialog starts from the events panel's background, not from the current window color.
        // Cancelling returns null and changes nothing.
        Color newColor = JColorChooser.showDialog(this, "Choose Background Color", jPanel1.getBackground());
        Integer r = 0, g = 0, b = 0;
        if (newColor != null) {
            // Example: picking pure blue stores "0", "0", "255", and the button turns blue at
            // once; nothing is written until save.
            sbgColor1 = Integer.toString(newColor.getRed());
            sbgColor2 = Integer.toString(newColor.getGreen());
            sbgColor3 = Integer.toString(newColor.getBlue());

            jBwybierzColor.setBackground(newColor);
            jBwybierzColor.setForeground(newColor);
        }
    }

    private void jBwybierzObrazekActionPerformed(ActionEvent evt) {
        wybierzObrazek();
    }

    private void jCBshowInfoMessageActionPerformed(ActionEvent evt) {
    }

    private void jBwybierzTextKolorActionPerformed(ActionEvent evt) {
        // Like the background dialog, it starts from the panel background; an approved color is
        // split into the three stx strings.
        Color newColor = JColorChooser.showDialog(this, "Choose Text Color", jPanel1.getBackground());
        Integer r = 0, g = 0, b = 0;
        if (newColor != null) {
            stxColor1 = Integer.toString(newColor.getRed());
            stxColor2 = Integer.toString(newColor.getGreen());
            stxColor3 = Integer.toString(newColor.getBlue());
            jBwybierzTextKolor.setBackground(newColor);
            jBwybierzTextKolor.setForeground(newColor);
        }
    }

    private void jCBpowerOnStateChanged(ChangeEvent evt) {
        // Also runs during loading when setSelected changes the box, so the loaded string is
        // normalised to "true" or "false" here.
        if (jCBpowerOn.isSelected()) pwronmonitor = "true";
        else pwronmonitor = "false";
    }
    private void jBselectCustomActionPerformed(ActionEvent evt) {
        // Opens the file chooser for the custom command.
        wybierzKomende();
    }

    public static void main(String args[]) {
        // If the system look and feel cannot be set, a message is printed and the default look is
        // kept.
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
            System.out.println("cannot find valid uimanager class");
        }
        // The window is built on the event dispatch thread. With the no-argument constructor there
        // is no main window to reload.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                new BTWatchProOptions12().setVisible(true);
            }
        });
    }

    // Variables declaration
    private JButton jBhelp;
    private JButton jBselectCustom;
    private JButton jButton1;
    private JButton jButton2;
    private JButton jButton3;
    private JButton jBwybierzColor;
    private JButton jBwybierzObrazek;
    private JButton jBwybierzTextKolor;
    /**
     * Disables authentication whenever it is selected.
     */
    private JCheckBox jCBconnectionless;
    private JCheckBox jCBlockAfterFailed;
    private JCheckBox jCBpowerOffImmediate;
    private JCheckBox jCBpowerOn;
    private JCheckBox jCBshowDeactivation;
    private JCheckBox jCBshowImage;
    private JCheckBox jCBshowInfoMessage;
    private JCheckBox jCBstartWatchingAutomatically;
    /**
     * Editable list of minute counts, saved under "suspafter".
     */
    private JComboBox jCBsuspendAfterMinutes;
    private JCheckBox jCBunlockAutomatically;
    private JCheckBox jCShowBaloons;
    private JCheckBox jCauthenticateConnection;
    private JCheckBox jCencryptConnection;
    private JCheckBox jCplaySound;
    private JLabel jLabel1;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JLabel jLsecurity;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    private JSeparator jSeparator7;
    /**
     * Tabbed pane holding all four settings tabs.
     */
    private JTabbedPane jTEnergy;
    /**
     * Custom command text, saved under "ccmd".
     */
    private JTextField jTcustCmd;
    /**
     * Warning seconds, saved under "dewar".
     */
    private JTextField jTextField1;
    /**
     * Lock seconds, saved under "delock".
     */
    private JTextField jTextField2;
    /**
     * Seconds before the custom command, saved under "ctime" through customtime.
     */
    private JTextField jTwhenCustom;
    private JTextField jTwhenLogoff;
    private JTextField jTwhenShutdown;
    // End of variables declaration
}
