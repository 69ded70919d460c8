package unnamed;

/**
 * One round over a CipherState. The six bitsliced classes implement it; the arrays are part of the
 * signature only.
 */
interface BlockTransform {

    void transform(byte[] input, byte[] output);
}
