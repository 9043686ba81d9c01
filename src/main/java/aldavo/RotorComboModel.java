/*
 * Fills a Swing combo box model with the strings "1" through "10", in order, matching Fialka's
 * wheel labels 1..10.
 */
package aldavo;

import javax.swing.DefaultComboBoxModel;

public class RotorComboModel extends DefaultComboBoxModel {

/**
 * Creates a rotor numbers combo box model
 */
public RotorComboModel() {

// Entries are Strings, not Integers, so a selection must be parsed before use as a label.
this.addElement("1");
this.addElement("2");
this.addElement("3");
this.addElement("4");
this.addElement("5");
this.addElement("6");
this.addElement("7");
this.addElement("8");
this.addElement("9");
this.addElement("10");

}
}
