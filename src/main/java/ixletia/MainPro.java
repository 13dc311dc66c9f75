/*
 * Runs the same launch steps as Main, but with its own title and with the FindBTDev kept in
 * MainPro.fbt. That instance goes to descriptors 2 and 3, five panels are registered, and the
 * wizard opens on panel 1.
 */
package ixletia;

import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.UIManager;

public class MainPro {

	static FindBTDev fbt;

	public static void main(String[] args) {
		// Loaded through Main.class, so the icon is looked up in the ixletia package.
		Image ikonawizarda = new ImageIcon(Main.class
				.getResource("btwizard.png")).getImage();

		try {
			UIManager.setLookAndFeel(UIManager
					.getSystemLookAndFeelClassName());
		} catch (Exception e) {
			System.out.println("cannot find valid uimanager class");
		}

		// This instance is separate from Main.fbt; the descriptors receive it through their
		// constructors.
		MainPro.fbt = new FindBTDev();

		Wizard wizard = new Wizard();

		wizard.getFrame().setTitle("BT Watcher Connection Wizard");
		wizard.getFrame().setIconImage(ikonawizarda);
		wizard.getFrame().setLocationByPlatform(true);

		WizardPanelDescriptor desc1 = new BTpanel1Desc();
		wizard.registerWizardPanel(BTpanel1Desc.IDENTIFIER, desc1);
		WizardPanelDescriptor desc2 = new BTpanel2Desc(fbt);
		wizard.registerWizardPanel(BTpanel2Desc.IDENTIFIER, desc2);
		WizardPanelDescriptor desc3 = new BTpanel3Desc(fbt);
		wizard.registerWizardPanel(BTpanel3Desc.IDENTIFIER, desc3);
		WizardPanelDescriptor desc4 = new BTpanel4Desc();
		wizard.registerWizardPanel(BTpanel4Desc.IDENTIFIER, desc4);
		WizardPanelDescriptor desc5 = new BTpanel5Desc();
		wizard.registerWizardPanel(BTpanel5Desc.IDENTIFIER, desc5);

		wizard.setCurrentPanel(BTpanel1Desc.IDENTIFIER);

		wizard.showWizard();
	}
}
