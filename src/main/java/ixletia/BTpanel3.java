/*
 * Builds the Swing page where the user names a new connection, types a password twice and chooses
 * whether to test the connection and whether to unlock the screen automatically. The page keeps
 * the device name and address in two string fields. wczytaj_ustawienia reloads them from the user
 * preferences node of the package and shows them in the title and the name field. A descriptor
 * drives the page: it hooks the Create Connection button through addButtonActionListener, reads
 * the password fields and checkboxes, and reports progress or the outcome through the pokaz*
 * methods, which all write to one shared status label.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.util.prefs.Preferences;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

public class BTpanel3 extends JPanel  {
    private JLabel anotherBlankSpace;
    private JLabel blankSpace;
    private JLabel jLnazwaPolaczenia;
    protected JTextField jTNazwaPolaczenia;
    private JCheckBox jCDomyslne;
    protected JPasswordField  jPHaslo1;
    protected JPasswordField jPHaslo2;
    private JButton jBUtworz;
    private JButton jBTestPolaczenia;
    private ButtonGroup connectorGroup;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLnazwaUrz;
    private JLabel jLadresUrz;
    private JPanel jPanel1;
    private JLabel progressDescription;
    private JProgressBar progressSent;
    private JLabel welcomeTitle;
    private JLabel yetAnotherBlankSpace1;
    private JLabel jLpolaczenieZalozone;
    private JLabel jLpolaczenieTestowe;
    private JPanel contentPanel;
    private JLabel iconLabel;
    private JSeparator separator;
    private JLabel textLabel;
    private JPanel titlePanel;
    private JPanel connectionPanel;
    private JPanel passwordPanel;
    private JPanel password1Panel;
    private JPanel password2Panel;
    private JPanel buttonPanel;
    public JCheckBox jCtestConnection;
    public JCheckBox jCunlockAutomatically;
    /**
     * Placeholder device name and address shown in the title until wczytaj_ustawienia replaces
     * them with stored values; missing keys come back as ".".
     */
    private String nazwa="default";
    private String adres="00000000";


    /**
     * All child components are built here, so the page is complete as soon as it is constructed,
     * before any settings are loaded.
     */
    public BTpanel3() {
        // Must run before the layout code below, because getContentPanel is what creates jPanel1,
        // blankSpace and anotherBlankSpace; without it those fields would still be null when they
        // are added to panels.
        contentPanel=getContentPanel();
        ImageIcon icon = getImageIcon();

        titlePanel = new JPanel();
        connectionPanel = new JPanel();
        passwordPanel = new JPanel();
        password1Panel = new JPanel();
        password2Panel = new JPanel();
        buttonPanel= new JPanel();
        textLabel = new JLabel();
        iconLabel = new JLabel();
        separator = new JSeparator();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jPHaslo2 =new JPasswordField(25);
        jPHaslo1 =new JPasswordField(25);
        jTNazwaPolaczenia=new JTextField();
        jLnazwaPolaczenia = new JLabel();
        jLabel5=new JLabel();
        jLnazwaUrz=new JLabel();
        jLadresUrz=new JLabel();
        // Both checkboxes start selected, so by default the connection is tested and soft locking
        // is stored as "true".
        jCtestConnection = new JCheckBox("Test connection", true);
        jCunlockAutomatically= new JCheckBox("Unlock screen automatically (use no native lock mechanism)",true);
        jBUtworz= new JButton("Create Connection");
        // Starts as a run of spaces so the status label already takes up room before any progress
        // or result text is set.
        jLpolaczenieZalozone= new JLabel("                                      ");

        setLayout(new BorderLayout());

        titlePanel.setLayout(new BorderLayout());
        titlePanel.setBackground( new Color(135, 173, 180));

        textLabel.setBackground( new Color(135,173,180));
        textLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 16));
        // At this point the title shows the placeholders, for example "Create new connection to:
        // default  (00000000)"; wczytaj_ustawienia rewrites the same text once real values are
        // loaded.
        textLabel.setText("Create new connection to: " + nazwa + "  (" + adres + ")");
        textLabel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        textLabel.setOpaque(true);

        iconLabel.setBackground(new Color(135,173,180));
        // getImageIcon always returns null, so in practice no icon is set and the label stays
        // empty.
        if (icon != null) {
            iconLabel.setIcon(icon);
        }

        titlePanel.add(textLabel, BorderLayout.CENTER);
        titlePanel.add(iconLabel, BorderLayout.EAST);
        titlePanel.add(separator, BorderLayout.SOUTH);

        add(titlePanel, BorderLayout.NORTH);

        JPanel secondaryPanel = new JPanel();
        secondaryPanel.add(contentPanel, BorderLayout.NORTH);

        add(secondaryPanel, BorderLayout.WEST);




        jLabel2.setText("Connection Name: ");
        jLabel2.setFont(new Font("MS Sans Serif", Font.PLAIN, 14));
        jLabel3.setText("Enter Password:  ");
        jLabel4.setText("Verify password: ");
        jLabel5.setText("Device details: ");
        jLnazwaUrz.setText(nazwa);
        jLadresUrz.setText(adres);

        connectionPanel.setLayout(new BoxLayout(connectionPanel, BoxLayout.X_AXIS));
        connectionPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        connectionPanel.add(jLabel2);
        connectionPanel.add(jTNazwaPolaczenia);

        passwordPanel.setLayout(new BoxLayout(passwordPanel, BoxLayout.Y_AXIS));
        password1Panel.setLayout(new BoxLayout(password1Panel, BoxLayout.X_AXIS));
        password1Panel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        password1Panel.add(jLabel3);
        password1Panel.add(jPHaslo1);

        password2Panel.setLayout(new BoxLayout(password2Panel, BoxLayout.X_AXIS));

        password2Panel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        password2Panel.add(jLabel4);
        password2Panel.add(jPHaslo2);

         // jPanel1 uses a vertical BoxLayout, so its children stack top to bottom in the order
         // added: the name and password block, the button row, the status label, a separator and
         // the unlock checkbox.
         jPanel1.add(passwordPanel);
        passwordPanel.add(connectionPanel);
        passwordPanel.add(blankSpace);
        passwordPanel.add(password1Panel);
        passwordPanel.add(password2Panel);

        buttonPanel.add(anotherBlankSpace);

                jBUtworz.setFont(new Font("MS Sans Serif", Font.BOLD, 14));
        buttonPanel.add(jBUtworz);
        buttonPanel.add(jCtestConnection);
        jPanel1.add(buttonPanel);
        jPanel1.add(jLpolaczenieZalozone);
        jPanel1.add(new JSeparator());
        jPanel1.add(jCunlockAutomatically, BorderLayout.WEST);
    }

    /**
     * Creates the fields that the constructor needs early, then returns a bordered panel with the
     * heading on top and jPanel1 in the centre, where the constructor later fills in the form.
     */
    private JPanel getContentPanel() {
        JPanel contentPanel1 = new JPanel();

        connectorGroup = new ButtonGroup();
        welcomeTitle = new JLabel();
        jPanel1 = new JPanel();
        blankSpace = new JLabel();
        anotherBlankSpace = new JLabel();
        yetAnotherBlankSpace1 = new JLabel();
        jLabel1 = new JLabel();

        contentPanel1.setLayout(new BorderLayout());
        contentPanel1.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));

        welcomeTitle.setFont(new Font("MS Sans Serif", Font.BOLD, 14));
        welcomeTitle.setText("Now you can enter connection name and set password.");
        contentPanel1.add(welcomeTitle, BorderLayout.NORTH);

        jPanel1.setLayout(new BoxLayout(jPanel1, BoxLayout.Y_AXIS));
        contentPanel1.add(jPanel1, BorderLayout.CENTER);
        return contentPanel1;
    }

    private ImageIcon getImageIcon() {
        return null;
    }

    /**
     * Reports the state of the automatic unlock checkbox; the descriptor stores it as the
     * "slocking" setting.
     */
    public  boolean czySoftLocking() {
        if (jCunlockAutomatically.isSelected()) return true;
        else return false;
    }

    public void setActivejBUtworz(boolean b) {
        jBUtworz.setEnabled(b);
    }

    public void addButtonActionListener(ActionListener l) {
        jBUtworz.addActionListener(l);
    }

    /**
     * Sets the status label to green bold text; true shows the testing message, false clears it.
     * The label icon is left unchanged.
     */
    public void pokazPostepLaczenia(boolean b) {
        System.out.println("pokazuje postep...");
        jLpolaczenieZalozone.setFont (new Font("MS Sans Serif", Font.BOLD, 14));
        jLpolaczenieZalozone.setForeground (new Color(50,150,50));
        if (b)jLpolaczenieZalozone.setText("Testing connection ....");
        else jLpolaczenieZalozone.setText("");
    }

    /**
     * Success form of the status label: green text plus the ok.png icon, which getResource looks
     * up relative to this class's package.
     */
    public void pokazZePolaczenieZalozone(String nazwaPolaczenia) {
         jLpolaczenieZalozone.setText("Connection to " +nazwaPolaczenia+ " created.");
        jLpolaczenieZalozone.setFont (new Font("MS Sans Serif", Font.BOLD, 14));
        jLpolaczenieZalozone.setForeground (new Color(50,150,50));
        jLpolaczenieZalozone.setIcon( new ImageIcon( getClass().getResource("ok.png") ) );
    }

    /**
     * Failure form of the status label, with red text and the notok.png icon; it uses the same
     * label as the progress and success messages, so the most recent call wins.
     */
    public void pokazZePolaczenieNieZalozone(String nazwaPolaczenia)
    {
        jLpolaczenieZalozone.setText("Connection to " +nazwaPolaczenia+ " failed.");
        jLpolaczenieZalozone.setFont (new Font("MS Sans Serif", Font.BOLD, 14));
        jLpolaczenieZalozone.setForeground (new Color(150,50,50));
        jLpolaczenieZalozone.setIcon( new ImageIcon( getClass().getResource("notok.png") ) );
    }

    public boolean getCheckBoxStatus() {
        return jCtestConnection.isSelected();
    }

    /**
     * userNodeForPackage picks a node by package, so every class in this package reads and writes
     * the same node. A key that is absent returns ".".
     */
    protected String wczytaj_domyslne_ustawienia(String co) {
        Preferences prefs = Preferences.userNodeForPackage(BTpanel3.class);
        return prefs.get(co,".");
    }

    /**
     * Reloads the address and name from the preferences keys, puts the name into the editable
     * field as a suggestion, and rebuilds the title. It must run after construction because it
     * writes to textLabel and jTNazwaPolaczenia.
     */
    public void wczytaj_ustawienia() {
        adres=wczytaj_domyslne_ustawienia("ASSIGNA");
        nazwa=wczytaj_domyslne_ustawienia("ASSIGNNAME");
        jTNazwaPolaczenia.setText(nazwa);
        textLabel.setText( "Create new connection to: " + nazwa + "  (" + adres + ")");
    }

    /**
     * Returns the address last loaded by wczytaj_ustawienia, or the placeholder if it has not run
     * yet.
     */
    public String podajAdres() {
        return adres;
    }

}
