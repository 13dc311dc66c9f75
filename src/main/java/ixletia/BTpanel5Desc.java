/*
 * Handles the reset-password wizard page: pressing its button clears the stored deactivation
 * password, locks the Windows session, enables Finish and updates the page text. The empty depas
 * value it writes is what BTpanel4Desc treats as no password.
 */
package ixletia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.prefs.Preferences;

public class BTpanel5Desc extends WizardPanelDescriptor implements ActionListener {

    public static final String IDENTIFIER = "RESET_PASSWORD_PAGE";
    BTpanel5 panel5;
    /**
     * The constructor
     */
    public BTpanel5Desc(){

        panel5 = new BTpanel5();
        setPanelDescriptorIdentifier(IDENTIFIER);
        setPanelComponent(panel5);
        panel5.addButtonActionListener(this);
    }

    public Object getNextPanelDescriptor(){
        return FINISH;
    }

    public Object getBackPanelDescriptor(){
        return BTpanel1Desc.IDENTIFIER;
    }

    public void aboutToDisplayPanel(){
        getWizard().setNextFinishButtonEnabled(false);
        getWizard().setBackButtonEnabled(true);
    }

    /**
     * usuniecie hasla i zablokowanie ekranu po nacisnieciu przycisku
     */
    public void actionPerformed(ActionEvent e) {
        usunHaslo();
        // Runtime.exec returns once rundll32 is started, so Finish and the new text are set
        // without waiting for the lock itself.
        zablokujEkran();
        getWizard().setNextFinishButtonEnabled(true);
        panel5.pokazInfoOUsunieciu();
    }

    /**
     * usuniecie hasla
     */
    public void usunHaslo(){
        zapamietaj_domyslne_ustawienia("depas", "");
    }
    /**
     * zablokowanie ekranu natychmiast
     */
    public void zablokujEkran(){
        try {
            // Relies on rundll32.exe being present; if exec throws IOException the password has
            // already been cleared but the screen stays unlocked.
            Runtime.getRuntime().exec("rundll32.exe user32.dll LockWorkStation");
        }catch (IOException IOe){
            System.out.println("Cannot lock screen");
        }

    }


    void zapamietaj_domyslne_ustawienia(String co, String wartosc){
        Preferences prefs = Preferences.userNodeForPackage(BTpanel5Desc.class);
        prefs.put(co, wartosc);
    }

}
