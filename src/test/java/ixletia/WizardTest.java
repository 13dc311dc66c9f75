package ixletia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.swing.JComboBox;

import org.junit.Test;

public class WizardTest {

    /** Main's wizard: the start page's choice routes Next, Back returns, Cancel ends showWizard. */
    @Test
    public void stronaStartowaKierujeDalejIWstecz() throws Exception {
        Stanowisko.uruchomEmulator();
        Thread program = new Thread(() -> Main.main(new String[0]));
        program.start();
        assertTrue(Stanowisko.czekaj(() -> Stanowisko.znajdz(BTpanel1.class) != null, 30000));

        Stanowisko.kliknij("Modify existing connection");
        Stanowisko.kliknij("Next >");
        assertNotNull(Stanowisko.znajdz(BTpanel4.class));
        assertEquals("Finish", Stanowisko.przycisk("Finish").getText());
        Stanowisko.kliknij("< Back");
        assertNotNull(Stanowisko.znajdz(BTpanel1.class));

        Stanowisko.kliknij("Reset password");
        Stanowisko.kliknij("Next >");
        assertNotNull(Stanowisko.znajdz(BTpanel5.class));
        Stanowisko.kliknij("< Back");

        Stanowisko.kliknij("Create new connection");
        Stanowisko.kliknij("Next >");
        assertNotNull(Stanowisko.znajdz(BTpanel2.class));
        JComboBox lista = Stanowisko.znajdz(JComboBox.class);
        assertTrue(Stanowisko.czekaj(() -> lista.isEnabled(), 30000));
        assertTrue(lista.getSelectedItem().toString().contains(Stanowisko.ADRES_TELEFONU));
        Stanowisko.kliknij("< Back");

        Stanowisko.kliknij("Cancel");
        program.join(10000);
        assertTrue(!program.isAlive());
    }
}
