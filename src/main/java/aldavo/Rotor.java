package aldavo;

/** Class representing Fialka rotor wheels. */
public class Rotor {

    /** Number of the wheel within the machine. */
    private int label;
    
    /** Position of the wheel. */
    private int position;

    /** Direction of rotor wheel rotation, 0 or 1. */
    private int direction;

    /** Blocking pin flags for the 30 positions of the wheel. */
    private boolean[] blockingPin = new boolean[30];

/** Sets number of the rotor wheel. */
    public void setLabel(int Label){
        label = Label;
    }

/** Returns number of the rotor wheel. */
    public int getLabel(){
        return label;
    }

    /** Sets blocking pin parameters of a rotor wheel. */
    public void setBlockingPin(int[] in){
        for (int i = 0; i < 30; i++){
            // Only the value 1 marks a blocking pin, and any other value clears it. The array must
            // hold at least 30 elements.
            blockingPin[i] = in[i] == 1;
        }
    }

    /** Returning information whether the Ith pin is a blocking pin. */
    public boolean getBlockingPin(int Position){
        // Position must be 0..29.
        return blockingPin[Position];
    }

    /** Sets actual position of the wheel. */
    public void setPosition(int Position){
        // No wrapping happens here. Fialka.reSetWiring keeps positions within 0..29.
        position = Position;
    }

    /** Returns actual position of the wheel. */
    public int getPosition(){
         return position;
     }

     /** Sets direction of rotation. */
      public void setDirection(int Direction){
          // Fialka sets 1 for odd labels and 0 for even labels.
          direction = Direction;
      }
      /** Returns actual direction of rotation. */
         public int getDirection(){
             return direction;
         }
    /** Creates a rotor wheel object. */
    public Rotor() {
    }
}
