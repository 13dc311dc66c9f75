/*
 * Drives the wizard page that saves a connection's name, address and deactivation password to user
 * preferences. Pressing the panel's button calls actionPerformed, which runs createConnection.
 * That method first requires the two password fields to agree. If a password hash is already
 * stored, it then asks for the old password in a modal prompt, hashes it with SHA-1 and compares
 * the result. Only after both checks are the name, address and new hash written and Finish
 * enabled, while each failed old-password attempt lengthens the wait before the error dialog
 * through the ktory_blad counter.
 */
package ixletia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.prefs.Preferences;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public class BTpanel4Desc extends WizardPanelDescriptor implements  ActionListener  {

    public static final String IDENTIFIER = "MODIFY_CONNECTION_PANEL";
    BTpanel4 panel4;
    String haslo;//pobierane z panel4;
    String stare_haslo;//wczytywane z preferences
    /**
     * Counts wrong old-password attempts for the life of this descriptor; it feeds the delay in
     * bledneHaslo and nothing here resets it.
     */
    int ktory_blad=0;
    /**
     * The constructor
     */
    public BTpanel4Desc(){
        panel4 = new BTpanel4();
        setPanelDescriptorIdentifier(IDENTIFIER);
        setPanelComponent(panel4);
        panel4.addButtonActionListener(this);
    }

    public Object getNextPanelDescriptor(){
        return FINISH;
    }

    public Object getBackPanelDescriptor(){
        return BTpanel1Desc.IDENTIFIER;
    }


    public void aboutToDisplayPanel(){
        panel4.wczytaj_ustawienia();
        // Finish is disabled on every display until createConnection succeeds, so leaving and
        // returning to the page means saving again.
        getWizard().setNextFinishButtonEnabled(false);
        getWizard().setBackButtonEnabled(true);
    }

    public void poprawHaslo() {
        JOptionPane jop = new JOptionPane();
        JOptionPane.showMessageDialog(jop, "Sorry, your password mismatch ", "Password mismatch", JOptionPane.ERROR_MESSAGE);
    }

    public void bledneHaslo() {
        //opoznienie rosnace z kazda kolejna bledna proba
        try {
            // Post-increment makes the first failure wait 0 ms, the second 4000 ms and the third
            // 8000 ms; called from actionPerformed, the sleep holds the Swing event thread, so the
            // window does not respond meanwhile.
            Thread.sleep(1000*ktory_blad++ * 4);
        } catch(Exception e) {};
        
        JOptionPane jop = new JOptionPane();
        JOptionPane.showMessageDialog(jop, "Sorry, your password is incorrect ", "Incorrect password", JOptionPane.ERROR_MESSAGE);
    }

    public void polaczenieZmienione(){
        JOptionPane jop = new JOptionPane();
        JOptionPane.showMessageDialog(jop, "Modify connection: "+panel4.jTNazwaPolaczenia.getText()+" created", "Connection modified.", JOptionPane.INFORMATION_MESSAGE);
    }

    public boolean checkPassword(){
        String h1=new String(panel4.jPHaslo1.getPassword());
        String h2=new String(panel4.jPHaslo2.getPassword());
        // The first field is kept in haslo even when the two differ; createConnection only reads
        // it after they match.
        haslo=h1;//zapamietanie hasla
        if(h1.equals(h2))
            return true;
        return false;
    }

    public String zapytajOHaslo() {
        Object[] message = new Object[] {
            "Enter deactivation password", new JPasswordField("")
        };
        String[] options = { "Ok", "Cancel" };
        int result =
            JOptionPane.showOptionDialog(new JPanel(), //With a JPanel
            //container
            message, //Messages or Components to display
            "Password", //Dialog title
            JOptionPane.DEFAULT_OPTION, //What kind of options
            JOptionPane.INFORMATION_MESSAGE, //Icon to use next to the buttons
            null, //Icon in place of default
            options, //Captions to label options
            options[0]); //Default choice
        // The field is read back from the message array after the modal dialog closes; Cancel or
        // closing the dialog gives an empty string, which createConnection still hashes and
        // compares.
        JPasswordField jp = (JPasswordField) message[1]; //Recover JPasswordField
        if(result == JOptionPane.OK_OPTION)
        {
            return new String(jp.getPassword());
        }
        return "";
    }



    private boolean createConnection(){
            //sprawdzenie czy hasla sie zgadzaja
            if(!checkPassword())
            {
                poprawHaslo();
                return false;
            }
            //gdy hasla sie zgadzaja sprawdz czy bylo bylo haslo
            //jesli bylo - sprawdz czy haslo wpisane zgadza sie ze starym haslem
            stare_haslo=panel4.wczytaj_domyslne_ustawienia("depas");
            // An empty stored value means no password, so the prompt is skipped; a value written
            // by zaszyfrujCiag is at least 20 characters, since SHA-1 yields 20 bytes of one to
            // three digits each.
            if(stare_haslo.length()  > 2)
            {
                        String stare=zaszyfrujCiag(zapytajOHaslo());
                        // The typed hash is passed as the regex, but it holds only digits, so
                        // matches behaves as an exact string comparison.
                        if(!stare_haslo.matches(stare))
                        {//nie zgadza sie stare haslo z wpisanym
                            bledneHaslo();
                            return false;
                        }
            }
            //this code is exec if password is ok
            zapamietaj_domyslne_ustawienia("dename", panel4.jTNazwaPolaczenia.getText());
            zapamietaj_domyslne_ustawienia("deaddr", panel4.podajAdres());
            
            // An empty new password is stored as an empty value, which later makes the length
            // check skip the old-password prompt.
            if(haslo.length() > 0)
                zapamietaj_domyslne_ustawienia("depas",zaszyfrujCiag(haslo));
            else zapamietaj_domyslne_ustawienia("depas","");

            polaczenieZmienione();
            return true;
    }

    /**
     * Joins each byte as an unsigned decimal with no separator, so bytes 0x0A and 0xFF give
     * "10255"; it is only compared with strings built the same way.
     */
    private static String hasztostring(byte [] ba) {
	    StringBuffer sb = new StringBuffer();
	    for (int i = 0; i < ba.length; i++) {
		    byte b = ba[i];
		    sb.append(0xff & b);
	    }
	    return sb.toString();
    }

    public String zaszyfrujCiag(String s){
        MessageDigest md = null;
	try {
	  md = MessageDigest.getInstance("SHA-1");
	}
	catch (NoSuchAlgorithmException nsae) {
	  System.out.println("dostalem NoSuchAlgorithmException ");
	}
        // getBytes uses the platform default charset, so the same password can hash differently
        // under another default.
        byte[] b=md.digest(s.getBytes());
        return hasztostring(b);
    }
    public void aboutToHidePanel(){}

    public void actionPerformed(ActionEvent e) {
        if(createConnection())
        {
            getWizard().setNextFinishButtonEnabled(true);
        }
    }


void zapamietaj_domyslne_ustawienia(String co, String wartosc){
        // userNodeForPackage picks the node by package, so this is the same ixletia node
        // BTpanel5Desc writes to when it clears depas.
        Preferences prefs = Preferences.userNodeForPackage(BTpanel3Desc.class);
        prefs.put(co, wartosc);
}




}
