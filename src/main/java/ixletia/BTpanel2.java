/*
 * Builds the wizard page that searches for Bluetooth devices and lets the user pick one: a title
 * bar, a progress label and bar, a device combo box fed by the shared FindBTDev object, and a
 * check box. BTpanel2Desc drives it by resetting the bar and disabling the list before display and
 * feeding progress while the search runs. When the search ends it calls pokazListeUrzadzen, or it
 * calls niekompatybilnyBluetooth when no local device is seen. Enabling the list, and each pick in
 * it, stores the selected device's friendly name and address in user preferences.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.prefs.Preferences;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;

/**
 * Panel wizarda, szukanie i wybor urzadzenia
 */
public class BTpanel2 extends JPanel {
	private JLabel anotherBlankSpace;
	private JLabel blankSpace;
	private JLabel jLProgress1;
	private JProgressBar jPSzukanieUrzadzen;
	private JList deviceList1;
	private JComboBox jCBListaUrzadzen;
	private JTextField jakDlugo1;
	private JCheckBox jCheckBox1;
	private JLabel jLabel1;
	private JLabel jLabel2;
	private JPanel jPanel1;
	private JLabel welcomeTitle;
	private JLabel yetAnotherBlankSpace1;
	private JPanel contentPanel;
	private JPanel contentPanel1;
	private JPanel jPanel2;
	private JPanel jPWybierzUrzadzenie;
	private JPanel jPSzukajPonownie;
	private JLabel iconLabel;
	private JSeparator separator;
	private JLabel textLabel;
	private JPanel titlePanel;
	private JTextArea nieMaBlue;
	/**
	 * The same object the descriptor uses to start, poll and stop the search, and the data source
	 * the combo box lists and the save reads its selection from.
	 */
	private FindBTDev fbt;
	private ImageIcon icon;
	

	/**
	 * Builds the panel with a title bar and the device search content.
	 */
	public BTpanel2(FindBTDev f)
	{
		super();
		fbt=f;
		// getContentPanel passes fbt to the combo box, so fbt must be assigned on the line above
		// before this call.
		contentPanel=getContentPanel();
		contentPanel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		titlePanel = new JPanel();
		textLabel = new JLabel();
		iconLabel = new JLabel();
		separator = new JSeparator();
		
		setLayout(new BorderLayout());
		icon = getImageIcon();
		if (icon != null)
			iconLabel.setIcon(icon);
		iconLabel.setBorder(new EtchedBorder(
				EtchedBorder.RAISED));
		add(iconLabel, BorderLayout.WEST);
		titlePanel.setLayout(new BorderLayout());
		titlePanel.setBackground(new Color(135, 173, 180));
		textLabel.setBackground(new Color(135, 173, 180));
		textLabel.setFont(new Font("MS Sans Serif", Font.BOLD, 16));
		textLabel.setText("Select Device");
		textLabel.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		textLabel.setOpaque(true);
		iconLabel.setBackground(new Color(135, 173, 180));
		if (icon != null)
			iconLabel.setIcon(icon);
		titlePanel.add(textLabel, BorderLayout.CENTER);
		titlePanel.add(separator, BorderLayout.SOUTH);
		add(titlePanel, BorderLayout.NORTH);
		JPanel secondaryPanel = new JPanel();
		secondaryPanel.add(contentPanel, BorderLayout.NORTH);
		// secondaryPanel has the default FlowLayout, which ignores the NORTH constraint. It keeps
		// contentPanel at its preferred size inside the WEST region next to the icon label.
		add(secondaryPanel, BorderLayout.WEST);
	}
	
	/**
	 * Metoda dla przycisku w wizardzie
	 * Chcemy by automatycznie wlaczal i wylaczal sie przycisk dalej
	 * @param al ActionListener
	 */
	public void addCheckBoxActionListener(ActionListener al)
	{
		// The descriptor registers itself here, so each click on the check box re-evaluates
		// whether Next is enabled.
		jCheckBox1.addActionListener(al);
	}

	/**
	 * Metoda dla przycisku w wizardzie
	 * @return czy przycisk wybrany
	 */
	public boolean isCheckBoxSelected()
	{
		return jCheckBox1.isSelected();
	}

	public String getRadioButtonSelected()
	{
		return " ";
	}

	private JPanel getContentPanel() 
	{
		contentPanel1 = new JPanel();
		jPWybierzUrzadzenie = new JPanel();
		jPSzukajPonownie = new JPanel();
		welcomeTitle = new JLabel();

		jPanel1 = new JPanel();
		jPanel2 = new JPanel();
		
		blankSpace = new JLabel();
		jLProgress1 = new JLabel();
		jPSzukanieUrzadzen = new JProgressBar();
		// fbt is the combo box's data source, so devices found by the search appear in the list.
		// zapamietajUrzadzenie reads the choice back through fbt.getSelectedItem.
		jCBListaUrzadzen = new JComboBox(fbt);
		jCBListaUrzadzen.setPreferredSize(new Dimension(150, 24));
		// Stays disabled until the search finishes and pokazListeUrzadzen enables it.
		jCBListaUrzadzen.setEnabled(false);
	    jCBListaUrzadzen.addActionListener(new ActionListener() 
	    {
	      public void actionPerformed(ActionEvent evt) {
	     	jCBListaUrzadzenActionPerformed(evt);
	      }
	    });

		jakDlugo1 = new JTextField(1);
		anotherBlankSpace = new JLabel();
		jCheckBox1 = new JCheckBox();
		yetAnotherBlankSpace1 = new JLabel();
		jLabel1 = new JLabel();
		jLabel2 = new JLabel();

		contentPanel1.setLayout(new BorderLayout());

		welcomeTitle.setText("Please wait while BT Watcher searching for available devices:");
		contentPanel1.add(welcomeTitle, BorderLayout.NORTH);

		// One column, with the progress label, bar, spacer, device chooser row and a second spacer
		// stacked in equal-height rows.
		jPanel1.setLayout(new GridLayout(0, 1));
		jPanel1.add(jLProgress1);
		jPanel1.add(jPSzukanieUrzadzen);
		jPanel1.add(blankSpace);


		jCheckBox1.setText("Check connection at startup");

		jLabel2.setText("Select mobile device you want to assign with you: ");
		jPWybierzUrzadzenie.add(jLabel2);
		jPWybierzUrzadzenie.add(jCBListaUrzadzen);
		
		jPanel1.add(jPWybierzUrzadzenie);
		jPanel1.add(yetAnotherBlankSpace1);


		contentPanel1.add(jPanel1, BorderLayout.CENTER);

		contentPanel1.add(jLabel1, BorderLayout.SOUTH);


		return contentPanel1; 	
	}

	/** 
	 * Ten panel nie ma ikony.
	 */
	private ImageIcon getImageIcon()
	{
		return null;
	}
	/** 
	 * Helper method to load an resource.
	 */
	private Object getResource(String key)
	{
		URL url = null;
		if (key != null)
		{
			try
			{
				Class c = Class.forName("ixletia.Main");
				url = c.getResource(key);
				return url;
			}
			catch (ClassNotFoundException cnfe)
			{
				System.err.println("Unable to find Main class");
			}
		}
		return null;
	}
	
	/**
	 * Metoda aktualizujaca pasek postepu
	 * @param ile ile dzialania wykonunao (procentowo)
	 */
	public void setProgress(int ile)
	{
		// The bar keeps its default range of 0 to 100, so the descriptor's loop counter maps
		// directly to percent. Out-of-range values are clamped by the bar's model.
		jPSzukanieUrzadzen.setValue(ile);
	}
	/**
	 * Metoda aktualizujaca opisafunkcji
	 * @param co co sie wykonuje
	 */
	public void setProgressDesc(String co)
	{
		jLProgress1.setText(co);
	}
	
	public void pokazWyborUrzadzenia()
	{
		jPWybierzUrzadzenie.setVisible(true);
	}
	
	public void pokazSzukajPonownie()
	{
	}

	public int pokazIloscUrzadzen()
	{
		// Count of devices found so far, taken from fbt.
		return fbt.ileZnalezionych();
	}
	
	public void disableListeUrzadzen()
	{
		jCBListaUrzadzen.setEnabled(false);
	}
	
	public void pokazListeUrzadzen(FindBTDev lu)
	{
		jCBListaUrzadzen.setEnabled(true);
		// Index 0 exists only when at least one device was found. In that case the first device is
		// preselected before the save below.
		if (fbt.ileZnalezionych()>0)
			jCBListaUrzadzen.setSelectedIndex(0);
		zapamietajUrzadzenie();
	}

	public void niekompatybilnyBluetooth()
	{
		System.out.println("Niekompatybilny Bluetooth:");
		// A new text area is built on each call and replaces the one of an earlier visit. jPanel2
		// takes the CENTER region of contentPanel1 while jPanel1 and the title are hidden.
		nieMaBlue = new JTextArea();
		nieMaBlue.setForeground(Color.RED);
		nieMaBlue.setBackground(null);
		nieMaBlue.setEditable(false);
		nieMaBlue.setFont(new Font("MS Sans Serif", Font.PLAIN, 16));
		nieMaBlue.setText(" "
				+"\n Cannot find any bluetooth device connected to this computer.\n"
				+"\n If you have any third party Bluetooth software, \n like Broadcomm Bluetooth Stack installed, please uninstall it, restart computer and \n let Windows to configure Microsoft drivers for"
				+"your bluetooth device.\n \n\n You can check if your bluetooth device is compatible with BT Watcher in Help system\n or on Internet page:\n"
				+" http://support.microsoft.com/default.aspx?kbid=841803");
		jPanel1.setVisible(false);
		welcomeTitle.setVisible(false);
		jPanel2.removeAll();
		jPanel2.add(nieMaBlue);
		jPanel2.setVisible(true);
		contentPanel1.add(jPanel2, BorderLayout.CENTER);
	}
	public void zapamietajUrzadzenie()
	{
		// The choice is read from fbt, not from the combo box itself. The friendly name goes under
		// ASSIGNNAME and the address under ASSIGNA, and each replaces the value from an earlier
		// save.
		BTUrzadzenie u = (BTUrzadzenie)fbt.getSelectedItem();
		zapamietaj_domyslne_ustawienia("ASSIGNNAME",u.getFriendlyName());
		zapamietaj_domyslne_ustawienia("ASSIGNA",u.getAddress());
		System.out.println("zapamietuje wybor: "+u);
	}

	 void zapamietaj_domyslne_ustawienia(String co,String wartosc)
	 {
		 // This is the per-user node for the ixletia package. put overwrites an existing key and
		 // throws NullPointerException on a null key or value.
		 Preferences prefs = Preferences.userNodeForPackage(BTpanel2.class);
		 prefs.put(co,wartosc);
	 }
	 private void jCBListaUrzadzenActionPerformed(ActionEvent evt) {
		 zapamietajUrzadzenie();
	 }

}
