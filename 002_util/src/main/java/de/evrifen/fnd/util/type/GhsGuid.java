/*
 * Builds 16-byte identifiers and converts them to and from text. The static initializer runs once
 * to choose four node bytes (the host address or random bytes) and a random clock sequence.
 * getGuid puts the node bytes in positions 10 to 13 and zeros in 14 and 15, then lets the
 * synchronized setVariableBytes fill bytes 0 to 9 from a per-millisecond counter, the current time
 * and the clock sequence. toString and toStringDefaultFormat read the fields low byte first;
 * fromString reverses the dashed form, and the hex helpers delegate to GhsByteArray.
 */
package de.evrifen.fnd.util.type;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.Random;

public abstract class GhsGuid {

    // *** CONSTANTS / MEMBERS ****************************************************************
    /**
     * GUID, die für das Setzen Datenbank-der/automatisch generierten IDs benutzt werden kann
     */
    public static final String AUTOGUID = "00000000000000000000000000000000";
    /**
     * Null-GUID (alle Bits 0), insbesondere, wenn ein Objekt neu/zeitweilig ohne (erzeugte) GUID sein soll
     */
    public static final byte[] ZEROGUID = fromHexString("00000000000000000000000000000000");
    public static final byte[] INVALID_GUID = fromHexString("000000000000000000000000000000F0");

    private static final char[] ZERO = {
        '0', '0', '0', '0',
        '0', '0', '0', '0',
        '0', '0', '0', '0',
        '0', '0', '0', '0',
        '0', '0', '0', '0',
        '0', '0', '0', '0',
        '0', '0', '0', '0',
        '0', '0', '0', '0'
    };

    private final static short COUNTER_LOWERBOUND = (short)0;
    /**
     * Within one millisecond the counter runs from 0 up to 8190, 8,191 GUIDs,
     * before setVariableBytes waits for the clock to move on.
     */
    private final static short COUNTER_UPPERBOUND = 8191;
    private final static int CLOCK_SEQUENCE_LOWERBOUND = 0;
    private final static int CLOCK_SEQUENCE_UPPERBOUND = 262143;

    private static final long WAIT = 1l;

    private static short counter = COUNTER_LOWERBOUND;
    private static int clockSequence;
    private static long lastTime = System.currentTimeMillis();
    private static byte addr[];

	static {
		try {
			addr = InetAddress.getLocalHost().getAddress();

			// An all-zero or loopback address is replaced by four random bytes. Only the first
			// four address bytes are checked and used. If the lookup throws, the trace is printed
			// and four random bytes are used instead.
			if ( addr == null || (addr[0] | addr[1] | addr[2] | addr[3])==0
			|| (addr[0] == 127 && addr[1] == 0 && addr[2] == 0 && addr[3] == 1)) {

				addr = getUniqueId();
			}
		}
		catch ( Exception e ) {
		     e.printStackTrace();
		     addr = getUniqueId();
 		}

		// zufälliger Startwert der Clock-Sequence
		final Random rnd = new Random( System.currentTimeMillis() );
		// Masking with 262143 keeps the low 18 bits, so the start value lies between 0 and 262143,
		// and negative random ints become non-negative.
		clockSequence = rnd.nextInt() & CLOCK_SEQUENCE_UPPERBOUND;
	}

    // *** METHODS ****************************************************************************

    /**
     * compare validator
     *
     * @param lhs left byte array
     * @param rhs right byte array
     *
     * @return result -1/0/1
     */
    public static int compare (byte[] lhs, byte[] rhs) {

        // A null array sorts before any non-null one, and two nulls compare equal.
        if ( (lhs == null) && (rhs != null) ) {
            return (-1);
        }
        else if ( (lhs != null) && (rhs == null) ) {
            return (1);
        }
        else if( lhs == null && rhs == null)
        	return 0;

        // Both arrays must hold at least 16 bytes. Bytes compare as signed Java values, so 0x80
        // (-128) sorts before 0x7F (127).
        for( int i= 0;i<16;i++){
        	if( lhs[i] < rhs[i])
        		return -1;
   			if( lhs[i] > rhs[i])
    			return 1;
        }
        return(0);

    }

    /**
     * equality validator
     *
     * @param lhs left byte array
     * @param rhs right byte array
     *
     * @return result true/false
     */
    public static boolean equals (byte[] lhs, byte[] rhs) {
        // Two null arrays count as equal here, as in compare.
        return(Arrays.equals(lhs, rhs));
    }

    public static byte[] fromHexString (final String s) {
    	return GhsByteArray.fromHexString(s);
    }

    public static byte[] fromString (final String s) {
        // Input must use the dashed 8-4-4-2-2-12 layout of toStringDefaultFormat, with dashes at
        // indexes 8, 13, 18, 21 and 24. The undashed output of toString does not match these
        // substring offsets.
        if ((s == null) || s.equals("")) {
            return(null);
        }

        byte[]  b   = new byte[16];
        long    l;
        int     i;

        l = Long.parseLong(s.substring( 0, 8), 16);
        // Each field is stored low byte first, so "0a0b0c0d" yields b[0]=0x0d, b[1]=0x0c,
        // b[2]=0x0b, b[3]=0x0a, which toStringDefaultFormat reassembles into the same text.
        b[0] = (byte) (l&0xff);
        b[1] = (byte)((l>> 8)&0xff);
        b[2] = (byte)((l>>16)&0xff);
        b[3] = (byte)((l>>24)&0xff);

        i = Integer.parseInt(s.substring( 9,13), 16);
        b[4] = (byte) (i&0xff);
        b[5] = (byte)((i>> 8)&0xff);

        i = Integer.parseInt(s.substring(14,18), 16);
        b[6] = (byte) (i&0xff);
        b[7] = (byte)((i>> 8)&0xff);

        i = Integer.parseInt(s.substring(19,21), 16);
        b[8] = (byte) (i&0xff);

        i = Integer.parseInt(s.substring(22,24), 16);
        b[9] = (byte) (i&0xff);

        l = Long.parseLong(s.substring(25,37), 16);
        b[10] = (byte) (l&0xff);
        b[11] = (byte)((l>> 8)&0xff);
        b[12] = (byte)((l>>16)&0xff);
        b[13] = (byte)((l>>24)&0xff);
        b[14] = (byte)((l>>32)&0xff);
        b[15] = (byte)((l>>40)&0xff);
        
        return(b);
    }

    /**
     * Reads addr, which the static initializer has already set, so the node bytes are the same for
     * every identifier within one run.
     */
    public static byte [] getGuid(){
	    byte        ab[] = new byte[16];

            ab[10] = addr[0];
            ab[11] = addr[1];
            ab[12] = addr[2];
            ab[13] = addr[3];
     
            ab[14] = 0;
            ab[15] = 0;

            setVariableBytes(ab);

        return ab;
    }
    
    public static String getGuidString() {
        return(toString(getGuid()));
    }

    private static byte[] getUniqueId(){
		// Packs one random int into four bytes, most significant byte first.
		final Random rnd = new Random( System.currentTimeMillis() );
		final int address = rnd.nextInt();
		final byte ab[] = new byte[4];
            
		ab[0] = (byte)((address>>24)&0xff);
        ab[1] = (byte)((address>>16)&0xff);
        ab[2] = (byte)((address>> 8)&0xff);
        ab[3] = (byte)((address    )&0xff);

        return ab;    	
    }

    public static void main (final String a[]) {
        try {
        	// With no argument one identifier is printed. A first argument that is not an integer
        	// throws NumberFormatException, and the catch then treats it as a dashed string, or
        	// failing that as hex text, and prints the other form.
        	int i = ( a.length > 0 ? Integer.parseInt(a[0]) : 1 );
        	for ( int j = 1; j <= i; j++ ) {
	            final byte  ab[] = getGuid();

	            System.out.println(j + ": " + " " + " " + toHexString(ab) + " " + " " + toString(ab));
        	}
        }
        catch ( final Exception ex ){
        	try {
				System.out.println( toHexString( fromString( a[0] ) ) );
			}
			catch ( final Exception ex2 ) {
				System.out.println( toString( fromHexString( a[0] ) ) );
			}
        }
    }

    // *** internal ***************************************************************************

    private synchronized static void setVariableBytes(final byte[] B){
		// The branches cover three cases: time moved forward (counter restarts), same millisecond
		// (counter rises) and clock moved backward (clock sequence rises so that values from the
		// earlier timeline are not repeated).
		long now = System.currentTimeMillis();

		if (now > lastTime) {
			counter = COUNTER_LOWERBOUND;
		}
		else if (now == lastTime) {
			counter++;

			if (counter == COUNTER_UPPERBOUND) {
				counter = COUNTER_LOWERBOUND;

				boolean done = false;

				// Waits in 1 ms sleeps until the clock changes, so that counter 0 is not reused
				// within the millisecond that has just been exhausted.
				while (done == false) {
					now = System.currentTimeMillis();

					if (now == lastTime) {
						/** Unterbrechung wegen Überlauf */
						try {
							Thread.currentThread().sleep(WAIT);
						}
						catch (final InterruptedException ie){
							// Never mind!
						}
					}
					else {
						done = true;
					}
				}
			}
		}
		else {
			/** Clock sequence muss bei Betrieb erhöht werden */
			counter = COUNTER_LOWERBOUND;
			clockSequence++;

			if (clockSequence == CLOCK_SEQUENCE_UPPERBOUND) {
				clockSequence = CLOCK_SEQUENCE_LOWERBOUND;
			}
		}

		// Saving the time after any wait lets the next call detect the same millisecond or a
		// backward step against the value actually used.
		lastTime = now;

		B[0] =  (byte)((counter)&0xff);

		// The top three bits take the low three time bits and the low five bits take counter bits
		// 8 to 12. For counter 300 (0x12C) and a time ending in binary 101: (5<<5)=0xA0 | 1 =
		// 0xA1.
		B[1] =  (byte)((((byte) (now&7))<<5) | ((counter>>8)&0x1f));

		// Bytes 2 to 6 carry time bits 3 to 42, continuing where byte 1 stopped.
		B[2] =  (byte)((now>> 3)&0xff);
		B[3] =  (byte)((now>>11)&0xff);
		B[4] =  (byte)((now>>19)&0xff);
		B[5] =  (byte)((now>>27)&0xff);
		B[6] =  (byte)((now>>35)&0xff);

        // Only time bits 43 to 46 fit, and the high nibble is fixed at 1. In the text form this
        // nibble leads the third field.
        B[7]  = (byte)(((now>>43)&0xf)|0x10);

        // Sets the top bit and keeps clock sequence bits 8 to 13; with byte 9 only the low 14 bits
        // of the sequence appear.
        B[8] =  (byte)(0x80 | ((clockSequence>>8)&0x3f));
        B[9] =  (byte)((clockSequence)&0xff);

    }

    public static String toHexString( final byte b[] ) {
    	return GhsByteArray.toHexString(b );
    }
    
    /**
     * String-Repräsentation der GUID (UUID)-Datastruktur.<br>
     * @return String
     */
    public static String toString (byte[] b) {
        // A null array gives an empty string, not an exception.
        if (b == null) {
            return("");
        }

        final StringBuffer  s   = new StringBuffer(37);

        int     i;
        String  ss;
        long    l;
        
        // Reads the first four bytes low byte first, so bytes 0x0d,0x0c,0x0b,0x0a give "a0b0c0d",
        // padded to "0a0b0c0d". Every field is padded to a fixed width, making the result 32 hex
        // digits without separators.
        i = (b[0]&0xff) | ((b[1]&0xff)<<8) | ((b[2]&0xff)<<16) | ((b[3]&0xff)<<24);
        ss = Integer.toHexString(i);
        s.append(ZERO, 0, 8-ss.length()).append(ss);

        i = (b[4]&0xff) | ((b[5]&0xff)<<8) ;
        ss = Integer.toHexString(i);
        s.append(ZERO, 8, 4-ss.length()).append(ss);
        
        i = (b[6]&0xff) | ((b[7]&0xff)<<8) ;
        ss = Integer.toHexString(i);
        s.append(ZERO,12, 4-ss.length()).append(ss);

        i = (b[8]&0xff);
        ss = Integer.toHexString(i);
        s.append(ZERO,16, 2-ss.length()).append(ss);

        i = (b[9]&0xff);
        ss = Integer.toHexString(i);
        s.append(ZERO,18, 2-ss.length()).append(ss);

        // The 0xffl masks widen to long before shifting, since shifts of 32 and 40 would wrap
        // within an int.
        l = (b[10]&0xffl) | ((b[11]&0xffl)<<8) | ((b[12]&0xffl)<<16) | ((b[13]&0xffl)<<24) | ((b[14]&0xffl)<<32) | ((b[15]&0xffl)<<40);
        ss = Long.toHexString(l);
        s.append(ZERO,20, 12-ss.length()).append(ss);
        
        return(s.toString());
    }

    /**
     * Same fields and padding as toString, with a dash after each of the first five fields, giving
     * the 36-character form that fromString parses.
     */
    public static String toStringDefaultFormat (byte[] b) {
        if (b == null) {
            return("");
        }

        final StringBuffer  s   = new StringBuffer(37);

        int     i;
        String  ss;
        long    l;
        
        i = (b[0]&0xff) | ((b[1]&0xff)<<8) | ((b[2]&0xff)<<16) | ((b[3]&0xff)<<24);
        ss = Integer.toHexString(i);
        s.append(ZERO, 0, 8-ss.length()).append(ss).append("-");

        i = (b[4]&0xff) | ((b[5]&0xff)<<8) ;
        ss = Integer.toHexString(i);
        s.append(ZERO, 8, 4-ss.length()).append(ss).append("-");
        
        i = (b[6]&0xff) | ((b[7]&0xff)<<8) ;
        ss = Integer.toHexString(i);
        s.append(ZERO,12, 4-ss.length()).append(ss).append("-");

        i = (b[8]&0xff);
        ss = Integer.toHexString(i);
        s.append(ZERO,16, 2-ss.length()).append(ss).append("-");

        i = (b[9]&0xff);
        ss = Integer.toHexString(i);
        s.append(ZERO,18, 2-ss.length()).append(ss).append("-");

        l = (b[10]&0xffl) | ((b[11]&0xffl)<<8) | ((b[12]&0xffl)<<16) | ((b[13]&0xffl)<<24) | ((b[14]&0xffl)<<32) | ((b[15]&0xffl)<<40);
        ss = Long.toHexString(l);
        s.append(ZERO,20, 12-ss.length()).append(ss);
        
        return(s.toString());
    }
}
