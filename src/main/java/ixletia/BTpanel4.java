/*
 * Builds the Swing page for changing a stored connection: a name field, two password fields and a
 * Modify Connection button. wczytaj_ustawienia fills the name from the package preferences node
 * and keeps the stored address, which is then available only through podajAdres. Callers attach
 * their handler to the button through addButtonActionListener and read the protected name and
 * password fields directly.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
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

public class BTpanel4 extends JPanel {

    private JLabel anotherBlankSpace;
    private JLabel blankSpace;
    private JLabel jLnazwaPolaczenia;
    protected JTextField jTNazwaPolaczenia;
    private JCheckBox jCDomyslne;
    protected JPasswordField  jPHaslo1;
    protected JPasswordField jPHaslo2;
    private JButton jBUtworz;
    private ButtonGroup connectorGroup;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JPanel jPanel1;
    private JLabel progressDescription;
    private JProgressBar progressSent;
    private JLabel welcomeTitle;
    private JLabel yetAnotherBlankSpace1;
    /**
     * Field initializers run before the constructor body, so getContentPanel has already created
     * jPanel1 and blankSpace by the time the constructor adds them to panels. The fields it
     * assigns have no initializers of their own, so nothing overwrites them afterwards.
     */
    private JPanel contentPanel = getContentPanel();
    private JLabel iconLabel;
    private JSeparator separator;
    private JLabel textLabel;
    private JPanel titlePanel;
    private JPanel connectionPanel;
    private JPanel passwordPanel;
    private JPanel password1Panel;
    private JPanel password2Panel;
    private JPanel buttonPanel ;
    /**
     * Both stay null until wczytaj_ustawienia runs.
     */
    private String nazwa;
    private String adres;

    /**
     * Unlike the create page, the title is fixed text and shows no device name or address.
     */
    public BTpanel4() {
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

        // This is the only button on the page; there are no test or unlock checkboxes here.
        jBUtworz= new JButton("Modify Connection");

        setLayout(new BorderLayout());


        titlePanel.setLayout(new BorderLayout());
        titlePanel.setBackground( new Color(135, 173, 180));

        textLabel.setBackground( new Color(135,173,180));
        textLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 16));
        textLabel.setText("Modify Connection");
        textLabel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
        textLabel.setOpaque(true);

        iconLabel.setBackground(new Color(135,173,180));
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

        // The vertical BoxLayout stacks the name row, a spacer label and the two password rows top
        // to bottom in this order.
        passwordPanel.add(connectionPanel);
        passwordPanel.add(blankSpace);
        passwordPanel.add(password1Panel);
        passwordPanel.add(password2Panel);

        jPanel1.add(passwordPanel);
        jBUtworz.setFont(new Font("MS Sans Serif", Font.BOLD, 14));
        buttonPanel.add(jBUtworz);
        jPanel1.add(buttonPanel);

    }

    /**
     * Same role as the create page's content builder, but jPanel1 gets a one-column grid, so the
     * password block and the button row are laid out in equal-height rows.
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
        welcomeTitle.setText("Enter new connection name and password.");
        contentPanel1.add(welcomeTitle, BorderLayout.NORTH);
        // Zero rows with one column lets the grid add as many rows as there are children.
        jPanel1.setLayout(new GridLayout(0, 1));
        contentPanel1.add(jPanel1, BorderLayout.CENTER);

    return contentPanel1;
    }

    private ImageIcon getImageIcon() {
        return null;
    }

    public void addButtonActionListener(ActionListener l) {
        jBUtworz.addActionListener(l);
    }

    /**
     * Reads through the BTpanel3 class, but userNodeForPackage selects by package, so this is the
     * same node that BTpanel3Desc writes.
     */
    protected String wczytaj_domyslne_ustawienia(String co) {
        Preferences prefs = Preferences.userNodeForPackage(BTpanel3.class);
        return prefs.get(co,".");
    }

    /**
     * Reads the "deaddr" and "dename" values saved when a connection was created; if none exist,
     * both come back as ".".
     */
    public void wczytaj_ustawienia() {
        adres=wczytaj_domyslne_ustawienia("deaddr");
        nazwa=wczytaj_domyslne_ustawienia("dename");
        jTNazwaPolaczenia.setText(nazwa);
    }

    /**
     * Returns null before wczytaj_ustawienia has run.
     */
    public String podajAdres() {
        return adres;
    }


}
