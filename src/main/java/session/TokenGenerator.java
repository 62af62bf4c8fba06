/*
 * Makes one random token, 32 lowercase hex characters, when constructed. Sixteen SecureRandom ints
 * are mixed by scramble and encoded by toHex, and getToken returns the same stored result every
 * time.
 */
package session;

import java.security.SecureRandom;

class TokenGenerator {

    private String token = null;

    public TokenGenerator() {

        final int len = 16;
        int[] key = new int[len];
        SecureRandom random = new SecureRandom();
        for (int i = 0; i < len; i++) {
            key[i] = random.nextInt();
        }

        key = scramble(key);

        token = toHex(key);
    }

    /**
     * Rotates v left by n bits, with the unsigned shift bringing the top n bits round to the
     * bottom; for example, rotateLeft(0x80000001, 1) gives 3.
     */
    private int rotateLeft(int v, int n) {
        return (v >>> (32 - n)) | (v << n);
    }

    /**
     * Writes each int as eight hex digits, most significant nibble first. The 16 ints give 128
     * characters, and the first 32, taken from the first four ints, are returned.
     */
    private String toHex(int[] vals) {
        StringBuilder sb = new StringBuilder();
        for (int val : vals) {
            sb.append("0123456789abcdef".charAt((val >> 28) & 0xf));
            sb.append("0123456789abcdef".charAt((val >> 24) & 0xf));
            sb.append("0123456789abcdef".charAt((val >> 20) & 0xf));
            sb.append("0123456789abcdef".charAt((val >> 16) & 0xf));
            sb.append("0123456789abcdef".charAt((val >> 12) & 0xf));
            sb.append("0123456789abcdef".charAt((val >> 8) & 0xf));
            sb.append("0123456789abcdef".charAt((val >> 4) & 0xf));
            sb.append("0123456789abcdef".charAt(val & 0xf));
        }
        return sb.substring(0, 32);
    }

    /**
     * Copies the words into x so key stays unchanged, then runs ten passes because the loop counts
     * from 20 down by 2. Each pass mixes with add, rotate and xor, and int addition wraps on
     * overflow.
     */
    private int[] scramble(int[] key) {

        final int len = 16;

        int[] temp = new int[len];
        int[] x = new int[len];
        int i = 0;
        for (i = 0; i < len; i++) {
            x[i] = key[i];
        }
        for (i = 20; i > 0; i -= 2) {
            x[4] ^= rotateLeft(x[0] + x[12], 7);
            x[8] ^= rotateLeft(x[4] + x[0], 9);
            x[12] ^= rotateLeft(x[8] + x[4], 13);
            x[0] ^= rotateLeft(x[12] + x[8], 18);
            x[9] ^= rotateLeft(x[5] + x[1], 7);
            x[13] ^= rotateLeft(x[9] + x[5], 9);
            x[1] ^= rotateLeft(x[13] + x[9], 13);
            x[5] ^= rotateLeft(x[1] + x[13], 18);
            x[14] ^= rotateLeft(x[10] + x[6], 7);
            x[2] ^= rotateLeft(x[14] + x[10], 9);
            x[6] ^= rotateLeft(x[2] + x[14], 13);
            x[10] ^= rotateLeft(x[6] + x[2], 18);
            x[3] ^= rotateLeft(x[15] + x[11], 7);
            x[7] ^= rotateLeft(x[3] + x[15], 9);
            x[11] ^= rotateLeft(x[7] + x[3], 13);
            x[15] ^= rotateLeft(x[11] + x[7], 18);
            // The same mixing now runs along the rows, using words the column step just changed.
            x[1] ^= rotateLeft(x[0] + x[3], 7);
            x[2] ^= rotateLeft(x[1] + x[0], 9);
            x[3] ^= rotateLeft(x[2] + x[1], 13);
            x[0] ^= rotateLeft(x[3] + x[2], 18);
            x[6] ^= rotateLeft(x[5] + x[4], 7);
            x[7] ^= rotateLeft(x[6] + x[5], 9);
            x[4] ^= rotateLeft(x[7] + x[6], 13);
            x[5] ^= rotateLeft(x[4] + x[7], 18);
            x[11] ^= rotateLeft(x[10] + x[9], 7);
            x[8] ^= rotateLeft(x[11] + x[10], 9);
            x[9] ^= rotateLeft(x[8] + x[11], 13);
            x[10] ^= rotateLeft(x[9] + x[8], 18);
            x[12] ^= rotateLeft(x[15] + x[14], 7);
            x[13] ^= rotateLeft(x[12] + x[15], 9);
            x[14] ^= rotateLeft(x[13] + x[12], 13);
            x[15] ^= rotateLeft(x[14] + x[13], 18);
        }

        // Adds each original word back to its mixed word, wrapping on overflow.
        for (i = 0; i < len; i++) {
            temp[i] = x[i] + key[i];
        }

        return temp;
    }

    public String getToken() {
        return token;
    }
}
