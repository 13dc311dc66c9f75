/*
 * Builds the start page of the connection wizard: a picture on the left and, in the center, a
 * welcome title, three description lines and radio buttons for what the wizard should do. Each
 * button's change listener writes its own index into ktoryRadio when that button becomes selected.
 * whichRadioSelected hands that index to the page descriptor, which picks the next page from it.
 */
package ixletia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.net.URL;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EmptyBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel wizarda, strona startowa
 */
public class BTpanel1 extends JPanel  {
	private JLabel welcomeTitle;
	private JLabel jLOpis1;
	private JLabel jLOpis2;
	private JLabel jLOpis3;
	private JLabel blankSpace;
	private JLabel anotherBlankSpace;
	private JPanel contentPanel;
	private JRadioButton jRNowePolaczenie;
	private JRadioButton jRZmienPolaczenie;
	private JRadioButton jRUsunPolaczenie;
	private JRadioButton jRUsunHaslo;
	private ButtonGroup jBGCoRobic;
	private JLabel iconLabel = new JLabel();
	private ImageIcon icon;
	/**
	 * Index of the chosen option. The int default of 0 matches the first button, which is created
	 * already selected, so a read before any click still gives 0.
	 */
	private int ktoryRadio;
	/**
	 * Builds the panel with the wizard image on the left
	 * and the welcome content in the center.
	 */
	public BTpanel1()
	{
		super();
		contentPanel=getContentPanel();
		icon = getImageIcon();
		setLayout(new BorderLayout());
		if (icon != null)
			iconLabel.setIcon(icon);
		add(iconLabel, BorderLayout.WEST);
		JPanel secondaryPanel = new JPanel();
		// secondaryPanel keeps JPanel's default FlowLayout, which ignores the NORTH constraint. As
		// a result contentPanel sits at its preferred size, centered at the top of the CENTER
		// region, instead of being stretched to fill it.
		secondaryPanel.add(contentPanel, BorderLayout.NORTH);
		add(secondaryPanel, BorderLayout.CENTER);
	}

	private JPanel getContentPanel() 
	{
		JPanel contentPanel = new JPanel();
		JPanel jPanel1 = new JPanel();
		jLOpis1 = new JLabel();
		jLOpis2 = new JLabel();
		jLOpis3 = new JLabel();
		welcomeTitle = new JLabel();
		blankSpace = new JLabel();
		anotherBlankSpace = new JLabel();

		contentPanel.setLayout(new BorderLayout());
		jRNowePolaczenie = new JRadioButton(" Create new connection ", true);
		jRNowePolaczenie.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent evt)
			{
				// A ChangeListener also fires on arm, press and rollover changes, so only a button
				// that is now selected writes its index. The other buttons in the group see
				// isSelected false and leave ktoryRadio as it is.
				if (jRNowePolaczenie.isSelected())
					ktoryRadio = 0;	
			}
		});
		jRZmienPolaczenie = new JRadioButton(" Modify existing connection ",false);
		jRZmienPolaczenie.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent evt)
			{
				if (jRZmienPolaczenie.isSelected())
					ktoryRadio = 1;	
			}
		});
		jRUsunPolaczenie = new JRadioButton("Delete connection");
		jRUsunPolaczenie.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent evt)
			{
				if (jRUsunPolaczenie.isSelected())
					ktoryRadio = 2;	
			}
		});
		jRUsunHaslo = new JRadioButton("Reset password");
		jRUsunHaslo.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent evt)
			{
				if (jRUsunHaslo.isSelected())
					ktoryRadio = 3;	
			}
		});
		// The group keeps one button selected at a time, so ktoryRadio follows the latest choice.
		jBGCoRobic = new ButtonGroup();
		jBGCoRobic.add(jRNowePolaczenie);
		jBGCoRobic.add(jRZmienPolaczenie);
		jBGCoRobic.add(jRUsunPolaczenie);
		jBGCoRobic.add(jRUsunHaslo);
		welcomeTitle.setBackground(new Color(135, 173, 180));
		welcomeTitle.setFont(new Font("MS Sans Serif", Font.BOLD, 16));
		welcomeTitle.setBorder(new EmptyBorder(new Insets(10, 10, 10, 10)));
		welcomeTitle.setOpaque(true);
		welcomeTitle.setText("Welcome to BT Watcher Connection Wizard!");

		contentPanel.add(welcomeTitle, BorderLayout.NORTH);

		// Zero rows with one column stacks every added component in its own row of equal height.
		// The blank labels each take a row and act as vertical spacers.
		jPanel1.setLayout(new GridLayout(0, 1));

		jPanel1.add(blankSpace);

		jLOpis1.setText("This wizard will help you assign your mobile phone, or other bluetooth");
		jPanel1.add(jLOpis1);

		jLOpis2.setText("device with BT Watcher. Please make sure that bluetooth on this");
		jPanel1.add(jLOpis2);

		jLOpis3.setText("computer and mobile device, are enabled. ");
		jPanel1.add(jLOpis3);

		jPanel1.add(anotherBlankSpace);


		jPanel1.add(jRNowePolaczenie);

		jPanel1.add(jRZmienPolaczenie);
		
		jPanel1.add(jRUsunHaslo);

		contentPanel.add(jPanel1, BorderLayout.CENTER);
		return contentPanel; 	
	}

	
	/**
	 * Metoda sprawdzajaca, ktory radiobutton jest wybrany
	 * @return indeks wybranej opcji
	 */
	public int whichRadioSelected()
	{
		// For example, after a click on Reset password this returns 3 and the descriptor opens the
		// reset password page, while 0 and 2 both lead to the device search page.
		return ktoryRadio;	
	}

	
	/** 
	 * Helper method to load an image file from resource.
	 */
	private ImageIcon getImageIcon()
	{
		return new ImageIcon((URL)getResource("wizardwatchera.png"));
	}
	/** 
	 * Helper method to load an resource.
	 */
	private Object getResource(String key)
	{
		URL url = null;
		// A null key skips the lookup and returns null.
		if (key != null)
		{
			try
			{
				// The resource is resolved relative to ixletia.Main, so a bare name is looked up in
				// the ixletia package on the classpath. A missing class prints a message and yields
				// null.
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

}
