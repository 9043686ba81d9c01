package aldavo;

/** Main component of simulator made from Rotors, Reflector and interconnecting
 * modules. Encryption and decryption process is described in code.
 */
public class Fialka {
    //retazec pre prehodzovanie rotorov.
    private Rotor[] rs = new Rotor[10];
    /**
     * Slot-to-label map: slot i holds the label (1..10) of the wheel placed there, which is
     * rs[label-1].
     */
    private int[] wheelOrder = new int[10];
    //set of alphabets used at Fialka machine.
    private char[] Z = {'f', 'a', 'd', 'u', 'l', 't', '5', 'p', 'b', 'r',
                        'k', 'v', 'z', 'j', 'g', 'h', 'c', 'n', 'e', '7',
                        'q', 'w', 'x', 'i', 'o', 's', 'm', '8', 'y', '2'
                        };
    //Wiring in reflector.
    private int[] Reflector_Coding = {23, 6, 20, 28, 14, 2, 12, 17, 22, 11,
                                      10, 7, 13, 5, 29, 18, 8, 24, 27, 3,
                                      25, 9, 1, 16, 21, 30, 19, 4, 15, 26
                                     };
    /**
     * This table differs from Reflector_Coding only at contacts 16 and 24, whose outputs are
     * exchanged.
     */
    private int[] Reflector_Decoding = {23, 6, 20, 28, 14, 2, 12, 17, 22, 11,
                                        10, 7, 13, 5, 29, 24, 8, 16, 27, 3,
                                        25, 9, 1, 18, 21, 30, 19, 4, 15, 26
                                       };
    /**
     * Entries are 1-based contacts into Z, so lookups subtract 1. The reverse mode searches this
     * table for a value, so each value must appear exactly once.
     */
    private int[] KeyboardToCardReader = {17, 25, 30, 14, 26, 21, 6, 19, 1, 15,
                                          29, 20, 4, 28, 24, 2, 22, 23, 18, 12,
                                          7, 5, 27, 8, 10, 9, 16, 13, 11, 3
                                         };
    /**
     * Uses the same 1-based contact convention as KeyboardToCardReader.
     */
    private int[] CardReaderToEntryDisc = {28, 14, 20, 24, 2, 16, 1, 10, 21,
                                           11, 17, 13, 19, 30, 5, 6, 8, 15,
                                           23, 25, 27, 18, 3, 29, 26, 12, 22,
                                           7, 9, 4
                                          };
    // per wheel and contact: [0] is the wired output contact, [1] marks a blocking pin
    private int[][][] wheelWiring_6K = {{{13, 1}, {22, 1}, {8, 1}, {18, 0}, {20, 1}, {12, 0}, {28, 1}, {4, 0}, {15, 0}, {27, 0}, {3, 1}, {5, 0}, {16, 1}, {14, 1}, {23, 0}, {26, 1}, {1, 1}, {25, 0}, {17, 1}, {11, 1}, {30, 0}, {10, 1}, {24, 1}, {7, 1}, {6, 1}, {21, 0}, {29, 1}, {2, 0}, {9, 1}, {19, 1}},
                                        {{20, 0}, {8, 0}, {5, 0}, {15, 0}, {4, 0}, {28, 1}, {21, 0}, {1, 1}, {24, 0}, {13, 0}, {29, 0}, {12, 0}, {14, 1}, {23, 0}, {25, 0}, {7, 1}, {9, 0}, {30, 1}, {27, 0}, {3, 1}, {11, 0}, {18, 1}, {17, 0}, {19, 1}, {22, 1}, {10, 0}, {2, 1}, {26, 0}, {6, 1}, {16, 0}},
                                        {{29, 0}, {11, 0}, {4, 0}, {22, 1}, {24, 0}, {16, 0}, {18, 0}, {2, 1}, {23, 0}, {3, 0}, {17, 0}, {8, 1}, {20, 0}, {5, 0}, {28, 0}, {12, 0}, {15, 0}, {26, 1}, {30, 0}, {7, 0}, {21, 1}, {19, 0}, {13, 0}, {10, 0}, {27, 0}, {25, 0}, {9, 1}, {1, 0}, {14, 1}, {6, 0}},
                                        {{4, 1}, {12, 0}, {19, 1}, {29, 0}, {24, 0}, {23, 1}, {7, 1}, {30, 1}, {15, 0}, {1, 1}, {20, 1}, {14, 1}, {18, 1}, {2, 1}, {16, 0}, {27, 0}, {10, 0}, {25, 1}, {17, 1}, {28, 1}, {6, 1}, {21, 0}, {11, 1}, {8, 0}, {22, 1}, {5, 1}, {9, 1}, {3, 0}, {26, 1}, {13, 0}},
                                        {{18, 0}, {2, 0}, {15, 0}, {7, 0}, {20, 0}, {28, 0}, {8, 0}, {13, 0}, {23, 0}, {12, 1}, {19, 0}, {27, 0}, {4, 1}, {24, 0}, {10, 0}, {14, 0}, {11, 0}, {6, 1}, {30, 0}, {3, 0}, {17, 0}, {26, 1}, {22, 0}, {1, 1}, {29, 0}, {25, 0}, {16, 0}, {21, 0}, {5, 1}, {9, 1}},
                                        {{16, 0}, {4, 0}, {14, 1}, {24, 0}, {23, 0}, {19, 1}, {30, 1}, {3, 1}, {1, 0}, {8, 0}, {27, 0}, {13, 1}, {9, 1}, {5, 1}, {29, 0}, {10, 0}, {15, 0}, {26, 1}, {22, 1}, {7, 1}, {25, 1}, {17, 1}, {20, 0}, {11, 1}, {2, 1}, {6, 1}, {21, 0}, {28, 1}, {18, 0}, {12, 1}},
                                        {{26, 1}, {23, 1}, {7, 1}, {5, 0}, {13, 0}, {8, 0}, {24, 1}, {30, 1}, {29, 1}, {20, 0}, {22, 0}, {9, 0}, {12, 0}, {10, 0}, {25, 1}, {16, 1}, {3, 1}, {21, 0}, {19, 1}, {18, 0}, {4, 1}, {1, 1}, {28, 1}, {27, 1}, {6, 1}, {2, 1}, {15, 0}, {17, 0}, {11, 1}, {14, 0}},
                                        {{16, 0}, {22, 1}, {14, 1}, {30, 0}, {24, 0}, {15, 0}, {17, 1}, {20, 1}, {4, 0}, {7, 0}, {27, 0}, {12, 0}, {6, 0}, {13, 0}, {25, 0}, {21, 0}, {1, 0}, {5, 0}, {26, 0}, {8, 1}, {11, 0}, {23, 0}, {29, 0}, {28, 1}, {3, 0}, {18, 1}, {10, 1}, {19, 1}, {2, 1}, {9, 1}},
                                        {{12, 0}, {1, 1}, {17, 0}, {29, 0}, {6, 1}, {4, 1}, {7, 0}, {11, 0}, {15, 0}, {3, 0}, {21, 1}, {25, 0}, {9, 0}, {26, 0}, {30, 0}, {13, 0}, {22, 0}, {20, 1}, {10, 0}, {24, 0}, {27, 0}, {14, 1}, {28, 0}, {23, 0}, {2, 1}, {5, 0}, {19, 0}, {18, 0}, {16, 0}, {8, 0}},
                                        {{9, 1}, {21, 1}, {8, 1}, {16, 0}, {25, 1}, {5, 1}, {20, 0}, {22, 1}, {4, 1}, {27, 1}, {14, 0}, {19, 1}, {1, 1}, {15, 1}, {30, 1}, {2, 1}, {10, 0}, {17, 1}, {7, 1}, {24, 1}, {12, 0}, {18, 1}, {29, 1}, {3, 1}, {23, 0}, {6, 1}, {13, 1}, {28, 0}, {26, 1}, {11, 1}}
                                       };


    /** Creates a new instance of Fialka machine. */
    public Fialka () {
        for (int i = 0; i < 10; i++){
            rs[i] = new Rotor();
            rs[i].setLabel(i+1);
            // Wheels with odd labels get direction 1, and wheels with even labels get direction 0.
            if ( (i+1)%2 != 0){
                rs[i].setDirection(1);
            }
            else {
                rs[i].setDirection(0);
            }
            // Every wheel starts at position 0, and the slot order starts as 1..10.
            rs[i].setPosition(0);
            //nastavux docasny zorganizovanie rotorov
            wheelOrder[i] = i+1;

            int pin_wiring[] = new int[30];
            //blocking pins of the wheel
            int j = 0;
            // Column 1 of each wiring entry is the blocking pin flag. Column 0, the wired contact,
            // is read directly by crypt.
            for (j = 0; j<30; j++){
                pin_wiring[j] = wheelWiring_6K[i][j][1];
            }
            rs[i].setBlockingPin(pin_wiring);
            };
    }


    /** Sets order of the wheel. */
    public void setOrder(int Slot, int Label){
        // Slot is the 0-based slot index and Label is a wheel label 1..10. No range check is made.
        wheelOrder[Slot] = Label;
    }

    /** Sets the given wheel into a specific position. */
    public void setPosition(int Index, int Position){
           // Index is the 0-based index into rs, the wheel label less 1. Position should be 0..29,
           // because stepping only wraps at exactly 0 and 29.
           rs[Index].setPosition(Position);
     }

    /** Re-wiring of Fialka rotor wheels. Button press action make machine rotor wheel
     * rotate to specific position according to it's direction. */
    private void reSetWiring(int id, int mode){
        // Mode 0 steps +1 and mode 1 steps -1, both wrapping within 0..29. Any other mode leaves
        // the wheel unchanged.
        switch (mode){
            case 0: {//right
            if (rs[id].getPosition() == 29) rs[id].setPosition(0);
            else rs[id].setPosition(rs[id].getPosition() + 1);
            break;
            }
            case 1: {//left
            if (rs[id].getPosition() == 0) rs[id].setPosition(29);
            else rs[id].setPosition(rs[id].getPosition() - 1);
            break;
            }
        }
    }


//////////////////////////////////////////////////////////////////
//                  Substition methods
//////////////////////////////////////////////////////////////////

    /** Sets keypad characters into new characters, but only according to
     * mapping table from Fialka schemes. Mode 0 maps forward, other modes back. */
    private char SubstitutonFromKeyboard(char in, int mode){
        int i = 0, j = 0;
        // This is a linear search, so a character outside Z runs past the end and throws
        // ArrayIndexOutOfBoundsException.
        for (j = 0; Z[j] != in; j++);
        // Going forward, the table entry is a 1-based contact, so subtract 1 to get the Z index.
        if (mode == 0) return Z[KeyboardToCardReader[j]-1];
        else {
           // Going back, j+1 turns the index into a contact number. The index i holding that
           // contact is the inverse, so mode 1 undoes mode 0.
           for (i = 0, j+=1; KeyboardToCardReader[i] != j; i++);
           return Z[i];
        }
    }


    /** At the moment, for testing purposes this substitution is only dummy. */
    private char SubstitutionCardReader(char in, int mode){
          // Returns its input unchanged in both modes.
          return in;
       }

    /** From this substitution block characters are emitted into encryption
     * process in rotor wheels. Mode 0 maps forward, other modes back. */
    private char SubstitutionFromEntryDisc(char in, int mode){
       int i = 0, j = 0;
       for (j = 0; Z[j] != in; j++);
       // Uses the same forward and inverse scheme as SubstitutonFromKeyboard, with
       // CardReaderToEntryDisc.
       if (mode == 0) return Z[CardReaderToEntryDisc[j]-1];
       else {
              for (i = 0, j += 1; CardReaderToEntryDisc[i] != j; i++);
              return Z[i];
       }
    }

    /** Maps a character through the reflector wiring used for encryption. */
    private char SubstitutinFromReflector_Encrypt(char in){
       int j;
       for (j = 0; Z[j] != in; j++);
       return Z[Reflector_Coding[j]-1];
       }

    /** Maps a character through the reflector wiring used for decryption. */
    private char SubstitutinFromReflector_Decrypt(char in){
       int j = 0;
       for (j = 0; Z[j] != in; j++);
       return Z[Reflector_Decoding[j]-1];
    }


    /** Advances the rotors after a key press: odd steps move wheels from the
     * front of the order to the left, even steps move wheels from the back to
     * the right; each group stops after reaching a blocking pin. */
    private void WheelStepping(){
        // pin_parny guards the wheels stepped right and pin_neparny the wheels stepped left. Once
        // a flag is set, the rest of that group stays put for this key press.
        boolean pin_parny = false;
        boolean pin_neparny = false;
        int position;
        // Odd i steps the wheels in slots 8, 6, 4, 2 and 0 right (j-i-1 with j = 10). Even i steps
        // slots 1, 3, 5, 7 and 9 left.
        for (int i = 1, j = 10; i < 11; i++){
            switch((i+1)%2){
                case 1: {
                        System.out.println(i);

                        if (pin_neparny == false){
                            // The pin is read 17 places ahead before stepping; e.g. position 15
                            // gives (15+17)%30 = 2. The wheel carrying the pin still steps.
                            position=(rs[wheelOrder[i-1]-1].getPosition()+17)%30;
                            if (rs[wheelOrder[i-1]-1].getBlockingPin(position))pin_neparny=true;
                            System.out.print("blocking pin: ");
                            System.out.println(pin_neparny);
                            reSetWiring(wheelOrder[i-1]-1, 1);
            }
                    break;
                }
                case 0: {
                        System.out.println(j-i);

                        if (pin_parny == false){
                            // Right-stepping wheels read their pin 20 places ahead; e.g. position
                            // 12 gives 32%30 = 2.
                            position=(rs[wheelOrder[j-i-1]-1].getPosition()+20)%30;
                            if (rs[wheelOrder[j-i-1]-1].getBlockingPin(position))pin_parny=true;
                            System.out.print("blocking pin: ");
                            System.out.println(pin_parny);
                            reSetWiring(wheelOrder[j-i-1]-1, 0);
            }
                    break;
                }

        }
        };

    }

/******************************************************************************************************************/

    /** Encrypts (mode '3') or decrypts (mode 'P') one character. */
    public char crypt(char c, char mode){
        // poradie rotorov - inverzné 1..10
        int[] poradie = new int[10];
        int m;
        /*
        * Vstup do rotorových koliesok
        *
        */
        c = SubstitutionFromEntryDisc(SubstitutionCardReader(SubstitutonFromKeyboard(c, 0), 0), 0);
        System.out.print("po vstupnych substituciach: ");
        System.out.println(c);
        
        
        // Contacts are numbered 1..30: take index+1, then shift by 3, writing 0 as 30. E.g. index
        // 26 gives 27, then 30%30 = 0, stored as 30.
        for (m = 0; Z[m]!=c; m++);
        m=m+1;
        m=(m+3)%30;

        if (m==0) m=30;

        
        /*
         * Priechod rotorových koliesok
         */
        
        int k;

        // The forward pass takes slots from 9 down to 0. poradie[slot] keeps the index into rs of
        // the wheel in that slot, so the return pass visits the same wheels in reverse order.
        for (int i = 10; i > 0; i--){
            System.out.print("vstup: ");
            System.out.println(m);
            int j = wheelOrder[i-1]-1;
            poradie[i-1]=j;

            // k is the label of rs[j], which the constructor sets to j+1. k-1 selects the wiring
            // row.
            k = rs[j].getLabel();
            int l = rs[j].getPosition();

            // Adding the position rotates the input. Writing 0 as 30 keeps the row index m-1
            // within 0..29; e.g. m 25 at position 5 gives 0, so row 29 is used.
            m=(m+l)%30;
            if (m==0) m=30;
            System.out.print("vstup do rotora + pozicia: ");
            System.out.println(m);
            
            // Subtracting the position undoes the rotation, and +30 keeps the result non-negative.
            // The result may be 0, which the next addition modulo 30 treats as 30.
            m=(wheelWiring_6K[k-1][(m-1)][0]+30-l)%30;
            
            System.out.print("vstup z rotora - pozicia");
            System.out.println(m);
        }

        // naspät o 3
            m=(m-3+30)%30;
            if (m==0) m=30;

            c=Z[(m-1+30)%30];
            System.out.print("vstup z ROTOROV: ");
            System.out.print(m);
            System.out.println(c);
            
            // Only '3' and 'P' pass through a reflector table. Any other mode leaves c unchanged
            // here.
            switch(mode) {
                case '3': {
                    //encrypt
                    c=SubstitutinFromReflector_Encrypt(c);
                    break;
                }
                case 'P': {
                    //decrypt
                    c=SubstitutinFromReflector_Decrypt(c);
                    break;

                }
            }
            System.out.print("vstup z reflektora (znak): ");
            System.out.println(c);
            
            
            //najdi poradie znaku
            for (m=0;Z[m]!=c;m++);
            // Uses the same contact numbering and +3 shift as on entry.
            m=m+1;
            m=(m+3)%30;
            
            if (m==0) m=30;
        
        /*
         * Návrat z rotorových koliesok
         */
        
        for (int i = 1; i < 11; i++){
            // druhu otocku
            int j = poradie[i-1]; 
            k = rs[j].getLabel();           
            
            
            System.out.print("vstup: ");
            System.out.println(m);

            int l = rs[j].getPosition();

            m=(m+l)%30;
            if (m==0) m=30;
            System.out.print("vstup do rotora + pozicia: ");
            System.out.println(m);

            // This is the inverse wiring: find the entry whose wired contact equals m, and l+1 is
            // the input contact. Here m is always 1..30.
            for (l=0;wheelWiring_6K[k-1][l][0]!=m;l++);
            l=l+1;
            // Subtracting the current position undoes the rotation added above. The result is
            // 0..29, with 0 standing for contact 30.
            m=(l+30-rs[j].getPosition())%30;
           
            
            System.out.print("vstup z rotora - pozicia: ");
            System.out.println(m);
            
        }
            
        // naspät o 3
        m=(m-3+30)%30;
        if (m==0) m=30;
        // (m-1+30)%30 maps m 1..30 to indices 0..29.
        c=Z[(m-1+30)%30];
               
       
        /*
         * Prechod z rotorov do exit disk
         */
        c = SubstitutonFromKeyboard(SubstitutionCardReader(SubstitutionFromEntryDisc(c, 1), 1), 1);
        System.out.print("po vstupnych substituciach: ");
        System.out.println(c);

        // jeden cyklus cryptu alebo decryptu:
        WheelStepping();

    // The wheels step only after both passes, so this character used the positions held before the
    // call.
    return c;
    }

    /** Placeholder that always returns 'd'; to decrypt a character use
     * crypt(char c, char mode) with mode 'P'. */
    public char decrypt(char c){
    return 'd';
    }

    /** Without modifications returns same character. For testing purposes. */
    public char PlainText(char c){
        return c;
    }
    
    /** Converting settings of the machine rotor wheels to a String object. */
    public String reWritePositions() {
        // Lists the positions in slot order, joined by '-'; e.g. "0-0-0-0-0-0-0-0-0-0" after
        // construction.
        String out = "";
        for (int i = 0; i < 10; i++) {
            out = out + rs[wheelOrder[i]-1].getPosition();
            if (i < 9) out = out + "-";
        }
        return out;
    }

    /** Process control method: 'O' plain text, '3' encrypt, 'P' decrypt,
     * anything else yields a space. */
    public char run(char in, char mode) {
    // Only '3' and 'P' reach crypt and step the wheels. 'O' and other modes leave the positions as
    // they are.
    char out=0;
    switch (mode) {
          case 'O':
                   out = PlainText(in);
                   break;

          case '3':
                   // Verzia crypt/decrypt
                   out = crypt(in, mode);
                   break;

          case 'P':
                   // Verzia crypt/decrypt
                   out = crypt(in, mode);
                   break;

          default:
                   out = ' ';
        }
        return out;
    }
    
}
