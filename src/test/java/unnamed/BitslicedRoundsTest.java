/*
 * Checks each round class built on a CipherState. Every round must rewrite the state's long words
 * in place, and no bits may flow between even and odd bit lanes. The check runs each round on two
 * random states and on a third state that mixes their even and odd bits. The result on the mixed
 * state must equal the even bits of the first result joined with the odd bits of the second.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Random;

public class BitslicedRoundsTest {

    /**
     * Selects bits 0, 2, 4 and so on of a word; its complement selects the odd bits.
     */
    private static final long EVEN_LANES = 0x5555555555555555L;
    /**
     * Every field declared by CipherState, each read and written as a long.
     */
    private static final Field[] WORDS = CipherState.class.getDeclaredFields();

    interface Round {
        BlockTransform on(CipherState state);
    }

    /**
     * Each entry is a constructor that takes the CipherState the round will rewrite.
     */
    private static final Round[] ROUNDS = {
            BitslicePermutation::new, BitsliceTransform::new, BitslicedRoundFunction::new,
            BitslicedSbox::new, BlockRoundEngine::new, CipherRound::new};

    private static CipherState filled(long seed) throws Exception {
        Random random = new Random(seed);
        CipherState state = new CipherState();
        for (Field word : WORDS) {
            word.setLong(state, random.nextLong());
        }
        return state;
    }

    /** The even lanes of a, the odd lanes of b. */
    private static long packed(CipherState a, CipherState b, Field word) throws Exception {
        return word.getLong(a) & EVEN_LANES | word.getLong(b) & ~EVEN_LANES;
    }

    @Test
    public void eachRoundRewritesItsStateInPlaceLaneByLane() throws Exception {
        for (Round round : ROUNDS) {
            CipherState a = filled(1), b = filled(2), both = new CipherState();
            for (Field word : WORDS) {
                word.setLong(both, packed(a, b, word));
            }
            BlockTransform onA = round.on(a);
            onA.transform(null, null);
            // b's round gets empty arrays where the others get null, so the lane check can pass
            // only if the outcome does not depend on those arguments.
            round.on(b).transform(new byte[0], new byte[0]);
            round.on(both).transform(null, null);

            int changed = 0;
            CipherState before = filled(1);
            for (Field word : WORDS) {
                if (word.getLong(a) != word.getLong(before)) {
                    changed++;
                }
                assertEquals(onA.getClass().getSimpleName() + "." + word.getName(), packed(a, b, word), word.getLong(both));
            }
            // At least one word must change, so a round that leaves the state untouched cannot
            // pass.
            assertNotEquals(onA.getClass().getSimpleName(), 0, changed);
        }
    }
}
