package aldavo;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/** Main window of the simulator, joining the wheel combo boxes and the text fields to one Fialka. */
public class FialkaFrame extends JFrame {

    /** The machine that the window drives. */
    Fialka fialka = new Fialka();

    /** Wheel label (1..10) placed in each slot. */
    JComboBox[] orderBoxes = new JComboBox[10];

    /** Position (0..29) of the wheel in each slot. */
    JComboBox[] positionBoxes = new JComboBox[10];

    /** Applies the chosen wheel order and positions to the machine. */
    JButton applyButton = new JButton("Set wheels");

    /** The modes that Fialka.run takes: O plain, 3 encrypt, P decrypt. */
    JComboBox modeBox = new JComboBox(new String[] {"O", "3", "P"});

    /** Text to send through the machine. */
    JTextField input = new JTextField(30);

    /** Sends the input text through the machine. */
    JButton runButton = new JButton("Run");

    /** What the machine gave back. */
    JTextArea output = new JTextArea(6, 40);

    /** Wheel positions in slot order. */
    JLabel positions = new JLabel();

    /** Creates the window with the wheel order and positions that Fialka starts with. */
    public FialkaFrame() {
        super("Security");
        JPanel wheels = new JPanel(new GridLayout(2, 11));
        wheels.add(new JLabel("Wheel"));
        for (int i = 0; i < 10; i++) {
            orderBoxes[i] = new JComboBox(new RotorComboModel());
            orderBoxes[i].setSelectedIndex(i);
            wheels.add(orderBoxes[i]);
        }
        wheels.add(new JLabel("Position"));
        for (int i = 0; i < 10; i++) {
            positionBoxes[i] = new JComboBox(new RotorComboModel2());
            wheels.add(positionBoxes[i]);
        }
        JPanel settings = new JPanel();
        settings.add(applyButton);
        settings.add(new JLabel("Positions:"));
        settings.add(positions);
        JPanel text = new JPanel();
        text.add(new JLabel("Mode"));
        text.add(modeBox);
        text.add(input);
        text.add(runButton);
        JPanel controls = new JPanel(new GridLayout(0, 1));
        controls.add(wheels);
        controls.add(settings);
        controls.add(text);
        add(controls, BorderLayout.NORTH);
        add(new JScrollPane(output), BorderLayout.CENTER);

        positions.setText(fialka.reWritePositions());
        applyButton.addActionListener(e -> applyWheels());
        runButton.addActionListener(e -> runText());
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        pack();
    }

    /** Sets the machine's wheel order and positions from the combo boxes and shows the positions. */
    void applyWheels() {
        for (int i = 0; i < 10; i++) {
            int label = orderBoxes[i].getSelectedIndex() + 1;
            fialka.setOrder(i, label);
            // setPosition takes the wheel's index into the machine (label - 1), not the slot.
            fialka.setPosition(label - 1, positionBoxes[i].getSelectedIndex());
        }
        positions.setText(fialka.reWritePositions());
    }

    /** Sends each input character through the machine in the chosen mode and shows the result. */
    void runText() {
        char mode = ((String) modeBox.getSelectedItem()).charAt(0);
        for (char c : input.getText().toCharArray()) {
            output.append(String.valueOf(fialka.run(c, mode)));
        }
        positions.setText(fialka.reWritePositions());
    }

    /** Opens the simulator window on the event thread. */
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> new FialkaFrame().setVisible(true));
    }
}
