/*
 * Runs the wizard step behind the create-connection page. A click on the page's button starts a
 * background thread that calls createConnection. That method checks that both password entries
 * match, asks for the stored deactivation password if one exists, can test a connection to the
 * device through the FindBTDev helper, and then writes the connection settings to the package
 * preferences node. Finish is enabled only after a successful run. When the page is hidden with
 * the test checkbox selected, it tries to launch an external watcher executable.
 */
package ixletia;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class BTpanel3Desc extends WizardPanelDescriptor implements ActionListener {

    public static final String IDENTIFIER = "CREATE_CONNECTION_PANEL";
    BTpanel3 panel3;
    String haslo;
    String stare_haslo;
    /**
     * Counts wrong-password attempts for bledneHaslo's delay; the shown code never sets it back to
     * zero.
     */
    int ktory_blad=0;

    static final String docelowyUuid="1103";
    String docelowyKanal="1";

    FindBTDev fbt;

    /**
     * Registers this object as the button's listener, so every click reaches actionPerformed.
     */
    public BTpanel3Desc(FindBTDev f) {
        panel3 = new  BTpanel3();
        setPanelDescriptorIdentifier(IDENTIFIER);
        setPanelComponent(panel3);
         panel3.addButtonActionListener(this);
         fbt=f;
    }

    @Override
    public Object getNextPanelDescriptor() {
        return FINISH;
    }

    @Override
    public Object getBackPanelDescriptor() {
        return BTpanel2Desc.IDENTIFIER;
    }

    /**
     * Each time the page is shown, settings are reloaded and Finish is disabled until a connection
     * has been created again.
     */
    @Override
    public void aboutToDisplayPanel() {
        panel3.wczytaj_ustawienia();
        getWizard().setNextFinishButtonEnabled(false);
        getWizard().setBackButtonEnabled(true);
    }

    public void poprawHaslo() {
        JOptionPane jop = new JOptionPane();
        jop.showMessageDialog(
        jop,
        "Sorry, your passwords mismatch ",
        "Password mismatch",
         JOptionPane.ERROR_MESSAGE
        );
    }

    /**
     * The delay grows by the counter before it is incremented: the first wrong entry waits 0 s,
     * the second 4 s, the third 8 s. This runs on the worker thread started by actionPerformed.
     */
    public void bledneHaslo() {
    // each further wrong password waits 4 seconds longer before the message
    try{Thread.sleep(1000*ktory_blad++*4);}catch(Exception e){}
    JOptionPane jop = new JOptionPane();
    jop.showMessageDialog(
    jop,
    "Sorry, your password is incorrect ",
    "Incorrect password",
     JOptionPane.ERROR_MESSAGE
    );
    }

    public void polaczenieZalozone() {
        JOptionPane jop = new JOptionPane();
        jop.showMessageDialog(
        jop,
        "New connection: " + panel3.jTNazwaPolaczenia.getText() + " created",
        "Connection created.",
        JOptionPane.INFORMATION_MESSAGE
        );
    }

    /**
     * Records the first entry in haslo even when the two entries differ; zapiszInfoOPolaczeniu
     * later saves that value, but only along a path where they matched.
     */
    public boolean checkPassword() {
    String h1= new String(panel3.jPHaslo1.getPassword());
    String h2= new String(panel3.jPHaslo2.getPassword());
    haslo=h1;
    if (h1.equals(h2)) return true;
    return false;
    }

    /**
     * Returns the typed text only for "Ok" (index 0). Cancel, or closing the dialog (result -1),
     * returns an empty string, which is then hashed and compared like any other input.
     */
    public String zapytajOHaslo() {
    Object [] message = new Object[2];
    message[0] =  "Enter deactivation password";
    message[1] =  new JPasswordField("");
    String         [] options = { "Ok", "Cancel" };
    int result =
    JOptionPane.showOptionDialog( new JPanel(), message, "Password", JOptionPane.DEFAULT_OPTION,
    JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
    JPasswordField jp = ( JPasswordField ) message[1];
    if(result==0) {
    return new String(jp.getPassword());
    }
    return "";
    }

    /**
     * Closes any open connection before pointing the helper at the new address. On success it
     * stores the address and channel reported by the helper under "btaddr" and "btchannel", then
     * closes the test connection again. The cursor is reset in both branches.
     */
    private boolean polacz(String adr) {
            panel3.setCursor(new Cursor(Cursor.WAIT_CURSOR));

            fbt.zamknijPolaczenie();
            fbt.ustawSledzonyAdres(adr);

            boolean mcb= fbt.utworzWolnePolaczenie();
            if (mcb) {
              zapamietaj_domyslne_ustawienia("btaddr",fbt.podajAdresPolaczenia());
              zapamietaj_domyslne_ustawienia("btchannel",fbt.podajDocelowyKanal());
              fbt.zamknijPolaczenie();
                    panel3.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return true;
            }
            else {
                    panel3.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

            return false;
        }
    }

    /**
     * Order of checks: the passwords must match, then the old password must be confirmed, then the
     * connection may be tested, and only then are settings saved. Any failure returns false before
     * anything is written.
     */
    private boolean createConnection() {
        if (!checkPassword()){poprawHaslo();return false;}
           stare_haslo=panel3.wczytaj_domyslne_ustawienia("depas");
        // A missing key reads as "." and an empty password is stored as "", so both skip the
        // prompt. A stored SHA-1 hash string is at least 20 digits long.
        if (stare_haslo.length()>2) {
           String stare=zaszyfrujCiag(zapytajOHaslo());
           // Both strings contain only decimal digits, so matching against stare behaves as a
           // plain equality test.
           if (stare_haslo.matches(stare)==false){bledneHaslo(); return false;}
        }

            // With the test checkbox cleared, no connection is tried and the settings are saved
            // directly.
            if (panel3.getCheckBoxStatus()) {
                boolean udalo =polacz(panel3.podajAdres());
                if (!udalo) {
                    panel3.pokazZePolaczenieNieZalozone(panel3.jTNazwaPolaczenia.getText());
                    return false;
                }
                }

            zapiszInfoOPolaczeniu();
            panel3.pokazZePolaczenieZalozone( panel3.jTNazwaPolaczenia.getText() );

        return true;
    }

    /**
     * Saves the name and address shown on the page together with fixed defaults for the other
     * options. Everything goes to the shared package node that BTpanel4 reads back as "dename" and
     * "deaddr".
     */
    private void zapiszInfoOPolaczeniu(){
            zapamietaj_domyslne_ustawienia("dename",panel3.jTNazwaPolaczenia.getText());
            zapamietaj_domyslne_ustawienia("deaddr",panel3.podajAdres());

            zapamietaj_domyslne_ustawienia("delock","15");
            zapamietaj_domyslne_ustawienia("dewar","5");

            // An empty password is stored as an empty string rather than hashed, so
            // createConnection later skips the old-password prompt.
            if (haslo.length()>0)
            zapamietaj_domyslne_ustawienia("depas",zaszyfrujCiag(haslo));
            else zapamietaj_domyslne_ustawienia("depas","");

            if (panel3.czySoftLocking()) zapamietaj_domyslne_ustawienia("slocking","true");
            else zapamietaj_domyslne_ustawienia("slocking","false");

            zapamietaj_domyslne_ustawienia("baloons","false");
            zapamietaj_domyslne_ustawienia("playsound","false");
            zapamietaj_domyslne_ustawienia("pwrmonitor","true");
            zapamietaj_domyslne_ustawienia("wpwrmonitor","false");
            zapamietaj_domyslne_ustawienia("pwronmonitor","true");
    }


    // concatenates the unsigned decimal value of every byte
    private static String hasztostring(byte[] ba) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < ba.length; i++) {
               byte b  = ba[i];
               // Masking with 0xff gives the unsigned value, for example byte -1 becomes 255; the
               // bytes 1 and 255 produce "1255".
               sb.append(0xff&b);
        }
        return sb.toString();
    }

    /**
     * Hashes the string's bytes in the platform default charset with SHA-1 and renders the 20-byte
     * digest through hasztostring.
     */
    public  String zaszyfrujCiag(String s) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("SHA-1");
        }
        catch ( NoSuchAlgorithmException nsae ) {
            System.out.println( "dostalem NoSuchAlgorithmException ");
        }

        byte[] b = md.digest(s.getBytes());
            return hasztostring(b);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The button stays disabled while the worker thread runs, so a second click cannot start a
        // parallel attempt.
        panel3.pokazPostepLaczenia(true);
        panel3.setActivejBUtworz(false);

     // Runs off the event thread because polacz and the wrong-password delay can block; the button
     // is re-enabled after a normal finish whether or not creation succeeded.
     Thread t=new Thread("BT Test Connection") {

        @Override
        public void run() {
            if (createConnection()) {
                getWizard().setNextFinishButtonEnabled(true);
            }
            panel3.setActivejBUtworz(true);
        }
        };
    t.start();
        }

    /**
     * Writes to the same package node that BTpanel3 and BTpanel4 read from, because the node is
     * chosen by package.
     */
    void zapamietaj_domyslne_ustawienia(String co,String wartosc) {
        Preferences prefs = Preferences.userNodeForPackage(BTpanel3Desc.class);
        prefs.put(co,wartosc);
    }

    /**
     * Builds a quoted path to btwatchpro.exe in the current working directory and passes it to
     * Runtime.exec.
     */
    public void wlacz_program() {
    boolean udalo=true;
    String kp = System.getProperty("user.dir");
    String uruchomprogram="\""+kp + "\\btwatchpro.exe\" ";

    try{
            Runtime.getRuntime().exec(uruchomprogram);
    }
    catch(Exception e){udalo=false;System.out.println("Cannot_run_program: "+uruchomprogram);}
    // The fallback to btwatch.exe runs only when exec throws; a process that starts and then fails
    // does not trigger it.
    if(udalo==false) {
     uruchomprogram="\""+kp + "\\btwatch.exe\" ";
         try{
                 Runtime.getRuntime().exec(uruchomprogram);
         }
         catch(Exception e){System.out.println("Cannot_run_program: "+uruchomprogram);}
    }
    }

    @Override
    public void aboutToHidePanel() {
        // The watcher is launched only when the test checkbox is still selected at the moment the
        // page is hidden.
        if (panel3.getCheckBoxStatus()) wlacz_program();
    }


}
