/*
 * Describes one wizard page, with every navigation method and lifecycle hook empty. Subclasses
 * override getNextPanelDescriptor and getBackPanelDescriptor to route between pages. Wizard calls
 * the hooks on each switch and sets the owner when the page is registered.
 */
package ixletia;

import java.awt.Component;

/**
 * Opis jednej strony wizarda: jej identyfikator, panel i strony sasiednie.
 */
public class WizardPanelDescriptor {

    /** Zwracane przez getNextPanelDescriptor na ostatniej stronie. */
    public static final String FINISH = "FINISH";

    private Object identyfikator;
    private Component panel;
    private Wizard wizard;

    public void setPanelDescriptorIdentifier(Object id) {
        identyfikator = id;
    }

    public void setPanelComponent(Component c) {
        panel = c;
    }

    public Component getPanelComponent() {
        return panel;
    }

    void setWizard(Wizard w) {
        wizard = w;
    }

    public Wizard getWizard() {
        return wizard;
    }

    public Object getNextPanelDescriptor() {
        // null leaves Next with no page to go to, so the page stays as it is; returning FINISH
        // ends the wizard instead.
        return null;
    }

    public Object getBackPanelDescriptor() {
        return null;
    }

    public void aboutToDisplayPanel() {
    }

    public void displayingPanel() {
    }

    public void aboutToHidePanel() {
    }
}
