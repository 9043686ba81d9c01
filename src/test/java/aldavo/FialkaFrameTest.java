package aldavo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import javax.swing.SwingUtilities;
import org.junit.jupiter.api.Test;

/** Tests the main window as its main method builds it. */
class FialkaFrameTest {

    /** Opens a window, sets slot i to wheel 10 - i at position 3i + 1 and runs the text in the mode. */
    private static FialkaFrame typeIn(String text, String mode) throws Exception {
        FialkaFrame[] frame = new FialkaFrame[1];
        SwingUtilities.invokeAndWait(() -> {
            frame[0] = new FialkaFrame();
            frame[0].setVisible(true);
            for (int i = 0; i < 10; i++) {
                frame[0].orderBoxes[i].setSelectedItem(String.valueOf(10 - i));
                frame[0].positionBoxes[i].setSelectedItem(String.valueOf(3 * i + 1));
            }
            frame[0].applyButton.doClick();
            frame[0].modeBox.setSelectedItem(mode);
            frame[0].input.setText(text);
            frame[0].runButton.doClick();
            frame[0].dispose();
        });
        return frame[0];
    }

    /** Text encrypted in one window decrypts in another with the same settings, as the engine does it. */
    @Test
    void encryptsAndDecryptsTypedText() throws Exception {
        String message = "attack8at5dawn2";
        FialkaFrame sender = typeIn(message, "3");
        String cipher = sender.output.getText();
        FialkaFrame receiver = typeIn(cipher, "P");

        Fialka engine = new Fialka();
        StringBuilder expected = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            engine.setOrder(i, 10 - i);
            engine.setPosition(10 - i - 1, 3 * i + 1);
        }
        for (char c : message.toCharArray()) {
            expected.append(engine.run(c, '3'));
        }
        assertNotEquals(message, cipher);
        assertEquals(expected.toString(), cipher);
        assertEquals(message, receiver.output.getText());
        assertEquals(engine.reWritePositions(), sender.positions.getText());
    }
}
