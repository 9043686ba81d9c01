package aldavo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.Test;

/** Tests the Fialka engine through its public calls. */
class FialkaTest {

    /** Returns a machine whose slot i holds wheel 10 - i, at the position given for that slot. */
    private static Fialka reversed(int... slotPositions) {
        Fialka fialka = new Fialka();
        for (int i = 0; i < 10; i++) {
            fialka.setOrder(i, 10 - i);
            fialka.setPosition(10 - i - 1, slotPositions[i]);
        }
        return fialka;
    }

    /** Text encrypted in mode 3 comes back in mode P on a machine with the same settings. */
    @Test
    void decryptsWhatItEncrypted() {
        String message = "attack8at5dawn2from7";
        Fialka sender = reversed(3, 1, 4, 1, 5, 9, 2, 6, 5, 3);
        Fialka receiver = reversed(3, 1, 4, 1, 5, 9, 2, 6, 5, 3);
        StringBuilder cipher = new StringBuilder();
        StringBuilder plain = new StringBuilder();
        for (char c : message.toCharArray()) {
            cipher.append(sender.run(c, '3'));
        }
        for (char c : cipher.toString().toCharArray()) {
            plain.append(receiver.run(c, 'P'));
        }
        assertNotEquals(message, cipher.toString());
        assertEquals(message, plain.toString());
    }

    /** The signal passes the wheel set in each slot at that wheel's position, here wheels 2, 3, 1 in slots 0..2. */
    @Test
    void encryptsThroughTheWheelInEachSlot() {
        Fialka fialka = new Fialka();
        fialka.setOrder(0, 2);
        fialka.setOrder(1, 3);
        fialka.setOrder(2, 1);
        fialka.setPosition(1, 5);
        fialka.setPosition(2, 1);
        fialka.setPosition(0, 7);
        StringBuilder cipher = new StringBuilder();
        for (char c : "attack".toCharArray()) {
            cipher.append(fialka.run(c, '3'));
        }
        assertEquals("v7qmmn", cipher.toString());
    }

    /** Mode O echoes each character and any other unknown mode gives a space, both with the wheels still. */
    @Test
    void plainModeEchoesWithoutStepping() {
        Fialka fialka = reversed(3, 1, 4, 1, 5, 9, 2, 6, 5, 3);
        for (char c : "abc258z".toCharArray()) {
            assertEquals(c, fialka.run(c, 'O'));
        }
        assertEquals(' ', fialka.run('a', 'x'));
        assertEquals("3-1-4-1-5-9-2-6-5-3", fialka.reWritePositions());
    }

    /** One encrypted character steps each group of wheels up to and including the first blocking pin. */
    @Test
    void stepsWheelsUntilBlockingPin() {
        Fialka fialka = reversed(3, 1, 4, 0, 2, 0, 29, 5, 0, 7);
        fialka.run('a', '3');
        // Left group, pin read at position + 17: slot 1 (wheel 9, pin 18 clear) 1 -> 0,
        // slot 3 (wheel 7, pin 17 clear) 0 -> 29, slot 5 (wheel 5, pin 17 set) 0 -> 29; 7 and 9 stay.
        // Right group, pin read at position + 20: slot 8 (wheel 2, pin 20 clear) 0 -> 1,
        // slot 6 (wheel 4, pin 19 set) 29 -> 0; 4, 2 and 0 stay.
        assertEquals("3-0-4-29-2-29-0-5-1-7", fialka.reWritePositions());
    }
}
