/*
 * Shows a full-screen, always-on-top, undecorated window that covers the desktop until the right
 * deactivation password is entered. A caller builds it with the stored password hash and two
 * monitor flags, then calls pokazOkno, which reads colours, message visibility and an optional
 * background image through Toolsy. The Deactivate button runs czyOdblokowac, which hashes the
 * typed text with SHA-1. On a match it hides the window and calls the BlueWatch11 instance; on a
 * miss it clears the field and may switch the monitor off. While koncze is false, losing focus or
 * being iconified locks the workstation, and a state change restores the window.
 */
package ixletia;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.LayoutStyle;

public class OknoBlokujace extends javax.swing.JFrame {
  /**
   * Every window-event handler checks this and acts only while it is false; ukryjOkno sets it true
   * and pokazOkno sets it back to false.
   */
  boolean               koncze        = false;
  /**
   * When true, a wrong password and the iconify, focus-lost and deactivated handlers also run
   * wylaczMonitor.
   */
  boolean               wygasMonitor  = false;
  /**
   * When true, ukryjOkno toggles Scroll Lock before closing.
   */
  boolean               wlaczMonitor  = true;
  /**
   * Expected value in the decimal-digit form made by zaszyfrujCiag; when empty, sprawdzHaslo lets
   * an empty entry through.
   */
  String                hasloPolaczenia;
  /**
   * May be null, as main passes it; czyOdblokowac checks for null before using it.
   */
  BlueWatch11           btwatcher;
  /**
   * Source of the blockingwindow settings read in ustawWygladOkna.
   */
  Toolsy                t;

  /** Creates new form OknoBlokujace */
  public OknoBlokujace(BlueWatch11 b, String h, boolean wylmon, boolean wlmon) {
    btwatcher = b;
    hasloPolaczenia = h;
    wygasMonitor = wylmon;
    wlaczMonitor = wlmon;
    t = new Toolsy();
    initComponents();

  }
  /**
   * Leaves hasloPolaczenia and btwatcher null, with the monitor flags at their field defaults: no
   * power-off, wake on close.
   */
  public OknoBlokujace() {
    t = new Toolsy();
    initComponents();

  }
  /** ta funkcja pokazuje okno blokujace na pelnym ekranie
   */
  public void pokazOkno() {
    // Full-screen mode is entered before ustawWygladOkna, so pokazObrazek scales to the
    // full-screen window's size rather than the packed one.
    java.awt.GraphicsEnvironment.getLocalGraphicsEnvironment().
      getDefaultScreenDevice().setFullScreenWindow(this);
    // Re-arms the lock handlers in case this instance was unlocked and shown again.
    koncze = false;
    ustawWygladOkna();
   
    this.setVisible(true);
  }
  /**
   * Stretches the image to the window width and to the height left over after the panel's
   * preferred height, ignoring aspect ratio. For example, a 1280x1024 window with a panel 300
   * pixels tall gives a 1280x724 image. The original size is only logged, and it is -1 when the
   * file could not be loaded.
   */
  private void pokazObrazek(String sImage){
      ImageIcon icon = new ImageIcon(sImage);
      Image image = icon.getImage();
      Image resizedImage = null;
      int iWidth = image.getWidth(null);
      int iHeight = image.getHeight(null);
      int fWidth = this.getWidth();
      // obrazek zajmuje gore okna, pod nim zostaje miejsce na panel z haslem
      int fHeigth = this.getHeight() - jPanel1.getPreferredSize().height;
      
      resizedImage = image.getScaledInstance(
                                    fWidth,
                                    fHeigth,
                                    Image.SCALE_SMOOTH);
      try {
      
      // The label sits at PAGE_START, so the image appears above jPanel1.
      jLobrazekTla.setIcon( new ImageIcon(resizedImage));
      } catch( Exception e) {
          System.out.println("Nie udalo sie pokazac obrazka");
      }
      System.out.println("wymmiary obrazka:"+iWidth+"X"+iHeight+"zeskalowane do "+fWidth+"x"+fHeigth);
      
  }
  /** funkcja wywolywana z glownej aplikacji by ukryc okno blokujace
   */
  public void ukryjOkno() {
      
    // On toolkits that cannot read or set locking keys, the exception is logged and closing goes
    // on.
    if( wlaczMonitor ) {
        // przelaczenie Scroll Lock symuluje nacisniecie klawisza, co budzi wygaszony monitor
        Toolkit tk = Toolkit.getDefaultToolkit();
        try {
        boolean st = tk.getLockingKeyState( java.awt.event.KeyEvent.VK_SCROLL_LOCK);
   
        tk.setLockingKeyState( java.awt.event.KeyEvent.VK_SCROLL_LOCK, !st);
        } catch( UnsupportedOperationException e) {
            System.out.println("Cannot wake monitor");
        }
    }

    // Set before dispose so the focus-lost, deactivated and iconify handlers do nothing while the
    // window goes away.
    koncze = true;
    jLobrazekTla.setVisible(false);

    dispose();
 }

  /**
   * Reads every option of the blockingwindow group, passing "." to Toolsy. Each colour needs three
   * integers; if any of them fails to parse or lies outside 0 to 255, both colours are skipped and
   * the initComponents colours stay. Message groups are removed only for the exact text false, and
   * the image is shown only for the exact text true, so a value of "." keeps both message groups
   * and shows no image.
   */
  void ustawWygladOkna() {
    String sbgColor1, sbgColor2, sbgColor3, stxColor1, stxColor2, stxColor3, sImage;
    sbgColor1 = t.wczytajDomyslneUstawienia("sbgcolor1", "blockingwindow", ".");
    sbgColor2 = t.wczytajDomyslneUstawienia("sbgcolor2", "blockingwindow", ".");
    sbgColor3 = t.wczytajDomyslneUstawienia("sbgcolor3", "blockingwindow", ".");
    stxColor1 = t.wczytajDomyslneUstawienia("stxcolor1", "blockingwindow", ".");
    stxColor2 = t.wczytajDomyslneUstawienia("stxcolor2", "blockingwindow", ".");
    stxColor3 = t.wczytajDomyslneUstawienia("stxcolor3", "blockingwindow", ".");
    sImage = t.wczytajDomyslneUstawienia("imagefile", "blockingwindow", ".");
    String showImage,showInfoMessage, showDeactiwationMessage;
    showImage = t.wczytajDomyslneUstawienia("showimage", "blockingwindow", ".");
    showInfoMessage = t.wczytajDomyslneUstawienia("showinfomess", "blockingwindow", ".");
    showDeactiwationMessage = t.wczytajDomyslneUstawienia("showdeamess", "blockingwindow", ".");
    try {
        Color bgColor  = new Color( Integer.parseInt(sbgColor1), Integer.parseInt(sbgColor2), Integer.parseInt(sbgColor3)); 
        Color txColor = new Color(Integer.parseInt(stxColor1), Integer.parseInt(stxColor2), Integer.parseInt(stxColor3)); 
        jPanel1.setBackground( bgColor);
        jLinfoMessage1.setForeground( txColor);
        jLinfoMessage2.setForeground (txColor);
        jLdeactivationInfo1.setForeground( txColor);
        jLdeactivationInfo2.setForeground( txColor);
    } catch (Exception e) {
        System.out.println("Nie ustawiono kolorow uzywam domyslnych");
        e.printStackTrace();
    }
    
    // matches takes a regular expression, here just the literal word, so the whole value must
    // equal it.
    if(  showInfoMessage.matches("false")) {
        jPanel1.remove( jLinfoMessage1);
        jPanel1.remove( jLinfoMessage2);
    }
    if (showDeactiwationMessage.matches("false")){
        jPanel1.remove(jLdeactivationInfo1);
        jPanel1.remove(jLdeactivationInfo2);
        // With these removed, the window offers no way to unlock from itself.
        jPanel1.remove(jPdeactivationPasswd);
        jPanel1.remove(jBDeactivate);
    }
    if( showImage.matches("true")) {
        pokazObrazek(sImage);
    }
    
  }
 /**
  * Waits half a second, then starts MonitorOff.exe from the MonitorOff folder under the working
  * directory, with the path in quotes. It does not wait for the process, and only a failure to
  * start it is logged.
  */
 public void wylaczMonitor() {
        try {
            Thread.sleep(500);
        }
        catch( Exception e) {}
        String kp = System.getProperty("user.dir");
        String uruchomprogram = "\""+kp+"\\MonitorOff\\MonitorOff.exe\" ";
        try {
            Runtime.getRuntime().exec( uruchomprogram );
        } catch ( java.io.IOException e) {
                        System.out.println("Cannot poweroff ");
        }
    }
  
  /**
   * Asks the system to lock the session through rundll32, then disposes this window whether or not
   * the command could be started.
   */
  void lockWorkStation() {
    System.out.println("Trying to lock screen");
    try {
      Runtime.getRuntime().exec(
        "rundll32.exe user32.dll,LockWorkStation");
    }
    catch (java.io.IOException e) {
      System.out.println("Cannot lock screen");
    }
      System.out.println(" Screen locked. Close blocking window");
      this.dispose();
  }

/** kazdy bajt skrotu dopisywany jako liczba dziesietna bez separatorow
 */
private static String hasztostring( byte[] ba) {
        StringBuffer sb = new StringBuffer();
        for(int i = 0; i < ba.length; i++) {
            byte b = ba[i];
            // Masking with 0xFF turns a signed byte such as -1 into 255; the bytes 0x0A and 0xFF
            // therefore give "10255".
            sb.append(0xFF & b);
        }
        return sb.toString();
    }
    
/**
 * Hashes the bytes of s in the platform default charset with SHA-1. The digest is always 20 bytes,
 * so the text form has between 20 and 60 decimal digits.
 */
public String zaszyfrujCiag( String s) {
    MessageDigest md = null;
    try {
        md = MessageDigest.getInstance("SHA-1");
    } catch(NoSuchAlgorithmException nsae) {
        System.out.println("dostalem NoSuchAlgorithmException "); 
    }
    byte[] digest    = md.digest(s.getBytes());
    return hasztostring(digest);
}
  /** porownuje skrot wpisanego ciagu z zapamietanym haslem
   */
  public boolean sprawdzHaslo(String ciag) {
    String hasli = "";

    if(  hasloPolaczenia.matches("") && ciag.matches("")) // gdy haslo nie bylo wcale ustawione
        return true;
    hasli = zaszyfrujCiag( ciag);
    // The stored value is used as a regular expression; a string of digits matches only an
    // identical string.
    if (hasli.matches(hasloPolaczenia))
      return true;
    return false;
  }
  /** wywolywana przy probie odblokowania okna
   */
  public void czyOdblokowac() {
    // getPassword returns a char array, which is copied into a String for hashing.
    String wpisaneHaslo = new String(jPdeactivationPasswd.getPassword());
    if (sprawdzHaslo(wpisaneHaslo) == true) {
        this.ukryjOkno();
        if (btwatcher != null)
            btwatcher.ustawCzyWidzial(false);
    }
    else {
        // Clearing the field means the next attempt starts empty.
        jPdeactivationPasswd.setText("");
        if (wygasMonitor)
            wylaczMonitor();
    }

  }
  /** This method is called from within the constructor to
   * initialize the form.
   */
  private void initComponents() {
    jPanel1 = new javax.swing.JPanel();
    jLinfoMessage1 = new javax.swing.JLabel();
    jLdeactivationInfo1 = new javax.swing.JLabel();
    jLdeactivationInfo2 = new javax.swing.JLabel();
    jPdeactivationPasswd = new javax.swing.JPasswordField();
    jBDeactivate = new javax.swing.JButton();
    jLinfoMessage2 = new javax.swing.JLabel();
    jLobrazekTla = new javax.swing.JLabel();

    // Close requests are ignored; together with always-on-top and no decorations this keeps the
    // frame over the desktop, and attempts to leave it reach the listeners registered below.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle("Locked by BT Watcher");
    setAlwaysOnTop(true);
    setBackground(new java.awt.Color(0, 102, 102));
    setCursor(new java.awt.Cursor(java.awt.Cursor.WAIT_CURSOR));
    setName("Locked by BT Watcher");
    setResizable(false);
    setUndecorated(true);
    // Focus loss, deactivation, iconifying and state changes all go to the form handlers, and each
    // acts only while koncze is false.
    addWindowFocusListener(new java.awt.event.WindowFocusListener() {
      public void windowGainedFocus(java.awt.event.WindowEvent evt) {
      }
      public void windowLostFocus(java.awt.event.WindowEvent evt) {
        formWindowLostFocus(evt);
      }
    });
    addWindowListener(new java.awt.event.WindowAdapter() {
      public void windowDeactivated(java.awt.event.WindowEvent evt) {
        formWindowDeactivated(evt);
      }
      public void windowIconified(java.awt.event.WindowEvent evt) {
        formWindowIconified(evt);
      }
    });
    addWindowStateListener(new java.awt.event.WindowStateListener() {
      public void windowStateChanged(java.awt.event.WindowEvent evt) {
        formWindowStateChanged(evt);
      }
    });

    jPanel1.setBackground(new java.awt.Color(12, 65, 65));
    jLinfoMessage1.setFont(new java.awt.Font("Tahoma", 1, 36));
    jLinfoMessage1.setText("Locked by BT Watcher");

    jLdeactivationInfo1.setText("To hide this window please enter BT Watcher deactivation password");

    jLdeactivationInfo2.setText("or enable bloetooth on assigned device.");

    jPdeactivationPasswd.setColumns(25);
    jPdeactivationPasswd.setText("jPasswordField1");

    jBDeactivate.setBackground(jPanel1.getBackground());
    jBDeactivate.setText("Deactivate");
    jBDeactivate.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        jBDeactivateActionPerformed(evt);
      }
    });

    jLinfoMessage2.setFont(new java.awt.Font("Tahoma", 1, 18));
    jLinfoMessage2.setText("Closing this window will lock screen");

    GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
    jPanel1.setLayout(jPanel1Layout);
    // Leading gaps whose maximum is Short.MAX_VALUE stretch when the full-screen panel is wider
    // than its preferred size, which pushes the password row and the deactivation text toward the
    // right edge.
    jPanel1Layout.setHorizontalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
        .addContainerGap(114, Short.MAX_VALUE)
        .addComponent(jPdeactivationPasswd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
        .addComponent(jBDeactivate)
        .addContainerGap())
      .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
        .addContainerGap(149, Short.MAX_VALUE)
        .addComponent(jLdeactivationInfo2)
        .addGap(84, 84, 84))
      .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
        .addContainerGap(75, Short.MAX_VALUE)
        .addComponent(jLdeactivationInfo1)
        .addGap(23, 23, 23))
      .addGroup(jPanel1Layout.createSequentialGroup()
        .addGap(34, 34, 34)
        .addComponent(jLinfoMessage2)
        .addContainerGap(68, Short.MAX_VALUE))
      .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
          .addContainerGap()
          .addComponent(jLinfoMessage1)
          .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
    );
    // The stretchable gap after jLinfoMessage2 takes up extra height, so the password row stays
    // near the bottom of the panel.
    jPanel1Layout.setVerticalGroup(
      jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
        .addGap(89, 89, 89)
        .addComponent(jLinfoMessage2)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 78, Short.MAX_VALUE)
        .addComponent(jLdeactivationInfo1, GroupLayout.PREFERRED_SIZE, 39, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(jLdeactivationInfo2)
        .addGap(18, 18, 18)
        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jBDeactivate)
          .addComponent(jPdeactivationPasswd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        .addContainerGap())
      .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(jPanel1Layout.createSequentialGroup()
          .addGap(28, 28, 28)
          .addComponent(jLinfoMessage1)
          .addContainerGap(228, Short.MAX_VALUE)))
    );
    // The panel fills CENTER and the image label takes PAGE_START, matching the height that
    // pokazObrazek leaves for the image.
    getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

    getContentPane().add(jLobrazekTla, java.awt.BorderLayout.PAGE_START);

    pack();
  }

  /**
   * Minimising while armed locks the session, which also disposes this window through
   * lockWorkStation, and then may switch the monitor off.
   */
  private void formWindowIconified(java.awt.event.WindowEvent evt) {
    if (koncze == false) {
      System.out.println("Window iconified, will lock screen");
      lockWorkStation();
        if( wygasMonitor)
            wylaczMonitor();
    }

  }

  private void jBDeactivateActionPerformed(java.awt.event.ActionEvent evt) {
    this.czyOdblokowac();
  }

  /**
   * Same steps as the iconify handler: lock, which disposes this window, then possibly power off
   * the monitor.
   */
  private void formWindowLostFocus(java.awt.event.WindowEvent evt) {
    if( koncze == false) {
        System.out.println("Window focus losted, will lock screen"); 
        lockWorkStation();
        if( wygasMonitor)
            wylaczMonitor();
    }
  }

  /**
   * Only sets the frame back to NORMAL state; it does not call lockWorkStation.
   */
  private void formWindowStateChanged(java.awt.event.WindowEvent evt) {
    if (koncze == false) {
      System.out.println("Window state changed, will lock screen");
        this.setState( this.NORMAL);
    }

  }

  /**
   * Does not lock; it can only switch the monitor off. Locking on leaving the window comes from
   * the focus-lost handler.
   */
  private void formWindowDeactivated(java.awt.event.WindowEvent evt) {
    if( koncze == false) {
        System.out.println("Window deactivated event, will lock screen");
        if( wygasMonitor)
            wylaczMonitor();
    }  
  }

  /**
   * @param args the command line arguments
   */
  public static void main(String args[]) {
      java.awt.EventQueue.invokeLater(new Runnable() {
          public void run() {
              // Runs with no watcher, an empty password so that an empty entry unlocks, no monitor
              // power-off, and wake enabled. It calls setVisible directly, so full-screen mode and
              // the stored settings from pokazOkno are not applied.
              new OknoBlokujace(null,"",false,true).setVisible( true);
          }
      });
  }

  // Variables declaration
  private javax.swing.JButton jBDeactivate;
  private javax.swing.JLabel jLdeactivationInfo1;
  private javax.swing.JLabel jLdeactivationInfo2;
  private javax.swing.JLabel jLinfoMessage1;
  private javax.swing.JLabel jLinfoMessage2;
  /**
   * Holds the optional background image; ukryjOkno hides it before dispose.
   */
  private javax.swing.JLabel jLobrazekTla;
  private javax.swing.JPanel jPanel1;
  private javax.swing.JPasswordField jPdeactivationPasswd;
  // End of variables declaration
  
}
