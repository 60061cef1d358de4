/*
 * Implements the SM3 hash as a java.security.MessageDigest with a 32-byte result. Input bytes are
 * packed four at a time into big-endian words, and sixteen words form a block that compress folds
 * into the eight-word state. doFinal pads the input, writes the state big-endian and then resets
 * the instance so it can be reused. addPublicKey hashes a fixed ID, the four CURVE_ arrays and a
 * raw public key in a separate instance, then feeds that 32-byte value into this digest's input.
 */
package app.util;

import java.math.BigInteger;
import java.security.MessageDigest;

public class SM3Digest extends MessageDigest {

    public static final int DIGEST_LENGTH = 32;
    /**
     * BigInteger.toByteArray is two's complement and adds a leading zero byte when the top bit is
     * set, so this array has 33 bytes. computeZ therefore reads only the last 32 bytes of each
     * CURVE_ array.
     */
    public static final byte[] CURVE_P = new BigInteger("FFFFFFFEFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF00000000FFFFFFFFFFFFFFFC",
            16).toByteArray();
    public static final byte[] CURVE_N = new BigInteger("28E9FA9E9D9F5E344D5A9E4BCF6509A7F39789F515AB8F92DDBCBD414D940E93",
            16).toByteArray();
    public static final byte[] CURVE_GX = new BigInteger("32C4AE2C1F1981195F9904466A39C9948FE30BBFF2660BE1715A4589334C74C7",
            16).toByteArray();
    public static final byte[] CURVE_GY = new BigInteger("BC3736A2F4F6779C59BDCEE36B692153D0A9877CC62A474002DF32E52139F0A0",
            16).toByteArray();

    /**
     * Sixteen ASCII digits give 16 bytes, so the ID length that computeZ feeds is 128 bits.
     */
    public static final byte[] DEFAULT_ID = "1234567812345678".getBytes();

    /**
     * Holds the bytes of a partly filled word; bufferOffset counts how many are present, from 0 to
     * 3 between calls.
     */
    private byte[] buffer;
    /**
     * Message words of the current block. wordIndex is the next free slot, and compress runs when
     * it reaches 16.
     */
    private int[] words;
    /**
     * Chaining value, set to the initial constants by engineReset and XORed with each block's
     * round output.
     */
    private int[] state;

    private int bufferOffset;
    /**
     * Total bytes absorbed; finish turns it into the bit length.
     */
    private long byteCount;
    private int wordIndex;

    public SM3Digest() {
        super("SM3");
        buffer = new byte[4];
        words = new int[16];
        state = new int[8];
        engineReset();
    }

    /**
     * The arrays are cloned, so the copy and the source can go on hashing independently from the
     * same point.
     */
    public SM3Digest(SM3Digest sm3Digest) {
        super("SM3");
        this.buffer = sm3Digest.buffer.clone();
        this.bufferOffset = sm3Digest.bufferOffset;
        this.byteCount = sm3Digest.byteCount;
        this.words = sm3Digest.words.clone();
        this.wordIndex = sm3Digest.wordIndex;
        this.state = sm3Digest.state.clone();
    }


    /**
     * Only the 65-byte uncompressed form starting with 0x04 is used, and its 64 coordinate bytes
     * are hashed into the value fed here. Any other input, including null, adds nothing.
     */
    public void addPublicKey(byte[] publicKey) {
        byte[] publicKeyRaw = new byte[64];
        if (publicKey != null && publicKey.length == 65 && publicKey[0] == 4) {
            System.arraycopy(publicKey, 1, publicKeyRaw, 0, 64);
            byte[] z = computeZ(publicKeyRaw);
            engineUpdate(z, 0, z.length);
        }
    }

    /**
     * A separate instance leaves this digest's buffered state untouched. The first two bytes give
     * the ID length in bits as 16 bits: 16 bytes is 128 bits, so >> 5 yields 0 and << 3 yields
     * 128, which casts to byte 0x80.
     */
    private static byte[] computeZ(byte[] publicKeyRaw){
        SM3Digest sm3Digest = new SM3Digest();
        sm3Digest.engineUpdate((byte) (DEFAULT_ID.length >> 5));
        sm3Digest.engineUpdate((byte) (DEFAULT_ID.length << 3));
        sm3Digest.engineUpdate(DEFAULT_ID, 0, DEFAULT_ID.length);
        sm3Digest.engineUpdate(CURVE_P, CURVE_P.length - 32, 32);
        sm3Digest.engineUpdate(CURVE_N, CURVE_N.length - 32, 32);
        sm3Digest.engineUpdate(CURVE_GX, CURVE_GX.length - 32, 32);
        sm3Digest.engineUpdate(CURVE_GY, CURVE_GY.length - 32, 32);
        sm3Digest.engineUpdate(publicKeyRaw, 0, publicKeyRaw.length);
        return sm3Digest.engineDigest();
    }

    /**
     * Runs from the constructor and after every doFinal, so each digest starts from the same
     * initial state.
     */
    @Override
    protected void engineReset() {
        byteCount = 0;
        bufferOffset = 0;
        for (int i = 0; i < buffer.length; ++i)
            buffer[i] = 0;
        state[0] = 0x7380166F;
        state[1] = 0x4914B2B9;
        state[2] = 0x172442D7;
        state[3] = 0xDA8A0600;
        state[4] = 0xA96F30BC;
        state[5] = 0x163138AA;
        state[6] = 0xE38DEE4D;
        state[7] = 0xB0FB0E4E;

        wordIndex = 0;
        for (int i = 0; i < words.length; ++i)
            words[i] = 0;
    }

    @Override
    protected byte[] engineDigest() {
        byte[] result = new byte[DIGEST_LENGTH];
        doFinal(result, 0);
        return result;
    }

    @Override
    protected void engineUpdate(byte[] b, int offset, int len) {
        // Complete filling up a word using existing bytes in the buffer.
        while (bufferOffset != 0 && len > 0) {
            engineUpdate(b[offset]);
            ++offset;
            --len;
        }

        // While more than one word is left, process whole words directly
        // instead of buffering the data first.
        while (len > buffer.length) {
            // Whole words bypass the buffer, so byteCount is advanced here. Because the test is >
            // and not >=, 1 to 4 bytes are always left for the byte path below.
            processWord(b, offset);
            offset += buffer.length;
            len -= buffer.length;
            byteCount += buffer.length;
        }

        // Remaining bytes go through the buffer.
        while (len > 0) {
            engineUpdate(b[offset]);
            ++offset;
            --len;
        }
    }

    /**
     * Every byte adds to byteCount, including the padding that finish feeds after it has saved the
     * length.
     */
    @Override
    protected void engineUpdate(byte b) {
        buffer[bufferOffset++] = b;
        if (bufferOffset == buffer.length) {
            processWord(buffer, 0);
            bufferOffset = 0;
        }
        ++byteCount;
    }

    /**
     * Writes exactly 32 bytes at outOffset, so out needs that much room from there; returns
     * DIGEST_LENGTH.
     */
    public int doFinal(byte[] out, int outOffset) {
        finish(); // Finalize data
        // Write out the final hash in big-endian order.
        for (int i = 0; i < this.state.length; ++i)
            writeBigEndianInt(this.state[i], out, i * 4 + outOffset);
        // Reset object so that it can be reused.
        this.engineReset();
        return DIGEST_LENGTH;
    }

    /**
     * The bit count is taken before padding because the padding bytes also pass through
     * engineUpdate and raise byteCount. E.g. for a 3-byte message bitCount is 24, and 0x80
     * completes the first word, leaving wordIndex 1 and no zero bytes needed. appendLength then
     * puts 0 and 24 in words 14 and 15.
     */
    public void finish() {
        // Save current length.
        long bitCount = byteCount << 3;
        // Append single bit with value 1 to the data
        this.engineUpdate((byte) 0x80);
        // Pad with zero bytes up to the next word boundary.
        while (bufferOffset != 0)
            this.engineUpdate((byte) 0x00);
        // Write the bit length into the last two words of the block.
        this.appendLength(bitCount);
        // Last compress call
        this.compress();
    }

    protected void processWord(byte[] in, int inOffset) {
        words[wordIndex] = readBigEndianInt(in, inOffset);
        ++wordIndex;
        if (wordIndex == 16)
            compress();
    }

    /**
     * With 15 words used, the length cannot fit, so the current block is compressed with its last
     * word zero. The length then goes into a fresh block that compress has cleared.
     */
    protected void appendLength(long bitCount) {
        if (this.wordIndex > 14)
            compress(); // Compress the word list.
        // Append the original data length as a 64-bit number in the last
        // two words of the block.
        words[14] = (int) (bitCount >>> 32);
        // ~0L is all ones, so this keeps the low 32 bits.
        words[15] = (int) (bitCount & ~0L);
    }

    /**
     * Expands the 16 words to 68 in w and to 64 in wPrime, each w[i] ^ w[i+4], then runs 64 rounds
     * on a copy of state. It XORs the result into state and clears the word list, which gives
     * finish and appendLength zero-filled words to work with.
     */
    protected void compress() {
        // Data scheduling
        int[] w = new int[68];
        int[] wPrime = new int[64];
        for (int i = 0; i < 16; ++i)
            w[i] = this.words[i];
        for (int i = 16; i < 68; ++i) {
            w[i] = w[i - 16] ^ w[i - 9] ^ this.rotateLeft(w[i - 3], 15);
            w[i] = permuteP1(w[i]);
            w[i] = w[i] ^ this.rotateLeft(w[i - 13], 7) ^ w[i - 6];
        }
        for (int i = 0; i < 64; ++i) {
            wPrime[i] = w[i] ^ w[i + 4];
        }
        // Initialization of temporary vars
        int[] v = this.state.clone();
        // Compression
        for (int i = 0; i < 64; ++i) {
            // The round constant switches at round 16, as the boolean functions in ffFunction and
            // ggFunction do.
            int t = (i < 16) ? 0x79cc4519 : 0x7a879d8a;
            int ss1 = this.rotateLeft(rotateLeft(v[0], 12) + v[4] + this.rotateLeft(t, i), 7);
            int ss2 = ss1 ^ this.rotateLeft(v[0], 12);
            int tt1 = ffFunction(v[0], v[1], v[2], i) + v[3] + ss2 + wPrime[i];
            int tt2 = ggFunction(v[4], v[5], v[6], i) + v[7] + ss1 + w[i];
            // Registers move down one place per round. Each assignment reads its source before
            // that source is overwritten, so this order must be kept.
            v[3] = v[2];
            v[2] = this.rotateLeft(v[1], 9);
            v[1] = v[0];
            v[0] = tt1;
            v[7] = v[6];
            v[6] = this.rotateLeft(v[5], 19);
            v[5] = v[4];
            v[4] = permuteP0(tt2);
        }
        // Update of 8 registers A..H
        for (int i = 0; i < this.state.length; ++i)
            this.state[i] ^= v[i];
        wordIndex = 0;
        for (int i = 0; i < this.words.length; ++i)
            words[i] = 0;
    }

    // p_0 function involved in compression.
    private int permuteP0(int x) {
        return x ^ this.rotateLeft(x, 9) ^ this.rotateLeft(x, 17);
    }

    // p_1 function involved in message expansion.
    private int permuteP1(int x) {
        return x ^ this.rotateLeft(x, 15) ^ this.rotateLeft(x, 23);
    }

    /**
     * The first byte needs no mask because shifting by 24 pushes its sign-extended bits out; the
     * others are masked to 0 to 255.
     */
    public static int readBigEndianInt(final byte[] in, final int offset) {
        return (in[offset] << 24) | ((in[offset + 1] & 0xFF) << 16) | ((in[offset + 2] & 0xFF) << 8)
                | (in[offset + 3] & 0xFF);
    }

    public static void writeBigEndianInt(final int a, final byte[] out, final int offset) {
        out[offset] = (byte) (a >>> 24);
        out[offset + 1] = (byte) (a >>> 16);
        out[offset + 2] = (byte) (a >>> 8);
        out[offset + 3] = (byte) a;
    }

    /**
     * Byte order is reversed from readBigEndianInt: in[offset] is the least significant byte.
     */
    public static int readLittleEndianInt(final byte[] in, final int offset) {
        return (in[offset] & 0xFF) | ((in[offset + 1] & 0xFF) << 8) | ((in[offset + 2] & 0xFF) << 16)
                | ((in[offset + 3] & 0xFF) << 24);
    }

    public static void writeLittleEndianInt(final int a, final byte[] out, final int offset) {
        out[offset] = (byte) a;
        out[offset + 1] = (byte) (a >>> 8);
        out[offset + 2] = (byte) (a >>> 16);
        out[offset + 3] = (byte) (a >>> 24);
    }

    /**
     * Java masks int shift counts to five bits, so n = 0 gives x | x = x. Counts from 32 to 63,
     * which compress passes when rotating the round constant, act as n - 32; e.g. n = 40 shifts
     * left by 8 and right by 24.
     */
    private int rotateLeft(final int x, final int n) {
        return (x << n) | (x >>> (32 - n));
    }

    /**
     * From round 16 on this is the majority function: a bit is set where at least two of x, y and
     * z have it.
     */
    private int ffFunction(int x, int y, int z, int j) {
        if (j < 16)
            return x ^ y ^ z;
        else
            return (x & y) | (x & z) | (y & z);
    }

    /**
     * From round 16 on, each bit comes from y where x is set and from z where x is clear.
     */
    private int ggFunction(int x, int y, int z, int j) {
        if (j < 16)
            return x ^ y ^ z;
        else
            return (x & y) | (~x & z);
    }

    public String algorithmName() {
        return "SM3";
    }

    public int digestSize() {
        return DIGEST_LENGTH;
    }
}
