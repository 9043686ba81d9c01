/*
 * Fills a Swing combo box model with the strings "0" through "29", the thirty wheel positions;
 * Fialka's stepping wraps only at exactly 0 and 29, so this list keeps chosen positions inside
 * that range.
 */
package aldavo;

import javax.swing.DefaultComboBoxModel;

public class RotorComboModel2 extends DefaultComboBoxModel {

/**
 * Creates a rotor positions combo box model
 */
public RotorComboModel2() {

// Each entry's model index equals its position value, so index 17 holds "17".
this.addElement("0");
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
this.addElement("11");
this.addElement("12");
this.addElement("13");
this.addElement("14");
this.addElement("15");
this.addElement("16");
this.addElement("17");
this.addElement("18");
this.addElement("19");
this.addElement("20");
this.addElement("21");
this.addElement("22");
this.addElement("23");
this.addElement("24");
this.addElement("25");
this.addElement("26");
this.addElement("27");
this.addElement("28");
this.addElement("29");

}
}
