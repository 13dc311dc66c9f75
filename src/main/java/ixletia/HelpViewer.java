/*
 * Shows the JavaHelp set help/BtLock.hs from the working directory. The constructor runs
 * initHelpa, which builds a file URL, loads the HelpSet and creates hb. If any of these steps
 * fails, hb stays null and the constructor returns without showing a window.
 */
package ixletia;

import java.net.URL;

import javax.help.CSH;
import javax.help.HelpBroker;
import javax.help.HelpSet;
import javax.swing.JOptionPane;
import javax.swing.UIManager;

public class HelpViewer  {
    String katalogProgramu = System.getProperty("user.dir");
    HelpBroker hb;
    HelpSet hs;

    /**
   * inicjcjowanie Help Setu bedziemy tego uzywac potem przed dowolnym
   * okienkiem.
     */

  public HelpViewer(  ) {

    initHelpa();
    if (hb == null)
        return;

    new CSH.DisplayHelpFromSource( hb );
    hb.setDisplayed(true);

  }

  protected void initHelpa() {
    String adresHelpa = "file:///"+katalogProgramu+"/help/BtLock.hs";
        URL hsURL = null;
      try {
          hsURL = new URL(adresHelpa);
      } catch (Exception e) {
          System.out.println("MALFORMEND URL " + adresHelpa + " URL: " + hsURL);

      }

      // Only a malformed URL leaves hsURL null; a missing file shows up later as a HelpSet
      // exception, which is only printed.
      if (hsURL == null) {
        JOptionPane.showMessageDialog(null, "Help not found", "Error",
                                      JOptionPane.ERROR_MESSAGE);
        return;
      } else {
          try {
              hs = new HelpSet(null, hsURL);
          } catch (Exception ee) {
              System.out.println("HelpSet not found: " + adresHelpa + " URL: " + hsURL);
              return;
          }
      }

      hb = hs.createHelpBroker();


    }


    public static void main(String[] args)
    {
    try {

      UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
    }
    catch (Exception e) {
      System.out.println("cannot find valid uimanager class");
    }

    new HelpViewer();

  }



}
